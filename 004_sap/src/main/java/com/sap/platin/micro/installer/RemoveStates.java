package com.sap.platin.micro.installer;

/**
 *  Remove States
 *  
 *  This will provide an ordered sequence of Remove states
 */
public enum RemoveStates
{
    INTRO("Introduction"), 
    ACTION("Remove Installation"), 
    REPORT("Report");
    
    private final String mStateLabel;
    
    /**
     * @param stateLabel
     */
    RemoveStates(String stateLabel)
    {
        mStateLabel = stateLabel;
    }
    
    /**
     * @return Returns the mStateLabel.
     */
    @Override
    public String toString()
    {
        return mStateLabel;
    }
}
