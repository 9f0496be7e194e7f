package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.AccordionViewI;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.Dimension;

import javax.swing.BoxLayout;

/**
 * Container that stacks its children vertically. Its WD size defaults to WdpSize(100d, 3) for both
 * axes.
 */
public class WdpAccordion extends WdpUIElementContainer implements AccordionViewI,WdpComponentSizeI{
    private static final String uiClassID = "WdpAccordionUI";
    
    //Liefert die Information, ob das aktuelle ausgeklappte Kapitel wieder eingeklappt werden darf.
    private boolean mAllowDeselect = false;
     
    //Vorhalten des aktuellen selektierten Elements.
    private String mSelectedItem = null;

    //Liefert die Information, ob der Entwickler die Hotkeys bedienen möchte.
    private boolean mHandleHotkeys = false;
    
    public WdpAccordion(){
        super();
        // The vertical BoxLayout is installed during construction, before any children are added.
        init();
    }

    public String getUIClassID() {
        return uiClassID;
    }
    
    public Dimension getWdpSize(int _width, int _height) {
        // default WdpSize(100, 3) for both width and height
        
        return WdpSize.calcWdpSize(
            this, _width, _height, new WdpSize(100d, 3), new WdpSize(100d, 3));
    }
    
    /**
     * Setzt die Eigenschaft des Accordion, ob das Kapitel auch Zugeklappt werden darf.
     */
    public void setAllowDeselect(boolean allowDeselect){
        // Only stored here. Controls whether the currently expanded section may be collapsed
        // again.
        mAllowDeselect = allowDeselect;
    }
    
    //handle hotkeys
    public void setHandeHotkeys(boolean handleHotKeys){
        mHandleHotkeys = handleHotKeys;
    
    }
    

    private void init(){
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
    
}
