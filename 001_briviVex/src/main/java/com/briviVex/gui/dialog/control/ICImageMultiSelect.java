/*
 * A grid selector of image items in rows and columns, with an optional extra "none" entry laid out
 * below the grid, where at most one entry is selected at a time. Mouse presses, drags, re-entries
 * and releases all go through updateItems. It clears the old entry, hit-tests every item at the
 * pointer, marks the hit one and notifies item listeners; a miss can restore the previous choice.
 * The selection index covers the grid positions, with items.length meaning the none entry and -1
 * meaning nothing selected. Resizing calls setItemBounds to split the area into equal cells, and
 * painting draws each item, the none entry and a focus frame.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Implements ItemSelectable, so ItemListeners can be registered here and getSelectedObjects
 * reports the current entry.
 */
public class ICImageMultiSelect extends ICControl implements ItemSelectable {

    //====================================================================================
    // fields
    //------------------------------------------------------------------------------------

    protected int rows = 1;
    /**
     * Grid items are stored row-major, so row r, column c sits at position r * columns + c.
     */
    protected int columns = 1;
    /**
     * Only passed on to the none entry when fillItems creates it; that entry stores it in its
     * font.
     */
    protected Component component;

    /**
     * Holds the listeners added by addItemListener; fireChangeEvent walks it from the last element
     * to the first.
     */
    protected Vector changeListener;

    /**
     * Set on a mouse press inside this control and cleared on release, so drags and re-entries
     * change the selection only while that press is held.
     */
    boolean pressed = false;
    boolean hasItemNone = false;
    /**
     * When true, a click that hits no item puts the previous selection back instead of leaving -1;
     * it is only read in this class.
     */
    boolean restoreSelection = true;

    /**
     * Built by fillItems with rows * columns slots, each holding a fresh item.
     */
    ICImageMultiSelectItem[] items;
    ICMultiSelectItem itemNone;
    /**
     * 0 to items.length - 1 is a grid cell, items.length is the none entry and -1 is nothing; it
     * starts at 0 even though no item carries a selected flag yet.
     */
    int selection = 0;
    /**
     * Previous value of selection, kept so that a missed click can restore it.
     */
    int selectionOld = 0;

    //====================================================================================
    // constructor
    //------------------------------------------------------------------------------------

    public ICImageMultiSelect(ICSystemEnvironment envSys, ICFactoryColor facColor, ICUIItemList uiItems, Component component, int rows, int columns) {

        super(envSys,facColor,uiItems);
        // Enabling these masks makes AWT route mouse, motion and item events to processMouseEvent
        // and processMouseMotionEvent even when no listeners are attached.
        super.enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK|AWTEvent.ITEM_EVENT_MASK);

        this.component = component;
        this.rows = rows;
        this.columns = columns;

        changeListener = new Vector();

        // With a null layout, item positions come only from setItemBounds.
        setLayout(null);

        // Items are built from rows and columns as given here. Later calls to setRows or
        // setColumns rebuild the array only when it is too small for the new count.
        fillItems();

        // Repainting on focus changes shows or hides the dashed focus frame drawn in
        // paintComponent.
        addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent event) {

                repaint();
            }

            public void focusLost(FocusEvent event) {

                repaint();
            }
        });
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public int getRows() {

        return rows;
    }

    public void setRows(int rows) {

        this.rows = rows;
        // The array is rebuilt only when it cannot hold rows * columns items, so shrinking keeps
        // the larger array. A rebuild replaces every item and drops the images and selected flags
        // held by the old ones.
        if (items == null || items.length < this.rows * columns) {

            fillItems();
        }
    }

    public int getColumns() {

        return columns;
    }

    public void setColumns(int columns) {

        this.columns = columns;
        // Same growth rule as setRows.
        if (items == null || items.length < rows * this.columns) {

            fillItems();
        }
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public int getSelectedIndex() {

        return selection;
    }

    public synchronized void setSelectedIndex(int index) {

        // Valid indices are below items.length, or equal to it when the none entry exists, and a
        // negative index clears the selection. Example: a 2x3 grid with the none entry accepts 0
        // to 6, where 6 is the none entry.
        if ((!hasItemNone && index >= items.length) || (hasItemNone && index > items.length)) {

            throw new IllegalArgumentException("illegal item position: " + index);
        }

        if (index < 0) {

            // Deselects the current grid item, if there is one, before recording -1.
            if (selection >= 0 && selection < items.length && items[selection] != null) {

                items[selection].setSelected(false);
            }
            selectionOld = selection;
            selection = -1;
        }
        else if (hasItemNone && index == items.length) {

            if (selection >= 0 && selection < items.length && items[selection] != null) {

                items[selection].setSelected(false);
            }
            itemNone.setSelected(true);

            // setSelected is ignored while the entry is invalid, disabled or hidden, so the index
            // changes only if the flag actually took.
            if (itemNone.getSelected()) {

                selectionOld = selection;
                selection = index;
            }
        }
        else if (items != null) {

            // Clears every grid item and the none entry before marking the new one, so at most one
            // entry ends up selected.
            if (hasItemNone && itemNone != null) {

                itemNone.setSelected(false);
            }
            for (int i = items.length - 1; i >= 0; i--) {

                if (items[i] != null) {

                    items[i].setSelected(false);
                }
            }
            items[index].setSelected(true);
            // If the item refused the flag, selection and selectionOld keep their old values.
            if (items[index].getSelected()) {

                selectionOld = selection;
                selection = index;
            }
        }
        repaint();
    }

    public void setEnabled(boolean enabled) {

        // ICMultiSelectItem.setEnabled(false) also clears each item's selected flag, while the
        // selection index stays as it was.
        for (int i = items.length - 1; i >= 0; i--) {

            if (items[i] != null) {

                items[i].setEnabled(enabled);
            }
        }
        super.setEnabled(enabled);
    }

    public boolean getHasItemNone() {

        return hasItemNone;
    }

    public void setHasItemNone(boolean hasItemNone) {

        this.hasItemNone = hasItemNone;
        // Rebuilds all grid items, and creates the none entry when it is switched on. When it is
        // switched off, the old entry stays in itemNone but is no longer painted or hit-tested.
        fillItems();
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public void setFont(Font font) {

        super.setFont(font);

        if (hasItemNone && itemNone != null) {

            itemNone.setFont(font);
        }

        for (int i = 0; i < items.length; i++) {

            if (items[i] != null) {

                items[i].setFont(font);
            }
        }
    }

    public ICImageMultiSelectItem getItem(int rows, int columns) {

        // The parameter names shadow the fields, so this.columns is the grid width. Example: row
        // 1, column 2 in a 3-column grid is position 5.
        return getItem(rows * this.columns + columns);
    }

    public void setItem(ICImageMultiSelectItem item, int rows, int columns) {

        setItem(item, rows * this.columns + columns);
    }

    public ICImageMultiSelectItem getItem(int pos) {

        return items[pos];
    }

    public void setItem(ICImageMultiSelectItem item, int pos) {

        // Replaces the slot without setting bounds, visibility or font; the new item gets bounds
        // at the next setSize or setBounds.
        items[pos] = item;
    }

    public synchronized ICMultiSelectItem getSelectedItem() {

        // Index items.length stands for the none entry, and any other value indexes the grid
        // directly.
        if (hasItemNone && selection == items.length) {

            return itemNone;
        }
        return items[selection];
    }

    public ICImageMultiSelectItem[] getItems() {

        return items;
    }

    public void setItems(ICImageMultiSelectItem[] items) {

        // Replaces the whole array without rebuilding it. setItemBounds still walks rows * columns
        // positions, so the array needs at least that many slots.
        this.items = items;
    }

    public synchronized Object[] getSelectedObjects() {

        // A one-element array holding either the selected grid item or the none entry.
        Object[] temp = new Object[1];

        if (hasItemNone && selection == items.length) {

            temp[0] = itemNone;
        }
        else {

            temp[0] = items[selection];
        }
        return temp;
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public Dimension getMaximumSize() {

        // The first item's preferred size is multiplied by the grid, plus one item height for the
        // none row. Example: 40x30 items in 2 rows and 3 columns with the none entry give 120x90.
        Dimension itemSize = items[0].getPreferredSize();
        Dimension controlSize = new Dimension(itemSize.width * columns, itemSize.height * rows);

        if (hasItemNone) {

            controlSize.height += itemSize.height;
        }
        return controlSize;
    }

    public Dimension getMinimumSize() {

        // Same calculation as getMaximumSize, so minimum, preferred and maximum sizes are all
        // equal.
        Dimension itemSize = items[0].getPreferredSize();
        Dimension controlSize = new Dimension(itemSize.width * columns, itemSize.height * rows);

        if (hasItemNone) {

            controlSize.height += itemSize.height;
        }
        return controlSize;
    }

    public Dimension getPreferredSize() {

        Dimension itemSize = items[0].getPreferredSize();
        Dimension controlSize = new Dimension(itemSize.width * columns, itemSize.height * rows);

        if (hasItemNone) {

            controlSize.height += itemSize.height;
        }
        return controlSize;
    }

    public void setSize(Dimension size) {

        super.setSize(size);
        // Each size and bounds override lays the items out again after the component has taken its
        // new size.
        setItemBounds();
    }

    public void setSize(int width, int height) {

        super.setSize(width, height);
        setItemBounds();
    }

    public void setBounds(Rectangle bounds) {

        super.setBounds(bounds);
        setItemBounds();
    }

    public void setBounds(int x, int y, int width, int height) {

        super.setBounds(x, y, width, height);
        setItemBounds();
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public void addItemListener(ItemListener l) {

        // Listeners are stored in order of adding, and fireChangeEvent calls the most recently
        // added one first.
        changeListener.addElement(l);
    }

    public void removeItemListener(ItemListener l) {

        changeListener.removeElement(l);
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public void paintComponent(Graphics graphics) {

        if (!isVisible()) {

            return;
        }

        // The items receive this control's Graphics, and ICMultiSelectItem's painting adds the
        // item's own location to every coordinate, so each item lands in its cell.
        for (int i = 0; i < items.length; i++) {

            if (items[i] != null) {

                items[i].paint(graphics);
            }
        }
        if (hasItemNone && itemNone != null) {

            itemNone.paint(graphics);
        }

        // With focus, the frame goes on the selected grid item, or else on the first item; the
        // none entry never gets the focus frame.
        if (hasFocus()) {

            if (selection >= 0 && selection < items.length && items[selection] != null) {

                items[selection].paintFocus(graphics);
            }
            else if (items.length > 0 && items[0] != null) {

                items[0].paintFocus(graphics);
            }
        }
    }

    //====================================================================================
    // private methods
    //------------------------------------------------------------------------------------

    protected void fillItems() {

        // Builds rows * columns fresh items, each told its grid position, plus a new none entry
        // when enabled. It uses the envSys, envGfx and uiItems inherited from ICControl.
        items = new ICImageMultiSelectItem[columns * rows];

        for (int i = 0; i < items.length; i++) {

            items[i] = new ICImageMultiSelectItem(envSys,envGfx.facColor,uiItems,i);
            items[i].setVisible(true);
        }

        if (hasItemNone) {

            itemNone = new ICMultiSelectItemNone(envSys,envGfx.facColor,uiItems,component);
        }
    }

    private void setItemBounds() {

        if (items == null) {

            return;
        }

        // Cells are placed left to right and top to bottom in equal steps of w by h.
        Point currentLoc = new Point(0, 0);
        Dimension size = getSize();
        size.height--;
        size.width--;

        // This local row count includes the none row when splitting the height, while the loop
        // below covers only the grid rows.
        int rows = this.rows;

        if (hasItemNone) {

            rows++;
        }
        // Example: a 301x201 control with 3 columns, 2 rows and the none entry has 300x200 after
        // the decrement. That gives w = round(300 / 3) = 100 and h = round(200 / 3) = 67, and the
        // none entry sits at y = 134 with the full width of 300.
        int w = (int)Math.round((double)size.width / columns);
        int h = (int)Math.round((double)size.height / rows);

        for (int row = 0; row < this.rows; row++) {

            for (int col = 0; col < columns; col++) {

                // A null slot is skipped but still takes up its cell.
                if (items[row * columns + col] != null) {

                    items[row * columns + col].setBounds(currentLoc.x, currentLoc.y, w, h);
                }
                currentLoc.x += w;
            }
            currentLoc.x = 0;
            currentLoc.y += h;
        }

        if (hasItemNone && itemNone != null) {

            itemNone.setBounds(currentLoc.x, currentLoc.y, size.width, h);
        }
    }

    /**
     * Shared by press, release, drag and re-entry. It fires an ItemEvent whenever an entry is hit,
     * even when that entry was already selected.
     */
    private void updateItems(MouseEvent e) {

        if (items == null) {

            return;
        }

        selectionOld = selection;
        selection = -1;

        // Unselects the old entry by its index, where items.length means the none entry.
        if (selectionOld >= 0) {

            if (selectionOld == items.length && itemNone != null) {

                itemNone.setSelected(false);
            }
            else if (selectionOld < items.length && items[selectionOld] != null) {

                items[selectionOld].setSelected(false);
            }
        }

        int i = 0;

        // Items that fail isHit's checks for valid, enabled and visible are never chosen.
        for (i = 0; i < items.length; i++) {

            if (items[i] != null) {

                if (items[i].isHit(e.getX(), e.getY())) {

                    items[i].setSelected(true);
                    selection = i;
                }
            }
        }

        if (hasItemNone && itemNone != null && itemNone.isHit(e.getX(), e.getY())) {

            itemNone.setSelected(true);
            // After the loop, i equals items.length, which is the index reserved for the none
            // entry.
            selection = i;
        }

        // On a miss, no event fires. The earlier entry is restored when restoreSelection is set;
        // otherwise selection stays at -1.
        if (selection >= 0) {

            fireChangeEvent();
        }
        else if (restoreSelection) {

            selection = selectionOld;

            if (selection >= 0 && selection < items.length) {

                items[selection].setSelected(true);
            }
            else if (selection == items.length && itemNone != null) {

                itemNone.setSelected(true);
            }
        }
        repaint();
    }

    protected void fireChangeEvent() {

        // 701 is ItemEvent.ITEM_STATE_CHANGED, and every event reports SELECTED. The item argument
        // is selection plus one, so the first grid cell reports 1 and the none entry of a 6-cell
        // grid reports 7.
        ItemEvent event = new ItemEvent(this, 701, new Integer(selection + 1), ItemEvent.SELECTED);

        for (int i = changeListener.size() - 1; i >= 0; i--) {

            // Anything in the vector that is not an ItemListener is skipped.
            if (changeListener.elementAt(i) instanceof ItemListener) {
                
                ((ItemListener)changeListener.elementAt(i)).itemStateChanged(event);
            }
        }
    }

    //====================================================================================
    // protected methods
    //------------------------------------------------------------------------------------

    protected void processMouseEvent(java.awt.event.MouseEvent e) {

         // A press starts a gesture and selects at once. A release selects again under the pointer
         // only for a gesture that started here, and entering while pressed does the same. All
         // three are ignored while the control is disabled or hidden.
         switch (e.getID()) {

            case MouseEvent.MOUSE_PRESSED:

                if (isEnabled() && isVisible() == true) {
                    
                    pressed = true;
                    updateItems(e);
                }
                break;

            case MouseEvent.MOUSE_RELEASED:

                if (isEnabled() && isVisible() == true) {
                    
                    if (pressed == true) {
                        
                        updateItems(e);
                    }
                    // Ends the gesture, so later drags or re-entries no longer change the
                    // selection.
                    pressed = false;
                }
                break;

            case MouseEvent.MOUSE_ENTERED:

                if (isEnabled() && isVisible() == true) {
                    
                    if (pressed == true) {
                        
                        updateItems(e);
                    }
                }
                break;
         }
    }

    //====================================================================================
    // protected methods
    //------------------------------------------------------------------------------------

    protected void processMouseMotionEvent(java.awt.event.MouseEvent e) {

         // Dragging with the press held reruns updateItems, so the selection follows the pointer
         // across cells and an event fires for each drag step that lands on an item.
         switch (e.getID()) {

            case MouseEvent.MOUSE_DRAGGED:

                if (isEnabled() && isVisible() == true) {
                    
                    if (pressed == true) {
                        
                        updateItems(e);
                    }
                }
                break;
         }
    }
}
