package com.sap.platin.r3.preference.views;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.Language;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * This is the status message view
 */
public class R3MessagesView extends AbstractViewComponent implements ActionListener {

    private static final long serialVersionUID = 1L;

    /* Member Variables */
    private static String mViewName = Language.getLanguageString("pref_messageTitle", "Additional Information");

    private static String mDescription = Language.getLanguageString("pref_messageDescr", "Enable PopUp's for status changes. Select long window names");

    private static String mStatusMsgBoxName = Language.getLanguageString("mp_StatusMessage", "Status messages");

    private static String mDropDownBoxName = Language.getLanguageString("mp_DropDown", "Dropdown List Box");

    private static String mWindowNameBoxName = Language.getLanguageString("mp_WindowSettings", "Window title");

    private static String mDialogOnErrorName = Language.getLanguageString("mp_mDialogOnError", "Show new dialog on Error");

    private static String mDialogOnWarningName = Language.getLanguageString("mp_mDialogOnWarning", "Show new dialog on Warning");

    private static String mDialogOnSuccessName = Language.getLanguageString("mp_mDialogOnSuccess", "Show new dialog on Success");

    private static String mShowStatusBarMessName = Language.getLanguageString("mp_mSBmessageShowCheckbox", "Show status bar text in new dialog");

    private static String mShowLongWindowName = Language.getLanguageString("mp_ShowLongWname", "Show long window name");

    private static String mShowKeyAlwaysName = Language.getLanguageString("mp_ShowKeysAlways", " Show keys always");

    private static String mSortDDboxByKeyName = Language.getLanguageString("mp_SortByKey", " Sort items by key");

    private static String mEnhSearchBoxName = Language.getLanguageString("pref_EnhancedSearch", "Enhanced Search");

    private static String mEnhSearchAutoName = Language.getLanguageString("pref_EnhancedAuto", "Show Enhanced Search Automatically");

    private static String mEnhSearchShrtName = Language.getLanguageString("pref_EnhancedShortcut",
            "Show Enhanced Search with Shortcut (Ctrl+Shift+Q)");

    private static String mEnhNotShowName = Language.getLanguageString("pref_EnhancedNotShow", "Do not show Enhanced Search");

    // The display components
    private BasicJCheckBox mShowLongWindowCheck;

    private BasicJCheckBox mShowStatusBarMessCheck;

    private BasicJCheckBox mDialogOnErrorCheck;

    private BasicJCheckBox mDialogOnWarningCheck;

    private BasicJCheckBox mDialogOnSuccessCheck;

    private BasicJCheckBox mShowKeyAlwaysCheckbox;

    private BasicJCheckBox mSortByKeyCheckbox;

    private BasicJRadioButton mEnhAutoRadioButton;

    private BasicJRadioButton mEnhShrtRadioButton;

    private BasicJRadioButton mEnhNotShowRadioButton;

    // Various GroupBoxes for layout
    private BaseGroupBox mWindowNameBox;

    private BaseGroupBox mStatusTextBox;

    private BaseGroupBox mDropDownBox;

    private BaseGroupBox mEmhancedSearchBox;

    // return all strings used in R3MessageView so that they can be used to match search strings
    // for localized preferences
    public static ArrayList<String> getStrings() {
        ArrayList<String> list = new ArrayList<String>();
        // descriptions
        list.add(mDescription);
        // checkboxes
        list.add(mDialogOnErrorName);
        list.add(mDialogOnWarningName);
        list.add(mDialogOnSuccessName);
        list.add(mShowStatusBarMessName);
        list.add(mShowLongWindowName);
        list.add(mShowKeyAlwaysName);
        list.add(mSortDDboxByKeyName);
        // groups
        list.add(mStatusMsgBoxName);
        list.add(mDropDownBoxName);
        list.add(mWindowNameBoxName);
        // radio buttons
        list.add(mEnhSearchAutoName);
        list.add(mEnhSearchShrtName);
        list.add(mEnhNotShowName);

        return list;
    }

    /**
     * Gives category that this view belongs to
     * 
     * @return Category enumeration
     */
    public static Category getCategory() {
        return Category.R3_CONFIG;
    }

    /**
     * Returns the name of this view
     * 
     * @return The name of this view
     */
    public static String getViewName() {
        return mViewName;
    }

    /**
     * Creates the status message view
     */
    public R3MessagesView() {
        // Relies on the static strings already being resolved at class load, so the description
        // and title appear in the current language.
        super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(mViewName, getCategory()));
    }

    /**
     * Initiate GUI components etc
     */
    @Override
    protected void initComponents() {
        // Members must exist before the layout adds them to panels.
        initMembers();
        initLayout();
    }

    /**
     * Create all checkboxes and radio buttons
     */
    private void initMembers() {
        // Various checkboxes
        mShowLongWindowCheck = new BasicJCheckBox(mShowLongWindowName);
        mShowStatusBarMessCheck = new BasicJCheckBox(mShowStatusBarMessName);
        mDialogOnErrorCheck = new BasicJCheckBox(mDialogOnErrorName);
        mDialogOnWarningCheck = new BasicJCheckBox(mDialogOnWarningName);
        mDialogOnSuccessCheck = new BasicJCheckBox(mDialogOnSuccessName);
        // dropdown list box checkboxes
        mShowKeyAlwaysCheckbox = new BasicJCheckBox(mShowKeyAlwaysName);
        mSortByKeyCheckbox = new BasicJCheckBox(mSortDDboxByKeyName);
        // enhanced search radio buttons
        mEnhAutoRadioButton = new BasicJRadioButton(mEnhSearchAutoName);
        mEnhShrtRadioButton = new BasicJRadioButton(mEnhSearchShrtName);
        mEnhNotShowRadioButton = new BasicJRadioButton(mEnhNotShowName);
    }

    /**
     * Layout the checkboxes in groups
     */
    private void initLayout() {
        JPanel mainPanel = new JPanel();
        // A vertical BoxLayout stacks the group boxes and separators top to bottom in the order
        // they are added.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        // Now add the Various layouts
        mStatusTextBox = LayoutUtilities.createBox(mStatusMsgBoxName);
        // Add the first main CheckBox
        mStatusTextBox.add(mShowStatusBarMessCheck);
        // Add a panel for all three sub boxes to have correct indentation
        JPanel subPanel = new JPanel();
        subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
        // Figure out the indentation border
        Insets iSub = LayoutUtilities.getSubInsets(mShowStatusBarMessCheck);
        // Apply layout border to a subpanel
        subPanel.setBorder(BorderFactory.createEmptyBorder(iSub.top, iSub.left, iSub.bottom, iSub.right));
        // Add 3 sub check boxes
        subPanel.add(mDialogOnSuccessCheck);
        subPanel.add(mDialogOnWarningCheck);
        subPanel.add(mDialogOnErrorCheck);
        // add Subpanel to the status box
        mStatusTextBox.add(subPanel);
        // dropdown list box settings, sort option indented below the keys option
        mDropDownBox = LayoutUtilities.createBox(mDropDownBoxName);
        mDropDownBox.add(mShowKeyAlwaysCheckbox);
        // The subPanel variable is reused for a new panel. The first panel is already held by
        // mStatusTextBox.
        subPanel = new JPanel();
        subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
        // Same indentation scheme as the status box, here placing the sort option under the "show
        // keys always" checkbox.
        iSub = LayoutUtilities.getSubInsets(mShowKeyAlwaysCheckbox);
        subPanel.setBorder(BorderFactory.createEmptyBorder(iSub.top, iSub.left, iSub.bottom, iSub.right));
        subPanel.add(mSortByKeyCheckbox);
        mDropDownBox.add(subPanel);
        // window title settings
        mWindowNameBox = LayoutUtilities.createBox(mWindowNameBoxName);
        mWindowNameBox.add(mShowLongWindowCheck);

        // create the Enhanced Search box
        mEmhancedSearchBox = LayoutUtilities.createBox(mEnhSearchBoxName);
        mEmhancedSearchBox.add(mEnhAutoRadioButton);
        mEmhancedSearchBox.add(mEnhShrtRadioButton);
        mEmhancedSearchBox.add(mEnhNotShowRadioButton);

        // A ButtonGroup allows at most one of the three search options to be selected. The three
        // configuration keys are still stored separately in doApply, and updateSelection sets each
        // from its own key.
        ButtonGroup group = new ButtonGroup();
        group.add(mEnhAutoRadioButton);
        group.add(mEnhShrtRadioButton);
        group.add(mEnhNotShowRadioButton);

        // display the sections separated by separater
        mainPanel.add(mStatusTextBox);
        mainPanel.add(new BaseSeparator());
        mainPanel.add(mDropDownBox);
        mainPanel.add(new BaseSeparator());
        mainPanel.add(mWindowNameBox);
        mainPanel.add(new BaseSeparator());
        mainPanel.add(mEmhancedSearchBox);
        add(mainPanel);
    }

    /**
     * Registers this view as action listener on all checkboxes and radio buttons
     */
    @Override
    protected void initInternalListeners() {
        mShowLongWindowCheck.addActionListener(this);
        mShowStatusBarMessCheck.addActionListener(this);
        mDialogOnErrorCheck.addActionListener(this);
        mDialogOnSuccessCheck.addActionListener(this);
        mDialogOnWarningCheck.addActionListener(this);
        mShowKeyAlwaysCheckbox.addActionListener(this);
        mSortByKeyCheckbox.addActionListener(this);
        mEnhAutoRadioButton.addActionListener(this);
        mEnhShrtRadioButton.addActionListener(this);
        mEnhNotShowRadioButton.addActionListener(this);

    }

    /**
     * Removes the local references to the checkboxes.
     */
    @Override
    protected void removeComponents() {
        mShowLongWindowCheck = null;
        mShowStatusBarMessCheck = null;
        mDialogOnErrorCheck = null;
        mDialogOnSuccessCheck = null;
        mDialogOnWarningCheck = null;
        mShowKeyAlwaysCheckbox = null;
        mSortByKeyCheckbox = null;
    }

    /**
     * removes the listeners from the checkboxes
     */
    @Override
    protected void removeInternalListeners() {
        mShowLongWindowCheck.removeActionListener(this);
        mShowStatusBarMessCheck.removeActionListener(this);
        mDialogOnErrorCheck.removeActionListener(this);
        mDialogOnSuccessCheck.removeActionListener(this);
        mDialogOnWarningCheck.removeActionListener(this);
        mShowKeyAlwaysCheckbox.removeActionListener(this);
        mSortByKeyCheckbox.removeActionListener(this);
    }

    /**
     * Checks the status in the configuration and shows the user the previous status
     */
    @Override
    protected void updateComponents() {
        // Order matters: selections are loaded first, because the two enable helpers read the
        // master checkboxes' selected state.
        updateSelection();
        setEnableShowStatusMessages();
        setEnabledShowDropDownKeys();
    }

    /**
     * Sets the selection of all components from the current configuration
     */
    private void updateSelection() {
        mShowLongWindowCheck.setSelected(GuiConfiguration.getBooleanValue("forceLongWindowTitle"));
        // Only the master status checkbox is set here. Its dependents are enabled or disabled
        // afterwards by updateComponents.
        mShowStatusBarMessCheck.setSelected(GuiConfiguration.getBooleanValue("showMessageInNewDialog"));
        mDialogOnErrorCheck.setSelected(GuiConfiguration.getBooleanValue("showNewDialogOnError"));
        mDialogOnWarningCheck.setSelected(GuiConfiguration.getBooleanValue("showNewDialogOnWarning"));
        mDialogOnSuccessCheck.setSelected(GuiConfiguration.getBooleanValue("showNewDialogOnSuccess"));

        mShowKeyAlwaysCheckbox.setSelected(GuiConfiguration.getBooleanValue("showListboxKeyAlways"));
        mSortByKeyCheckbox.setSelected(GuiConfiguration.getBooleanValue("listboxSortByKey"));

        // The three values are applied in order through the shared ButtonGroup. If more than one
        // key is true, the last true one stays selected.
        mEnhAutoRadioButton.setSelected(GuiConfiguration.getBooleanValue("enhancedSearchAuto"));
        mEnhShrtRadioButton.setSelected(GuiConfiguration.getBooleanValue("enhancedSearchShortcut"));
        mEnhNotShowRadioButton.setSelected(GuiConfiguration.getBooleanValue("enhancedSearchNotShow"));
    }

    /**
     * Update fonts for all components
     */
    @Override
    protected void updateFonts() {
        Font genFont = getGeneralFont();
        // Update main font
        LayoutUtilities.updateFont(this, genFont);
        // get the heading font
        Font groupFont = BaseGroupBox.getGroupBoxFont();
        // Update heading font
        mWindowNameBox.setFont(groupFont);
        mStatusTextBox.setFont(groupFont);
        mDropDownBox.setFont(groupFont);

    }

    /**
     * Sets all components to their default values
     */
    @Override
    protected void prepareViewDefaults() {
        // get the defaults
        Defaults def = Defaults.getDefaults();
        // Long window names
        mShowLongWindowCheck.setSelected(((Boolean)def.getDefaultValue("forceLongWindowTitle")));
        // new messages
        mShowStatusBarMessCheck.setSelected(((Boolean)def.getDefaultValue("showMessageInNewDialog")));
        mDialogOnErrorCheck.setSelected(((Boolean)def.getDefaultValue("showNewDialogOnError")));
        mDialogOnWarningCheck.setSelected(((Boolean)def.getDefaultValue("showNewDialogOnWarning")));
        mDialogOnSuccessCheck.setSelected(((Boolean)def.getDefaultValue("showNewDialogOnSuccess")));
        // dropdown list box
        mShowKeyAlwaysCheckbox.setSelected(((Boolean)def.getDefaultValue("showListboxKeyAlways")));
        mSortByKeyCheckbox.setSelected(((Boolean)def.getDefaultValue("listboxSortByKey")));

        mEnhAutoRadioButton.setSelected(((Boolean)def.getDefaultValue("enhancedSearchAuto")));
        mEnhShrtRadioButton.setSelected(((Boolean)def.getDefaultValue("enhancedSearchShortcut")));
        mEnhNotShowRadioButton.setSelected(((Boolean)def.getDefaultValue("enhancedSearchNotShow")));

        // Selections have just been reset, so the dependent checkboxes must be enabled or disabled
        // again. Otherwise they keep the enabled state left from the user's previous choices.
        setEnableShowStatusMessages();
        setEnabledShowDropDownKeys();

    }

    @Override
    public boolean isProvidingDefaults() {
        // Declares that prepareViewDefaults can reset this view, so the caller may offer a
        // reset-to-defaults action.
        return true;
    }

    /**
     * The user pressed apply. We store the selections in the configuration
     */
    @Override
    protected void doApply() {
        // Each value is written under the same key that updateSelection reads back, so renaming a
        // key requires changing both places.
        GuiConfiguration.put("forceLongWindowTitle", mShowLongWindowCheck.isSelected());
        GuiConfiguration.put("showMessageInNewDialog", mShowStatusBarMessCheck.isSelected());
        GuiConfiguration.put("showNewDialogOnError", mDialogOnErrorCheck.isSelected());
        GuiConfiguration.put("showNewDialogOnWarning", mDialogOnWarningCheck.isSelected());
        GuiConfiguration.put("showNewDialogOnSuccess", mDialogOnSuccessCheck.isSelected());

        GuiConfiguration.put("showListboxKeyAlways", mShowKeyAlwaysCheckbox.isSelected());
        // Stores false whenever the sort checkbox is disabled, even if it still reads as selected.
        // setEnabledShowDropDownKeys already deselects it when keys are not shown, so this keeps
        // the stored value consistent with the "show keys always" option.
        GuiConfiguration.put("listboxSortByKey", mSortByKeyCheckbox.isEnabled() && mSortByKeyCheckbox.isSelected());

        GuiConfiguration.put("enhancedSearchAuto", mEnhAutoRadioButton.isSelected());
        GuiConfiguration.put("enhancedSearchShortcut", mEnhShrtRadioButton.isSelected());
        GuiConfiguration.put("enhancedSearchNotShow", mEnhNotShowRadioButton.isSelected());

        // set the apply status
        addStatus(DefaultStatusComponent.APPLY_STATUS);
        // inform the application that the preferences have been changed
        GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.DROPDOWNKEYCHANGE);

    }

    /**
     * ActionListener implementation so we can notify listeners of changes
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Toggling one of the two master checkboxes refreshes only its own dependents. Every other
        // source falls through straight to the listener notification.
        if (e.getSource() == mShowStatusBarMessCheck) {
            setEnableShowStatusMessages();
        } else if (e.getSource() == mShowKeyAlwaysCheckbox) {
            setEnabledShowDropDownKeys();
        }
        // notify the view listener about the user interaction
        getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
    }

    /**
     * Enables the sort by key checkbox only if keys are always shown; otherwise it is disabled and deselected.
     */
    private void setEnabledShowDropDownKeys() {
        if (mShowKeyAlwaysCheckbox.isSelected()) {
            mSortByKeyCheckbox.setEnabled(true);
        } else {
            mSortByKeyCheckbox.setEnabled(false);
            // Deselecting as well as disabling means a hidden sort option cannot be applied, and
            // the dropdown setting never sorts by key unless keys are shown.
            mSortByKeyCheckbox.setSelected(false);
        }
    }

    /**
     * Enables or disables the new message dialog checkboxes depending on if the new message dialog check box is chosen.
     */
    private void setEnableShowStatusMessages() {
        // The error, warning and success checkboxes keep their selection while disabled. doApply
        // still stores them as they are; only their editability follows this master checkbox.
        boolean theEnable = mShowStatusBarMessCheck.isSelected();
        mDialogOnErrorCheck.setEnabled(theEnable);
        mDialogOnSuccessCheck.setEnabled(theEnable);
        mDialogOnWarningCheck.setEnabled(theEnable);
    }

}
