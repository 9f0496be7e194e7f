/*
 * Edits the marker drawn at a chart data point: its type, size, and fore and back colour. The
 * marker is in one of three modes (automatic, none or custom), chosen by radio buttons. set copies
 * a marker into the panel's working copy and fills the controls from it, then attaches the
 * listeners. After that, every control change marks the panel changed, runs get on the working
 * copy and repaints the preview if one is attached. get writes the controls into any marker the
 * caller passes, using the encoding set decodes.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.dialog.control.ICPreviewStroke;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.gui.dialog.control.color.ICColorList;
import com.briviVex.gui.dialog.control.marker.ICMarker2DList;

import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This panel configures the parameters: type, size, fore and back color, of the marker from data point. 
 */
class PNLMarker2D extends ChartPanel 
	implements ChangeListener, ItemListener{
	
	JComboBox cmbMkType, cmbMkFore, cmbMkBack;
	ICSpinNumber spnMkSize;
    JRadioButton radMkNone, radMkAuto, radMkCustom;
	JLabel lblMkType, lblMkFore, lblMkBack, lblMkSize;
	ICPreviewStroke pnlPrev;
	/**
	 * Working copy that the listeners update through get; set overwrites it with the caller's
	 * marker, so edits reach the caller's object only when the caller runs get on it.
	 */
	ICMarker2D marker;
	String m_StrMrk[], m_StrSze[], m_StrCol[];
	
	/**
	 * Creates a new instance of PNLMarker2D.
	 */
	PNLMarker2D(ICShapeChart chart){
		
		super(chart, new GridBagLayout());
        setBorder(uiManager.createTitledBorder(26209));
        
		marker = new ICMarker2D(envGfx);
        
        radMkAuto = uiManager.createRadioButton(26210);
        radMkNone = uiManager.createRadioButton(26211);
        radMkCustom = uiManager.createRadioButton(26212);
                
        // The group keeps at most one of the three mode buttons selected, so get's if/else sees
        // exactly one mode once set has selected one.
        ButtonGroup group = new ButtonGroup();
        group.add(radMkAuto);
        group.add(radMkNone);
        group.add(radMkCustom);
        
		// Nine entries, and get stores the selected index directly as the marker type, so index 4
		// becomes type 4; ICMarker2DList draws each entry.
		String[] str = {"0", "1", "2", "3", "4", "5", "6", "7", "8"};
		
		cmbMkType = new JComboBox(str);
		cmbMkType.setRenderer(new ICMarker2DList(envSys, globals.getResourcesControls(), envGfx.facColor, false));
		cmbMkType.setSelectedIndex(0);
		cmbMkType.setEditable(false);
		
		// 65 colour entries; get and itemStateChanged write index 0 as -2 and any other index as
		// itself, for example index 5 becomes colour index 5.
		String[] s = new String[65];
		for(int i = 0 ; i < s.length ; i++)
			s[i] = "" + (i + 1);
		
		cmbMkFore = new JComboBox(s);
		cmbMkFore.setRenderer(new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor));
		cmbMkFore.setSelectedIndex(0);
		cmbMkFore.setEditable(false);
		
		cmbMkBack = new JComboBox(s);
		cmbMkBack.setRenderer(new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor));
		cmbMkBack.setSelectedIndex(0);
		cmbMkBack.setEditable(false);
		
		// The size spinner runs from 0 to 20 in steps of 0.1; get passes its value through
		// logToLog and rounds it to an int.
		spnMkSize = new ICSpinNumber("#0.##",  0, 20, 0.1);
		spnMkSize.setPostfix(" mm");
		
		lblMkType = uiManager.createLabel(26213, cmbMkType);
		lblMkFore = uiManager.createLabel(26215, cmbMkFore); 
		lblMkBack = uiManager.createLabel(26217, cmbMkBack); 
		lblMkSize = uiManager.createLabel(26219, spnMkSize); 
		
		// radio are placed on the panel
		ICGuiUtil.addComponent(this, radMkAuto, 2,
			0, 0, 2, 1, 1.0, 1.0);
		
		ICGuiUtil.addComponent(this, radMkNone, 2,
			0, 1, 2, 1, 1.0, 1.0);
		
		ICGuiUtil.addComponent(this, radMkCustom, 2,
			0, 2, 2, 1, 1.0, 1.0);
		
		// first column, labels
		ICGuiUtil.addComponent(this, lblMkType, 2,
			0, 3, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(this, lblMkFore, 2,
			0, 4, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(this, lblMkBack, 2,
			0, 5, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(this, lblMkSize, 2,
			0, 6, 1, 1, 1.0, 1.0);
		
		// second column, controls
		ICGuiUtil.addComponent(this, cmbMkType, 2,
			1, 3, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(this, cmbMkFore, 2,
			1, 4, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(this, cmbMkBack, 2,
			1, 5, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(this, spnMkSize, 2,
			1, 6, 1, 1, 1.0, 1.0);
		
		// An empty label spanning both columns in row 7 adds a blank row under the size control.
		ICGuiUtil.addComponent(this, new JLabel("  "), 2,
			0, 7, 2, 1, 1.0, 1.0);

	};	
	
	/**
	 * Initialize the listening to changes on controls from panel.
	 */
	void initListening(){
		// these commands are used to define which object will handle the event
		// in this case, the listener for each event will be "this"
        
        radMkAuto.addChangeListener(this);
        radMkNone.addChangeListener(this);
        radMkCustom.addChangeListener(this);
		
        // The radios and the spinner report to stateChanged and the combos to itemStateChanged;
        // both handlers end by running get on the working marker.
        spnMkSize.addChangeListener(this);
		
		cmbMkType.addItemListener(this);
		cmbMkFore.addItemListener(this); 
		cmbMkBack.addItemListener(this); 

	};	
	
	/**
	 * Method described in the <code>ChangeListener</code> interface.
	 */
	public void stateChanged(ChangeEvent e){
        changed = true;
		// Editing the size selects the custom mode, because get ignores the size in automatic
		// mode.
		if (e.getSource() == spnMkSize) 
            radMkCustom.setSelected(true);
			
		// If the spinner text cannot be parsed, get throws before the repaint, so the preview
		// keeps its previous state.
		try {
			get(marker);
			
			if (pnlPrev != null){
				pnlPrev.invalidate();
				pnlPrev.repaint();
			}
		} catch (ParseException exc) {
		}			
	};
	
	/**
	 * Method desription in <code>ItemListener</code> interface.
	 */
	public void itemStateChanged(ItemEvent ev) {
        changed = true;
		// Only the colour combos recolour the type list's renderer, using the same
		// index-0-to-minus-2 mapping as get.
		if ((ev.getSource() == cmbMkFore) || (ev.getSource() == cmbMkBack)){
			int fore, back;
			
			fore = (cmbMkFore.getSelectedIndex() == 0)? -2 : cmbMkFore.getSelectedIndex();
			back = (cmbMkBack.getSelectedIndex() == 0)? -2 : cmbMkBack.getSelectedIndex();
			
			if ((cmbMkType != null) && (cmbMkType.getRenderer() != null))
				
                ((ICMarker2DList)cmbMkType.getRenderer()).setColors(fore, back);
			
		}
        // Any combo change, including a new type, forces custom mode so get reads the combos. A
        // JComboBox fires one ItemEvent for the deselected item and one for the selected item, so
        // this block runs twice per pick.
        radMkCustom.setSelected(true);
        try {
            get(marker);

            if (pnlPrev != null){
                pnlPrev.invalidate();
                pnlPrev.repaint();
            }
        } catch (ParseException exc) {
        }
	}


	/**
	 * Writes the values from panel into the data point marker.
	 */
	public void get(ICMarker2D mark) throws ParseException{
        // Automatic mode writes type -1 and both colours as CT_COLORINDEX_AUTOMATIC, and leaves
        // mark.size as it was.
        if (radMkAuto.isSelected()){
            mark.type = -1;
            mark.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
            mark.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
        }else{
            // None mode writes type -2 but still takes the size and colours from the controls, so
            // those settings are stored with the hidden marker.
            mark.type = radMkNone.isSelected()? -2 : cmbMkType.getSelectedIndex();
            mark.size = (int)Math.round(ICGfxEnvironment.logToLog(0, 2, spnMkSize.doubleValue()));
            mark.stroke.colorIndex = (cmbMkFore.getSelectedIndex() == 0)? -2 : cmbMkFore.getSelectedIndex();
            mark.paint.colorIndex = (cmbMkBack.getSelectedIndex() == 0)? -2 : cmbMkBack.getSelectedIndex();
        }
	};
	
	/**
	 * Shows the values of the data point marker in the panel.
	 */
	public void set(ICMarker2D mark){
		marker.set(mark);
        // -1 means automatic, -2 means not visible
        boolean auto = (marker.type == -1), none = (marker.type == -2);
        
        // Example: type -1 with autoType 3 selects combo index 3 and the automatic radio; type -2
        // selects index 0 and the none radio. An automatic colour shows its colorIndexAutomatic
        // value, and CT_COLORINDEX_NONE shows index 0.
        int t = 	(none)? 0: 
					(auto)? marker.autoType  : marker.type, 
            
            s = 	(auto)? marker.autoSize: marker.size,
           
            f = 	(marker.stroke.colorIndex == CT_COLORINDEX_AUTOMATIC)?			
					marker.stroke.colorIndexAutomatic: 
            		(marker.stroke.colorIndex == CT_COLORINDEX_NONE)?	
            		0:
            			marker.stroke.colorIndex,
	  
			b = 	(marker.paint.colorIndex == CT_COLORINDEX_AUTOMATIC)? 			
					marker.paint.colorIndexAutomatic: 
                    (marker.paint.colorIndex == CT_COLORINDEX_NONE)? 	
                    0:
                        marker.paint.colorIndex;
            
		// The renderer is recoloured before the type is selected, so the list draws its entries in
		// the colours about to be shown.
		if ((cmbMkType != null) && (cmbMkType.getRenderer() != null))
			((ICMarker2DList)cmbMkType.getRenderer()).setColors(f, b);
		
		cmbMkType.setSelectedIndex(t);
		// The size is converted with logToLog, with its first two arguments swapped relative to
		// the call in get.
		spnMkSize.setValue(ICGfxEnvironment.logToLog(2, 0, (double) s));
		cmbMkFore.setSelectedIndex(f);
		cmbMkBack.setSelectedIndex(b);
        
        if (auto)
            radMkAuto.setSelected(true);
        else
        if (none)
            radMkNone.setSelected(true);
        else
            radMkCustom.setSelected(true);
        
        // changed is cleared after every control is filled, so the programmatic filling does not
        // count as a user edit; the listeners are attached last.
        changed = false;
		initListening();
	};
};
