package com.sap.components.controls.tree;

import com.sap.components.util.IconUtil;
import com.sap.guiservices.GuiServiceI;

import javax.swing.Icon;

/**
 *  This class creates icons and splits image strings into image, quick info and text
 */

public class ImageFactory {

  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ImageFactory.java#1 $";

  /** image name column index */
  protected static final int kImageName = 0;
  /** quick info text column index */
  protected static final int kQuickInfoText = 1;
  /** text column index */
  protected static final int kText = 2;

  /** image delimiter */
  private static final String kDelimiter = "@";
  /** backslash delilimiter */
  private static final String kBSDelilimiter = "\\";
  /** regex backslash delimiter */
  private static final String kREGEXBSDelilimiter = "\\\\";
  /** quick info header */
  private static final String kQI = "Q";
  /** bad quick info header */
  private static final String kBadQI = "/Q";


  /**
   * Gets the Icon for Icon Key<br>
   * Returns <code>null</code> for icon key <code>null</code> and icons with
   * wrong key.
   *
   * @param key
   *            the Icon key (= name) or <code>null</code>
   * @return the Icon or <code>null</code> for key null or empty and icon with
   *         wrong key
   */
  public static Icon getIcon(String key, GuiServiceI guiService) {
    // Null and empty keys give null without asking the icon utility.
    if (key == null)
      return null;
    if ("".equals(key))
      return null;

    // Any failure while loading an icon is turned into null, so callers must allow a missing icon.
    try {
      return IconUtil.getIcon(guiService, key);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Returns image, tooltip and text in a String array of the following format:<br>
   * @param t_image_str image string from Node/Item, null if none
   * @return String[] (length=3)
   * [ kImageName (= image key), kQuickInfoText (= string for image quick info), kText (= String for text) ]
   */
  public static String[] getIconImageData(String t_image_str) {
    String image = null;
    String quickInfo = null;
    String text = null;
    // Only strings starting with "@" carry an image; others are returned whole as text. For
    // "@IMG\QTip@Label" the result is {"@IMG@", "Tip", "Label"}.
    if ((t_image_str != null) && t_image_str.startsWith(kDelimiter)) {
      // Split image string into image and text
      String[] atParts = t_image_str.split(kDelimiter);
      String [] imgParts = null;
      if ((atParts.length > 1) && (atParts[1] != null) && (atParts[1].length() > 0)) {
        // Split image part into image and tooltip (if any)
        imgParts = atParts[1].split(kREGEXBSDelilimiter + kQI);
        if (imgParts.length >= 1) {
          if (imgParts[0].length()>2) {
            // A "/Q" found after the first character is cut off together with everything after it,
            // leaving only the image name.
            int idx = imgParts[0].indexOf(kBadQI);
            if (idx > 0)
              imgParts[0] = imgParts[0].substring(0,idx);
          }
          image = kDelimiter + imgParts[0] + kDelimiter;
        }
        if (imgParts.length >= 2) {
          quickInfo = imgParts[1];
          // Further markers inside the quick info are rejoined with a backslash and Q, so only the
          // first marker splits.
          for (int i = 2; i < imgParts.length; i++)
          quickInfo = quickInfo + kBSDelilimiter + kQI + imgParts[i];
        }
      }
      if (atParts.length >= 3) {
        text = atParts[2];
        // Any "@" inside the text was consumed by the split and is put back here.
        for (int i = 3; i < atParts.length; i++)
        text = text + kDelimiter + atParts[i];
      }
    } else
      text = t_image_str; // String without image
    String[] res = {image,quickInfo,text};
    return res;
  }

  /**
   * Returns Icon quickinfo from String of icon data
   * @param image string in icon format @iconname\\Qquickinfo@
   * @return quickinfo string (without \Q) or null of none
   */
  public static String getIconQuickInfo(String image) {
    // Returns null when the string has no image or no quick info marker.
    return getIconImageData(image)[kQuickInfoText];
  }
}
