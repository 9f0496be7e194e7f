/*
 * Supplies the Nova synth UI delegate for panels. It maps the "type" client property to a
 * "flavour" and repaints when "backgroundimage" changes. update paints the synth panel background,
 * an optional background image and the content, and draws a grid when "GridWidth" is set. Focused
 * panels are passed to the current focus paint manager during both content and border painting.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova Panel.
 * <br>Binding: <i>com.sap.plaf.synth.NovaPanelUI</i>
 */
public class NovaPanelUI extends SynthPanelUI {
  private static int i = 0;
  private static int j = 125;
  private static Dimension EMPTYDIMENSION = new Dimension();

  /**
   * Returns a new NovaPanelUI instance
   * @param c
   * @return a NovaPanelUI instance
   */
  public static ComponentUI createUI(final JComponent c) {
    return new NovaPanelUI();
  }

  /** {@inheritDoc} */
  public void installUI(final JComponent c) {
    super.installUI(c);
    // updateFlavour is an empty hook here; it also runs on each "name" change.
    updateFlavour(c);
  }

  /** {@inheritDoc} */
  protected int getComponentState(final JComponent c) {
    return super.getComponentState(c);
  }

  /** {@inheritDoc} */
  public void propertyChange(final PropertyChangeEvent pce) {
    super.propertyChange(pce);

    String propName = pce.getPropertyName();
    Object source = pce.getSource();

    if ("name".equals(propName) && (source instanceof JComponent)) {
      updateFlavour((JComponent)source);
    } else if ("type".equals(propName)) {
      JComponent comp = (JComponent)source;
      // Two group-container types map to fixed flavours, and any other String type is copied as
      // the flavour. A null or non-String value leaves the flavour unchanged.
      if ("GroupContainerNoTitle".equals(pce.getNewValue())) {
        comp.putClientProperty("flavour", "GroupBoxContainerNoLabel");
      } else if ("GroupContainerWithTitle".equals(pce.getNewValue())) {
        comp.putClientProperty("flavour", "GroupBoxContainerWithLabel");
      } else if (pce.getNewValue() instanceof String) {
        comp.putClientProperty("flavour", pce.getNewValue());
      }
    } else if ("backgroundimage".equals(propName) && (source instanceof JComponent)) {
      ((JComponent)source).repaint();
    }
  }

  /**
   * Update flavor
   * @param comp The JComponent
   */
  protected void updateFlavour(final JComponent comp) {}

  /** {@inheritDoc} */
  protected SynthContext getContext(final JComponent c, final Region region) {
    // The region argument is not used; the context is built from the component's own state.
    return getContext(c, getComponentState(c));
  }
  
  /** {@inheritDoc} */
 public void update(final Graphics g, final JComponent c) {
    SynthContext context = getContext(c);

    SynthLookAndFeel.update(context, g);
    // The painter fills the full component bounds before the background image and content are
    // drawn on top.
    context.getPainter().paintPanelBackground(context, g, 0, 0, c.getWidth(), c.getHeight());

    // BackgroundImage support
    UIUtils.paintBackgroundImage(g, c);
    
    paint(context, g);
    context.dispose();

        if (c.getClientProperty("GridWidth") != null) {
          // The value must be an Integer; any other type throws ClassCastException here.
          int gridWidth = ((Integer)c.getClientProperty("GridWidth")).intValue();
          super.update(g, c);

          // Draw Grid
          if (gridWidth > 0) {
             Rectangle bounds = c.getBounds();

            g.setColor(Color.darkGray);
            // The two nested rectangles give a frame two pixels thick.
            g.drawRect(0, 0, bounds.width - 1, bounds.height - 1);
            g.drawRect(1, 1, bounds.width - 3, bounds.height - 3);
            // Lines fall on multiples of gridWidth inside the bounds, so a width of 10 on a
            // 35-pixel panel draws x = 10, 20 and 30. A width of zero or less draws no grid.
            for (int x = gridWidth; x < bounds.width; x += gridWidth) {
               g.drawLine(x, 0, x, bounds.height);
            }
            for (int y = gridWidth; y < bounds.height; y += gridWidth) {
               g.drawLine(0, y, bounds.width, y);
            }
          }
          paint(g, c);
        }
      }

  /**
   * Invoked by the default paint handling code in
   * <code>NovaPanelUI</code> to give complex look-and-feel's the
   * opportunity to put a focus indicator
   */
  protected void paint(final SynthContext context, final Graphics g) {
    super.paint(context, g);
    // Focus is not drawn here; the focus paint manager is told about the focused component.
    if (context.getComponent().hasFocus()) {
      paintFocus(g, context.getComponent());
    }
  }

  /** {@inheritDoc} */
  public void paintBorder(final SynthContext context, final Graphics g, final int x, final int y, final int w,
      final int h) {
    super.paintBorder(context, g, x, y, w, h);
    if (context.getComponent().hasFocus()) {
      paintFocus(g, context.getComponent());
    }
  }

  /**
   * Hands the focused component to the current focus paint manager.
   * @param g
   * @param comp the focused component
   */
  protected void paintFocus(final Graphics g, final JComponent comp) {
    NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(comp );
  }
}
