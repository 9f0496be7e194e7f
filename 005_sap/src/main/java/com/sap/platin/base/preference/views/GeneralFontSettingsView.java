package com.sap.platin.base.preference.views;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.awt.swing.BasicJTabbedPane;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.util.PrefInternalViewI;
import com.sap.platin.base.preference.util.PrefViewFactory;
import com.sap.platin.base.preference.views.basics.AbstractStatusComponent;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.preference.views.basics.FontChooser;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.Language;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Preference view for the font sizes. In expert mode it shows a tabbed pane
 * with the general, R/3 and Web Dynpro font views.
 */
public class GeneralFontSettingsView extends AbstractViewComponent
        implements ActionListener
    {
    private static final String SMALL  = "Small";
    private static final String MEDIUM = "Medium";
    private static final String LARGE  = "Large";
    private static final String GEN_KEY = "genFont";
    public static final String SIZE_KEY = "Size";

    private static String mViewName = Language.getLanguageString("pref_genFontSettingsTitle", "Fonts");

    private static String mDescription = mViewName;

    private static String mRadioSmallName =
        Language.getLanguageString("pref_genFontSettingsSmallFont", "Use Small Fonts");
    private static String mRadioMediumName =
        Language.getLanguageString("pref_genFontSettingsMediumFont", "Use Medium Fonts");
    private static String mRadioLargeName  =
        Language.getLanguageString("pref_genFontSettingsLargeFont", "Use Large Fonts");
    private static String mRadioAdvancedName =
        Language.getLanguageString("pref_genFontSettingsCustomFonts", "Use Expert Configuration");

    private BasicJRadioButton       mSmallRadio;
    private BasicJRadioButton       mMediumRadio;
    private BasicJRadioButton       mLargeRadio;
    private BasicJRadioButton       mAdvancedRadio;
    private BaseGroupBox            mFontSizeRadioBox;
    private BaseGroupBox            mFontCustomizationBox;
    private TabFontPane             mTabFontPane;

    /**
     * This static method returns a list of all strings that are used for internationalization.
     * @return ArrayList
     * The values of the ArrayList are Strings.
     */
    public static ArrayList<String> getStrings() {
        ArrayList<String> list = new ArrayList<String>();

        // The description is the same text as the view name, so the title string appears here
        // once.
        list.add(mDescription);
        list.add(mRadioSmallName);
        list.add(mRadioMediumName);
        list.add(mRadioLargeName);
        list.add(mRadioAdvancedName);

        return list;
    }

    /**
     * @return The Category where this view should be placed.
     */
    public static Category getCategory() {
        return Category.DESIGN;
    }

    /**
     * @return The name of this view
     */
    public static String getViewName() {
        return mViewName;
    }

    /**
     * @return The ranking of this view
     */
    public static int getViewRanking() {
        // Ranking 0 orders this view among the others in the same category.
        return 0;
    }


    /** Creates a new instance of PrefView for general font settings */
    public GeneralFontSettingsView() {
        super(new DefaultDescriptionComponent(mDescription),
              new DefaultTitleComponent(mViewName, getCategory()));
    }

    /**
     * Initiates GUI components and their layout.
     */
    protected void initComponents(){
        initMembers();
        initLayout();
    }

    /**
     * Initiates member variabls for this view
     */
    public void initMembers(){
        mSmallRadio    = new BasicJRadioButton(mRadioSmallName);
        mMediumRadio   = new BasicJRadioButton(mRadioMediumName);
        mLargeRadio    = new BasicJRadioButton(mRadioLargeName);
        mAdvancedRadio = new BasicJRadioButton(mRadioAdvancedName);

        mTabFontPane = new TabFontPane();
        // The tabs are built together with the members, before the layout adds the pane and before
        // listeners are set.
        mTabFontPane.initComponents();
    }

    /**
     * Defines the layout for the view
     */
    private void initLayout() {
        // add a ButtonGroup for all four radiobuttons
        ButtonGroup radios = new ButtonGroup();
        radios.add(mSmallRadio);
        radios.add(mMediumRadio);
        radios.add(mLargeRadio);
        radios.add(mAdvancedRadio);

        mFontSizeRadioBox = LayoutUtilities.createBox(mViewName);
        mFontSizeRadioBox.add(mSmallRadio);
        mFontSizeRadioBox.add(mMediumRadio);
        mFontSizeRadioBox.add(mLargeRadio);
        mFontSizeRadioBox.add(mAdvancedRadio);

        add(mFontSizeRadioBox, "North");

        mFontCustomizationBox = LayoutUtilities.createBox("");

        mFontCustomizationBox.add(mTabFontPane);

        add(mFontCustomizationBox, "Center");
    }

    /**
     * Adds internal Listeners to GUI components.
     */
    protected void initInternalListeners(){
        // add ActionListener to the radiobuttons
        mSmallRadio.addActionListener(this);
        mMediumRadio.addActionListener(this);
        mLargeRadio.addActionListener(this);
        mAdvancedRadio.addActionListener(this);

        // A look and feel that listens for property changes receives the "genFonts", "r3Fonts" and
        // "urFonts" events fired in doApply.
        if (UIManager.getLookAndFeel() instanceof PropertyChangeListener) {
            addPropertyChangeListener(
                (PropertyChangeListener)UIManager.getLookAndFeel());
        }
    }

    /** Remove all components (except containers) for memory cleanup. However, do not
     reset listeners, as this is not necessary. Just set components and values to null.
     */
    protected void removeComponents() {
        // delete the radiobuttons
        mAdvancedRadio = null;
        mLargeRadio = null;
        mMediumRadio = null;
        mSmallRadio = null;

        // delete the tabs
        if (mTabFontPane != null) {
            // Each tab view is disposed before the tabs are removed, because closeTabs finds the
            // views through the tab indexes.
            mTabFontPane.closeTabs();
            mTabFontPane.removeAll();
        }
        mTabFontPane = null;
    }

    /**
     * Remove the internal listeners to prepare for cleanup. The listeners are not used any
     * more and therefore not necessary --> remove to save memory.
     * This is done in order to be able to garbage collect the view and its components.
     */
    protected void removeInternalListeners() {
        mSmallRadio.removeActionListener(this);
        mMediumRadio.removeActionListener(this);
        mLargeRadio.removeActionListener(this);
        mAdvancedRadio.removeActionListener(this);

        // This must run before removeComponents, because the radio buttons are dereferenced here
        // and are set to null there.
        if (UIManager.getLookAndFeel() instanceof PropertyChangeListener) {
            removePropertyChangeListener(
                (PropertyChangeListener)UIManager.getLookAndFeel());
        }
    }
    /**
     * Updates visual appearance components according to logical data.
     */
    protected void updateComponents() {
        // enable the right radiobutton (value of the entry 'genFontSize')
        if (!isRunningWithDefaultFonts()) {
            mAdvancedRadio.setSelected(true);
            mTabFontPane.setVisible(true);
        }
        else if (isSameSize(SMALL)) {
            mSmallRadio.setSelected(true);
            mTabFontPane.setVisible(false);
        }

        else if (isSameSize(MEDIUM)) {
            mMediumRadio.setSelected(true);
            mTabFontPane.setVisible(false);
        }
        else if (isSameSize(LARGE)) {
            mLargeRadio.setSelected(true);
            mTabFontPane.setVisible(false);
        }
        else {
            mAdvancedRadio.setSelected(true);
            mTabFontPane.setVisible(true);
        }

        // The tabs are refreshed even while the pane is hidden, so they show current values as
        // soon as the expert radio is chosen.
        mTabFontPane.updateTabs();
    }

    /**
     * Checks if all configured font names are the
     * gui config system default values
     *
     * @return The truth about the current fontsettings.
     */
    private boolean isRunningWithDefaultFonts() {
        Defaults def = Defaults.getDefaults();

        // True only when all seven font names (general, R/3 and Web Dynpro label, fixed and
        // proportional) match their configuration defaults. If any one of them differs,
        // updateComponents selects the expert radio, whatever the sizes are.
        if (Objects.equals(GuiConfiguration.getStringValue("genFont"),
            def.getDefaultValue("genFont")) &&
            Objects.equals(GuiConfiguration.getStringValue("labelFont"),
            def.getDefaultValue("labelFont")) &&
            Objects.equals(GuiConfiguration.getStringValue("propFont"),
            def.getDefaultValue("propFont")) &&
            Objects.equals(GuiConfiguration.getStringValue("fixedFont"),
            def.getDefaultValue("fixedFont")) &&
            Objects.equals(GuiConfiguration.getStringValue("urLabelFont"),
            def.getDefaultValue("urLabelFont")) &&
            Objects.equals(GuiConfiguration.getStringValue("urPropFont"),
            def.getDefaultValue("urPropFont")) &&
            Objects.equals(GuiConfiguration.getStringValue("urFixedFont"),
            def.getDefaultValue("urFixedFont"))) {

            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns true if the font sizes are all the same for input string size.
     * @param sizeName Small, Medium or Large.
     * @return The truth.
     */
    private boolean isSameSize(String sizeName) {
        // True only when all seven current sizes equal the stored sizes of one level. Each level
        // key is the size key plus the level name, so "genFontSize" with "Small" reads
        // "genFontSizeSmall".
        if (GuiConfiguration.getIntValue("genFontSize") ==
            GuiConfiguration.getIntValue("genFontSize" + sizeName) &&
            GuiConfiguration.getIntValue("labelFontSize") ==
            GuiConfiguration.getIntValue("labelFontSize" + sizeName) &&
            GuiConfiguration.getIntValue("fixedFontSize") ==
            GuiConfiguration.getIntValue("fixedFontSize" + sizeName) &&
            GuiConfiguration.getIntValue("propFontSize") ==
            GuiConfiguration.getIntValue("propFontSize" + sizeName) &&
            GuiConfiguration.getIntValue("urLabelFontSize") ==
            GuiConfiguration.getIntValue("urLabelFontSize" + sizeName) &&
            GuiConfiguration.getIntValue("urFixedFontSize") ==
            GuiConfiguration.getIntValue("urFixedFontSize" + sizeName) &&
            GuiConfiguration.getIntValue("urPropFontSize") ==
            GuiConfiguration.getIntValue("urPropFontSize" + sizeName)) {

            return true;
        }
        else {
            return false;
        }
    }

    /**
    * Updates the GUI components with the new font. Needed after changing the fonts.
    * This method makes all changes directly visible to the user.
    */
    protected void updateFonts(){
        Font genFont = getGeneralFont();
        String genFontName = genFont.getName();

        //font for the group box
        mFontSizeRadioBox.setFont(genFont);

        //font for the radio buttons
        Font smallFont  = new Font(genFontName, Font.PLAIN, GuiConfiguration.getIntValue("genFontSizeSmall"));
        Font mediumFont = new Font(genFontName, Font.PLAIN, GuiConfiguration.getIntValue("genFontSizeMedium"));
        Font largeFont  = new Font(genFontName, Font.PLAIN, GuiConfiguration.getIntValue("genFontSizeLarge"));

        mAdvancedRadio.setFont(genFont);
        mTabFontPane.setFont(genFont);

        mLargeRadio.setFont(largeFont);
        mMediumRadio.setFont(mediumFont);
        mSmallRadio.setFont(smallFont);
    }

    /**
     * Method which prepares the defaults for this View
     */
    protected void prepareViewDefaults() {
        // Defaults come only from the tab that is selected. This view reports false in
        // isProvidingDefaults and passes the request on to that tab.
        mTabFontPane.loadDefaultsForActiveTab();
    }

    /**
     * Method which is called to check if this view is able to
     * provide default values
     */
    public boolean isProvidingDefaults() {
        // defaults are provided by the active tab
        return false;
    }

    /**
     * This method is performed by an action, triggered by the Java event listener mechanism.
     *
     * @param e The action event caused by the listener mechanism.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // The radios only show or hide the pane here. The chosen level is read when the changes
        // are applied.
        if (source == mSmallRadio || source == mMediumRadio || source == mLargeRadio) {
            mTabFontPane.setVisible(false);
        }
        else if (source == mAdvancedRadio) {
            mTabFontPane.setVisible(true);
        }

        // Each radio click reports a user interaction, even when the same radio is clicked again.
        // Nothing is written to the configuration until apply.
        getViewListener().propertyChange
            (new PropertyChangeEvent(this, "user_interaction", null, null));
    }

    /**
     * Override: Applies the changes of the user to the preferences.
     */
    protected void doApply() {
        String  size = null;

        //compute the user selection
        if (mAdvancedRadio.isSelected()) {
            //user selects advanced font layout
            mTabFontPane.applyTabs();

            // Status entries from every tab are copied into this view, so the user sees them all
            // for one apply.
            ArrayList<AbstractStatusComponent> statusList = mTabFontPane.getStatusTabs();
            Iterator<AbstractStatusComponent> statusIter = statusList.iterator();
            while (statusIter.hasNext()) {
                addStatus(statusIter.next());
            }

            // This text fills the status message below. When no radio is selected, size stays
            // null.
            size = "Advanced";

            //update the font for the dialogs themselves
            firePropertyChange("genFonts", null,
                               UIManager.getFont(GEN_KEY));
        } else {
            if (mSmallRadio.isSelected()) {
                size = SMALL;
                // resetSizeFonts removes the stored names so the defaults apply again, then copies
                // the level sizes. It must run before the events below, because they read the
                // fonts it puts into the UIManager.
                resetSizeFonts(size);
            }
            else if (mMediumRadio.isSelected()) {
                size = MEDIUM;
                resetSizeFonts(size);
            }
            else if (mLargeRadio.isSelected()) {
                size = LARGE;
                resetSizeFonts(size);
            }

            // Re-init GuiMetric to apply changes in GUI Metric
            GuiMetric.getGlobalMetric().initializeMetric();

            //fire property change for r3 fonts
            firePropertyChange("r3Fonts", null,
                               getChangeFonts("r3"));

            //fire property change for urWorld fonts
            firePropertyChange("urFonts", null,
                               getChangeFonts("wdp"));

            //fire property change for GEN fonts
            firePropertyChange("genFonts", null,
                               UIManager.getFont(GEN_KEY));

            // notify all registered look and feel listener (i.e. frameHandler) that the font changed
            GuiApplication.currentApplication().notifyLookAndFeelListeners
                (2);

            // notify ambient properties relay
            GuiApplication.getGuiAmbiPropsRelay().fontChanged();
        }

        addStatus(new DefaultStatusComponent
            (Language.getLanguageString("pref_fontChangedStatus", "Font Sizes set to '{0}'", size), "Ok"));

        getViewListener().propertyChange
            (new PropertyChangeEvent(this, "property_font_changed", null, null));

        // Update fonts, so that they refresh visually herselves
        updateFonts();
    }

    /**
     * Updates the fonts according to the parameter
     * @param sizeName - can be SMALL, MEDIUM or LARGE
     */
    private void resetSizeFonts(String sizeName) {
        // reset the font names to their defaults and take over the sizes of the chosen level

        GuiConfiguration.removeValue("labelFont");
        GuiConfiguration.put("labelFontSize",
                             GuiConfiguration.getIntValue("labelFontSize" + sizeName));

        GuiConfiguration.removeValue("fixedFont");
        GuiConfiguration.put("fixedFontSize",
                             GuiConfiguration.getIntValue("fixedFontSize" + sizeName));

        GuiConfiguration.removeValue("propFont");
        GuiConfiguration.put("propFontSize",
                             GuiConfiguration.getIntValue("propFontSize" + sizeName));

        GuiConfiguration.removeValue("urLabelFont");
        GuiConfiguration.put("urLabelFontSize",
                             GuiConfiguration.getIntValue("urLabelFontSize" + sizeName));

        GuiConfiguration.removeValue("urFixedFont");
        GuiConfiguration.put("urFixedFontSize",
                             GuiConfiguration.getIntValue("urFixedFontSize" + sizeName));

        GuiConfiguration.removeValue("urPropFont");
        GuiConfiguration.put("urPropFontSize",
                             GuiConfiguration.getIntValue("urPropFontSize" + sizeName));

        // The general font is reset last, together with its size. After this, putUIManagerFonts
        // reads only values written or reset here.
        GuiConfiguration.removeValue("genFont");
        GuiConfiguration.put("genFontSize",
                             GuiConfiguration.getIntValue("genFontSize" + sizeName));

        // set new fonts
        putUIManagerFonts();
    }

    private void putUIManagerFonts() {
        // Each font is rebuilt from the stored name and size and is always plain. The UIManager
        // keys match the configuration keys, except the general one, which uses GEN_KEY.
        Font fonti = new Font(GuiConfiguration.getStringValue("genFont"),
                              Font.PLAIN, GuiConfiguration.getIntValue("genFontSize"));
        UIManager.put(GEN_KEY, fonti);

        fonti = new Font(GuiConfiguration.getStringValue("labelFont"),
                         Font.PLAIN, GuiConfiguration.getIntValue("labelFontSize"));
        UIManager.put("labelFont", fonti);

        fonti = new Font(GuiConfiguration.getStringValue("fixedFont"),
                         Font.PLAIN, GuiConfiguration.getIntValue("fixedFontSize"));
        UIManager.put("fixedFont", fonti);

        fonti = new Font(GuiConfiguration.getStringValue("propFont"),
                         Font.PLAIN, GuiConfiguration.getIntValue("propFontSize"));
        UIManager.put("propFont", fonti);

        fonti = new Font(GuiConfiguration.getStringValue("urLabelFont"),
                         Font.PLAIN,  GuiConfiguration.getIntValue("urLabelFontSize"));
        UIManager.put("urLabelFont", fonti);

        fonti = new Font(GuiConfiguration.getStringValue("urFixedFont"),
                         Font.PLAIN, GuiConfiguration.getIntValue("urFixedFontSize"));
        UIManager.put("urFixedFont", fonti);

        fonti = new Font(GuiConfiguration.getStringValue("urPropFont"),
                         Font.PLAIN, GuiConfiguration.getIntValue("urPropFontSize"));
        UIManager.put("urPropFont", fonti);
    }

    /**
     * Returns an array of Fonts for a given world.
     * @param world The desired world.
     * @return The array of 3 font pointers.
     */
    private Font[] getChangeFonts(String world){
        // A world other than "r3" or "wdp", in any letter case, gives an array of three nulls. The
        // order is label, fixed, proportional.
        Font[] fonts = new Font[3];
        if (world.toLowerCase().equals("r3")) {
            fonts[0] = UIManager.getFont("labelFont");
            fonts[1] = UIManager.getFont("fixedFont");
            fonts[2] = UIManager.getFont("propFont");
        }
        else if (world.toLowerCase().equals("wdp")) {
            fonts[0] = UIManager.getFont("urLabelFont");
            fonts[1] = UIManager.getFont("urFixedFont");
            fonts[2] = UIManager.getFont("urPropFont");
        }
        return fonts;
    }

    /*--- inherited from class AbstractViewComponent ---*/
    public void setViewListener(PrefFrameHandler.ViewPropertyChangeListener vpcl) {
        super.setViewListener(vpcl);
        // mTabFontPane exists only after initMembers, so the listener can be passed to the tabs
        // only once the components are built. The listener given to this view reaches every tab.
        mTabFontPane.setViewListenerForTabs(vpcl);
    }

    /**
     * Tabbed pane with the general, R/3 and Web Dynpro font views.
     */
    private class TabFontPane
            extends BasicJTabbedPane
        {
        private GeneralFontInternalView mGenView;
        private AbstractViewComponent   mR3View;
        private AbstractViewComponent   mWdpView;

        public TabFontPane() {
            mGenView = null;
            mR3View  = null;
            mWdpView = null;
        }

        public void initComponents() {
            PrefViewFactory factory = PrefViewFactory.getInstance();

            mGenView = new GeneralFontInternalView();
            mGenView.initView();
            addTab(GeneralFontInternalView.getViewName(), mGenView);

            // The R/3 and Web Dynpro views are created by class name. When one is not available,
            // the factory result is null and that tab is left out, so the tab count is between one
            // and three.
            mR3View= factory.getItemInstance
                ("com.sap.platin.r3.preference.views.R3FontSettingsView");
            if (mR3View != null)
                addTab(mR3View.getTitleComponent().getTitle(), mR3View);

            mWdpView= factory.getItemInstance
                ("com.sap.platin.wdp.preference.views.WdpFontSettingsView");
            if (mWdpView != null)
                addTab(mWdpView.getTitleComponent().getTitle(), mWdpView);
        }

        /**
          * Updates the status of all tabs.
          */
        public void updateTabs() {
            // inform all tabs that they should update
            mGenView.updateView();

            if (mR3View != null)
                mR3View.updateView();

            if (mWdpView != null)
                mWdpView.updateView();

            // determine the last active tab
            int selected;
            // getSelectedIndex returns -1 when no tab is selected, so this falls back to the first
            // tab. The general tab is always added first, so index 0 always exists.
            if (getSelectedIndex() > 0)
                selected = getSelectedIndex();
            else
                selected = 0;

            // Update the new tab.
            setSelectedIndex(selected);
        }

        /**
         * Applies all tab values.
         */
        public void applyTabs() {
            for (int i=0; i<this.getTabCount(); i++){
                if (getComponentAt(i) instanceof AbstractViewComponent) {
                    ((AbstractViewComponent)getComponentAt(i)).performApply();
                }
            }
        }

        /**
         * Should be called when finishing the dialog.
         */
        public void closeTabs() {
            for (int i=0; i<this.getTabCount(); i++){
                if (getComponentAt(i) instanceof AbstractViewComponent) {
                    //delete the member variables in the tabs in order to perform gc
                    ((AbstractViewComponent)getComponentAt(i)).disposeView();
                }
            }
        }

        /**
         * Method which prepares the defaults for this View
         */
        public void loadDefaultsForActiveTab() {
            // check if the selected component allows default handling
            Component selComp = getSelectedComponent();

            if (selComp != null && selComp instanceof AbstractViewComponent) {
                ((AbstractViewComponent)selComp).loadViewDefaults();
            }
        }

        public void setViewListenerForTabs(PrefFrameHandler.ViewPropertyChangeListener vpcl) {
            for (int i=0; i<this.getTabCount(); i++){
                if (getComponentAt(i) instanceof AbstractViewComponent) {
                    ((AbstractViewComponent)getComponentAt(i)).setViewListener(vpcl);
                }
            }
        }

        public ArrayList<AbstractStatusComponent> getStatusTabs() {
            ArrayList<AbstractStatusComponent> list = new ArrayList<AbstractStatusComponent>();

            for (int i = 0; i < getTabCount(); i++) {
                // Every tab is cast without a type check. This holds only because initComponents
                // adds nothing but AbstractViewComponent tabs.
                Iterator<AbstractStatusComponent> iter =
                    ((AbstractViewComponent)getComponentAt(i)).getStatus().iterator();
                while (iter.hasNext()) {
                    list.add(iter.next());
                }
            }
            return list;
        }

    }

    public static class GeneralFontInternalView
            extends AbstractViewComponent
            implements ActionListener, PrefInternalViewI
        {
        private static final String mViewName =
            Language.getLanguageString("pref_genDialogFont", "Dialog Font");
        private BasicJLabel mPreviewLabel;
        private BasicJButton mChangeFontButton;

        /**
         * @return The name of this view
         */
        public static String getViewName() {
            return mViewName;
        }

        public GeneralFontInternalView() {
            super(new DefaultDescriptionComponent(mViewName),
                  new DefaultTitleComponent(mViewName, getCategory()));
        }

        /**
         * Initiates GUI components and their layout.
         */
        protected void initComponents() {
            mChangeFontButton = new BasicJButton(Language.getLanguageString("vsp_FontChoose", "Choose..."));
            mPreviewLabel = new BasicJLabel();

            // Layout elements
            JPanel mainPanel = new JPanel(new LabelLayout());
            // The preview label and the choose button sit on one row of the label layout.
            LayoutUtilities.addField(mainPanel, mPreviewLabel, mChangeFontButton, null);
            add(mainPanel, "Center");
        }

        /**
        * Adds the internal listeners to components.
        */
        protected void initInternalListeners(){
            mChangeFontButton.addActionListener(this);
        }

        /** Remove all components (except containers) for memory cleanup. However, do not
            reset listeners, as this is not necessary. Just set components and values to null.
        */
        protected void removeComponents() {
            mPreviewLabel = null;
            mChangeFontButton = null;
        }

        /**
         * Remove the internal listeners to prepare for cleanup. The listeners are not used any
         * more and therefore not necessary --> remove to save memory.
         * This is done inorder to be able to garbage collect the view and its components.
         */
        protected void removeInternalListeners() {
            mChangeFontButton.removeActionListener(this);
        }

        /**
         * Updates the GUI components with the current general font.
         */
        protected void updateComponents() {
            setPreviewFont(getGeneralFont());
        }

        /**
        * Updates the GUI components with the new font. Needed after changing the fonts.
        * This method makes all changes directly visible to the user.
        */
        protected void updateFonts(){
        }

        protected void setPreviewFont(Font newFont)
        {
            String str =
                Language.getLanguageString("pref_genFontPreview", "General Font Preview");
            // For example, "General Font Preview: Dialog, 12 pt", and then the label itself is
            // drawn in that font.
            mPreviewLabel.setText(str + ": " + newFont.getName() + ", " + newFont.getSize() + " pt");
            mPreviewLabel.setFont(newFont);
        }

        /**
         * Method to prepare defaults
         */
        public void prepareViewDefaults() {
            // set default font
            Font defGenFont = new Font((String)Defaults.getDefaults().getDefaultValue("genFont"),
                                       Font.PLAIN, GuiConfiguration.getIntValue("genFontSizeMedium"));
            if(defGenFont != mPreviewLabel.getFont()){
                setPreviewFont(defGenFont);
            }
        }

        /**
         * Method which is called to check if this view is able to
         * provide default values
         */
        public boolean isProvidingDefaults() {
            // Unlike the outer view, this tab supplies its own defaults, which
            // loadDefaultsForActiveTab can trigger.
            return true;
        }

        /**
        * This Method is performed by an action, triggered by the Java event listener mechanism.
        *
        * @param e The action event caused by the listener mechanism.
        */
        public void actionPerformed(ActionEvent e) {
            Font theResFont =
                FontChooser.getFont(mPreviewLabel, mPreviewLabel.getFont(),
                                    FontChooser.FontFilterFactory.getFilter(0));

            // A null result means the chooser closed without a font being picked. In that case the
            // preview and the listener are left untouched.
            if (theResFont != null){
                setPreviewFont(theResFont);
                
                getViewListener().propertyChange
                    (new PropertyChangeEvent(this, "user_interaction", null, null));
            }
        }

        protected void doApply() {
            Font changedFont = mPreviewLabel.getFont();

            // The chosen size and name are both written, so the outer view's default-name check no
            // longer matches after a custom font is applied.
            GuiConfiguration.put("genFontSize", changedFont.getSize());
            GuiConfiguration.put("genFont", changedFont.getName());

            // GEN_KEY is the key the outer view reads when it fires "genFonts" after the tabs are
            // applied.
            UIManager.put(GeneralFontSettingsView.GEN_KEY, changedFont);

            // The button takes the applied font as immediate visual feedback.
            mChangeFontButton.setFont(changedFont);

            getViewListener().propertyChange
                (new PropertyChangeEvent(this, "property_font_changed", null, null));
        }
    }
}
