package com.sap.components.controls.abapeditor.lexer.parserrnd;

import com.sap.rnd.rndrt.Category;
import com.sap.rnd.rndrt.IByteCode;

public class AbapScannerWithTildeArrowSupport extends AbapScanner{

  public AbapScannerWithTildeArrowSupport(IByteCode m_byte_code){
    super(m_byte_code);
  }

  public AbapScannerWithTildeArrowSupport(AbapScanner m_scanner) {
    super(m_scanner);
  }

  @Override
  protected void handleQuote(String s) {
    try
    {
      // this might be a text snippet, prevent access beyond buffer
      int slen = s.length();
      // The token start can lie beyond a shortened text snippet, so nothing is pushed then.
      if (slen <= mTokenBegin) return;

      short token = AbapConstants.NUM_COMMENT2;
      // a comment starting with "! is ABAP Doc
      if (mTokenBegin + 1 != s.length())
      {
        token =
            s.charAt(mTokenBegin + 1) == '!' && s.charAt(mTokenBegin) == '"' ? AbapConstants.ABAP_NUM_ABAPDOC
                : AbapConstants.NUM_COMMENT2;
      }

      // Example: for "! doc\n starting at 0, the end stops at 5, giving the token "! doc" of
      // length 5.
      mTokenEnd = mTokenBegin;

      while (!isNl(s.charAt(mTokenEnd)))
      {
        mTokenEnd++;
        if (mTokenEnd >= s.length()) break;
      }
      // the comment token ends before the new line character
      int tok_len = mTokenEnd - mTokenBegin;
      mTokenText = s.substring(mTokenBegin, tok_len + mTokenBegin);

    pushToken(token, mTokenText, Category.CAT_COMMENT, tok_len, mLine, mStartOfLine);
    mStartOfLine = false;
    mStartOfNewToken = true;
    }
    catch (StringIndexOutOfBoundsException e)
    {
      // ignore bounds exceptions
    }
      }

  /**
   * Looks one character ahead to tell ~> from ~.
   */
  @Override
  protected void handleTilde(String s)
  {
    // Map to ABAP_NUM_TILDE or ABAP_NUM_TARROW according to character sequence. Catch Exception
    // in case string access ahead detects end of list
    try
    {
      // Reading past the end throws, which the catch turns into a plain tilde.
      if ( s.charAt( mTokenBegin + 1 ) == '>' )
          {
        pushTokenGlue(AbapConstants.ABAP_NUM_TARROW, "~>", 2, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
      }
      else
      {
        pushTokenGlue(AbapConstants.ABAP_NUM_TILDE, "~", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
      }
    }
    catch ( StringIndexOutOfBoundsException e )
    {
      // No character after ~, definitely not a tilde arrow
      pushTokenGlue(AbapConstants.ABAP_NUM_TILDE, "~", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
    }

    mStartOfLine = false;
    mStartOfNewToken = false;
  }

  @Override
  protected boolean handleBackSlash(String s)
  {
    // Push the backslash as its own token; syntax checking is left to the parser

    pushTokenGlue(AbapConstants.ABAP_NUM_BSLASH, "\\", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);

    mStartOfLine = false;
    mStartOfNewToken = false;

    return true;
  }
}
