package com.sap.platin.r3.control.undo;

import com.sap.platin.r3.util.GuiIModeListener;

import java.util.Enumeration;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * GuiUndoManager - undo manager with transaction support and removal
 *                  of the edits belonging to a deleted mode.
 */
public class GuiUndoManager extends UndoManager implements GuiIModeListener
{
    // private attributes
    private boolean   isTransactionStarted;
    private CompoundEdit mTransactionEdit;

    /**
     * Mode was just created. Nothing to do here.
     *
     * @param iMode mode that just was created
     */
    public void newIMode(String iMode)
    {
    }

    /**
     * Mode is about to be deleted.
     *
     * UndoableComponents of this iMode have to be processed - their state
     * is marked as dead. Then they are removed from the history of
     * UndoableComponents.
     *
     * @param iMode mode that is about to be deleted
     */
    public void delIMode(String iMode)
    {
        Object theObj;
        GuiUndoableComponent theUComp;

        // Walk backwards, because trimEdits removes the entry at i and shifts every later entry
        // down by one; going forward would skip the element after each removal.
        for (int i = edits.size()-1; i >= 0; i--)
        {
            theObj = (Object)edits.elementAt(i);
            // Only GuiUndoableComponent edits know their mode; a CompoundEdit added by
            // stopTransaction is never matched here, even if it holds edits of this mode.
            if ((theObj != null) && (theObj instanceof GuiUndoableComponent))
            {
                theUComp = (GuiUndoableComponent)theObj;
                if (iMode.equals(theUComp.getIMode()))
                {
                    // die() runs before the edit leaves the list, so it can drop its references
                    // while the manager still holds it; after die() its mode is null.
                    theUComp.die();
                    // trimEdits(i, i) removes exactly one edit and updates the manager's index of
                    // the next edit, so undo and redo positions stay consistent.
                    super.trimEdits(i, i);
                }
            }
        }
    }

    /**
     * Discards all edits.  After calling this method,
     * <code>canRedo</code> and <code>canUndo</code> will both
     * be false.
     */
    public synchronized void discardAllEdits()
    {
        // Give each GuiUndoableComponent the chance to reset its component's undo state before the
        // whole history is dropped.
        Enumeration e = edits.elements();

        // before discarding edits we'll perform some preparation
        while (e.hasMoreElements())
        {
            UndoableEdit ue = (UndoableEdit) e.nextElement();

            if (ue instanceof GuiUndoableComponent)
            {
                ((GuiUndoableComponent) ue).cleanUp();
            }
        }

        super.discardAllEdits();
    }

    /**
     * Starts an undo transaction. All addEdit operations are stored into this
     * compound edit as long as this started transaction is not stopped.
     */
    public synchronized void startTransaction()
    {
        // A second start while one is open is ignored, so nested starts share the outer compound
        // edit and one stop ends it.
        if (!isTransactionStarted)
        {
            mTransactionEdit = new CompoundEdit();
            isTransactionStarted = true;
        }
    }

    /**
     * Stops an undo transaction. The compound edit is finished and stored
     * into this manager.
     *
     * @return true if added was succeed
     */
    public synchronized boolean stopTransaction()
    {
        if (isTransactionStarted)
        {
            // end() must come before adding; a CompoundEdit that is still in progress cannot be
            // undone or redone.
            mTransactionEdit.end();
            
            // super.addEdit bypasses the override below, which would otherwise push the compound
            // edit into itself while the flag is still set.
            boolean mResult = super.addEdit(mTransactionEdit);

            mTransactionEdit = null;
            isTransactionStarted = false;
            return mResult;
        }

        // Stopping without a started transaction adds nothing and reports false.
        return false;
    }
    
    /**
     * Determines if transaction is started
     * @return true if transaction is started otherwise false
     */
    public boolean isTransactionStarted()
    {
        return isTransactionStarted;
    }

    /**
     * Adds an UndoableEdit to this UndoManager. While a transaction is
     * started, the edit is added to the compound edit of the transaction
     * instead.
     *
     * <p>NOTE: Inside a transaction a <code>GuiUndoableComponentEditWrapper</code>
     * must not set focus after undo and redo, so its focus flag is reset.</p>
     *
     * @param anEdit  the <code>UndoableEdit</code> to be added
     * @return true if <code>anEdit</code> was added
     */
    public synchronized boolean addEdit(UndoableEdit anEdit)
    {
        if (isTransactionStarted)
        {
            // Inside a transaction several wrappers are replayed together, so none of them should
            // move focus on its own.
            if (anEdit instanceof GuiUndoableComponentEditWrapper)
            {
                ((GuiUndoableComponentEditWrapper) anEdit).setRequiresFocus(false);
            }

            return mTransactionEdit.addEdit(anEdit);
        }

        // Outside a transaction the edit goes straight into the history.
        return super.addEdit(anEdit);
    }
}
