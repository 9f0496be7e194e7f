package com.sap.jnet.u.g.c;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
	Class UGCTextField provides easy-to-use access to a swing
	TextField:
	<UL>
	<LI> It adds an extra blank space (in pixels) to the preferred width

	<LI>The minimum width of the field may be set in pixels

	<LI>TextField may be conditioned to limited input by installing
		a document (UGCDocument)
	</UL>
 */
public class UGCTextField extends JTextField

	{
	private Toolkit toolkit_;
	private int xSpace_=10; 	// space allowed for preferred size

	/**
	 * Values of 0 or less mean no limit.
	 */
	private int maxLen_=-1; 	// maximum number of characters in field
	private int minWidth_=0; 	// minimum width in Pixels

	/**
	Construct a TextField with the default extra space.
	*/
	public UGCTextField (String text)
		{
		this (text, 10);
		} // cons

	/**
	Construct a TextField with a dimension slightly wider than explicitly specified.
	*/
	public UGCTextField (String text, int xSpace)
		{
		super (text);
		xSpace_ = xSpace;
		toolkit_ = Toolkit.getDefaultToolkit();

		// allow setting focus
		setRequestFocusEnabled (true);
		} // cons

	/**
	Construct a TextField that takes minWidth into consideration.
	*/
	public UGCTextField (String text, int xSpace, int minWidth)
		{
		this (text, xSpace);
		minWidth_ = minWidth;
		} // cons

	protected Document createDefaultModel()
		{
		// The document reads limits through the field at insert time, so later
		// setMaximumTextLength calls take effect.
		return new UGCDocument(this);
		} // createDefaultModel


	/**
	Get the preferred size plus the extra space, at least the minimum width.
	*/
	public Dimension getPreferredSize()
		{
		Dimension dim = null;
		synchronized (getTreeLock())
			{
			dim = super.getPreferredSize();
			// A 120-pixel preferred width with the default space gives 130, then at least
			// minWidth_.
			dim.width += xSpace_;

			// honour enforced dimensions
			dim.width = Math.max (minWidth_, dim.width);
			} // synchronized
		return dim;
		} // getPreferredSize


	/**
	Specify max. number of input characters. Values <= 0 mean no limit (default).
	*/
	public void setMaximumTextLength (int maxLen)
		{
		maxLen_ = maxLen;
		} // setMaximumTextLength


	/**
	Specify min. width (in pixels) for the UGCTextField.
	*/
	public void setMinimumWidth (int minWidth)
		{
		minWidth_ = minWidth;
		} // setMinimumWidth


	protected static class UGCDocument extends PlainDocument
		{
		private final UGCTextField textField;
 
		protected UGCDocument(UGCTextField textField)
			{
			this.textField = textField;
			} // cons

		/**
		Beeps instead of inserting if the maximum text length would be exceeded.
		*/
		public void insertString(int offset, String str, AttributeSet attr)
					throws BadLocationException
			{
			// A null insert is ignored.
			if (str == null) return;
			// The whole string is rejected, not truncated. With limit 5 and length 3, inserting
			// "abc" only beeps. Initial text inserted during the JTextField constructor sees
			// maxLen_ 0, so the check is skipped and toolkit_, still null then, is not touched.
			if (textField.maxLen_ > 0 && getLength() + str.length() > textField.maxLen_)
				 textField.toolkit_.beep();
			else
				super.insertString(offset, str, attr);
			} // insertString
		} // class UGCDocument
	} // class UGCTextField
