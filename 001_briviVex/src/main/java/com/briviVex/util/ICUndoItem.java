package com.briviVex.util;

import javax.swing.JComponent;

/**
 * Base class for an (undoable) action object.
 */
public abstract class ICUndoItem {
    /**
     * Component this item works upon, may be null.
     */
    public JComponent component = null;
    /**
     * Name of the item.
     */
    public String name = "";

    /**
     * Undo entries are identified by name; the component stays null until the caller sets it.
     */
    public ICUndoItem(String name) {
        this.name = name;
    }

    /**
     * Restore action.
     */
    public abstract void restore();

    /**
     * Returns true if this item equals otherItem
     *
     * @param otherItem ICUndoItem
     * @return boolean
     */
    public abstract boolean equals(ICUndoItem otherItem);

    /**
     * Update the component (if any) this item works upon.
     */
    public void updateComponent() {
        if (component == null) {
            return;
        }

        // invalidate and revalidate redo the layout after the restore, and repaint shows the
        // restored state.
        component.invalidate();
        component.revalidate();
        component.repaint();
    }

} // ICUndoItem
