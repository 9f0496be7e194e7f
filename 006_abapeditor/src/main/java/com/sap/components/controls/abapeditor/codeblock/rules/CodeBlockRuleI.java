/*
 * Contract for a block rule: isOpener gets the whole token sequence so it can inspect neighbours,
 * while isCloser and shallHighlight judge a single token.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;

public interface CodeBlockRuleI {

    boolean isCloser    (AbapEditorTokenI token                 );
    boolean isOpener    (AbapEditorTokenI token, AbapEditorTokensI tokens);
    boolean shallHighlight(AbapEditorTokenI token               );

}
