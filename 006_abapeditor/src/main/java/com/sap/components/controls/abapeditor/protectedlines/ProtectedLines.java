/*
 * Keeps the editor's protected lines as Swing document positions, so each entry follows its text
 * as edits shift lines. Queries answer only while the list is enabled. setProtectedLines parses a
 * line specification through the formatter, anchors a position at the start of each line and
 * re-sorts the list, which IsEditable relies on for its binary search. unprotectLines removes
 * entries by their current line number, and unprotectAll replaces the list with a new empty one.
 */
package com.sap.components.controls.abapeditor.protectedlines;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.LineNumberFormatterI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * A list of protected lines for an editor content. The purpose of an protected
 * line is to prevent the user from editing specifc lines in the editor.
 */
public class ProtectedLines implements ProtectedLinesI {

	private LineNumberFormatterI mLineNumberFormat;
	private EditorI mEditor;
	private List<ProtectedLineI> mProtectedLines;
	/**
	 * While false, get and has behave as if no line is protected, but the stored entries are kept
	 * for when it is set back to true.
	 */
	private boolean mIsEnabled;


	/**
	 * Constructor.
	 *
	 * @param lineNumberFormat -
	 * @param editor -
	 */
	public ProtectedLines(LineNumberFormatterI lineNumberFormat, EditorI editor) {
		mLineNumberFormat = lineNumberFormat;
		mEditor = editor;
		mIsEnabled = true;

		initializeProtectedLines();
	}


	@Override
	public List<ProtectedLineI> get() {
		if (mIsEnabled) {
			return mProtectedLines;
		} else {
			// NOTE: Return an emtpy list if protected lines are disabled
			return new ArrayList<ProtectedLineI>();
		}
	}


	@Override
	public boolean has(int line) {
		if (mIsEnabled) {
			for (ProtectedLineI protectedLine : mProtectedLines) {
				if (protectedLine.getLine() == line) {
					return true;
				}
			}
		}

		return false;
	}


	@Override
	public boolean isEnabled() {
		return mIsEnabled;
	}


	@Override
	public void setEnabled(boolean is) {
		mIsEnabled = is;
	}


	@Override
	public void setProtectedLines(String lines) throws BadLocationException {
		// Parsed lines are appended to any existing entries with no duplicate check, so protecting
		// the same line twice leaves two entries.
		List<Integer> parsedLines = Arrays.asList(mLineNumberFormat.format(lines));

		for (Integer line : parsedLines) {
			int offset = mEditor.getPositionHandler().getOffsetStartFromLine(line);
			Position position = mEditor.getDocument().createPosition(offset);
			mProtectedLines.add(new ProtectedLine(position, mEditor));
		}

		Collections.sort(mProtectedLines);
	}


	@Override
	public void unprotectAll() {
		initializeProtectedLines();
	}


	@Override
	public void unprotectLines(String lines) {
		if ((lines == null) || (lines.isBlank())) {
			return;
		}

		// Looping over a copy lets entries be removed from mProtectedLines without a
		// ConcurrentModificationException; removing entries keeps the remaining list sorted.
		List<ProtectedLineI> protectedLines = new ArrayList<>(mProtectedLines);
		List<Integer> parsedLines = Arrays.asList(mLineNumberFormat.format(lines));

		for (Integer parsedLine : parsedLines) {
			for (ProtectedLineI protectedLine : protectedLines) {
				if (protectedLine.getLine() == parsedLine) {
					mProtectedLines.remove(protectedLine);
				}
			}
		}
	}


	private void initializeProtectedLines() {
		mProtectedLines = new ArrayList<>();
	}
}
