/*
 * Shows a caption above a vertically scrolling box of rows. All five add overloads redirect into
 * that inner box, so added children land inside the scroll view rather than next to the caption.
 */
package com.sap.platin.base.control.usability.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A group cluster the keyboard help window. 
 * A grouping is useful especially where clear identification/delimitation of information is required.
 *  
 * @see KeyStrokePanelGroup
 */
public class HelpWindowGroup extends JPanel
{        
    /**
     * Each click on a scroll arrow moves the view by 8 pixels.
     */
    private static final int MIN_SCROLL_UNIT = 8;
    JScrollPane mScrollPane;
    public HelpWindowGroup(String caption) {
        setLayout(new BorderLayout());
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        mScrollPane = new JScrollPane(panel);
        mScrollPane.getVerticalScrollBar().setUnitIncrement(MIN_SCROLL_UNIT);
        // The caption and scroll pane are added with super.add, because the overridden add would
        // place them inside the inner panel.
        super.add(new JLabel(caption), BorderLayout.NORTH);
        super.add(mScrollPane, BorderLayout.CENTER);
    }
    
    /**
     * @return the viewed panel
     */
    protected JPanel getPanel()
    {
    	// The viewport's view is the box panel created in the constructor.
    	return (JPanel) mScrollPane.getViewport().getView();
    }
    
    /**
     * {@inheritDoc}
     */    
    public Component add(Component comp)
    {
    	return getPanel().add(comp);
    }
 
    public Component add(Component comp, int index)
    {
    	return getPanel().add(comp, index);
    }    
 
    /**
     * {@inheritDoc}
     */  
    public void add(Component comp, Object constraints)
    {
    	getPanel().add(comp, constraints);
    }
    
    /**
     * {@inheritDoc}
     */         
    public void add(Component comp, Object constraints, int index)
    {
    	getPanel().add(comp, constraints, index);
    }

    /**
     * {@inheritDoc}
     */         
    public Component add(String name, Component comp)
    {
    	return getPanel().add(name, comp);
    }    

    /**
     * do not resize vertically, always maximum width.
     */    
    public Dimension getMaximumSize()
    {    
    	// The height is held at the preferred height, so a vertical BoxLayout parent does not
    	// stretch the group taller than its content. The width can still grow to the inherited
    	// maximum.
    	int width = super.getMaximumSize().width;
    	int height = getPreferredSize().height;
    	
    	return new Dimension(width, height);
    }
}
