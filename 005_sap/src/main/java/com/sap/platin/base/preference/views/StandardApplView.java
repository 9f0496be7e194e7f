/*
 * Provides a preference view where the user picks a desktop integration model from a combo box and
 * edits up to five external application commands for that model. initComponents builds the
 * selectors, the combo box and the layout. initInternalListeners then wires the combo box and one
 * shared document listener, and updateComponents selects the stored model and fills the selectors
 * from it. Combo changes and text edits send a "user_interaction" property change to the frame's
 * view listener. doApply saves the model and its commands, registers a text/html handler when a
 * Browser entry is present, and reports each step through status components.
 */
package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.FileSelector;
import com.sap.platin.base.util.GuiApplicationInfo;
import com.sap.platin.base.util.GuiDesktopInfo;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiDocInfo;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.MimeMagic;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Acts as its own ActionListener for the model combo box, so choosing another model reloads that
 * model's commands into the selectors.
 */
public class StandardApplView extends AbstractViewComponent implements ActionListener {
    
    private static final String                  mViewName                    = Language.getLanguageString("pref_standardApplTitle",
                                                                                                           "Applications");
    private static final String                  mDescription                 = Language.getLanguageString("pref_standardApplDescr",
                                                                                                           "Depending upon your integration model you may choose your own external application");
    private static final String                  mDesktopModelName            = Language.getLanguageString("dip_dipModel2",
                                                                                                           "Desktop Model");
    private static final String                  mDesktopIntegrationModelName = Language.getLanguageString("dip_dipModel",
                                                                                                           "Desktop Integration Model");
    private static final String                  mExternalApplName            = Language.getLanguageString("dip_dipExtApp",
                                                                                                           "External Applications");

    /**
     * Keys of external commands that are never offered for editing; their selectors are cleared
     * and then shown only if isValidData still reports true.
     */
    private static final String[] mIgnoredCommands = {"Spooler",
                                                      "InvisibleSpooler"};

    private BasicJComboBox<ModelInfo> mModelCombobox;
    /**
     * Fixed at five slots in initMembers; slot i edits entry i of the selected model's external
     * command array.
     */
    private FileSelector[]       mExtAppSelector;
    /**
     * Model remembered as current: updateDesktopModel selects it in the combo box, and doApply
     * replaces it with the model just saved.
     */
    private GuiDesktopModel      mDesktopModel;
    /**
     * One listener instance shared by all five selectors, kept so removeInternalListeners can
     * detach that same instance.
     */
    private DocChangeListener mChangeListener;

    /**
     * Returns the localized texts this view shows: description, title, then the three section and
     * label texts.
     */
    public static ArrayList<String> getStrings() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(mDescription);
        list.add(mViewName);
        list.add(mDesktopModelName);
        list.add(mDesktopIntegrationModelName);
        list.add(mExternalApplName);
        return list;
    }

    public static Category getCategory() {
        return Category.DESKTOP_INTGR;
    }

    public static String getViewName() {
        return mViewName;
    }

    public StandardApplView() {
        super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(mViewName, getCategory()));
    }

    protected void initComponents() {
        initMembers();
        initLayout();
    }

    private void initMembers() {
        mExtAppSelector = new FileSelector[5];

        for (int i = 0; i < mExtAppSelector.length; i++) {
            mExtAppSelector[i] = new FileSelector(null);
        }
        
        // Captures the model in effect when the view is built; the combo box is matched to it only
        // once updateDesktopModel runs.
        mDesktopModel = GuiDesktopModel.getDesktopModel();
        initDesktopModel();
    }
    
    private void initDesktopModel() {
        // Builds one ModelInfo per model number from the manager list, in list order; an empty
        // list gives an empty combo box.
        List<Integer> models = GuiDesktopModel.getDesktopManagerList();
        
        ModelInfo[] modelInfos = new ModelInfo[models.size()];
        
        int count = 0;
        for (Integer m: models) {
            modelInfos[count++] = new ModelInfo(m); 
        }
        mModelCombobox = new BasicJComboBox<ModelInfo>(modelInfos);
    }

    public static int getViewRanking() {
        return 2;
    }

    private void initLayout() {
        LabelLayout layout = new LabelLayout();        
        JPanel deskIntPanel = new JPanel(layout);
        LayoutUtilities.addField(deskIntPanel, new JLabel(mDesktopIntegrationModelName + ":"), mModelCombobox, null);
        layout.setConstraint(mModelCombobox, "prefW");   
        // The model chooser goes in the NORTH area and the application selectors fill the CENTER
        // area.
        add(LayoutUtilities.createBoxLayout(deskIntPanel, mDesktopModelName), BorderLayout.NORTH);        
        
        JPanel appPanel = new JPanel(new LabelLayout());
        for (int i = 0; i < mExtAppSelector.length; i++) {
            LayoutUtilities.addField(appPanel, mExtAppSelector[i]);
        }
        add(LayoutUtilities.createBoxLayout(appPanel, mExternalApplName), BorderLayout.CENTER);
    }

    protected void initInternalListeners() {
        // Runs after initComponents, because the combo box and selectors must already exist to
        // take listeners.
        mModelCombobox.addActionListener(this);
        mChangeListener = new DocChangeListener();
        
        for (int i = 0; i < mExtAppSelector.length; i++) {
            mExtAppSelector[i].addDocumentListener(mChangeListener);
        }
    }

    protected void removeComponents() {
        // removeInternalListeners dereferences these fields, so it has to run before this method
        // clears them.
        mDesktopModel = null;
        mModelCombobox = null;
        mExtAppSelector = null;
    }

    protected void removeInternalListeners() {
        mModelCombobox.removeActionListener(this);
        for (int i = 0; i < mExtAppSelector.length; i++) {
            mExtAppSelector[i].removeDocumentListener(mChangeListener);
        }
        mChangeListener = null;
    }

    protected void updateComponents() {
        updateDesktopModel();
        
        // Assumes the combo box has a selection after updateDesktopModel; with none, info would be
        // null and getModel would throw.
        ModelInfo info = (ModelInfo) mModelCombobox.getSelectedItem();
        updateFileSelectors(GuiDesktopModel.getDesktopModel(info.getModel()));
    }

    private void updateDesktopModel() {
        // Turns the stored model object into its number so it can be compared with the numbers in
        // the manager list.
        int currentDesktopModel = GuiDesktopModel.getDesktopModelNumber(mDesktopModel);
        ModelInfo currentModelInfo = null;
        List<Integer> models = GuiDesktopModel.getDesktopManagerList();
        ModelInfo[] modelInfos = new ModelInfo[models.size()];
        
        int count = 0;
        for (Integer m: models) {
            ModelInfo mi = new ModelInfo(m);
            modelInfos[count++] = mi; 
            if (m.intValue() == currentDesktopModel) {
                currentModelInfo = mi;
            }
        }
        
        // ModelInfo equality compares only the model number, so a freshly built instance selects
        // the matching entry in the combo box. If the current model is not in the manager list,
        // the existing selection is kept.
        if (currentModelInfo != null) {
            mModelCombobox.setSelectedItem(currentModelInfo);
        }
    }
    
    private void updateFileSelectors(GuiDesktopModel model) {
        // Show the model's current external commands, not its defaults.
        updateFileSelectors(model, false);
    }
    
    /**
     * defaultCommands chooses between the model's default command array and its current external
     * command array.
     */
    private void updateFileSelectors(GuiDesktopModel model, boolean defaultCommands) {

        GuiApplicationInfo[] applicationInfos = null;
        if (defaultCommands) {
            applicationInfos = model.getDefaultCommands();            
        } else {
            applicationInfos = model.getExternalCommands();
        }

        // For example, with three commands where entry 1 has key "Spooler", selectors 0 and 2 get
        // data and selectors 1, 3 and 4 get null; each is shown only when isValidData reports
        // true.
        for (int i = 0; i < mExtAppSelector.length; i++) {
            if (i < applicationInfos.length) {
                GuiApplicationInfo info = applicationInfos[i];
                if (!ignoreField(info.getKey())) {
                    mExtAppSelector[i].setData(info);
                } else {
                    mExtAppSelector[i].setData(null);
                }
            } else {
                mExtAppSelector[i].setData(null);
            }
            mExtAppSelector[i].setVisible(mExtAppSelector[i].isValidData());
        }    
    }

    /**
     * ORs a match test over every ignored key; a null key matches none, since equals(null) is
     * false, so it is not ignored.
     */
    private boolean ignoreField(String key) {
        boolean retVal = false;
        for (String k: mIgnoredCommands) {
            retVal |= k.equals(key);
        }
        return retVal;
    }

    protected void updateFonts() {
        // Applies the view's general font to every component under this view.
        Font genFont = getGeneralFont();
        LayoutUtilities.updateFont(this, genFont);
    }

    protected void prepareViewDefaults() {
        // Resets the selected model's external commands, then fills the selectors from its default
        // command array rather than the current one.
        GuiDesktopModel desktopModel = getSelectedGuiDesktopModel(); 
        desktopModel.resetExternalCommands();
        updateFileSelectors(desktopModel, true);
    }

    public boolean isProvidingDefaults() {
        // Returning true tells the caller that this view supplies defaults through
        // prepareViewDefaults.
        return true;
    }

    private GuiDesktopModel getSelectedGuiDesktopModel() {
        ModelInfo modelInfo = (ModelInfo) mModelCombobox.getSelectedItem();
        return GuiDesktopModel.getDesktopModel(modelInfo.getModel());
    }

    protected void doApply() {
        // Each failing write adds an Error status and sets failed. Only when none failed is the
        // standard apply status added. Warnings from testAppInfo do not set failed.
        boolean failed = false;
        boolean f = false;

        GuiDesktopModel desktopModel = getSelectedGuiDesktopModel(); 
        // Starts from the model's current command array, so entries behind hidden selectors, such
        // as ignored Spooler keys, are written back unchanged.
        GuiApplicationInfo[] applicationInfos = desktopModel.getExternalCommands();

        GuiApplicationInfo browser = null;
        
        // Save the selected desktop model.
        f = GuiDesktopModel.setDesktopModel(desktopModel);
        // A true result from setDesktopModel is treated as a failure to write.
        if (f) {
            addStatus(new DefaultStatusComponent("Could not write new desktop model",
                    "Error"));
        }
        failed |= f;

        for (int i = 0; i < mExtAppSelector.length; i++) {
            // Only visible selectors contribute, and selector i overwrites slot i of the command
            // array.
            if (mExtAppSelector[i].isVisible()) {
                GuiApplicationInfo appInfo = mExtAppSelector[i].getData();
                applicationInfos[i] = appInfo;
                // If several visible entries are keyed "Browser", the last one wins and is used
                // for the text/html handler below.
                if (appInfo.getKey().equals("Browser")) {
                    browser = appInfo;
                }
                
                // A null result means the entry passed its test; otherwise the message becomes a
                // Warning and the apply still goes ahead.
                String err = appInfo.testAppInfo();
                if (null != err) {
                    addStatus(new DefaultStatusComponent(appInfo.getLabel()+": " + err,
                            "Warning"));
                }
            }
        }
        failed |= f;

        f = desktopModel.setExternalCommands(applicationInfos);
        if (f) {
            addStatus(new DefaultStatusComponent("Could not write external commands",
                    "Error"));
        }
        failed |= f;
        
        // Update standard Desktop model.
        mDesktopModel = desktopModel;

        if (browser != null) {
            // Update Internet applications
            String type = "text/html";
            // Reuses an existing text/html entry, or builds one with every extension MimeMagic
            // lists for that type, and then points it at the browser's application.
            GuiDocInfo htmlInfo = GuiDesktopInfo.getDocInfo(type);
            if (htmlInfo == null) {
                // It wasn't defined - create it now.
                htmlInfo = new GuiDocInfo();
                Set<String> extensions = MimeMagic.getExtensions(type);
                Iterator<String> iter = extensions.iterator();
                while (iter.hasNext()) {
                    String element = iter.next();
                    htmlInfo.addExtension(element);
                }
                htmlInfo.setMimeType(type);
            }
            htmlInfo.setApplication(browser.getApplication());
            f = GuiDesktopInfo.addApplication(htmlInfo);
            if (f) {
                addStatus(new DefaultStatusComponent("Could not write text/html mimetype handler",
                        "Error"));
            }
            failed |= f;
        }

        // Update file selectors to match the current values.
        updateFileSelectors(mDesktopModel);

        // The success status is added only when none of the model, command or handler writes
        // reported a failure.
        if (!failed) {
            addStatus(DefaultStatusComponent.APPLY_STATUS);
        }

        // Refresh application policies.
        SAPGUIPolicy.getInstance().refreshPolicy();
    }

    public void actionPerformed(ActionEvent e) {
        // Reloads the selectors from the newly chosen model, then notifies the frame so the new
        // choice counts as an unsaved user change.
        ModelInfo info = (ModelInfo) mModelCombobox.getSelectedItem();
        updateFileSelectors(GuiDesktopModel.getDesktopModel(info.getModel()));
        fireViewPropertyChanged();
    }

    public class DocChangeListener implements DocumentListener {
        /**
         * Attribute-only changes are ignored; only text inserts and removals count as user edits.
         */
        public void changedUpdate(DocumentEvent e) {
        }

        public void insertUpdate(DocumentEvent e) {
            fireViewPropertyChanged();
        }

        public void removeUpdate(DocumentEvent e) {
            fireViewPropertyChanged();
        }
    }

    /**
     * Sends a "user_interaction" event with null old and new values, and does nothing when no view
     * listener is registered.
     */
    private void fireViewPropertyChanged() {
        PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
        if (viewListener != null) {
            viewListener.propertyChange(new PropertyChangeEvent(this,
                "user_interaction", null, null));

        }
    }
    
    /**
     * Wraps a model number so the combo box shows the model's description; equality and hash
     * depend only on that number.
     */
    private static class ModelInfo {
        private int mModel = 0;
        public ModelInfo(int model) {
            mModel = model;
        }
        
        public int getModel() {
            return mModel;
        }
        
        public String toString() {
            // The model number is used as an index into DSK_Description, so every number from the
            // manager list must be a valid index there.
            return GuiDesktopModel.DSK_Description[mModel];
        }

        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // For example, model 2 gives 31 * 1 + 2 = 33, so equal model numbers always give equal
            // hashes.
            result = prime * result + mModel;
            return result;
        }

        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            final ModelInfo other = (ModelInfo) obj;
            if (mModel != other.mModel)
                return false;
            return true;
        }
        
        
    }
}
