/*
 * Decides whether an offset or an offset range may be edited. It maps offsets to document lines
 * through the position handler and checks each line against the protected-line list. The list is
 * binary searched, so it must be sorted by line number; ProtectedLines sorts it after adding
 * lines. A BadLocationException is traced, and the position is then reported as editable.
 */
package com.sap.components.controls.abapeditor.protectedlines;

import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import java.util.Collections;

import javax.swing.text.BadLocationException;

/**
 * Allows to figure out if a certain position in the document is editable or not.
 */
public class IsEditable implements IsEditableI {

	private PositionHandlerI mPositionHandler;
	private ProtectedLinesI mProtectedLines;


	/**
	 * Constructor.
	 *
	 * @param positionHandler -
	 * @param protectedLines -
	 */
	public IsEditable(PositionHandlerI positionHandler, ProtectedLinesI protectedLines) {
		mPositionHandler = positionHandler;
		mProtectedLines = protectedLines;
	}


	@Override
	public boolean is(int offset) {
		try {
			int startChangeLine = mPositionHandler.getLine(offset);

			return isLineEditable(startChangeLine);
		} catch (BadLocationException e) {
			T.raceError("IsEditable.isEditable(): ", e);
			return true;
		}
	}


	@Override
	public boolean is(int offset, int length) {
		boolean isLineEditable = true;

		try {
			int startChangeLine = mPositionHandler.getLine(offset);
			// A negative length is clamped to zero, so the range covers only the start line; for
			// example, offset 10 with length -3 checks just the line holding offset 10.
			int endChangeLine = mPositionHandler.getLine(offset + Math.max(0, length));

			for (int i = startChangeLine; i <= endChangeLine; i++) {
				// Stops at the first protected line; a range is editable only if every line from
				// start to end is unprotected.
				isLineEditable = isLineEditable(i);

				if (!isLineEditable) {
					break;
				}
			}
		} catch (BadLocationException e) {
			T.raceError("IsEditable.isEditable(): ", e);
			isLineEditable = true;
		}

		return isLineEditable;
	}


	private boolean isLineEditable(int line) {
		// The mock holds only a line number, so binarySearch can compare it with real entries; any
		// non-negative index means the line is protected.
		int index = Collections.binarySearch(mProtectedLines.get(), new ProtectedLineMock(line));

		if (index >= 0) {
			return false;
		} else {
			return true;
		}
	}

	private class ProtectedLineMock implements ProtectedLineI {

		public int mLine;

		private ProtectedLineMock(int line) {
			mLine = line;
		}

		@Override
		public int compareTo(ProtectedLineI protectedLine) {
			return Integer.compare(getLine(), protectedLine.getLine());
		}

		@Override
		public int getLine() {
			return mLine;
		}
	}
}
