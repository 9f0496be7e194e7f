/*
 * Shows a scrolling list of undo or redo action names above a status label, inside
 * UGCUndoRedoPopup. Moving the mouse selects every row from the top to the pointer and updates the
 * label through setMessage; a click passes the row index to the popup's itemSelected.
 */
package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputAdapter;

/**
 * List component of the UndoRedo Popup menu.
 */
class UGCUndoRedoList extends JPanel
{
    /**
     * localized messages used by the status line
     */
    private String[]    statMessages_;

    /** the status line at the bottom */
    private JLabel      statLine_;

    /** the list of last action */
    JList list_;

    /** construct this panel and fill the list */
    public UGCUndoRedoList(
        boolean    isUndo,
        String[]   actions,
        String[]   statMessages)
    {
        statMessages_ = statMessages;
        // With no messages given, English defaults are built; a supplied array needs at least
        // three entries, as indices 0 to 2 are read.
        if (statMessages_ == null)
        {
            statMessages_ = new String[]
            {
                "Cancel",
                (isUndo ? "Undo" : "Restore") + " 1 action",
                (isUndo ? "Undo" : "Restore") + " &1 actions",
            };
        }

        setLayout(new BorderLayout(5, 5));
        list_ = new JList();
        MouseInputAdapter mouseInputAdapter = new MouseInputAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int index = list_.locationToIndex(e.getPoint());
                // The parent must be the UGCUndoRedoPopup itself, which adds this panel directly
                // in its show method; any other parent fails the cast.
                UGCUndoRedoPopup popup = (UGCUndoRedoPopup)
                    UGCUndoRedoList.this.getParent();
                popup.itemSelected(index);
            }

            public void mouseMoved(MouseEvent e)
            {
                int index = list_.locationToIndex(e.getPoint());
                // The selection always starts at row 0, so hovering row 2 selects rows 0 to 2 and
                // the label reports 3 actions.
                list_.setSelectionInterval(0, index);
                setMessage(index);
            }
        };
        list_.addMouseListener(mouseInputAdapter);
        list_.addMouseMotionListener(mouseInputAdapter);
        list_.setListData(actions);
        add(new JScrollPane(list_));

        statLine_ = new JLabel(statMessages_[1]);
        add("South", statLine_);
    }

    /**
     * Set a status message for a given index.
     */
    final void setMessage(int index)
    {
        String s;
        // Indices count from 0, so the count passed with '&' to U.mergeStrings is index + 1; -1,
        // as from an empty list, shows the cancel text.
        if (index > 0)
            s = U.mergeStrings(statMessages_[2],
            new String[] { Integer.toString(index + 1)}, '&');
        else if (index == 0)
            s = statMessages_[1];
        else
            s = statMessages_[0];

        statLine_.setText(s);
    }
}
