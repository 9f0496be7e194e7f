package com.briviVex.gui.dialog.control;

import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * ICEditNumber is a regular edit control that can be used as a contributed
 * control to extend a popup panel.
 * It eases the conversion of typed in text into numerical values using a
 * DecimalFormat, and can append a postfix to the displayed number.
 */
public class ICEditNumber extends ICEditText {

	/**
	 * Minimum width in pixels, so that short numbers still get a usable field.
	 */
	protected static final int PREFERRED_WIDTH = 35;

	protected DecimalFormat formatDecimal;
	protected String postfix;

	/** Constructor using the pattern "#0" */
	public ICEditNumber() {
		this("#0");
	}

	/** Constructor with pattern */
	public ICEditNumber(String pattern) {
		// No call to the ICEditText constructor is made here, so the implicit super() runs and
		// registers the document listener.
		postfix = "";
		formatDecimal = new DecimalFormat(pattern);
	}

	/** Constructor with pattern and initial text */
	public ICEditNumber(String pattern, String text) {
		postfix = "";
		formatDecimal = new DecimalFormat(pattern);
		try {
			// The text is normalised through the pattern; example: pattern "#0" turns "3.7" into
			// "4". Unparsable text leaves the field empty.
			super.setText(formatDecimal.format(formatDecimal.parse(text)) + postfix);
		} catch (ParseException ex) {
		}
	}

	/** Mutator for value of type int */
	public void setValue(int number) {
		super.setText(formatDecimal.format(number) + postfix);
	}

	/**
	 * Accessor for value of type int
	 * @throws ParseException to let the method's caller respond to a parse error
	 */
	public int intValue() throws ParseException {
		// Parsing stops at the first character that does not fit, so a trailing postfix such as "
		// %" is ignored.
		return formatDecimal.parse(super.getText()).intValue();
	}

	/** Mutator for value of type long */
	public void setValue(long number) {
		super.setText(formatDecimal.format(number) + postfix);
	}

	/**
	 * Accessor for value of type long
	 * @throws ParseException to let the method's caller respond to a parse error
	 */
	public long longValue() throws ParseException {
		return formatDecimal.parse(super.getText()).longValue();
	}

	/** Mutator for value of type float */
	public void setValue(float number) {
		super.setText(formatDecimal.format(number) + postfix);
	}

	/**
	 * Accessor for value of type float
	 * @throws ParseException to let the method's caller respond to a parse error
	 */
	public float floatValue() throws ParseException {
		return formatDecimal.parse(super.getText()).floatValue();
	}

	/** Mutator for value of type double */
	public void setValue(double number) {
		super.setText(formatDecimal.format(number) + postfix);
	}

	/**
	 * Accessor for value of type double
	 * @throws ParseException to let the method's caller respond to a parse error
	 */
	public double doubleValue() throws ParseException {
		return formatDecimal.parse(super.getText()).doubleValue();
	}

	/**
	 * Sets the text of the edit field
	 * [method overrides]
	 * @see JTextField
	 */
	public void setText(String t) {
		if (t == null) {
			super.setText(t);
			return;
		}
		try {
			// Only digits, '.', ',' and '-' are kept before parsing; example: "12 px" with postfix
			// "px" becomes "12px".
			super.setText(formatDecimal.format(formatDecimal.parse(filterText(t))) + postfix);
		} catch (ParseException ex) {
			// If the digits cannot be parsed, the filtered text is kept as is, so the field never
			// shows characters outside that set.
			super.setText(filterText(t) + postfix);
		}
	}

	/**
	 * Accesses the text to be appended to the number
	 * @return the postfix to be appended
	 */
	public String getPostfix() {
		return postfix;
	}

	/**
	 * Mutator for the postfix
	 * @param p the text to be appended to the number
	 */
	public void setPostfix(String p) {
		postfix = p;
	}

	/**
	 * Ensures a minimal preferred width.
	 * [method overrides]
	 * @see JTextField
	 */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.width = Math.max(size.width, PREFERRED_WIDTH);
		return size;
	}

	/**
	 * Removes all invalid characters from the
	 * original string
	 */
	protected static String filterText(String orig) {
		// A null input stays null; setText clears the field for null without calling this method.
		if (orig == null) {
			return null;
		}

		String s = "";
		for (int i = 0; i < orig.length(); ++i) {
			char c = orig.charAt(i);
			// Both '.' and ',' are kept, because the separators depend on the locale of the
			// DecimalFormat.
			if (c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9' || c == '0' || c == '.' || c == ',' || c == '-') {
				s += c;
			}
		}

		return s;
	}

    protected Document createDefaultModel() {
		return new NumberDocument();
    }

	static class NumberDocument extends PlainDocument {
		public void insertString(int offset, String str, AttributeSet a)
			throws BadLocationException {

			// A null insertion is ignored instead of being passed to PlainDocument.
			if (str == null) {
				return;
			}

			super.insertString(offset, str, a);
		}
	}
}
