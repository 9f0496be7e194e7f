/*
 * Swing UI delegate for content panes that picks a style flavour from client properties and adds
 * two keyboard actions. The flavour is set when defaults are installed and again whenever the
 * panel's listMode or modalWindow property changes. Key bindings come from a locale-dependent
 * UIManager array bound for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so keys typed in any descendant
 * reach the panel's action map. One action moves focus to the first enabled, editable text field
 * in tab order. The other finds the GuiVComponent controller behind the focus owner and sends its
 * parent container a local popup trigger event at the owner's centre.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.event.GuiLocalPopupTriggerEvent;
import com.sap.platin.r3.control.sapawt.SAPOKCodeField;
import com.sap.platin.r3.control.sapawt.SAPTextField;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.lang.ref.WeakReference;

import javax.swing.AbstractAction;
import javax.swing.ComponentInputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * The NovaPanelUI for content panes.
 */
public class SAPNovaContentPaneUI extends NovaPanelUI {
    /**
     * Creates a new instance of this class.
     */
    public static ComponentUI createUI(JComponent x) {
        return new SAPNovaContentPaneUI();
    }

    /**
     * Installs default properties upon this component and sets its flavour.
     */
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);

        // The plain flavour is set first and then recomputed, so a panel that already carries
        // listMode or modalWindow gets its matching flavour at install time.
        p.putClientProperty("flavour", "SAPContentPane");
        updateBackgroundStyle(p);
    }

    public void propertyChange(PropertyChangeEvent pce) {
        super.propertyChange(pce);
        String propName = pce.getPropertyName();
        Object source = pce.getSource();

        // Only these two properties affect the flavour; the event source is the panel whose
        // property changed.
        if ("listMode".equals(propName) || "modalWindow".equals(propName))
            updateBackgroundStyle(source);
    }

    /**
     * List mode wins over modal: with modalWindow=TRUE and listMode=TRUE the result is
     * SAPListContentPane, and the modal flavour is chosen only when listMode is not TRUE.
     */
    private void updateBackgroundStyle(Object obj) {
        if (obj instanceof JComponent) {
            JComponent comp = (JComponent)obj;
            if ((Boolean.TRUE.equals(comp.getClientProperty("modalWindow"))) && (!Boolean.TRUE.equals(comp.getClientProperty("listMode")))) {
                comp.putClientProperty("flavour", "SAPModalContentPane");
                // When T.race returns true for "MODAL_BG", the modal flavour is replaced again by
                // the plain one.
                if (T.race("MODAL_BG"))
                    comp.putClientProperty("flavour", "SAPContentPane");
          } else if (Boolean.TRUE.equals(comp.getClientProperty("listMode")))
                comp.putClientProperty("flavour", "SAPListContentPane");
            else
                comp.putClientProperty("flavour", "SAPContentPane");
        }
    }

    // Helper method to grab a controller off a component
    // We need this in several places since some components are not uniform..
    private static GuiVComponent getController(Component tmp) {
       if (tmp instanceof JComponent) {
            // The client property holds a WeakReference; the referent is returned only while it
            // has not been collected, otherwise null.
            WeakReference wr = (WeakReference) ((JComponent) tmp).getClientProperty("guihostcomponent");
            if (wr != null && wr.get() != null) {
                return (GuiVComponent) wr.get();
            }
        }
        return null;
    }

    /**
     * Installs the UI and hooks up the keyboard bindings.
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        // Runs after super.installUI so these maps replace whatever UI maps the superclass set.
        installKeyboardActions(c);
    }

    /**
     * Hook up keyboard specific bindings
     */
    protected void installKeyboardActions(JComponent c) {
        // Grab InputMap for focus condition WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
        Object[] bindings = (Object[]) UIManager.get("SAP.ContentPane.anchestorInputMap", c.getLocale());
        // The UIManager key is used exactly as spelled; the bindings must name
        // "focusFirstTextField" or "openContextMenu" to reach the actions below.
        ComponentInputMap im = LookAndFeel.makeComponentInputMap(c, bindings);
        SwingUtilities.replaceUIInputMap(c, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, im);

        ActionMapUIResource am = new ActionMapUIResource();
        am.put("focusFirstTextField", new FocusFirstInputFieldAction());
        am.put("openContextMenu", new OpenContextMenuAction());

        SwingUtilities.replaceUIActionMap(c, am);
    }

    private class FocusFirstInputFieldAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            FocusTraversalPolicy ftp = GuiFocusTraversalPolicyManager.instance().getDefaultTabPolicy();
            JRootPane rootPane = SwingUtilities.getRootPane((Component) e.getSource());

            // The walk starts at the root pane's first component and follows the default tab
            // policy until it arrives back at that first component. OK code text fields are
            // skipped, and so are disabled or read-only fields.
            Component first = ftp.getFirstComponent(rootPane);
            Component tmp = first;
            Component c = null;
            do {
                if (tmp instanceof SAPTextField && !(tmp instanceof SAPOKCodeField.OKCodeTextField)) {
                    SAPTextField tf = (SAPTextField)tmp;
                    if (tf.isEnabled() && tf.isEditable()) {
                        c = tmp;
                        break;
                    }
                }
                // The next component is taken within tmp's own focus cycle root, so nested focus
                // cycles are traversed with their own ordering.
                tmp = ftp.getComponentAfter(tmp.getFocusCycleRootAncestor(), tmp);
            } while (tmp != first);
            // If no matching field exists, focus is left where it is.
            if (c != null)
                c.requestFocusInWindow();
        }
    }

    /** Tries to get a corresponding GuiVComponent and posts a context menu trigger event for it. */
    private class OpenContextMenuAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // If component is partially visible we need to scroll it to enable for instance
            // checkbox selection to work using keyboard.
            GuiKeyboardFocusManager.scrollComponentToView(c);
            GuiVComponent controller = getCorrespondingController(c);

            // The click point is the owner's centre in screen coordinates; for example, a 100x20
            // field yields local point (50,10), which is then offset by the field's screen
            // position.
            Point mouseClickPoint = new Point(c.getWidth() / 2, c.getHeight() / 2);
            SwingUtilities.convertPointToScreen(mouseClickPoint, c);

            if (controller != null) {
                GuiLocalPopupTriggerEvent localPopupTriggerEvent = new GuiLocalPopupTriggerEvent(controller, mouseClickPoint, controller.isContextMenu(), 0);

                BasicContainerI parentContainer = controller.getParentContainer();
                // Nothing is posted when no controller is found or the controller has no parent
                // container.
                if (parentContainer != null)
                    parentContainer.guiEventOccurred(localPopupTriggerEvent);
            }
        }

        private GuiVComponent getCorrespondingController(Component c) {
            Container tmp = (c instanceof Container) ? (Container) c : null;

            // Climbs from c through its parents and returns the first controller found, or null if
            // c is not a Container or no ancestor carries one.
            while (tmp != null) {
                if (tmp instanceof JComponent) {
                    GuiVComponent controller = getController(tmp);

                    if (controller != null)
                        return controller;
                }

                // Continue up until we hit the toplevel container or a
                // container without a parent
                tmp = tmp.getParent();
            }
            return null;
        }


    }
}
