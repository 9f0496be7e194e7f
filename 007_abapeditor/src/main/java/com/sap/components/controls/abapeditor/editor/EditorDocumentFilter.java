package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.protectedlines.IsEditableI;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Document filter of the editor Document. Replacements on non editable
 * ranges are skipped, newlines get the indentation provided by the new-line
 * getter and tabs are replaced by the text provided by the tab getter.
 * Doing this in the filter keeps those changes part of the same edit.
 * NOTE: AWT thread only
 */
public class EditorDocumentFilter extends DocumentFilter
    implements EditorAwtListenerI
{
    private EditorDocumentFilterGetterI mNewLineIndentGetter;
    private EditorDocumentFilterGetterI mTabGetter;

    private IsEditableI mIsEditable;

    private EditorDocument mDocument;


    // Public interface

    public EditorDocumentFilter(
        EditorDocument document,
        EditorDocumentFilterGetterI newLineIndentGetter,
        EditorDocumentFilterGetterI tabGetter,
        IsEditableI isEditable)
    {
        mNewLineIndentGetter = newLineIndentGetter;
        mTabGetter = tabGetter;
        mDocument = document;
        mIsEditable = isEditable;
    }


    public void attach()
    {
        mDocument.setDocumentFilter(this);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
        throws BadLocationException
    {
        // If trying to replace non editable lines, just skip
        if (!mIsEditable.is(offset, length))
        {
            return;
        }


        StringBuilder newText = new StringBuilder();

        // Only a text that is exactly one newline or one tab is rewritten; a pasted block
        // containing them passes through unchanged.
        switch (text)
        {
            // Newline -> needs to auto-indent the text if needed
            case "\n" ->
            {
                newText.append(text);
                // The indent is computed from the offset before the newline is inserted, so it
                // reflects the line being split.
                newText.append(mNewLineIndentGetter.get(offset));
            }
            // Tab -> needs to be expanded to spaces as well
            case "\t" ->
            {
                // The tab itself is dropped; only the getter's text is inserted.
                newText.append(mTabGetter.get(offset));
            }
            default -> newText.append(text);
        }

        // Passing the expanded text through the same replace keeps the newline and its indent, or
        // the tab's spaces, as a single document edit.
        super.replace(fb, offset, length, newText.toString(), attrs);
    }

    public void detach()
    {
        // Clearing the filter restores plain, unfiltered replacement on the document.
        mDocument.setDocumentFilter(null);
    }
}
