package com.sap.components.controls.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Creates an ActionListener for the timer, which sets the showFocus 
 * indicator of the tree back.
 */
public class TreeFocusListener implements FocusListener, ActionListener {
    
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/TreeFocusListener.java#1 $";
    
    private SapTree tree;
   
    /**
     * Constructor for the class.
     * @param tree the tree to which the listener belongs.
     */
    public TreeFocusListener(SapTree tree){
        this.tree = tree;
    }
    /**
     * Is called if the timer runs out. Sets the showFocus indicator of the
     * tree in which the selection was made.
     * @param e the ActionEvent.
     */
    public void actionPerformed(ActionEvent e) {
        setShowSelection(false);
    }
    /**
     * Sets the showSelection field of the TreeSelectionModel of the tree and in the renderer 
     * (statusTree only).
     * @param b the value of showSelection/showFocus field.
     */
    private void setShowSelection(boolean b){  
        if(tree.getRenderer() != null) {
            tree.getRenderer().setShowFocus(b);
            // The selection is hidden only for trees set to hide it, while the focus flag always
            // follows b.
            if(tree.getHideSelection()) {
                ((SelectionModel)tree.getJTree().getSelectionModel()).setShowSelection(b);
                tree.getRenderer().setShowSelection(b);
            }
            tree.repaint();
        }
    }    
    
    /**
     * Is called when the tree receives focus. If the focus is not shown yet,
     * sets the showfocus indicator in the renderer.
     * @param e the FocusEvent.
     */
    public void focusGained(FocusEvent e) {
        // Assumes a renderer exists. setShowSelection checks for null, but this call does not.
        if(!tree.getRenderer().getShowFocus())
            setShowSelection(true);
    }
    
    /**
     * Is not needed at the moment
     * @param e the FocusEvent
     */
    public void focusLost(FocusEvent e) {
    }
}
