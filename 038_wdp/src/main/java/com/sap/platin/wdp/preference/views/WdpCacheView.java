/*
 * Preference view for the local cache. It offers on/off radio buttons, numeric fields for the
 * resource and protocol sizes, and a clear-cache button. initComponents builds the widgets and
 * then lays them out, and updateComponents loads the values from GuiConfiguration and syncs which
 * controls are enabled. doApply writes the values back and re-initializes the content and cache
 * managers. Edits, radio clicks and Enter in the size field report a "user_interaction" event to
 * the view listener.
 */
package com.sap.platin.wdp.preference.views;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.awt.swing.NumberInputField;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.Language;
import com.sap.platin.wdp.contmgr.WdpContentManager;
import com.sap.platin.wdp.mgr.WdpCacheManager;

import java.awt.BorderLayout;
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
 * View for cache settings
 * 
 *
 */
public class WdpCacheView extends AbstractViewComponent implements ActionListener {
    
    /** Name of the view. */
    private static String mViewName = Language.getLanguageString("pref_WdpCacheTitle"
                                                                 , "Cache");
    
    /** Description for the view. */
    private static String mDescription = Language.getLanguageString("pref_WdpCacheDesc"
                                                                    , "Settings for local WDP Cache");

    /** Config constants */
    public static final String kConfigCacheSize = "WDPCacheMaxSize";
    /**
     * updateSettings reads these keys, prepareViewDefaults resets them from Defaults, and doApply
     * writes them.
     */
    public static final String kConfigProtocolSize = "WDPCacheProtocolSize";
    public static final String kConfigCacheOn = "WDPCacheOn";
    
    /** Action command to call cache clearing routine */
    private static final String kCachClearAction = "pref_CacheClear";
    
    /** Components */
    private BasicJLabel mCacheMaxSizeLab;
    /**
     * Built as a CacheViewField, which limits input to the range 0 to Integer.MAX_VALUE.
     */
    private NumberInputField mCacheMaxSize;
    private BasicJLabel mCacheMaxSizeUnit;
    private BasicJLabel mCacheProtocolSizeLab;
    /**
     * Declared with a more general type, but initMembers builds it as a CacheViewField as well.
     */
    private BasicJTextField mCacheProtocolSize;
    private BasicJLabel mCacheProtocolSizeUnit;
    private BasicJButton mCacheClear;
    private BasicJRadioButton mCacheOn;
    private BasicJRadioButton mCacheOff;
    
    /**
     * One key listener serves both numeric fields; removeInternalListeners sets it back to null.
     */
    private FieldListener mFieldListener;
    /**
     * Kept as a field so recalcMaxSize can cap its maximum size after the field is resized.
     */
    private JPanel mContPanel;
    

    
    /**
     * @return a list of all languagestrings in this view.
     */
    public static ArrayList<String> getStrings(){
        // Collects the localized strings in a fixed order: description, name, then the labels with
        // the same keys and defaults that initMembers and initLayout use.
        ArrayList<String> list = new ArrayList<String>();
        
        list.add(mDescription);
        list.add(mViewName);                 
        list.add(Language.getLanguageString("pref_CacheMaxSize","Resources"));
        list.add(Language.getLanguageString("pref_CacheXBCML","Protocol"));
        list.add(Language.getLanguageString("pref_WdpCacheLab","Cache"));
        list.add(Language.getLanguageString("pref_CacheClear","Clear Cache"));
        list.add(Language.getLanguageString("pref_CacheOn","On"));
        list.add(Language.getLanguageString("pref_CacheOff","Off"));
        
        
        return list;
    }

    /**
     * @return name of the view
     */
    public static String getViewName() {
        return mViewName;
    }
    
    /**
     * @return The category of this view.
     */
    public static Category getCategory() {
        return Category.WD_CONFIG;
    }
    
    /**
     * Return the ranking of the view.
     * 
     * @return int The ranking of this view.
     */
    public static int getViewRanking() {
        // The ranking value reported for this view is always 2.
        return 2;
    }
    
    /**
     * Create this view
     */
    public WdpCacheView(){
        // The title and description components are built from the static strings, which are
        // already set when the constructor runs.
        super (new DefaultDescriptionComponent(mDescription)
               , new DefaultTitleComponent(mViewName, getCategory()));
    }

    /**
     * Initialize the components.
     */
    protected void initComponents(){
        // Members must exist before initLayout adds them to panels.
        initMembers();
        initLayout();
    }
    
    /**
     * Initialize members
     */
    private void initMembers(){
        // Labels
        mCacheMaxSizeLab = new BasicJLabel(Language.getLanguageString("pref_CacheMaxSize","Resources") + ":");       
        // Max size in mb
        mCacheMaxSizeUnit =
            new BasicJLabel(Language.getLanguageString("pref_CacheMaxSizeUnit"
                                                       ,"MB"));
        // Input field for size
        mCacheMaxSize = new CacheViewField("",mCacheMaxSizeUnit);
        

        // Label and input field for protocol size
        mCacheProtocolSizeLab = new BasicJLabel(Language.getLanguageString("pref_CacheXBCML","Protocol") + ":");
        mCacheProtocolSizeUnit =
            new BasicJLabel(Language.getLanguageString("pref_CacheMaxSizeUnit"
                                                       ,"MB"));
        mCacheProtocolSize = new CacheViewField("",mCacheMaxSizeUnit);
        
        // Button to clear cache
        mCacheClear = new BasicJButton(Language.getLanguageString("pref_CacheClear"
            ,"Clear Cache"));                
        // This command sends the button to the confirm-and-clear branch of actionPerformed.
        mCacheClear.setActionCommand(kCachClearAction);
        
        // radio buttons for on or off
        mCacheOn = new BasicJRadioButton(Language.getLanguageString("pref_CacheOn","On"));
        // Both radio buttons share a command that differs from the clear command, so
        // actionPerformed reports them as user interaction.
        mCacheOn.setActionCommand("pref_Cache");
        mCacheOff = new BasicJRadioButton(Language.getLanguageString("pref_CacheOff","Off"));
        mCacheOff.setActionCommand("pref_Cache");
        
        //add buttons to the same group.
        ButtonGroup grp = new ButtonGroup();
        // The group keeps at most one of On and Off selected.
        grp.add(mCacheOn);
        grp.add(mCacheOff);        
    }
    
    /**
     * Initialize the layout of the components.
     */
    private void initLayout(){
        // The content panel uses LabelLayout, and LayoutUtilities.addField places each row into
        // it.
        mContPanel = new JPanel();
        LabelLayout contPanelLayout = new LabelLayout();
        mContPanel.setLayout(contPanelLayout);
        
        JPanel rbPanel = new JPanel();
        rbPanel.setLayout(new BoxLayout(rbPanel,BoxLayout.Y_AXIS ) );
        rbPanel.add(mCacheOn);
        rbPanel.add(mCacheOff);        

		BasicJLabel label = new BasicJLabel(Language.getLanguageString("pref_WdpCacheLab","Cache") + ":");
        // This row has no unit, so the unit argument is null.
        LayoutUtilities.addField(mContPanel, 
                                 label , 
                                 rbPanel, null);
        LayoutUtilities.addFieldSeparator(mContPanel);        
        
        // Label, input field and unit label make up one row.
        LayoutUtilities.addField(mContPanel, 
                                 mCacheMaxSizeLab , 
                                 mCacheMaxSize,
                                 mCacheMaxSizeUnit);
        LayoutUtilities.addField(mContPanel, 
                mCacheProtocolSizeLab , 
                mCacheProtocolSize,
                mCacheProtocolSizeUnit);
        // The clear button gets a row of its own with no label and no unit.
        LayoutUtilities.addField(mContPanel, 
                                 null, 
                                 mCacheClear, null);

        contPanelLayout.setConstraint(label,"prefH");
        
        
        // Set the layout of this component.
        setLayout(new BorderLayout());
        
        // createBoxLayout wraps the content panel with the localized "Cache" caption, and the
        // result fills the center of this view.
        add(LayoutUtilities.createBoxLayout(mContPanel, 
                Language.getLanguageString("pref_WdpCacheBox","Cache")), BorderLayout.CENTER);
        
        // Set fonts for all components
        updateFonts();
    }
    
    /**
     * Calculate max. width of a textfield for cache size
     */
    private void recalcMaxSize(){        
        // Sizes the field to fit its current text, with a floor set by a five-character sample.
        String org = mCacheMaxSize.getText();        
        String maxStr = "1024x";
        // Text shorter than "1024x", such as "50", is measured as "1024x"; longer text, such as
        // "1000000", is measured as it stands.
        JTextField txtField = new JTextField(org.length() < maxStr.length()
                ? maxStr : org);
        // The scratch field uses the view's general font so the measured width matches the real
        // field.
        txtField.setFont(getGeneralFont());
        mCacheMaxSize.setPreferredSize(txtField.getPreferredSize());
        // Minimum and preferred sizes are equal, so the layout cannot shrink the field below the
        // measured width.
        mCacheMaxSize.setMinimumSize(txtField.getPreferredSize());
        // Capping the content panel at its preferred size keeps it from growing beyond its
        // contents.
        mContPanel.setMaximumSize(mContPanel.getPreferredSize());
    }
    /**
     * Initialize listeners for internal needs.
     */
    protected void initInternalListeners() {
        // Pressing Enter in the max-size field fires actionPerformed; the protocol field reports
        // changes only through the key listener.
        mCacheMaxSize.addActionListener(this);
        mCacheClear.addActionListener(this);
        mCacheOn.addActionListener(this);
        mCacheOff.addActionListener(this);
        mFieldListener = new FieldListener();
        mCacheMaxSize.addKeyListener(mFieldListener);
        mCacheProtocolSize.addKeyListener(mFieldListener);
    }
    
    /**
     * Remove all components
     */
    protected void removeComponents(){
        mCacheMaxSize = null;
        mCacheMaxSizeLab= null;
        mCacheMaxSizeUnit= null;
        mCacheClear= null;
    }
    
    /**
     * Remove internal listeners
     *
     */
    protected void removeInternalListeners(){
        mCacheMaxSize.removeKeyListener(mFieldListener);
        mCacheProtocolSize.removeKeyListener(mFieldListener);
        mCacheClear.removeActionListener(this);
        mCacheOn.removeActionListener(this);
        mCacheOff.removeActionListener(this);
        // Cleared after removal, so the next initInternalListeners creates a new listener.
        mFieldListener = null;
    }

    /**
     * Fill the components with the current settings and update their state.
     */
    protected void updateComponents() {
        // Order matters: the values are loaded first, the null source then refreshes every enabled
        // state, and the field is last resized to the loaded text.
        updateSettings();
        updateState(null);
        recalcMaxSize();
    }
    
    /**
     * Get settings and fill them into the corresponding fields.
     */
    private void updateSettings(){
        boolean cacheOn = GuiConfiguration.getBooleanValue(kConfigCacheOn);
        // Both buttons are set explicitly so the selection always matches the stored flag.
        mCacheOn.setSelected(cacheOn);
        mCacheOff.setSelected(!cacheOn);
        // The integer setting is turned into text by concatenating it with an empty string.
        mCacheMaxSize.setText("" + GuiConfiguration.getIntValue(kConfigCacheSize));
        mCacheProtocolSize.setText("" + GuiConfiguration.getIntValue(kConfigProtocolSize));
    }
    
    /**
     * Update component state
     * @param source source of the event causing this call.
     */
    private void updateState(Object source){
        // A null source refreshes unconditionally; a clear-button source changes nothing here.
        if (source == null || source.equals(mCacheOn) || source.equals(mCacheOff)) {
            // For example, with Off selected, the two size fields, their labels and units, and the
            // clear button are all disabled.
            boolean on = mCacheOn.isSelected();
            mCacheMaxSize.setEnabled(on);
            mCacheMaxSizeLab.setEnabled(on);
            mCacheMaxSizeUnit.setEnabled(on);
            mCacheProtocolSize.setEnabled(on);
            mCacheProtocolSizeLab.setEnabled(on);
            mCacheProtocolSizeUnit.setEnabled(on);
            mCacheClear.setEnabled(on);
        }
        
    }
    
    /**
     * Apply the general font to all components of this view.
     */
    protected void updateFonts() {
        Font genFont = getGeneralFont();
        LayoutUtilities.updateFont(this, genFont);
    }
    
    /**
     * Provide default values in case the Restore Defaults button was hit
     *
     */
    protected void prepareViewDefaults(){
        Defaults def = Defaults.getDefaults();
        // Get defaults for the settings
        boolean cacheOn = ((Boolean)
                def.getDefaultValue(kConfigCacheOn)).booleanValue();
                
        mCacheOn.setSelected(cacheOn);
        mCacheOff.setSelected(!cacheOn);
        mCacheMaxSize.setText("" + ((Integer) def.getDefaultValue
                                    (kConfigCacheSize)).intValue());
        mCacheProtocolSize.setText("" + ((Integer) def.getDefaultValue
                                    (kConfigProtocolSize)).intValue());
        // Refreshes the enabled states to match the restored on/off value.
        updateState(null);
    }
    
    /**
     * @return true if this view provides defaults, false otherwise.
     */
    public boolean isProvidingDefaults() {
        return true;
    }
    
    /**
     * do necessary steps to apply changes done on this screen to system config
     *
     */
    protected void doApply(){
        // saveIntVal stores each field under its config key, with the given description string
        // passed along.
        LayoutUtilities.saveIntVal(mCacheMaxSize, kConfigCacheSize, "maximum resource size");
        LayoutUtilities.saveIntVal(mCacheProtocolSize, kConfigProtocolSize
                , "maximum protocol cache size");
        // The on/off flag is stored as the selection state of the On button.
        GuiConfiguration.put(kConfigCacheOn, mCacheOn.isSelected());
        // re-init cache components
        WdpContentManager.setupFromConfig();        
        WdpCacheManager.setupFromConfig();        
        addStatus(DefaultStatusComponent.APPLY_STATUS);
        
    }
    
    /**
     * Listener for actions
     * @param e description of the action.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // The caches are cleared only if the user answers Yes to the confirmation dialog; No, or
        // closing the dialog, leaves them untouched.
        if (command.equals(kCachClearAction)) {
            String msg = Language.getLanguageString("pref_CacheClearMsg","Do you really want to clear the cache?");                            
            int answer = BasicJOptionPane.showConfirmDialog(PrefFrame
                                .getInstance(), msg, "",
                                JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION){
                // clear caches
                WdpContentManager.clearCache();
                WdpCacheManager.clearCache();           
            }     
        }
        else {
            // Radio clicks and Enter in the max-size field take this branch and notify the view
            // listener.
            getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
        }
        // Runs for every action, but only the radio buttons change any enabled state.
        updateState(e.getSource());
    }
    
    // get notifications if textfield has changed 
    class FieldListener implements KeyListener {
        /**
         * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
         */
        public void keyPressed(KeyEvent e){}

        /**
         * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
         */
        public void keyReleased(KeyEvent e){}

        /**
         * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
         */
        public void keyTyped(KeyEvent e) {
            // Every typed key reports an interaction, even one the number field then rejects; the
            // event source is this listener, not the view.
            getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
        }
        
    }

    /**
     * Numeric field that adds the text of a linked unit label to its accessible name.
     */
    protected class CacheViewField extends NumberInputField {       
        // Label with additional (unit) information
        private JLabel mAdditionalInfoLabel;
        
        /**
         * Create a CacheViewField.
         * @param text the textual default value
         * @param addInfoLabel Label with additional (unit) information
         */
        public CacheViewField(String text, JLabel addInfoLabel) {
            super();
            setText(text);
            // The label is kept by reference, so getAccessibleName reads its current text each
            // time.
            mAdditionalInfoLabel = addInfoLabel;
            // Set min and max
            setMinMax(0, Integer.MAX_VALUE);
        }
        
        /**
         * @see javax.accessibility.Accessible#getAccessibleContext()
         */
        public AccessibleContext getAccessibleContext() {
            // Created lazily on first request and then reused through the accessibleContext field
            // inherited from JComponent.
            if (accessibleContext == null) {
                accessibleContext = new AccessibleCacheViewField();
            }
            
            return accessibleContext;
        }
        
        /**
         * Accessibility support.
         *
         */
        protected class AccessibleCacheViewField extends JTextField.AccessibleJTextField {
            protected AccessibleCacheViewField() {
                super();
            }
            
            /**
             * @see javax.accessibility.AccessibleContext#getAccessibleName()
             */
            public String getAccessibleName() {
                String ret = super.getAccessibleName();
                
                JLabel infoLabel = mAdditionalInfoLabel;
                // If the unit label shows "MB" and the base name is "Size", the result is "Size -
                // MB"; without a label or label text, the base name is returned unchanged.
                if ((infoLabel != null) && (infoLabel.getText() != null)) {
                    ret = ret + " - " + infoLabel.getText();
                }
                return ret;
            }
        }
    }

}
