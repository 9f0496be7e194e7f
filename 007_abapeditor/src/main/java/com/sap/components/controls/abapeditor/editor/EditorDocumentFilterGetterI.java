package com.sap.components.controls.abapeditor.editor;

/**
 * This interface allows the Document Filter to make queries on the Doc
 *
 *
 */
public interface EditorDocumentFilterGetterI
{
    /**
     * Returns the text to insert at the given document offset; must not return null, since the
     * filter appends it directly.
     */
    String get(int offset);
}
