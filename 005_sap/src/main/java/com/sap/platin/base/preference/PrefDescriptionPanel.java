/*
 * Scroll pane that shows at most one description component, placed in a BorderLayout panel used as
 * the viewport view. setDescriptionComponent swaps that component, and changeFont re-applies the
 * "genFont" font to it.
 */
package com.sap.platin.base.preference;

import com.sap.platin.base.preference.views.basics.AbstractDescriptionComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Displays a component containing the description of each category item. 
 *
 */
public class PrefDescriptionPanel extends JScrollPane {

    private JPanel mDescriptionComponentPanel;

    public PrefDescriptionPanel() {
        super();

        setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        mDescriptionComponentPanel = new JPanel( new BorderLayout());
        getViewport().setView(mDescriptionComponentPanel);
        // The new panel has not been laid out yet, so its width here is 0; only the 100 pixel
        // minimum height takes effect.
        setMinimumSize(new Dimension(mDescriptionComponentPanel.getSize().width, 100));
    }

    public void setDescriptionComponent(AbstractDescriptionComponent descriptionComp) {
        // Clearing first means a null argument leaves the panel empty.
        mDescriptionComponentPanel.removeAll();
        if (null !=  descriptionComp) { // check is necessary to remove panel for a page type which has no content 
            // BEFORE_LINE_BEGINS is the left side in a left-to-right orientation, so the
            // description keeps its natural width.
            mDescriptionComponentPanel.add(descriptionComp, BorderLayout.BEFORE_LINE_BEGINS);
        }
        mDescriptionComponentPanel.repaint();
    }
        
    public void changeFont() {
        // Only the first child is checked, because setDescriptionComponent adds at most one.
        if(mDescriptionComponentPanel.getComponentCount()>0){
            Component description = mDescriptionComponentPanel.getComponent(0);
            if(description!=null && description instanceof AbstractDescriptionComponent){
                ((AbstractDescriptionComponent)description).updateFont(UIManager.getFont("genFont"));
            }
        }
    }
}
