package com.sap.components.controls.toolBar.buttons;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonModel;
import javax.swing.JComponent;

/**
 * Wraps a button's "pressed" action and listens for keys while the button is held, so that
 * pressing a modifier cancels the press and the later release fires nothing.
 */
public final class BasicToolbarButtonActionHandler extends KeyAdapter	{
    /**
     * Constant for a pressed-button-action of the button.
     */
    public final static int PRESSED = 0;
    /**
     * Constant for a "released-button-action of the button.
     */
    public final static int RELEASED = 1;
    /**
     * Set when a modifier key cancelled a held press; read and cleared by the release action.
     */
    private boolean mIntercepted = false;
    
    /**
     * Constructs an Action.
     * Returns BasicToolbarButtonAction action for this handler.
     * 
     * @param delegate  To use the functionality of this, defined in the parent class.
     * @param type PRESSED or RELEASED.
     * @return The action object for this handler
     */    
    public Action getAction(Action delegate, int type) {
    	return new BasicToolbarButtonAction(delegate, type);
    }
    
    /**
     * Method to check if a key event has been received and to set the intercept flag.
     *
     * @param e  The given key event.
     */
    public void keyPressed(final KeyEvent e) {
        //If any key press happens on a button and any modifier is pressed,
        //stop the press-and-hold throbbing of the button
        
        if (e.getModifiersEx() != 0) {
            // Assumes the key event comes from an AbstractButton; the listener is only added in
            // the pressed action to the event's source.
            ButtonModel bm = ((AbstractButton)e.getComponent()).getModel();
            
            // Only a press in progress, both armed and pressed, is cancelled; other key presses
            // with modifiers are ignored.
            if (bm.isArmed() && bm.isPressed()) {
                setIntercepted(true);
                bm.setArmed(false);
                bm.setPressed(false);
            }
        }
    }
    
    /**
     * Returns if intercepted or not.
     * @return boolean mIntercepted
     */
    public boolean isIntercepted() {
        return mIntercepted;
    }
    
    /**
     * Sets the boolean mIntercepted to true or false.
     * @param isIntercepted
     */
    public void setIntercepted(final boolean isIntercepted) {
        mIntercepted = isIntercepted;
    }
    
    public class BasicToolbarButtonAction extends AbstractAction	{
        private Action mDelegate;
        private int mType;
        
        /**
         * Constructor for the BasicToolbarButtonAction class.
         * 
         * @param delegate  To use the functionality of this, defined in the parent class.
         * @param type PRESSED or RELEASED.
         */
        private BasicToolbarButtonAction(Action delegate, int type)	{
            super();
            mDelegate = delegate;
            mType = type;
        }
        
        /**
         * Method that does the actions something should do when its action is performed.
         * 
         * @param e the action event
         */        
        public void actionPerformed(final ActionEvent e) {
            // The source is cast to JComponent so the key listener can be attached to the button
            // being pressed.
            JComponent b = (JComponent)e.getSource();
            
            if (PRESSED == mType) {
                mDelegate.actionPerformed(e);
                //For releasing an intercepted button listening is required
                b.removeKeyListener(BasicToolbarButtonActionHandler.this);
                b.addKeyListener(BasicToolbarButtonActionHandler.this);
            } else {
                // An intercepted press skips the delegate, so no release action runs for a press
                // cancelled by a modifier.
                if (!isIntercepted()) {
                    mDelegate.actionPerformed(e);
                }
                b.removeKeyListener(BasicToolbarButtonActionHandler.this);
            }
            // Cleared after every pressed or released action, so an interception affects only the
            // next release.
            setIntercepted(false);
        }
    }
    
    /**
     * Method that checks if the action of this is a BasicToolbarButtonAction object belonging to
     * this class and if it's not, creates one and enters it instead of the original action.
     * 
     * @param b   Possibly a button whose action should be an object of this class.
     */    
    static public void setSAPAction(final AbstractButton b) {
        final ActionMap am = b.getActionMap();
        // Locks the action map so two buttons sharing it cannot both wrap it, which would nest one
        // wrapper in another.
        synchronized (am) {
            // Only "pressed" is wrapped, with type PRESSED; "released" keeps its original action
            // here. If the current entry is already a wrapper, nothing changes.
            if (!(am.get("pressed") instanceof BasicToolbarButtonAction)) {
                BasicToolbarButtonActionHandler ah = new BasicToolbarButtonActionHandler();
                am.put("pressed", ah.getAction(am.get("pressed"), PRESSED));
            }
        }
    }
}
