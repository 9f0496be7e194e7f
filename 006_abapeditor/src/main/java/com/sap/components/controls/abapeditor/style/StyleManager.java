package com.sap.components.controls.abapeditor.style;

import com.sap.components.controls.abapeditor.codeblock.CodeBlockI;
import com.sap.components.controls.abapeditor.codeblock.CodeBlockSchedulerI;
import com.sap.components.controls.abapeditor.editor.EditorAwtListenerI;
import com.sap.components.controls.abapeditor.editor.EditorDocument;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.editor.TraceKeyE;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.markers.IsBreakpointLineI;
import com.sap.components.controls.abapeditor.markers.MarkerI;
import com.sap.components.controls.abapeditor.markers.MarkersGetterI;
import com.sap.components.controls.abapeditor.preference.PreferenceGetterI;
import com.sap.components.controls.abapeditor.preference.PreferenceKeyE;
import com.sap.components.controls.abapeditor.protectedlines.IsEditableI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.trace.T;

import java.awt.Font;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * The editor's style manager.
 * 
 */
public class StyleManager implements StyleManagerI, DocumentListener, GuiLookAndFeelListenerI,
  EditorAwtListenerI
{

  /** The editor document to attach to. */
  private EditorDocument mDocument;

  /** The editor pane. */
  private EditorPane mPane;

  /** The position handler. */
  private PositionHandlerI mPositionHandler;

  /** The is editable? functionality. */
  private IsEditableI mIsEditable;

  /** The modelGetter class for the markers. */
  private MarkersGetterI mMarkers;

  /** Has the given marker a breakpoint? */
  private IsBreakpointLineI mIsBreakpointLine;

  /** Getter class for the preference. */
  private PreferenceGetterI mPreferenceGetter;

  /** The code block get functionality. */
  private CodeBlockSchedulerI mCodeBlocksGetter;

  /** Is the style manger currently attach the the editor or not? */
  private boolean mIsAttached;

  /**
   * The default constructor.
   * 
   * @param document
   *          The editor document to install the style manager to.
   * @param pane
   *          The editor displaying the document.
   * @param positionHandler
   *          The position/offset handler.
   * @param isBreakpointLine
   *          The break point check functionality.
   * @param preferenceGetter
   *          Getter class for the preference.
   */
  public StyleManager(EditorDocument document, EditorPane pane, PositionHandlerI positionHandler,
    IsBreakpointLineI isBreakpointLine, PreferenceGetterI preferenceGetter)
  {
    mIsBreakpointLine = isBreakpointLine;
    mDocument = document;
    mPane = pane;
    mPositionHandler = positionHandler;
    mPreferenceGetter = preferenceGetter;
    mIsAttached = false;
    // Styles must exist before the first attribute update. The pane must already supply a font,
    // because its size is copied into every style.
    setupStyles();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attach()
  {
    // This guard makes repeated attach calls harmless, so listeners are never registered twice.
    if (!mIsAttached)
    {
      GuiApplication.currentApplication().addLookAndFeelListener(this);
      mDocument.addDocumentListener(this);
      mIsAttached = true;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void changedUpdate(DocumentEvent e)
  {
    // no need to do anything.
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void destroy()
  {
    // This runs first because detach still needs mDocument to remove the listener.
    detach();
    mDocument = null;
    mPane = null;
    mPositionHandler = null;
    mIsEditable = null;
    mMarkers = null;
    mIsBreakpointLine = null;
    mPreferenceGetter = null;
    mCodeBlocksGetter = null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void detach()
  {
    if (mIsAttached)
    {
      GuiApplication.currentApplication().removeLookAndFeelListener(this);
      mDocument.removeDocumentListener(this);
      mIsAttached = false;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Style getStyle(StyleE style)
  {
    return mDocument.getStyle(style.name());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void insertUpdate(final DocumentEvent e)
  {
    // Restyling is deferred because Swing documents reject attribute changes made while a document
    // listener is still being notified.
    SwingUtilities.invokeLater(() -> updateCharacterAttributes(e.getOffset(), e.getLength()));
  }

  /**
   * {@inheritDoc}
   */
  public void lookAndFeelChanged(final int type)
  {
    // Styles are rebuilt before restyling so the full pass picks up the new look-and-feel colors.
    updateStyles();
    updateFullTextCharacterAttributes();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void removeUpdate(final DocumentEvent e)
  {
    // For a removal, the event length is the removed length, so the range checked around the
    // offset is only widened, which is harmless.
    SwingUtilities.invokeLater(() -> updateCharacterAttributes(e.getOffset(), e.getLength()));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setDependencies(IsEditableI isEditable, MarkersGetterI markers,
    CodeBlockSchedulerI codeBlocksGetter)
  {
    mIsEditable = isEditable;
    mMarkers = markers;
    mCodeBlocksGetter = codeBlocksGetter;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void updateCharacterAttributes(int offset, int length)
  {
    AbapEditorTokensI tokens = mDocument.getTokenList();
    // The extra 1 also catches the token that starts right at the end of the range. For example,
    // offset 10 and length 5 request tokens from 10 to 16.
    List<AbapEditorTokenI> tokenList = tokens.getFrom(offset, offset + length + 1);
    // An empty range or a range with no tokens leaves everything unchanged.
    if (tokenList.isEmpty())
    {
      return;
    }

    // A neighbouring token can change category after an edit, so editable neighbours on both sides
    // are restyled as well.
    AbapEditorTokenI prevToken = tokens.getPrevious(tokenList.get(0));
    if (prevToken != null && !prevToken.isEndOfFile())
    {
      // add the previous token if it is editable.
      if (mIsEditable != null && mIsEditable.is(prevToken.getOffset()))
      {
        tokenList.add(0, prevToken);
      }
    }

    AbapEditorTokenI lastToken = tokens.getNext(tokenList.get(tokenList.size() - 1));
    if (lastToken != null && !lastToken.isEndOfFile())
    {
      // add the next token if it is editable.
      if (mIsEditable != null && mIsEditable.is(lastToken.getOffset()))
      {
        tokenList.add(lastToken);
      }
    }

    if (T.race(TraceKeyE.characterAttributes.key))
    {
      T.race(TraceKeyE.characterAttributes.key, "StyleManager.updateCharacterAttributes:");
      T.race(TraceKeyE.characterAttributes.key, "###################################");
    }

    // Each token's style is resolved with priority: breakpoint line first, then code block
    // highlight, then lexical category.
    for (AbapEditorTokenI token : tokenList)
    {
      Style style = getTokenStyle(token);

      // A null style, as for a category with no style name, leaves the token's attributes
      // untouched.
      if (style != null && !token.isEndOfFile())
      {
        // only update the style if it is different from the existing one.
        Element element = mDocument.getCharacterElement(token.getOffset());
        AttributeSet currentAttributes = element.getAttributes();

        // Skipping equal attributes avoids needless document change events.
        if (!currentAttributes.isEqual(style))
        {
          traceCurrentTokenAndStyle(token, style);
          // Replace mode drops any attributes left from an earlier style, such as an old
          // background.
          mDocument.setCharacterAttributes(token.getOffset(), token.getLength(), style, true);
        }
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void updateFullTextCharacterAttributes()
  {
    updateCharacterAttributes(0, mDocument.getLength());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void updateStyles()
  {
    // remove all styles first before they are recreated with the current look and feel...
    for (StyleE element : Arrays.asList(StyleE.values()))
    {
      // Old styles are removed first so every entry is built again from fresh UIManager colors.
      mDocument.removeStyle(element.name());
    }
    setupStyles();
  }

  /**
   * Set the style attributes for a given token.
   * 
   * @param currentToken
   *          The current token.
   * @return Style with the formatting of the current token.
   */
  private Style getBlockCodeStyle(AbapEditorTokenI currentToken)
  {
    Style blockCodeStyle = mDocument.getStyle(StyleE.TextHighlight.name());
    // Highlighting applies only when the preference is on and the block model is present and
    // consistent. Otherwise no token gets the highlight.
    if (isCodeBlockHighlightingEnable() && mCodeBlocksGetter != null && mCodeBlocksGetter.isConsistent())
    {
      // Only the block containing the caret is highlighted. Its opener, its closer and its
      // highlightable tokens get the style.
      CodeBlockI node = mCodeBlocksGetter.get(mPane.getCaretPosition());
      if (node == null || node.getOpener() == null)
      {
        // we need an opener to do the highlighting...
        return null;
      }
      else if (currentToken.equals(node.getOpener())
        || (node.getCloser() != null && currentToken.equals(node.getCloser())))
      {
        return blockCodeStyle;
      }
      else
      {
        for (AbapEditorTokenI token : node.getHighlightables())
        {
          if (currentToken.equals(token))
          {
            return blockCodeStyle;
          }
        }
        return null;
      }
    }

    return null;
  }

  /**
   * Set the style attributes for a given token.
   * 
   * @param token
   *          The current token.
   * @return Style token for a break point line.
   */
  private Style getBreakpointLineStyle(AbapEditorTokenI token)
  {

    if (mMarkers == null)
    {
      return null;
    }

    try
    {
      // This failure aborts the whole lookup with a trace, whereas a failure for a single marker
      // only skips that marker.
      int caretLine = mPositionHandler.getLine(mPane.getCaretPosition());
      for (MarkerI marker : mMarkers.get())
      {
        try
        {
          int tokenLine = mPositionHandler.getLine(token.getOffset());

          // The first breakpoint marker on the token's line decides the result.
          if (mIsBreakpointLine.is(marker.getIds()) && marker.getLine() == tokenLine)
          {
            if (tokenLine != caretLine)
            {
              return mDocument.getStyle(StyleE.BreakpointLine.name());
            }
            else
            {
              // don't show the breakpoint styles on the current line
              return null;
            }
          }
        }
        catch (BadLocationException e)
        {
          // ignore this and move on to the next one.
        }
      }
    }
    catch (BadLocationException e)
    {
      T.raceError("StyleManager.getBreakpointLineStyle(): ", e);
    }

    return null;
  }

  /**
   * Get the style for a given token.
   * 
   * @param token
   *          The token to get the style for.
   * @return Style for the given token.
   */
  private Style getTokenStyle(AbapEditorTokenI token)
  {
    // When a breakpoint style applies, only its bold flag is changed to mark membership in the
    // code block. It keeps the breakpoint colors.
    Style style = getBreakpointLineStyle(token);

    if (style != null)
    {
      // special handling if a token with a breakpoint style is in the current code block
      if (getBlockCodeStyle(token) != null)
      {
        StyleConstants.setBold(style, StyleE.TextHighlight.isBold);
      }
      else
      {
        StyleConstants.setBold(style, StyleE.BreakpointLine.isBold);
      }

      return style;
    }

    style = getBlockCodeStyle(token);
    if (style != null)
    {
      return style;
    }
    
    return mDocument.getStyle(StyleE.get(token.getCategory()));
  }

  /**
   * Is the current code block enable or disable by the user?
   * 
   * @return boolean If true, then the highlight of the current code block is enable by the user.
   */
  private boolean isCodeBlockHighlightingEnable()
  {
    return (mPreferenceGetter != null)
      && mPreferenceGetter.getBoolean(PreferenceKeyE.highlightCurrentCodeBlock);
  }

  /**
   * Create all styles.
   */
  private void setupStyles()
  {
    // Every style gets the pane font's size, so a font change needs updateStyles to take effect.
    Font font = mPane.getFontGetter().get();

    for (StyleE element : Arrays.asList(StyleE.values()))
    {
      Style style = mDocument.addStyle(element.name(), null);

      if (element.foregroundKey != null)
      {
        StyleConstants.setForeground(style, UIManager.getColor(element.foregroundKey));
      }

      if (element.backgroundKey != null)
      {
        StyleConstants.setBackground(style, UIManager.getColor(element.backgroundKey));
      }

      StyleConstants.setBold(style, element.isBold);
      StyleConstants.setFontSize(style, font.getSize());

      // The tooltip flag is stored under the enum constant as the attribute key and boxed as a
      // Boolean.
      style.addAttribute(MarkupAttributeE.Tooltip, element.hasTooltip);
    }
  }

  /**
   * Trace the current token and style.
   * 
   * @param token
   *          The current token.
   * @param style
   *          The style of the current token.
   */
  private void traceCurrentTokenAndStyle(AbapEditorTokenI token, Style style)
  {
    if (T.race(TraceKeyE.characterAttributes.key))
    {
      try
      {
        T.race(
          TraceKeyE.characterAttributes.key,
          "  Token:    \"" + mPane.getText(token.getOffset(), token.getLength()) + "\"\n"
            + "    Offset: " + token.getOffset() + "\n" + "    Length: " + token.getLength()
            + "\n" + "    Style:  " + style.getName() + "\n\n");
        T.race(TraceKeyE.characterAttributes.key, "###################################");
      }
      catch (BadLocationException e)
      {
        T.raceError("StyleManager.updateCharacterAttributes(): ", e);
      }
    }
  }

}
