package com.sap.platin.wdp.awt;

import com.sap.plaf.common.LookAndFeelPainterI;
import com.sap.platin.base.awt.swing.MessageBarPanel;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.layout.NullLayout;
import com.sap.platin.wdp.control.usability.HotKeyCatcherComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.mgr.WdpMessageManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A WdpContentPane is the panel for layouting and showing GUI components and the
 * MessageBarPanel.
 * 
 * @see MessageBarPanel
 * @see WdpPanel
 */
public class WdpContentPane extends WdpPanel implements HotKeyCatcherComponentI {

    /**
     * Fields are package-visible so other classes in this package can reach the nested panels.
     */
    private static final long serialVersionUID = 1L;

    private static final String uiClassID = "WdpContentPaneUI";

    JRootPane mEmbeddingPane = null;
    WdpPanel mUserArea = null;
    WdpScrollPane mScrollPane = null;
    WdpMessageManager mMessageManager = null;
    MessageBarPanel mMessageBarPanel = null;
    WdpPanel mButtonPane = null;
    WdpPanel mMsgBtnPanel = null;

    //---- possible appearances
    private int mType;
    public static final int PLAIN = 0;
    public static final int DIALOG = 1;
    public static final int STANDARD = 2;

    public WdpContentPane(WdpMessageManager messageManager) {
        if (T.race("CONTENT"))
            T.race("CONTENT", "WdpContentPane()");
        mMessageManager = messageManager;
        //set defaults as defined by laf
        setType(STANDARD);
        setupContentPane();
    }

    /**
     * Standard constructor
     *  
     */
    public WdpContentPane(WdpMessageManager messageManager, JRootPane embeddingPane) {
        if (T.race("CONTENT"))
            T.race("CONTENT", "WdpContentPane()");
        //remember the embedding root pane
        mEmbeddingPane = embeddingPane;
        mMessageManager = messageManager;
        //set defaults as defined by laf
        setType(STANDARD);
        setupContentPane();
    }

    /**
     * Return UI class id of this class. This is used by Ur in order to fetch the UI
     * instance from the UIManager.
     * 
     * This method must be overwritten by all derived classes.
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Sets the type for the content pane. This can be one of PLAIN, DIALOG, STANDARD
     */
    public void setType(int type) {
        // The old value is kept so that listeners get the change; firePropertyChange sends nothing
        // when both values are equal.
        int oldType = mType;
        mType = type;
        //--- add as clientProperty
        this.putClientProperty("type", new Integer(mType));
        firePropertyChange("type", oldType, mType);
    }

    public void setBorder(Border border) {
        super.setBorder(border);
    }

    private void setupType() {
        switch (mType) {
            case PLAIN:
                setBorder(null);
                break;
            case DIALOG:
                setBorder(UIManager.getBorder("Ur.Dialog.border"));
                break;
            case STANDARD:
                // STANDARD keeps whatever border the UI delegate set; only unknown values get the
                // ContentPane.border default.
                break;
            default:
                setBorder(UIManager.getBorder("ContentPane.border"));
                break;
        }
    }

    /**
     * Overridden so that a focus owner without a visible area is reported to the
     * focus painter manager after painting.
     * 
     * This can only give a kind of a workaround and is NOT related with focus management
     * or selection in an easy kind of way, since setting/getting focus might fire
     * immediate painting of the GUI.
     */
    public void paint(Graphics g) {
        // Children are painted first so that the focus owner's visible rectangle is up to date
        // before it is checked.
        super.paint(g);
        Component co = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (co instanceof JComponent) {
            // test if we've got a visible rect now
            JComponent comp = (JComponent) co;
            Rectangle visibleRect = comp.getVisibleRect();
            // A focus owner with an empty visible area, for example one scrolled out of view, is
            // passed to the look and feel focus painter so it can handle it.
            if ((visibleRect.getWidth() == 0) || (visibleRect.getHeight() == 0)) {
                Object manager = UIManager.get("focuspaintermanager");
                if (manager != null) {
                    if (manager instanceof LookAndFeelPainterI)
                        ((LookAndFeelPainterI) manager).checkFocusedComponent();
                }
            }
        }
        // Key tooltips are refreshed on every paint, even when there is no focus owner.
        SlippyKeyManager.getInstance().getHotKeyManager().updateKeyTooltips(co);
    }

    private void setupContentPane() {
        setOpaque(true);
        setupType();
        putClientProperty("flavour", "workingpane");

        //nested panels
        setLayout(new BorderLayout());
        //user area visible for others
        mUserArea = new WdpPanel();
        mUserArea.setOpaque(true);
        // The user area uses a null layout, so the components added to it place themselves and the
        // scroll pane sees the resulting size.
        mUserArea.setLayout(new NullLayout());
        mScrollPane = new WdpScrollPane(mUserArea);
        add(mScrollPane, BorderLayout.CENTER);
        //the MessageBarPanel
        mMsgBtnPanel = new WdpPanel();
        mMsgBtnPanel.setLayout(new BorderLayout());
        mMessageBarPanel = new WdpMessageBarPanel();
        mMsgBtnPanel.add(mMessageBarPanel, BorderLayout.NORTH);
        // Messages sit at the bottom; the button row is added later below the message bar, inside
        // the same panel.
        add(mMsgBtnPanel, BorderLayout.SOUTH);
    }

    /**
     * Get component to access the area for tools and widgets.
     */
    public Container getUserArea() {
        return mUserArea;
    }

    /**
     * Set up the message area for displaying messages.
     */
    public void setDefaultMessageArea() {
        if (mMessageManager != null)
            mMessageManager.setDefaultMessageArea(mMessageBarPanel);
    }

    /**
     * Get component to access the scrollpane of userarea.
     */
    public JScrollPane getUserAreaScrollPane() {
        return mScrollPane;
    }

    /**
     * Allows to set border for the content area of the window.
     */
    public void setContentBorder(Border border) {
        mUserArea.setBorder(border);
    }

    public boolean isHotKeyCatchingEnabled() {
        return true;
    }

    public boolean isFocusable() {
        return false;
    }

    public Dimension getPreferredSize() {
        Dimension pref = super.getPreferredSize();
        if (T.race("CONTENT"))
            T.race("CONTENT", "WdpContentPane.getPreferredSize(): " + pref);
        return pref;
    }

    public Dimension getMinimumSize() {
        Dimension min = super.getMinimumSize();
        if (T.race("CONTENT"))
            T.race("CONTENT", "WdpContentPane.getMinimumSize(): " + min);
        return min;
    }

    public Dimension getMaximumSize() {
        // No size limit, so a parent layout may stretch the pane as far as it wants.
        Dimension max = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        if (T.race("CONTENT"))
            T.race("CONTENT", "WdpContentPane.getMaximumSize(): " + max);
        return max;
    }

    public void addButton(Component button) {
        // The button row is created on first use, so a pane without buttons has no empty row.
        if (mButtonPane == null) {
            mButtonPane = new WdpPanel();
            FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
            layout.setHgap(2);
            mButtonPane.setLayout(layout);
            mMsgBtnPanel.add(mButtonPane, BorderLayout.SOUTH);
        }
        mButtonPane.add(button);
    }

    /**
     * Overridden to mark the root pane as belonging to the WDP system.
     */
    public void addNotify() {
        super.addNotify();
        // Needs a root pane at this point; addNotify runs only once the pane is in a displayable
        // hierarchy.
        getRootPane().putClientProperty("system", "WDP");
    }

    public void setName(String name) {
        super.setName(name);
        // The null checks are needed because setName may run during construction before the panels
        // exist.
        if (mScrollPane != null)
            mScrollPane.setName(getName() + "_scrollPane");
        if (mMsgBtnPanel != null)
            mMsgBtnPanel.setName(getName() + "_msgPanel");
    }

}
