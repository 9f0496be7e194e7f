/*
 * Draws the underlines beneath breadcrumb links and does nothing for a disabled breadcrumb. In
 * multiple-link mode each visible step gets its own line, as wide as its link, in the hover colour
 * while the mouse is in that step. Otherwise a single line starts at the first visible step's link
 * and runs to the right edge of the last visible step.
 */
package com.sap.platin.wdp.plaf.common;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.wdp.awt.WdpBreadCrumbRenderer;
import com.sap.platin.wdp.awt.WdpBreadCrumbStepRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.UIManager;

/**
 * Helper for painting the link underline of a breadcrumb.
 */
public class WdpBreadCrumbUIImpl {

  public static void paintLinkLine(Graphics g, WdpBreadCrumbRenderer breadCrumb,
                                   Color foregroundColor, Color hoverForegroundColor,
                                   Color disabledForegroundColor) {
    
    // Do not draw line if the breadcrumb is disabled
    WdpBreadCrumbRenderer breadCrumbRenderer = breadCrumb;
    if (!breadCrumbRenderer.isEnabled()) return;

    int i=0, num = 0;
    int firstVisible = breadCrumbRenderer.getFirstVisibleStep();
    int last = breadCrumbRenderer.getLastVisibleStep();
    
    // The loop bound is exclusive: with multiple links the loop stops before index last, and
    // otherwise it covers at most the first visible step.
    if (breadCrumbRenderer.isMultipleLink())
      num =  last;
    else
      num = Math.min(firstVisible + 1, breadCrumbRenderer.getComponentCount());
        
    WdpBreadCrumbStepRenderer step;
    Rectangle b, bl;
    for(i = firstVisible; i < num; i++) {
      step=(WdpBreadCrumbStepRenderer) breadCrumbRenderer.getComponent(i);
      if (step.isVisible()) {
        bl = step.getBreadCrumbLink().getBounds();
        b = step.getBounds();
        
        // Link bounds are relative to the step, so the step and link offsets are added, and the
        // line sits two pixels above the link's bottom; for example, b.y 10, bl.y 3 and bl.height
        // 15 give y 26.
        final int y = b.y + bl.y + bl.height - 2;
        final int x = b.x + bl.x;
        
        int width = 0;
        if (breadCrumbRenderer.isMultipleLink()) {
          width = bl.width;
          if (i == breadCrumbRenderer.getMouseInsideStep())
            g.setColor(hoverForegroundColor);
          else
            g.setColor(foregroundColor);
            
        } else {
          // Check if the mouse is on top of the breadcrumb
          if (breadCrumbRenderer.isMouseInside())
            g.setColor(hoverForegroundColor);
          else
            g.setColor(foregroundColor);
            
            // When there is no last visible step (a negative index), width stays 0.
            if (last >= 0) {
                step =(WdpBreadCrumbStepRenderer) breadCrumbRenderer.getComponent(last);
                b = step.getBounds();
                width =  b.x + b.width - x;
            }
        } 
          // In a high-contrast theme the colour chosen above is replaced: black while the step is
          // rolled over, and the foreground colour otherwise.
          if (ThemeType.isHighContrast(UIManager.get("lookAndFeel"))) {
	          step = (WdpBreadCrumbStepRenderer) breadCrumbRenderer.getComponent(i);
	          if(step.isRollOver() == false ){
	             g.setColor(foregroundColor);
	          }
	          else{
	             g.setColor(Color.black);
	          }	    
	          g.drawLine(x, y, x+ width, y);
	       }else{
              g.drawLine(x, y, x+ width, y);
           } 
         }            
    }//endfor
  }
}
