/*
 * Adapts the general input field to a toolbar slot: the label is cleared and its width zeroed once
 * in the constructor, and later label calls are ignored, while the field keeps its own fcode and
 * column width. A width passed to setWidthAbap only reaches the text field when setupComponentImpl
 * runs, so it has to be set before setup to be visible. Each submit is wrapped in a SubmitEventTB
 * that carries the fcode. It is handed through postAWTwait to every registered
 * SapTBInputFieldListener, unless the frontend is locked.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.components.controls.inputfield.SapInputField;
import com.sap.guiservices.GuiServiceI;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;

public class SapTBInputField
    extends SapInputField
    implements SapTBInputFieldAbapI, SapTBComponentI
{
    private String mFcode;

    private int mWidth;

    /**
     * Icon string that activateFindButton puts on the field's button.
     */
    private static final String kSEARCHICON = "@13@";

    /**
     * Default width in columns, used by the constructor and by getWidthAbap whenever the stored
     * width is zero or negative.
     */
    private static final int kWIDTH = 10;
    
    public SapTBInputField()
    {
        super();
        setBorder(null);
        setWidthAbap(kWIDTH);
        // These go to super because this class's own setLabelText and setLabelWidth only log a
        // warning; this is the one place the label is actually cleared.
        super.setLabelText("");
        super.setLabelWidth(0);
    }

    public void activateFindButton()
    {
        // Routes through setIconAbap, which calls setButtonIcon, before the parent activates the
        // find button.
        setIconAbap(kSEARCHICON);
        super.activateFindButton();
    }

    public String getBeanSubtype()
    {
        return SapTBInputFieldWrapper.getBeanSubtype();
    }

    public String getFcode()
    {
        return mFcode;
    }

    public void setFcode(String _fcode)
    {
        mFcode = _fcode;
    }

    public String getTextAbap()
    {
        return getText();
    }

    public void setTextAbap(String _text)
    {
        setText(_text);
    }

    public String getTooltipAbap()
    {
        return getToolTipText();
    }

    public void setTooltipAbap(String _tooltip)
    {
        setToolTipText(_tooltip);
    }

    public String getIconAbap()
    {
        // No icon is kept here, so this returns null even after setIconAbap has been called.
        return null;
    }

    public void setIconAbap(String _icon)
    {
        setButtonIcon(_icon);
    }

    public void setButtonIcon(String _ButtonIcon)
    {
        if (T.race("INP")) {
            T.race("INP", traceNum()+"SapTBInputField.setButtonIcon() <" + _ButtonIcon + ">");
        }
        super.setButtonIcon(_ButtonIcon);
    }

    public int getWidthAbap()
    {
        // For example, after setWidthAbap(0) or setWidthAbap(-5) this returns 10, and after
        // setWidthAbap(25) it returns 25.
        return mWidth > 0 ? mWidth : kWIDTH;
    }

    public void setWidthAbap(int _width)
    {
        if (T.race("INP")) {
            T.race("INP", traceNum()+"SapTBInputField.setWidthAbap() width: " + _width);
        }
        // Only stored here; the text field's columns change the next time setupComponentImpl runs.
        mWidth = _width;
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Ties changeability to the enabled state, so disabling the field also makes it
        // non-changeable.
        setChangeable(enabled);
    }

    public String getLabelText()
    {
        // Always empty, matching the label cleared in the constructor and the ignored
        // setLabelText.
        return "";
    }

    /**
     * @deprecated call deprecated
     */
    public void setLabelText(String _labelText)
    {
        T.raceWarning("SapTBInputField.setLabelText() is deprecated! call ignored");
    }

    /**
     * @deprecated call deprecated
     */
    public void setLabelWidth(int _labelWidth)
    {
        T.raceWarning("SapTBInputField.setLabelWidth() is deprecated! call ignored");
    }

    public GuiServiceI getGuiService()
    {
        return super.getGuiService();
    }

    public void addSapTBInputFieldListener(SapTBInputFieldListener listener)
    {
        // Listeners are stored under the SapTBInputFieldListener key, which is the key
        // fireInputFieldAction reads back.
        listenerList.add(SapTBInputFieldListener.class,listener);
    }

    public void removeSapTBInputFieldListener(SapTBInputFieldListener listener)
    {
        listenerList.remove(SapTBInputFieldListener.class,listener);
    }

    protected void submit(final String text)
    {
        if (T.race("INP")) {
            T.race("INP", traceNum()+"SapTBInputField.submit(String) called");
        }
        if (T.race("STC")) {
            T.race("STC", traceNum()+"SapTBInputField.submit(String) called");
        }
        // The four-argument constructor reads the fcode from getFcode at this moment, so a later
        // setFcode does not change this event.
        final SubmitEventTB event = new SubmitEventTB(this, ActionEvent.ACTION_PERFORMED, "submit", text);

        // Fire the action to all listeners on the AWT thread
        //
        postAWTwait (new Runnable ()
        {
            public void run ()
            {
                // Delivery happens inside the Runnable given to postAWTwait, not on the thread
                // that called submit.
                fireInputFieldAction(event);
            }
        });
    }


    /** Notify all listeners that have registered interest for
     * notification on this event type.
     */
    protected synchronized void fireInputFieldAction(ActionEvent event)
    {
        if (T.race("INP")) {
            T.race("INP", traceNum()+"SapTBInputField.fireInputFieldAction(ActionEvent) <"+event+">");
        }
        // While locked, the event is dropped: no listener is called and nothing is kept for later.
        if (isLocked())
        {
            // The frontend is locked. So we do not send the event to anybody.
            //
            if (T.race("INP")) {
                T.race("INP", " *** event not sent because frontend is locked! ***");
            }
            return;
        }
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListeners(SapTBInputFieldListener.class);

        // Process the listeners first to last
        for (int i = 0 ; i < listeners.length ; i++)
        {
            ((SapTBInputFieldListener)listeners[i]).handleSubmit(event);
        }
    }

    /**
     * Setup all the parts needed to make the toolbar input field work properly.
     */
    public void setupComponentImpl()
    {
        // do the usual
        if (T.race("INP")) {
            T.race("INP", traceNum()+"SapTBInputField.setupComponentImpl() called");
        }
        super.setupComponentImpl();
        if (T.race("INP")) {
            T.race("INP", traceNum()+"SapTBInputField.setupComponentImpl() width: " + getWidthAbap());
        }
        // The column count comes from getWidthAbap, so a stored width of zero gives 10 columns.
        getTextField().setColumns(getWidthAbap());
    }

    /** this class represents an event sent when an InputField has been submitted */
    public static class SubmitEventTB extends SapInputField.SubmitEvent
    {

        /**
         * The fcode carried by this event, returned as the second entry of getArgs.
         */
        private String mFcode;

        /**
         * SubmitEvent
         */
        public SubmitEventTB(SapTBInputField source,
                             SapInputField.SubmitEvent se,
                             String fcode)
        {
            // The text is copied from the wrapped event, while the fcode comes from the caller
            // instead of from the source.
            super(source, se, se.getText());
            mFcode = fcode;
        }

        /**
         * SubmitEvent
         */
        public SubmitEventTB(SapTBInputField source,
                             int     type,
                             String  command,
                             String  text)
        {
            super(source, type, command, text);
            // The fcode is read from the source when the event is built.
            mFcode = source.getFcode();
        }

        /**
         * SubmitEvent
         */
        public SubmitEventTB(SapTBInputField source,
                  ActionEvent      e,
                  String     text)
        {
            super(source, e, text);
            mFcode = source.getFcode();
        }

        /**
         *   We provide arguments to pass to the
         *   event log
         */
        public Object[] getArgs()
        {
            // The event log receives the text first and the fcode second.
            Object[] o = {getText(),mFcode};
            return o;
        }
    }

}
