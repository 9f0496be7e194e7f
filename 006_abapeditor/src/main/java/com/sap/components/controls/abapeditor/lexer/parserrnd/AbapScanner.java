/*
 * Turns ABAP source text into the base Scanner's token list and then hands those tokens to the
 * parser one at a time. setInput walks the string and dispatches on each token's first character.
 * It pushes newline, comment, literal, string-template, operator and word tokens, tracking the
 * offset, line, column, start of line and whether whitespace came before. Operators get a glue
 * offset added to their number, and words are classed as keyword candidates, identifiers or
 * integer literals, with keyword-dash-keyword pairs checked when the grammar offers a pair table.
 * getNextToken skips whitespace and comment tokens, gathers documentation text for getAbapdoc, and
 * replays colon-chained statements. Subclasses hook in through the protected handle methods.
 */
package com.sap.components.controls.abapeditor.lexer.parserrnd;

import com.sap.rnd.rndrt.Category;
import com.sap.rnd.rndrt.CursorPos;
import com.sap.rnd.rndrt.ErrorState;
import com.sap.rnd.rndrt.IByteCodeWithKwPairs;
import com.sap.rnd.rndrt.ITokenIndexResolver;
import com.sap.rnd.rndrt.Scanner;
import com.sap.rnd.rndrt.Token;

import java.util.Locale;
import java.util.Objects;

/**
 * Wrapper for a standard scanner, which inserts additional NEWLINE tokens, makes comments into single tokens, distinguishes between control and non-control words etc.
 */
public class AbapScanner extends Scanner {


	// Control values for ABAPDOC preceding keyword
	private String mAbapDocument = ""; // so far collected previous documentation
	/**
	 * Documentation text moved here from mAbapDocument when getNextToken reaches a '.' token; it
	 * is what getAbapdoc returns for the statement just ended.
	 */
	private String mPreviousDocument = "";
	/**
	 * True while word scanning is inside a section opened by "![" and closed by "]". It is cleared
	 * by setInput and again after each word.
	 */
	private boolean mIsInEscape = false;

	// run time state variables
	private boolean mStartOfStatement = false;
	// used to store column for the token
	private int mTokenColumn;
	// position inside a literal where the cursor was hit
	private int mTokenSave;
	// true if the next token is separated from the previous one
	protected boolean mStartOfNewToken;
	// the text of the current token
	protected String mTokenText;
	// cursor position used for code completion
	protected CursorPos mComplPosition = null;
	// the column of the current token
	private Integer mColumn = Integer.valueOf(0);
	// the offset of the first character of the current token
	protected Integer mTokenBegin = Integer.valueOf(0);
	// the offset behind the last character of the token
	protected int mTokenEnd;
	// the line of the current token
	protected int mLine;
	// States if token is the first token of its line
	protected boolean mStartOfLine;
	// the grammar which lists the field with legal pairs, if any
	private IByteCodeWithKwPairs mByteCodeWithPairs = null;

	// the number of keyword TEXT, -1 if not defined
	private short mNumText = -1;
	// the number of keyword UTF, -1 if not defined
	private short mNumUTF = -1;

	/**
	 * TEXT and UTF must be resolved before initializeKwPairs runs, because that method registers
	 * pairs for mNumText and mNumUTF. Locking on the shared grammar object lets only one scanner
	 * fill the pair table when several are built on the same grammar at once.
	 */
	public AbapScanner(ITokenIndexResolver tir) {
		super(tir);
		if (tir != null) {
			mNumText = tir.getTokenIndex("TEXT");
			mNumUTF = tir.getTokenIndex("UTF");
		}
		if (tir instanceof IByteCodeWithKwPairs bc) {
			synchronized (bc) {
				if (!bc.isLegalKwMinusKwInitialised()) {
					initializeKwPairs(bc);
				}
			}
			mByteCodeWithPairs = bc;
		}
	}

	/**
	 * Only the scanning position, cursor and grammar fields are copied. Documentation text, the
	 * escape flag and mStartOfStatement start from their declared defaults in the copy.
	 */
	public AbapScanner(AbapScanner scanner) {
		super(scanner);
		// copies the scanning state of the given scanner
		mTokenBegin = scanner.mTokenBegin;
		mColumn = scanner.mColumn;
		mTokenEnd = scanner.mTokenEnd;
		mTokenColumn = scanner.mTokenColumn;
		mLine = scanner.mLine;
		mTokenSave = scanner.mTokenSave;
		mTokenText = scanner.mTokenText;
		mComplPosition = scanner.mComplPosition;
		mStartOfLine = scanner.mStartOfLine;
		mStartOfNewToken = scanner.mStartOfNewToken;
		mByteCodeWithPairs = scanner.mByteCodeWithPairs;
		mNumText = scanner.mNumText;
		mNumUTF = scanner.mNumUTF;
	}

	/**
	 * Returns the documentation gathered for the most recent statement ended by a '.' token in
	 * getNextToken, or "" if none was gathered.
	 */
	public String getAbapdoc() {
		return mPreviousDocument;
	}

	/**
	 * Called at each '.' token so that the next statement starts collecting from an empty string.
	 */
	private void saveabapdoc() {
		mPreviousDocument = mAbapDocument;
		mAbapDocument = "";
	}

	/**
	 * Error recovery must not skip the "#EOF#" token (number 2) or a '.' token (number 6).
	 * Otherwise it could run past the end of input or past a statement end.
	 */
	public boolean canSkipTokenOnErrRecovery() {
		return (
			(getToken(m_state.m_input_pos).m_num != 2) &&
			// dot is significant to scanner
			(getToken(m_state.m_input_pos).m_num != 6)
		);
	}

	/**
	 * Tokenizes s from scratch; start_pos must not be null and gives the first line and column.
	 * Each pass of the main loop consumes at least one character or pushes a token that advances
	 * mTokenBegin. A NUL character is skipped without moving the column.
	 */
	public void setInput(String s, CursorPos start_pos, CursorPos cursor_pos) {
		resetInput();
		m_completion_pos = cursor_pos;
		m_completion_prefix = 0;
		mTokenBegin = 0;
		mTokenEnd = s.length();
		mLine = start_pos.m_line;
		mColumn = start_pos.m_column;
		mTokenColumn = 0;
		mComplPosition = cursor_pos;
		// A null cursor becomes a placeholder at line and column -1, so isCursor never matches a
		// real position.
		if (mComplPosition == null) mComplPosition = new CursorPos(-1, -1, "");
		// When the cursor belongs to another include, its line is set to -1. This object is the
		// caller's cursor_pos when one was given, so the change is visible to the caller.
		if ((cursor_pos == null) || !Objects.equals(start_pos.m_include_name, mComplPosition.m_include_name)) mComplPosition.m_line = -1;
		mStartOfLine = true;
		mStartOfNewToken = true;
		// Counts open parentheses so that a comma inside them becomes number 16 instead of 7. The
		// count is cleared at each '.'.
		int open_lparen = 0;
		short num = 0;
		mIsInEscape = false;

		/* ********************************************* main loop ********************************************* */
		while (mTokenBegin < s.length()) {
			boolean handle_default = false;
			mTokenText = null;
			switch (s.charAt(mTokenBegin)) {
			case 0: // EOF
				++mTokenBegin;
				break;
			case ' ':
			case '\t':
				++mTokenBegin;
				++mColumn;
				mStartOfNewToken = true;
				break;
			// LF or CR
			case '\n':
			case '\r':
				// CR followed by LF forms one newline token of length 2. After pushToken moves
				// past it, the column restarts at 1 on the next line.
				int tok_len = 1;
				if (s.charAt(mTokenBegin) == '\r') {
					if (mTokenBegin + 1 < s.length())
						if (s.charAt(mTokenBegin + 1) == '\n') tok_len = 2;
				}
				pushToken((short) 3, "<NL>", Category.CAT_WS, tok_len, mLine, mStartOfLine);
				++mLine;
				mColumn = 1;
				mStartOfLine = true;
				mStartOfNewToken = true;
				break;
			// string expression
			case '|':
			// Pushes '|' as 13 or '}' as 14, then gathers template text up to the next '{' or '|'.
			// For example, "|ab{" gives 13 "|", literal 11 "ab" and 14 "{". If the text runs to
			// the end of input with no stop, nothing more is pushed here and control continues
			// into the '*' case.
			case '}':
				ErrorState err_state = ErrorState.Correct;
				pushToken(s.charAt(mTokenBegin) == '|' ? (short) 13 : (short) 14, (s.charAt(mTokenBegin) == '|' ? "|" : "}"), Category.CAT_TOKEN_OPERATOR, 1, mLine, mStartOfLine);
				mStartOfLine = false;
				mTokenEnd = mTokenBegin;
				// collect literal char sequence
				boolean expr_complete = false;
				boolean stop_strexpr = false;
				while ((mTokenEnd < s.length()) && !stop_strexpr) {
					switch (s.charAt(mTokenEnd)) {
					case '{': // stop tokenizing the string expression for the evaluated expression
					case '|':
						expr_complete = true;
						stop_strexpr = true;
						continue;
					// stop tokenizing if EOL
					case '\n':
					case '\r':
						// mark the literal as erroneous
						err_state = ErrorState.Erroneous;
						stop_strexpr = true;
						continue;
					case '\\':
						// skip '\' and escaped chars
						if ((mTokenEnd + 1 < s.length()) && (
							(s.charAt(mTokenEnd + 1) == '{') ||
							(s.charAt(mTokenEnd + 1) == '}') ||
							(s.charAt(mTokenEnd + 1) == '|') ||
							(s.charAt(mTokenEnd + 1) == '\\')
						)) {
							// An escaped "{", "}", "|" or "\" is stepped over as a pair, so it
							// does not end the text.
							mTokenEnd += 2;
							continue;
						}
						break;
					default:
						break;
					}
					++mTokenEnd;
				}
				if (stop_strexpr) {
					tok_len = mTokenEnd - mTokenBegin;
					// literal
					if (tok_len > 0) {
						mTokenText = s.substring(mTokenBegin, mTokenBegin + tok_len);
						pushTokenErr((short) 11, mTokenText, Category.CAT_LITERAL, tok_len, err_state, mLine, mStartOfLine);
						mStartOfLine = false;
					}
					if (expr_complete) {
						// mTokenBegin now sits on the stop character. A '|' is pushed as 13 and a
						// '{' as 14.
						mTokenText = s.substring(mTokenBegin, mTokenBegin + 1);
						pushToken(s.charAt(mTokenBegin) == '|' ? (short) 13 : (short) 14, mTokenText, Category.CAT_TOKEN_OPERATOR, 1, mLine, mStartOfLine);
						mStartOfLine = false;
					}
					break;
				}
			// immediate fall through if it is not string expression
			case '*':
				// Outside column 1, '*' is an operator, or "*=" when the grammar defines
				// #MULEQUALS#. In column 1 it falls through and the whole line becomes a comment.
				if (mColumn != 1) {
					if ((getTokenIndex("#MULEQUALS#") >= 0) && mTokenBegin + 1 < s.length() && s.charAt(mTokenBegin + 1) == '=')
						pushTokenGlue(getTokenIndex("#MULEQUALS#"), "*=", 2, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
					else
						pushTokenGlue((short) 49, "*", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
					mStartOfLine = false;
					mStartOfNewToken = false;
					break;
				}
			// a star in the first column starts a comment line
			case '"':
				// Consumes up to the line end; the newline is not included.
				handleQuote(s);
				break;
			case '#':
				// A lone '#' at the end is skipped, and '#' before any other character starts a
				// word. "##" as the last two characters is dropped one character per pass.
				int next = mTokenBegin + 1;
				if (next == s.length()) {
					++mTokenBegin;
					break;
				} else if (s.charAt(mTokenBegin + 1) != '#') {
					handle_default = true;
					break;
				} else if (mTokenBegin + 2 == s.length()) {
					++mTokenBegin;
					break;
				}
				try {
					// When the scan runs off the end of s, the exception stops it with mTokenEnd
					// equal to s.length(). The text up to whitespace or punctuation becomes one
					// comment-category token 9, which getNextToken skips.
					for (mTokenEnd = mTokenBegin + 2; !isWs(s.charAt(mTokenEnd)) && !isPunctation(s.charAt(mTokenEnd)); mTokenEnd++)
						;
				} catch (StringIndexOutOfBoundsException exc) {
				}
				tok_len = mTokenEnd - mTokenBegin;
				mTokenText = s.substring(mTokenBegin, mTokenBegin + tok_len);
				pushToken((short) 9, mTokenText, Category.CAT_COMMENT, tok_len, mLine, mStartOfLine);
				mStartOfLine = false;
				mStartOfNewToken = true;
				break;
			case '\'':
				processLiteral('\'', (short) 10, s);
				break;
			case '(':
				// After the push, mTokenBegin points at the character following '('.
				pushTokenGlue((short) 17, "(", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				// When '(' is the last character there is nothing more to inspect.
				if (mTokenBegin == s.length()) break;
				// count the parenthesis if nested or directly followed by an operand
				if (
					(open_lparen > 0) || (
						(
							!isWs(s.charAt(mTokenBegin)) ||
							isCursor(mLine, mColumn, mComplPosition)
						) && !isPunctation(s.charAt(mTokenBegin))
					)
				)
					open_lparen++;
				mStartOfLine = false;
				mStartOfNewToken = false;
				break;
			case ')':
				pushTokenGlue((short) 21, ")", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				// The count never goes below zero, so a stray ')' has no effect on later commas.
				if (open_lparen > 0) open_lparen--;
				mStartOfLine = false;
				mStartOfNewToken = false;
				break;
			case ':':
				// The colon is always pushed as token 8; chaining is resolved later in
				// getNextToken.
				pushToken((short) 8, ":", Category.CAT_OPERATOR, 1, mLine, mStartOfLine);
				mStartOfLine = false;
				mStartOfNewToken = true;
				break;
			case '<':
				pushTokenGlue((short) 33, "<", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				mStartOfLine = false;
				mStartOfNewToken = false;
				break;
			case '>':
				pushTokenGlue((short) 37, ">", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				mStartOfLine = false;
				mStartOfNewToken = false;
				break;
			case ',':
				pushToken(open_lparen > 0 ? (short) 16 : (short) 7, ",", Category.CAT_OPERATOR, 1, mLine, mStartOfLine);
				mStartOfNewToken = true;
				mStartOfLine = false;
				break;
			case '.': // EOS
				pushToken((short) 6, ".", Category.CAT_OPERATOR, 1, mLine, mStartOfLine);
				mStartOfLine = false;
				mStartOfNewToken = true;
				open_lparen = 0;
				break;
			case '\\':
				// When the subclass does not handle the backslash, it is passed on to handleAt and
				// then to word scanning.
				if (handleBackSlash(s)) {
					break;
				}
			// fall through if the backslash was not handled
			case '@':
				if (handleAt(s)) break;
				handle_default = true;
				break;
			case '+':
				boolean done = false;
				if (mTokenBegin + 1 < s.length()) {
					char nextC = s.charAt(mTokenBegin + 1);

					if (nextC == '=') {
						// "+=" is produced only when the grammar defines #PLUSEQUALS#; otherwise
						// '+' is pushed alone and '=' is scanned next.
						if (getTokenIndex("#PLUSEQUALS#") >= 0) {
							pushTokenGlue(getTokenIndex("#PLUSEQUALS#"), "+=", 2, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
							done = true;
						}
					}
				}
				if (!done) {
					pushTokenGlue((short) 41, "+", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				}
				mStartOfLine = false;
				mStartOfNewToken = false;
				break;
			case '-':
				// "-=" takes priority when the grammar defines #SUBEQUALS#; otherwise "->" is
				// tried, and then a plain '-'.
				if ((getTokenIndex("#SUBEQUALS#") >= 0) && mTokenBegin + 1 < s.length() && s.charAt(mTokenBegin + 1) == '=')
					pushTokenGlue(getTokenIndex("#SUBEQUALS#"), "-=", 2, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				else if ((mTokenBegin + 1 < s.length()) && (s.charAt(mTokenBegin + 1) == '>'))
					pushTokenGlue((short) 57, "->", 2, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				else
					pushTokenGlue((short) 45, "-", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				mStartOfLine = false;
				mStartOfNewToken = false;
				break;
			case '=':
				// Only "=>" is an operator here. Any other '=' is scanned as the start of a word,
				// and a '=' as the last character is skipped.
				if (mTokenBegin + 1 < s.length()) {
					if (s.charAt(mTokenBegin + 1) != '>') { handle_default = true; break; }
					pushTokenGlue((short) 61, "=>", 2, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
					mStartOfLine = false;
					mStartOfNewToken = false;
				} else ++mTokenBegin;
				break;
			case '[':
				pushTokenGlue((short) 25, "[", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				mStartOfLine = false;
				mStartOfNewToken = false;
				break;
			case ']':
				pushTokenGlue((short) 29, "]", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
				mStartOfLine = false;
				mStartOfNewToken = false;
				break;
			case '~': handleTilde(s); break;
			case '^':
				if (!handleCaret(s)) {
					handle_default = true;
				}
				break;
			case '`':
				// A backtick literal is read to its closing backtick and pushed as number 11.
				processLiteral('`', (short) 11, s);
				break;
			default:
				handle_default = true;
				break;
			}
			if (handle_default) {
				// kind of token
				Category cat = Category.CAT_UNDEF;
				// true if the cursor lies inside the token
				boolean hit_cursor = false;
				// true if the token is a name made of digits, a dash and further characters
				boolean isILitDashName = false;
				// true if token needs to be handled as keyword 
				boolean isKeyword = false;
				// Word scanning starts at the current character, with mTokenColumn following the
				// column as characters are added.
				mTokenEnd = mTokenBegin;
				mTokenColumn = mColumn;
				// Word scanning reads one character ahead, so a word among the last two characters
				// of the input ends the loop without a token of its own; EOF is still pushed.
				if (mTokenEnd + 1 >= s.length()) { break; }
				// Extends mTokenEnd until whitespace, punctuation, an operator character or the
				// cursor is reached.
				hit_cursor = collectTokenChars(s, hit_cursor);
				// check now for names like 123-abc
				if (
					mTokenEnd < s.length() - 2 && 
					s.charAt(mTokenEnd) == '-' && isAbapIdChar(s.charAt(mTokenEnd + 1)) && (
						mColumn == 1 || isWs(s.charAt(mTokenBegin - 1)) || s.charAt(mTokenBegin - 1) == '('
					) && isOnlyDigit(s)
				) {
					// A run of digits, a dash and an identifier character, such as "123-abc", is
					// one identifier when it starts a line or follows whitespace or '('. Scanning
					// then continues past the dash unless the cursor already stopped it.
					isILitDashName = true;
					num = (short) getActualNUMID();
					cat = Category.CAT_IDENTIFIER;
					if (!hit_cursor) {
						++mTokenEnd;
						hit_cursor = collectTokenChars(s, hit_cursor);
					}
				}
				// A word that ends on a NUL while the cursor is at (0,0) counts as holding the
				// cursor.
				if (isEof(s.charAt(mTokenEnd)) && isCursor(0, 0, mComplPosition)) hit_cursor = true;
				mIsInEscape = false;
				int tok_len = mTokenEnd - mTokenBegin;
				mTokenText = s.substring(mTokenBegin, mTokenEnd);
				// to UPPERCASE
				String norm_ident = mTokenText.toUpperCase(Locale.ENGLISH);
				if (hit_cursor) {
					// The word becomes an incomplete token, number 0, for code completion.
					// Clearing the cursor line stops further words from matching it, and
					// m_completion_prefix records how many characters lie before the cursor.
					num = 0;
					cat = Category.CAT_INCOMPLETE;
					mTokenText = norm_ident;
					mComplPosition.m_line = -1;
					m_completion_prefix = mTokenEnd - mTokenBegin;
				} else if (!isILitDashName) {
					// check for !VALUE( and !REFERENCE( and !DATA()
					// !FIELD-SYMBOL(<src>)
					if (norm_ident.length() > 1 && norm_ident.charAt(0) == '!' && mTokenEnd + 1 < s.length()
					&& (mColumn == 1 || isWs(s.charAt(mTokenBegin - 1)))) {
						if (s.charAt(mTokenEnd) == '(' && (norm_ident.contentEquals("!VALUE") || norm_ident.contentEquals("!DATA") || norm_ident.contentEquals("!REFERENCE"))) {
							norm_ident = norm_ident.substring(1);
							mTokenText = mTokenText.substring(1, mTokenText.length());
							isKeyword = true;
						} else if (s.charAt(mTokenEnd) == '-' && norm_ident.contentEquals("!FIELD") && mTokenEnd + 8 <= s.length()
						&& s.substring(mTokenEnd + 1, mTokenEnd + 8).equalsIgnoreCase("SYMBOL(")) {
							norm_ident = norm_ident.substring(1);
							mTokenText = mTokenText.substring(1, mTokenText.length());
							isKeyword = true;
						}
					}
					// getTokenIndex gives -1 for a word the grammar does not know.
					if (isKeyword || canBeKW(s, mColumn, mTokenBegin, mTokenEnd)) {
						num = getTokenIndex(norm_ident);
						if (mByteCodeWithPairs != null) {
							// May still turn the keyword into a non-keyword, or demote the keyword
							// before the dash, depending on the dash pairs.
							num = checkForLegalKwMinusKw(mColumn, mTokenBegin, mTokenEnd, s, num, norm_ident);
						}
					} else {
						num = -1;
					}
					if (num != -1) {
						// token is a control word or keyword
						cat = Category.CAT_MAYBE_KEYWORD;
					} else {
						// A word starting with '/' is "/=", a lone '/' operator (53), or a name
						// whose leading slash may be split off.
						if (s.charAt(mTokenBegin) == '/') {
							if (
								(getTokenIndex("#DIVEQUALS#") >= 0) &&
								mTokenBegin + 1 < s.length() &&
								s.charAt(mTokenBegin + 1) == '='
							) {
								pushTokenGlue(
									getTokenIndex("#DIVEQUALS#"),
									"/=",
									2,
									mStartOfNewToken,
									s,
									mLine,
									mComplPosition,
									mStartOfLine
								);
								// The continue skips the start-of-line and new-token updates that
								// the other paths make.
								continue;
							}
							if (tok_len == 1) {
								pushTokenGlue(
									(short) 53,
									"/",
									1,
									mStartOfNewToken,
									s,
									mLine,
									mComplPosition,
									mStartOfLine
								);
								mStartOfLine = false;
								mStartOfNewToken = false;
								continue;
							}
							int secondSlashOff;
							// split off the leading slash unless the token is a namespaced name like /NS/NAME
							if (
								((secondSlashOff = mTokenText.indexOf('/', 1)) == -1) ||
								(
									secondSlashOff == 1 &&
									mTokenText.indexOf('/', 2) >= 5
								)
							) {
								pushToken((short) 55, "/", Category.CAT_TOKEN_OPERATOR, 1, mLine, mStartOfLine);
								mTokenText = mTokenText.substring(1, mTokenText.length());
								// pushToken has already moved mTokenBegin past the slash, so the
								// remaining length shrinks by one.
								tok_len--;
								mStartOfLine = false;
								mStartOfNewToken = true;
							}
							num = (short) getActualNUMID();
							cat = Category.CAT_IDENTIFIER;
						} else {
							int it;
							// it stops at the first non-digit; reaching mTokenEnd means the word
							// is all digits.
							for (it = mTokenBegin; (it != mTokenEnd && isDigit(s.charAt(it))); it++);
							// check is it ID or literal
							if (it == mTokenEnd) {
								// check if not a number (with a postfix sign '~') that is used instead of a name in table or structure (i.e. 20~)
								if (
									(it < s.length() - 2) &&
									(s.charAt(it) == '~') &&
									isIdChar(s.charAt(it + 1)) &&
									(mColumn == 1 || isWs(s.charAt(mTokenBegin - 1)) || s.charAt(mTokenBegin - 1) == '(')
								) {
									num = (short) getActualNUMID();
									cat = Category.CAT_IDENTIFIER;
								}
								else { num = 12; cat = Category.CAT_LITERAL; }
							} else {
								num = (short) getActualNUMID();
								cat = Category.CAT_IDENTIFIER;
								// escaped name: drop the leading '!'
								if (s.charAt(mTokenBegin) == '!') {
									mTokenText = mTokenText.substring(1, mTokenText.length());
									// a lone '!' directly before '/' or '<' is skipped
									if (mTokenText.isEmpty() && (mTokenEnd < s.length()) && (s.charAt(mTokenEnd) == '/' || s.charAt(mTokenEnd) == '<')) {
										mTokenBegin += tok_len;
										mColumn += tok_len;
										continue;
									}
								}
							}
						}
					}
				}
				pushToken(num, mTokenText, cat, tok_len, mLine, mStartOfLine);
				// After pushToken, mTokenBegin points just past the word. A backtick glued to the
				// word starts a literal numbered 69.
				if (s.charAt(mTokenBegin) == '`') {
					processLiteral('`', (short) 69, s);
				} else {
					mStartOfLine = false;
					mStartOfNewToken = false;
				}
			} else if (isCursor(mLine, mColumn, mComplPosition)) {
				// When the cursor stands on whitespace or an operator position, an empty
				// incomplete token marks where completion was asked for.
				pushToken((short) 0, "", Category.CAT_INCOMPLETE, 0, mLine, mStartOfLine);
				mStartOfLine = false;
			}
		}
		// handle end of string
		if (isCursor(0, 0, mComplPosition)) pushToken((short) 0, "", Category.CAT_INCOMPLETE, 0, mLine, mStartOfLine);
		// push EOF token
		pushToken((short) 2, "#EOF#", Category.CAT_WS, 0, mLine, mStartOfLine);
	}

	/** Checks from the neighbouring characters whether the token between iBegin and iEnd may be a keyword. */
	private boolean canBeKW(String source, int column, int iBegin, int iEnd) {
		// in case of beginning of the input
		char cPrevious = (column > 1) ? source.charAt(iBegin - 1): ' ';

		// the token is glued to a preceding character
		if (
			(column > 1) && 
			!isWs(cPrevious) && !isPunctation(cPrevious) && !isLiteralDelimeter(cPrevious) && 
			cPrevious != '-' && cPrevious != '@' && cPrevious != '+' && cPrevious != ')'
		) {
			// A word glued to a preceding ordinary character is a keyword candidate only if it
			// starts with '#', or starts with '=' directly after one of < > = * ? / - +.
			switch (source.charAt(iBegin)) {
			case '=':
				switch (cPrevious) {
				case '<':
				case '>':
				case '=':
				case '*':
				case '?':
				case '/':
				case '-':
				case '+':
					return true;
				default:
					return false;
				}
			case '#':
				return true;
			default:
				return false;
			}
		}
		// in case of the end of the input
		char cEnd = (iEnd <= source.length()) ? source.charAt(iEnd): ' ';
		// A word followed by whitespace, punctuation, '(' or a literal delimiter may be a keyword.
		if (
			isWs(cEnd) || isPunctation(cEnd) || cEnd == '(' || isLiteralDelimeter(cEnd)
		) {
			return true;
		}
		// a dash follows which is not part of '->'
		if ((cEnd == '-') && (iEnd + 1 < source.length()) &&
			(source.charAt(iEnd + 1) != '>')
		) {
			// A following dash also allows a keyword, as in a keyword-dash-keyword pair, but "->"
			// does not.
			return true;
		}
		// Otherwise only words starting with '#' or '=' remain candidates.
		switch (source.charAt(iBegin)) {
			case '#':
			case '=':
				return true;
			default:
				return false;
		}
	}

	/**
	 * Applies the grammar's dash-pair table to a keyword candidate num and returns num, or -1 if
	 * it must be treated as a non-keyword.
	 */
	private short checkForLegalKwMinusKw(int column, int iTok_begin, int iTok_end, String s, short num, String norm_ident) {
		char cPrevious = (column > 1) ? s.charAt(iTok_begin - 1): ' ';
		char cAfter = (iTok_end < s.length()) ? s.charAt(iTok_end): ' ';
		if (cAfter == '-') {
			// a keyword that must not be followed by a dash is no keyword here
			if (num != -1 && num > getActualNUMID() && !mByteCodeWithPairs.canBeFollowedByMinus(num)) {
				num = -1;
			}
		}
		if (cPrevious == '-') {
			// the previous token must be a dash preceded by another token
			if (m_input.size() >= 2 && m_input.get(m_input.size() - 1).m_num == 48) {
				Token previous = m_input.get(m_input.size() - 2);
				if (previous.m_num <= getActualNUMID()) {
					// When the token before the dash is numbered at or below getActualNUMID(), the
					// word stays a keyword only if that token is 0x0033 and the pair is legal.
					if (previous.m_num == 0x0033 && mByteCodeWithPairs.legalKwMinusKw(previous.m_num, num))
						;
					else num = -1;
				}
				else {

					// Tokens after TEXT keep their status, and so does "8" after UTF unless
					// another dash follows it. Any other illegal pair demotes both sides.
					if (!mByteCodeWithPairs.legalKwMinusKw(previous.m_num, num)
					&& previous.m_num != mNumText
					&& (
						previous.m_num != mNumUTF
						|| !(norm_ident.length() == 1 && norm_ident.charAt(0) == '8')
						|| cAfter == '-'
					))
					{
						// Changes a token already in m_input, so the keyword before the dash is
						// rewritten as an identifier.
						previous.m_num = (short) getActualNUMID();
						previous.m_category = Category.CAT_IDENTIFIER;
						num = -1;
					}
				}
			} else {
				num = -1;
			}
		}
		return num;
	}

	/**
	 * Returns hit_cursor, set to true when the next column matches the cursor. The loop stops one
	 * character before the end of s, so with input ending in a NUL, the NUL stays outside the
	 * word.
	 */
	private boolean collectTokenChars(String s, boolean hit_cursor) {
		while (
			!isWs(s.charAt(mTokenEnd)) &&
			!isPunctation(s.charAt(mTokenEnd))
			&& doit(s)
		) {
			++mTokenEnd;
			++mTokenColumn;
			if (isCursor(mLine, mTokenColumn, mComplPosition)) {
				hit_cursor = true;
				break;
			}
			if (mTokenEnd + 1 >= s.length()) { break; }
		}
		return hit_cursor;
	}

	private boolean doit(String s) {
		boolean doit = false;
		// Grammars containing the #TARROW# lexeme use the escape rules of isescapeentryorescaped;
		// others end the word at any operator character.
		if (AbapByteCodeUtil.containsLexem(m_byte_code, "#TARROW#")) {
			doit = isescapeentryorescaped(s);
		} else {
			doit = !isOperator(s.charAt(mTokenEnd), s.charAt(mTokenEnd + 1));
		}
		return doit;
	}

	/**
	 * Each hook returns false so that setInput falls back to its own handling; a subclass returns
	 * true once it has consumed the character.
	 */
	protected boolean handleBackSlash(String s) { return false; }
	protected boolean handleAt(String s) { return false; }
	protected boolean handleCaret(String s) { return false; }

	protected void handleTilde(String s) {
		// '~' is glued to its neighbouring tokens
		pushTokenGlue((short) 65, "~", 1, mStartOfNewToken, s, mLine, mComplPosition, mStartOfLine);
		mStartOfLine = false;
		mStartOfNewToken = false;
	}


	protected void handleQuote(String s) {
		// Reads to the first newline, NUL or end of input; the newline is left for the next pass,
		// which produces a "<NL>" token.
		mTokenEnd = mTokenBegin;
		while (!isNl(s.charAt(mTokenEnd))) {
			++mTokenEnd;
			if (mTokenEnd >= s.length()) { break; }
		}
		int tok_len = mTokenEnd - mTokenBegin;
		mTokenText = s.substring(mTokenBegin, tok_len + mTokenBegin);
		pushToken((short) 5, mTokenText, Category.CAT_COMMENT, tok_len, mLine, mStartOfLine);
		mStartOfLine = false;
		mStartOfNewToken = true;
	}

	/**
	 * Returns the index of the next token for the parser and advances m_state.m_input_pos. For
	 * "WRITE: a, b." it returns WRITE, a and the comma, then jumps back to WRITE. Reaching the
	 * colon a second time it resumes at b, so the parser sees WRITE a , WRITE b . instead of the
	 * chain.
	 */
	public int getNextToken(int nestingLevel) {
		while (true) {
		switch (m_input.get(m_state.m_input_pos).m_num) {
		case 3:
		case 4:
		case 5:
			// Tokens 3, 4 and 5 are skipped, and any documentation gathered so far is dropped.
			mAbapDocument = "";
			// silently ignore
			++m_state.m_input_pos;
			continue;
		case 9:
			// silently ignore
			++m_state.m_input_pos;
			continue;
		case 6:
			m_state.m_pos_to_proceed = -1;
			m_state.m_colon_pos = -1;
			// The next statement, and any replay of a chain, starts right after this '.'.
			m_state.m_start_of_sentence = m_state.m_input_pos + 1;
			m_state.m_no_chain_stmt = false;
			saveabapdoc();
			break;
		case 70:
			// With #TARROW#, outside a chain, token 70 is appended to the documentation text,
			// followed by "\n" when a "<NL>" token comes next. That newline is consumed here, so
			// it does not clear the text.
			if (AbapByteCodeUtil.containsLexem(m_byte_code, "#TARROW#")) {
				if (m_state.m_colon_pos == -1) {
					mAbapDocument += m_input.get(m_state.m_input_pos).m_lexem;
					++m_state.m_input_pos;
					if (m_input.get(m_state.m_input_pos).m_num == 3) {
						mAbapDocument += "\n";
						++m_state.m_input_pos;
					}
				} else {
					mAbapDocument = "";
					++m_state.m_input_pos;
				}
				continue;
			}
			// Without #TARROW# the token is returned as is, without calling handleDefaultToken.
			return m_state.m_input_pos++;
		case 7:
			if (m_state.m_no_chain_stmt) return m_state.m_input_pos++;
			// A comma after the colon ends one chain element: the replay resumes after the comma,
			// scanning jumps back to the statement start, and the comma's index is returned.
			if (m_state.m_colon_pos != -1 && m_state.m_input_pos >= m_state.m_colon_pos) {
				m_state.m_pos_to_proceed = m_state.m_input_pos + 1;
				int la_index = m_state.m_input_pos;
				m_state.m_input_pos = m_state.m_start_of_sentence;
				return la_index;
			} else if (useListCommaIfNoPrecedingColon()) {
				// A subclass may turn a comma with no preceding colon into list comma 16;
				// otherwise the comma is marked erroneous and skipped.
				m_input.get(m_state.m_input_pos).m_num = 16;
				return m_state.m_input_pos++;
			} else {
				m_input.get(m_state.m_input_pos).m_err_state = ErrorState.Erroneous;
				++m_state.m_input_pos;
				continue;
			}
		case 8:
			m_input.get(m_state.m_input_pos).m_category = Category.CAT_OPERATOR;
			if (m_state.m_no_chain_stmt) {
				return m_state.m_input_pos++;
			} else if (m_state.m_colon_pos != -1 && m_state.m_input_pos != m_state.m_colon_pos) {
				m_input.get(m_state.m_input_pos).m_err_state = ErrorState.Erroneous;
				++m_state.m_input_pos;
				continue;
			}
			m_state.m_colon_pos = m_state.m_input_pos;
			// On the first colon, m_pos_to_proceed is set to 0 and scanning moves on. On a replay,
			// it jumps to the element after the last comma returned.
			if (m_state.m_pos_to_proceed == -1) {
				m_state.m_pos_to_proceed = 0;
				++m_state.m_input_pos;
				continue;
			} else {
				m_state.m_input_pos = m_state.m_pos_to_proceed;
				continue;
			}
		default:
			break;

		}
		break;
		}
		// The hook learns whether the previously returned token was a '.', that is, whether this
		// token begins a statement.
		handleDefaultToken(mStartOfStatement);
		mStartOfStatement = m_input.get(m_state.m_input_pos).m_num == 6;
		return m_state.m_input_pos++;
	}

	protected boolean useListCommaIfNoPrecedingColon() { return false; }
	protected void handleDefaultToken(boolean isBeginStmt) {}

	@Override
	public void resetInput() {
		// Chain state must be cleared with the token list, or a colon from earlier input would
		// still control comma handling.
		super.resetInput();
		m_state.m_colon_pos = -1;
		m_state.m_pos_to_proceed = -1;
		m_state.m_no_chain_stmt = false;
		mStartOfStatement = true;
	}

	/**
	 * The token records the current offset and column, and then both advance by LEN; line is
	 * stored as given.
	 */
	protected void pushToken(short NUM, String LEX, Category CAT, int LEN, Integer line, boolean start_of_line) {
		m_input.add(new Token(NUM, LEX, CAT, mTokenBegin, line, mColumn, start_of_line, ErrorState.Correct, (short) 0));
		mTokenBegin += LEN;
		mColumn += LEN;
	}

	private void pushTokenErr(short NUM, String LEX, Category CAT, int LEN, ErrorState ERR, Integer line, boolean start_of_line) {
		m_input.add(new Token(NUM, LEX, CAT, mTokenBegin, line, mColumn, start_of_line, ERR, (short) 0));
		mTokenBegin += LEN;
		mColumn += LEN;
	}

	/**
	 * Adds a glue offset to NUM: +1 when no whitespace came before, +2 when the next character is
	 * not whitespace, punctuation or a literal delimiter, or is whitespace at the cursor. "a-b"
	 * gives 45 + 1 + 2 = 48 as a token operator; "a - b" gives 45 as a plain operator.
	 */
	public void pushTokenGlue(short NUM, String LEX, int LEN, boolean start_of_new_tok, String s, int line, CursorPos compl_pos, boolean start_of_line) {
		try {
			short tok_glue = (short) (
				(start_of_new_tok ? 0 : 1) +
				(
					isWs(s.charAt(mTokenBegin + LEN)) && !isCursor(line, mColumn + LEN, compl_pos) ||
					isPunctation(s.charAt(mTokenBegin + LEN)) ||
					isLiteralDelimeter(s.charAt(mTokenBegin + LEN)) ? 0 : 2
				)
			);
			Category tok_cat = tok_glue > 0 ? Category.CAT_TOKEN_OPERATOR : Category.CAT_OPERATOR;
			m_input.add(new Token((short) (NUM + tok_glue), LEX, tok_cat, mTokenBegin, line, mColumn, start_of_line, ErrorState.Correct, (short) 0));
			mTokenBegin += LEN; mColumn += LEN;
		} catch(StringIndexOutOfBoundsException exc) { mTokenBegin++; }
	}

	private boolean isWs(char X) {
		// '"', newlines and NUL count as whitespace, so a word ends before a trailing comment or
		// the end of a line.
		if ((X != ' ') && (X != '\t') && (X != '"') && !isNl(X)) return false;
		return true;
	}

	protected boolean isNl(char X) {
		// NUL counts as a line end, so comment and literal scans stop at it.
		if ((X != '\n') && (X != '\r') && !isEof(X)) return false;
		return true;
	}

	private boolean isEof(char X) {
		if (X == 0) return true;
		return false;
	}

	private boolean isPunctation(char X) {
		if ((X != ':') && (X != ',') && (X != '.')) return false;
		return true;
	}

	private boolean isCursor(int X, int Y, CursorPos compl_pos) {
		if ((X == compl_pos.m_line) && (Y == compl_pos.m_column)) return true;
		return false;
	}

	private boolean isLiteralDelimeter(char X) {
		if ((X != '\'') && (X != '`')) return false;
		return true;
	}

	private static boolean isIdChar(char X) {
		// Only ASCII letters qualify; digits and '_' are added by isAbapIdChar.
		return ( X >= 'a' && X <= 'z' || X >= 'A' && X <= 'Z' );
	}

	private static boolean isAbapIdChar(char X) {
		return ( isIdChar(X) || X >= '0' && X <= '9'  || X == '_' );
	}

	/**
	 * Scans from the opening delimiter. A doubled delimiter, as in 'it''s', is kept inside the
	 * literal, and a single delimiter ends it. A NUL or '\n' also ends it, marked erroneous,
	 * without consuming that character.
	 */
	private void processLiteral(char DELIMITER, short NUM, String s) {
		ErrorState err_state = ErrorState.Correct;
		mTokenEnd = mTokenBegin;
		mTokenColumn = mColumn;
		boolean do_end_loop = false;
		boolean hit_cursor = false;
		do {
			++mTokenEnd;
			++mTokenColumn;
			// An unterminated literal at the end of input gives no token; mTokenBegin jumps to the
			// end and the column is left unchanged.
			if (mTokenEnd > s.length() - 1) { mTokenBegin = mTokenEnd; return; }
			if (isCursor(mLine, mTokenColumn, mComplPosition)) {
				hit_cursor = true;
				mTokenSave = mTokenEnd;
			}
			if (s.charAt(mTokenEnd) == DELIMITER) {
				++mTokenEnd; ++mTokenColumn;
				if (mTokenEnd >= s.length())
					do_end_loop = true;
				else if (s.charAt(mTokenEnd) != DELIMITER)
					do_end_loop = true;
			} else if (s.charAt(mTokenEnd) == 0) {
				if (isCursor(0, 0, mComplPosition)) {
					hit_cursor = true;
					mTokenSave = mTokenEnd;
				}
				err_state = ErrorState.Erroneous;
				do_end_loop = true;
			} else if (s.charAt(mTokenEnd) == '\n') {
				err_state = ErrorState.Erroneous;
				do_end_loop = true;
			}
		} while (!do_end_loop);
		if (hit_cursor) {
			// With the cursor inside, the text up to the cursor is pushed upper-cased as an
			// incomplete token, and the cursor is cleared so it matches only once.
			mTokenText = s.substring(mTokenBegin, mTokenSave);
			String norm_ident = mTokenText.toUpperCase(Locale.ENGLISH);
			m_input.add(new Token((short) 0, norm_ident, Category.CAT_INCOMPLETE, mTokenBegin, mLine, mColumn, mStartOfLine, ErrorState.Correct, (short) 0));
			mStartOfLine = false;
			mComplPosition.m_line = -1;
		} else {
			mTokenText = s.substring(mTokenBegin, mTokenEnd);
			m_input.add(new Token(NUM, mTokenText, Category.CAT_LITERAL, mTokenBegin, mLine, mColumn, mStartOfLine, err_state, (short) 0));
			mStartOfLine = false;
		}
		// The column follows every character the literal consumed.
		mColumn = mTokenColumn;
		mTokenBegin = mTokenEnd;
		mStartOfNewToken = true;
	}

	/**
	 * Returns true while the current character belongs to the word. Ordinary characters and '!'
	 * continue it. "![" opens an escape, and both of its characters are consumed. Inside an escape
	 * every character continues the word, "]" closes it, and "\]" or a following '\' makes one
	 * extra character be skipped.
	 */
	boolean isescapeentryorescaped(String s) {
		if(!(isOperator(s.charAt(mTokenEnd), s.charAt(mTokenEnd + 1))
			|| s.charAt(mTokenEnd) == '!'
			|| s.charAt(mTokenEnd) == '\\')
		) {
			return true;
		}
		if(this.mIsInEscape) {
			if((s.charAt(mTokenEnd) == '\\' && s.charAt(mTokenEnd + 1) == ']') || (s.charAt(mTokenEnd + 1) == '\\')) { ++mTokenEnd; ++mTokenColumn; }
			else if(s.charAt(mTokenEnd) == ']'){
				this.mIsInEscape = false;
			}
			return true;
		}
		if(s.charAt(mTokenEnd) == '!' && s.charAt(mTokenEnd + 1) == '[') {
			this.mIsInEscape = true;
			++mTokenEnd; ++mTokenColumn;
			return true;
		}
		if(s.charAt(mTokenEnd) == '!') {
			return true;
		}
		return false;
	}

	private boolean isOperator(char X, char nextX) {
		// '=' counts as an operator only when it is followed by '>'.
		if ((X != '(') && (X != ')') && (X != '[') && (X != ']') && 
			(X != '<') && (X != '>') && (X != '+') && (X != '-') && 
			(X != '\'') && (X != '`') && (X != '~') && (X != '=' || nextX != '>')) return false;
		return true;
	}

	private boolean isDigit(char X) {
		if ((X >= '0') && (X <= '9')) return true;
		return false;
	}
	private boolean isOnlyDigit(String s) {
		int it;
		// An empty range also returns true, since it then starts at mTokenEnd.
		for (it = mTokenBegin; (it != mTokenEnd && isDigit(s.charAt(it))); it++);
		if (it == mTokenEnd) return true;
		return false;
	}
	public void execScannerOpcode(int opcode) {
		// any scanner opcode switches off chained statement handling
		m_state.m_no_chain_stmt = true;
	}

	/** Registers the pairs of tokens that may stand on both sides of a dash as keyword-dash-keyword. */
	private void initializeKwPairs(IByteCodeWithKwPairs bc) {
		// Pairs are taken from the byte code with 48 as the dash number. TEXT may be followed by
		// number 0, and UTF by 12, the number setInput gives integer literals such as "8".
		bc.extractLegalPairsFromByteCode((short) getActualNUMID(), (short) 48);
		if (mNumText != -1) {
			bc.registerLegalPair(mNumText, (short) 0);
		}
		if (mNumUTF != -1) {
			bc.registerLegalPair(mNumUTF, (short) 12);
		}
		short byteNum = bc.getTokenIndex("BYTE");
		if (byteNum != -1) {
			initializeKwPairs(bc, byteNum, "CA");
			initializeKwPairs(bc, byteNum, "CO");
			initializeKwPairs(bc, byteNum, "CS");
			initializeKwPairs(bc, byteNum, "NA");
			initializeKwPairs(bc, byteNum, "CN");
			initializeKwPairs(bc, byteNum, "NS");
		}
		initializeKwPairs(bc, (short) 51, "INPUT");
	}

	// registers first-second as legal pair if the second token is known
	private void initializeKwPairs(IByteCodeWithKwPairs bc, short first, String second) {
		// A second keyword the grammar does not know is skipped, so no pair is registered for it.
		short secondNum = bc.getTokenIndex(second);
		if (secondNum != -1) {
			bc.registerLegalPair(first, secondNum);
		}
	}
}
