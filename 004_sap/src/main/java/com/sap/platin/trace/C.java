package com.sap.platin.trace;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * A wall clock for use with the P class. Wall clocks can be used to collect time information
 * independent from the traces. They can be retrieved and printed independently from test
 * automation traces.
 */
public class C
    implements Comparable<C>
{
    /**
     * The cast relies on the platform bean being the com.sun.management variant; it is evaluated
     * once when the class loads and shared by all clocks.
     */
    private static OperatingSystemMXBean mOSMXBean = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
    private String mTimerDescription = null;
    private String mTimerKey = null;
    private long mCumulatedWallClockTime = 0;
    /**
     * A base of -1 marks a stopped clock; start() overwrites it and stop() sets it back.
     */
    private long mBaseWallClockTime = -1;
    private List<Long> mSingleWallClockTimes = null;
    private long mCumulatedCPUTime = 0;
    private long mBaseCPUTime = -1;
    private List<Long> mSingleCPUTimes = null;
    private boolean mDetailed = false;
    private int mCallCount = 0;
    /**
     * Raw times are in nanoseconds; dividing by 1.0e6 yields milliseconds, e.g. 2,500,000 ns
     * prints as 2.5 ms.
     */
    private double mScale = 1.0e6;
    private String mUnit = "ms";

    /**
     * Factory to create a clock instance.
     */
    public static C create(String key, boolean detailed, boolean start)
    {
        return new C(key, detailed, start);
    }

    /**
     * Factory to create a clock instance.
     */
    public static C create(String key, boolean detailed)
    {
        return new C(key, detailed, false);
    }

    /**
     * Get the accumulated system and user time consumed by the current process.
     * 
     * @return The CPU time in Nano seconds for the current process.
     */
    public static long getProcessCpuTime()
    {
        return mOSMXBean.getProcessCpuTime();
    }

    /**
     * With detailed set, the per-call lists are created here; otherwise they stay null and are
     * never touched.
     */
    private C(String timerKey, boolean detailed, boolean start)
    {
        mDetailed = detailed;
        mTimerKey = timerKey;
        if (mDetailed)
        {
            mSingleWallClockTimes = new ArrayList<Long>();
            mSingleCPUTimes = new ArrayList<Long>();
        }

        if (start)
        {
            start();
        }
    }

    /**
     * Returns this timer is printable form.
     */
    public Object formatTimer()
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append("----------------------------------------------------------------------\n");
        retVal.append("Timer ").append(mTimerKey).append(": ").append(mTimerDescription == null ? "" : mTimerDescription).append("\n");
        if (mCallCount > 0)
        {
            // Only reached when at least one start happened, so the averages below never divide by
            // zero.
            double dtWall = mCumulatedWallClockTime / mScale;
            double dtCPU = mCumulatedCPUTime / mScale;
            retVal.append("   Wall Clock ").append(mTimerKey).append(": Calls: ").append(mCallCount).append(", cum. time(clk): ")
                .append(dtWall).append(" ").append(mUnit).append(", avg time : ").append(dtWall / mCallCount).append(" ").append(mUnit)
                .append("/call\n");
            retVal.append("    CPU Clock ").append(mTimerKey).append(": Calls: ").append(mCallCount).append(", cum. time(cpu): ")
                .append(dtCPU).append(" ").append(mUnit).append(", avg time : ").append(dtCPU / mCallCount).append(" ").append(mUnit)
                .append("/call\n");
            if (mDetailed)
            {
                retVal.append("Detailed times:\n");
                // Loops over the recorded entries, which grow on stops; a clock started but not
                // yet stopped has one entry fewer than mCallCount.
                for (int i = 0;i < mSingleWallClockTimes.size();i++)
                {
                    retVal.append("   [").append(i).append("] ").append("Wall clock: ")
                        .append(mSingleWallClockTimes.get(i).longValue() / mScale).append(" ").append(mUnit).append(", CPU Time: ")
                        .append(mSingleCPUTimes.get(i).longValue() / mScale).append(" ").append(mUnit).append("\n");
                }
            }
        }
        else
        {
            retVal.append("   Timer ").append(mTimerKey).append(" has not been started.");
        }
        return retVal.toString();
    }

    /**
     * Get the key of this wall clock.
     * 
     * @return The key.
     */
    public String getKey()
    {
        return mTimerKey;
    }

    /**
     * Starts the clock.
     */
    public void start()
    {
        // The call count is raised on start, not on stop, so a running interval is already counted
        // in the averages.
        mCallCount++;
        mBaseWallClockTime = System.nanoTime();
        mBaseCPUTime = mOSMXBean.getProcessCpuTime();
    }

    /**
     * Stops the clock.
     */
    public void stop()
    {
        // Nothing checks that start() ran; without it the base is -1 and the result is a raw clock
        // reading rather than an interval.
        long time = System.nanoTime() - mBaseWallClockTime;
        long cpuTime = mOSMXBean.getProcessCpuTime() - mBaseCPUTime;

        // Stop clock
        mBaseWallClockTime = -1;
        mBaseCPUTime = -1;

        // Collect time
        if (mDetailed)
        {
            mSingleWallClockTimes.add(time);
            mSingleCPUTimes.add(cpuTime);
        }
        // Detailed lists and the totals are both fed from this one measurement, so their sums
        // agree.
        addTime(time, cpuTime);
    }

    /**
     * Resets the clock. Time and call count are set to 0, of individual time consumptions are collected,
     * the collection is cleared.
     */
    public void reset()
    {
        // Base times are left untouched, so a clock reset while running can still be stopped
        // afterwards.
        mCumulatedWallClockTime = 0;
        mCumulatedCPUTime = 0;
        mCallCount = 0;
        if (mSingleWallClockTimes != null)
        {
            mSingleWallClockTimes.clear();
        }
        if (mSingleCPUTimes != null)
        {
            mSingleCPUTimes.clear();
        }
    }

    /**
     * Adds time to this timer. This method is used when collected
     * timings are captured.
     * 
     * @param value The time to add in nano seconds.
     */
    public void addTime(long value, long cpuTime)
    {
        // Values from outside are added to the totals only; they do not raise the call count or
        // appear in the detailed lists.
        mCumulatedWallClockTime += value;
        mCumulatedCPUTime += cpuTime;
    }

    /**
     * Set a description for this timer.
     * 
     * @param description The description.
     */
    public void setDescription(String description)
    {
        mTimerDescription = description;
    }

    /**
     * Compare this timer's time information to another's.
     * 
     * @param o The other timer.
     * @return -1, 0 or 1 depending on the time information of the given timer.
     */
    @Override
    public int compareTo(C o)
    {
        // Subtracting before taking the sign can overflow for totals of opposite sign near the
        // long range; for ordinary non-negative nanosecond sums the order is ascending by wall
        // time.
        return (Long.signum(mCumulatedWallClockTime - o.mCumulatedWallClockTime));
    }
}
