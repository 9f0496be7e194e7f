package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.wdp.api.Standard.ToolBarButtonChoiceBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * ToolbarButtonChoice class
 *
 * ToolbarButtonChoice consists of a button with a dropdown arrow.
 * Selecting an action item remembers it as the selected action item.
 */
public class ToolBarButtonChoice extends ToolBarButtonChoiceBase implements WdpStateChangedListener
{

public ToolBarButtonChoice()
{
	// The view delegate is not cached for this element.
	setCacheDelegate(false);
}


/**
 * Ignores a missing component, otherwise delegates to the superclass.
 **/
protected void setupFromEditorImpl(Object c){
	// A null component is ignored instead of being passed to the superclass.
	if(c == null)
		return;
	
	super.setupFromEditorImpl(c);
}

/**
 * Show the Control.
 */
protected void setupComponentImpl(Object c)
{

	super.setupComponentImpl(c);
	if (c instanceof ToolBarButtonChoiceViewI)
	{
		ToolBarButtonChoiceViewI jb = (ToolBarButtonChoiceViewI) c;
        jb.setCollapsible(isWdpCollapsible());
        jb.setWdpEnabled(isWdpEnabled());
        jb.setRepeatSelectedAction(isWdpRepeatSelectedAction());
        jb.setSelectedActionItem(getWdpSelectedActionItem());
        jb.setText(getWdpText());
		jb.setAccessKeyEnabled(isWdpActivateAccessKey());
		Object img = null; 
		// A null or empty image source yields a null image, which clears the view's image.
		if ((getWdpImageSource() != null) && (getWdpImageSource().length() > 0))
		{
			// Loads the image synchronously, so setup blocks until the content is available.
			img = getContentManager().loadContentSynchron(getWdpImageSource(),
					getComponentId(),
					WdpContentManagerI.TYPE_IMAGEICON,
					false);

		}
		jb.setImage(img);			
	}
}


/**
 * Callback from View
 */
public void guiEventOccurred(GuiEventI event)
{
	if (event instanceof WdpActionEvent)
	{
		// Remembers the chosen item as "view.uiElement" before the superclass handles the event,
		// so the selection is already stored when the event propagates.
		setWdpSelectedActionItem(((WdpActionEvent)event).getView() + "." + ((WdpActionEvent)event).getUIElement()); 
	}
	super.guiEventOccurred(event);
}

/**
 * The setupComponentImpl() is called after evaluating the bindings.
 * To preload the image, we need the list of bindings before, since the icon-path
 * is specified as a ExpressionString for the WdpImageSource property.
 */
protected void processAfterSetup()
{
	super.processAfterSetup();
    // No binding info is passed here, so the image source is resolved without a binding context.
    preloadResources(null);
}

/**
 * @param bi the binding info
 */
public void preloadResources(ResolutionInfo bi)
{
    // The binding info only applies while the image source is read; it is cleared right after
    // preloading.
    setBindingInfo(bi);
	getContentManager().preLoadContent(getWdpImageSource(), getComponentId(),
			WdpContentManagerI.TYPE_IMAGEICON);
	clearBindingInfo();
}
}
