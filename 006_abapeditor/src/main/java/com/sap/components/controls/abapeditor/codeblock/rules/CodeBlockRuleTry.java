/*
 * Defines an ABAP code block rule that opens at TRY and closes at ENDTRY. CATCH and CLEANUP are
 * passed to CodeBlockRuleA as its highlight patterns.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

public class CodeBlockRuleTry extends CodeBlockRuleA {
	
	public static final String openerPattern = "TRY";
	public static final String closerPattern = "ENDTRY";
	public static final String [] highlightPatterns = { "CATCH", "CLEANUP"}; 

	public CodeBlockRuleTry() {
		super(openerPattern, closerPattern, highlightPatterns);
	}

}
