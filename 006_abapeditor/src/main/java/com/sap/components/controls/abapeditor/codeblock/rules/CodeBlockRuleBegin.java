/*
 * Rule whose blocks open on the keyword BEGIN and close on END, with no highlight words and no
 * context checks on the opener.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

public class CodeBlockRuleBegin
extends CodeBlockRuleA {

    public static final String   openerPattern     = "BEGIN"           ;
    public static final String   closerPattern     = "END"             ;
    public static final String[] highlightPatterns = new String[]{}    ;

    public CodeBlockRuleBegin() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

}
