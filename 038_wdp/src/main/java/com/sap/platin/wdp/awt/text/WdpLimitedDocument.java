package com.sap.platin.wdp.awt.text;

import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.trace.T;

import java.awt.im.InputContext;
import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;

/**
 *
 * <br> Implementation of the {@link Document} interface used to handle text-oriented documents
 * whose length is limited to a maximum number of characters.
 *
 *
 */
public class WdpLimitedDocument extends WdpPlainDocument
{

        protected static final String __perforceId =
                "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/text/WdpLimitedDocument.java#2 $";

	/**
	 * The JTextComponent that hosts this document
	 */
	private JTextComponent mHostComponent = null;


	/**
	 * Creates a new <code>WdpLimitedDocument</code>
	 *
	 * @param hostComponent		the JTextcomponent that takes this document later on
	 */
	public WdpLimitedDocument(JTextComponent hostComponent)
	{
		// The host is used for the error sound and for ending input composition when the limit is
		// reached.
		mHostComponent = hostComponent;
	}


	/**
	 * All inserts go through insertChars so the character limit is always applied.
	 */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		insertChars(offs, str, a);
	}

	public void remove(int offs, int len) throws BadLocationException
	{
		if (T.race("EDIT"))
		{
			T.race("EDIT", "===========================================================================");
			T.race("EDIT", "WdpLimitedDocument.remove(): offs = " + offs + ", len = " + len);
			T.race("EDIT", "   documentLength = " + getLength());
			// Trace only: rebuilds the text around the removed range, so an invalid range throws
			// here before the actual remove.
			String left = getText(0, offs);
			String deleted = getText(offs, len);
			String rest = getText(offs + len, getLength() - len - offs);
			T.race("EDIT", "   |" + left + ">" + deleted + "<" + rest + "|");
			T.race("EDIT", "===========================================================================");
		}
		// delete in typical way
		super.remove(offs, len);
	}

	/**
	 * The maximum number of chars which can be inserted
	 */
	private int mMaxChars = Integer.MAX_VALUE;

	public void setMaxChars(int maxChars)
	{
		mMaxChars = maxChars;
	}

	public int getMaxChars()
	{
		return mMaxChars;
	}

	private void insertChars(int offs, String str, AttributeSet a) throws BadLocationException
	{
		// determine max chars and current size
		int maxChars = getMaxChars();
		int documentLength = getLength();
		int stringCharLength = str.length();

		if (T.race("EDIT"))
		{
			T.race("EDIT", "===========================================================================");
			T.race("EDIT", "WdpLimitedDocument.insertBytes(): offs = " + offs + ", str = ["+str+"]");
			T.race("EDIT", "   documentLength = " + documentLength);
			T.race("EDIT", "   |" + getText(0, offs) + "<" + str + ">" + getText(offs, getLength() - offs) + "|");
			T.race("EDIT", "   maxChars = " + maxChars + ", stringCharLength = " + stringCharLength);
			T.race("EDIT", "   max Number of chars to insert: " + (maxChars - documentLength));
			T.race("EDIT", "   edit mode: "  + (isComposing(a) ? "composing" : "committing"));
			String attr = "";
			if (a != null)
			{
				Enumeration en = a.getAttributeNames();
				while (en.hasMoreElements())
				{
					Object element = en.nextElement();
					attr = attr + element.toString() + ":";
				}
			}
			T.race("EDIT", "   Attributes: [" + attr + "]");
		}

		// new string is too long
		if (documentLength + stringCharLength > maxChars)
		{
			if (T.race("EDIT")) T.race("EDIT", "==> new String to long");
			// not composing: string cannot be inserted
			if (!isComposing(a))
			{
				if (T.race("EDIT"))
					T.race("EDIT", "==>new String to long throw bad location exception");
				if (T.race("EDIT")) T.race("EDIT", "===========================================================================");

				throw new BadLocationException("string to long to insert", offs);
			}

			// composing: thow bad location exception if already at max size
			GuiUtilities.playErrorSound(mHostComponent);

			// Composition is ended only once the document is exactly full; below that, the full
			// composed string is inserted and may exceed maxChars.
			if (documentLength == maxChars)
			{
				// document already reached limit: end composition
				InputContext ic = mHostComponent.getInputContext();
				if (ic != null)
				{
					ic.endComposition();
				}

				if (T.race("EDIT")) T.race("EDIT", "==>document already filled. Throw bad location exception");
				if (T.race("EDIT")) T.race("EDIT", "===========================================================================");

				throw new BadLocationException("string to long to insert", offs);
			}
			// document not yet at max size: fill it up!
			if (T.race("EDIT")) T.race("EDIT", "==> take it while composing");
		}


		if (T.race("EDIT"))
		{
			T.race("EDIT", "   === insert " + str.length() + " chars [" + str + "], offs = " + offs);
			T.race("EDIT", "===========================================================================");
		}

		if (T.race("EDIT2"))
			Thread.dumpStack();

		// insert
		super.insertString(offs, str, a);
	}

	/**
	 * Test, whether the text edit is in composing mode. This is the case
	 * if the attribute set defines the ComposedTextAttribute key.
	 * @param a the attributes
	 * @return true, if composing
	 */
	private boolean isComposing(AttributeSet a)
	{
		boolean ce = false;
		if (a != null)
		{
			// Input-method text in progress carries ComposedTextAttribute; a null attribute set
			// counts as committed.
			ce = a.isDefined(StyleConstants.ComposedTextAttribute);
		}
		return ce;
	}

}
