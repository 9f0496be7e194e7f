package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.c.UGCMenu;
import com.sap.jnet.u.g.c.UGCMenuI;
import com.sap.jnet.u.g.c.UGCMenuItem;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * The class <code>JNcMenu</code> extends <code>UGCMenu</code> and provides
 * special menu building methods for resource based menus.
 * 
 * @see UGCMenu
 */

public class JNcMenu extends UGCMenu {

	////
	//// Attributes
	////

	// JNet reference
	private JNet jnet_ = null;

	////
	//// Constructors
	////

	/**
	 * Creates an <code>JNcMenu</code> with the name <code>ID</code>.
	 * 
	 * @param jnet
	 *            the associated <code>JNet</code> object
	 * @param lbl
	 *            the localized label
	 * @param ID
	 *            the menu ID
	 */
	public JNcMenu( JNet jnet, String lbl, String ID) {
		super( lbl, ID);
		jnet_ = jnet;
		// The icon is static and loaded lazily on first use. Each entry point repeats this check
		// because the static builders can run before any instance exists.
		if ( IMG_CHECKED == null)
			IMG_CHECKED = jnet.getImageIcon( CHECKED_ICON);
	}

	////
	//// Static methods
	////

	private static final String CHECKED_ICON = "clib/checked16.gif";
	
	private static ImageIcon IMG_CHECKED = null;

	/**
	 * Look up the menu entry text: the command's display text if present,
	 * otherwise the text for the command from <code>getTextForCommand()</code>.
	 * 
	 * @param parent
	 *            the parent menu
	 * @param name
	 *            the menu item name
	 */
	private static String getMenuText(JNet jnet, String parent, String name, JNetCommand cmd) {
		// A null display text falls back to the resource text for the parent and command name.
		String text = null;
		if (cmd != null) {
			text = cmd.getDisplayText();
		}
		if (text == null) { 
			text = jnet.getTextForCommand(parent, name);
		}
		return text;
	}
	
	/**
	 * A checked entry always shows the check icon in place of the command's own icon. With a null
	 * cmd and no check, the item keeps no icon.
	 */
	private static void	 checkMenuIcon( JMenuItem mi, JNet jnet, JNetCommand cmd, boolean bFirst) {
		if ( bFirst)
			mi.setIcon( IMG_CHECKED);
		else if (cmd != null) {
			String iconName = cmd.getIconName();
			if (U.isString( iconName)) {
				ImageIcon icon = jnet.getImageIcon( iconName);
				if (icon != null) {
					mi.setIcon( icon); 
				}
			}
		}
	}

	/**
	 * Toggles the check mark. Clearing it removes any command icon as well.
	 */
	public static final void setChecked( JMenuItem mi, boolean bFirst) {
		mi.setIcon( bFirst ? IMG_CHECKED : null);
	}

	/**
	 * Builds up a menu from the given menu elements of the resource, which
	 * contain info about all menu commands.
	 * 
	 * @param menu
	 *            instance to add the items to
	 * @param e
	 *            the menu elements to build the items from
	 * @param l
	 *            the listener for the added items
	 */
	public static void buildMenuForDOM( JNet jnet, JNetCommand cmds[], UGCMenuI menu, UDOMElement e[],
			ActionListener l) {

		if ( IMG_CHECKED == null)
			IMG_CHECKED = jnet.getImageIcon( CHECKED_ICON);
		
		if (menu == null)
			return;
		if ( e == null)
			return;

		for (int i = 0; i < e.length; i++) {
			String name = e[i].getAttribute( "command");
			JNetCommand cmd = JNetCommand.getCommand( cmds, name);
			
			// commands without entries are not visible and even not enabled
			if ( cmd == null || ! cmd.isVisible())
				continue;
			
			// An item is enabled only if the resource allows it and the command itself is enabled.
			boolean bEnabled = UDOM.getAttributeBoolean( e[i], "enabled", true) && cmd.isEnabled();			
			boolean bSeparator = UDOM.getAttributeBoolean( e[i], "separator", false);
			boolean bFirst = UDOM.getAttributeBoolean( e[i], "checked", false);
			
			if ( bSeparator)
				menu.addSeparator();
			
			// Child elements that have the same tag name as the entry make it a submenu, which is
			// built recursively.
			UDOMElement se[] = e[i].getChildren( e[i].getName());
			if ( se != null && se.length > 0) {
				JNcMenu m = null;
				String label = getMenuText( jnet, null, name, cmd);
				m = new JNcMenu( jnet, label, name);
				checkMenuIcon( m, jnet, cmd, bFirst);
				buildMenuForDOM( jnet, cmds, m, se, l);
				menu.addMenu( m);
				m.setEnabled( bEnabled);
			}
			else {			
				UGCMenuItem mi;
				mi = new UGCMenuItem( getMenuText( jnet, null, name, cmd), name);
				checkMenuIcon( mi, jnet, cmd, bFirst);
				mi.setActionCommand( name);
				mi.setEnabled( bEnabled);
				// cmd is non-null here because null commands were skipped above.
				KeyStroke key = cmd.getKeyStroke();
				if (key != null) {
					mi.setAccelerator( key);
				}
				// The setEnabled(bEnabled) call above already covers this case, so the line has no
				// further effect.
				if ( ! cmd.isEnabled())
					mi.setEnabled( false);
				menu.addItem( mi, l);
			}
		}
	}

	/**
	 * Builds up a menu from the given menu element of the resource. The
	 * instance-specific and the static part of the menu are combined to a new
	 * menu.
	 * 
	 * @param menu
	 *            instance to add the items to
	 * @param resPath
	 *            the resource path of the menu
	 * @param parentId
	 *            the command whose child entries are added
	 * @param l
	 *            the listener for the added items
	 */
	public static void buildMenuForCommand(
		JNet jnet, 
		JNetCommand cmds[], 
		UGCMenuI menu, 
		String resPath,
		String parentId, 
		ActionListener l) {
		// Trace output is switched off. Setting this above zero prints the commands as they are
		// processed.
		int mylog = 0;

		if ( IMG_CHECKED == null)
			IMG_CHECKED = jnet.getImageIcon( CHECKED_ICON);

		if ( menu == null)
			return;

		// Find child menu entries (given in resource).

		String se[] = JNetCommand.getCommandsForCommand( resPath, parentId);
		if ( mylog > 0)
			UTrace.out.println( "Cmds: " + se);
		if (se == null)
			return;

		for ( int i = 0; i < se.length; i++) {
			if ( mylog > 0)
				UTrace.out.println( "Cmd: " + se[i]);

			JNetCommand cmd = JNetCommand.getCommand( cmds, se[i]);
			// known commands that are not visible are skipped
			if ( cmd != null && ! cmd.isVisible())
				continue;

			if ( mylog > 0)
				UTrace.out.println( "...: " + se[i]
					+ ", Menu: "
					+ JNetCommand.isCommandMenu( resPath, se[i]));

			if (JNetCommand.isCommandMenu( resPath, se[i])) {
				JNcMenu m = null;
				String label = getMenuText( jnet, resPath, se[i], cmd);
				m = new JNcMenu( jnet, label, se[i]);
				buildMenuForCommand( jnet, cmds, m, resPath, se[i], l);
				menu.addMenu( m);				
				if ( cmd != null)				
					m.setEnabled( cmd.isEnabled());
			}
			else {
				// a separator as the last entry is not added
				if ( se[i].equals( JNetCommand.separator) && i < se.length-1) {
					menu.addSeparator();
				}
				else {
					UGCMenuItem mi;
					mi = new UGCMenuItem( 
						getMenuText( jnet, resPath, se[i], cmd), 
						se[i]);
					checkMenuIcon( mi, jnet, cmd, false);
					if ( cmd != null) {
						mi.setActionCommand( se[i]);
						KeyStroke key = cmd.getKeyStroke();
						if (key != null) {
							mi.setAccelerator( key);
						}
					}
					menu.addItem( mi, l);
					if ( cmd != null)				
						mi.setEnabled( cmd.isEnabled());					
				}
			}
		}

	}

	/**
	 * Builds up a menu from the given array of <code>JNetCommands</code>.
	 * 
	 * @param jnet
	 *            the associated <code>JNet</code> object
	 * @param cmds
	 *            the commands to build the items from
	 * @param menu
	 *            instance to add the items to
	 * @param l
	 *            the listener for the added items
	 */
	public static void buildMenuForCommand( 
		JNet jnet, 
		JNetCommand cmds[], 
		UGCMenuI menu, 
		ActionListener l) {
	
		if ( menu == null)
			return;

		// Nothing is added for a null command array; U.isArray may also reject an empty one.
		if ( ! U.isArray( cmds))
			return;

		for ( int i = 0; i < cmds.length; i++) {
			// commands without entries are not visible and even not enabled
			if ( cmds[i] == null || ! cmds[i].isVisible())
				continue;
						
			UGCMenuItem mi = new UGCMenuItem( cmds[i].getDisplayText(), cmds[i].getName());
			checkMenuIcon( mi, jnet, cmds[i], false);
			mi.setActionCommand( cmds[i].getName());
			
			KeyStroke key = cmds[i].getKeyStroke();
			if (key != null)
				mi.setAccelerator( key);

			menu.addItem( mi, l);
			mi.setEnabled( cmds[i].isEnabled());
		}
	}
}
