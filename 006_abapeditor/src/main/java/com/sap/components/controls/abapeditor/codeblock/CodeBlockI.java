package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.codeblock.rules.CodeBlockRuleI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;

import java.util.List;

/**
 * Interface in charge of storing a block of code (opener, highlightables and closer)
 *
 */
public interface CodeBlockI {

	/**
	 * Returns the closing element
	 *
	 */
	public AbapEditorTokenI getCloser();

	/**
	 * 
	 * @return End offset
	 */
	public Integer getEndOffset();

	/**
	 * Returns tokens to be highlighted
	 * @return List of tokens between opener and closer
	 */
	public List<AbapEditorTokenI> getHighlightables();

	/**
	 * Returns the opening element
	 *
	 */
	public AbapEditorTokenI getOpener();

	/**
	 * Returns rule applied
	 * 
	 * @return Rule applied for code block generation
	 */
	public CodeBlockRuleI getRule();

	/**
	 * 
	 * @return Offset where code block starts from
	 */
	public Integer getStartOffset();
}
