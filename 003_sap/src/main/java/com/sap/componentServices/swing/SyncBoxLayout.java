package com.sap.componentServices.swing;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;

/**
 * A <code>BoxLayout</code> that computes sizes and lays out its container while holding the
 * container's tree lock, so that children added or removed by another thread (such as a menu or
 * status bar filled outside the event dispatch thread) are never laid out half changed.
 */
public class SyncBoxLayout extends BoxLayout {

    /**
     * @param target the container to lay out
     * @param axis the axis, one of the <code>BoxLayout</code> axis constants
     */
    public SyncBoxLayout(Container target, int axis) {
        super(target, axis);
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        // The size methods take the lock too, so sizes and layout see the same child list. Java
        // monitors are reentrant, so holding the lock already during validation is fine.
        synchronized (target.getTreeLock()) {
            return super.preferredLayoutSize(target);
        }
    }

    @Override
    public Dimension minimumLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            return super.minimumLayoutSize(target);
        }
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            return super.maximumLayoutSize(target);
        }
    }

    @Override
    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            super.layoutContainer(target);
        }
    }
}
