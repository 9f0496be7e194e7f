/*
 * Gives CodeBlockRuleA the WHILE and ENDWHILE patterns as one code block rule.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

public class CodeBlockRuleWhile extends CodeBlockRuleA {
	
	public static final String openerPattern = "WHILE";
	public static final String closerPattern = "ENDWHILE";
	/**
	 * An empty array, not null, means this block has no inner keywords.
	 */
	public static final String [] highlightPatterns = {}; 

	public CodeBlockRuleWhile() {
		super(openerPattern, closerPattern, highlightPatterns);
	}

}
