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
 * The component implements the bean and delivers the properties received from the dataprovider to the available external communication object.<br>
 * <br>
 * The communication partner ("External Communication Object") has to provide the following methods:<br>
 * <ul>
 * <li>public void setProperties(java.util.Map properties); --&gt; properties given as 2 column list
 * </ul>
 * <br>
 * If no "External Communication Object" is available for the application, a trace will be written.<br>
 *
 **/
public class ExternalCommunicationProxy implements GuiServiceUserI {

    /**
     * Name of the method looked up on the external communication object; it must match the
     * partner's public method name exactly.
     */
    private static final  String kMethodName = "setProperties";


    /**
     * Captured once, when the proxy is constructed; a later change of the current application is
     * not seen, and after destroy() every delivery only writes a trace.
     */
    private Object mExternalCommunicationObject = null;


    public ExternalCommunicationProxy() {

        // The guard check keeps the message string from being built when tracing for this key is
        // off.
        if ( T.race("EXTCOM") ) {
            T.race("EXTCOM", "new ExternalCommunicationProxy()");
        }

        // remember external communication object
        setExternalCommunicationObject();
    }


    /**
     * lockEvents has no function.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public void lockEvents() {
    }

    /**
     * unlockEvents has no function.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public void unlockEvents() {
    }

    /**
     * Returns null.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public String getBeanSubtype() {
        // Null is returned because this bean has no subtype.
        return null;
    }

    /**
     * Nothing to request focus for.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public void requestBeanFocus() {
    }

    /**
     * setGuiService has no function.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public void setGuiService(GuiServiceI guiService) {
    }

    /**
     * setSystem has no function.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public void setSystem(String system) {
    }

    /**
     * setClient has no function.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public void setClient(String client) {
    }

    /**
     * setTheme has no function.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public void setTheme(String theme) {
    }

    /**
     * endComponentUpdate has no function.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public void endComponentUpdate() {
    }

    /**
     * setupComponentImpl has no function.<br>
     * The method is only used to fulfill the GuiServiceUserI interface.<br>
     */
    public void setupComponentImpl() {
    }


    /**
     * setProperties() is the callback function used by the dataprovider.<br>
     * We expect a table containing data as 2 column list of strings: column 1<br>
     * holds the key, column 2 holds the value.<br>
     * We call the external communication object to deliver the resulting map.
     */
    public void setProperties(DPDataI dataTable) {

        if ( T.race("EXTCOM") ) {
            T.race("EXTCOM", "ExternalCommunicationProxy.setProperties() called");
        }

        // be sure to have a data table available...
        if ( dataTable != null ) {

            // Any exception from the row set ends the call with a trace, so a failure part way
            // through the rows delivers nothing.
            try {
                // ..and a rowSet available
                GuiRowSet rowSet = dataTable.getDataAsRowSet();
                if ( rowSet != null ) {

                    // the rowSet may only contain 2 columns
                    if ( rowSet.getColumnCount() == 2 ) {

                        // both columns should be of type string
                        if ( rowSet.getColumnType(1).equals(String.class) &&
                             rowSet.getColumnType(2).equals(String.class) ) {

                            // start building the list of properties
                            HashMap<String, String> propertyMap = new HashMap<String, String>();
                            // Rows are set one-based, so row i of the loop is index i+1; an empty
                            // row set still delivers an empty map to the partner.
                            for ( int i=0; i<rowSet.getRowCount(); i++ ) {

                                // set the index and get key and properties
                                rowSet.setIndex(i+1);
                                String key      = (String)rowSet.getColumnItem(1);
                                String property = (String)rowSet.getColumnItem(2);

                                // add the line to the map if neither key nor value is null
                                if ( (key != null) && (property != null) ) {
                                    // A repeated key overwrites the earlier value, so the last row
                                    // with that key wins.
                                    propertyMap.put(key, property);
                                }
                                else {
                                    // Rows with a null key or value are skipped one by one; the
                                    // rest of the table is still delivered.
                                    T.raceError("ExternalCommunicationProxy.setProperties() either key or value is null:" + key + ", " + property);
                                }

                            }

                            // finally deliver the map
                            deliverMap(propertyMap);
                        }
                        else {
                            T.raceError("ExternalCommunicationProxy.setProperties() columns not of type String:" + rowSet.getColumnType(1) + ", " + rowSet.getColumnType(2));
                        }
                    }
                    else {
                        T.raceError("ExternalCommunicationProxy.setProperties() invalid number of columns: " + rowSet.getColumnCount());
                    }
                }
                else {
                    T.raceError("ExternalCommunicationProxy.setProperties() no rowSet available");
                }
            }
            catch ( Exception e ) {
                T.raceError("ExternalCommunicationProxy.setProperties() exception occured: " + e);
                e.printStackTrace();
            }
        }
        else {
            T.raceError("ExternalCommunicationProxy.setProperties() no data table available");
        }
    }


    /**
     * setExternalCommunicationObject() remembers the external communication object of the application.
     */
    private void setExternalCommunicationObject() {

        // get the application
        GuiApplication application = GuiApplication.currentApplication();
        // Without a current application at construction time the object stays null for the life of
        // this proxy.
        if ( application != null ) {

            // get the external communication object from it
            mExternalCommunicationObject = application.getExternalCommunicationObject();

            if ( T.race("EXTCOM") ) {
                T.race("EXTCOM", "ExternalCommunicationProxy.setExternalCommunicationObject(): " + mExternalCommunicationObject);
            }
        }
        else {
            T.raceError("ExternalCommunicationProxy.setExternalCommunicationObject() application not available");
        }
    }


    /**
     * deliverMap() calls the method "setProperties" of the external communication object<br>
     * via reflection and hands over the properties.
     */
    private void deliverMap(Map<String, String> propertyMap) {

        // is an external communication object available?
        if ( mExternalCommunicationObject != null ) {

            // Failures of the partner, including exceptions thrown inside its setProperties, are
            // traced here and not passed back to the dataprovider.
            try {
                // from the external object: get the method, by using the reflection API
                Method setPropertiesMethod = mExternalCommunicationObject.getClass().getMethod(kMethodName, new Class[] { Map.class });

                // be sure that a method "setProperties" exists
                if ( setPropertiesMethod != null ) {

                    // we got the method: now call the method and deliver the properties
                    setPropertiesMethod.invoke(mExternalCommunicationObject, new Object[] { propertyMap });

                    if ( T.race("EXTCOM") ) {
                        T.race("EXTCOM", "ExternalCommunicationProxy.deliverMap(): properties sucessfully delivered");
                    }
                }
                else {
                    T.raceError("ExternalCommunicationProxy.deliverMap() method \"" + kMethodName + "\" doesn't exist");
                }
            }
            catch ( Exception e ) {
                T.raceError("ExternalCommunicationProxy.deliverMap() exception occured: " + e);
                e.printStackTrace();
            }
        }
        else {
            T.raceError("ExternalCommunicationProxy.deliverMap() external communication object is not available");
        }
    }


    /**
     * dispose the proxy, remove the reference to the external communication object.
     */
    public void destroy() {

        if ( T.race("EXTCOM") ) {
            T.race("EXTCOM", "ExternalCommunicationProxy.destroy() reset members.");
        }

        // Dropping the reference stops further deliveries; later setProperties calls still parse
        // their table but end with a trace in deliverMap().
        mExternalCommunicationObject = null;
    }

}
