package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.codeblock.rules.CodeBlockRuleI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 *
 * A Code Block Manager instance handle all data computed during the parsing for future queries
 * 
 *
 */
public class CodeBlocksManager implements CodeBlocksManagerI, CodeBlocksGetterI, DestructableI {

	/**
	 * Collection of ordered CodeBlocks
	 */
	private TreeSet<CodeBlock> mCodeBlocks;

	/**
	 * Default Constructor. Prepare storage for new CodeBlocks
	 */
	public CodeBlocksManager() {
		initialize();
	}

	/**
	 * Constructor with initial CodeBlocks.
	 * @param codeBlocks List of codeBlocks to add at construction
	 */
	public CodeBlocksManager(List<CodeBlock> codeBlocks) {
		initialize();
		for (CodeBlock codeBlock : codeBlocks) {
			mCodeBlocks.add(codeBlock);
		}
	}

	@Override
	public void addCloser(AbapEditorTokenI token, CodeBlockRuleI rule) {
		if ((token == null) || (rule == null)) {
			return;
		}

		// Detect parent code block
		for (CodeBlock codeBlock : mCodeBlocks.descendingSet()) {
			// CodeBlock has already been closed, so it is not the parent
			if (codeBlock.getCloser() != null) {
				continue;
			}

			// If rule applies, update from null to a new token
			if (codeBlock.getRule().equals(rule)) {
				codeBlock.setCloser(token);
			}

			break;
		}
	}

	@Override
	public void addHighlightable(AbapEditorTokenI token, CodeBlockRuleI rule) {
		if ((token == null) || (rule == null)) {
			return;
		}

		// Detect parent code block
		for (CodeBlock codeBlock : mCodeBlocks.descendingSet()) {
			if (codeBlock.getRule().equals(rule) && (codeBlock.getCloser() == null)) {
				codeBlock.addHighlightable(token);
				return;
			}
		}
	}

	@Override
	public void addOpener(AbapEditorTokenI token, CodeBlockRuleI rule) {
		if ((token == null) || (rule == null)) {
			return;
		}

		CodeBlock codeBlock = new CodeBlock(token, rule);
		// A new block whose opener offset equals an existing block's is not added, because the set
		// treats the two as equal.
		mCodeBlocks.add(codeBlock);
	}

	@Override
	public void destroy() {
		initialize();
		mCodeBlocks = null;
	}

	@Override
	public CodeBlockI get(int offset) {
		if (mCodeBlocks.isEmpty()) {
			return null;
		}

		// return the last matching code block
		CodeBlock codeBlock = null;
		// The set is ordered by start offset, so the last block that contains the offset is the
		// innermost one, the one starting latest. Both bounds are inclusive.
		for (CodeBlock current : mCodeBlocks) {
			if ((offset >= current.getStartOffset()) && (offset <= current.getEndOffset())) {
				codeBlock = current;
			}
		}
		return codeBlock;
	}

	@Override
	public List<CodeBlockI> getAll() {
		// Returns a copy in start-offset order, so callers cannot change the stored set.
		return new ArrayList<CodeBlockI>(mCodeBlocks);
	}

	@Override
	public void initialize() {
		// Destroy current code blocks to release their references
		if (mCodeBlocks != null) {
			// Existing blocks are destroyed before the set is replaced, so lists returned earlier
			// by getAll hold emptied blocks.
			for (CodeBlock codeBlock : mCodeBlocks) {
				codeBlock.destroy();
			}
		}

		mCodeBlocks = new TreeSet<>();
	}
}
