package com.sap.components.controls.contextMenu;

import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.componentServices.popup.InsideScreenPopupMenu;
import com.sap.componentServices.swing.SyncBoxLayout;
import com.sap.components.util.IconUtil;
import com.sap.components.util.WrapperInfo;
import com.sap.components.util.awt.ControlMenu;
import com.sap.guiservices.GuiCtxMenuI;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.r3.control.GuiMenu;
import com.sap.platin.r3.control.sapawt.SAPMenu;
import com.sap.platin.r3.control.sapawt.SAPMenuItemI;
import com.sap.platin.r3.control.sapawt.SAPSeparator;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Stack;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/**
 * For class definition see the interfaces implemented.
 */
public class SapContextMenu extends InsideScreenPopupMenu implements SapContextMenuI, 
                                                                                                                                        GuiCtxMenuI, 
                                                                                                                                        GuiServiceUserI, 
                                                                                                                                        ActionListener, 
                                                                                                                                        GuiAmbiPropsChangeListener,
                                                                                                                                        GuiScriptServiceUserI,
                                                                                                                                        GuiCtxMenuServiceI
{
	/** Perforce Id */
	public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/SapContextMenu.java#13 $";

	/**
	 * Mode select: test conditions for unit tests, otherwise false.
	 */
	private final boolean TEST_MODE = false;

	/**
	 * Use of a SyncBoxLayout to arrange the MenuItems
	 * depending on proportional fonts.
	 */
	private final boolean USE_SYNCBOXLAYOUT = true;

	/**
	 * Column indices of the ctx menu record. */
	private static final int COLUMN_LEVEL							 = 1; 
	private static final int COLUMN_TYPE							 = 2; 
	private static final int COLUMN_FUNCTIONCODE			 = 3; 
	private static final int COLUMN_ICON							 = 4; 
	private static final int COLUMN_TEXT							 = 5; 
	private static final int COLUMN_DISABLED					 = 6; 
	private static final int COLUMN_CHECKED					 = 7; 
	private static final int COLUMN_DEFAULTFUNCTION   = 8; 
	private static final int COLUMN_ACCELERATORKEY    = 9; 

	/** Possible values for type column. */
	private static final char TYPE_SUBMENU   = 'C';
	private static final char TYPE_FUNCTION  = 'F';
	private static final char TYPE_SEPARATOR = 'S';

	/**
	 * The name of the "proportional" font, used in the LookAndFeel class.
	 */
	private static final String NAME_PROPORTIONALFONT = "propFont";


	/**
	 * The GUI-Service
	 */
	private GuiServiceI guiService = null;
	
	private GuiScriptServiceI mGuiScriptService = null;

	/**
	 * The list of SapContextMenu listeners.
	 */
	private Vector<SapContextMenuListener> sapContextMenuListeners = new Vector<>();

	/**
	 * The desired location for the menu, as returned by getLocation().
	 */
	private int desiredLocationX = 0;
	private int desiredLocationY = 0;

	private String mSystem;
	private String mClient;
	private String mTheme;
	/**
	 * Set by showOnce and reset by the first close event that clears the menu. If show finds no
	 * invoker, the flag stays set until the next close.
	 */
	private boolean cleanUpAfterShowing = false;

	/**
	 * Constructor. Creates an empty menu with a vertical SyncBoxLayout.
	 */
	public SapContextMenu()
	{
		// Axis 1 arranges the items vertically.
		setLayout(new SyncBoxLayout(this, 1));
	}


	/**
	 * Constructor. Creates the menu out of the given ctx menu record.
	 */
	@Deprecated
	public SapContextMenu(DPDataI data)
	{
		this();
		buildUpMenu(data);
	} 


	/**
	 * Method to destroy the GuiObject.
	 */
	public void destroy()
	{
		// The theme and the client properties already put on the items are kept.
		this.guiService = null;
		this.mSystem    = null;
		this.mClient    = null;
	}


	/******************************************************************************
	 *  LOCATION
	 *****************************************************************************/
	/**
	 * Return the location.
	 */
	@Override
	public Point getLocation()
	{
		// This returns the stored desired position, not the on-screen position. show() uses it as
		// a position relative to the invoker.
		return new Point(desiredLocationX, desiredLocationY);
	}
	

	/**
	 * Set the location of the entire popup.
	 * @param	x the desired x coordinate
	 * @param	y the desired y coordinate
	 */
	@Override
	public void setLocation(int x, int y)
	{
		if (traceOutput())
		{
			// The exception is never thrown. It only makes the trace include the call stack that
			// moved the menu.
			Exception ex = new Exception("JUST A TRACE");
			T.raceError("SapContextMenu.setLocation(int x="+x+", int y="+y+")", ex );
		}
		// Store desired location
		desiredLocationX = x;
		desiredLocationY = y;
		// The desired position is stored before the superclass moves the popup, so getLocation
		// reflects this call.
		super.setLocation(x, y);
	}


	/**
	 * Set the location of the entire popup.
	 * @param	point The desired location for p and all children of p in the parent’s coordinate system.
	 */
	@Override
	public void setLocation(Point point)
	{
		traceOutput("SapContextMenu.setLocation(Point point=(point.x, point.y))");
		setLocation(point.x, point.y);
	}


	/**
	 * <p>Build up the context menu out of the ctx menu record.</p>
	 * @deprecated
	 */
	@Deprecated
	public SapContextMenu buildUpMenu( DPDataI data )
	{
		// The inherited removeAll is used here, not the override below, so the children are not
		// removed one by one.
		traceOutput("SapContextMenu.buildUpMenu(DPDataI data)");
		// Remove the previous content
		super.removeAll();
		SapMenuElement[] elements = buildUpElements(data);
		int elementCount = elements.length;

		// --- Arrange the elements to a menu structure ---

		// Stack of the menu nodes, one per open level
		Stack<JComponent> menuStack = new Stack<>();

		// level
		int level = -1;
		// Levels start at -1 so the first row never closes a node. A node is closed only when a
		// row's level is lower than the previous row's level, and every row after a submenu row
		// goes into that submenu until then. Example with levels 1 (submenu A), 2 (function), 2
		// (submenu B), 3 (function), 1 (function): at the last row the level drops from 3 to 1, so
		// B is completed and popped, then A (level 1 >= 1) is completed and popped, and the
		// function goes into the popup itself.
		menuStack.push(this); // The current menunode to work on is the highest one

		// Build up the menu structure:
		for (int elementNumber = 0; elementNumber < elementCount; elementNumber++) 
		{
			// If the level has decreased, we reached the end of the current submenu
			if (elements[elementNumber].getLevel() < level) 
			{
				// The current submenu has scuessfully been built: complete the menus
				// set this one to be default, if necessary
				completeMenuNode(menuStack.peek());

				// Leave the current submenu
				menuStack.pop();

				// Now look if we can leave more than 1 level
				// It's only possible if we are working inside a submenu
				while (	menuStack.peek() instanceof Submenu 
							&& (elements[elementNumber].getLevel() <= ((Submenu)menuStack.peek()).getLevel()) 
						) 
				{
					// The current submenu has scuessfully been built: complete the menus
					// set this one to be default, if necessary
					completeMenuNode(menuStack.peek());

					// Leave the current submenu
					menuStack.pop();
				}
			}

			// Now we are on defined level
			level = elements[elementNumber].getLevel();

			// Add menu elements to menu - two cases: the popup menu itself and a submenu
			if( menuStack.peek() instanceof JPopupMenu )
			{
				if (elements[elementNumber] instanceof com.sap.components.controls.contextMenu.Separator) 
				{
					((JPopupMenu)menuStack.peek()).addSeparator();
				}
				else
				{
					((JPopupMenu)menuStack.peek()).add( (JMenuItem)(elements[elementNumber]));
					((JMenuItem)elements[elementNumber]).addActionListener(this);
				}
			}
			else
			{
				// Inside a submenu
				if (elements[elementNumber] instanceof com.sap.components.controls.contextMenu.Separator) 
				{
					((ControlMenu)menuStack.peek()).addSeparator();
				}
				else
				{
					// Anything on the stack other than the popup is a pushed Submenu, and this
					// cast relies on that.
					ControlMenu menu = (ControlMenu)(menuStack.peek());
					JMenuItem     item = (JMenuItem)(elements[elementNumber]);
					menu.add(item);
					item.addActionListener(this);
				}
			}

			// New insertion point (only for non-leaves in menu tree)
			if (elements[elementNumber] instanceof Submenu)
			{
				// The submenu is pushed only after it has been added to its parent, so it becomes
				// the insertion point for the rows that follow it.
				menuStack.push((JComponent)(elements[elementNumber]));
			}				
		}

		// The current submenu has scuessfully been built: complete the menus
		// set this one to be default, if necessary
		completeMenuNode(menuStack.peek());

		// Leave the current submenu
		menuStack.pop();

		// --- Finished arranging

		return this;
	}


	private void completeMenuNode(JComponent menu)
	{
		setOneElementToDefault(menu);
	}


	/**
	 * Shows the last default function of the given menu in a bold font.
	 */
	private void setOneElementToDefault(JComponent menu)
	{
		int elementsCount = 0;
		Component[] elements = null;
		if( menu instanceof JPopupMenu )
		{
			elementsCount = ((JPopupMenu)menu).getComponentCount();
			elements = ((JPopupMenu)menu).getComponents();
		}
		else if( menu instanceof ControlMenu )
		{
			// A ControlMenu holds its items in its popup, so getMenuComponents is used instead of
			// getComponents.
			elementsCount = ((ControlMenu)menu).getMenuComponentCount();
			elements = ((ControlMenu)menu).getMenuComponents();
		}
		else
		{
			// Only the popup itself and ControlMenu submenus have items to mark.
			return;
		}

		// Iterate the components in reverse order,
		// since the last one that is marked as default
		// will win.
		for (int counter = elementsCount - 1; counter >= 0; counter-- )
		{
			// Scanning from the end finds the last default first. Only that one is bolded, so each
			// node shows at most one bold item.
			Component element = elements[counter];
			try
			{
				if( element instanceof JComponent && 
						element instanceof SapMenuElement && 
						( element instanceof Function || element instanceof FunctionChecked ) &&
						((SapMenuElement)element).isDefaultFunction() )
				{
					((JComponent)element).setFont(new Font(getProportionalFont().getName(), Font.BOLD, getProportionalFont().getSize()));
					// Exit loop looking for the menu item to be default
					// The last default will succeed
					return;
				}
			}
			catch( NoValidPropertyException e )
			{
				// An element whose property cannot be read is skipped, and the scan continues with
				// the one before it.
				errorOutput("SapContexMenu.setOneElementToDefault(ControlMenu menu) => NoValidPropertyException");
				// Just skip it and continue
			}
		}
	}


	/******************************************************************************
	 *  SERVICES
	 *****************************************************************************/
	/**
	 * Sets the GUI-Service.
	 * @param	_guiService	the GUI-Service object
	 */
	public void setGuiService( GuiServiceI _guiService )
	{
		traceOutput("SapContextMenu.setGuiService(GuiServiceI _guiService)");
		guiService = _guiService;
	}


	/**
	 * Return the GUI-Service.
	 * @return	Returns the GUI-Service object
	 */
	public GuiServiceI getGuiService()
	{
		return guiService;
	} // getGuiService


	/**
	 * Lock events from component.
	 */
	public void lockEvents()
	{
	} // lockEvents()


	/**
	 * Unlock events from component.
	 */
	public void unlockEvents()
	{
		traceOutput("SapContextMenu.unlockEvents()");
	} // unlock Events()


	// *****************************************************************************
	// * Property accessor and modifier methods start here.
	// *****************************************************************************
	/**
	 * Puts the scheme data (system, client or theme) as client property on the component and on
	 * all components inside it, including the popup menus of its submenus.
	 */
	private static void updateSchemeData(JComponent comp, String key, String value)
	{
		comp.putClientProperty(key, value);
		for (Component child : comp.getComponents()) {
			if (child instanceof JMenu) {
				// A JMenu keeps its items in its own popup menu, not among its child components,
				// so that popup is walked explicitly. A JMenu is also a JComponent, so its direct
				// children are walked as well.
				updateSchemeData(((JMenu) child).getPopupMenu(), key, value);
			}
			if (child instanceof JComponent) {
				updateSchemeData((JComponent) child, key, value);
			}
		}
	}


	/**
	 * Sets the system and updates the scheme data of the component.
	 */
	public void setSystem(String system)
	{
		mSystem = system;
		// Only components present at this moment get the property. Items built later by
		// buildUpMenu do not, so call this again after rebuilding.
		updateSchemeData(this, "system", mSystem);
	}


	/**
	 * Sets the client and updates the scheme data of the component.
	 */
	public void setClient(String client)
	{
		mClient = client;
		updateSchemeData(this, "client", mClient);
	}


	/**
	 * Sets the theme and updates the scheme data of the component.
	 */
	public void setTheme(String theme)
	{
		mTheme = theme;
		updateSchemeData(this, "theme", mTheme);
	}


	/**
	 * Nothing to do after a component update.
	 */
	public void endComponentUpdate()
	{
	} // endComponentUpdate


	/**
	 * Nothing to set up.
	 */
	public void setupComponentImpl()
	{
	} // setupComponentImpl()


	/**
	 * @return	true if CTM tracer outputs shall be done, false else.
	 */
	protected boolean traceOutput()
	{
		return T.race("CTM");
	}


	/**
	 * @return	true if CTM2 tracer outputs shall be done, false else.
	 */
	protected boolean traceOutput2()
	{
		return T.race("CTM2");
	}


	/**
	 * Convenience method for trace outputs.
	 * @param	text
	 * @return	true if traceoutput was done, false else.
	 */
	protected boolean traceOutput(String text)
	{
		// Returns whether the text was actually written to the trace.
		if( T.race("CTM") )
		{
			T.race( "CTM", text);
			return true;
		}
		else
		{
			return false;
		}
	}


	protected boolean traceOutput2(String text)
	{
		if( T.race("CTM2") )
		{
			T.race( "CTM2", text);
			return true;
		}
		else
		{
			return false;
		}
	}


	/**
	 * Convenience method for error outputs.
	 * @param	text
	 */
	protected void errorOutput(String text)
	{
		// Errors are reported only when CTM tracing is on. Otherwise they produce no output.
		if( T.race("CTM") )
		{
			T.raceError( text);
		}
	}


	public synchronized void addSapContextMenuListener(SapContextMenuListener l) 
	{
		traceOutput("SapContextMenu.addSapContextMenuListener(SapContextMenuListener l)");
		// Registered both as ctx menu listener and as popup menu listener
		sapContextMenuListeners.addElement(l);
		// The listener is registered both as a context menu listener and as a popup menu listener,
		// and removal must undo both. Adding the same listener twice stores it twice, and it is
		// then notified twice.
		super.addPopupMenuListener(l);
	}


	public synchronized void removeSapContextMenuListener(SapContextMenuListener l) 
	{
		traceOutput("SapContextMenu.removeSapContextMenuListener(SapContextMenuListener l)");
		sapContextMenuListeners.removeElement(l);
		super.removePopupMenuListener(l);
	}


	/**
	 * Return the ctx menu listeners of the menu.
	 */
	public synchronized Vector<SapContextMenuListener> getSapContetxMenuListeners()
	{
		// This returns the internal Vector itself. Changing it changes who gets FunctionCodeEvents
		// but not the popup listener registration.
		return sapContextMenuListeners;
	}


	/**
	 * Select a context menu function by the fCode.
	 * Notifies the registered listeners and closes the menu.
	 * @param	fCode
	 */
	public void selectContextMenuItem(String fCode)
	{
		traceOutput("SapContextMenu.selectContextMenuItem(fCode=<"+fCode+">)");
		// A null function code produces no event and leaves the menu open.
		if (fCode == null)
			return;

		ActionEvent ev = null;
		// The scripting constructor leaves position 0, text null and record mode CTX_RECORD_FCODE,
		// whatever the menu's current record mode is.
		SelectAction selAction = new SelectAction(fCode);
		selAction.actionPerformed(ev);
		// Listeners are notified before the menu is hidden. The cancel event that follows also
		// clears the content of a menu shown with showOnce.
		hide();
		firePopupMenuCanceled(); // controlled close with event firing (listener)
	}


	/******************************************************************************
	 *  Interface: ActionListener implementation
	 *****************************************************************************/
	/**
	 * Catch action events and call local methods
	 * with these information.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		traceOutput("SapContextMenu.actionPerformed(ActionEvent e)");

		// Method to handle events
		if (e.getSource() instanceof SapMenuElement)
		{
			// Only events from SapMenuElement items are turned into function code events.
			SapMenuElement element = (SapMenuElement)(e.getSource());

			// Get function code
			try
			{
				String fCode = element.getFunctionCode();
				int pos = element.getFunctionPosition();
				String text = element.getText();

				// Call local method to process the function code
				SelectAction selAction = new SelectAction(fCode, pos, text, getContextMenuRecordMode());
				// The position is the one assigned in buildUpElements, and the record mode is the
				// menu's current mode.
				selAction.actionPerformed(e);
			}
			catch (NoValidPropertyException ex)
			{
				errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => NoValidPropertyException: (className="+((JMenuItem)element).getClass().getName()+", propertyName="+ex.getPropertyName()+")");
				// When a property cannot be read, no event is sent for this selection.
				return;
			}
		} // end if
	}


	/**
	 * Show the context menu at the stored location relative to the invoker.
	 */
	@Override
	public void show()
	{
		// Adjust location to desired place stored in private fields
		int x = getLocation().x;
		int y = getLocation().y;

		if (traceOutput())
		{
			traceOutput("SapContextMenu.show() => x="+x+", y="+y );
			dumpElements();
		}
		
		// Without an invoker the menu is not shown, and the event is reported only when CTM
		// tracing is on.
		if (getInvoker() != null) 
		{
			show(getInvoker(), x, y);
		}
		else
		{
			errorOutput("SapContextMenu.show() => menu can't be shown");
		}
	}


	/**
	 * Show the context menu once only at
	 * x, y relative to the given component.
	 * The menu content is removed when the menu is closed.
	 * @param 	invoker The component this menu refers to.
	 * @param	x The relative desired x coordinate for this menu (relative to the component).
	 * @param	y The relative desired y coordinate for this menu (relative to the component).
	 */
	public void showOnce( Component invoker, int x, int y)
	{
		// The content of this menu is removed when it next closes.
		cleanUpAfterShowing = true;
		show(invoker, x, y);
	}


	/**
	 * Show the context menu once only,
	 * using the actual invoker and location.
	 * The menu content is removed when the menu is closed.
	 */
	public void showOnce()
	{
		cleanUpAfterShowing = true;
		show();
	}


	/******************************************************************************
	 * Hide: cancel the menu to be shown to user
	 *****************************************************************************/
	/**
	 * Hide the context menu.
	 */
	@Override
	public void hide()
	{
		setVisible(false);
	}


	/**
	 * Build the menu structure from data.
	 * @return	The menu elements in an array.
	 * @deprecated
	 */
	@Deprecated
	private SapMenuElement[] buildUpElements( DPDataI data )
	{
		if (traceOutput2())
		{
			traceOutput2("SapContextMenu.buildUpElements(DPDataI data)" + data);
		}

		// These are declared outside the row loop. When reading a column throws IOException, the
		// value from the previous row stays in use for this row.
		String typeStr = null;
		String checked = null;
		Integer  level = null;
		String fCode = null;
		String iconName = null;
		String text = null;
		String disabled = null;
		String defaultFunction = null;
		String acceleratorKey = null;

		// Positions count function rows only, starting at 1. Separators and submenus do not
		// advance the counter. Rows F, S, C, F get positions 1 and 2.
		int posNum = 1;
		GuiRowSet rowSet;
		try
		{
			rowSet = data.getDataAsRowSet();
		}
		catch (GuiDataProviderException e)
		{
			return null;
		}

		int rowCount = rowSet.getRowCount();

		// --- Trace only: just output some data on GUIRowSet ---
		if( traceOutput2() )
		{
			int columnCount = rowSet.getColumnCount();
			int row = 1;
			Object colItem = null;
			StringBuffer sbuf = null;

			traceOutput2("SapContextMenu.buildUpElements() dump rowset ------------------------------");
			for( row=1; row<=rowCount; row++ )
			{
				rowSet.setIndex(row);
				// Just print out the name of each column by first row
				if( row == 1 )
				{
					int col = 1;
					sbuf = new StringBuffer();
					for( col=1; col<=columnCount; col++ )
					{
						sbuf.append(rowSet.getColumnName(col).trim());
						sbuf.append("\t");
					}
					traceOutput2(sbuf.toString());
				}

				int col = 1;
				sbuf = new StringBuffer();
				for( col=1; col<=columnCount; col++ )
				{
					try
					{
						colItem = rowSet.getColumnItem(col);
						if( colItem != null )
						{
							sbuf.append(colItem.toString());
						}
						sbuf.append("\t");
					}
					catch( Exception e)
					{
						e.printStackTrace();
					}
				}
				traceOutput2(sbuf.toString());
			}
			traceOutput2("SapContextMenu.buildUpElements() -----------------------------------------");
		}

		// Define array length and
		// fill it iterating through the rows
		SapMenuElement[] elements = new SapMenuElement[rowCount];
		for (int row = 0; row < rowCount; row++) 
		{
			// The row set is 1-based, so array index 0 maps to row 1. The COLUMN_ constants are
			// 1-based column numbers as well.
			rowSet.setIndex(row + 1);

			// Element type ?
			char type;
			try 
			{
				typeStr = (String) rowSet.getColumnItem(COLUMN_TYPE);

				if( typeStr == null )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => null pointer while getting type");
					// The array keeps its full length. Entries for this row and the rows after it
					// are left unset.
					return elements; // Capture situation and return
				}
				traceOutput2("type = " + typeStr);
				// Only the first character of the type column decides the element kind.
				type = typeStr.charAt(0);
			}
			catch( IOException e )
			{
				errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => IOException while getting type");
				return elements;
			}

			// Create element due to type
			if (type == TYPE_FUNCTION)
			{
				// Possible function checked ?
				try
				{
					checked = (String) rowSet.getColumnItem(COLUMN_CHECKED);
				}
				catch( IOException e )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => IOException while getting checked");
				}

				// "X" in any case marks a checked function. Null or any other value gives a plain
				// function.
				if( (checked != null) && checked.toUpperCase().equals("X") )
				{
					// Checked function
					FunctionChecked functionChecked = new FunctionChecked();
					functionChecked.setFunctionPosition(posNum++);
					elements[row] = functionChecked;
				}
				else
				{
					// Ordinary function
					Function function = new Function();
					function.setFunctionPosition(posNum++);
					elements[row] = function;
				}
			} 
			else 
			if (type == TYPE_SEPARATOR)	// Separator
			{
				// Separators do not have any values for other columns
				// (like text, icons, for ex.)
				// Qualified, because JPopupMenu.Separator hides the package class here.
				com.sap.components.controls.contextMenu.Separator separator = new com.sap.components.controls.contextMenu.Separator();
				elements[row] = separator; 
			} 
			else 
			if (type == TYPE_SUBMENU) // SUBMENU (possibly level higher than 1) 
			{
				Submenu submenu = new Submenu();
				submenu.setGuiService(guiService);
				elements[row] = submenu; 
			}

			// Level
			try
			{
				level = (Integer)(rowSet.getColumnItem(COLUMN_LEVEL));
			}
			catch( IOException e )
			{
				errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => IOException while getting level");
			}
			if ( level != null)
			{
				traceOutput2("level = " + level);
				elements[row].setLevel(level);
			}
			else
			{
				errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => null pointer while getting level");
			}

			// Function code
			if( (elements[row] instanceof Function) || 
					(elements[row] instanceof FunctionChecked) ) 
			{
				try
				{
					fCode = (String) (rowSet.getColumnItem(COLUMN_FUNCTIONCODE));
				}
				catch( IOException e )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => IOException while getting fCode");
				}
				if (fCode != null)
				{
					traceOutput2("fCode = " + fCode);
					try
					{
						elements[row].setFunctionCode(fCode);
					}
					catch (NoValidPropertyException e)
					{
						errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => NoValidPropertyException while setting fCode");
					}
				}
			}

			// Icon that's visible to the user
			if( (elements[row] instanceof Function) || 
					(elements[row] instanceof Submenu) ) 
			{
				try
				{
					iconName = (String)rowSet.getColumnItem(COLUMN_ICON);
				}
				catch( IOException e )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => IOException while getting iconName");
				}
				// A null or empty icon name leaves the element without an icon.
				if (iconName != null && iconName.length() > 0)
				{
					traceOutput("iconName = " + iconName);
					try
					{
						Icon icon = getIcon(iconName);
						if( icon != null )
						{
							elements[row].setIcon(icon);
						}
					} 
					catch( Exception e )
					{
						errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => Exception while getting icon");
					}
				}
				else
				{
					traceOutput2("SapContextMenu.buildUpElements(DPDataI data) => no icon");
				}
			}

			// Label that's visible to the user
			if( (elements[row] instanceof Function) || 
					(elements[row] instanceof FunctionChecked) ||
					(elements[row] instanceof Submenu) )
			{
				try
				{
					text = (String) (rowSet.getColumnItem(COLUMN_TEXT));
				}
				catch( IOException e )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => IOException while getting text");
				}
				if (text != null)
				{
					traceOutput2("text = " + text);
					try
					{
						// This applies only when the text is empty and no icon was set above.
						if( text.length() < 1 && elements[row].getIcon() == null && ! (elements[row] instanceof Function) )
						{
							// Elements other than plain functions get a blank text
							// if they have neither text nor icon
							text = " ";
						}
						elements[row].setText(text);
					}
					catch( NoValidPropertyException e )
					{
						errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => NoValidPropertyException while setting text");
					}
				}
				else
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => null pointer while getting text");
				}
			}

			// Indicate disabled element
			if ( (elements[row] instanceof Function) || 
					 (elements[row] instanceof FunctionChecked) ||
					 (elements[row] instanceof Submenu) )
			{
				try
				{
					disabled = (String) (rowSet.getColumnItem(COLUMN_DISABLED));
				}
				catch( IOException e )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => IOException while getting disabled");
				}

				// A null disabled column leaves the element enabled. Only "X" in any case disables
				// it.
				boolean enabled = true;
				if( disabled != null )
				{
					traceOutput2("disabled = " + disabled);
					enabled = !(disabled.toUpperCase().equals("X"));
				}

				try
				{
					elements[row].setEnabled(enabled);
				}
				catch( NoValidPropertyException e )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => NoValidPropertyException while calculating enabled");
				}
			}

			// Indicate default function
			if( (elements[row] instanceof Function) || 
					(elements[row] instanceof FunctionChecked) ) 
			{
				try
				{
					defaultFunction = (String)rowSet.getColumnItem(COLUMN_DEFAULTFUNCTION);
				}
				catch( IOException e )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => IOException while getting defaultFunction");
				}
				// The element is a default function only for "X" in any case. Null or any other
				// value clears the flag.
				boolean bDefault = false;
				if( defaultFunction != null )
				{
					traceOutput2("defaultFunction = " + defaultFunction);
					bDefault = ((defaultFunction.toUpperCase()).equals("X"));
				}

				try
				{
					elements[row].setDefaultFunction(bDefault);
				}
				catch( NoValidPropertyException e )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => NoValidPropertyException while setting defaultFunction");
				}
			}

			// Accelerator key
			if( (elements[row] instanceof Function) || 
					(elements[row] instanceof FunctionChecked) ) 
			{
				try
				{
					acceleratorKey = (String)rowSet.getColumnItem(COLUMN_ACCELERATORKEY);
				}
				catch( IOException e )
				{
					errorOutput( "SapContextMenu.buildUpElements(DPDataI data) => IOException while getting acceleratorKey");
				}
				if( acceleratorKey != null && acceleratorKey.length() > 0 )
				{
					// Only the first character is used as the mnemonic, so "Ab" gives 'A'.
					Character theKey = new Character( acceleratorKey.charAt(0) );
					traceOutput2("SapContextMenu.buildUpElements  acceleratorKey = " + theKey);

					((JMenuItem)elements[row]).setMnemonic(theKey.charValue());
				}
				else
				{
					traceOutput2("SapContextMenu.buildUpElements(DPDataI data) => no acceleratorKey");
				}
			}

			// Propagate proportional font to the context menu items
			if (elements[row] instanceof JComponent)
			{
				((JComponent)elements[row]).setFont(getProportionalFont());
			}
		} // for

		return elements;
	}


	@Override
	protected void finalize() throws Throwable
	{
		if( T.race("FIN") )
		{
			T.race("FIN", "SapContextMenu.finalize()");
		}
		traceOutput("SapContextMenu.finalize()");
		super.finalize();
	}


	/**
	 * Remove all elements from menu.
	 * The direct children are removed one by one before
	 * the standard implementation is called.
	 */
	@Override
	public void removeAll()
	{
		traceOutput("SapContextMenu.removeAll()");
		// Remove direct childs
		Component[] comps = getComponents(); // menu elements
		// The array is taken before removal, so removing children does not affect the iteration.
		// Null entries are skipped.
		for (int i = comps.length - 1; i >= 0; i--)
		{
			if( comps[i] !=null )
			{
				remove( comps [i]);
			}
		}

		// In addition remove all remaining elements
		super.removeAll();
	}


	@Override
	protected void firePopupMenuCanceled()
	{
		// Cleanup runs before the listeners are notified, so they already see an empty menu. The
		// flag is reset, so only the first of cancel and will-become-invisible clears the content.
		if( cleanUpAfterShowing == true )
		{
			removeAll();
			cleanUpAfterShowing = false;
		}
		super.firePopupMenuCanceled();
	}


	@Override
	protected void firePopupMenuWillBecomeInvisible()
	{
		if( cleanUpAfterShowing == true )
		{
			removeAll();
			cleanUpAfterShowing = false;
		}
		super.firePopupMenuWillBecomeInvisible();
	}


	/**
	 * Loads the icon with the given name via the GUI service.
	 * @param iconName The name of the icon.
	 * @return The icon.
	 */
	private Icon getIcon(String iconName)
	{
		return IconUtil.getIcon(guiService,iconName);
	}


	/**
	 * Cached after the first lookup. Later changes to the UIManager entry are not picked up by
	 * this menu.
	 */
	private Font font_proportional = null;

	/**
	 * Return a proportional font for use with
	 * JMenuItems.
	 */
	private Font getProportionalFont()
	{
		if( font_proportional != null )
		{
			return font_proportional;
		}

		// Look up the proportional font in the UIManager.
		font_proportional = UIManager.getFont(NAME_PROPORTIONALFONT);

		if( font_proportional == null )
		{
			// Fallback: create and register a default font.
			font_proportional = new Font("SansSerif", Font.PLAIN, 12);
			// Registering the fallback in the look-and-feel defaults makes later lookups of
			// propFont find the same 12 pt SansSerif font.
			UIManager.getLookAndFeelDefaults().put(NAME_PROPORTIONALFONT, font_proportional);
		}

		traceOutput("SapContextMenu.getProportionalFont() => font name = " + font_proportional.getName() + ", String:" + font_proportional.toString() );
		return font_proportional;
	}


	/**
	 * Traces painting of the menu.
	 */
	@Override
	public void paint(Graphics g)
	{
		traceOutput2("SapContextMenu.paint(Graphics g)");
		super.paint(g);
	}


	@Override
	public LayoutManager getLayout()
	{
		LayoutManager ret = super.getLayout();

		// USE_SYNCBOXLAYOUT is a compile-time constant, so it is already true if this runs during
		// superclass construction, before instance fields are set.
		if( USE_SYNCBOXLAYOUT && 
			(ret == null || !(ret instanceof SyncBoxLayout) ) )
		{
			ret = new SyncBoxLayout(this, 1);
			setLayout(ret);
		}

		return ret;
	}


	@Override
	public void setLayout(LayoutManager mgr)
	{
		// SyncBoxLayout is necessary at context menu !
		// Every other Layout that is set from outside
		// will be replaced by SyncBoxLayout.

		if( mgr == null || 
				!(mgr instanceof SyncBoxLayout) )
		{
			// Any other layout, including null, is replaced by a vertical SyncBoxLayout.
			mgr = new SyncBoxLayout(this, 1);
		}

		super.setLayout( mgr );
	}


	/****************************************************************************
	 * Event handling
	 ***************************************************************************/

	/**
	 * <p> Called when the border of that Component has changed</p>
	 */
	public void borderChanged()
	{
		traceOutput("SapContextMenu.borderChanged()");
		repaint();
	}


	/**
	 * <p> Called when the color of that Component has changed</p>
	 */
	public void colorChanged()
	{
		traceOutput("SapContextMenu.colorChanged()");
		repaint();
	}


	/**
	 * <p> Called when the dimension of that Component has changed</p>
	 */
	public void dimensionChanged()
	{
		traceOutput("SapContextMenu.dimensionChanged()");
		repaint();
	}


	/**
	 * <p> Called when the font of that Component has changed</p>
	 */
	public void fontChanged()
	{
		traceOutput("SapContextMenu.fontChanged()");
		repaint();
	}


	/**
	 * <p> Called when the icon of that Component has changed</p>
	 */
	public void iconChanged()
	{
		traceOutput("SapContextMenu.iconChanged()");
		repaint();
	}


	/**
	 * <p> Called when the insets of that Component has changed</p>
	 */
	public void insetsChanged()
	{
		traceOutput("SapContextMenu.insetsChanged()");
		repaint();
	}


	/**
	 * <p> Called when an integer value of that Component has changed</p>
	 */
	public void intChanged()
	{
		traceOutput("SapContextMenu.intChanged()");
	}


	/**
	 * <p> Called when a string value of that Component has changed</p>
	 */
	public void stringChanged()
	{
		traceOutput("SapContextMenu.stringChanged()");
	}


	/**
	 * <p> Called when an object value of that Component has changed</p>
	 */
	public void objectChanged()
	{
		traceOutput("SapContextMenu.objectChanged()");
	}


	/****************************************************************************
	 * Class for reaction on selections
	 ***************************************************************************/
	class SelectAction extends AbstractAction
	{
		String fCode;
		int mPos;
		String mText;
		/**
		 * Without an explicit mode, events are recorded by function code.
		 */
		int recordMode = CTX_RECORD_FCODE;

		// Constructor for scripting
		public SelectAction( String	_fCode)
		{
			fCode = _fCode;
		}
		
		// Constructor for firing events
		public SelectAction( String	_fCode, int pos, String text, int mode)
		{
			fCode = _fCode;
			mPos = pos;
			mText = text;
			recordMode  = mode;
		}


		public void setRecordMode(int mode)
		{
			recordMode = mode;
		}


		@Override
		public void actionPerformed(ActionEvent ev)
		{
			traceOutput("SapContextMenu.SelectAction.actionPerformed(ActionEvent ev)");
			Vector v;
			synchronized (this)
			{
				// Listeners are notified from a copy, so listeners added or removed during
				// dispatch do not affect this dispatch.
				v = (Vector)sapContextMenuListeners.clone();
			}

			// The event source is this action, not the menu item.
			FunctionCodeEvent fCodeEvent = new FunctionCodeEvent(fCode, this, mPos, mText, recordMode);

			for (int i = 0; i < v.size(); i++) ((SapContextMenuListener) v.elementAt(i)).handleContextMenuSelected(fCodeEvent);
		}
	}
	
	
	@Override
	public void setVisible(boolean vis)
	{
		traceOutput("SapContextMenu.setVisible(vis: " + vis + ")");
		super.setVisible(vis);
	}

	
	/**
	 * Scripthelp support interface implementation
	 */

	/**
	 * Requests the focus on this bean.
	 */
	public void requestBeanFocus()
	{
	}
	
	
	public String getBeanSubtype() 
	{
		return WrapperInfo.getBeanSubtype(this.getClass());
	}

	/**
	 * Adds all menu items to a Collection
	 */
	private void addMenuItemsToCollection(GuiCollectionI collection, Component elem)
	{
		// Collects only leaves, depth first in menu order. Separators are added with addSeparator,
		// so they are not SapMenuElements and are never collected. JMenu.getItem returns null for
		// them, and null matches no branch.
		if(elem instanceof SapMenuElement && !(elem instanceof Submenu))
		{
			collection.add(elem);
		}
		else if(elem instanceof Submenu)
		{
			for(int i=0; i < ((Submenu)elem).getItemCount(); i++)
			{
				addMenuItemsToCollection(collection, ((Submenu)elem).getItem(i));
			}
		}
		else if (elem instanceof SapContextMenu)
		{
			// The components of this menu are walked, not those of elem. Only the top-level call
			// passes this menu.
			Component[] elems = getComponents();
			for(int i=0; i < elems.length; i++)
			{
				addMenuItemsToCollection(collection, elems[i]);
			}
		}
	}


	/**
	 * Returns a list containing only the leaf items of the ContextMenu
	 * @return A list containing only the leaf items of the ContextMenu
	 */
	public GuiCollectionI getChildren()
	{
		// Without a script service there is no collection, and the select-by methods then report
		// the entry as not found.
		if ( getGuiScriptService() == null )
		{
			return null;
		}
		
		GuiCollectionI collection = getGuiScriptService().createGuiCollection();
		
		addMenuItemsToCollection(collection, this);

		return collection;
	}

	
	/**
	 * Selects a context menu option by its position
	 * @param positionStr context menu position
	 */
	public void selectContextMenuItemByPosition(String positionStr)
	{
		
		if(positionStr != null && !"".equals(positionStr))
		{
			// A non-numeric string throws NumberFormatException here.
			int position = new Integer(positionStr).intValue();
			GuiCollectionI collection = getChildren();

			// Positions are 1-based leaf positions: "3" selects collection element 2.
			if(collection != null && position >= 1 && position <= collection.getLength())
			{
				try
				{
					selectContextMenuItem(((SapMenuElement) (collection.elementAt(position-1))).getFunctionCode());
				}
				catch(NoValidPropertyException ex)
				{
					throw new RuntimeException("NoValidPropertyException selectContextMenuItemByPosition: Position not found!" + ex);
				}
			}
			else
			{
				throw new RuntimeException("selectContextMenuItemByPosition: Position not found!");
			}
		}
		else
		{
			throw new RuntimeException("selectContextMenuItemByPosition: position empty!");
		}
	}

	
	/**
	 * Selects a context menu option by its text
	 * @param text the text string
	 */
	public void selectContextMenuItemByText(String text)
	{
		traceOutput("SapContextMenu.selectContextMenuItemByText(text=<"+text+">)");
		if(text != null && !"".equals(text))
		{
			GuiCollectionI collection = getChildren();

			if(collection != null)
			{
				int i=0;
				String fCode = null;
				// Stops at the first match that has a function code. A match whose function code
				// is null does not stop the search.
				while( i<collection.getLength() && fCode == null)
				{
					try
					{
						SapMenuElement sme = ((SapMenuElement) collection.elementAt(i));
						// Text is compared ignoring case, unlike getFCodeForMenuItemText.
						if( text.equalsIgnoreCase(sme.getText()) )
						{
							fCode = sme.getFunctionCode();
						}
					}
					catch(NoValidPropertyException ex)
					{
						throw new RuntimeException("NoValidPropertyException selectContextMenuItemByText: text not found!" + ex);
					}
					i++;
				}
				if(fCode != null)
				{
					selectContextMenuItem(fCode);
				}
				else
				{
					throw new RuntimeException("selectContextMenuItemByText: text not found!");
				}
			}
			else
			{
				throw new RuntimeException("selectContextMenuItemByText: text not found!");
			}
		}
		else
		{throw new RuntimeException("selectContextMenuItemByText: text empty!");
		}
	}

	/**
	 * Gets the corresponding FCode to the submitted menu item text.
	 * This method is used only by the context menu recorder. We have to 
	 * read the corresponding fcode to the selected menu item.
	 */
	public String getFCodeForMenuItemText(String menuItemText)
	{
		String fCode = null;
		Component[] items = getComponents();
		fCode = getFCodeForMenuItemText(items, menuItemText);
		
		return fCode;
	}

	private String getFCodeForMenuItemText(Component[] items, String menuItemText)
	{
		String theFCode = null;
		// This walks the SAPMenu and SAPMenuItemI tree, not the SapMenuElement items built here.
		// The first exact, case-sensitive match wins, and null is returned if nothing matches.
		for( int i=0; i < items.length && theFCode == null; i++)
		{
			if( items[i] instanceof SAPMenuItemI )
			{
				SAPMenuItemI mi = (SAPMenuItemI)items[i];
				GuiMenu gmi = mi.getHostComponent();
				MenuBuildingBlock menuBuildingBlock = gmi.getMenuBuildingBlock();
				if( menuItemText.equals(menuBuildingBlock.getText()) )
				{
					theFCode = menuBuildingBlock.getFunctionCode();
				}
			}
			else if( items[i] instanceof SAPMenu )
			{
				SAPMenu menu = (SAPMenu)items[i];
				Component[] subItems = menu.getMenuComponents();
				// A match inside a submenu ends the outer loop as well.
				theFCode = getFCodeForMenuItemText(subItems, menuItemText);
			}			
		}

		return theFCode;
	}
	
	/**
	 * context menu recording mode
	 */
	private int mContextMenuRecordMode = CTX_RECORD_FCODE;

	/**
	 * Returns the ContextMenuI interface.
	 */
	public GuiCtxMenuI getContextMenu()
	{
		return this;
	}

	/**
	 * <p>Event belonging to GuiCtxMenuI</p>
	 * Notifying the component of a ctx menu recording mode change.
	 */
	public void ctxMenuRecordModeChanged(int mode)
	{
		setContextMenuRecordMode(mode);
	}

	/**
	 * Returns an integer indicating the context menu record mode.
	 */
	public int getContextMenuRecordMode()
	{
		return mContextMenuRecordMode;
	}
	
	/**
	 * Sets the context menu record mode.
	 */
	public void setContextMenuRecordMode(int contextMenuRecordMode)
	{
		mContextMenuRecordMode = contextMenuRecordMode;
	}
	
	/**
	 * <p>Sets the script service</p>
	 * Sets the script service. The script service provides the scripting documentation
	 * 
	 * @param guiScriptService current script service
	 */
	public void setGuiScriptService(GuiScriptServiceI guiScriptService)
	{
		this.mGuiScriptService = guiScriptService;
	}

	/**
	 * <p>Returns the script service</p>
	 * 
	 * See {@link GuiScriptServiceI}
	 */
	public GuiScriptServiceI getGuiScriptService()
	{
		return this.mGuiScriptService;
	}

	/*
	 * <p>transfers all pending component changes to the script</p>
	 * 
	 * see {@link GuiScriptEventI}
	 */
	public GuiScriptEventI fireValueChanges()
	{
		return null;
	}
	
	
	/**
	 * Dumps a single element
	 * 
	 * @param elem     Element to dump
	 * @param level    corresponding level of the element
	 * @param num      counter used while dumping
	 * @return         Number of elements dumped, 1 per default, submenus more
	 */
	private int dumpElement(Component elem, int level, int num)
	{
		String str = "Element[" + num + "]: ";
		for(int i = 0; i < level; i++)
		{
			str = "-" + str;
		}

		if(elem == null)
		{
			str += "null (no Element data)";
		}
		else if(elem instanceof JPopupMenu.Separator )
		{
			str += "Separator";
			traceOutput(str);
			// Separators return 0, so they do not advance the element counter.
			return 0;
		}
		else if(elem instanceof SAPSeparator )
		{
			str += "SAPSeparator";
			traceOutput(str);
			return 0;
		}
		else if(elem instanceof SAPMenu )
		{
			SAPMenu menu = (SAPMenu)elem;
			str += "SubMenu: " + menu.getText();
			traceOutput(str);

			for(int i = 0; i < menu.getItemCount(); i++)
			{
				num += dumpElement(menu.getItem(i), level + 1, num);
			}
			// Only the submenu's direct item count is returned, not the count of nested items.
			return menu.getItemCount();
		}
		else if( elem instanceof SAPMenuItemI )
		{
			str += "SAPMenuItemI[";
			SAPMenuItemI mi = (SAPMenuItemI)elem;
			GuiMenu gmi = mi.getHostComponent();
			str += "Text:" + gmi.getText() + "      ";
			MenuBuildingBlock menuBuildingBlock = gmi.getMenuBuildingBlock();
			str += ", FCode:" + menuBuildingBlock.getFunctionCode();
			
			str += ", Level  :" + gmi.getLevel();
			if( mi.isEnabled() ){ str += ", enabled"; }else{ str += ", disabled"; }
			if( mi.isDefaultFunction() ){ str += ", defaultFunction"; }
			if( mi.isSelected() ){ str += ", Checked"; }
			str += "]";
		}
		else
		{
			str += elem.getName() + " " + elem;
		}
		traceOutput(str);
		return 1; // 1 element dumped
	}


	private void dumpElements()
	{
		if( traceOutput() == false )
		{
			return;
		}

		int num = 0;
		Component[] elems = getComponents(); // menu elements
		traceOutput("ContextMenu.dumpElements()");
		for (int i = 0; i < elems.length; i++)
		{
			num += dumpElement(elems[i], 0, num);
		}
	}


	/**
	 * Context menu record modes.
	 */
	public static final int CTX_RECORD_FCODE = 0;
	/**
	 * These values are passed unchanged as the record mode of FunctionCodeEvent.
	 */
	public static final int CTX_RECORD_TEXT = 1;
	public static final int CTX_RECORD_POSITION = 2;
}
