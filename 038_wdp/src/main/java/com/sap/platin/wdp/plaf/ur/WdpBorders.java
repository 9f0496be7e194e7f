package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;

/**
 * The borders of the Web Dynpro elements in the Ur theme. Their colors are the Ur resources of
 * the element kinds, looked up when the border is painted, so a theme change shows at once.
 */
public class WdpBorders {

  /**
   * A border of lines in a resource color on some sides, plus empty padding inside them.
   */
  private static class KeyedLineBorder extends AbstractBorder implements UIResource {

    /**
     * Null means the border paints nothing and only takes up its insets.
     */
    private final String mColorKey;
    /**
     * Null keeps mColorKey for disabled components too.
     */
    private final String mDisabledColorKey;
    /**
     * Line width of each side; the insets add these to mPadding.
     */
    private final Insets mLines;
    private final Insets mPadding;

    /**
     * @param colorKey the resource of the line color, or null for no lines
     * @param disabledColorKey the resource of the line color of a disabled component, or null
     * @param lines the line width of each side
     * @param padding the empty space inside the lines
     */
    KeyedLineBorder(String colorKey, String disabledColorKey, Insets lines, Insets padding) {
      mColorKey = colorKey;
      mDisabledColorKey = disabledColorKey;
      mLines = lines;
      mPadding = padding;
    }

    protected Color getLineColor(Component c) {
      // The disabled key applies only when one is given and the component is disabled.
      String key = (mDisabledColorKey != null && !c.isEnabled()) ? mDisabledColorKey : mColorKey;
      return getColor(c, key);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      // No color key: only the insets count, nothing is painted.
      if (mColorKey == null) {
        return;
      }
      Color color = getLineColor(c);
      // A color the theme does not define leaves the lines unpainted.
      if (color == null) {
        return;
      }
      // The old color is put back so later painting on the same graphics is unaffected.
      Color old = g.getColor();
      g.setColor(color);
      // Top and bottom span the full width, left and right the full height, so corners are filled
      // twice; a side of width 0 fills nothing.
      g.fillRect(x, y, width, mLines.top);
      g.fillRect(x, y + height - mLines.bottom, width, mLines.bottom);
      g.fillRect(x, y, mLines.left, height);
      g.fillRect(x + width - mLines.right, y, mLines.right, height);
      g.setColor(old);
    }

    /**
     * Each side is line plus padding: WdpTextFieldBorder gives top 1, left 3, bottom 1, right 3.
     */
    public Insets getBorderInsets(Component c, Insets insets) {
      insets.top = mLines.top + mPadding.top;
      insets.left = mLines.left + mPadding.left;
      insets.bottom = mLines.bottom + mPadding.bottom;
      insets.right = mLines.right + mPadding.right;
      return insets;
    }
  }

  /** The color of the resource for the component, or null. */
  private static Color getColor(Component c, String key) {
    // Components that are not a JComponent get the plain UIManager value.
    return (c instanceof JComponent) ? ResManager.getColor((JComponent) c, key) : UIManager.getColor(key);
  }

  /**
   * The same width on all four sides.
   */
  private static Insets all(int w) {
    return new Insets(w, w, w, w);
  }

  /**
   * Only the bottom side has a width; the others are 0.
   */
  private static Insets bottom(int w) {
    return new Insets(0, 0, w, 0);
  }

  /** Frame of a road map step. */
  public static class RoadMapStepBorder extends KeyedLineBorder {
    public RoadMapStepBorder() {
      // A disabled step uses the disabled border color.
      super("Ur.RoadMapStep.borderColor", "Ur.RoadMapStep.disabledBorderColor", all(1), all(0));
    }
  }

  /** Padding around the content of a window. */
  public static class WdpContentPaneBorder extends KeyedLineBorder {
    public WdpContentPaneBorder() {
      // No lines, 2 pixels of padding on every side.
      super(null, null, all(0), all(2));
    }
  }

  /** Frame of a dialog window. */
  public static class WdpDialogBorder extends KeyedLineBorder {
    public WdpDialogBorder() {
      super("Ur.Button.borderColor", null, all(1), all(0));
    }
  }

  /** Frame of an input field. */
  public static class WdpTextFieldBorder extends KeyedLineBorder {
    public WdpTextFieldBorder() {
      // Padding only left and right: insets 1, 3, 1, 3 (top, left, bottom, right).
      super("Ur.InputField.borderColor", "Ur.InputField.disabledBorderColor", all(1), new Insets(0, 2, 0, 2));
    }
  }

  /** Frame of a text edit. */
  public static class WdpTextEditBorder extends KeyedLineBorder {
    public WdpTextEditBorder() {
      // One more pixel top and bottom than the input field: insets 2, 3, 2, 3.
      super("Ur.InputField.borderColor", "Ur.InputField.disabledBorderColor", all(1), new Insets(1, 2, 1, 2));
    }
  }

  /** Frame of the drop down box renderer. */
  public static class WdpComboBoxRendererBorder extends KeyedLineBorder {
    public WdpComboBoxRendererBorder() {
      super("Ur.InputField.borderColor", "Ur.InputField.disabledBorderColor", all(1), all(0));
    }
  }

  /** Frame of a scroll pane. */
  public static class WdpJScrollPaneBorder extends KeyedLineBorder {
    public WdpJScrollPaneBorder() {
      // The same line color whether the pane is enabled or not.
      super("Ur.InputField.borderColor", null, all(1), all(0));
    }
  }

  /** Frame of a progress indicator. */
  public static class WdpProgressIndicatorBorder extends KeyedLineBorder {
    public WdpProgressIndicatorBorder() {
      super("ProgressIndicator.borderColor", null, all(1), all(0));
    }
  }

  /** Frame of an element whose input is invalid. */
  public static class WdpInvalidBorder extends KeyedLineBorder {
    public WdpInvalidBorder() {
      super("Ur.InputField.invalidBorderColor", null, all(1), all(0));
    }

    /**
     * Paints the invalid frame around the area.
     *
     * @param c the component
     * @param g the graphics
     * @param x left of the area
     * @param y top of the area
     * @param width width of the area
     * @param height height of the area
     */
    public static void paintInvalidBorder(Component c, Graphics g, int x, int y, int width, int height) {
      Color color = getColor(c, "Ur.InputField.invalidBorderColor");
      // An empty area or a color the theme lacks paints nothing.
      if (color != null && width > 0 && height > 0) {
        Color old = g.getColor();
        g.setColor(color);
        // drawRect covers width + 1 by height + 1 pixels, so the -1 keeps the frame inside the
        // area.
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(old);
      }
    }
  }

  /** Frame of a button: its color follows rollover and enabled state. */
  public static class WdpJButtonBorder extends KeyedLineBorder {
    public WdpJButtonBorder() {
      super("Ur.Button.borderColor", "Ur.Button.disabledBorderColor", all(1), all(0));
    }

    protected Color getLineColor(Component c) {
      // The rollover color applies only to an enabled AbstractButton in rollover; otherwise, or
      // when the theme lacks it, the normal or disabled color is used.
      if (c instanceof AbstractButton && c.isEnabled()) {
        ButtonModel model = ((AbstractButton) c).getModel();
        if (model.isRollover()) {
          Color rollover = getColor(c, "Ur.Button.rolloverBorderColor");
          if (rollover != null) {
            return rollover;
          }
        }
      }
      return super.getLineColor(c);
    }

    public Insets getBorderInsets(Component c, Insets insets) {
      // The line width is the theme's button border width when it has one.
      int w = UIManager.getInt("Ur.Button.borderWidth");
      // A missing or non-positive width gives 1; a width of 2 gives insets of 2 on every side,
      // whatever mLines and mPadding hold.
      w = (w > 0) ? w : 1;
      insets.top = insets.left = insets.bottom = insets.right = w;
      return insets;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      Color color = getLineColor(c);
      if (color != null) {
        // The number of rings follows the insets, so a theme width of 2 draws two nested
        // rectangles.
        Insets i = getBorderInsets(c, new Insets(0, 0, 0, 0));
        Color old = g.getColor();
        g.setColor(color);
        for (int n = 0; n < i.top; n++) {
          // Ring n moves in one pixel per side: on a 20 by 10 button it covers 20 - 2n by 10 - 2n
          // pixels.
          g.drawRect(x + n, y + n, width - 2 * n - 1, height - 2 * n - 1);
        }
        g.setColor(old);
      }
    }
  }

  /** @return the border of a button renderer: the button frame around the margin */
  public static Border getWdpButtonRendererBorder() {
    // The frame lies outside, the button's margin inside it.
    return new BorderUIResource.CompoundBorderUIResource(new WdpJButtonBorder(), new BasicBorders.MarginBorder());
  }

  /** @return the border of a toggle button renderer: the button frame around the margin */
  public static Border getWdpToggleButtonRendererBorder() {
    return new BorderUIResource.CompoundBorderUIResource(new WdpJButtonBorder(), new BasicBorders.MarginBorder());
  }

  /** @return the border of a tool bar button: the button frame around the margin */
  public static Border getWdpToolBarButtonBorder() {
    return new BorderUIResource.CompoundBorderUIResource(new WdpJButtonBorder(), new BasicBorders.MarginBorder());
  }

  /** @return the border of a plain button */
  public static Border getWdpJButtonBorder() {
    return new WdpJButtonBorder();
  }

  /** @return the border of a top level menu of a menu bar */
  public static Border getWdpTopLevelMenuBorder() {
    // No line: 1 pixel top and bottom, 4 left and right.
    return new BorderUIResource.EmptyBorderUIResource(1, 4, 1, 4);
  }

  /** @return the border of a menu and its items */
  public static Border getWdpMenuBorder() {
    return new BorderUIResource.EmptyBorderUIResource(2, 2, 2, 2);
  }

  /** Frame of a popup menu. */
  public static class WdpPopupMenuBorder extends KeyedLineBorder {
    public WdpPopupMenuBorder() {
      // A 1 pixel line plus 1 pixel of padding: insets 2 on every side.
      super("Ur.Button.borderColor", null, all(1), all(1));
    }
  }

  /** Line below a page header. */
  public static class WdpPageHeaderBorder extends KeyedLineBorder {
    public WdpPageHeaderBorder() {
      // Bottom line only: insets 4, 6, 5, 6 (top, left, bottom, right).
      super("Ur.Tray.captionBorderColor", null, bottom(1), new Insets(4, 6, 4, 6));
    }
  }

  /** Line below a page header area. */
  public static class WdpPageHeaderAreaBorder extends KeyedLineBorder {
    public WdpPageHeaderAreaBorder() {
      super("Ur.Tray.captionBorderColor", null, bottom(1), new Insets(2, 6, 2, 6));
    }
  }

  /** Frame of a contextual panel. */
  public static class WdpContextualPanelBorder extends KeyedLineBorder {
    public WdpContextualPanelBorder() {
      super("Ur.Tray.captionBorderColor", null, all(1), all(0));
    }
  }

  /** Line below the header of a contextual panel. */
  public static class WdpContextualPanelHeaderBorder extends KeyedLineBorder {
    public WdpContextualPanelHeaderBorder() {
      super("Ur.Tray.captionBorderColor", null, bottom(1), new Insets(2, 4, 2, 4));
    }
  }

  /** Padding around the controls of a contextual panel. */
  public static class WdpContextualPanelControlBorder extends KeyedLineBorder {
    public WdpContextualPanelControlBorder() {
      super(null, null, all(0), new Insets(2, 4, 2, 4));
    }
  }

  /** Line below an expandable title. */
  public static class WdpExpandableTitleBorder extends KeyedLineBorder {
    public WdpExpandableTitleBorder() {
      super("Ur.Tray.captionBorderColor", null, bottom(1), all(0));
    }
  }

  /** Line below a tool bar. */
  public static class WdpToolBarBorder extends KeyedLineBorder {
    public WdpToolBarBorder() {
      // The line uses the bottom border color, not the caption color: insets 1, 2, 2, 2.
      super("Ur.Tray.bottomBorderColor", null, bottom(1), new Insets(1, 2, 1, 2));
    }
  }

  /** Line below the caption of a tray. */
  public static class WdpTrayCaptionBorder extends KeyedLineBorder {
    public WdpTrayCaptionBorder() {
      super("Ur.Tray.captionBorderColor", null, bottom(1), new Insets(2, 4, 2, 4));
    }
  }

  /** Frame of a tray. */
  public static class WdpTrayBorder extends KeyedLineBorder {
    public WdpTrayBorder() {
      super("Tray.borderColor", null, all(1), all(0));
    }
  }

  /** Padding around the content of a tray. */
  public static class WdpTrayContentBorder extends KeyedLineBorder {
    public WdpTrayContentBorder() {
      super(null, null, all(0), all(4));
    }
  }

  /** A transparent tray has no frame. */
  public static class WdpTrayTransparentBorder extends KeyedLineBorder {
    public WdpTrayTransparentBorder() {
      // No color key and all sizes 0: insets 0 and nothing painted.
      super(null, null, all(0), all(0));
    }
  }

  /** Line below a view switch. */
  public static class WdpViewSwitchBorder extends KeyedLineBorder {
    public WdpViewSwitchBorder() {
      super("Ur.Tray.captionBorderColor", null, bottom(1), all(0));
    }
  }

  /** Frame of the box of a value comparison. */
  public static class WdpValueComparisonBoxBorder extends KeyedLineBorder {
    public WdpValueComparisonBoxBorder() {
      super("Ur.Button.borderColor", null, all(1), all(0));
    }
  }
}
