/*
 * Binds a multi-line text edit view to its model. setupComponentImpl pushes value, wrapping, size
 * and state into the view with undo handling off. setupFromEditorImpl reads the text back and,
 * when the view flags an edit, fires onChange and later a dummy event. Read-only also applies when
 * the bound primary attribute is read-only in a node with min select "1".
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TextEditBase;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrAttributeI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpOnChangeEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

public class TextEdit extends TextEditBase implements WdpStateChangedListener, LabelForViewI
{

    protected void setupComponentImpl(Object c)
    {
        // With no component there is nothing to set up, so even the superclass setup is skipped.
        if (c == null)
        {
            return;
        }
        super.setupComponentImpl(c);

        // The cast requires the component to be a TextEditViewI; any other type throws
        // ClassCastException here.
        TextEditViewI textedit = (TextEditViewI)c;

        // disable undo-handling in edit component while model data is initializing...
        textedit.setUndoHandlingEnabled(false);

        // setup the text control.
        textedit.setWrapping(getWdpWrapping());
        // Line breaks are converted with changeCRtoLF on the way into the view and with
        // changeLFtoCR when setupFromEditorImpl reads the text back.
        textedit.setText(WdpUtilities.changeCRtoLF(getWdpValue()));
        // At least three rows are always requested: a rows value of 1 gives 3, a value of 10 gives
        // 10.
        textedit.setRows(Math.max(getWdpRows(), 3));
        textedit.setColumns(getWdpCols());
        textedit.setReadOnly(isWdpReadOnly());
        textedit.setRequired(isRequired());
        textedit.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
        textedit.setLocalHeight(WdpSize.valueOf(getWdpHeight()));

        textedit.checkTooltip();
        
        // re-enable undo-handling in edit component now that model data is initialized...
        textedit.setUndoHandlingEnabled(true);

    }

    protected void setupFromEditorImpl(Object c)
    {
        if (c == null)
        {
            return;
        }
        super.setupFromEditorImpl(c);

        try
        {
            // Text comes from the outermost AWT component, not from c; on failure the error is
            // only traced and the value keeps its old content.
            String text = ((TextEditViewI)getOuterMostAWTComponent()).getText();
            setWdpValue(WdpUtilities.changeLFtoCR(text));
        }
        catch (Exception e)
        {
            T.raceError("TextEdit.updateModelFromDocument() exception occured: " + e);
        }
        // The change check still runs after a failed read, but only for TextEditViewI components.
        if (c instanceof TextEditViewI)
        {
            fireOnChanged((TextEditViewI)c);
        }
    }

    protected void processWdpStateChange(WdpStateChangedEvent ev)
    {
        super.processWdpStateChange(ev);
        // TODO Handle STATE_TRIGGER here...
    }

    private void fireOnChanged(TextEditViewI view)
    {

        // Nothing is fired unless the view flags an edit, so a repeat call with no new edit is
        // silent.
        if (view.isChanged())
        {
            if (T.race("EVENT"))
            {
                T.race("EVENT", "TextEdit.fireOnChanged(TextEditViewI) onChange: <" + view.getText() + ">  bindingInfo: "
                        + getBindingInfo());
            }

            // not attached to a parent: nothing to fire
            if (getParent() == null)
            {
                // Returning here skips setChanged(false), so the edit stays flagged and can still
                // fire once a parent exists.
                return;
            }

            // reset "model-changed" flag:
            view.setChanged(false);

            ChangeEvent actionEvent = new ChangeEvent();

            WdpOnChangeEvent onChange = new WdpOnChangeEvent(actionEvent);

            fireEvent(onChange);

            // fire a dummy event after a short delay:
            final WdpOnChangeEvent onChangeDummy = WdpOnChangeEvent.createDummyEvent(actionEvent);
            // A dummy event built from the same ChangeEvent fires from a new thread after
            // ONCHANGE_WAIT milliseconds; an interrupt only cuts the wait short.
            Thread thread = new Thread("WdpOnChangeEvent")
            {
                /**
                 * The thread entry point.
                 */
                public void run()
                {
                    try
                    {
                        Thread.sleep(WdpOnChangeEvent.ONCHANGE_WAIT);
                    }
                    catch (InterruptedException e)
                    {
                    }
                    fireEvent(onChangeDummy);
                }
            };
            thread.start();
        }
    }

    /**
     * Returns whether the state of this TextEdit is REQUIRED.
     * 
     * @return boolean
     */
    public boolean isRequired()
    {
        return getWdpState().equals(com.sap.platin.wdp.api.Standard.State.REQUIRED);
    }

    /**
     * Returns the binding information relevant for the required state if available.
     * 
     * @return BindingKey relevant for the required state. If not available return null.
     */
    public BindingKey getRequiredKey()
    {
        return getKeyWdpState();
    }

    /**
     * Bound fields in combination with readonly property => for primary key return ReadOnly.
     * 
     * @see com.sap.platin.wdp.control.WdpComponent#isWdpReadOnly()
     */
    public boolean isWdpReadOnly()
    {
        // True when the own readOnly property is set or when isPrimaryKeyReadOnly finds a
        // read-only primary attribute.
        return super.isWdpReadOnly() || isPrimaryKeyReadOnly();
    }

    /**
     * Invalid only when the primary attribute is bound and its node is missing, or the node has
     * min select "1" and the attribute is not found; otherwise valid.
     */
    protected boolean isPrimaryKeyValid()
    {
        boolean retval = true;
        String primary = getPrimaryAttribute();
        // @todo Find a more efficient way.
        if (mViewRoot != null && isPropertyBound(primary))
        {
            BindingKey key = getPropertyKey(primary);
            key = applyCellInfo(key);
            WdpDataManagerI dataMgr = mViewRoot.getSessionRoot().getDataManager();

            BindingKey nodeKey = key.getParentKey();
            WdpDmgrNodeI node = (WdpDmgrNodeI)dataMgr.find(nodeKey, null, false, false);

            if (node != null)
            {
                // Nodes whose min select is anything other than "1" are not checked further.
                if (node.getMinSelect().equals("1"))
                {
                    Object primaryObject = dataMgr.find(key, null, false, false);
                    if (primaryObject == null)
                        retval = false;
                }
            }
            else
            {
                retval = false; // Node was not found!
            }
        }
        return retval;
    }

    protected boolean isPrimaryKeyReadOnly()
    {
        // True only when every step succeeds: view root set, attribute bound, node found with min
        // select "1", attribute found as a read-only WdpDmgrAttributeI; a missing node gives false
        // here.
        boolean retval = false;
        String primary = getPrimaryAttribute();
        // @todo Find a more efficient way.
        if (mViewRoot != null && isPropertyBound(primary))
        {
            BindingKey key = getPropertyKey(primary);
            key = applyCellInfo(key);
            WdpDataManagerI dataMgr = mViewRoot.getSessionRoot().getDataManager();

            BindingKey nodeKey = key.getParentKey();
            WdpDmgrNodeI node = (WdpDmgrNodeI)dataMgr.find(nodeKey, null, false, false);

            if (node != null)
            {
                if (node.getMinSelect().equals("1"))
                {
                    Object primaryObject = dataMgr.find(key, null, false, false);
                    if (primaryObject != null)
                    {
                        if (primaryObject instanceof WdpDmgrAttributeI)
                        {
                            if (((WdpDmgrAttributeI)primaryObject).isReadOnly())
                            {
                                retval = true;
                            }
                        }
                    }

                }
            }
        }
        return retval;
    }
}
