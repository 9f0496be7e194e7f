/*
 * Builds the status bar breadcrumb for the caret. It walks the code blocks from the scheduler,
 * keeps each block whose offset range contains the caret, and joins their opener texts with " > ".
 * Block data is used only while the scheduler reports it consistent. If it is not, or if no block
 * matches, the result is a lone separator.
 */
package com.sap.components.controls.abapeditor.menu;

import com.sap.components.controls.abapeditor.codeblock.CodeBlockI;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockSchedulerI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;

import java.util.List;

/**
 * A class to get the current location hierarchy inside of the code.
 */
public class StatusBarScope implements StatusBarScopeI
{
  private static final String kSeparator = " > ";

  private EditorI mEditor;

  private CodeBlockSchedulerI mCodeBlocksGetter;

  public StatusBarScope(EditorI editor, CodeBlockSchedulerI codeBlocksGetter)
  {
    mEditor = editor;
    mCodeBlocksGetter = codeBlocksGetter;
  }

  @Override
  public String get()
  {
    StringBuilder scope = new StringBuilder();
    int position = mEditor.getPane().getCaretPosition();

    if (mCodeBlocksGetter.isConsistent() && mCodeBlocksGetter.getAll() != null)
    {
      List<CodeBlockI> codeBlocks = mCodeBlocksGetter.getAll();

      for (CodeBlockI codeBlock : codeBlocks)
      {
        int startOffset = codeBlock.getStartOffset();
        int endOffset = codeBlock.getEndOffset();

        // Both bounds are inclusive, and blocks are appended in list order. For example, a caret
        // at 50 inside [0,100] opened by CLASS zcl and inside [40,60] opened by IF gives "class
        // zcl > if > ".
        if (position >= startOffset && position <= endOffset)
        {
          String text = getFormattedText(codeBlock.getOpener());
          scope.append(text);
          scope.append(kSeparator);
        }
      }
    }

    if (scope.toString().isEmpty())
    {
      scope.append(kSeparator);
    }

    return scope.toString();
  }

  /**
   * If token is of these (( class || method || form || function )) its text will
   * 1 consist on itself and 2 on FOLLOWING (not preceding) token's text.
   */
  private String getFormattedText(AbapEditorTokenI token)
  {
    // The text is lower-cased so keyword matching ignores case. For class, method, form and
    // function, the text of the next token in the document's token list is appended after a space,
    // when such a token exists.
    String text = token.getText().toLowerCase();

    if (text.equals("class") || text.equals("method") 
      || text.equals("form") || text.equals("function"))
    {
      AbapEditorTokenI nextToken = mEditor.getDocument().getTokenList().getNext(token);
      if (nextToken != null)
      {
        text += " " + nextToken.getText().toLowerCase();
      }
    }

    return text;
  }
}
