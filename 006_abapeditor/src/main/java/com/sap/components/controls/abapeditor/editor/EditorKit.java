package com.sap.components.controls.abapeditor.editor;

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
 * <ul>
 *   <li><p>
 *     Editor kit, it assigns actions and components to the Editor.
 *   </p></li>
 *   <li><p>
 *     An actions made of an implementation of ActionI, it can ben directly
 *     assigned to an Editor.
 *   </p></li>
 *   <li><p>
 *     A component is the same as Actions assigned to an Editor, but it can
 *     be added at the behind of an Editor, (e.g. Actions, Line Number, ...).
 *   </p></li>
 * </ul>
 */
public class EditorKit extends StyledEditorKit
{
    private List<ActionI> mActionList;
    private List<ComponentI> mComponentList;
    private EditorDocument mDocument;
    private ViewFactory mViewFactory;


    /**
     * The document comes from the editor at construction, so every pane using this kit shares that
     * one document instead of a fresh one.
     */
    public EditorKit(EditorI pEditor, ViewFactory pViewFactory)
    {
        this.mDocument = pEditor.getDocument();
        this.mViewFactory = pViewFactory;

        this.mActionList = new ArrayList<>();
        this.mComponentList = new ArrayList<>();
    }


    /**
     * Only actions added before install are bound; later additions are not applied to an installed
     * pane.
     */
    public void addAction(ActionI pAction)
    {
        this.mActionList.add(pAction);
    }


    public void addComponent(ComponentI pComponent)
    {
        this.mComponentList.add(pComponent);
    }


    public List<ActionI> getActionList()
    {
        return this.mActionList;
    }

    
    public List<ComponentI> getComponentList()
    {
        return this.mComponentList;
    }
    

    /**
     * Each action is stored under its name and bound to its shortcut while the pane has focus; a
     * later action with the same name or keystroke replaces the earlier binding.
     */
    public void addActions(JEditorPane pEditorPane)
    {
        InputMap inputMap = pEditorPane.getInputMap(JComponent.WHEN_FOCUSED);
        ActionMap actionMap = pEditorPane.getActionMap();

        for (ActionI action : this.mActionList)
        {
            KeyStroke ks = action.getShortcut();
            String actionName = action.getName();

            actionMap.put(actionName, action);
            inputMap.put(ks, actionName);
        }
    }


    public void addComponents(JEditorPane pEditorPane)
    {
        for (ComponentI component : this.mComponentList)
        {
            component.install(pEditorPane);
        }
    }


    /**
     * Returns the editor's own document rather than a new one, so calling this twice yields the
     * same instance.
     */
    @Override
    public Document createDefaultDocument()
    {
        return this.mDocument;
    }


    /**
     * After this the kit is unusable: the lists, document and view factory are null and a second
     * call would throw on the null component list.
     */
    @Override
    public void deinstall(JEditorPane pEditorPane)
    {
        // Components are removed before the document is destroyed, so they can still reach it
        // while cleaning up.
        for (ComponentI component : this.mComponentList)
        {
            component.deinstall(pEditorPane);
        }

        this.mDocument.destroy();

        this.mActionList = null;
        this.mComponentList = null;
        this.mDocument = null;
        this.mViewFactory = null;
    }


    @Override
    public ViewFactory getViewFactory()
    {
        return this.mViewFactory;
    }


    /**
     * The superclass install runs first so the pane's default bindings exist before the kit's
     * actions override them.
     */
    @Override
    public void install(JEditorPane pEditorPane)
    {
        super.install(pEditorPane);

        this.addActions(pEditorPane);
        this.addComponents(pEditorPane);
    }
}
