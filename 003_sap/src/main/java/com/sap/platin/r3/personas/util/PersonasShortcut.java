package com.sap.platin.r3.personas.util;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.KeyStroke;

/**
 * Represents the shortcut settings (modifier keys and key code)
 * for a particular control.
 */
public class PersonasShortcut 
{
    // Indicates if the Shift key is part of the shortcut
    private boolean mShift;
    
    // Indicates if the Ctrl key is part of the shortcut
    private boolean mCtrl;
    
    // Indicates if the Alt key is part of the shortcut
    private boolean mAlt;
    
    // Indicates the assigned key
    private Integer mKeycode;
    
    /**
     * A null keycode means no key is assigned, and getKeyStroke then returns null.
     */
    public  PersonasShortcut (boolean shift, boolean ctrl, boolean alt, Integer keycode)
    {
        mShift = shift;
        mCtrl = ctrl;
        mAlt = alt;
        mKeycode = keycode;
    }
    
    public KeyStroke getKeyStroke ()
    {
        if (mKeycode == null)
        {
            return null;
        }

        // Modifiers use the extended DOWN_MASK constants that KeyStroke.getKeyStroke(int, int)
        // accepts.
        int modifiers = 0;
        if (mAlt)
        {
            modifiers |= KeyEvent.ALT_DOWN_MASK;
        }
        if (mShift)
        {
            modifiers |= KeyEvent.SHIFT_DOWN_MASK;
        }
        if (mCtrl)
        {
            modifiers |= KeyEvent.CTRL_DOWN_MASK;
        }

        // a shortcut without modifier keys is not supported
        if (modifiers > 0)
        {
            // Example: Ctrl plus Shift with keycode KeyEvent.VK_A gives the keystroke for
            // Ctrl+Shift+A.
            return KeyStroke.getKeyStroke (mKeycode.intValue(), modifiers);
        }

        return null;
    }
    
    @Override
    public String toString()
    {
        return "\nPersonasShortcut\n\tshift: " + mShift 
                + "\tctrl: " + mCtrl
                + "\talt: " + mAlt
                + "\tKeycode: " + mKeycode;        
    }
    
    public boolean isShift ()
    {
        return mShift;
    }
    
    public boolean isCtrl ()
    {
        return mCtrl;
    }
    
    public boolean isAlt ()
    {
        return mAlt;
    }
    
    public Integer getKeycode ()
    {
        return mKeycode;
    }

    /**
     * Get KeyStroke from shortcut array. Only the first shortcut is used.
     * 
     * @param shortcut An array of PersonasShortcut objects.
     * @return the KeyStroke of the first shortcut in the array, or null
     */
    public static KeyStroke getKeyStroke(ArrayList<PersonasShortcut> shortcut)
    {
        // Entries after the first are ignored; an empty or null list means no keystroke.
        if (shortcut == null || shortcut.size() == 0)
        {
            return null;
        }
        return shortcut.get(0).getKeyStroke();
    }
}
