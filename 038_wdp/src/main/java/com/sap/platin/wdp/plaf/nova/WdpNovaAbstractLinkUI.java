/*
 * Chooses link text colors from UIManager keys according to rollover state and link type, and
 * changes the isLink result under the "High Contrast" look and feel. Subclasses supply the link
 * type through getType.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.platin.wdp.api.Standard.LinkType;
import com.sap.platin.wdp.control.Standard.LinkViewI;
import com.sap.platin.wdp.plaf.ur.WdpAbstractLinkUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Common class for different link implementations.
 */
public abstract class WdpNovaAbstractLinkUI extends WdpAbstractLinkUI
{
  /**
   * {@inheritDoc}
   */
  protected Color getTextColor(JComponent c)
  {
      Color foreground = null;
      
      // Check optional property paintRollover 
      Boolean rp = (Boolean) c.getClientProperty("paintRollover");
      
      // Is rollover needed to change the foreground
      boolean rollover = ((AbstractButton) c).getModel().isRollover() || (rp!=null && rp==true);
      if (c.isEnabled()) {
          
          LinkType type = getType(c);
          
          // Rollover counts when the model reports it or the "paintRollover" client property is
          // true, but it changes the color only when rollover is enabled on the button.
          if (rollover && ((AbstractButton) c).isRolloverEnabled()) {
              foreground = UIManager.getColor("Link.rolloverForeground");
          }
          else {
              
              // Types 0 to 3 map to the navigation, function, reporting and result colors; any
              // other value leaves foreground null, and null is returned.
              switch (type.intValue()) {
                  case 0:
                      foreground = UIManager.getColor("Link.navigationForeground");
                      break;
                      
                  case 1:
                      foreground = UIManager.getColor("Link.functionForeground");
                      break;
                      
                  case 2:
                      foreground = UIManager.getColor("Link.reportingForeground");
                      break;
                      
                  case 3:
                      foreground = UIManager.getColor("Link.resultForeground");
                      break;
              }
          }
      }
      else {
          // Disabled links use one color whatever their type or rollover state.
          foreground = UIManager.getColor("Link.disabledForeground");
      }
      
      return foreground;
  }

  
  protected abstract LinkType getType(JComponent c);
  
  protected boolean isLink(JComponent c)
  {

    LinkViewI downloadview = (LinkViewI)c;
    LinkType type = downloadview.getType();
    
    // handle special characteristic for high contrast
    if("High Contrast".equals(UIManager.get("lookAndFeel"))) {
      // no rollover effect in special cases
      if(type != null && ((AbstractButton)c).getModel().isRollover()) {
        // Under "High Contrast", the method returns false only for a rolled-over link of type 0 or
        // 1; every other case, including a null type, returns true.
        if(type.intValue() == 1 || type.intValue() == 0) {
          return false;
        }
      }
      // otherwise always underlined
      return true;
    }
    
    // Other looks and feels defer to the superclass rule.
    return super.isLink(c);
  }
  
  /**
   * {@inheritDoc}
   */
  protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
  {
    // no focus painting
  }

}
