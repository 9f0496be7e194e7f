/*
 * Query surface over a token sequence: lookup by offset, by offset range and by neighbour, plus
 * destruction of the whole set.
 */
package com.sap.components.controls.abapeditor.lexer.token;

import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.util.List;

public interface AbapEditorTokensI extends DestructableI {

    AbapEditorTokenI get( int offset);
    
    List<AbapEditorTokenI> getAll();

    List<AbapEditorTokenI> getFrom( int startOffset, int endOffset);

    AbapEditorTokenI getNext( AbapEditorTokenI token);

    AbapEditorTokenI getPrevious( AbapEditorTokenI token);

}
