/*
 * Keeps a toggle element's checked state in step with its view. Setup copies isWdpChecked into the
 * view's selection. Reading back copies the selection into the element. Trigger 0 fires a
 * ToggleEvent.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractToggleBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;

/**
 * Implementation of Toggle Element.
 * 
 * 
 */

public class AbstractToggle extends AbstractToggleBase
{

  @Override
	protected void setupComponentImpl(Object c)
	{
		if (c == null)
		{
			return;
		}

		super.setupComponentImpl(c);

		if (c instanceof AbstractToggleViewI) {
			AbstractToggleViewI tb = (AbstractToggleViewI)c;
			  tb.setSelected(isWdpChecked());
		}
	}
  
  @Override 
	protected void setupFromEditorImpl(Object c)
	{
		if (c == null)
		{
			return;
		}
		
		super.setupFromEditorImpl(c);

		AbstractToggleViewI cb = (AbstractToggleViewI)c;
		this.setWdpChecked(cb.isSelected());
	}

  @Override
  protected void processWdpStateChange(WdpStateChangedEvent event)
    {
    // State changes that arrive while the element is changing are ignored, before the superclass
    // sees them.
    if(isChanging())
      return;
    
    super.processWdpStateChange(event);

		//		fire action Event

		if (event.getTrigger() == 0) {
			// The AWT component is used when one is set, otherwise the event source is used.
			// Either one is cast to AbstractToggleViewI to read its selection.
			Object c = (getAWTComponent()==null) ? event.getSource() : getAWTComponent();
			WdpActionEvent ev = new ToggleEvent(((AbstractToggleViewI)c).isSelected());
			fireEvent(ev);
		}

    }
  
}
