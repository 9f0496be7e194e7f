package com.sap.jnet.apps.aii;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.clib.JNcMenu;
import com.sap.jnet.clib.JNcToolsArea;
import com.sap.jnet.u.UTrace;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

/**
 * This class extends the JNcDrawingArea with some specific application
 * functionalities, which are not generic for the GraphViewer.
 * Specifically it handles the node documentation command and
 * the dropping of nodes on the work area.
 *
 */
public class JNcDrawingArea
	extends com.sap.jnet.clib.JNcDrawingArea
	implements PropertyChangeListener
{
	public final static String NODE_DOC_CMD = "NODE_DOC";

	/**
	 * Constructor for compatibility with superclass.
	 * @param jnet
	 */
	public JNcDrawingArea(JNet jnet) {
		super(jnet);
	}

	/** (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 *
	 * event divider moved
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.eventHappened(new Event(jnet_, Event.DIVIDER_MOVED, new Object[] {event.getNewValue()}));
	}

	private boolean isInitial_ = true;

	/**
	 * The divider listener is registered only on the first layout so it is not added twice.
	 */
	public void doLayout() {
		super.doLayout();
		if(!isInitial_)
			return;

		try {
			// Component 5 of the JNet container is assumed to be the split pane divider.
			Component divider = jnet_.getComponent(5);
            if(divider != null)
			   divider.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, this);
		} catch(Exception e) {

			UTrace.dump(e);
		}
		isInitial_ = false;
	}

	/** Basically handles all events.
	 * @see com.sap.jnet.clib.JNcDrawingArea#eventHappened(com.sap.jnet.JNetEvent)
	 */
	protected void eventHappened(JNetEvent event)
	{
		super.eventHappened(event);
	}

	/** DropTargetListener override
	 * <P>overrides dragOver method of DropTargetListener.
	 * @param dtde
	 */
	public void dragOver(DropTargetDragEvent dtde) {	
		JNetToolsItem source = JNcToolsArea.getCurrentDragSource();
		// Only drags started from the tools area are accepted.
		if(source == null) {
			dtde.rejectDrag(); // drop from environment not accepted
			return;
		}

		String uid = source.getName();
		Point p = toLogical(dtde.getLocation());
		JNetNodePic n = (JNetNodePic)((JNetGraphPic)jnGraphPic_).getNodeForPoint(p.x,p.y);

		// do not drop on an exception activity
		// do not drop on a parameter node
		if(n == null || n.isAnExcpAct() || n.isAParameterNode()){
			dtde.rejectDrag();
			return;
		}

        // do not drop an exception activity on an other exception activity
        // do not drop an exception activity on the first activity in the routing
        if(this.isDraggedNodeExcpAct(uid)){
            // An exception activity may not go onto a node that already has one, nor onto the root
            // node.
            if(n.hasExcpAct() || "SAP_ROOT".equals(n.getID())){
                dtde.rejectDrag();
                return;
            }
        }

		dtde.acceptDrag(dtde.getSourceActions());
	}
    
    public boolean isDraggedNodeExcpAct(String id){
        // Dragged items are recognised as exception activities by a marker substring in their
        // name.
        if (id != null){
            if (id.indexOf("SAP_EXCP_ACT_IND") != -1)
                return true;
        }
        return false;
    }

	// do not fire an event for dropping on a read-only graph
	protected boolean testDrop(String uid, Point p) {
		// Read-only flag set: the drop is refused without firing an event.
		if(((JNetGraphPic)jnGraphPic_).props.getBoolean(0))
			return true;
		String elements[] = new String[2];
		elements[0]	= uid;
		elements[1]	= ((JNetGraphPic)jnGraphPic_).getNodeIDForPoint(toLogical(p));
		// The drop is reported as an event and false returned, so the superclass does not insert
		// the node itself.
		super.eventHappened(new Event(jnet_, Event.NODE_DROPPED, elements));
		return false;
	}

	/** Check DOM with custom commands.
	 */
	protected void checkCommands()
	{
		UTrace.out.println("In CHECK CMD: " + cmds_);
	}

    /**
     * set the desktop divider
     */
    private void setDivider(int loc){
        Component divider = jnet_.getComponent(5);
        if(divider != null && divider instanceof JSplitPane){
            // A negative location restores the last location; the result is kept at least 1.
            if(loc < 0)
                loc = ((JSplitPane)divider).getLastDividerLocation();
            if(loc <= 0)
                loc = 1;
            ((JSplitPane)divider).setDividerLocation(loc);
        }
    }

    /**
     * get the desktop divider
     */
    private int getDivider(){
        Component divider = jnet_.getComponent(5);
        if(divider != null && divider instanceof JSplitPane){
            return ((JSplitPane)divider).getDividerLocation();
        }
        // Returns 1 when no split pane is present, matching the minimum setDivider uses.
        return 1;
    }

	/**
     * Method overwritten to handle the specific command "NODE_DOC".
     * @param aCmd current command.
     * @return true = command processed is local command else false
     * @see com.sap.jnet.clib.JNcDrawingArea#processCommand(com.sap.jnet.JNetCommand)
     */
	public boolean processCommand(JNetCommand aCmd) {
		Command c = new Command(aCmd);
		JNetNodePic node =  (JNetNodePic)c.nd;
		// NODE_DOC is handled here; all other commands go to the superclass.
		if(NODE_DOC_CMD.equals(c.sCmd)){
			((JNetGraphPic)jnGraphPic_).nodeDocDialog((JNetNodePic)c.nd);
			return true;
		}
		return super.processCommand(aCmd);
	}


	public void popupMenu(int x, int y, boolean buildItemList) {
		checkCommands();
		// The menu comes from the DOM if one is defined, else from the command list.
		if(!buildMenuFromDOM(null))
			buildMenuFromCommands(null);
		JNcMenu.getItems(menu_);
		JNetNodePic n = (JNetNodePic)jnGraphPic_.getNodeForPoint(x,y);
		// No context menu is shown for parameter nodes.
		if(n != null && !n.isAParameterNode())
			super.popupMenu(x,y,buildItemList);
	}

}
