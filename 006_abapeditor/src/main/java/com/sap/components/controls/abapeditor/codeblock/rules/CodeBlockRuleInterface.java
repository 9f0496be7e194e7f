/*
 * Rule for INTERFACE ... ENDINTERFACE blocks that rejects an INTERFACE keyword as opener when the
 * token two positions later in the full list is the keyword DEFERRED or LOAD. No words are
 * highlighted.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

import java.util.Arrays;
import java.util.List;

public class CodeBlockRuleInterface
extends CodeBlockRuleA {

    public static final String   openerPattern     = "INTERFACE"    ;
    public static final String   closerPattern     = "ENDINTERFACE" ;
    public static final String[] highlightPatterns = new String[]{}       ;
    public static final String[] exceptions        = new String[]{"DEFERRED", "LOAD"};

    public CodeBlockRuleInterface() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

    @Override
    public boolean isOpener(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        // super.isOpener runs first and guarantees the token is in the list, so indexOf in
        // isException does not return -1.
        return super.isOpener(token, tokens) && !isException(token, tokens);
    }

    private List<String> getExceptions() {
        return Arrays.asList(exceptions);
    }

    private boolean isException(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        List<AbapEditorTokenI> list = tokens.getAll();
        // Example: INTERFACE at index 4 checks index 6. With only 6 tokens, 6 <= 6 and the method
        // returns false, so the keyword stays an opener. The Class rule looks three positions
        // ahead instead of two.
        int exceptionIndex = list.indexOf(token) + 2;
        if (list.size() <= exceptionIndex)
        return false;

        AbapEditorTokenI possibleExceptionToken = list.get(exceptionIndex);
        return
            possibleExceptionToken.getCategory().equals(TokenCategoryE.keyword)
            && getExceptions().contains(possibleExceptionToken.getText().toUpperCase());
    }

}
