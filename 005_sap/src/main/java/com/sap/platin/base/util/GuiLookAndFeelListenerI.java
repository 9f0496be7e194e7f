package com.sap.platin.base.util;

/**
 * Interface for the listener. The listener will be notified if the look and feel changes.
 * It is also used to define four different kinds of changes.
 */
public interface GuiLookAndFeelListenerI
{
    /**
     * The four constants are the values passed as kind to lookAndFeelChanged().
     */
    public static final int HUESHIFT = 0;
    public static final int LOOKANDFEELSWITCH = 1;
    public static final int FONT = 2;
    public static final int DROPDOWNKEYCHANGE = 3;
    
    /**
     * kind is one of HUESHIFT, LOOKANDFEELSWITCH, FONT or DROPDOWNKEYCHANGE.
     */
    public void lookAndFeelChanged(int kind);
    
}
