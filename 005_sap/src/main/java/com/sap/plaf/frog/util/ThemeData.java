/*
 * Loads two theme XML resources into one shared static table whose keys are dotted paths starting
 * with "Default" or "Streamline", adds fixed group box entries for each prefix, and turns lookups
 * into FrogImageData objects that are cached back into the same table. createXMLInfo has to run
 * before any lookup, or the coordinate strings the lookup needs are absent. getImageData picks the
 * theme prefix from the component's displayed theme or the current theme.
 * getImageDataFromThemeName then returns a cached object or builds one from the Left, Top, Right,
 * Bottom and Url strings.
 */
package com.sap.plaf.frog.util;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.frog.FrogImageData;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;

public class ThemeData extends JComponent {

	/**
	 * Holds two kinds of values in one key space: String leaf values from the XML under keys such
	 * as "Default.X.Left", and FrogImageData objects under the bare entry key such as "Default.X".
	 * Hashtable synchronizes each single call.
	 */
	private static Hashtable<String,Object> mInfoHashtable = new Hashtable<String,Object>();     // XML hash

	/**
	 * Shared result slot written by getImageDataFromThemeName; that method is synchronized, so one
	 * call's assignment and return are not mixed with another call's.
	 */
	static FrogImageData imageData = null;
	static String objectName;

	/**
	 * Handles the default file first, then the 2002 file, and each only when getXMLNode returns
	 * non-null. A missing resource leaves that prefix without entries. setupNotFoundInXML runs
	 * after fillhash because it reads the PopupMenu URL that fillhash stored.
	 */
	public static void createXMLInfo()
			throws Exception {
		String xmlFrogInputFile = "com/sap/plaf/frog/resources/default/theme.xml";
		String xmlND2002inputFile = "com/sap/plaf/frog/resources/2002/theme.xml";
		XMLNode xmlNode;

		xmlNode = getXMLNode(xmlFrogInputFile);
		if (xmlNode != null) {
			// The prefix becomes the first key segment, and only the names of the descendants are
			// appended, not the root's own name.
			fillhash(xmlNode, "Default");
			setupNotFoundInXML("Default");
		}

		xmlNode = getXMLNode(xmlND2002inputFile);
		if (xmlNode != null) {
			fillhash(xmlNode, "Streamline");
			setupNotFoundInXML("Streamline");
		}
	}
	
	/**
	 * Any name other than "Streamline" reads the "Default." entries. The lookup first tries the
	 * cached object under the bare key and builds a new one only on a miss.
	 */
	public static synchronized FrogImageData getImageDataFromThemeName(String systemThemeName, String imageDataString) {		//Start fill hashtable

		if (systemThemeName.equals("Streamline")) {
			imageData = (FrogImageData)mInfoHashtable.get("Streamline." + imageDataString);
			if (imageData == null) {

				// The check only reports the problem. Construction still follows, so a missing
				// coordinate reaches new Integer(null), which throws NumberFormatException.
				if (mInfoHashtable.get("Streamline." + imageDataString + ".Left") == null
					|| mInfoHashtable.get("Streamline." + imageDataString + ".Top") == null
					|| mInfoHashtable.get("Streamline." + imageDataString + ".Right") == null
					|| mInfoHashtable.get("Streamline." + imageDataString + ".Bottom") == null) {
					System.err.println("ThemeData.getImageData: Can not find in hashtable: 2002: " + imageDataString);
					Exception e = new Exception();
					e.printStackTrace();
				}

				// For imageDataString "X", the four ints are parsed from "Streamline.X.Left",
				// ".Top", ".Right" and ".Bottom". A missing ".Url" passes null without any
				// message.
				imageData = new FrogImageData(
						new Integer((String)(mInfoHashtable.get("Streamline." + imageDataString + ".Left"))).intValue(),
						new Integer((String)(mInfoHashtable.get("Streamline." + imageDataString + ".Top"))).intValue(),
						new Integer((String)(mInfoHashtable.get("Streamline." + imageDataString + ".Right"))).intValue(),
						new Integer((String)(mInfoHashtable.get("Streamline." + imageDataString + ".Bottom"))).intValue(),
						(String)mInfoHashtable.get("Streamline." + imageDataString + ".Url"),
						imageDataString);
				// Caching under the bare key makes the next request for "X" return at the first
				// get without parsing again. setupNotFoundInXML entries are already stored in this
				// form, so they are never rebuilt.
				mInfoHashtable.put("Streamline." + imageDataString, imageData);
			}
		} else {
			// Same steps as the Streamline branch, using the "Default." prefix.
			imageData = (FrogImageData)mInfoHashtable.get("Default." + imageDataString);
			if (imageData == null) {
				if (mInfoHashtable.get("Default." + imageDataString + ".Left") == null
					|| mInfoHashtable.get("Default." + imageDataString + ".Top") == null
					|| mInfoHashtable.get("Default." + imageDataString + ".Right") == null
					|| mInfoHashtable.get("Default." + imageDataString + ".Bottom") == null) {
					System.err.println("ThemeData.getImageData: Can not find in hashtable: Default: " + imageDataString);
					Exception e = new Exception();
					e.printStackTrace();
				}
					

				imageData = new FrogImageData(
						new Integer((String)(mInfoHashtable.get("Default." + imageDataString + ".Left"))).intValue(),
						new Integer((String)(mInfoHashtable.get("Default." + imageDataString + ".Top"))).intValue(),
						new Integer((String)(mInfoHashtable.get("Default." + imageDataString + ".Right"))).intValue(),
						new Integer((String)(mInfoHashtable.get("Default." + imageDataString + ".Bottom"))).intValue(),
						(String)mInfoHashtable.get("Default." + imageDataString + ".Url"),
						imageDataString);
				mInfoHashtable.put("Default." + imageDataString, imageData);
			}
		}
		if (imageData == null) {
			System.err.println("ThemInfo.getImageData: Can not find imageData of:" + imageDataString);
			Exception e = new Exception();
			e.printStackTrace();
		}

		return imageData;		//End fill hashtable

	}

        /**
         * Chooses "Streamline" when the displayed theme's root is Streamline or Tradeshow. When
         * there is no displayed theme, it checks the current theme's root in the same way. The two
         * Notch keys always choose "Streamline". Otherwise the displayed theme name is passed on,
         * and the lookup treats it as Default unless it equals "Streamline".
         */
        public static FrogImageData getImageData(JComponent c, String imageDataString) {
            String systemThemeName;

            if (    SystemHueShift.getDisplayedTheme(c) != null && SystemHueShift.getDisplayedTheme(c).getRootThemeName().equals("Streamline")
                 || SystemHueShift.getDisplayedTheme(c) == null && FrogHueShift.getCurrentTheme().getRootThemeName().equals("Streamline")
                 || SystemHueShift.getDisplayedTheme(c) != null && SystemHueShift.getDisplayedTheme(c).getRootThemeName().equals("Tradeshow")
                 || SystemHueShift.getDisplayedTheme(c) == null && FrogHueShift.getCurrentTheme().getRootThemeName().equals("Tradeshow")
                 || imageDataString.equals("Notch.NotchTop") // Notch images always come from Streamline
                 || imageDataString.equals("Notch.NotchBottom")) {
                    systemThemeName = "Streamline";
            } else {
                systemThemeName = SystemHueShift.getDisplayedThemeName(c);
            }

            return getImageDataFromThemeName(systemThemeName, imageDataString);
        }

	public static XMLNode getXMLNode(String filename) {

		return LookAndFeelUtil.getXMLNode(filename);
	}


	/**
	 *  Recursively stores the values of all leaf nodes under their dotted path.
	 */
	private static void fillhash(XMLNode xmlNode, String way) {

		// Only leaves store values, and a leaf with a null value adds nothing. Example: a child
		// "Button" containing "Left" with value "3" under prefix "Default" is stored as
		// "Default.Button.Left" -> "3".
		if (xmlNode.getChildren().hasMoreElements()) {
			Enumeration<XMLNode> e2 = xmlNode.getChildren();
			while (e2.hasMoreElements()) {
				xmlNode = e2.nextElement();
				fillhash(xmlNode, way + "." + xmlNode.getName());
			}
		} else {
			if (xmlNode.getValue() != null) {
				mInfoHashtable.put(way, xmlNode.getValue());
			}
		}
	}

	/**
	 *  Registers the group box images that are not defined in the theme XML.
	 */
	private static void setupNotFoundInXML(String prefix) {
		FrogImageData mBox_LUC;
		FrogImageData mBox_LBC;
		FrogImageData mBox_RBC;
		FrogImageData mBox_RUC;
		FrogImageData mBox_RLE_HEADER;
		FrogImageData mBox_TOP;
		FrogImageData mBox_RIGHT;
		FrogImageData mBox_BOTTOM;
		FrogImageData mBox_LEFT;
		FrogImageData mBox_BOTLINE;
		FrogImageData mBox_PROG_HEADER;
		// Every group box image shares the URL read from the PopupMenu border entry; when the
		// theme XML lacks it, the URL is null.
		String mImagePath = (String)mInfoHashtable.get(prefix + ".PopupMenu.Bord.LB.A.Url");

		// Group box border
		mBox_LUC = new FrogImageData(
				193,
				62,
				195,
				64,
				mImagePath,
				"GroupBox.LUC");
		// Fixed integers fill the same constructor positions that getImageDataFromThemeName fills
		// from the Left, Top, Right and Bottom strings.
		mBox_LBC = new FrogImageData(
				193,
				67,
				195,
				69,
				mImagePath,
				"GroupBox.LBC");
		mBox_RBC = new FrogImageData(
				198,
				67,
				200,
				69,
				mImagePath,
				"GroupBox.RBC");
		mBox_RUC = new FrogImageData(
				198,
				62,
				200,
				64,
				mImagePath,
				"GroupBox.RUC");
		mBox_RLE_HEADER = new FrogImageData(
				193,
				73,
				194,
				74,
				mImagePath,
				"GroupBox.RLE_HEADER");
		mBox_TOP = new FrogImageData(
				196,
				62,
				197,
				63,
				mImagePath,
				"GroupBox.TOP");
		mBox_RIGHT = new FrogImageData(
				199,
				65,
				200,
				66,
				mImagePath,
				"GroupBox.RIGHT");
		mBox_BOTTOM = new FrogImageData(
				196,
				68,
				197,
				69,
				mImagePath,
				"GroupBox.BOTTOM");
		mBox_LEFT = new FrogImageData(
				193,
				65,
				194,
				66,
				mImagePath,
				"GroupBox.LEFT");
		mBox_BOTLINE = new FrogImageData(
				199,
				71,
				194,
				72,
				mImagePath,
				"GroupBox.BOTLINE");		//end of box

		// Header images
		mBox_RLE_HEADER = new FrogImageData(
				193,
				73,
				194,
				74,
				mImagePath,
				"GroupBox.RLE_HEADER");

		mBox_PROG_HEADER = new FrogImageData(
				199,
				71,
				202,
				74,
				mImagePath,
				"GroupBox.PROG_HEADER");

		// Now put these values in hashtable
		// ALWAYS!!! prefix "GroupBox" to these keys
		mInfoHashtable.put(prefix + ".GroupBox.LUC", mBox_LUC);
		// These keys have the bare form that the lookup checks first, so
		// getImageDataFromThemeName("Streamline", "GroupBox.TOP") returns the stored object
		// directly.
		mInfoHashtable.put(prefix + ".GroupBox.LBC", mBox_LBC);
		mInfoHashtable.put(prefix + ".GroupBox.RBC", mBox_RBC);
		mInfoHashtable.put(prefix + ".GroupBox.RUC", mBox_RUC);
		mInfoHashtable.put(prefix + ".GroupBox.RLE_HEADER", mBox_RLE_HEADER);
		mInfoHashtable.put(prefix + ".GroupBox.TOP", mBox_TOP);
		mInfoHashtable.put(prefix + ".GroupBox.RIGHT", mBox_RIGHT);
		mInfoHashtable.put(prefix + ".GroupBox.BOTTOM", mBox_BOTTOM);
		mInfoHashtable.put(prefix + ".GroupBox.LEFT", mBox_LEFT);
		mInfoHashtable.put(prefix + ".GroupBox.BOTLINE", mBox_BOTLINE);
		mInfoHashtable.put(prefix + ".GroupBox.RLE_HEADER", mBox_RLE_HEADER);
		mInfoHashtable.put(prefix + ".GroupBox.PROG_HEADER", mBox_PROG_HEADER);

	}
}
