package com.sap.platin.base.scripting;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptWriter;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.trace.T;

import java.lang.reflect.Constructor;
import java.util.Vector;

/**
 * Recorder for eventlists they are translated to script
 * The recorder instantiates a ScriptWriter, that does the concrete
 * scripting of the list.
 * <p/>
 * Warning: !! Adding public methods to this class may break the interface guarantees for upper and lower layers !!
 */
public class GuiScriptRecorder {

    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/scripting/GuiScriptRecorder.java#3 $"; //$NON-NLS-1$

    /**
     * Selectors for the constructor. Only the JavaScript writer is referenced directly; the XML
     * and AppleScript writers are loaded by class name at run time.
     */
    public final static int kJavaScriptWriter = 1;
    public final static int kXMLScriptWriter = 2;
    public final static int kAppleScriptWriter = 3;

    private GuiScriptWriterI mScriptWriter;
    private boolean mWithResizeEvent;
    private boolean mInitialEventList;
    private boolean mWithDOSeString = false;

    /**
     * An unknown selector or a failed reflective load only traces an error and leaves
     * mScriptWriter null. A later recordEventList then throws NullPointerException, so callers
     * must pass a selector whose class is available.
     */
    public GuiScriptRecorder(int scriptWriter, Object scriptOutput) {

        Class<?> xmlSWimpl = null;
        switch(scriptWriter) {
            case kJavaScriptWriter:
                mScriptWriter = new GuiJavaScriptWriter(scriptOutput);
                break;
            case kXMLScriptWriter:
                try {
                    // Loaded by name so this package does not need the writer at compile time. The
                    // class must have a public constructor taking a single Object.
                    xmlSWimpl = Class.forName("com.sap.platin.r3.scripting.eCatt.SapXMLScriptWriter");
                    Constructor<?> xmlSWConstructor = xmlSWimpl.getConstructor(new Class[]{Object.class});
                    mScriptWriter = (GuiScriptWriterI)xmlSWConstructor.newInstance(scriptOutput);
                } catch(Exception e) {
                    T.raceError("GuiScriptRecorder didn't find an SapXMLScriptWriter implementation.");
                }
                break;
            case kAppleScriptWriter:
                try {
                    Class<?> theASImpl = null;
                    theASImpl = Class.forName("com.sap.platin.r3.scripting.applescript.GuiAppleScriptWriter");
                    Constructor<?> theASConstructor = theASImpl.getConstructor(new Class[]{Object.class});
                    mScriptWriter = (GuiScriptWriterI)theASConstructor.newInstance(scriptOutput);
                } catch(Exception e) {
                    T.raceError("GuiScriptRecorder didn't find an AppleScriptWriter implementation.");
                }
                break;
            default:
                T.raceError("GuiScriptRecorder: unknown script writer: " + scriptWriter);
                break;
        }
    }

    /**
     * Enables/Disables the generation of the resize event. It is generated
     * before the first event list
     */
    public void recordWithResizeEvent(boolean withResizeEvent) {
        // Both flags get the same value. Calling with true re-arms the one-time check in
        // checkUserAreaResize for the next event list.
        mWithResizeEvent = withResizeEvent;
        mInitialEventList = withResizeEvent;
    }

    /**
     * Does the Java-file have a DOSeString method.
     * If this is false it will generate a setProrperty for every String input
     * If this is true it will generate a "DOSeString" text for every String input
     */
    public void recordWithDOSeString(boolean record) {
        // The flag is consumed once: processEventListHeader switches the JavaScript writer and
        // then clears it.
        mWithDOSeString = record;
    }

    /**
     * Writes out the eventlist rightnow.
     */
    public void recordEventList(GuiEventI[] events, GuiSessionI session, GuiScriptFrameWindowI window, String transaction, String programName, String dynproName, String windowTitle) {

        // signal start of event list
        processEventListHeader(events, session, window, transaction, programName, dynproName, windowTitle);

        // last event should be Action, and it is executed at the end
        GuiEventI actionEvent = events[events.length - 1];

        // script all events except the last one (action/cmd)
        for (int i = 0; i < events.length - 1; i++) {
            // The events array must not be empty. With an empty array the header is already
            // written when the read of the last element throws ArrayIndexOutOfBoundsException.
            processEvent(events[i], session, window);
        }

        // script last event
        processEvent(actionEvent, session, window);

        // signal end of event list
        processEventListTrailer();
    }


    /**
     * Scripts the event list header.
     * Afterwards ScriptWriter.processEvent() is called for all events in the list, closed by ScriptWriter.processEventListTrailer().
     */
    private void processEventListHeader(GuiEventI[] events, GuiSessionI session, GuiScriptFrameWindowI window, String transaction, String programName, String dynproName, String windowTitle) {
        // Without a session or window, neither the header nor the resize check is written, yet the
        // events and the trailer still are.
        if (session != null && window != null) {
            // when there is a JavaScriptWriter and the DOSe string is requested then change to the DOSe format
            if(mWithDOSeString && mScriptWriter instanceof GuiJavaScriptWriter) {
                ((GuiJavaScriptWriter)mScriptWriter).recordDOSeString();
                // Cleared so the DOSe switch reaches the writer only once, on the first header
                // that has both a session and a window.
                mWithDOSeString = false;
            }

            // The header goes out before the resize check, so a generated resize event always
            // follows the header. The window cast below throws ClassCastException if the frame
            // window lacks GuiScriptMainWindowI.
            mScriptWriter.processEventListHeader(session.getModusId(), transaction, programName, dynproName, windowTitle);

            // check user area change event (for initial eventlist)
            checkUserAreaResize(events, session, (GuiScriptMainWindowI)window);
        }

    }

    /**
     * Scripts the specified event.
     * This is called by the recordEventList method of GuiScriptRecorder.
     */
    private void processEvent(GuiEventI event, GuiSessionI session, GuiScriptFrameWindowI window) {
        // getScriptEntries never returns null, so an event that translates to nothing still
        // reaches the writer with an empty vector.
        Vector<GuiScriptEntry> scriptEntries = getScriptEntries(event);
        if (scriptEntries != null) {

            // getScriptSource may return null, then the event source is used
            BasicComponentI scriptSource = (event.getScriptSource() == null) ? event.getEventSource() : event.getScriptSource();
            mScriptWriter.processEvent(scriptSource, session, window, scriptEntries);
        }
    }

    /**
     * closes the eventlist
     */
    private void processEventListTrailer() {
        mScriptWriter.processEventListTrailer();
    }


    /**
     * For the initial event list a resize event with the size of the main window's working pane
     * is scripted, unless the list (except the last event) already contains one.
     */
    private void checkUserAreaResize(GuiEventI[] events, GuiSessionI session, GuiScriptMainWindowI window) {
        // Runs once per arming, because mInitialEventList is cleared at the end whether or not a
        // resize was scripted.
        if (mInitialEventList) {

            // check on resize event
            boolean found = false;
            // Only events before the last one are searched for an external event of type 31. A
            // matching event in the last, action position does not count.
            for (int i = 0; i < (events.length - 1) && !found; i++) {
                if ((events[i] instanceof GuiExternalEvent) && (((GuiExternalEvent) events[i]).getEventType() == 31)) {
                    found = true;
                }
            }

            // script resize event
            if (!found) {
                if (mWithResizeEvent) {
                    GuiExternalEvent resizeEvent = createResizeEvent(session, window);
                    // The generated resize is scripted right after the header, before any recorded
                    // event of the list.
                    processEvent(resizeEvent, session, (GuiScriptFrameWindowI) window);
                }
            }

            mInitialEventList = false;

        }
    }

    /**
     * Returns an event with the resize Dynpro command
     * (it needs the current size of the main window)
     */
    private GuiExternalEvent createResizeEvent(GuiSessionI session, GuiScriptMainWindowI window) {
        GuiExternalEvent event = null;
        // On the recorder's own path session is never null, because processEventListHeader checks
        // it first. A null session only traces and returns null.
        if (session != null) {

            // Builds the two-entry chain findById("wnd[0]") -> resizeWorkingPane(width, height,
            // true). For example, a 1024 x 768 working pane gives resizeWorkingPane(1024, 768,
            // true).
            GuiScriptEntry windowEntry = new GuiScriptEntry(1, "findById");
            windowEntry.addParameter("wnd[0]");

            GuiScriptEntry entry = new GuiScriptEntry(1, "resizeWorkingPane");
            entry.addParameter(window.getWorkingPaneWidth());
            entry.addParameter(window.getWorkingPaneHeight());
            entry.addParameter(true);
            windowEntry.setNextEntry(entry);

            event = new GuiExternalEvent(2, session);
            Vector<GuiScriptEntry> scriptList = new Vector<GuiScriptEntry>();
            scriptList.addElement(windowEntry);
            event.setScriptList(scriptList);

        } else {
            T.raceError("GuiScriptRecorder.createResizeEntry() window is null.");
        }

        return event;

    }


    /**
     * returns the script entries for the specified event
     */
    private Vector<GuiScriptEntry> getScriptEntries(GuiEventI event) {
        Vector<GuiScriptEntry> scr = new Vector<GuiScriptEntry>();
        // translateToScript fills the vector that is passed in, so the result is never null but
        // may be empty.
        event.translateToScript(scr);
        return scr;
    }
}
