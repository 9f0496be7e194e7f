package com.sap.components.controls.abapeditor.editor;

/**
 * Class used to provide the text to insert when a tab is being replaced.
 * Tab char is never inserted, always replaced by spaces
 *
 */
public class TabGetter
    implements EditorDocumentFilterGetterI
{
    @Override
    public String get(int offset)
    {
        // Always two spaces, whatever the column of the offset.
        return "  ";
    }
}
