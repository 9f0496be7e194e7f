package com.sap.platin.base.control.usability.util;

import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

/**
 * Provides access to functionality behind the HelpWindow/HelpWindowI by abstracting
 * the way of providing the functionality to the users. Provides HelpPopup and HelpWindow
 * currently.
 */
public class HelpWindowFactory {
    /**
     * Returns a HelpWindowI instance of either a plainly customizable 
     * javax.swing.Popup instance or a JFrame delegatee instance depending if support for the JFrame is enabled.
     *
     * @param comp to be one of the first component to be shown.
     * @param callback to be called if either the HelpWindow is closed or the focus is transfered back to the component
     * @return the created help window
     */
    public static HelpWindowI createHelpWindow(JComponent comp, HelpWindowCallbackI callback) {
        HelpWindowI help;
        if(isHelpWindow())
            help = new HelpWindow(comp);
        else
            help = new HelpPopup(comp);
        // The callback is set after construction, so constructors cannot use it.
        help.setCallback(callback);
        
        return help; 
    }
    
    /**
     * Flag id the nature of the HelpWindowI instance. If this method returns false, 
     * the instance will instantiate a Popup, otherwise instantiation of the 
     * JFrame is assured.
     * @return true if the help window is a JFrame.
     */
    private static boolean isHelpWindow() {
        // Always true, so createHelpWindow only ever builds a HelpWindow and HelpPopup is never
        // created here.
        return true;
    }
    /**
     * Together with calling HelpWindowCallbackI#notifyTransferFocus this allows control over the focus
     * which is only given from the HelpWindow to the user component in a specified way.
     */
    public interface HelpWindowI {
         public void requestShow();
         public void requestClose();
         
         public void requestFocus();
         
         public boolean componentChanged(JComponent comp);
         
         public void setCallback(HelpWindowCallbackI callback);
         public HelpWindowCallbackI getCallback();
    }
    /**
     * Together with calling HelpWindowI#requestFocus this allows control over the focus
     * which is only given from the HelpWindow to the user component in a specified way.
     */    
    public interface HelpWindowCallbackI {
        public void notifyClosed();
        public void notifyPerformAction(KeyStroke keyStroke); 
        //called if focus should be transfered back to the component it was given from
        public void notifyTransferFocus();
        //called if component should be retrieved from the manager
        public JComponent notifyGetLastComponent();
    }    
    
    
    /**
     * Simplistic Popup implementation. This popup relates to one component and therefore its focus
     * is handled by the popup, which is the case with modal dialogue (transfer back via ESCAPE).
     */
    static class HelpPopup implements HelpWindowI 
    {
        private Popup mPopup;
        private HelpWindowCallbackI mCallback;
        private Component mMainComp; //used to determine the focus sphere
    
        /**
         * @param comp the component which instantiated the help popup
         */
        public HelpPopup(JComponent comp)
        {       
            T.race("KEYANALYZER", String.format("Popup: Created for component (%s)", comp));
            ActionHandler action = new ActionHandler();
            JPanel tablePanel = new JPanel();
            tablePanel.setLayout(new GridLayout(0, 1));
           	
        	JButton closeButton = new JButton("close"); 
        	closeButton.setActionCommand("pclose"); 
        	closeButton.addActionListener(action);
        	closeButton.setPreferredSize(new Dimension(40,20));
        	JPanel panel = new JPanel(new BorderLayout());
        	panel.add(tablePanel, BorderLayout.NORTH);
        	panel.add(closeButton, BorderLayout.SOUTH);
        	
        	// inputMap works for all subcomponents too
        	panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "kClose");
        	panel.getActionMap().put("kClose", action);

        	mMainComp = panel;

            // The component must be showing on screen, otherwise getLocationOnScreen throws.
            Point pos = comp.getLocationOnScreen();                
           
            PopupFactory factory=PopupFactory.getSharedInstance();
            // Offsets the popup 30 pixels right and down from the component's top-left corner so
            // it does not cover the component's origin.
            mPopup = factory.getPopup(comp, panel, pos.x+30, pos.y + 30);

            mPopup.show();
        }

                
        public void requestShow(){
        }
        
        /**
         * Does nothing; the popup closes through its own close action or a focus change.
         */
        public void requestClose(){
        }
        

        /**
         * {@inheritDoc}
         */
        public void requestFocus() {
            // The popup passes focus only within its own panel, moving it to the next focusable
            // component there.
            if (mMainComp != null) {
                // relative to the popup.. only editing components will be receiving focus.               
                KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent(mMainComp);
            }
        }       
    
    /**
     * Registering a callback
     */
    public void setCallback(HelpWindowFactory.HelpWindowCallbackI callback) {
    	T.race("KEYANALYZER", "Popup: Callback registered");
    	
        mCallback = callback;
    }       
    
    public HelpWindowFactory.HelpWindowCallbackI getCallback() {
        return mCallback;
    }
        
        /**
         * Closes the popup unless the new component belongs to the popup.
         * @param newComp
         */
	   public boolean componentChanged(JComponent newComp) {
	       // only focus transfer back to the main component will close the popup
	       if (newComp == null || !SwingUtilities.isDescendingFrom(newComp, mMainComp)) {	    	       		       		    	  
	    	   T.race("KEYANALYZER", "Popup: ..closing");
	           closePopup(false);  
		   }
	       
	       // Always returns false, because the popup never shows a different component's content.
	       return false;
	   }
	   
	   /**
         * Invokes notification because button was pressed.
         * 
         */
        private class ActionHandler extends AbstractAction {
			public void actionPerformed(ActionEvent e) {
            	closePopup(true);
            }
        }  
        
        /**
         * Close the popup and notify the callback
         */
        private void closePopup(boolean restore) {
            // Needs a registered callback, and hides without a guard, so a second close repeats
            // the notifications.
            mPopup.hide();
            
            mCallback.notifyTransferFocus();           
            mCallback.notifyClosed();
        }    
    };
}
