package com.sap.components.controls.contextMenu;

import javax.swing.Icon;
import javax.swing.MenuElement;

/**
 * All menu elements used in the SapContextMenu must support the methods
 * contained in this Interface.
 * Descendants of this Interface must override the methods methods which are
 * not implemented/needed, thus fire a NoValidPropertyException and not return
 * nonsense.
 *
 */
@Deprecated
public interface SapMenuElement
    extends MenuElement
{

    /** Version string */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/SapMenuElement.java#2 $";


    /**
     * Used by the contextMenu - responsible for Calculation of Menulevel
     */
    public int getLevel();


    /**
     * Used by the contextMenu - responsible for Calculation of Menulevel
     */
    public void setLevel( int newLevel);


    /**
     * Stores the given Code
     */
    public void setFunctionCode( String newFunctionCode)
        throws NoValidPropertyException;


    /**
     * Returns the stored functionCode
     */
    public String getFunctionCode()
        throws NoValidPropertyException;


    /**
     * Sets the menu text.
     */
    public void setText( String newText)
        throws NoValidPropertyException;


    /**
     * Returns the text set by calling setText()
     */
    public String getText()
        throws NoValidPropertyException;


    /**
     * Sets the menu icon.
     */
    public void setIcon( Icon newIcon)
        throws NoValidPropertyException;


    /**
     * Returns the icon set by calling setIcon()
     */
    public Icon getIcon()
        throws NoValidPropertyException;


    /**
     * Enables or disables the element.
     */
    public void setEnabled( boolean newEnabled)
        throws NoValidPropertyException;


    /**
     * Returns whether the element is enabled.
     */
    public boolean isEnabled()
        throws NoValidPropertyException;


    /**
     * Stores the checked status of the element.
     */
    public void setChecked( boolean newChecked)
        throws NoValidPropertyException;


    /**
     * Returns the checked status of the element.
     */
    public boolean isChecked()
        throws NoValidPropertyException;


    /**
     * Sets the default function status of the menuitem.
     */
    public void setDefaultFunction( boolean newDefaultFunction)
        throws NoValidPropertyException;


    /**
     * Get the default function status of the menuitem.
     */
    public boolean isDefaultFunction()
        throws NoValidPropertyException;


    /**
     * Store the AcceleratorKey.
     */
    public void setAcceleratorKey( char newAcceleratorKey)
        throws NoValidPropertyException;


    /**
     * Get the AcceleratorKey.
     */
    public char getAcceleratorKey()
        throws NoValidPropertyException;

    /**
     * see Function.java
     */
    public int getFunctionPosition();

    /**
     * see Function.java
     */
    public void setFunctionPosition( int functionPosition);

}
