package com.sap.platin.r3.api.scripting;

/**
 * Interprets the implementing class/interface(s) as a r/3 component.
 * The major responsibility is to route r/3 specific methods to the
 * internal AWT implementation which are used probably by an application
 * in case of a scripting interface.
 * 
 */
public class GuiToolBarWrapper extends com.sap.platin.r3.api.scripting.GuiVContainerWrapper
{
    /**
     * Constructor of Wrapper
     * 
     * @param workObject - the assigned script object of the AWT layer
     * @param subject - the subject to assign to the thread during the reflection process
     */
    public GuiToolBarWrapper(Object workObject, Object subject)
    {
        super(workObject, subject);
        // The value 101 overrides the 2 set by the container constructor and is the value this
        // wrapper reports as its type.
        mTypeNum = 101;
    }
    
}
