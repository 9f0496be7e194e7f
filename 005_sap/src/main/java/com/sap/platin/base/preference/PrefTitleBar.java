package com.sap.platin.base.preference;

import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefHistoryManager;
import com.sap.platin.base.preference.util.PrefListNode;
import com.sap.platin.base.preference.views.basics.AbstractTitleComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * Title-bar for preferences-frame. Creates forward and backward buttons.
 * Manages one title-component in an inner panel.
 */
public class PrefTitleBar extends JPanel {

	public static final int TITLE_HEIGHT = 55;
	private static final Color TITLE_BGR_COLOR =
		UIManager.getColor("preference.titleBar.BGR.COLOR");
	// Color used to draw border around title bar
	private static final Color TITLE_BORDER_BGR =
		UIManager.getColor("preference.titleBar.BORDER.COLOR");

	private JButton mBackButton;
	private JButton mForwardButton;
	private JPanel mTitleComponentPanel;
	private JButton mBackStack;
	private JButton mForwardStack;

	/**
	 * The one and only constructor
	 * @see javax.swing.JPanel
	 * @see com.sap.platin.base.preference.views.basics.AbstractTitleComponent
	 */
	public PrefTitleBar() {
		initComponents();
	}

	private void initComponents() {
		PrefHistoryManager hm = PrefHistoryManager.getInstance();
		mTitleComponentPanel = new JPanel();
		mTitleComponentPanel.setOpaque(false);
		mTitleComponentPanel.setLayout(new BoxLayout(mTitleComponentPanel, BoxLayout.X_AXIS));
		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		Box hBox = Box.createHorizontalBox();
		Icon backIcon = LayoutUtilities.getIcon("PrefFrame_back");
		mBackButton = new HistoryButton(backIcon);
		// The back button and its stack button start enabled only when the history already holds
		// earlier nodes; later changes come through setBackwardHistoryEnabled.
		mBackButton.setEnabled(hm.getBackList().length > 0);
		mBackButton.addActionListener(new HistoryNavigationAction(true));
		Icon stackIcon = LayoutUtilities.getIcon("PrefFrame_down");
		mBackStack = new HistoryButton(stackIcon);
		// Shares the back button's enable rule so the popup never opens on an empty back list.
		mBackStack.setEnabled(hm.getBackList().length > 0);
		mBackStack.addActionListener(new PopupMenuAction(true));
		JPanel backPanel = new JPanel(new BorderLayout());
		backPanel.add(mBackButton, BorderLayout.CENTER);
		backPanel.add(mBackStack, BorderLayout.EAST);
		Icon forwardIcon = LayoutUtilities.getIcon("PrefFrame_forward");
		mForwardButton = new HistoryButton(forwardIcon);
		// Same rule for the forward pair, driven by the forward list.
		mForwardButton.setEnabled(hm.getForwardList().length > 0);
		mForwardButton.addActionListener(new HistoryNavigationAction(false));
		// The forward stack button reuses the same down icon instance as the back stack button.
		mForwardStack = new HistoryButton(stackIcon);
		mForwardStack.setEnabled(hm.getForwardList().length > 0);
		mForwardStack.addActionListener(new PopupMenuAction(false));
		JPanel forwardPanel = new JPanel(new BorderLayout());
		forwardPanel.add(mForwardButton, BorderLayout.CENTER);
		forwardPanel.add(mForwardStack, BorderLayout.EAST);
		// Vertical glue at both ends of the horizontal box adds no width; the struts give 3-pixel
		// gaps between separator and button panels.
		hBox.add(Box.createVerticalGlue());
		hBox.add(separator);
		hBox.add(Box.createHorizontalStrut(3));
		hBox.add(backPanel);
		hBox.add(Box.createHorizontalStrut(3));
		hBox.add(forwardPanel);
		hBox.add(Box.createHorizontalStrut(3));
		hBox.add(Box.createVerticalGlue());
		setLayout(new BorderLayout());
		// An invisible vertical strut in the west slot holds the bar at least TITLE_HEIGHT (55)
		// pixels tall, whatever title component is shown.
		super.add(Box.createVerticalStrut(TITLE_HEIGHT), BorderLayout.WEST);
		super.add(mTitleComponentPanel, BorderLayout.CENTER);
		super.add(hBox, BorderLayout.EAST);
		// The border color comes from the UI defaults read when the class loads, so a later
		// look-and-feel change does not update it.
		super.setBorder(new LineBorder(TITLE_BORDER_BGR));
	}

	/** Set a title component, panel will be cleaned before*/
	public void setTitleComponent(AbstractTitleComponent titleComp) {
		// Only one title component is ever held; changeFont relies on it sitting at index 0.
		mTitleComponentPanel.removeAll();
		if (titleComp != null) {
			mTitleComponentPanel.add(titleComp);
		}
		// validate and repaint are needed because components were swapped after the panel may
		// already be showing.
		mTitleComponentPanel.validate();
		mTitleComponentPanel.repaint();
	}

	/** Enabled/Disable the back button.*/
	public void setBackwardHistoryEnabled(boolean enabled) {
		mBackButton.setEnabled(enabled);
		mBackStack.setEnabled(enabled);
	}

	/** Enabled/Disable the forward button.*/
	public void setForwardHistoryEnabled(boolean enabled) {
		mForwardButton.setEnabled(enabled);
		mForwardStack.setEnabled(enabled);
	}

	/**
	 * Change the current font, no local font handling so far, the application
	 * response for this.
	 */
	public void changeFont() {
		// With no title component set, the call does nothing.
		if (mTitleComponentPanel.getComponentCount() > 0) {
			Component c = mTitleComponentPanel.getComponent(0);
			if (c != null && c instanceof AbstractTitleComponent) {
				((AbstractTitleComponent) c).updateFont(
					UIManager.getFont("genFont"));
			}
		}
	}

    /** @see javax.swing.JComponent.getMaximumSize */
    public Dimension getMaximumSize() {
        // Width may grow to the normal maximum, but height is capped at the minimum height, so a
        // vertical layout never stretches the bar.
        Dimension min = super.getMinimumSize();
        Dimension max = super.getMaximumSize();
        return new Dimension(max.width, min.height);
    }

	/** Draw the bgr color for this component*/
	protected void paintComponent(Graphics g) {
		// Setup the background color
		g.setColor(TITLE_BGR_COLOR);
		// Fills it up, complete component
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	/**
	 * An inner class to navigate the history
	 */
	private class HistoryNavigationAction implements ActionListener {
		private boolean mIsBack;

		/**
		 * Save the navigation direction, true is back
		 */
		public HistoryNavigationAction(boolean back) {
			mIsBack = back;
		}

		/** Search the new node and send a property link_pressed event. Two
		 * different methods are used to navigate backwards and forwards.*/
		public void actionPerformed(ActionEvent e) {
			// The history manager call both picks the target node and shifts the history, so it
			// must run only once per click.
			PrefHistoryManager hm = PrefHistoryManager.getInstance();
			//-------------------------------------------------------------------
			// Search for the new node to switch to, the appropriate history
			// method (because of the navigation direction) change also the history,
			// it shifts the history backwards
			//-------------------------------------------------------------------
			PrefListNode node = null;
			if (mIsBack) {
				node = hm.getPreviousStackItem_SwitchHistory();
			} else {
				node = hm.getNextStackItemSet_SwitchHistory();
			}
			// A null node means there is nowhere to go, and no event is sent.
			if (node != null) {
				//-------------------------------------------------------------------
				// Select the new node and pass it to the viewListener
				//-------------------------------------------------------------------
				PropertyChangeEvent evt = new PropertyChangeEvent(this, "link_pressed", null, node);
				// Send the prepared event
				PrefFrame.getInstance().getViewListener().propertyChange(evt);
			}
		}
	}

	/**
	 * An inner class to handle the popup menu of the toolbar
	 */
	private class PopupMenuAction extends AbstractAction {
		// The call direction: true is a backward search and false a forward
		private boolean mIsBack;
		// The popup Menu handled by this class
		private JPopupMenu mPopupMenu = null;

		/**
		 * The call direction of this action is saved. true is a backward search
		 * and false a forward
		 */
		public PopupMenuAction(boolean back) {
			mIsBack = back;
		}

		/**
		 * Prepare and show the JPopupMenu. If the menu is still visible, hide it.
		 * The menuElements holds instances of the class HistoryMenuItem.
		 * @see HistoryMenuItem
		 */
		public void actionPerformed(ActionEvent e) {
			Component source = (Component) e.getSource();
			JPopupMenu popup = getPopupMenu();
			// A second click on the stack button while its popup is open closes it instead of
			// rebuilding it.
			if (popup.isVisible()) {
				popup.setVisible(false);
			} else {
				Point location = getPopupLocation(source);
				// Entries are rebuilt from the current history list each time the menu opens, so
				// they never go stale.
				preparePopupElements(popup);
				popup.show(source, location.x, location.y);
			}
		}

		/**
		 * Create the popup on first use.
		 * @return The popup
		 */
		private JPopupMenu getPopupMenu() {
			if (mPopupMenu == null) {
				mPopupMenu = new JPopupMenu("History");
			}
			return mPopupMenu;
		}

		/**
		 * Prepare the Elements of the Popup
		 * @param popup The popup to prepare
		 */
		private void preparePopupElements(JPopupMenu popup) {
			PrefHistoryManager hm = PrefHistoryManager.getInstance();
			PrefListNode[] nodes;
			if (mIsBack) {
				nodes = hm.getBackList();
			} else {
				nodes = hm.getForwardList();
			}
			// Clean the popup up and refill it
			popup.removeAll();
			for (int i = 0; i < nodes.length; i++) {
				popup.add(new HistoryMenuItem(nodes[i]));
			}
		}

		/**
		 * Prepare and set the location for the popup
		 * @param source: The component which sends the event to show the popup
		 */
		private Point getPopupLocation(Component source) {
			Rectangle bounds = source.getBounds();
			// x is 0 relative to the source, so the menu opens left-aligned under the button at
			// the height of its bounds.
			return new Point(0, bounds.y + bounds.height);
		}
	}

	/**
	 * A special menuItem for History handling
	 */
	private class HistoryMenuItem extends JMenuItem implements ActionListener {
		private PrefListNode mNode;

		public HistoryMenuItem(PrefListNode node) {
			// The menu text is the node's toString value; a null node throws here.
			super(node.toString());
			this.mNode = node;
			this.setFont(UIManager.getFont("genFont"));
			this.addActionListener(this);
		}

		/**
		 * Activate the corresponding Preferences in the history
		 * @param e: The actionEvent of the menuItem
		 */
		public void actionPerformed(ActionEvent e) {
			// Switch to the selected HistoryStackItem
			if (PrefHistoryManager.getInstance().switchToHistoryItem(this.mNode)) {
				//-------------------------------------------------------------------
				// simply select the new node
				//-------------------------------------------------------------------
				// now the selected JListNode, which represent the new history, are set
				//	so a event must be send internaly
				PropertyChangeEvent evt = new PropertyChangeEvent(this, "link_pressed", null, this.mNode);
				// Send the prepared event
				PrefFrame.getInstance().getViewListener().propertyChange(evt);
			}
		}
	}

	/**
	 * The history button with prepared settings
	 */
	private class HistoryButton extends JButton {

		public HistoryButton(Icon backIcon) {
			super(backIcon);
		}

		/** @see javax.swing.JComponent.updateUI*/
		public void updateUI() {
			// Settings are reapplied after each UI update, because a look-and-feel change would
			// otherwise restore the default border, opacity and focus.
			super.updateUI();
			initButton();
		}

		private void initButton() {
			setOpaque(false);
			setBorder(null);
			setFocusable(false);
		}
	}
}
