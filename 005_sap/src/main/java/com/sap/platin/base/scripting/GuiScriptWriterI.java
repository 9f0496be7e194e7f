package com.sap.platin.base.scripting;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.session.GuiSessionI;

import java.util.Vector;

/**
 * interface for the translation
 * in the eventlist
 * for implementing a new ScriptWriter
 *
 * Adding methods to this interface is an incompatible interface change
 */
public interface GuiScriptWriterI   {
    /**
     * scripting returns absolute or relative paths, depending on this attribute
     */
    public static final int RELATIVE_RECORDING = 0;
    /**
     * The three modes are plain ints with no enum guard. Any int outside 0 to 2 is accepted by the
     * type system, so receivers of a mode must check it themselves.
     */
    public static final int ABSOLUTE_RECORDING = 1;
    public static final int COMMON_RECORDING = 2;
    

    /**
     * Signals the start of an Eventlist
     */
    public void processEventListHeader(int modusId, String transaction, String programName, String dynproNumber, String windowTitle);


    /**
     * scripts on event.
     * tranformed to script entries with help of the translateToScript method of
     * the event.
     * 
     * @param scriptSource The component the event is scripted for.
     * @param mainWindow The mainwindow of the application (for user area check)
     * @param scriptEntries The translated entries of the event.
     */
    public void processEvent(BasicComponentI scriptSource, GuiSessionI session, GuiScriptFrameWindowI mainWindow, Vector<GuiScriptEntry> scriptEntries);


    /**
     * Signals the end of an Eventlist
     */
    public void processEventListTrailer();

}
