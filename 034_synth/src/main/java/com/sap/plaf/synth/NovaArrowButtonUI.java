/*
 * UI delegate for NovaArrowButton: it paints through the Synth arrow button UI, then reports a
 * focused button to the current NovaFocusPaintManager. Its icons come from UIManager keys, chosen
 * by the arrow's direction, the component orientation, and whether the button is enabled and
 * pressed.
 */
package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The UI delegate for the <code>NovaArrowButton</code>.
 */
public class NovaArrowButtonUI extends SynthArrowButton.SynthArrowButtonUI {

  /**
   * Each call returns a new delegate; no instance is shared between buttons.
   */
  public static ComponentUI createUI(JComponent c) {
    return new NovaArrowButtonUI();
  }

  /**
   * Paint the arrow button.
   */
  @Override
  protected void paint(SynthContext context, Graphics g) {
    super.paint(context, g);
    // The focus check runs after the superclass has painted, and only for a component that has
    // focus.
    if (context.getComponent().hasFocus()) {
      NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(context.getComponent());
    }
  }

  // the previous/next icons are swapped for right-to-left orientation
  @Override
  protected  Icon getSynthIcon(AbstractButton b, int synthConstant) {
    // Only LEFT/WEST and EAST/RIGHT map to icons; NORTH, SOUTH and any other direction get null.
    // The cast requires the button to be a SynthArrowButton.
    int direction = ((SynthArrowButton)b).getDirection();
    if( b.getComponentOrientation().isLeftToRight()){
      switch(direction) {
        case SwingConstants.LEFT:
        case SwingConstants.WEST:
          return getPrevIcon(b);
        case SwingConstants.EAST:
        case SwingConstants.RIGHT:
          return getNextIcon(b);
        default:
          return null;
      }
    }
    else {
      switch (direction) {
        case SwingConstants.LEFT:
        case SwingConstants.WEST:
          return getNextIcon(b);
        case SwingConstants.EAST:
        case SwingConstants.RIGHT:
          return getPrevIcon(b);
        default:
         return null;
      }
    }
    
  }
  
  /**
   * A disabled button always gets the Ds icon, pressed or not; an enabled one gets the Prs icon
   * while pressed and the plain icon otherwise.
   */
  private Icon getPrevIcon(AbstractButton b) {
    Icon retVal = null;
    if (b.isEnabled()){
      if (b.getModel().isPressed()) {
        // we have to feed pushed icon here
        retVal = UIManager.getIcon("ArrowButton.LeftScrlPrs");
      } else {
        retVal = UIManager.getIcon("ArrowButton.LeftScrl");
      }
    } else {
      retVal = UIManager.getIcon("ArrowButton.LeftScrlDs");
    }
    return retVal;
  }
  /**
   * Makes the same choice as getPrevIcon, using the right-scroll keys.
   */
  private  Icon getNextIcon(AbstractButton b) {
    Icon retVal = null;
    if (b.isEnabled()){
      if (b.getModel().isPressed()) {
        retVal = UIManager.getIcon("ArrowButton.RightScrlPrs");
      } else {
        retVal = UIManager.getIcon("ArrowButton.RightScrl");
      }
    } else {
      retVal = UIManager.getIcon("ArrowButton.RightScrlDs");
    }
    return retVal;
  }
  
}
