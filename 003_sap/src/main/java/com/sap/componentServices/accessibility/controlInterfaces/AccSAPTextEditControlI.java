package com.sap.componentServices.accessibility.controlInterfaces;

import javax.swing.text.BadLocationException;

/**
 * This interface is implemented by all TextEdit components that provide special information needed for accessibility.
 * 
 */
public interface AccSAPTextEditControlI
{


    /**
     * Caret position is returned in rows and columns (first row is = 0, first column = 0), using the current visiable position. 
     * Caret position ; if caret position == -1 then no caret exist
     */
    public int getCaretPosition();


    /**
     * Returns the view line in which the declared character offset is located.
     * 
     * @param charOffset
     *            Character offset that must lie in the requested view.
     * 
     * @return Int which represents the view line.
     */
    public int getViewLineAtPosition(int charOffset);

    /**
     * Returns the view start offset of the specified view line.
     * 
     * @param viewLine
     *            Line number for which the start offset will be returned.
     * @return Int which represents the view start offset.
     * @throws BadLocationException
     *             If viewLine is invalid.
     */
    public int getViewLineStartOffset(int viewLine) throws BadLocationException;

    /**
     * Returns the length of the specified view line.
     * 
     * @param viewLine
     *            Line for which the length will be returned.
     * @return Int which represents the view length.
     */
    public int getViewLineLength(int viewLine);

    
    /**
     * Returns the String in sellection eith line break separation. 
     * 
     * @return String that is located in sellection separated by line break
     */
    public String getSelectedText();

    /**
     * Returns the position of the selecion-stard (line) (first line = 0)
     * 
     * @return Selection position in rows.
     */
    public int GetSelectionPosStartLine();

    /**
     * Returns the position of the selecion-end (line) (first line = 0)
     * 
     * @return Selection position in rows.
     */
    public int GetSelectionPosEndLine();

    /**
     * Check if a breakpoint symbol is drawn in the given row with the current visiable position.
     * 
     * @param row
     *            The row for which we are looking (first row = 0)
     */
    public boolean drawBreakpoint(int row);

    /**
     * Check if the given row has a leading comment symbol drawn at the current visiable position.
     * 
     * @param row
     *            The row for which we are looking (first row = 0)
     */
    public boolean drawComment(int row);

    /**
     * Check if the given row has a highlighted - (Current) - symbol drawn at the current visiable position.
     * 
     * @param row
     *            The row for which we are looking (first row = 0)
     */
    public boolean drawHighlighted(int row);

    /**
     * Check if the given row has a protected symbol drawn at the current visiable position.
     * 
     * @param row
     *            The row for which we are looking (first row = 0)
     */
    public boolean drawProtected(int row);
    
    
}
