package com.sap.components.controls.combobox;

import com.sap.components.util.LabelSizeLayout;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.trace.T;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.ComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * This class implements a combo box with an optional label that GUI
 * Scripting is able to handle. I.e. its selection and items can be set
 * through automation.
 * <br>
 * Features:
 * <ul>
 * <li>items given as key / text pairs
 * <li>generate events via script engine (on selection change)
 * </ul>
 */
public class SapComboBox extends JPanel
        implements SapComboBoxAbapI, GuiServiceUserI, GuiScriptServiceUserI, GuiDumpStateI {

    /**
     * Swing combo box whose model is always a KeyValueModel; every method here casts getModel() to
     * that type, so a different model must not be set.
     */
    private BasicJComboBox       mComboBox;
    private BasicJLabel          mLabel;
    private int                  mLabelWidth;

    private GuiServiceI          mGuiService;
    private GuiScriptServiceI    mScriptService;
    /**
     * Key selected at the last saveState call; fireValueChanges compares against it to decide
     * whether a script entry is recorded.
     */
    private String               mStateCurSel; // remember script state
    /**
     * Set and cleared by lockEvents/unlockEvents; no method shown reads it through isLocked, so
     * events are not yet suppressed by it.
     */
    private boolean              mLocked = false; // avoid any fireevents while this is locked

    private Handler              mHandler;      // event listener for combo box
    private static final String  kTAB_KEY       = "KEY"; //$NON-NLS-1$
    private static final String  kTAB_VALUE     = "TEXT";

/**
 * Creates an empty combo box (with labels and listeners)
 */
    public SapComboBox() {
        if( T.race("CBX") ) {
            T.race("CBX", "SapComboBox.<init>()"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        initControls();
        initLayout();

        // Listening on the model makes every firing selection change reach fireComboBoxAction
        // through Handler; setCurSel and setSelected select without firing, so they produce no
        // event.
        mComboBox.getModel().addListDataListener(mHandler);
    }

/**
 * Create the baisc controls for this control
 */
    private void initControls() {
        mComboBox = new BasicJComboBox(new KeyValueModel());
        // Asks the combo box UI to size from the longest item string; each item's text comes from
        // KeyValue.toString().
        mComboBox.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
        mLabel = new BasicJLabel();
        mLabelWidth = 0;

        // Created before the constructor registers it with the model; moving this after that call
        // would register null.
        mHandler = new Handler();
    }

/**
 * start layout of internal (label) components
 */
    private void initLayout() {
        // Starts with a label width of 0; setLabelWidth later updates this same layout instance,
        // which it casts back to LabelSizeLayout.
        setLayout(new LabelSizeLayout(mLabelWidth));
        add(mLabel, "First");
        add(mComboBox, "Center");
    }

    /*
     * get the key of the selected item in the combobox
     * must be called on AWT thread !!!
     * @return String key of the selected item
     */
    private String getSelectedKey() {
        KeyValueModel model = (KeyValueModel)mComboBox.getModel();
        return model.getSelectedKey();
    }

/**
 * Get the key of the currently selected item.
 * @return String key of the selected item, null if nothing is selected
 */
    public String getCurSel() {
        // One-element array so the Runnable can hand its result out; postAWTwait blocks until the
        // Runnable has run, so ret[0] is set before it is read, unless invokeAndWait was
        // interrupted, which leaves it null.
        final String[] ret = new String[1];
        postAWTwait(new Runnable() {
            public void run() {
                if( T.race("CBX") ) {
                    T.race("CBX", "SapComboBox.getCurSel()"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                ret[0] = getSelectedKey();
            }
        });
        return ret[0];
    }

/**
 * Select the item with the given key.
 * @param   _selectedItem String key of the item to select
 * @see     #getCurSel()
 */
    public void setCurSel(String _selectedItem) {
        final String selectedItem = _selectedItem;
            postAWTwait(new Runnable() {
                public void run() {
                    if( T.race("CBX") ) {
                        T.race("CBX", "SapComboBox.setCurSel(" + selectedItem + ")"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    KeyValueModel model = (KeyValueModel)mComboBox.getModel();
                    // Selects without firing, so a programmatic selection notifies no listeners;
                    // an unknown key clears the selection. The box is repainted to show it.
                    model.setSelectedKey(selectedItem);
                    mComboBox.repaint();
                }
            });
    }

    private void setVisibilityLabelText(){
        // Label shows when it has text or a fixed width, so a width above 0 keeps an empty label's
        // space reserved.
        mLabel.setVisible((mLabel.getText().length() > 0) || (mLabelWidth > 0));
    }
/**
 * Sets the text of the label.
 * @param   _labelText String representing text of the label
 */
    public void setLabelText(final String _labelText) {
        final String labelText = _labelText;
        postAWTwait(new Runnable() {
            public void run() {
                if( T.race("CBX") ) {
                    T.race("CBX", "SapComboBox.setLabelText(String) <" + labelText + ">"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                mLabel.setText(labelText);
                setVisibilityLabelText();
            }
        });
    }
/**
 * Gets the text currently in label.
 * @return The label text.
 */
    public String getLabelText(){
        return mLabel.getText();
    }
/**
 * Sets the width of the label.
 * @param   _labelWidth width of the label
 */
    public void setLabelWidth(int _labelWidth) {
        // Runs on the caller's thread, unlike setLabelText, which goes through the event dispatch
        // thread.
        mLabelWidth = _labelWidth;
        setVisibilityLabelText();
        LabelSizeLayout lay = (LabelSizeLayout)getLayout();
        lay.setLabelLayoutSize(_labelWidth);
    }
/**
 * Register a listener (object) for selection events triggered by this component.
 * @param   l ComboBoxListener object to register
 */
    public void addSapComboBoxListener(SapComboBoxListener l) {
        listenerList.add(SapComboBoxListener.class, l);
    }
/**
 * Is called from the gui scripting services to remove a listener previously
 * added with addComboBoxListener.
 * @param   l SapComboBoxListener object to register
 */
    public void removeSapComboBoxListener(SapComboBoxListener l) {
        listenerList.remove(SapComboBoxListener.class, l);
    }
/**
 * Notifies all registered listeners on the calling thread.
 * @param   event event which indicates the selection
 */
    private synchronized void fireComboBoxAction(EventObject event) {
        if( T.race("CBX") ) {
            T.race("CBX", "SapComboBox.fireComboBoxAction(ActionEvent) " + event); //$NON-NLS-1$ //$NON-NLS-2$
        }

        Object[] ll = listenerList.getListeners(SapComboBoxListener.class);
        for (int i=0; i<ll.length; i++) {
            ((SapComboBoxListener)ll[i]).handleSelected(event);
        }
    }

/**
 * Notifies the listeners about the currently selected item.
 */
    public void selected() {
        // With nothing selected the listeners get key null and index -1, as from the model's own
        // change events.
        KeyValue kv = (KeyValue)((KeyValueModel)mComboBox.getModel()).getSelectedItem();
        String key = (kv != null) ? kv.getKey() : null;

        if( T.race("CBX") ) {
            T.race("CBX", "SapComboBox.submit() <" + ((KeyValueModel)mComboBox.getModel()).getSelectedItem() + ">");
        }

        int selIdx = ((KeyValueModel)mComboBox.getModel()).getElementIdx(key);

        // Type 0 is ListDataEvent.CONTENTS_CHANGED; both indexes name the selected row, e.g.
        // selecting the third item gives 2, 2.
        ListDataEvent le = new ListDataEvent( this, 0, selIdx, selIdx );
        final CurSelEvent event = new CurSelEvent(le, key);
        postAWTwait(new Runnable() {
            public void run() {
                fireComboBoxAction(event);
            }
        });
    }

/**
 * Set data (Items) to fill the combobox <br>
 * Structure of the table is several columns: 'KEY' for the key and
 * and 'TEXT' for text representation
 * @param items Table data (column KEY and TEXT)
 */
    public void setItems(final DPDataI items) {
        final DPDataI itemsFin = items;
        postAWTwait(new Runnable() {
            public void run() {
                setItemsAWT(itemsFin);
            }
        });
    }

    private void setItemsAWT(DPDataI items) {
        if( T.race("CBX") ) {
            T.race("CBX", "SapComboBox.setItems(items)"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            KeyValueModel model = (KeyValueModel)mComboBox.getModel();
            GuiRowSet rowSet = items.getDataAsRowSet();
            // Clears only after getDataAsRowSet succeeded, so a provider failure there keeps the
            // old items. clear() fires no event, so views are not told of the removal.
            model.clear();
            // iterate over input data
            rowSet.setIndex(0);
            // Once a row lacks a KEY value, every later row is read from columns 1 and 2 without
            // looking at KEY again.
            boolean useFirstScnd = false;
            while (rowSet.next()) {
                String key = null;
                String text = null;
                if (!useFirstScnd) key = (String)rowSet.getColumnItem(kTAB_KEY);
                if( key != null ) {
                    // iterates trough rows in model (key, value columns)
                    text = (String)rowSet.getColumnItem(kTAB_VALUE);
                }
                else {
                    // no KEY column: fall back to the first and second column
                    if ( useFirstScnd != true ) {
                        if( T.race("CBX") ) {
                            T.race("CBX", "  ***** use first and second colum instead of KEY / TEXT column!"); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        useFirstScnd=true;
                    }
                    // Column indexes here start at 1, as for rows read by name above.
                    key = (String)rowSet.getColumnItem(1);
                    text = (String)rowSet.getColumnItem(2);
                }
                if( T.race("CBX") ) {
                    T.race("CBX", "  Key <" + key + ">  Value <" + text + ">"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // Each add fires intervalAdded for one row, so n rows give n events; duplicate
                // keys are kept, but key lookups find only the first.
                model.add(new KeyValue(key, text));
            }
        }
        catch (com.sap.guiservices.dataprovider.GuiDataProviderException e) {
            e.printStackTrace();
        }
        catch (java.io.EOFException e) {
            e.printStackTrace();
        }
        catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only the selected key; part is not used.
     */
    public GuiCollectionI dumpState(String part) {
        GuiControlStateI state = mGuiService.createControlState();

        state.addEntry("GPR", "selected", new Object[] { getCurSel() }); //$NON-NLS-1$ //$NON-NLS-2$

        return state.getState();
    }

////////////////////////////////////////////////////////////////
//                                                            //
//                implementation method for gp (gui peers)    //
//                                                            //
////////////////////////////////////////////////////////////////

    public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
        mScriptService = guiScriptService;
    }

    public GuiScriptServiceI getGuiScriptService() {
        return mScriptService;
    }

    public GuiScriptEventI fireValueChanges() {

        if (getGuiScriptService() == null) {
            return null;
        }
        GuiScriptEventI scriptEvent = getGuiScriptService().createScriptEvent();
        // Called without postAWTwait, so the caller must be on the event dispatch thread. With
        // nothing selected actSel is null, which is never reported as a change.
        String actSel = getSelectedKey();
        if ( actSel != null && !actSel.equals(mStateCurSel) ) {
            T.race("CBX", "SapComboBox.fireValueChanges(): curSel is modified"); //$NON-NLS-1$ //$NON-NLS-2$
            // Type 2 marks a value-change entry; handleSelected in the adaptor uses type 1 for the
            // selection event.
            GuiScriptEntryI entry = SapComboBoxEncEventAdaptor.createSriptEntry(this, 2,
                    SapComboBoxEncEventAdaptor.kScriptSelectionID);
            if (entry != null) {
                entry.addParameter(actSel);
                scriptEvent.addScriptEntry(entry);
            }
        }
        else {
            T.race("CBX", "SapComboBox.fireValueChanges(): Text is NOT Modified");
        }
        // Saved even when unchanged, so the next call compares against this selection.
        saveState(actSel);
        return scriptEvent;
    }

    public void setGuiService(GuiServiceI guiService) {
        mGuiService = guiService;
    }

//
//  lock / unlock the events coming from the gui control
//
    public void lockEvents() {
        setLocked(true);
    }

    public void unlockEvents() {
        setLocked(false);
        // Takes the current selection as the baseline, so changes made while locked are not
        // reported as value changes later.
        saveState();
    }

    private boolean isLocked() {
        return mLocked;
    }

    private void setLocked(boolean locked) {
        mLocked = locked;
    }

    protected void saveState(String key) {
        mStateCurSel = key;
    }

    protected void saveState() {
        saveState(getCurSel());
    }

    public void requestBeanFocus(){
        mComboBox.requestFocusInWindow();
    }

    public String getBeanSubtype() {
        return SapComboBoxWrapper.getBeanSubtype();
    }

/**
 * This methods normally called from gui scripting before the GuiService
 * will delete its references to this object.
 */
    public void destroy() {
        setVisible(false);
        // Zero bounds together with hiding keep the control from taking any layout space before it
        // is released.
        setBounds(0, 0, 0, 0);
        ((KeyValueModel)mComboBox.getModel()).destroy();
    }

    public void setSystem(String system) {
        putClientProperty("system", system);
        mComboBox.putClientProperty("system", system);
        mLabel.putClientProperty("system", system);
    }

    public void setClient(String client) {
        putClientProperty("client", client);
        mComboBox.putClientProperty("client", client);
        mLabel.putClientProperty("client", client);
    }

    public void setTheme(String theme) {
        putClientProperty("theme", theme);
        mComboBox.putClientProperty("theme", theme);
        mLabel.putClientProperty("theme", theme);
    }

// class to handle key vales
    class KeyValue {
        String mKey;
        String mValue;
        KeyValue(String key, String val) {
            mKey = key;
            mValue = val;
        }
        String getKey() { return mKey; }
        String getValue() { return mValue; }
        public String toString() { return getValue(); }
    }

    // the class specific data model for this combo box
    class KeyValueModel implements ComboBoxModel<KeyValue> {
        /**
         * Index positions match the rows of the data set last passed to setItems.
         */
        private ArrayList<KeyValue>        mKVData;      // holding our data
        /**
         * -1 means no selection; any other value is an index into mKVData.
         */
        private int              mSelectedIdx;   // current selected row
        private ArrayList<ListDataListener> mListenerList = new ArrayList<ListDataListener>();
        // our internal listner list for event firing, must not be ComboBoxEventListeners
        KeyValueModel() {
            mKVData = new ArrayList<KeyValue>();
            mSelectedIdx = -1;
        }
        public void clear() {
            // Fires nothing, unlike add; listeners are not told the list was emptied.
            mSelectedIdx = -1;
            mKVData.clear();
        }
        public void destroy() {
            mSelectedIdx = -1;
            mKVData.clear();
            // Unlike clear, also drops listeners, so the model sends no events after destroy.
            mListenerList.clear();
        }

        public void add(KeyValue kv) {  // internaly used method
            mKVData.add(kv);
            int idxAdded = getSize()-1;
            fireIntervalAdded(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, idxAdded, idxAdded));
        }

        public int getSize() {
            return mKVData.size();
        }

        public KeyValue getElementAt(int index) {
            return mKVData.get(index);
        }

        public void addListDataListener(ListDataListener l) {
            mListenerList.add(l);
        }

        public void removeListDataListener(ListDataListener l) {
            mListenerList.remove(l);
        }
        // leider muss model wissen wie listener zu rufen sind ...
        public void fireContentsChanged(ListDataEvent event) {
            if( T.race("CBX") ) {
                T.race("CBX", "SapComboBox.KeyValueModel.fireContentsChanged(Object) <" + event + ">");
            }

            for (int i=0; i<mListenerList.size() ; i++) {
                (mListenerList.get(i)).contentsChanged(event);
            }
        }
        public void fireIntervalRemoved(ListDataEvent event) {
            for (int i=0; i<mListenerList.size() ; i++) {
                (mListenerList.get(i)).intervalRemoved(event);
            }
        }
        public void fireIntervalAdded(ListDataEvent event) {
            for (int i=0; i<mListenerList.size() ; i++) {
                (mListenerList.get(i)).intervalAdded(event);
            }
        }
        public int getElementIdx(String key) {
            for (int i=0; i<mKVData.size(); i++) {
                // Throws NullPointerException if a stored key is null, as when the fallback column
                // 1 is empty.
                if (mKVData.get(i).getKey().equals(key)) return i;
            }
            return -1;
        }
        public KeyValue getElement(String key) {
            for (int i=0; i<mKVData.size(); i++) {
                if (mKVData.get(i).getKey().equals(key)) return mKVData.get(i);
            }
            return null;
        }
        public void setSelectedItem(Object obj) {
            setSelectedItem(obj, true); // by default this call should fire the event
        }
        public void setSelectedItem(Object obj, boolean fire) {
            if( T.race("CBX") ) {
                T.race("CBX", "SapComboBox.KeyValueModel.setSelectedItem(Object) <" + (obj == null ? "null" : obj.toString()) + ">");
            }
            String key = null;
            if (obj instanceof KeyValue) key = ((KeyValue)obj).getKey();
            // A key not in the list, or an obj that is not a KeyValue, gives -1, clearing the
            // selection.
            mSelectedIdx = getElementIdx(key);   // -1 if nothing selected
            if ( fire ) {
                ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, mSelectedIdx, mSelectedIdx);
                fireContentsChanged(event);
            }
        }
        public void setSelectedKey(String key) {
            if( T.race("CBX") ) {
                T.race("CBX", "SapComboBox.KeyValueModel.setSelectedKey(String) <" + key + ">");
            }

            KeyValue kv = getElement(key);
            // false: scripting and ABAP set the selection quietly, so no Handler event goes back
            // to listeners.
            setSelectedItem(kv, false); // select without firing a selection event
        }
        public String getSelectedKey() {
            if( T.race("CBX") ) {
                T.race("CBX", "SapComboBox.KeyValueModel.getSelectedKey()");
            }
            KeyValue kv = (KeyValue)getSelectedItem();
            if (kv != null) return kv.getKey();
            return null;
        }
        public Object getSelectedItem() {
            if (mSelectedIdx < 0) return null;
            return mKVData.get(mSelectedIdx);
        }
        public int getSelectedIndex() {
            return mSelectedIdx;
        }
        /**
         * Stores index without a range check; an index past the list makes getSelectedItem throw.
         */
        public void setSelectedIndex(int index) {
            mSelectedIdx = index;
            ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, mSelectedIdx, mSelectedIdx);
            fireContentsChanged(event);
        }
    }
    // this listener is used to forward events from model 1:1 to this class
    class Handler implements ListDataListener {
        public void intervalAdded(ListDataEvent e) {
        }
        public void intervalRemoved(ListDataEvent e) {
        }
        public void contentsChanged(ListDataEvent e) {
            if( T.race("CBX") ) {
                T.race("CBX", "SapComboBox.Handler.contentsChanged(ListDataEvent) ");
            }
            // Reads the key through getCurSel, which runs directly when already on the event
            // dispatch thread.
            fireComboBoxAction(new CurSelEvent(e, getCurSel()) );
        }
    }
    class CurSelEvent extends ListDataEvent {

        private String mKey;

        public CurSelEvent(ListDataEvent e, String key) {
            // Source is the outer SapComboBox rather than the model, so listeners see the control
            // as the origin.
            super(SapComboBox.this, e.getType(), e.getIndex0(), e.getIndex1());
            mKey = key;
        }

        public String getKey() {
            return mKey;
        }

        /**
         * Passed as the event's argument list to scripting, the selected key alone.
         */
        public Object[] getArgs() {
            Object[] o = {mKey};
            return o;
        }

    }

    private void postAWTwait(Runnable runnable) {
        // Runs inline on the event dispatch thread; calling invokeAndWait from there throws, so
        // this check is required.
        if( SwingUtilities.isEventDispatchThread() ) {
            runnable.run();
        }
        else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                T.raceError("SapComboBox.postAWTwait()", e);
            } catch (InvocationTargetException e) {
                T.raceError("SapComboBox.postAWTwait()", e);
            }
        }
    }

    /**
     * Returns one [key, text] pair per item in list order; reads the model on the caller's thread.
     */
    public Object getEntries() {
        GuiCollection entries = new GuiCollection();
        KeyValueModel model = (KeyValueModel)mComboBox.getModel();
        for( int i=0; i < model.getSize(); i++ ) {
            KeyValue kv = model.getElementAt(i);
            GuiCollection entry = new GuiCollection();
            entry.add(kv.getKey());
            entry.add(kv.getValue());
            entries.add(entry);
        }
        return entries;
    }

    public String getSelected() {
        return getCurSel();
    }

    public void setSelected(final String key) {
        final String keyFin = key;
        postAWTwait(new Runnable() {
            public void run() {
                if( T.race("CBX") ) {
                    T.race("CBX", "SapComboBox.setSelectionID(int)");
                }
                ((KeyValueModel)mComboBox.getModel()).setSelectedKey(keyFin);
                mComboBox.repaint();
            }
        });
    }
}
