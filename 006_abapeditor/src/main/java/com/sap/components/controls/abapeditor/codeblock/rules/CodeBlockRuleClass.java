/*
 * Rule for CLASS ... ENDCLASS blocks, with no highlight words. After the base match, the opener
 * check rejects two cases. The first is a CLASS keyword followed directly by a "-" operator token.
 * The second is one whose token three positions later in the full list is the keyword DEFERRED,
 * LOAD or LOCAL.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

import java.util.Arrays;
import java.util.List;

public class CodeBlockRuleClass
extends CodeBlockRuleA {

    public static final String   openerPattern     = "CLASS"    ;
    public static final String   closerPattern     = "ENDCLASS" ;
    public static final String[] highlightPatterns = new String[]{}    ;
    public static final String[] exceptions        = new String[] {"DEFERRED", "LOAD", "LOCAL"};

    public CodeBlockRuleClass() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

    @Override
    public boolean isOpener(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        // The base check runs first and guarantees the token is in the list, so indexOf in
        // isExceptionDefinition does not return -1 here.
        return super.isOpener(token, tokens) && !isStaticToken(token, tokens) && !isExceptionDefinition(token, tokens);
    }

    private List<String> getExceptions() {
        return Arrays.asList(exceptions);
    }

    private boolean isExceptionDefinition(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        List<AbapEditorTokenI> list = tokens.getAll();
        // Example: CLASS at index 10 means index 13 is inspected. If the list holds only 13
        // tokens, 13 <= 13 and the method returns false, so the keyword stays an opener.
        int exceptionIndex = list.indexOf(token) + 3;
        if (list.size() <= exceptionIndex)
        return false;

        AbapEditorTokenI possibleExceptionToken = list.get(exceptionIndex);
        return
            possibleExceptionToken.getCategory().equals(TokenCategoryE.keyword)
            && getExceptions().contains(possibleExceptionToken.getText().toUpperCase());
    }
    private boolean isStaticToken(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        return tokens.getNext(token) != null
            && tokens.getNext(token).getCategory().equals(TokenCategoryE.tokenOperator)
            && tokens.getNext(token).getText().equals("-");
    }

}
