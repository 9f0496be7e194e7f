package com.sap.components.controls.combobox;

import com.sap.components.util.LabelSizeLayout;
import com.sap.components.util.awt.TooltipLabel;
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
import com.sap.plaf.common.SAPChangeableI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicSAPJComboBoxModelI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.control.sapawt.SAPComboBoxModel;
import com.sap.platin.r3.control.sapawt.SAPComboBoxRenderer;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet.GuiValue;
import com.sap.platin.trace.T;

import java.awt.FontMetrics;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Swing panel that pairs a leading label with a key/value combo box. Callers work with keys, and
 * most public accessors marshal onto the AWT thread through postAWTwait, so they may be called
 * from any thread.
 */
public class SapComboBox
    extends JPanel
    implements SapComboBoxAbapI, GuiServiceUserI, GuiScriptServiceUserI, GuiDumpStateI, SAPChangeableI {
    
    /**
     * Owns the KeyValueModel. Every setModel call on it registers mHandler again, so the handler
     * may be listening to both the old and the new model.
     */
    private SapComboBoxControlRenderer<GuiValue> mComboBox;
    private TooltipLabel mLabel;
    private int mLabelWidth;
    
    private GuiServiceI mGuiService;
    private GuiScriptServiceI mScriptService;
    
    // states on set/getState
    private String mStateCurSel;
    
    // Handler and Container class
    private Handler mHandler;
    
    // tab key
    private static final String kTAB_KEY = "KEY";
    
    /**
     * Column names tried first by setItemsAWT. If the KEY column yields null, columns 1 and 2 are
     * used instead for the rest of the row set.
     */
    private static final String kTAB_VALUE = "TEXT";
    
    /**
     * Construct this combo box.
     * 
     */
    public SapComboBox() {
        if (T.race("CBX"))
            T.race("CBX", "SapComboBox.<init>()");
        // initControls must run before initLayout, because initLayout adds mLabel and mComboBox
        // and reads mLabelWidth, all of which initControls creates.
        initControls();
        initLayout();
    }
    
    private void initControls() {
        mHandler = new Handler();
        // The model is created here, so mHandler must already exist. The renderer's setModel
        // registers mHandler as both a popup listener and a list data listener.
        mComboBox = new SapComboBoxControlRenderer<GuiValue>(new KeyValueModel());
        mComboBox.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
        // For LabelSize calculation
        putClientProperty("LL_PREFHEIGHT", Boolean.TRUE);
        mLabel = new TooltipLabel();
        // With an empty label text and a width of 0, setVisibilityLabelText hides the label
        // completely.
        mLabelWidth = 0;
    }
    
    private void initLayout() {
        setLayout(new LabelSizeLayout(mLabelWidth, 0));
        add(mLabel, "First");
        add(mComboBox, "Center");
    }
    
    private String getSelectedKey() {
        KeyValueModel model = ((KeyValueModel)mComboBox.getModel());
        return model.getSelectedKey();
    }
    
    /**
     * Return the selected value from the combobox.
     * 
     * @return
     *              the selected key or null if no value selected
     */
    public String getCurSel() {
        
        // A one-element array carries the result out of the anonymous Runnable, since a local
        // variable captured by it cannot be assigned.
        final String[] ret = new String[1];
        postAWTwait(new Runnable() {
            public void run() {
                if (T.race("CBX"))
                    T.race("CBX", "SapComboBox.getCurSel()");
                ret[0] = SapComboBox.this.getSelectedKey();
            }
        });
        // This is null when nothing is selected. invokeAndWait has finished, or has failed and
        // been traced, before this line runs.
        return ret[0];
    }
    
    /**
     * Select an entry from the combobox.
     * 
     * @param _selectedItem
     *              the key to be selected
     * 
     */
    public void setCurSel(String _selectedItem) {
        final String selectedItem = _selectedItem;
        
        // Selecting from outside is silently ignored while the control is not changeable.
        // setSelected has no such check.
        if (!isChangeable())
            return;
        
        postAWTwait( new Runnable() {
            public void run() {
                if (T.race("CBX"))
                    T.race("CBX", "SapComboBox.setCurSel(" + selectedItem + ")");
                KeyValueModel model = (KeyValueModel)mComboBox.getModel();
                // Selecting by key does not fire contentsChanged, so no SapComboBoxListener is
                // notified; the box is repainted to show it. An unknown key gives whatever index
                // getElementIdx returns for it.
                model.setSelectedKey(selectedItem);
                mComboBox.repaint();
            }
        });
    }
    
    private void setVisibilityLabelText() {
        // The label stays visible when it has text or when a positive width is reserved for it.
        // With a width of 0 and no text, it is hidden.
        mLabel.setVisible(mLabel.getText().length() > 0 || mLabelWidth > 0);
    }
    
    public void setLabelText(String _labelText) {
        final String labelText = _labelText;
        postAWTwait( new Runnable() {
            public void run() {
                if (T.race("CBX"))
                    T.race("CBX", "SapComboBox.setLabelText(String) <" + labelText + ">");
                mLabel.setText(labelText);
                setVisibilityLabelText();
            }
        });
    }
    
    public String getLabelText() {
        return mLabel.getText();
    }
    
    /**
     * Sets the label width.
     * 
     * @param _labelWidth
     *              the width reserved for the label
     */
    public void setLabelWidth(int _labelWidth) {
        // This runs on the calling thread, unlike setLabelText, which marshals onto the AWT
        // thread.
        mLabelWidth = _labelWidth;
        setVisibilityLabelText();
        LabelSizeLayout lay = (LabelSizeLayout)getLayout();
        // The layout must be the LabelSizeLayout installed by initLayout. Replacing it with
        // another layout makes this cast fail.
        lay.setLabelLayoutSize(_labelWidth);
    }
    
    /**
     * Returns the label.
     * 
     * @return
     */
    public JLabel getLabel() {
        return mLabel;
    }
    
    /**
     * Adds a "listener" to the combo box.
     * 
     * @param l
     */
    public void addSapComboBoxListener(SapComboBoxListener l) {
        listenerList.add(SapComboBoxListener.class, l);
    }
    
    /**
     * Removes a "listener" from the combo box.
     * 
     * @param l
     */
    public void removeSapComboBoxListener(SapComboBoxListener l) {
        listenerList.remove(SapComboBoxListener.class, l);
    }
    
    /**
     * Fires the event to all SapComboBoxListeners.
     * 
     * @param event
     */
    protected synchronized void fireComboBoxAction(EventObject event) {
        if (T.race("CBX"))
            T.race("CBX", "SapComboBox.fireComboBoxAction(ActionEvent) " + event);
        
        Object[] ll = listenerList.getListeners(SapComboBoxListener.class);
        for (int i = 0; i < ll.length; i++) {
            ((SapComboBoxListener)ll[i]).handleSelected(event);
        }
    }
    
    /**
     * Handels selections from the combobox.
     * 
     */
    public void selected() {
        // With nothing selected the listeners get key null and index -1, as from the model's own
        // change events.
        GuiValue kv = (GuiValue)((KeyValueModel) mComboBox.getModel()).getSelectedItem();
        String key = (kv != null) ? kv.getKey() : null;
        if (T.race("CBX"))
            T.race("CBX", "SapComboBox.selected() <" + ((KeyValueModel) mComboBox.getModel()).getSelectedItem() + ">");
        
        int selIdx = ((KeyValueModel) mComboBox.getModel()).getElementIdx(key);
        // Wraps the selection in a CONTENTS_CHANGED event whose index0 and index1 both hold the
        // selected index. For example, selecting the third entry gives 2 and 2.
        ListDataEvent le = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, selIdx, selIdx);
        final CurSelEvent event = new CurSelEvent(le, key);
        
        // the event is fired on the AWT thread
        postAWTwait( new Runnable() {
            public void run() {
                fireComboBoxAction(event);
            }
        });
    }
    
    /**
     * Set the data which should be added to the ComboBox
     * 
     * @param items
     *              rowSet with data, first key then value
     */
    public void setItems(DPDataI items) {
        final DPDataI itemsFin = items;
        postAWTwait( new Runnable() {
            public void run() {
                setItemsAWT(itemsFin);
            }
        });
    }
    
    /**
     * Builds a fresh model and swaps it in whole. On a data-provider or I/O error, the old model
     * is kept, because setModel is never reached.
     */
    private void setItemsAWT(DPDataI items) {
        if (T.race("CBX"))
            T.race("CBX", "SapComboBox.setItems(items)");
        try {
            GuiRowSet rowSet = items.getDataAsRowSet();
            // Rewinds to the start so that next() visits every row.
            rowSet.setIndex(0);
            KeyValueModel modelNew = new KeyValueModel();
            // Copies the global show-key and sort-by-key settings into the new model before any
            // values are added.
            modelNew.updateShowKey();
            
            // Once a row has no KEY value, every later row is read by position. The KEY lookup is
            // skipped for them even if they contain it.
            boolean useFirstScnd = false;
            while (rowSet.next()) {
                String key = null;
                String text = null;
                if (!useFirstScnd) {
                    // try with std KEY column
                    key = (String)rowSet.getColumnItem(kTAB_KEY);
                }
                if (key != null) {
                    text = (String)rowSet.getColumnItem(kTAB_VALUE);
                } else {
                    // use first and scond column
                    if (!useFirstScnd) {
                        if (T.race("CBX"))
                            T.race("CBX", "  ***** use first and second colum instead of KEY / TEXT column!");
                        useFirstScnd = true;
                    }
                    
                    // Columns are accessed here by 1-based position, so 1 is the first column and
                    // 2 is the second.
                    key = (String)rowSet.getColumnItem(1);
                    text = (String)rowSet.getColumnItem(2);
                }
                if (T.race("CBX"))                
                    T.race("CBX", "  Key <" + key + ">  Value <" + text + ">");
                modelNew.add(key, text);
            }
            // The new model starts with index -1, so the previous selection is dropped after a
            // reload. The old model is not destroyed and still has mHandler attached.
            mComboBox.setModel(modelNew);
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
        } catch (EOFException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /* GuiDumpStateI implementation */
    
    /**
     * Returns an object containing the current state of the control.
     * <code> Is called from the debugger to get the state of the control. </code>
     * 
     * @param part
     *              part of the data
     * @return
     *              The current state
     */
    public GuiCollectionI dumpState(String part) {
        GuiControlStateI state = mGuiService.createControlState();
        // This reads the selection through getCurSel, so dumping may block until the AWT thread
        // runs it.
        state.addEntry("GPR", "selected", new Object[]{getCurSel()});
        
        return state.getState();
    }
    
    /* GuiScriptServiceUserI implementation */
    public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
        mScriptService = guiScriptService;
    }
    
    /**
     * Returns the GuiScriptService.
     */
    @Override
    public GuiScriptServiceI getGuiScriptService() {
        return mScriptService;
    }
    
    /**
     * Function is called by controller to check if received events have changed the control state.
     * If yes all changes are detected and fired as one script event back to the controller
     * 
     * @return
     *              scriptEvent
     */
    public GuiScriptEventI fireValueChanges() {
        // With no script service attached there is nothing to record, so null is returned rather
        // than an empty event.
        if (getGuiScriptService() == null)
            return null;
        GuiScriptEventI scriptEvent = getGuiScriptService().createScriptEvent();
        
        // check if text is modified
        String actSel = this.getSelectedKey();
        // A selection that has been cleared to null is never reported as a change. The saved state
        // is still updated to null below.
        if ((actSel == null) || (actSel.equals(mStateCurSel))) {
            T.race("CBX", "SapComboBox.fireValueChanges(): Text is NOT Modified");
        }
        else {
            T.race("CBX", "SapComboBox.fireValueChanges(): curSel is modified");
            // get the related gui script entry
            GuiScriptEntryI entry = SapComboBoxEncEventAdaptor.createSriptEntry(this, 2, "selected");
            if (entry != null) {
                entry.addParameter(actSel);
                scriptEvent.addScriptEntry(entry);
            }
        }
        // The state is saved in both branches, so the same change is reported only once.
        saveState(actSel);
        return scriptEvent;
    }
    
    // GuiServiceUserI implementation
    /**
     * Stores the GuiService.
     */
    public void setGuiService(GuiServiceI guiService) {
        mGuiService = guiService;
    }
    
    /**
     * Returns the GuiService.
     */
    public GuiServiceI getGuiService() {
        return mGuiService;
    }
    
    /**
     * Lock events - nothing to temporarily disable events
     */
    public void lockEvents() {
    }
    
    /**
     * Unlock events and resynchronize saved state.
     */
    public void unlockEvents() {
        // Re-baselines the saved state after a locked phase, so changes applied during it are not
        // reported later as user edits.
        saveState();
    }
    
    /**
     * Save the selection state internally (for calculation of fireValueChanges)
     * 
     * @param key
     */
    protected void saveState(String key) {
        mStateCurSel = key;
    }
    
    /**
     * Save the current selection state internally (for calculation of fireValueChanges)
     */
    protected void saveState() {
        saveState(getCurSel());
    }
    
    /**
     * Request focus in this window and set it to this control.
     * 
     */
    public void requestBeanFocus() {
        this.requestFocusInWindow();
    }
    
    /**
     * Return true if the combo box has the current focus
     */
    public boolean hasFocus() {
        return mComboBox.hasFocus();
    }
    
    /**
     * Request focus in this window and set it to the combo box.
     * 
     */
    public boolean requestFocusInWindow() {
        // Focus is sent to the inner combo box rather than the panel. requestBeanFocus relies on
        // this override.
        return mComboBox.requestFocusInWindow();
    }
    
    /**
     * get the bean subtype
     */
    public String getBeanSubtype() {
        return SapComboBoxWrapper.getBeanSubtype();
    }
    
    /**
     * Detaches mHandler only from the current model. Models replaced earlier by setItems or
     * setModel keep their registration.
     */
    public void destroy() {
        setVisible(false);
        setBounds(0, 0, 0, 0);
        mComboBox.removePopupMenuListener(mHandler);
        mComboBox.getModel().removeListDataListener(mHandler);
        ((KeyValueModel) mComboBox.getModel()).destroy();
    }
    
    /**
     * sets system information
     */
    public void setSystem(String system) {
        putClientProperty("system", system);
        mComboBox.putClientProperty("system", system);
        mLabel.putClientProperty("system", system);
    }
    
    /**
     * sets client information
     */
    public void setClient(String client) {
        putClientProperty("client", client);
        mComboBox.putClientProperty("client", client);
        mLabel.putClientProperty("client", client);
    }
    
    /**
     * Sets the theme
     */
    public void setTheme(String theme) {
        // Propagate theme to ComboBox
        putClientProperty("theme", theme);
        mComboBox.putClientProperty("theme", theme);
        mLabel.putClientProperty("theme", theme);
    }
    
    public void endComponentUpdate() {
    }
    
    public void setupComponentImpl() {
        mComboBox.setToolTipText(getToolTipText());
        // Changeability is stored in the inner combo box. setChangeable is called only when the
        // value actually differs.
        if (isChangeable() != mComboBox.isChangeable())
            mComboBox.setChangeable(isChangeable());
    }
    
    /**
     * Extension of the {@link GuiValueSet} class
     *
     */
    public static class KeyValueModel extends GuiValueSet implements ComboBoxModel<GuiValue>, BasicSAPJComboBoxModelI, SAPComboBoxModel {
        private int mSelectedIdx;      
        private ArrayList<ListDataListener> mListenerList = new ArrayList<ListDataListener>();
        private boolean mChangeable;
             
        public KeyValueModel() {
            super("KeyValueModel");
            mSelectedIdx = -1;
        }
        
        /**
         * Removes every key/value from the model and sets the selected index to -1 (nothing
         * selected).
         */
        public void clear() {
            mSelectedIdx = -1;
            // Removes from the front until the set is empty. No intervalRemoved events are fired.
            while (getSize() > 0)
                removeValue(0);
        }
        
        public void destroy() {
            clear();
            mListenerList.clear();
        }
        
        public void add(String key, String value) {
            // Assumes setValue appends, so the new entry is at getSize() - 1. For example, after
            // the third add, index 2 is reported.
            setValue(key, value);
            
            int idxAdded = getSize() - 1;
            fireIntervalAdded(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED,
                idxAdded, idxAdded));
        }
        
        // Check for lists and use this setting
        // and update sortKeys for the dropdown list
        public void updateShowKey() {
            setShowKeyAlways(GuiApplication.isListboxKeyAlwaysShown());
            setSortKeys(GuiApplication.isListboxSortByKey());
        }
        
        @Override
        public int getSize() {
            return getNumOfValues();
        }
        
        @Override
        public GuiValue getElementAt(int index) {
            // Out-of-range indices, including -1, return null instead of throwing.
            if ((index < 0) || (index >= getSize()))
                return null;
            return (GuiValue) super.getElementAt(index);
        }
        
        @Override
        public void addListDataListener(ListDataListener l) {
            mListenerList.add(l);
        }
        
        public void removeListDataListener(ListDataListener l) {
            mListenerList.remove(l);
        }
        
        public void fireContentsChanged(ListDataEvent event) {
            if (T.race("CBX"))
                T.race("CBX",
                    "SapComboBox.KeyValueModel.fireContentsChanged(Object) <" + event + ">");
            
            // The loop is index-based, so a listener that removes itself during the notification
            // can cause the next listener to be skipped.
            for (int i = 0; i < mListenerList.size(); i++)
                mListenerList.get(i).contentsChanged(event);
        }
        
        public void fireIntervalRemoved(ListDataEvent event) {
            for (int i = 0; i < mListenerList.size(); i++)
                mListenerList.get(i).intervalRemoved(event);
        }
        
        public void fireIntervalAdded(ListDataEvent event) {
            for (int i = 0; i < mListenerList.size(); i++)
                mListenerList.get(i).intervalAdded(event);
        }
        
        public int getElementIdx(String key) {
            return getKeyIndex(key, false);
        }
        
        public GuiValue getElement(String key) {
            return (GuiValue) getItemFromKey(key, false);
        }
        
        @Override
        public void setSelectedItem(Object anItem) {
            setSelectedItem(anItem, true);
        }
        
        /**
         * When fire is false, only the selection changes. Keyboard navigation uses this to
         * highlight an entry without notifying anyone.
         */
        public void setSelectedItem(Object anItem, boolean fire) {
            if (T.race("CBX"))
                T.race("CBX",
                    "SapComboBox.KeyValueModel.setSelectedItem(Object) <"
                    + (anItem == null ? "null" : anItem.toString()) + ">");
            String key = null;
            // Anything that is not a GuiValue, including null, selects key null.
            if (anItem instanceof GuiValue)
                key = ((GuiValue) anItem).getKey();
            setSelectedKey(key);
            
            if (fire) {
                ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED,
                    mSelectedIdx, mSelectedIdx);
                // Only fire change if change able
                if (isChangeable())
                    fireContentsChanged(event);
            }
        }
        
        public void setSelectedKey(String key) {
            if (T.race("CBX"))
                T.race("CBX",
                    "SapComboBox.KeyValueModel.setSelectedKey(String) <"
                    + key + ">");
            // The stored index is set to whatever getKeyIndex reports for the key, including its
            // value for an unknown or null key.
            mSelectedIdx = getElementIdx(key);
            setSelectedIndex(mSelectedIdx);
        }
        
        public String getSelectedKey() {
            if (T.race("CBX"))
                T.race("CBX",
                    "SapComboBox.KeyValueModel.getSelectedKey()");
            GuiValue kv = (GuiValue) getSelectedItem();
            if (kv != null)
                return kv.getKey();
            else
                return null;
        }
        
        /**
         * Returns the selected item or null if nothing is selected.
         * 
         */
        @Override
        public Object getSelectedItem() {
            
            int selectedIdx = getSelectedIndex();
            if (selectedIdx < 0)
                return null;
            
            return getElementAt(selectedIdx);
        }
        
        /**
         * Returns the selected index or -1 if nothing is selected.
         * 
         */
        public int getSelectedIndex() {
            return mSelectedIdx;
        }
        
        /**
         * Sets the selected index entry
         */
        @Override
        public void setSelectedIndex(int index) {
            if (T.race("CBX"))
                T.race("CBX", "SapComboBox.KeyValueModel.setSelectedIndex(int) <" + index + ">");
            
            // mSelectedIdx is assigned first so that getSelectedIndex matches the superclass
            // selection during its update.
            mSelectedIdx = index;
            super.setSelectedIndex(index);
        }
        
        /**
         * Selects the previous item in the combobox.
         * 
         * @param listBox
         */
        public void selectPreviousPossibleValue(JList<?> listBox) {
            // The highlighted row in the open popup list takes precedence. The model's own
            // selection is used only when the list has no selection.
            int selectedIndex = (listBox.getSelectedIndex() != -1 ? listBox.getSelectedIndex()
                : getSelectedIndex());
            // Stops at the first entry and does not wrap around. selectNextPossibleValue likewise
            // stops at the last entry.
            if (selectedIndex > 0)
                setSelectedItem(getElementAt(selectedIndex - 1), false); // only highlight, don't fire
        }
        
        /**
         * Selects the next item in the combobox.
         * 
         * @param listBox
         */
        public void selectNextPossibleValue(JList<?> listBox) {
            int selectedIndex = (listBox.getSelectedIndex() != -1 ? listBox.getSelectedIndex()
                : getSelectedIndex());
            if (selectedIndex < getSize() - 1)
                setSelectedItem(getElementAt(selectedIndex + 1), false); // only highlight, don't fire
        }
        
        public boolean isChangeable() {
            return mChangeable;
        }
        
        public void setChangeable(boolean _changeable) {
            mChangeable = _changeable;
        }

        public boolean isHighlighted() {
            return false;
        }

        public boolean firePersonasOnSelectEvent() {
            return false;
        }

        public boolean isNumerical() {
            return false;
        }

        public int getColumnGap(FontMetrics _fm) {
            // The gap between the key and value columns is the width of one "a" in the given font.
            return _fm.stringWidth("a");
        }

        public int getMaxKeyWidth(FontMetrics _fm) {
            String maxString = super.getMaxKeyString();
            // isNumerical is always false here, so keys are measured untrimmed.
            maxString = isNumerical() ? maxString.trim() : maxString;            
            return _fm.stringWidth(maxString);            
        }
    }    
    
    /**
     * Turns model selection changes into SapComboBoxListener events, and refreshes the show-key
     * setting each time the popup opens.
     */
    class Handler implements ListDataListener, PopupMenuListener {
        
        /**
         * @see javax.swing.event.ListDataListener#intervalAdded(javax.swing.event.ListDataEvent)
         */
        @Override
        public void intervalAdded(ListDataEvent e) {
            // Do nothing. We are only interested when a value is selected
        }
        
        /**
         * @see javax.swing.event.ListDataListener#intervalRemoved(javax.swing.event.ListDataEvent)
         */
        @Override
        public void intervalRemoved(ListDataEvent e) {
            // Do nothing. We are only interested when a value is selected
        }
        
        /**
         * @see javax.swing.event.ListDataListener#contentsChanged(javax.swing.event.ListDataEvent)
         */
        @Override
        public void contentsChanged(ListDataEvent e) {
            if (T.race("CBX"))
                T.race("CBX", "SapComboBox.Handler.contentsChanged(ListDataEvent) ");
            // The model is the source of the contentsChanged event. Create
            // a new event carrying the current selected key.
            fireComboBoxAction(new CurSelEvent(e, getCurSel()));
        }
        
        /**
         * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
         */
        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
        }
        
        /**
         * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
         */
        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }
        
        /**
         * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
         */
        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            KeyValueModel kvm = ((KeyValueModel)mComboBox.getModel());
            // Re-reads the global listbox settings on every open, so a change to them takes effect
            // without reloading the items.
            kvm.updateShowKey();
        }
    }
    
    /**
     * Selection event carrying the key of the selected entry.
     * 
     */
    public class CurSelEvent extends ListDataEvent {
        private String mKey;
        
        public CurSelEvent(ListDataEvent e, String key) {
            super(SapComboBox.this, e.getType(), e.getIndex0(), e.getIndex1());
            mKey = key;
        }
        
        public String getKey() {
            return mKey;
        }
        
        public Object[] getArgs() {
            Object[] o = {mKey};
            return o;
        }
    }
    
    /**
     * Runs the runnable on the AWT thread and waits for it to finish.
     * 
     * @param runnable
     */
    private void postAWTwait(Runnable runnable) {
        // Runs directly on the event dispatch thread, because invokeAndWait throws when called
        // from that thread.
        if (SwingUtilities.isEventDispatchThread())
            runnable.run();
        else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                // After an interrupt or exception, the work may not have run, and callers then
                // return their default value, such as null.
                T.raceError("SapComboBox.postAWTwait()", e);
            } catch (InvocationTargetException e) {
                T.raceError("SapComboBox.postAWTwait()", e);
            }
        }
    }
    
    /**
     * 
     * @return Object
     */
    public Object getEntries() {
        
        final GuiCollection entries = new GuiCollection();
        final KeyValueModel model = ((KeyValueModel)mComboBox.getModel());
        for (int i = 0; i < model.getSize(); i++) {
            final GuiValue kv = model.getElementAt(i);
            GuiCollection entry =  new GuiCollection();
            entry.add(kv.getKey());
            entry.add(kv.getValue());
            entries.add(entry);
        }
        return entries;
    }
    
    /**
     * 
     * @return String
     */
    public String getSelected() {
        return getCurSel();
    }
    
    /**
     * 
     * @param key String
     */
    public void setSelected(final String key) {
        
        final String keyFin = key;
        postAWTwait(new Runnable() {
            public void run() {
                if (T.race("CBX"))
                    T.race("CBX", "SapComboBox.setSelected(int)");
                ((KeyValueModel)mComboBox.getModel()).setSelectedKey(keyFin);
                mComboBox.repaint();
            }
        });
    }
    
    /**
     * 
     * @return Object
     */
    public GuiCollection getCurListBoxEntry() {
        // There is no listbox mode here, so this is always an empty collection.
        return new GuiCollection();
    }
    
    public boolean isIsListBoxActive() {
        return false;
    }
    
    public void setToolTipText(String text) {
        super.setToolTipText(text);
    }
    
    /**
     * @return true if dropdown is opened, false otherwise.
     */
    public boolean isDropdownOpened() {
        if (T.race("CBX"))
            T.race("CBX", "SapComboBox.isDropdownOpend() " + mComboBox.isPopupVisible());
        return mComboBox.isPopupVisible();
    }

    public String getText() {
        if (T.race("CBX"))
            T.race("CBX", "SapComboBox.getText()");
        
        final String[] ret = new String[1];
        
        postAWTwait(new Runnable() {
            public void run() {
                // Returns the display value of the selection, or an empty string when nothing is
                // selected, unlike getCurSel, which returns null.
                GuiValue kv = (GuiValue)mComboBox.getSelectedItem();
                if (kv != null)
                    ret[0] = kv.getValue();
                else
                    ret[0] = "";
            }
        });
        
        return ret[0];
    }

    /**
     * Set the value for the prototype, used by the combo box to define the display size.
     * 
     * @param prototypeVal
     *              the prototype string for this combo box.
     */
    protected void setPrototypeDisplayImpl(String prototypeVal) {
        if (T.race("CBX"))
            T.race("CBX", "SapComboBox.setPrototypeDisplayImpl(" + prototypeVal + ")");
        
        // A throwaway model is used only to build a GuiValue. For a null or empty prototype,
        // getElementAt(0) returns null, which clears the prototype.
        KeyValueModel modelNew = new KeyValueModel();
        if ((prototypeVal != null) && (!"".equals(prototypeVal))) {
            modelNew.add("PrototypeDisplayImpl", prototypeVal);
        }
        mComboBox.setPrototypeDisplayValue(
            modelNew.getElementAt(0));
    }
    
    
    /*
     * Implementation of SAPChangeableI interface
     * 
     * @see com.sap.plaf.common.SAPChangeableI#isChangeable()
     */
    public boolean isChangeable() {
        return mComboBox.isChangeable();
    }
    
    /*
     * Implementation of SAPChangeableI interface
     * 
     * @see com.sap.plaf.common.SAPChangeableI#setChangeable(boolean)
     */
    public void setChangeable(boolean _changeable) {
        ((KeyValueModel)mComboBox.getModel()).setChangeable(_changeable);
        // The model's flag is also set inside the renderer's setChangeable, so the explicit call
        // above is duplicated here.
        mComboBox.setChangeable(_changeable);
    }
    
    /**
     * Inner combo box that keeps mHandler attached to whichever model it is given, and mirrors its
     * changeability into a KeyValueModel.
     */
    public class SapComboBoxControlRenderer<E> extends SAPComboBoxRenderer<E>{

        public SapComboBoxControlRenderer(ComboBoxModel<E> model) {
            // This relies on mHandler already being set when the renderer is constructed.
            setModel(model);
        }

        public void setModel(ComboBoxModel<E> aModel) {
            super.setModel(aModel);
            addPopupMenuListener(mHandler);
            if (aModel instanceof KeyValueModel) {
                ((KeyValueModel)aModel).addListDataListener(mHandler);
                ((KeyValueModel)aModel).setChangeable(isChangeable());
            }
        }
        public boolean isFlushing() {
            return false;
        }
        
        public void setChangeable(boolean changeable) {
            super.setChangeable(changeable);
            ((KeyValueModel)getModel()).setChangeable(isChangeable());
        }
    }
}
