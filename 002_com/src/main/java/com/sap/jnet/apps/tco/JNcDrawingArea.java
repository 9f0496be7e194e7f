package com.sap.jnet.apps.tco;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcDialogFrame;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Demo how to subclass a drawingArea to add new behaviour.
 *
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {

  private JNcAppWindow win_;

  /**
   * @param jnet
   */
  public JNcDrawingArea(JNet jnet) {
    super(jnet);
  }

  /**
   * Handles the sample commands; all other commands go to the super class.
   *
   * @param command
   */
  public boolean processCommand(JNetCommand command) {
    boolean retVal = false;
    String name = command.getName();
    // Sample command: it is only reported as handled and has no other effect.
    if ("CMD_SAMPLE".equals(name)) {
    retVal = true;
    }
    else if ("NODE_PROPS".equals(name)) {
    // Just for demo:
    JNetNodePic nd = (JNetNodePic)selMan_.getSingleSelection();
    // The cast assumes the single selection is a node created as this package's JNetNodePic; any
    // other selection type fails here.
    MyDialog dlg = new MyDialog(jnet_, nd);
    dlg.setVisible(true);
    retVal = true;
    }
    else {
    retVal = super.processCommand(command);
    }
    return(retVal);
    }

    /**
     * Demo how to subclass a dialog frame.
     *
     */
    private static class MyDialog extends JNcDialogFrame {

    private JNetNodePic nd_ = null;

    private JTextField[] tfs_ = null;

    /**
     * Builds one label/text-field row per node label, so the grid has labels.length rows and 2
     * columns.
     */
    MyDialog(JNet jnet, JNetNodePic nd) {
    super(jnet);
    nd_ = nd;
    title_ = "Edit Node '" + nd.getID() + "'";
    JPanel panel = new JPanel();
    panel.setBorder(new EmptyBorder(10, 10, 10, 10));
    String[] labels = nd.getLabels();
    tfs_ = new JTextField[labels.length];
    panel.setLayout(new GridLayout(labels.length, 2));
    // Field i edits label i; actionPerformed relies on this index match when writing back.
    for (int i=0;i<labels.length;++i) {
    panel.add(new JLabel("Label #" + i));
    tfs_[i] = new JTextField(labels[i]);
    panel.add(tfs_[i]);
    }
    contentPane_ = panel;
    }

    /**
     * Writes the edited labels back to the node on OK.
     */
    public void actionPerformed(ActionEvent e) {
    // Only OK writes the fields back; every other action goes to the base dialog unchanged.
    if ("OK".equals(e.getActionCommand())) {
    for (int i=0;i<tfs_.length;++i) {
    nd_.setLabel(i, tfs_[i].getText());
    }
    // The root window is repainted so the new label texts show at once.
    jnet_.getRootWindow().repaint();
    dispose();
    }
    else {
    super.actionPerformed(e);
    }
    }
    }

    }
