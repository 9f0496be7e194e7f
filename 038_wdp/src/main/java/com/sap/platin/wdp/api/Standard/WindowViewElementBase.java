/*
 * Declares the bindable attributes of a window view element and typed accessors for them. Every
 * value goes through the inherited property store, keyed by the name constants and the value's
 * class. When an attribute is unset, each getter substitutes a default: an empty string for text,
 * true for hasContentPadding, hasMinimumSize and resizable, false for maximized, and NONE for
 * windowType. The getKey methods return the binding key for the same name. Child buttons are read
 * from the "buttons" aggregation, and CloseEvent builds the onClose action for this element.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.HotkeyCatcherI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class WindowViewElementBase extends ViewElement implements HotkeyCatcherI
{
    /**
     * These names are the property keys for the setters and getters. The constructor repeats them
     * as literals, so a renamed key must change in both places.
     */
    public static final String DEFAULTBUTTONID = "defaultButtonId";
    public static final String HASCONTENTPADDING = "hasContentPadding";
    public static final String HASMINIMUMSIZE = "hasMinimumSize";
    public static final String HEIGHT = "height";
    public static final String LEFT = "left";
    public static final String MAXIMIZED = "maximized";
    public static final String RESIZABLE = "resizable";
    public static final String TITLE = "title";
    public static final String TOP = "top";
    public static final String WIDTH = "width";
    public static final String WINDOWTYPE = "windowType";
    public static final String CLOSE_EVENT = "onClose";
    /**
     * Registers the "buttons" aggregation role that getWdpButtons reads and marks all eleven
     * attributes as bindable.
     */
    public WindowViewElementBase()
    {
        addAggregationRole("buttons");
        setAttributeProperty("defaultButtonId", "bindingMode", "BINDABLE");
        setAttributeProperty("hasContentPadding", "bindingMode", "BINDABLE");
        setAttributeProperty("hasMinimumSize", "bindingMode", "BINDABLE");
        setAttributeProperty("height", "bindingMode", "BINDABLE");
        setAttributeProperty("left", "bindingMode", "BINDABLE");
        setAttributeProperty("maximized", "bindingMode", "BINDABLE");
        setAttributeProperty("resizable", "bindingMode", "BINDABLE");
        setAttributeProperty("title", "bindingMode", "BINDABLE");
        setAttributeProperty("top", "bindingMode", "BINDABLE");
        setAttributeProperty("width", "bindingMode", "BINDABLE");
        setAttributeProperty("windowType", "bindingMode", "BINDABLE");
    }
    public void setWdpDefaultButtonId( String _wdpDefaultButtonId )
    {
        setProperty(String.class, DEFAULTBUTTONID, _wdpDefaultButtonId);
    }
    /**
     * Returns "" instead of null when the property is unset, so callers need no null check;
     * getWdpHeight, getWdpLeft, getWdpTitle, getWdpTop and getWdpWidth do the same.
     */
    public String getWdpDefaultButtonId()
    {
        String retVal = "";
        String tmpVal = (String)getProperty(String.class, DEFAULTBUTTONID);
        if ( tmpVal != null )
        {
            retVal = tmpVal;
        }
        return retVal;
    }
    /**
     * Returns the binding key under the same name the accessors use, so a binding and the plain
     * value refer to one property.
     */
    public BindingKey getKeyWdpDefaultButtonId()
    {
        return getPropertyKey(DEFAULTBUTTONID);
    }
    /**
     * Stores the flag boxed under Boolean.class, the same class the getter asks for.
     */
    public void setWdpHasContentPadding( boolean _wdpHasContentPadding )
    {
        Boolean tmpValue = new Boolean( _wdpHasContentPadding );
        setProperty(Boolean.class, HASCONTENTPADDING, tmpValue);
    }
    /**
     * Defaults to true when nothing is stored, the same as hasMinimumSize and resizable.
     */
    public boolean isWdpHasContentPadding()
    {
        boolean retVal = true;
        Boolean tmpVal = (Boolean)getProperty(Boolean.class, HASCONTENTPADDING);
        if ( tmpVal != null )
        {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    public BindingKey getKeyWdpHasContentPadding()
    {
        return getPropertyKey(HASCONTENTPADDING);
    }
    public void setWdpHasMinimumSize( boolean _wdpHasMinimumSize )
    {
        Boolean tmpValue = new Boolean( _wdpHasMinimumSize );
        setProperty(Boolean.class, HASMINIMUMSIZE, tmpValue);
    }
    public boolean isWdpHasMinimumSize()
    {
        boolean retVal = true;
        Boolean tmpVal = (Boolean)getProperty(Boolean.class, HASMINIMUMSIZE);
        if ( tmpVal != null )
        {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    public BindingKey getKeyWdpHasMinimumSize()
    {
        return getPropertyKey(HASMINIMUMSIZE);
    }
    /**
     * Height, like left, top and width, is kept as text and never parsed here.
     */
    public void setWdpHeight( String _wdpHeight )
    {
        setProperty(String.class, HEIGHT, _wdpHeight);
    }
    public String getWdpHeight()
    {
        String retVal = "";
        String tmpVal = (String)getProperty(String.class, HEIGHT);
        if ( tmpVal != null )
        {
            retVal = tmpVal;
        }
        return retVal;
    }
    public BindingKey getKeyWdpHeight()
    {
        return getPropertyKey(HEIGHT);
    }
    public void setWdpLeft( String _wdpLeft )
    {
        setProperty(String.class, LEFT, _wdpLeft);
    }
    public String getWdpLeft()
    {
        String retVal = "";
        String tmpVal = (String)getProperty(String.class, LEFT);
        if ( tmpVal != null )
        {
            retVal = tmpVal;
        }
        return retVal;
    }
    public BindingKey getKeyWdpLeft()
    {
        return getPropertyKey(LEFT);
    }
    public void setWdpMaximized( boolean _wdpMaximized )
    {
        Boolean tmpValue = new Boolean( _wdpMaximized );
        setProperty(Boolean.class, MAXIMIZED, tmpValue);
    }
    /**
     * Unlike the other flags, this one defaults to false when unset.
     */
    public boolean isWdpMaximized()
    {
        boolean retVal = false;
        Boolean tmpVal = (Boolean)getProperty(Boolean.class, MAXIMIZED);
        if ( tmpVal != null )
        {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    public BindingKey getKeyWdpMaximized()
    {
        return getPropertyKey(MAXIMIZED);
    }
    public void setWdpResizable( boolean _wdpResizable )
    {
        Boolean tmpValue = new Boolean( _wdpResizable );
        setProperty(Boolean.class, RESIZABLE, tmpValue);
    }
    public boolean isWdpResizable()
    {
        boolean retVal = true;
        Boolean tmpVal = (Boolean)getProperty(Boolean.class, RESIZABLE);
        if ( tmpVal != null )
        {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }
    public BindingKey getKeyWdpResizable()
    {
        return getPropertyKey(RESIZABLE);
    }
    public void setWdpTitle( String _wdpTitle )
    {
        setProperty(String.class, TITLE, _wdpTitle);
    }
    public String getWdpTitle()
    {
        String retVal = "";
        String tmpVal = (String)getProperty(String.class, TITLE);
        if ( tmpVal != null )
        {
            retVal = tmpVal;
        }
        return retVal;
    }
    public BindingKey getKeyWdpTitle()
    {
        return getPropertyKey(TITLE);
    }
    public void setWdpTop( String _wdpTop )
    {
        setProperty(String.class, TOP, _wdpTop);
    }
    public String getWdpTop()
    {
        String retVal = "";
        String tmpVal = (String)getProperty(String.class, TOP);
        if ( tmpVal != null )
        {
            retVal = tmpVal;
        }
        return retVal;
    }
    public BindingKey getKeyWdpTop()
    {
        return getPropertyKey(TOP);
    }
    public void setWdpWidth( String _wdpWidth )
    {
        setProperty(String.class, WIDTH, _wdpWidth);
    }
    public String getWdpWidth()
    {
        String retVal = "";
        String tmpVal = (String)getProperty(String.class, WIDTH);
        if ( tmpVal != null )
        {
            retVal = tmpVal;
        }
        return retVal;
    }
    public BindingKey getKeyWdpWidth()
    {
        return getPropertyKey(WIDTH);
    }
    public void setWdpWindowType( WindowType _wdpWindowType )
    {
        setProperty(WindowType.class, WINDOWTYPE, _wdpWindowType);
    }
    /**
     * Falls back to NONE, which is the same object as WindowType.NONE because valueOf reads the
     * shared table.
     */
    public WindowType getWdpWindowType()
    {
        WindowType retVal = WindowType.valueOf("NONE");
        WindowType tmpVal = (WindowType)getProperty(WindowType.class, WINDOWTYPE);
        if ( tmpVal != null )
        {
            retVal = tmpVal;
        }
        return retVal;
    }
    public BindingKey getKeyWdpWindowType()
    {
        return getPropertyKey(WINDOWTYPE);
    }
    /**
     * Copies the aggregated children into a typed array. System.arraycopy throws
     * ArrayStoreException if any child is not a ButtonRowItemI.
     */
    public ButtonRowItemI[] getWdpButtons()
    {
        BasicComponentI[] aggregation = getComponents("buttons");
        ButtonRowItemI[] tmp = new ButtonRowItemI[aggregation.length];
        System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
        return tmp;
    }
    /**
     * An inner class, so each event is tied to one window element and must be created through an
     * instance, as in element.new CloseEvent().
     */
    public class CloseEvent extends WdpActionEvent
    {
        public CloseEvent()
        {
            // Passes this element as the source along with the onClose name. The view and UI
            // element ids are read when the event is created.
            super(1, WindowViewElementBase.this, CLOSE_EVENT, WindowViewElementBase.this.getViewId(), WindowViewElementBase.this.getUIElementId());
        }
    }
}
