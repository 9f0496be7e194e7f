package com.sap.platin.r3.plaf.nova;

import com.sap.platin.base.awt.swing.BasicJList;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.plaf.nova.BasicNovaSAPJComboPopup;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.sapawt.SAPComboBoxModel;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SAPNovaComboPopup extends BasicNovaSAPJComboPopup {

    public SAPNovaComboPopup(JComboBox<?> combo) {
	super((JComboBox)combo);
    }
    

    /**
     * Shows or hides the popup. When shown, the signature color, system and
     * client properties of the combo box's root pane are copied to the
     * popup's root pane.
     * 	
     * @param b
     */
    public void setVisible(boolean b) {
	    // The trace dumps the caller's stack on each show or hide, which costs time when CBX
	    // tracing is on.
	    if (T.race("CBX")) {
	    	T.race("CBX", "Popup setVisible=" + b);
	    	Thread.dumpStack();
	    }
	    super.setVisible(b);
	    // The properties are copied after the popup is shown, since the popup's root pane is read
	    // from the popup only then.
	    if (b) {
		getRootPane().putClientProperty(
				"signatureColor",
				comboBox.getRootPane().getClientProperty("signatureColor"));
		getRootPane().putClientProperty(
				"system",
				comboBox.getRootPane().getClientProperty("system"));
		getRootPane().putClientProperty(
				"client",
				comboBox.getRootPane().getClientProperty("client"));
	    }
	
    }


    /**
     * Computes the width of the widest list element, handling GuiValue
     * elements with their numerical representation.
     */
    protected int getWidthOfMaxStringLength() {
	// Returns 0 for an empty model, plus the scroll bar width only if the row limit is below zero.
	int maxWidth = 0;
	int currentWidth = 0;
	Font componentFont = comboBox.getFont();
	FontMetrics fontMetric =
	    Toolkit.getDefaultToolkit().getFontMetrics(componentFont);
	for (int i = 0; i < list.getModel().getSize(); i++) {
	    Object element = list.getModel().getElementAt(i);
            boolean numerical = ((SAPComboBoxModel)list.getModel()).isNumerical();
            if (element instanceof GuiValueSet.GuiValue) {
                currentWidth = SwingUtilities.computeStringWidth(
                        fontMetric, ((GuiValueSet.GuiValue) element).toString(numerical));
            } else {
                currentWidth = SwingUtilities.computeStringWidth(
                        fontMetric, element.toString());
            }

	    if (maxWidth < currentWidth) {
		maxWidth = currentWidth;
	    }
	}
	// Reserve room for the vertical scroll bar when not all rows fit
	if (comboBox.getMaximumRowCount() < comboBox.getModel().getSize()) {
	    maxWidth += UIManager.getInt("ScrollBar.width");
	}
	return maxWidth;
    }


    /**
     * Creates the scroller with the horizontal scroll bar turned off
     */
    protected JScrollPane createScroller() {
	JScrollPane sp =
	    new JScrollPane(
			    list,
			    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	// Removing the bar as well as setting the NEVER policy keeps a horizontal bar from ever taking
	// space in the popup.
	sp.setHorizontalScrollBar(null);
	return sp;
    }

    /**
     * Switch listbox object to an inner class of the more accessibility aware list
     * type
     */
    protected JList createList() {
	return new SAPNovaComboPopupList(comboBox.getModel());
    }


    /**
     * Handle the propertyName of "changeable". Propagate this to the listbox.
     */
    public void propertyChange(PropertyChangeEvent evt) {
	super.propertyChange(evt);
	String propName = evt.getPropertyName();
	if ("changeable".equals(propName)) {
	    Object newValue = evt.getNewValue();
	    // A new value that is null or not Boolean leaves the list's enabled state unchanged.
	    if (newValue instanceof Boolean) {
			list.setEnabled(((Boolean)newValue).booleanValue());
	    }
	}
    }

    protected class SAPNovaComboPopupList extends BasicJList {

	/**
	 * Accessibility aware list used by the combo popup
	 * @param model
	 */
	public SAPNovaComboPopupList(ListModel model) {
	    super(model);
	}

	public void processMouseEvent(MouseEvent e) {
	    if (e.isControlDown()) {
		/* Strip the control modifier so the list does not treat the
		 * click as a multiple selection */ 
		e = new MouseEvent((Component)e.getSource(), 
		                    e.getID(),
		                    e.getWhen(),
		                    e.getModifiers() ^ InputEvent.CTRL_MASK,
		                    e.getX(),
		                    e.getY(),
		                    e.getClickCount(),
		                    e.isPopupTrigger());
	    }
	    super.processMouseEvent(e);
	}

	public String getComponentKeyLightWeight() {
	    return "AccSAP.Combobox.ITEM";
	}


	public AccBasicAbstractContextDispatcherFactory getContextDispatcher() {
	    return AccSAPContextDispatcherFactory.getInstance();
	}
    
    
    }


}
