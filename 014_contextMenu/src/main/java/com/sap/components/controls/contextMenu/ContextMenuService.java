/*
 * Turns data-provider rows into a flat list of MenuBuildingBlock entries, then into a GuiMenu tree
 * under a GuiContextMenu. parseDPDatatoMenuBuildingBlocks reads one block per row, each with a
 * level. buildUpMenu walks that list in order, using a stack of open submenus to pick each item's
 * parent and giving it a scripting ID of the form parent/menu[n]. Personas delegates are looked up
 * by those scripting IDs, so the IDs must be set before the lookup, both in buildUpMenu and in
 * pullPersonasDelegatesIntoContextMenu. finalizeContextMenu runs endComponentUpdate and
 * setupComponent over the finished tree, and buildDownMenu clears child IDs or cleans up a
 * childless menu.
 */
package com.sap.components.controls.contextMenu;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.r3.control.GuiMenu;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Currently this class serves to fill a tree based data structure representing the context menu
 * from a DataProvider. The tree is later converted into a GuiContextMenu and actually appended to 
 * the real GUI tree.
 */
public class ContextMenuService {
    public static final String __perforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/contextMenu/ContextMenuService.java#1 $";

    // Structure field position within datatable:
    private static final int COLUMN_LEVEL = 1;
    /**
     * Column numbers are 1-based, matching the 1-based row index used with setIndex: level is
     * column 1, type column 2, and so on up to the accelerator key in column 9.
     */
    private static final int COLUMN_TYPE = 2;
    private static final int COLUMN_FUNCTIONCODE = 3;
    private static final int COLUMN_ICON = 4;
    private static final int COLUMN_TEXT = 5;
    private static final int COLUMN_DISABLED = 6;
    private static final int COLUMN_CHECKED = 7;
    private static final int COLUMN_DEFAULTFUNCTION = 8;
    private static final int COLUMN_ACCELERATORKEY = 9;

    // Type content values within datatable:
    private static final char TYPE_SUBMENU = 'C';
    /**
     * Only the first character of the type column is compared with these. C rows become menu type
     * 2, F rows type 1 and S rows type 3, and any other character leaves the block's menu type at
     * 0.
     */
    private static final char TYPE_FUNCTION = 'F';
    private static final char TYPE_SEPARATOR = 'S';

    /**
     * Returns null only when the row set cannot be obtained; otherwise returns one block per row
     * processed, in row order. A null type or an IOException while reading the type stops parsing
     * and returns the list built so far. Other columns that fail to read are logged, and parsing
     * goes on with the next column.
     */
    public static ArrayList<MenuBuildingBlock> parseDPDatatoMenuBuildingBlocks(DPDataI data, GuiServiceI guiService) {
        String typeStr = null;
        String checked = null;
        Integer level = null;
        String fCode = null;
        String iconName = null;
        String text = null;
        String disabled = null;
        String defaultFunction = null;
        String acceleratorKey = null;
        Hashtable<Character, Character> allAcceleratorKeys = new Hashtable<Character, Character>();
        char type;
        GuiRowSet rowSet;
        int rowCount;
        // Function positions count only F rows, starting at 1, so for rows S, F, C, F the two
        // functions get positions 1 and 2.
        int posNum = 1;
        int row;

        try {
            rowSet = data.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            return null;
        }
        ArrayList<MenuBuildingBlock> menuBuildingBlocks = new ArrayList<MenuBuildingBlock>();
        rowCount = rowSet.getRowCount();
        for (row = 0; row < rowCount; row++) {
            // The row set index is 1-based, so loop row 0 selects row 1.
            rowSet.setIndex(row + 1);
            MenuBuildingBlock buildingBlock = new MenuBuildingBlock();
            // The block is added before its columns are read, so an early return still includes
            // this partly filled block.
            menuBuildingBlocks.add(buildingBlock);
            // The GUI service is set before the icon name so that setIconName can resolve the
            // Icon; set later, the block's icon would stay null.
            buildingBlock.setGuiService(guiService);

            try {
                typeStr = (String) rowSet.getColumnItem(COLUMN_TYPE);
                if (typeStr == null) {
                    T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): Type string from dataprovider is null!");
                    return menuBuildingBlocks;
                }
                type = typeStr.charAt(0);
                buildingBlock.setDataProviderType(type);
                switch (type) {
                    case TYPE_SUBMENU:
                        buildingBlock.setMenuType(2);
                        break;
                    case TYPE_FUNCTION:
                        buildingBlock.setMenuType(1);
                        break;
                    case TYPE_SEPARATOR:
                        buildingBlock.setMenuType(3);
                        break;
                    default: //type not parsed
                        break;
                }

            } catch (IOException e) {
                T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): IOException while getting the type!");
                // Give back the current structure built up to now.
                return menuBuildingBlocks;
            }
            if (type == TYPE_FUNCTION) {
                buildingBlock.setFunctionPosition(posNum++);
                try {
                    checked = (String) rowSet.getColumnItem(COLUMN_CHECKED);
                } catch (IOException e) {
                    T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): IOException while getting the checked flag!");
                }
                // A function counts as checked only when the column holds "x" or "X"; null or any
                // other value means unchecked.
                if (checked != null && checked.toUpperCase().equals("X")) {
                    buildingBlock.setFunctionChecked(true);
                } else {
                    buildingBlock.setFunctionChecked(false);
                }

                try {
                    fCode = (String) rowSet.getColumnItem(COLUMN_FUNCTIONCODE);
                } catch (IOException e) {
                    T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): IOException while getting fCode!");
                }
                if (fCode != null) {
                    buildingBlock.setFunctionCode(fCode);
                }
            }
            try {
                level = (Integer) rowSet.getColumnItem(COLUMN_LEVEL);
            } catch (IOException e) {
                T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): IOException while getting level!");
            }
            // A null level leaves the block at its default level of -1.
            if (level != null) {
                buildingBlock.setLevel(level.intValue());
            } else {
                T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): null pointer while getting level!");
            }

            try {
                iconName = (String) rowSet.getColumnItem(COLUMN_ICON);
            } catch (IOException e) {
                T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): IOException while getting icon!");
            }

            // An empty icon name is treated the same as no icon.
            if (iconName != null && iconName.length() > 0) {
                buildingBlock.setIconName(iconName);
            }

            try {
                text = (String) rowSet.getColumnItem(COLUMN_TEXT);
            } catch (IOException e) {
                T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): IOException while getting text!");
            }
            if (text != null) {
                buildingBlock.setText(text);
            }

            boolean enabled = true;
            try {
                disabled = (String) rowSet.getColumnItem(COLUMN_DISABLED);
            } catch (IOException e) {
                T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): IOException while getting disabled!");
            }
            if (disabled != null) {
                // Rows are enabled unless the disabled column holds "x" or "X"; a null column
                // keeps the default of enabled.
                enabled = !disabled.toUpperCase().equals("X");
            }
            buildingBlock.setEnabled(enabled);

            boolean bDefault = false;
            try {
                defaultFunction = (String) rowSet.getColumnItem(COLUMN_DEFAULTFUNCTION);
            } catch (IOException e) {
                T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): IOException while getting default function!");
            }
            if (defaultFunction != null) {
                // Same "X" rule as the checked flag: only "x" or "X" marks the default function.
                bDefault = defaultFunction.toUpperCase().equals("X");
            }
            buildingBlock.setDefaultFunction(bDefault);

            try {
                acceleratorKey = (String) rowSet.getColumnItem(COLUMN_ACCELERATORKEY);
            } catch (IOException e) {
                T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): IOException while getting accelerator key!");
            }
            if (acceleratorKey != null && acceleratorKey.length() > 0) {
                // Only the first character of the accelerator column is kept, and it is used as
                // the mnemonic, so "ab" gives 'a'.
                Character theKey = Character.valueOf(acceleratorKey.charAt(0));
                allAcceleratorKeys.put(theKey, theKey);
                buildingBlock.setMnemonic(theKey.charValue());
            }

        } // For all rows..
        return menuBuildingBlocks;
    }

    /**
     * Replaces the anchor's children with a GuiMenu tree built from the blocks and returns the
     * same anchor. Blocks must come in depth-first order, with each block's level giving its
     * depth. A level deeper than the previous block's puts the item under the most recently opened
     * submenu. If buildingBlocks is null, only the anchor's scripting ID is set and its existing
     * children stay.
     */
    public static GuiContextMenu buildUpMenu(GuiContextMenu anchorMenu, ArrayList<MenuBuildingBlock> buildingBlocks, BasicComponentI eventSource, PersonasManager personasManager) {
        //Set first the scripting ID of the anchor menu:
        if (eventSource != null) {
            if (eventSource.getScriptingID() != null) {
                anchorMenu.setScriptingID(eventSource.getScriptingID() + "/mnu");
            } else {
                // Without a scripting ID, the component id is cut to start at "wnd[", so
                // "ses[0]/wnd[0]/usr/cntl" gives "wnd[0]/usr/cntl/mnu". An id with no "wnd["
                // leaves the anchor's scripting ID unchanged.
                String id = eventSource.getId();
                //Remove everything within the id string before wnd:
                int index = id.indexOf("wnd[");
                if (index > -1) {
                    id = id.substring(index);
                } else {
                    id = null;
                }
                if (id != null) {
                    anchorMenu.setScriptingID(id + "/mnu");
                }
            }
        } else {
            T.raceError("ContextMenuService.buildUpMenu(): Saved eventsource is null!");
        }

        if (buildingBlocks != null) {
            //Remove all old children 
            BasicComponentI[] comps = anchorMenu.getComponents();
            // Old children are removed first so that a rebuild does not append to an earlier menu.
            for (int i = 0; i < comps.length; i++) {
                anchorMenu.remove(comps[i]);
            }

            int elementCount = buildingBlocks.size();
            Stack<GuiMenu> menuStack = new Stack<GuiMenu>();
            // Saves, for each level, the next sibling index in use when a deeper level was
            // entered, so numbering at that level resumes there after the submenu ends.
            HashMap<Integer,Integer> levelToScriptingId = new HashMap<Integer,Integer>();
            GuiMenu menu;
            MenuBuildingBlock buildingBlock;
            // Starting at -1 makes the first block count as a step deeper, so its index starts at
            // 0.
            int level = -1;
            int elementNumber;
            int scriptingIdIndex = 0;

            menuStack.push(anchorMenu);
            for (elementNumber = 0; elementNumber < elementCount; elementNumber++) {
                buildingBlock = buildingBlocks.get(elementNumber);
                // On a step back up, the stack is popped once, and then again while the top menu's
                // level is not below the block's level. The sibling index is restored from
                // levelToScriptingId, or set to 0 if nothing was saved for that level.
                if (buildingBlock.getLevel() < level) {
                    menuStack.pop();
                    while (buildingBlock.getLevel() <= menuStack.peek().getLevel()) {
                        menuStack.pop();
                    }
                    scriptingIdIndex = levelToScriptingId.get(Integer.valueOf(buildingBlock.getLevel())) != null ? levelToScriptingId.get(Integer.valueOf(buildingBlock.getLevel())) : 0;
                    scriptingIdIndex = Math.max(0, scriptingIdIndex); //To ensure a non negative scriptingIdIndex
                }
                // Example for levels 1, 2, 2, 1 where the first block is a submenu: the first
                // block gets menu[0], and entering level 2 saves index 1 for level 1. The next two
                // blocks get menu[0] and menu[1] under the submenu. The last block restores index
                // 1 and gets menu[1].
                if (level < buildingBlock.getLevel()) {
                    levelToScriptingId.put(level, scriptingIdIndex);
                    scriptingIdIndex = 0;
                }
                level = buildingBlock.getLevel();
                menu = menuStack.peek();

                GuiMenu item = new GuiMenu();
                item.setParent(menu,menu.getParentInfo());
                item.setMenuBuildingBlock(buildingBlock);
                item.setMenuType(buildingBlock.getMenuType());
                menu.add(item);
                // The ID extends the parent's scripting ID, so a submenu's children get IDs like
                // .../mnu/menu[0]/menu[1].
                item.setScriptingID(menu.getScriptingID() + "/menu[" + scriptingIdIndex+ "]");

                // The delegate lookup is skipped when no personas manager is given.
                if(personasManager != null ) {
                    item.setPersonasDelegate( (PersonasBasicComponentI) personasManager.getBasicPersonasDelegate(item.getScriptingID()));
                }
                scriptingIdIndex++;
                // Only submenus are pushed; each then becomes the parent of the following blocks
                // at a deeper level.
                if (buildingBlock.getMenuType() == 2) {
                    menuStack.push(item);
                }
            }
            menuStack.pop();
        }
        return anchorMenu;
    }

    /**
     * Appends one item directly under the anchor with the next free index, so with three existing
     * children its ID ends in /menu[3]. Unlike buildUpMenu, this method uses personasManager
     * without a null check, so it must be non-null.
     */
    public static GuiContextMenu addMenuBuildingBlockToContextMenu(GuiContextMenu anchorMenu, MenuBuildingBlock buildingBlock, PersonasManager personasManager) {
        //Highest guimenu level
        int componentCount = anchorMenu.getChildren().getLength();
        
        GuiMenu item = new GuiMenu();
        item.setParent(anchorMenu,anchorMenu.getParentInfo());
        item.setMenuBuildingBlock(buildingBlock);
        item.setMenuType(buildingBlock.getMenuType());
        anchorMenu.add(item);
        item.setScriptingID(anchorMenu.getScriptingID() + "/menu[" + componentCount+ "]");
        item.setPersonasDelegate( (PersonasBasicComponentI) personasManager.getBasicPersonasDelegate(item.getScriptingID()));

        return anchorMenu;
    }


    /**
     * Recursively sets on each menu entry the personas delegate that the
     * personas manager holds for the entry's scripting id.
     */
    public static void pullPersonasDelegatesIntoContextMenu(GuiMenu parentMenu, PersonasManager personasManager) {
    	int i;
    	GuiMenu child;
    	
    	GuiCollection children = parentMenu.getChildren();
    	if(children.getLength() <= 0 ) {
    		return;
    	}
    	else {
    		// Each child's delegate is set before the method recurses into that child, so the walk
    		// is pre-order. Every child must be a GuiMenu, or the cast throws a
    		// ClassCastException.
    		for (i = 0; i < children.getLength(); i++ ) {
    			child = (GuiMenu) children.elementAt(i) ;
    			child.setPersonasDelegate( (PersonasBasicComponentI) personasManager.getBasicPersonasDelegate(child.getScriptingID()));
    			pullPersonasDelegatesIntoContextMenu(child, personasManager);
    		}
    	}
    }
    
	/**
	* Cleans up a menu without children; otherwise clears the scripting IDs
	* of its direct children.
	*/
    public static void buildDownMenu(GuiMenu parentMenu) {
    	int i;
    	GuiMenu child;
    	
    	GuiCollection children = parentMenu.getChildren();
    	if(children.getLength() <= 0 ) {
    		parentMenu.cleanUp();
    		return;
    	}
    	else {
    		// Grandchildren keep their scripting IDs, and on this path neither the children nor
    		// parentMenu are cleaned up.
    		for (i = 0; i < children.getLength();i++ ) {
    			child = (GuiMenu) children.elementAt(i) ;
    			child.setScriptingID(null);
    		}
    	}
    }



    /**
     * Walks the anchor's tree and, for each node that is a GuiVComponentI, calls
     * endComponentUpdate and then setupComponent, in that order. Nodes of other types are passed
     * over.
     */
    public static void finalizeContextMenu(GuiContextMenu anchorMenu) {
        anchorMenu.getContainerDelegate().traverseTree(anchorMenu, new TraverseTreeAction() {

            public void action(Object c) {
                GuiVComponentI gvc;
                if (c != null && c instanceof GuiVComponentI) {
                    gvc = (GuiVComponentI) c;
                    gvc.endComponentUpdate();
                    gvc.setupComponent();
                }
            }

        }, //action
                        true);
    } //:finalizeContextMenu()

}
