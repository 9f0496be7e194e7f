package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.codeblock.rules.CodeBlockRuleI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * An instance of this class holds all information about a CodeBlock.
 *
 */
public class CodeBlock implements CodeBlockI, CodeBlockSetterI, DestructableI, Comparable<CodeBlock> {

	private CodeBlockRuleI mRule;
	private AbapEditorTokenI mOpener;
	private AbapEditorTokenI mCloser;
	private List<AbapEditorTokenI> mHighlightables;

	/**
	 * Constructor for user-defined code blocks
	 * @param opener Opening token
	 * @param closer Closing token
	 * @param highlightables Middle tokens to highlight
	 * @param rule Appropriate rule for this code block
	 */
	public CodeBlock(AbapEditorTokenI opener, AbapEditorTokenI closer, List<AbapEditorTokenI> highlightables, CodeBlockRuleI rule) {
		// Starts from the opener-only constructor, so mHighlightables is already an empty list
		// before the null check below.
		this(opener, rule);

		// Keep the empty list when no highlightables are given
		if (highlightables != null) {
			// The caller's list is stored as given, so later addHighlightable calls change that
			// same list.
			mHighlightables = highlightables;
		}

		mCloser = closer;
	}

	/**
	 * Constructor for undefined code block length
	 * @param opener
	 * @param rule
	 */
	public CodeBlock(AbapEditorTokenI opener, CodeBlockRuleI rule) {
		mOpener = opener;
		mRule = rule;
		mHighlightables = new ArrayList<AbapEditorTokenI>();
	}

	@Override
	public void addHighlightable(AbapEditorTokenI token) {
		mHighlightables.add(token);
	}

	@Override
	public int compareTo(CodeBlock codeBlock) {
		// Orders blocks by opener offset only, and a null block sorts first. In a TreeSet, two
		// blocks whose openers share an offset compare equal, so the second one added is dropped.
		if (this == codeBlock) {
			return 0;
		} else if (codeBlock == null) {
			return 1;
		}

		// A block whose opener is null, for example after destroy, sorts before every block that
		// still has an opener.
		if ((mOpener == null) && (codeBlock.mOpener == null)) {
			return 0;
		} else if (mOpener == null) {
			return -1;
		} else if (codeBlock.mOpener == null) {
			return 1;
		}

		int offset1 = mOpener.getOffset();
		int offset2 = codeBlock.mOpener.getOffset();
		return Integer.compare(offset1, offset2);
	}

	@Override
	public void destroy() {
		mRule = null;
		mOpener = null;
		mCloser = null;
		mHighlightables = null;
	}

	@Override
	public AbapEditorTokenI getCloser() {
		return mCloser;
	}

	@Override
	public Integer getEndOffset() {
		if (mOpener == null) {
			return null;
		}
		Integer value = mOpener.getEndOffset();
		if (mCloser != null) {
			value = mCloser.getEndOffset();
		}
		return value;
	}

	@Override
	public List<AbapEditorTokenI> getHighlightables() {
		return mHighlightables;
	}

	@Override
	public AbapEditorTokenI getOpener() {
		return mOpener;
	}

	@Override
	public CodeBlockRuleI getRule() {
		return mRule;
	}

	@Override
	public Integer getStartOffset() {
		if (mOpener == null) {
			return null;
		}
		return mOpener.getOffset();
	}

	@Override
	public void setCloser(AbapEditorTokenI token) {
		mCloser = token;
	}
}
