/*
 * Draws line numbers beside an editor pane and marks the line that holds the caret with a band.
 * install takes the pane and registers caret, property and look-and-feel listeners, and deinstall
 * removes them again. A caret move repaints only when the caret line changes. Font and editable
 * changes restyle the panel, and look-and-feel changes reload the font and styles. Each paint
 * first resizes the panel to fit the digit count, then asks the pane which document line sits on
 * each visible row. install must run before the first paint, because painting uses the pane set
 * there.
 */
package com.sap.components.controls.abapeditor.components.header;

import com.sap.components.controls.abapeditor.components.ComponentI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.FontGetterI;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.style.StyleE;
import com.sap.components.controls.abapeditor.style.StyleManagerI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class LineNumberPanel
    extends JPanel
    implements ComponentI, CaretListener, PropertyChangeListener, GuiLookAndFeelListenerI {
	/**
	 * Preferred height far above any real document height, so only the width is ever computed.
	 */
	private static final int MAX_HEIGHT = 2146483647;

	/**
	 * Fewest digits the column is sized for: 57 lines still get 4 digits, while 12345 lines grow
	 * the column to 5.
	 */
	private static final int MINIMUM_DISPLAY_DIGITS = 4;

	private EditorPane mPane;
	
	private PositionHandlerI mPositionHandler;
	private StyleManagerI mStyleManager;
	private FontGetterI mFontGetter;

	private Style mCurrentLineStyle;

	private Style mLineNumberStyle;

	/**
	 * Digit count the width was last computed for; setPreferredWidth recomputes only when this
	 * changes or when forced.
	 */
	private int mLastDigits;
	/**
	 * Caret line, as returned by getLine, at the last repaint trigger; it starts at 0.
	 */
	private int mLastLine;

	/**
	 * Initial format, replaced by setPreferredWidth with one sized to the digit count, e.g. "%4d"
	 * turns 7 into "   7".
	 */
	private String mNumbersFormat = "%3d";
	private int mRightBorder = 7;

	private int mLeftBorder =5;
	/**
	 * Caret offset from the latest caret event; paintComponent maps it to the line to highlight.
	 */
	private int mCaretOffset;


	/**
	 * Reads the font and styles right away, so colors exist before install; the pane reference is
	 * set only by install.
	 */
	public LineNumberPanel(EditorI editor) {
		mPositionHandler = editor.getPositionHandler();
		mStyleManager = editor.getStyleManager();
		mFontGetter = editor.getPane().getFontGetter();
        setOpaque(true);
        setFont(mFontGetter.get());
        updateStyles();
	}

	@Override
	public void caretUpdate(CaretEvent caretEvent) {
		// Only a change of caret line repaints, since moving within the same line keeps the old
		// highlight valid.
		mCaretOffset = caretEvent.getDot();
		try {
			int currentLine = mPositionHandler.getLine(mCaretOffset);
			if (mLastLine != currentLine) {
				repaint();
				mLastLine = currentLine;
			}
		} catch (BadLocationException e) {
			T.raceError("LineNumberPanel.caretUpdate(): ", e);
		}
	}

	@Override
	public void deinstall(JEditorPane pane) {
		GuiApplication.currentApplication().removeLookAndFeelListener(this);
		pane.removeCaretListener(this);
		pane.removePropertyChangeListener(this);
		mPane = null;
		mNumbersFormat = null;
	}

	@Override
	public void install(JEditorPane pane) {
		mPane = (EditorPane) pane;
		// The border copies the pane's top and bottom insets so the numbers line up with the text
		// rows, and adds fixed side margins.
		Insets ein = pane.getInsets();
		setBorder(BorderFactory.createEmptyBorder(
			ein.top,
			mLeftBorder,
			ein.bottom,
			mRightBorder));
		pane.addCaretListener(this);
		pane.addPropertyChangeListener(this);
		GuiApplication.currentApplication().addLookAndFeelListener(this);
		// The width is forced here because the border just changed the insets.
		update();
	}

	@Override
	public void lookAndFeelChanged(int type) {
		update();
	}

	/**
	 * Get some parameters and do small algorithm to define what lines must be updated.
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Runs before any drawing so the format fits the current line count; unforced, it resizes
		// only when the digit count changed.
		setPreferredWidth(false);
		FontMetrics fontMetrics = getFontMetrics(getFont());
		Insets insets = getInsets();

		int currentLine;
		// Converts the caret line to the 0-based line index used below; on error, -1 matches no
		// line, so nothing is highlighted.
		try { currentLine = mPositionHandler.getLine(mCaretOffset) - 1; }
		catch (BadLocationException blex) {
			T.raceError("LineNumberPanel.paintComponent(): ", blex);
			currentLine = -1;
		}

		// Compute clip rectangle values.
		int lineHeight = fontMetrics.getHeight();
		int maxLines = mPositionHandler.getLineCount();
		Rectangle clip = g.getClip().getBounds();
		// Rows inside the clip. Example: lineHeight 16 and a clip at y 40 with height 50 give
		// topLine 2 and bottomLine min(maxLines, 65/16 + 2 + 1) = 7, so rows 2 to 6 are drawn.
		int topLine = (int) (clip.getY() / lineHeight);
		int bottomLine = Math.min(maxLines, (int) (clip.getHeight() + lineHeight - 1.0) / lineHeight + topLine + 1);

		// Line drawn on the previous row. Lines must strictly increase, so each number is drawn at
		// most once.
		int lastLine = -1;
		for (int row = topLine; row < bottomLine; row++) {
			int y = (row * lineHeight) + insets.top;
			int yt = y + fontMetrics.getAscent();
			// The pane tells which line stands on this row, so the lines of folded code blocks are
			// skipped; past the last line it answers the last line again.
			int line;
			// Probes the middle of the row, half a line down, so the point falls inside that row
			// rather than on its edge.
			try { line = mPositionHandler.getLine(mPane.viewToModel2D(new Point(0, y + lineHeight / 2))) - 1; }
			catch (BadLocationException blex) { break; }
			if (line <= lastLine) {
				break;
			}
			lastLine = line;
			// line + 1 restores 1-based numbering, and the format right-aligns it to the digit
			// width.
			String lineNumber = String.format(mNumbersFormat, line + 1);

			// The caret line gets a full-width band in the current-line background, then the color
			// is reset to the foreground for its number.
			if (line == currentLine) {
				// fill back
				g.setColor(StyleConstants.getBackground(mCurrentLineStyle));
				g.fillRect(0, y, getWidth(), lineHeight);
				g.setColor(getForeground());
				// print number
				g.drawString(lineNumber, insets.left, yt);
			} else {
				g.drawString(lineNumber, insets.left, yt);
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final String prop = evt.getPropertyName();
		// A font change forces a width recompute, because the digit width changed even if the
		// digit count did not.
		switch (prop) {
		case "font":
			if ((evt.getNewValue()) instanceof Font) {
				setFont((Font) evt.getNewValue());
				setPreferredWidth(true);
			}
			break;
		case "editable":
			setBackground();
			break;
		default:
			return;
		}
	}

	/**
	 * Colors come from the line-number style; when mPane.isChangeable() is true, the pane's own
	 * background replaces the style background.
	 */
	private void setBackground() {
		setForeground(StyleConstants.getForeground(mLineNumberStyle));
        setBackground(StyleConstants.getBackground(mLineNumberStyle));
        if (mPane != null && mPane.isChangeable()) {
        	setBackground(mPane.getBackground());
        }
	}

	private void setPreferredWidth(boolean force) {
		int lines = mPositionHandler.getLineCount();
		// Example: 12345 lines give 5 digits and the format "%5d". With a '0' width of 8 and the 5
		// and 7 pixel side borders, the width is 40 + 12 = 52.
		int digits = Math.max(String.valueOf(lines).length(), MINIMUM_DISPLAY_DIGITS);

		if (force || mLastDigits != digits) {
			mLastDigits = digits;
			mNumbersFormat = "%" + digits + "d";
			int width= getFontMetrics(getFont()).charWidth('0') * digits;
			Insets insets = getInsets();
			int preferredWidth = insets.left + insets.right + width;

			Dimension d = getPreferredSize();
			d.setSize(preferredWidth, MAX_HEIGHT);
			setPreferredSize(d);
			// Applies the size directly as well as storing it as the preferred size.
			setSize(d);
		}
	}

	/**
	 * The font is set before the forced width, because the width is measured from the current
	 * font's '0'.
	 */
	private void update() {
		setFont(mFontGetter.get());
		updateStyles();
		setPreferredWidth(true);
	}

	private void updateStyles() {
		mCurrentLineStyle = mStyleManager.getStyle(StyleE.CurrentLine);
		mLineNumberStyle = mStyleManager.getStyle(StyleE.LineNumber);
        setBackground();
	}
}
