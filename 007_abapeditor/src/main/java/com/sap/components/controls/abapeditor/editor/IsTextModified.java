/*
 * Keeps one modified flag for a document, cleared by the constructor and by reset(). attach()
 * registers it as listener, after which any insert or removal sets the flag. changedUpdate leaves
 * the flag alone, so attribute-only changes never count as modifications.
 */
package com.sap.components.controls.abapeditor.editor;

import javax.swing.event.DocumentEvent;

/**
 * Simple document modification detection, cannot detect style modifications
 * NOTE: AWT only
 *
 *
 */
public class IsTextModified
    implements IsTextModifiedI, EditorAwtListenerI
{
    private EditorDocument mDocument;
    private boolean mIs;

    public IsTextModified(EditorDocument document)
    {
        mDocument = document;
        reset();
    }

    public void attach()
    {
        mDocument.addDocumentListener(this);
    }

    public void changedUpdate(DocumentEvent e)
    {
    }

    public void detach()
    {
        mDocument.removeDocumentListener(this);
    }

    public void insertUpdate(DocumentEvent e)
    {
        mIs = true;
    }

    public boolean is()
    {
        return mIs;
    }

    public void removeUpdate(DocumentEvent e)
    {
        mIs = true;
    }

    public void reset()
    {
        mIs = false;
    }
}
