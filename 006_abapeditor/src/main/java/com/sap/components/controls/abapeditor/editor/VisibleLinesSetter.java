/*
 * Recomputes the first and last visible line whenever a scroll bar inside a scroll pane moves,
 * dividing pixel positions by the pane's line height and storing both results in the editor
 * parameters.
 */
package com.sap.components.controls.abapeditor.editor;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Determines first- and last-visible line in a scroll pane
 *
 */
public class VisibleLinesSetter implements AdjustmentListener {
	private EditorParametersI mParameters;

	private EditorPane mPane;

	public VisibleLinesSetter(EditorParametersI parameters, EditorPane pane) {
		mParameters = parameters;
		mPane = pane;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Events from other sources, or from a scroll bar with no enclosing scroll pane, are
		// ignored.
		if ((e.getSource() instanceof JScrollBar) && (SwingUtilities.getAncestorOfClass(JScrollPane.class, (JScrollBar) e.getSource()) instanceof JScrollPane)) {
			JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, (JScrollBar) e.getSource());
			setFirstVisibleLine(scrollPane);
			setLastVisibleLine(scrollPane);
		}
	}

	private void setFirstVisibleLine(JScrollPane scrollPane) {
		Point startPoint = scrollPane.getViewport().getViewPosition();
		// Lines count from 1: with a line height of 16 and the view top at 160 pixels, the first
		// visible line is 11.
		int firstVisibleLine = (startPoint.y / mPane.getLineHeight()) + 1;
		mParameters.setFirstVisibleLine(firstVisibleLine);
	}

	private void setLastVisibleLine(JScrollPane scrollPane) {
		EditorDocument document = (EditorDocument)mPane.getDocument();
		int scrollPosition = scrollPane.getVerticalScrollBar().getValue();
		// Adds the whole lines that fit in the visible height: scroll value 160, visible height
		// 320 and line height 16 give 10 + 20 = 30, then capped at the document's line count.
		int lastVisibleLine = (scrollPosition / mPane.getLineHeight()) + (mPane.getVisibleRect().height / mPane.getLineHeight());
		int lineCount = document.getLineCount();
		if (lastVisibleLine > lineCount) {
			lastVisibleLine = lineCount;
		}
		mParameters.setLastVisibleLine(lastVisibleLine);
	}

}
