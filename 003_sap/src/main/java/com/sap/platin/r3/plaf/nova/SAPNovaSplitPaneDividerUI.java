/*
 * UI delegate for a splitter divider, used on components that are SplitterDivider instances inside
 * a Splitter, since paint and the move actions cast to those types. Install and uninstall set and
 * clear the "flavour" client property that selects the style. Keyboard support binds the input map
 * from UIManager key "SAP.Splitter.focusInputMap" to MoveAction instances. Each MoveAction works
 * out a pixel offset, shifts the matching column or row sash in the splitter layout, then relays
 * out the shell and triggers an accessible name announcement.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.plaf.synth.NovaPanelUI;
import com.sap.plaf.synth.NovaSplitPaneDivider;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.r3.cet.splitter.GuiSplitterLayout;
import com.sap.platin.r3.cet.splitter.Splitter;
import com.sap.platin.r3.cet.splitter.SplitterDivider;

import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * Paint UI delegate for the splitter divider containing the splitter handles.
 */
public class SAPNovaSplitPaneDividerUI extends NovaPanelUI {
    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaSplitPaneDividerUI();
    }

    /** Installs the defaults for the divider. */
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);

        p.putClientProperty("flavour", "SplitPaneDivider");
    }

    /** Uninstalls the defaults for the divider. */
    protected void uninstallDefaults(JPanel p) {
        super.uninstallDefaults(p);
        p.putClientProperty("flavour", null);
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        installKeyboardActions(c);
    }

    protected void installKeyboardActions(JComponent c) {
        // Install the InputMap responsible for moving the sashes.
        InputMap im = (InputMap) UIManager.get("SAP.Splitter.focusInputMap");
        // The input map is used only while the divider itself has focus.
        SwingUtilities.replaceUIInputMap(c, JComponent.WHEN_FOCUSED, im);

        // A new action map is built on every install, so no action state is shared between
        // dividers.
        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(c, actionMap);
    }

    private ActionMap createActionMap() {
        ActionMap map = new ActionMapUIResource();
        // One instance serves both "moveLeft" and "moveUp" because the divider's orientation, not
        // the key, decides at run time whether a column or a row sash moves.
        AbstractAction action = new MoveAction(MoveAction.LEFT_UP);

        map.put("moveLeft", action);
        map.put("moveUp", action);

        action = new MoveAction(MoveAction.RIGHT_DOWN);
        map.put("moveRight", action);
        map.put("moveDown", action);
        
        map.put("moveHome", new MoveAction(MoveAction.HOME));
        map.put("moveEnd", new MoveAction(MoveAction.END));

        return map;
    }

    protected void paint(SynthContext context, Graphics g) {
        JComponent c = context.getComponent();

        NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(c);
        // The handle is drawn along the divider's own orientation, using its full bounds.
        NovaSplitPaneDivider.drawSplitPaneDividerHandle(g, c, ((SplitterDivider) c).getOrientation(), c.getBounds());
    }

    private final static class MoveAction extends AbstractAction {
        public final static int LEFT_UP  = 0;
        public final static int RIGHT_DOWN = 1;
        public final static int HOME = 2;
        public final static int END = 3;
        
        /**
         * Fixed pixel step for each arrow key press.
         */
        private final static int DELTA = 10;
        private int mDirection;

        public MoveAction(int direction) {
            mDirection = direction;
        }

        public void actionPerformed(ActionEvent e) {
            SplitterDivider divider = (SplitterDivider) e.getSource();
            Splitter splitter = (Splitter) divider.getParent();
            GuiSplitterLayout layout = splitter.getSplitterLayout();
            int index = divider.getIndex();
            int div = 0;
            
            // orientation 1 moves a column sash, otherwise a row sash is moved
            if (1 == divider.getOrientation()) {
                if (layout.getColumnSashMovable(index)) {
                    switch (mDirection) {
                        case LEFT_UP:   div = - DELTA; break;
                        case RIGHT_DOWN: div = DELTA; break;
                        case HOME: div = - layout.getColumnWidth(index); break;
                        case END:  div = layout.getColumnWidth(index + 1); break;
                    }
                    
                    // Clamps a left step so the column before the sash never gets a negative
                    // width: width 6 gives 6 - 10 < 0, so div becomes -6.
                    if (mDirection == LEFT_UP && layout.getColumnWidth(index) + div < 0){ 
                        div = - layout.getColumnWidth(index);
                    }
                    
                    layout.moveColumnSash(index, div);
                }
            }

            else {
                if (layout.getRowSashMovable(index)) {
                    switch (mDirection) {
                        case LEFT_UP:   div = - DELTA; break;
                        case RIGHT_DOWN: div = DELTA; break;
                        case HOME: div = - layout.getRowHeight(index); break;
                        case END:  div = layout.getRowHeight(index + 1); break;
                    }
                    
                    // Same clamp for rows: the row before the sash keeps a height of zero or more.
                    if (mDirection == LEFT_UP && layout.getRowHeight(index) + div < 0){ 
                        div = - layout.getRowHeight(index);
                    }
                    
                    layout.moveRowSash(index, div);
                }
            }

            // Relayout and the announcement run even when the sash was not movable.
            layout.layoutShell();
            AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement(divider);
        }
    }
}
