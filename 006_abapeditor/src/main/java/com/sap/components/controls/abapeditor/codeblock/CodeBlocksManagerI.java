package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.codeblock.rules.CodeBlockRuleI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;

/**
 * Interface in charge of storing blocks of code (opener, highlightables and closer)
 *
 */
public interface CodeBlocksManagerI {

	/**
	 * Add a new closer to the current code block
	 * @param token Token appearing at close
	 * @param rule Rule to apply for code block detection
	 */
	public void addCloser(AbapEditorTokenI token, CodeBlockRuleI rule);

	/**
	 * Add a new token to highlight to the current code block
	 * @param token Token to add
	 * @param rule Rule to apply for code block detection
	 */
	public void addHighlightable(AbapEditorTokenI token, CodeBlockRuleI rule);

	/**
	 * Create a new code block
	 * @param token Token to add
	 * @param rule Rule to apply for code block detection
	 */
	public void addOpener(AbapEditorTokenI token, CodeBlockRuleI rule);

	/**
	 * Initialize or reset a code block manager
	 */
	public void initialize();
}
