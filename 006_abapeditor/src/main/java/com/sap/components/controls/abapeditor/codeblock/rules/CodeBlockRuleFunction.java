/*
 * Rule for FUNCTION ... ENDFUNCTION blocks, with no highlight words. A FUNCTION keyword counts as
 * opener only when neither neighbour is an exception keyword. The token before it must not be in
 * previousTokenExceptions, and the token after it must not be in nextTokenExceptions.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

import java.util.Arrays;
import java.util.List;

public class CodeBlockRuleFunction
extends CodeBlockRuleA {

    public static final String   openerPattern     = "FUNCTION";
    public static final String   closerPattern     = "ENDFUNCTION";
    public static final String[] highlightPatterns = new String[]{};
    /**
     * Example: keyword CALL before FUNCTION makes isOpener false, as does keyword KEY after it; a
     * neighbour that is not a keyword never counts.
     */
    public static final String[] previousTokenExceptions = new String[]{"CALL", "DATABASE", "FROM", "TABLE", "SCALAR"};
    public static final String[] nextTokenExceptions     = new String[]{"KEY", "RESULT", "IMPORT", "REQUEST"};

    public CodeBlockRuleFunction() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

    @Override
    public boolean isOpener(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        // The base check comes first, so both neighbour lookups run only for a token present in a
        // non-null sequence.
        return super.isOpener(token, tokens) && !isPreviousTokenException(token, tokens) && !isNextTokenException(token, tokens);
    }

    private List<String> getTokenExceptions(String[] exception) {
        return Arrays.asList(exception);
    }

    /**
     * A missing next token, when FUNCTION is last in the sequence, counts as no exception.
     */
    private boolean isNextTokenException(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        return tokens.getNext(token) != null
            && tokens.getNext(token).getCategory().equals(TokenCategoryE.keyword)
            && getTokenExceptions(nextTokenExceptions).contains(tokens.getNext(token).getText().toUpperCase());
    }

    private boolean isPreviousTokenException(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        return tokens.getPrevious(token) != null
            && tokens.getPrevious(token).getCategory().equals(TokenCategoryE.keyword)
            && getTokenExceptions(previousTokenExceptions).contains(tokens.getPrevious(token).getText().toUpperCase());
    }

}
