/*
 * Records one change of a check box's checked state. Undo sets the opposite state and redo sets
 * the recorded one, each then focusing the box. The mode is taken from the box, so deleting that
 * mode drops this edit.
 */
package com.sap.platin.r3.control.undo;

import com.sap.platin.r3.control.GuiCheckBox;

/** 
 *   An undoable edit for a change of the check state of a check box.
 */

public class GuiUndoableCheckBox extends GuiUndoableComponent
{
    protected GuiCheckBox mCheckBox      = null;
    protected boolean     mIsChecked;

    public GuiUndoableCheckBox(GuiCheckBox inCheckBox, boolean inCheckState)
    {
        mCheckBox     = inCheckBox;
        mIsChecked    = inCheckState;                            
        super.setIMode(mCheckBox);
    }

    public String getPresentationName()
    {
        return mIsChecked ? "checking" : "unchecking";
    }
    
    public void undo()
    {
        super.undo(); // otherwise it cannot redo
        // mIsChecked is the state after the change, so undoing a check (true) clears the box.
        mCheckBox.setSelected(!mIsChecked);
        mCheckBox.setFocus();
    }

    public void redo()
    {
        super.redo();
        mCheckBox.setSelected(mIsChecked);
        mCheckBox.setFocus();
    }

    public void die()
    {
        super.die();
        // After die, super.undo and super.redo throw before this null reference is reached.
        mCheckBox = null;
    }
}
