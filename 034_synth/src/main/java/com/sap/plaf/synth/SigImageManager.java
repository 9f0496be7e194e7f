/*
 * Loads theme images by resource path and caches them in a shared map keyed by the path plus
 * system and client strings. On a cache miss, getImage first tries a Personas or custom theme
 * directory when that trace flag is on and the path is configured, then falls back to the class
 * loader. It waits for the load with MediaTracker, converts the result to a buffered image and
 * hue-shifts it through getHueImage. The static fields carry values from one call to the next.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.trace.T;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class SigImageManager {

  protected static String mHashkey;

  static String system;

  static String client;

  static Image image = null;

  static int hueValue;

  public static Image getImage(SynthContext context, boolean locked, boolean useMask, String mFullPath) {
    // If a Personas background is set, the Personas variant of the image is used
    boolean isPersonasModified = false;
    if (context != null && NovaUtilities.isPersonasBackgroundSet(context)) {
      isPersonasModified = true;
    }

    // Locked images and the system toolbar image get empty system and client strings, so one cache
    // entry serves every system. When context is null and the image is not locked, the values from
    // the previous call are kept.
    if (locked || mFullPath.endsWith("sapsystoolbar.png")) {
      system = "";
      client = "";
    } else {
      if (context != null) {
        system = SigHueShiftUtil.getSystem(context.getComponent());
        client = SigHueShiftUtil.getClient(context.getComponent());
      }
    }

    // Use the Personas version of the front image if the Personas background is set.
    if ("Signature Design".equals(UIManager.getLookAndFeel().getName())
            || "Blue Crystal".equals(UIManager.getLookAndFeel().getName())) {
      // Only paths containing "sapfront." are swapped, and the last four characters are dropped as
      // the extension, e.g. "img/sapfront.png" becomes "img/sapfront_personas.png".
      mFullPath = (isPersonasModified && mFullPath.contains("sapfront.")) ?
                  mFullPath.substring(0, mFullPath.length() - 4) + "_personas.png" : mFullPath;
    }

    // The key joins path, system and client, so each hue-shifted variant is cached separately.
    mHashkey = mFullPath + system + client;
    if (SigHueShiftUtil.getImageMap().get(mHashkey) == null) {
      MediaTracker tracker = new MediaTracker(new JButton());
      Image modifiedImage = null;
      File path = null;
      if (T.race("PersonasTHEME") && UIManager.get("PersonasThemePath") != null) {
        path = (File)UIManager.get("PersonasThemePath");
      } else if (T.race("CUSTOMTHEME") && UIManager.get("customThemePath") != null) {
        path = (File)UIManager.get("customThemePath");
      }
      // If the theme file cannot be read, modifiedImage stays null and the classpath resource is
      // loaded instead.
      if (path != null) {
        String newPath = path + File.separator + mFullPath;
        try {
          // For Personas or custom themes check existence of this image in the theme path
          modifiedImage = ImageIO.read(new File(newPath));
          image = modifiedImage;
        } catch (IOException e) {
          System.out.println("SigImageManager.getImage(): No image in path:" + newPath);
        }
      }

      try {
        if (modifiedImage == null) {
          ClassLoader loader = SigImageManager.class.getClassLoader();
          URL url = loader.getResource(mFullPath);
          image = Toolkit.getDefaultToolkit().getImage(url);
        }
      } catch (Exception e) {
        System.err.println("ERROR: SigImageManager.getImage(): no image found :" + mFullPath);
      }
      // Toolkit.getImage loads asynchronously, so the call blocks here until the pixels are
      // available for the buffered-image conversion.
      tracker.addImage(image, 0);
      try {
        tracker.waitForID(0);
      } catch (Exception e) {
        System.err.println("ERROR: ImageDrawer.paint could not load image:" + mFullPath);
        e.printStackTrace();
      }
      image = UIUtils.imageToBufferedImage(image);
      // Hue shifting is skipped in the same cases that received blank system and client strings
      // above.
      if (context != null && !locked && !mFullPath.endsWith("sapsystoolbar.png")) {
        image = getHueImage(context.getComponent(), image, useMask);
      }

      SigHueShiftUtil.getImageMap().put(mHashkey, image);
    }
    return SigHueShiftUtil.getImageMap().get(mHashkey);
  }

  public static Image getImage(SynthContext context, boolean locked, String mFullPath) {
    return getImage(context, locked, false, mFullPath);
  }

  public static Image getHueImage(JComponent comp, Image image, boolean useMask) {
    Image retVal = image;
    // The image is returned unchanged unless one of the two named designs is active and the
    // component has a theme name.
    if ("Signature Design".equals(UIManager.get("lookAndFeel"))
            || "Blue Crystal".equals(UIManager.get("lookAndFeel"))) {
      String themeName = SigHueShiftUtil.getThemeName(comp);
      if (themeName != null) {
        hueValue = SigHueShiftUtil.getThemeValue(themeName);
        retVal = SigHueShiftUtil.calculateHueImage(image, hueValue, useMask);
      }
    }
    return retVal;
  }

}
