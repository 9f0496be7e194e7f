/*
 * Drives a button-choice view: setup copies the repeat flag and selected action item to the view.
 * Each action event records which item was chosen before the superclass handles it. After setup,
 * the image source is preloaded through the content manager.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.wdp.api.Standard.ButtonChoiceBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpActionEvent;

public class ButtonChoice extends ButtonChoiceBase
{
    public ButtonChoice()
    {
        super();
        setCacheDelegate(false);
    }

    protected void setupFromEditorImpl(Object c)
    {
        // A null view is skipped entirely, so the superclass editor setup never sees null.
        if(c == null)
            return;
        super.setupFromEditorImpl(c);
    }

    protected void setupComponentImpl(Object c)
    {
        super.setupComponentImpl(c);
        if(c instanceof ButtonChoiceViewI)
        {
            ButtonChoiceViewI jb = (ButtonChoiceViewI)c;
            jb.setRepeatSelectedAction(isWdpRepeatSelectedAction());
            jb.setSelectedActionItem(getWdpSelectedActionItem());
        }
    }

    public void guiEventOccurred(GuiEventI event)
    {
        // The selected item is stored as view and element joined by a dot, for example view "V1"
        // and element "B2" give "V1.B2".
        if(event instanceof WdpActionEvent)
            setWdpSelectedActionItem((new StringBuilder()).append(((WdpActionEvent)event).getView()).append(".").append(((WdpActionEvent)event).getUIElement()).toString());
        // The superclass gets the event only after the selected item has been updated.
        super.guiEventOccurred(event);
    }

    protected void processAfterSetup()
    {
        super.processAfterSetup();
        // Preloads with no binding info.
        preloadResources(null);
    }

    public void preloadResources(ResolutionInfo bi)
    {
        // Binding info is set only around the preload call and cleared right after it.
        setBindingInfo(bi);
        getContentManager().preLoadContent(getWdpImageSource(), getComponentId(), WdpContentManagerI.TYPE_IMAGEICON);
        clearBindingInfo();
    }
}
