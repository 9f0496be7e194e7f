package com.sap.components.util;

import com.sap.guiservices.GuiServiceI;
import com.sap.platin.base.util.GuiBitmapMgr;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 *<p>
 *IconUtil contains a set of static functions to look up icons and images.
 *</p>
 */


public class IconUtil
{
  // strip quickInfo from identifier for development
  static public String stripQuickInfo(String name)
  {
    String returnValue = name;

    if(name.charAt(0)=='@')
    {
      if(name.charAt(3)=='@' || name.charAt(3)=='\\')
      {
        returnValue = name.substring(0,3);
        returnValue += "@";
      }
    }
    
    return returnValue;
  }

  /**
   *  Look up an icon by name: first in GuiBitmapMgr, then in the look and feel
   *  defaults (with and without the surrounding @), then as an R/3 image.
   */

  static public Icon getIcon(String iconName)
  {
    Icon icon = null;
    String cutName = iconName;

    // Null or one-character names skip every lookup and give null.
    if(iconName != null && iconName.length() >= 2)
    {
      cutName = stripQuickInfo(cutName);
      cutName = cutName.toLowerCase();

      // GuiBitmapMgr will cut off the @ at name end
      icon = GuiBitmapMgr.getIcon(cutName);
      if(icon != null)
        return icon;

    // try standard java
      icon = UIManager.getIcon(cutName);
      if( icon != null)
        return icon;

      // try to cut off starting and ending @
      
      if(cutName.substring(0,1).equals("@"))
      {
        cutName=cutName.substring(1,cutName.length()-1);
        icon = UIManager.getIcon(cutName);
       if(icon != null)
        return icon;
      }

      // now check for R/3 icons

      try
      {
        // Uses the original, unstripped name in upper case; any exception from the R/3 lookup
        // gives null instead of throwing.
        icon = new ImageIcon( SAPUtil.getSAPR3Image(iconName.toUpperCase()));
      }
      catch(Exception ex)
      {
        return null;
      }
    }

    return icon;
  }

  /**
   * Return the icon for this name from the GuiServiceI.
   * Without a service, the name is looked up by getIcon(String).
   */
  public static Icon getIcon(GuiServiceI aService, String aName)
  {
      if (aService != null)
          return aService.getIcon(aName);
      else  
          return getIcon(aName);
  }
  
  // make an image from an icon
  static public Image getImageFromIcon(String imageString)
  {
      return getImageFromIcon(null, imageString);
  }
  
  /**
   * Make an image from an icon. Icons that are not ImageIcons are painted
   * into a translucent buffered image.
   */
  static public Image getImageFromIcon(GuiServiceI aService, String imageString)
  {
    Image image = null;
    Icon icon = getIcon(aService, imageString);
    if (icon == null)
      return null;

    if(icon instanceof ImageIcon)
      return ((ImageIcon)icon).getImage();

    // A zero width or height makes createCompatibleImage throw IllegalArgumentException.
    int w = icon.getIconWidth();
    int h = icon.getIconHeight();

    // create buffered image
      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice gd = ge.getDefaultScreenDevice();
      GraphicsConfiguration gc = gd.getDefaultConfiguration();
      BufferedImage buffImage = gc.createCompatibleImage(w,h,BufferedImage.TRANSLUCENT);
      Graphics2D g = buffImage.createGraphics();
      // Passing a null component relies on the icon not needing one to paint.
      icon.paintIcon(null,g,0,0);
      g.dispose();
      image = buffImage;

     return image;
  }

} // end of class

// end of file
