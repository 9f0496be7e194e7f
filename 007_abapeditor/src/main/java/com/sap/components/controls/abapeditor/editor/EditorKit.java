package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.actions.ActionGetterI;
import com.sap.components.controls.abapeditor.actions.ActionI;
import com.sap.components.controls.abapeditor.components.ComponentI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.text.Document;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

/**
 * Because the Editor Kit provided by this class provides a unique instance
 * of the Document, only one editor can be created using an instance of this
 * class, and it's why passing the editor provides the document.
 *
 * It allows to manage a list of components that are installed on and
 * deinstalled from the editor, and to register the keyboard shortcuts of
 * the Actions provided by an ActionGetterI.
 *
 *
 */
public class EditorKit extends StyledEditorKit
{
    private ActionGetterI mActions;
    private List<ComponentI> mComponentList;
    private EditorDocument mDocument;
    private ViewFactory mViewFactory;

    public EditorKit(EditorI editor, ViewFactory viewFactory,
        ActionGetterI actions)
    {
        // The document comes from the editor, so every document this kit creates is that one
        // instance.
        mDocument = editor.getDocument();
        mViewFactory = viewFactory;
        mComponentList = new ArrayList<>();
        mActions = actions;
    }

    public EditorKit(EditorI editor, ViewFactory viewFactory)
    {
        this(editor, viewFactory, null);
    }

    public void addComponent(ComponentI component)
    {
        mComponentList.add(component);
    }

    public void addComponents(JEditorPane editorPane)
    {
        for (ComponentI component : mComponentList)
        {
            component.install(editorPane);
        }
    }

    /**
     * Always returns the same document, which is why one kit serves only one editor.
     */
    public Document createDefaultDocument()
    {
        return mDocument;
    }

    public void deinstall(JEditorPane editorPane)
    {
        // Each component is deinstalled and cleanly destroyed
        for (ComponentI component : mComponentList)
        {
            component.deinstall(editorPane);
        }

        // The document and actions are destroyed here, so the kit cannot be installed again after
        // deinstall.
        mDocument.destroy();
        if (mActions != null)
        {
            mActions.destroy();
        }

        // Ease GC
        mActions = null;
        // After this, getComponentList and getViewFactory return null.
        mComponentList = null;
        mDocument = null;
        mViewFactory = null;
    }

    public List<ComponentI> getComponentList()
    {
        return mComponentList;
    }

    public ViewFactory getViewFactory()
    {
        return mViewFactory;
    }

    @Override
    public void install(JEditorPane editorPane)
    {
        // The superclass install runs first so the pane's input and action maps exist before
        // shortcuts are added.
        super.install(editorPane);

        addActions(editorPane);

        addComponents(editorPane);
    }

    private void addActions(JEditorPane editorPane)
    {
        // Only the focused input map is used, so shortcuts fire only while the editor pane has
        // focus.
        InputMap inputMap = editorPane.getInputMap(JComponent.WHEN_FOCUSED);
        ActionMap actionMap = editorPane.getActionMap();

        if (mActions == null)
        {
            return;
        }

        // Each Action is added to the Editor with dual access
        // -> by its name through the Editor ActionMap
        // -> with its keyboard shortcuts, and by key name, through the Editor
        // InputMap
        for (ActionI action : mActions.getAll())
        {
            KeyStroke keyStroke = action.getShortcut();


            // Actions without a shortcut are skipped entirely, so they are not reachable by name
            // through the ActionMap either.
            if (keyStroke == null)
            {
                continue;
            }


            String actionName = action.getName();

            actionMap.put(actionName, action);
            // Two actions sharing a name or keystroke overwrite each other; the last one in getAll
            // wins.
            inputMap.put(keyStroke, actionName);
        }
    }
}
