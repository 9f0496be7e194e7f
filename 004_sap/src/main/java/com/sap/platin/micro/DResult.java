package com.sap.platin.micro;

/**
 * 
 * A result class for the creation and handling of dynamic object.
 * So this result could be used everywhere in the package micro.
 *
 */
public class DResult {
    /**
     * The exception, which is caught during the run through our methods.
     * If the exception is null, an acceptable result is given.
     */
    Exception mThrowable = null;
    
    /**
     * Create an empty object, which could be queried, if everything 
     * is ok.
     */
    public DResult() {
        // A new result starts in the success state.
        reset();
    }
    
    /**
     * Returns true, if everything is OK.
     * @return true, if no exception was caught during the creating and handling
     * of objects 
     */
    public boolean isSuccess() {
        // Success only means no exception was stored; it says nothing about the returned value,
        // which may still be null.
        return mThrowable == null;
    }
    
    /**
     * Inverse method to isSuccess()
     * @return true if an exception was caught.
     */
    public boolean isFailure() {
        return !isSuccess();
    }
    
    /**
     * Reset the state of this object.
     */
    public void reset() {
        mThrowable = null;
    }
    
    /**
     * This internal method is used to set an exception.
     * @param e  The exception, which occurs.
     */
    public void set(Exception e) {
        // Passing null here makes the result count as a success again.
        mThrowable = e;
    }
    
    /**
     * Get the exception, which stored in this object.
     * @return The exception. If no exception is stored, null is returned.
     */
    public Exception get() {
        return mThrowable;
    }
}
