package com.sap.platin.r3.util;

import com.sap.plaf.common.FontIcon;
import com.sap.plaf.common.FontIconI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasResourceConsumerI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Represents an icon, whose image url can be set asynchronously by the PersonasManager.
 * We also set a string which provides the name of the font icon, if it is available on 
 * the client.
 */

public class GuiIcon extends ImageIcon implements PersonasResourceConsumerI<Image>, FontIconI
{
   
   private enum IconName {
      f_okay, // OK
      f_open, // Page Left
      f_close, // Page Right
      f_save, // Save
      f_back, // Back
      f_endt, // Exit
      f_canc, // Cancel
      f_prnt, // Print
      b_srch, // Find
      b_srcc, // Find In Object
      f_fstp, // First Page
      f_prvp, // Previous Page
      f_nxtp, // Next Page
      f_lstp, // Last Page
      f_mocr, // QuickInfo
      f_help, // Info 
   }
   
   /**
    * Defines a set of GUI toolbar icons to be used for GuiIcon
    * in order to overwrite some font icons of Belize or Blue Crystal 
    */
   private static Map<String, String> toolbarIconMap = new HashMap<String, String>();
   
   static {
      // Keys are the enum constant names; the value is the bitmap name used instead when Blue
      // Crystal or Belize is active.
      toolbarIconMap.put(IconName.f_okay.toString(), "f_okay");
      // Here and for print the replacement name differs from the key, so these icons change under
      // those themes.
      toolbarIconMap.put(IconName.f_open.toString(), "b_pagl");
      toolbarIconMap.put(IconName.f_close.toString(), "b_pagr");
      toolbarIconMap.put(IconName.f_save.toString(), "f_save");
      toolbarIconMap.put(IconName.f_back.toString(), "f_back");
      toolbarIconMap.put(IconName.f_endt.toString(), "f_endt");
      toolbarIconMap.put(IconName.f_canc.toString(), "f_canc");
      toolbarIconMap.put(IconName.f_prnt.toString(), "b_prnt");
      toolbarIconMap.put(IconName.b_srch.toString(), "b_srch");
      toolbarIconMap.put(IconName.b_srcc.toString(), "b_srcc");
      toolbarIconMap.put(IconName.f_fstp.toString(), "f_fstp");
      toolbarIconMap.put(IconName.f_prvp.toString(), "f_prvp");
      toolbarIconMap.put(IconName.f_nxtp.toString(), "f_nxtp");
      toolbarIconMap.put(IconName.f_lstp.toString(), "f_lstp");
      toolbarIconMap.put(IconName.f_mocr.toString(), "f_mocr");
      toolbarIconMap.put(IconName.f_help.toString(), "f_help");
   }
   
    private Icon mIcon  = null;
    private String mIconString = null;
    private String mImageUrl   = null;
    private PersonasManager mPersonasManager = null;
    
    public GuiIcon(PersonasManager persManager, Icon icon, String iconString, String imageUrl)
    {
        mPersonasManager = persManager;
        mIcon            = icon;
        mIconString      = iconString;
        mImageUrl        = imageUrl;
        // An image URL takes precedence over the icon string and the passed icon; the icon passed
        // in is shown until the callback replaces it.
        if (imageUrl != null) {
           if(mPersonasManager != null) {
              mPersonasManager.loadImage(imageUrl, this, null);
           } else {
              // Without a manager the URL is never loaded, and only the icon passed in is shown.
              com.sap.platin.trace.T.raceError("GuiIcon.constructor(): PersonasManager called, but not set!");
           }
        } else if (iconString != null && !iconString.trim().equals("")) {
           Icon fetchedIcon = fetchIcon(iconString);
           // Replaces the passed icon even when the fetch returns null, so the passed icon is
           // ignored whenever a name is given.
           mIcon = fetchedIcon;
        } else {
           if (icon != null) {
              mIcon = icon;
           }
        }
    }

    
    /*
     * Implementation of Icon.
     */
    
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
       if (mIcon != null) {
          mIcon.paintIcon(c, g, x, y);
       }
    }

    @Override
    public int getIconWidth() {
       if (mIcon == null) {
          
          // An icon without content reports zero size, so layouts reserve no space for it.
          return 0;
       }
       
       return mIcon.getIconWidth();
    }

    @Override
    public int getIconHeight() {
       if (mIcon == null) {
          return 0;
       }
       return mIcon.getIconHeight();
    }

    
    /*
     * Implementation of PersonasResourceConsumerI.
     */
    
    @Override
    public Image getImage() {
       Image retVal = null;
       // Only image-backed icons can return an image; a font icon gives null.
       if (mIcon instanceof ImageIcon) {
          retVal = ((ImageIcon)mIcon).getImage();
       }
       return retVal;
    }

    @Override
    public void setPersonasResourceCallback(String url, Image image, Object cookie) {
       // A failed load, signalled by a null image, keeps the icon shown so far.
       if (image != null) {
          mIcon = new ImageIcon(image);
       }
    }

    /*
     * Non public methods from here on.
     */

    
    /**
     * Fetches an icon from the GuiBitmapMgr.
     *
     * @param   name   Identifies the icon to retrieve
     * @return  the Icon .
     */
    private Icon fetchIcon(String name)
    {
       final String lfName = UIManager.getLookAndFeel().getName();
       
       // the following part is a special handling for Belize or Blue Crystal 
       if (GuiBitmapMgr.getIconMap() != null && 
           ("Blue Crystal".equals(lfName) || "Belize".equals(lfName)) ) {
          // The name is mapped only under these two themes and only once the icon map is
          // available; names with no entry pass through unchanged.
          name = (toolbarIconMap.get(name) == null) ? name : toolbarIconMap.get(name);
       }
       
       return GuiBitmapMgr.getIcon(name);
    }
    
    /**
     * If the wrapped Icon is a FontIcon call updateFontIconData on it with the
     * same arguments.
     * @param comp The JComponent the GuiIcon is contained in.
     */
    public void updateFontIconData(JComponent comp) {
       if (mIcon instanceof FontIcon) {
          FontIcon fontIcon = (FontIcon)mIcon;
          fontIcon.updateFontIconData(comp);
       }
    }

    /**
     * If the wrapped Icon is a FontIcon call updateFontIconData on it with the
     * same arguments.
     * @param comp The JComponent the GuiIcon is contained in.
     * @param prefDim The preferred dimension of the JComponent the GuiIcon is contained in.
     */
    @Override
    public void updateFontIconData(JComponent comp, Dimension prefDim) 
    {
       if (mIcon instanceof FontIcon) {
          FontIcon fontIcon = (FontIcon)mIcon;
          fontIcon.updateFontIconData(comp, prefDim);
       }
    }

    /**
     * This is an overload, not an override of Object.equals; it compares the original inputs, not
     * the icon now shown, and matches nulls with each other.
     */
    public boolean equals(String iconString, String imageUrl) {
       return Objects.equals(mIconString, iconString) &&
             Objects.equals(mImageUrl, imageUrl);
    }

 }
