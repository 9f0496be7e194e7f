/*
 * Rule for IF ... ENDIF blocks that highlights ELSE and ELSEIF and rejects an IF keyword as opener
 * when the keyword right after it is FOUND.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

import java.util.Arrays;
import java.util.List;

public class CodeBlockRuleIf
extends CodeBlockRuleA {

    public static final String   openerPattern     = "IF"             ;
    public static final String   closerPattern     = "ENDIF"          ;
    public static final String[] highlightPatterns = new String[]{"ELSE", "ELSEIF"};
    public static final String[] exceptions        = new String[]{"FOUND"};

    public CodeBlockRuleIf() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

    @Override
    public boolean isOpener(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        // Only the following token is checked; e.g. IF followed by the keyword FOUND gives false,
        // while IF followed by an identifier gives true.
        return super.isOpener(token, tokens) && !isNextTokenException(token, tokens);
    }

    private boolean isNextTokenException(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        // Fetched once; it is null when IF is the last token, which counts as no exception.
        AbapEditorTokenI next = tokens.getNext(token);
        return
            next != null
            && next.getCategory().equals(TokenCategoryE.keyword)
            && getExceptions().contains(next.getText().toUpperCase());
    }

    private List<String> getExceptions() {
        return Arrays.asList(exceptions);
    }

}
