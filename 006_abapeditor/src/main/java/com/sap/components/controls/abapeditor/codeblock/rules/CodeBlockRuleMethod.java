/*
 * Rule for METHOD ... ENDMETHOD blocks that rejects a METHOD keyword as opener when the keyword
 * just before it is CALL or BY. No words are highlighted.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

import java.util.Arrays;
import java.util.List;

public class CodeBlockRuleMethod
extends CodeBlockRuleA {

    public static final String   openerPattern     = "METHOD"     ;
    public static final String   closerPattern     = "ENDMETHOD"  ;
    public static final String[] highlightPatterns = new String[] {};
    public static final String[] exceptions        = new String[] {"CALL", "BY"};

    public CodeBlockRuleMethod() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

    @Override
    public boolean isOpener(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        // Example: keyword CALL then METHOD gives false; METHOD as the first token has no previous
        // token and passes this check.
        return super.isOpener(token, tokens) && !isPreviousTokenException(token, tokens);
    }

    private List<String> getExceptions() {
        return Arrays.asList(exceptions);
    }

    /**
     * Runs only after the base check, so token and tokens are non-null here; an identifier spelled
     * CALL before METHOD does not count.
     */
    private boolean isPreviousTokenException(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        return tokens.getPrevious(token) != null
            && tokens.getPrevious(token).getCategory().equals(TokenCategoryE.keyword)
            && getExceptions().contains(tokens.getPrevious(token).getText().toUpperCase());
    }

}
