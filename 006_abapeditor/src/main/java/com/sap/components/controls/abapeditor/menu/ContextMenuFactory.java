package com.sap.components.controls.abapeditor.menu;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.abapeditor.actions.ActionE;
import com.sap.components.controls.abapeditor.actions.ActionI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorKit;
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

/**
 * Popupmenu factory.
 * Handles the creation of the SapContextMenue as found in the abap editor.
 */
public class ContextMenuFactory implements ContextMenuFactoryI {

    /** Used to determine if the local menu was added already */
    private static final String LOCAL_MENU = "AECLocalMenu";

    private EditorPane                  mPane;
    private EventTriggerI               mEventTrigger;
    private ControlHandlerI             mControlHandler;
    private EditorKit mKit;
    private EditorLanguageI             mLanguage;
    /** If false, the context menu is built without the SAP GUI data. */
    private boolean                     mContextMenuViaSapGui = false;
    /** Shall the local context menu be visible. Yes in default. */
    private boolean                     mLocalContextMenuVisible = true;
    private int                         mContextMenuRecordMode;
    private int                         mX;
    private int                         mY;

    /**
     * Actions of the line sub menu.
     */
    private List<TBAction>              mLineActionList;
    /**
     * All action of format submenu.
     */
    private List<TBAction>              mFormatActionList;
    /**
     * Base actions of first allways visible section.
     */
    private List<TBAction>              mBaseList;
    /**
     * Actions of find sub menu.
     */
    private List<TBAction>              mFindList;

    /**
     * Creates a popup menu.
     * @param editor The interface to the editor
     * @param controlHandler The interface to the control handler
     * @param kit Neccesary to get the (customizable) actions
     */
    public ContextMenuFactory( EditorI editor, ControlHandlerI controlHandler, EditorKit kit ) {
        mPane = editor.getPane();
        mEventTrigger = editor.getEventTrigger();
        mLanguage = editor.getLanguage();
        mControlHandler = controlHandler;
        mKit = kit;
    }

    public void destroy() {
        mEventTrigger = null;
        mControlHandler = null;
    }

    /**
     * Dispatches the chosen item to the listeners.
     * @param e Event with functionCode.
     */
    public void handleContextMenuSelected(FunctionCodeEvent e) {
        // Throws NullPointerException once destroy has cleared the event trigger.
        mEventTrigger.fireRaiseContextMenuSelected(e.getFunctionCode());
    }

    public boolean isLocalContextMenuVisible(){
        return mLocalContextMenuVisible;
    }


/**
  * Builds the context menu and adds the local menu items.
*/
public SapContextMenu make( DPDataI contextMenuData, Component invoker ) {
    // Nothing is built when neither the SAP GUI entries nor the local entries are wanted, so
    // callers must handle a null result.
    if ( !isContextMenuViaSapGui() && !isLocalContextMenuVisible() ) return null;

    GuiContextMenu guiContextMenu;
    // Requires a control handler; after destroy this throws NullPointerException.
    GuiHostComponentServiceI hostComponent = mControlHandler.getGuiHostComponentService();
    SapContextMenu contextMenu;
    // The GUI data is used only when both the flag is set and data was supplied; otherwise an
    // empty host menu is built so the local entries still have a container.
    if ( isContextMenuViaSapGui() && contextMenuData != null ){
        guiContextMenu = hostComponent.buildAndSetContextMenu( contextMenuData, mControlHandler.getGuiService() );
        // The double cast through Object lets the returned menu be cast to SapContextMenu; it
        // throws ClassCastException if the host returns another type.
        contextMenu = (SapContextMenu) (Object) guiContextMenu.getSAPContextMenu();
        // Listen for the selected function codes
        contextMenu.addSapContextMenuListener( this );
    } else {
        guiContextMenu = hostComponent.buildAndSetContextMenu( null, mControlHandler.getGuiService() );
        contextMenu = (SapContextMenu) (Object) guiContextMenu.getSAPContextMenu();
    }
    // building local menu
    contextMenu.setInvoker( invoker );
    // Uses the coordinates from the last setLocation call; they stay 0,0 until it is called.
    contextMenu.setLocation( mX, mY );
    contextMenu.ctxMenuRecordModeChanged( mContextMenuRecordMode );
    if (mControlHandler.getGuiService() != null) {
        contextMenu.setGuiService( mControlHandler.getGuiService() );
    }
    // The local entries are inserted at the top of the menu, so this must come after the GUI
    // entries exist and before the host finalizes the menu.
    addLocalMenu( contextMenu );
    // Finalization is called only after all local entries are in place.
    hostComponent.finalizeContextMenu();

    return contextMenu;
}

    /**
     * Unused
     * @param popupMenuEvent
     */
public void popupMenuCanceled( PopupMenuEvent popupMenuEvent ){}
/**
 * Unused.
 * @param popupMenuEvent
 */
public void popupMenuWillBecomeInvisible( PopupMenuEvent popupMenuEvent ){}
/**
 * Unused
 * @param popupMenuEvent
 */
public void popupMenuWillBecomeVisible( PopupMenuEvent popupMenuEvent ){}

    /** Remember value of context menu display decision if GUI menu is used. */
    public void setContextMenuViaSapGui( boolean isContextMenuViaSapgui ){
        mContextMenuViaSapGui = isContextMenuViaSapgui;
    }

    /**
        * Sets the visibility of AbapEditorLocalContextMenu.
    */
    public void setLocalContextMenuVisible( boolean localContextMenuVisible ){
        // Plain assignment; the comparison changes nothing about the result.
        if ( mLocalContextMenuVisible != localContextMenuVisible ) {
            mLocalContextMenuVisible = localContextMenuVisible;
        }
    }

    /**
     * Sets the location of the context menu.
     */
    public void setLocation(int x,int y) {
       mX = x;
       mY = y;
    }

    private boolean isContextMenuViaSapGui(){
        return mContextMenuViaSapGui;
    }

    /**
    * Adds the local menu items to the context menu, if not added yet.
    *
    * @param contextMenu the created SapContextMenu
    */
private void addLocalMenu( SapContextMenu contextMenu ) {
    // Hidden local entries also skip the duplicate check and action setup.
    if ( !isLocalContextMenuVisible() ) return;
    // Check if local menu was already added
    if (isLocalMenuAdded( contextMenu ) ) return;

    // The action lists are rebuilt on every call, so enablement and texts reflect the editor's
    // current state.
    initializeActions();

    // Insert base menu items directly
    int menuIndex = 0;
    menuIndex = addLocalMenuBase( contextMenu, menuIndex );
    // Insert submenues
    menuIndex = addSubMenu( contextMenu, menuIndex, mFormatActionList, EditorLanguageE.ContextSubFormat );
    menuIndex = addSubMenu( contextMenu, menuIndex, mFindList        , EditorLanguageE.ContextSubFind   );
    menuIndex = addSubMenu( contextMenu, menuIndex, mLineActionList  , EditorLanguageE.ContextSubMore   );

    // Only the first component is tagged; isLocalMenuAdded relies on this marker to stop a second
    // insertion into the same menu.
    if(contextMenu.getComponentCount()>0){
        JComponent item = (JComponent)contextMenu.getComponent(0);
        item.putClientProperty(LOCAL_MENU, Boolean.TRUE);
    }
    return;
}

    /**
     * Returns the next free index. Example: 10 base actions plus one separator starting at 0
     * returns 11.
     */
    private int addLocalMenuBase( SapContextMenu contextMenu, int menuIndex ) {
        // insert base menu items directly

        for(TBAction action: mBaseList){
            BasicJMenuItem item = new BasicJMenuItem();
            item.setAction(action);
            item.setText(action.getText());
            item.setAccelerator(action.getShortcut());
            // The enabled state is read from the wrapped action's shallExecute at build time, not
            // kept in sync afterwards.
            item.setEnabled(action.isEnabled());
            contextMenu.add( item, menuIndex++ );
        }

        // Add separator
        contextMenu.add( new JPopupMenu.Separator(),  menuIndex++);

        return menuIndex;
    }

    /**
     * Adds a new control menu to the given context menu.
     * @param contextMenu To add the submenu to
     * @param menuIndex Offset of menu item to insert
     * @param actionList List of actions to insert.
     * @param textKey Name of submenu to identify it in the language ressource
     */
    private int addSubMenu( SapContextMenu contextMenu, int menuIndex, List<TBAction> actionList, EditorLanguageE textKey ) {
        // Insert submenues
        ControlMenu      subMenu = new ControlMenu( mControlHandler.getGuiService() );
        subMenu.setText(mLanguage.getString( textKey ));
        for (TBAction action : actionList) {
            BasicJMenuItem item = new BasicJMenuItem();
            item.setAction(action);
            item.setText(action.getText());
            item.setAccelerator(action.getShortcut());
            item.setEnabled(action.isEnabled());
            subMenu.add(item);
        }
        contextMenu.add( subMenu, menuIndex++);
        // Add separator
        contextMenu.add( new JPopupMenu.Separator(),  menuIndex++);

        return menuIndex;
    }

    private void initializeActions() {
        // Actions are matched by name; a name that appears twice leaves the last match in place.
        List<ActionI> actions = mKit.getActionList();

        TBAction actionAutocomplete = null;
        TBAction actionCopy = null;
        TBAction actionFind = null;
        TBAction actionFindNext = null;
        TBAction actionFindPrevious = null;
        TBAction actionGoToLine = null;
        TBAction actionHelp = null;
        TBAction actionLineDelete = null;
        TBAction actionLineDuplicate = null;
        TBAction actionLineMoveDown = null;
        TBAction actionLineMoveUp = null;
        TBAction actionLinesComment = null;
        TBAction actionLinesCopy = null;
        TBAction actionLinesCut = null;
        TBAction actionLinesIndentDecrease = null;
        TBAction actionLinesIndentIncrease = null;
        TBAction actionLinesUncomment = null;
        TBAction actionUndo = null;
        TBAction actionRedo = null;
        TBAction actionStatusBarInfo = null;
        TBAction actionToLowerCase = null;
        TBAction actionToUpperCase = null;
        TBAction actionWordSelector = null;

        // Initialize all action lists
        mLineActionList       = new ArrayList<TBAction>();
        mFormatActionList     = new ArrayList<TBAction>();
        mBaseList             = new ArrayList<TBAction>();
        mFindList             = new ArrayList<TBAction>();

        // Wrap the editor actions in proxies
        for (ActionI action : actions) {
            if (action.getName().equals(ActionE.Autocomplete.actionName)) {
                actionAutocomplete = new TBAction(action);
            } else if (action.getName().equals(ActionE.Copy.actionName)) {
                actionCopy = new TBAction(action);
            } else if (action.getName().equals(ActionE.Find.actionName)) {
                actionFind = new TBAction(action);
            } else if (action.getName().equals(ActionE.FindNext.actionName)) {
                actionFindNext = new TBAction(action);
            } else if (action.getName().equals(ActionE.FindPrevious.actionName)) {
                actionFindPrevious = new TBAction(action);
            } else if (action.getName().equals(ActionE.GoToLine.actionName)) {
                actionGoToLine = new TBAction(action);
            } else if (action.getName().equals(ActionE.Help.actionName)) {
                actionHelp = new TBAction(action);
            } else if (action.getName().equals(ActionE.LineDelete.actionName)) {
                actionLineDelete = new TBAction(action);
            } else if (action.getName().equals(ActionE.LineDuplicate.actionName)) {
                actionLineDuplicate = new TBAction(action);
            } else if (action.getName().equals(ActionE.LineMoveDown.actionName)) {
                actionLineMoveDown = new TBAction(action);
            } else if (action.getName().equals(ActionE.LineMoveUp.actionName)) {
                actionLineMoveUp = new TBAction(action);
            } else if (action.getName().equals(ActionE.LinesComment.actionName)) {
                actionLinesComment = new TBAction(action);
            } else if (action.getName().equals(ActionE.LinesCopy.actionName)) {
                actionLinesCopy = new TBAction(action);
            } else if (action.getName().equals(ActionE.LinesCut.actionName)) {
                actionLinesCut = new TBAction(action);
            } else if (action.getName().equals(ActionE.LinesIndentDecrease.actionName)) {
                actionLinesIndentDecrease = new TBAction(action);
            } else if (action.getName().equals(ActionE.LinesIndentIncrease.actionName)) {
                actionLinesIndentIncrease = new TBAction(action);
            } else if (action.getName().equals(ActionE.LinesUncomment.actionName)) {
                actionLinesUncomment = new TBAction(action);
            } else if (action.getName().equals(ActionE.Redo.actionName)) {
                actionRedo = new TBAction(action);
            } else if (action.getName().equals(ActionE.StatusBarInfo.actionName)) {
                actionStatusBarInfo = new TBAction(action);
            } else if (action.getName().equals(ActionE.Undo.actionName)) {
                actionUndo = new TBAction(action);
            } else if (action.getName().equals(ActionE.ToLowerCase.actionName)) {
                actionToLowerCase = new TBAction(action);
            } else if (action.getName().equals(ActionE.ToUpperCase.actionName)) {
                actionToUpperCase = new TBAction(action);
            } else if (action.getName().equals(ActionE.WordSelector.actionName)) {
                actionWordSelector = new TBAction(action);
            }
        }

        // First base commands
        mBaseList.add( actionToLowerCase  );
        mBaseList.add( actionToUpperCase  );
        mBaseList.add( actionWordSelector );
        mBaseList.add( actionCopy         );
        mBaseList.add( actionUndo         );
        mBaseList.add( actionRedo         );
        mBaseList.add( actionAutocomplete );
        mBaseList.add( actionHelp         );
        mBaseList.add( actionGoToLine     );
        mBaseList.add( actionStatusBarInfo );

        // lines submenu
        mLineActionList.add( actionLinesCopy );
        mLineActionList.add( actionLinesCut );
        mLineActionList.add( actionLineDelete );
        mLineActionList.add( actionLineDuplicate );
        mLineActionList.add( actionLineMoveDown );
        mLineActionList.add( actionLineMoveUp );

        // lines format submenu
        mFormatActionList.add( actionLinesIndentDecrease );
        mFormatActionList.add( actionLinesIndentIncrease );
        mFormatActionList.add( actionLinesComment );
        mFormatActionList.add( actionLinesUncomment );

        // find submenu
        mFindList.add( actionFind );
        mFindList.add( actionFindNext );
        mFindList.add( actionFindPrevious );
    }

    /**
     * Check if the local context menu was added.
     *
     * @param contextMenu
     * @return true if local menu was already added.
     */
    private boolean isLocalMenuAdded(SapContextMenu contextMenu) {
        // Checks every top-level component for the marker, not only the first, because GUI entries
        // may sit around it.
        for(Component c : contextMenu.getComponents()){
            if(c instanceof JComponent){
                if(   ((JComponent)c).getClientProperty(LOCAL_MENU) != null )
                    return true;
            }
        }
        return false;
    }

    // Proxy for actions. Events are redirected to the editor pane.
    private class TBAction extends AbstractAction {
        private ActionI mAction;

        public TBAction(ActionI action) {
            mAction = action;
        }

        public void actionPerformed(ActionEvent e) {
            // Copies id, command, time and modifiers, and changes only the source to the pane.
            ActionEvent tecEvent = new ActionEvent(mPane, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());
            mAction.actionPerformed(tecEvent);
        }

        public KeyStroke getShortcut() {
            return mAction.getShortcut();
        }

        public String getText() {
            return mAction.getText();
        }

        /**
         * Enablement comes from shallExecute, not from the flag kept by AbstractAction.
         */
        public boolean isEnabled() {
            return mAction.shallExecute();
        }

        /**
         * Updates both the wrapped action and this proxy so property listeners are notified.
         */
        public void setEnabled(boolean newValue) {
            mAction.setEnabled(newValue);
            super.setEnabled(newValue);
        }
    }
}
