/*
 * Lets the user show or hide a pointer's label and type its custom text. The checkbox enables the
 * text field only while it is ticked. get and set copy displayText and label.textCustom between
 * the controls and a CHTPointer.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.control.ICEditText;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PNLPointerLabel extends ChartPanel 
	implements  ChangeListener {
	
	ICEditText edtText;
	JCheckBox chkVisible;
	
	PNLPointerLabel(ICShapeChart chart){
		super(chart, new BorderLayout());
		
		setBorder(uiManager.createTitledBorder(28401));
		chkVisible = uiManager.createCheckBox(28402);
        
		edtText = new ICEditText();
		edtText.setEnabled(false);
        
        add("West", chkVisible);
		add("Center", edtText);
        
        chkVisible.addChangeListener(this);
	}
    
	/**
	 * Method used by listeners to accommodate the controls status changes.
	 */
	public void stateChanged(ChangeEvent e){
		if (e.getSource() == chkVisible) {
			if (chkVisible.isSelected())
				edtText.setEnabled(true);
			else edtText.setEnabled(false);
		}
	}
	
	void get(CHTPointer pointer){
		pointer.displayText = chkVisible.isSelected();
		pointer.label.textCustom =	edtText.getText();
	};
	
	void set(CHTPointer pointer){
		edtText.setText(pointer.label.textCustom);
		// The change listener is attached in the constructor, so this setSelected also enables or
		// disables the text field to match.
		chkVisible.setSelected(pointer.displayText);
	};
};
