package com.sap.components.controls.abapeditor.protectedlines;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * The purpose of an protected line is to prevent the user from editing specifc
 * lines in the editor.
 */
public class ProtectedLine implements ProtectedLineI {

	private PositionHandlerI mPositionHandler;
	/**
	 * A document Position moves with inserts and deletes, so the protected line follows its text
	 * as the document changes.
	 */
	private Position mPosition;


	/**
	 * Constructor.
	 *
	 * @param position - position of the line
	 * @param editor - editor
	 */
	public ProtectedLine(Position position, EditorI editor) {
		mPositionHandler = editor.getPositionHandler();
		mPosition = position;
	}


	/**
	 * Compares two protected lines by comparing the line numbers.
	 *
	 * @return the value 0 if the line is equal to the line number exacly; a
	 * value less than 0 if the line is numerically less than the line number;
	 * and a value greater than 0 if the line is numerically greater than the
	 * line number.
	 */
	@Override
	public int compareTo(ProtectedLineI protectedLine) {
		// Line numbers are computed on each call from the live position, so the ordering can shift
		// after edits.
		return Integer.compare(getLine(), protectedLine.getLine());
	}


	/**
	 * Returns the document line number of the object.
	 */
	@Override
	public int getLine() {
		try {
			return mPositionHandler.getLine(mPosition.getOffset());
		} catch (BadLocationException e) {
			T.raceError("ProtectedLine.getLine(): ", e);
			// Callers get -1 instead of an exception, which sorts such a line before every valid
			// line.
			return -1;
		}
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Line: ");
		builder.append(getLine());
		builder.append(", offset: ");
		builder.append(mPosition.getOffset());
		return builder.toString();
	}
}
