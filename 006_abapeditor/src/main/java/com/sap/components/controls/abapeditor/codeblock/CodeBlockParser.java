package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.codeblock.rules.CodeBlockRuleE;
import com.sap.components.controls.abapeditor.codeblock.rules.CodeBlockRuleI;
import com.sap.components.controls.abapeditor.editor.EditorDocument;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

/**
 * 
 * Parses all CodeBlocks inside a source code
 *
 */
public class CodeBlockParser implements CodeBlockParserI {
	
	private CodeBlocksManager mCodeBlocksManager;
	private EditorDocument mDocument;
	private IsCodeBlockEnabledI mIsCodeBlockEnabled;
	
	/**
	 * Main CodeBlock parser constructor.
	 * @param codeBlocksManager Manager storing the found code blocks
	 * @param editor Source code
	 * @param isCodeBlockEnabled Code Block enabled parameter
	 */
	public CodeBlockParser(CodeBlocksManager codeBlocksManager, EditorI editor, IsCodeBlockEnabledI isCodeBlockEnabled) {
		mCodeBlocksManager = codeBlocksManager;
		mDocument = editor.getDocument();
		mIsCodeBlockEnabled = isCodeBlockEnabled;
	}

	@Override
	public void destroy() {
		mCodeBlocksManager.destroy();
		mIsCodeBlockEnabled.destroy();
		mCodeBlocksManager = null;
		mIsCodeBlockEnabled = null;
		mDocument = null;
	}

	@Override
	public CodeBlocksGetterI parse() {		
		// The previous blocks are released before the document is reparsed, so a disabled
		// preference still returns an empty manager rather than stale blocks.
		mCodeBlocksManager.initialize();
		mDocument.parse();
		AbapEditorTokensI tokens = mDocument.getTokenList();
		
		// Update code blocks only when Code Block parameter is enabled
		if (mIsCodeBlockEnabled.is()) {		
			// Classify each keyword token as opener, middle token or closer
			for (AbapEditorTokenI token : tokens.getAll()) {
				// Only keyword tokens can open, continue or close a block.
				if (!token.getCategory().equals(TokenCategoryE.keyword)) {
					continue;
				}
				
				// Find a new appropriate opener
				CodeBlockRuleI rule = CodeBlockRuleE.getRuleFromOpener(token.getText());
				// Opener detection comes first, so a keyword accepted as an opener is never also
				// taken as a middle token or a closer.
				if (rule.isOpener(token, tokens)) {
					mCodeBlocksManager.addOpener(token, rule);
					continue;
				}
				
				// As openers won't be end tokens, check here for middle tokens (statements)
				// Find a new middle token
				rule = CodeBlockRuleE.getRuleFromHighlightables(token.getText());
				if (rule.shallHighlight(token)) {
					mCodeBlocksManager.addHighlightable(token, rule);
					continue;
				}
				
				// Find a new appropriate closer
				rule = CodeBlockRuleE.getRuleFromCloser(token.getText());
				// Closers are tried last, so a keyword already matched as a middle token cannot
				// also close a block.
				if (rule.isCloser(token)) {
					mCodeBlocksManager.addCloser(token, rule);
				}
			}
		}
		
		return mCodeBlocksManager;
	}
}
