package com.sap.platin.r3.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.KeyStroke;

/**
 * Local key event carrying the key stroke and the original AWT key event
 */
public class GuiLocalKeyEvent implements GuiInternalEventI
{

    /**
     * Version-control id string; nothing in this class reads it.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/event/GuiLocalKeyEvent.java#4 $";

    // The source GuiComponentI that caused the event
    private BasicComponentI mEventSource;

    // The key stroke associated with the event
    private KeyStroke mKeyStroke;
    
    //the original AWT-KeyEvent
    private KeyEvent mAWTEvent;

    /**
     * Local key event
     *
     */
    public GuiLocalKeyEvent(BasicComponentI eventSource, KeyStroke keyStroke, KeyEvent e)
    {
        // Unlike the other local events, the source may be any BasicComponentI, not only a
        // GuiComponentI.
        mEventSource = eventSource;
        // The key stroke and the AWT event are kept side by side and not checked against each
        // other; either may be null.
        mKeyStroke = keyStroke;
        mAWTEvent = e;
    }

    /**
     * @see GuiEventI#getEventSource()
     */
    public BasicComponentI getEventSource()
    { return mEventSource; }

    /**
     * @see GuiEventI#getScriptSource()
     */
    public BasicComponentI getScriptSource()
    { return null; }

    /**
     * @return Returns the key stroke.
     */
    public KeyStroke getKeyStroke()
    { return mKeyStroke; }

    /**
     * @return Returns the AWT-KeyEvent.
     */
    public KeyEvent getKeyEvent()
    { return mAWTEvent; }

    /**
     * @see GuiEventI#translateToScript()
     */
    public void translateToScript(Vector<GuiScriptEntry> scriptVector)
    {
        // Do nothing
    }
}
