package com.sap.platin.r3.dragdrop.service;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Helper class for storing a hashtable 
 * to be used by scripting.<br>
 */
public class GuiDDEventProp
{

	// used for the PerforceVersion
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/service/GuiDDEventProp.java#1 $";

    // public interface (called from scripting API)
    // note that getXXX methods are visible as attributes in the scripting
    // available attributes are:
    // Count
    /**
     * Get number of properties stored in this class.
     *
     * @return
     *         The number of properties.
     */
    public int getCount()
    {
        // Keys and values are filled from the same table, so both lists have this size.
        return mKeys.size();
    }


    /**
     * Get name of property.
     *
     * @param index
     *            The property index
     * @return
     *            The name of the property.
     */
    public String getPropName(int index)
    {
        // Index i pairs with getPropValue(i) because keys() and elements() of an unmodified
        // Hashtable enumerate in the same bucket order.
        String v = mKeys.elementAt(index);
        return v;
    }

    /**
     * Get value of property.
     *
     * @param index
     *            The property index
     * @return
     *            The value of the property.
     */
    public String getPropValue(int index)
    {
        // An index outside 0..Count-1 throws ArrayIndexOutOfBoundsException.
        return mValues.elementAt(index);

    }

    // construct with a hashtable
    public GuiDDEventProp(Hashtable<String, String> propertyBag)
    {
    	mKeys = new Vector<String>();
    	mValues = new Vector<String>();
    	
        // A null propertyBag throws NullPointerException here. An empty bag gives Count 0.
        Enumeration<String> e = propertyBag.keys();
        for(;e.hasMoreElements();){
        	mKeys.addElement(e.nextElement());
        }

        Enumeration<String> e1 = propertyBag.elements();
        for(;e1.hasMoreElements();){
        	mValues.addElement(e1.nextElement());
        }

    }

    // properties
    private Vector<String> mKeys ;
    private Vector<String> mValues ;
}
