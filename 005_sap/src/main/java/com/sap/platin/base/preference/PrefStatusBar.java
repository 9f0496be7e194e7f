/*
 * Panel that stacks status components vertically in a scroll pane with no horizontal scroll bar.
 * setStatus replaces the stacked components and changeFont re-applies the "genFont" font to them.
 * All three size overrides take their height from getHeight, which measures a temporary
 * DefaultStatusComponent, so the bar is sized for three status lines.
 */
package com.sap.platin.base.preference;

import com.sap.platin.base.preference.views.basics.AbstractStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Displays preference status messages and icons. 
 *
 */
public class PrefStatusBar extends JPanel
{
    private static final int HORIZONTAL_STATUSGAP = 10;  
    private static final int VERTICAL_STATUSGAP = 5;  

    private Box mStatusBox;
    
    public PrefStatusBar()
    {
        super();
        setLayout(new BorderLayout());
        
        mStatusBox = Box.createVerticalBox();
        // These insets are added into every height that getHeight computes.
        mStatusBox.setBorder(new EmptyBorder(VERTICAL_STATUSGAP, HORIZONTAL_STATUSGAP, VERTICAL_STATUSGAP, HORIZONTAL_STATUSGAP));
        JScrollPane sp = new JScrollPane(mStatusBox, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        add(sp, BorderLayout.CENTER);    
    }
    
    /**
     * A null or empty list leaves the box empty; revalidate is needed because the children change,
     * and repaint clears what was drawn before.
     */
    public void setStatus(ArrayList<AbstractStatusComponent> statusList) {
        mStatusBox.removeAll();
        if(statusList != null && !statusList.isEmpty()){
            AbstractStatusComponent s;
            for (int i=0; i < statusList.size(); i++){
                s = statusList.get(i);
                mStatusBox.add(s);
            }     
            mStatusBox.add(Box.createVerticalGlue());  // Causes components to always take natural size
        }
        mStatusBox.revalidate();
        mStatusBox.repaint();
    }  
    
    public void changeFont(){
        Component[] status = mStatusBox.getComponents();
        if(status!=null && status.length>0){
            Object comp = null;
            for(int i=0; i < status.length; i++){
                comp = status[i];
                // Skips the glue and any other child that is not a status component.
                if(comp!=null && comp instanceof AbstractStatusComponent){
                    ((AbstractStatusComponent)comp).updateFont(UIManager.getFont("genFont"));
                }
            }
        }
    }

    /**
     * The layout's minimum width is kept, but the minimum height is always the height of three
     * status lines.
     */
    public Dimension getMinimumSize() {
        Dimension dim = super.getMinimumSize();
        
        return new Dimension(dim.width, getHeight(3));
    }

    /**
     * Width comes from the layout; height is fixed to the three-line minimum, so more status lines
     * scroll instead of growing the bar.
     */
    public Dimension getPreferredSize() {
        Dimension mmin = getMinimumSize();
        Dimension pref = super.getPreferredSize();
        return new Dimension(pref.width, mmin.height);
    }
    
    public Dimension getMaximumSize() {
        Dimension ret = super.getMaximumSize();
        Dimension min = super.getMinimumSize();
        // Uses the layout's own minimum height rather than the overridden one, so the maximum
        // height is the smaller of the three-line height and that layout minimum.
        ret.height = Math.min(getHeight(3), min.height);
        return ret;
    }
    
    /**
     * A new dummy component is built on each call. For example, with anz 3, a dummy preferred
     * height of 18 and the 5 pixel top and bottom insets, the result is 3 * 18 + 5 + 5 = 64.
     */
    private int getHeight(int anz) {
        DefaultStatusComponent status_dummy = new DefaultStatusComponent("Size Calc. String", "Ok");
        
        
        Insets boxInsets = mStatusBox.getInsets();
        int minStatusHeight =  anz * status_dummy.getPreferredSize().height + boxInsets.top + boxInsets.bottom;
        
        return minStatusHeight;
    }
}
