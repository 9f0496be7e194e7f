package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.signature.SigHueShiftUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComponentUI;

/**
 * UI for tooltip for our L&F
 * 
 */
public class NovaToolTipUI extends SynthToolTipUI {

  /**
   * Create our UI for a tool tip
   * 
   * @param c
   *          Component it's going to render
   * 
   * @return NovaToolTipUI
   */
  public static ComponentUI createUI(JComponent c) {
    return new NovaToolTipUI();
  }

  /** Font name which is used for this component */
  public static final String FONTNAME = "ToolTip.font";

  /**
   * {@inheritDoc}
   */
  @Override
  protected void installDefaults(JComponent c) {
    super.installDefaults(c);
    // The border colour is hue-shifted for this component. The insets are 1 top and bottom and 3
    // left and right.
    c.setBorder(new ToolTipBorder(SigHueShiftUtil.getHueColor(UIManager.getColor("Tooltip.borderColor"),c)));
    NovaFontUpdater.updateFont(c, getFontName());
  }
  
  /**
   * returns the font name
   * @return fontname
   */
  protected String getFontName() {
    return FONTNAME;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void paint(SynthContext context, Graphics g) {
    UIUtils.updateRenderingHints(g);
    super.paint(context, g);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void propertyChange(PropertyChangeEvent e) {
    super.propertyChange(e);
    
    NovaFontUpdater.propertyChange(e, getFontName());
    
    // This only acts when a tooltip gets a new ancestor, that is, when it is shown.
    if ("ancestor".equals(e.getPropertyName()) && e.getSource() instanceof JToolTip && e.getNewValue() != null) {
      Container popPanel = null;  
      JToolTip toolTip = (JToolTip) e.getSource();
      
      Window win = SwingUtilities.getWindowAncestor((Component) e.getSource());
          // Only heavyWeight tooltips in a JFrame are moved, and only while the glass pane is
          // visible, so the tooltip shows above that pane.
          if (win instanceof JFrame && Boolean.TRUE.equals(toolTip.getComponent().getClientProperty("heavyWeight"))) {  
            JFrame frame = (JFrame) win;
            Container glassPane = (Container) frame.getGlassPane();  
            
            popPanel = toolTip.getParent(); 
             
            if (glassPane.isVisible()) {
                // This walks three parents up from the new ancestor to reach the popup container,
                // if there is one; the tooltip's own parent is kept otherwise.
                Container reference = ((Container) e.getNewValue()).getParent().getParent().getParent();
                // Use popup reference only for tooltip positioning
                if (reference.getClass().getName().contains("Popup") == true) {
                  popPanel = reference;
                }  
                // The check keeps the panel from being added to the glass pane twice.
                if (!popPanel.getParent().equals(glassPane)) {
                  glassPane.add(popPanel , JLayeredPane.POPUP_LAYER, 0);
                }
                
            }  
          }     
    }
  };

  /**
   * Adapted border for our tool tips
   * 
   */
  private class ToolTipBorder extends LineBorder {
    /**
     * Creates new border
     * 
     * @param color
     *            Color to use as border value
     */
    public ToolTipBorder(Color color) {
      super(color);
    }

    /**
     * {@inheritDoc}
     */
    public Insets getBorderInsets(Component c) {
      return new Insets(1, 3, 1, 3);
    }

    /**
     * {@inheritDoc}
     */
    public Insets getBorderInsets(Component c, Insets insets) {
      // This sets the same values as the one-argument version, filling the passed object instead
      // of allocating a new one.
      insets.left = 3;
      insets.top = 1;
      insets.right = 3;
      insets.bottom = 1;
      return insets;
    }
  } // class ToolTipBorder
}
