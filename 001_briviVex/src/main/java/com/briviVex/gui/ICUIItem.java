/*
 * A UI entry made of an integer id, display text, and a state bit set in which DISABLED and HIDDEN
 * can be combined; a state of 3 is both disabled and hidden. Items are identified by id alone:
 * both equals overloads compare only the id, and set copies state and text but never the id.
 */
package com.briviVex.gui;

public class ICUIItem {
    public final static int DISABLED = 0x1;
    public final static int HIDDEN = 0x2;

    public String text = "";

    protected int state = 0x0;
    /**
     * -1 is the default id and also the id ICUIManager gives the copies it passes down to child
     * components.
     */
    protected int id = -1;

    public ICUIItem() {
        this(-1, 0, "");
    }

    public ICUIItem(int id, int state) {
        this(id, state, "");
    }

    public ICUIItem(int id, String text) {
        this(id, 0, text);
    }

    public ICUIItem(int id, int state, String text) {
        this.id = id;
        this.state = state;
        this.text = text;
    }

    public int getID() {
        return id;
    }

    public int getState() {
        return state;
    }

    public boolean disabled() {
        return ((state & DISABLED) != 0);
    }

    public boolean enabled() {
        return ((state & DISABLED) == 0);
    }

    public boolean hidden() {
        return ((state & HIDDEN) != 0);
    }

    public boolean visible() {
        return ((state & HIDDEN) == 0);
    }

    public void set(int state, String text) {
        this.state = state;
        this.text = text;
    }

    public void set(ICUIItem item) {
        this.state = item.state;
        this.text = item.text;
    }

    /**
     * state and text are ignored; ICUIItemList relies on this id-only match to update an existing
     * entry in place.
     */
    public boolean equals(int id, int state, String text) {
        if (this.id == id) {
            return true;
        } else {
            return false;
        }
    }

    public boolean equals(ICUIItem item) {
        if (this.id == item.id) {
            return true;
        } else {
            return false;
        }
    }

    public String toString() {
        return id + " [" + "state=" + state + ", " + "text=" + text + "]";
    }
}
