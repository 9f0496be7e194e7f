package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * This class is a basic text area that becomes read-only when disabled
 * and supports focusability in accessibility mode.
 */
public class BasicJTextArea extends JTextArea implements GroupContainerI {
    
    // Having an additional setting allows to decide if focusability
    // is handled by this class or not.
    private boolean mIsAccessibleFocusable = false;

    /**
    * Creates a new <code>BasicJTextArea</code>.
    */
    public BasicJTextArea() {

        // Every constructor must call this so that Tab and Shift+Tab are treated the same way no
        // matter which one is used.
        initTraversalSet();
    }

    /**
    * Creates a new <code>BasicJTextArea</code>.
    * @param rows the number of rows
    * @param columns the number of columns
    */
    public BasicJTextArea(int rows, int columns) {

        super(rows, columns);
        initTraversalSet();
    }

    /**
    * Creates a new <code>BasicJTextArea</code>.
    * @param text initial text
    */
    public BasicJTextArea(String text) {

        super(text);
        initTraversalSet();
    }

    /**
    * Creates a new <code>BasicJTextArea</code>.
    * @param text initial testxt
    * @param rows the number of rows
    * @param columns the number of columns
    */
    public BasicJTextArea(String text, int rows, int columns) {

        super(text, rows, columns);
        initTraversalSet();
    }

    /**
    * Creates a new <code>BasicJTextArea</code>.
    * @param doc the text to associate
    */
    public BasicJTextArea(Document doc) {

        super(doc);
        initTraversalSet();
    }

    /**
    * Creates a new <code>BasicJTextArea</code>.
    * @param doc the text to associate
    * @param text the text to display
    * @param rows the number of rows >= 0
    * @param columns the number of columns >= 0
    */
    public BasicJTextArea(Document doc, String text, int rows, int columns) {
        super(doc, text, rows, columns);
        initTraversalSet();
    }
    
    /*
     * Method for initializing the traversal hashset
     *
     */
    private void initTraversalSet() {

        // User will shift the focus
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
            null);
        // Passing null makes the component inherit the traversal keys from its focus cycle root
        // instead of using its own.
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
            null);
    }
    
    
    /**
    * Sets the enabled/disable state of the component. Disabled components do
    * not receive events.
    * @param enabled Sets the components enabled/disable state
    */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Editability follows the enabled state, so disabling the area also makes it read-only.
        setEditable(enabled);
    }

    /**
     * Gives the ability to change focusability dynamically.
     * 
     * @param focusable
     */
    public void setAccessibleFocusable(boolean focusable)
    {
    	// The flag is off by default, which leaves plain Swing focusability untouched.
    	mIsAccessibleFocusable = focusable;
    }

    /**
     * Special focusable logic for accessibility mode
     *
     * @return if the text area is focusable (if mode is accessibility)
     *
     */
    public boolean isFocusable() 
    {
        boolean ret = super.isFocusable();

        // when enabled, the focus owner stays focusable; otherwise only in accessibility mode
        if (mIsAccessibleFocusable)
        {
            // The current focus owner stays focusable so focus is not lost; otherwise the area is
            // focusable only in accessibility mode and when Swing would allow it.
            ret = isFocusOwner() || (ret && GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus());
        }
               
        return ret;
    }

    public boolean isGroupingContainer() {
        return true;
    }
    
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }
    
    public boolean isInitialFocused() {
        return false;
    }
    
    public void setInitialFocused(boolean b) {
    }
    
    public boolean shouldReceiveEndMarker() {
        return false;
    }
    
    public String getComponentKey() {
        return null;
    }
    
    public AccAbstractContextDispatcherFactory getContextDispatcher() {
        return null;
    }

}
