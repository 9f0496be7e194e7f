package com.sap.components.controls.abapeditor.lexer.parserrnd;

import com.sap.rnd.rndrt.Category;
import com.sap.rnd.rndrt.IByteCode;
import com.sap.rnd.rndrt.Token;

import java.util.Locale;

/**
 * Scanner that supports the @ sign and the caret, and treats commas in ABAP SQL
 * statements as list commas.
 *
 * A statement is considered ABAP SQL if it starts with
 * - SELECT, UPDATE, FETCH or WITH
 * - OPEN CURSOR
 * - DELETE FROM, unless followed by MEMORY, SHARED or DATABASE
 * - INSERT or MODIFY, once a parenthesis follows FROM
 */
public class AbapScannerWithATandCommaInSQLStmts extends AbapScannerWithTildeArrowSupport {

  // Whether the byte code knows the caret lexem
  private boolean mHasCaret = false;

  /**
   * Set at statement begin and refined by the tokens that follow it.
   */
  private boolean mIsSql;
  private boolean mIsOpen;
  private boolean mIsInsert;
  private boolean mIsModify;
  private boolean mIsDelete;
  /**
   * Input position of the first token of the current statement; -1 before any statement.
   */
  private int     mStatementInputIndex;
  
  public AbapScannerWithATandCommaInSQLStmts(IByteCode m_byte_code){
    super(m_byte_code);
    resetSQLState();
  }
  
  public AbapScannerWithATandCommaInSQLStmts(AbapScanner m_scanner) {
    super(m_scanner);
    resetSQLState();
  }

  @Override
  public void resetInput()
  {
    super.resetInput();

    resetSQLState();
  }

  /**
   * Caret support is asked of the byte code again on every reset, and is left as is when the byte
   * code is null.
   */
  protected void resetSQLState()
  {
    mIsSql = false;
    mIsOpen = false;
    mIsDelete = false;
    mStatementInputIndex = -1;

    if (m_byte_code != null)
    {
      mHasCaret = AbapByteCodeUtil.containsLexem(m_byte_code, AbapConstants.ABAP_LEXEM_CARET);
    }
  }

  @Override
  protected boolean useListCommaIfNoPrecedingColon()
  {
    return mIsSql;
  }

  @Override
  protected void handleDefaultToken(boolean isBeginOfStmt)
  {
    // Each new statement overwrites all flags, so state from the previous statement never carries
    // over.
    if (isBeginOfStmt)
    {
      String norm_ident = m_input.get(m_state.m_input_pos).getM_lexem().toUpperCase(Locale.ENGLISH);

      mStatementInputIndex = m_state.m_input_pos;

      mIsSql = "SELECT".equals(norm_ident) || "UPDATE".equals(norm_ident) || "FETCH".equals(norm_ident) || "WITH".equals(norm_ident);

      mIsInsert = "INSERT".equals(norm_ident);

      mIsModify = "MODIFY".equals(norm_ident);

      mIsDelete = "DELETE".equals(norm_ident);

      mIsOpen = "OPEN".equals(norm_ident);
    }
    else if ((m_state.m_input_pos - mStatementInputIndex) == 1)
    {
      String norm_ident = m_input.get(m_state.m_input_pos).getM_lexem().toUpperCase(Locale.ENGLISH);
      
      if (mIsOpen)
      {
        mIsSql = "CURSOR".equals(norm_ident);

        mIsOpen = false;
      }
      else if (mIsDelete)
      {
        mIsDelete = "FROM".equals(norm_ident);
      }
    }
    else if ((m_state.m_input_pos - mStatementInputIndex) == 2)
    {
      String norm_ident = m_input.get(m_state.m_input_pos).getM_lexem().toUpperCase(Locale.ENGLISH);

      if (mIsDelete)
      {
        // DELETE FROM MEMORY, SHARED or DATABASE are not SQL, so their commas stay plain commas.
        mIsSql = !"MEMORY".equals(norm_ident) && !"SHARED".equals(norm_ident) && !"DATABASE".equals(norm_ident);

        mIsDelete = false;
      }
    }
    else if (!mIsSql && (mIsInsert || mIsModify))
    {
      String norm_ident = m_input.get(m_state.m_input_pos).getM_lexem().toUpperCase(Locale.ENGLISH);

      if ("(".equals(norm_ident))
      {
        int index = m_state.m_input_pos;  // Get index current position

        Token t = getPreviousTokenIgnoringCommentAndWS(index);

        if ((t != null) && "from".equalsIgnoreCase(t.m_lexem))
        {
          mIsSql = true;
        }
      }
    }
  }

  /**
   * Returns null when the start index is out of range or only white space and comments lie before
   * it.
   */
  private Token getPreviousTokenIgnoringCommentAndWS(int index)
  {
    --index;  // Decrement index, in order to get previous position

    // Check index validity
    if ( (index < 0) || (index >= m_input.size()) )
    {
      return null;
    }

    Token tok = m_input.get(index);

    // Get token ignoring whitespace and comment

    while ( tok.m_category.equals(Category.CAT_WS) || tok.m_category.equals(Category.CAT_COMMENT) )
    {
      --index;

      if (index < 0)
      {
        return null;  // Exit loop
      }

      tok = m_input.get(index);
    }

    return tok;
  }

  @Override
  protected boolean handleAt(String s)
  {
    // @ seen

    pushTokenGlue(AbapConstants.ABAP_NUM_AT, "@", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
    mStartOfLine = false;
    mStartOfNewToken = false;

    return true;
  }

  @Override
  protected boolean handleCaret(String s) {
    if (mHasCaret)
    {
      pushTokenGlue(AbapConstants.ABAP_NUM_CARET, "^", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
      mStartOfLine = false;
      mStartOfNewToken = false;

      return true;
    }

    return false;
  }
}
