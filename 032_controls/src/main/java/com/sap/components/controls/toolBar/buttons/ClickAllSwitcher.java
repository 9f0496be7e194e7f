/*
 * Relays events from a set of toggle buttons to a list of FCodeSender targets. A mouse press on an
 * enabled button calls fireDropDown on every target. A state change on any button passes
 * DropDownButtonBase.isPresSel of that button to each target's setButtonDown. add registers this
 * object as both mouse and change listener on the button, so buttons must go through add to be
 * watched.
 */
package com.sap.components.controls.toolBar.buttons;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ClickAllSwitcher implements MouseListener, ChangeListener {
    public static final String __PerforceId =    "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/ClickAllSwitcher.java#1 $";
	Vector elems = new Vector();
	Vector targets = new Vector(); // consists of class FCodeSender
	
	public ClickAllSwitcher() { }

    public ClickAllSwitcher(FCodeSender l) {
        this();
        addDownListener(l);
    }

	public void add(final JToggleButton b) {
		elems.addElement(b);
		b.addMouseListener(this);
		b.addChangeListener(this);
	}
    
    public void addDownListener(FCodeSender l) {
		targets.addElement(l);
	}        

	public void removeDownListener(FCodeSender l) {
		targets.removeElement(l);        
    }

	public void stateChanged(final ChangeEvent ce) { 
		// State changes reach targets only when at least two buttons have been added; with zero or
		// one button, targets never get setButtonDown.
		if (elems.size() > 1) {
			Enumeration e = targets.elements();
			while (e.hasMoreElements()) {
				((FCodeSender)(e.nextElement())).setButtonDown(
					DropDownButtonBase.isPresSel((AbstractButton)(ce.getSource())));
			}
		}
	}

	public void mouseReleased(MouseEvent e) { }

	public void mousePressed(MouseEvent e) {
			// do not show DropDowns on disabled buttons
			if (((Component)e.getSource()).isEnabled())
				fireDropDownEvent();
	}
	
	public void mouseClicked(MouseEvent e) { }
		
	public void mouseEntered(MouseEvent e) { }

	public void mouseExited(MouseEvent e) { }
    
    /**
     * Notify all registered listeners, telling them, that
     * they clicked on our pulldown-button.
     */
    protected void fireDropDownEvent() {
		// Targets are called in the order they were added; a sender added twice is notified twice.
		Enumeration e = targets.elements();
		while (e.hasMoreElements()) {
			((FCodeSender)(e.nextElement())).fireDropDown();
		}
    }		
}
