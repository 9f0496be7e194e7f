package com.sap.componentServices.contextMenu;

import java.awt.Component;
import java.awt.Point;

/** Interface to abstract context menu (Repersents a SapContextMenu) 
 *
 */
public interface SapContextMenuI
{

    /**
     * Keyword placeholder exposed as a public interface constant.
     */
    public static final String __PerforceId = "$Id:$";
    
    /**
     * Set the location of the popup toolbar
     * @param location - The x,y location for the correct placement of the popup menu
     */
    public void setLocation(Point location);
    /**
     * Set the location of the popup toolbar
     * @param x - The x location for the correct placement of the popup menu
     * @param y - The y location for the correct placement of the popup menu
     */
    public void setLocation(int x, int y);
    /**
     * Return the locaton of the popup toolbar
     * @return The x,y location for the correct placement of the popup menu
     */
    public Point getLocation();
    
    /**
     * Sets the invoker of the popup - the component the popup will appear relative to.
     */
    public void setInvoker(Component invoker);
    /**
     * Returns the invoker of the popup - the component the popup will appear relative to.
     */
    public Component getInvoker();

    /** Display the popup menu */
    public void show();
    /**
     * Display the popup menu
     * @param invoker - the component the popup will appear relative to.
     * @param x - The x location for the correct placement of the popup menu
     * @param y - The y location for the correct placement of the popup menu
     */
    public void show(Component invoker, int x, int y);
    
    /** display the popup menu forcing a user event */
    public void showOnce();
    /**
     * Display the popup menu forcing a user event
     * @param invoker - the component the popup will appear relative to.
     * @param x - The x location for the correct placement of the popup menu
     * @param y - The y location for the correct placement of the popup menu
     */
    public void showOnce(Component invoker, int x, int y);
    
    /** Hide the popup menu */
    public void hide();
    
    /**
     * Add a SapContextMenuListener
     * @param listener - The listener
     */
    public void addSapContextMenuListener(SapContextMenuListener listener);
    
    /**
     * Remove a SapContextMenuListener
     * @param listener - The listener
     */
    public void removeSapContextMenuListener(SapContextMenuListener listener);
    
    /** Programatically activate the handling of a Context Menu item.
     * i.e. - Scripts 
     * @param functionCode - the item to activate
     */
    public void selectContextMenuItem(String functionCode);
    
    /**
    * Set the SAP system for all icons in this popup toolbar
    * @param system - the system of the icons
    */
    public void setSystem(String system);
    
    /**
    * Set the theme for all icons in this popup toolbar
    * @param theme - the theme of the icons
    */
    public void setTheme(String theme);
    
    /** 
     * Return if the popup is visible
     */
    public boolean isVisible();

    /** 
     * Request Focus for the popup context menu
     */
    public void requestFocus();



}
