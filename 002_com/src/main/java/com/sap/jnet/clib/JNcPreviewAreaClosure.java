package com.sap.jnet.clib;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Handles key events when the preview area has the focus.
 * 
 *
 * @exclude
 */
/*package*/ class JNcPreviewAreaClosure extends AbstractAction {
  
  private final JNcPreviewArea area;

/**
 * Constructor.
 * 
 * @param pArea The parent preview area.
 */
/*package*/ JNcPreviewAreaClosure (JNcPreviewArea pArea) {
  this.area = pArea;
}

/**
 * Processes key events.
 * 
 * @param e The key event.
 */
public void actionPerformed(ActionEvent e) {

  // While either combobox has focus, no shortcut runs, so typed characters reach the combobox.
  if (  area.bp.cZoom.hasFocus() ||
      area.bp.cScale.hasFocus())
  {
    return; // combobox handles this
  }
  else if ("+".equals(e.getActionCommand())) {
    // Each key press changes the user scale by 0.01; any limit is up to newUserScale.
    area.newUserScale(area.user_scale + 0.01);
  }
  else if ("-".equals(e.getActionCommand())) {
    area.newUserScale(area.user_scale - 0.01);
  }
  else if ("g".equals(e.getActionCommand())) {
    area.bDrawSnap_ = !area.bDrawSnap_;
    area.repaint();
  }
  else if ("p".equals(e.getActionCommand())) {
    area.bbp.btnPrint.doClick();
  }
  else if (((char) 27) ==  e.getActionCommand().charAt(0)) {
    area.bbp.btnCancel.doClick();
  }
}
}
