/*
 * Listens for caret moves and turns the caret's mark and dot into start and end lines and columns,
 * which it stores in the editor parameters before refreshing the status bar and repainting the
 * pane. The parameters, position handler and pane are taken from the editor once, at construction.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.menu.StatusBarHandlerI;
import com.sap.platin.trace.T;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

public class SelectionPositionSetter implements CaretListener {
	private EditorParametersI mParameters;

	private PositionHandlerI mPositionHandler;

	private EditorPane mPane;

	private StatusBarHandlerI mStatusBarHandler;

	public SelectionPositionSetter(EditorI editor, StatusBarHandlerI statusBarHandler) {
		mParameters = editor.getParameters();
		mPositionHandler = editor.getPositionHandler();
		mPane = editor.getPane();
		mStatusBarHandler = statusBarHandler;
	}

	@Override
	public void caretUpdate(CaretEvent e) {
		try {
			setSelectedPosition(e);
		}
		catch (BadLocationException exception) {
			T.raceError("SelectionPositionSetter.caretUpdate()", exception);
		}
	}

	private void setSelectedPosition(CaretEvent e) throws BadLocationException {
		int startOffset = e.getMark();
		int endOffset = e.getDot();
		// A selection made backwards leaves the mark after the dot, so the two are swapped to keep
		// start at or before end.
		if (endOffset < startOffset) {
			startOffset = e.getDot();
			endOffset = e.getMark();
		}
		int startLine = mPositionHandler.getLine(startOffset);
		// Columns count from 1: a line starting at offset 40 with the offset at 43 gives column 4.
		int startColumn = (startOffset - mPositionHandler.getOffsetStartFromLine(startLine)) + 1;
		int endLine = mPositionHandler.getLine(endOffset);
		int endColumn = (endOffset - mPositionHandler.getOffsetStartFromLine(endLine)) + 1;
		mParameters.setSelectedPositionLineStart(startLine);
		mParameters.setSelectedPositionLineEnd(endLine);
		mParameters.setSelectedPositionColumnStart(startColumn);
		mParameters.setSelectedPositionColumnEnd(endColumn);
		// Both refreshes run only after all four values are stored, so anything they read from the
		// parameters sees the whole new selection.
		mStatusBarHandler.updateStatusBar();
		mPane.repaint();
	}
}
