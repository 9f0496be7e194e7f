/*
 * Supplies the Nova look for a WdpTabStrip. It applies a prefixed font key on install and on
 * property changes, and ties the container's initial-focus flag to focus events and tab scrolling.
 * It also adds a "leaveContainer" action that climbs to the enclosing WdpTabStrip. Painting and
 * width calculation both go through isCloseableIconVisible and a non-null icon, so a tab is
 * widened for a close icon only when that icon is drawn. A popup lists the tabs as check items
 * whose action command is the tab index, used to select, focus and scroll to that tab.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.ResManager;
import com.sap.plaf.synth.BasicNovaTabbedPaneUI;
import com.sap.plaf.synth.NovaFontUpdater;
import com.sap.plaf.synth.NovaTabbedPaneUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.wdp.awt.WdpTabStrip;
import com.sap.platin.wdp.awt.swing.WdpJCheckBoxMenuItem;
import com.sap.platin.wdp.awt.swing.WdpJPopupMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

/**
 * The Nova UI implementation for WdpTabStrip
 */
public class WdpNovaTabStripUI extends NovaTabbedPaneUI {
    /**
     * Name of font prefix
     */
    public static final String FONTNAME = "TabbedPane.font";
    public static ComponentUI createUI(final JComponent pane) {
        return new WdpNovaTabStripUI();
    }

   /**
     * Install the defaults on the WdpTabStrip
     */
    protected void installDefaults() {
        super.installDefaults();
        // Runs after the superclass defaults, so the font named by getFontName is the one applied
        // last.
        NovaFontUpdater.updateFont(tabPane, getFontName());
    }

    /**
     * Add focus listener which synchronizes the visual appearance of the
     * container with the focus state.
     */
    protected void installListeners() {
        super.installListeners();
        // Only group containers get the listener, because FocusElementListener casts its event
        // source to GroupContainerI.
        if (tabPane instanceof GroupContainerI) {
            tabPane.addFocusListener(new FocusElementListener());
        }
    }

    private class FocusElementListener implements FocusListener {
        public void focusGained(FocusEvent e) {
            Component src = (Component)e.getSource();
            Component opp = e.getOppositeComponent();
            // Sets the flag only when focus arrives from outside the strip or from no component;
            // focus coming back from one of its own descendants leaves the flag unchanged.
            if (opp == null || !SwingUtilities.isDescendingFrom(opp, src))
                ((GroupContainerI)src).setInitialFocused(true);
        }
        /**
         * Clears the flag on every focus loss, whatever component receives focus next.
         */
        public void focusLost(FocusEvent e) {
            ((GroupContainerI)e.getSource()).setInitialFocused(false);
        }
    }


    /**
     * Create a action map which is used if the container has the focus
     */
    protected ActionMap createActionMap() {
        ActionMap map = super.createActionMap();
        if (map != null) {
            // When the superclass supplies no map, no leave action is registered.
            map.put("leaveContainer",new LeaveContainerAction());
        }
        return map;
    }


    private class LeaveContainerAction extends GuiKeyboardFocusManager.DefaultActions.LeaveContainer {
        private static final long serialVersionUID = -5985019192773425864L;

        public LeaveContainerAction() {
            // Starts without a container; actionPerformed fills mContainer just before delegating.
            super(null);
        }

        /**
         * Set the container, the focus is desired and invoke the action
         */
        public void actionPerformed(ActionEvent e) {
            Component src = (Component)e.getSource();
            Container p;
            // Starts from the source itself when it is a container, otherwise from its parent,
            // then climbs to the nearest WdpTabStrip; if none is found the action does nothing.
            if (src instanceof Container)
                p = (Container)src;
            else
            p = src.getParent();
            while (p != null) {
                if (p instanceof WdpTabStrip) {
                    // mContainer must be set before the inherited actionPerformed runs, since that
                    // call acts on it.
                    mContainer = p;
                    super.actionPerformed(e);
                    break;
                }
                p = p.getParent();
            }
        }
    }

    /**
     * Return prefix from resource file for fonts.
     * Default prefix is empty, but may be changed in subclasses.
     */
    protected String getFontPrefix() {
        return WdpNovaUtilities.getFontPrefix();
    }

    /**
     * Returns name of font to be used for tabstrip
     */
    protected String getFontName() {
        // With an empty prefix the key is "TabbedPane.font"; with prefix "P" it is
        // "PTabbedPane.font".
        return getFontPrefix() + FONTNAME;
    }

    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        // Reapplies the same font key used at install when the component's properties change.
        NovaFontUpdater.propertyChange(e,getFontName());
    }

    protected class WdpTabbedPanePopup extends WdpJPopupMenu implements ActionListener {
        private static final long serialVersionUID = 2872191664473091931L;
        protected JTabbedPane mTabbedPane = null;

        public WdpTabbedPanePopup(JTabbedPane apane) {
            mTabbedPane = apane;
            int tabCount = apane.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                String s = apane.getTitleAt(i);
                WdpJCheckBoxMenuItem item = new WdpJCheckBoxMenuItem(s);
                // Only the currently selected tab starts out checked.
                if (apane.getSelectedIndex()==i)
                    item.setState(true);
                item.setIcon(apane.getIconAt(i));
                item.addActionListener(this);
                // The tab index travels as text, for example "3", and actionPerformed parses it
                // back to an int.
                item.setActionCommand("" + i);
                this.add(item);
            }
        }

        public void show(Dimension bounds, Component invoker, int x, int y) {
            super.show(invoker, x, y);
        }

        public void actionPerformed(ActionEvent e) {
            String s = e.getActionCommand();
            int selectedIndex = Integer.parseInt(s);
            // Focus and scrolling go through the UI of this UI's tabPane, while selection is set
            // on the pane passed to the constructor.
            BasicNovaTabbedPaneUI ui = ((BasicNovaTabbedPaneUI)tabPane.getUI());
            if (selectedIndex >= 0) {
                mTabbedPane.setSelectedIndex(selectedIndex);
                ui.setTabFocus(selectedIndex);
                ui.getTabPanel().scrollTabVisible(selectedIndex);
                // Repaint with new selection
                mTabbedPane.repaint();
            }
        }
    }

    /**
     * Tab focus is stored on the WdpTabStrip, so tabPane must be one or the cast fails.
     */
    public void setTabFocus(int index){
    	((WdpTabStrip)tabPane).setTabFocus(index);
    }
     public int getTabFocus(){
    	return ((WdpTabStrip)tabPane).getTabFocus();
    }

     
     
     
     /**
      * After keyboard scrolling moves focus among the tabs, the container no longer shows its
      * initial-focus state.
      */
     protected void scrollFocus(int direction) {
        super.scrollFocus(direction);
    	// the group container no longer shows its initial focus
        if (tabPane instanceof GroupContainerI) {
            ((GroupContainerI)tabPane).setInitialFocused(false);
        }
    }

  	protected void paintTab(SynthContext ss, Graphics g, int tabPlacement, Rectangle tabRect,
                            int tabIndex, Rectangle iconRect, Rectangle textRect) {
		super.paintTab(ss,g,tabPlacement,tabRect,tabIndex,iconRect,textRect);
  		// The close icon is drawn on top of the tab after the normal tab painting.
  		boolean closeable = isCloseableIconVisible(tabIndex);
  		if (closeable) {
  			paintCloseableIcon(g, tabPlacement, tabIndex, textRect, tabRect);
  		}
  	}

  	protected void paintCloseableIcon(Graphics g, int tabPlacement, int tabIndex, Rectangle textRect, Rectangle tabRect) {
  		Icon icon = getCloseableIcon(tabIndex);
  		Rectangle closeableIconRect = getCloseableIconRect(tabIndex, textRect, tabRect);
  		if (icon != null) {
  			icon.paintIcon(tabPane, g, closeableIconRect.x, closeableIconRect.y);
  		}
  	}

  	protected Icon getCloseableIcon(int tabIndex) {
		// The selected tab and the other tabs use different icon resources.
		if (tabPane.getSelectedIndex() == tabIndex) {
			return ResManager.getIcon(tabPane, "Ur.TabbedPane.selectedCloseableIcon");
		}
		else {
			return ResManager.getIcon(tabPane, "Ur.TabbedPane.unselectedCloseableIcon");
		}
	}
	
  	private Rectangle getCloseableIconRect(int tabIndex, Rectangle textRect, Rectangle tabRect) {
  		// place the icon right of the text, vertically centered on it
  		int x = textRect.x + textRect.width + (2 * textIconGap);
  		int w = getCloseableIcon(tabIndex).getIconWidth(); 
  		int h = getCloseableIcon(tabIndex).getIconHeight();
  		int y = textRect.y + ((textRect.height - h) / 2);
  		return new Rectangle(x, y, w, h);
  	}
  	
  	/**
  	 * Closeable Icon will only be shown if the tab is closeable and if this tab is also enabled.
  	 */
  	protected boolean isCloseableIconVisible(int index) {
    	WdpTabStrip wdpTabStrip = ((WdpTabStrip)tabPane);
    	// All four checks must pass: closeable, strip enabled, tab component enabled, and
    	// isOnCloseAt for that index.
    	boolean retVal = 
    		wdpTabStrip.isCloseableAt(index) 
    		&& wdpTabStrip.isEnabled() 
    		&& wdpTabStrip.getComponentAt(index).isEnabled()
    		&& wdpTabStrip.isOnCloseAt(index);
    	return retVal;
    }
	
  	protected int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics) {
  		int retVal = super.calculateTabWidth(tabPlacement, tabIndex, metrics);
  		boolean closeable = isCloseableIconVisible(tabIndex);
  		if (closeable) {
  	  		Icon icon = getCloseableIcon(tabIndex);
  	  		if(icon != null) {
  	      		// Example: base width 60, icon width 10, textIconGap 4 gives 78 for a titled tab
  	      		// and 70 for an empty title. This is the same two-gap spacing that
  	      		// getCloseableIconRect uses.
  	      		retVal += icon.getIconWidth();
  	      		String text = tabPane.getTitleAt(tabIndex);
  	      		if(text != null && !"".equals(text)){
  	      			retVal += 2 * textIconGap;
  	      		}
  	      	}
  		}
  		return retVal;
  	}
  	
    
}
