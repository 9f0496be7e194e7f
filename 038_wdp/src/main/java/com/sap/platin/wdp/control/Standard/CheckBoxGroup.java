/*
 * Builds one checkbox in the view for each element of a bound data node, taking each checkbox's
 * text from an attribute of that element. Clicks flow the other way: the view's last-acted index
 * is written back to the data manager as element selection, and optionally as lead selection, and
 * then a toggle event is fired. Checkbox indexes and element indexes are the same numbers, because
 * setup creates checkbox i from element i.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.CheckBoxGroupBase;
import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;

public class CheckBoxGroup extends CheckBoxGroupBase
        implements WdpStateChangedListener, LabelForViewI
{

    public CheckBoxGroup()
    {
        super();
        if(T.race("CHECKBOXGROUP"))
            T.race("CHECKBOXGROUP", "CheckBoxGroup()");
        setCacheDelegate(false);
    }

    protected void setupComponentImpl(Object c)
    {
        if(c == null)
            return;
        super.setupComponentImpl(c);
        CheckBoxGroupViewI checkboxGroup = (CheckBoxGroupViewI)c;
        // The view is flagged as in setup while the checkboxes are being created, and the flag is
        // cleared after the loop.
        checkboxGroup.setInSetupProcess(true);
        checkboxGroup.setColCount(getWdpColCount());
        checkboxGroup.setReadOnly(isWdpReadOnly());
        checkboxGroup.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
        checkboxGroup.setRequired(isRequired());
        checkboxGroup.setAccessKeyEnabled(isWdpActivateAccessKey());
        checkboxGroup.setWdpAccessibleName(getWdpAccessibilityDescription());        
        // The texts binding key splits in two: its parent key locates the data node, and its
        // target names the attribute that holds each element's text.
        BindingKey dataNodekey = getKeyWdpTexts().getParentKey();
        String attributeKey = getKeyWdpTexts().getTarget();
        WdpDmgrNodeI dataNode = (WdpDmgrNodeI)getDataManager().find(dataNodekey, null, false, false);
        // If no node is found, no checkboxes are created. For a node with three elements,
        // checkboxes 0, 1 and 2 are created with their texts and selected states.
        if(dataNode != null)
            for(int i = 0; i < dataNode.numOfElements(); i++)
            {
                WdpDmgrElementI curElement = dataNode.getElementAt(i);
                String currentText = (String)curElement.getAttributeValue(attributeKey, "java.lang.String", null);
                checkboxGroup.createCheckbox(i, currentText, curElement.isSelected());
            }

        checkboxGroup.setInSetupProcess(false);
    }

    protected void processWdpStateChange(WdpStateChangedEvent event)
    {
        if(isChanging())
            return;
        super.processWdpStateChange(event);
        // Only trigger 0 is handled here; for any other trigger only the superclass processing
        // runs.
        if(event.getTrigger() == 0)
        {
            // Uses the live view when there is one, otherwise the event source; either must
            // implement CheckBoxGroupViewI.
            Object c = getAWTComponent() == null ? event.getSource() : getAWTComponent();
            CheckBoxGroupViewI checkboxGroup = (CheckBoxGroupViewI)c;
            // This index addresses the data element directly, because setup built checkbox i from
            // element i.
            int index = checkboxGroup.getLastActionIndex();
            boolean selected = checkboxGroup.isSelected(index);
            boolean leadSelection = checkboxGroup.isLeadSelection(index);
            BindingKey dataNodekey = getKeyWdpTexts().getParentKey();                        
            if(T.race("CHECKBOXGROUP"))
                T.race("CHECKBOXGROUP", (new StringBuilder()).append("CheckBoxGroup.stateChanged(): ").append(index).append(",").append(selected).append(", lead selection: ").append(leadSelection).toString());
            WdpDataManagerI wdpDataManager = getDataManager();
            wdpDataManager.setElementSelected(dataNodekey, this, index, selected);
            // Lead selection follows the toggle: checking box 2 makes 2 the lead index, and
            // unchecking it sets -1.
            if(leadSelection)
            {
                // The data manager is asked to send an event only when onToggle is active.
                boolean sendEvent = isEventActive("onToggle");
                wdpDataManager.setLeadSelectionIndex(dataNodekey, this, selected ? index : -1, sendEvent);
            }
            // The toggle event is fired after the data manager has been updated.
            WdpActionEvent ev = new CheckBoxGroupBase.ToggleEvent(selected, index);
            fireEvent(ev);
        }
    }
    
    public boolean isRequired()
    {
        return getWdpState().equals(State.REQUIRED);
    }
    
    public BindingKey getRequiredKey()
    {
        return getKeyWdpState();
    }
    
}
