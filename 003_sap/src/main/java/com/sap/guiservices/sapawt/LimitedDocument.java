package com.sap.guiservices.sapawt;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.trace.T;

import java.awt.im.InputContext;
import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleConstants;

/**
 * A special implementation of PlainDocument that limits its content
 * to a maximum number of characters or bytes.
 */

public class LimitedDocument extends PlainDocument
{
	/**
	 * In byte mode (non-UTF encodings) this limit counts bytes, not characters.
	 */
	private int mMaxChars = Integer.MAX_VALUE;
	/** desired encoding (by automation). */
	private static String mAutomationEncoding = null;
	// Hold the component this doc is part of.
	private JTextComponent mHostComponent = null;

	/**
	 * Construct a new document, designating its host component.
	 * Used to coordinate certain behaviours.
	 */
	public LimitedDocument(JTextComponent hostComponent)
	{
		mHostComponent = hostComponent;
	}
	public void resetMaxChars()
	{
		mMaxChars = Integer.MAX_VALUE;
	}
	public void setMaxChars(int len)
	{
		mMaxChars = len;
	}
	public int getMaxChars()
	{
		return mMaxChars;
	}

	/**
	 * The encoding that is desired by SAP automation to represent input text.
	 * @return String containing the name of the encoding
	 */
	public static String getAutomationEncoding()
	{
		String def =  GuiApplication.currentApplication().getGuiLocale().getEncoding();
		// Null falls back to the encoding of the current GUI locale.
		return mAutomationEncoding == null ? def : mAutomationEncoding;
	}

	/**
	 * Set the encoding desired by the SAP automation.
	 * @param encoding name of the encoding to use.
	 */
	public static void setAutomationEncoding(String encoding)
	{
		mAutomationEncoding = encoding;
	}

	/**
	 * Handle insertString() - delegate to other methods for differently sized characters.
	 */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		GuiStringConverter.getStringLengthInBytes(str, getAutomationEncoding());
		boolean overwriteMode = OverwriteCaret.getOverwriteMode();
		if (overwriteMode)
		{	// Do we have differently sized characters?
			// UTF encodings are limited by character count; any other encoding is limited by its
			// byte count.
			if(getAutomationEncoding().startsWith("UTF"))
			{
				overwriteChars( offs, str, a);
			}
			else
			{
				overwriteBytes( offs, str, a);
			}
		}
		else
		{
			if(getAutomationEncoding().startsWith("UTF"))
			{
				insertChars( offs, str, a);
			}
			else
			{
				insertBytes( offs, str, a);
			}
		}
		// We might need to auto-tab to next field if we're done with current.
		if( !isComposing(a) )
		{
			if( mHostComponent instanceof OverwriteTextField)
			{
        ((OverwriteTextField)mHostComponent).handleAutoTab();
			}
		}
	}


	/**
	 * Return true if the attributes mark the text as composed text
	 * of an input method.
	 * Normal behaviour is to prevent changes if the string becomes too long,
	 * but this is not the case while composing.
	 */
	private boolean isComposing( AttributeSet a )
	{
		boolean ce = false;
		if( a != null )
		{
			// Composed text stays uncommitted while an input method is active, so the length
			// limits are relaxed for it.
			ce = a.isDefined(StyleConstants.ComposedTextAttribute);
		}
		return ce;
	}


	/**
	 * Mostly here for debugging.
	 */
	public void remove( int offs, int len) throws BadLocationException
	{
		if(T.race("EDIT"))
		{
			T.race("EDIT",  "===========================================================================");
			T.race("EDIT",  "LimitedDocument.remove(): offs = " + offs + ", len = " + len);
			T.race("EDIT",  "   documentByteLength = " + getByteLength());

			String left  = getText( 0, offs);
			String deleted = getText( offs, len);
			String rest  = getText( offs + len, getLength() - len - offs );

			T.race("EDIT",  "   |" + left + ">" + deleted + "<" + rest + "|");
			T.race("EDIT",  "===========================================================================");
		}

		// The range must be valid here, because the trace reads the text around it first.
		super.remove( offs, len);

		if (T.race("EDIT2"))
		{
			Thread.dumpStack();
		}
	}


	/**
	 * Handle insertString() for unicode case - character (number) is what matters.
	 */
	private void insertChars(int offs, String str, AttributeSet a) throws BadLocationException
	{
		int maxChars = getMaxChars();
		int  documentLength = getLength();
		int  stringCharLength = str.length();

		if(T.race("EDIT"))
		{
			T.race("EDIT", "===========================================================================");
			T.race("EDIT", "LimitedDocument.insertBytes(): offs = " + offs + ", str = [" + str + "]" );
			T.race("EDIT", "   documentLength = " + documentLength);

			T.race("EDIT", "   |" + getText( 0, offs) + "<" + str + ">" +  getText( offs, getLength() - offs ) + "|");
			T.race("EDIT", "   maxChars = " + maxChars + ", stringCharLength = " + stringCharLength );
			T.race("EDIT", "   max Number of chars to insert: " + (maxChars - documentLength) );
			T.race("EDIT", "   edit mode: " +  ( isComposing(a) ? "composing" : "committing"));
			String attr = "";
			if( a !=null)
			{
				for( Enumeration en = a.getAttributeNames(); en.hasMoreElements();)
				{
					Object element = en.nextElement();
					attr += element.toString() + ":";
				}
			}
			T.race("EDIT", "   Attributes: [" + attr + "]");
		}

		// Committed text that does not fit is rejected whole, never truncated.
		if ( documentLength + stringCharLength > maxChars)
		{//new string is too long
			T.race("EDIT", "==> new String to long");
			//keep the general behaviour of the field if composing. Otherwise reject the complete insert.
			if( !isComposing(a) )
			{
				T.race("EDIT", "==>new String to long throw bad location exception");
				T.race("EDIT", "===========================================================================");

				throw new BadLocationException("string to long to insert", offs);
			}
			else
			{
				GuiUtilities.playErrorSound(null);
				// A full document ends the composition, so the input method stops sending text
				// that cannot be accepted.
				if (documentLength == maxChars)
				{// document already filled
					// Previously, we were already allowing characters in.
					InputContext ic = mHostComponent.getInputContext();
					if( ic != null) ic.endComposition();
					T.race("EDIT", "==>document already filled. Throw bad location exception");
					T.race("EDIT", "===========================================================================");
					throw new BadLocationException("string to long to insert", offs);
				}
				else
				{
					// Composed text that exceeds the limit is still accepted while some space is
					// left, and an error sound is played.
					T.race("EDIT", "==> take it while composing");
				}
			}
		}
		T.race("EDIT", "   === insert " + str.length() + " chars [" + str + "], offs = " + offs);
		T.race("EDIT", "===========================================================================");
		if( T.race("EDIT2")) Thread.dumpStack();
		super.insertString( offs, str, a);
	}


	/**
	 * Handle insertString() for byte case.
	 */
	private void insertBytes(int offs, String str, AttributeSet a) throws BadLocationException
	{
		int maxBytes = getMaxChars();
		int  documentByteLength = getByteLength();
		// Measured in the automation encoding, so the limit matches the byte length of the text
		// sent on.
		int  stringByteLength = GuiStringConverter.getStringLengthInBytes( str,getAutomationEncoding());

		if(T.race("EDIT"))
		{
			T.race("EDIT", "===========================================================================");
			T.race("EDIT", "LimitedDocument.insertBytes(): offs = " + offs + ", str = [" + str + "]" );
			T.race("EDIT", "   documentByteLength = " + getByteLength());

			T.race("EDIT", "   |" + getText( 0, offs) + "<" + str + ">" +  getText( offs, getLength() - offs ) + "|");
			T.race("EDIT", "   maxBytes = " + maxBytes + ", stringByteLength = " + stringByteLength );
			T.race("EDIT", "   max Number of bytes to insert: " + (maxBytes - documentByteLength) );
			T.race("EDIT", "   edit mode: " +  ( isComposing(a) ? "composing" : "committing"));
			String attr = "";
			if( a !=null)
			{
				for( Enumeration en = a.getAttributeNames(); en.hasMoreElements();)
				{
					Object element = en.nextElement();
					attr += element.toString() + ":";
				}
			}
			T.race("EDIT", "   Attributes: [" + attr + "]");
		}

		if ( documentByteLength + stringByteLength > maxBytes)
		{//new string is too long
			T.race("EDIT", "==> new String to long");
			//keep the general behaviour of the field if composing. Otherwise reject the complete insert.
			if( !isComposing(a) )
			{
				T.race("EDIT", "==>new String to long throw bad location exception");
				T.race("EDIT", "===========================================================================");

				throw new BadLocationException("string to long to insert", offs);
			}
			else
			{
				GuiUtilities.playErrorSound(null);
				if (documentByteLength == maxBytes)
				{// document already filled
					// Previously, we were already allowing characters in.
					InputContext ic = mHostComponent.getInputContext();
					if( ic != null) ic.endComposition();
					T.race("EDIT", "==>document already filled. Throw bad location exception");
					T.race("EDIT", "===========================================================================");
					throw new BadLocationException("string to long to insert", offs);
				}
				else
				{
					T.race("EDIT", "==> take it while composing");
				}
			}
		}
		T.race("EDIT", "   === insert " + str.length() + " chars [" + str + "], offs = " + offs);
		T.race("EDIT", "===========================================================================");
		if( T.race("EDIT2")) Thread.dumpStack();
		super.insertString( offs, str, a);
	}

	/**
	 * Handle special behaviour on overwriting chars.
	 */
	private void overwriteChars( int offs, String str, AttributeSet a) throws BadLocationException
	{
		int maxChars = getMaxChars();
		int  stringLength = str.length();

		// Only the text left of the offset counts against the limit; the text to the right is
		// about to be overwritten.
		String leftString = getText(0, offs);
		String rightString = getText(offs, getLength() - offs );

		int space = maxChars - leftString.length();

		if(T.race("EDIT"))
		{
			T.race("EDIT", "===========================================================================");
			T.race("EDIT", "LimitedDocument.overwriteBytes(): offs = " + offs + ", str = [" + str + "]" );
			T.race("EDIT", "===========================================================================");
			T.race("EDIT", "   documentLength = " + getLength());

			String marker = "";
			for(int i=0;i<offs;i++) marker += " ";
			T.race("EDIT", "   |" + leftString +  rightString + "|");
			T.race("EDIT", "   "  + marker + "[" + str + "]");
			T.race("EDIT", "   left/right: [" + leftString + "][" + rightString + "]");
			T.race("EDIT", "   maxChars = " + maxChars + ", stringLength = " + stringLength );
			T.race("EDIT", "   max number of bytes to overwrite: " + space);
			T.race("EDIT", "   edit mode: " +  ( isComposing(a) ? "composing" : "committing"));

			String attr = "";
			if( a !=null)
			{
				for( Enumeration en = a.getAttributeNames(); en.hasMoreElements();)
				{
					Object element = en.nextElement();
					attr += element.toString() + ":";
				}
			}
			T.race("EDIT", "   Attributes: [" + attr + "]");
		}

		//keep the general behaviour of the field if composing. Otherwise cut the insert to the free space.
		if( !isComposing(a) )
		{
			if ( stringLength > space)
			{//new string is too long
				T.race("EDIT", "==>new String to long");
				int index = space;
				// Committed text is cut to the free space. Example: limit 5, offset 3, "xyz" gives
				// space 2, so "xy" is kept.
				str = str.substring(0, index);

				T.race("EDIT", "==>take the first " + index + " chars: [" + str + "]");
				GuiUtilities.playErrorSound(null);
			}

			stringLength = str.length(); // Was changed above, if too long
			int rightLength = rightString.length();
			T.race("EDIT", "   resulting length for [" + str + "]: " + stringLength);

			// As many characters are removed to the right as are inserted, but never more than
			// exist. Example: "abcd", offset 2, "xyz" removes "cd" and gives "abxyz".
			if( rightLength <= stringLength )
			{
				T.race("EDIT", "   === remove all (" + rightString.length() + ") chars, offs = "+ offs);
				super.remove( offs, rightString.length());
			}
			else
			{
				int index = stringLength;
				T.race("EDIT", "   === remove " + index + " chars, offs = "+ offs);
				super.remove( offs, index );
			}
		}
		else
		{
			// While composing, overwrite removes nothing; insertion is refused only when the text
			// left of the caret already fills the limit.
			if (space==0)
			{// document already filled
				GuiUtilities.playErrorSound(null);

				// Previously, we were already allowing characters in.
				InputContext ic = mHostComponent.getInputContext();
				if( ic != null) ic.endComposition();

				T.race("EDIT", "==>document already filled. Throw bad location exception");
				T.race("EDIT", "===========================================================================");

				throw new BadLocationException("string to long to insert", offs);
			}
			if ( stringLength > space)
			{//new string is too long
				T.race("EDIT", "==> String is to long");
				GuiUtilities.playErrorSound(null);
			}
			T.race("EDIT", "==> take it while composing");
		}
		T.race("EDIT", "   === insert " + str.length() + " chars [" + str + "], offs = " + offs);
		T.race("EDIT", "===========================================================================");
		if( T.race("EDIT2")) Thread.dumpStack();
		super.insertString( offs, str, a);
	}

	/**
	 * Handle special behaviour on overwriting bytes.
	 */
	private void overwriteBytes( int offs, String str, AttributeSet a) throws BadLocationException
	{
		int maxBytes = getMaxChars();
		int  stringByteLength = GuiStringConverter.getStringLengthInBytes( str,getAutomationEncoding());

		String leftString = getText(0, offs);
		String rightString = getText(offs, getLength() - offs );

		int space = maxBytes - GuiStringConverter.getStringLengthInBytes( leftString, getAutomationEncoding());

		if(T.race("EDIT"))
		{
			T.race("EDIT", "===========================================================================");
			T.race("EDIT", "LimitedDocument.overwriteBytes(): offs = " + offs + ", str = [" + str + "]" );
			T.race("EDIT", "===========================================================================");
			T.race("EDIT", "   documentByteLength = " + getByteLength());

			String marker = "";
			for(int i=0;i<offs;i++) marker += " ";
			T.race("EDIT", "   |" + leftString +  rightString + "|");
			T.race("EDIT", "   "  + marker + "[" + str + "]");
			T.race("EDIT", "   left/right: [" + leftString + "][" + rightString + "]");
			T.race("EDIT", "   maxBytes = " + maxBytes + ", stringByteLength = " + stringByteLength );
			T.race("EDIT", "   max number of bytes to overwrite: " + space);
			T.race("EDIT", "   edit mode: " +  ( isComposing(a) ? "composing" : "committing"));

			String attr = "";
			if( a !=null)
			{
				for( Enumeration en = a.getAttributeNames(); en.hasMoreElements();)
				{
					Object element = en.nextElement();
					attr += element.toString() + ":";
				}
			}
			T.race("EDIT", "   Attributes: [" + attr + "]");
		}

		//keep the general behaviour of the field if composing. Otherwise cut the insert to the free space.
		if( !isComposing(a) )
		{
			if ( stringByteLength > space)
			{//new string is too long
				T.race("EDIT", "==>new String to long");
				// Converts the free byte count into a prefix length of the inserted string.
				int index = bytePosToIndex( str, space);
				if( GuiStringConverter.getStringLengthInBytes( str.substring(0, index), getAutomationEncoding()) > space) index--;
				str = str.substring(0, index);

				T.race("EDIT", "==>take the first " + index + " chars: [" + str + "]");
			}

			stringByteLength = GuiStringConverter.getStringLengthInBytes( str, getAutomationEncoding());
			int rightByteLength = GuiStringConverter.getStringLengthInBytes( rightString, getAutomationEncoding() );
			T.race("EDIT", "   resulting byte length for [" + str + "]: " + stringByteLength);

			if( rightByteLength <= stringByteLength )
			{
				T.race("EDIT", "   === remove all (" + rightString.length() + ") chars, offs = "+ offs);
				super.remove( offs, rightString.length());
			}
			else
			{
				// Removes the smallest prefix of the right-hand text whose byte length covers the
				// bytes being inserted.
				int index = stringByteLength == 0 ? 0 : bytePosToIndex( rightString, stringByteLength);
				T.race("EDIT", "   === remove " + index + " chars, offs = "+ offs);
				super.remove( offs, index );
			}
		}
		else
		{
			if (space==0)
			{// document already filled
				GuiUtilities.playErrorSound(null);

				// Previously, we were already allowing characters in.
				InputContext ic = mHostComponent.getInputContext();
				if( ic != null) ic.endComposition();

				T.race("EDIT", "==>document already filled. Throw bad location exception");
				T.race("EDIT", "===========================================================================");

				throw new BadLocationException("string to long to insert", offs);
			}
			if ( stringByteLength > space)
			{//new string is too long
				T.race("EDIT", "==> String is to long");
				GuiUtilities.playErrorSound(null);
			}
			T.race("EDIT", "==> take it while composing");
		}
		T.race("EDIT", "   === insert " + str.length() + " chars [" + str + "], offs = " + offs);
		T.race("EDIT", "===========================================================================");
		if( T.race("EDIT2")) Thread.dumpStack();
		super.insertString( offs, str, a);
	}


	/**
	 * Translate the end position of a range given in byte to an index so that the
	 * caller is able to use the index value in a call to remove a character range.
	 */
	private int bytePosToIndex( String str, int position)
	{
		// Always returns at least 1; an empty string makes this first substring throw
		// StringIndexOutOfBoundsException.
		int index = 1;
		int  byteLen;

		// deposit 1st char into new str.
		String sub = str.substring(0,index);

		// See how long this is.
		byteLen = GuiStringConverter.getStringLengthInBytes(sub, getAutomationEncoding());

		// Returns the shortest prefix length whose byte length reaches position. Example: with
		// two-byte characters and position 3, the result is 2 (4 bytes).
		while( byteLen < position )
		{
			index++;
			sub = str.substring(0,index );
			byteLen = GuiStringConverter.getStringLengthInBytes(sub, getAutomationEncoding());
		}
		return index;
	}


	/**
	 * Get the length of the document in bytes.
	 */
	private int getByteLength()
	{
		int length = 0;
		try
		{
			// A BadLocationException is not expected for the full range; if one occurs, the length
			// is reported as 0.
			length = GuiStringConverter.getStringLengthInBytes(getText(0, getLength()), getAutomationEncoding());
		}
		catch( javax.swing.text.BadLocationException e)
		{
		}
		return length;
	}
}
