package com.sap.platin.micro.installer;

/**
 *  Installation States
 *  
 *  This will provide an ordered sequence of installation states
 */
public enum InstallationStates
{
    INTRO("Introduction", false), 
    README("Readme", false), 
    LICENSE("License", false), 
    OPTIONS("Define Options", false), 
    ACTION("Installation", false), 
    SUMMARY("Summary", false);
    
    private String mStateLabel;
    private boolean mSkipped;
    /**
     * Stays -1 until setRunningNumber is called.
     */
    private int mRunningNumber = -1;
    
    /**
     * @param stateLabel
     * @param skipped
     */
    InstallationStates(String stateLabel, boolean skipped)
    {
        mStateLabel = stateLabel;
        mSkipped = skipped;
    }
    
    public void setRunningNumber(int num) { mRunningNumber = num; }
    public int getRunningNumber() { return mRunningNumber; }
    
    public void setLabel(String text)
    {
        mStateLabel = text;
    }

    public void setSkipped(boolean s) { mSkipped = s;}
    
    public boolean isSkipped() { return mSkipped;}
    
    /**
     * @return Returns the mStateLabel.
     */
    public String getLabel()
    {
        return mStateLabel;
    }

    /** set the first state which will be rendered
     * 
     * @param state
     */
    public static void setFirstState(InstallationStates state) {
        InstallationStates s;
        InstallationStates[] values = values();
        // Marks every state before the given one as skipped; states from the given one onward keep
        // their current flag.
        for(int i = 0; i < state.ordinal(); i++) {
            s = values[i];
            s.setSkipped(true);
        }
    }
    
    /** get first state which is not skipped
     * 
     * @return first state not skipped, or the very first state if all are skipped
     */
    public static InstallationStates firstState() {
        InstallationStates s;
        int retVal = -1;
        InstallationStates[] values = values();
        s = values[0];
        do {
            // Starts at -1 so the first step inspects index 0; Math.min caps the index at
            // values.length, which ends the loop when all are skipped.
            retVal = Math.min(values.length, retVal + 1);
        } while((retVal < values.length) && (values[retVal].isSkipped()));
        // Falls back to INTRO when every state is skipped.
        return (retVal == values.length) ? s : values[retVal];    
    }
    
    public InstallationStates next() {
        // define initial default
        int retVal = ordinal();
        InstallationStates[] values = values();
        do {
            retVal = Math.min(values.length, retVal + 1);
        } while((retVal < values.length) && (values[retVal].isSkipped()));
        // On the last non-skipped state, next() returns this state instead of running past the
        // end.
        return (retVal == values.length) ? this : values[retVal];    
    }
    
    public InstallationStates previous() {
        // define initial default
        int retVal =  ordinal();
        InstallationStates[] values = values();
        do {
            // Never goes below index 0, so previous() from the first state returns INTRO even if
            // INTRO is skipped.
            retVal = Math.max(0, retVal - 1);
        } while((values[retVal].isSkipped()) && (retVal > 0));
        return (retVal == values.length) ? this : values[retVal];    
    }
}
