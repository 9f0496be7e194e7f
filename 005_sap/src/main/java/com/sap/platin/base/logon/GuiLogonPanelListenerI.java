package com.sap.platin.base.logon;

/**
 * Interface implemented by all listeners for events from the
 * panels
 */
public interface GuiLogonPanelListenerI
{
 /**
  *
  * This method is called for all panels that get a change
  * information.
  *
  * @param event      the event describing the state change of the panel.
  */
    public void panelStateChanged(GuiConnectionDialog.GuiConnectionPanelEvent event );
}
