package com.sap.platin.trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The P class implements performance statistics. It keeps wall clocks for purposes of
 * performance measurements. These wall clocks can be managed and printed independently
 * from the Test Automation traces.
 */
public class P
{
    /**
     * Created eagerly at class load; all static methods share this single clock map.
     */
    private static P mInstance = new P();
    private Map<String, C> mClocks = new HashMap<String, C>();

    /**
     * Get the accumulated system and user time consumed by the current process.
     * 
     * @return The CPU time in Nano seconds for the current process.
     */
    public static long getCurrentProcessCPUTime()
    {
        return C.getProcessCpuTime();
    }

    /**
     * Removes all wall clocks currently managed.
     */
    public static void clearWallClocks()
    {
        mInstance.mClocks.clear();
    }

    /**
     * Explicitly create a new clock without starting it. An existing clock with the same key is left unchanged.
     * 
     * @param key The key and identifier of this clock.
     * @param description An optional description.
     * @param detailed If true, individual start/stop times are collected and part of the report.
     */
    public static void createClock(String key, String description, boolean detailed)
    {
        // Keeps an existing clock, including its description and detailed setting, when the key is
        // reused.
        if (!mInstance.mClocks.containsKey(key))
        {
            C clock = C.create(key, detailed);
            clock.setDescription(description);
            // Stored under the clock's own key, which equals the given key.
            mInstance.mClocks.put(clock.getKey(), clock);
        }
    }

    /**
     * Access an existing clock by it's identifying key.
     * 
     * @param key The clock's key.
     */
    public static C getClock(String key)
    {
        return mInstance.mClocks.get(key);
    }

    /**
     * Removes a clock by it's identifying key. The clock disappears from this measurement instance
     * but can be passed around by it's reference.
     * 
     * @param key The clock's key.
     * @return The removed timer or null, of the timer could not be found.
     */
    public static C removeClock(String key)
    {
        return mInstance.mClocks.remove(key);
    }

    /**
     * Explicitly start a clock. The clock is created if necessary.
     * 
     * @param key The clock to create and start.
     */
    public static void startClock(String key, String description, boolean detailed)
    {
        C clock = null;
        // Description and detailed are used only when the clock is new; for an existing clock both
        // arguments are ignored.
        if (!mInstance.mClocks.containsKey(key))
        {
            clock = C.create(key, detailed);
            clock.setDescription(description);
            mInstance.mClocks.put(clock.getKey(), clock);
        }
        else
        {
            clock = mInstance.mClocks.get(key);
        }
        clock.start();
    }

    /**
     * Starts the clock given it already exists.
     * 
     * @param key The timer key.
     */
    public static void startClock(String key)
    {
        C clock = mInstance.mClocks.get(key);
        // Unknown keys are ignored silently; use the three-argument variant to create on demand.
        if (clock != null)
            clock.start();
    }

    /**
     * Allows setting a new description for clock or changing an existing one by an identifying key.
     * 
     * @param key The clock key.
     * @param description The new description.
     */
    public static void setClockDescription(String key, String description)
    {
        C clock = mInstance.mClocks.get(key);
        if (clock != null)
        {
            clock = mInstance.mClocks.get(key);
            clock.setDescription(description);
        }
    }

    /**
     * Explicitly stop a clock with the given identification key.
     * 
     * @param key The clock to stop.
     */
    public static void stopClock(String key)
    {
        // Stopping an unknown key does nothing; stopping a clock that was never started records a
        // meaningless interval.
        C clock = mInstance.mClocks.get(key);
        if (clock != null)
            clock.stop();
    }

    /**
     * Resets a clock, i. e. clears all performance statistics.
     * 
     * @param key The key of the clock to reset.
     */
    public static void resetClock(String key)
    {
        C clock = mInstance.mClocks.get(key);
        if (clock != null)
            clock.reset();
    }

    /**
     * Resets all clocks, clears all their performance statistics.
     */
    public static void resetClocks()
    {
        for (C timer : mInstance.mClocks.values())
        {
            timer.reset();
        }
    }

    /**
     * Generate a string of all clocks' performance statistics, sorted by wall clock time ascending.
     * 
     * @return The formatted report.
     */
    public static String formatClockReport()
    {
        StringBuffer sb = new StringBuffer();
        List<C> values = new ArrayList<C>(mInstance.mClocks.values());
        // Sorts by C.compareTo, so clocks with the least cumulated wall time come first.
        Collections.sort(values);
        for (C timer : values)
        {
            sb.append(timer.formatTimer());
        }

        return sb.toString();
    }
}
