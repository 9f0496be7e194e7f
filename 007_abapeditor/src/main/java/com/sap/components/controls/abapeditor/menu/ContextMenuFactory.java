/*
 * Builds the editor's right-click popup menu: depending on two flags it asks the host component
 * service for a menu that either carries SAP GUI function codes from a data provider or holds only
 * local entries, then places it and inserts the editor's own actions at the top. Local entries
 * form a base block plus Edit, Format, Find and More submenus, each followed by a separator.
 * Wrapper actions forward menu events to the editor actions with the pane as source. A client
 * property on the first menu component stops a second pass from adding the local entries again,
 * and setLocation supplies the position used by the next make.
 */
package com.sap.components.controls.abapeditor.menu;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.abapeditor.actions.ActionE;
import com.sap.components.controls.abapeditor.actions.ActionGetterI;
import com.sap.components.controls.abapeditor.actions.ActionI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorLanguageE;
import com.sap.components.controls.abapeditor.editor.EditorLanguageI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.EventTriggerI;
import com.sap.components.controls.abapeditor.pane.ControlHandlerI;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.util.awt.ControlMenu;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.platin.base.awt.swing.BasicJMenuItem;
import com.sap.platin.r3.control.GuiContextMenu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;

public class ContextMenuFactory implements ContextMenuFactoryI {

    /**
     * Client property key set on the first component of a menu that already holds the local
     * entries; only whether its value is non-null is checked.
     */
    private static final String LOCAL_MENU = "AECLocalMenu";

    private EditorPane mPane;
    private EventTriggerI mEventTrigger;
    private ControlHandlerI mControlHandler;
    private EditorLanguageI mLanguage;

    private ActionGetterI mActions;
    /**
     * With these defaults a new factory builds a menu with local entries only and no SAP GUI
     * entries.
     */
    private boolean mContextMenuViaSapGui = false;
    private boolean mLocalContextMenuVisible = true;
    /**
     * Passed to every menu built by make through ctxMenuRecordModeChanged.
     */
    private int mContextMenuRecordMode;

    /** X position of ContextMenu */
    private int mX;
    /** Y position of ContextMenu */
    private int mY;

    /**
     * These six lists are rebuilt by initializeActions on each addLocalMenu pass, so each popup
     * gets new wrappers whose text, shortcut and enabled state are read at build time.
     */
    private List<TBAction> mLineActionList;
    private List<TBAction> mFormatActionList;
    private List<TBAction> mBaseList;
    private List<TBAction> mFindList;
    private List<TBAction> mEditRedoList;
    private List<TBAction> mEditCopyList;

    /**
     * The pane is kept as the source of every event that TBAction forwards to an editor action.
     */
    public ContextMenuFactory(final EditorI pEditor, final ControlHandlerI pControlHandler, final ActionGetterI pActions) {
        mPane = pEditor.getPane();
        mEventTrigger = pEditor.getEventTrigger();
        mLanguage = pEditor.getLanguage();
        mControlHandler = pControlHandler;
        mActions = pActions;
    }

    /**
     * After this, make and handleContextMenuSelected dereference null fields, so the factory must
     * not build or serve menus again.
     */
    @Override
    public void destroy() {
        mPane = null;
        mEventTrigger = null;
        mControlHandler = null;
        mLanguage = null;
        mActions = null;
    }

    /**
     * Registered by make only on menus built from a data provider, so only SAP GUI entries send
     * their function code to the event trigger.
     */
    public void handleContextMenuSelected(final FunctionCodeEvent pEvent) {
        mEventTrigger.fireRaiseContextMenuSelected(pEvent.getFunctionCode());
    }

    public boolean isLocalContextMenuVisible() {
        return mLocalContextMenuVisible;
    }

    /**
     * With both flags false this returns null. With the SAP GUI flag true and pDP non-null, the
     * host builds from pDP and this factory listens for selections. In every other case, including
     * the SAP GUI flag true with pDP null, the host builds with a null provider and no listener is
     * added.
     */
    @Override
    public SapContextMenu make(DPDataI pDP, final Component pInvoker) {
        SapContextMenu contextMenu;
        GuiContextMenu ctxMenu = null;
        // Built and add Context Menu
        if (!isContextMenuViaSapGui() && !isLocalContextMenuVisible()) {
            return null; //No local ctx menu options and no sap gui ctx menu
        } else {
            GuiHostComponentServiceI hostComponent = mControlHandler.getGuiHostComponentService();
            if (isContextMenuViaSapGui() && pDP != null) {
                ctxMenu = hostComponent.buildAndSetContextMenu(pDP, mControlHandler.getGuiService());//gui ctx menu + local menu options
                contextMenu = (SapContextMenu) (Object) ctxMenu.getSAPContextMenu();
                contextMenu.addSapContextMenuListener(this);    //context menu selected listener
            } else {
                ctxMenu = hostComponent.buildAndSetContextMenu(null, mControlHandler.getGuiService());//local menu options only
                contextMenu = (SapContextMenu) (Object) ctxMenu.getSAPContextMenu();
            }
            // Uses the coordinates from the last setLocation call; they stay at 0,0 if it was
            // never called.
            contextMenu.setInvoker(pInvoker);
            contextMenu.setLocation(mX, mY);
            contextMenu.ctxMenuRecordModeChanged(mContextMenuRecordMode);
            if (mControlHandler.getGuiService() != null) {
                contextMenu.setGuiService(mControlHandler.getGuiService());
            }
            // Local entries go in before finalizeContextMenu is called on the host service.
            addLocalMenu(contextMenu);
            hostComponent.finalizeContextMenu();
            return contextMenu;
        }
    }

    /**
     * The three popup callbacks below do nothing.
     */
    public void popupMenuCanceled(final PopupMenuEvent pEvent) {
        // not used
    }

    public void popupMenuWillBecomeInvisible(final PopupMenuEvent pEvent) {
        // not used
    }

    public void popupMenuWillBecomeVisible(final PopupMenuEvent pEvent) {
        // not used
    }

    @Override
    public void setContextMenuViaSapGui(boolean pIsContextMenuViaSapgui) {
        mContextMenuViaSapGui = pIsContextMenuViaSapgui;
    }

    @Override
    public void setLocalContextMenuVisible(boolean pIsLocalContextMenuVisible) {
        if (mLocalContextMenuVisible != pIsLocalContextMenuVisible) {
            mLocalContextMenuVisible = pIsLocalContextMenuVisible;
        }
    }

    @Override
    public void setLocation(int pX, int pY) {
        mX = pX;
        mY = pY;
    }

    /**
     * The index is passed through the helpers so each block goes in right after the previous one,
     * starting at position 0. With the 7 base actions, base items take 0 to 6 and a separator 7,
     * then Edit 8 and separator 9, Format 10 and 11, Find 12 and 13, More 14 and 15, so host
     * entries start at 16.
     */
    private void addLocalMenu(SapContextMenu pMenu) {
        if (!this.isLocalContextMenuVisible()) {
            return;
        } else if (isLocalMenuAdded(pMenu)) {
            return;
        }
        initializeActions();
        int index = 0;
        index = addLocalMenuBase(pMenu, index);
        index = addSubMenuEdit(pMenu, index);
        index = addSubMenu(pMenu, index, mFormatActionList, EditorLanguageE.ContextSubFormat);
        index = addSubMenu(pMenu, index, mFindList, EditorLanguageE.ContextSubFind);
        index = addSubMenu(pMenu, index, mLineActionList, EditorLanguageE.ContextSubMore);
        //Mark the menu so the local entries are not added twice
        if (pMenu.getComponentCount() > 0) {
            JComponent firstMenuComponent = (JComponent) pMenu.getComponent(0);
            firstMenuComponent.putClientProperty(LOCAL_MENU, Boolean.TRUE);
        }
    }

    /**
     * Enabled state comes from TBAction.isEnabled, which asks the editor action's shallExecute, so
     * a disabled item reflects the editor state at the time the menu is built.
     */
    private int addLocalMenuBase(SapContextMenu pMenu, int pIndex) {
        int index = pIndex;
        for (TBAction action : mBaseList) {
            BasicJMenuItem jmi = new BasicJMenuItem();
            jmi.setAction(action);
            jmi.setText(action.getText());
            jmi.setAccelerator(action.getShortcut());
            jmi.setEnabled(action.isEnabled());
            pMenu.add(jmi, index++);
        }
        pMenu.add(new JPopupMenu.Separator(), index++);
        return index;
    }

    /**
     * The Edit submenu holds Undo and Redo, a separator, then Cut, Copy and Paste; it is inserted
     * at the given index and followed by a separator.
     */
    private int addSubMenuEdit(SapContextMenu pMenu, int pIndex) {
        int index = pIndex;

        ControlMenu contextMenu = new ControlMenu(mControlHandler.getGuiService());
        contextMenu.setText(mLanguage.getString(EditorLanguageE.ContextSubEdit));

        for (TBAction action : mEditRedoList) {
            BasicJMenuItem jmi = new BasicJMenuItem();
            jmi.setAction(action);
            jmi.setText(action.getText());
            jmi.setAccelerator(action.getShortcut());
            jmi.setEnabled(action.isEnabled());
            contextMenu.add(jmi);
        }
        contextMenu.add(new JPopupMenu.Separator());
        for (TBAction action : mEditCopyList) {
            BasicJMenuItem jmi = new BasicJMenuItem();
            jmi.setAction(action);
            jmi.setText(action.getText());
            jmi.setAccelerator(action.getShortcut());
            jmi.setEnabled(action.isEnabled());
            contextMenu.add(jmi);
        }

        pMenu.add(contextMenu, index++);
        pMenu.add(new JPopupMenu.Separator(), index++);
        return index;
    }

    /**
     * An empty action list still yields an empty submenu with its separator; the returned index is
     * two past the given one.
     */
    private int addSubMenu(SapContextMenu pMenu, int pIndex, List<TBAction> pActions, EditorLanguageE pText) {
        int index = pIndex;

        ControlMenu contextMenu = new ControlMenu(mControlHandler.getGuiService());
        contextMenu.setText(mLanguage.getString(pText));
        for (TBAction action : pActions) {
            BasicJMenuItem jmi = new BasicJMenuItem();
            jmi.setAction(action);
            jmi.setText(action.getText());
            jmi.setAccelerator(action.getShortcut());
            jmi.setEnabled(action.isEnabled());
            contextMenu.add(jmi);
        }

        pMenu.add(contextMenu, index++);
        pMenu.add(new JPopupMenu.Separator(), index++);
        return index;
    }

    /**
     * List order is menu order; each entry wraps the editor action that mActions returns for the
     * ActionE constant.
     */
    private void initializeActions() {
        mLineActionList = new ArrayList<TBAction>();
        mFormatActionList = new ArrayList<TBAction>();
        mBaseList = new ArrayList<TBAction>();
        mFindList = new ArrayList<TBAction>();
        mEditRedoList = new ArrayList<TBAction>();
        mEditCopyList = new ArrayList<TBAction>();

        mEditRedoList.add(new TBAction(mActions.get(ActionE.Undo)));
        mEditRedoList.add(new TBAction(mActions.get(ActionE.Redo)));
        mEditCopyList.add(new TBAction(mActions.get(ActionE.Cut)));
        mEditCopyList.add(new TBAction(mActions.get(ActionE.Copy)));
        mEditCopyList.add(new TBAction(mActions.get(ActionE.Paste)));
        mBaseList.add(new TBAction(mActions.get(ActionE.ToLowerCase)));
        mBaseList.add(new TBAction(mActions.get(ActionE.ToUpperCase)));
        mBaseList.add(new TBAction(mActions.get(ActionE.WordSelector)));
        mBaseList.add(new TBAction(mActions.get(ActionE.Autocomplete)));
        mBaseList.add(new TBAction(mActions.get(ActionE.Help)));
        mBaseList.add(new TBAction(mActions.get(ActionE.GoToLine)));
        mBaseList.add(new TBAction(mActions.get(ActionE.StatusBarInfo)));
        mLineActionList.add(new TBAction(mActions.get(ActionE.LinesCopy)));
        mLineActionList.add(new TBAction(mActions.get(ActionE.LinesCut)));
        mLineActionList.add(new TBAction(mActions.get(ActionE.LineDelete)));
        mLineActionList.add(new TBAction(mActions.get(ActionE.LineDuplicate)));
        mLineActionList.add(new TBAction(mActions.get(ActionE.LineMoveDown)));
        mLineActionList.add(new TBAction(mActions.get(ActionE.LineMoveUp)));
        mFormatActionList.add(new TBAction(mActions.get(ActionE.LinesIndentDecrease)));
        mFormatActionList.add(new TBAction(mActions.get(ActionE.LinesIndentIncrease)));
        mFormatActionList.add(new TBAction(mActions.get(ActionE.LinesComment)));
        mFormatActionList.add(new TBAction(mActions.get(ActionE.LinesUncomment)));
        mFindList.add(new TBAction(mActions.get(ActionE.Find)));
        mFindList.add(new TBAction(mActions.get(ActionE.FindNext)));
        mFindList.add(new TBAction(mActions.get(ActionE.FindPrevious)));
    }

    private boolean isContextMenuViaSapGui() {
        return mContextMenuViaSapGui;
    }

    /**
     * Scans only the top-level components of the menu; any JComponent carrying the marker counts,
     * whatever its position.
     */
    private boolean isLocalMenuAdded(SapContextMenu pMenu) {
        for (Component component : pMenu.getComponents()) {
            if (component instanceof JComponent && ((JComponent) component).getClientProperty(LOCAL_MENU) != null) {            
                return true;
            }
        }
        return false;
    }

    /**
     * Adapts an editor ActionI to a Swing action so it can back a menu item.
     */
    private class TBAction extends AbstractAction {
        private ActionI mAction;

        public TBAction(ActionI pAction) {
            mAction = pAction;
        }

        @Override
        public void actionPerformed(final ActionEvent pEvent) {
            // The event is rebuilt with the editor pane as source instead of the menu item,
            // keeping id, command, time and modifiers, so the editor action receives the pane as
            // the event source.
            ActionEvent tecEvent =
                new ActionEvent(ContextMenuFactory.this.mPane, pEvent.getID(), pEvent.getActionCommand(), pEvent.getWhen(),
                                pEvent.getModifiers());
            mAction.actionPerformed(tecEvent);
        }

        public KeyStroke getShortcut() {
            return mAction.getShortcut();
        }

        public String getText() {
            return mAction.getText();
        }

        /**
         * Reports the wrapped action's shallExecute instead of the AbstractAction flag, so
         * setEnabled on this wrapper does not decide what this returns.
         */
        @Override
        public boolean isEnabled() {
            return mAction.shallExecute();
        }

        /**
         * Updates the wrapped action and the AbstractAction flag; the super call fires the enabled
         * property change that bound menu items listen to.
         */
        @Override
        public void setEnabled(final boolean pNewValue) {
            mAction.setEnabled(pNewValue);
            super.setEnabled(pNewValue);
        }
    }

}
