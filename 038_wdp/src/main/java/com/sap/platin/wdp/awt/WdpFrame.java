package com.sap.platin.wdp.awt;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.swing.WdpJLayeredPane;
import com.sap.platin.wdp.awt.swing.WdpJRootPane;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.WdpComponent;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * An WDP specific JFrame class.
 */
public class WdpFrame extends JFrame implements UIElementViewI, WdpResetI {

    private boolean mWdpEnabled = true;
    private Visibility mVisibility;

    private HashMap<Object, Object> mClientProperties = new HashMap<Object, Object>();

    public WdpFrame() {
        // The field initializer has already set the flag, so this call applies it through
        // setEnabled and fires the initial "wdpenabled" change.
        setWdpEnabled(mWdpEnabled);
    }

    @Override
    protected void frameInit() {
        super.frameInit();

        // When the look and feel draws the decorations, the native frame must be undecorated,
        // otherwise both title bars would show.
        if (WdpFrame.isDefaultLookAndFeelDecorated()) {
            boolean supportsWindowDecorations =
                UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations) {
                setUndecorated(true);
                getRootPane().putClientProperty("design", "Vertical");
                getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
            }
        }
    }

    /**
     * Provides a hint as to whether or not newly created JFrames
     * should have their Window decorations provided by the current
     * look and feel.
     *
     * @return true if newly created JFrames should have their
     *              Window decorations provided by the Look and Feel.
     */
    public static boolean isDefaultLookAndFeelDecorated() {
        // A Synth theme can force decorated frames through the "novaWindowDecoration" default even
        // if the JFrame-wide flag is off.
        if (ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
            if (UIManager.getBoolean("novaWindowDecoration")) {
                return true;
            }
        }

        return JFrame.isDefaultLookAndFeelDecorated();
    }


    /**
     * Overrides super method in order to add the menu bar given to setJMenuBar
     * directly to the root pane when a Synth look and feel is active.
     *
     * @param menubar the menu bar to set
     */
    public void setJMenuBar(JMenuBar menubar) {
        // On a standalone Mac, or with a null menu bar, the menu bar goes through the JFrame path;
        // a null bar is never walked by updateMenuBar.
        if (!GuiSystem.isMacAndStandalone() && menubar != null &&
            ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
            updateMenuBar(menubar);
            // The tree UI is refreshed after the "context" properties are set, so that the
            // delegates installed for the menu bar see them.
            SwingUtilities.updateComponentTreeUI(menubar);
            getRootPane().setJMenuBar(menubar);
        } else {
            super.setJMenuBar(menubar);
        }
    }

    /**
     * Tags every JComponent under c with "context" = "Wdp". A JMenu's items are reached through
     * getMenuComponents, because they are held in its popup and not in its own child list.
     */
    private void updateMenuBar(Component c) {
        if (c instanceof JComponent) {
            ((JComponent)c).putClientProperty("context", "Wdp");
        }

        Component[] children = null;
        if (c instanceof JMenu) {
            children = ((JMenu)c).getMenuComponents();
        } else if (c instanceof Container) {
            children = ((Container)c).getComponents();
        }

        if (children != null) {
            for (int i=0;i < children.length; i++) {
                updateMenuBar(children[i]);
            }
        }
    }

    /**
     * Overridden to create a JRootPane within a JFrame that can be used to drawn the
     * window decorations.
     */
    protected JRootPane createRootPane() {
        return new WdpRootPane();
    }

    /**
     * With checking off, add and setLayout go to the frame itself rather than being redirected to
     * the content pane.
     */
    protected boolean isRootPaneCheckingEnabled() {
        return false;
    }

    /**
     * The frame is only enabled if it is also WDP enabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // An enable request is ANDed with the WDP flag, so while WDP is disabled the frame stays
        // disabled whatever callers pass.
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * Used to provide an WDP <code>JLayeredPane</code>.
     */
    protected class WdpRootPane extends WdpJRootPane {
        @Override
        protected JLayeredPane createLayeredPane() {
            JLayeredPane p = new WdpJLayeredPane();
            p.setName(getName() + ".layeredPane");
            return p;
        }
    }


    /**
     * Returns this frame as the responsible container for any component,
     * and null for anything else.
     * @param awtC
     * @param constraints
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component)) return null;
        return this;
    }

    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        if (visible != null) {
            // Codes 0, 1 and 3 hide the frame, 2 and 4 show it. A null value is stored but leaves
            // the current visibility unchanged.
            switch (visible.intValue()) {
                case Visibility.BLANK_VALUE:
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:
                    setVisible(false);
                    break;
                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:
                    setVisible(true);
                    break;
                default:
                    T.raceError("WdpFrame.setWdpVisible() unknown " +
                                  "visibility mode: " + visible.intValue());
                    break;
            }
        }
    }

    /**
     * Returns the visibility of this container (for more information see
     * documentation of {@link Visibility}).
     *
     * @see com.sap.platin.wdp.api.Core.Visibility
     */
    public Visibility getWdpVisible() {
        return mVisibility;
    }

    /**
     * Stores the WDP enabled state, applies it to the frame and fires a
     * "wdpenabled" property change.
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        // The flag must be stored before setEnabled, because setEnabled combines its argument with
        // this field.
        mWdpEnabled = enabled;
        setEnabled(enabled);
        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * Empty implementation, tooltips are not supported on this frame.
     *
     * @param toolTipText - not used
     */
    public void setToolTipText(String toolTipText) {
    }

    public String getToolTipText() {
        return null;
    }

    /**
     * getClientProperty does not delegate to super, the properties are kept
     * in this frame's own map.
     *
     * @param key for property to return
     * @return value for key
     */
    public Object getClientProperty(Object key) {
        // The map can be null while JFrame's constructor is still running, before field
        // initializers have been applied.
        if (mClientProperties == null) return null;
        synchronized(mClientProperties) {
            return mClientProperties.get(key);
        }
    }

    /**
     * Standard put-client-property, but does not delegate to super, - thus
     * storing key-value in WdpFrame and not in supers hashtable
     *
     * @param key of property to be set
     * @param value with value
     */
    public void putClientProperty(Object key, Object value) {
        // With a null map, a non-null value would fail at the synchronized block below.
        if (value == null && mClientProperties == null) {
            return;
        }
        Object oldValue = null;
        synchronized(mClientProperties) {
            oldValue = mClientProperties.get(key);
            if (value != null) {
                mClientProperties.put(key, value);
            } else {
                // Removing a key that is absent is a no-op and fires no event.
                if (oldValue == null) return;
                mClientProperties.remove(key);
            }
        }
        // The event fires outside the lock, keyed by the key's string form, so listeners never run
        // while the map is locked.
        firePropertyChange(key.toString(), oldValue, value);
    }

    // implementation of WdpResetI
    public void reset() {
        // The flag is restored before setEnabled(true), otherwise the AND in setEnabled would keep
        // the frame disabled.
        mClientProperties.clear();
        mWdpEnabled = true;
        setEnabled(true);
    }

    public void reset(WdpComponent comp) {
        reset();
    }

}
