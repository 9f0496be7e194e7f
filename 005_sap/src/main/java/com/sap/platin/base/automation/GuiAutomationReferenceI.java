package com.sap.platin.base.automation;

/**
 * Interface that provides lazy resolution of the target object of an
 * automation call.
 */
public interface GuiAutomationReferenceI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/automation/GuiAutomationReferenceI.java#1 $";

    /**
     * Resolve the target object of an automation call.
     * @return Object used for further processing inside of an automation call
     */
    abstract public Object resolveReference();
}
