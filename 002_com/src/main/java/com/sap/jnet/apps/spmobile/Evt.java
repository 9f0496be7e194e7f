/*
 * Builds and dispatches application events that report changes to grids and their content, such as
 * sash moves, row or column changes, drops and content moves or removals. The ID constants name
 * the event, and the PARMS constants index a string array of parameters. sendEvent fills only the
 * slots that fit the event ID and leaves the rest null. It then formats the array through the
 * shared UParameterFormat into the event's parameter string and hands the event to the JNet event
 * manager.
 */
package com.sap.jnet.apps.spmobile;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UParameterFormat;

class Evt extends JNetEvent
{
	/**
	 * Event IDs. Each value is also an index into names, whose entry becomes the EVENT parameter.
	 */
	public static final class ID extends UNamedEnum
	{
	public static final int	GRID_SASH_MOVED		= 0;
	public static final int	GRID_SASH_REMOVED	= 1;
	public static final int	GRID_ROW_ADDED		= 2;
	public static final int	GRID_ROW_REMOVED	= 3;
	public static final int	GRID_COL_ADDED		= 4;
	public static final int	GRID_COL_REMOVED	= 5;
	public static final int	DROPPED_ON_GRID		= 6;
	public static final int	TABLE_FIELD_REMOVED	= 7;
	public static final int	DROPPED_ON_TABLE	= 8;
	public static final int	CONTENT_MOVED		= 9;
	public static final int	CONTENT_REMOVED		= 10;
	public static final int	LAST				= 11;
	public static final String[] names = U.getEnumNames(ID.class, false, LAST);
	} 

	/**
	 * Parameter slots. Each constant is the index of its value in the array that sendEvent fills,
	 * and names supplies the parameter names to the format.
	 */
	public static final class PARMS extends UNamedEnum
	{
	public static final int	EVENT				= 0;	// event name
	public static final int	TYPE_NODE			= 1;	// type name of the dropped node
	public static final int	COMPONENT			= 2;	// ID of the content node
	public static final int	IS_VERTICAL			= 3;	// TRUE|FALSE
	public static final int	ROW					= 4;	// row added/removed or row of the cell the event relates to
	public static final int	COLUMN				= 5;	// column added/removed or column of the cell the event relates to
	public static final int	PERCENTAGES			= 6;

	public static final int	LAST				= 7;
	public static final String[] names = U.getEnumNames(PARMS.class, false, LAST);
	}

	/**
	 * One shared format, keyed by the PARMS names, that turns the positional parameter array into
	 * the event's parameter string.
	 */
	private static UParameterFormat pf_ = new UParameterFormat(PARMS.names);

	private Evt(JNet jn, JNetGraphComponent jgc, String[] aParameter)
	{
	super(jn, 102, jgc);
	// The parameter string is built here, in the constructor, from the array that sendEvent
	// prepared.
	parameter = pf_.buildParmStringO(aParameter);
	}

	/**
	Ignored.
	*/
	protected String buildParmString(Object[] aParm)
	{
	return null;
	}

	/**
	 * Returns false only for the two sash events when the grid has no active sash; in that case
	 * nothing is dispatched. Otherwise it dispatches the event and returns true. For the sash
	 * events cnp must be a JNetNodePicGrid. For DROPPED_ON_GRID, CONTENT_MOVED and
	 * CONTENT_REMOVED, np must be non-null.
	 */
	static final boolean sendEvent(JNet jn, int nid,
							JNetContainerNodePic cnp,
							JNetNodePicPrimitive np,
							int row, int col)
	{
	// Slots that the chosen event does not use stay null.
	String[] parms = new String[PARMS.LAST];

	// nid indexes ID.names, so it must be one of the ID constants.
	parms[PARMS.EVENT]		= ID.names[nid];
	switch(nid)
		{
		case ID.GRID_SASH_MOVED :
			{
			JNetNodePicGrid.Sash sash = ((JNetNodePicGrid)cnp).getActiveSash();
			if (sash==null) return false;
			parms[PARMS.IS_VERTICAL]= sash.isVertical ? "TRUE" : "FALSE";
			// The negated orientation is passed, so a vertical sash (IS_VERTICAL "TRUE") asks
			// getPercentages(false).
			parms[PARMS.PERCENTAGES]= ((JNetNodePicGrid)cnp).getPercentages(!sash.isVertical);
			break;
			}
		case ID.GRID_SASH_REMOVED :
			{
			JNetNodePicGrid.Sash sash = ((JNetNodePicGrid)cnp).getActiveSash();
			if (sash==null) return false;
			parms[PARMS.IS_VERTICAL]= sash.isVertical ? "TRUE" : "FALSE";
			parms[PARMS.ROW]		= Integer.toString(sash.row);
			parms[PARMS.COLUMN]		= Integer.toString(sash.col);
			break;
			}
		// row and col come from the caller here. Through the four-argument overload they are -1,
		// so the slot would read "-1".
		case ID.GRID_ROW_ADDED :
		case ID.GRID_ROW_REMOVED :
			parms[PARMS.ROW] = Integer.toString(row);
			break;
		case ID.GRID_COL_ADDED :
		case ID.GRID_COL_REMOVED :
			parms[PARMS.COLUMN] = Integer.toString(col);
			break;
		// The row and column come from the dropped node itself, not from the row and col
		// arguments.
		case ID.DROPPED_ON_GRID :
			parms[PARMS.TYPE_NODE]	= np.getType(false).tname;
			parms[PARMS.ROW]		= Integer.toString(np.getRow());
			parms[PARMS.COLUMN]		= Integer.toString(np.getCol());
			break;
		case ID.CONTENT_MOVED :
			parms[PARMS.COMPONENT]	= np.getID();
			parms[PARMS.ROW]		= Integer.toString(np.getRow());
			parms[PARMS.COLUMN]		= Integer.toString(np.getCol());
			break;
		case ID.CONTENT_REMOVED :
			parms[PARMS.COMPONENT]	= np.getID();
			break;
		// TABLE_FIELD_REMOVED and DROPPED_ON_TABLE land here and carry only the EVENT parameter.
		default:
			break;
		}
	// cnp becomes the event's graph component.
	Evt evt = new Evt(jn, cnp, parms);
	System.out.println(">>>" + evt);
	jn.getEventManager().dispatchEvent(jn, evt);
	return true;
	}

	static final boolean sendEvent(JNet jn, int nid, JNetContainerNodePic cnp, JNetNodePicPrimitive np)
	{
	// Passes -1 for row and column, which matters only for the row and column events.
	return sendEvent(jn, nid, cnp, np, -1, -1);
	}
}
