package com.sap.platin.r3.control.undo;

import com.sap.platin.r3.control.GuiTextComponent;
import com.sap.platin.trace.T;

/** 
 *   An undoable edit for a text change of a text component. It stores
 *   the text before and after the change.
 */

public class GuiUndoableTextEdit extends GuiUndoableComponent
{   
    /**
     * mUndoText is the value before the change, mRedoText the value after it.
     */
    protected GuiTextComponent mTextComp     = null;
    protected String           mUndoText     = null;
    protected String           mRedoText     = null;
    
    /**
     * Flag to check if undo and redo set focus to the component, which
     * needn't be done when this edit is part of a compound edit
     */
    protected boolean          mRequiredFocus        = true;     
    
    // constructor
    public GuiUndoableTextEdit(GuiTextComponent inTextComp, String inBeforeValue, 
                                String inLaterValue) 
    {
        if (T.race("UNDO"))
        {
            T.race("UNDO", "UndoableTextEdit.init: [mTextComp:"+inTextComp+", mUndoText:"+inBeforeValue+", mRedoText:"+inLaterValue+"]" );
        }                            
        mTextComp  = inTextComp;  // pointer reference
        mUndoText  = inBeforeValue;
        mRedoText  = inLaterValue;
        super.setIMode(mTextComp);
    }
    
    public String getPresentationName()
    {
        return "changing text"; 
    }
    
    public void undo()
    {
        super.undo(); // otherwise it cannot redo
        
        if (T.race("UNDO"))
        {
            T.race("UNDO", "UndoableTextEdit.undo");
        }
        mTextComp.setText(mUndoText);
        // The component's own undo text is kept equal to the shown text, so the next change is
        // compared with the restored value.
        mTextComp.setUndoText(mUndoText);
        
        // False when the edit is part of a GuiUndoableMultiComponents group.
        if (mRequiredFocus)
        {
            mTextComp.setFocus(); 
        }
    }

    public void redo()
    {
        super.redo();
        if (T.race("UNDO"))
        {
            T.race("UNDO", "UndoableTextEdit.redo");
        }
        mTextComp.setText(mRedoText);
        mTextComp.setUndoText(mRedoText);
        
        // because some edits are contained in compound edits 
        // some don't need focus
        if (mRequiredFocus)
        {
            mTextComp.setFocus(); 
        }    
    }

    public void cleanUp() 
    {
        // Requires a live edit; after die() mTextComp is null.
        mTextComp.cleanUndoState();
    }
    
    public void die()
    {
        if (T.race("UNDO"))
        {
            T.race("UNDO", "UndoableTextEdit.destroy for [mTextComp:"+mTextComp+", mUndoText:"+mUndoText+", mRedoText:"+mRedoText+"]" );
        }
        super.die();
        mTextComp = null;
        mUndoText = null;
        mRedoText = null;
    }

    /**
     * Sets required focus flag
     * @param isRequiredFocus if true we'll focus the component otherwise not, not set means we'll focus
     */
    public void setRequiredFocus(boolean isRequiredFocus)
    {
        mRequiredFocus = isRequiredFocus;
    }
    
    /**
     * Gets the associated text component
     * 
     * @return A textcomponent or null if no one is set
     */
    public GuiTextComponent getComponent()
    {
        return mTextComp;
    }

}
