/*
 * Wraps a TextEditPane in a JPanel and exposes its editing, selection, protection, comment, search
 * and R/3 data operations to the hosting GUI, scripting and Personas interfaces. Most methods
 * write a trace line and then bracket the pane call with setOutsideCall(true) and
 * setOutsideCall(false). Calls that read or change the document text or selection go to the Swing
 * event dispatch thread through postAWTwait, which blocks until they finish and hands results back
 * in one-element arrays. A few setters use postAWT, which does not wait. The pane is created in
 * the constructor and cleared by destroy. Personas values come from an optional delegate and fall
 * back to the pane or the panel's own Swing state.
 */
package com.sap.components.controls.textEdit;

import com.sap.guiservices.GuiCtxMenuI;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiTextEditI;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

// ----------------------------------------------------------
//
// This class implements a special TextEdit control as a frame
// for use in SAP programs. Calls are forwarded to a TextEditPane.
//
// ----------------------------------------------------------
public final class SapTextEdit extends JPanel 
    implements GuiServiceUserI, GuiAmbiPropsChangeListener, GuiScriptServiceUserI , GuiDumpStateI, 
               GuiCtxMenuServiceI, GroupContainerI, GuiPersonasDelegateI
{
    public final static String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/SapTextEdit.java#5 $";
    /**
     * The pane that nearly every method forwards to. It is created in the constructor and set to
     * null by destroy. Most methods use it without a null check, so after destroy they throw
     * NullPointerException; only setSystem, setClient and setTheme test for null.
     */
    private TextEditPane editorPane;
    // Personas delegate handed on by the hosting GuiShell; null when there is none.
    private PersonasGuiTextEditI mPersonasDelegate;

    /**
     * Layout setup runs first. If it throws, the stack trace is printed and construction goes on
     * with the panel's default layout. The pane is then created and given a back-reference to this
     * control. The creation trace goes through the pane, so it can only be written after the pane
     * exists.
     */
    public SapTextEdit()
    {
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        editorPane = new TextEditPane();
        editorPane.setSapTextEdit(this);
        editorPane.traceOutput("SapTextEdit.SapTextEdit(): control created");
    }

    /**
     * Only sets a BorderLayout on the panel. Any exception it throws is caught by the constructor.
     */
    private void jbInit() throws Exception
    {
        setLayout(new BorderLayout());
    }

    /**
     * A second call returns at the null check, because the first call destroys the pane and clears
     * the field.
     */
    public void destroy()
    {
        if (editorPane == null) return;

        editorPane.traceOutput("SapTextEdit.destroy()");
        editorPane.destroy();
        editorPane = null;
    }

    public int getViewHeightInLines()
    {
        int ret;
        // The outside-call flag is raised before the pane call and lowered after it, the pattern
        // used by most wrappers below. The value is read on the caller's thread, not through the
        // event dispatch thread.
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getViewHeightInLines()");
        ret = editorPane.getViewHeightInLines();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int getLineCount()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getLineCount()");
        // Maps to the pane's getViewLineCount and returns that count unchanged.
        ret = editorPane.getViewLineCount();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public String getText()
    {
        // The result sits in a one-element array because the anonymous Runnable can only capture
        // effectively final locals. If postAWTwait catches an exception, the array still holds
        // null, and null is returned.
        final String[] ret = { null };
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getText()");
        // The text is read on the event dispatch thread and the caller waits, so ret[0] is filled
        // before it is traced and returned.
        postAWTwait(new Runnable()
        {
            public void run()
            {
                ret[0] = editorPane.getText();
            }
        });
        // The whole text is only concatenated into a trace string when the detailed trace level is
        // on. With the level off, no large string is built.
        if(editorPane.traceOutput2())
        {
            editorPane.traceOutput2("SapTextEdit.getText(): \n" + ret[0]);
        }
        editorPane.setOutsideCall(false);
        return ret[0];
    }

    public void setText(final String text)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setText(String text)");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                // The false argument is the only difference from setScriptText, which makes the
                // same pane call with true.
                editorPane.setText(text, false);
            }
        });
        editorPane.setOutsideCall(false);
    }

    /**
     * Scripting read of the text. It goes through getText, so the event-thread hop and tracing are
     * the same.
     */
    public String getScriptText()
    {
        return getText();
    }

    public void setScriptText(final String text)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setScriptText(String text)");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                // Passes true where setText passes false. How a scripted assignment differs from a
                // plain one depends on how the pane handles this flag.
                editorPane.setText(text, true);
            }
        });
        editorPane.setOutsideCall(false);
    }

    /**
     * getValue and setValue are aliases of getText and setText, so the same thread and tracing
     * rules apply.
     */
    public String getValue()
    {
        return getText();
    }

    public void setValue(String text)
    {
        setText(text);
    }

    public int getSelIndexStart()
    {
        // Starts at 0 only to satisfy definite assignment. The pane's value replaces it before the
        // return, and an exception from the pane leaves the method without returning.
        int ret = 0;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelIndexStart()");
        ret = editorPane.GetSelectionIndexStart();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int getSelIndexEnd()
    {
        int ret = 0;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelIndexEnd()");
        ret = editorPane.GetSelectionIndexEnd();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * The getSelPos getters here and the getSelectionPos getters further down call the same pane
     * methods and return the same values. Only the trace text differs. The same holds for
     * getSelIndexStart and getSelIndexEnd against getSelectionIndexStart and getSelectionIndexEnd.
     */
    public int getSelPosStartLine()
    {
        int ret = 0;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelPosStartLine()");
        ret = editorPane.GetSelectionPosStartLine();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int getSelPosStartCol()
    {
        int ret = 0;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelPosStartCol()");
        ret = editorPane.GetSelectionPosStartCol();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int getSelPosEndLine()
    {
        int ret = 0;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelPosEndLine()");
        ret = editorPane.GetSelectionPosEndLine();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int getSelPosEndCol()
    {
        int ret = 0;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelPosEndCol()");
        ret = editorPane.GetSelectionPosEndCol();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Read on the caller's thread; only the matching setter goes through the event thread.
     */
    public int getFirstVisibleLine()
    {
        int ret = 0;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getFirstVisibleLine()");
        ret =  editorPane.getFirstVisibleLine();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setFirstVisibleLine(final int line)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setFirstVisibleLine()");
        // postAWT does not wait when called from another thread. setOutsideCall(false) below can
        // therefore run before SetFirstVisibleLine does, and the scroll may not have happened yet
        // when this method returns.
        postAWT(new Runnable()
        {
            public void run()
            {
                editorPane.SetFirstVisibleLine(line);
            }
        });
        editorPane.setOutsideCall(false);
    }

    public int getLastVisibleLine()
    {
        int ret = 0;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getLastVisibleLine()");
        ret =  editorPane.getLastVisibleLine();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Unlike setFirstVisibleLine, this calls the pane directly on the caller's thread with no
     * event-thread hop.
     */
    public void setLastVisibleLine(int line)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setLastVisibleLine()");
        editorPane.SetLastVisibleLine(line);
        editorPane.setOutsideCall(false);
    }

    public DPDataI getSelectedTextAsR3Stream()
    {
        // Same holder-array pattern as getText. A null return means either that the pane returned
        // null or that postAWTwait caught an exception.
        final DPDataI[] ret = { null };
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectedTextAsR3Stream()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                ret[0] = editorPane.GetSelectedTextAsR3Stream();
            }
        });
        editorPane.setOutsideCall(false);
        return ret[0];
    }

    /**
     * Replaces the selection with the stream content on the event thread. Off that thread the
     * caller blocks until the change is done, so a read that follows sees it.
     */
    public void setSelectedTextAsR3Stream(final DPDataI data)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setSelectedTextAsR3Stream()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.setSelectedTextAsR3Stream(data);
            }
        });
        editorPane.setOutsideCall(false);
    }

    public DPDataI getTextAsR3Stream()
    {
        final DPDataI[] ret = { null };
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getTextAsR3Stream()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                 ret[0] = editorPane.GetTextAsR3Stream();
            }
        });
        editorPane.setOutsideCall(false);
        return ret[0];
    }

    /**
     * Whole-text counterpart of setSelectedTextAsR3Stream, with the same blocking hop to the event
     * thread.
     */
    public void setTextAsR3Stream(final DPDataI data)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setTextAsR3Stream()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.setTextAsR3Stream(data);
            }
        });
        editorPane.setOutsideCall(false);
    }

    /**
     * The table methods mirror the stream methods: the text or selection is read or written on the
     * event thread as DPDataI table data.
     */
    public DPDataI getSelectedTextAsR3Table()
    {
        final DPDataI[] ret = {null};
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectedTextAsR3Table()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                ret[0] = editorPane.GetSelectedTextAsR3Table();
            }
        });
        editorPane.setOutsideCall(false);
        return ret[0];
    }

    public void setSelectedTextAsR3Table(final DPDataI table)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setSelectedTextAsR3Table()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.setSelectedTextAsR3Table(table);
            }
        });
        editorPane.setOutsideCall(false);
    }

    public DPDataI getTextAsR3Table()
    {
        final DPDataI[] ret = { null };
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getTextAsR3Table()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                ret[0] = editorPane.GetTextAsR3Table();
            }
        });
        editorPane.setOutsideCall(false);
        return ret[0];
    }

    /**
     * Synchronized on this control, so a second thread that calls this or another synchronized
     * method waits. The caller keeps the monitor during the whole blocking hop to the event
     * thread.
     */
    public synchronized void setTextAsR3Table(final DPDataI data)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setTextAsR3Table(DPDataI data)");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.setTextAsR3Table(data);
            }
        });
        editorPane.setOutsideCall(false);
    }

    /**
     * Read directly on the caller's thread, unlike getTextAsR3Table. Whether data or null comes
     * back when nothing changed is decided inside the pane; this wrapper only forwards.
     */
    public DPDataI getTextAsR3TableOnlyWhenModified()
    {
        DPDataI ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getTextAsR3TableOnlyWhenModified()");
        ret = editorPane.GetTextAsR3TableOnlyWhenModified();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public DPDataI getTextAsR3StreamOnlyWhenModified()
    {
        DPDataI ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getTextAsR3StreamOnlyWhenModified()");
        ret = editorPane.GetTextAsR3StreamOnlyWhenModified();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * The same pane flag backs isChangeable, which negates it without the outside-call bracket or
     * a trace.
     */
    public boolean isReadOnly()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isReadOnly()");
        ret = editorPane.isReadOnly();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Applied on the caller's thread, so isChangeable and isPersonasEnabled report the new state
     * as soon as this returns.
     */
    public void setReadOnly(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setReadOnly(boolean set=" + set + ")");
        editorPane.setReadOnly(set);
        editorPane.setOutsideCall(false);
    }

    public boolean isToolBarVisible()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isToolBarVisible()");
        ret = editorPane.isToolBarVisible();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setToolBarVisible(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setToolBarVisible(boolean set=" + set + ")");
        editorPane.setToolBarVisible(set);
        editorPane.setOutsideCall(false);
    }

    /**
     * The status bar and tool bar visibility pairs are plain pass-throughs inside the outside-call
     * bracket.
     */
    public boolean isStatusBarVisible()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isStatusBarVisible()");
        ret = editorPane.isStatusBarVisible();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setStatusBarVisible(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setStatusBarVisible(boolean set=" + set + ")");
        editorPane.setStatusBarVisible(set);
        editorPane.setOutsideCall(false);
    }

    public boolean isUseFixedFont()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isUseFixedFont()");
        ret = editorPane.isUseFixedFont();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setUseFixedFont(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isUseFixedFont(boolean set=" + set + ")");
        editorPane.setUseFixedFont(set);
        editorPane.setOutsideCall(false);
    }

    public String getSelectedText()
    {
        final String[] ret = { null };
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectedText()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                ret[0] = editorPane.getSelectedText();
            }
        });
        editorPane.setOutsideCall(false);
        return ret[0];
    }

    public void setSelectedText(final String text)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setSelectedText()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.setSelectedText(text);
            }
        });
        editorPane.setOutsideCall(false);
    }

    /**
     * The prefix is returned exactly as the pane holds it.
     */
    public String getCommentPrefixAtStartOfLine()
    {
        String ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getCommentPrefixAtStartOfLine()");
        ret = editorPane.getCommentPrefixAtStartOfLine();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Null is passed on unchanged; string concatenation in the trace prints it as null.
     */
    public void setCommentPrefixAtStartOfLine(String prefix)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setCommentPrefixAtStartOfLine(String prefix=" + prefix + ")");
        editorPane.setCommentPrefixAtStartOfLine(prefix);
        editorPane.setOutsideCall(false);
    }

    /**
     * The public name differs from the pane's: "highlight comments" maps to the pane's
     * auto-highlight setting, here and in the setter.
     */
    public boolean isHighlightComments()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isHighlightComments()");
        ret = editorPane.isAutoHighlightComments();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setHighlightComments(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setHighlightComments(boolean set=" + set + ")");
        editorPane.setAutoHighlightComments(set);
        editorPane.setOutsideCall(false);
    }

    public boolean isEnableEditingOfProtectedText()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isEnableEditingOfProtectedText()");
        ret = editorPane.isEnableEditingOfProtectedText();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Uses the non-waiting postAWT. From another thread, isEnableEditingOfProtectedText called
     * right after this may still return the old value.
     */
    public void setEnableEditingOfProtectedText(final boolean enable)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setEnableEditingOfProtectedText(boolean enable=" + enable + ")");
        postAWT(new Runnable()
        {
            public void run()
            {
                editorPane.setEnableEditingOfProtectedText(enable);
            }
        });
        editorPane.setOutsideCall(false);
    }

    /**
     * Forwarded on the caller's thread. doubleClick further down fires the pane's double-click
     * handling directly, whatever this flag says at this level.
     */
    public boolean isNavigateOnDblclick()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isNavigateOnDblclick()");
        ret = editorPane.isNavigateOnDblclick();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setNavigateOnDblclick(boolean navigate)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setNavigateOnDblclick(boolean navigate=" + navigate + ")");
        editorPane.setNavigateOnDblclick(navigate);
        editorPane.setOutsideCall(false);
    }

    /**
     * The mode is an int whose meaning the pane defines. It is passed and returned unchanged, as
     * are the wrap position and the drop-files mode below.
     */
    public int getWordWrapMode()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getWordWrapMode()");
        ret = editorPane.getWordWrapMode();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setWordWrapMode(int mode)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setWordWrapMode(int mode=" + mode + ")");
        editorPane.setWordWrapMode(mode);
        editorPane.setOutsideCall(false);
    }

    public int getWordWrapPosition()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getWordWrapPosition()");
        ret = editorPane.getWordWrapPosition();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setWordWrapPosition(int position)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setWordWrapPosition(int position=" + position + ")");
        editorPane.setWordWrapPosition(position);
        editorPane.setOutsideCall(false);
    }

    public int getDropFilesEventMode()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getDropFilesEventMode()");
        ret = editorPane.getDropFilesEventMode();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setDropFilesEventMode(int mode)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setDropFilesEventMode(int mode=" + mode + ")");
        editorPane.setDropFilesEventMode(mode);
        editorPane.setOutsideCall(false);
    }

    public int getWordBreakProcedure()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getWordBreakProcedure()");
        ret = editorPane.getWordBreakProcedure();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Unlike the neighbouring setters, the trace line leaves out the value passed.
     */
    public void setWordBreakProcedure(int procedure)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setWordBreakProcedure(int procedure)");
        editorPane.setWordBreakProcedure(procedure);
        editorPane.setOutsideCall(false);
    }

    public int getDragDropHandle()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getDragDropHandle()");
        ret = editorPane.getDragDropHandle();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setDragDropHandle(int handle)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setDragDropHandle(int handle=" + handle + ")");
        editorPane.setDragDropHandle(handle);
        editorPane.setOutsideCall(false);
    }

    public boolean isAutoIndent()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isAutoIndent()");
        ret = editorPane.isAutoIndent();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setAutoIndent(boolean indent)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setAutoIndent(boolean indent=" + indent + ")");
        editorPane.setAutoIndent(indent);
        editorPane.setOutsideCall(false);
    }

    public boolean isAutoComment()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isAutoComment()");
        ret = editorPane.isAutoComment();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setAutoComment(boolean comment)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setAutoComment(boolean comment=" + comment + ")");
        editorPane.setAutoComment(comment);
        editorPane.setOutsideCall(false);
    }

    public boolean isConvertWordWrapToLineBreak()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isConvertWordWrapToLineBreak()");
        ret = editorPane.isConvertWordWrapToLineBreak();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setConvertWordWrapToLineBreak(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setConvertWordWrapToLineBreak(boolean set=" + set + ")");
        editorPane.setConvertWordWrapToLineBreak(set);
        editorPane.setOutsideCall(false);
    }

    /**
     * A null row set is not forwarded. It is reported through the pane's error output, and the
     * pane's table type is left as it was.
     */
    public void setR3TableType(DPDataI data)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setR3TableType(DPDataI data)");
        if(data != null)
            editorPane.SetR3TableType(data);
        else
            editorPane.errorOutput("SapTextEdit.setR3TableType(DPDataI data) => no row set received");
        editorPane.setOutsideCall(false);
    }

    /**
     * The detailed trace of the result is only built when that trace level is on.
     */
    public boolean isTextModified()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isTextModified()");
        ret = editorPane.getTextModifiedStatus();
        if(editorPane.traceOutput2())
            editorPane.traceOutput2("SapTextEdit.isTextModified()=" + ret);
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Also called from modifiedStatusChanged, so the outside-call brackets nest there.
     */
    public void setTextModified(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setTextModified(boolean set=" + set + ")");
        editorPane.setTextModifiedStatus(set);
        editorPane.setOutsideCall(false);
    }

    public int getSpacesOnIndent()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSpacesOnIndent()");
        ret = editorPane.getSpacesOnIndent();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setSpacesOnIndent(int spaces)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setSpacesOnIndent(int spaces=" + spaces + ")");
        editorPane.setSpacesOnIndent(spaces);
        editorPane.setOutsideCall(false);
    }

    /**
     * Returns the drop paths the pane holds. The setter below replaces that list directly.
     */
    public DPDataI getPathsOfFilesDroppedAsR3Table()
    {
        DPDataI ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getPathsOfFilesDroppedAsR3Table()");
        ret = editorPane.getPathsOfFilesDroppedAsR3Table();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setPathsOfFilesDroppedAsR3Table(DPDataI data)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setPathsOfFilesDroppedAsR3Table()");
        editorPane.setPathsOfFilesDroppedAsR3Table(data);
        editorPane.setOutsideCall(false);
    }

    public boolean isHighlightBreakpoints()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isHighlightBreakpoints()");
        ret = editorPane.isHighlightBreakpoints();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setHighlightBreakpoints(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setHighlightBreakpoints(boolean set=" + set + ")");
        editorPane.setHighlightBreakpoints(set);
        editorPane.setOutsideCall(false);
    }

    /**
     * The local context menu flag and the SapGui context menu flag are two separate pane settings;
     * this wrapper does not relate them.
     */
    public boolean isLocalContextMenuVisible()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isLocalContextMenuVisible()");
        ret = editorPane.isLocalContextMenuVisible();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setLocalContextMenuVisible(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setLocalContextMenuVisible(boolean set=" + set + ")");
        editorPane.setLocalContextMenuVisible(set);
        editorPane.setOutsideCall(false);
    }

    public boolean isContextMenuViaSapGui()
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isContextMenuViaSapGui()");
        ret = editorPane.isContextMenuViaSapGui();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setContextMenuViaSapGui(boolean set)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setContextMenuViaSapGui(boolean set=" + set + ")");
        editorPane.setContextMenuViaSapGui(set);
        editorPane.setOutsideCall(false);
    }

    /**
     * Also reached through getNumberOfUnprotectedParts, which the scripting interface calls.
     */
    public int getUnprotectedPartsCount()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getUnprotectedPartsCount()");
        ret = editorPane.getUnprotectedPartsCount();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Two overloads: line and column coordinates, or flat character offsets. Each maps to the pane
     * overload of the same name. isPartiallyProtected below is split the same way.
     */
    public boolean isCompletelyProtected(int startLine, int startPos, int endLine, int endPos)
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos)");
        ret = editorPane.isCompletelyProtected(startLine, startPos, endLine, endPos);
        editorPane.setOutsideCall(false);
        return ret;
    }

    public boolean isCompletelyProtected(int startOffset, int endOffset)
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isCompletelyProtected(int startOffset, int endOffset)");
        ret = editorPane.isCompletelyProtected(startOffset, endOffset);
        editorPane.setOutsideCall(false);
        return ret;
    }

    public boolean isPartiallyProtected(int startLine, int startPos, int endLine, int endPos)
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos)");
        ret = editorPane.isPartiallyProtected(startLine, startPos, endLine, endPos);
        editorPane.setOutsideCall(false);
        return ret;
    }

    public boolean isPartiallyProtected(int startOffset, int endOffset)
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isPartiallyProtected(int startOffset, int endOffset)");
        ret = editorPane.isPartiallyProtected(startOffset, endOffset);
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Works on whatever the pane has selected at call time, so set the selection first if a
     * particular range must be protected.
     */
    public void protectSelection(boolean prot)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.protectSelection(boolean prot=" + prot + ")");
        editorPane.ProtectSelection(prot);
        editorPane.setOutsideCall(false);
    }

    /**
     * No range check here: startLine, endLine and the flag reach the pane unchanged. The highlight
     * methods below follow the same rule.
     */
    public void protectLines(int startLine, int endLine, boolean prot)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.protectLines(int startLine=" + startLine + ", int endLine=" + endLine + ", boolean prot=" + prot + ")");
        editorPane.ProtectLines(startLine, endLine, prot);
        editorPane.setOutsideCall(false);
    }

    public void highlightSelection(boolean hl)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.highlightSelection(boolean hl=" + hl + ")");
        editorPane.HighlightSelection(hl);
        editorPane.setOutsideCall(false);
    }

    public void highlightLines(int startLine, int endLine, boolean hl)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.highlightLines(int startLine=" + startLine + ", int endLine=" + endLine + ", boolean hl=" + hl + ")");
        editorPane.HighlightLines(startLine, endLine, hl);
        editorPane.setOutsideCall(false);
    }

    /**
     * Waits on the event thread, so the caret has moved before the call returns when called from
     * another thread.
     */
    public void gotoLine(final int line)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.gotoLine(int line=" + line + ")");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.GotoLine(line);
            }
        });
        editorPane.setOutsideCall(false);
    }

    /**
     * Selecting lines changes the selection that the protect, highlight, indent and comment
     * selection methods act on. It completes before returning.
     */
    public void selectLines(final int startLine, final int endLine)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.selectLines(int startLine=" + startLine + ", int endLine=" + endLine + ")");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.SelectLines(startLine, endLine);
            }
        });
        editorPane.setOutsideCall(false);
    }

    /**
     * Two overloads: line and position, or a flat index. Both run on the caller's thread, unlike
     * the indent and comment operations, which go through postAWTwait.
     */
    public void insertSpaces(int line, int pos, int spaceCount)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.insertSpaces(int line=" + line + ", int pos=" + pos + ", int spaceCount=" + spaceCount + ")");
        editorPane.insertSpaces(line, pos, spaceCount);
        editorPane.setOutsideCall(false);
    }

    public void insertSpaces(int index, int spaceCount)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.insertSpaces(int index=" + index + ", int spaceCount=" + spaceCount + ")");
        editorPane.insertSpaces(index, spaceCount);
        editorPane.setOutsideCall(false);
    }

    public void limitText(int maxLength)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.limitText(int maxLength=" + maxLength + ")");
        editorPane.LimitText(maxLength);
        editorPane.setOutsideCall(false);
    }

    /**
     * The pane's FileOpen takes a second argument, which is always null from here.
     */
    public void fileOpen(String fileName)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.fileOpen(String fileName=" + fileName + ")");
        editorPane.FileOpen(fileName, null);
        editorPane.setOutsideCall(false);
    }

    public void fileSaveAs(String fileName)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.fileSaveAs(String fileName=" + fileName + ")");
        editorPane.FileSaveAs(fileName);
        editorPane.setOutsideCall(false);
    }

    /**
     * The same pane call as requestBeanFocus, which differs only in its trace text and in having
     * no outside-call bracket.
     */
    public void setFocusToControl()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setFocusToControl()");
        editorPane.SetFocusToControl();
        editorPane.setOutsideCall(false);
    }

    /**
     * Coordinates go in the order start line, start column, end line, end column.
     */
    public void setSelectionPos(int startLine, int startColumn, int endLine, int endColumn)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setSelectionPos(int startLine=" + startLine + ", int startColumn=" + startColumn + ", int endLine=" + endLine + ", int endColumn=" + endColumn + ")");
        editorPane.SetSelectionPos(startLine, startColumn, endLine, endColumn);
        editorPane.setOutsideCall(false);
    }

    /**
     * Returns the array reference the pane gives back, unchanged.
     */
    public int[] getSelectionPos()
    {
        int[] ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectionPos()");
        ret = editorPane.GetSelectionPos();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void makeSelectionVisible()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.makeSelectionVisible()");
        editorPane.MakeSelectionVisible();
        editorPane.setOutsideCall(false);
    }

    /**
     * Read on the caller's thread, unlike getText. The line number is passed in the pane's own
     * numbering.
     */
    public String getLineText(int lineNumber)
    {
        String ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getLineText(int lineNumber=" + lineNumber + ")");
        ret = editorPane.GetLineText(lineNumber);
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int getSelectionPosStartLine()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectionPosStartLine()");
        ret = editorPane.GetSelectionPosStartLine();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int getSelectionPosStartCol()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectionPosStartCol()");
        ret = editorPane.GetSelectionPosStartCol();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setStatusText(String text)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setStatusText(String text=" + text + ")");
        editorPane.SetStatusText(text);
        editorPane.setOutsideCall(false);
    }

    public int getSelectionPosEndLine()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectionPosEndLine()");
        ret = editorPane.GetSelectionPosEndLine();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int getSelectionPosEndCol()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectionPosEndCol()");
        ret = editorPane.GetSelectionPosEndCol();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Synchronized like setTextAsR3Table, so the monitor is held while the caller waits for the
     * event thread.
     */
    public synchronized void setSelectionPosInLine(final int line, final int column)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setSelectionPosInLine(int line=" + line + ", int column=" + column + ")");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.SetSelectionPosInLine(line, column);
            }
        });
        editorPane.setOutsideCall(false);
    }

    public void setTextSymbol(String key, String text)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setTextSymbol(String key=" + key + ", String text=" + text + ")");
        editorPane.SetTextSymbol(key, text);
        editorPane.setOutsideCall(false);
    }

    /**
     * Runs on the caller's thread and returns the pane's found flag. caps and word are passed
     * through unchanged.
     */
    public boolean findAndSelectText(String str, boolean caps, boolean word)
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.findAndSelectText()");
        ret = editorPane.FindAndSelectText(str, caps, word);
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Makes a single replacement on the caller's thread and returns the pane's success flag.
     * replaceAll below counts its replacements and waits on the event thread instead.
     */
    public boolean findAndReplace(String oldStr, String newStr, boolean caps, boolean word)
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.findAndReplace()");
        ret = editorPane.findAndReplace(oldStr, newStr, caps, word);
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int replaceAll(final String oldStr, final String newStr, final boolean caps, final boolean word)
    {
        // Starts at 0. If postAWTwait is interrupted or the pane throws, the method reports no
        // replacements rather than failing.
        final int[] ret = {0};
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.replaceAll()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                ret[0] = editorPane.replaceAll(oldStr, newStr, caps, word);
            }
        });
        editorPane.setOutsideCall(false);
        return ret[0];
    }

    public void emptyUndoBuffer()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.emptyUndoBuffer()");
        editorPane.EmptyUndoBuffer();
        editorPane.setOutsideCall(false);
    }

    public void autoRedraw(boolean auto)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.autoRedraw(boolean auto=" + auto + ") ignored!");
        editorPane.setOutsideCall(false);
    }

    /**
     * Indent, unindent and comment operations change the text, so each one waits on the event
     * thread before the outside-call flag is lowered.
     */
    public void indentSelection()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.indentSelection()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.IndentSelection();
            }
        });
        editorPane.setOutsideCall(false);
    }

    public void unindentSelection()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.inindentSelection()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.UnindentSelection();
            }
        });
        editorPane.setOutsideCall(false);
    }

    public void indentLines(final int startLine, final int endLine)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.indentLines(int startLine=" + startLine + ", int endLine=" + endLine + ")");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.IndentLines(startLine, endLine);
            }
        });
        editorPane.setOutsideCall(false);
    }

    public void unindentLines(final int startLine, final int endLine)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.unindentLines(int startLine=" + startLine + ", int endLine=" + endLine + ")");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.UnindentLines(startLine, endLine);
            }
        });
        editorPane.setOutsideCall(false);
    }

    public int[] getSelectionIndexes()
    {
        int[] ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectionIndexes()");
        ret =  editorPane.GetSelectionIndexes();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public void setSelectionIndexes(int startIndex, int endIndex)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setSelectionIndexes(int startIndex=" + startIndex + ", int endIndex=" + endIndex + ")");
        editorPane.SetSelectionIndexes(startIndex, endIndex);
        editorPane.setOutsideCall(false);
    }

    public int getSelectionIndexStart()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectionIndexStart()");
        ret =  editorPane.GetSelectionIndexStart();
        editorPane.setOutsideCall(false);
        return ret;
    }

    public int getSelectionIndexEnd()
    {
        int ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getSelectionIndexEnd()");
        ret = editorPane.GetSelectionIndexEnd();
        editorPane.setOutsideCall(false);
        return ret;
    }

    /**
     * Marks or unmarks one line. The line number and flag go to the pane unchanged.
     */
    public void highlightBreakpointLine(int lineNumber, boolean breakpoint)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.highlightBreakpointLine(int lineNumber=" + lineNumber + ", boolean breakpoint=" + breakpoint + ")");
        editorPane.HighlightBreakpointLine(lineNumber, breakpoint);
        editorPane.setOutsideCall(false);
    }

    /**
     * The menu data is applied on the event thread. getContextMenu further down reads the pane's
     * menu on the caller's thread.
     */
    public void setContextMenu(final DPDataI data)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setContextMenu(DPDataI data)");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.setContextMenu(data);
            }
        });
        editorPane.setOutsideCall(false);
    }

    public void commentSelection()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.commentSelection()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.CommentSelection();
            }
        });
        editorPane.setOutsideCall(false);
    }

    public void uncommentSelection()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.uncommentSelection()");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.UncommentSelection();
            }
        });
        editorPane.setOutsideCall(false);
    }

    /**
     * startLine and endLine are not declared final, but they are never reassigned. That makes them
     * effectively final, so the anonymous Runnable can capture them.
     */
    public void commentLines(int startLine, int endLine)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.commentLines(int startLine=" + startLine + ", int endLine=" + endLine + ")");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.CommentLines(startLine, endLine);
            }
        });
        editorPane.setOutsideCall(false);
    }

    public void uncommentLines(int startLine, int endLine)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.uncommentLines(int startLine=" + startLine + ", int endLine=" + endLine + ")");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.UncommentLines(startLine, endLine);
            }
        });
        editorPane.setOutsideCall(false);
    }

    public int getUnprotectedPartIndexStart(int partNum)
    {
        int index;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getUnprotectedPartIndexStart(int partNum=" + partNum + ")");
        // The pane's start index is raised by one before it is returned. For example, a part the
        // pane starts at 0 is reported as 1.
        index = editorPane.getUnprotectedPartIndexStart(partNum) + 1;
        editorPane.setOutsideCall(false);
        return index;
    }

    public int getUnprotectedPartIndexEnd(int partNum)
    {
        int index;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getUnprotectedPartIndexEnd(int partNum=" + partNum + ")");
        // Applies the same plus-one shift as the start index; for example, a pane end of 9 is
        // returned as 10. This keeps start and end in the same numbering.
        index = editorPane.getUnprotectedPartIndexEnd(partNum) + 1;
        editorPane.setOutsideCall(false);
        return index;
    }

    public int getUnprotectedPartLineFrom(int partNum)
    {
        int line;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getUnprotectedPartLineFrom(int partNum=" + partNum + ")");
        // No shift here, so line and column values stay in the pane's own numbering, unlike the
        // two index getters above.
        line = editorPane.getUnprotectedPartLineFrom(partNum);
        editorPane.setOutsideCall(false);
        return line;
    }

    public int getUnprotectedPartColFrom(int partNum)
    {
        int col;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getUnprotectedPartColFrom(int partNum=" + partNum + ")");
        col = editorPane.getUnprotectedPartColFrom(partNum);
        editorPane.setOutsideCall(false);
        return col;
    }

    public int getUnprotectedPartLineTo(int partNum)
    {
        int line;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getUnprotectedPartLineTo(int partNum=" + partNum + ")");
        line = editorPane.getUnprotectedPartLineTo(partNum);
        editorPane.setOutsideCall(false);
        return line;
    }

    public int getUnprotectedPartColTo(int partNum)
    {
        int col;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getUnprotectedPartColTo(int partNum=" + partNum + ")");
        col = editorPane.getUnprotectedPartColTo(partNum);
        editorPane.setOutsideCall(false);
        return col;
    }

    public boolean isTextPartProtected(int indexFrom, int indexTo)
    {
        boolean isProtected;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isTextPartProtected(int indexFrom=" + indexFrom + " int indexTo=" + indexTo + ")");
        // The result is traced too, on a second line indented under the call trace.
        isProtected = editorPane.isTextPartProtected(indexFrom, indexTo);
        editorPane.traceOutput("                          isProtected=" + isProtected);
        editorPane.setOutsideCall(false);
        return isProtected;
    }

    public boolean isPartOfLinesProtected(int lineFrom, int colFrom, int lineTo, int colTo)
    {
        boolean isProtected;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.isPartOfLinesProtected");
        isProtected = editorPane.isPartOfLinesProtected(lineFrom, colFrom, lineTo, colTo);
        editorPane.setOutsideCall(false);
        return isProtected;
    }

    // event listener handling
    public synchronized void addSapTextEditListener(SapTextEditListener l)
    {
        // Registration is forwarded to the pane; this control keeps no listener list of its own.
        // Adding and removing synchronize on this control.
        editorPane.traceOutput("SapTextEdit.addSapTextEditListener(SapTextEditListener l)");
        editorPane.addSapTextEditListener(l);
    }

    public synchronized void removeSapTextEditListener(SapTextEditListener l)
    {
        editorPane.traceOutput("SapTextEdit.removeSapTextEditListener(SapTextEditListener l)");
        editorPane.removeSapTextEditListener(l);
    }

    // GuiService
    public void setGuiService(GuiServiceI guiService)
    {
        // The pane receives the service before this control registers itself for drag and drop. A
        // null service is handed to the pane first and then throws NullPointerException at the
        // registration.
        editorPane.traceOutput("SapTextEdit.setGuiService()");
        editorPane.setGuiService(guiService);
        guiService.registerForDragDropService(this);
    }

    /**
     * Forwarded with a trace but without the outside-call bracket, as is unlockEvents.
     */
    public void lockEvents()
    {
        editorPane.traceOutput("SapTextEdit.lockEvents()");
        editorPane.lockEvents();
    }

    public void unlockEvents()
    {
        editorPane.traceOutput("SapTextEdit.unlockEvents()");
        editorPane.unlockEvents();
    }

    /**
     * Stored as a client property under the key system, then the pane recomputes its colours. The
     * null check makes this a no-op after destroy.
     */
    public void setSystem(String system)
    {
        if (editorPane != null)
        {
            editorPane.putClientProperty("system", system);
            editorPane.colorChanged();
        }
    }

    /**
     * Same pattern as setSystem, using the key client.
     */
    public void setClient(String client)
    {
        if (editorPane != null)
        {
            editorPane.putClientProperty("client", client);
            editorPane.colorChanged();
        }
    }

    /**
     * Same pattern as setSystem, using the key theme.
     */
    public void setTheme(String theme)
    {
        if (editorPane != null)
        {
            editorPane.putClientProperty("theme", theme);
            editorPane.colorChanged();
        }
    }

    /**
     * Returns null after destroy.
     */
    public TextEditPane getEditorPane()
    {
        return editorPane;
    }

    /**
     * Adds a trace and otherwise leaves the standard Swing notification unchanged. super.addNotify
     * is still needed so that the component is set up for display.
     */
    public void addNotify()
    {
        editorPane.traceOutput("SapTextEdit.addNotify()");
        super.addNotify();
    }

    public void removeNotify()
    {
        editorPane.traceOutput("SapTextEdit.removeNotify()");
        super.removeNotify();
    }

    /**
     * The ambient-property callbacks from here on each trace and forward one-to-one to the pane
     * method of the same name, without the outside-call bracket.
     */
    public void borderChanged()
    {
        editorPane.traceOutput("SapTextEdit.borderChanged()");
        editorPane.borderChanged();
    }

    public void colorChanged()
    {
        editorPane.traceOutput("SapTextEdit.colorChanged()");
        editorPane.colorChanged();
    }

    public void dimensionChanged()
    {
        editorPane.traceOutput("SapTextEdit.dimensionChanged()");
        editorPane.dimensionChanged();
    }

    public void fontChanged()
    {
        editorPane.traceOutput("SapTextEdit.fontChanged()");
        editorPane.fontChanged();
    }

    public void iconChanged()
    {
        editorPane.traceOutput("SapTextEdit.iconChanged()");
        editorPane.iconChanged();
    }

    public void insetsChanged()
    {
        editorPane.traceOutput("SapTextEdit.insetsChanged()");
        editorPane.insetsChanged();
    }

    public void intChanged()
    {
        editorPane.traceOutput("SapTextEdit.intChanged()");
        editorPane.intChanged();
    }

    public void stringChanged()
    {
        editorPane.traceOutput("SapTextEdit.stringChanged()");
        editorPane.stringChanged();
    }

    public void objectChanged()
    {
        editorPane.traceOutput("SapTextEdit.objectChanged()");
        editorPane.objectChanged();
    }

    public void requestBeanFocus()
    {
        editorPane.traceOutput("SapTextEdit.requestBeanFocus()");
        editorPane.SetFocusToControl();
    }

    /**
     * Passes this control's runtime class to the pane, which returns the subtype string. No trace
     * is written.
     */
    public String getBeanSubtype()
    {
        String ret;
        editorPane.setOutsideCall(true);
        ret = editorPane.getBeanSubtype(getClass());
        editorPane.setOutsideCall(false);
        return ret;
    }

    // here starts GuiScriptServiceUserI (Simulation API)
    public void setGuiScriptService(GuiScriptServiceI guiScriptService)
    {
        editorPane.setOutsideCall(true);
        editorPane.setGuiScriptService(guiScriptService);
        editorPane.setOutsideCall(false);
    }

    /** Gets the value of the ScriptService attribute. */
    public GuiScriptServiceI getGuiScriptService()
    {
        // Read without the bracket or a trace.
        return editorPane.getGuiScriptService();
    }

    /** Send the Event ScriptEvent */
    public GuiScriptEventI fireValueChanges()
    {
        // Returns the event the pane builds. The flag is lowered only after the pane has built it.
        editorPane.setOutsideCall(true);
        GuiScriptEventI scriptEvent = editorPane.fireValueChanges();
        editorPane.setOutsideCall(false);
        return scriptEvent;
    }

    public int getNumberOfUnprotectedParts()
    {
        return getUnprotectedPartsCount();
    }

    public void doubleClick()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.doubleClick()");
        // Scripted double click: the pane fires its double-click handling with a null event,
        // because no real mouse event exists here. pressF1 and pressF4 below do the same.
        editorPane.fireDblClick(null);
        editorPane.setOutsideCall(false);
    }

    public void singleFileDropped(String fileName)
    {
        editorPane.setOutsideCall(true);
        // Forwarded inside the bracket without a trace line.
        editorPane.singleFileDropped(fileName);
        editorPane.setOutsideCall(false);
    }

    public void multipleFilesDropped()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("NOT YET IMPEMENTED SapTextEdit.multipleFilesDropped()");
        editorPane.setOutsideCall(false);
    }

    public void pressF1()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.pressF1()");
        editorPane.fireF1(null);
        editorPane.setOutsideCall(false);
    }

    public void pressF4()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.pressF4()");
        editorPane.fireF4(null);
        editorPane.setOutsideCall(false);
    }

    public void contextMenu()
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.contextMenu()");
        // synthetic popup-trigger event at position 0,0
        MouseEvent ev = new MouseEvent(this, 1, 0L, 0, 0, 0, 1, true);
        // The event's source is this control, not the pane.
        editorPane.fireContextMenu(ev);
        editorPane.setOutsideCall(false);
    }

    // select a context menu item
    public void selectContextMenu(String id)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.selectContextMenu(" + id + ")");
        // The id is passed on as given; the pane matches it against its menu items.
        editorPane.fireContextMenuSelected(id);
        editorPane.setOutsideCall(false);
    }

    /**
     * setTextModified raises and lowers the flag itself. From its return until the last line the
     * flag is already false, and the final call lowers it again.
     */
    public void modifiedStatusChanged(boolean status)
    {
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.ModifiedStatusChanged(" + status + ")");
        setTextModified(status);
        editorPane.setOutsideCall(false);
    }

    /**
     * The whole text of the part goes into the trace line. Part numbers are in the pane's
     * numbering, as for the other part methods.
     */
    public boolean setUnprotectedTextPart(int partNum, String text)
    {
        boolean ret;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.setUnprotectedTextPart(part:" + partNum + " text:" + text + ")");
        ret = editorPane.setUnprotectedTextPart(partNum, text);
        editorPane.setOutsideCall(false);
        return ret;
    }

    public String getUnprotectedTextPart(int partNum)
    {
        String text;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getUnprotectedTextPart(part:" + partNum + ")");
        text = editorPane.getUnprotectedTextPart(partNum);
        editorPane.setOutsideCall(false);
        return text;
    }

    /**
     * Reads the pane directly, without a trace or the bracket. isPersonasEnabled builds on this
     * value.
     */
    public boolean isChangeable()
    {
        return !editorPane.isReadOnly();
    }

    public boolean isModified()
    {
        return isTextModified();
    }

    public String getTextStreamOnlyWhenModified()
    {
        String text;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.getTextStreamOnlyWhenModified()");
        text = editorPane.getTextStreamOnlyWhenModified();
        editorPane.setOutsideCall(false);
        return text;
    }

    /**
     * Traces and hops to the event thread but does not raise the outside-call flag, unlike
     * getText. The three stream methods below do the same.
     */
    public String getTextStream()
    {
        editorPane.traceOutput("SapTextEdit.getTextStream()");
        final String[] ret = { null };
        postAWTwait(new Runnable()
        {
            public void run()
            {
                ret[0] = editorPane.getTextStream();
            }
        });
        return ret[0];
    }

    public void setTextStream(final String text)
    {
        editorPane.traceOutput("SapTextEdit.setTextStream(String text)");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.setTextStream(text);
            }
        });
    }

    public String getSelectedTextStream()
    {
        editorPane.traceOutput("SapTextEdit.getSelectedTextStream()");
        final String[] ret = { null };
        postAWTwait(new Runnable()
        {
            public void run()
            {
                ret[0] = editorPane.getSelectedTextStream();
            }
        });
        return ret[0];
    }

    public void setSelectedTextStream(final String text)
    {
        editorPane.traceOutput("SapTextEdit.setSelectedTextStream(String text)");
        postAWTwait(new Runnable()
        {
            public void run()
            {
                editorPane.setSelectedTextStream(text);
            }
        });
    }

    /**
     * The cookie is passed on unchanged, and the collection comes back from the pane.
     */
    public GuiCollectionI dumpState(String cookie)
    {
        GuiCollectionI collection;
        editorPane.setOutsideCall(true);
        editorPane.traceOutput("SapTextEdit.dumpState(cookie)");
        collection = editorPane.dumpState(cookie);
        editorPane.setOutsideCall(false);
        return collection;
    }

    // now methods from GuiCtxMenuServiceI
    public GuiCtxMenuI getContextMenu()
    {
        GuiCtxMenuI ctm;
        editorPane.setOutsideCall(true);
        ctm = editorPane.getContextMenu();
        editorPane.setOutsideCall(false);
        return ctm;
    }

    /**
     * Forwarded inside the bracket without a trace line.
     */
    public void ctxMenuRecordModeChanged(int mode)
    {
        editorPane.setOutsideCall(true);
        editorPane.ctxMenuRecordModeChanged(mode);
        editorPane.setOutsideCall(false);
    }
    
    /** 
     * SapTextEdit is always a grouping container.
     */
    public boolean isGroupingContainer ()
    {
        return true;
    }
 
    /** 
     * Components on the same level are not taken into account.
     */
    public boolean shouldMindComponentsOnSameLevel ()
    {
        return false; 
    }
    
    /**
     * Returns false, and setInitialFocused below ignores its argument, so the value stays false.
     */
    public boolean isInitialFocused()
    {
        return false;
    }


    public void setInitialFocused(boolean focused) 
    {
    }
    

    public boolean shouldReceiveEndMarker() 
    { 
        return false;
    }
    
  	/**
  	 * No component key and no context dispatcher factory are supplied; both methods return null.
  	 */
  	public String getComponentKey()
  	{
  	    return null;
  	}

  	public AccBasicAbstractContextDispatcherFactory getContextDispatcher()
  	{
  	    return null;
  	}

    /** Nothing to do at the end of an update; the pane is updated by the property calls. */
    public void endComponentUpdate()
    {
    }

    /** No setup is needed; the pane is updated by the property calls. */
    public void setupComponentImpl()
    {
    }

    // Personas
    public void setPersonasDelegate(PersonasBasicComponentI delegate)
    {
        // instanceof is false both for null and for delegates of other kinds. Any non-text-edit
        // delegate therefore clears the field instead of leaving an older delegate in place.
        mPersonasDelegate = delegate instanceof PersonasGuiTextEditI ? (PersonasGuiTextEditI) delegate : null;
    }

    public GuiExternalEvent firePersonasValueChanges()
    {
        return null;
    }

    /**
     * @return  the delegate's alignment, LEFT if there is no delegate
     */
    public PersonasEnum_horizontalAlign getHorizontalAlign()
    {
        // Without a delegate the result is LEFT. With one, whatever the delegate reports is
        // returned as is.
        return (mPersonasDelegate != null) ? mPersonasDelegate.getHorizontalAlign() : PersonasEnum_horizontalAlign.LEFT;
    }

    /**
     * Personas can only disable a changeable control, not enable a read-only one.
     */
    public boolean isPersonasEnabled()
    {
        // Example: a read-only pane gives false whatever the delegate says. A changeable pane
        // whose delegate reports false gives false. With no delegate, or a delegate that reports
        // null, the result stays true.
        boolean enabled = isChangeable();
        if (enabled && mPersonasDelegate != null && mPersonasDelegate.isEnabled() != null)
        {
            enabled = mPersonasDelegate.isEnabled();
        }
        return enabled;
    }

    public int getPersonasMaxLength()
    {
        // A non-null delegate maximum wins and is unboxed from its wrapper. If there is no
        // delegate, or it reports null, the pane's text limit is returned.
        if (mPersonasDelegate != null && mPersonasDelegate.getMaxLength() != null)
        {
            return mPersonasDelegate.getMaxLength();
        }
        return editorPane.getTextLimit();
    }

    /**
     * The pane always holds the text shown, also after a Personas script set it.
     */
    public String getPersonasText()
    {
        return getText();
    }

    public void setPersonasText(String text)
    {
        // The delegate is told first, then the pane is set through setText, so both hold the same
        // text. Without a delegate only the pane changes.
        if (mPersonasDelegate != null)
        {
            mPersonasDelegate.setText(text);
        }
        setText(text);
    }

    public String getPersonasTooltip()
    {
        // Starts from the panel's Swing tooltip. Any non-null delegate tooltip replaces it, an
        // empty string included.
        String tooltip = getToolTipText();
        if (mPersonasDelegate != null && mPersonasDelegate.getTooltip() != null)
        {
            tooltip = mPersonasDelegate.getTooltip();
        }
        return tooltip;
    }

    public boolean isPersonasVisible()
    {
        // Same override rule as the tooltip: a non-null delegate flag replaces the panel's own
        // Swing visibility, so the delegate can hide or show the control whatever isVisible says.
        boolean visible = isVisible();
        if (mPersonasDelegate != null && mPersonasDelegate.isVisible() != null)
        {
            visible = mPersonasDelegate.isVisible();
        }
        return visible;
    }

    // Runs on the event dispatch thread; asynchronously when called from another thread.
    private void postAWT(Runnable runnable) {
        // On the event thread the runnable runs at once, so it finishes before the caller's next
        // line. From any other thread it is queued and this method returns immediately.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
        	SwingUtilities.invokeLater(runnable);
        }
    }

    // Runs on the event dispatch thread and waits until it has finished.
    private void postAWTwait(Runnable runnable) {
        // Running inline on the event thread is required, because invokeAndWait throws an Error
        // when called from that thread.
        if ( SwingUtilities.isEventDispatchThread() ) {
            runnable.run();
        } else {
            // Both exceptions are only traced, never rethrown. An exception thrown inside the
            // runnable arrives wrapped in InvocationTargetException, so callers see the holder's
            // initial value, null or 0, instead of a failure.
            try {
            	SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                // An interrupt ends only the wait. The queued runnable can still run later on the
                // event thread, after the caller has already returned.
                T.raceError("SapTree.postAWTwait()", e);
            } catch (InvocationTargetException e) {
                T.raceError("SapTree.postAWTwait()", e);
            }
        }
    }

}
