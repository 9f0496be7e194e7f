package com.sap.platin.r3.api.scripting;

/**
 * Interprets the implementing class/interface(s) as a r/3 component.
 * The major responsibility is to route r/3 specific methods to the
 * internal AWT implementation which are used probably by an application
 * in case of a scripting interface.
 * 
 */
public class GuiTitleBarWrapper extends com.sap.platin.r3.api.scripting.GuiVContainerWrapper
{
    /**
     * Constructor of Wrapper
     * 
     * @param workObject - the assigned script object of the AWT layer
     * @param subject - the subject to assign to the thread during the reflection process
     */
    public GuiTitleBarWrapper(Object workObject, Object subject)
    {
        super(workObject, subject);
        // The type number is assigned after the superclass constructor runs, so it overrides the
        // value each ancestor constructor has set; the tool bar wrapper uses 101 and this class
        // uses 102.
        mTypeNum = 102;
    }
    
}
