package com.sap.platin.wdp.awt.swing;

import com.sap.platin.wdp.layout.WdpScrollPaneLayout;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Scroll pane whose viewport and scroll bars are the WDP variants.
 */
public class WdpJScrollPane extends JScrollPane {

    private static final String uiClassID = "WdpJScrollPaneUI";

    /**
     * Scroll bar with its own UI class ID; it extends JScrollPane.ScrollBar so it keeps that
     * class's unit and block increment behaviour.
     */
    public class WdpJScrollBar extends JScrollPane.ScrollBar
    {

        private static final String uiClassID = "WdpJScrollBarUI";

        /**
         * Returns the L&F class ID.
         *
         * @return a <code>String</code> containing the ID
         * @see JComponent#getUIClassID
         */
        public String getUIClassID()
        {
            return uiClassID;
        }

        public WdpJScrollBar(int orientation)
        {
            super(orientation);
        }
    }

    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID()
    {
        return uiClassID;
    }

    public WdpJScrollPane()
    {
        super();
    }

    public WdpJScrollPane(Component view)
    {
        super(view);
    }

    public WdpJScrollPane(Component view, int vsbPolicy, int hsbPolicy)
    {
        super(view, vsbPolicy, hsbPolicy);
        // Only this constructor installs WdpScrollPaneLayout; the other constructors keep the
        // standard layout.
        setLayout(new WdpScrollPaneLayout());
    }

    /**
     * Creates the <code>viewport</code> used by the scrollpane.
     *
     * @return a <code>WdpJViewport</code>
     * @see #createHorizontalScrollBar
     * @see #createVerticalScrollBar
     */
    protected JViewport createViewport()
    {
        return new WdpJViewport();
    }

    /**
     * Creates the horizontal scrollbar.
     *
     * @return a default scrollbar <code>UIResource</code>
     * @see #createVerticalScrollBar
     * @see #createViewport
     */
    public JScrollBar createHorizontalScrollBar()
    {
        // Scroll bars never take focus or consume traversal keys, so Tab passes through the scroll
        // pane to its content.
        WdpJScrollBar toret =  new WdpJScrollBar(JScrollBar.HORIZONTAL);
        toret.setFocusable(false);
        toret.setFocusTraversalKeysEnabled(false);
        return toret;
    }

    /**
     * Creates the vertical scrollbar.
     *
     * @return a default scrollbar <code>UIResource</code>
     * @see #createHorizontalScrollBar
     * @see #createViewport
     */
    public JScrollBar createVerticalScrollBar()
    {
        WdpJScrollBar toret =  new WdpJScrollBar(JScrollBar.VERTICAL);
        toret.setFocusable(false);
        toret.setFocusTraversalKeysEnabled(false);
        return toret;
    }
}
