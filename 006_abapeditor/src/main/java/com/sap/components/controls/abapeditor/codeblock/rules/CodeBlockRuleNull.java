/*
 * Rule that matches nothing: all three predicates return false for any input, including null. A
 * lookup that finds no rule can return it, and callers need no null checks.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;

public class CodeBlockRuleNull
implements CodeBlockRuleI {

    @Override
    public boolean isCloser(AbapEditorTokenI token) {
        return false;
    }

    @Override
    public boolean isOpener(AbapEditorTokenI token, AbapEditorTokensI tokens) {
        return false;
    }

    @Override
    public boolean shallHighlight(AbapEditorTokenI token) {
        return false;
    }

}
