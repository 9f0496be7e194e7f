/*
 * Shows a tooltip-styled window with error text just above a Swing component that is on screen,
 * and hides it again on the next typed key, when that component loses focus, or after 15 seconds.
 * getPopup creates the single shared instance on first use. showError calls hideError first, and
 * hideError's resetPopup detaches the listeners and cancels the timer left by the previous popup.
 * setupPopup then attaches fresh ones to the new component. The target component, both listeners
 * and the timer are state shared across calls, so each showError replaces the previous popup.
 */
package com.sap.platin.wdp.awt;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.JWindow;

/**
   * Singleton that provides Popups with error descriptions.
   */
  public class WdpErrorPopup extends JComponent
  {
    private WdpErrorPopup() { }

    private static WdpErrorPopup theInstance = null;

    public static WdpErrorPopup getPopup()
    {
      if (theInstance == null)
      {
        theInstance = new WdpErrorPopup();
      }

      return theInstance;
    }

    private JToolTip mToolTip = null;

    private JWindow tipWindow = new JWindow();
    private Timer mTimer = null;
    private JComponent mComponent = null;
    private KeyAdapter mKeyListener = null;
    private FocusAdapter mFocusListener = null;

    public void showError(String text, Object obj)
    {
      // Clears any earlier popup first, so its listeners and timer are released before new ones
      // are created.
      hideError();
      if (! (obj instanceof JComponent) )
      {
        return;
      }

      JComponent insideComponent = (JComponent) obj;

      // getLocationOnScreen needs a component that is on screen, so the popup is skipped for
      // hidden components.
      if (!insideComponent.isShowing())
      {
        return;
      }

      mComponent = insideComponent;

      Point screenLocation = insideComponent.getLocationOnScreen();
      Point location = new Point(screenLocation.x , screenLocation.y);

      insideComponent.getGraphicsConfiguration().getBounds();

      if (mToolTip == null)
      {
        mToolTip = new JToolTip();
      }

      mToolTip.setComponent(insideComponent);
      mToolTip.setTipText(text);

      // place the tip above the component
      Dimension size = mToolTip.getPreferredSize();
      // Moves the window up by the tip's preferred height plus a 3-pixel gap: a component at y=200
      // with a 20-pixel tip gives a window at y=177.
      location.y -= size.height + 3;

      tipWindow.setBounds(
        location.x,
        location.y,
        size.width,
        size.height);

      tipWindow.getContentPane().add(mToolTip);

      setupPopup();
      tipWindow.show(); // make it visible

    }

    public void hideError()
    {
      if (tipWindow != null)
      {
        tipWindow.hide();
      }

      resetPopup();
    }

    private void setupPopup()
    {
      // list a key stroke, so the tool tip will disapear on next typing
      if (mComponent != null)
      {
        mKeyListener = new KeyAdapter()
        {
          public void keyTyped(KeyEvent e)
          {
            hideError();
          }
        };
        mComponent.addKeyListener(mKeyListener);

        mFocusListener = new FocusAdapter()
        {
          public void focusLost(FocusEvent e)
          {
            hideError();
          }
        };
        mComponent.addFocusListener(mFocusListener);
      }

      // timer that will force it to disapear
      mTimer = new Timer();
      // Hides the popup after 15,000 ms unless resetPopup cancels this timer first.
      mTimer.schedule(
        new TimerTask()
        {
          public void run()
          {
            hideError();
          }
        },
        15 * 1000);
    }

    /**
     * Listeners are removed from mComponent, so this must run before mComponent is replaced, which
     * is why showError calls hideError before it assigns mComponent.
     */
    private void resetPopup()
    {
      if (mComponent != null)
      {
        mComponent.removeKeyListener(mKeyListener);
        mComponent.removeFocusListener(mFocusListener);
      }

      if (mTimer != null)
      {
        mTimer.cancel();
        mTimer = null;
      }

      mComponent = null;
    }
  }
