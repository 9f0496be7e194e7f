package com.sap.jnet.apps.curriculum;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.clib.JNcMenu;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;

import javax.swing.JMenuItem;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {

/** Constructor */
public JNcDrawingArea(JNet jNet, int useCase, JNcAppWindow win, UDOMElement elemStyleSheet)
{
   super(jNet, useCase, win, elemStyleSheet);
}


/** we adapt the context menu for text boxes and older app versions */
protected boolean buildMenuFromDOM(Point pt)
{  boolean retVal = super.buildMenuFromDOM(pt);
   // The base menu is only adapted when it was built; a false result is passed on unchanged.
   if (!retVal)   return retVal;
	if (0 < selMan_.getSelectionSize()) {
	   UGSelectable selable = selMan_.getSingleSelection();
		if (selable instanceof JNetNode) {
			// The cast to JNetNodePic assumes every selected JNetNode is a picture node.
			JNetType type = ((JNetNodePic)selable).getType(false);
			if (type.tname.equals("CurNodeTextbox") || type.tname.equals("CurNodeTextbox2")) {
				// The NODE_PROPS and NODE_REMOVE items are used without a null check, so the base menu
				// must contain them whenever a text box is selected.
				JMenuItem menuItem = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_PROPS]);
				menuItem.setText(jnet_.getText("CMD", "NODE_PROPS_TEXTBOX"));
				menuItem = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_REMOVE]);
				menuItem.setText(jnet_.getText("CMD", "NODE_REMOVE_TEXTBOX"));
				// The SOCKET_ADD and SOCKET_REMOVE items are removed for text boxes; either may be
				// absent, hence the null checks.
				JMenuItem menuRemove = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.SOCKET_ADD]);
				if (null != menuRemove)   menu_.remove(menuRemove);
				menuRemove = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.SOCKET_REMOVE]);
				if (null != menuRemove) 
				   menu_.remove(menuRemove);
			}
		}
	}
	// Versions below 3 lose the four add-commands for node types that exist only from version 3
	// on; case study is not among them.
	if (((JNcAppWindow)win_).appVersion < 3) {
		JNcMenu nodeAdds = (JNcMenu)JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_ADD]);
		if (null != nodeAdds) {
									// we remove these 4 again
			nodeAdds.remove(JNcMenu.findItem(nodeAdds, "NODE_ADD_DELTATRAINING"));    
			nodeAdds.remove(JNcMenu.findItem(nodeAdds, "NODE_ADD_SELFASSESSMENT"));
			nodeAdds.remove(JNcMenu.findItem(nodeAdds, "NODE_ADD_CONSULTANTTRAINING"));
			nodeAdds.remove(JNcMenu.findItem(nodeAdds, "NODE_ADD_CERTIFICATION"));
		}
	}
	// Versions below 2 lose SOCKET_ADD and SOCKET_REMOVE for every selection, not only for text boxes.
	if (((JNcAppWindow)win_).appVersion < 2) {
		JMenuItem menuRemove = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.SOCKET_ADD]);
		if (null != menuRemove) menu_.remove(menuRemove);
		menuRemove = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.SOCKET_REMOVE]);
		if (null != menuRemove) menu_.remove(menuRemove);
	}
	return retVal;
}



/** We map our own add commands to node and edge add commands */
public boolean processCommand(JNetCommand jNetCmd)
{
	// Menu-specific command names are turned into generic add commands: NODE_ADD adds a node of
	// typeID, EDGE_ADD adds an edge of typeID at the socket given by socketID.
	Command cmd = new Command(jNetCmd);
   String typeID   = null;
   int  cmdID      = JNetCommand.NODE_ADD;
   String socketID = null;
   // Overview, foundation and detailed courses use the Cur3 node types only when appVersion is
   // above 2; the other course types always use Cur3 types.
   if(cmd.sCmd.equals("NODE_ADD_OVERVIEW"))
      if (((JNcAppWindow)win_).appVersion > 2) 
         typeID   = "Cur3NodeOverview";
      else
         typeID   = "CurNodeOverview";
   else if(cmd.sCmd.equals("NODE_ADD_FOUNDATION"))
      if (((JNcAppWindow)win_).appVersion > 2) 
         typeID   = "Cur3NodeFoundation";
      else
         typeID   = "CurNodeFoundation";
   else if(cmd.sCmd.equals("NODE_ADD_DETAILED"))
      if (((JNcAppWindow)win_).appVersion > 2) 
         typeID   = "Cur3NodeDetailed";
      else
         typeID   = "CurNodeDetailed";
   else if(cmd.sCmd.equals("NODE_ADD_DELTATRAINING"))
      typeID   = "Cur3NodeDelta";
   else if(cmd.sCmd.equals("NODE_ADD_SELFASSESSMENT"))
      typeID   = "Cur3NodeSelfAssessment";
   else if(cmd.sCmd.equals("NODE_ADD_CONSULTANTTRAINING"))
      typeID   = "Cur3NodeConsultant";
   else if(cmd.sCmd.equals("NODE_ADD_CASESTUDY"))
      typeID   = "Cur3NodeCaseStudy";
   else if(cmd.sCmd.equals("NODE_ADD_CERTIFICATION"))
      typeID   = "Cur3NodeCertification";
   else if(cmd.sCmd.equals("NODE_ADD_TEXTBOX"))
      typeID   = "CurNodeTextbox";
   else if(cmd.sCmd.equals("NODE_ADD_TEXTBOX2"))
      typeID   = "CurNodeTextbox2";
   else if(cmd.sCmd.equals("EDGE_ADD_REQUIRED")) {
      typeID   = "CurLinkRequired";
      // Edge commands read the node from the command, so they need a node; socketID is the ID of
      // that node.
      socketID = cmd.nd.getID();
      cmdID    = JNetCommand.EDGE_ADD;
   }
   else if(cmd.sCmd.equals("EDGE_ADD_RECOMMENDED")) {
      typeID   = "CurLinkRecommended";
      socketID = cmd.nd.getID();
      cmdID    = JNetCommand.EDGE_ADD;
   }
   // An unknown command leaves typeID null and is passed to the base class unchanged.
   if (null != typeID) {
	   JNetCommand addCmd = new JNetCommand(cmdID, jNetCmd, socketID, typeID);
		return super.processCommand(addCmd);   // new command will be executed
   }
   else
		return super.processCommand(jNetCmd);   // original command will be executed
}


} // JNcDrawingArea
