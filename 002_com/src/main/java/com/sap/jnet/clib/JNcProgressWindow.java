package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGCFlowLayout;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class JNcProgressWindow extends JNcDialogFrame 
{		
  private String sepTask_ = ".";
  private JLabel label_ = null;
  private JProgressBar pb_;
  
  public JNcProgressWindow(JNet jnet, String sepTask) {
  	// The parent is null and the dialog is not modal and has no buttons, so progress can be shown
  	// while work goes on.
  	super(jnet, null, false, false, false); // not modal, no buttons
  	
    sepTask_ = sepTask;

  	JPanel pContent = new JPanel();
		pContent.setLayout(new UGCFlowLayout());
    
		pContent.add(label_ = new JLabel());
		pContent.add(pb_ = new JProgressBar(0,100));
    pb_.setStringPainted(true);
		// The panel is only handed to the base class here; it is displayed by the superclass.
		contentPane_ = pContent;  // set
  }
  /**
   * Setup a new Task.
   * 
   * @param message   The message shown in the progress dialog; if translated, the
   *        first part (split by the task separator) is looked up in the translation
   *        table and the remaining parts are merged into it untranslated.
   * @param translate
   *        if <code>true</code> the given message is translated first and then displayed
   *        otherwise it will be directly put into label.
   * @param min   The min value for this task to be done.
   * @param max   The max value for this task to be done.
   */                
  public void setup(String message, boolean translate, int min, int max) {
    pb_.setMinimum(min);
    pb_.setMaximum(max);
    // A null message still applies the new range but leaves the label and visibility as they are.
    if (message == null) return;
    String msg = message;
    if (translate) {
      String arr[] = U.tokenizeString(message, sepTask_);
      // Only the first token is a translation key; the remaining tokens are merged into its text
      // with '&' as separator.
      msg = jnet_.getText(cn_, arr[0]);
      if (arr.length > 1)
        msg = U.mergeStrings(msg, arr, 1, (char) 38); // '&'
    }
    label_.setText(msg);
    pack();
    if (!isVisible()) { 
      // show and position the progress dialog.
      setVisible(true);
      toFront();
    }  
  }
  /**
   * Set the value to show progress.
   * 
   * @param value the progress so far made.
   */
  public void setProgress(int value) {
  
    pb_.setValue(value);
    if (!isVisible()) { // show and position the progress dialog.
      setVisible(true);
      toFront();
    }  

    // repaint the content immediately
    Component c = getContentPane();
    if (c != null) 
      c.update(c.getGraphics());

  }
}
