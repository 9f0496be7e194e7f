package com.sap.plaf.ur;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * One UI instance is created per panel, and it also acts as that panel's property listener.
 */
public class UrPanelUI extends BasicPanelUI implements PropertyChangeListener
{



	public static ComponentUI createUI( JComponent x )
	{
		// A new instance per panel, because each one registers itself as a listener on its own
		// component.
		return new UrPanelUI();
	}



	/**
	 * installUI for this class.
	 * <li>installs the property change listener.</li>
	 */
	public void installUI( JComponent c )
	{
		super.installUI(c);

        // The listener must be added here, or the flavour and Context updates below never reach
        // the panel.
        installListeners( c );
	} // end installUI



	public void installListeners( JComponent c )
	{
		c.addPropertyChangeListener( this );
	} // end installListeners



	public void uninstallListeners( JComponent c )
	{
		// This must remove the same instance that installListeners added, or the panel keeps a
		// stale listener.
		c.removePropertyChangeListener( this );
	} // end uninstallListeners



	/**
	 * Set the panel to transparent if the flavour property is set to
	 * "ToolBarInputField" or the context is set to "TABLE".
	 * @param evt event which is fired if a property is changed
	 */
	public void propertyChange( PropertyChangeEvent evt )
	{
        String propName = evt.getPropertyName();

		// Only the exact value "ToolBarInputField" clears opacity; any other flavour value leaves
		// it as it is.
		if( "flavour".equals( propName )  &&
			 "ToolBarInputField".equals( evt.getNewValue() ) )
				((JComponent) evt.getSource()).setOpaque( false );

        if( propName.equals( "Context" ) )
        {
            // Unlike labels, panels become transparent in the table context, and other values do
            // not restore opacity.
            if( UrLabelUI.TABLECONTEXT.equals( evt.getNewValue() ) )
                ((JComponent) evt.getSource()).setOpaque( false );
        }
	} // end propertyChange
}
