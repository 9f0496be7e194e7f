/*
 * Keeps the code blocks in step with edits. Each insert or remove marks the stored blocks stale
 * and starts or restarts a single-shot Swing timer. Once a full second passes with no further
 * edit, the timer calls parse, which stores the parser's result and marks the blocks consistent
 * again. When the code block preference is on, caret moves queue a restyle of the visible lines.
 * attach and detach add and remove both listeners, and get and getAll return null until parse has
 * run once.
 */
package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.editor.EditorAwtListenerI;
import com.sap.components.controls.abapeditor.editor.EditorDocument;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.EditorParametersI;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.style.StyleManagerI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

public class CodeBlockScheduler implements DocumentListener, CodeBlockSchedulerI, CaretListener, EditorAwtListenerI {

	/**
	 * Delay time in ms before reparsing the source code
	 */
	private static final int DELAY = 1000;
	
	/**
	 * Parent source code
	 */
	private EditorPane mPane;
	
	/**
	 * Document source code
	 */
	private EditorDocument mDocument;
	
	/**
	 * Timer delaying the reparsing
	 */
	private Timer mTimer;

	/**
	 * Used parser
	 */
	private CodeBlockParserI mParser;
	
	/**
	 * Last code blocks
	 */
	private CodeBlocksGetterI mCodeBlocksGetter;
	
	/**
	 * Used style manager
	 */
	private StyleManagerI mStyleManager;
	
	/**
	 * Used parameter
	 */
	private EditorParametersI mParameters;
	
	/**
	 * Used position handler
	 */
	private PositionHandlerI mPositionHandler;
	
	/**
	 * Code Block enabled parameter
	 */
	private IsCodeBlockEnabledI mIsCodeBlockEnabled;
	
	/**
	 * Flag detecting if code blocks are up-to-date
	 */
	private boolean mIsConsistent;

	/**
	 * Indicates if this class is attached to editor pane
	 */
	private boolean mIsAttached;
	
	/**
	 * Constructor by default
	 * @param editor base editor
	 */
	public CodeBlockScheduler(EditorI editor, CodeBlockParserI parser, IsCodeBlockEnabledI isCodeBlockEnabled) {
		mPane = editor.getPane();
		mDocument = editor.getDocument();
		mStyleManager = editor.getStyleManager();
		mParameters = editor.getParameters();
		mPositionHandler = editor.getPositionHandler();
		mIsCodeBlockEnabled = isCodeBlockEnabled;
		mParser = parser;
		mIsConsistent = true;
		mIsAttached = false;
		mTimer = new Timer(DELAY, new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				parse();
			}
		});
		// Single-shot, so a burst of edits ends in one parse instead of a parse every second.
		mTimer.setRepeats(false);
	}

	@Override
	public void attach() {
		// The flag stops the listeners from being registered twice, which would deliver every
		// event twice.
		if (!mIsAttached) {
			mDocument.addDocumentListener(this);
			mPane.addCaretListener(this);
			mIsAttached = true;
		}
	}

	@Override
	public void caretUpdate(CaretEvent evt) {
		if (!mIsCodeBlockEnabled.is()) {
			return;
		}
		
		// invokeLater runs the restyle on the event dispatch thread, after the events already
		// queued.
		SwingUtilities.invokeLater(() -> {
			int firstVisibleLine = mParameters.getFirstVisibleLine();
			int lastVisibleLine = mParameters.getLastVisibleLine();
			try {
				int startOffset = mPositionHandler.getOffsetStartFromLine(firstVisibleLine);
				int endOffset = mPositionHandler.getOffsetEndFromLine(lastVisibleLine);
				// The length is the span from the start of the first visible line to the end of
				// the last one; for example, offsets 120 to 480 restyle 360 characters.
				mStyleManager.updateCharacterAttributes(startOffset, endOffset - startOffset);
			} catch (BadLocationException e) {
				// Ignored: the visible area cannot be restyled
			}
		});
	}

	/**
	 * Attribute-only changes leave the text, and so the blocks, as they are, so nothing is
	 * rescheduled.
	 */
	@Override
	public void changedUpdate(DocumentEvent evt) {
	}

	@Override
	public void destroy() {
		mTimer.stop();
		mParser.destroy();
		mPane.removeCaretListener(this);
		mDocument.removeDocumentListener(this);
		mDocument = null;
		mTimer = null;
		mStyleManager = null;
		mParameters = null;
		mPositionHandler = null;
		mParser = null;
		mCodeBlocksGetter = null;
		mIsCodeBlockEnabled = null;
	}

	@Override
	public void detach() {
		if (mIsAttached) {
			mDocument.removeDocumentListener(this);
			mPane.removeCaretListener(this);
			mIsAttached = false;
		}
	}

	@Override
	public CodeBlockI get(int offset) {
		return mCodeBlocksGetter != null ? mCodeBlocksGetter.get(offset) : null;
	}

	@Override
	public List<CodeBlockI> getAll() {
		return mCodeBlocksGetter != null ? mCodeBlocksGetter.getAll() : null;
	}

	@Override
	public void insertUpdate(DocumentEvent evt) {
		// The stored blocks stay stale until the timer fires parse, which is what callers should
		// check through isConsistent.
		mIsConsistent = false;
		resetTimer();
	}

	@Override
	public boolean isConsistent() {
		return mIsConsistent;
	}

	@Override
	public void parse() {
		mCodeBlocksGetter = mParser.parse();
		mIsConsistent = true;
	}

	@Override
	public void removeUpdate(DocumentEvent evt) {
		mIsConsistent = false;
		resetTimer();
	}
	
	/**
	 * Reset Timer. This function shall be synchronized to avoid changing the timer state while running
	 */
	private synchronized void resetTimer() {
		// restart moves the deadline to a full delay after the latest edit, so steady typing keeps
		// postponing the parse.
		if (mTimer.isRunning()) {
			mTimer.restart();
		} else {
			mTimer.start();
		}
	}
}
