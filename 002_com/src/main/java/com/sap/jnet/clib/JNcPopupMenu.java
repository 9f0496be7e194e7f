/*
 * Builds a popup menu by passing this instance, right after the superclass constructor, to static
 * builders in JNcMenu that fill it from the JNetCommand array and wire each entry to the given
 * ActionListener; the constructors differ only in which builder they call and what extra input
 * they pass.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.u.g.c.UGCPopupMenu;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.ActionListener;

/**
 * Constructs a popup menu from <code>JNetCommand</code> objects.
 */
public class JNcPopupMenu extends UGCPopupMenu 
{  

////////////////////////////////////////////////////////////////////////////////////
/////  multi constructor  //////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////

public JNcPopupMenu(JNet jnet, JNetCommand allCmd[],
                    String id_menu, String name, ActionListener al) {
   super();
   JNcMenu.buildMenuForCommand(jnet, allCmd, this, id_menu, name, al);
 }
///////////////////////////////////////////////////////////////////////////////////
public JNcPopupMenu(JNet jnet, JNetCommand allCmd[], ActionListener al) {
  super();
  JNcMenu.buildMenuForCommand(jnet, allCmd, this, al);
}
///////////////////////////////////////////////////////////////////////////////////
public JNcPopupMenu(JNet jnet, JNetCommand allCmd[], UDOMElement eMenu, ActionListener al) {
  super();
  // Only the "Item" children of eMenu are used, and a null eMenu throws NullPointerException here.
  JNcMenu.buildMenuForDOM(jnet, allCmd, this, eMenu.getChildren("Item"), al);
}
///////////////////////////////////////////////////////////////////////////////////


}
