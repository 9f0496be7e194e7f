package com.sap.components.controls.abapeditor.protectedlines;

import java.util.List;

import javax.swing.text.BadLocationException;

/**
 * A list of protected lines for an editor content. The purpose of an protected
 * line is to prevent the user from editing specifc lines in the editor.
 */
public interface ProtectedLinesI {

	/**
	 * Returns a list of protected lines. The list is empty if the protected
	 * lines are disabled.
	 *
	 * @return a list of protected lines; empty list if disabled
	 */
	List<ProtectedLineI> get();


	/**
	 * Returns true if the given line had been protected. If protected lines are
	 * disabled then false is returned.
	 *
	 * @param line -
	 * @return boolean
	 */
	boolean has(int line);


	/**
	 * Returns true if protected lines are enabled.
	 *
	 * @return true | false
	 */
	boolean isEnabled();


	/**
	 * Enables/Disables protected lines.
	 *
	 * @param is - flag to enable
	 */
	void setEnabled(boolean is);


	/**
	 * Sets the given lines as protected lines. The protected lines are added
	 * to the value of {@link #get()}.
	 *
	 * @param lines - lines could be a mix of line ranges (1-5) and line
	 * numbers (6), e.g. 5-7, 9, 13, 16, 18-25
	 * @throws BadLocationException if the line is no valid offset
	 */
	void setProtectedLines(String lines) throws BadLocationException;


	/**
	 * Removes every single protected line.
	 */
	void unprotectAll();


	/**
	 * Removes the given lines from protected lines.
	 *
	 * @param lines - lines could be a mix of line ranges (1-5) and line
	 * numbers (6), e.g. 5-7, 9, 13, 16, 18-25
	 */
	void unprotectLines(String lines);
}
