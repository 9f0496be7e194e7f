package com.sap.jnet.apps.wined;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcPopupMenu;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;

/**
 * Central class for an usual graph editing panel of the wined application.<BR>
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {
  // possible ids of commands
  /**
   * Link will be added 
   */
  private static final String ADD_LINK      = "ADD_LINK";
  /**
   * Select a plug port
   */
  private static final String SELECT_PLUG   = "SELECT_PLUG";
  /**
   * Select a socket port
   */
  private static final String SELECT_SOCKET = "SELECT_SOCKET";

  /**
   * Select a container label
   */
  private static final String SELECT_CONTAINER = "SELECT_CONTAINER";

  /**
   * A link to associate popup menues with.<BR>
   */
  private JNcAppWindow win_;

  /**
   * Creates a new instance that is attached to a JNet instance.<BR>
   * @param jnet the application who will use this drawing area.
   */
  public JNcDrawingArea(JNet jnet) {
    super(jnet);
    // Context menus are offered only where bounds tests match.
    testBoundsForContextMenu(true);
  }

  /**
   * Returns the active port to show or <CODE>null</CODE> if there
   * is none.
   * @return the active port to show or <CODE>null</CODE> if there
   * is none.
   */
  private JNetNodeIOPic getActivePort() {
    JNetNodeIOPic port = null;
    JNetGraphPic graphPic = (JNetGraphPic) jnGraphPic_;
    if (graphPic != null)	
	port = graphPic.getActivePort();
    return port;
  }




  ////////////////////////////////////////////////////////////////////////////
  // POPUP MENU STUFF
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Builds a context menu that is correctly initialized.<BR>
   * The method is used by <CODE>buildAndShowPopupMenu</CODE>.<BR>
   * @param pos the mouse position.
   * @return <CODE>true</CODE> if menu initialization was successful.
   */
  protected boolean buildMenuFromDOM(Point pos) {
    if (jnGraphPic_ != null) {
      // A popup defined by the graph for the point wins over the port-based and panel menus.
      UDOMElement element = ((JNetGraphPic) jnGraphPic_).getPopupXMLForPoint(pos);
      if (element != null) {
        menu_ = new JNcPopupMenu(jnet_, cmds_, element, this);
	if (menu_ != null)
          return true;
      }
    }

    // do we have some actions on some ports?
    JNetNodeIOPic port = getActivePort();
    if (port == null) {
      // we haven't got some ports, so context menu of panel
      return super.buildMenuFromDOM(pos);

    } else
      // now look, if is is input or output
      if (port.isPlug()) {
        // yes ==> show link creation possibility
        JNetCommand[] cmds = new JNetCommand[] {
                             JNetCommand.getCommand(cmds_, ADD_LINK)
        };
	menu_ = new JNcPopupMenu(jnet_, cmds, this);
        return true;

      } else {
        // no ==> show default context menu of panel
        return super.buildMenuFromDOM(pos);
      }
  }


  /**
   * Process all events; the events 1000 to 1002 are ignored.
   * @param evt the event
   */
  protected void eventHappened(JNetEvent evt) {
    switch (evt.getID()) {
      // Events 1000 to 1002 are swallowed here and never reach the base class.
      case JNetEvent.NODE_SELECTED:
      case JNetEvent.NODE_DOUBLE_CLICKED:
      case JNetEvent.EDGE_SELECTED:                        return;
      default:                          super.eventHappened(evt); break;
    }
  }

  /**
   * A convenience method used to store some complex data information in the parameters string.<BR>
   * Mainly used to process popup menue commands that represent graph data.
   * @param cmd a command object (usually a popup menue command).
   * @return An array with two objects or <CODE>null</CODE> :<BR>
   * 	<OL><LI> The container component (node or link).
   *	<LI> A label or port description as String.</OL>
   */
  private Object[] getObjectsForCommand(JNetCommand cmd) {
    if (cmd == null)
      return null;
    
    String[] data = cmd.getParameters();
    // Exactly two parameters are needed: the component ID and the label or port descriptor.
    if (!U.isArray(data, 2, 2))
      return null;
    
    Object[] ret = new Object[2];
    // 1st param is the ID of the origin graph data
    ret[0] = jnGraphPic_.getObjectFromID(data[0]);
    if (ret[0] == null)
      return null;
    // 2nd param is the label or port descriptor
    ret[1] = data[1];

    return ret;
  }

  /**
   * We check some deleteable data in addition to existing node/link selection.
   */
  protected void checkCommands() {
    super.checkCommands();

    // DELETE already enabled by a node or link selection needs no further check.
    if (cmds_[JNetCommand.DELETE].isEnabled())
      return; //  selection exists

    if ((jnGraphPic_ != null) && (  ((JNetGraphPic) jnGraphPic_).getActiveLabel() != null
                                 || ((JNetGraphPic) jnGraphPic_).getActivePort()  != null)) {

      // An active label or port also counts as something deletable.
      cmds_[JNetCommand.DELETE].setEnabled(true);
      // enabling is enough, because delete command will be send to the event stack.
    }
  }

  /**
   * Processes a command send with a <CODE>JNetEvent</CODE> parameter object.<BR>
   * Used to process commands such as "popupmenu".
   * @param cmd Command to process - is a <CODE>JNetCommand</CODE> object.
   * @return <CODE>true</CODE> if successful processed.
   */
  public boolean processCommand(JNetCommand cmd) {    
    Command c = new Command(cmd);

    if      (ADD_LINK.equals(c.sCmd)) {
      ViewNode node  = null;
      JNetNodeIOPic portDummy = getActivePort();
      if ((portDummy != null) && (portDummy.isPlug()))
        node = (ViewNode) portDummy.getNode();
      // A link command is sent only when the active port is a plug of a node.
      if (node != null)
        super.processCommand(new JNetCommand(JNetCommand.EDGE_ADD, JNetCommand.Originator.COMMAND, 
                                             node.getID(), ",," + portDummy.getIndex()));
      return true;

    } else if ( SELECT_PLUG.equals(c.sCmd)
             || SELECT_SOCKET.equals(c.sCmd)) {

      if (jnGraphPic_ == null)
        return true;
      
      Object[] data = getObjectsForCommand(cmd);
      // getObjectsForCommand returns null for malformed parameters or unknown IDs, and this
      // indexing needs its result.
      if (data == null)
        return true;
      ViewNode                    node = (ViewNode) data[0];
      JNetNodeIOPic port =  node.getPortForIndex(
                                   (String) data[1],
                                   SELECT_PLUG.equals(c.sCmd)
                                 );
      if (port == null)
        return true;

      // do it
      selMan_.setSelected(null);
      ((JNetGraphPic) jnGraphPic_).setActivePort(port);
      return true;
    }  else if (SELECT_CONTAINER.equals(c.sCmd)) {

      if (jnGraphPic_ == null)
        return true;
      
      Object[] data = getObjectsForCommand(cmd);
      if (data == null)
        return true;
      ViewNode                    node = (ViewNode) data[0];
      UGLabel                     label = node.getLabelForID((String) data[1]);
      if (label == null)
        return true;

      // do it
      selMan_.setSelected(null);
      ((JNetGraphPic) jnGraphPic_).setActiveLabel(label);
      return true;
    } else
      switch(c.iCmd) {
        case JNetCommand.DELETE:
             // Delete is re-issued as DEL_KEY through jnet_ so it also covers the active label or
             // port.
             cmd = new JNetCommand("DEL_KEY", cmd.getOriginatorType(), (String) null);
             return jnet_.processCommand(cmd, null);
    }
    // call super in all other cases for default behaviour
    return super.processCommand(cmd);
  }

}
