package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.control.accessibility.AccTooltipManager;

import javax.accessibility.AccessibleContext;
import javax.swing.JRadioButton;

/**
 * This class is a basic radio button with tooltip and accessibility.
 */
public class    BasicJRadioButton
    extends JRadioButton
{
    /**
     * Standard Constructor.
     * @param   text    Text to show.
     */
    public BasicJRadioButton(String text)
    {
        super(text);

        // An empty text turns on tooltip registration; getToolTipText then supplies the real text.
        setToolTipText("");     // Tooltip wirklich einschalten
    }
    
    /**
     * Extends tooltip of this component.
     * @return  The associated tooltip.
     */
    public String   getToolTipText()
    {
        // The tooltip text comes from AccTooltipManager, based on the plain tooltip.
        return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
    }

    /**
     * Getter for property AccessibleContext.
     * @return  Value of AccessibleContext
     */
    public AccessibleContext getAccessibleContext()
    {
        // The context is created lazily, once, so the same instance is returned on every call.
        if (accessibleContext == null)
        {
            accessibleContext = new AccessibleBasicJRadioButton();
        }
        return accessibleContext;
    }
    /**
     * Here the accessible context is implemented; only accessible names and descriptions
     * are taken from the context dispatcher.
     *
     */
    protected class   AccessibleBasicJRadioButton
        extends JRadioButton.AccessibleJRadioButton
    {
        protected AccessibleBasicJRadioButton()
        {
            super();
        }

        
        
        /**
         * Computes the name that accessibilty key provider will return.
         * @return  The accessible name of this button.
         */
        public String getAccessibleName()
        {
            AccGUIContextDispatcher    acd = AccGUIContextDispatcher.getInstance();
            
            // The name is resolved under the "AccGUI.RadioButton" key, with the standard Swing
            // name passed in as the default.
            String an = acd.getAccName("AccGUI.RadioButton", BasicJRadioButton.this, super.getAccessibleName());   //$NON-NLS-1$
            return an;
        }

        /**
         * Computes the description that accessibilty key provider will return.
         * @return  The accessible description of this button.
         */
        public String getAccessibleDescription()
        {
            AccGUIContextDispatcher    acd = AccGUIContextDispatcher.getInstance();
            
            // The description uses the same key, with the standard Swing description as the
            // default.
            String ad = acd.getAccDescription("AccGUI.RadioButton", BasicJRadioButton.this, super.getAccessibleDescription()); //$NON-NLS-1$
            return ad;
        }
    }

}
