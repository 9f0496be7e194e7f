/*
 * Rule for DO ... ENDDO blocks using only the base keyword matching, with no highlight words and
 * no context checks.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

public class CodeBlockRuleDo
extends CodeBlockRuleA {

    public static final String   openerPattern     = "DO"      ;
    public static final String   closerPattern     = "ENDDO"   ;
    public static final String[] highlightPatterns = new String[]{}    ;

    public CodeBlockRuleDo() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

}
