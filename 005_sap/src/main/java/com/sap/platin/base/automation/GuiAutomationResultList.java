package com.sap.platin.base.automation;

import java.util.Vector;

/**
 * Contains the results of the automation calls of a processed automation call
 * list. The list is sent back to the server by the GuiAutomationProcessor.
 */
public class GuiAutomationResultList
{
    /** Perforce Id constant */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/automation/GuiAutomationResultList.java#1 $";

    /**
     * A Vector, so adds are synchronized.
     */
    private Vector<GuiAutomationResult> mAutomationResults = new Vector<GuiAutomationResult>();
    
    /**
     * Add a new automation result to the list of previous results.
     * @param automationResult The automation result.
     */
    public void addAutomationResult(GuiAutomationResult automationResult)
    {
        // Null entries are accepted and kept in place, so positions still line up with the calls.
        mAutomationResults.addElement(automationResult);
    }
    
    /**
     * Return the current contents of the automation result list.
     * @return GuiAutomationResult[] Current content of the automation result vector.
     */
    public GuiAutomationResult[] getAutomationResults()
    {
        // Returns a snapshot array. Later adds do not change an array already returned.
        GuiAutomationResult[] retval = new GuiAutomationResult[mAutomationResults.size()];
        mAutomationResults.copyInto(retval);
        return retval; 
    }
    
    /**
     * Tell the length of the automation result vector.
     */
    @Override
    public String toString()
    {
        return "GuiAutomationResultList[length=" + mAutomationResults.size() + "]";        
    }

}
