/*
 * Drawing area for the contacts graph. It handles a few commands itself and fills the context menu
 * from graph data. processCommand handles zooming, toggling a note's private flag and starting
 * relation mode, and passes everything else to the base class. buildMenuFromDOM lets the base
 * class build the menu, then fills or removes submenus based on the selection. With nothing
 * selected it offers contacts and relations. With one item it offers choices filtered by that
 * item's exclusion bit sets. With several items it offers relation choices, and it clears the menu
 * when a note is among them.
 */
package com.sap.jnet.apps.bc2;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.clib.JNcMenu;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.c.UGCMenu;
import com.sap.jnet.u.g.c.UGCMenuItem;

import java.awt.Container;
import java.awt.Point;
import java.util.BitSet;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{

	/**
	 * Command prefixes; the same strings serve as tags to find submenus in the built menu.
	 */
	static final class Commands
	{
		static final String ADD_CONTACT      = "ADD_CONTACT";
		static final String ADD_PUBLIC_NOTE  = "ADD_PUBLIC_NOTE";
		static final String ADD_PRIVATE_NOTE = "ADD_PRIVATE_NOTE";
		static final String ADD_RELATION     = "ADD_RELATION";
		static final String SWITCH_RELATION  = "SWITCH_RELATION";
		static final String ACTIVITY         = "ACTIVITY";
		static final String PRIVATE_NOTE     = "PRIVATE_NOTE";
	}

	public JNcDrawingArea( JNet jnet )
	{
		super( jnet );
	}

	/**
	 * Returns true for commands handled here; for every other command it returns the base class's
	 * result.
	 */
	public boolean processCommand( JNetCommand jnc )
	{
		final Command c = new Command( jnc );

		if ( "ZOOM_100".equals( c.sCmd ) )
		{
			setScale( 1.0 );
		}

		else if ( "ZOOM_FIT".equals( c.sCmd ) )
		{
			setScaleToFit();
		}

		else if ( Commands.PRIVATE_NOTE.equals( c.sCmd ) )
		{
			((Note)c.nd).setPrivate( !((Note)c.nd).getPrivate() );
		}

		else if ( c.sCmd.startsWith( Commands.ADD_RELATION ) )
		{
			// Part 1 of the parsed command text becomes the relation argument of setRelationMode,
			// and the base class still processes the command afterwards.
			String[] ss = U.parseMethodString( c.sCmd );
			((JNetGraphPic)jnGraphPic_).setRelationMode( c.nd, ss[1] );
			return super.processCommand( jnc );
		}

		else
		{
			return super.processCommand( jnc );
		}

		return true; //TODO: return value
	}

	/**
	 * Removes a submenu that has no items from its popup parent, so empty submenus are not shown.
	 */
	private static void removeEmptyMenu( JNcMenu m )
	{
		if ( m.getItemCount() > 0 ) return;
		Container c = m.getParent();
		if ( c != null && c instanceof JPopupMenu )
		{
			((JPopupMenu)c).remove( m );
		}
	}

	/**
	 * Adds one item per row of ss, with column 1 as the label and column 0 as the argument, and
	 * skips row i when bit i of bs is set. Example: scmd ACTIVITY, row {"CALL","Call"} and two
	 * neighbors give the label Call with the command ACTIVITY(CALL) followed by the neighbors in
	 * brackets.
	 */
	private void addItems( JNcMenu m, String scmd, String[][] ss, UGSelectable[] neighbors, BitSet bs )
	{
		if ( m == null ) return;

		if ( U.isArray( ss ) )
		{
			for ( int i = 0; i < ss.length; ++i )
			{
				// BitSet.length() is one past the highest set bit, so this check only avoids
				// reading past it.
				if ( bs != null && bs.length() > i && bs.get( i ) )
				{
					continue;
				}

				String s = scmd + "(" + ss[i][0] + ")"; //TODO: scmd? title? tag?
				if ( U.isArray( neighbors ) )
				{
					s = s + "[" + JNetGraph.unParseGraphComponents( neighbors ) + "]";
				}
				m.addItem( new UGCMenuItem( ss[i][1], s ), this );
			}
		}

		// Also runs when ss is null or empty, in which case the submenu is removed.
		removeEmptyMenu( m );
	}

	private void addItems( JNcMenu m, String scmd, String[][] ss, UGSelectable[] neighbors )
	{
		addItems( m, scmd, ss, neighbors, null );
	}
 
	private void addItems( JNcMenu m, String scmd, String[][] ss )
	{
		addItems( m, scmd, ss, null, null );
	}

	protected boolean buildMenuFromDOM( Point pos )
	{
		boolean empty = super.buildMenuFromDOM( pos );
		// No menu was built, so there is nothing to adjust.
		if ( menu_ == null ) return empty;

        switch( selMan_.getSelectionSize() )
        {
			// Nothing selected: offer every contact type and every relation type.
			case 0:
			{
				addItems( (JNcMenu)UGCMenu.findItem( menu_, Commands.ADD_CONTACT ), Commands.ADD_CONTACT,
				((JNetGraphPic)jnGraphPic_).getContacts() );
				addItems( (JNcMenu)UGCMenu.findItem( menu_, Commands.ADD_RELATION ), Commands.ADD_RELATION,
				((JNetGraphPic)jnGraphPic_).getRelations() );
				break;
			}

			case 1:
			{
				UGSelectable sel = getLastSelection();

				// A contact's relation and activity submenus leave out the entries marked in its
				// own bit sets.
				if ( sel instanceof Contact )
				{
					addItems( (JNcMenu)UGCMenu.findItem( menu_, Commands.ADD_RELATION ), Commands.ADD_RELATION,
					((JNetGraphPic)jnGraphPic_).getRelations(), null,
					((Contact)sel).getExcludedRelations() );

					addItems( (JNcMenu)UGCMenu.findItem( menu_, Commands.ACTIVITY ), Commands.ACTIVITY,
					((JNetGraphPic)jnGraphPic_).getActivities(), null,
					((Contact)sel).getExcludedActivities() );
				}
				else if ( sel instanceof Note )
				{
					JMenuItem mi = UGCMenu.findItem( menu_, Commands.PRIVATE_NOTE );
					if ( mi != null )
					{
						JNcMenu.setChecked( mi, ((Note)sel).getPrivate() );
					}
				}
				else if ( sel instanceof Edge )
				{
					addItems( (JNcMenu)UGCMenu.findItem( menu_, Commands.ACTIVITY ), Commands.ACTIVITY,
					((JNetGraphPic)jnGraphPic_).getActivities(), null,
					((Edge)sel).getExcludedActivities() );
				}
				break;
		  	}

			default:
			{
				UGSelectable lst[] = selMan_.getSelection();

				getLastSelection();
				int nc = 0;	// count selected contacts
				JNetNode[] cs = new JNetNode[2];	// first two selected contacts
				int nn = 0;	// count selected notes
				for ( int i = 0; i < lst.length; ++i )
				{
					// Every contact is counted, but only the first two are kept, because the
					// relation entry depends on exactly two.
					if ( lst[i] instanceof Contact ) { if ( nc < 2 ) cs[nc] = (JNetNode)lst[i]; ++nc; }
					if ( lst[i] instanceof Note ) ++nn; 
				}

				if ( nn == 0 )
				{
					// With no rows, nothing is added, and removeEmptyMenu then drops the activity
					// submenu.
					addItems( (JNcMenu)UGCMenu.findItem( menu_, Commands.ACTIVITY ), Commands.ACTIVITY,
					(String[][])null, lst );
				
					// if exactly 2 contacts ...
					if ( nc == 2 )
					{
						// ...which are not yet related ...
						if ( null == jnGraphPic_.getLinkBetween( cs[0], cs[1], false ) )
						{
							// ...allow for 'add relation'
							addItems( (JNcMenu)UGCMenu.findItem( menu_, Commands.ADD_RELATION ),
							Commands.ADD_RELATION, ((JNetGraphPic)jnGraphPic_).getRelations(), lst );
    					}
						else
						{
							// The two contacts are already linked, so the add-relation entry is
							// removed.
							JMenuItem mi = JNcMenu.findItem( menu_, Commands.ADD_RELATION );
							if ( mi != null )
							{
								menu_.remove( mi );
							}
						}
					}
					else
					{
						// A selection other than exactly two contacts gets no add-relation entry.
						JMenuItem mi = JNcMenu.findItem( menu_, Commands.ADD_RELATION );
						if ( mi != null )
						{
							menu_.remove( mi );
						}
					}
				}
				else
				{
					// remove all menu items
					for ( int i = 0; i < menu_.getComponentCount(); ++i )
					{
						// Removing shifts the next component into slot i, so i is decremented; the
						// loop ends once the menu is empty.
						JMenuItem mi = (JMenuItem)menu_.getComponent( i );
						menu_.remove( mi );
						--i;
					}
					break;
				}
			}
    	}
    
		// Returns the base class's flag, which was computed before the menu was adjusted here.
		return empty;
	}

}
