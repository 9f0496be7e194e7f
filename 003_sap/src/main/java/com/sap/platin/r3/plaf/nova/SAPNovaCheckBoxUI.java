/*
 * Check box delegate on top of the toggle button delegate. It installs a font key and adds state
 * bits for SAPCheckBox renderers. It replaces update so that drawing runs in a fixed order: a row
 * background fill for check boxes in a list, the painter's check box background, the content, and
 * then focus through the shared focus manager.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.plaf.synth.NovaFontUpdater;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.TradeshowPlusLookAndFeel;
import com.sap.platin.r3.control.sapawt.SAPCheckBox;
import com.sap.platin.r3.control.sapawt.SAPToggleButtonModel;
import com.sap.platin.r3.util.GuiColor;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * UI-Delegate for nova check box.
 *
 */
public class SAPNovaCheckBoxUI extends SAPNovaToggleButtonUI {

  /**
   * Built from the look-and-feel prefix when the class loads. The same key is used at install and
   * on every property change, so font updates use the same key that was installed.
   */
  public static final String FONTNAME = TradeshowPlusLookAndFeel.getFontPrefix() + "CheckBox.font";

  public static ComponentUI createUI(JComponent c) {
    return new SAPNovaCheckBoxUI();
  }

  protected void installDefaults(AbstractButton b) {
    super.installDefaults(b);
    // Turned on here so that paint reaches its focus branch.
    b.setFocusPainted(true);
    NovaFontUpdater.updateFont(b, FONTNAME);
  }

  protected void uninstallDefaults(AbstractButton b) {
    super.uninstallDefaults(b);
  }

  public void propertyChange(PropertyChangeEvent e) {
    super.propertyChange(e);
    NovaFontUpdater.propertyChange(e, FONTNAME);
  }

  protected String getPropertyPrefix() {
    return "CheckBox.";
  }

  /**
   * Adds 8 for an unchangeable renderer with a toggle model and sets the sign bit as a
   * renderer-selected flag. A base state s with both conditions becomes s | 8 | 0x80000000, a
   * negative int.
   */
  protected int getComponentState(JComponent c) {
    int retVal = super.getComponentState(c);
    if (c instanceof SAPCheckBox) {
      SAPCheckBox renderer = (SAPCheckBox) c;
      ButtonModel bm = renderer.getModel();
      if (bm instanceof com.sap.platin.r3.control.sapawt.SAPToggleButtonModel) {
        if (!renderer.isChangeable()) {
          // disabled state
          retVal |= 8;
        }

      }
      if (renderer.isRendererSelected()) {
        // renderer selected state flag
        retVal |= 0x80000000;
      }
    }
    return retVal;
  }

  protected Icon getIcon(AbstractButton b) {
    Icon icon = super.getIcon(b);
    // Any unchangeable SAPCheckBox gets the disabled icon, whatever its model.
    if (b instanceof SAPCheckBox) {
      SAPCheckBox renderer = (SAPCheckBox) b;
      if (!renderer.isChangeable()) {
        icon = getSynthDisabledIcon(b, icon);
      }

    }
    return icon;
  }

  /**
   * Each later step draws over the earlier one. The context is disposed only after all painting is
   * done.
   */
  public void update(Graphics g, JComponent c) {
    SynthContext context = getContext(c);
    updateBackground(context, g);
    paintBackground(context, g, c);

    paint(context, g);

    context.dispose();
  }

  /**
   * The cast requires the component to be a SAPCheckBox. A context value of 1 means the check box
   * sits in a list, per the code's comment. Background value 6 uses the hue-shifted user area
   * color; any other value is turned into a UIManager key by GuiColor.
   */
  private void updateBackground(SynthContext context, Graphics g) {
    SynthLookAndFeel.update(context, g);
    SAPCheckBox comp = (SAPCheckBox) context.getComponent();
    // check box used inside a list
    if (comp.isOpaque() && comp.getContext() == 1) {
      // user area background color
      if (comp.getListColorBackground() == 6) {
        g.setColor(SystemHueShift.getColor(comp, "userAreaBackground"));
      } else {
        g.setColor(UIManager.getColor(GuiColor.getColorString(comp.getListColorBackground())));
      }
      g.fillRect(0, 0, comp.getWidth(), comp.getHeight());
    }
  }

  public void paintBackground(SynthContext context, Graphics g, JComponent c) {
    context.getPainter().paintCheckBoxBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
  }

  public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
    context.getPainter().paintCheckBoxBorder(context, g, x, y, w, h);
  }

  // Return true if this renderer is read-only.
  protected boolean isReadOnly(JComponent c) {
    // Calling equals on the literal makes a missing flavour property give false instead of
    // throwing.
    if ("readonly".equals(c.getClientProperty("flavour"))) {
      return true;
    }

    return false;
  }

  public void paint(SynthContext context, Graphics g) {
    super.paint(context, g);
    // Focus is handed to the manager only when focus painting is on and the component actually has
    // focus.
    if (((AbstractButton)context.getComponent()).isFocusPainted()) {
      if (context.getComponent().hasFocus()) {
        paintFocus(g, context.getComponent());
      }
    }
  }

  protected void paintFocus(Graphics g, JComponent comp) {
    NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(comp);
  }

  public void setFocusAnimated(boolean animate, JComponent comp) {
    AbstractButton b = (AbstractButton)comp;
    // The focus animation is carried by the model's rollover flag, so it shares the rollover look.
    b.getModel().setRollover(animate);
  }

  public Rectangle getFocusRect(JComponent co) {
    // Focus bounds are in screen coordinates, not component coordinates.
    return LookAndFeelUtil.getScreenBounds(co);
  }
}
