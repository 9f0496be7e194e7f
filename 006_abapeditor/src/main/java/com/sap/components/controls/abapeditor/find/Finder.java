/*
 * Searches the pane's full text for the dialog's find string with java.util.regex. It returns the
 * offset and length of the next or previous match relative to the current selection. The pattern
 * is rebuilt from the dialog's current options on every call, so nothing is cached between
 * searches.
 */
package com.sap.components.controls.abapeditor.find;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;

public class Finder implements FinderI
{

  /**
   * Word-boundary anchor placed around a quoted literal for a whole-word search.
   */
  private static final String mWordLimitExpression = "\\b"; //$NON-NLS-1$

  private JEditorPane mPane;

  /**
   * Constructor.
   */
  public Finder(JEditorPane pane)
  {
    mPane = pane;
  }

  public void destroy()
  {
    mPane = null;
  }

  /**
   * @see com.sap.components.controls.abapeditor.find.FinderI#find(FindTypeE, FindDialogI)
   */
  public FindResultI find(FindTypeE type, FindDialogI findDialog)
  {
    // Get and validate arguments
    if (findDialog == null)
    {
      return null;
    }

    // A null type yields no result, as a null dialog does.
    if (type != null && type.equals(FindTypeE.Previous))
    {
      return findPrevious(findDialog);
    }
    else if (type != null && type.equals(FindTypeE.Next))
    {
      return findNext(findDialog);
    }

    return null;
  }

  private FindResultI findNext(FindDialogI findDialog)
  {
    Matcher matcher = getMatch(findDialog);

    // Validate matcher
    if (matcher == null)
    {
      return null;
    }

    // Find next match
    if (matcher.find(mPane.getSelectionEnd()))
    {
      // find(int) resets the matcher and starts at the selection end, which skips the current
      // match. In "abab" with "ab" selected at 0..2, the result is offset 2, length 2.
      return new FindResult(matcher.start(), matcher.end() - matcher.start());
    }

    // Wrap around when reaching the end of the text
    if (findDialog.isWrapAround())
    {
      // Reset and then find restart the search at offset 0, which can return the same match again
      // when it is the only one.
      matcher.reset();
      if (matcher.find())
      {
        return new FindResult(matcher.start(), matcher.end() - matcher.start());
      }
    }

    return null;
  }

  private FindResultI findPrevious(FindDialogI findDialog)
  {
    Matcher matcher = getMatch(findDialog);
    FindResult lastMatch = null;

    // Validate matcher
    if (matcher == null)
    {
      return null;
    }

    // Find last match before selection start
    while (matcher.find() && matcher.start() < mPane.getSelectionStart())
    {
      // The scan stops at the first match that starts at or after the selection start, so
      // lastMatch holds the closest earlier match. In "abab" with 2..4 selected, that is offset 0.
      lastMatch = new FindResult(matcher.start(), matcher.end() - matcher.start());
    }

    // Wrap around when reaching the start of the text
    if (lastMatch == null && findDialog.isWrapAround())
    {
      matcher.reset();

      while (matcher.find())
      {
        // The last match in the whole text becomes the wrapped result.
        lastMatch = new FindResult(matcher.start(), matcher.end() - matcher.start());
      }
    }

    return lastMatch;
  }

  private Matcher getMatch(FindDialogI findDialog)
  {
    // Make pattern
    String pattern = findDialog.getFindText();

    // Validate pattern
    if ((pattern == null) || pattern.isEmpty())
    {
      // A null or empty find text gives no matcher, so both directions return null.
      return null;
    }

    // Make correct pattern when regular expressions are not used
    if (!findDialog.isRegularExpression())
    {
      // Quoting makes special characters literal. Whole word applies only here, so a regular
      // expression is used exactly as typed.
      pattern = Pattern.quote(pattern);
      if (findDialog.isWholeWord())
      {
        pattern = mWordLimitExpression + pattern + mWordLimitExpression;
      }
    }

    Pattern regexPattern;
    if (findDialog.isCaseSensitive())
    {
      // An invalid expression makes Pattern.compile throw PatternSyntaxException to the caller.
      regexPattern = java.util.regex.Pattern.compile(pattern);
    }
    else
    {
      regexPattern = java.util.regex.Pattern.compile(pattern, java.util.regex.Pattern.CASE_INSENSITIVE);
    }

    // Get matcher
    Matcher matcher = regexPattern.matcher(mPane.getText());

    return matcher;
  }

}
