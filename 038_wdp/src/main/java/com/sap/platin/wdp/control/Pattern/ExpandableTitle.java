/*
 * Keeps an expandable title in sync with its client view in both directions: setup pushes title,
 * expandable and expanded state to the view, reading back from the editor copies the view's
 * expanded state into the model, and a client state change is turned into a ToggleEvent.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Pattern.ExpandableTitleBase;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * A title that can be expanded and collapsed
 */
public class ExpandableTitle
  extends ExpandableTitleBase
  implements WdpStateChangedListener
{
  static public final String ET_TRACE = "EXPTI";

	protected void setupComponentImpl(Object c)
	{
    if (T.race(ET_TRACE))
      T.race(ET_TRACE, "ExpandableTitle.setupComponentImpl()");

		if (c == null)
			return;

		super.setupComponentImpl(c);

    ExpandableTitleViewI theView = (ExpandableTitleViewI) c;
    theView.setTitle(getWdpTitle());
    theView.setExpandable(isWdpExpandable());
    theView.setExpanded(isWdpExpanded());
	}

  protected void setupFromEditorImpl(Object c)
  {
    if (c == null)
      return;

    super.setupFromEditorImpl(c);
    
    ExpandableTitleViewI expTitle = (ExpandableTitleViewI)c;
    setWdpExpanded(expTitle.isExpanded());
  }


  /**
   * Fires a toggle event with the expanded state from the event parameters
   */
  protected void processWdpStateChange (WdpStateChangedEvent ev)
  {
    // Returns without calling the base class or firing anything while isChanging() reports true.
    if (isChanging())
      return;
    super.processWdpStateChange(ev);
    boolean expanded = false;
    Object[] params = ev.getParameters();
    // The first parameter is read as a Boolean holding the new expanded state; with no parameters
    // the toggle reports false, so an empty event counts as collapsed.
    if (params.length > 0)
      expanded = ((Boolean)params[0]).booleanValue();
    if (T.race(ET_TRACE))
      T.race(ET_TRACE, "ExpandableTitle.processWdpStateChange() ToggleEvent expanded: " + expanded);
    ExpandableTitleBase.ToggleEvent event = new ExpandableTitleBase.ToggleEvent(expanded);
    fireEvent(event);
  }

}
