/*
 * Configures a Synth toolbar for SAPToolBar components: sets a fixed preferred height, picks style
 * "flavour" client properties from the toolbar type and look and feel, and cleans up fillers.
 * installUI replaces the layout with NovaDefaultToolBarLayout, a BoxLayout wrapper whose preferred
 * height is forced to mHeight. When the toolbar is added to a hierarchy ("ancestor" change),
 * updateToolBar flavours it and its children and may insert spacers. When a child is removed,
 * fillers left at the end or next to another filler are removed. Type 3 toolbars get wrap-around
 * arrow-key focus navigation.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.synth.NovaToolBarUI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.r3.control.sapawt.SAPToolBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager2;
import java.awt.event.ContainerEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

public class SAPNovaToolBarUI extends NovaToolBarUI {

    /**
     * Fallback height in pixels when the UIManager key is missing or not positive.
     */
    private static int DEFAULT_HEIGHT = 31;

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaToolBarUI();
    }

    public void installUI(JComponent c) {

        super.installUI(c);
        // Stored explicitly because the layout, updateToolBar and navigation all read the toolBar
        // field.
        toolBar = (JToolBar)c;

        // if UIManager property is not defined height is set to default value
        int height = UIManager.getInt("SAPToolBar.height");
        // UIManager.getInt returns 0 for an undefined key, which the positive check turns into the
        // default.
        mHeight = (height > 0) ? height : DEFAULT_HEIGHT;

        // The layout is only replaced once, so reinstalling the UI keeps an existing
        // NovaDefaultToolBarLayout.
        if (!(toolBar.getLayout() instanceof NovaDefaultToolBarLayout)) {
            toolBar.setLayout(new NovaDefaultToolBarLayout(toolBar.getOrientation()));
        }

    }

    public Dimension getPreferredSize(JComponent parent) {
        // An empty toolbar without an explicit preferred size, or one holding only a single
        // filler, reports 0 x 0 so it takes no space instead of mHeight.
        if (((parent.getComponentCount() == 0) && (parent.isPreferredSizeSet() == false)) || ((parent.getComponentCount() == 1) && (parent.getComponent(0) instanceof Box.Filler))) {
            return new Dimension(0, 0);
        } else {
            return super.getPreferredSize(parent);
        }
    }

    /**
     * Sets the proper flavour on the SAPToolBar and its children depending on the toolbar type and the current look and feel. A toolbar inside a modal window gets the
     * "modalWindow" flavour in Blue Crystal, Belize, Signature Design and Corbu.
     */

    protected void updateToolBar() {
        // Type 0 is the plain toolbar, 2 the GOS toolbar and 1 the application toolbar; other
        // types get no flavour from the switch.
        int toolbartype = ((SAPToolBar)toolBar).getToolbarType();
        String flavour = null;
        Container cont = null;
        String currentLAF = LookAndFeelUtil.getCurrentLAF();

        switch (toolbartype) {
        case 0:
            flavour = "ToolBar";
            break;
        case 2:
            flavour = "GosToolBar";
            break;
        case 1:
            cont = toolBar.getParent();
            // For type 1 in this look and feel no flavour is set, so neither the toolbar nor its
            // children are touched unless the root-pane rule below applies.
            if (currentLAF.equals("Tradeshow")) {
                flavour = null;
            } else if ((currentLAF.equals("Blue Crystal") || currentLAF.equals("Belize") || currentLAF.equals("Signature Design") || currentLAF.equals("Corbu"))
                    && ("modalWindow".equals(toolBar.getClientProperty("flavour")) || ((cont instanceof JComponent) && "modalWindow".equals(((JComponent)cont).getClientProperty(
                            "flavour"))))) {
                // A toolbar counts as modal if it or its direct parent already carries the
                // "modalWindow" flavour.
                flavour = "modalWindow";
            } else {
                flavour = "AppToolBar";
            }
            break;
        default:
            break;
        }

        // top-level toolbars get a different look if the root pane has no style set
        JRootPane rootPane = toolBar.getRootPane();
        // Overrides the switch result for type 0 toolbars whose root pane has no "style" property.
        if (rootPane != null && rootPane.getClientProperty("style") == null && toolbartype == 0) {
            flavour = "TopToolBar2";
        }

        // Children are flavoured from the toolbar's property after it is set, e.g. "AppToolBar"
        // gives "SAPAppToolBarChild".
        if (flavour != null) {
            toolBar.putClientProperty("flavour", flavour);

            for (int i = 0; i < toolBar.getComponentCount(); i++) {
                Component comp = toolBar.getComponent(i);
                if (comp instanceof JComponent) {
                    JComponent jcomp = (JComponent)comp;
                    // With an icon map every JComponent child is flavoured; without one only
                    // buttons are, and on type 0 their size overrides are cleared so the new style
                    // decides them.
                    if (GuiBitmapMgr.getIconMap() != null) {
                        jcomp.putClientProperty("flavour", "SAP" + toolBar.getClientProperty("flavour") + "Child");
                    } else if (jcomp instanceof AbstractButton) {
                        jcomp.putClientProperty("flavour", "SAP" + toolBar.getClientProperty("flavour") + "Child");
                        if (toolbartype == 0) {
                            jcomp.setMaximumSize(null);
                            jcomp.setMinimumSize(null);
                            jcomp.setPreferredSize(null);
                        }
                    }
                }
            }

            // Spacers are added only for application toolbars, with an icon map, under these two
            // look and feels: 2 pixels wide in modal windows, 12 otherwise.
            if ((GuiBitmapMgr.getIconMap() != null) && (toolbartype == 1)) {
                // Insert rigid area between each button in Blue Crystal and Belize LAF
                // (2 pixels for modalWindow, 12 pixels otherwise)
                if (("Blue Crystal".equals(UIManager.getLookAndFeel().getName()) || "Belize".equals(UIManager.getLookAndFeel().getName()))) {

                    int space = 12;
                    if ("modalWindow".equals(toolBar.getClientProperty("flavour"))) {
                        space = 2;
                    }

                    for (int j = 0; j < toolBar.getComponentCount(); j++) {
                        // A spacer is added after a button only if another component follows and
                        // it is not a filler; the spacer is itself a filler, so it is skipped next
                        // and a second run adds nothing. Example: [B1, B2, glue] becomes [B1,
                        // spacer, B2, glue].
                        if (toolBar.getComponent(j) instanceof AbstractButton && !(j + 1 >= toolBar.getComponentCount() || toolBar.getComponent(j + 1) instanceof Box.Filler)) {
                            toolBar.add(Box.createRigidArea(new Dimension(space, 0)), j + 1);
                        }
                    }
                }
            }
        }
    }

    public void update(Graphics g, JComponent c) {

        super.update(g, c);

        Object flavour = c.getClientProperty("flavour");
        // The line is drawn after the superclass painted the background, so it stays visible on
        // GOS toolbars in these two look and feels.
        if (("GosToolBar".equals(flavour)) && ("Blue Crystal".equals(UIManager.getLookAndFeel().getName()) || "Belize".equals(UIManager.getLookAndFeel().getName()))) {
            // draw line at the bottom of gos toolbar
            Color btnLine = new Color(0xE0E0E0);
            g.setColor(btnLine);
            // Only the rectangle's top edge, at height - 1, falls inside the component, so this
            // shows as a one-pixel line along the bottom.
            g.drawRect(0, c.getHeight() - 1, c.getWidth() - 1, c.getHeight() - 1);
        }
    }

    /**
     * the method tries to remove empty space left behind after removal of a component, i.e. secure for removing multiple neighbouring toolbar elements
     */
    public void componentRemoved(ContainerEvent e) {

        Container tb = e.getContainer();
        // -1 because of index offset notation: right most position is index = count -1
        int max = tb.getComponentCount() - 1;

        // Removing a filler does not trigger cleanup; otherwise scanning runs from the end so
        // removals never shift indices still to be visited.
        if (!(e.getChild() instanceof Box.Filler)) {
            // start from the end of container, remove a trailing filler and
            // every filler that is followed by another filler
            for (int j = max; j >= 0; j--) {

                if (!(tb.getComponent(j) instanceof Box.Filler)) {
                    continue;
                }

                // Example after a button removal: [B1, F1, F2] drops F2 as last, then F1 becomes
                // last and goes too, leaving [B1]; in [B1, F1, F2, B3] only F1 goes, since F2 is
                // followed by a button.
                if ((j == max) || (tb.getComponent(j + 1) instanceof Box.Filler)) {
                    tb.remove(j);
                    max = tb.getComponentCount() - 1;
                }

            }
        }
        // The superclass is notified after cleanup, so it sees the final child list.
        super.componentRemoved(e);
    }

    public void propertyChange(PropertyChangeEvent e) {

        super.propertyChange(e);

        String propName = e.getPropertyName();

        // Flavours depend on the parent and root pane, which are only known once the toolbar joins
        // a hierarchy.
        if ("ancestor".equals(propName)) {
            updateToolBar();
        }
    }

    /**
     * For toolbars of type 3, isFocusTraversable() for each component will be used to determine which component should take focus, and cycles would be started over again if reaching
     * the end of toolbar. For other kind of toolbars, the focus is determined by super class.
     */

    protected void navigateFocusedComp(int direction) {

        // Only type 3 toolbars use this wrap-around navigation; all others keep the superclass
        // behaviour.
        if (((SAPToolBar)toolBar).getToolbarType() != 3) {
            super.navigateFocusedComp(direction);
            return;
        }

        int nComp = toolBar.getComponentCount();

        switch (direction) {

        case SwingConstants.NORTH:
        case SwingConstants.WEST:
            // Nothing happens when no component index is focused or the stored index is out of
            // range.
            if (!((focusedCompIndex < 0) || (focusedCompIndex >= nComp))) {
                int j = focusedCompIndex - 1;
                Component comp;
                // Walks backwards and wraps from 0 to the last index; stops at the first
                // focus-traversable component, gives focus to the first child of a visible,
                // non-traversable panel whose first child is traversable, or returns when it gets
                // back to the start index.
                do {
                    if (j == focusedCompIndex) {
                        return;
                    }

                    if (j < 0) {
                        j = nComp - 1;
                    }
                    comp = toolBar.getComponentAtIndex(j--);
                    if (comp != null && comp.isFocusTraversable()) {
                        comp.requestFocus();
                        return;
                    }
                } while (!(comp != null && (comp instanceof JPanel) && (comp.isFocusTraversable() == false) && comp.isVisible() && // 
                        (((JComponent)comp).isManagingFocus() == false) && (((Container)comp).getComponentCount() > 0) && ((JPanel)comp).getComponent(0).isFocusTraversable()));

                ((JPanel)comp).getComponent(0).requestFocus();
            }
            break;
        case SwingConstants.EAST:
        case SwingConstants.SOUTH:
            if (!((focusedCompIndex < 0) || (focusedCompIndex >= nComp))) {
                // Same search forwards, wrapping from the last index to 0.
                int j = focusedCompIndex + 1;
                Component comp;
                do {
                    if (j == focusedCompIndex) {
                        return;
                    }

                    if (j >= nComp) {
                        j = 0;
                    }
                    comp = toolBar.getComponentAtIndex(j++);
                    if (comp != null && comp.isFocusTraversable()) {
                        comp.requestFocus();
                        return;
                    }

                } while (!(comp != null && (comp instanceof JPanel) && (comp.isFocusTraversable() == false) && comp.isVisible() && // 
                        (((JComponent)comp).isManagingFocus() == false) && (((Container)comp).getComponentCount() > 0) && ((JPanel)comp).getComponent(0).isFocusTraversable()));

                ((JPanel)comp).getComponent(0).requestFocus();
            }
            break;
        default:
            break;
        }
    }

    /**
     * In the nova LAF, the toolbar preferred size need to be corrected
     */
    protected class NovaDefaultToolBarLayout implements LayoutManager2, Serializable, PropertyChangeListener, UIResource {

        /**
         * All layout work is delegated to this BoxLayout; it is replaced whenever the orientation
         * changes.
         */
        BoxLayout lm;

        /**
         * Vertical toolbars stack children top to bottom, all others lay them out along the line.
         */
        public NovaDefaultToolBarLayout(int orientation) {
            if (orientation == SwingConstants.VERTICAL) {
                lm = new BoxLayout(toolBar, BoxLayout.PAGE_AXIS);
            } else {
                lm = new BoxLayout(toolBar, BoxLayout.LINE_AXIS);
            }
        }

        public void addLayoutComponent(String name, Component comp) {
            lm.addLayoutComponent(name, comp);
        }

        public void addLayoutComponent(Component comp, Object constraints) {
            lm.addLayoutComponent(comp, constraints);
        }

        public void removeLayoutComponent(Component comp) {
            lm.removeLayoutComponent(comp);
        }

        public Dimension preferredLayoutSize(Container target) {
            Dimension retVal = lm.preferredLayoutSize(target);
            // Only the preferred height is overridden, so width follows the children while every
            // non-empty toolbar asks for mHeight.
            retVal.height = mHeight;
            return retVal;
        }

        public Dimension minimumLayoutSize(Container target) {
            return lm.minimumLayoutSize(target);
        }

        public Dimension maximumLayoutSize(Container target) {
            return lm.maximumLayoutSize(target);
        }

        public void layoutContainer(Container target) {
            lm.layoutContainer(target);
        }

        public float getLayoutAlignmentX(Container target) {
            return lm.getLayoutAlignmentX(target);
        }

        public float getLayoutAlignmentY(Container target) {
            return lm.getLayoutAlignmentY(target);
        }

        public void invalidateLayout(Container target) {
            lm.invalidateLayout(target);
        }

        /**
         * On an orientation change a new BoxLayout is built for the new axis.
         */
        public void propertyChange(PropertyChangeEvent e) {
            String name = e.getPropertyName();
            if (name.equals("orientation")) {
                int o = ((Integer)e.getNewValue()).intValue();
                if (o == SwingConstants.VERTICAL) {
                    lm = new BoxLayout(toolBar, BoxLayout.PAGE_AXIS);
                } else {
                    lm = new BoxLayout(toolBar, BoxLayout.LINE_AXIS);
                }
            }
        }
    }

}
