package com.sap.platin.r3.control.undo;

import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.util.GuiParentInfo;

import javax.swing.undo.AbstractUndoableEdit;

/** 
 *   Base undoable edit that remembers the iMode it belongs to. The mode is
 *   needed for proper undo history handling when a mode is deleted.
 */

public class GuiUndoableComponent extends AbstractUndoableEdit
{
    /**
     * Stays empty when the component, its parent info or its session root is missing; such edits
     * never match a mode name in delIMode.
     */
    private String mIMode = "";

    public String getIMode()
    {
        return mIMode;
    }

    /** 
     * In order to sort by modes, the item must track the mode 
     * (got at creation) because later the environment can have changed
     */
    public void setIMode(GuiComponent inComponent)
    {
        if (inComponent == null)
        {
            return;
        }
        GuiParentInfo thePInfo = inComponent.getParentInfo();

        if (thePInfo != null)
        {
           if (thePInfo.getSessionRoot() != null)
           {
              mIMode = thePInfo.getSessionRoot().getIMode();
           }
        }    
    }
    public void die()
    {
        super.die();
        // A dead edit has no mode; getIMode then returns null.
        mIMode = null;
    }
    
    /**
     * Called before the manager discards all edits; the base does nothing, subclasses reset
     * component state.
     */
    public void cleanUp()
    {
    }
}
