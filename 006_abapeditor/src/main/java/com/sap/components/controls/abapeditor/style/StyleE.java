package com.sap.components.controls.abapeditor.style;

import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

/**
 * Look up keys for the stylized text elements in the editor.
 * 
 */
public enum StyleE
{

  /**
   * Each entry gives the background key, foreground key, bold flag and tooltip flag, in that
   * order. A null key leaves that color unset in the created style.
   */
  BreakpointLine(
    "AbapEditor.breakpointBackground",
    "AbapEditor.breakpointForeground",
    false,
    false),
  Comments(
    null,
    "AbapEditor.comments",
    false,
    false),
  CoverageFail(
    "AbapEditor.utCoverageFail",
    null,
    false,
    true),
  CoverageSuccess(
    "AbapEditor.utCoverageSuccess",
    null,
    false,
    true),
  CurrentLine(
    "AbapEditor.currentLineBackground",
    null,
    false,
    false),
  Default(
    null,
    "AbapEditor.normalForeground",
    false,
    false),
  Identifiers(
    null,
    "AbapEditor.normalForeground",
    false,
    true),
  Keywords(
    null,
    "AbapEditor.keywords",
    false,
    false),
  LineNumber(
    "AbapEditor.readOnlyMode",
    "AbapEditor.lineNumber",
    false,
    false),
  MarkersPanel(
    "AbapEditor.selectionMargin",
    null,
    false,
    false),
  Numbers(
    null,
    "AbapEditor.numbers",
    false,
    false),
  Operators(
    null,
    "AbapEditor.operators",
    false,
    false),
  ReadOnly(
    "AbapEditor.readOnlyMode",
    null,
    false,
    false),
  SelectedText(
    "AbapEditor.selectedTextBackground",
    "AbapEditor.selectedTextForeground",
    false,
    false),
  Strings(
    null,
    "AbapEditor.strings",
    false,
    false),
  /**
   * This is the only bold style. StyleManager also reuses its bold flag for breakpoint tokens that
   * fall inside the highlighted code block.
   */
  TextHighlight(
    null,
    "AbapEditor.textHighlight",
    true,
    false),
  TokenOperator(
    null,
    "AbapEditor.tokenOperator",
    false,
    false);

  /** The look up key for the background color. */
  public final String backgroundKey;

  /** The look up key for the foreground color. */
  public final String foregroundKey;

  /** True if text with this style should be bold. */
  public final boolean isBold;

  /** True if text with this style should have a tooltip. */
  public final boolean hasTooltip;

  /**
   * The default constructor.
   * 
   * @param backgroundKey
   *          The look up key for the background color.
   * @param foregroundKey
   *          The look up key for the foreground color.
   * @param isBold
   *          True if text with this style should be bold.
   * @param hasTooltip
   *          True if text with this style should have a tooltip.
   */
  StyleE(String backgroundKey, String foregroundKey, boolean isBold, boolean hasTooltip)
  {
    this.backgroundKey = backgroundKey;
    this.foregroundKey = foregroundKey;
    this.isBold = isBold;
    this.hasTooltip = hasTooltip;
  }

  /**
   * Get the style name from the token category.
   * 
   * @param category
   *          TokenCategoryE
   * @return String with the style name
   */
  public static String get(TokenCategoryE category)
  {
    // Stays null for any category not listed below, so the caller gets no style name for such
    // tokens.
    String result = null;
    // The category must not be null, because calling equals on it would throw.
    if (category.equals(TokenCategoryE.comment))
    {
      result = StyleE.Comments.name();
    }
    else if (category.equals(TokenCategoryE.identifier))
    {
      result = StyleE.Identifiers.name();
    }
    else if (category.equals(TokenCategoryE.keyword))
    {
      result = StyleE.Keywords.name();
    }
    else if (category.equals(TokenCategoryE.numeric))
    {
      result = StyleE.Numbers.name();
    }
    else if (category.equals(TokenCategoryE.operator))
    {
      result = StyleE.Operators.name();
    }
    else if (category.equals(TokenCategoryE.literal))
    {
      result = StyleE.Strings.name();
    }
    else if (category.equals(TokenCategoryE.tokenOperator))
    {
      result = StyleE.TokenOperator.name();
    }

    return result;
  }
}
