package com.sap.platin.r3.control.undo;

import com.sap.platin.r3.control.GuiTextComponent;
import com.sap.platin.trace.T;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An undoable edit combining several undoable text edits.
 */
public class GuiUndoableMultiComponents extends GuiUndoableComponent
{
    private static final long serialVersionUID = -9141834642598461925L;

    /**
     * Sub-edits in the order they were added; the same order is used for undo and redo.
     */
    protected Vector<GuiUndoableTextEdit> mMultiComps = null;
      
    /** Constructor for set of the undoable components. */
    public GuiUndoableMultiComponents()
    {
        if (T.race("UNDO"))
        {
            T.race("UNDO", "GuiUndoableMultiComponents.init");
        }
        mMultiComps = new Vector<GuiUndoableTextEdit>();
    } 

    public void add (GuiUndoableTextEdit cte) 
    {
      // The group sets focus once itself, so each text edit must not take focus on its own.
      cte.setRequiredFocus(false);
      mMultiComps.add(cte);
    }
        
    public String getPresentationName()
    {
        return "Changing multi-object changes"; 
    }
    
    /** The term "undo" in this context means that the last operation, e.g. two 
      * textfields have been changed, must be undone */
    public void undo()
    {
        super.undo();
        if (T.race("UNDO"))
        {
            T.race("UNDO", "GuiUndoableMultiComponents.undo");
        }
        GuiTextComponent theFocusComponent = null;
        GuiUndoableTextEdit ce;
        GuiTextComponent gtc;
        Enumeration<GuiUndoableTextEdit> e = mMultiComps.elements();
        while (e.hasMoreElements())
        {
            ce = e.nextElement();
            gtc = ce.getComponent();
            // Undo focuses the first changeable component in the list.
            if (theFocusComponent == null && gtc != null && gtc.isChangeable())
            {    
                // store the first changeable component to set focus
                theFocusComponent = gtc;
            }
            ce.undo();
        }
        
        // give focus to the stored component
        if (theFocusComponent != null)
        {    
            theFocusComponent.setFocus();
        }    
    }

    /** The term "redo" in this context means that the last operation, e.g. two 
      * textfields have been changed, must be redone */
    public void redo()
    {
        super.redo();
        if (T.race("UNDO"))
        {
            T.race("UNDO", "GuiUndoableMultiComponents.redo");
        }
        GuiTextComponent theFocusComponent = null;
        GuiUndoableTextEdit ce;
        GuiTextComponent gtc;
        Enumeration<GuiUndoableTextEdit> e = mMultiComps.elements();
        while (e.hasMoreElements())
        {
            ce = e.nextElement();
            gtc = ce.getComponent();
            // Redo keeps overwriting the candidate, so the last changeable component gets focus.
            if (gtc != null && gtc.isChangeable())
            {
                // store the last changeable component to set focus
                theFocusComponent = gtc;
            }
            // Every sub-edit is replayed, including ones whose component is not changeable.
            ce.redo();            
        }
        
        // give focus to the stored component
        if (theFocusComponent != null)
        {    
            // Focus is set once, after all texts have been restored.
            theFocusComponent.setFocus();
        }    
    }

    public void die()
    {
        if (T.race("UNDO"))
        {
            T.race("UNDO", "GuiUndoableMultiComponents.destroy");
        }
        super.die();
        GuiUndoableTextEdit ce;
        Enumeration<GuiUndoableTextEdit> e = mMultiComps.elements();
        while (e.hasMoreElements())
        {    
            ce = e.nextElement();
            ce.die();
        }  
        // After die() the list is gone; a later cleanUp() would throw NullPointerException.
        mMultiComps = null;
    }
    
    public void cleanUp() 
    {
        Enumeration<GuiUndoableTextEdit> e = mMultiComps.elements();

        while (e.hasMoreElements())
        {
            GuiUndoableTextEdit cte = e.nextElement();

            cte.cleanUp();
        }
    }
}
