/*
 * Paints a button choice as a normal Nova button plus a narrow indicator strip. The "flavour"
 * client property picks the kind of strip: "choice" gives the choice indicator, any other value
 * gives the action indicator. updateStyle caches one style per indicator region, and getContext
 * later reads those cached styles, so styles must be updated before painting. paint draws the
 * button, builds a context for the indicator region, computes the strip bounds from the
 * component's size and orientation, and passes them to the region painter.
 */
package com.sap.platin.base.plaf.nova;

import com.sap.plaf.synth.NovaButtonUI;
import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.plaf.synth.Region;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.SynthStyle;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

/**
 * Nova look and feel's User Interface delegate for the <code>JButtonChoice</code> component.
 *
 */
public class BaseNovaButtonChoiceUI extends NovaButtonUI {
  
  /**
   * Both styles are refreshed by updateStyle and read by getContext whenever an indicator context
   * is built.
   */
  private SynthStyle choiceStyle;
  private SynthStyle actionStyle;
  
  /**
   * Creates instance of the class.
   * @param c The component that will use this UI delegate.
   * @return     UI delegate object.
   */
  public static ComponentUI createUI(JComponent c) {
    return new BaseNovaButtonChoiceUI();
  }
  
  /**
   * Configure the UI for the specified JButtonChoice
   * @param c the JComponent - really a JButtonChoice
   */
  public void installUI(JComponent c) {
    // Button content sits at the bottom, leaving the strip area above or beside it free.
    super.installUI(c);
    ((AbstractButton)c).setVerticalAlignment(SwingConstants.BOTTOM);
  }
  
  /**
   * Configure the style for Synthesized painting.
   */
  protected void updateStyle(AbstractButton b) {
    super.updateStyle(b);
    // Each indicator context takes its style from the flavour-selected cached field, then that
    // style is re-resolved through SynthLookAndFeel and stored.
    SynthContext context = getContext (b,  BaseNovaRegion.BUTTONCHOICE_CHOICEINDICATOR, 1);
    choiceStyle = SynthLookAndFeel.updateStyle(context, this);
    context = getContext(b, BaseNovaRegion.BUTTONCHOICE_ACTIONINDICATOR, 1);
    actionStyle = SynthLookAndFeel.updateStyle(context, this);
    context.dispose();
  }
  
  private SynthContext getContext(JComponent c, Region region) {
    return this.getContext (c, region, getComponentState(c));
  }
  
  /**
   * The style comes from the flavour, not from the region argument, so the region only labels the
   * context.
   */
  private SynthContext getContext(JComponent c, Region region, int state) {
    if ("choice".equals(c.getClientProperty("flavour"))) {
      return SynthContext.getContext(c, region, this.choiceStyle, state);
    } else {
      return SynthContext.getContext(c, region, this.actionStyle, state);
    }
  }
  
  
  /**
   * Paint the status indicator region.
   */
  protected void paint(SynthContext context, Graphics g) {
    super.paint(context,g);
    JComponent comp = context.getComponent();
    // The indicator is painted after the button body, so it lies on top of it.
    if ("choice".equals(comp.getClientProperty("flavour"))) {
      SynthContext subcontext = getContext(comp, BaseNovaRegion.BUTTONCHOICE_CHOICEINDICATOR);
      paintChoiceIndicator(subcontext, g, getIndicatorBounds(comp));
    } else {  // action
      SynthContext subcontext = getContext(comp, BaseNovaRegion.BUTTONCHOICE_ACTIONINDICATOR);
      paintActionIndicator(subcontext, g, getIndicatorBounds(comp));
    }
    NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(comp);
  }
  
  private void paintChoiceIndicator(SynthContext ss,  Graphics g, Rectangle indicatorBounds) {
    ss.getPainter().paintChoiceIndicatorBackground(
      ss,
      g,
      indicatorBounds.x,
      indicatorBounds.y,
      indicatorBounds.width,
      indicatorBounds.height);
  }

  private void paintActionIndicator(SynthContext ss,  Graphics g, Rectangle indicatorBounds) {
    ss.getPainter().paintActionIndicatorBackground(
      ss,
      g,
      indicatorBounds.x,
      indicatorBounds.y,
      indicatorBounds.width,
      indicatorBounds.height);
  }

  /**
   * Example: a 100x30 left-to-right component gives a choice strip of x=1, y=3, width 2, height
   * 30-3-3=24, and an action strip of x=96, y=2, width 4, height 26. In right-to-left layout only
   * the action strip moves, to x=0.
   */
  private Rectangle getIndicatorBounds(JComponent comp) {
    Rectangle retVal = new Rectangle();
    if (comp.getComponentOrientation().isLeftToRight()) {
      if ("choice".equals(comp.getClientProperty("flavour"))) {
        retVal.x = 1;
        retVal.y = 3;
        retVal.width = 2;
        retVal.height= comp.getHeight() - 3 - retVal.y;
      } else {
        retVal.x = comp.getWidth() - 4;
        retVal.y = 2;
        retVal.width = 4;
        retVal.height= comp.getHeight() - 2 - retVal.y;
      }
    } else {
      if ("choice".equals(comp.getClientProperty("flavour"))) {
        retVal.x = 1;
        retVal.y = 3;
        retVal.width = 2;
        retVal.height = comp.getHeight() - 3 - retVal.y;
      } else {
        retVal.x = 0;
        retVal.y = 2;
        retVal.width = 4;
        retVal.height = comp.getHeight() - 2 - retVal.y;
      }
    }
    
    return retVal;
  }
  
}
