/*
 * Static helpers that measure the combined screen area and place windows inside it, using each
 * screen's default-configuration bounds in shared desktop coordinates. A screen is chosen by the
 * point where a rectangle's top-left corner falls (getDeviceForPoint). isFrameFullInScreen then
 * checks whether the bottom-right corner lies on that same screen. positionOnScreen and
 * moveRectToScreen build on that check to pick or correct a position, and the centerToScreen
 * overloads all end in the GraphicsDevice variant.
 */
package com.sap.platin.base.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class ScreenUtil {

  /**
   * Leftmost x of any screen, or 0 when there are none; it is negative when a screen lies left of
   * the origin. For example, screens at x=-1920 and x=0 give -1920.
   */
  public static int  getMinX() {
    int retVal = 0;

    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] gs = ge.getScreenDevices();

    if(gs.length > 0) {
      GraphicsConfiguration currGraphicsConfig = gs[0].getDefaultConfiguration();
      Rectangle bounds = currGraphicsConfig.getBounds();
      retVal = bounds.x;
      for (int i = 1; i < gs.length; i++) {
        currGraphicsConfig = gs[i].getDefaultConfiguration();
        Rectangle currBounds = currGraphicsConfig.getBounds();
        retVal = Math.min(retVal, currBounds.x);
      }
    }

    return retVal;
  }

  
  /**
   * Width and height of the box enclosing every screen, with gaps between screens counted, or null
   * when there are no screens. For example, 1920x1080 at (0,0) plus 1280x1024 at (1920,0) give
   * 3200x1080.
   */
  public static Dimension getCumulatedScreenSizes() {
    Dimension retVal = null;
    int minX   = 0;
    int minY   = 0;
    int maxX   = 0;
    int maxY   = 0;
    GraphicsConfiguration currGraphicsConfig;
    Rectangle currBounds;


    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] gs    = ge.getScreenDevices();

    if (gs.length > 0) {
      retVal = new Dimension(0, 0);
      currGraphicsConfig = gs[0].getDefaultConfiguration();
      Rectangle bounds = currGraphicsConfig.getBounds();
      minX = bounds.x;
      maxX = bounds.x + bounds.width;
      minY = bounds.y;
      maxY = bounds.y + bounds.height;
      for (int i = 1; i < gs.length; i++) {
        currGraphicsConfig = gs[i].getDefaultConfiguration();
        currBounds = currGraphicsConfig.getBounds();

        minX = Math.min(minX,currBounds.x);
        maxX = Math.max(maxX,currBounds.x + currBounds.width);

        minY = Math.min(minY,currBounds.y);
        maxY = Math.max(maxY,currBounds.y + currBounds.height);
      }
      retVal.width  = maxX - minX;
      retVal.height = maxY - minY;
    }

    return retVal;
  }

  
  public static void centerToScreen(Window window) {
    centerToScreen(window, 0);
  }

  
  public static void centerToScreen(Window window, int deviceNumber) {
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[]    gs = ge.getScreenDevices();
  
    // A number past the last screen is clamped to the last screen.
    deviceNumber = Math.min(deviceNumber, gs.length-1);
    
    centerToScreen(window, gs[deviceNumber]);
  }

  
  public static void centerToScreen(Window window, GraphicsDevice device) {
    Rectangle rectDevice = device.getDefaultConfiguration().getBounds();

    int width  = rectDevice.width;
    int height = rectDevice.height;
    Rectangle rect = window.getBounds();

    // Centers the window on the device but never starts it left of or above the device origin, and
    // shrinks it to fit. For example, 800x600 on a 1920x1080 screen at (0,0) lands at (560,240),
    // and a 2000-wide window gets x=0 and width 1920.
    rect.x = Math.max(rectDevice.x,rectDevice.x+(width -rect.width)/2);
    rect.y = Math.max(rectDevice.y,rectDevice.y+(height-rect.height)/2);

    rect.width  = Math.min(rectDevice.width,  rect.width);
    rect.height = Math.min(rectDevice.height, rect.height);

    window.setBounds(rect);
  }


  public static void centerToScreen(Window window, Window frame) {
    if (frame == null) {
      centerToScreen(window);
    } else {
      GraphicsDevice device = getDeviceForFrame(frame);
      // the frame's origin may lie outside every screen
      if (device == null) {
        centerToScreen(window);
      } else {
        centerToScreen(window, device);
      }
    }

  }

  
  /**
   * Only the top-left corner decides the screen, so a window straddling two screens belongs to the
   * one holding that corner; the result is null if the corner is off every screen.
   */
  public static GraphicsDevice getDeviceForFrame(Component window) {
    Rectangle rect = window.getBounds();
    return getDeviceForPoint(rect.x, rect.y);
  }


  public static GraphicsDevice getDeviceForPoint(int x, int y) {
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] gs = ge.getScreenDevices();
    GraphicsDevice device = null;

    // Returns the first screen, in device order, whose bounds contain the point.
    for (int i = 0; device == null && i < gs.length; i++) {
      Rectangle rectDevice = gs[i].getDefaultConfiguration().getBounds();
      if (rectDevice.contains(x, y)) {
        device = gs[i];
      }
    }

    return device;
  }

  /**
   * True only if the last pixel (top-left plus size minus one) lies on the same screen as the
   * top-left corner. A rectangle covered by two adjacent screens therefore still counts as not
   * fully on screen.
   */
  public static boolean isFrameFullInScreen(Rectangle rect) {
    boolean isIn = false;
    GraphicsDevice dev = ScreenUtil.getDeviceForPoint(rect.x, rect.y);
    if (dev != null) {
      isIn = dev.getDefaultConfiguration().getBounds().contains(rect.x+rect.width-1, rect.y+rect.height-1);
    }

    return isIn;
  }

  /**
   * Places frame next to comp, starting from comp's on-screen origin, and keeps the first
   * placement that fits wholly on one screen. The order tried is below and left-aligned, above, to
   * the right, to the left, then above and right-aligned. If none fits it reverts to below; only
   * the position changes, never the size.
   */
  public static void positionOnScreen(Component comp, Window frame) {
    Rectangle rectComp = comp.getBounds();
    Rectangle winRect  = frame.getBounds();

    Point point = new java.awt.Point(0,0);
    SwingUtilities.convertPointToScreen(point, comp);

    winRect.x = point.x;
    winRect.y = point.y + rectComp.height;
    if (!isFrameFullInScreen(winRect)) {
      winRect.x = point.x;
      winRect.y = point.y - winRect.height;
      if (!isFrameFullInScreen(winRect)) {
        winRect.x = point.x + rectComp.width;
        winRect.y = point.y;
        if (!isFrameFullInScreen(winRect)) {
          winRect.x = point.x - winRect.width;
          winRect.y = point.y;
          if (!isFrameFullInScreen(winRect)) {
            winRect.x = point.x + rectComp.width - winRect.width;
            winRect.y = point.y - winRect.height;
            if (!isFrameFullInScreen(winRect)) {
              winRect.x = point.x;
              winRect.y = point.y + rectComp.height;
            }
          }
        }
      }
    }
    frame.setBounds(winRect);
  }

  /**
   * Returns a corrected copy and leaves rect itself untouched; the copy equals rect when it
   * already fits on one screen. If the top-left corner is off every screen, the hint's screen or
   * else the first screen is chosen, and an x or y outside it is snapped to its edge.
   */
  public static Rectangle moveRectToScreen(Rectangle rect, Point hint) {
    // Gap to keep from the screen edge when shifting; zero leaves the rectangle flush against it.
    final int minDistToCorner = 0;
    Rectangle retVal = (Rectangle) rect.clone();
    if (isFrameFullInScreen(rect) == false) {
      GraphicsDevice dev = ScreenUtil.getDeviceForPoint(rect.x, rect.y);
      if (dev == null) {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] gs = ge.getScreenDevices();
        if (gs.length > 0) {
          if (hint != null) {
            dev = ScreenUtil.getDeviceForPoint(hint.x, hint.y);
            if (dev == null) {
              dev = gs[0];
            }
          } else {
            dev = gs[0];
          }
          Rectangle deviceRect = dev.getDefaultConfiguration().getBounds();
          if (retVal.x < deviceRect.x || retVal.x > deviceRect.x + deviceRect.width) {
              retVal.x = deviceRect.x;
          }
          if (retVal.y < deviceRect.y || retVal.y > deviceRect.y + deviceRect.height) {
              retVal.y = deviceRect.y;
          }
        }
      }
      if (dev != null) {
        Rectangle deviceRect = dev.getDefaultConfiguration().getBounds();
        // Overflow past the bottom or right edge is removed by shifting up or left by the
        // overflow; if that passes the top or left edge, the position is clamped and the size is
        // cut. On a 1920x1080 screen at (0,0), (1500,900,600,400) becomes (1320,680,600,400), and
        // (0,100,800,1200) becomes y=0 with height 1080.
        if (rect.y + rect.height > deviceRect.y + deviceRect.height) {
          int y = rect.y - (rect.y + rect.height - (deviceRect.y + deviceRect.height)) - minDistToCorner;
          if (y < deviceRect.y) {
            retVal.height -= deviceRect.y - y;
            y = deviceRect.y;
          }
          retVal.y = y;
        }
        if (rect.x + rect.width > deviceRect.x + deviceRect.width) {
          int x = rect.x - (rect.x + rect.width - (deviceRect.x + deviceRect.width)) - minDistToCorner;
          if (x < deviceRect.x) {
            retVal.width -= deviceRect.x - x;
            x = deviceRect.x;
          }
          retVal.x = x;
        }
      }
    }

    return retVal;
  }
}
