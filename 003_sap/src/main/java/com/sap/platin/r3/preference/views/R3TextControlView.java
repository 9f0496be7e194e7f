/*
 * Builds a preference page for text editing, clipboard copying, dragging and hardcopy settings,
 * and moves those settings between its widgets and the global configuration. The protected hooks
 * create the widgets (initMembers, then initComponentsx places them in four group boxes) and
 * register this object as the one action listener for every checkbox and radio button. They fill
 * the widgets either from the live settings (updateComponents) or from the Defaults table
 * (prepareViewDefaults), both through updateSelection. doApply writes the widget states back
 * through GuiConfiguration and GuiApplication and posts status messages. A click only notifies the
 * view listener, and nothing is stored until doApply runs.
 */
package com.sap.platin.r3.preference.views;

import com.sap.guiservices.sapawt.OverwriteCaret;
import com.sap.guiservices.sapawt.OverwriteTextField;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJLabel;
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
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.SystemInfo;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * This class shows the view for text control preferences
 * 
 */
public class R3TextControlView extends AbstractViewComponent implements ActionListener {

    /**
     * These labels are looked up once, when the class loads, through Language with the given
     * English text as fallback, so the widgets, the title and getStrings all share the same
     * resolved text.
     */
    private static String mViewName = Language.getLanguageString("pref_textControlTitle", "General");

    private static String mDescription = Language.getLanguageString("pref_textControlDescr",
            "Apply Tab Settings, Drag and Drop " + "as well as printing size preperation");

    private static String mEditTextName = Language.getLanguageString("mp_TextEditing", "Edit Text");

    private static String mClipboardName = Language.getLanguageString("mp_Clipboard", "Clipboard");

    private static String mAutoTabName = Language.getLanguageString("pref_textControlAutoTab",
            "Automatically move focus to next " + "input field when reaching the end of input field");

    private static String mAutoSelectName = Language.getLanguageString("mp_mAutoSelectCheckbox",
            "Automatically select all text when tabbing into " + "field (insert mode only)");

    private static String mOverwriteName = Language.getLanguageString("mp_mOverwriteCheckbox", "Overwrite");

    private static String mSelAllTabName = Language.getLanguageString("mp_TabSeparatedForAll",
            "Copy text of entryfields and labels");

    private static String mOnlyEditTabName = Language.getLanguageString("mp_TabSeparatedForEditable",
            "Copy text of enabled entryfields only");

    /**
     * Built once at class load, so the Cmd or Ctrl choice in composeCopyExplanation is fixed for
     * the life of the class.
     */
    private static String mCopyExplanation = composeCopyExplanation();

    private static String mDraggingName = Language.getLanguageString("mp_Dragging", "Dragging");

    private static String mDragAndDropName = Language.getLanguageString("mp_mDragnDropCheckbox", "Drag and Drop");

    private static String mDragAndRelateName = Language.getLanguageString("mp_mDragRelateCheckbox", "Drag and Relate");

    private static String mPrintViewName = Language.getLanguageString("pref_textControlPrintView", "Hardcopy");

    private static String mAdjustPrintSizeName = Language.getLanguageString("mp_mFitToPageCheckbox", "Fit to page");

    // Widgets
    private BasicJCheckBox mAutoTabCheck;
    /**
     * The widgets are created in initMembers and set to null in removeComponents, so every method
     * that touches them must run between those two calls.
     */
    private BasicJCheckBox mAutoSelectCheck;
    private BasicJCheckBox mOverwriteCheck;
    private BasicJCheckBox mDragAndDropCheck;
    private BasicJCheckBox mDragAndRelateCheck;
    private BasicJCheckBox mFitToPageCheck;
    private BasicJRadioButton mUseTabForAllRadio;
    private BasicJRadioButton mUseTabForEditableRadio;
    private BasicJLabel mCopyExplanationLabel;
    
    // Groupboxes
    private BaseGroupBox mEditTextBox;
    private BaseGroupBox mDragBox;
    private BaseGroupBox mPrintViewBox;
    private BaseGroupBox mClipBoardBox;

    /**
     * Returns a list of translatable strings.
     * 
     * @return List of translatable strings.
     */
    public static ArrayList<String> getStrings() {
        // A new list is built on each call and holds 14 of the label strings.
        ArrayList<String> list = new ArrayList<String>();
        list.add(mDescription);
        list.add(mAdjustPrintSizeName);
        list.add(mAutoSelectName);
        list.add(mAutoTabName);
        list.add(mDragAndDropName);
        list.add(mDragAndRelateName);
        list.add(mDraggingName);
        list.add(mEditTextName);
        list.add(mOnlyEditTabName);
        list.add(mOverwriteName);
        list.add(mPrintViewName);
        list.add(mSelAllTabName);
        list.add(mClipboardName);
        list.add(mCopyExplanation);
        return list;
    }

    /**
     * Get preference category.
     * 
     * @return category
     */
    public static Category getCategory() {
        return Category.R3_CONFIG;
    }

    /**
     * Gets name of view
     * @return view name
     */
    public static String getViewName() {
        return mViewName;
    }

    /**
     * Get ranking of view among other views in category.
     * @return ranking
     */
    public static int getViewRanking() {
        return 2;
    }

    /**
     * Create new text control view
     */
    public R3TextControlView() {
        // The description and title components are built from the static strings, so the view
        // needs no instance state before the superclass constructor runs.
        super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(mViewName, getCategory()));
    }

    //
    // Initialization
    //
    /**
     * Create buttons and fields
     */
    protected void initComponents() {
        // The widgets must exist before initComponentsx adds them to the group boxes, which is why
        // initMembers runs first.
        initMembers();
        initComponentsx();
    }
    
    private void initMembers() {
        mAutoSelectCheck = new BasicJCheckBox(mAutoSelectName);
        mAutoTabCheck = new BasicJCheckBox(mAutoTabName);
        mDragAndDropCheck = new BasicJCheckBox(mDragAndDropName);
        mDragAndRelateCheck = new BasicJCheckBox(mDragAndRelateName);
        mFitToPageCheck = new BasicJCheckBox(mAdjustPrintSizeName);
        mOverwriteCheck = new BasicJCheckBox(mOverwriteName);
        mUseTabForAllRadio = new BasicJRadioButton(mSelAllTabName);
        mUseTabForEditableRadio = new BasicJRadioButton(mOnlyEditTabName);
        mCopyExplanationLabel = new BasicJLabel(mCopyExplanation);
    }
    
    private void initComponentsx() {
        JPanel mainPanel = new JPanel();
        // A Y_AXIS BoxLayout stacks the four group boxes top to bottom, with a separator added
        // between each pair.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        
        mEditTextBox = LayoutUtilities.createBox(mEditTextName);
        mEditTextBox.add(mAutoTabCheck);
        mEditTextBox.add(mAutoSelectCheck);
        mEditTextBox.add(mOverwriteCheck);
        
        // Set up button group for mUseTabForAllRadio and mUseTabForEditableRadio
        ButtonGroup grupi = new ButtonGroup();
        // The group makes the two radio buttons mutually exclusive. It stays in use after this
        // method returns because adding a button registers the group with that button's model.
        grupi.add(mUseTabForAllRadio);
        grupi.add(mUseTabForEditableRadio);
        
        mClipBoardBox = LayoutUtilities.createBox(mClipboardName);
        mClipBoardBox.add(mUseTabForAllRadio);
        mClipBoardBox.add(mUseTabForEditableRadio);
        mClipBoardBox.add(mCopyExplanationLabel);
   
        mDragBox = LayoutUtilities.createBox(mDraggingName);
        mDragBox.add(mDragAndDropCheck);
        mDragBox.add(mDragAndRelateCheck);
        
        mPrintViewBox = LayoutUtilities.createBox(mPrintViewName);
        mPrintViewBox.add(mFitToPageCheck);
   
        mainPanel.add(mEditTextBox);
        mainPanel.add(new BaseSeparator());
        mainPanel.add(mClipBoardBox);
        mainPanel.add(new BaseSeparator());
        mainPanel.add(mDragBox);
        mainPanel.add(new BaseSeparator());
        mainPanel.add(mPrintViewBox);
        add(mainPanel);
    }
    
    /**
     * Listen to user interaction
     */
    protected void initInternalListeners() {
        mAutoSelectCheck.addActionListener(this);
        mAutoTabCheck.addActionListener(this);
        mDragAndDropCheck.addActionListener(this);
        mDragAndRelateCheck.addActionListener(this);
        mFitToPageCheck.addActionListener(this);
        mOverwriteCheck.addActionListener(this);
        mUseTabForAllRadio.addActionListener(this);
        mUseTabForEditableRadio.addActionListener(this);
    }

    /**
     * Remove the components.
     */
    protected void removeComponents() {
        mAutoSelectCheck = null;
        mAutoTabCheck = null;
        mDragAndDropCheck = null;
        mDragAndRelateCheck = null;
        mFitToPageCheck = null;
        mOverwriteCheck = null;
        mUseTabForAllRadio = null;
        mUseTabForEditableRadio = null;
        mCopyExplanationLabel = null;
    }

    protected void removeInternalListeners() {
        // These calls dereference the widgets, so this must run before removeComponents sets them
        // to null.
        mAutoSelectCheck.removeActionListener(this);
        mAutoTabCheck.removeActionListener(this);
        mDragAndDropCheck.removeActionListener(this);
        mDragAndRelateCheck.removeActionListener(this);
        mFitToPageCheck.removeActionListener(this);
        mOverwriteCheck.removeActionListener(this);
        mUseTabForAllRadio.removeActionListener(this);
        mUseTabForEditableRadio.removeActionListener(this);
    }

    /**
     * Update components
     */
    protected void updateComponents() {
        // Loads the live settings into the widgets, as opposed to prepareViewDefaults, which loads
        // the stored defaults.
        updateSelection(false);
    }

    private void updateSelection(boolean useDefaults) {
        Defaults def = Defaults.getDefaults();
        // When useDefaults is false, each widget reads its current setting. When it is true, the
        // value comes from the Defaults table under the same key doApply writes, and is cast to
        // Boolean. A missing entry there would throw on unboxing, and a non-Boolean entry would
        // throw on the cast.
        mAutoSelectCheck.setSelected(!useDefaults ? OverwriteTextField.isAutoSelectMode() : ((Boolean) def.getDefaultValue(
                "autoSelect")).booleanValue());
        mAutoTabCheck.setSelected(!useDefaults ? OverwriteCaret.getAutoTabMode() : ((Boolean) def.getDefaultValue("autoTab"))
                .booleanValue());
        mDragAndDropCheck.setSelected(!useDefaults ? GuiConfiguration.getBooleanValue("dragDrop") : ((Boolean) def
                .getDefaultValue("dragDrop")).booleanValue());
        // The drag-and-relate flag is numeric: 1 means selected, matching the 1L or 0L that
        // doApply stores.
        mDragAndRelateCheck.setSelected(GuiApplication.isDragRelateEnabled() == 1);
        mFitToPageCheck.setSelected(!useDefaults ? GuiApplication.isFitToPageEnabled() : ((Boolean) def
                .getDefaultValue("fitToPage")).booleanValue());
        mOverwriteCheck.setSelected(!useDefaults ? OverwriteCaret.getOverwriteMode() : ((Boolean) def.getDefaultValue("overwrite"))
                .booleanValue());
        int multiObjectMode = !useDefaults ? GuiConfiguration.getIntValue("multiObjectMode") : ((Integer) def.getDefaultValue(
                "multiObjectMode")).intValue();
        // Mode 0 selects the all-fields radio and mode 1 selects the editable-only radio. Any
        // other value, such as 2, falls back to all fields, so one radio button is always selected
        // after this runs.
        switch (multiObjectMode) {
        case 0:
            mUseTabForAllRadio.setSelected(true);
            break;
        case 1:
            mUseTabForEditableRadio.setSelected(true);
            break;
        default:
            mUseTabForAllRadio.setSelected(true);
            break;
        }
    }

    protected void updateFonts() {
        Font genFont = getGeneralFont();
        // Applies the general font to the whole component tree first. The group box titles are
        // then set separately with their own font, which would otherwise keep the general one.
        LayoutUtilities.updateFont(this, genFont);

        // The group box fields are assigned in initComponentsx, so this needs initComponents to
        // have run.
        Font groupFont = BaseGroupBox.getGroupBoxFont();
        mEditTextBox.setFont(groupFont);
        mClipBoardBox.setFont(groupFont);
        mDragBox.setFont(groupFont);
        mPrintViewBox.setFont(groupFont);
    }

    /**
     * Prepare defaults
     */
    protected void prepareViewDefaults() {
        // Only the widgets change here; the defaults reach the configuration when doApply later
        // writes the widget states.
        updateSelection(true);
    }

    // Always provides defaults
    public boolean isProvidingDefaults() {
        return true;
    }

    //
    // Apply
    //
    /**
     * Apply changes
     */
    protected void doApply() {
        // The old drag-and-drop value is read before it is overwritten, so that a change can be
        // detected after the writes below.
        boolean oldDND = GuiConfiguration.getBooleanValue("dragDrop");

        // Each widget state goes to the configuration key or the GuiApplication setter that
        // updateSelection reads, so a later updateComponents shows what was stored here.
        GuiConfiguration.put("autoSelect", mAutoSelectCheck.isSelected());
        GuiConfiguration.put("autoTab", mAutoTabCheck.isSelected());
        GuiConfiguration.put("dragDrop", mDragAndDropCheck.isSelected());
        GuiApplication.setDragRelate(mDragAndRelateCheck.isSelected() ? 1L : 0L);
        GuiApplication.setFitToPage(mFitToPageCheck.isSelected());
        GuiConfiguration.put("overwrite", mOverwriteCheck.isSelected());

        // If neither radio button is selected, no branch matches and the stored multiObjectMode is
        // left unchanged.
        if (mUseTabForAllRadio.isSelected()) {
            GuiConfiguration.put("multiObjectMode", new Integer(0));
        } else if (mUseTabForEditableRadio.isSelected()) {
            GuiConfiguration.put("multiObjectMode", new Integer(1));
        }
        // The apply status is added before the drag-and-drop check, so a reconnect warning always
        // comes after it.
        addStatus(DefaultStatusComponent.APPLY_STATUS);
        // The warning appears only when the drag-and-drop value actually changed. For example,
        // false before and true after adds the warning, while true before and true after adds
        // nothing.
        if (oldDND != GuiConfiguration.getBooleanValue("dragDrop")) {
            String str = "You have to reconnect to the system to activete the changes for \"{0}\"!";
            // The Dragging group title fills the {0} placeholder, so the warning names the box the
            // user changed.
            str = Language.getLanguageString("mp_DragnDropChangeWarn", str, new Object[] { mDraggingName });
            addStatus(new DefaultStatusComponent(str, "Warning"));
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Every registered checkbox and radio button ends up here. It fires a "user_interaction"
        // event with null old and new values, so the listener learns only that something changed,
        // not which widget or value.
        getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
    }

    /**
     * Creates a string explaining copy keystrokes, based on platform.
     * "Use Ctrl/Cmd-Y for tab delimited and Ctrl/Cmd-Shift-Y for
     * space padded text".
     * 
     * @return Copy explanation
     */
    protected static String composeCopyExplanation() {
        String[] dialog_params;

        // When the OS class reported is 3, the keystroke is written with "Cmd"; any other value
        // uses "Ctrl".
        if (SystemInfo.getOSClass() == 3) {
            dialog_params = new String[] { "Cmd" };
        } else {
            dialog_params = new String[] { "Ctrl" };
        }

        // The single parameter fills both {0} placeholders, giving for example "Use Ctrl-Y for tab
        // delimited and Ctrl-Shift-Y for space padded text".
        return Language.getLanguageString("mp_CopyExplanation",
                "Use {0}-Y for tab delimited and {0}-Shift-Y for space padded text", (Object[]) dialog_params);
    }
}
