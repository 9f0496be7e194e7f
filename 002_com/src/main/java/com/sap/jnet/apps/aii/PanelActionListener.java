package com.sap.jnet.apps.aii;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener implements ActionListener {
	
	private ParametersPanel panel;
	
	public PanelActionListener(ParametersPanel panel) {
		this.panel=panel;
	}
	
	public void actionPerformed(ActionEvent e) {
		// When the add button is pressed
		if (e.getSource().equals(panel.getAddButton())) {
			int result = -1;

			// The single selected index only tests whether anything is selected. All selected rows
			// are moved.
			if ((result = panel.getSelectedParamDefTableIndex()) != -1) {
				
				int [] selectedIndices = panel.getParamDefTable().getSelectedRows();
				
				// Selected rows are processed from last to first, so removing a row does not shift
				// the indices of rows still waiting to be processed.
				for (int i=selectedIndices.length-1;i>-1;i--) {
					// get parameter name at the selected index
					String paramName=(String)panel.getParamDefTable().getValueAt(selectedIndices[i],0);
					// and add it to the active parameters list
					panel.addNewActiveParameter(paramName,"");
					// remove the parameter from the available parameters list
					panel.removeParameterDefAtIndex(selectedIndices[i]);
				}
			}
			
		} else if (e.getSource().equals(panel.getRemoveButton())) { // When the remove button is pressed
			int result = -1;
			
			if ((result = panel.getSelectedActiveParamTableIndex()) != -1) {
				
				int [] selectedIndices = panel.getActiveParameterTable().getSelectedRows();
				
				// Same reverse order as for adding: each row goes back to the definition list
				// before its active row is removed.
				for (int i=selectedIndices.length-1;i>-1;i--) {
					// get parameter name at the selected index
					String paramName=(String)panel.getActiveParameterTable().getValueAt(selectedIndices[i],0);
					// and add it to the available parameters definition list
					panel.addNewParameterDef(paramName);
					// remove the parameter from the active parameters list
					panel.removeActiveParameterAtIndex(selectedIndices[i]);
				}
			}
		}
	}

}
