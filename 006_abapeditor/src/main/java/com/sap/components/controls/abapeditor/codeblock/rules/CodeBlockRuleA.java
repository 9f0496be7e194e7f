/*
 * Base class for the block rules. It stores one opener word, one closer word and a list of
 * highlight words. A token matches one of them only when its category is keyword and its
 * upper-cased text equals the stored word. Subclasses pass their constants through the constructor
 * and narrow isOpener with checks on neighbouring tokens.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;

import java.util.Arrays;
import java.util.List;

public abstract class CodeBlockRuleA
implements CodeBlockRuleI {

    private final String openerPattern;
    private final String closerPattern;
    private final String[] highlightPatterns;

    public CodeBlockRuleA(String openerPattern, String closerPattern, String[] highlightPatterns) {
        this.openerPattern = openerPattern;
        this.closerPattern = closerPattern;
        this.highlightPatterns = highlightPatterns;
    }

    @Override
    public boolean isCloser(AbapEditorTokenI token) {
        return
            token != null
            && token.getCategory().equals(TokenCategoryE.keyword)
            && token.getText().toUpperCase().equals(closerPattern);
    }

    @Override
    public boolean isOpener(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        return
            tokens != null
            && token != null
            && !tokens.getAll().isEmpty()
            && tokens.getAll().contains   (token)
            && token.getText()    .toUpperCase().equals(openerPattern)
            && token.getCategory().equals(TokenCategoryE.keyword);
    }

    @Override
    public boolean shallHighlight(AbapEditorTokenI token) {
        return
            token != null
            && token.getCategory().equals(TokenCategoryE.keyword)
            && getHighlightPatterns().contains(token.getText().toUpperCase());
    }

    /**
     * Wraps the array on each call; an empty array makes shallHighlight false for every token.
     */
    private List<String> getHighlightPatterns() {
        return Arrays.asList(this.highlightPatterns);
    }

}
