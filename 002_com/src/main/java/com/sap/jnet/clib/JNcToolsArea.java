/*
 * Builds the tools area from the item and custom-item children of its descriptor and places each
 * item in the panel of its panel index. A single panel is shown in a scroll pane; several panels
 * are shown as numbered tabs. Each item component gets a drag gesture that publishes its item in a
 * static field for the length of the drag, where getCurrentDragSource reads it.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;
import com.sap.jnet.u.xml.UDOMPropertyElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The tools area beside the drawing area: panels of items (node or graph types) that are dragged
 * into the drawing area. The item being dragged is the current drag source.
 */
public class JNcToolsArea extends JPanel {

    /** A panel holding the items of one panel index, one below the other. */
    public class ItemPanel extends JPanel {

        ItemPanel() {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        }

        /**
         * Records this panel as the item's parent. Then it adds the item's components, which are
         * the custom component alone or else the icon and text, and makes each of them draggable.
         */
        public void addItem(JNetToolsItem item) {
            item.setParentPanel(this);
            JComponent[] comps = componentsOf(item);
            for (int i = 0; i < comps.length; i++) {
                add(comps[i]);
                makeDraggable(comps[i], item);
            }
        }

        /**
         * Removes only the components; the item stays in the tools area's item list and keeps its
         * parent panel.
         */
        public void removeItem(JNetToolsItem item) {
            JComponent[] comps = componentsOf(item);
            for (int i = 0; i < comps.length; i++) {
                remove(comps[i]);
            }
        }
    }

    /**
     * Static, so all tools areas share it. It is set when a drag of an enabled item starts and
     * cleared when that drag ends.
     */
    private static JNetToolsItem currentDragSource_ = null;

    /**
     * Holds every added item, visible or not, in the order added; lookups by name and DOM writing
     * read this list.
     */
    private ArrayList items_ = new ArrayList();
    private ItemPanel[] panels_ = new ItemPanel[0];
    /**
     * Set only while there are two or more panels; null means a single panel in a scroll pane.
     */
    private JTabbedPane tabs_ = null;

    public JNcToolsArea(JNet jnet, UDOMElement descriptor) {
        super(new BorderLayout());
        UDOMElement[] des = descriptor.getChildren(new String[] { JNetToolsItem.Names.ITEM, JNetToolsItem.Names.CUSTOM_ITEM });
        for (int i = 0; i < des.length; i++) {
            JNetToolsItem item = new JNetToolsItem(jnet, des[i]);
            if (item.getName() != null) addItem(item, false);
        }
        // Lays out once more, so a descriptor without items still yields one empty panel.
        layoutPanels();
    }

    /** the component shown at the top of the tools area (the panel, or the tabs of several panels) */
    public Component getTopComponent() {
        return getComponentCount() > 0 ? getComponent(0) : null;
    }

    /** the item being dragged out of a tools area, or null */
    public static JNetToolsItem getCurrentDragSource() {
        return currentDragSource_;
    }

    /** Adds an item to the panel of its panel index (an item taken back, with <code>copy</code>, as copy). */
    public void addItem(JNetToolsItem item, boolean copy) {
        items_.add(item);
        // A negative panel index falls into panel 0. A larger index grows the array: index 2 with
        // one panel adds panels 1 and 2 and then rebuilds the tabs.
        int idx = Math.max(0, item.getPanelIndex());
        if (idx >= panels_.length) {
            ItemPanel[] p = new ItemPanel[idx + 1];
            System.arraycopy(panels_, 0, p, 0, panels_.length);
            for (int i = panels_.length; i < p.length; i++) p[i] = new ItemPanel();
            panels_ = p;
            layoutPanels();
        }
        // An invisible item is listed and tied to its panel, but none of its components are shown.
        if (item.isVisible()) panels_[idx].addItem(item);
        else item.setParentPanel(panels_[idx]);
        revalidate();
        repaint();
    }

    /** the items for that node (or graph) type name */
    public JNetToolsItem[] getItemsForNode(String name) {
        ArrayList l = new ArrayList();
        for (int i = 0; i < items_.size(); i++) {
            JNetToolsItem item = (JNetToolsItem) items_.get(i);
            if (U.equals(name, item.getName())) l.add(item);
        }
        return (JNetToolsItem[]) l.toArray(new JNetToolsItem[l.size()]);
    }

    /** Writes the current items (with their quantities) into the ToolsArea element of the UI element. */
    public void updateDOMElement(UDOMElement deUI) {
        UDOMElement[] tas = deUI.findChildren(JNcAppWindow.Names.ToolsArea);
        for (int t = 0; t < tas.length; t++) {
            // Replaces the stored items in each ToolsArea child. Items with a custom component are
            // not written.
            tas[t].removeElement(JNetToolsItem.Names.ITEM);
            for (int i = 0; i < items_.size(); i++) {
                JNetToolsItem item = (JNetToolsItem) items_.get(i);
                if (item.getCustomComponent() == null) item.toDOMElement(tas[t], JNetToolsItem.Names.ITEM);
            }
        }
    }

    private static final String[] VIEW_PROPS = { "tab", "x", "y" };

    /** the view state: selected panel and scroll position */
    public UDOMPropertyElement saveView(UDOMPropertyElement parent) {
        UDOMPropertyElement de = new UDOMPropertyElement(parent, getClass().getName(), VIEW_PROPS);
        // Property 0 is the selected tab, and properties 1 and 2 are the scroll position of the
        // visible pane. With a single panel the tab stays unset.
        if (tabs_ != null) de.setProperty(0, tabs_.getSelectedIndex());
        JScrollPane sp = currentScrollPane();
        if (sp != null) {
            Point p = sp.getViewport().getViewPosition();
            de.setProperty(1, p.x);
            de.setProperty(2, p.y);
        }
        return de;
    }

    public void restoreView(UDOMPropertyElement de) {
        if (tabs_ != null && de.hasProperty(0)) {
            int i = de.getPropertyInt(0);
            // A saved tab index outside the present tabs is ignored, and the current tab stays
            // selected.
            if (i >= 0 && i < tabs_.getTabCount()) tabs_.setSelectedIndex(i);
        }
        JScrollPane sp = currentScrollPane();
        // The pane is looked up after the tab is restored, so the scroll position applies to the
        // restored tab.
        if (sp != null && de.hasProperty(1) && de.hasProperty(2)) {
            sp.getViewport().setViewPosition(new Point(de.getPropertyInt(1), de.getPropertyInt(2)));
        }
    }

    private JScrollPane currentScrollPane() {
        // With tabs this is the selected tab's pane, otherwise the single child; anything that is
        // not a scroll pane yields null.
        Component c = tabs_ != null ? tabs_.getSelectedComponent() : (getComponentCount() > 0 ? getComponent(0) : null);
        return c instanceof JScrollPane ? (JScrollPane) c : null;
    }

    private void layoutPanels() {
        // Rebuilds from scratch and wraps each panel in a new scroll pane. Tabs are labelled 1, 2,
        // ... by position.
        removeAll();
        tabs_ = null;
        if (panels_.length == 0) panels_ = new ItemPanel[] { new ItemPanel() };
        if (panels_.length == 1) {
            add(new JScrollPane(panels_[0]), BorderLayout.CENTER);
        } else {
            tabs_ = new JTabbedPane();
            for (int i = 0; i < panels_.length; i++) {
                tabs_.addTab(Integer.toString(i + 1), new JScrollPane(panels_[i]));
            }
            add(tabs_, BorderLayout.CENTER);
        }
    }

    private static JComponent[] componentsOf(JNetToolsItem item) {
        if (item.getCustomComponent() != null) return new JComponent[] { item.getCustomComponent() };
        ArrayList l = new ArrayList();
        if (item.getIconComponent() != null) l.add(item.getIconComponent());
        if (item.getTextComponent() != null) l.add(item.getTextComponent());
        return (JComponent[]) l.toArray(new JComponent[l.size()]);
    }

    private void makeDraggable(JComponent comp, final JNetToolsItem item) {
        // The client property marks a component that already has a drag recognizer, so adding an
        // item again does not attach a second one.
        if (Boolean.TRUE.equals(comp.getClientProperty(JNcToolsArea.class))) return;
        comp.putClientProperty(JNcToolsArea.class, Boolean.TRUE);
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(comp, DnDConstants.ACTION_COPY_OR_MOVE,
            new DragGestureListener() {
                public void dragGestureRecognized(DragGestureEvent e) {
                    if (!item.isEnabled()) return;
                    currentDragSource_ = item;
                    // The item name travels as the transferred string. When the drag ends, dropped
                    // or not, the item's dragged-over flag is reset and the drag source is
                    // cleared.
                    e.startDrag(null, new StringSelection(item.getName()), new DragSourceAdapter() {
                        public void dragDropEnd(DragSourceDropEvent ev) {
                            item.setDraggedOverDA(false);
                            currentDragSource_ = null;
                        }
                    });
                }
            });
    }
}
