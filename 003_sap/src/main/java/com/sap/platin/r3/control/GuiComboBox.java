package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicSAPJComboBoxModelI;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiComboBoxAutoI;
import com.sap.platin.r3.api.GuiComboBoxProxyI;
import com.sap.platin.r3.api.GuiVComponentImplInfo;
import com.sap.platin.r3.api.GuiVComponentProxyI;
import com.sap.platin.r3.api.event.GuiComboBoxAction;
import com.sap.platin.r3.api.event.GuiComboBoxChange;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPComboBoxI;
import com.sap.platin.r3.control.sapawt.SAPComboBoxModel;
import com.sap.platin.r3.control.sapawt.SAPComboBoxRenderer;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSetListener;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasGuiComboBoxI;
import com.sap.platin.r3.personas.api.exception.PersonasDuplicateEntryKey;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalWriteAccess;
import com.sap.platin.r3.personas.api.exception.PersonasKeyNotAllowed;
import com.sap.platin.r3.personas.api.exception.PersonasWrongCollectionType;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnSelectEvent;
import com.sap.platin.r3.personas.util.PersonasComboBoxValue;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiComboBoxEntry;
import com.sap.platin.r3.util.GuiComboBoxEntryCollection;
import com.sap.platin.r3.util.GuiControlState;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Implementation of GuiVComponent for a ComboBox, as a GTA ValueList.
 */

public class GuiComboBox extends GuiVComponent
        implements
            GuiValueSetListener,
            ComboBoxModel,
            BasicSAPJComboBoxModelI,
            SAPComboBoxModel,
            GuiComboBoxAutoI,
            ActionListener,
            GuiEditableComponentI,
            GuiLookAndFeelListenerI,
            GuiComboBoxProxyI,
            PersonasScriptCallbackI {

    /** Version info. */
    public static final String __perforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiComboBox.java#58 $";

    /** Is all of the value set shown as text or only the values. */
    private boolean mKeyShown = false;

    /** Value set associated with this combo box. */
    private GuiValueSet mValueSet = null;
    private GuiValueSet mOrigValueSet = null;
    /** Value set id associated with this combo box. */
    private String mValueID = null;

    /** Is the component in flushing mode. */
    protected boolean mFlushing = false;

    /** Is the combo box recommended. */
    protected boolean mRecommended = false;

    /** listener list */
    protected EventListenerList listenerList = new EventListenerList();

    /** Contains a copy of the previous selected value. */
    protected Object mOrigSelectedItem;

    /** Contains the current selected value (for getValue). */
    private Object mSelectedItem;

    /** If true, indicates that the model is being updated, so setSelectedItem should be ignored. */
    protected boolean mModelChanging = false;

    /** This action is force GUI Scripting events on enter */
    protected EnterAction mEnterAction = null;

    /** Holds the information if there is an actionevent queued */
    private boolean mEventLocked = false;

    /**
     * Constructs a default GuiComboBox.
     */
    public GuiComboBox() {
        if (T.race("GCBX")) {
            T.race("GCBX", "new GuiComboBox");
        }

        // Listen for LAF changes
        GuiApplication.currentApplication().addLookAndFeelListener(this);
    }

    /**
     * clean up
     */
    public void cleanUp() {
        if (T.race("GCBX")) {
            T.race("GCBX", "GuiComboBox.cleanup");
        }

        // Remove ourselve from the LAF changer
        GuiApplication.currentApplication().removeLookAndFeelListener(this);

        // Undoes the value-set listener registration from setupValueSet. This is skipped when the
        // control never had parent info.
        if (mParentInfo != null) {
            GuiSessionRootI sessionRoot = ((GuiParentInfo) mParentInfo).getSessionRoot();
            if (sessionRoot != null) {
                sessionRoot.removeGuiValueSetListener(this);
            }
        }
        // Passing null fires no list event.
        setValueSet(null);
        mSelectedItem = null;
        mOrigSelectedItem = null;
        mOrigValueSet = null;
        super.cleanUp();
    }

    /**
     * Set the required flag.
     * 
     * @param required Should the component be required.
     */
    public void setRequired(boolean required) {
        boolean oldValue = isRequired();
        super.setRequired(required);
        if (isRequired() != oldValue) {
            // Fires only on an actual change. Indices of -1 report a change to the whole list, and
            // a JComboBox using this model re-reads the selection on it.
            fireContentsChanged(this, -1, -1);
        }
    }

    /**
     * Set the recommended flag.
     * 
     * @param recommended Should the component be recommended.
     */
    public void setRecommended(boolean recommended) {
        // Compares against the Personas-aware value, so while a Personas override matches the
        // requested value, mRecommended is left unchanged.
        if (recommended != isPersonasRecommended()) {
            mRecommended = recommended;

            // Setup the component
            setupComponent();
            fireContentsChanged(this, -1, -1);
        }
    }

    public CellType getCellType() {
        return CellType.ValueList;
    }

    public boolean isRecommended() {
        return mRecommended;
    }

    /**
     * Return if the combobox is recommended with Personas information.
     * 
     * @return If combobox is recommended.
     */
    public boolean isPersonasRecommended() {
        boolean personasRecommended = isRecommended();

        // A non-null Boolean from the delegate overrides the server flag; null means no override.
        if ((getPersonasDelegate() != null) && (getPersonasDelegate().isRecommended() != null)) {
            personasRecommended = getPersonasDelegate().isRecommended().booleanValue();
        }
        return personasRecommended;
    }

    /**
     * Return if the combobox is showing keys with Personas information.
     * 
     * @return If combobox is showing keys.
     */
    public boolean isPersonasShowKeys() {
        boolean personasShowKeys = isKeyShown();

        if ((getPersonasDelegate() != null) && (getPersonasDelegate().isShowKeys() != null)) {
            personasShowKeys = getPersonasDelegate().isShowKeys().booleanValue();
        }
        return personasShowKeys;
    }

    /**
     * Returns 0 without a value set. Numerical keys are trimmed before measuring. The getters
     * below require a non-null value set.
     */
    public int getMaxKeyWidth(FontMetrics fm) {
        int retVal = 0;
        if (mValueSet != null) {
            String maxKey = mValueSet.getMaxKeyString();
            maxKey = isNumerical() ? maxKey.trim() : maxKey;
            retVal = fm.stringWidth(maxKey);
        }
        return retVal;
    }

    public String getMaxValueString() {
        return mValueSet.getMaxValueString();
    }

    public String getMaxItemString() {
        return mValueSet.getMaxItemString();
    }

    public String getMaxKeyString() {
        return mValueSet.getMaxKeyString();
    }

    public boolean isKeySameAsValue() {
        return mValueSet.isKeySameAsValue();
    }

    /**
     * The gap is the width of one "a" in the given font.
     */
    public int getColumnGap(FontMetrics fm) {
        return fm.stringWidth("a");
    }

    private PersonasGuiComboBoxI getPersonasObject() {
        return (PersonasGuiComboBoxI) getBasicPersonasDelegate();
    }

    public void setFlushing(boolean flushing) {
        mFlushing = flushing;
    }

    public boolean isFlushing() {
        return mFlushing;
    }

    /**
     * Set if the key will be shown.
     * 
     * @param show If key will be shown.
     */
    public void setKeyShown(boolean show) {
        // The stored flag is applied again when the original value set is restored.
        mKeyShown = show;
        if (mValueSet != null) {
            mValueSet.setShowKeyAlways(show);
        }
    }

    /**
     * Get if the key will be shown.
     * 
     * @return If key will be shown.
     */
    public boolean isKeyShown() {
        return mKeyShown;
    }

    public void setValueID(String id) {
        if (T.race("GCBX")) {
            T.race("GCBX", "GuiComboBox.setValueID [" + id + "]");
        }
        mValueID = id;
    }

    public String getValueID() {
        return mValueID;
    }

    /**
     * Replaces the set without checking its name and always fires a whole-list change. The trace
     * line reads the set's name, so the argument must not be null when tracing is on.
     */
    public void newValueSet(GuiValueSet valueset) {
        if (T.race("GCBX")) {
            T.race("GCBX", "GuiComboBox.newValueSet [" + valueset.getName() + "]");
        }

        setValueSetImpl(valueset);
        if (mValueSet != null) {
            mValueSet.setShowKeyAlways(isPersonasShowKeys());
        }
        fireContentsChanged(this, -1, -1);
    }

    /**
     * Set the value set before parent assignment, if possible.
     */
    private void setupValueSet() {
        // If the value ID no longer matches the attached set, both the set and its original copy
        // are dropped, so the set is looked up again under the new ID.
        if ((mValueSet != null) && (mValueID != null) && !mValueID.equals(mValueSet.getName())) {
            setValueSet(null);
            mOrigValueSet = null;
        }
        if (mValueSet == null) {
            if (mValueID != null) {
                if (mParentInfo != null) {
                    // Get valueset by ID.
                    GuiSessionRootI sessionRoot = ((GuiParentInfo) mParentInfo).getSessionRoot();
                    if (sessionRoot != null) {
                        // Registers before fetching, so later replacements arrive through
                        // newValueSet. This is undone in cleanUp.
                        sessionRoot.addGuiValueSetListener(this);
                        setValueSet(sessionRoot.getValueSet(mValueID));
                    }
                }
            }

            // After this block mValueSet is never null, whether or not a parent or value ID
            // exists. setupR3Configuration relies on this.
            if (mValueSet == null) {

                // If no valueset is available, create an empty one
                // to avoid lookups all the time.
                // This value will be updated if the component gets a parent
                setValueSet(new GuiValueSet("mText"));
            }
        }
    }

    /**
     * Setup R/3 specific configurations.
     * 
     */
    protected void setupR3Configuration() {
        if (T.race("GCBX")) {
            T.race("GCBX", "GuiComboBox.setupR3Configuration");
        }

        // Must run first, because the Personas branch below copies mValueSet and later falls back
        // to mOrigValueSet.
        setupValueSet();

        SAPComboBoxRenderer combobox = (SAPComboBoxRenderer) getAWTComponent();

        PersonasGuiComboBoxI personasObj = getPersonasObject();
        if (personasObj != null) {

            // Set the tool tip
            if (personasObj.getTooltip() != null) {
                combobox.setToolTipText(personasObj.getTooltip());
            }

            // save off original values, add the current personas values to it.
            mOrigValueSet = mValueSet;
            // Personas edits are applied to a copy of the key/value pairs. The server set stays in
            // mOrigValueSet for key lookups and for restoring when Personas data goes away.
            GuiValueSet local = null;
            if (mValueSet != null) {

                // create a new local data valueset with the default data from the
                // valueID.
                local = new GuiValueSet("test23");
                for (int i = 0; i < mOrigValueSet.getNumOfValues(); ++i) {
                    GuiValueSet.GuiValue item = (GuiValueSet.GuiValue) mOrigValueSet.getElementAt(i);
                    local.setValue(item.getKey(), item.getValue());
                }
            }
            setValueSetImpl(local);

            // ***********************************************
            // add personas data:
            // ***********************************************
            ArrayList<?> list = null;
            PersonasComboBoxValue currentValue = null;
            list = personasObj.getElements();
            if (list != null) {
                // if we have the flavor augment.
                if (isPersonasNewControl()) {

                    // the new valueset is not sorted, so just add them all in
                    // the order they are added, and first remove the old data from
                    // the control.
                    mValueSet.resetValues();
                    // In a new Personas control, the Personas list replaces the content entirely
                    // and keeps its given order. Entries marked for deletion and
                    // non-PersonasComboBoxValue elements are skipped.
                    for (int i = 0; i < list.size(); ++i) {
                        if (list.get(i) instanceof PersonasComboBoxValue) {
                            currentValue = (PersonasComboBoxValue) list.get(i);
                            // add it if it isnt a delete.
                            if (!currentValue.isDelete()) {
                                mValueSet.setValue(currentValue.getKey(), currentValue.getValue());
                            }
                        }
                    }
                }
                // if we have the original control and just have to augment.
                else {
                    // In augment mode, a delete removes the key and an existing key is replaced by
                    // removal and re-add. Keys that are not yet present are added only during a
                    // control conversion and are otherwise ignored.
                    for (int i = 0; i < list.size(); ++i) {
                        if (list.get(i) instanceof PersonasComboBoxValue) {
                            currentValue = (PersonasComboBoxValue) list.get(i);
                            if (currentValue.isDelete()) {
                                mValueSet.removeValue(currentValue.getKey(), isNumerical());
                            }
                            else {
                                GuiValueSet.GuiValue value = (GuiValueSet.GuiValue) mValueSet
                                        .getItemFromKey(currentValue.getKey(), isNumerical());
                                if (value != null) {
                                    // remove the old one, and add the personas
                                    // one
                                    // in.
                                    mValueSet.removeValue(currentValue.getKey(), isNumerical());
                                    mValueSet.setValue(currentValue.getKey(), currentValue.getValue());
                                }
                                else {
                                    // only add new personas entries on control conversion
                                    if (isPersonasControlConversion()) {
                                        mValueSet.setValue(currentValue.getKey(), currentValue.getValue());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // ***********************************************
            // set the selected item based on the key, or text, or if none, set
            // to nothing.
            // ***********************************************
            String key = personasObj.getKey();
            String textKey = null;
            // The Personas key is used only before the AWT component is initialised. After that,
            // the current text decides the selection.
            if ((isAWTInit() == false) && (key != null) && !"".equals(key)) {
                textKey = key;
            }
            else if ((getText() != null) && !"".equals(getText())) {
                textKey = getText();
            }

            // The edited set is searched first, then the original one. If neither has the key, the
            // selection stays unchanged. With no key or text at all, the empty string becomes the
            // selection.
            if (textKey != null) {
                Object item = mValueSet.getItemFromKey(textKey, isNumerical());
                if (item != null) {
                    setSelectedItem(item);
                }
                else {
                    // if its not in the new list, set it from the old list.
                    item = mOrigValueSet.getItemFromKey(textKey, isNumerical());
                    if (item != null) {
                        setSelectedItem(item);
                    }
                }
            }
            else {
                // set the selected item to nothing.
                setSelectedItem("");
            }

        }
        // if there is no Personas information the old control will remain the
        // same.
        else {

            // set back to old control info.
            if (mOrigValueSet != null) {
                GuiValueSet localvalueSet = new GuiValueSet("orig");
                for (int i = 0; i < mOrigValueSet.getNumOfValues(); ++i) {
                    GuiValueSet.GuiValue item = (GuiValueSet.GuiValue) mOrigValueSet.getElementAt(i);
                    localvalueSet.setValue(item.getKey(), item.getValue());
                }
                localvalueSet = mOrigValueSet;
                if (localvalueSet != null) {
                    localvalueSet.setShowKeyAlways(mKeyShown);
                }
                // Reinstalls the server set with the stored key-shown flag. Clearing mOrigValueSet
                // makes this restore happen only once.
                setValueSetImpl(localvalueSet);
                mOrigValueSet = null;
            }

            // Without Personas data, the selection always follows the current text.
            setupSelectedItem(getText());
        }
    }

    /**
     * Unlike setValueSetImpl, this applies the Personas-aware show-keys flag and, for a non-null
     * set, notifies listeners of the range 0 to the value count. setValueSetImpl only assigns.
     */
    private void setValueSet(GuiValueSet valueSet) {
        setValueSetImpl(valueSet);
        if (mValueSet != null) {
            mValueSet.setShowKeyAlways(isPersonasShowKeys());
        }
        if (valueSet != null) {
            fireContentsChanged(this, 0, valueSet.getNumOfValues());
        }
    }

    private void setValueSetImpl(GuiValueSet valueSet) {
        mValueSet = valueSet;
    }

    /**
     * Derives the selection from server text. An identical non-numerical item returns early with
     * no event. Unknown non-empty text is added as an entry whose key and value are both the text,
     * so the server value can be displayed. Empty text on an optional, changeable field selects
     * the "0" entry when numerical, or the empty string itself otherwise. An unknown numerical
     * value on an unchangeable field stores the raw text. Every other case stores whatever the
     * lookup returns, which may be null.
     */
    private void setupSelectedItem(String text) {

        if (mValueSet != null) {
            Object selectedGuiValue = mValueSet.getItemFromKey(text, isNumerical());
            // Identity comparison, and numerical fields never take this early exit, so they are
            // always reprocessed.
            if ((selectedGuiValue != null) && (selectedGuiValue == getSelectedItem()) && !isNumerical()) {
                return; // prevent further processing since no new values
            }
            if (!"".equals(text) && (selectedGuiValue == null)) {
                // create GUIValue and add to valueset so it can be displayed
                mValueSet.setValue(text, text);
                fireContentsChanged(this, -1, -1);
                if (T.race("GCBX")) {
                    T.race("GCBX", "GuiComboBox.setupSelectedItem [ created new GuiValue: " + text + "]");
                }
                setR3Item(mValueSet.getItemFromKey(text, isNumerical()));

            }
            else if ("".equals(text) && (selectedGuiValue == null) && !isRequired() && isChangeable()) {
                // empty text on an optional, changeable field

                if (isNumerical()) {

                    Object entry = mValueSet.getItemFromKey("0", isNumerical());
                    if (entry != null) {
                        setR3Item(entry);
                    }
                }
                else {
                    setR3Item(text);
                }
                fireContentsChanged(this, -1, -1);
            }
            else if ((selectedGuiValue == null) && isNumerical() && !isChangeable()) {
                // unknown numerical value on an unchangeable field
                setR3Item(text);
            }
            else {
                setR3Item(mValueSet.getItemFromKey(text, isNumerical()));
            }
            if (T.race("GCBX")) {
                T.race("GCBX", "GuiComboBox.setupSelectedItem [" + text + "]");
            }
        }
    }

    public void setValue(String value) {
        if (mValueSet != null) {
            setSelectedItem(mValueSet.getItemFromValue(value));
        }
    }

    /**
     * Returns "" when there is no value set or no selection.
     */
    private String getValue(Object item) {
        String value = "";
        if ((mValueSet != null) && (item != null)) {
            return mValueSet.getValueText(item);
        }

        return value;
    }

    public String getValue() {
        return getValue(mSelectedItem);
    }

    /* *************************************************************************
     * Methods for Personas Scripting.
     * NOTE: these are special methods for scripting only that should *ONLY* be
     * used by scripting components.
     */

    /**
     * Used by Personas Scripting to get the currently selected value, and prev
     * selected values if there is popup on select. Sets the new selected value
     * when done.
     * 
     * @throws PersonasIllegalWriteAccess If Personas script is setting a none property
     *             for this method to be called.
     */
    public String getPersonasSelectedValue() throws PersonasIllegalWriteAccess {
        // Returns the renderer's old selected item while one is held, otherwise the current one.
        // It returns null without a value set and requires the AWT component to exist.
        String retValue = null;
        SAPComboBoxRenderer combobox = (SAPComboBoxRenderer) this.getAWTComponent();

        // get the previously selected item if there is one, otherwise set it to
        // the current value.
        Object oldItem = combobox.getOldSelectedItem();
        if (mValueSet != null) {
            if (oldItem != null) {
                retValue = mValueSet.getValueText(oldItem);
            }
            else {
                retValue = mValueSet.getValueText(mSelectedItem);
            }
        }
        return retValue;
    }

    /**
     * Used by Personas scripting to setthe selected value.
     * 
     * @param key New key.
     */
    public void setPersonasSelectedKey(String key) {
        // Goes through setKey, so unknown keys and unchangeable fields leave the selection as it
        // is.
        setKey(key);
    }

    /**
     * Used by Personas Scripting to get the currently selected key, and prev
     * selected keys if there is popup on select. Sets the new selected key when
     * done.
     * 
     * @return Returns the new Key
     */
    public String getPersonasSelectedKey() {
        String retValue = null;
        SAPComboBoxRenderer combobox = (SAPComboBoxRenderer) this.getAWTComponent();

        // get the previously selected item if there is one, otherwise set it to
        // the current value.
        Object oldItem = combobox.getOldSelectedItem();
        if (mValueSet != null) {
            if (oldItem != null) {
                retValue = mValueSet.getKey(oldItem);
            }
            else {
                retValue = mValueSet.getKey(mSelectedItem);
            }
        }
        return retValue;
    }

    /**
     * Set the current key.
     * 
     * @param key The key to be used as the new selected value
     */
    public void setKey(String key) {
        if (mValueSet != null) {
            Object item = mValueSet.getItemFromKey(key, isNumerical());
            if (item != null) {
                setSelectedItem(item);
            }
        }
    }

    /* ******************************************************************* */

    /**
     * Get the current key.
     * 
     * @return Current key.
     */
    public String getKey() {
        String retValue = null;
        if ((mValueSet != null) && mSelectedItem != null) {
            retValue = mValueSet.getKey(mSelectedItem);
        }
        return retValue;
    }

    /**
     * Get the current key.
     * 
     * @param isNumerical Should key return value be normalized to a NumericChar Value
     * @return Current key.
     */
    public String getKey(boolean isNumerical) {
        // Normalising dereferences mValueSet, so numerical callers need a value set.
        String retVal = getKey();
        if (isNumerical) {
            retVal = mValueSet.normalizeNumericKey(retVal);
        }
        return retVal;
    }

    /**
     * Return the values in the value set.
     * 
     * @return Values or null if none
     */
    public GuiCollection getEntries() {
        // If value set not yet set, return null
        if (mValueSet == null) {
            return null;
        }

        // Create a collection that we can set entries to
        // and insert the entries from the value set
        GuiCollection entries = new GuiCollection();
        // Lists only the value set entries, never the dummy empty item counted in getSize.
        for (int indx = 0; indx < mValueSet.getNumOfValues(); ++indx) {
            GuiComboBoxEntry entry = new GuiComboBoxEntry(mValueSet.getKey(getElementAt(indx)), mValueSet
                    .getValueText(getElementAt(indx)));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Sets the entries with Personas.
     * 
     * @param _entries Sets the value entries for use with Personas (JComboBox) type.
     * @throws PersonasKeyNotAllowed In case null was used for one key or the
     *             number of Values is not equal to the number of key's
     * @throws PersonasDuplicateEntryKey In case a duplicate key was found, Valueset (and
     *             also collection) can not be used in that case.
     * @throws PersonasWrongCollectionType Valueset can only be GuiCollection or Object[]
     */
    public void setPersonasEntries(Object _entries) throws PersonasKeyNotAllowed, PersonasDuplicateEntryKey,
            PersonasWrongCollectionType {
        // nothing to do.
    }

    /**
     * Gets the entries with Personas.
     * 
     * @return GuiCollection Returns the list of value set entries, all instances are
     *         for type GuiComboBoxEntry
     * @throws PersonasKeyNotAllowed In case null was used for one key or the
     *             number of Values is not equal to the number of key's
     * @throws PersonasDuplicateEntryKey In case a duplicate key was found, Valueset (and
     *             also collection) can not be used in that case.
     * @throws PersonasWrongCollectionType Valueset can only be GuiCollection or Object[]
     */
    public GuiCollection getPersonasEntries() throws PersonasKeyNotAllowed, PersonasDuplicateEntryKey,
            PersonasWrongCollectionType {
        // If value set not yet set, return null
        if (mValueSet == null) {
            return null;
        }

        // Create a collection that we can set entries to
        // and insert the entries from the value set
        GuiComboBoxEntryCollection entries = new GuiComboBoxEntryCollection();

        for (int indx = 0; indx < mValueSet.getNumOfValues(); ++indx) {
            GuiComboBoxEntry entry = new GuiComboBoxEntry(mValueSet.getKey(getElementAt(indx)), mValueSet
                    .getValueText(getElementAt(indx)));
            entries.add(entry);
        }
        return entries;
    }

    public Boolean isSortKeys() {
        return null;
    }

    /**
     * Set if component is changeable.
     * 
     * @param changeable Is component changeable.
     */
    public void setChangeable(boolean changeable) {
        // Listeners are told only about real changes, but the component is always set up again.
        boolean oldValue = isChangeable();
        super.setChangeable(changeable);
        if (isChangeable() != oldValue) {
            fireContentsChanged(this, -1, -1);
        }
        setupComponent();
    }

    /** Action for enter pressed on current item */
    public class EnterAction extends AbstractAction {

        private GuiComboBox mGuiCombobox;

        EnterAction(GuiComboBox combobox) {
            mGuiCombobox = combobox;
        }

        // Call this to fire action event on enter pressed.
        public void actionPerformed(ActionEvent e) {
            if (T.race("SCTA")) {
                T.race("SCTA", "GuiComboBox EnterActionPerformed: mSelectedItem=" + mSelectedItem + " mOrigSelectedItem="
                        + mOrigSelectedItem + " this=" + this.hashCode());
            }

            fireActionEvent(mGuiCombobox);
        }
    } // EnterAction

    /**
     * Register the enter action on the GUI component.
     * 
     * @param component The component to register from
     */
    public void registerEnterAction(Component component) {
        // Bound to Enter on key release, active while focus is inside the combo box. Unregistering
        // must use the identical release key stroke.
        mEnterAction = new EnterAction(this);
        ((JComboBox) component).registerKeyboardAction(mEnterAction, "enterAction", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Unregister the enter action
     * 
     * @param component Component to unregister from
     */
    public void unregisterEnterAction(Component component) {
        ((JComboBox) component).unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
    }

    /**
     * Mouse and focus listeners go on every component. The action listener and the Enter binding
     * go only on a JComboBox, and detachListeners mirrors this.
     */
    public void attachListeners(Component component) {
        component.addMouseListener(this);
        component.addFocusListener(this);
        if (component instanceof JComboBox) {
            ((JComboBox) component).addActionListener(this);
            registerEnterAction(component);
        }
    }

    public void detachListeners(Component component) {
        // Remove the selection listener
        component.removeMouseListener(this);
        component.removeFocusListener(this);
        if (component instanceof JComboBox) {
            ((JComboBox) component).removeActionListener(this);
            unregisterEnterAction(component);
        }
    }

    /**
     * Save component specific state.
     */
    public void saveComponentState() {
        // Keep track of original state
        if (T.race("SCTA")) {
            T.race("SCTA", "GuiComboBox saveComponentState: mOrigSelectedItem=" + mSelectedItem + " this="
                    + this.hashCode());
        }
        // This snapshot is the baseline for the reference comparisons in getValueChanges and
        // fireActionEvent.
        mOrigSelectedItem = mSelectedItem;
        super.saveComponentState();
    }

    /**
     * Get any values changes by this component and insert them in the event list.
     * 
     * @param eventList Collection of event to insert changes in.
     */
    protected void getValueChanges(List<GuiValueChangeEvent> eventList) {
        // Add fire the inherited events
        super.getValueChanges(eventList);

        // Check if new value
        if (mSelectedItem != mOrigSelectedItem) {
            // The change is detected by reference, so selecting a different object with the same
            // key still counts. No event is produced without a value set.
            if (mValueSet != null) {
                String fireSelectedKey = getFireKey(mSelectedItem);
                GuiComboBoxChange ev = new GuiComboBoxChange(this, fireSelectedKey);
                eventList.add(ev);
                if (T.race("GCBX")) {
                    T.race("GCBX", "    GuiComboBox.getValueChanges(): [" + fireSelectedKey + "]");
                }
            }
        }
    }

    /**
     * Set a new R/3 (private) item to this object.
     * 
     * @param anItem the privat R/3 object
     */
    private void setR3Item(Object anItem) {
        // Uses no changeable check, unlike setSelectedItem, so server-driven selection also
        // reaches read-only fields. It neither updates the text nor fires events. It is ignored
        // while setupComponentImpl installs the model.
        if (mModelChanging) {
            return;
        }

        if (mSelectedItem != anItem) {
            mSelectedItem = anItem;
        }

    }

    /**
     * Set selected object to <code>anItem</code> and update combo box value and key.
     * Listeners are notified of the change.
     * 
     * @param anItem New selected object.
     */
    public void setSelectedItem(Object anItem) {
        setSelectedItem(anItem, true);
    }

    /**
     * Set selected object to <code>anItem</code> and update combo box value and key.
     * Events are possible depending of the second Parameter in this case.
     * 
     * @param anItem New selected object.
     * @param fireEvent Determines if events are fired
     */
    public void setSelectedItem(Object anItem, boolean fireEvent) {
        if (T.race("SCTA")) {
            T.race("SCTA", "GuiComboBox setSelectedItem: mSelectedItem=" + mSelectedItem + " newItem=" + anItem
                    + " mModelChanging=" + mModelChanging + " this=" + this.hashCode());
        }

        // Calls made while the model is being installed, calls with null, and calls on an
        // unchangeable field are all dropped. setKey and setValue therefore do nothing on a
        // read-only field.
        if (mModelChanging || (anItem == null) || !isChangeable()) {
            return;
        }

        boolean equalsCheck = false;
        // Two GuiValue objects are equal when their keys match, even if they are different
        // instances. Other item types use equals.
        if (anItem instanceof GuiValueSet.GuiValue && mSelectedItem instanceof GuiValueSet.GuiValue) {
            equalsCheck = ((GuiValueSet.GuiValue) anItem).getKey().equals(((GuiValueSet.GuiValue) mSelectedItem).getKey());
        }
        else {
            equalsCheck = anItem.equals(mSelectedItem);
        }

        // Set the selected item if it has changed
        if (!equalsCheck || (mSelectedItem == null)) {
            mSelectedItem = anItem;
            if (mValueSet != null) {
                // Keeps the component text equal to the key of the new selection.
                setTextValue(mValueSet.getKey(mSelectedItem));
            }
            // Keyboard browsing passes false because it updates the list selection itself.
            if (fireEvent) {
                fireContentsChanged(this, -1, -1);
            }
        }
    }

    /**
     * Internal only. Returns the index of the selected item in the value set.
     */
    public int getSelectedIndex() {
        int retVal = -1;
        if (mValueSet != null) {
            retVal = mValueSet.getIndex(mSelectedItem, isNumerical());
        }
        return retVal;
    }

    /**
     * Internal only. Methode is not defined in interface ComboBoxModel
     * resp. BasicSAPJComboBoxModelI
     */
    private void setSelectedIndex(int index) {
        if (mValueSet != null) {
            mValueSet.setSelectedIndex(index);
        }
    }

    /**
     * Methode to lock onItemStateChanged events in case an actionPerformed event is not
     * (yet) handled.
     * 
     * @param locked -flag
     */
    public void setEventLockedFlag(boolean locked) {
        mEventLocked = locked;
    }

    /**
     * Test if onItemState events are locked.
     * 
     * @return -result of the lock test
     */
    public boolean isEventLocked() {
        return mEventLocked;
    }

    /**
     * Selects the item before the currently selected item in the list of possible GuiValues,
     * browses through list of repeated values
     * 
     * @param listBox JComboBox which is currently in editing mode
     */
    public void selectPreviousPossibleValue(JList listBox) {
        // The list's own selection is used first, with the model index as fallback. The guard
        // keeps the result at 0 or above; for example, index 3 moves to 2.
        int selectedIndex = listBox.getSelectedIndex() != -1 ? listBox.getSelectedIndex() : getSelectedIndex();
        if (selectedIndex > 0) {
            setSelectedIndex(selectedIndex - 1);
            setSelectedItem(getElementAt(selectedIndex - 1), false);
            setTextValue(getKey());
        }
    }

    /**
     * Selects the item after the currently selected item in the list of possible GuiValues,
     * browses through list of repeated values
     * 
     * @param listBox JComboBox which is currently in editing mode
     */
    public void selectNextPossibleValue(JList listBox) {
        int selectedIndex = listBox.getSelectedIndex() != -1 ? listBox.getSelectedIndex() : getSelectedIndex();
        if (selectedIndex < getSize() - 1) {
            setSelectedIndex(selectedIndex + 1);
            setSelectedItem(getElementAt(selectedIndex + 1), false);
            setTextValue(getKey());
        }
    }

    /*************************************
     * Here begins the bridge to BasicSAPJComboBox-Implementation
     *************************************/

    /**
     * Internal only. Methode is defined in ComboBoxModel.
     */
    public Object getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Internal only. Methode is defined in ListModel.
     */
    public int getSize() {
        // Counts one extra dummy empty item when the field is optional and changeable and the
        // value set has no entry for the empty item. Example: 5 values, optional, changeable, no
        // empty key gives 6. Requires mValueSet to be non-null.
        if (!isRequired() && (getKeyIndex("", isNumerical()) == -1) && isChangeable()) {
            return mValueSet.getNumOfValues() + 1;
        }
        return mValueSet.getNumOfValues(); // number of items or some kind of
        // dummy ""-item is returned
    }

    /**
     * Internal only. Methode is defined in ListModel.
     */
    public Object getElementAt(int index) {
        // Returns "" when no value set is attached.
        Object retValueItem = "";
        if (mValueSet != null) {
            retValueItem = mValueSet.getElementAt(index);
        }
        return retValueItem;
    }

    /**
     * Internal only. Methode is defined in ListModel.
     */
    public void addListDataListener(ListDataListener l) {
        listenerList.add(ListDataListener.class, l);
    }

    /**
     * Internal only. Methode is defined in ListModel.
     */
    public void removeListDataListener(ListDataListener l) {
        listenerList.remove(ListDataListener.class, l);
    }

    /**
     * EventListenerList stores pairs of class and listener, so the loop walks backwards in steps
     * of two and the most recently added listener is notified first. The event is created only if
     * a ListDataListener exists, and it is always CONTENTS_CHANGED with this object as source.
     */
    protected void fireContentsChanged(Object source, int index0, int index1) {
        Object[] listeners = listenerList.getListenerList();
        ListDataEvent e = null;

        for (int i = (listeners.length - 2); i >= 0; i -= 2) {
            if (listeners[i] == ListDataListener.class) {
                if (e == null) {
                    e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index0, index1);
                }
                ((ListDataListener) listeners[i + 1]).contentsChanged(e);
            }
        }
    }

    /**
     * A rectangle in a non-convertible metric is returned unchanged.
     */
    public GuiRectangle calcLayout(GuiRectangle rect) {
        GuiMetricI metric = getSessionMetric();
        if (!metric.isConvertible(rect.getMetric())) {
            return rect;
        }

        int value = 0;

        GuiRectangle bounds = super.calcLayout(rect);

        bounds.y -= value / 2;
        bounds.height += value;

        // Add any space for borders
        Insets insets = getInsets();

        int insetWidth = 0;
        if (insets != null) {
            // Add any border size to find min size
            insetWidth = insets.left + insets.right;
        }
        int newBoundsWidth = bounds.width + insetWidth;

        // Increase size by one converted width unit
        if (newBoundsWidth > bounds.width) {
            // Example: width 100 with insets 2 and 2 gives a cap of 104. Adding a converted unit
            // of 8 gives 108, which the cap reduces to 104; a unit of 3 gives 103. With no insets
            // the width stays 100.
            int additionalWidth = metric.convertWidth(1, GuiMetric.DYNPRO, GuiMetric.PIXEL);
            bounds.width += additionalWidth;
        }

        // If layout wants it smaller than calculated, use rectangle size instead
        bounds.width = Math.min(bounds.width, newBoundsWidth);

        return bounds;
    }

    /**
     * Enter is acted on only when the session event queue is unlocked and no action event is
     * pending. This requires parent info whose session root is a GuiSession.
     */
    public void actionPerformed(ActionEvent e) {
        GuiSession session = (GuiSession) ((GuiParentInfo) mParentInfo).getSessionRoot();

        if (!session.isEventQueueLocked()) {
            if (!isEventLocked()) {
                if (mEnterAction != null) {
                    mEnterAction.actionPerformed(e);
                }
            }
        }
    }

    protected void setupComponentImpl(Component c) {
        if (T.race("GCBI")) {
            T.race("GCBI", "GuiComboBox.setupComponentImpl " + this.hashCode());
        }

        // Simply return if no component
        if (c == null) {
            return;
        }

        SAPComboBoxRenderer combobox = (SAPComboBoxRenderer) c;
        SAPComboBoxI cb = (SAPComboBoxI) c;

        // The widget's changeable state follows isPersonasEnabled, so a Personas setting can
        // override the server flag.
        if (cb.isChangeable() != isPersonasEnabled()) {
            cb.setChangeable(isPersonasEnabled());
        }

        // Setup the k# and v# flags
        if (cb.isRecommended() != isPersonasRecommended()) {
            cb.setRecommended(isPersonasRecommended());
        }
        else if (mValueSet != null) {
            mValueSet.setShowKeyAlways(isPersonasShowKeys() || GuiApplication.isListboxKeyAlwaysShown());
        }

        // Always set the combo box to not editable
        cb.setEditable(false);

        // set required flag
        cb.setRequired(isRequired());

        setupR3Flags(cb);
        super.setupComponentImpl(c);

        if (mValueSet != null) {
            // While setModel runs, the flag makes setSelectedItem and setR3Item ignore calls, so
            // installing the model cannot change the selection. The model is only installed once a
            // value set exists.
            mModelChanging = true;
            if (combobox.getModel() != this) {
                combobox.setModel(this);
            }
            mModelChanging = false;
        }
    }

    protected void setupR3Flags(SAPComboBoxI cb) {
        cb.setHighlighted(isHighlighted());
    }

    public void editorStarted(Component c) {
    }

    public void editorStopped(Component c) {
    }

    public Class<?> getEditorClass() {
        return getEditorClass(0);
    }

    public Class<?> getEditorClass(int editorClassType) {
        return getRendererClass();
    }

    public Class<?> getRendererClass() {
        return getRendererClass(0);
    }

    public Class<?> getRendererClass(int rendererClassType) {
        return SAPComboBoxRenderer.class;
    }

    /**
     * Fires only when flushing, when the selection differs by reference from the state saved in
     * saveComponentState, when a value set exists, and when the widget has no "scrollMode" client
     * property.
     */
    public void fireActionEvent(GuiComboBox guicombobox) {

        Component comp = getAWTComponent();
        // check also for the autoscrollMode in case a Popup less combobox is
        // fired here.
        // only fire actionEvents, when object is in static flushing mode, and
        // not in the autoscroll mode of the tableview.
        if (isFlushing() && (mSelectedItem != mOrigSelectedItem) && (mValueSet != null)
                && ((comp == null) || (((JComponent) comp).getClientProperty("scrollMode") == null))) {

            fireActionEventImpl(getSelectedItem());
        }
    }

    /**
     * Fire action event
     * 
     * @param selectedItem Gui value for Selected Item
     */
    public void fireActionEvent(Object selectedItem) {
        fireActionEventImpl(selectedItem);
    }

    /**
     * The flushing check is repeated here so that the public fireActionEvent(Object) path is gated
     * too. Nothing is sent if there is no parent container.
     */
    private void fireActionEventImpl(Object selectedItem) {
        if (isFlushing()) {
            // Contact server for changes. Eg when a new item is selected, but
            // 'enter' is pressed before popup is closed.
            BasicContainerI parent = getParentContainer();
            if (parent != null) {
                String fireSelectedKey = getFireKey(selectedItem);
                GuiComboBoxAction ev = new GuiComboBoxAction(this, fireSelectedKey);
                parent.guiEventOccurred(ev);
                if (T.race("GCBXV")) {
                    T.race("GCBXV", "GuiComboBox.actionPerformed EnterAction: firing GuiComboBoxAction [" + fireSelectedKey
                            + "]");
                }
            }
        }
    }

    /**
     * The server receives the key, not the display value. The key sent is always that of the
     * current selection; selectedItem only decides whether it is sent. The result is "" when the
     * item's key index is not below the number of values.
     */
    private String getFireKey(Object selectedItem) {
        String key = "";
        // Fire the key and not the value
        if (getKeyIndex(selectedItem, isNumerical()) < mValueSet.getNumOfValues()) {
            key = getKey(isNumerical());
        }
        return key;
    }

    /**
     * Reports the key and the display value; the part argument is not used.
     */
    public GuiCollection dumpState(String part) {
        GuiControlState state = new GuiControlState();
        // Insert the (key) selected item
        state.addEntry("GPR", "key", getKey());
        // Insert the value as value
        state.addEntry("GPR", "value", getValue(mSelectedItem));
        return (GuiCollection) state.getState();
    }

    /**
     * Return the index for the item
     * 
     * @param item Item to retrieve index from
     * @param isKeyNumeric Whether the key is numeric
     * @return Index of the item's key
     */
    public int getKeyIndex(Object item, boolean isKeyNumeric) {
        // The index is looked up by the item's key, so items with equal keys share one index.
        return mValueSet.getKeyIndex(mValueSet.getKey(item), isKeyNumeric);
    }

    /**
     * Called when the LookAndFeel is changed.
     * 
     * @param type The type of change.
     */
    public void lookAndFeelChanged(int type) {
        // Update the UI if a look and feel class is changed.
        if (type == 3) {
            // Only change type 3 rebuilds the component; other types are ignored.
            setupComponent();
        }
    }

    /**
     * Fire the script on the select event
     * 
     * @return Fired the script on select
     */
    public boolean firePersonasOnSelectEvent() {
        // Returns true only when an on-select script was dispatched. The context holds the old
        // item, then the new one, and the result arrives in scriptCallback.
        boolean retVal = false;
        if (isPersonasEnabled()) {
            // set the curernt old value for use in the script.
            SAPComboBoxRenderer combobox = (SAPComboBoxRenderer) getAWTComponent();
            PersonasGuiComboBoxI pd = getPersonasDelegate();
            if (pd != null) {
                String script = pd.getOnSelect();
                if (script != null) {
                    Object[] context = new Object[2];
                    context[0] = combobox.getOldSelectedItem();
                    context[1] = this.mSelectedItem;
                    GuiLocalPersonasOnSelectEvent event = null;
                    if (isPersonasNewControl()) {
                        event = new GuiLocalPersonasOnSelectEvent(this, script, getKey(), getPersonasId(), context);
                    }
                    else {
                        event = new GuiLocalPersonasOnSelectEvent(this, script, getKey(), getPersonasId(), context);
                    }
                    getParentContainer().guiEventOccurred(event);
                    retVal = true;
                }
                else {
                    if (isPersonasNewControl()) {
                        retVal = false;
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Personas script callback, scripting is complete.
     * 
     * @param context Context set in component.
     * @param result Result of scripting
     */
    public void scriptCallback(Object context, String result) {
        // The script result is parsed with Boolean.valueOf, so only "true", ignoring case, stops
        // the action. Null or any other text lets it continue.
        SAPComboBoxRenderer comboBox = (SAPComboBoxRenderer) getAWTComponent();

        // Check to see if the script is halting the processing.
        boolean stopAction = Boolean.valueOf(result).booleanValue();

        if (!stopAction) {
            // set the selected item based on the current/new selected key.
            setSelectedItem(mValueSet.getItemFromKey(getKey(), isNumerical()));

            // Only an original, non-new control forwards the selection to the server here.
            if (!isPersonasNewControl()) {
                Object currentSelectedValue = this.getSelectedItem();
                // fire event if there is one.
                if (isFlushing() && isPersonasEnabled()) {
                    fireActionEvent(currentSelectedValue);
                }
            }
        }
        else if (T.race("SCRIPT")) {
            T.race("SCRIPT", "GuiComboBox.scriptCallback(): selection event supressed.");
        }

        // These run whatever the result is: the script flag is cleared, the current selection
        // becomes the old selection for the next script, and the popup closes.
        comboBox.setPersonasScriptActive(false);
        comboBox.setOldSelectedItem(comboBox.getSelectedItem());
        comboBox.setPopupVisible(false);
    }

    /**
     * Copies properties from a given object to this object. Called, when object is replaced
     * by server
     * 
     * @param from Object to replace
     */
    public void copyPropertiesFrom(BasicComponentI from) {

        // if the from is a combobox, then just run a normal copy.
        if (from instanceof GuiComboBox) {
            // A combo box source gets a plain copy. A text field source is converted. Any other
            // type copies nothing.
            super.copyPropertiesFrom(from);
        }
        else if (from instanceof GuiTextField) {

            markPersonasControlConversion();
            preCopyProperties(from);

            // copy properties from the proxy.
            GuiVComponentImplInfo.copyProxyProperties((GuiVComponentProxyI) from, this);

            // add an entry for this text, if its not already there.
            PersonasGuiComboBoxI pd = getPersonasDelegate();
            if ((pd != null) && (pd.getElements() != null)) {
                ArrayList<PersonasComboBoxValue> list = pd.getElements();
                // get the current list of items, if the one isnt there, then add
                // it to the list.
                boolean isFound = false;

                // The first entry whose value equals the text field's text wins, and its key
                // becomes this control's text. Entry values must be non-null.
                for (PersonasComboBoxValue entry : list) {
                    // As soon as you find it, then put the key in.
                    if (entry.getValue().equals(((GuiTextField) from).getText())) {
                        isFound = true;
                        setText(entry.getKey());
                        break;
                    }
                }

                // if one wasnt found that was equal to the text, then add a new
                // one.
                if (!isFound) {

                    // add a new value to the actual list of entries and register
                    // it as a flavor augment.
                    String keyAndValue = ((GuiTextField) from).getText();
                    // With no match, the text becomes both key and value of a new entry. The whole
                    // list is recorded as a flavor augment so the conversion persists.
                    PersonasComboBoxValue newEntry = new PersonasComboBoxValue(keyAndValue, keyAndValue, false);
                    list.add(newEntry);
                    getPersonasManager().addFlavorAugment(getPersonasType(), "elements", getPersonasId(), list.toString());
                }
            }

            // post copy
            postCopyProperties(from);

        }
    }

    /**
     * Copies additional properties from a given object to this object. Called, when object is replaced
     * by server. The properties in this method are sync'd across control conversion.
     * 
     * @param from Object to replace
     */
    public void postCopyProperties(BasicComponentI from) {

        // Key/value pairs are copied into a fresh set only if this control already has one,
        // otherwise mValueSet becomes null. The source's value set must be non-null in that case.
        // The selected items are taken over as the same objects.
        super.postCopyProperties(from);
        // if the from object is a combobox then copy its values and selection
        if (from instanceof GuiComboBox) {
            GuiComboBox f = (GuiComboBox) from;

            GuiValueSet local = null;
            if (mValueSet != null) {
                // create a new local data valueset with the default data from the
                // server.
                local = new GuiValueSet("orig");
                for (int i = 0; i < f.mValueSet.getNumOfValues(); ++i) {
                    GuiValueSet.GuiValue item = (GuiValueSet.GuiValue) f.mValueSet.getElementAt(i);
                    local.setValue(item.getKey(), item.getValue());
                }
            }
            this.setValueSetImpl(local);
            this.mSelectedItem = f.mSelectedItem;
            mOrigSelectedItem = f.mOrigSelectedItem;
        }
    }

    /*
     * Basic PersonasDelegate access method for non-generated code.
     * return the combo box version of the delegate.
     */
    public PersonasGuiComboBoxI getPersonasDelegate() {
        return (PersonasGuiComboBoxI) this.getBasicPersonasDelegate();
    }

}
