/*
 * Answers look-and-feel resource requests for insets, borders, colors, fonts, icons, strings,
 * arrays and ints by asking each registered SystemManagerI in registration order and returning the
 * first answer. A null answer, or -1 for ints, means that manager has none, and the next one is
 * asked. When no manager answers, an error line goes to standard error and the null or -1 is
 * returned to the caller. The manager list is static and shared by every caller.
 */
package com.sap.plaf;

import com.sap.plaf.common.SystemManagerI;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.Border;

public class ResManager {

    /**
     * Static and filled only by registerListener; nothing here removes entries, so a registered
     * manager stays in the list for the life of the class.
     */
    private static Vector<SystemManagerI> mSystemManagers = new Vector<SystemManagerI>();

    /**
     * Appends without a duplicate check, so an earlier registration is asked first and takes
     * priority, and a manager added twice is asked twice.
     */
    static public void registerListener(SystemManagerI mSystemManager) {
        mSystemManagers.add(mSystemManager);
    }

    static public Insets getInsets(JComponent c, String uiResource) {
        Insets retValue = null;
        Enumeration<SystemManagerI> elements = mSystemManagers.elements();
        while (elements.hasMoreElements()) {
            SystemManagerI element = elements.nextElement();
            // The loop stops at the first non-null answer; with no managers registered it never
            // runs, and the method returns null.
            retValue = element.getCalcInsets(c, uiResource);

            if (retValue != null) {
                break;
            }
        }

        if (retValue == null) {
            System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
        }

        return retValue;
    }

    static public Border getBorder(JComponent c, String uiResource) {
        Border retValue = null;

        Enumeration<SystemManagerI> elements = mSystemManagers.elements();
        while (elements.hasMoreElements()) {
            SystemManagerI element = elements.nextElement();
            retValue = element.getCalcBorder(c, uiResource);

            if (retValue != null) {
                break;
            }
        }

        if (retValue == null) {
            System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
        }

        return retValue;
    }

    static public Color getColor(JComponent c, String uiResource) {
        Color retValue = null;

        Enumeration<SystemManagerI> elements = mSystemManagers.elements();
        while (elements.hasMoreElements()) {
            SystemManagerI element = elements.nextElement();
            retValue = element.getCalcColor(c, uiResource);

            if (retValue != null) {
                break;
            }
        }

        if (retValue == null) {
            System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
        }

        return retValue;
    }

    static public Font getFont(JComponent c, String uiResource) {
        Font retValue = null;

        Enumeration<SystemManagerI> elements = mSystemManagers.elements();
        while (elements.hasMoreElements()) {
            SystemManagerI element = elements.nextElement();
            retValue = element.getCalcFont(c, uiResource);

            if (retValue != null) {
                break;
            }
        }

        if (retValue == null) {
            System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
        }

        return retValue;
    }

    static public Icon getIcon(JComponent c, String uiResource) {
        Icon retValue = null;
        Enumeration<SystemManagerI> elements = mSystemManagers.elements();

        // Unlike the other getters, getIcon also warns when no manager is registered at all,
        // before the usual not-found message.
        if (!elements.hasMoreElements()) {
            System.err.println("UrError: ResManager.getIcon: no system Manager is registered");
        }

        while (elements.hasMoreElements()) {
            SystemManagerI element = elements.nextElement();
            retValue = element.getCalcIcon(c, uiResource);

            if (retValue != null) {
                break;
            }
        }

        if (retValue == null) {
            System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
        }

        return retValue;
    }

    /**
     * gets cropped icon
     * 
     * @param c
     *            component
     * @param uiResource
     *            defines icon resource
     * @param x
     *            top left - x
     * @param y
     *            top left - y
     * @param w
     *            width to crop on; if value is < 0 then default width is used
     * @param h
     *            height to crop on; if value is < 0 then default height is used
     */
    static public Icon getCroppedIcon(JComponent c, String uiResource, int x, int y, int w, int h) {

        // The icon must be an ImageIcon: another Icon type makes the cast throw
        // ClassCastException, and a null icon makes getImage throw NullPointerException.
        ImageIcon imageIcon = (ImageIcon) getIcon(c, uiResource);

        Image image = imageIcon.getImage();

        // The button only serves as the component that the MediaTracker needs.
        JButton cd = new JButton();
        MediaTracker mediaTracker = new MediaTracker(cd);

        ImageProducer ip = image.getSource();

        // Negative origins are clamped to 0.
        x = (x < 0) ? 0 : x;
        y = (y < 0) ? 0 : y;

        // A negative width or height means the full image size; for example, w = -1 on a
        // 32-pixel-wide image crops 32 pixels wide. getWidth(null) itself returns -1 while the
        // size is still unknown.
        w = (w < 0) ? image.getWidth(null) : w;
        h = (h < 0) ? image.getHeight(null) : h;

        CropImageFilter imgf = new CropImageFilter(x, y, w, h);
        ip = new FilteredImageSource(ip, imgf);

        Image cropImage = Toolkit.getDefaultToolkit().createImage(ip);

        try {
            mediaTracker.addImage(cropImage, 0); // Must wait on the image to realize it
            // Blocks until the cropped image is loaded or fails; on an exception the error is
            // printed, and an icon is still returned around the possibly incomplete image.
            mediaTracker.waitForID(0);
        } catch (Exception e) {
            System.err.println("ResManager.getCroppedIcon() - Can't create cropped image");
            e.printStackTrace();
        }

        return new ImageIcon(cropImage);
    }

    static public String getResource(JComponent c, String uiResource) {
        String retValue = null;

        Enumeration<SystemManagerI> elements = mSystemManagers.elements();
        while (elements.hasMoreElements()) {
            SystemManagerI element = elements.nextElement();
            retValue = element.getCalcResource(c, uiResource);

            if (retValue != null) {
                break;
            }
        }

        if (retValue == null) {
            System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
        }
        return retValue;
    }

    static public Object[] getArray(JComponent c, String uiResource) {
        Object[] retValue = null;

        Enumeration<SystemManagerI> elements = mSystemManagers.elements();
        while (elements.hasMoreElements()) {
            SystemManagerI element = elements.nextElement();
            retValue = element.getCalcArray(c, uiResource);

            if (retValue != null) {
                break;
            }
        }

        if (retValue == null) {
            System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
        }

        return retValue;
    }

    /**
     * Here -1 is the not-found marker, so a manager that returns -1 counts as having no answer,
     * and the next manager is asked.
     */
    static public int getInt(JComponent c, String uiResource) {
        int retValue = -1;

        Enumeration<SystemManagerI> elements = mSystemManagers.elements();
        while (elements.hasMoreElements()) {
            SystemManagerI element = elements.nextElement();
            retValue = element.getCalcInt(c, uiResource);

            if (retValue != -1) {
                break;
            }
        }

        if (retValue == -1) {
            System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
        }

        return retValue;
    }

}
