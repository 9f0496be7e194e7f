/*
 * Rule for MODULE ... ENDMODULE blocks that, unlike the other rules, requires a confirming keyword
 * after the opener instead of excluding one.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

import java.util.Arrays;

public class CodeBlockRuleModule
extends CodeBlockRuleA {

    public static final String   openerPattern     = "MODULE"          ;
    public static final String   closerPattern     = "ENDMODULE"       ;
    public static final String[] highlightPatterns = new String[]{}    ;
    public static final String[] nextKeywordToken  = new String[]{"OUTPUT", "INPUT"};

    public CodeBlockRuleModule() {
        super(openerPattern, closerPattern, highlightPatterns);
    }

    @Override
    public boolean isOpener(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        return super.isOpener(token, tokens) && isBlockCode(token, tokens);
    }

    private boolean isBlockCode(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        // Skips every identifier token after MODULE, then requires the first other token to be the
        // keyword OUTPUT or INPUT. Example: MODULE, identifier, keyword OUTPUT gives true. MODULE,
        // identifier, end of sequence gives null and false. An operator right after MODULE stops
        // the loop there and gives false.
        AbapEditorTokenI nextKeyword = tokens.getNext(token);

        while (nextKeyword != null && nextKeyword.getCategory().equals(TokenCategoryE.identifier))
        nextKeyword = tokens.getNext(nextKeyword);

        return
            nextKeyword != null
            && nextKeyword.getCategory().equals(TokenCategoryE.keyword)
            && Arrays.asList(nextKeywordToken).contains(nextKeyword.getText().toUpperCase());
    }

}
