/*
 * Pushes tooltip, visibility, size, enabled, read-only and value onto a formatted text editor
 * view, and after editing copies the value back into the element. When the view reports a change,
 * a change event is fired at once, and a dummy change event built from the same ChangeEvent
 * follows on a separate thread after a wait.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.FormattedTextEditBase;
import com.sap.platin.wdp.event.WdpOnChangeEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.util.WdpSize;

public class FormattedTextEdit extends FormattedTextEditBase
{

  protected void setupComponentImpl(Object c)
  {
    super.setupComponentImpl(c);
    FormattedTextEditI te = (FormattedTextEditI) c;

    te.setToolTipText(getWdpTooltip());
    te.setWdpVisible(getWdpVisible());
    te.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
    te.setLocalHeight(WdpSize.valueOf(getWdpHeight()));
    te.setWdpEnabled(isWdpEnabled());
    te.setReadOnly(isWdpReadOnly());
    te.setValue(getWdpValue());
  }

  protected void setupFromEditorImpl(Object c)
  {
    super.setupFromEditorImpl(c);
    FormattedTextEditI te = (FormattedTextEditI) c;

    setWdpValue(te.getValue());
    
    // Called after the value is stored, so the change events are fired only once the element
    // already holds the edited value.
    fireOnChanged(te);
  }

  protected void processWdpStateChange(WdpStateChangedEvent ev)
  {
    super.processWdpStateChange(ev);
  }
  
  private void fireOnChanged(FormattedTextEditI view)
  {
    if (view.isChanged())
    {
      if (T.race("EVENT"))
      {
        T.race("EVENT", "FormattedTextEdit.fireOnChanged(FormattedTextEditI)  bindingInfo: " + getBindingInfo());
      }
      // A detached element fires nothing and leaves the view's changed flag set.
      if (getParent() == null)
          return;
      // The flag is cleared before the events are fired, so a later call reports nothing until the
      // view marks a new change.
      view.setChanged(false);

      FormattedTextEditBase.ChangeEvent actionEvent = new ChangeEvent();
      WdpOnChangeEvent onChange = new WdpOnChangeEvent(actionEvent);
      fireEvent(onChange);
      // The dummy event is fired on a new thread after sleeping WdpOnChangeEvent.ONCHANGE_WAIT
      // milliseconds; an interrupt only shortens the wait and does not cancel the event.
      final WdpOnChangeEvent onChangeDummy =  WdpOnChangeEvent.createDummyEvent(actionEvent);

      Thread thread = new Thread ("WdpOnChangeEvent")
      {
        public void run ()
        {
          try
          {
            sleep (WdpOnChangeEvent.ONCHANGE_WAIT);
          }
          catch (InterruptedException e)
          {
          }
          fireEvent (onChangeDummy);
        }
      };

      thread.start ();
    }
  }

}
