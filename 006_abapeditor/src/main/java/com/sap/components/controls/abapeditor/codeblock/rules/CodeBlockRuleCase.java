/*
 * Rule for CASE ... ENDCASE blocks that highlights WHEN keywords and rejects a CASE keyword as
 * opener when the keyword just before it is one of the exception words.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

import java.util.Arrays;
import java.util.List;

public class CodeBlockRuleCase
extends CodeBlockRuleA {

    public static final String   openerPattern     = "CASE"                                       ;
    public static final String   closerPattern     = "ENDCASE"                                    ;
    public static final String[] highlightPatterns = new String[]{"WHEN"                      }   ;
    /**
     * Only the previous token is checked against these; e.g. a keyword IGNORING directly before
     * CASE makes isOpener return false.
     */
    public static final String[] exceptions        = new String[]{"UPPER", "LOWER", "RESPECTING", "IGNORING"};

    public CodeBlockRuleCase() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

    @Override
    public boolean isOpener(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        // super.isOpener runs first and short-circuits, so the neighbour lookup only happens for a
        // non-null token found in a non-null sequence.
        return super.isOpener(token, tokens) && !isPreviousTokenException(token, tokens);
    }

    private List<String> getExceptions() {
        return Arrays.asList(exceptions);
    }

    /**
     * A null previous token, when CASE is first in the sequence, counts as no exception; an
     * identifier spelled like an exception word does not count either.
     */
    private boolean isPreviousTokenException(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        return tokens.getPrevious(token) != null
            && tokens.getPrevious(token).getCategory().equals(TokenCategoryE.keyword)
            && getExceptions().contains(tokens.getPrevious(token).getText().toUpperCase());
    }

}
