package com.sap.componentServices.contextMenu;

import com.sap.guiservices.dataprovider.DPDataI;

import java.lang.reflect.Constructor;

/**
 * SapContextMenu Pattern
 * 
 * Abstract Factory to build a context menu instance
 * 
 */
public class SapContextMenuFactory
{
    /**
     * Keyword placeholder kept as a public constant, so it also appears on this class's API.
     */
    public static final String __PerforceId = "$Id:$";

    /**
     * Creates an empty Context Menu
     */
    public static SapContextMenuI createSapContextMenu()
    {
        try
        {
            // The implementation is found by name at runtime, so this package has no compile-time
            // dependency on the controls package.
            Class<?> contextMenuClass;
            contextMenuClass = Class.forName("com.sap.components.controls.contextMenu.SapContextMenu");
            // Any failure, including a class that does not implement SapContextMenuI, is caught
            // below and turns into a null result.
            SapContextMenuI menu = (SapContextMenuI) contextMenuClass.newInstance();
            return menu;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Callers must check for null; the error is only printed to standard error.
            return null;
        }
    }
    /**
     * Creates an empty Context Menu and sets context help using passed in data
     */
    public static SapContextMenuI createSapContextMenu(DPDataI data)
    {
        try
        {
            Class<?> contextMenuClass;
            contextMenuClass = Class.forName("com.sap.components.controls.contextMenu.SapContextMenu");
            // Requires a public constructor taking exactly DPDataI; if it is missing, the
            // exception path returns null.
            Constructor<?> construct = contextMenuClass.getConstructor(new Class[] { DPDataI.class });
            SapContextMenuI menu = (SapContextMenuI) construct.newInstance(new Object[] { data });
            return menu;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

}
