package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaTabbedPaneUI;
import com.sap.platin.r3.control.sapawt.SAPTabStrip;
import com.sap.platin.r3.plaf.basic.SAPTabbedPaneUII;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * A <b>Nova</b> style implementation of <code>TabbedPaneUI</code>
 * <p/>
 * @see BasicTabbedPaneUI
 */
public class SAPNovaTabbedPaneUI extends NovaTabbedPaneUI implements SAPTabbedPaneUII {
    // The leftmost visible tab index has been set using an API method
    protected boolean mLeftTabIndexSet = false;

    /**
     * Returns a new instance of SAPNovaTabbedPaneUI.
     */
    public static ComponentUI createUI( JComponent c )  {
        return new SAPNovaTabbedPaneUI();
    }


    /**
     * Set the tab index of the leftmost visible tab. The leading tab index property in the
     * super class is used for this purpose.
     * <p>
     * @param pIndex tab index, or -1 to reset it
     */
    public void setLeftTabIndex(int pIndex) {
        // -1 clears the pinned state and lets the superclass change the leading index freely
        // again.
        if(pIndex == -1) {
            mLeftTabIndexSet = false;
            setLeadingTabIndex(-1);
            setLeadingTabIndexChangeable(true);
        }
        else {
            // The index is stored before the flag is set, and the view is updated after both.
            setLeadingTabIndex(pIndex);
            mLeftTabIndexSet = true;
            // Below forces scroll to the displayed portion.
            tabScroller.updateView(tabPane.getTabPlacement());
        }
    }

    /**
     * Return the view position for the leftmost visible tab or <code>null</code> if it's not applicable.
     *
     * @return the view position for the leftmost visible tab or <code>null</code> if it's not applicable
     */
    public Point getLeftTabViewPos() {
        // This call's result is discarded; the index is read again in the condition below.
        getLeftTabIndex();
        if( mLeftTabIndexSet ) {
            // This needs a valid index within rects, otherwise the array access throws.
            return new Point(rects[getLeftTabIndex()].x, 0);
        } else {
            return null;
        }
    }


    /**
     * Returns the tab index of the leftmost visible tab.
     */
    public int getLeftTabIndex() {
        return getLeadingTabIndex();
    }
    
    protected void updateStyle(JTabbedPane c) {
        super.updateStyle(c);
        // Insets from the UIManager replace the style insets only when the key is present.
        Insets insets = UIManager.getInsets("SAPContentPane.insets");
        if (insets != null) {
            contentBorderInsets = insets;
        }
    }

    /**
     * Returns whether the top line is painted, i.e. whether the tab area is visible.
     */
     protected boolean isTopLinePainted() {
        return Boolean.TRUE.equals(tabPane.getClientProperty("tabAreaVisible"));
    }


    /**
     * Controls the tabbed area's rectangle array, it's size is adjusted to the 
     * tabCount and any new rectangles are initialized.
     */
    protected void assureRectsCreated(int tabCount) {
        int rectArrayLen = rects.length;
        if(tabCount != rectArrayLen) {
           // The array is resized only when the count changes; existing rectangles are kept and
           // only new slots get fresh rectangles, for example going from 3 to 5 tabs creates 2.
           Rectangle[] tempRectArray = new Rectangle[tabCount];
           System.arraycopy(rects,0,tempRectArray,0, Math.min(rectArrayLen, tabCount));
           rects = tempRectArray;
           for(int rectIndex = rectArrayLen; rectIndex < tabCount; rectIndex++) {
                rects[rectIndex] = new Rectangle();
           }

          // Keep the supers leading tab index in sync with tab changes.
          trySetLeadingTabIndex(getLeadingTabIndex());
          // Below forces scroll to the displayed portion.
          tabScroller.updateView(tabPane.getTabPlacement());
       }
    }

    /**
     * Sets which tab has the CUA focus indicator.
     * @param tabIndex the index of the tab to set as focused.
     */
    public void setTabFocus(int tabIndex) {
        ((SAPTabStrip)tabPane).setTabFocusIndex(tabIndex);
    }

    /**
     * Returns the index of the tab indicating the CUA focus.
     * 
     * @return the index of the tab indicating the CUA focus.
     */
    public int getTabFocus() {
        return ((SAPTabStrip)tabPane).getTabFocusIndex();
    }

}
