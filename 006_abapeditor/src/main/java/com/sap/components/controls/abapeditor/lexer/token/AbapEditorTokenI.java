/*
 * Read access to a lexer token's category, text and character range, plus end-of-file detection;
 * tokens can also be destroyed.
 */
package com.sap.components.controls.abapeditor.lexer.token;

import com.sap.components.controls.abapeditor.pane.DestructableI;

public interface AbapEditorTokenI extends DestructableI {

    @Override
    boolean equals( Object object);

    TokenCategoryE getCategory();

    int getEndOffset();

    int getLength();

    int getOffset();

    String getText();
    
    @Override
    int hashCode();
    
    boolean isEndOfFile();

}
