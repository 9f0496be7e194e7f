package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;
import com.sap.platin.wdp.plaf.common.BackgroundPainter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/******************************************************************
 *
 * This class hook an observer to each added component. When
 * a component is removed from this panel, the oberver will be uninstalled.
 *
 * The purpose of this observer is, that the panel is repainted when a contained
 * component changes it's size. Without this, any previously used area will
 * be painted over by the lower layer, creating artefact pixels.
 *
 *****************************************************************/
public class WdpNovaPanelUI extends NovaPanelUI implements ContainerListener, ComponentListener
{
  /** Container panel.
   */
  private JComponent mPanel = null;

  /** Instantiates a ComponentUI for each panel.
   *
   * @param c A component that should provide
   *          a UI delegate.
   *
   * @return a ComponentUI
   *
   */
    public static ComponentUI createUI (JComponent c)
    {
        return new WdpNovaPanelUI();
    }

/* (non-Javadoc)
 * @see javax.swing.plaf.PanelUI#installUI(javax.swing.JComponent)
 */
public void installUI(JComponent c)
{
  // Kept so componentResized can repaint the whole panel.
  mPanel = c;
  // Only children added after this call get a listener. Children already present at install are
  // not hooked.
  c.addContainerListener(this);
  super.installUI (c);
}

/** (non-Javadoc)
 * @see javax.swing.plaf.basic.BasicPanelUI#update(java.awt.Graphics, javax.swing.JComponent)
 */
public void update(Graphics g, JComponent c)
{
  super.update (g, c);
  // Runs after super.update, so anything it draws lands over the standard background.
  BackgroundPainter.tryPainting(g, c);
}

/** When a component is added, the observer is hooked to it.
*
* @see java.awt.event.ContainerListener#componentAdded(java.awt.event.ContainerEvent)
*/
public void componentAdded(ContainerEvent e)
{
  Component c = e.getChild();
  if (c != null) {
    c.addComponentListener(this);
  }
}

/** When a component is removed, its removed from the observer.
 *
 * @see java.awt.event.ContainerListener#componentRemoved(java.awt.event.ContainerEvent)
 */
public void componentRemoved(ContainerEvent e)
{
  Component c = e.getChild();
  if (c != null) {
    // Mirrors componentAdded, so a removed child no longer triggers repaints of this panel.
    c.removeComponentListener(this);
  }
}

/**
 *  @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
 */
public void componentResized(ComponentEvent e)
{
  // In case a (added) component is resized,
  // repaint the panel. Due to artefacts of this overlayed
  // component
  if ( mPanel != null ) {
    // The whole panel is repainted so the area a shrunken child left behind is cleared.
    mPanel.repaint();
  }
}

  /**
   * {@inheritDoc}
   */  
  public void componentHidden(ComponentEvent e) {
  }

  /**
   * {@inheritDoc}
   */  
  public void componentMoved(ComponentEvent e) {
  }

  /**
   * {@inheritDoc}
   */
  public void componentShown(ComponentEvent e) {
  }


}
