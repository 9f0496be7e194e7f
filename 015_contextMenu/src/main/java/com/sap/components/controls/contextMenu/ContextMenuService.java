package com.sap.components.controls.contextMenu;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.r3.control.GuiMenu;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Hashtable;
import java.util.Stack;

/**
 * This clas is responsible for the context menu service - building up and
 * building down dynamic menus out of the dataprovider.
 *
 */
public class ContextMenuService
{

    /** Version string */
    public static final String __perforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/ContextMenuService.java#9 $";

    /**
     * Column indices are 1-based positions in the data provider row set; getColumnItem is called
     * with these values directly.
     */
    private final static int COLUMN_LEVEL = 1;
    private final static int COLUMN_TYPE = 2;
    private final static int COLUMN_FUNCTIONCODE = 3;
    private final static int COLUMN_ICON = 4;
    private final static int COLUMN_TEXT = 5;
    private final static int COLUMN_DISABLED = 6;
    private final static int COLUMN_CHECKED = 7;
    private final static int COLUMN_DEFAULTFUNCTION = 8;
    private final static int COLUMN_ACCELERATORKEY = 9;

    /**
     * Only the first character of the type column is compared against these codes.
     */
    private final static char TYPE_SUBMENU = 'C';
    private final static char TYPE_FUNCTION = 'F';
    private final static char TYPE_SEPARATOR = 'S';


    /**
     * The purpose of this method is to transform the information given by the
     * DP to a Java representation of the menu.
     *
     * @return The ArrayList is filled with MenuBuildingBlocks, or null if the
     *         data could not be read as a row set.
     */
    public static ArrayList<MenuBuildingBlock> parseDPDatatoMenuBuildingBlocks(DPDataI data, GuiServiceI guiService)
    {
    	// These locals are declared outside the row loop, so a column that throws IOException
    	// keeps the value read for the previous row rather than null.
    	String typeStr = null;
    	String checked = null;
    	Integer level = null;
    	String fCode = null;
    	String iconName = null;
    	String text = null;
    	String disabled = null;
    	String defaultFunction = null;
    	String acceleratorKey = null;
    	Hashtable<Character,Character> allAcceleratorKeys = new Hashtable<Character,Character>();
    	// Numbers function entries 1, 2, 3 in row order; separators and submenus do not advance
    	// the counter.
    	int posNum = 1;

    	GuiRowSet rowSet = null;
        try
        {
            rowSet = data.getDataAsRowSet();
        }
        catch (GuiDataProviderException e)
        {
            // A failed row set read yields null instead of an empty list, so callers must tell the
            // two apart.
            return null;
        }

        ArrayList<MenuBuildingBlock> menuBuildingBlocks = new ArrayList<MenuBuildingBlock>();
        MenuBuildingBlock buildingBlock;
        int rowCount = rowSet.getRowCount();

        // For each row of data
        for ( int row = 0; row < rowCount; row++)
        {
        	// The row set index is 1-based, so loop row 0 selects row 1.
        	rowSet.setIndex( row + 1);
        	buildingBlock = new MenuBuildingBlock();
        	// The block is added before its columns are read, so an early return still leaves this
        	// partly filled block in the list.
        	menuBuildingBlocks.add( buildingBlock);
        	buildingBlock.setGuiService( guiService);

            // First: Get the type. This information must be present in any case!
        	char type;
        	try
            {
        		typeStr = (String)rowSet.getColumnItem( COLUMN_TYPE);
    			if (  typeStr == null)
                {
    		    	T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
    		    			+ "Type string from dataprovider is null!");
                    // A missing type ends parsing and returns the rows built so far, including the
                    // current incomplete one.
                    return menuBuildingBlocks;
                }
			    // An empty type string throws StringIndexOutOfBoundsException here, which the
			    // IOException handler does not catch.
			    type = typeStr.charAt( 0);
		    	buildingBlock.setDataProviderType( type);
			    // Menu type codes: 1 function, 2 submenu, 3 separator. An unknown type character
			    // leaves the block's default menu type 0.
			    switch ( type)
                {
                    case TYPE_SEPARATOR:
                        buildingBlock.setMenuType( 3);
                        break;
                    case TYPE_SUBMENU:
                        buildingBlock.setMenuType( 2);
                        break;
                    case TYPE_FUNCTION:
                        buildingBlock.setMenuType( 1);
                }
			}
            catch (IOException e)
            {
		    	T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
		    			+ "IOException while getting the type!");
                return menuBuildingBlocks;
            }

            // Get the checked flag and the functionCode if any.
			if ( type == TYPE_FUNCTION)
            {
				// The position is assigned before the checked and fCode reads, so a function row
				// gets a number even if those reads fail.
				buildingBlock.setFunctionPosition( posNum++);
                try
                {
                	checked = (String)rowSet.getColumnItem( COLUMN_CHECKED);
                }
                catch (IOException e)
                {
                	T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
                			+ "IOException while getting the checked flag!");
                }

                // Only "X" or "x" counts as checked; null, empty or any other value is unchecked.
                if ( checked != null &&  ( checked.toUpperCase().equals( "X")))
                    buildingBlock.setFunctionChecked( true);
                else
                	buildingBlock.setFunctionChecked( false);

                try
                {
                	fCode = (String)rowSet.getColumnItem( COLUMN_FUNCTIONCODE);
                }
                catch (IOException e)
                {
                	T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
                			+ "IOException while getting fCode!");
                }
		    	if ( fCode != null)
		    		buildingBlock.setFunctionCode( fCode);
            }

			// Reading the level. Since this is needed for creating the contextmenu, exception is treated as error.
			try
            {
				// The level is needed to place the entry in the menu tree; if it stays null, the
				// block keeps its default level -1.
				level = (Integer)rowSet.getColumnItem( COLUMN_LEVEL);
			}
            catch (IOException e)
            {
			    T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
			    		+ "IOException while getting level!");
			}
			if ( level != null)
			    buildingBlock.setLevel( level.intValue());
			else
			    T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
			    		+ "null pointer while getting level!");


			try
            {
				iconName = (String)rowSet.getColumnItem( COLUMN_ICON);
			}
            catch (IOException e)
            {
			    T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
			    		+ "IOException while getting icon!");
			}
		    // An empty icon name is ignored so that no icon lookup is done for it.
		    if ( iconName != null  &&  (iconName.length() > 0))
		        buildingBlock.setIconName( iconName);

		    try
			{
				text = (String)rowSet.getColumnItem( COLUMN_TEXT);
			}
			catch (IOException e)
			{
				T.raceError("ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
						+ "IOException while getting text!");
			}
		    if ( text != null)
    	        buildingBlock.setText( text);

		    // Get the disabled property. Default value is 'enabled'.
		    boolean enabled = true;
		    try
		    {
		    	disabled = (String)rowSet.getColumnItem( COLUMN_DISABLED);
		    }
        	catch (IOException e)
        	{
        		T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
                		+ "IOException while getting disabled!");
            }
		    if ( disabled != null)
		        enabled = !( disabled.toUpperCase().equals( "X"));
		    buildingBlock.setEnabled( enabled);

		    boolean bDefault = false;
            try
            {
            	defaultFunction = (String)rowSet.getColumnItem( COLUMN_DEFAULTFUNCTION);
            }
            catch (IOException e)
            {
            	T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
            			+ "IOException while getting default function!");
            }
            if ( defaultFunction != null)
                bDefault = ( defaultFunction.toUpperCase().equals( "X"));

		    buildingBlock.setDefaultFunction( bDefault);
            try
            {
            	acceleratorKey = (String)rowSet.getColumnItem( COLUMN_ACCELERATORKEY);
            }
            catch (IOException e)
            {
            	T.raceError( "ContextMenuService.parseDPDatatoMenuBuildingBlocks(): "
            			+ "IOException while getting accelerator key!");
            }
		    if ( acceleratorKey != null &&  (acceleratorKey.length() > 0))
		    {
		        // Only the first character is used as the mnemonic. The key is collected in
		        // allAcceleratorKeys, which is never read here, so duplicate keys across rows are
		        // not detected.
		        Character theKey = new Character( acceleratorKey.charAt( 0));
		        allAcceleratorKeys.put( theKey, theKey);
		        buildingBlock.setMnemonic( theKey.charValue());
		    }
        }

        return menuBuildingBlocks;
    }

    /**
     * Builds up the menu by walking through the provided building blocks.
     *
     * @return Just the context menu, that is an empty GuiContextMenu object is
     *         provided and filled with menu elements, thus making a real
     *         context menu.
     */
    public static GuiContextMenu buildUpMenu( GuiContextMenu anchorMenu, List<MenuBuildingBlock> buildingBlocks,
    							BasicComponentI eventSource, PersonasManager personasManager)
    {
        // Builds the menu tree from a flat list whose order and levels encode nesting. A submenu
        // block (type 2) becomes the parent of the following blocks that have a higher level.
        int elementNumber;
        int elementCount;

        if ( eventSource != null)
        {
            if ( eventSource.getScriptingID() != null )
            {
                // Menu ids are formed by appending "/mnu" to the source id and then "/menu[n]" for
                // each entry, e.g. ".../mnu/menu[0]/menu[2]".
                anchorMenu.setScriptingID( eventSource.getScriptingID() + "/mnu");
            }
            else
            {
                // Derive the scripting id from the part of the component id
                // starting at the window ("wnd[").
                String id = eventSource.getId();
                // If the id contains no "wnd[", no scripting id is set on the anchor menu.
                int index = id.indexOf( "wnd[");
                String baseId = null;
                if ( index > -1)
                    baseId = id.substring( index);
                if ( baseId != null)
                    anchorMenu.setScriptingID( baseId + "/mnu");
            }
        }
        else
            T.raceError( "ContextMenuService.buildUpMenu(): "
            		+ "Saved eventsource is null!");

        // A null block list returns the anchor menu unchanged apart from its scripting id.
        if (  buildingBlocks != null)
        {
            elementCount = buildingBlocks.size();
            MenuBuildingBlock buildingBlock;


            // Tracking all the time where we are
            Stack<GuiMenu> menuStack = new Stack<GuiMenu>();
            // Maps a level to the child index counter saved just before descending below it, so
            // the numbering can continue after returning.
            HashMap<Integer,Integer> levelToScriptingId = new HashMap<Integer,Integer>();

            // Starts at -1 so the first block always counts as a descent and the counter is saved
            // under key -1.
            int level=-1;
            int scriptingIdIndex = 0;
            GuiMenu menu;
            GuiMenu item;

            menuStack.push( anchorMenu);

            // Main-Loop through all building blocks
            for ( elementNumber = 0; elementNumber < elementCount; elementNumber++)
            {
                buildingBlock = buildingBlocks.get( elementNumber);
                // Old level is higher than new level, so we have to pop back the menustack
                // now taking the new scriptingIdIndex from the Hash
                if ( buildingBlock.getLevel() < level)
                {
                    // When going up, the first pop drops the deepest open submenu. The loop then
                    // keeps popping while the new level is not deeper than the stack top. This
                    // relies on the anchor menu's level being lower than every block level, or the
                    // stack empties.
                    menuStack.pop();
                    while ( buildingBlock.getLevel() <= menuStack.peek().getLevel())
                        menuStack.pop();
                    // The stored value is the counter at descent time, which was already
                    // incremented past the submenu itself, so the next item takes the slot after
                    // the submenu. Example: a submenu at index 2 stores 3; returning gives 3, the
                    // next item gets index 3 and the counter becomes 4.
                    scriptingIdIndex = levelToScriptingId.get( Integer.valueOf(buildingBlock.getLevel())) != null
                                            ? levelToScriptingId.get( Integer.valueOf(buildingBlock.getLevel())).intValue() : 0;
                }

                // Now store the last scriptingIdIndex in the hash, so next time this level
                // is switched to, this scriptingID can be taken and incremented
                if ( level < buildingBlock.getLevel())
                {
                    // Saves the current counter under the old level before resetting for the
                    // deeper level.
                    levelToScriptingId.put( level, scriptingIdIndex);
                    scriptingIdIndex = 0;
                }

                level = buildingBlock.getLevel();

                // Create new item
                menu = menuStack.peek();
                item = new GuiMenu();

                // Now add some properties
                item.setParent( menu, menu.getParentInfo());
                item.setMenuBuildingBlock( buildingBlock);
                item.setMenuType( buildingBlock.getMenuType());

                menu.add( (BasicComponentI) item);

                // The index is per parent and counts separators too, so it matches the child
                // position under that parent.
                item.setScriptingID( menu.getScriptingID() + "/menu[" + scriptingIdIndex + "]");
                if (personasManager != null)
                    item.setPersonasDelegate( (PersonasBasicComponentI) personasManager.getBasicPersonasDelegate( item.getScriptingID()));

                // The counter is incremented after each item of any type.
                scriptingIdIndex++;

                // Prepare for next element: submenus take the following items
                if ( buildingBlock.getMenuType() == 2)
                    menuStack.push( item);
            }
            // remove anchor menu
            menuStack.pop();
        }

        // The anchor menu is returned as passed, now populated.
        return anchorMenu;
    }

    /**
     * This method adds a MenuBuildingBlock to the top level of the
     * ContextMenu.
     *
     * @param buildingBlock MenuBuildingBlock with the information about the menu entry to add.
     */
    public static GuiContextMenu addMenuBuildingBlockToContextMenu( GuiContextMenu anchorMenu, MenuBuildingBlock buildingBlock,
                                                              PersonasManager personasManager)
    {
        // The child count before adding becomes the new item's index, keeping the "/menu[n]" ids
        // in order.
        int icount = anchorMenu.getChildren().getLength();

        GuiMenu item = new GuiMenu();

        // Now add some properties
        item.setParent( anchorMenu, anchorMenu.getParentInfo());
        item.setMenuBuildingBlock( buildingBlock);
        item.setMenuType( buildingBlock.getMenuType());

        anchorMenu.add( (BasicComponentI) item);
        item.setScriptingID( anchorMenu.getScriptingID() + "/menu[" + icount + "]");
        // Unlike buildUpMenu, this call is not null-guarded, so personasManager must be non-null.
        item.setPersonasDelegate( (PersonasBasicComponentI) personasManager.getBasicPersonasDelegate( item.getScriptingID()));

        return anchorMenu;
    }

    /**
     * Recursively re-resolves the Personas delegate of every descendant from its current scripting
     * id; call it after the ids are set.
     */
    public static void pullPersonasDelegatesIntoContextMenu( GuiMenu parentMenu, PersonasManager personasManager)
    {
        GuiCollection children = parentMenu.getChildren();
        if ( children.getLength() <= 0)
            return;

        for (int i = 0; i < children.getLength(); i++)
        {
            GuiMenu child = (GuiMenu)children.elementAt( i);
            child.setPersonasDelegate( (PersonasBasicComponentI) personasManager.getBasicPersonasDelegate( child.getScriptingID()));
            pullPersonasDelegatesIntoContextMenu( child, personasManager);
        }
    }

    /**
     * After action is performed or the menu is closed it must also be
     * "unbuild".
     */
    public static void buildDownMenu( GuiMenu parentMenu)
    {
        GuiCollection children = parentMenu.getChildren();
        // Only childless menus are cleaned up. A menu with children only has its direct children's
        // scripting ids cleared, with no recursion.
        if ( children.getLength() <= 0)
        {
            parentMenu.cleanUp();
            return;
        }

        // Else, discard the scripting ids of the children
        for (int i = 0; i < children.getLength(); i++)
        {
            GuiMenu child = (GuiMenu)children.elementAt( i);
            child.setScriptingID( null);
        }
    }

    /**
     * Before menu is shown, we must close the inner componentUpdate.
     */
    public static void finalizeContextMenu( GuiContextMenu anchorMenu)
    {
        // Ends the pending component update before setupComponent runs, as required before the
        // menu is shown.
        anchorMenu.endComponentUpdate();
        anchorMenu.setupComponent();
    }
}
