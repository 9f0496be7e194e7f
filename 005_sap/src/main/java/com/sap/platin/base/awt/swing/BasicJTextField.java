package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;

import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * This class is a basic text field with accessibility.
 */
public class BasicJTextField extends JTextField {
    /**
     * Constructor.
     */
    public BasicJTextField() {
        super();
        init();
    }

    /**
     * Constructor.
     * @param text text of the field
     */
    public BasicJTextField(String text) {
        super(text);
        init();
    }

    /**
     * Constructor.
     * @param columns the number of columns >= 0
     */
    public BasicJTextField(int columns) {
        super(columns);
        init();
    }

    /**
     * Constructor.
     * @param text text of the field
     * @param columns the number of columns >= 0
     */
    public BasicJTextField(String text, int columns) {
        super(text, columns);
        init();
    }
    
    /**
     * Constructor.
     * @param doc the text to associate
     * @param text text of the field
     * @param columns the number of columns >= 0
     */
    public BasicJTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        init();
    }
    
    
    /**
     * A hook called at the end of every constructor, so subclasses can set things up.
     */
    protected void init()
    {
        
    }
    
    /**
     * Focus traversal keys are always enabled while this field owns the focus,
     * if modifying them is enabled.
     *
     * @return whether focus traversal keys are enabled for this Component
     */
    public boolean getFocusTraversalKeysEnabled() {
        // While the field owns focus, Tab moves focus even if the traversal keys were switched
        // off.
        if (isModifyingFocusTraversalKeysEnabled()) {
            if (isFocusOwner()) {
                return true;
            }
            return super.getFocusTraversalKeysEnabled();
        }
        else {
            return super.getFocusTraversalKeysEnabled();
        }
    }
    
    /**
     * Check if modifying focus traversal keys is enabled for this Component
     *
     * @return true if it is allowed to modify focus traversal keys
     */
    protected boolean isModifyingFocusTraversalKeysEnabled() 
    {
        return true;
    }
    
    
    /**
     * Overridable together with getComponentKey, so subclasses can change where accessible names
     * and descriptions come from.
     */
    public AccBasicAbstractContextDispatcherFactory getContextDispatcher()
    {
        return AccGUIContextDispatcher.getInstance();
    }
    
    protected String getComponentKey()
    {
        return "AccGUI.TextField";
    }
    /**
     * getter for AccessibleContext. each "simple jtextfield" has exactly one accessible context
     * @return AccessibleContext of this text field
     */
    public AccessibleContext getAccessibleContext()
    {
        // The context is created lazily, so there is exactly one per field.
        if (accessibleContext == null)
        {
            accessibleContext = new AccessibleBasicJTextField();
        }
        return accessibleContext;
    }
    
    /**
     * acc-context of this component, collect from accgui-dispatcher
     */
    protected class AccessibleBasicJTextField extends JTextField.AccessibleJTextField
    {
        /**
         * constructor.
         */
        protected AccessibleBasicJTextField()
        {
            super();
        }

        /**
         * constructor for the context of the given field, the enclosing text field.
         */
        protected AccessibleBasicJTextField(BasicJTextField field)
        {
            super();
        }
        
        /**
         * get accessible name for this textfield. return the accgui-localisation of this accgui-key.
         * @return string with localised accessible name
         */
        public String getAccessibleName()
        {
            AccBasicAbstractContextDispatcherFactory    acd = BasicJTextField.this.getContextDispatcher();
            return acd.getAccName(BasicJTextField.this.getComponentKey(), BasicJTextField.this, getAccessibleNameImpl());
        }
        
        /**
         * Final, so subclasses can reach the plain Swing name without bypassing the dispatcher in
         * getAccessibleName.
         */
        protected final String getAccessibleNameImpl()
        {
            return super.getAccessibleName();
        }
        
        /**
         * get accesible description for this textfield. return the accgui-localisation of this accgui-key.
         * @return string with localised accessible description
         */
        public String getAccessibleDescription()
        {
            AccBasicAbstractContextDispatcherFactory    acd = BasicJTextField.this.getContextDispatcher();
            return acd.getAccDescription(BasicJTextField.this.getComponentKey(), BasicJTextField.this, getAccessibleDescriptionImpl());
        }
        
        protected final String getAccessibleDescriptionImpl()
        {
            return super.getAccessibleDescription();
        }

        /**
         * Removing first keeps a listener from being registered twice, so each change is delivered
         * once.
         */
        public final void addPropertyChangeListener(PropertyChangeListener listener)
        {
            // remove listener before adding it again, if remove fails it doesn't matter
            removePropertyChangeListener(listener);
            super.addPropertyChangeListener(listener);
        }
    }
}
