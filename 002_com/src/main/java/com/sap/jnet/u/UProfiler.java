package com.sap.jnet.u;

/**
 * The UProfiler is a class that helps to measure and trace the time
 * different operations need, e.g. to execute a chunk of code, starting with
 * the instantiation of this object.
 * Simply create an UProfiler-object just before the code-section you want
 * to watch and call printTime afterwards. This will print a trace line.
 * If you want to have the next measurement relative to this or need the
 * difference to the last call to printTime, simply call printTime again.
 */
public class UProfiler {
    /**
     * The start time is taken when the object is constructed, so the first interval runs from
     * construction.
     */
    protected long tm_ = System.currentTimeMillis();
    protected long total_ = 0L;
    protected long current_ = 0L;
    
    /**
     * Prints the current time with the given indicator string against
     * UTrace.out.
     * @param text notes printed with the trace
     * @param reset flag indicating whether to reset measurement from this point on
     * @param total flag indicating whether to show the total elapsed time
     */
    protected void printTime(String text, boolean reset, boolean total) {
        long tmd = System.currentTimeMillis();
        // current_ runs from the last reset. With reset=false it keeps growing, and adding it to
        // total_ each time counts earlier time again.
        current_ = tmd - tm_;
        total_ += current_;
        StringBuffer sb = new StringBuffer(64);
        sb.append("% ");
        sb.append(text);
        sb.append(" ");
        sb.append(Long.toString(current_));
        if (total) {
            sb.append(" (total=");
            sb.append(Long.toString(total_));
            sb.append(")");
        }
        UTrace.out.println(sb.toString());
        if (reset) {
            // Only a reset moves the reference point; otherwise the next call measures from the
            // same start.
            tm_ = tmd;
        }
    }

    /**
     * Prints the current time with the given indicator string against
     * UTrace.out.
     * @param text notes printed with the trace
     * @param reset flag indicating whether to reset measurement from this point on
     */
    public void printTime(String text, boolean reset) {
        printTime(text, reset, false);
    }
    /**
     * Prints the current time with the given indicator string
     * against UTrace.out with specifing the 'reset' parameter to true.
     * @param text notes printed with the trace
     */
    public void printTime(String text) {
        printTime(text, true, false);
    }
    /**
     * Prints the current time with no indicator string against UTrace.out.
     */
    public void printTime() {
        printTime("", true, false);
    }
    /**
     * Resets the current time of this object.
     */
    public void reset() {
        // total_ and accu_ are kept, not cleared.
        tm_ = System.currentTimeMillis();
    }
    /**
     * Returns the difference between the current time and the time of the last
     * reset.
     * @return difference between the current time and the time of the last reset
     */
    public long getTotal() {
        long tmd = System.currentTimeMillis();
        // Despite the name, this is the time since the last reset, not total_.
        return tmd - tm_;
    }
    private long accu_ = 0;

    /**
     * Adds the time elapsed since the last reset to the accumulated time
     * and returns the accumulated time.
     * @return accumulated time in milliseconds.
     */
    public long accumulate() {
        long tmd = System.currentTimeMillis();
        // tm_ is not moved, so calling this twice without reset() adds the same interval twice.
        accu_ += tmd - tm_;
        return accu_;
    }

    /**
     * Returns the accumulated profiling time in milliseconds.
     * @return accumulated profiling time in milliseconds.
     */
    public long getAccumulation() {
        return accu_;
    }
}
