package com.sap.platin.base.util.policies;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders components the way focus traversal visits them: row by row from top to bottom, and
 * within a row in the reading direction of the component orientation (left to right, or right to
 * left). Components in different containers are compared through their ancestors below the
 * nearest common container; a container comes before the components inside it.
 */
public class DefaultTabComparator implements Comparator<Component> {

    /** Components whose top edges differ by less than this many pixels share a row. */
    private static final int ROW_TOLERANCE = 10;

    private boolean mLeftToRight = true;

    public void setComponentOrientation(ComponentOrientation orientation) {
        // A null orientation counts as left to right.
        mLeftToRight = orientation == null || orientation.isLeftToRight();
    }

    public int compare(Component a, Component b) {
        if (a == b) {
            return 0;
        }
        List<Component> pathA = getPath(a);
        List<Component> pathB = getPath(b);
        // Skip the shared ancestors; the first differing entries are siblings in one container.
        int i = 0;
        // Paths start at the top-level ancestor, so i ends at the first level where the two paths
        // differ.
        while (i < pathA.size() && i < pathB.size() && pathA.get(i) == pathB.get(i)) {
            i++;
        }
        if (i == pathA.size()) {
            return -1; // a contains b
        }
        if (i == pathB.size()) {
            return 1; // b contains a
        }
        Component ca = pathA.get(i);
        Component cb = pathB.get(i);
        // i == 0 means the two components have no common ancestor at all.
        if (i == 0) {
            // Different top level windows: compare on the screen.
            if (ca.isShowing() && cb.isShowing()) {
                return compareBounds(ca.getLocationOnScreen().x, ca.getLocationOnScreen().y, ca.getWidth(),
                                     cb.getLocationOnScreen().x, cb.getLocationOnScreen().y, cb.getWidth(), 0, 0);
            }
            // A window that is not showing has no screen location, so it falls back to an order by
            // identity hash.
            return Integer.compare(System.identityHashCode(ca), System.identityHashCode(cb));
        }
        // Here i >= 1, so this is the container holding both ca and cb, and their x and y are in
        // its coordinates.
        Container parent = (Container) pathA.get(i - 1);
        return compareBounds(ca.getX(), ca.getY(), ca.getWidth(), cb.getX(), cb.getY(), cb.getWidth(),
                             indexOf(parent, ca), indexOf(parent, cb));
    }

    private int compareBounds(int xa, int ya, int wa, int xb, int yb, int wb, int idxA, int idxB) {
        // Tops at y=5 and y=12 differ by 7, less than 10, so they share a row and x decides. Tops
        // at y=5 and y=15 are separate rows.
        if (Math.abs(ya - yb) >= ROW_TOLERANCE) {
            return ya < yb ? -1 : 1;
        }
        // Right to left compares right edges in reverse. a at x=0, w=50 (right edge 50) and b at
        // x=60, w=20 (right edge 80) put b first.
        int result = mLeftToRight ? Integer.compare(xa, xb) : Integer.compare(xb + wb, xa + wa);
        if (result == 0) {
            // Same x within one row: the higher component comes first.
            result = Integer.compare(ya, yb);
        }
        // Same place: the order inside the container decides, so distinct components never tie.
        return result != 0 ? result : Integer.compare(idxA, idxB);
    }

    private static List<Component> getPath(Component c) {
        List<Component> path = new ArrayList<Component>();
        for (Component p = c; p != null; p = p.getParent()) {
            // Inserting at 0 puts the outermost ancestor first and c last.
            path.add(0, p);
        }
        return path;
    }

    private static int indexOf(Container parent, Component child) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] == child) {
                return i;
            }
        }
        // Returns -1 when child is not among the components of parent.
        return -1;
    }
}
