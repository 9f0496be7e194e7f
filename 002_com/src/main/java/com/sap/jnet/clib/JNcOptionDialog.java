package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetConstants;
import com.sap.jnet.u.U;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Displays all confirm and option dialogs.
 *
 *           c l a s s   J N c O p t i o n D i a l o g
 */
public class JNcOptionDialog 
extends JOptionPane
implements JNetConstants
{  

  /**
   * TYPE_YES_NO and TYPE_YES_NO_CANCEL are not the return codes; the show methods return 2, 3 or
   * 0.
   */
  static public final int TYPE_YES_NO = 0;
  static public final int TYPE_YES_NO_CANCEL = 1;  


////////////////////////////////////////////////////////////////////////////////////////////
//////////////  s t a t i c   h e l p   m e t h o d s  /////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////

/**
 * Shows a yes/no confirm dialog.
 *
 * @return 2 for yes, 3 otherwise.
 */
static public  int showYesNoDialog(Component parent, 
                                   String title, String msg) {      
  // Any answer other than YES, including closing the window, maps to 3, so callers cannot tell
  // "no" from "dismissed".
  if (JOptionPane.showConfirmDialog(parent, msg, title,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) 
      return 2;
    else 
      return 3;
}


/**
 * Shows a yes/no/cancel confirm dialog.
 *
 * @return 2 for yes, 3 for no, 0 otherwise.
 */
static public int showYesNoCancelDialog(Component parent, 
                                        String title, String msg) {
  // With YES_NO_CANCEL, both CANCEL and closing the window (CLOSED_OPTION) fall through to 0.
  int nOption = JOptionPane.showConfirmDialog(parent, msg, title,
                                              JOptionPane.YES_NO_CANCEL_OPTION);
  if (nOption==JOptionPane.YES_OPTION) {
    return 2;
  }
  else if (nOption==JOptionPane.NO_OPTION) {
    return 3;
  }
  else {
    return 0;
  }
}


///////////////////////////////////////////////////////////////////////////////////
////////////////   a t t r i b u t e s   ///////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////

private String cn_ = U.trimClassName(getClass().getName());

private JNet jnet_;
private Component parent_;

/**
 * The constructor. 
 *
 * @param jnet instance.
 * @param parent is the parent component of this dialog.
 */
public JNcOptionDialog(JNet jnet, Component parent) {
  jnet_ = jnet;
  parent_ = parent;
}


/**
 * Displays a confirmation window asking if the existing file shall be overwritten.
 *
 * @param filename of the file which should be overwritten.
 *
 * @return
 *   <ul>
 *   <li>2 if the file shall be overwritten</li>
 *   <li>3 otherwise.</li>
 *   </ul>
 */
public int showConfirmOverwrite(String filename) {
  String title = jnet_.getText(cn_, "CONF_OVER.TITLE");
  // The file name is passed as an argument for the translated message, so the text must contain a
  // placeholder for it.
  String msg = jnet_.getText(cn_, "CONF_OVER.MSG",filename);
  return showYesNoDialog(parent_, title, msg);
} 


/**
 * Asks if the modified model should be saved.
 *
 * @param yes_no_cancel if true the dialog show the options yes_no_cancel else it only shows
 *        the options yes and no.
 *
 * @return
 *   <ul>
 *   <li>2 - model has to be saved.</li>
 *   <li>3 - model has not to be saved.</li>
 *   <li>0 - cancelled (only with yes_no_cancel).</li>
 *   </ul>
 *
 */
public int showSaveModelQuestion(boolean yes_no_cancel) {
  String title = jnet_.getText(cn_, "SAVE_MODEL.TITLE");
  String msg = jnet_.getText(cn_, "SAVE_MODEL.MSG");

  // Only the yes/no/cancel variant can return 0; with false the caller gets 2 or 3.
  if (yes_no_cancel) {
    return showYesNoCancelDialog(parent_, title, msg);
  }
  else {
    return showYesNoDialog(parent_, title, msg);
  }
}


/**
 * Shows a plain message dialog.
 */
public void showMessageDialog(String msg) {
  // The message goes out as given, without translation through jnet_.
  JOptionPane.showMessageDialog(parent_, msg);
}

}
