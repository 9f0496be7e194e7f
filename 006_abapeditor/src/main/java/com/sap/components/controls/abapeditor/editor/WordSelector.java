/*
 * Adds word-wise selection to left mouse actions held with the platform menu shortcut key. A click
 * has the word selector select the word at the clicked offset. A drag grows a range snapped to
 * word boundaries, which the pane receives as its selection on mouse release.
 */
package com.sap.components.controls.abapeditor.editor;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

public class WordSelector extends MouseAdapter {
	private WordSelectorI mWordSelector;

	private EditorPane mPane;

	/**
	 * Both offsets stay -1 while no shortcut drag is in progress, and every release resets them to
	 * -1.
	 */
	private int mStartOffset = -1;

	private int mEndOffset = -1;

	public WordSelector(EditorPane pane, WordSelectorI wordSelector) {
		mPane = pane;
		mWordSelector = wordSelector;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (isRightShortcut(e)) {
			int offset = mPane.viewToModel2D(e.getPoint());
			try {
				mWordSelector.select(offset, mPane);
			}
			catch (BadLocationException e1) {

			}
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (isRightShortcut(e)) {
			selectTextWhileDragging(e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (mStartOffset >= 0 && mEndOffset >= 0) {
			mPane.setSelectionEnd(mEndOffset);
			mPane.setSelectionStart(mStartOffset);
		}
		mStartOffset = -1;
		mEndOffset = -1;
	}

	private boolean isRightShortcut(MouseEvent e) {
		int menuShortcutKey = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
		if (SwingUtilities.isLeftMouseButton(e) && ((e.getModifiersEx() & menuShortcutKey) != 0)) {
			return true;
		}
		return false;
	}

	private void selectTextWhileDragging(MouseEvent e) {
		int currentOffset = mPane.viewToModel2D(e.getPoint());
		if (mStartOffset < 0) {
			// The first drag event anchors both ends at the pointer's offset.
			mStartOffset = currentOffset;
			mEndOffset = currentOffset;
		}
		try {
			int start = Math.min(mStartOffset, currentOffset);
			int end = Math.max(mEndOffset, currentOffset);

			int newStart = mWordSelector.getWordStart(start, mPane);
			int newEnd = mWordSelector.getWordEnd(end, mPane);

			// Bounds only widen: start at 12 in a word spanning 10 to 15, drag to 30 in a word
			// spanning 28 to 33, giving 10 to 33, and dragging back never shrinks it.
			if (mStartOffset > newStart) {
				mStartOffset = newStart;
			}

			if (mEndOffset < newEnd) {
				mEndOffset = newEnd;
			}

		}
		catch (BadLocationException e1) {
		}
	}
}
