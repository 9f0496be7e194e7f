package com.sap.components.controls.abapeditor.lexer.parserrnd;

/**
 * Terminal numbers shared with the byte code; values must stay fixed because tokens are pushed
 * under these numbers.
 */
public class AbapConstants {

  public static final short NUM_UNDEF                 = -1;
  /**
   * The numbers below 6 are general terminals; the ABAP specific ones start at 6 and are not in
   * declaration order.
   */
  public static final short NUM_ANYKW                 = 0;     // any keyword
  public static final short NUM_COMMENT2              = 5;     // second comment token
  /**
   * Only the general terminals 0 to 5 count for LAST_NUM; the ABAP numbers above it are not
   * covered.
   */
  public static final short LAST_NUM                  = NUM_COMMENT2;   // increment this when adding a new terminal number
  public static final short ABAP_NUM_DOT              = 6;     // .
  public static final short ABAP_NUM_COMMA            = 7;    // ,
  public static final short ABAP_NUM_COLON            = 8;    // :
  public static final short ABAP_NUM_PRAGMA           = 9;    // ##
  /**
   * Declared after the ABAP numbers but belongs to the general range 0 to 5.
   */
  public static final short NUM_NL                    = 3;     // new line delimiter, only used internally
  public static final short NUM_COMMENT1              = 4;     // single comment token
  public static final short NUM_ANYNOTINUSE           = 1;     // not used in abap, do not use it
  public static final short NUM_EOF                   = 2;     // end of file
  public static final short ABAP_NUM_CLITERAL         = 10;     // character literal starting with '
  public static final short ABAP_NUM_SLITERAL         = 11;     // string literal starting with `
  public static final short ABAP_NUM_ILITERAL         = 12;     // integer literal like 123
  public static final short ABAP_NUM_STREXPR_TPL      = 13;     // |[a-zA-Z0-9]|, template in a string expression
  public static final short ABAP_NUM_STREXPR_EXP      = 14;     // {, starting an expression boundary in a string expression
  public static final short ABAP_NUM_DYN_ID           = 15;     // dynamic keyword, starting with a sign '
  /**
   * Pushed in place of a plain comma when the scanner reports a list comma context, as inside ABAP
   * SQL statements.
   */
  public static final short ABAP_NUM_LIST_COMMA       = 16;     
  public static final short ABAP_NUM_LPAREN           = 17;     // (
  /**
   * Each operator comes in four variants that record whether white space touches it on either
   * side.
   */
  public static final short ABAP_NUM_NWS_LPAREN       = 18;     // no white space before (
  public static final short ABAP_NUM_LPAREN_NWS       = 19;     // no white space after (
  public static final short ABAP_NUM_NWS_LPAREN_NWS   = 20;     // no white space before and after (
  public static final short ABAP_NUM_RPAREN           = 21;     // )
  public static final short ABAP_NUM_NWS_RPAREN       = 22;     // no white space before )
  public static final short ABAP_NUM_RPAREN_NWS       = 23;     // no white space after )
  public static final short ABAP_NUM_NWS_RPAREN_NWS   = 24;     // no white space before and after )
  public static final short ABAP_NUM_LBRACK           = 25;     // [
  public static final short ABAP_NUM_NWS_LBRACK       = 26;     // no white space before [
  public static final short ABAP_NUM_LBRACK_NWS       = 27;     // no white space after [
  public static final short ABAP_NUM_NWS_LBRACK_NWS   = 28;     // no white space before and after [
  public static final short ABAP_NUM_RBRACK           = 29;     // ]
  public static final short ABAP_NUM_NWS_RBRACK       = 30;     // no white space before ]
  public static final short ABAP_NUM_RBRACK_NWS       = 31;     // no white space after ]
  public static final short ABAP_NUM_NWS_RBRACK_NWS   = 32;     // no white space before and after ]
  public static final short ABAP_NUM_LT               = 33;     // <
  public static final short ABAP_NUM_NWS_LT           = 34;     // no white space before <
  public static final short ABAP_NUM_LT_NWS           = 35;     // no white space after <
  public static final short ABAP_NUM_NWS_LT_NWS       = 36;     // no white space before and after <
  public static final short ABAP_NUM_GT               = 37;     // >
  public static final short ABAP_NUM_NWS_GT           = 38;     // no white space before >
  public static final short ABAP_NUM_GT_NWS           = 39;     // no white space after >
  public static final short ABAP_NUM_NWS_GT_NWS       = 40;     // no white space before and after >
  public static final short ABAP_NUM_PLUS             = 41;     // +
  public static final short ABAP_NUM_NWS_PLUS         = 42;     // no white space before +
  public static final short ABAP_NUM_PLUS_NWS         = 43;     // no white space after +
  public static final short ABAP_NUM_NWS_PLUS_NWS     = 44;     // no white space before and after +
  public static final short ABAP_NUM_MINUS            = 45;     // -
  public static final short ABAP_NUM_NWS_MINUS        = 46;     // no white space before -
  public static final short ABAP_NUM_MINUS_NWS        = 47;     // no white space after -
  public static final short ABAP_NUM_NWS_MINUS_NWS    = 48;     // no white space before and after -
  /**
   * The whole line counts as comment only when the asterisk is in the first position.
   */
  public static final short ABAP_NUM_ASTERISK         = 49;     // *, if at the first position, the complete line is comment
  public static final short ABAP_NUM_NWS_ASTERISK     = 50;     // no white space before *
  public static final short ABAP_NUM_ASTERISK_NWS     = 51;     // no white space after *
  public static final short ABAP_NUM_NWS_ASTERISK_NWS = 52;     // no white space before and after *
  public static final short ABAP_NUM_SLASH            = 53;     // /
  public static final short ABAP_NUM_NWS_SLASH        = 54;     // no white space before /
  public static final short ABAP_NUM_SLASH_NWS        = 55;     // no white space after /
  public static final short ABAP_NUM_NWS_SLASH_NWS    = 56;     // no white space before and after /
  public static final short ABAP_NUM_ARROW            = 57;     // ->
  public static final short ABAP_NUM_NWS_ARROW        = 58;     // no white space before ->
  public static final short ABAP_NUM_ARROW_NWS        = 59;     // no white space after ->
  public static final short ABAP_NUM_NWS_ARROW_NWS    = 60;     // no white space before and after ->
  public static final short ABAP_NUM_DARROW           = 61;     // =>
  public static final short ABAP_NUM_NWS_DARROW       = 62;     // no white space before =>
  public static final short ABAP_NUM_DARROW_NWS       = 63;     // no white space after =>
  public static final short ABAP_NUM_NWS_DARROW_NWS   = 64;     // no white space before and after =>
  public static final short ABAP_NUM_TILDE            = 65;     // ~
  public static final short ABAP_NUM_NWS_TILDE        = 66;     // no white space before ~
  public static final short ABAP_NUM_TILDE_NWS        = 67;     // no white space after ~
  public static final short ABAP_NUM_NWS_TILDE_NWS    = 68;     // no white space before and after ~
  /**
   * Shares the leading quote with the character literal; the two are told apart by the scanner.
   */
  public static final short ABAP_NUM_TLITERAL         = 69;     // text literal, starting with '
  public static final short ABAP_NUM_ABAPDOC          = 70;     // ABAP Doc
  // Lexem looked up in the byte code to detect tilde arrow support
  public static final String ABAP_LEXEM_TARROW = "#TARROW#";
  /**
   * Only produced by scanners whose byte code contains the tilde arrow lexem.
   */
  public static final short ABAP_NUM_TARROW           = 71;     // ~>
  public static final short ABAP_NUM_NWS_TARROW       = 72;     // no white space before ~>
  public static final short ABAP_NUM_TARROW_NWS       = 73;     // no white space after ~>
  public static final short ABAP_NUM_NWS_TARROW_NWS   = 74;     // no white space before and after ~>
  public static final short ABAP_NUM_BSLASH           = 75;     // \
  public static final short ABAP_NUM_NWS_BSLASH       = 76;     // no white space before \
  public static final short ABAP_NUM_BSLASH_NWS       = 77;     // no white space after \
  public static final short ABAP_NUM_NWS_BSLASH_NWS   = 78;     // no white space before and after \
  // Lexem looked up in the byte code to detect @ support
  public static final String ABAP_LEXEM_AT = "#AT#";
  /**
   * Only produced by the scanner chosen when the byte code contains the @ lexem.
   */
  public static final short ABAP_NUM_AT = 79; // @
  public static final short ABAP_NUM_NWS_AT = 80; // no white space before @
  public static final short ABAP_NUM_AT_NWS = 81; // no white space after @
  public static final short ABAP_NUM_NWS_AT_NWS = 82; // no white space before and after @

  // Lexem looked up in the byte code to detect caret support
  public static final String ABAP_LEXEM_CARET = "#CARET#";
  /**
   * Only pushed when the byte code also contains the caret lexem; it has no white space variants.
   */
  public static final short ABAP_NUM_CARET = 83; //^
}
