package com.sap.platin.base.control.accessibility.basic;

import com.sap.platin.base.control.usability.util.WindowKeyMap;
import com.sap.platin.trace.T;
import com.sap.vmint.swing.UIAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.JToolTip;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.Timer;

/**
 * Class intended for manipulation with tool tips which have to be shown for
 * components.
 */
public class AccBasicTooltipManager {

	/**
	 * Created eagerly, so the constructor runs at class load and fills the static handlers and
	 * timer.
	 */
	private static AccBasicTooltipManager sInstance = new AccBasicTooltipManager();

	/**
	 * Holds components whose tooltip is being built right now; used to stop recursion when reading
	 * the accessible name or description asks for the tooltip again.
	 */
	private static HashSet<Object> sProcessTooltipMap;
	
	private static DefaultTooltipHandlerUnforced sDefaultTipActionUnforced; // shows the JTootip
	private static DescriptionTipActionHandlerForced sDescriptionTipActionForced; // shows Tutor message
	private static DescriptionTipActionHandlerUnforced sDescriptionTipActionUnforced; // shows Tutor message
	private static Timer sToolTipTimer;

	/**
	 * Returns instance of AccessibleTooltipManager
	 * @return ttm instance of accessible tooltip manager.
	 */
	public static AccBasicTooltipManager getInstance() {
		return sInstance;
	}

	/**
	 * Sets instance of AccessibleTooltipManager
	 * @param atm AccessibleTooltipManager, which should be set
	 */
	public static void setInstance(AccBasicTooltipManager atm) {
		sInstance = atm;
	}

	protected AccBasicTooltipManager() {
		// Each construction, including a subclass passed to setInstance(), replaces all static
		// handlers and the timer; components registered earlier keep the old handler objects.
		sProcessTooltipMap = new HashSet<Object>(3); 
		// Ctrl+F1 forwards to the component's own "postTip" action.
		sDefaultTipActionUnforced = new DefaultTooltipHandlerUnforced(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_DOWN_MASK));

		// Ctrl+Shift+T toggles the description popup with no check for a conflicting window key.
		sDescriptionTipActionForced = new DescriptionTipActionHandlerForced(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK));
		// Ctrl+F2 toggles the same popup but disables itself when the window already binds that
		// key.
		sDescriptionTipActionUnforced = new DescriptionTipActionHandlerUnforced(KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_DOWN_MASK));
		// The description popup hides itself after 4000 ms unless setHideToolTipDelay() changes
		// this.
		sToolTipTimer = new Timer(4000, new TimeOverAction()); 
	}

	/**
	 * Method getExtendedTooltip The method analyses the original tooltip string and the results the extended tooltip.
	 * @param c the JComponent, for which the tooltip should be changed.
	 * @param tooltip the original default tooltip
	 * @return the extended tooltip
	 */
	public static String getExtendedTooltip(JComponent c, String tooltip) {
		// Both null checks return null before the accessibility manager is asked, so this overload
		// works even before it is set.
		if (c == null) {
			return null;
		}
		if (tooltip == null) {
			return null;
		}
		return getExtendedTooltip(c, tooltip, null);
	}

	/**
	 * Method getExtendedTooltip The method analyses the original tooltip string and the results the extended tooltip.<br>
	 * It is being called with the current state of accessibility mode.
	 * @param c the JComponent, for which the tooltip should be changed.
	 * @param tooltip the original default tooltip
	 * @param extension posibles extensions for the tooltip
	 * @return the extended tooltip
	 */
	public static String getExtendedTooltip(JComponent c, String tooltip, AccBasicAbstractTooltipExtension extension) {
		// Needs AccBasicAbstractAccessibilityManager.setInstance() to have been called, or this
		// throws NullPointerException.
		return getExtendedTooltip(c,tooltip, AccBasicAbstractAccessibilityManager.instance().isInAccessibilityModus(),extension);
	}

	/**
	 * Method getExtendedTooltip The method analyses the original tooltip string and the results the extended tooltip.
	 * @param c the JComponent, for which the tooltip should be changed.
	 * @param tooltip the original default tooltip
	 * @param accModeOn true if the access is turned on
	 * @return the extended tooltip
	 */
	public static String getExtendedTooltip(JComponent c, String tooltip, boolean accModeOn) {
		return getExtendedTooltip(c, tooltip, accModeOn,null);
	}

	/**
	 * Method getExtendedTooltip The method analyses the original tooltip string and the results the extended tooltip.
	 * 
	 * @param c the JComponent, for which the tooltip should be changed.
	 * @param tooltip the original default tooltip
	 * @param accModeOn true if the access is turned on
	 * @param extension optional extension text
	 * @return the extended tooltip
	 */
	public static String getExtendedTooltip(JComponent c, String tooltip, boolean accModeOn, AccBasicAbstractTooltipExtension extension) {
		// The cast picks the AccessibleContext overload; a plain null would be ambiguous with the
		// Accessible overload.
		return getExtendedTooltip(c,(AccessibleContext)null, tooltip, accModeOn, extension);
	}

	/**
	 * Method getExtendedTooltip The method analyses the original tooltip string and the results the extended tooltip.
	 * @param c JComponent which tooltip should be changed
	 * @param a Accessible for providing accessible name and description
	 * @param tooltip the original default tooltip
	 * @return the extended tooltip
	 */
	public static String getExtendedTooltip(JComponent c, Accessible a, String tooltip) {
		return getExtendedTooltip(c, a, tooltip,null);
	}

	/**
	 * Method getExtendedTooltip The method analyses the original tooltip string and the results the extended tooltip.
	 * @param c JComponent which tooltip should be changed
	 * @param ac AccessibleContext for providing accessible name and description
	 * @param tooltip the original default tooltip
	 * @return the extended tooltip
	 */
	public static String getExtendedTooltip(JComponent c, AccessibleContext ac, String tooltip) {
		return getExtendedTooltip(c, ac, tooltip,
				AccBasicAbstractAccessibilityManager.instance().isInAccessibilityModus(),null);
	}
	
	/**
	 * Method getExtendedTooltip The method analyses the original tooltip string and the results the extended tooltip.
	 * @param c JComponent which tooltip should be changed
	 * @param a Accessible for providing accessible name and description
	 * @param tooltip the original default tooltip
	 * @param extension the extension for the tooltip
	 * @return the extended tooltip
	 */
	public static String getExtendedTooltip(JComponent c, Accessible a, String tooltip, AccBasicAbstractTooltipExtension extension) {
		// A null Accessible becomes a null context; the context is then taken from c if c is
		// Accessible.
		return getExtendedTooltip(c,a!=null?a.getAccessibleContext():null, tooltip, AccBasicAbstractAccessibilityManager.instance().isInAccessibilityModus(),extension);
	}

	/**
	 * Method getExtendedTooltip The method analyses the original tooltip string and the results the extended tooltip.
	 * @param c JComponent which tooltip should be changed
	 * @param ac AccessibleContext for providing accessible name and description
	 * @param tooltip the original default tooltip
	 * @param accModeOn setting if the access was set on or off
	 * @param extension the extension for the tooltip
	 * @return the extended tooltip
	 */
	public static String getExtendedTooltip(JComponent c, AccessibleContext ac, String tooltip, boolean accModeOn, AccBasicAbstractTooltipExtension extension) {

		// Only dereferenced inside the accModeOn or empty-tooltip branch; elsewhere a null manager
		// does no harm.
		AccBasicAbstractAccessibilityManager accManager = AccBasicAbstractAccessibilityManager.instance();
			boolean resetAccMode = false;
			// Skip if tooltip string is not available.
			if (null == tooltip) {
				return null;
			}
			// An empty or whitespace tooltip is still processed when accessibility is off, but
			// then ends up null.
			boolean noTip = tooltip.trim().length() == 0;
			/*
			 * Only processed if accessibility is on or the tooltip is empty
			 */
			if (accModeOn || noTip) {
				// A reentrant call for the same component returns an empty string instead of
				// recursing; this only works while add and remove stay paired.
				if(sProcessTooltipMap.contains(c)){//detect a circle
					return "";
				} else {
					sProcessTooltipMap.add(c);
					if (ac == null && c instanceof Accessible) {
						ac = ((Accessible)c).getAccessibleContext();
					}
					if (!accManager.isInAccessibilityModus()) {
						// Local mode is switched on temporarily so that
						// getAccessibleName/Description return their accessibility-mode values.
						accManager.setLocalAccessibilityModus(true);
						resetAccMode = true;
					}
					String an = ac == null ? null : ac.getAccessibleName();
					String ad = ac == null ? null : ac.getAccessibleDescription();
					
					// Reset must follow the reads; an exception thrown by them would leave both
					// the local flag and the set entry behind.
					if (resetAccMode) {
						accManager.setLocalAccessibilityModus(false);
					}
					sProcessTooltipMap.remove(c); 
					if (!accModeOn) {
						// With accessibility off only an empty tooltip reaches here, and it is
						// turned into null so no blank tooltip is shown.
						tooltip = null;
					} else {
						/* 
						* Do not add the AccessibleName (or else the AccessibleDescription)
						* if it is already included in the original tooltip
						*/
						
						if (an != null && tooltip.indexOf(an) != -1)
							an = null;
						else if (ad != null && tooltip.indexOf(ad) != -1)
							ad = null;

						// Trace-only markers make each part visible in the trace output; they
						// change the returned text.
						if (T.race("TOOLTIP")) {
							if (tooltip.length() > 0) {
								tooltip = "<TT>" + tooltip + "</TT>";
							}
							if (an != null && an.length() > 0) {
								an = "<AN>" + an + "</AN>";
							}
							if (ad != null && ad.length() > 0) {
								ad = "<AD>" + ad + "</AD>";
							}
					
						}

						// The parts are joined as name - tooltip - description, skipping blanks
						// and their separators; e.g. name "Save", tooltip "Ctrl+S", description
						// "Stores" gives "Save - Ctrl+S - Stores", and an empty tooltip gives
						// "Save - Stores".
						tooltip = (an!=null && an.trim().length() >0 ? an : "")
							+ ((tooltip.trim().length() > 0) ? ((an != null && an.trim().length() > 0 ? AccBasicConstants.TEXT_SEPARATOR : "") + tooltip) 
								: (an != null && an.trim().length() > 0 && ad != null && ad.trim().length() > 0)?AccBasicConstants.TEXT_SEPARATOR:"")
							+ ((ad != null && ad.trim().length() > 0) ? ((tooltip.trim().length() > 0) ? AccBasicConstants.TEXT_SEPARATOR : "") + ad : "");
					}
			}
		}

		// Calculate the values for the prefix and affix.
		String prefix = extension == null ? null : extension.getTooltipPrefix();
		// The extension is applied even when accessibility is off and the tooltip was left
		// unchanged.
		String affix = extension == null ? null : extension.getTooltipAffix();

		if (prefix != null && prefix.length() > 0) {
			// Add the prefix if it is not already in the tooltip. 
			if (tooltip == null || tooltip.indexOf(prefix) == -1) {
				if (T.race("TOOLTIP")) {
					prefix = "<TE_PREFIX>" + prefix + "</TE_PREFIX>";
				}
				// A null or empty tooltip is replaced by the prefix alone, with no separator.
				tooltip = tooltip != null && tooltip.length() > 0 ? prefix + AccBasicConstants.TEXT_SEPARATOR + tooltip : prefix;
			}
		}

		if (affix != null && affix.length() > 0) {
			// Add the affix if it is not already in the tooltip.
			if (tooltip == null || tooltip.indexOf(affix) == -1) {
				if (T.race("TOOLTIP")) {
					affix = "<TE_AFFIX>" + affix + "</TE_AFFIX>";
				}
				// A null or empty tooltip is replaced by the affix alone, with no separator.
				tooltip = tooltip != null && tooltip.length() > 0 ? tooltip + AccBasicConstants.TEXT_SEPARATOR + affix : affix;
			}
		}
		if (T.race("TOOLTIP") && tooltip != null && tooltip.length() > 0 ) {
			T.race("TOOLTIP", "Tooltip for " 
				+ getComponentTraceInfo(c)
				+ ": " + tooltip);
		}

		return tooltip;
	}
		
	private static String getComponentTraceInfo(JComponent c) {
		if (c == null) {
			return "<null>";
		}

		// Simple class name plus identity hash in hex, e.g. "JButton@1b6d3586", so trace lines
		// tell instances apart.
		return c.getClass().getName().substring(c.getClass().getName().lastIndexOf(".") + 1) + "@" + Integer.toHexString(System.identityHashCode(c));
	}


	public void registerComponent(JComponent c) {
		// Root panes are skipped so the keys are not bound for the whole window.
		if (c instanceof JRootPane) {
			T.race("TOOLTIP", "############ Did not register DescriptionToolTip (TutorMsg) for " 
				+ getComponentTraceInfo(c)
				+ " as component is a root pane! ################");
			return;
		}
		// WHEN_FOCUSED, so the keys act only while c holds focus; all components share the same
		// three handler objects.
		InputMap inputMap = c.getInputMap(JComponent.WHEN_FOCUSED);
		ActionMap actionMap =  c.getActionMap();
		
		if (inputMap != null && actionMap != null) {
			inputMap.put(sDefaultTipActionUnforced.getKeyStroke(), sDefaultTipActionUnforced.getName());
			actionMap.put(sDefaultTipActionUnforced.getName(), sDefaultTipActionUnforced);
			inputMap.put(sDescriptionTipActionForced.getKeyStroke(), sDescriptionTipActionForced.getName());
			actionMap.put(sDescriptionTipActionForced.getName(), sDescriptionTipActionForced);
			inputMap.put(sDescriptionTipActionUnforced.getKeyStroke(),sDescriptionTipActionUnforced.getName());
			actionMap.put(sDescriptionTipActionUnforced.getName(), sDescriptionTipActionUnforced);
		}
		T.race("TOOLTIP", "Register DescriptionToolTip (TutorMsg) for " 
			+ getComponentTraceInfo(c) 
			+ " [" + c.getClass() + "]"
		);
	}

	/**
	 * Sets the delay after which a shown description tooltip is hidden.
	 * @param msec the delay in milliseconds
	 */
	public void setHideToolTipDelay(int msec) {
		sToolTipTimer.setInitialDelay(msec);
		sToolTipTimer.setDelay(msec);
	}

	// Implementation helpers
	private static class DefaultTooltipHandlerUnforced extends UIAction {
		private static final String ACTION_KEY = "postTipUnforced";
		
		private KeyStroke mKeyStroke;

		public DefaultTooltipHandlerUnforced(KeyStroke keystroke) {
			super(ACTION_KEY);
			mKeyStroke = keystroke;
		}

		public boolean isEnabled(Object sender) {
			boolean ret = false;
			if (sender instanceof JComponent) {
				JComponent c = (JComponent)sender;
				// Disable the action (JToolTip), if a global key with the same keystroke exists.
				WindowKeyMap wkm = new WindowKeyMap(c, null, null);
				// Looks for a binding of this keystroke in the window's key map; if one exists the
				// window's own action takes the key.
				ret = !wkm.containsKey(getKeyStroke());
			} else {
				ret = super.isEnabled(sender);
			}
			return ret;
		}

		public KeyStroke getKeyStroke() {
			return mKeyStroke;
		}

		public void actionPerformed(ActionEvent e) {
			JComponent c = (JComponent)e.getSource();
			// Delegates to the component's standard "postTip" action and respects its enabled
			// state; nothing happens if it is absent.
			Action a = c.getActionMap().get("postTip");
			if (a != null) {
				if (a instanceof UIAction) {
					if (!((UIAction)a).isEnabled(c)) {
						return;
					}
				} else if (!a.isEnabled()) {
					return;
				}
				a.actionPerformed(e); 
			}
		}
	}

	private static class DescriptionTipActionHandlerForced extends UIAction implements FocusListener {
		private static final String ACTION_KEY_FORCED = "toggleDescriptionTipForced";
		/**
		 * One popup per handler instance, and the instance is shared by all registered components,
		 * so only one description popup per handler is shown at a time.
		 */
		private Popup mPopup = null;
		private KeyStroke mKeyStroke;

		public DescriptionTipActionHandlerForced(KeyStroke keyStroke) {
			this(ACTION_KEY_FORCED,keyStroke);
		}

		protected DescriptionTipActionHandlerForced(String key,KeyStroke keyStroke) {
			super(key);
			mKeyStroke = keyStroke;
		}


		public void actionPerformed(ActionEvent e) {
			JComponent c = (JComponent)e.getSource();
			AccessibleContext ac = c.getAccessibleContext();
			String ad = ac != null ? ac.getAccessibleDescription() : null;
			// toggle behaviour for tutor messages
			if (mPopup == null) { // not shown
				// No popup is shown when the description equals the tooltip text, because the
				// tooltip already shows it.
				if (ad != null && ad.length() > 0 && !ad.equals(c.getToolTipText())) {
					JToolTip tooltip = c.createToolTip();
					tooltip.setTipText(ad);
					Point position = calculatePopupLocation(c,tooltip);

					mPopup = PopupFactory.getSharedInstance().getPopup(c,tooltip,position.x,position.y);
					// The focus listener is removed again in focusLost, so it does not pile up on
					// the component.
					c.addFocusListener(this);
					mPopup.show();
					// The timer is shared by both handlers; TimeOverAction hides both popups when
					// it fires.
					sToolTipTimer.start();
					if (T.race("TOOLTIP")) {
						T.race("TOOLTIP", "Show Description for current component [" 
								+ getComponentTraceInfo(c)
								+ " (name: " + c.getName() + ")] text: " + ad 
								+", tooltip_pos: " + position 
								+", comp_bounds: " + new Rectangle(c.getLocationOnScreen().x, c.getLocationOnScreen().y, c.getBounds().width, c.getBounds().height));
					}
				} else {
					T.race("TOOLTIP", "Current component [" + getComponentTraceInfo(c) + " (name: " + c.getName() + ")] has no accessibleDescription!");
				}
			} else { // visible
				// A second keypress while the popup is shown hides it; the focus listener stays on
				// the component until focus is lost.
				hidePopup();
			}
		}

		public void hidePopup(){
			if(mPopup != null){
				mPopup.hide();
				mPopup = null;
			}
			// The timer is stopped even with no popup, since the timer is shared and its expiry
			// hides both handlers.
			sToolTipTimer.stop();
			T.race("TOOLTIP", "hide tooltip");
		}

		public KeyStroke getKeyStroke() {
			return mKeyStroke;
		}

		public void focusGained(FocusEvent e) {
		}

		public void focusLost(FocusEvent e) {
			JComponent c = (JComponent)e.getSource();
			hidePopup();
			c.removeFocusListener(this);
		}

		/**
		 * Calculate the position of the popup for tool tips
		 */
		private static Point calculatePopupLocation(JComponent c,JToolTip tooltip){
			Point location = new Point();

			Point screenLocation = c.getLocationOnScreen();

			// Placed 10 px right of and 10 px below the component's bottom edge.
			Point offset = new Point(10,c.getHeight() + 10);
			Dimension size = tooltip.getPreferredSize();
			// Built from location while that is still (0,0), so the fit checks below see the popup
			// at the screen origin, not at its final place.
			Rectangle popupRect = new Rectangle(location.x,location.y,size.width,size.height);
			Rectangle sBounds = c.getGraphicsConfiguration().getBounds();
			boolean leftToRight = (c.getComponentOrientation()).isLeftToRight();

			location.x = screenLocation.x + offset.x;
			location.y = screenLocation.y + offset.y;

			if (!leftToRight) {
				// For right-to-left orientation the popup is shifted left by its own width.
				location.x -= size.width;
			}

			// Fit as much of the tooltip on screen as possible
			int y = getPopupFitHeight(popupRect, c);
			int x = getPopupFitWidth(popupRect, c);

			if (y > 0) {
				location.y -= y;
			}
			if (x > 0) {
				location.x -= x;
			}

			// sBounds contains the bounds of the screen the component is shown on;
			// keep the tooltip inside of them.
			if (location.x < sBounds.x) {
				location.x = sBounds.x;
			} else if (location.x - sBounds.x + size.width > sBounds.width) {
				// If the popup is wider than the screen it is pinned to the left screen edge.
				location.x = sBounds.x + Math.max(0, sBounds.width - size.width);
			}

			if (location.y < sBounds.y) {
				location.y = sBounds.y;
			} else if (location.y - sBounds.y + size.height > sBounds.height) {
				// If the popup is taller than the screen it is pinned to the top screen edge.
				location.y = sBounds.y + Math.max(0, sBounds.height - size.height);
			}
			return location;
		}

		/**
		 * Returns how far the popup has to be moved horizontally to fit into the width of its window, or 0
		 */
		private static int getPopupFitWidth(Rectangle popupRectInScreen,Component invoker){
			if( invoker != null ){
				Container parent;
				for (parent = invoker.getParent(); parent != null; parent = parent.getParent()) {
					// The nearest top-level or internal window ancestor decides; JApplet and
					// JInternalFrame bounds are turned into screen coordinates first.
					if( parent instanceof JFrame || parent instanceof JDialog || parent instanceof JWindow ) {
						return getWidthAdjust( parent.getBounds(), popupRectInScreen );
					} else if( parent instanceof JApplet || parent instanceof JInternalFrame ) {
						Rectangle  popupFrameRect = new Rectangle();
						Point p = parent.getLocationOnScreen();
						popupFrameRect.setBounds( p.x,p.y,parent.getBounds().width,parent.getBounds().height );
						return getWidthAdjust( popupFrameRect, popupRectInScreen );
					}
				}
			}

			return 0;
		}

		/**
		 * Returns how far the popup has to be moved vertically to fit into the height of its window, or 0
		 */
		private static int getPopupFitHeight(Rectangle popupRectInScreen,Component invoker){
			if( invoker != null ){
				Container parent;
				for (parent = invoker.getParent(); parent != null; parent = parent.getParent()) {
					if( parent instanceof JFrame || parent instanceof JDialog || parent instanceof JWindow){
						return getHeightAdjust( parent.getBounds(), popupRectInScreen  );
					} else if( parent instanceof JApplet || parent instanceof JInternalFrame){
						Rectangle popupFrameRect = new Rectangle();
						Point p = parent.getLocationOnScreen();
						popupFrameRect.setBounds( p.x,p.y,parent.getBounds().width,parent.getBounds().height );
						return getHeightAdjust( popupFrameRect, popupRectInScreen );
					}
				}
			}

			return 0;
		}

		private static int getWidthAdjust( Rectangle a, Rectangle b ){

			if ( b.x >= a.x && ( b.x + b.width ) <= ( a.x + a.width ) ) {
				return 0;
			} else {
				// Any overflow, on either side, yields the right-edge excess plus a 5 px margin;
				// e.g. a 0..300 window and a 280..380 popup give 5+380-300=85.
				return( 5 + ( b.x + b.width ) - ( a.x + a.width ) );
			}
		}

		private static int getHeightAdjust( Rectangle a, Rectangle b ){

			if( b.y >= a.y && ( b.y + b.height )<= ( a.y + a.height ) ){
				return 0;
			} else {
				// Same as the width rule, e.g. a 0..200 window and a 190..240 popup give
				// 5+240-200=45.
				return( 5 + ( b.y + b.height ) - ( a.y + a.height ) );
			}
		}

	}

	/**
	 * Hides the description tooltip when the timer expires
	 *
	 */
	private class TimeOverAction implements ActionListener {
		public void actionPerformed(ActionEvent e){
			// Hides both handlers' popups, since the one timer serves both.
			sDescriptionTipActionForced.hidePopup();
			sDescriptionTipActionUnforced.hidePopup();
		}
	}

	/**
	 * Shares the popup toggling with the forced variant; only the enabled check for conflicting
	 * window keys differs.
	 */
	private static class DescriptionTipActionHandlerUnforced extends DescriptionTipActionHandlerForced {
		private static final String ACTION_KEY_UNFORCED = "toggleDescriptionTip";

		public DescriptionTipActionHandlerUnforced(KeyStroke keyStroke) {
			super(ACTION_KEY_UNFORCED,keyStroke);
		}

		public boolean isEnabled(Object sender) {
			boolean ret = false;
			if (sender instanceof JComponent) {
				JComponent c = (JComponent)sender;
				WindowKeyMap wkm = new WindowKeyMap(c, null, null);
				// Disable the action, if a global key with the same keystroke exists.
				ret = !wkm.containsKey(getKeyStroke());
			} else {
				ret = super.isEnabled(sender);
			}
			return ret;
		}
	}
}
