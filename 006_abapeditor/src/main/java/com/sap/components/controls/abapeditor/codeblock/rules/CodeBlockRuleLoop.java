package com.sap.components.controls.abapeditor.codeblock.rules;

/**
 * LOOP ... ENDLOOP block with nothing extra to highlight.
 */
public class CodeBlockRuleLoop
extends CodeBlockRuleA {

    public static final String   openerPattern     = "LOOP"            ;
    public static final String   closerPattern     = "ENDLOOP"         ;
    public static final String[] highlightPatterns = new String[]{}    ;

    public CodeBlockRuleLoop() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

}
