package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPRadioButton;
import com.sap.platin.r3.control.sapawt.SAPToggleButtonModel;
import com.sap.platin.r3.util.GuiButtonGroup;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * RadioButton UI for Nova Skin.
 **/
public class SAPNovaRadioButtonUI extends SAPNovaToggleButtonUI {

    /**
     * Swing calls this factory once per component; each call returns a fresh instance, so no
     * per-component state is shared between radio buttons.
     */
    public static ComponentUI createUI(JComponent x) {
        return new SAPNovaRadioButtonUI();
    }

    /**
     * Only context 1 clears the border; any other context, or a null component, leaves the
     * component as it is.
     */
    public void setupComponent(int context, JComponent c) {
        if (1 == context && c != null) {
            // Remove border from the component
            c.setBorder(null);
        }
    }

    @Override
    protected int getComponentState(JComponent c) {
        int retVal = super.getComponentState(c);
        if (c instanceof SAPRadioButton) {
            SAPRadioButton renderer = (SAPRadioButton) c;

            // Special disabled mode for non-changeable buttons
            ButtonModel bm = renderer.getModel();
            // Bit 8 is added only when the model is a SAPToggleButtonModel and the button is not
            // changeable, so plain models keep their normal state even if not changeable.
            if ((bm instanceof SAPToggleButtonModel) && (!renderer.isChangeable())) {
                retVal |= 8;
            }

            // Special case for renderer-/editor-component:
            // Added a state "renderer selected" along with the standard states
            if (renderer.isRendererSelected()) {
                // The sign bit carries the renderer-selected flag on top of the standard state
                // bits; it turns the result negative, so callers must test it as a flag and never
                // compare the value by size.
                retVal |= 0x80000000;
            }
        }

        return retVal;
    }

    @Override
    protected Icon getIcon(AbstractButton b) {
        Icon icon = super.getIcon(b);

        if (b instanceof SAPRadioButton) {
            SAPRadioButton renderer = (SAPRadioButton) b;
            // Any non-changeable SAPRadioButton is drawn with the disabled icon, whatever its
            // model type, unlike the state bit set in getComponentState.
            if (!renderer.isChangeable()) {
                icon = getSynthDisabledIcon(b, icon);
            }
        }

        return icon;
    }

    @Override
    protected void installKeyboardActions(AbstractButton b) {
        super.installKeyboardActions(b);
        // The input map is changed before the action map; the key strokes copied in may name
        // actions that only exist after modifyActionMap runs.
        modifyInputMap(b);
        modifyActionMap(b);
    }

    private void modifyInputMap(AbstractButton b) {
        // get the current focus inputmap
        InputMap im = SwingUtilities.getUIInputMap(b, JComponent.WHEN_FOCUSED);

        // because there is no other way to access components keyInputMap
        InputMap nm = (InputMap) UIManager.get("SAP.RadioButton.focusInputMap");
        // The map under "SAP.RadioButton.focusInputMap" must be present in the UIManager defaults,
        // or this line throws a NullPointerException.
        KeyStroke[] nk = nm.allKeys();

        // only do something if there already is a map, so base classes don't
        // bother
        if (im != null) {
            // overwrite the im with the nm
            for (int i = 0; i < nk.length; i++) {
                // Only the key strokes from the SAP map are overwritten; other bindings already in
                // the focus map stay in place.
                im.put(nk[i], nm.get(nk[i]));
            }
        }
    }

    private void modifyActionMap(AbstractButton b) {
        // normal actionMap handling
        ActionMap map = b.getActionMap();
        if (map != null) {
            // These names replace any actions the base class put under the same keys, so arrow,
            // home and end keys follow the button-group logic below.
            map.put("navigateDownSelect", new CursorAction(false, true));
            map.put("navigateUpSelect", new CursorAction(true, true));
            map.put("navigateDown", new CursorAction(false, false));
            map.put("navigateUp", new CursorAction(true, false));
            map.put("focusFirstItem", new HomeEndAction(true));
            map.put("focusLastItem", new HomeEndAction(false));
        }
    }

    /**
     * Action class that handles the cursor up/left and down/right actions for
     * the RadioButton. The action does either move the focus or move the
     * focus and select the next button.
     */
    private static final class CursorAction extends AbstractAction {
        // true for cursor up/left, false for cursor down/right

        private boolean mUp;
        // true if the button should be changed
        private boolean mSelect;

        public CursorAction(boolean up, boolean select) {
            mUp = up;
            mSelect = select;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JComponent c = (JComponent) e.getSource();
            final GuiButtonGroup bg = SAPRadioButton.getButtonGroup(c);
            if (bg == null) {
                // Do nothing
                return;
            }
            // The neighbour is found in tab traversal order, not by position on screen, and may be
            // a component of the group that is not a SAPRadioButton.
            Component newComponent = SAPNovaRadioButtonUI.getFocusXCessor(c, bg, mUp);

            // Wants focus?
            if (newComponent != null && !newComponent.isFocusOwner() && newComponent.requestFocusInWindow()) {
                // Just move and select it
                GuiKeyboardFocusManager.scrollComponentToView(newComponent);
                if (mSelect) {
                    // Selection waits for the focus event because requestFocusInWindow only asks
                    // for focus; the listener removes itself on first use so it fires once.
                    newComponent.addFocusListener(new FocusAdapter() {

                        @Override
                        public void focusGained(FocusEvent e) {
                            // Trigger event

                            Component c = e.getComponent();
                            c.removeFocusListener(this);
                            GuiVComponent host = SAPRadioButton.getHostComponent(c);
                            // The host's action is only fired when the group's selected scripting
                            // id differs, so landing on the already selected button sends no extra
                            // event.
                            if (host != null && !bg.getSelectedItemScriptingId().equals(host.getScriptingID())) {
                                ((ActionListener) host).actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, null));
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Action class that handles the cursor home and end actions for the
     * RadioButton. These actions transfer the focus and select the button.
     */
    private static final class HomeEndAction extends AbstractAction {
        // true for home and false for End

        private boolean mHome;

        public HomeEndAction(boolean home) {
            mHome = home;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JComponent c = (JComponent) e.getSource();
            final GuiButtonGroup bg = SAPRadioButton.getButtonGroup((JComponent) e.getSource());
            if (bg == null) {
                // Do nothing
                return;
            }
            Component cur = c;

            FocusTraversalPolicy ftp = GuiFocusTraversalPolicyManager.instance().getDefaultTabPolicy();
            // Forced traversal keys stay on only while the policy is walked here and are switched
            // off again right after the loop.
            bg.setForceTraversalKeysEnabled(true);
            Component tmp;
            if (mHome) {
                tmp = ftp.getFirstComponent(SwingUtilities.getWindowAncestor(cur));
                // Find first radiobutton in group
                while (tmp != cur && !SAPRadioButton.isButtonGroupComponent(tmp, bg)) {
                    // The walk stops at the first group member or at the current component, so if
                    // no earlier member is found the focus stays where it is.
                    tmp = ftp.getComponentAfter(tmp.getFocusCycleRootAncestor(), tmp);
                }
            } else {
                tmp = ftp.getLastComponent(SwingUtilities.getWindowAncestor(cur));
                // Find last radiobutton in group
                while (tmp != cur && !SAPRadioButton.isButtonGroupComponent(tmp, bg)) {
                    tmp = ftp.getComponentBefore(tmp.getFocusCycleRootAncestor(), tmp);
                }
            }
            bg.setForceTraversalKeysEnabled(false);

            // Wants focus ?
            if (tmp != null && !tmp.isFocusOwner() && tmp.requestFocusInWindow()) {
                // Just move and select it
                GuiKeyboardFocusManager.scrollComponentToView(tmp);
                // Home and End always select the button they reach, unlike the cursor actions,
                // which select only when built with select set to true.
                tmp.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        // Trigger event

                        Component c = e.getComponent();
                        c.removeFocusListener(this);

                        GuiVComponent host = SAPRadioButton.getHostComponent(c);
                        if (host != null && !bg.getSelectedItemScriptingId().equals(host.getScriptingID())) {
                            ((ActionListener) host).actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, null));
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the next/prev component of the given component in the button
     * group, following the default tab focus traversal policy.
     * <P>
     * This is not necessarily a SAPRadioButton!
     *
     * @param currComponent The component to fetch the x-cessor for
     * @param bg The button group to search in
     * @param predecessor true to search backwards, false to search forwards
     * @return The new component to get the focus, or null if there is none
     */
    private static Component getFocusXCessor(Component currComponent, GuiButtonGroup bg, boolean predecessor) {
        FocusTraversalPolicy ftp = GuiFocusTraversalPolicyManager.instance().getDefaultTabPolicy();
        Component stopComponent;
        Component ret = currComponent;

        // Forced traversal keys are set only for this search; an exception inside the loop would
        // leave them switched on.
        bg.setForceTraversalKeysEnabled(true);
        if (predecessor) {
            // When going backwards the window's first component is where the search stops, and
            // when going forwards the last one is.
            stopComponent = ftp.getFirstComponent(SwingUtilities.getWindowAncestor(currComponent));
        } else {
            stopComponent = ftp.getLastComponent(SwingUtilities.getWindowAncestor(currComponent));
        }

        do {
            if (predecessor) {
                ret = ftp.getComponentBefore(ret.getFocusCycleRootAncestor(), ret);
            } else {
                ret = ftp.getComponentAfter(ret.getFocusCycleRootAncestor(), ret);
            }
        } while (ret != stopComponent && !SAPRadioButton.isButtonGroupComponent(ret, bg));

        // no further component of the button group in this direction
        if (!SAPRadioButton.isButtonGroupComponent(ret, bg)) {
            // If the search reached the stop component and it is not in the group, there is no
            // neighbour in this direction and null is returned.
            ret = null;
        }
        bg.setForceTraversalKeysEnabled(false);

        return ret;
    }

    public Rectangle getFocusRect(JComponent co) {
        // The focus rectangle is the component's screen bounds, not a rectangle around the text or
        // icon.
        return LookAndFeelUtil.getScreenBounds(co);
    }
}
