/*
 * Builds a preferences panel where the user turns the accessibility mode and focus attraction on
 * or off, records the modifier keys used with TAB for group and accessibility traversal, and picks
 * a screen reader, its message language and two output options. prepareValues fills the widgets
 * either from current settings or from defaults. While internal listeners are installed, each
 * widget reports changes to itemStateChanged, which forwards a user_interaction event to the view
 * listener. doApply writes the widget state back into GuiConfiguration. The two keystroke fields
 * are a nested text field: while focused, it captures modifier+TAB presses through a key event
 * dispatcher instead of holding typed text. The language combo is filled from message bundle files
 * found on the class path, and mLocaleMap links each shown display name to the bundle's file
 * suffix, which doApply stores.
 */
package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.AccAbstractSpeechLoader;
import com.sap.platin.base.control.usability.FocusAttractionManager;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Configuration section for accessibility and key profile
 */

public class AccessibilityView extends AbstractViewComponent implements ItemListener {

    /**
     * Title of the view; the same text also serves as the description passed to the base class.
     */
    private static final String mViewName = Language.getLanguageString("acc_viewTitle", "Accessibility");

    private static final String mDescription = mViewName;

    private static final String sAccModeBox = Language.getLanguageString("acc_rb2_accmode", "Accessibility Mode");

    private static final String sEditTabMode = Language.getLanguageString("acc_editTabLabel", "Focus not editable fields");

    private static final String sModifierBox = Language.getLanguageString("acc_group2", "Key combination for Traversal Modes");

    /**
     * Shown as a label in the modifier group and, joined with sAdvice2, as the tooltip of both
     * keystroke fields.
     */
    private static final String sAdvice1 = Language.getLanguageString("acc_advise_label", "Press any modifier keys and TAB to choose a key combination, press ENTER to leave Textfield.");

    private static final String sAdvice2 = Language.getLanguageString("acc_advise_label2", "Ensure, that defined keystrokes not used by system yet!");

    private static final String sGroupModifierLabel = Language.getLanguageString("acc_ddbox1_label", "Key combination for navigating in groups");

    private static final String sAccModifierLabel = Language.getLanguageString("acc_ddbox2_label", "Key combination for navigating in dynamic accessibility mode");

    // focus attraction strings
    private static final String sAttractionBox = Language.getLanguageString("acc_focusattr", "Focus attraction");

    private static final String sAttractionAdvice = Language.getLanguageString("acc_focusattr_advice", "Highlights the current focus position when using the CTRL key.");

    // screenreader support
    private static final String sScreenReaderBox = Language.getLanguageString("acc_screenReader", "Screen reader support");

    private static final String sSRSelection = Language.getLanguageString("acc_selectSR", "Select the screen reader you are using");

    private static final String sLanguage = Language.getLanguageString("acc_locbox_label", "Language of text for screen reader");

    private static final String sContainerEnd = Language.getLanguageString("acc_containerEnd", "Provide additional information at the end of containers");

    private static final String sExtendBTable = Language.getLanguageString("acc_extendBrailleTable", "Extended output for table cells");

    /**
     * Both accessibility mode buttons sit in one ButtonGroup, so at most one is selected; doApply
     * stores only whether the ON button is selected.
     */
    private BasicJRadioButton mAccModeONButton;

    private BasicJRadioButton mAccModeOFFButton;

    private BasicJCheckBox mEditModeCB;

    /**
     * Holds the modifier+TAB combination for moving between groups; doApply writes the traversal
     * modifiers only when this field holds a keystroke.
     */
    private KeyRecognizerTextField mGroupModField;

    /**
     * Holds the modifier+TAB combination for the dynamic accessibility mode; itemStateChanged may
     * clear it when it matches the group field.
     */
    private KeyRecognizerTextField mAccModField;

    private BaseGroupBox mAccModeGroup;

    private BaseGroupBox mModifierGroup;

    private BaseGroupBox mFocusAttractionGroup;

    private BasicJRadioButton mAttractionONButton;

    private BasicJRadioButton mAttractionOFFButton;

    // screenreader support
    private BasicJLabel mSRSelectionLabel;

    private BasicJComboBox mSRSelectionCombo;

    private BasicJLabel mLanguageLabel;

    /**
     * Starts with the fixed entry "default", which has no key in mLocaleMap, followed by the
     * sorted display names of the locales that have a bundle.
     */
    private BasicJComboBox mLanguageCombo;

    private BasicJCheckBox mContainerEndCB;

    private BasicJCheckBox mExtendBrailleInTable;

    /**
     * Maps a locale display name shown in mLanguageCombo to its bundle file suffix; under an
     * English default locale, for instance, German (Germany) maps to de_DE. It is rebuilt by
     * getAvailableLocales.
     */
    private HashMap<String, String> mLocaleMap;

    private BaseGroupBox mScreenReaderGroup;

    /**
     * Returns all strings which are used within this view. Those strings are
     * used to build an index for the searching functionality.
     * 
     * @return a {@link java.util.List} of all {@link java.lang.String}s to be
     *         used. Must not be <code>null</code>.
     */
    public static ArrayList<String> getStrings() {
        // Each call builds a new list holding the static texts of this view.
        ArrayList<String> list = new ArrayList<String>();
        list.add(mViewName);
        list.add(mDescription);
        list.add(sAccModeBox);
        list.add(sAccModifierLabel);
        list.add(sAdvice1);
        list.add(sAdvice2);
        list.add(sGroupModifierLabel);
        list.add(sModifierBox);
        list.add(sAttractionBox);
        list.add(sAttractionAdvice);
        list.add(sScreenReaderBox);
        list.add(sSRSelection);
        list.add(sLanguage);
        list.add(sContainerEnd);
        list.add(sExtendBTable);
        // TODO: hier auch die Namen der Screenreader hochlaufen lassen
        return list;
    }

    /** returns according category */
    public static Category getCategory() {
        return Category.UNDEFINED;
    }

    /** Return the view name */
    public static String getViewName() {
        return mViewName;
    }

    /** view ranking */
    public static int getViewRanking() {
        return 1;
    }

    public AccessibilityView() {
        // Gives the base class a description component and a title component, both built from the
        // static texts and this view's category.
        super(new DefaultDescriptionComponent(mDescription),
              new DefaultTitleComponent(mViewName, getCategory()));

    }

    /** Creates all components of a view */
    protected void initComponents() {
        // The widgets must exist before the layout places them, so initMembers runs first.
        initMembers();
        initLayout();
    }

    private void initMembers() {
        // Both mode buttons share one ButtonGroup, so selecting one deselects the other; focus
        // attraction below repeats the pattern with a second, independent group.
        mAccModeONButton = new BasicJRadioButton(Language.getLanguageString("pref_AccModeOn", "On"));
        mAccModeOFFButton = new BasicJRadioButton(Language.getLanguageString("pref_AccModeOff", "Off"));

        ButtonGroup group = new ButtonGroup();
        group.add(mAccModeONButton);
        group.add(mAccModeOFFButton);
        mAccModeONButton.setToolTipText(sAccModeBox);
        mAccModeOFFButton.setToolTipText(sAccModeBox);

        mAttractionONButton = new BasicJRadioButton(Language.getLanguageString("pref_FocusAttractionOn", "On"));
        mAttractionOFFButton = new BasicJRadioButton(Language.getLanguageString("pref_FocusAttractioOff", "Off"));

        group = new ButtonGroup();
        group.add(mAttractionONButton);
        group.add(mAttractionOFFButton);
        mAttractionONButton.setToolTipText(sAttractionBox);
        mAttractionOFFButton.setToolTipText(sAttractionBox);

        mEditModeCB = new BasicJCheckBox(sEditTabMode + " --TODO--");

        // These fields hold keystrokes, not typed text; their value is set only through
        // setKeystroke.
        mGroupModField = new KeyRecognizerTextField();
        mAccModField = new KeyRecognizerTextField();

        // screenreader support
        mSRSelectionLabel = new BasicJLabel(sSRSelection);
        // Only dispatcher types 0 and 1 are offered; doApply turns the chosen name back into its
        // type.
        mSRSelectionCombo = new BasicJComboBox(new Object[] {AccAbstractContextDispatcherFactory.getContextDispatcherNameForType(0), AccAbstractContextDispatcherFactory.getContextDispatcherNameForType(1)});
        mLanguageLabel = new BasicJLabel(sLanguage);
        mLanguageCombo = new BasicJComboBox(new Object[] {"default"});
        mContainerEndCB = new BasicJCheckBox(sContainerEnd);
        mExtendBrailleInTable = new BasicJCheckBox(sExtendBTable);
        // Locale names are appended after "default" in sorted order. This call also builds
        // mLocaleMap, which updateView's value loading reads, so it must come before updateView.
        Iterator<String> lang = getAvailableLocales().iterator();
        while (lang.hasNext()) {
            mLanguageCombo.addItem(lang.next());
        }

        updateView();
    }

    /**
     * Checks every locale the JVM knows for a matching bundle file under the accessibility
     * properties folder and returns the display names of the locales found, sorted alphabetically.
     * The file name joins language, country and variant with underscores and leaves out empty
     * parts. For example, language "de" with country "DE" and no variant gives
     * MessageBundle_de_DE.properties, and language "en" alone gives MessageBundle_en.properties.
     * If two locales share a display name, the suffix put last wins.
     */
    private List<String> getAvailableLocales() {
        String folder = "com/sap/platin/base/control/accessibility/properties/";
        String attsep = "_";
        String prefix = "MessageBundle" + attsep;
        String suffix = ".properties";
        Locale[] avLocales = Locale.getAvailableLocales();
        mLocaleMap = new HashMap<String, String>();
        for (int i = 0; i < avLocales.length; i++) {
            Locale loc = avLocales[i];
            String country = loc.getCountry();
            String variant = loc.getVariant();
            String language = loc.getLanguage();
            String fname_att = language + (country.length() > 0 ? "_" + country : "") + (variant.length() > 0 ? "_" + variant : "");
            String fname = folder + prefix + fname_att + suffix;
            // Only locales whose bundle resolves on the class path are kept. The key is the
            // display name in the default locale; prepareValues and doApply look entries up by
            // that name.
            if (getSystemResource(fname) != null) {
                mLocaleMap.put(loc.getDisplayName(), fname_att);
            }
        }
        // Keys come from a HashMap in no fixed order, so they are sorted before being returned.
        Iterator<String> iter = mLocaleMap.keySet().iterator();
        ArrayList<String> locales = new ArrayList<String>();
        while (iter.hasNext()) {
            locales.add(iter.next());
        }
        Collections.sort(locales);
        return locales;
    }

    /**
     * Resolves a class path resource by its full path through this class's loader. When the class
     * came from the bootstrap loader (a null loader), it falls back to the system class loader.
     * Returns null when the resource is not found.
     */
    private URL getSystemResource(String folder) {
        ClassLoader loader = this.getClass().getClassLoader();
        URL res;
        if (loader == null) {
            res = ClassLoader.getSystemResource(folder);
        } else {
            res = loader.getResource(folder);
        }
        return res;
    }

    /** lays out the view components */
    private void initLayout() {
        // Stacks four groups vertically, each separated by a BaseSeparator: accessibility mode,
        // traversal modifiers, focus attraction and screen reader.
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        
        // Accessibility Mode Box
        mAccModeGroup = new BaseGroupBox(sAccModeBox);
        mAccModeGroup.setLayout(new BoxLayout(mAccModeGroup, BoxLayout.Y_AXIS));

        JPanel rbPanel = new JPanel();
        rbPanel.setLayout(new BoxLayout(rbPanel, BoxLayout.Y_AXIS));
        rbPanel.add(mAccModeONButton);
        rbPanel.add(mAccModeOFFButton);
        // Leaves 10 pixels of space below the two mode buttons.
        rbPanel.add(Box.createVerticalStrut(10));
  
        mAccModeGroup.add(rbPanel);
        // An X alignment of 0 places the group against the left edge of the vertical box.
        mAccModeGroup.setAlignmentX(0);

        // Modifier Box
        mModifierGroup = new BaseGroupBox(sModifierBox);
        mModifierGroup.setLayout(new BoxLayout(mModifierGroup, BoxLayout.Y_AXIS));

        JPanel modifierPanel = new JPanel(new LabelLayout());
        LayoutUtilities.addField(modifierPanel, new JLabel(sGroupModifierLabel), mGroupModField, null);
        LayoutUtilities.addField(modifierPanel, new JLabel(sAccModifierLabel), mAccModField, null);
        // Both advice lines are joined into one tooltip, which the two keystroke fields share.
        String tooltip = sAdvice1 + "\n " + sAdvice2;
        mGroupModField.setToolTipText(tooltip);
        mAccModField.setToolTipText(tooltip);
        
        mModifierGroup.add(Box.createVerticalStrut(10));
        mModifierGroup.add(new JLabel(sAdvice1));
        mModifierGroup.add(new JLabel(sAdvice2));
        mModifierGroup.add(Box.createVerticalStrut(10));
        mModifierGroup.add(modifierPanel);
        
        // Focus attraction
        mFocusAttractionGroup = new BaseGroupBox(sAttractionBox);
        mFocusAttractionGroup.setLayout(new BoxLayout(mFocusAttractionGroup, BoxLayout.Y_AXIS));
        JPanel rbPanel2 = new JPanel();
        rbPanel2.setLayout(new BoxLayout(rbPanel2, BoxLayout.Y_AXIS));
        rbPanel2.add(new JLabel(sAttractionAdvice));
        rbPanel2.add(Box.createVerticalStrut(10));
        rbPanel2.add(mAttractionONButton);
        rbPanel2.add(mAttractionOFFButton);
        mFocusAttractionGroup.add(rbPanel2);

        // screenreader support
        mScreenReaderGroup = new BaseGroupBox(sScreenReaderBox);
        mScreenReaderGroup.setLayout(new BoxLayout(mScreenReaderGroup, BoxLayout.Y_AXIS));

        JPanel comboPanel = new JPanel(new LabelLayout());
        LayoutUtilities.addField(comboPanel, mSRSelectionLabel, mSRSelectionCombo, null);
        LayoutUtilities.addField(comboPanel, mLanguageLabel, mLanguageCombo, null);
        LayoutUtilities.addFieldSeparator(comboPanel);
        mScreenReaderGroup.add(comboPanel);
        mScreenReaderGroup.add(mContainerEndCB);
        mScreenReaderGroup.add(mExtendBrailleInTable);

        // we add everything to the view
        mainPanel.add(mAccModeGroup);
        mainPanel.add(new BaseSeparator());
        mainPanel.add(mModifierGroup);
        mainPanel.add(new BaseSeparator());
        mainPanel.add(mFocusAttractionGroup);
        mainPanel.add(new BaseSeparator());
        mainPanel.add(mScreenReaderGroup);
        // The whole stack is added to the view as a single child.
        this.add(mainPanel);
    }

    /** Adds internal listener */
    protected void initInternalListeners() {
        // Registers this view as the listener of every widget; on the keystroke fields,
        // addItemListener replaces any earlier listener rather than adding another one.
        mAccModeONButton.addItemListener(this);
        mAccModeOFFButton.addItemListener(this);
        mEditModeCB.addItemListener(this);
        mGroupModField.addItemListener(this);
        mAccModField.addItemListener(this);
        // FocusAttraction
        mAttractionONButton.addItemListener(this);
        mAttractionOFFButton.addItemListener(this);
        // ScreenReader Support
        mSRSelectionCombo.addItemListener(this);
        mLanguageCombo.addItemListener(this);
        mContainerEndCB.addItemListener(this);
        mExtendBrailleInTable.addItemListener(this);
    }

    /** removes all components so we can clean our references */
    protected void removeComponents() {
        // Drops the references to the widgets and the locale map. removeInternalListeners
        // dereferences these fields, so it has to run before this method.
        this.mAccModeOFFButton = null;
        this.mAccModeONButton = null;
        this.mAccModField = null;
        this.mEditModeCB = null;
        this.mGroupModField = null;
        // FocusAttraction
        this.mAttractionONButton = null;
        this.mAttractionOFFButton = null;
        // ScreenReader Support
        this.mSRSelectionLabel = null;
        this.mSRSelectionCombo = null;
        this.mLanguageLabel = null;
        this.mLanguageCombo = null;
        this.mContainerEndCB = null;
        this.mExtendBrailleInTable = null;
        this.mLocaleMap = null;
    }

    /** Removes internal listeners */
    protected void removeInternalListeners() {
        // The widgets must still be referenced here; on the keystroke fields the argument is
        // ignored and their single listener slot is cleared.
        mAccModeONButton.removeItemListener(this);
        mAccModeOFFButton.removeItemListener(this);
        mEditModeCB.removeItemListener(this);
        mGroupModField.removeItemListener(this);
        mAccModField.removeItemListener(this);
        // FocusAttraction
        mAttractionONButton.removeItemListener(this);
        mAttractionOFFButton.removeItemListener(this);
        // ScreenReader Support
        mSRSelectionCombo.removeItemListener(this);
        mLanguageCombo.removeItemListener(this);
        mContainerEndCB.removeItemListener(this);
        mExtendBrailleInTable.removeItemListener(this);

    }

    /** methods to update the components shown */
    protected void updateComponents() {
        // a wide sample keystroke used to size the fields
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 715);
        // Once the preferred size fits the sample text, the maximum size is fixed to it so
        // BoxLayout does not stretch the fields; prepareValues then replaces the sample with the
        // real value.
        mGroupModField.setKeystroke(ks);
        mGroupModField.setMaximumSize(mGroupModField.getPreferredSize());
        mAccModField.setKeystroke(ks);
        mAccModField.setMaximumSize(mAccModField.getPreferredSize());

        prepareValues(false);
    }
    
    /**
     * @param useDefaults flag indicating for defaults or active settings
     */
    private void prepareValues(boolean useDefaults) {
        // Loads every widget either from the live settings (false) or from the Defaults table
        // (true), so updateComponents and prepareViewDefaults share one path. Default modifier
        // entries are strings such as "control alt"; appending " A" makes them parse as a
        // keystroke, and only the modifiers of that keystroke are kept.
        Defaults def = Defaults.getDefaults();
        GuiTraversalKeys gtk = GuiTraversalKeys.instance();
        int elementMod;
        boolean accMode;
        
        // The live mode is read from the focus traversal policy manager, not from
        // GuiConfiguration.
        accMode = !useDefaults ? GuiFocusTraversalPolicyManager.instance().isInGlobalAccessibilityModus() : 
            ((Boolean)def.getDefaultValue("accessibleMode")).booleanValue();
        if (!accMode) {
            mAccModeOFFButton.setSelected(true);
        } else {
            mAccModeONButton.setSelected(true);
        }
        
        if (useDefaults) {
            // Emptying both fields first means neither holds a stale value while the defaults go
            // in. This keeps the conflict check in itemStateChanged from clearing a freshly set
            // default because it matched the old content of the other field.
            mGroupModField.setKeystroke(null);
            mAccModField.setKeystroke(null);
        }
        // For example, a default of "control" parses from "control A" into the control modifier,
        // and the field gets a TAB keystroke with that modifier. A modifier value of 0 leaves the
        // field empty.
        int groupMod = !useDefaults ? gtk.getGroupTabMod() : KeyStroke.getKeyStroke(def.getDefaultValue("modifierGroupTab").toString() + " A").getModifiers();
        if (groupMod > 0) {
            KeyStroke gks = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, groupMod);
            mGroupModField.setKeystroke(gks);
        } else {
            mGroupModField.setKeystroke(null);
        }
        // Uses the same derivation as the group field, this time for the accessibility traversal
        // modifier.
        elementMod = !useDefaults ? gtk.getElementTabMod() : KeyStroke.getKeyStroke(def.getDefaultValue("modifierAccessibleTab").toString() + " A").getModifiers();
        if (elementMod > 0) {
            KeyStroke eks = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, elementMod);
            mAccModField.setKeystroke(eks);
        } else {
            mAccModField.setKeystroke(null);
        }
        // Focus Attraction
        boolean attrMode = !useDefaults ? FocusAttractionManager.isFocusAttractionModeEnabled() :
            ((Boolean)def.getDefaultValue("focusAttractionMode")).booleanValue();
        if (!attrMode) {
            mAttractionOFFButton.setSelected(true);
        } else {
            mAttractionONButton.setSelected(true);
        }
        // select the current language
        String locale = Language.getLocale(!useDefaults ? GuiConfiguration.getStringValue("accessibleLocale") :
            def.getDefaultValue("accessibleLocale").toString()).getDisplayName();
        // When the map is missing or has no bundle for this locale, index 0 is selected, which is
        // the "default" entry.
        if (mLocaleMap != null && mLocaleMap.containsKey(locale)) {
            mLanguageCombo.setSelectedItem(locale);
        } else {
            mLanguageCombo.setSelectedIndex(0);
        }
        // setting Screenreader Selection
        mSRSelectionCombo.setSelectedItem(
                AccAbstractContextDispatcherFactory.getContextDispatcherNameForType(
                        !useDefaults ? GuiConfiguration.getIntValue("accessibleReader") : ((Integer) def.getDefaultValue("accessibleReader")).intValue()));
        
        // The screen reader type and both checkboxes follow the same live-or-default choice; the
        // reader type is turned into its dispatcher name to select the combo entry.
        mContainerEndCB.setSelected(!useDefaults ? GuiKeyboardFocusManager.isGroupEndMarkingActivated() : ((Boolean)def.getDefaultValue("accessibleGroupEnd")).booleanValue());
        
        mExtendBrailleInTable.setSelected(!useDefaults ? AccAbstractContextDispatcherFactory.isExtendingTableCellOutput() : ((Boolean)def.getDefaultValue("accessibleExtendTableInfo")).booleanValue());
        
        // Capping the combos at their preferred size, after their items are set, keeps BoxLayout
        // from stretching them across the group.
        mSRSelectionCombo.setMaximumSize(mSRSelectionCombo.getPreferredSize());
        mLanguageCombo.setMaximumSize(mLanguageCombo.getPreferredSize());
    }
    
    /** applies the general font to all components of this view */
    protected void updateFonts() {
        Font genFont = this.getGeneralFont();
        LayoutUtilities.updateFont(this, genFont);
    }

    /** methods to update to defaults in the components shown */
    protected void prepareViewDefaults() {
        // Fills the widgets from the Defaults table only; nothing is written until doApply runs.
        prepareValues(true);
    }

    /**
     * Determines if this preference category is providing its own default
     * values. If it returns true the view might have additional actions in the
     * installDefaults method.
     * 
     * @return true if the view provides own defaults.
     */
    public boolean isProvidingDefaults() {
        return true;
    }

    /** Do apply changes made in this view to the GUI configuration */
    protected void doApply() {
        // Writes each widget state into GuiConfiguration, then posts one final status: the apply
        // status, or an error when no group modifier is set. The two traversal modifiers are
        // written only as a pair. If the group field is empty, neither is stored and the previous
        // values stay; an empty accessibility field is stored as an empty string.
        boolean success = true;
        GuiTraversalKeys gtk = GuiTraversalKeys.instance();

        boolean isAccessibleMode = mAccModeONButton.isSelected();
        GuiConfiguration.put("accessibleMode", isAccessibleMode);

        if (mGroupModField.getKeyStroke() != null) {
            GuiConfiguration.put("modifierGroupTab", mGroupModField.getModifierText());

            GuiConfiguration.put("modifierAccessibleTab", mAccModField.getModifierText());

            // Reloads the traversal modifiers into GuiTraversalKeys from the configuration, so it
            // has to follow the two puts above.
            gtk.setModifiersFromConfigFile();
        } else
            success = false;
        // Focus Attraction
        GuiConfiguration.put("focusAttractionMode", mAttractionONButton.isSelected());
        
        // The "default" entry, or any name without a bundle, gives null; the stored locale is then
        // removed rather than overwritten.
        String locale = mLocaleMap.get(mLanguageCombo.getSelectedItem());
        if (locale != null) {
            GuiConfiguration.put("accessibleLocale", locale);
        } else {
            GuiConfiguration.removeValue("accessibleLocale");
        }
        // save Screenreader settings
        int srType = AccAbstractContextDispatcherFactory.getContextDispatcherTypeForName(mSRSelectionCombo.getSelectedItem().toString());
        // The chosen reader type is both stored in the configuration and made the current
        // dispatcher type at once.
        GuiConfiguration.put("accessibleReader", srType);
        AccAbstractContextDispatcherFactory.setCurrentContextDispatcherType(srType);

        GuiConfiguration.put("accessibleGroupEnd", mContainerEndCB.isSelected());
        
        // This warning is added on top of the final status whenever group end marking reports
        // active.
        if (GuiKeyboardFocusManager.isGroupEndMarkingActivated()) {
            addStatus(new DefaultStatusComponent(Language.getLanguageString("ap_containerEndActiveInfo", "Additional tabbing is still necessary as information for end of container is selected."), "Warning"));
        }

        GuiConfiguration.put("accessibleExtendTableInfo", mExtendBrailleInTable.isSelected());
                
        // success is false only when the group field held no keystroke.
        if (success)
            addStatus(DefaultStatusComponent.APPLY_STATUS);
        else
            addStatus(new DefaultStatusComponent(Language
                    .getLanguageString("ap_saveModifierError",
                                       "Not all changes could be saved. Specify at least a modifier for group tabbing mode!"),
                                       "Error"));
        // load the messagebundle properties for the new settings immediately
        AccAbstractSpeechLoader.configurationChanged();
    }

    /** ItemListener Implementation */
    public void itemStateChanged(ItemEvent e) {
        // Events from a keystroke field whose key is now null are ignored. This also swallows the
        // event fired when the conflict check below clears a field, so that clearing does not come
        // back into this check.
        if (e.getSource() instanceof KeyRecognizerTextField
                && ((KeyRecognizerTextField) e.getSource()).getKeyStroke() == null)
            return; // we don't react on deselection of the KRTF

        // After changing one of the both modifiers, we have to check if the new
        // mod for the
        // other one conflicts. In positive case we have to disable this one.
        KeyStroke gks = mGroupModField.getKeyStroke();
        KeyStroke eks = mAccModField.getKeyStroke();

        // When both fields hold the same keystroke object, the group field is cleared unless it
        // owns the focus, in which case the accessibility field is cleared. For example, if the
        // user enters CTRL+TAB in the accessibility field while the group field holds CTRL+TAB,
        // the group field is emptied.
        if (gks != null && eks != null && gks == eks) {
            if (!mGroupModField.isFocusOwner())
                mGroupModField.setKeystroke(null);
            else if (!mAccModField.isFocusOwner())
                mAccModField.setKeystroke(null);
        }
        // Every change that gets past the early return notifies the view listener once.
        fireViewPropertyChange();
    }
    
    private void fireViewPropertyChange() {
        // Does nothing when no view listener is set; the event carries only the name
        // user_interaction, with no old or new value.
        PrefFrameHandler.ViewPropertyChangeListener listener = getViewListener();
        if (listener != null) listener.propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
    }

    // --------------------
    //  nested classes
    
    /*
     * This is a weird textfield which does not operate on values ( it has no
     * model) but on KeyStrokes. Several Listeners are installed and the user
     * can use them to determine the keyinput
     * 
     */
    private class KeyRecognizerTextField extends BasicJTextField implements
            ItemSelectable,
            FocusListener {
        /**
         * The current keystroke, or null when the field is empty; this is the field's only value.
         */
        private KeyStroke mKey = null;
        /**
         * Holds at most one listener; registering another one replaces it.
         */
        private ItemListener mItemListener;
        /**
         * Registered with the keyboard focus manager only while this field has the focus.
         */
        private KeyEventDispatcher mTabRecognizer;

        public KeyRecognizerTextField() {
            // The field listens to its own focus so it can add and remove the TAB dispatcher.
            this.addFocusListener(this);
            this.addMouseListener(new MouseListener() {
                public void mouseClicked(MouseEvent e) {
                }

                public void mouseEntered(MouseEvent e) {
                }

                public void mouseExited(MouseEvent e) {
                }

                public void mousePressed(MouseEvent e) {
                }

                // Releasing the mouse selects the whole text, as focus gain and setKeystroke also
                // do.
                public void mouseReleased(MouseEvent e) {
                    selectAll();
                }
            });
            mTabRecognizer = new TabRecognizer();
            
            // New maps replace the field's focused bindings with only two: ENTER moves focus
            // forward and SHIFT+ENTER moves it backward.
            InputMap im = new InputMap();
            ActionMap am = new ActionMap();
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "leaveFieldNext");
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), "leaveFieldPrev");
            am.put("leaveFieldNext", new LeaveFieldAction(1));
            am.put("leaveFieldPrev", new LeaveFieldAction(-1));
            this.setInputMap(WHEN_FOCUSED, im);
            this.setActionMap(am);
        }

        /**
         * Shows a keystroke as its modifiers in brackets followed by the key name; for example,
         * modifiers rendered as "Ctrl+Alt" with TAB become "[Ctrl Alt] Tab". The text is updated
         * and a SELECTED item event fired only when the keystroke is not the same object as the
         * stored one. Passing null empties the text. The text is selected in every case.
         */
        public void setKeystroke(KeyStroke ks) {
            String keyString = "";
            if (ks != mKey) {
                mKey = ks;
                if (ks != null) {
                    String modString = KeyEvent.getModifiersExText(ks.getModifiers());
                    StringTokenizer tok = new StringTokenizer(modString, "+");
                    keyString = "[";
                    while (tok.hasMoreElements())
                        keyString += tok.nextToken() + " ";
                    keyString = keyString.trim() + "] "
                            + KeyEvent.getKeyText(ks.getKeyCode());
                }
                this.setText(keyString);
                fireItemStateChanged(new ItemEvent(this,
                                                   ItemEvent.ITEM_STATE_CHANGED,
                                                   null,
                                                   ItemEvent.SELECTED));
            }
            this.selectAll();
        }

        /**
         * Reads the stored keystroke through getSelectedObjects; null means the field is empty.
         */
        public KeyStroke getKeyStroke() {
            return (KeyStroke) getSelectedObjects()[0];
        }

        /*
         * extracts the modifying part from a keystroke an returns this as a
         * string
         */
        public String getModifierText() {
            // Turns the modifiers into the lowercase words used in the configuration, in the fixed
            // order control, meta, alt, altGraph, button1 to button3; prepareValues parses these
            // back by appending " A". For example, control plus alt gives "control alt". Shift is
            // never listed, and an empty field gives an empty string.
            if (mKey == null)
                return "";
            int mod = mKey.getModifiers();
            String modS = "";
            if ((mod & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK)
                modS = "control";
            if ((mod & InputEvent.META_DOWN_MASK) == InputEvent.META_DOWN_MASK)
                modS += " meta";
            if ((mod & InputEvent.ALT_DOWN_MASK) == InputEvent.ALT_DOWN_MASK)
                modS += " alt";
            if ((mod & InputEvent.ALT_GRAPH_DOWN_MASK) == InputEvent.ALT_GRAPH_DOWN_MASK)
                modS += " altGraph";
            if ((mod & InputEvent.BUTTON1_DOWN_MASK) == InputEvent.BUTTON1_DOWN_MASK)
                modS += " button1";
            if ((mod & InputEvent.BUTTON2_DOWN_MASK) == InputEvent.BUTTON2_DOWN_MASK)
                modS += " button2";
            if ((mod & InputEvent.BUTTON3_DOWN_MASK) == InputEvent.BUTTON3_DOWN_MASK)
                modS += " button3";
            return modS.trim();
        }

        // the following methods are the implementation of the ItemSelectable
        // functionality
        public void addItemListener(ItemListener l) {
            mItemListener = l;
        }

        /**
         * Ignores which listener is passed and clears the single slot.
         */
        public void removeItemListener(ItemListener l) {
            mItemListener = null;
        }

        /**
         * Always returns a one-element array, whose element is null when the field is empty.
         */
        public Object[] getSelectedObjects() {
            return new Object[] {mKey};
        }

        protected void fireItemStateChanged(ItemEvent e) {
            if (mItemListener != null)
                mItemListener.itemStateChanged(e);
        }

        /**
         * Only moves to position 0 reach the superclass; any other position is ignored, so the
         * caret is never placed inside the keystroke text.
         */
        public void setCaretPosition(int position) {
            if (position == 0)
                super.setCaretPosition(position);
        }

        /*
         * Puts TabRecognizer register and becomes selected from focus system
         */
        public void focusGained(FocusEvent e) {
            // The dispatcher sees key events before focus traversal does, so a modifier+TAB press
            // is captured here instead of moving the focus.
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                                .addKeyEventDispatcher(mTabRecognizer);
            this.selectAll();
        }

        /* Removes TabRecognizer from Manager */
        public void focusLost(FocusEvent e) {
            // Removing the dispatcher on focus loss stops TAB presses meant for other components
            // from being captured.
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                                .removeKeyEventDispatcher(mTabRecognizer);
        }
        
        private class LeaveFieldAction extends AbstractAction {
          
            /**
             * A value of 1 moves focus forward; any other value moves it backward.
             */
            int mDirection;
            
            public LeaveFieldAction(int direction) {
                super();
                mDirection = direction;
            }
            
            public void actionPerformed(ActionEvent e) {
                if (mDirection == 1) {
                    KeyRecognizerTextField.this.transferFocus();
                } else {
                    KeyRecognizerTextField.this.transferFocusBackward();
                }
            }
        }

        /*
         * The Inner Class TabRecognizer holds a method which is called by the
         * KeyboardFocusManager while the field has the focus. So the
         * KeyRecognizerTextField gets TAB key presses before the focus
         * traversal handles them.
         */
        private class TabRecognizer implements KeyEventDispatcher {
            /**
             * Captures a TAB press only when at least one modifier is held and shift is not among
             * them. The press is stored as the keystroke and true is returned, so neither later
             * dispatchers nor focus traversal see it. Plain TAB, SHIFT+TAB and any TAB that
             * includes shift, such as CTRL+SHIFT+TAB, return false and move the focus as usual.
             * For example, CTRL+TAB becomes the field's keystroke.
             */
            public boolean dispatchKeyEvent(KeyEvent e) {
                if (e.getID() == KeyEvent.KEY_PRESSED)
                    if (e.getKeyCode() == KeyEvent.VK_TAB) {
                        int modex = e.getModifiersEx();
                        /*
                         * We only set the key when a modifier is pressed and
                         * shift is not part of it
                         */
                        if (modex != 0 && ((modex & InputEvent.SHIFT_DOWN_MASK) != InputEvent.SHIFT_DOWN_MASK)) {
                            setKeystroke(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                                                                modex));
                            return true;
                        }
                    }
                return false;
            }
        }
    }
}
