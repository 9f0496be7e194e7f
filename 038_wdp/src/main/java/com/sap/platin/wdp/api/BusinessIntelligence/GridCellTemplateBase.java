package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.BusinessIntelligence.GridCellEditor;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Template for a grid cell: a bindable pixel width and height, plus an "editors" aggregation of
 * cell editors.
 */
public abstract class GridCellTemplateBase extends ViewElement
{
    // attribute name constants

    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";


    public GridCellTemplateBase()
    {
        super();
        // Registers the role that getWdpEditors reads by the same name "editors".
        this.addAggregationRole("editors");
        this.setAttributeProperty(WIDTH,"bindingMode","BINDABLE");
        this.setAttributeProperty(HEIGHT,"bindingMode","BINDABLE");
    }

    /**
     * <p>Width of the grid cell in pixel (int).</p>
     */
    public void setWdpWidth(int _wdpWidth)
    {
        Integer tmpValue = new Integer(_wdpWidth);
        setProperty(Integer.class,WIDTH,tmpValue);
    }

    /**
     * <p>Width of the grid cell in pixel (int).</p>
     */
    public int getWdpWidth()
    {
        // Unset width reads as 100 pixels; unset height reads as 25.
        int retVal = 100;
        Integer tmpVal = (Integer) getProperty(Integer.class,WIDTH);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Width of the grid cell in pixel (int).</p>
     */
    public BindingKey getKeyWdpWidth()
    {
        return(getPropertyKey(WIDTH));
    }

    /**
     * <p>Row height of the table in pixel (int).</p>
     */
    public void setWdpHeight(int _wdpHeight)
    {
        Integer tmpValue = new Integer(_wdpHeight);
        setProperty(Integer.class,HEIGHT,tmpValue);
    }

    /**
     * <p>Row height of the table in pixel (int).</p>
     */
    public int getWdpHeight()
    {
        int retVal = 25;
        Integer tmpVal = (Integer) getProperty(Integer.class,HEIGHT);
        if(null != tmpVal)
        {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * <p>Row height of the table in pixel (int).</p>
     */
    public BindingKey getKeyWdpHeight()
    {
        return(getPropertyKey(HEIGHT));
    }


    public GridCellEditor[] getWdpEditors()
    {
        BasicComponentI[] aggregation = getComponents("editors");
        // Copies into a typed array that is new on each call. If the role holds a component that
        // is not a GridCellEditor, arraycopy throws ArrayStoreException.
        GridCellEditor[] tmp = new GridCellEditor[aggregation.length];
        System.arraycopy(aggregation,
                0,
                tmp,
                0,
                aggregation.length);
        return tmp;
    }
    
 
}
