package com.sap.platin.r3.dataprovider;

import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataSubscribeI;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.r3.api.GuiDataMgrAutoI;
import com.sap.platin.r3.api.GuiDataMgrProxyI;
import com.sap.platin.r3.api.event.GuiDataMgrAction;
import com.sap.platin.r3.api.event.GuiDataMgrChange;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.dataprovider.driver.GuiDriverListener;
import com.sap.platin.r3.dataprovider.driver.GuiValueSetsDriver;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSetMgr;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiIModeListener;
import com.sap.platin.r3.util.GuiXMLListener;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class represents the java manager for SAP data provider objects.
 * It provides all methods to communicate using the data provider protocol represented by
 * XML.
 *
 */
public class GuiDataMgr extends GuiComponent
                    implements GuiDataMgrAutoI, GuiIModeListener, GuiXMLListener, GuiDataMgrProxyI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiDataMgr.java#15 $";

    /** OK code for completed asynchronous loading */
    public static final String kAsyncLoadingOkCode = "%_GS 0 1";

    /** Registered driver classes that implement GuiDriverListener */
    private Vector<GuiDriverListener> mDriverListeners;

    /** The hash table for all received data */
    private DataHashtable mDataHash;

    /** The hash table of all registered GuiDataSubscribeI interfaces */
    private HashMap<String, Vector<GuiDataSubscribeI>> mSubscriberHash;

    /** The subscribers whose data has arrived and which are still to be notified */
    private HashMap<String, Vector<GuiDataSubscribeI>> mAsyncNotifiers;

    /** The events since the last call to getValueChanges. (will be generated after GuiDataMgr has been changed) */
    private Vector<GuiDataMgrChange> mRowSetChangeEvents;

    /** The GuiValueSetMgr of this manager */
    private GuiValueSetMgr mValueSetMgr;

    /** Reference to the sessionRoot */
    private GuiSessionRootI mSessionRoot;

    /**
     * The instance of the current RowSet being transmitted
     */
    private GuiApiRowSet gCurrentRowSet;


    /**
     * Constructor. Call createDrivers to install GuiDrivers.
     */
    public GuiDataMgr() {

        if (T.race("DMGR")) T.race("DMGR", "new GuiDataMgr");

        mDataHash             = new DataHashtable();
        mDriverListeners      = new Vector<GuiDriverListener>();
        mValueSetMgr          = new GuiValueSetMgr(this);
        mSubscriberHash       = new HashMap<String, Vector<GuiDataSubscribeI>>();
        mAsyncNotifiers       = new HashMap<String, Vector<GuiDataSubscribeI>>();
        mSessionRoot          = null;

        createDrivers();
    }

    /**
     * Unregisters the listeners and releases all references.
     */
    @Override
    public void cleanUp() {

        super.cleanUp();

        // unregister the listeners at the session root
        if (mSessionRoot != null) {
            mSessionRoot.removeXMLListener(this);
            mSessionRoot.removeGuiIModeListener(this);
        }

        // After cleanUp every other method that touches these fields throws, so no calls may
        // follow it.
        mDataHash = null;
        if (mDriverListeners != null) mDriverListeners.removeAllElements();
        mDriverListeners = null;
        mValueSetMgr = null;
        mSessionRoot = null;
        mSubscriberHash = null;
        mAsyncNotifiers = null;


        gCurrentRowSet = null;


    }

    /**
     * Can be used to extend available drivers.
     *
     * @param driverListener
     */
    public void addGuiDriverListener(GuiDriverListener driverListener) {

        // A listener is added only once, so repeated registration does not cause duplicate
        // delivery.
        if (!mDriverListeners.contains(driverListener)) {
            mDriverListeners.addElement(driverListener);
        }
    }

    /**
     * Removes a driver.
     *
     * @param driverListener
     */
    public void removeGuiDriverListener(GuiDriverListener driverListener) {
        mDriverListeners.removeElement(driverListener);
    }

    /**
     * Gets the RowSet from the DataMgr as GuiDataProviderData object for a specified URL.
     *
     * If the lifeTime of the RowSet is "V" the object will be deleted after getData
     * has been called.
     *
     * @param url    The Url of the RowSet wanted.
     *
     * @return The GuiDataProviderData Object representing the RowSet or null if
     *         the RowSet is unknown.
     */
    public synchronized GuiDataProviderData getData(String url) {
        DataStorage dataStore = (DataStorage)mDataHash.get(url);
        if (dataStore != null) {
            // A "V" lifetime entry is removed from the table before it is returned, so it can be
            // read only once; the local dataStore still holds the object, so this call returns it
            // but a second getData for the same url returns null.
            if (dataStore.getData().getLifeTime().equals("V")) {
                deleteData(url);
            }

            return dataStore.getData();
        }
        return null;
    }

    /**
     * Returns true if the data exists. The data will not be deleted in any case.
     *
     * @param url  The URL of the data to check.
     *
     * @return true if the DataMgr has data for the specified URL.
     */
    public synchronized boolean checkForData(String url) {
        DataStorage dataStore = (DataStorage)mDataHash.get(url);
        return dataStore != null;
    }

    /**
     * Gets the value set specified by the iMode key and the valueSetId. Returns null, if
     * there isn't a value set with the specified combination in the value manager.
     *
     * @param iMode the I-Mode string of the value set
     * @param valueSetId the ID of the value set
     *
     * @return the value set for the specified combination or null
     */
    public GuiValueSet getValueSet(String iMode, String valueSetId) {
        GuiValueSet valueSet = null;
        if (mValueSetMgr != null) {
            valueSet = mValueSetMgr.getValueSet(iMode, valueSetId);
        }
        return valueSet;
    }

    @Override
    public void beforeGenerateXML(boolean isRFC) {
        // do nothing
    }

    /**
     * Creates the XML subscriber request message requesting async loading for all registered urls.
     */
    @Override
    public void generateXML(boolean isRFC) {

        // Called through the XML listener registration in setParent, so mSessionRoot is set
        // whenever this runs after registration.
        if (T.race("DP")) T.race("DP", "generateXML for async load request via XML:" + mSubscriberHash.keySet().size());

        if (!mSubscriberHash.isEmpty()) {
            // One REQUEST node per subscribed url is added to the BLOBS node; every request
            // carries id 0 because the counter is never increased.
            XMLNode blobsNode = mSessionRoot.getXMLManager().getNode("BLOBS");

            int id = 0;
            XMLNode requestNode;
            Iterator<Map.Entry<String, Vector<GuiDataSubscribeI>>> it = mSubscriberHash.entrySet().iterator();
            while (it.hasNext()) {
                requestNode = new XMLNode("REQUEST");
                blobsNode.add(requestNode);
                Map.Entry<String, Vector<GuiDataSubscribeI>> pairs = it.next();
                String url = pairs.getKey();
                requestNode.setAttribute("id", id);
                requestNode.setAttribute("URL", url);
            }
            if (T.race("DP")) T.race("DP", "  xml: \n" + blobsNode.prettyPrint());
        }
    }

    /**
     * Adds a subscriber to the notification list for events related to the url.
     *
     * @param url          The URL the be registered
     *
     * @param subscriber   An instance which implements the GuiDataSubscribeI interface
     */
    public void addSubscriber(String url, GuiDataSubscribeI subscriber) {

        Vector<GuiDataSubscribeI> v = mSubscriberHash.get(url);
        if (v == null) {
            v = new Vector<GuiDataSubscribeI>();
            mSubscriberHash.put(url, v);
        }
        if (!v.contains(subscriber)) {
            v.add(subscriber);
        }
    }

    /**
     * First a notifySubscribersForError is called on this URL.
     * After this, the corresponding entry for this URL will be removed.
     *
     * @param url   URL the be removed from Notification
     */
    public void removeSubscriberUrlOnError(String url) {

        // notifySubscribersForError already removes the url, so the second remove is a no-op in
        // that case.
        notifySubscribersForError(url);
        mSubscriberHash.remove(url);
    }

    /**
     * Returns true if there is data that should be subscribed.
     *
     * @return  true if there is data that should be subscribed, otherwise false.
     */
    public boolean hasAsynchronousDataWaiting() {
        return (!mSubscriberHash.isEmpty());
    }

    /**
     * Unregisters all subscribers.
     */
    public void clearSubscribers() {
        mSubscriberHash.clear();
    }

    /**
     * Notifies all subscribers whose data has arrived that the data is available.
     */
    public void notifySubscribers() {

        // notifySubscribersImpl clears the map itself; the clear here only repeats it.
        if (!mAsyncNotifiers.isEmpty()) {
            notifySubscribersImpl();  // just a wrapper
            mAsyncNotifiers.clear();
        }
    }

    /**
     * Stores the current RowSet under the given url and hands it to a responsible driver.
     *
     * @param url Is the Url associated to the table
     */
    @Override
    public void putClientTable(String url) {

        if (T.race("DMGR")) T.race("DMGR", "GuiDataMgr.putClientTable (" + url + ")");

        if (gCurrentRowSet != null) {
            gCurrentRowSet.setDataMgr(this);
            gCurrentRowSet.dataTransferCompleted();

            GuiDataProviderData data = new GuiDataProviderData(gCurrentRowSet.getUrl(), gCurrentRowSet.getLifetime(), gCurrentRowSet.getMimeType(), gCurrentRowSet.getSubType());
            data.setDataAsRowSet(gCurrentRowSet);
            insertData(url, data);

            // A responsible driver takes over the row set and checkDrivers deletes the just
            // inserted entry, so data handled by a driver is never available through getData
            // afterwards.
            if (checkDrivers(url, gCurrentRowSet)) {
                if (T.race("DMGR")) T.race("DMGR", "   driver got RowSet.");
            }


            // Cleared before subscriber bookkeeping so that the next createGuiApiRowSet starts a
            // fresh transfer; createGuiApiRowSet refuses to replace a row set that is still set.
            gCurrentRowSet = null; // deallocation

            // notify async loading clients
            if (!mSubscriberHash.isEmpty()) {
                if (mSubscriberHash.containsKey(url)) {
                    Vector<GuiDataSubscribeI> temp = mSubscriberHash.remove(url);
                    mAsyncNotifiers.put(url, temp);
                }
            }
        }
        else {
            T.raceError("GuiDataMgr.putClientTable() no current RowSet available");
        }
    }

    /**
     * Copies the stored data for the url into the current RowSet.
     *
     * @param url     The unique URL identifying the DataProvider object.
     */
    @Override
    public void getClientTable(String url) {

        if (T.race("DMGR")) T.race("DMGR", "GuiDataMgr.getClientTable [" + url + "]");

        try {
            // gCurrentRowSet is dereferenced before the null checks below, so a missing current
            // row set ends in the catch block and only a trace error is written.
            gCurrentRowSet.setDataMgr(this);
            gCurrentRowSet.dataTransferCompleted();

            GuiApiRowSet destApiRowSet = gCurrentRowSet;
            // getData deletes "V" lifetime data, so a second getClientTable for the same url finds
            // no data object.
            GuiDataProviderData data = getData(url);
            if (data != null) {
                if (destApiRowSet != null) {

                    // create row sets

                    GuiApiRowSetAttr destAttr = destApiRowSet.getAttributes();
                    destAttr.setMimeType(data.getMimeType());
                    destAttr.setSubType(data.getSubType());

                    if (destApiRowSet.isStructured()) {

                        GuiApiRowSet sourceApiRowSet = data.getGuiApiRowSet();

                        if (sourceApiRowSet != null) {
                            // Rows are copied only when both row lengths match; otherwise nothing
                            // is copied and no error is traced, but change events and the action
                            // event are still produced.
                            if (sourceApiRowSet.getRowLength() == destApiRowSet.getRowLength()) {

                                // bytewise copy of rows

                                if (T.race("DP")) T.race("DP", "  ...copy byte array");
                                copyByteRows(sourceApiRowSet, destApiRowSet);
                            }
                        } else {
                            T.raceError("GuiDataMgr.getClientTable(" +
                                            url +
                                            ") no source RowSet available.");
                        }
                    } else {

                        // copy stream
                        if (T.race("DP")) T.race("DP", "  ...copy stream");
                        copyAsStream(data, destApiRowSet);
                    }
                } else {
                    T.raceError("GuiDataMgr.getClientTable(" +
                                    url +
                                    ") no destination RowSet available.");
                }

            } else {
                T.raceError("GuiDataMgr.getClientTable(" +
                                url +
                                ") no data object available.");
            }

            // generate the row change events of the destination RowSet
            if (destApiRowSet != null) {
                destApiRowSet.createRowChangeEvents();
                addEvents(destApiRowSet.getCurrentEventList());
            } else {
                T.raceError("GuiDataMgr.getClientTable() destApiRowSet is null");
            }

            GuiDataMgrAction ev = new GuiDataMgrAction(this, url);
            // The action event is fired even when data was missing, because the error branches
            // above only trace.
            getParentContainer().guiEventOccurred(ev);
        } catch (Exception e) {
            T.raceError("GuiDataMgr.getClientTable(" +
                        url +
                        ") exception occured: " + e);
        }
        // Reset outside the try block so that a failed transfer does not leave a stale row set
        // that would block the next createGuiApiRowSet.
        gCurrentRowSet = null;
    }

    /**
     * Instantiates a new RowSet object using the URL (will be part of the RowSet).
     *
     * @param url The URL of the new created RowSet
     */
    @Override
    public void createGuiApiRowSet(String url) {

        if (T.race("DMGR1")) T.race("DMGR1", "GuiDataMgr.createGuiApiRowSet [" + url + "]");

        // Only one row set can be in transfer at a time; a second create before put or get is
        // ignored and the earlier row set stays current.
        if (gCurrentRowSet == null) {
            gCurrentRowSet = new GuiApiRowSet(url);
        }
        else {
            T.raceError("!!! GuiDataMgr.createGuiApiRowSet() currentRowSet in NOT null");
        }
    }

    /**
     * Instantiates a new RowSet object and returns it.
     * @param url           the URL of the dp object
     * @return              the current RowSet
     */
    public GuiApiRowSet internal_createGuiApiRowSet(String url) {
        createGuiApiRowSet(url);
        // Returns the already existing row set, not a new one, if a transfer was still in
        // progress.
        return gCurrentRowSet;
    }

    /**
     * Sets the attributes for the RowSet.
     */
    @Override
    public void setAttributes(String url, String mimeType, String subType, String date, String time,
                String codePage, String lifeTime, int totalSize, boolean isStructured,
                boolean isCacheable, String description, String medium,
                String platform, int numProperties) {

        if (T.race("DMGR1")) {
            T.race("DMGR1", "GuiDataMgr.setAttributes      [" + url          + "]");
            T.race("DMGR1", "                 mimeType     [" + mimeType     + "]");
            T.race("DMGR1", "                 subType      [" + subType      + "]");
            T.race("DMGR1", "                 date \t      [" + date         + "]");
            T.race("DMGR1", "                 time \t      [" + time         + "]");
            T.race("DMGR1", "                 codePage     [" + codePage     + "]");
            T.race("DMGR1", "                 lifeTime     [" + lifeTime     + "]");
            T.race("DMGR1", "                 totalSize    [" + totalSize    + "]");
            T.race("DMGR1", "                 isStructured [" + isStructured + "]");
            T.race("DMGR1", "                 isCacheable  [" + isCacheable  + "]");
            T.race("DMGR1", "                 descript     [" + description  + "]");
            T.race("DMGR1", "                 medium       [" + medium       + "]");
            T.race("DMGR1", "                 platform     [" + platform     + "]");
            T.race("DMGR1", "                 numberOfProps[" + numProperties+ "]");
        }

        DP_ATTRIBUTES attribute = new DP_ATTRIBUTES(mimeType, subType, date, time, codePage, lifeTime,
                                            totalSize, isStructured, isCacheable, description, medium, platform);
        // The property array is sized from numProperties and is filled later by
        // setAttributeProperty, which is expected to use indexes 0 to numProperties - 1.
        attribute.mProperties = new DP_PROPERTY[numProperties];
        if (gCurrentRowSet != null) {
            gCurrentRowSet.setAttributes(attribute);
        }
        else {
            T.raceError("GuiDataMgr.setAttributes() no current RowSet available");
        }
    }

    /**
     * Sets one property of the RowSet.
     */
    @Override
    public void setAttributeProperty(String url, int index,  String name, String value) {

        if (T.race("DMGR1")) {
            T.race("DMGR1", "GuiDataMgr.setAttributeProperty [" + url   + "]");
            T.race("DMGR1", "                 index          [" + index + "]");
            T.race("DMGR1", "                 name           [" + name  + "]");
            T.race("DMGR1", "                 value          [" + value + "]");
        }

        if (gCurrentRowSet != null) {
            gCurrentRowSet.setAttributeProperty(index, name, value);
        }
        else {
            T.raceError("GuiDataMgr.setAttributeProperty() no current RowSet available");
        }
    }

    /**
     * Sets the metaData for the RowSet.
     */
    @Override
    public void setMetaData(String url, int numCols, int numRows, String tableName) {

        if (T.race("DMGR1")) {
            T.race("DMGR1", "GuiDataMgr.setMetaData     [" + url       + "]");
            T.race("DMGR1", "                 numCols   [" + numCols   + "]");
            T.race("DMGR1", "                 numRows   [" + numRows   + "]");
            T.race("DMGR1", "                 tableName [" + tableName + "]");
        }

        RS_METADATA metaData   = new RS_METADATA(numCols, numRows, tableName);
        // The column arrays are sized from numCols and are filled one column at a time by
        // setMetaDataColumn.
        metaData.mSeqColumnType = new RS_FIELDINFO[numCols];
        metaData.mColumnLabel   = new String[numCols];
        metaData.mColumnFlag    = new int[numCols];

        if (gCurrentRowSet != null) {
            gCurrentRowSet.setMetaData(metaData);
        }
        else {
            T.raceError("GuiDataMgr.setMetaData() no current RowSet available");
        }
    }

    /**
     * Sets one column of the metaData.
     */
    @Override
    public void setMetaDataColumn(String url, int index, int fieldType, String fieldName,
                                  int fieldOffset, int fieldLength, int fieldDecimals,
                                  String columnLabel, int columnFlag) {

        if (T.race("DMGR1")) {
            T.race("DMGR1", "GuiDataMgr.setMetaDataColumn   [" + url            + "]");
            T.race("DMGR1", "                 index\t       [" + index          + "]");
            T.race("DMGR1", "                 fieldType     [" + fieldType      + "]");
            T.race("DMGR1", "                 fieldName     [" + fieldName      + "]");
            T.race("DMGR1", "                 fieldOffset   [" + fieldOffset    + "]");
            T.race("DMGR1", "                 fieldLength   [" + fieldLength    + "]");
            T.race("DMGR1", "                 fieldDecimals [" + fieldDecimals  + "]");
            T.race("DMGR1", "                 columnLabel   [" + columnLabel    + "]");
            T.race("DMGR1", "                 columnFlag    [" + columnFlag     + "]");
        }


        if (gCurrentRowSet != null) {
            gCurrentRowSet.setMetaDataColumn(index, fieldType, fieldName, fieldOffset, fieldLength,
                                    fieldDecimals, columnLabel, columnFlag);
        }
        else {
            T.raceError("GuiDataMgr.setMetaDataColumn() no current RowSet available");
        }
    }


    /**
     * Sets one blob of internal table data of the RowSet.
     */
    @Override
    public void setInternalTable(String url, int index, byte[] blob) {

        if (T.race("DMGR1")) {
            T.race("DMGR1", "GuiDataMgr.setInternalTableBlob   [" + url       + "]");
            T.race("DMGR1", "\t\t\t\t\t\t   index  [" + index     + "]");
            // blob must not be null, even when tracing is off the row set receives it unchanged.
            T.race("DMGR1", "\t\t\t\t\t\t   length [" + blob.length + "]");
        }

        if (gCurrentRowSet != null) {
            gCurrentRowSet.setInternalTable(index, blob);
        }
        else {
            T.raceError("GuiDataMgr.setInternalTable() no current RowSet available");
        }
    }

    /**
     * Does nothing. Can't handle new iModes.
     *
     * @param iMode     The String with the iMode to be registered.
     */
    @Override
    public void newIMode(String iMode) {
    }

    /**
     * Deletes all data objects connected to this iMode.
     *
     * @param iMode     The String with the iMode to delete.
     */
    @Override
    public void delIMode(String iMode) {

        if (iMode != null) {

            if (T.race("DMGR")) {
                T.race("DMGR", "===============================================================");
                T.race("DMGR", "GuiDataMgr.delIMode (" + iMode + ")");
            }

            // Deleting from mDataHash while walking its element enumeration relies on Hashtable
            // enumerations not failing fast; entries with lifetime "X" or "C" survive the deletion
            // of their iMode.
            Enumeration<Object> e = mDataHash.elements();
            while (e.hasMoreElements()) {
                DataStorage dataStore = (DataStorage)e.nextElement();
                // Data inserted before setParent was called stores the iMode of the session root
                // at that time; a null iMode here would throw, so insertData must only run once a
                // session root exists.
                if (dataStore.getIMode().equals(iMode)) {

                    String lifetime = dataStore.getData().getLifeTime();

                    if (!(lifetime.equals("X") || lifetime.equals("C"))) {
                        deleteData(dataStore.getData().getUrl());
                    }
                }
            }
            if (T.race("DMGR")) T.race("DMGR", "===============================================================");
        }
    }

    /**
     * Sets the parent info. Registers this data manager at the session root.
     *
     * @param container The BasicContainerI that contains the node
     * @param parentInfo Has to be a GuiNodeInfo
     */
    @Override
    public void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {

        super.setParent(container, parentInfo);

        // register this data manager and its listeners at the session root
        if (getParentInfo() != null) {
            mSessionRoot =  getParentInfo().getSessionRoot();
            mSessionRoot.setDataManager(this);
            mSessionRoot.addGuiIModeListener(this);
            mSessionRoot.addXMLListener(this);

            mValueSetMgr.setSessionRoot(mSessionRoot);
        }
    }

    /**
     * Appends all GuiDataMgrChange events to the given event list.
     *
     * @param eventList        The event list.
     */
    @Override
    public void getValueChanges(List<GuiValueChangeEvent> eventList) {

        // Events are handed over once and the list is dropped, so each change event is reported by
        // one call only.
        if (mRowSetChangeEvents != null) {
            for (int i = 0; i < mRowSetChangeEvents.size(); i++) {
                GuiDataMgrChange ev = mRowSetChangeEvents.elementAt(i);
                eventList.add(ev);
            }
            mRowSetChangeEvents = null;
        }

        // the super call must be placed here!
        super.getValueChanges(eventList);
    }

    /**
     * Inserts a GuiDataProviderData object identified with the URL
     *  into the data hash table.
     *
     *  If the URL is used there will deleteData() be called first.
     *
     * @param url     The unique URL identifying the GuiDataProviderData object.
     * @param data    The GuiDataProviderData object.
     */
    public synchronized void insertData(String url, GuiDataProviderData data) {

        // Key lookup goes through DataHashtable, so urls that differ only in case replace each
        // other.
        if (mDataHash.get(url) != null) {
            if (T.race("DMGR")) T.race("DMGR", "GuiDataMgr.insertData (" + url + ") Url exists -> delete old data oblect");
            deleteData(url);
        }
        // Throws if called before setParent has set mSessionRoot.
        DataStorage dataStore = new DataStorage(data, mSessionRoot.getIMode());
        mDataHash.put(url, dataStore);
        if (T.race("DMGR")) T.race("DMGR", "GuiDataMgr.insertData (" + url + ") number of data objects: " + mDataHash.size());
    }

    /**
     * Sends a subscribeError() callback to all subscribers registered to this url
     * and removes all of these subscribers from the subscriber hashtable.
     *
     * @param url The URL for which subscriber shall be notified that there was an error loading the data.
     */
    private void notifySubscribersForError(String url) {
        Vector<GuiDataSubscribeI> subscribers = mSubscriberHash.get(url);
        if (subscribers != null) {
            // Subscribers are called in registration order; a subscriber that throws stops the
            // remaining callbacks and leaves the url registered.
            for (int i=0; i<subscribers.size(); i++) {
                GuiDataSubscribeI subscriber = subscribers.elementAt(i);
                subscriber.subscribeError(url);
            }
            mSubscriberHash.remove(url);
        }
    }

    /**
     * Sends a subscribeDataAvailable() callback to all subscribers waiting for notification
     * and clears the notification list.
     */
    private void notifySubscribersImpl() {

        if (!mAsyncNotifiers.isEmpty()) {

            Iterator<Map.Entry<String, Vector<GuiDataSubscribeI>>> it = mAsyncNotifiers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Vector<GuiDataSubscribeI>> pairs = it.next();
                String currUrl = pairs.getKey();

                // get list of subscribers and notify them
                Vector<GuiDataSubscribeI> v = pairs.getValue();
                // A subscriber that throws stops the loop and the notifier map is not cleared, so
                // the same subscribers can be called again by the next notify.
                for (int i=0; i<v.size(); i++) {
                    GuiDataSubscribeI subscriber = v.elementAt(i);
                    subscriber.subscribeDataAvailable(currUrl);
                }
            }
            mAsyncNotifiers.clear();
        }
    }

    /**
     * Copy a GuiApiRowSet object into another GuiApiRowSet object.
     *
     * @param sourceApiRowSet  The source GuiApiRowSet object.
     * @param dest             The destination GuiApiRowSet object.
     * @throws Exception
     */
    private void copyByteRows(GuiApiRowSet sourceApiRowSet, GuiApiRowSet dest) throws Exception {

        GuiApiRowSetAttr destAttr = dest.getAttributes();
        if (sourceApiRowSet == null) {
            throw new GuiDataProviderException(3);
        }

        int nRowsetRowCount = dest.getRowCount();
        int nDataRowCount   = sourceApiRowSet.getRowCount();
        // Positive means the destination needs more rows, negative means it has too many; for
        // example 5 source rows and 3 destination rows add 2 rows at index 1.
        int nRowsReq = nDataRowCount - nRowsetRowCount;

        for (; nRowsReq>0; nRowsReq--) {
            dest.setIndex(1);
            dest.newRow();
        }
        for (; nRowsReq<0; nRowsReq++) {
            dest.setIndex(1);
            dest.deleteRow();
        }

        if (sourceApiRowSet.getMimeType() == null || sourceApiRowSet.getMimeType().length() == 0) {
            destAttr.setMimeType("application");
        }
        else {
            destAttr.setMimeType(sourceApiRowSet.getMimeType());
        }
        if (sourceApiRowSet.getSubType() == null || sourceApiRowSet.getSubType().length() == 0) {
            destAttr.setSubType("x-r3table");
        }
        else {
            destAttr.setSubType(sourceApiRowSet.getSubType());
        }
        dest.setAttributes(destAttr);

        // Only the shorter of the two row lengths is copied per row, so neither byte array is read
        // or written past its end.
        int MinRowLength = (sourceApiRowSet.getRowLength() < dest.getRowLength()) ? sourceApiRowSet.getRowLength() : dest.getRowLength();

        for (int Row = 0; Row < nDataRowCount; Row++) {
            // Row indexes of GuiApiRowSet start at 1.
            dest.setIndex(Row + 1);
            sourceApiRowSet.setIndex(Row + 1);
            byte[] curBytesData   = sourceApiRowSet.getBytes();
            byte[] curBytesRowset = dest.getBytes();
            for (int Col = 0; Col < MinRowLength; Col++) {
                curBytesRowset[Col] = curBytesData[Col];
            }
            dest.updateRow();
        }

        dest.flush();
    }

    /**
     * Copy the data of a GuiDataProviderData object as stream into a GuiApiRowSet object.
     *
     * @param data  The source GuiDataProviderData object.
     * @param dest  The destination GuiApiRowSet object.
     * @throws Exception
     */
    private void copyAsStream(GuiDataProviderData data, GuiApiRowSet dest) throws Exception {

         // copy an InputStream into another DataProvider
        InputStream sourceStream = data.getDataAsInputStream();
        if (sourceStream != null) {

            GuiRowSetOutputStream destStream = null;

            IOException e1 = null;
            IOException e2 = null;

            try {
                if (dest != null) {

                    GuiApiRowSetAttr destAttr = dest.getAttributes();
                    destStream = new GuiRowSetOutputStream(dest);
                    // available() is taken as the full size of the data; only one read is made and
                    // its return count is not checked, so the stream is expected to deliver
                    // everything at once.
                    int nBytes = sourceStream.available();
                    byte buffer[] = new byte[nBytes];
                    sourceStream.read(buffer, 0, nBytes);
                    destStream.write(buffer);

                    // Empty or null mime type falls back to "application"; the stream path uses
                    // "x-unknown" as subtype where the row copy uses "x-r3table".
                    if (data.getMimeType() == null || data.getMimeType().length() == 0) {
                        destAttr.setMimeType("application");
                    }
                    else {
                        destAttr.setMimeType(data.getMimeType());
                    }
                    if (data.getSubType() == null || data.getSubType().length() == 0) {
                        destAttr.setSubType("x-unknown");
                    }
                    else {
                        destAttr.setSubType(data.getSubType());
                    }

                    destAttr.setTotalSize(nBytes);
                    dest.setAttributes(destAttr);

                    dest.flush();
                }
            }
            finally {
                // Both streams are closed even if the copy fails; close errors are rethrown only
                // after both closes have been tried, the source error taking precedence.
                if (sourceStream != null) {
                    try {
                        sourceStream.close();
                    }
                    catch (IOException ex1) {
                        e1 = ex1;
                    }
                }

                if (destStream != null) {
                    try {
                        destStream.close();
                    }
                    catch (IOException ex2) {
                        e2 = ex2;
                    }
                }
            }
            if (e1 != null) throw e1;
            if (e2 != null) throw e2;
        }
    }

    /**
     * Deletes a GuiDataProviderData object in the data hash table which is identified
     * via its URL.
     *
     * @param url     The unique URL identifying the GuiDataProviderData object.
     */
    private synchronized void deleteData(String url) {

        mDataHash.remove(url);
        if (T.race("DMGR")) T.race("DMGR", "GuiDataMgr.deleteData (" + url + ") number of data objects: " + mDataHash.size());
    }

    /**
     * Add all needed GuiDrivers.
     * Currently:  GuiValueSetsDriver.
     */
    private void createDrivers() {
        // create the value sets driver
        GuiValueSetsDriver vsDriver = new GuiValueSetsDriver(mValueSetMgr);
        addGuiDriverListener(vsDriver);
    }

    /**
     * Finds a driver for the content of a new data object using the mime type
     * and the subtype of the data object. If a driver for the specified type is
     * found, the driver is notified and will do its job.
     *
     * @param  url The url of the data
     * @param  rowSet The GuiApiRowSet object
     *
     * @return  false if there wasn't a driver, otherwise true
     */
    private boolean checkDrivers(String url, GuiApiRowSet rowSet) {

        boolean retVal = false;
        GuiApiRowSetAttr attr = rowSet.getAttributes();
        String mimeType = attr.getMimeType();
        String subType  = attr.getSubType();

        // The first driver that claims the mime type and subtype wins; later drivers are not
        // asked.
        for (int i=0; i<mDriverListeners.size(); i++) {
            GuiDriverListener driverListener = mDriverListeners.elementAt(i);
            if (driverListener.isResponsible(mimeType, subType)) {
                driverListener.setRowSet(this, rowSet);
                // Data is no longer needed by the DataManager itself
                deleteData(url);
                retVal = true;
                break;
            }
        }
        return retVal;
    }

    /**
     * Adds Events to the list of RowSet change events.
     *
     * It's the task of getValueChanges() to flush this event list.
     *
     * @param newEvents  GuiDataMgrChange events that are used by getValueChanges().
     *
     */
    private void addEvents(Vector<GuiDataMgrChange> newEvents) {

        if (mRowSetChangeEvents == null) {
            mRowSetChangeEvents = newEvents;
        }
        else {
            for (int i = 0; i < newEvents.size(); i++) {
                GuiDataMgrChange ev = newEvents.elementAt(i);
                mRowSetChangeEvents.addElement(ev);
            }
        }
    }

    /**
     * Class with two fields one for a GuiDataProviderData object and one for
     * the iMode to which it belongs.
     */
    class DataStorage {
        private GuiDataProviderData mData;
        private String mIMode;

        /**
         * Creates a new DataStorage objects and saves the
         * corresponding data and iMode.
         */
        public DataStorage(GuiDataProviderData data, String iMode) {
            mData = data;
            mIMode = iMode;
        }

        /**
         * Returns the GuiDataProviderData.
         */
        public GuiDataProviderData getData() {
            return mData;
        }

        /**
         * Returns the iMode to which the DataStorage object belongs to.
         */
        public String getIMode() {
            return mIMode;
        }
    }



    /*-----------------------------------------------------------------------------*
     *                   HashTable for data provider objects                       *
     *-----------------------------------------------------------------------------*/

    /**
     * This class encapsulates the hash table of the data provider objects and URLs.
     * The URL keys are transcoded to upper case.
     */
    class DataHashtable extends Hashtable<String, Object> {

		private static final long serialVersionUID = 8056373854040911553L;


		/**
         * Define a new data hash table.
         */
        public DataHashtable() {
        }

        /**
         * Stores an object under the transcoded url.
         *
         * @param url       The url key.
         * @param o         The object to store.
         *
         * @return The previous object stored under the url or null.
         */
        @Override
        public Object put(String url, Object o) {

            // transcode URL
            return super.put(GuiStringConverter.toUpperCaseTechEnc(url), o);
		}

        /**
         * Returns the object stored under the transcoded url.
         *
         * @param url       The url key.
         *
         * @return The object stored under the url or null.
         */
        public Object get(String url) {

            // transcode URL
            return super.get(GuiStringConverter.toUpperCaseTechEnc(url));
        }

        /**
         * Removes an object by Url from the hashtable, calling super().remove(key).
         *
         * @param url    object to be removed
         *
         */

        public void remove(String url) {

            // transcode URL
            super.remove(GuiStringConverter.toUpperCaseTechEnc(url));
        }

        /**
         * Tests if the transcoded url is among the values of this hash table.
         *
         * @param   url   the url for which to test
         * @return  <code>true</code> if the transcoded url is found as a value
         */
        public boolean contains(String url) {
            // transcode URL
            return super.contains(GuiStringConverter.toUpperCaseTechEnc(url));
        }

        /**
         * Tests if the transcoded url is a key in this hash table.
         *
         * @param url       A String
         * @return          true, if the url is found as a key
         */
        public boolean containsKey(String url) {

            // transcode URL
            return super.containsKey(GuiStringConverter.toUpperCaseTechEnc(url));
        }
    } // end of class DataHashtable

    /**
     * Returns the content encoding of the session.
     */
    public String getSessionEncoding() {
        // Throws if no session root has been set yet.
        return mSessionRoot.getContentEncoding();
    }
}
