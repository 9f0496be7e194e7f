package com.sap.components.controls.abapeditor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Groups successive document modifications into compound edits, so that
 * they are undone and redone together. A group ends after a pause in the
 * modifications or when a non-contiguous modification occurs.
 *
 *
 */
public class UndoRedoManager extends UndoManager
    implements UndoRedoManagerI
{
    /**
     * Pause in milliseconds after which the current group is committed, here one second.
     */
    private static final int kTime = 1000;

    private CompoundEdit mCurrentEdit;
    private int mLastOffset = -1;
    private int mLastLength = 0;
    private DocumentEvent.EventType mLastType;

    private final Timer mPauseTimer
        = new Timer(kTime, new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e)
            {
                endCurrentEdit();
            }
        });

    public UndoRedoManager()
    {
        // Timer will be started/restarted as soon as new text modification
        // occurs. If no more modification is made within X milliseconds,
        // the timer will expire and the current compound edit will be registered
        mPauseTimer.setRepeats(false);
    }

    @Override
    public synchronized boolean canUndo()
    {
        // The pending group counts as undoable even though it is not yet in the undo list.
        return mCurrentEdit != null || super.canUndo();
    }

    @Override
    public synchronized boolean canRedo()
    {
        // Committing a pending group discards the redo edits, so nothing can be redone then.
        return mCurrentEdit == null && super.canRedo();
    }

    public void clearUndoList()
    {
        super.discardAllEdits();
        reset();
    }

    @Override
    public void redo()
        throws CannotRedoException
    {
        if (!canRedo())
        {
            return;
        }

        endCurrentEdit();
        super.redo();
    }

    @Override
    public void undo()
        throws CannotUndoException
    {
        if (!canUndo())
        {
            return;
        }
        
        // The pending group must be committed first, or the superclass would undo an older edit
        // instead.
        endCurrentEdit();
        super.undo();
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent e)
    {
        UndoableEdit edit = e.getEdit();


        // Skip useless edits
        if (isEmptyEdit(edit)
            || isStyleChangeEdit(edit))
        { 
            return;
        }


        // Non-document edits are committed as their own group immediately.
        if (!(edit instanceof AbstractDocument.DefaultDocumentEvent ev))
        {
            // It's not a DocumentEvent, so save it instantly and don't wait for
            // the Timer to expire
            endCurrentEdit();
            startNewEdit(edit);
            return;
        }


        DocumentEvent.EventType type = ev.getType();
        int offset = ev.getOffset();
        int length = ev.getLength();


        boolean sameBlock = false;
        if (mCurrentEdit != null 
            && mLastType == type)
        {
            if (type == DocumentEvent.EventType.INSERT)
            {
                // Typing groups only when each insert starts exactly where the previous one ended,
                // e.g. offset 5 length 1, then offset 6.
                sameBlock = offset == mLastOffset + mLastLength;
            }
            else if (type == DocumentEvent.EventType.REMOVE)
            {
                // Removes group for forward deletes at the same offset and for backspaces ending
                // at the previous offset.
                sameBlock = offset == mLastOffset || offset + length == mLastOffset;
            }
        }

        if (!sameBlock)
        {
            startNewEdit(edit);
        }
        else
        {
            mCurrentEdit.addEdit(edit);
        }


        // Updates required context
        mLastOffset = offset;
        mLastLength = length;
        mLastType = type;

        // Restarts internal Timer
        mPauseTimer.restart();
    }


    /**
     * Ends the timer if it's running and saves the current compound edit into
     * the undo list
     */
    private void endCurrentEdit()
    {
        if (mCurrentEdit != null)
        {
            mCurrentEdit.end();
            super.addEdit(mCurrentEdit);
            mCurrentEdit = null;
            // Clearing the type forces the next edit to start a new group.
            mLastType = null;
        }
        mPauseTimer.stop();
    }

    /**
     * Tells if an edit does contain no information
     * @param edit
     *
     * @return true if the edit does not hold any information
     */
    private boolean isEmptyEdit(UndoableEdit edit)
    {
        // Edits without a presentation name are considered empty
        return edit.getPresentationName().isEmpty();
    }

    /**
     * Tells if an edit does only hold style changes
     * @param edit
     *
     * @return true if the edit does only hold a style information
     */
    private boolean isStyleChangeEdit(UndoableEdit edit)
    {
        // Only CHANGE events are checked; insert and remove events are never treated as style
        // changes.
        if (edit instanceof AbstractDocument.DefaultDocumentEvent event
            && event.getType() == DocumentEvent.EventType.CHANGE)
        {
            // A CHANGE event of the styled document only ever changes attributes, also where the
            // characters at the range start and just past its end look alike.
            return true;
        }

        return false;
    }

    /**
     * Reset the Manager to its initial value
     */
    private void reset()
    {
        mCurrentEdit = null;
        mLastOffset = -1;
        mLastLength = 0;
        mLastType = null;
        // Restarting the timer with no pending group makes its expiry do nothing but stop it.
        mPauseTimer.restart();
    }

    private void startNewEdit(UndoableEdit edit)
    {
        // Commits any pending group so the new edit always starts a fresh one.
        endCurrentEdit();

        mCurrentEdit = new CompoundEdit();
        mCurrentEdit.addEdit(edit);
    }
}
