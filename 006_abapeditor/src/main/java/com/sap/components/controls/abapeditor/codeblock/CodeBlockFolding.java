package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.LineNumberFormatterI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * Folds code blocks: a folded block keeps its opener line and hides the lines after it up to the
 * line of its closer. The folding state is the list of the folded blocks' opener lines (1-based),
 * comma separated, in the form the line number formatter reads. A caret that moves into hidden
 * lines (go to line, find) unfolds the blocks that hide them.
 */
public class CodeBlockFolding implements CaretListener {

	private EditorI mEditor;
	private CodeBlockSchedulerI mCodeBlocks;
	private LineNumberFormatterI mLineNumberFormatter;

	/**
	 * Folded blocks, each as the positions of its opener and of its closer's end. Positions follow
	 * the edits of the text.
	 */
	private List<Position[]> mFolded = new ArrayList<>();

	public CodeBlockFolding(EditorI editor, CodeBlockSchedulerI codeBlocks, LineNumberFormatterI lineNumberFormatter) {
		mEditor = editor;
		mCodeBlocks = codeBlocks;
		mLineNumberFormatter = lineNumberFormatter;
	}

	public void foldAll() {
		fold(getBlocks());
	}

	public void expandAll() {
		mFolded.clear();
		refresh();
	}

	/**
	 * Folds the blocks whose opener stands on one of the given lines and expands all others.
	 */
	public void setFoldingState(String state) {
		List<Integer> lines = Arrays.asList(mLineNumberFormatter.format(state));
		List<CodeBlockI> blocks = new ArrayList<>();
		for (CodeBlockI block : getBlocks()) {
			if (lines.contains(getLine(block.getStartOffset()) + 1)) {
				blocks.add(block);
			}
		}
		// Cleared before folding so the given state replaces the current folding instead of adding
		// to it.
		mFolded.clear();
		fold(blocks);
	}

	public String getFoldingState() {
		StringJoiner state = new StringJoiner(",");
		// Sorted by opener offset so the state lists lines in ascending order, such as 3,12,40,
		// whatever order the blocks were folded in.
		mFolded.sort((a, b) -> Integer.compare(a[0].getOffset(), b[0].getOffset()));
		for (Position[] range : mFolded) {
			state.add(String.valueOf(getLine(range[0].getOffset()) + 1));
		}
		return state.toString();
	}

	@Override
	public void caretUpdate(CaretEvent evt) {
		int line = getLine(evt.getDot());
		// Removes every folded block that hides the caret's line, nested ones too. The opener line
		// stays visible, so a caret on it unfolds nothing.
		if (mFolded.removeIf(range -> line > getLine(range[0].getOffset()) && line <= getLine(range[1].getOffset()))) {
			// The views are laid out again after the change that moved the caret is done.
			SwingUtilities.invokeLater(this::refresh);
		}
	}

	/**
	 * A line is hidden when it stands after the opener line of a folded block and not after its
	 * closer line.
	 */
	public boolean isHidden(int offset) {
		int line = getLine(offset);
		for (Position[] range : mFolded) {
			if (line > getLine(range[0].getOffset()) && line <= getLine(range[1].getOffset())) {
				return true;
			}
		}
		return false;
	}

	private void fold(List<CodeBlockI> blocks) {
		for (CodeBlockI block : blocks) {
			// Only closed blocks that span more than one line can be folded.
			if (block.getCloser() != null && getLine(block.getStartOffset()) < getLine(block.getEndOffset())
					&& mFolded.stream().noneMatch(range -> range[0].getOffset() == block.getStartOffset())) {
				try {
					// Openers already in the list were skipped above, so each block is folded only
					// once.
					mFolded.add(new Position[] {
							mEditor.getDocument().createPosition(block.getStartOffset()),
							mEditor.getDocument().createPosition(block.getEndOffset()) });
				} catch (BadLocationException e) {
					// A block outside the text is not folded.
				}
			}
		}
		// Runs even when nothing was added, so clearing the folds in setFoldingState still lays
		// the views out again.
		refresh();
	}

	/**
	 * The blocks of the text as it is now: the back end may have changed it while the editor's
	 * listeners were detached.
	 */
	private List<CodeBlockI> getBlocks() {
		mCodeBlocks.parse();
		return mCodeBlocks.getAll();
	}

	private int getLine(int offset) {
		return mEditor.getDocument().getDefaultRootElement().getElementIndex(offset);
	}

	/**
	 * Lets every line view take its height again, then lays out and repaints the pane and its gutter.
	 */
	private void refresh() {
		EditorPane pane = mEditor.getPane();
		View root = pane.getUI().getRootView(pane);
		if (root.getViewCount() > 0) {
			View section = root.getView(0);
			for (int i = 0; i < section.getViewCount(); i++) {
				// Each line view is told its height may have changed, so heights that depend on
				// isHidden are asked for again on the next layout.
				section.getView(i).preferenceChanged(null, false, true);
			}
		}
		pane.revalidate();
		// The gutter is repainted through the scroll pane. Without a scroll pane, only the pane is
		// repainted.
		JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, pane);
		(scrollPane != null ? scrollPane : pane).repaint();
	}
}
