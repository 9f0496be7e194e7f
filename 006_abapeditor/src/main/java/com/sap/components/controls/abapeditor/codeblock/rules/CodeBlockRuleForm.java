/*
 * Rule for FORM ... ENDFORM blocks using only the base keyword matching, with no highlight words
 * and no context checks.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

public class CodeBlockRuleForm
extends CodeBlockRuleA {

    public static final String   openerPattern     = "FORM"    ;
    public static final String   closerPattern     = "ENDFORM" ;
    public static final String[] highlightPatterns = new String[]{}    ;

    public CodeBlockRuleForm() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

}
