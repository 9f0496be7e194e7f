package com.sap.platin.r3.control;

/**
 * Interface to modify the collapsed state of GuiStickyNote.
 */
public interface GuiStickyNoteI
{
    /**
     * Collapse the sticky note.
     * This method calls the component collapse method which
     * is triggered via a script event.
     */
    public void collapse();

    /**
     * Expand the sticky note.
     * This method calls the component expand method which
     * is triggered via a script event.
     */
    public void expand();
}
