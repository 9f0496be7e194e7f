/*
 * Customizes the drawing area of the factory layout demo in two places: the context menu and
 * command dispatch. When the menu is built, the base class fills it first, and then item texts are
 * replaced. With a node selected, the node edit entry is named after the node's type; with nothing
 * selected, the node add entries get short names. The commands NODE_ADD_SECTION, NODE_ADD_HALL,
 * NODE_ADD_WORKPLACE, NODE_ADD_MACHINE, NODE_ADD_STORAGE and NODE_ADD_WORKERS are turned into one
 * generic NODE_ADD command before they reach the base class, carrying the matching type name from
 * FLO_Constants.
 */
package com.sap.jnet.apps.factorylayout;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.clib.JNcMenu;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;

/**
 * This class overrides the clib JNcDrawingArea class
 *
 */

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {

    /**
     * constructs a new JNcDrawingArea
     */
    public JNcDrawingArea(JNet jnet, int nG, JNcAppWindow appWindow, UDOMElement dom) {
        // Only forwards to the base class; the factory layout JNcAppWindow's createDrawingArea is
        // what creates this subclass.
        super(jnet, nG, appWindow, dom);
    }


    /**
     * Builds the context menu and adapts the item texts to the selected node type.
     */
    protected boolean buildMenuFromDOM(Point pT){
        // The base menu must be built before any item text can be replaced; if building fails, the
        // menu is left as it is and false is returned.
        boolean bOk = super.buildMenuFromDOM(pT);
        if (!bOk)
            return bOk;

        // cmds_ is refilled with the application's command list each time the menu is built.
        cmds_  =  jnet_.getCommands();
        JNetType selType = null;

        // Only the object returned by getSingleSelection is examined; a selected object that is
        // not a JNetNode leaves all texts unchanged.
        if (selMan_.getSelectionSize() > 0){
            UGSelectable sel = selMan_.getSingleSelection();
            if (sel instanceof JNetNode){
                JNetType type = ((com.sap.jnet.graph.JNetNodePic)sel).getType(false);
                // NODE_PROPS is the node edit entry; its text is set to match the selected
                // type. Unknown types keep the default text.
                if (type.tname.equals( FLO_Constants.FLO_LOC_SECTION ))
                    JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_PROPS]).setText("Edit Section Properties");

                else if (type.tname.equals( FLO_Constants.FLO_LOC_HALL ))
                    JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_PROPS]).setText("Edit Hall Properties");

                else if (type.tname.equals( FLO_Constants.FLO_LOC_WORKPLACE ))
                    JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_PROPS]).setText("Edit WorkPlace Properties");

                else if (type.tname.equals( FLO_Constants.FLO_RES_WORKERS ))
                    JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_PROPS]).setText("Edit Worker Properties");

                else if (type.tname.equals( FLO_Constants.FLO_RES_MACHINE ))
                    JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_PROPS]).setText("Edit Machine Properties");

                else if (type.tname.equals( FLO_Constants.FLO_RES_STORAGE ))
                    JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_PROPS]).setText("Edit Storage Properties");
            }

        }else if (selMan_.getSelectionSize() == 0){ //no selection

            // The add entries are looked up by their command names and given short texts; for
            // example, NODE_ADD_HALL shows as Hall.
            JNcMenu.findItem(menu_, "NODE_ADD_LOCATION").setText("Location");
            JNcMenu.findItem(menu_, "NODE_ADD_SECTION").setText("Section");
            JNcMenu.findItem(menu_, "NODE_ADD_HALL").setText("Hall");
            JNcMenu.findItem(menu_, "NODE_ADD_WORKPLACE").setText("WorkPlace");

            JNcMenu.findItem(menu_, "NODE_ADD_RESOURCE").setText("Resource");
            JNcMenu.findItem(menu_, "NODE_ADD_MACHINE").setText("Machine");
            JNcMenu.findItem(menu_, "NODE_ADD_WORKERS").setText("Workers");
            JNcMenu.findItem(menu_, "NODE_ADD_STORAGE").setText("Storage");
        }

     return bOk;
    }

    /**
     * Maps the NODE_ADD_* commands to a command carrying the node type to add.
     */
    public boolean processCommand(JNetCommand cmd){

        // Command wraps the incoming command so that its name can be compared as the string sCmd.
        JNcDrawingArea.Command dc = new JNcDrawingArea.Command( cmd );
        JNetCommand         addCmd = cmd;
        String              selSource = null;
        String              selType = null;

        // Example: NODE_ADD_HALL selects FLO_LOC_HALL and becomes NODE_ADD with that type;
        // NODE_ADD_LOCATION, NODE_ADD_RESOURCE and any other command match no branch and reach the
        // base class unchanged.
        if (dc.sCmd.equals("NODE_ADD_SECTION"))
            selType = FLO_Constants.FLO_LOC_SECTION;
        else if (dc.sCmd.equals("NODE_ADD_HALL"))
            selType = FLO_Constants.FLO_LOC_HALL;
        else if (dc.sCmd.equals("NODE_ADD_WORKPLACE"))
            selType = FLO_Constants.FLO_LOC_WORKPLACE;
        else if (dc.sCmd.equals("NODE_ADD_MACHINE"))
            selType = FLO_Constants.FLO_RES_MACHINE;
        else if (dc.sCmd.equals("NODE_ADD_STORAGE"))
            selType = FLO_Constants.FLO_RES_STORAGE;
        else if (dc.sCmd.equals("NODE_ADD_WORKERS"))
            selType = FLO_Constants.FLO_RES_WORKERS;

        if (selType != null){
            // NODE_ADD carries the node type to add; selSource is always null here.
            addCmd = new JNetCommand(JNetCommand.NODE_ADD, cmd, selSource, selType);
        }

        return super.processCommand(addCmd);
    }

    private JNetCommand[]        cmds_ = null;
    
}
