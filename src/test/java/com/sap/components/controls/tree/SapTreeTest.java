/*
 * Checks parts of the tree control in isolation: a text item's label, the column manager's mapping
 * after columns are inserted or removed, and node lookup after a folder is removed. Further tests
 * cover background tiling in the image pane, the hierarchy scroll bar's right edge in
 * right-to-left layout, and that a scroll bar update requested while a delayed one runs still
 * lands on the event thread. Trees are built and queried inside invokeAndWait, and results are
 * copied out through small arrays so the assertions run on the test thread.
 */
package com.sap.components.controls.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.session.StandInSessions;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SapTreeTest {

    @BeforeAll
    static void lookAndFeel() throws Exception {
        GuiFocusTraversalPolicyManager.setupManager();
        UIManager.setLookAndFeel("com.sap.platin.base.plaf.DesignLookAndFeel");
    }

    @Test
    void textOfASimpleTreeNodeIsItsLabel() {
        // The item is built from a one-element array holding a TreeString, with null as its second
        // argument.
        ABAPTextItem item = new ABAPTextItem(new Object[] {new TreeString("Orders")}, null);
        assertEquals("Orders", item.getText());
    }

    @Test
    void columnInsertedBetweenOthersKeepsEachColumnOnItsOwnData() throws Exception {
        int[] entries = new int[4];
        SwingUtilities.invokeAndWait(() -> {
            SapTree tree = new SapTree();
            tree.setID(1);
            ColumnManager cM = tree.getColumnManager();
            cM.addColumn("A");
            cM.addColumn("B");
            // N goes in at view index 1 between A and B; [0, 1, 2, 3] means each view index maps
            // to the entry with the same number.
            cM.insertColumnAt(1, "N");
            for (int i = 0; i < entries.length; i++) {
                entries[i] = cM.convertViewIdxToEntry(i);
            }
        });
        assertEquals("[0, 1, 2, 3]", Arrays.toString(entries));
    }

    @Test
    void removingASubColumnKeepsTheLastColumn() throws Exception {
        String[] last = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            SapTree tree = new SapTree();
            tree.setID(1);
            ColumnManager cM = tree.getColumnManager();
            cM.addColumn("A");
            cM.addSubColumn("S");
            cM.removeColumn("S");
            // After S is removed, the column at index getColumnNumber() - 1 must be A again.
            last[0] = cM.getKeyForIndex(cM.getColumnNumber() - 1);
        });
        assertEquals("A", last[0]);
    }

    @Test
    void nodesBelowARemovedFolderAreGone() {
        // Nodes are looked up by their key: ROOT, then folder F holding leaf L.
        TableTreeNode root = new TableTreeNode(new Entry(1), TableTreeModel.ROOT, null);
        TableTreeModel model = new TableTreeModel(root);
        TableTreeNode folder = new TableTreeNode(new Entry(1), "F", null);
        model.insertNodeInto(folder, root, 0);
        model.insertNodeInto(new TableTreeNode(new Entry(1), "L", null), folder, 0);
        model.removeNodeFromParent(folder);
        // Looking up key L after its folder was removed throws, so descendants leave the key
        // lookup too.
        assertThrows(IllegalArgumentException.class, () -> model.getNode("L"));
    }

    @Test
    void backgroundTilesFillARepaintAwayFromTheOrigin() {
        BufferedImage tile = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics t = tile.getGraphics();
        t.setColor(Color.RED);
        t.fillRect(0, 0, 10, 10);
        BufferedImage screen = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics g = screen.getGraphics();
        // The clip is 20 by 20 at (50, 50); (60, 60) lies inside it and is red only if tiles are
        // drawn there, not just near (0, 0).
        g.setClip(50, 50, 20, 20);
        new ImagePane(tile).paint(g);
        assertEquals(Color.RED.getRGB(), screen.getRGB(60, 60));
    }

    @Test
    void hierarchyBarOfARightToLeftColumnTreeEndsAtTheRightEdge() throws Exception {
        int[] ends = new int[2];
        SwingUtilities.invokeAndWait(() -> {
            SapTree tree = new SapTree();
            tree.setID(1);
            tree.setHierarchyHeaderWidth(150);
            tree.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            // The renderer is set to right-to-left as well, directly.
            tree.getRenderer().setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            tree.getLowerPane().setSize(400, 20);
            // The lower pane is 400 wide, so after the scroll bars are updated the bar's x plus
            // width must equal 400.
            tree.getScrollManager().changeScrollBars(true);
            JScrollBar hierBar = tree.getHierarchyScrollBar();
            ends[0] = hierBar.getX() + hierBar.getWidth();
            ends[1] = tree.getLowerPane().getWidth();
        });
        assertEquals(ends[1], ends[0]);
    }

    @Test
    void scrollBarUpdateAskedForWhileTheDelayedOneRunsStillComesOnTheEventThread() throws Exception {
        // Synchronized, since calls may record from threads other than the test thread that reads
        // the list.
        List<Boolean> onEventThread = Collections.synchronizedList(new ArrayList<>());
        AtomicBoolean askAgain = new AtomicBoolean();
        SapTree[] tree = new SapTree[1];
        SwingUtilities.invokeAndWait(() -> {
            tree[0] = new SapTree() {
                @Override
                JPanel getLowerPane() {
                    onEventThread.add(SwingUtilities.isEventDispatchThread());
                    // a node is expanded while the delayed update runs
                    if (askAgain.getAndSet(false)) {
                        // The request is made directly on the event thread, or through
                        // invokeAndWait when the override runs on another thread.
                        if (SwingUtilities.isEventDispatchThread()) {
                            getScrollManager().changeScrollBarsTimer();
                        } else {
                            try {
                                SwingUtilities.invokeAndWait(() -> getScrollManager().changeScrollBarsTimer());
                            } catch (Exception e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                    return super.getLowerPane();
                }
            };
            tree[0].setID(1);
            tree[0].setHierarchyHeaderWidth(150);
            // Calls made while the tree was being built are dropped, so only calls from the
            // delayed updates count.
            onEventThread.clear();
            askAgain.set(true);
            tree[0].getScrollManager().changeScrollBarsTimer();
        });
        // each update asks for the lower pane twice
        assertNotNull(StandInSessions.waitFor(() -> onEventThread.size() >= 3), "the second update came");
        // Any false entry would mark a call made off the event thread.
        assertTrue(!onEventThread.contains(false), "all updates ran on the event thread");
    }
}
