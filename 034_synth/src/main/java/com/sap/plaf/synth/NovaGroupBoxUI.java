/*
 * Panel delegate that turns a panel into a group box with a caption label at the top. The label
 * holds the GroupBox text, and the panel's "flavour" client property tells the styling whether a
 * caption is shown. The flavour is set at install time and again when the panel's "text" property
 * changes.
 */
package com.sap.plaf.synth;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

public class NovaGroupBoxUI extends NovaPanelUI {

	JLabel textLabel;

	public static ComponentUI createUI(JComponent c) {
		return new NovaGroupBoxUI();
	}

	protected void installDefaults(JPanel p) {
		super.installDefaults(p);
		
		// The label starts empty, so a panel that is not a GroupBox gets the no-label flavour.
		textLabel = new JLabel("");
		if (p instanceof GroupBox) {
			textLabel.setText(getText((GroupBox)p));
		}
		
		// Has to come after the label text is set, because updateFlavour picks the flavour from
		// that text.
		updateFlavour(p);
		
		textLabel.putClientProperty("flavour", "GroupBoxLabel");
		updateStyle(p);
				
		// Replaces any layout the panel had, so the caption sits in the BorderLayout NORTH slot.
		p.setLayout(new BorderLayout());
		p.add(textLabel,BorderLayout.NORTH);
	}

	protected void uninstallDefaults(JPanel p) {
		super.uninstallDefaults(p);
		p.putClientProperty("flavour", null);
		p.remove(textLabel);
	}

	protected String getText(GroupBox groupbox) {
		return groupbox.getText();
	}
	
	public void propertyChange(PropertyChangeEvent pce) {
		super.propertyChange(pce);

		String propName = pce.getPropertyName();
		Object source = pce.getSource();

		if ("text".equals(propName) && source instanceof JComponent) {
			String text = (String) pce.getNewValue();
			textLabel.setText(text);
			if (textLabel != null) {
				if (textLabel.getText() != null && textLabel.getText().length() > 0) {
					((JComponent) source).putClientProperty("flavour", "GroupBoxContainerWithLabel");
				}
				else {
					((JComponent) source).putClientProperty("flavour", "GroupBoxContainerNoLabel");
				}
			}
		}
	}
	
    /**
     * A null or empty caption both give "GroupBoxContainerNoLabel"; any non-empty text gives
     * "GroupBoxContainerWithLabel".
     */
    protected void updateFlavour(JComponent comp) {
    	super.updateFlavour(comp);
    	
    	if (textLabel != null) {
    		if (textLabel.getText() != null && textLabel.getText().length() > 0) {
    			comp.putClientProperty("flavour", "GroupBoxContainerWithLabel");
    		}
    		else {
    			comp.putClientProperty("flavour", "GroupBoxContainerNoLabel");
    		}
    	}
    }
}
