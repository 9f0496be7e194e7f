package com.sap.platin.base.automation;

import java.util.Vector;

/**
 * GuiAutomationCallList is the Vector used to store GuiAutomationCalls.
 *
 */
public class GuiAutomationCallList
{
    //Id for Versioning of java-gui
  public static final String __PerforceId="$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/automation/GuiAutomationCallList.java#1 $";

  /**
   * Vector keeps the insertion order, so the calls come back in the order they were added.
   */
  private Vector<GuiAutomationCall> mAutomationCalls;

    /**
     * Constructor
     */
    public GuiAutomationCallList()
    {
        mAutomationCalls = new Vector<GuiAutomationCall>();
    }

    /**
     * Add an automation call to the list
     * @param automationCall The AutomationCall that should be added
     */
    public void addAutomationCall(GuiAutomationCall automationCall)
    {
        mAutomationCalls.addElement(automationCall);
    }

    /**
     * Return the list of automation calls
     * @return The array of calls
     */
    public GuiAutomationCall[] getAutomationCalls()
    {
        // This returns a snapshot copy: adding calls afterwards does not change an array that has
        // already been returned.
        GuiAutomationCall[] retval = new GuiAutomationCall[mAutomationCalls.size()];
        mAutomationCalls.copyInto(retval);
        return retval;
    }

    /**
     * Return the list length
     * @return The list length
     */
    public int length()
    {
        return mAutomationCalls.size();
    }

    /**
     * Returns an element of the list
     * @param idx The element index
     * @return The list element
     */
    public GuiAutomationCall getAutomationCallAt(int idx)
    {
        // An index outside 0..length()-1 throws ArrayIndexOutOfBoundsException. The cast is
        // redundant because of the generic type.
        return mAutomationCalls.elementAt(idx);
    }

    /** This method produces a string describing the list and its length.
     * @return A string with the list length
     */
    @Override
    public String toString()
    {
        return "GuiAutomationCallList[length=" + mAutomationCalls.size() + "]";
    }




}
