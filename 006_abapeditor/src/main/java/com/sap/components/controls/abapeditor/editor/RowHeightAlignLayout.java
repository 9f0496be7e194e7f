package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.menu.StatusBarHandlerI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.JScrollPane;

/**
 * Own layout manager that allows to set the row height to a fixed height. Rows
 * can never get half-visible, they vanish completely or remain complete. No half
 * numbers of lines will be visible.
 */
public class RowHeightAlignLayout implements LayoutManager2 {

    private EditorPane mPane;
    private StatusBarHandlerI mStatusBarHandler;


    public RowHeightAlignLayout(EditorPane pane, StatusBarHandlerI statusBarHandler) {
        mPane = pane;
        mStatusBarHandler = statusBarHandler;
    }


    /**
     *
     * Implementation of the LayoutManager interface:
     *
     *  +addLayoutComponent(Ljava.lang.String;Ljava.awt.Component;)V
     *  +layoutContainer(Ljava.awt.Container;)V
     *  +minimumLayoutSize(Ljava.awt.Container;)Ljava.awt.Dimension;
     *  +preferredLayoutSize(Ljava.awt.Container;)Ljava.awt.Dimension;
     *  +removeLayoutComponent(Ljava.awt.Component;)V
     *
     */


    /**
     * Not implemented.
     * @param name
     * @param component
     */
    public void addLayoutComponent(String name,
                                   Component component) {}





    /**
     * Not implemented.
     * @param component
     */
    public void removeLayoutComponent(Component component) {}






    /**
     *
     * Adds the necessary insets and the status bar height to the preferred size
     * of the scrollpane and returns this dimension.
     *
     * @param parent
     * @return calculated minimum layout size
     */
    public Dimension minimumLayoutSize(Container parent) {

        Insets insets = parent.getInsets();

        // The minimum, preferred and maximum sizes are all the same: the scroll pane's preferred
        // size plus insets and the status bar height.
        Dimension minimumSize = mPane.getScrollPane().getPreferredSize();
        minimumSize.width += insets.left + insets.right;
        minimumSize.height += insets.top + insets.bottom + getStatusBarHeight();

        return minimumSize;

    }


    /**
     *
     * Adds the necessary insets and the status bar height to the preferred size
     * of the scrollpane and returns this dimension.
     *
     * @param parent
     * @return calculated preferred layout size
     */
    public Dimension preferredLayoutSize(Container parent) {

        Insets insets = parent.getInsets();

        Dimension preferredSize = mPane.getScrollPane().getPreferredSize();
        preferredSize.width += insets.left + insets.right;
        preferredSize.height += insets.top + insets.bottom + getStatusBarHeight();

        return preferredSize;

    }


    /**
     * Gets the status bar height.
     *
     * @return The status bar height.
     */
    private int getStatusBarHeight() {

        // Uses the status bar's preferred height, which is also the height it is given in
        // layoutContainer.
        return (int) mStatusBarHandler.getStatusbar().getPreferredSize().getHeight();

    }


    /**
     *
     * Implementation of the LayoutManager2 interface:
     *
     *  +addLayoutComponent(Ljava.awt.Component;Ljava.lang.Object;)V
     *  +getLayoutAlignmentX(Ljava.awt.Container;)F
     *  +getLayoutAlignmentY(Ljava.awt.Container;)F
     *  +invalidateLayout(Ljava.awt.Container;)V
     *  +maximumLayoutSize(Ljava.awt.Container;)Ljava.awt.Dimension;
     *
     */


    /**
     * Not implemented.
     * @param component
     * @param constraints
     */
    public void addLayoutComponent(Component component, Object constraints) {}


    /**
     * Returns, as a percentage for the target container, the preferred
     * position of this layout component along the x-axis.
     *
     * @param target
     * @return 0.0
     */
    public float getLayoutAlignmentX(Container target) {
        // 0 aligns the component to the left.
        return 0;
    }


    /**
     * Returns, as a percentage for the target container, the preferred
     * position of this layout component along the y-axis.
     *
     * @param target
     * @return 0.0
     */
    public float getLayoutAlignmentY(Container target) {
        // 0 aligns the component to the top.
        return 0;
    }


    /**
     * Not implemented.
     * @param target
     */
    public void invalidateLayout(Container target) {

    }


    /**
     *
     * Uses the preferred size of the main text component and adds the necessary
     * (vertical/horizontal) insets to calculate the maximum layout size.
     *
     * @param target
     * @return calculated maximum layout size
     */
    public Dimension maximumLayoutSize(Container target) {

        Insets insets = target.getInsets();

        Dimension maximumSize = mPane.getScrollPane().getPreferredSize();
        maximumSize.width += insets.left + insets.right;
        maximumSize.height += insets.top + insets.bottom + getStatusBarHeight();

        return maximumSize;

    }


    
    /**
     *  
     * Forces the layout of the text component scrollpane to measure by number 
     * of lines per text component height. Makes only full lines visible, 
     * complete lines disappear when not completely visible.
     * 
     * @param parent
     */
    public void layoutContainer(Container parent) {

        // Holds the AWT tree lock while setting child bounds, as Swing layout managers do.
        synchronized (parent.getTreeLock()) {

            JScrollPane scrollPane = mPane.getScrollPane();
    
            //Host gui component's insets
            Insets insets = parent.getInsets();
    
            //Set the width of the scroll pane
            int containerWidth = parent.getWidth() - insets.left - insets.right;
            int left = insets.left;
    
            //Set the top of the scroll pane
            int top = insets.top;
    
            //Set the height of the scroll pane (we assume that the status line is always at the bottom of the host gui component)
            int containerHeight = parent.getHeight() - getStatusBarHeight();
            // Insets are subtracted after the status bar, so the scroll pane gets what is left of
            // the parent's height.
            containerHeight -= insets.top + insets.bottom;
    
            //Calculate the real height of the textarea, having in mind its insets
            int actualScrollPaneHeight = containerHeight;
            // The scroll pane's own insets and the horizontal scrollbar are subtracted only to
            // work out the leftover pixels; the final height starts again from containerHeight.
            Insets scrollPaneInsets = mPane.getScrollPane().getInsets();
            actualScrollPaneHeight =  actualScrollPaneHeight - scrollPaneInsets.top - scrollPaneInsets.bottom;
    
            //In case the horizontal scrollbar is visible at this point, we should always reserve some place for it
            if (scrollPane.getHorizontalScrollBar().isVisible()) {
                actualScrollPaneHeight -= scrollPane.getHorizontalScrollBar().getPreferredSize().height;
            }
    
            //Now determine how many lines are partially visible.
            int lineHeight = mPane.getFontMetrics(mPane.getFont()).getHeight();
            // Leftover pixels below the last full row. Example: 250 px with 16 px lines gives 250
            // - 15 * 16 = 10.
            int partiallyVisibleLinesPixelNumber = actualScrollPaneHeight - actualScrollPaneHeight / lineHeight * lineHeight;
    
            //So we do not take into consideration these too.
            actualScrollPaneHeight =  containerHeight - partiallyVisibleLinesPixelNumber;
    
            //So here we set the size of the scroll pane
            scrollPane.setBounds(left, top, containerWidth, actualScrollPaneHeight);
            // The status bar is placed directly below the scroll pane, not at the bottom edge of
            // the parent, so any rounding gap ends up below the status bar.
            top += actualScrollPaneHeight;
    
            //Do not forget the status line
            mStatusBarHandler.getStatusbar().setBounds(left, top, containerWidth, getStatusBarHeight());
        }

    }

}
