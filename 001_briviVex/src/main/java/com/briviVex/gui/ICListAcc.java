/*
 * Holds key strokes by position in a growable vector, so a caller can store the accelerator for
 * slot n and later test that slot against a key code and modifier mask. Writing past the end
 * enlarges the vector first, and equals returns false for a slot past the end.
 */
package com.briviVex.gui;

import com.briviVex.util.ICVectorObject;

import javax.swing.KeyStroke;

public class ICListAcc {

    private ICVectorObject accelerators = null;

    public ICListAcc() {
        this.accelerators = new ICVectorObject();
    }

    public ICListAcc(int initialCapacity) {
        this.accelerators = new ICVectorObject(initialCapacity);
    }

    public ICListAcc(ICListAcc list) {
        this.accelerators = new ICVectorObject(list.accelerators);
    }

    public boolean equals(int index, int code, int modifiers) {
        if (index >= accelerators.getSize()) {
            return false;
        }

        return ICGuiUtil.equalKey(getAt(index), code, modifiers);
    }

    /**
     * Grows the vector to index + 1 before writing, so setAt(5, ...) on an empty list makes room
     * for six slots and writes only the last one.
     */
    public void setAt(int index, KeyStroke keyStroke) {
        if (index >= accelerators.getSize()) {
            accelerators.setSize(index + 1);
        }

        accelerators.setAt(index, keyStroke);
    }

    public KeyStroke getAt(int index) {
        return (KeyStroke) (accelerators.getAt(index));
    }

    public void removeAt(int index) {
        accelerators.removeAt(index);
    }

    public void removeAll() {
        accelerators.removeAll();
    }

    public Object[] toArray() {
        return accelerators.toArray();
    }

    public String toString() {
        return accelerators.toString();
    }
}
