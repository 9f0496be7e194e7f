package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelPainterI;
import com.sap.plaf.common.PropertyChangeSupportI;
import com.sap.plaf.graphics.animation.BasicAnimationI;
import com.sap.plaf.graphics.animation.BasicAnimator;
import com.sap.plaf.graphics.animation.BasicDoAnimationI;
import com.sap.platin.trace.T;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Manage the focus painting in the active java environment based on Nova focus property.
 */
public class NovaFocusPaintManager
		implements LookAndFeelPainterI, PropertyChangeListener, AWTEventListener {

	/* -------------------------------------------------------------------- */
	/*                                 members			                    */
	/* -------------------------------------------------------------------- */
	private static final long serialVersionUID = 1;

	private static FocusPainter mFocusPainter = null;
	private static JComponent currentFocusedComponent = null;
	private static Rectangle currentFocusedBoundsOnScreen = null;
	private static Rectangle currentVisibleRect = null;

	private static Rectangle layeredPaneBoundsOnScreen = null;
	private static BufferedImage currentFocusedBackgroundImage = null;
	private static boolean mAnimationOn = true;
	private boolean mSnapshotOn = false;
	private Vector<PaintRequest> mAnimationRequests = null;
	private AnimationThread mAnimationThread = null;
	private String mAnimationSync = new String();
	private KeyEvent mFocusRelevantKeyEvent = null;
	private boolean mSetFocusAnimated = false;
	private static int FOCUSPAINTOFFSET = 2;
	private Component mAnimationExcludeComp = null;
	private int delta = 2;


	/** the running emphasize animation, if any */
	private EmphasizeFocusAnimation mEmphasizeFocusAnimation = null;

	/** flag set by the System to indicate a running focus animation */
	private boolean mAnimationIsRunning = false;

	/** varying focus color */
	private Color mFocusColor = null;


	/* -------------------------------------------------------------------- */
	/*                                 constructor                          */
	/* -------------------------------------------------------------------- */
	public NovaFocusPaintManager() {
		// create a FocusPainter:
		mFocusPainter = new FocusPainter();
		mFocusPainter.updateStyle();

		// make the FocusPainter transparent:
		mFocusPainter.setOpaque(false);
		mFocusPainter.setLayout(null);

		// Add a FocusChangeListener:
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(this);

		// Add a KeyListener
		Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);

		// UIManager.getBoolean returns false for a missing key, so animation is off unless the
		// look and feel sets it.
		Boolean animation = (Boolean) UIManager.getBoolean("animatedFocus");
		mAnimationOn = animation;

		Object uidelta = UIManager.get("deltaFocus");
		// A missing or non-Integer value keeps the default inset of 2.
		delta = (uidelta instanceof Integer) ? (Integer) uidelta : delta;

		// create TheAnimator and FocusPainter (if animation is on)
		if (mAnimationOn) {
			this.mAnimationRequests = new Vector<PaintRequest>();
			this.mAnimationThread = new AnimationThread();
			this.mAnimationThread.init(null);
			this.mAnimationThread.start();
		}

		// Make sure, we are notified when the UI changes:
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		if (lookAndFeel instanceof PropertyChangeSupportI) {
			((PropertyChangeSupportI) lookAndFeel).addPropertyChangeListener(this);
		}

		// Collect the current focusOwner and set it to the FocusPainter if available:
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager()
						.getPermanentFocusOwner();
				if (comp instanceof JComponent)
					NovaFocusPaintManager.this.setNewFocusedComponent((JComponent) comp, true);
			}
		});
	}


	/* -------------------------------------------------------------------- */
	/*                 uninstall, getCurrentManager, uses instance          */
	/* -------------------------------------------------------------------- */
	/**
	 * uninstall this FocusPainter.
	 */
	public static void uninstall() {
		// Requires the manager to be registered under "focuspainteranager" in UIManager; a missing
		// entry fails with a NullPointerException.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(getCurrentManager());
		Toolkit.getDefaultToolkit().removeAWTEventListener(getCurrentManager());
		getCurrentManager().resetFocusPainter();
	}

	/**
	 * answer the current FocusPainterManager.
	 * @return the current FocusPainterManager.
	 */
	public static NovaFocusPaintManager getCurrentManager() {
		return (NovaFocusPaintManager) UIManager.get("focuspaintermanager");
	}


	/* -------------------------------------------------------------------- */
	/*                setAnimationExcludeComponent                          */
	/* -------------------------------------------------------------------- */
	/**
	 * set a component that is the root of a new selection activity.
	 * this animation will be suppressed due to the major selection change.
	 *
	 * @param comp - Component
	 */
	public void setAnimationExcludedComponent(Component comp) {
		mAnimationExcludeComp = comp;
	}


	/* -------------------------------------------------------------------- */
	/*                           eventDispatched                            */
	/* -------------------------------------------------------------------- */
	@Override
	public void eventDispatched(java.awt.AWTEvent event) {
		KeyEvent keyEvent = (KeyEvent) event;

		boolean isFocusRelevant = isFocusRelevantKeyEvent(keyEvent);

		// if this event is not focus relevant
		if (!isFocusRelevant) {
			return;
		}

		if (T.race("FOCUS")) {
			T.race("FOCUS", "-----------------------------------------------------------------");
			T.race("FOCUS", "NovaFocusPaintManager.eventDispatched(): relevant key: " + keyEvent);
		}

		// if no key is pressed yet
		if (mFocusRelevantKeyEvent == null) {
			// if it is a keyPressed event
			if (keyEvent.getID() == KeyEvent.KEY_PRESSED) {
				if (T.race("FOCUS")) T.race("FOCUS", "   park key.");
				mFocusRelevantKeyEvent = keyEvent;
				mSetFocusAnimated = true;
			}
		// else if the key is already pressed
		} else {
			// if the key is released
			if (keyEvent.getID() == KeyEvent.KEY_RELEASED) {
				mFocusRelevantKeyEvent = null;
				// set the FocusPainter to the new location
				if (T.race("FOCUS")) T.race("FOCUS", "   setFocusPainterBounds(true, true)");
				setFocusPainterBounds(true, true);
			// else if the same key is pressed again - this is a key_repeated event
			} else if ((keyEvent.getKeyCode() == mFocusRelevantKeyEvent.getKeyCode())
					&& (keyEvent.getID() == KeyEvent.KEY_PRESSED)) {
				// set the FocusPainter to the new location
				if (T.race("FOCUS")) T.race("FOCUS", "   setFocusPainterBounds(false, true)");
				setFocusPainterBounds(false, true);
				mSetFocusAnimated = false;
			}
		}
		if (T.race("FOCUS")) {
			T.race("FOCUS", "-----------------------------------------------------------------");
		}
	}

	/* -------------------------------------------------------------------- */
	/*                         setNewFocusedComponent                       */
	/* -------------------------------------------------------------------- */
	/**
	 * set the new focused Component and set the layeredPane to the new focused component
	 * and set the FocusPainter to the new focused component- bounds.
	 * special change: performs also when the new focused component == null.
	 *
	 * @param comp
	 * @param force - (if true this method will be called directly
	 * 		  else a thread.run() will performe a delayed call)
	 */
	public void setNewFocusedComponent(JComponent comp, boolean force) {
		// Components whose UI has no Nova or synth class in its hierarchy draw their own focus, so
		// the painter is hidden and nothing is tracked.
		if (comp == null || hasLegacyUI(comp)) {
			// focus is lost (= null) or comp is not provided with the Nova LnF
			if (T.race("FOCUS")) {
				T.race("FOCUS", "NovaFocusPaintManager.setNewFocusedComponent(): null delayed: "
						+ ((force) ? "NO" : "YES"));
			}
			resetFocusPainter();
			currentFocusedComponent = null;
			return;
		}

		// focus is given to new comp
		currentFocusedComponent = comp;
		if (T.race("FOCUS")) T.race("FOCUS", "NovaFocusPaintManager.setNewFocusedComponent(): "
				+ comp.getClass().getName()
				+ ", hash: " + comp.hashCode()
				+ " delayed: " + ((force) ? "NO" : "YES"));

		// Must run after currentFocusedComponent is set, because it reads the client property from
		// that field.
		checkFocusColor();
		if (!force) {
			// The delayed path is used for focus-owner events. DelayedFocusPaintRunnable drops the
			// call if focus moved again before it runs.
			SwingUtilities.invokeLater(new DelayedFocusPaintRunnable(comp));
		} else {
			setNewFocusedComponentImpl(comp);
		}
	}

	private void checkFocusColor() {
		String focusColor = (String)currentFocusedComponent.getClientProperty("focusColor");
		if ("white".equals(focusColor))
			mFocusColor = Color.white;
		else
			mFocusColor = UIManager.getColor("Focus.color");
	}

	//---------------------------------------------------------
	// checks ui class for any superclass belonging to a legacy ui
	private boolean hasLegacyUI(JComponent comp) {
		boolean ret = true;
		String className = null;

		// A component without a UI delegate keeps ret true and is treated as legacy.
		if (UIManager.getUI(comp) != null) {
			// no ui class registered in the UIManager for this component's ID: treat as legacy
			Object classPath = UIManager.get(comp.getUIClassID());
			if (classPath == null) {
				return true;
			}

			Class<?> uiClass = UIManager.getUI(comp).getClass();
			// Walks the superclasses so a UI subclass of a synth or Nova delegate also counts as
			// non-legacy.
			do {
				className = uiClass.getName().toLowerCase();
				// if com.sap.plaf business
				if (   className.startsWith("com.sap.plaf.synth")
						|| className.contains("nova")
                ) {
					ret = false;
					break;
				}
				uiClass = uiClass.getSuperclass();
			} while (uiClass != null);

		}
		return ret;
	}


	//---------------------------------------------------------
	/**
	 * A Runnable which calls setNewFocusedComponentImpl()
	 */
	private class DelayedFocusPaintRunnable implements Runnable {
		private JComponent mComponent;
		public DelayedFocusPaintRunnable(JComponent comp) {
			mComponent = comp;
		}

		public void run() {
			if (currentFocusedComponent == mComponent) {
				setNewFocusedComponentImpl(mComponent);
			} else {
				T.race("FOCUS", "Cancel NovaFocusPaintManager.setNewFocusedComponentImpl() call due to focus change!");
			}
		}
	}


	//---------------------------------------------------------

	private void setNewFocusedComponentImpl(JComponent comp) {
		// The excluded component is cleared at the end of this method, so the exclusion applies to
		// one focus change only.
		boolean isAnimationAllowed = (comp != mAnimationExcludeComp);

		// only if the focus is to be painted by the FocusPainter
		if (!Boolean.FALSE.equals(comp.getClientProperty("focuspainted"))
				&& currentFocusedComponent != null
				&& currentFocusedComponent.isShowing()
				&& currentFocusedComponent.getRootPane() != null) {
			Container compLayeredPane = getLayeredPane(comp);

			// get the current layeredPane of the FocusPainter
			Container currLayeredPane = mFocusPainter.getParent();
			// if the components layered pane does not match the current layered pane
			if ((currLayeredPane != compLayeredPane) || useGlassPane(comp)) {
				if (T.race("FOCUS")) T.race("FOCUS", "   --> add FocusPainter to new layered pane <--");
				// no animation when the FocusPainter changes the layer
				isAnimationAllowed = false;

				if (compLayeredPane.isShowing()) {
					Point layeredLoc = compLayeredPane.getLocationOnScreen();
					layeredPaneBoundsOnScreen = new Rectangle(layeredLoc.x, layeredLoc.y,
						compLayeredPane.getSize().width, compLayeredPane.getSize().height);
				} else {
					layeredPaneBoundsOnScreen = null;
				}

				if (useGlassPane(comp)) {
					// use glasspane for focus painter
					((Container) comp.getRootPane().getGlassPane()).add(mFocusPainter, 0);
				} else {
					// add the FocusPainter to this layer
					compLayeredPane.add(mFocusPainter, JLayeredPane.POPUP_LAYER);
				}

				// the focus painter has changed layered pane. Hence trigger paint again:
				if (currLayeredPane != null) {
					currLayeredPane.repaint();
					JRootPane rootPane = comp.getRootPane();
					if (rootPane != null) {
						Component glassPane = rootPane.getGlassPane();
						if (glassPane != null) {
							glassPane.repaint();
						}
					}
				}
			}

			// set FocusPainter to new component - no animation without a pending key
			if (this.mFocusRelevantKeyEvent == null) {
				if (T.race("FOCUS")) T.race("FOCUS", "   setFocusPainterBounds(false, true");
				setFocusPainterBounds(false, true);
			} else if (this.mSetFocusAnimated) {
				if (T.race("FOCUS")) T.race("FOCUS", "   setFocusPainterBounds(true, true");
				setFocusPainterBounds(isAnimationAllowed, true);
			// else no animation for a keyRepeatedEvent
			} else {
				if (T.race("FOCUS")) T.race("FOCUS", "   setFocusPainterBounds(false, true");
				setFocusPainterBounds(false, true);
			}
		}

		mAnimationExcludeComp = null;
	}


	//---------------------------------------------------------
	/**
	 * When called, check if there is a difference between the current bounds of the currently focused
	 * component and the current bounds of the focus painter. If so, move the focus painter:
	 */
	@Override
	public void checkFocusedComponent() {
		checkFocusedComponent(currentFocusedComponent);
	}

	public void checkFocusedComponent(JComponent comp) {
	    // An emphasize animation drives the painter bounds itself; moving the painter here would
	    // cut it short.
	    if (mEmphasizeFocusAnimation != null) {
            return;
        }
	    
		if (comp == null) return;

		if (T.race("FOCUS")) {
			T.race("FOCUS", "NovaFocusPaintManager.checkFocusedComponent(): "
					+ comp.getClass().getName()
					+ ", hash: " + comp.hashCode());
		}

		// Bounds are resynchronized only when no key-driven move is pending and no animation runs,
		// so a moving painter is not snapped to its end.
		if (comp == currentFocusedComponent
		    && (comp.isShowing())
		    && mFocusRelevantKeyEvent == null
		    && ! mAnimationIsRunning) {
          	Container compLayeredPane = comp.getParent();
          	// The return value is ignored; this call has no effect on the state here.
          	getLayeredPane(comp);

            if (compLayeredPane != null) {
                Point layeredLoc = compLayeredPane.getLocationOnScreen();
                Rectangle layeredBounds = new Rectangle(layeredLoc.x, layeredLoc.y, compLayeredPane.getSize().width, compLayeredPane.getSize().height);
                // check if pane has same location and size as "last" location and size
                if (!layeredBounds.equals(layeredPaneBoundsOnScreen)) {
                    resetAnimation();
            		setFocusPainterBounds(false, false);
                    layeredPaneBoundsOnScreen = layeredBounds;
                    return;
                }
            }
			Point location = comp.getLocationOnScreen();
			Rectangle rect = new Rectangle(location.x, location.y, comp.getSize().width, comp.getSize().height);

		    // Only a known previous rectangle is compared; a null one (never placed) does not by
		    // itself trigger a move, though a changed visible rect still does.
		    if ((currentFocusedBoundsOnScreen != null && !currentFocusedBoundsOnScreen.equals(rect))
					|| // or visibleRect changed
					(!comp.getVisibleRect().equals(currentVisibleRect))) {
			    // if true, reset any running animation and set focus painter
		        resetAnimation();
				setFocusPainterBounds(false, false);
			}
		}
	}

	//---------------------------------------------------------

	public void activateFocusPainter(boolean active) {
		mFocusPainter.activate(active);
	}


	/* -------------------------------------------------------------------- */
	/*                         propertyChangeEvent                          */
	/* -------------------------------------------------------------------- */
	/**
	 * UI or Component has changed.
	 *
	 * @param evt - the event
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Collect the new focusOwner
		if (    "permanentFocusOwner".equals(evt.getPropertyName())
			&&  evt.getNewValue() != null
			&&  evt.getNewValue() instanceof JComponent
		) {
			setNewFocusedComponent((JComponent)evt.getNewValue(), false);
		}

		if (    "focusOwner".equals(evt.getPropertyName())) {
			if (evt.getNewValue() instanceof JRootPane) {
				// hide the focus painter.
				resetFocusPainter();
			}

			mFocusPainter.repaint();
		}

		// check for active window change and in case recalculate focus rect bounds
		if ("activeWindow".equals(evt.getPropertyName())) {
			Object newActiveComponent = evt.getNewValue();
			if (newActiveComponent != null) {
				// After a window change the painter may belong to another root pane, so it is
				// reattached synchronously and then its bounds are rechecked.
				setNewFocusedComponent(currentFocusedComponent, true);
				checkFocusedComponent();
			} else {
				resetFocusPainter();
			}
		}
		// animation flag changed
		if ("animatedFocus".equals(evt.getPropertyName())) {
			// This changes the static flag used by the animation loop; setting it false ends the
			// running AnimationThread, and setting it true creates the queue and thread if needed.
			mAnimationOn = UIManager.getBoolean("animatedFocus");
			if (mAnimationOn && this.mAnimationRequests == null) {
				this.mAnimationRequests = new Vector<PaintRequest>();
			}
			if (mAnimationOn && (this.mAnimationThread == null || !this.mAnimationThread.isAlive())) {
				this.mAnimationThread = new AnimationThread();
				this.mAnimationThread.init(null);
				this.mAnimationThread.start();
			}
			mFocusPainter.updateStyle();
		}
	}

	/**
	 * Reset FocusPainter.
	 */
	public void resetFocusPainter() {
		resetAnimation();
		mFocusPainter.setBounds(0, 0, 0, 0);
	}

	protected void resetAnimation() {
		if (T.race("FOCUS")) T.race("FOCUS", "NovaFocusPaintManager.resetAnimation()");
		// Be synchronized with the Animation:
		synchronized (mAnimationSync) {
			if (mAnimationOn) {
				// Reset any running animation:
				if (mAnimationRequests != null)
					mAnimationRequests.clear();
				if (mAnimationThread != null)
					mAnimationThread.init(null);
				if (mFocusPainter != null)
					mFocusPainter.resetLastRect();

				// The parked key is dropped so the next key release does not trigger an animated
				// move to stale bounds.
				this.mFocusRelevantKeyEvent = null;
			}
		}

	}

	/**
	 * Animate the FocusPainter to make it look like falling into focus
	 * @param theLayeredPane - elevated layered pane of dialog
	 */
	public void doEmphasizeFocusAnimation(JLayeredPane theLayeredPane) {
		// Check whether focused component belongs to root pane of passed layered pane
		if ((currentFocusedComponent != null) &&
			(currentFocusedComponent.getRootPane().getLayeredPane() == theLayeredPane) && 
			(mEmphasizeFocusAnimation == null)) {
			mEmphasizeFocusAnimation = new EmphasizeFocusAnimation();
			mEmphasizeFocusAnimation.start();
		}
	}


	/**
	 * set the FocusPainter bounds and it's animation.
	 * @param isAnimating
	 * @param doSnapshot
	 */
	private void setFocusPainterBounds(boolean isAnimating, boolean doSnapshot) {
		// The explicit focus rectangle is asked from components or UIs that provide one. Any other
		// component uses its full bounds, or a zero-size rectangle at its location when
		// focuspainted is FALSE.
		if (currentFocusedComponent != null
				&& currentFocusedComponent.isShowing()) {
			currentVisibleRect = currentFocusedComponent.getVisibleRect();

			// calculate the new bounds
			if (currentFocusedComponent instanceof NovaFocusPaintI) {
				currentFocusedBoundsOnScreen = ((NovaFocusPaintI) currentFocusedComponent).getFocusInScreenBounds();
			} else if (currentFocusedComponent instanceof JTabbedPane) {
				ComponentUI ui = ((JTabbedPane) currentFocusedComponent).getUI();
				if (ui instanceof NovaFocusRectI) {
					currentFocusedBoundsOnScreen = ((NovaFocusRectI) ui).getFocusRect(currentFocusedComponent);
				}
			} else if (currentFocusedComponent instanceof JTree) {
				ComponentUI ui = ((JTree) currentFocusedComponent).getUI();
				if (ui instanceof NovaFocusRectI) {
					currentFocusedBoundsOnScreen = ((NovaFocusRectI) ui).getFocusRect(currentFocusedComponent);
				}
			} else if (currentFocusedComponent instanceof JList) {
				ComponentUI ui = ((JList) currentFocusedComponent).getUI();
				if (ui instanceof NovaFocusRectI) {
					currentFocusedBoundsOnScreen = ((NovaFocusRectI) ui).getFocusRect(currentFocusedComponent);
				}
			} else if (currentFocusedComponent instanceof JCheckBox) {
				ComponentUI ui = ((JCheckBox) currentFocusedComponent).getUI();
				if (ui instanceof NovaFocusRectI) {
					currentFocusedBoundsOnScreen = ((NovaFocusRectI) ui).getFocusRect(currentFocusedComponent);
				}
			} else if (currentFocusedComponent instanceof JMenu) {
				ComponentUI ui = ((JMenu) currentFocusedComponent).getUI();
				if (ui instanceof NovaFocusRectI) {
					currentFocusedBoundsOnScreen = ((NovaFocusRectI) ui).getFocusRect(currentFocusedComponent);
				}
			} else if (currentFocusedComponent instanceof JRadioButton) {
				ComponentUI ui = ((JRadioButton) currentFocusedComponent).getUI();
				if (ui instanceof NovaFocusRectI) {
					currentFocusedBoundsOnScreen = ((NovaFocusRectI) ui).getFocusRect(currentFocusedComponent);
				}
			} else if (currentFocusedComponent instanceof JTable) {
				ComponentUI ui = ((JTable) currentFocusedComponent).getUI();
				if (ui instanceof NovaFocusRectI) {
					currentFocusedBoundsOnScreen = ((NovaFocusRectI) ui).getFocusRect(currentFocusedComponent);
				}
			}

			// if using the current component bounds for focus painter!
			else if (currentFocusedComponent.isShowing()) {
				Point location = currentFocusedComponent.getLocationOnScreen();
				if (Boolean.FALSE.equals(currentFocusedComponent.getClientProperty("focuspainted"))) {
					currentFocusedBoundsOnScreen = new Rectangle(location.x, location.y, 0, 0);
				} else {
					// if focus should be painted standard
					Dimension size = currentFocusedComponent.getSize();
					currentFocusedBoundsOnScreen = new Rectangle(location.x, location.y, size.width, size.height);
				}
			}
			
			// For the listed Swing types with a non-Nova UI, the previous component's rectangle
			// stays in place, since the field is not cleared.
			if (currentFocusedBoundsOnScreen != null) {
				Rectangle paintingBounds = getFocusBounds(currentFocusedComponent, currentFocusedBoundsOnScreen);
				mFocusPainter.setFocusPainterBounds(currentFocusedComponent, isAnimating, doSnapshot, paintingBounds.x, paintingBounds.y, paintingBounds.width, paintingBounds.height);
			}
		} else {
			resetFocusPainter();
		}
	}

	/**
	 * Calculates the bounds to paint the focus for the given component:
	 * the given focus bounds on screen, converted to the layered pane,
	 * intersected with the visible bounds of the component (or, for a
	 * NovaFocusPaintI component, of its parent, skipping a viewport).
	 *
	 * @param focusedComponent
	 * @param focusBoundsOnScreen
	 * @return Rectangle with the painting bounds in layered pane coordinates
	 */
	private Rectangle getFocusBounds(JComponent focusedComponent, Rectangle focusBoundsOnScreen) {
		// the coordinates of the calculated rect. Given on Layeredpane level.
		Point newLocation = new Point(focusBoundsOnScreen.x, focusBoundsOnScreen.y);

		// the key component, used for calculation of location on screen
		JComponent calcComponent = focusedComponent;

		// where to paint
		Container layeredPane = getLayeredPane(currentFocusedComponent);

		// focus where to paint - convert the location from screen to layeredpane
		if (layeredPane != null) {
			SwingUtilities.convertPointFromScreen(newLocation, layeredPane);
		}

		Rectangle vivisbleFocusBounds = null;
		if (focusedComponent instanceof NovaFocusPaintI) {

			// For NovaFocusPaintI the focus rectangle is clipped by the parent's visible area, or
			// the viewport's parent, rather than the component's own area, so the frame may extend
			// beyond the component.
			calcComponent = (JComponent) currentFocusedComponent.getParent();

			// take the visible rectangle from viewport if it present
			if (calcComponent instanceof JViewport) {
				calcComponent = (JComponent)calcComponent.getParent();
			}
			vivisbleFocusBounds = calcComponent.getVisibleRect();
		} else {
			vivisbleFocusBounds = currentFocusedComponent.getVisibleRect();
		}

		Point calcPoint = vivisbleFocusBounds.getLocation();
		// The visible rect is in calcComponent coordinates; it goes to the screen and then into
		// layered-pane coordinates, to match newLocation.
		SwingUtilities.convertPointToScreen(calcPoint, calcComponent);

		// to  where to paint
		Container topMostPane = getLayeredPane(currentFocusedComponent);

		if (topMostPane != null) {
			SwingUtilities.convertPointFromScreen(calcPoint, topMostPane);
		}
		// give it proper coordinates
		vivisbleFocusBounds.x = calcPoint.x;
		vivisbleFocusBounds.y = calcPoint.y;

		// find proper bounds - the intersection of focus bounds and visible bounds
		Area area =
			new Area(new Rectangle(
			                        newLocation.x,
			                        newLocation.y,
			                        focusBoundsOnScreen.width,
			                        focusBoundsOnScreen.height
			                       )
			        );
		// An empty intersection gives an empty rectangle, and setFocusPainterBounds then gives the
		// painter zero size.
		area.intersect(new Area(vivisbleFocusBounds));

		// the result:
		Rectangle paintingBounds = area.getBounds();

		return paintingBounds;
	}


	/**
	 * Answers the proper layeredpane which the given component (or one of its
	 * parents) belongs to: the glass pane if it is to be used, otherwise the
	 * layered pane of the outermost JRootPane.
	 *
	 * @param c - the component
	 * @return the proper layeredpane the focus component belongs to
	 */
	private static Container getLayeredPane(Component c) {

		if (useGlassPane(c)) {
			return (Container) ((JComponent)c).getRootPane().getGlassPane();
		}

		JRootPane lastRootPane = null;
		if (c instanceof JRootPane) {
			lastRootPane = (JRootPane) c;
		}

		// The outermost root pane is used, so components in nested root panes (for example
		// internal frames) draw in the top-level layered pane.
		while (c != null)
		{
			if (c instanceof JRootPane) {
				lastRootPane = (JRootPane) c;
			}
			c = c.getParent();
		}

		if (lastRootPane != null) return lastRootPane.getLayeredPane();

		return null;
	}

	/**
	 * Checks whether the glass pane of the component's root pane is marked to hold the focus painter.
	 * @param c - swing component
	 * @return true if the glass pane is to be used
	 */
	private static boolean useGlassPane(Component c) {
		boolean retVal = false;
		if (c instanceof JComponent) {
			Component glasspane = null;
			JRootPane rootPane = ((JComponent) c).getRootPane();
			if (rootPane != null) {
				glasspane = ((JComponent) c).getRootPane().getGlassPane();
			}
			if (glasspane instanceof JComponent) {
				// use a proper client property at glasspane
				if (((JComponent) glasspane).getClientProperty("useGlasspane") != null) {
					retVal = true;
				}
			}
		}
		return retVal;
	}

	/**
	 * @param keyEvent - the event
	 * @return true if the event is relevant for the Focus Painter.
	 */
	private boolean isFocusRelevantKeyEvent(KeyEvent keyEvent) {
		boolean retVal = false;

	    // TAB and the arrow keys count in both press and release. Modifier keys never count, so
	    // Shift+Tab stays relevant through its TAB events. For any other key only the release
	    // counts, so typing a key releases a parked state.
	    switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_UP:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_DOWN: {
            retVal = true;
            break;
        }
        case KeyEvent.VK_SHIFT:
        case KeyEvent.VK_CONTROL:
        case KeyEvent.VK_ALT: {
            break;
        }
        default:{
	        switch (keyEvent.getID()) {
	        case KeyEvent.KEY_RELEASED: {
	            retVal = true;
	            break;
	         }
	        case KeyEvent.KEY_PRESSED:
	        case KeyEvent.KEY_TYPED:
	        default:
	            break;
	        }
            break;
        }
	    }

		return retVal;
	}


	/* -------------------------------------------------------------------- */
	/*                             FocusPainter                             */
	/* -------------------------------------------------------------------- */
	private class FocusPainter extends JPanel {
	    private static final long serialVersionUID = 1;

		private int length = 5;
		private PaintRequest mLastRequest = new PaintRequest(null, new Rectangle(0, 0, 0 , 0));
		String focusColor = UIManager.getString("focusColor");
		double contrastRatio = UIManager.getInt("contrastRatio");
		private boolean mAnimatedFocus = false;  //true - animated focus, otherwise - solid focus
		private boolean mActive = true;

		public int getDrawingOffset() {
			return FOCUSPAINTOFFSET;
		}

		/**
		 * The FocusPainter never contains any point.
		 *
		 * @param x
		 * @param y
		 * @return always false.
		 */
		public boolean contains(int x, int y) {
			// Always false so mouse events pass through the overlay to the components beneath it.
			return false;
		}

		public void resetLastRect() {
			mLastRequest = new PaintRequest(null, new Rectangle(0, 0, 0 , 0));
		}

		// react on property change of ui
		public void updateStyle()
		{
			mAnimatedFocus = UIManager.getBoolean("animatedFocus");
		}


		/**
		 * Answer the cursor of the focused component, if any. Otherwise use the default cursor.
		 *@return the cursor.
		 */
		public Cursor getCursor() {
			if (currentFocusedComponent != null) {
				return currentFocusedComponent.getCursor();
			}
			return super.getCursor();
		}

		public void activate(boolean active)
		{
			mActive = active;
		}

		public FocusPainter() {
			super();
		}

		public void setFocusPainterBounds(
		                                   JComponent focusComp,
		                                   boolean isAnimated,
		                                   boolean doSnapshot,
		                                   int x,
		                                   int y,
		                                   int width,
		                                   int height
		                                 ) {
			if (T.race("FOCUS")) T.race("FOCUS", "   FocusPainter.setFocusPainterBounds() animated: " + isAnimated);

			int offset = mFocusPainter.getDrawingOffset();

			// A zero width or height stays zero instead of growing by the offset, so an empty
			// focus rect gives an invisible painter. Otherwise it grows by offset on every side:
			// with offset 2, a 50x20 rect at (10,10) becomes 54x24 at (8,8).
			int reqWidth = 0;
			if (width != 0) reqWidth = width + 2 * offset;

			int reqHeight = 0;
			if (height != 0) reqHeight = height + 2 * offset;

			PaintRequest paintReq = new PaintRequest(
				focusComp,
				new Rectangle(x - offset, y - offset, reqWidth, reqHeight)
			);

			// mSnapshotOn is never set true in this class, so this snapshot only runs if something
			// else enables it.
			if(mAnimationOn && NovaFocusPaintManager.this.mSnapshotOn && doSnapshot) {
				this.doBackgroundSnapshot(paintReq.mRect);
			}

			if (mAnimationOn && isAnimated) {
				// add a new request to queue only if the new rect is differ from the last
				if (!mLastRequest.mRect.equals(paintReq.mRect)) {
					mLastRequest = paintReq;
					// It is added before synchronizing on the queue; the lock is only used for the
					// notify.
					NovaFocusPaintManager.this.mAnimationRequests.add(paintReq);
					// notify the animation thread
					synchronized (NovaFocusPaintManager.this.mAnimationRequests) {
						NovaFocusPaintManager.this.mAnimationRequests.notifyAll();
					}
				} else {
					if(T.race("FOCUS")) T.race("FOCUS", "   mLastRequest.mRect.equals(paintReq.mRect)  -> do nothing");
				}
			} else {
				// Without animation, we directly set bounds
				mLastRequest = paintReq;
				setBounds(paintReq.mRect);
				// keep the animation thread's start position in sync:
				if (mAnimationOn && (mAnimationThread != null)) {
					// Keeps the animation start equal to where the painter really is, so the next
					// animated move does not jump back to an old rectangle.
					mAnimationThread.init(paintReq);
				}
			}
		}


		public void paint(Graphics g) {
			if (T.race("FOCUS")) T.race("FOCUS", "   FocusPainter.paint()");

			if (!mActive)
				return;

			Component co = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			Rectangle paintingBounds = getBounds();
			if ((co == null) || (currentFocusedComponent == null)) {
				// in this case the focus painter not needed
				return;
			}
			// Clears the painter bounds during painting when the component refuses a painted focus
			// frame.
			if (Boolean.FALSE.equals(currentFocusedComponent.getClientProperty("focuspainted"))) {
				// do not paint it
				NovaFocusPaintManager.this.resetFocusPainter();

				return;
			}

			if (this.mAnimatedFocus) {
				/*
				Paint
				the animated focus
*/
				paintingBounds = getBounds();
				// mFocusColor is set by checkFocusColor; it is null until a component has been
				// focused.
				g.setColor(mFocusColor);

				// Paint opaque:
				// Top:
				g.fillRect(0, 0, length, 1);
				g.fillRect(0, 0, 1, length);
				g.fillRect(paintingBounds.width - length, 0, length, 1);
				g.fillRect(paintingBounds.width - 1, 0, 1, length);

				// Bottom:
				g.fillRect(0, paintingBounds.height - 1, length,1);
				g.fillRect(0, paintingBounds.height - length, 1, length);
				g.fillRect(paintingBounds.width - length, paintingBounds.height - 1, length, 1);
				g.fillRect(paintingBounds.width - 1, paintingBounds.height - length, 1, length);

			} else {
				/*
				Draw
				the non animated focus
*/
			   // non animated focus is dashed rectangle around focused component
				Graphics2D g2 = (Graphics2D) g;

				// store the old stroke
			     Stroke origStroke = g2.getStroke();

				// draw the white box
				g2.setColor(Color.white);
				// The frame is inset by delta on every side; the -1 keeps the right and bottom
				// lines inside the painter.
				g2.drawRect(
					NovaFocusPaintManager.this.delta,
					NovaFocusPaintManager.this.delta,
					paintingBounds.width-1-2*NovaFocusPaintManager.this.delta,
					paintingBounds.height-1-2*NovaFocusPaintManager.this.delta // -1
					);

				// draw the black box
				g2.setColor(Color.black);

				// the same rectangle as the white box
				Rectangle2D r =
					new Rectangle2D.Double(
						 NovaFocusPaintManager.this.delta,
						 NovaFocusPaintManager.this.delta,
						 paintingBounds.width-1-2*NovaFocusPaintManager.this.delta,
						 paintingBounds.height-1-2*NovaFocusPaintManager.this.delta
					);


				// Replace the solid stroke with a dashed one.
				Stroke stroke =
					new BasicStroke(
						1.0f, //width
						BasicStroke.CAP_BUTT, //end caps
						BasicStroke.JOIN_MITER, //join style
						2.0f, //miter limit
						new float[] {2.0f,2.0f}, //dash pattern
						0.5f //dash phase
					);
				g2.setStroke(stroke);

				g2.draw(r);

				// reset stroke to its orig state
				g2.setStroke(origStroke);
			}

		}

		/**
		 * Answer the focus color.
		 *
		 * @param x the xCoordinate of the rect
		 * @param y the yCoordinate of the rect
		 *
		 * @return the Focusrect color.
		 */
		private Color getFocusColor(int x, int y) {
			return mFocusColor;
		}

		private boolean isOverTarget() {
			boolean retVal = false;
			if (currentFocusedComponent.isShowing()) {
				Point cfLocation = currentFocusedComponent.getLocationOnScreen();
				Point fpLocation = this.getLocationOnScreen();

				// The painter sits FOCUSPAINTOFFSET pixels outside the component on each side, so
				// that offset is removed before comparing location and size.
				fpLocation.x = fpLocation.x + FOCUSPAINTOFFSET;
				fpLocation.y = fpLocation.y + FOCUSPAINTOFFSET;

				if (cfLocation.equals(fpLocation)) {
					// Check the sizes:
					Dimension cfSize = currentFocusedComponent.getSize();
					Dimension fpSize = this.getSize();

					fpSize.width -= 2 * FOCUSPAINTOFFSET;
					fpSize.height -= 2 * FOCUSPAINTOFFSET;

					if (cfSize.equals(fpSize)) retVal = true;
				}
			}
			return retVal;
		}

		/**
		 * Answer the Contrast-Ratio of Focus Color and Background Color
		 *
		 * @param currentL Luminance of focus color
		 * @param backgroundL Luminance of background color
		 * @return Contrast-Ratio
		 */
		private double getContrastRatio(double currentL, double backgroundL) {
			double L1;
			double L2;
			if (currentL > backgroundL) {
				L1 = currentL;
				L2 = backgroundL;
			} else {
				L1 = backgroundL;
				L2 = currentL;
			}
			// Contrast ratio from two relative luminances, lighter over darker. Black on white
			// gives (1 + 0.05) / (0 + 0.05) = 21.
			double retVal = (L1 + 0.05) / (L2 + 0.05);

			return retVal;
		}

		private double getLuminance(Color col) {
			double retVal = 0.0;
			double rVal = col.getRed() / 255f;
			// sRGB linearization of each channel. For example 0.5 becomes about 0.214, and values
			// below 0.03928 are scaled linearly.
			if (rVal < 0.03928) {
				rVal = rVal / 12.92;
			} else {
				rVal = Math.pow((rVal + 0.055) / 1.055, 2.4);
			}

			double gVal = col.getGreen() / 255f;
			if (gVal < 0.03928) {
				gVal = gVal / 12.92;
			} else {
				gVal = Math.pow((gVal + 0.055) / 1.055, 2.4);
			}

			double bVal = col.getBlue() / 255f;
			if (bVal < 0.03928) {
				bVal = bVal / 12.92;
			} else {
				bVal = Math.pow((bVal + 0.055) / 1.055, 2.4);
			}

			retVal = (float) (rVal * 0.2126)
		+ (float) (gVal * 0.7152) + (float) (bVal * 0.0722);

			return retVal;
		}


		/**
		 * Does the snapshot of the (animated) background of the FocusedComponent.
		 */
		public void doBackgroundSnapshot(Rectangle focusPainterBounds) {
			if (T.race("FOCUS")) T.race("FOCUS", "   FocusPainter.doBackgroundSnapshot() " + focusPainterBounds);
			JRootPane rootPane = getRootPane();
			if (rootPane != null) {
				JComponent contentPane = (JComponent) rootPane.getContentPane();

				// convert the bounds from the painter's parent to the content pane
				Point contentPanePoint = SwingUtilities.convertPoint(getParent(), focusPainterBounds.x, focusPainterBounds.y, contentPane);

				// now this are the correct paint coordinates
				Rectangle paintRect = new Rectangle(contentPanePoint.x, contentPanePoint.y, focusPainterBounds.width, focusPainterBounds.height);
				if (paintRect.width > 0 && paintRect.height > 0) {
					currentFocusedBackgroundImage =
						new BufferedImage(
								paintRect.width,
								paintRect.height,
								BufferedImage.TYPE_INT_ARGB
						);
					Graphics2D g = currentFocusedBackgroundImage.createGraphics();
					// The content pane is painted shifted so that only the area under the painter
					// falls into the image, which has exactly the painter's size.
					g.translate(-contentPanePoint.x, -contentPanePoint.y);
					contentPane.paint(g );
					g.dispose();
				}

			}
		}
	}

	private class PaintRequest {

		public JComponent mFocusComp = null;
		public Rectangle mRect = null;

		public PaintRequest(JComponent focusComp, Rectangle rect) {
			this.mFocusComp = focusComp;
			this.mRect = rect;
		}
	}

	/* -------------------------------------------------------------------- */
	/*                                   Animation                          */
	/* -------------------------------------------------------------------- */
	/**
	 * implementation of the BasicDoAnimationI
	 */
	private class AnimationThread
	    extends Thread
	    implements BasicDoAnimationI, BasicAnimationI {

		private static final int kAnimationTime_NORMAL = 150;
		private static final int kAnimationTime_FAST = 60;
		private static final int kAnimationDuration = 30;
		private static final int kRolloverAnimation = 200;

		private PaintRequest mStartRequest = null;
		private PaintRequest mEndRequest = null;
		private String mSyncronizer = new String();
		private int mAnimationTime = 0;


		public AnimationThread() {
			super();
			setDaemon(true);
			setName("NovaFocusPainter.AnimationThread");
		}

		public synchronized void start() {
			super.start();
		}

		public void init(PaintRequest paintReq) {
			this.mStartRequest = paintReq;
			this.mEndRequest = paintReq;
		}

		// Runnable iface
		public void run() {
			// The loop ends only when the static animation flag turns false; resetAnimation and
			// propertyChange can change it, but the thread is a daemon, so it never blocks JVM
			// exit.
			while(mAnimationOn) {
				// process pending animation requests
				if (NovaFocusPaintManager.this.mAnimationRequests.size() > 0) {
					// get the animation request from queue-head
					synchronized (NovaFocusPaintManager.this.mAnimationRequests) {
						this.mEndRequest =
							NovaFocusPaintManager.this.mAnimationRequests.get(0);
						NovaFocusPaintManager.this.mAnimationRequests.remove(0);
					}
					// if we have no starting rect set the focusPainter to the mEndRequest bounds
					// and do not animate				
					if (this.mStartRequest == null) {
						// With no start rectangle there is nothing to interpolate from, so the
						// painter jumps straight to the target; init(null) in resetAnimation leads
						// here.
						mFocusPainter.setBounds(this.mEndRequest.mRect);	
					} else {
						// perform the animation which takes a given animationTime
						try {
							synchronized (mSyncronizer) {
								startOneAnimationLoop();
								// Blocks this thread until animationEnd calls notifyAll on the
								// same lock, so requests are consumed one animation at a time.
								mSyncronizer.wait();
							}
						} catch (InterruptedException e) {

							T.raceError("NovaFocusPainter.AnimationThread.run() exception occured: " + e);
							e.printStackTrace();
						}
					}

					// Continue with last painted location:
					this.mStartRequest = this.mEndRequest;
				}

				// if no request available -> wait until a new request is available
				if (NovaFocusPaintManager.this.mAnimationRequests.size() == 0) {
					try {
						synchronized (NovaFocusPaintManager.this.mAnimationRequests) {
							// If we are about to be wait()ing, make sure to check the focus,
							// It might have changed while the animation has been running.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									checkFocusedComponent();
								}
							});
							// Woken by notifyAll in FocusPainter.setFocusPainterBounds after a new
							// request is queued.
							NovaFocusPaintManager.this.mAnimationRequests.wait();
						}
					} catch (InterruptedException ie) {
						if (T.race("SHUTDOWN")) T.race("SHUTDOWN", "NovaFocusPaintManager.AnimationThread.run(): Animation thread was interrupted.");
						if (T.race("FOCUS")) T.race("FOCUS", "NovaFocusPaintManager.AnimationThread.run(): Animation thread was interrupted.");
					}
				}
			}
		}

		private void startOneAnimationLoop() {
			synchronized(NovaFocusPaintManager.this.mAnimationSync)
			{
				// create the animator
				BasicAnimator animator = new BasicAnimator(this, this, true);


				// Requests still queued means the user is moving quickly, for example holding an
				// arrow key, so each step runs in 60 ms instead of 150 ms.
				if (NovaFocusPaintManager.this.mAnimationRequests.size() > 0)
				{
					// further requests pending: animate fast
					this.mAnimationTime = kAnimationTime_FAST;
				} else	{
					this.mAnimationTime = kAnimationTime_NORMAL;
				}
				// set the duration of the animation
				animator.setAnimationTime(this.mAnimationTime, kAnimationDuration);
				animator.setAnimationAcceleration(0.5f, 0.5f);
				// perform the animation time with the animation duration
				animator.startAnimation();
			}
		}

		// BasicDoAnimationI methods:
		public void animate(float percentDone) {
			synchronized(NovaFocusPaintManager.this.mAnimationSync)
			{
				// calculate the now bounds between the end and start:
				if (mStartRequest != null && mEndRequest != null) // sometimes it becomes null
				{
					// Linear interpolation per edge. For example, with x moving from 100 to 200 at
					// percentDone 0.25, xOffset is (int)(0.25 * 100) = 25 and x becomes 125.
					int xOffset = (int) (percentDone * (mEndRequest.mRect.x - mStartRequest.mRect.x));
					int yOffset = (int) (percentDone * (mEndRequest.mRect.y - mStartRequest.mRect.y));
					int widthOffset = (int) (percentDone * (mEndRequest.mRect.width - mStartRequest.mRect.width));
					int heightOffset = (int) (percentDone * (mEndRequest.mRect.height - mStartRequest.mRect.height));

					Rectangle nowBounds =
						new Rectangle(
							mStartRequest.mRect.x + xOffset,
							mStartRequest.mRect.y + yOffset,
							mStartRequest.mRect.width + widthOffset,
							mStartRequest.mRect.height + heightOffset
						);

					NovaFocusPaintManager.mFocusPainter.setBounds(
						mStartRequest.mRect.x + xOffset,
						mStartRequest.mRect.y + yOffset,
						mStartRequest.mRect.width + widthOffset,
						mStartRequest.mRect.height + heightOffset
					);
				}
			}
		}

		// BasicAnimationI methods:
		public void animationEnd() {
			synchronized(NovaFocusPaintManager.this.mAnimationSync) {
				// The rollover follow-up runs only after a normal-speed animation, which means no
				// more requests were queued when it started; it is skipped during fast chains.
				if (this.mEndRequest != null
					&& (this.mAnimationTime == kAnimationTime_NORMAL))
				{
					ComponentUI ui = UIManager.getUI(this.mEndRequest.mFocusComp);
					if (ui instanceof FocusAnmationI) {
						// The constructor starts the rollover itself, so the reference is not
						// kept.
						RolloverAnimator ra =
							new RolloverAnimator(
								this.mEndRequest.mFocusComp,
								(FocusAnmationI) ui
							);
					}
				}
			}
			synchronized (mSyncronizer) {
				mSyncronizer.notifyAll();
			}

			NovaFocusPaintManager.this.mAnimationIsRunning  = false;
		}

		public void animationStart() {
			NovaFocusPaintManager.this.mAnimationIsRunning  = true;
		}


		/* Animate rollover */
		private class RolloverAnimator {
			private JComponent mRolloverComp = null;
			private FocusAnmationI mUI = null;

			/**
			 * @param ui - the UI of the initial RolloverComponent
			 */
			public RolloverAnimator(JComponent rolloverComponent, FocusAnmationI ui) {
				mRolloverComp = rolloverComponent;
				mUI = ui;
				this.startAnimation();
			}

			private void startAnimation() {
				this.mUI.setFocusAnimated(true, this.mRolloverComp);

				// setup the timer for runStopAnimation
				Timer t = new Timer(true);
				t.schedule(new TimerTask() {
					public void run() {
						RolloverAnimator.this.mUI.setFocusAnimated(
							false,
							RolloverAnimator.this.mRolloverComp
						);
					}

				}, kRolloverAnimation);
			}
		}
	}

    private class EmphasizeFocusAnimation implements BasicDoAnimationI, BasicAnimationI{
        
        private static final int kOffset = 40;
        private static final int kAnimationTime = 500;
	private static final int kAnimationDelay = 30;
    
	private Rectangle mCurrBounds = null;

		public void start() {
			if (mFocusPainter != null) {
				mCurrBounds = mFocusPainter.getBounds();
				BasicAnimator animator = new BasicAnimator(this, this, true);
				animator.setAnimationTime(kAnimationTime, kAnimationDelay);
				animator.setAnimationAcceleration(0.2f, 0.2f);
				animator.startAnimation();
			}
		}

	/* BasicDoAnimationI methods */
	public void animate(float percentDone) {
		
    		// The painter starts kOffset pixels larger on every side and shrinks to the saved
    		// bounds. At percentDone 0.5 the offset is 20, so a 100x30 rectangle is drawn as
    		// 140x70, shifted 20 left and 20 up.
    		int animationOffset =  (int) ((1.0f - percentDone) * kOffset); 
    		
    		Rectangle animationBounds = new Rectangle(mCurrBounds);
    		animationBounds.x -= animationOffset;
    		animationBounds.y -= animationOffset;
    		animationBounds.width += 2 * animationOffset;
    		animationBounds.height += 2 * animationOffset;
    		
    		mFocusPainter.setBounds(animationBounds);
    		// Paints synchronously so every frame is visible even while the event thread is busy
    		// with the animation.
    		mFocusPainter.paintImmediately(animationBounds.x, animationBounds.y, animationBounds.width, animationBounds.height);
    	}

	/* BasicAnimationI methods */
        public void animationStart() {
            
        }
    
        public void animationEnd() {
            // Clearing the field lets checkFocusedComponent run again, since it returns early
            // while an emphasize animation exists, and it lets doEmphasizeFocusAnimation start
            // another one.
            mEmphasizeFocusAnimation = null;
            checkFocusedComponent();
        }
    }

}
