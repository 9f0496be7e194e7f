package com.sap.platin.base.splash;

import com.sap.platin.micro.Version;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Create a splash screen which displays an image. The splash screen
 * will be centered on the screen during its construction and can be removed
 * by a mouse click on the splash screen.
 */

public class SplashWindow extends Window {
    /**
     * Holds the window opened by splash() so disposeSplash() can close it later; disposeWindow()
     * sets it back to null.
     */
    private static SplashWindow mInstance = null;
    private Icon mSplashImageIcon = null;
    
  public SplashWindow() {
    // Create a window without an owner
    super(null);

    // Create the native peer of the window.
    addNotify();

    // Receive mouse events.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);

    // Pick the splash image per product type
    URL splashUrl = null;
    // Classes loaded by the bootstrap loader report a null class loader, so the system loader is
    // used instead to find the image resources.
    ClassLoader cl = Version.class.getClassLoader() == null ? ClassLoader.getSystemClassLoader() : Version.class.getClassLoader();
    
    // Product types 2 and 5 have their own image; 1 and any other value fall back to the default
    // splash.
    switch (Version.CURRENT.getProductType()) {
    case 2:
        splashUrl = cl.getResource("com/sap/platin/base/splash/SAPWDPSplash.jpg");
        break;
    case 5:
        splashUrl = cl.getResource("com/sap/platin/base/splash/NWBCSplash.jpg");
        break;
    case 1:
    default:
        splashUrl = cl.getResource("com/sap/platin/base/splash/SAPGUISplash.jpg");
        break;
    
    }
    // If the resource is missing, splashUrl is null and the icon has no image, so the window is
    // sized from its reported width and height.
    mSplashImageIcon = new ImageIcon(splashUrl);

    // Keep the window on top and size it to the image
    setAlwaysOnTop(true);
    setSize(mSplashImageIcon.getIconWidth(), mSplashImageIcon.getIconHeight());

    // Center the window in the middle of the screen
    setLocationRelativeTo(null);

    // Show the splash image, update will not clear the background
    setVisible(true);
  }

  /**
   * Only a completed click closes the splash; press and release events are ignored.
   */
  @Override
  protected void processMouseEvent(MouseEvent e) {
    if(e.getID() == MouseEvent.MOUSE_CLICKED) {
      disposeWindow();
    }
  }

  /**
   * Empty on purpose so repaints draw the image without first clearing the background, which
   * avoids flicker.
   */
  @Override
  public void update(Graphics g) {
  }

  @Override
  public void paint(Graphics g) {
    mSplashImageIcon.paintIcon(this, g, 0, 0);
  }

  public static void splash() {
    // Calling splash() again replaces the reference, and an earlier window stays open.
    mInstance = new SplashWindow();
  }

  public void disposeWindow() {
    setVisible(false);
    dispose();
    mInstance = null;

  }

  /**
   * Safe to call when no splash is showing, because the null check runs on the event thread when
   * the task executes.
   */
  public static void disposeSplash() {
    // The splash is removed later
    // on the event dispatch thread.
    Runnable r = new Runnable() {
      public void run() {
        if (mInstance != null) {
          mInstance.disposeWindow();
        }
      }
    };
    
    EventQueue.invokeLater(r);
  }
}
