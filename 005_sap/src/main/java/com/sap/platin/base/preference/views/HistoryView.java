/*
 * Provides the preferences page for the input history: an on/off radio pair, three numeric fields
 * (expiration in months, number of input fields kept, entries displayed) and a button that clears
 * all stored histories. updateComponents loads the values from GuiConfiguration, and
 * prepareViewDefaults loads them from Defaults, both through initState; updateState then enables
 * or disables the dependent widgets. RadioListener and FieldListener record user edits in two
 * dirty flags and notify the view listener. doApply writes to GuiConfiguration only when a flag is
 * set, notifies HistoryManager, and resets both flags afterwards. HistoryViewField is a
 * fixed-width numeric field whose accessible name includes its unit label.
 */
package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.awt.swing.NumberInputField;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.accessibility.AccessibleContext;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * View for the History Controller
 *
 * @see com.sap.platin.base.history.HistoryManager
 */
public class HistoryView extends AbstractViewComponent {
    private static final long serialVersionUID = 1L;

    /**
     * The localized strings are resolved once, when the class loads, so a language switch at
     * runtime does not change them.
     */
    private static final String mViewName = Language.getLanguageString("pref_HistoryTitle", "Input History");

    private static final String mDescription = Language.getLanguageString("pref_HistoryDescr",
                                                                          "Settings for local history");

    private static final String sClearHistory = Language.getLanguageString("pref_HistoryClear", "Clear History");
    private static final String sHistory = Language.getLanguageString("pref_HistoryBox", "Input History");
    private static final String sEntriesInList = Language.getLanguageString("pref_HistoryMaxEntriesUnit",
                                                                            "Entries in history list");
    private static final String sExpires = Language.getLanguageString("pref_HistoryExpire", "Expire after:");

    private BasicJButton mClearHistory;
    private BasicJLabel mHistoryLab;
    private BasicJRadioButton mHistoryActiveOn, mHistoryActiveOff;
    private BasicJLabel   mHistoryExpLab;
    private NumberInputField  mHistoryExpiration;
    private BasicJLabel   mHistoryExpUnit;
    private BasicJLabel   mHistoryMaxSizeLab;
    private NumberInputField  mHistoryMaxSize;
    private BasicJLabel   mHistoryMaxSizeUnit;
    private BasicJLabel   mHistoryMaxLab;
    private NumberInputField  mHistoryMaxEntries;
    private BasicJLabel   mHistoryMaxUnit;

    /**
     * Dirty flags read by doApply; they are set by the listeners or by prepareViewDefaults and
     * cleared at the end of every doApply call.
     */
    private boolean mFieldsChanged = false;
    private boolean mRadioChanged = false;
    private RadioListener mRadioListener;
    private FieldListener mFieldListener;

    private JPanel mContPanel; // We need a reference to calculate and set an maximum Size

    /**
     * Returns the six class-level localized strings, in this fixed order, as a new list on each
     * call.
     */
    public static ArrayList<String> getStrings() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(mDescription);
        list.add(mViewName);
        list.add(sHistory);
        list.add(sClearHistory);
        list.add(sEntriesInList);
        list.add(sExpires);

        return list;
    }

    public static Category getCategory() {
        return Category.UNDEFINED;
    }

    public static String getViewName() {
        return mViewName;
    }

    /**
     * Fixed ranking value, returned unchanged on every call.
     */
    public static int getViewRanking() {
        return 2;
    }

    /**
     * create new History view.
     */
    public HistoryView() {
        super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(mViewName, getCategory()));
    }

    protected void initComponents() {
        // Members must exist before initLayout runs, because the layout adds these component
        // references to panels.
        initMembers(); //Initialize member variables
        initLayout(); //layout building
    }

    private void initMembers() {

        mClearHistory = new BasicJButton(sClearHistory);

        mHistoryLab = new BasicJLabel(Language.getLanguageString("pref_HistoryLab", "Input history:"));
        mHistoryActiveOn = new BasicJRadioButton(Language.getLanguageString("pref_CacheOn", "On"));
        mHistoryActiveOff = new BasicJRadioButton(Language.getLanguageString("pref_CacheOff", "Off"));
        ButtonGroup group = new ButtonGroup();
        group.add(mHistoryActiveOn);
        group.add(mHistoryActiveOff);

        mHistoryMaxLab = new BasicJLabel(Language.getLanguageString("pref_HistoryMaxEntries", "Display:"));
        mHistoryMaxUnit = new BasicJLabel(sEntriesInList);
        // Each numeric field is given its unit label so that HistoryViewField can append the unit
        // text to its accessible name.
        mHistoryMaxEntries = new HistoryViewField("", mHistoryMaxUnit);

        mHistoryExpLab = new BasicJLabel(sExpires);
        mHistoryExpUnit = new BasicJLabel(Language.getLanguageString("pref_HistoryExpireUnit", "Month(s)"));
        mHistoryExpiration = new HistoryViewField("", mHistoryExpUnit);

        mHistoryMaxSizeLab = new BasicJLabel(Language.getLanguageString("pref_HistoryMaxSize", "Keep history for:"));
        mHistoryMaxSizeUnit = new BasicJLabel(Language.getLanguageString("pref_HistoryMaxSizeUnit", "Inputfields"));
        mHistoryMaxSize = new HistoryViewField("", mHistoryMaxSizeUnit);
    }

    private void initLayout() {
        mContPanel = new JPanel();
        // Three columns, so that each addField row below can hold a label, an input component and
        // a trailing unit label, with null filling an unused cell.
        LabelLayout layout = new LabelLayout(3);
        mContPanel.setLayout(layout);

        JPanel activePanel = new JPanel();
        activePanel.setLayout(new BoxLayout(activePanel, BoxLayout.Y_AXIS));
        activePanel.add(mHistoryActiveOn);
        activePanel.add(mHistoryActiveOff);

        LayoutUtilities.addField(mContPanel, mHistoryLab, activePanel, null);
        LayoutUtilities.addFieldSeparator(mContPanel);
        LayoutUtilities.addFieldSeparator(mContPanel);
        LayoutUtilities.addField(mContPanel, mHistoryExpLab, mHistoryExpiration, mHistoryExpUnit);
        LayoutUtilities.addField(mContPanel, mHistoryMaxSizeLab, mHistoryMaxSize, mHistoryMaxSizeUnit);
        LayoutUtilities.addField(mContPanel, mHistoryMaxLab, mHistoryMaxEntries, mHistoryMaxUnit);
        LayoutUtilities.addFieldSeparator(mContPanel);
        LayoutUtilities.addField(mContPanel, null, mClearHistory, null);
        layout.setConstraint(mHistoryLab, "prefH");
        // The grid is wrapped in a titled box and placed in the Center region of this view.
        add(LayoutUtilities.createBoxLayout(mContPanel, sHistory), "Center");
    }

    /** Calculate and recalculate the size of mHistoryMaxSize depending on the
     *  size of it's content
     */
    private void recalcMaxSize() {
        // Sizes mHistoryMaxSize from a throwaway JTextField in the general font: text "50" (2
        // chars) is shorter than the 5-char template, so "1024x" is measured; text "123456" is
        // measured as is.
        String org = mHistoryMaxSize.getText();
        String startStr = "1024x"; // String to insert if original is shorter
        JTextField txtField = new JTextField(org.length() < startStr.length() ? startStr : org);

        txtField.setFont(getGeneralFont());

        // HistoryViewField.getPreferredSize still forces the reported width to 100, so the
        // measured value affects the height only.
        mHistoryMaxSize.setPreferredSize(txtField.getPreferredSize());
        mHistoryMaxSize.setMinimumSize(txtField.getPreferredSize());

       // Set the maximum size of mContPanel to the preferred size !
        mContPanel.setMaximumSize(mContPanel.getPreferredSize());
    }

    protected void initInternalListeners() {
        // One RadioListener serves both radio buttons and the clear button; it tells them apart by
        // the event source.
        mRadioListener = new RadioListener();

        mHistoryActiveOn.addActionListener(mRadioListener);
        mHistoryActiveOff.addActionListener(mRadioListener);
        mClearHistory.addActionListener(mRadioListener);

        mFieldListener = new FieldListener();

        mHistoryMaxEntries.addKeyListener(mFieldListener);
        mHistoryMaxSize.addKeyListener(mFieldListener);
        mHistoryExpiration.addKeyListener(mFieldListener);
    }

    /**
     * Drops the component references. Run removeInternalListeners first, because it calls methods
     * on these fields.
     */
    protected void removeComponents() {
        mClearHistory = null;

        mHistoryActiveOff = null;
        mHistoryActiveOn = null;
        mHistoryExpiration = null;
        mHistoryExpLab = null;
        mHistoryExpUnit = null;
        mHistoryLab = null;
        mHistoryMaxEntries = null;
        mHistoryExpLab = null;
        mHistoryMaxSize = null;
        mHistoryMaxSizeLab = null;
        mHistoryMaxSizeUnit = null;
        mHistoryMaxUnit = null;
    }

    protected void removeInternalListeners() {
        mHistoryActiveOn.removeActionListener(mRadioListener);
        mHistoryActiveOff.removeActionListener(mRadioListener);
        mClearHistory.removeActionListener(mRadioListener);

        mHistoryMaxEntries.removeKeyListener(mFieldListener);
        mHistoryMaxSize.removeKeyListener(mFieldListener);
        mHistoryExpiration.removeKeyListener(mFieldListener);

        mRadioListener = null;
        mFieldListener = null;
    }

    /**
     * Set the Component according to the Values in the Config
     */
    protected void updateComponents() {
        // The order of arguments must match initState's parameter order.
        initState(GuiConfiguration.getBooleanValue("historyActive"), GuiConfiguration.getBooleanValue("historyCaseSensitive"),
                  GuiConfiguration.getIntValue("historyMaxEntries"), GuiConfiguration.getIntValue("historyMaxSize"),
                  GuiConfiguration.getIntValue("historyExpires"));

        updateState();
        // recalcMaxSize runs after initState so that it measures the text just loaded into
        // mHistoryMaxSize.
        recalcMaxSize();
    }

    /**
     * Get the font from the view framework and set the font to all components
     */
    protected void updateFonts() {
        Font genFont = getGeneralFont();
        LayoutUtilities.updateFont(this, genFont);
    }

    /**
     * set the default values
     */
    protected void prepareViewDefaults() {
        Defaults def = Defaults.getDefaults();
        // The default values are cast directly, so Defaults must hold a Boolean or Integer under
        // each key; any other type throws ClassCastException here.
        initState(((Boolean)def.getDefaultValue("historyActive")).booleanValue(),
                  ((Boolean)def.getDefaultValue("historyCaseSensitive")).booleanValue(),
                  ((Integer)def.getDefaultValue("historyMaxEntries")).intValue(),
                  ((Integer)def.getDefaultValue("historyMaxSize")).intValue(),
                  ((Integer)def.getDefaultValue("historyExpires")).intValue());
        // Both flags are marked dirty so that the next doApply writes the defaults, even though
        // the user has typed nothing.
        mFieldsChanged = true;
        mRadioChanged = true;
        updateState();
    }

    public boolean isProvidingDefaults() {
        return true;
    }

    /**
     * Configuration helper
     */
    private void initState(boolean historyActive, boolean isCaseSensitive, int maxEntries, int maxSize, int expires) {
        // Selecting one button of the ButtonGroup deselects the other, so exactly one state is
        // shown after this call.
        if (historyActive) mHistoryActiveOn.setSelected(true);
        else mHistoryActiveOff.setSelected(true);

        mHistoryMaxEntries.setText("" + maxEntries);
        mHistoryMaxSize.setText("" + maxSize);
        mHistoryExpiration.setText("" + expires);
    }

    /**
     * helper to enable/disable gui components
     */
    private void updateState() {
        // History counts as active unless Off is selected, so while neither button is selected the
        // dependent fields stay enabled.
        boolean hist = (!mHistoryActiveOff.isSelected());

        // The label and both radio buttons are always enabled, so the user can always switch
        // history back on.
        mHistoryLab.setEnabled(true);
        mHistoryActiveOff.setEnabled(true);
        mHistoryActiveOn.setEnabled(true);
        mHistoryMaxLab.setEnabled(hist);
        mHistoryMaxEntries.setEnabled(hist);
        mHistoryMaxUnit.setEnabled(hist);
        mHistoryMaxSizeLab.setEnabled(hist);
        mHistoryMaxSize.setEnabled(hist);
        mHistoryMaxSizeUnit.setEnabled(hist);
        mHistoryExpLab.setEnabled(hist);
        mHistoryExpiration.setEnabled(hist);
        mHistoryExpUnit.setEnabled(hist);
        mClearHistory.setEnabled(hist);
    }

    protected void doApply() {
        if (mFieldsChanged || mRadioChanged) {
            try {
                // historyActive is written first; if a numeric save then fails, the on/off value
                // has already been stored.
                if (mHistoryActiveOff.isSelected()) {
                    GuiConfiguration.put("historyActive", "false");
                }
                else if (mHistoryActiveOn.isSelected()) {
                    GuiConfiguration.put("historyActive", "true");
                }

                // The || short-circuits: if maxEntries fails to save, maxSize and expiration are
                // not attempted. Any false result is turned into the localized "too large"
                // exception.
                if (!LayoutUtilities.saveIntVal(mHistoryMaxEntries, "historyMaxEntries", "history maximum entries") ||
                    !LayoutUtilities.saveIntVal(mHistoryMaxSize, "historyMaxSize", "history maximum size") ||
                    !LayoutUtilities.saveIntVal(mHistoryExpiration, "historyExpires", "history expiration")) {
                    throw new Exception(Language.getLanguageString("pref_HistoryErrorNumeric", "Numeric value too large."));
                }
                if (T.race("COM")) T.race("COM", "HistoryView.doApply() ");
                addStatus(DefaultStatusComponent.APPLY_STATUS);
                // HistoryManager is notified only after all values were saved without an
                // exception.
                HistoryManager.prefsChanged();
            }
            catch(Exception e) {
                // Exceptions without a message fall back to toString, so the dialog and trace
                // always have text to show.
                String msg = e.getMessage();
                if(msg == null) msg = e.toString();
                T.raceError("HistoryView.doApply(): " + msg);
                JOptionPane.showMessageDialog(this, msg,
                                              Language.getLanguageString("pref_HistoryErrorMsg", "Configuration error"),
                                              JOptionPane.ERROR_MESSAGE);
                addStatus(DefaultStatusComponent.ERROR_STATUS);
            }
        }
        // The flags are cleared whether the save succeeded or failed, so a failed apply is not
        // retried until the user edits again or reloads defaults.
        mFieldsChanged = false;
        mRadioChanged = false;
    }

    /**
     * Handles clicks on both radio buttons and the clear button, and marks the radio state dirty
     * in every case.
     */
    class RadioListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // The view listener is notified with "user_interaction" on every click, before the
            // clear confirmation is shown.
            getViewListener().propertyChange(new java.beans.PropertyChangeEvent(this, "user_interaction", null, null));
            if (e.getSource().equals(mClearHistory)) {
                //  Are you sure ?
                String msg = Language.getLanguageString("pref_HistroyClearMsg", "Do you really want to clear the history?");
                // The dialog is parented to the preferences frame. The empty string gives it no
                // title.
                int answer = BasicJOptionPane.showConfirmDialog(PrefFrame.getInstance(), msg, "", BasicJOptionPane.YES_NO_OPTION);
                if (answer == BasicJOptionPane.YES_OPTION) {
                    // Clearing takes effect right away, outside the apply cycle; pressing No
                    // leaves the stored histories untouched.
                    com.sap.platin.base.history.HistoryManager.deleteAllHistories();
                }
            }

            // Re-enables or disables the numeric fields to match the radio selection that was just
            // made.
            updateState();
            mRadioChanged = true;
        }
    }

    /**
     * Only keyTyped does anything: each typed character notifies the view listener and marks the
     * numeric fields dirty. Pressed and released events are ignored.
     */
    class FieldListener implements KeyListener {
        public void keyPressed(KeyEvent e) {}

        public void keyReleased(KeyEvent e) {}

        public void keyTyped(KeyEvent e) {
            getViewListener().propertyChange(new java.beans.PropertyChangeEvent(this, "user_interaction", null, null));
            mFieldsChanged = true;
        }

    }


    /**
     * A numeric field limited to the range 0 to Integer.MAX_VALUE, with a fixed width and an
     * accessible name that includes the unit text of its paired label.
     */
    class HistoryViewField extends NumberInputField {
        private static final long serialVersionUID = 1L;
        private JLabel mAdditionalInfoLabel;

        public HistoryViewField(String text, JLabel addInfoLabel) {
            setText(text);
            mAdditionalInfoLabel = addInfoLabel;
            setMinMax(0, Integer.MAX_VALUE);
        }

        // Overwritten to set a fixed width
        public Dimension getPreferredSize() {
            Dimension dim = super.getPreferredSize();
            // The width is always 100, whatever the superclass computes, while the superclass
            // height is kept.
            dim.width = 100;
            return dim;
        }

        // Overwritten to set a fixed width
        public Dimension getMaximumSize() {
            // Returning the preferred size for both maximum and minimum keeps layouts from
            // resizing the field.
            return getPreferredSize();
        }

        // Overwritten to set a fixed width
        public Dimension getMinimumSize() {
            return getPreferredSize();
        }

       /* getAccessibleContext: return specific for history view field
        */
        public AccessibleContext getAccessibleContext() {
            // The context is created lazily on first request and then reused for later calls.
            if (accessibleContext == null) {
                accessibleContext = new AccessibleHistoryViewField();
            }
            return accessibleContext;
        }

        /** This inner class implements the AccessibleJTextField for
        *  HistoryViewField, appending the text of the additional info label
        **/
        protected class AccessibleHistoryViewField extends JTextField.AccessibleJTextField {
            private static final long serialVersionUID = 1L;

            protected AccessibleHistoryViewField() {
                super();
            }

            /**
             * Appends " - " and the unit label's text: with a base name "Display:" and the unit
             * "Entries in history list", the name becomes "Display: - Entries in history list".
             * Nothing is appended when the label or its text is null.
             */
            public String getAccessibleName() {
                String ret = super.getAccessibleName();
                JLabel infoLabel = mAdditionalInfoLabel;
                if(infoLabel != null && infoLabel.getText() != null) ret += " - " + infoLabel.getText();
                return ret;
            }
        }
    }
}
