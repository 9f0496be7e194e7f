/*
 * Holds the configurable properties of a window element: id, parent id, modality, moveability,
 * closeability, resizability, title, view id, size, position, positioning mode and UI element id.
 * Each value is kept in the generic property store inherited from UIElement, keyed by one of the
 * name constants below. Each setter writes under its key; the matching getter reads it back and
 * returns a fixed default when nothing is stored. Each getKey method returns the binding key for
 * that name. Window extends this class and reads these getters when it builds and sizes its
 * delegate.
 */
package com.sap.platin.wdp.control;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class WindowBase extends UIElement
{
    /**
     * Each constant is the key for one property; its setter, getter and getKey method all use the
     * same string, so renaming one constant renames the stored property for all three.
     */
    public static final String ID = "id";
    public static final String PARENTID = "parentId";
    public static final String MODAL = "modal";
    public static final String MOVEABLE = "moveable";
    public static final String CLOSEABLE = "closeable";
    public static final String RESIZEABLE = "resizeable";
    public static final String TITLE = "title";
    public static final String VIEWID = "viewId";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String POSITIONING = "positioning";
    public static final String UIELEMENTID = "uiElementId";
    public static final String LEFT = "left";
    public static final String TOP = "top";


    public WindowBase()
    {
    
        // Registers the "ToolBar" role for aggregated children; Window's constructor attaches its
        // toolbar button constraint to this same role name.
        addAggregationRole("ToolBar");
    
    
    }
    // public methods to access properties

    // property "id"

    public void setWdpId (String _wdpId)
    {
        // Window.createDelegate compares a dependent window's parent id with this value on each
        // window from the window manager to find the parent component.
        setProperty (String.class, ID, _wdpId);
    }

    public String getWdpId ()
    {
        // retrieve the property, or the default value if unset
        String retVal = null;
        String tmpVal = (String)getProperty (String.class, ID);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

    public BindingKey getKeyWdpId ()
    {
        // Gives the binding key for the id property, for code that binds or looks up this property
        // by key rather than by getter.
        return getPropertyKey(ID);
    }


    // property "parentId"

    public void setWdpParentId (String _wdpParentId)
    {
        setProperty (String.class, PARENTID, _wdpParentId);
    }

    public String getWdpParentId ()
    {
        // retrieve the property, or the default value if unset
        String retVal = "";
        // Unset maps to "", so this getter never returns null; Window treats an empty parent id as
        // the main window when it closes the session, maximizes, applies the window width and
        // height services, and creates a frame or embedded view instead of a dialog.
        String tmpVal = (String)getProperty (String.class, PARENTID);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

    public BindingKey getKeyWdpParentId ()
    {
        return getPropertyKey(PARENTID);
    }


    // property "modal"

    public void setWdpModal (boolean _wdpModal)
    {
        // The primitive is boxed for the typed property store; the getter unboxes it and falls
        // back to false, which Window passes to the delegate's setModal.
        Boolean tmpValue = new Boolean (_wdpModal);
        setProperty (Boolean.class, MODAL, tmpValue);
    }

    public boolean getWdpModal ()
    {
        // retrieve the property, or the default value if unset
        boolean retVal = false;
        Boolean tmpVal = (Boolean)getProperty (Boolean.class, MODAL);
        if (tmpVal != null)
        {
            retVal = tmpVal.booleanValue ();
        }
    return retVal;
    }

    public BindingKey getKeyWdpModal ()
    {
        return getPropertyKey(MODAL);
    }


    // property "moveable"

    public void setWdpMoveable (boolean _wdpMoveable)
    {
        Boolean tmpValue = new Boolean (_wdpMoveable);
        setProperty (Boolean.class, MOVEABLE, tmpValue);
    }

    public boolean getWdpMoveable ()
    {
        // retrieve the property, or the default value if unset
        boolean retVal = true;
        // Unset moveable, closeable and resizeable all default to true, unlike modal, which
        // defaults to false.
        Boolean tmpVal = (Boolean)getProperty (Boolean.class, MOVEABLE);
        if (tmpVal != null)
        {
            retVal = tmpVal.booleanValue ();
        }
    return retVal;
    }

    public BindingKey getKeyWdpMoveable ()
    {
        return getPropertyKey(MOVEABLE);
    }


    // property "closeable"

    public void setWdpCloseable (boolean _wdpCloseable)
    {
        Boolean tmpValue = new Boolean (_wdpCloseable);
        setProperty (Boolean.class, CLOSEABLE, tmpValue);
    }

    public boolean getWdpCloseable ()
    {
        // retrieve the property, or the default value if unset
        boolean retVal = true;
        Boolean tmpVal = (Boolean)getProperty (Boolean.class, CLOSEABLE);
        if (tmpVal != null)
        {
            retVal = tmpVal.booleanValue ();
        }
    return retVal;
    }

    public BindingKey getKeyWdpCloseable ()
    {
        return getPropertyKey(CLOSEABLE);
    }


    // property "resizeable"

    public void setWdpResizeable (boolean _wdpResizeable)
    {
        Boolean tmpValue = new Boolean (_wdpResizeable);
        setProperty (Boolean.class, RESIZEABLE, tmpValue);
    }

    public boolean getWdpResizeable ()
    {
        // retrieve the property, or the default value if unset
        boolean retVal = true;
        Boolean tmpVal = (Boolean)getProperty (Boolean.class, RESIZEABLE);
        if (tmpVal != null)
        {
            retVal = tmpVal.booleanValue ();
        }
    return retVal;
    }

    public BindingKey getKeyWdpResizeable ()
    {
        return getPropertyKey(RESIZEABLE);
    }


    // property "title"

    public void setWdpTitle (String _wdpTitle)
    {
        setProperty (String.class, TITLE, _wdpTitle);
    }

    public String getWdpTitle ()
    {
        // retrieve the property, or the default value if unset
        String retVal = "";
        // Defaults to "", so Window.setupComponentImpl always passes a non-null title to the
        // delegate.
        String tmpVal = (String)getProperty (String.class, TITLE);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

    public BindingKey getKeyWdpTitle ()
    {
        return getPropertyKey(TITLE);
    }


    // property "viewId"

    public void setWdpViewId (String _wdpViewId)
    {
        setProperty (String.class, VIEWID, _wdpViewId);
    }

    public String getWdpViewId ()
    {
        // retrieve the property, or the default value if unset
        String retVal = null;
        // Null when unset; Window passes this value unchanged into the "ClosedWindow" service
        // event it fires on a state change.
        String tmpVal = (String)getProperty (String.class, VIEWID);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

    public BindingKey getKeyWdpViewId ()
    {
        return getPropertyKey(VIEWID);
    }


    // property "width"

    public void setWdpWidth (String _wdpWidth)
    {
        setProperty (String.class, WIDTH, _wdpWidth);
    }

    public String getWdpWidth ()
    {
        // retrieve the property, or the default value if unset
        String retVal = "2147483647px";
        // An unset width yields the default string exactly. Window.setupComponentImpl skips
        // setWidth only on an exact match with it. A percentage such as "50%" on a dependent
        // window is converted against the parent's bounds width; any other value is converted
        // against 0.
        String tmpVal = (String)getProperty (String.class, WIDTH);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

    public BindingKey getKeyWdpWidth ()
    {
        return getPropertyKey(WIDTH);
    }


    // property "height"

    public void setWdpHeight (String _wdpHeight)
    {
        setProperty (String.class, HEIGHT, _wdpHeight);
    }

    public String getWdpHeight ()
    {
        // retrieve the property, or the default value if unset
        String retVal = "2147483647px";
        // Same default and rule as width: Window skips setHeight for this exact string and
        // converts percentages against the parent's bounds height when parent bounds are known.
        String tmpVal = (String)getProperty (String.class, HEIGHT);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

    public BindingKey getKeyWdpHeight ()
    {
        return getPropertyKey(HEIGHT);
    }


    // property "uiElementId"

    public void setWdpUIElementId (String _wdpUIElementId)
    {
        setProperty (String.class, UIELEMENTID, _wdpUIElementId);
    }

    public String getWdpUIElementId ()
    {
        // retrieve the property, or the default value if unset
        String retVal = null;
        // Null when unset; Window turns value help on for the delegate only when this is non-null,
        // so any stored string, even an empty one, enables it.
        String tmpVal = (String)getProperty (String.class, UIELEMENTID);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

    public BindingKey getKeyWdpUIElementId ()
    {
        return getPropertyKey(UIELEMENTID);
    }


    // property "left"

    public void setWdpLeft (String _wdpLeft)
    {
        setProperty (String.class, LEFT, _wdpLeft);
    }

    public String getWdpLeft ()
    {
        // retrieve the property, or the default value if unset
        String retVal = "0px";
        // Window skips setLeft only when the value equals "0px" exactly; a value such as "0%" or
        // "0" still goes through WdpMetric conversion.
        String tmpVal = (String)getProperty (String.class, LEFT);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

    public BindingKey getKeyWdpLeft ()
    {
        return getPropertyKey(LEFT);
    }


    // property "top"

    public void setWdpTop (String _wdpTop)
    {
        setProperty (String.class, TOP, _wdpTop);
    }

    public String getWdpTop ()
    {
        // retrieve the property, or the default value if unset
        String retVal = "0px";
        // Same rule as left: only the exact string "0px" is skipped in Window.setupComponentImpl.
        String tmpVal = (String)getProperty (String.class, TOP);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

    public BindingKey getKeyWdpTop ()
    {
        return getPropertyKey(TOP);
    }


    // property "positioning"

    public void setWdpPositioning (WindowPos _wdpPositioning)
    {
        setProperty (WindowPos.class, POSITIONING, _wdpPositioning);
    }

    public WindowPos getWdpPositioning ()
    {
        // retrieve the property, or the default value if unset
        WindowPos retVal = WindowPos.valueOf("CENTER_PARENT");
        // When unset, the default comes from WindowPos.valueOf("CENTER_PARENT"), created on each
        // call; Window passes its intValue() to the delegate's setPositioning.
        WindowPos tmpVal = (WindowPos)getProperty (WindowPos.class, POSITIONING);
        if (tmpVal != null)
        {
            retVal = tmpVal;
        }
    return retVal;
    }

  
}
