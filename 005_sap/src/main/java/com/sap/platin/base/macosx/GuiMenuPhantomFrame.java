package com.sap.platin.base.macosx;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

// Special frame that is only shown in MacOS apple screen menu bar mode
// and that manages the MacOS only screen menu bar.
//

public class GuiMenuPhantomFrame extends DisposeJFrame implements GuiWindowMenuI {
  private static GuiMenuPhantomFrame mInstance;

  private GuiMenuPhantomFrame() {
    if (T.race("SHUTDOWN")) {
      T.race("SHUTDOWN", "GuiMenuPhantomFrame.<init>() create a PhantomFrame");
    }

    setName("GuiMenuPhantomFrame");
    setResizable(false);
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    // Placed far off screen with zero size and no decoration, so the frame can exist for the
    // screen menu bar without being seen.
    setBounds(-10000,-10000,0,0);
    setUndecorated(true);

    // we need to add one focusable child to enable focus transfer without a menu rename
    final JLabel mDummyComp = new DummyComp();
    add(mDummyComp);
    addWindowListener(new Handler());
  }

  public static void initFrame() {
    // Frame creation must happen on the event dispatch thread. Calls from other threads re-post
    // themselves there.
    if (EventQueue.isDispatchThread()) {
      initFrameAWT();
    } else {
      SwingUtilities.invokeLater(new Runnable() {public void run() {initFrame();}});
    }
  }

  private static synchronized void initFrameAWT() {
    // During quit no frame is created. A throwaway component is registered and then destroyed
    // through the dispatcher instead, so the dispatcher's destroy path still runs.
    if (GuiApplication.currentApplication().isQuitting()) {
      // dummy destroy for shutdown: register a dummy object and destroy it again
      // via the GuiAutomationDispatcher.
      if (T.race("SHUTDOWN")) {
        T.race("SHUTDOWN", "GuiMenuPhantomFrame.initFrameAWT() initiate a dummy destroy for GuiAutomationDispatcher");
      }
      BasicComponent mDummyComponent = new BasicComponent();
      GuiApplication.currentApplication().add((BasicComponentI)mDummyComponent);
      GuiAutomationDispatcher.destroyObject(mDummyComponent);
      return;
    }

    // Creates the singleton only once. A later call reaches this point again only after destroy()
    // has cleared mInstance.
    if (mInstance == null) {
      mInstance = new GuiMenuPhantomFrame();
      mInstance.pack();

      if (GuiMenuBarManager.isScreenMenuBar()) {
        // use java.awt.Desktop if available.
        // otherwise use apple special classes.
        Method setDefMb = null;
        Object theApp = null;
        try {
          Class<?> appClazz = Desktop.class;
          java.lang.reflect.Method getApp = appClazz.getMethod("getDesktop");
          theApp = getApp.invoke(null);
          // If Desktop or its setDefaultMenuBar method is missing, the exception is swallowed and
          // setDefMb stays null, which selects the fallback below.
          setDefMb = appClazz.getMethod("setDefaultMenuBar", new Class[]{JMenuBar.class});
        } catch (Exception e) {
        }
        // Do also when an error occured above.
        try {
          // The fallback is the Apple application class, tried only when the Desktop lookup
          // failed.
          if (setDefMb == null) {
            Class<?> appClazz = Class.forName("com.apple.eawt.Application");
            java.lang.reflect.Method getApp = appClazz.getMethod("getApplication");
            theApp = getApp.invoke(null);
            setDefMb = appClazz.getMethod("setDefaultMenuBar", new Class[]{JMenuBar.class});
          }
          // The default menu bar is installed only when both an application object and the method
          // were found. Otherwise nothing is set.
          if (theApp != null && setDefMb != null) {
           if (T.race("SHUTDOWN")) {
             T.race("SHUTDOWN", "GuiMenuPhantomFrame.initFrameAWT() call " + setDefMb.getClass() + ".setDefaultMenuBar(JMenuBar)");
           }
           JMenuBar mb = GuiMenuBarManager.getMenuBar(mInstance);
           setDefMb.invoke(theApp, new Object[]{mb});
          }
        } catch (Exception e) {
          T.raceError("GuiMenuPhantomFrame.initFrameAWT() error setting default menubar", e);
        }
      }
      // Runs whether or not the menu bar was installed.
      mInstance.initDummyObjectInfo();
    }
  }

  public static GuiMenuPhantomFrame getGuiMenuPhantomFrame() {
    return mInstance;
  }

  // ------- Methods from GuiWindowMenuI Interface

  public int getWindowType() {return 4;}
  public String getWindowLanguage() {return null;}
  public void setDefaultSize() {
  }
  public Component getMainWindowFrame() {return null;}
  public String getDelegateTitle() {return null;}
  public void closeWindow() {destroy();}

  // ------- Destroy object

  public void destroy() {
    if (T.race("SHUTDOWN")) {
      T.race("SHUTDOWN", "GuiMenuPhantomFrame.destroy()");
    }
    // clear menu bars
    GuiWindowManager.removeMenu(this,this);
    setVisible(false);
    this.dispose();
    // Clearing the instance lets initFrame build a new frame. It also tells MacGuiInit.exit() that
    // the frame is no longer active.
    mInstance = null;
  }

  // dummy component to set focus at mac
  class DummyComp extends JLabel {
    DummyComp() {
      setFocusable(true);
    }
  }

  class Handler extends WindowAdapter {
    /**
     * Whenever the phantom frame becomes active, focus is passed to the nearest displayable frame
     * so it never stays on this off-screen frame.
     */
    public void windowActivated(WindowEvent e) {
      // focus has to be forced back to another window.
      Frame windows[] = Frame.getFrames();
      if (windows.length > 0) {
        for (int i=0; i<windows.length; i++) {
          // Only the phantom frame's own index is needed. The loop returns after handling it, so
          // at most one other frame is brought to the front per activation.
          if (windows[i].equals(GuiMenuPhantomFrame.this)) {
            Frame nextFrame = getNextWin(i, windows);
            if (nextFrame != null) {
              nextFrame.toFront();
            }
            return;
          }
        }
      }
    }
    private int delta = 1;
    private Frame getNextWin(int i, Frame[] windows) {
      // try to find next win in round robin with change of direction every call.
      delta = -1 * delta;
      Frame frame = null;
      // Walks the frames in a ring from the phantom's index, stepping by delta and skipping
      // itself. Adding windows.length before the modulo keeps the index non-negative when delta is
      // -1. For example, with i=0 and 3 frames, going backwards visits index 2 and then 1.
      for (int j = (i + delta + windows.length) % windows.length; j!=i&&frame==null; j = (j + delta + windows.length) % windows.length) {
        if (windows[j].isDisplayable()) {
          frame = windows[j];
        }
      }
      return frame;
    }
  }
}
