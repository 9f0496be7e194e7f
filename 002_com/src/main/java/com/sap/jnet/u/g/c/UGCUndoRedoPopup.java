package com.sap.jnet.u.g.c;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class UGCUndoRedoPopup extends JPopupMenu
{
    /** the control which invoke the Popup menu */
    private Component invoker_ = null;
    /** the panel which holds a list of the last actions */
    private UGCUndoRedoList     list_ = null;
    /** indicate UNDO or REDO state */
    private boolean isUndo_;
    /** action for the UNDO/REDO hit */
    private String actionCommand_ = null;
    /** listener for the actions */
    private ActionListener listener_;
    /** currently selected action */
    private int selection_ = -1;
    /** the last actions of the list */
    private String[] actions_;
    /** localized messages used by the status line */
    private String[] statMessages_;

    /** construct this popup */
    public UGCUndoRedoPopup(
        Component           invoker,
        boolean             isUndo,
        ActionListener      listener,
        String              actionCommand,
        String[]            actions,
        String[]            statMessages)
    {
        invoker_       = invoker;
        isUndo_        = isUndo;
        actionCommand_ = actionCommand;
        actions_       = actions;
        listener_      = listener;
        statMessages_  = statMessages;
        setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED),
            new EmptyBorder(5, 5, 5, 5)));
    }

    /** ctor without an invoker */
    public UGCUndoRedoPopup(
        boolean             isUndo,
        ActionListener      listener,
        String              actionCommand,
        String[]            statMessages)
    {
        this(null, isUndo, listener, actionCommand, null, statMessages);
    }

    /**
     * Set the actions to display.
     * @param max the number of actions to display
     * @param reverse false: from offset on, true: down from offset + max - 1
     */
    public void setActions(String[] actions, int offset, int max, boolean reverse)
    {
        // Copies max entries; offset + max must not exceed actions.length, otherwise an
        // ArrayIndexOutOfBoundsException is thrown. Example: offset 2, max 3, reverse gives
        // actions[4], [3], [2].
        String[] newActions = new String[max];
        for (int i = 0; i < max; i++)
            newActions[i] = reverse
                ? actions[offset + max - 1 - i]
                : actions[offset + i];
        actions_ = newActions;
        // Resets the selection so a later getSelection() never reports an index from the previous
        // list.
        selection_ = 0;
    }
    /**
     * You can push a simple action.
     */
    public void pushAction(String action)
    {
        String[] newActions;
        if (actions_ != null)
        {
            newActions = new String[actions_.length + 1];
            // The new action goes to index 0 and the older ones move down one, so the list runs
            // newest first.
            System.arraycopy(actions_, 0, newActions, 1, actions_.length);
        }
        else
        {
            newActions = new String[1];
        }
        newActions[0] = action;
        actions_ = newActions;
        selection_ = 0;
    }

    /**
     * Returns the index of the selection or -1 if canceled.
     */
    public int getSelection()
    {
        return selection_;
    }
    /**
     * Position and show this popup. Call show with the lower left
     * of the invoker control.
     */
    public void popup()
    {
        // Without an invoker or a parent container there is no position to show at, so the call
        // does nothing.
        if (invoker_ == null) return;

        Container cont = invoker_.getParent();
        if (cont == null) return;

        Rectangle rect = invoker_.getBounds();
        this.show(cont, rect.x, rect.y + rect.height);
    }
    /** 
     * Display the popup menu
     * @param invoker the parent component which invoked the popup
     * @param x the upper left position of the popup menu item relative to the invoker
     * @param y the upper left position of the popup menu item relative to the invoker
     */
    public void show(Component invoker, int x, int y)
    {
        // Read before super.show(), which sets the new invoker; the RTL alignment below uses the
        // previous one.
        Component invokerBefore = getInvoker();
        // The list panel is rebuilt on every show so it reflects actions_ as they are now.
        if (list_ != null) remove(list_);
        add(list_ = new UGCUndoRedoList(isUndo_, actions_, statMessages_));
		// Done after adding the list so the new panel takes this popup's orientation.
		UGC.propagateComponentOrientation(this);
        list_.list_.setSelectedIndex(0);

        int px = x;
        // In RTL, x is shifted left by the popup width, and right by the previous invoker's width
        // if there was one.
        if ( ! getComponentOrientation().isLeftToRight())
        {
            // for popup menus in RTL orientation, align the right edge
            // of the popup with the right edge of the previous invoker
            px -= getPreferredSize().width;
            if (invokerBefore != null)
                px += invokerBefore.getWidth();  
        }
         
        super.show(invoker, px, y);
    }
    /** 
     * Called if an item was selected, with the new index 
     **/
    void itemSelected(int index)
    {
        // Index -1 is stored only when the list was empty, and then getSelection() reads it as
        // cancel.
        selection_ = index;
        setVisible(false);
        // Listeners must read getSelection() to learn how many actions were chosen; the event
        // carries only the command.
        listener_.actionPerformed(
            new ActionEvent(this, 0, actionCommand_));
    }
}
