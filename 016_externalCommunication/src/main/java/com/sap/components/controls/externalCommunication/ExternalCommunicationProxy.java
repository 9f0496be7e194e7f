/*
 * Turns a two-column String rowset, received through setProperties, into a key/value map and
 * passes it by reflection to a setProperties(Map) method on an object taken from the current
 * GuiApplication. That object is looked up once, in the constructor, and held until destroy clears
 * it. After that, or if the lookup found nothing, delivery only logs an error. The failures it
 * checks for, and exceptions raised while reading the rowset or invoking the target, are logged
 * through T.raceError and not thrown to the caller. The other GuiServiceUserI methods do nothing.
 */
package com.sap.components.controls.externalCommunication;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.trace.T;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Proxy to hand properties (list of string key value pairs) to a JAVA kernel external communication object
 * for further processing there.
 *
 */
public class ExternalCommunicationProxy implements GuiServiceUserI {

    /**
     * Name of the method looked up on the external object; getMethod matches parameter types
     * exactly, so the target must be public and declare its single parameter as java.util.Map, not
     * a subtype such as HashMap.
     */
    private static final String kMethodName = "setProperties";
    /** JAVA kernel external communication object */
    private Object mExternalCommunicationObject = null;
    
    /**
     * Constructor of the external communication proxy object.
     */
    public ExternalCommunicationProxy() {
        if (T.race("EXTCOM")) {
            T.race("EXTCOM", "new ExternalCommunicationProxy()");
        }
        // This is the only lookup of the external object; if no application is current at
        // construction time, the field stays null for the life of this proxy and each
        // setProperties call ends in the "not available" log from deliverMap.
        setExternalCommunicationObject();
    }

	/**
     * Sets the properties that are forwarded to an external communication 
     * object within the JAVA kernel. The properties are given inform of a 
     * rowset. 
     * @param aDPData rowset reference holding the property list
     */
    public void setProperties(DPDataI aDPData) {

        if (T.race("EXTCOM")) {
            T.race("EXTCOM", "ExternalCommunicationProxy.setProperties() called");
        }
        if (aDPData != null) {
            try {
                GuiRowSet rowSet = aDPData.getDataAsRowSet();
                if (rowSet != null) {
                    // Column 1 is taken as the key and column 2 as the value; a rowset with any
                    // other column count is rejected as a whole and nothing is delivered.
                    if (rowSet.getColumnCount() == 2) {
                        Class key = rowSet.getColumnType(1);
                        Class value = rowSet.getColumnType(2);
                        if (key.equals(String.class) && value.equals(String.class)) {
                            // Duplicate keys overwrite earlier rows, so the last row wins: rows
                            // (a,1) then (a,2) give the map {a=2}.
                            HashMap propMap = new HashMap();
                            for (int i = 0; i < rowSet.getRowCount(); i++) {
                                // Rows are addressed from 1, so loop index 0..count-1 selects rows
                                // 1..count; getColumnItem reads from the row selected here.
                                rowSet.setIndex(i + 1);
                                String keyString = (String) rowSet.getColumnItem(1);
                                String valueString = (String) rowSet.getColumnItem(2);
                                // A row with a null key or value is skipped and logged, but the
                                // remaining rows are still collected and delivered.
                                if (keyString != null && valueString != null) {
                                    propMap.put(keyString, valueString);
                                } else {
                                    T.raceError("ExternalCommunicationProxy.setProperties() either key or value is null:" + keyString + ", " + valueString);
                                }

                            }
                            // The map is delivered even when empty, for example with zero rows or
                            // when every row was skipped.
                            deliverMap(propMap);
                        } else {
                            T.raceError("ExternalCommunicationProxy.setProperties() columns not of type String:" + key + ", " + value);
                        }
                    } else {
                        T.raceError("ExternalCommunicationProxy.setProperties() invalid number of columns: " + rowSet.getColumnCount());
                    }
                } else {
                    T.raceError("ExternalCommunicationProxy.setProperties() no rowSet available");
                }
            } catch (Exception e) {
            	// Exceptions while reading the rowset, such as a failed String cast, end here;
            	// deliverMap handles its own exceptions, so none reach this catch from delivery.
            	T.raceError("ExternalCommunicationProxy.setProperties() exception occured: " + e);
            	e.printStackTrace();
        	}
        } else {
            T.raceError("ExternalCommunicationProxy.setProperties() no data table available");
        }
    }
    
    /**
     * retrieve a reference to the external communication object
     */
    private void setExternalCommunicationObject() {

        // A null result means no current application; the field then keeps its null value.
        GuiApplication app = GuiApplication.currentApplication();

        if (app != null) {
            mExternalCommunicationObject = app.getExternalCommunicationObject();
            if (T.race("EXTCOM")) {
                T.race("EXTCOM", "ExternalCommunicationProxy.setExternalCommunicationObject(): " + mExternalCommunicationObject);
            }
        } else {
            T.raceError("ExternalCommunicationProxy.setExternalCommunicationObject() application not available");
        }
    }

    /** 
     * deliver the properties to the JAVA kernel communication object
     * @param aPropertyMap the property map pointer
     */
    private void deliverMap(Map aPropertyMap) {

        if (mExternalCommunicationObject != null) {
            try {
                // The lookup uses the runtime class of the external object; when no matching
                // public method exists, getMethod throws NoSuchMethodException, which the catch
                // below logs.
                Method method = mExternalCommunicationObject.getClass().getMethod(kMethodName, new Class[] { Map.class });
                if (method != null) {
                    // The map instance built in setProperties is handed over as is; an exception
                    // thrown inside the target arrives wrapped in InvocationTargetException and is
                    // logged by the catch.
                    method.invoke(mExternalCommunicationObject, new Object[] { aPropertyMap });
                    if (T.race("EXTCOM")) {
                        T.race("EXTCOM", "ExternalCommunicationProxy.deliverMap(): properties sucessfully delivered");
                    }
                } else {
                    T.raceError("ExternalCommunicationProxy.deliverMap() method \"" + kMethodName + "\" doesn't exist");
                }
            } catch (Exception e) {
            	T.raceError("ExternalCommunicationProxy.deliverMap() exception occured: " + e);
            	e.printStackTrace();
            }
        } else {
            T.raceError("ExternalCommunicationProxy.deliverMap() external communication object is not available");
        }
    }

    /**
     * Releases the reference to the external communication object.
     */
    public void destroy() {

       if (T.race("EXTCOM")) {
            T.race("EXTCOM", "ExternalCommunicationProxy.destroy() reset members.");
       }
       // Nothing looks the object up again, since only the constructor calls
       // setExternalCommunicationObject, so later setProperties calls on this proxy deliver
       // nothing.
       mExternalCommunicationObject = null;
    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#getBeanSubtype()
     */
    public String getBeanSubtype() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#lockEvents()
     */
    public void lockEvents() {
    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#unlockEvents()
     */
    public void unlockEvents() {
    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#requestBeanFocus()
     */
    public void requestBeanFocus() {

    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#setGuiService(com.sap.guiservices.GuiServiceI)
     */
    public void setGuiService(GuiServiceI aGuiService) {
    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#setSystem(java.lang.String)
     */
    public void setSystem(String aSystem) {
     
    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#setClient(java.lang.String)
     */
    public void setClient(String aClient) {
    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#setTheme(java.lang.String)
     */
    public void setTheme(String aTheme) {
    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#endComponentUpdate()
     */
    public void endComponentUpdate() {
    }

    /* (non-Javadoc)
     * @see com.sap.guiservices.GuiServiceUserI#setupComponentImpl()
     */
    public void setupComponentImpl() {
    }
}
