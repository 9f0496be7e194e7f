/*
 * Declares the four callbacks a SapBrowser listener receives, each given a SapBrowserEvent.
 */
package com.sap.components.controls.html;

public interface SapBrowserListener
{
  public abstract void sapEvent(SapBrowserEvent e);

  public abstract void navigateComplete(SapBrowserEvent e);
  
  public abstract void contextMenuRequested(SapBrowserEvent e);
  
  public abstract void contextMenuSelected(SapBrowserEvent e);
}
