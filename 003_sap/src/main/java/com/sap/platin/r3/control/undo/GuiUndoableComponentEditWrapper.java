package com.sap.platin.r3.control.undo;

import com.sap.platin.r3.cfw.GuiVComponent;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * This class is a wrapper to encapsulate a delegate of an <code>UndoableEdit</code>. It
 * has all features of a <code>GuiUndoableComponent</code> and sets focus after undo
 * and redo operations.
 */
public class GuiUndoableComponentEditWrapper extends GuiUndoableComponent
{
    // private attributes
    /** The delegate to be wrapped and called on operations */
    private UndoableEdit mDelegate;

    /** The component set focus to after this undoable edit */
    private GuiVComponent mComponent;
    
    /** If this flag is set, the component is focused */
    private boolean isRequiresFocus = true; 
    
    /**
     * Creates a wrapper for the given delegate <code>UndoableEdit</code> and
     * calls it on all operations.
     * 
     * @param component          <code>GuiVComponent</code> which sets focus after operation
     * @param edit               <code>UndoableEdit</code> called on every operation
     */
    public GuiUndoableComponentEditWrapper(GuiVComponent component, UndoableEdit edit)
    {
        // Neither argument is checked; a null edit or component fails only when the wrapper is
        // undone or redone. The mode is taken from the component, so that deleting the mode drops
        // this edit.
        mDelegate = edit;
        mComponent = component;
        super.setIMode(mComponent);
    }
    
    /**
     * Returns a name of changing text.
     * 
     * @return <code>changing text</code>
     */
    public String getPresentationName()
    {
        return "changing text"; 
    }
    
    /**
     * Redoes the delegate edit and gives focus to the component if required
     */
    public void redo() throws CannotRedoException
    {
        // As with the other edits, super.undo/redo keeps canUndo/canRedo in step with the delegate.
        super.redo();
        mDelegate.redo();
        if (isRequiresFocus)
        {
            // Focus moves only after the delegate has applied its change.
            mComponent.setFocus();
        }
    }

    /**
     * Undoes the delegate edit and gives focus to the component if required
     */
    public void undo() throws CannotUndoException
    {
        super.undo();
        mDelegate.undo();
        if (isRequiresFocus)
        {
            mComponent.setFocus();
        }
    }
    
    /**
     * Sets the flag which determines if redo or undo requires focus
     * @param isRequiresFocus true if focus required otherwise false
     */
    public void setRequiresFocus(boolean isRequiresFocus)
    {
        // The manager clears this flag for wrappers added during a transaction.
        this.isRequiresFocus = isRequiresFocus;
    }

    /**
     * Free all references to all objects used
     */
    public void die()
    {
        super.die();
        // The delegate is killed as well, so it cannot be replayed after this wrapper is dropped.
        // Deleting a mode kills the edit twice (delIMode, then trimEdits), so the second call finds
        // it gone.
        if (mDelegate != null)
        {
            mDelegate.die();
        }
        mDelegate = null;
        mComponent = null;
    }
}
