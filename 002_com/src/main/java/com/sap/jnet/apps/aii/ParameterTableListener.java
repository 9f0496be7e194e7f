/*
 * Keeps the panel's Remove button enabled only while a row is selected in the active-parameter
 * table, and its Add button only while a row is selected in the parameter-definition table.
 */
package com.sap.jnet.apps.aii;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ParameterTableListener implements ListSelectionListener {
	private ParametersPanel panel;
	
	public ParameterTableListener(ParametersPanel panel) {
		this.panel=panel;
	}
	
	public void valueChanged(ListSelectionEvent e) {
		// avoid the double call of this method
		if (e.getValueIsAdjusting()) {
			// Skips intermediate events sent while a selection is still changing, so the buttons
			// update once for the final selection.
			return;
		} else {

			// Both buttons are recomputed on every event, whichever table fired it.
			if (panel.getSelectedActiveParamTableIndex()!=-1) {
				panel.getRemoveButton().setEnabled(true);
			} else {
				panel.getRemoveButton().setEnabled(false);
			}
			
			if (panel.getSelectedParamDefTableIndex()!=-1) {
				panel.getAddButton().setEnabled(true);
			} else {
				panel.getAddButton().setEnabled(false);
			}

		}
	}

}
