package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJList;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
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
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This view shows the mime types and allows adding extensions and choosing an application for them.
 *
 */
public class MimeTypeView extends AbstractViewComponent implements ListSelectionListener, ActionListener, DocumentListener {

    private static String mViewName = Language.getLanguageString("dip_mtTitle", "Mime Types");

    private static String mDescription = Language.getLanguageString("pref_mimeTypeDescr",
            "All Mime Types used in " + "the current Desktop Model are shown. You may add new extensions and choose a "
                    + "preferred application");

    private static String mExtensionName = Language.getLanguageString("mtp_extens", "Extensions");

    private static String mApplicationName = Language.getLanguageString("mtp_app", "Application");

    private static String mMimeTypeName = Language.getLanguageString("mtp_type", "Mime Type");

    private BasicJList mMimeTypeList;

    private BasicJList mMimeExtensionsList;

    private FileSelector mApplicationDataSel;

    private GuiDocInfo mCurrentDocInfo;

    private BasicJButton mAddExtButton;
    private BasicJButton mRemExtButton;

    private BaseGroupBox mApplicationPanel;

    /**
     * Returns the strings used in this view.
     *
     * @return The strings to be translated.
     */
    public static ArrayList<String> getStrings() {
        ArrayList<String> list = new ArrayList<>();

        list.add(mDescription);
        list.add(mViewName);
        list.add(mExtensionName);
        list.add(mApplicationName);
        list.add(mMimeTypeName);

        return list;
    }

    /**
     * Returns the category for this view.
     *
     * @return The category.
     */
    public static Category getCategory() {
        return Category.DESKTOP_INTGR;
    }

    /**
     * Returns the name of this view.
     *
     * @return The name.
     */
    public static String getViewName() {
        return mViewName;
    }

    /**
     * Constructor
     */
    public MimeTypeView() {
        super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(mViewName, getCategory()));
    }

    /**
     * Initializes the gui components.
     */
    @Override
    protected void initComponents() {
        // The fixed 50-character prototype sets the cell width of both lists, so their width does
        // not depend on the longest entry.
        String prototype = "00000000000000000000000000000000000000000000000000";

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        GuiApplicationInfo info = new GuiApplicationInfo("", "", "Application", "", "Executable");
        mApplicationDataSel = new FileSelector(info);
        mAddExtButton = new BasicJButton(Language.getLanguageString("mtp_add", "Add") + " ...");
        mRemExtButton = new BasicJButton(Language.getLanguageString("mtp_remove", "Remove"));

        BaseGroupBox mimeTypePanel;
        mimeTypePanel = new BaseGroupBox(mMimeTypeName);
        BorderLayout layout;
        layout = new BorderLayout();

        // The mime type list is filled only once, when the components are created; types added to
        // MimeMagic later do not appear until the view is rebuilt.
        mMimeTypeList = new BasicJList(initMimeTypes());
        mMimeTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mMimeTypeList.setPrototypeCellValue(prototype);

        mimeTypePanel.setLayout(layout);
        mimeTypePanel.setAlignmentX(0.0F);

        JScrollPane typesScrollPane = new JScrollPane(mMimeTypeList);
        mimeTypePanel.add(typesScrollPane);

        BaseGroupBox extensionsPanel = new BaseGroupBox(mExtensionName);
        layout = new BorderLayout();
        layout.setVgap(10);
        extensionsPanel.setLayout(layout);
        extensionsPanel.setAlignmentX(0.0F);

        mMimeExtensionsList = new BasicJList(new DefaultListModel());
        mMimeExtensionsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mMimeExtensionsList.setPrototypeCellValue(prototype);

        JScrollPane extScrollPane = new JScrollPane(mMimeExtensionsList);
        extensionsPanel.add(extScrollPane);

        Box buttonPanel = Box.createHorizontalBox();
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(mAddExtButton);
        buttonPanel.add(Box.createHorizontalStrut(10));
        buttonPanel.add(mRemExtButton);
        extensionsPanel.add(buttonPanel, BorderLayout.SOUTH);

        mApplicationPanel = new BaseGroupBox();
        mApplicationPanel.setLayout(new LabelLayout());
        mApplicationPanel.setAlignmentX(0.0F);

        LayoutUtilities.addField(mApplicationPanel, mApplicationDataSel);

        add(mimeTypePanel);
        add(Box.createVerticalStrut(20));
        add(extensionsPanel);
        add(Box.createVerticalStrut(20));
        add(mApplicationPanel);
    }

    /**
     * Initializes the Mime types
     *
     * @return An array containing all Mime types
     */
    private String[] initMimeTypes() {
        Set<Object> mimeTypes = MimeMagic.getMimeTypes();

        // The order of the list follows the set's iteration order and is not sorted here.
        String[] retVal = new String[mimeTypes.size()];
        mimeTypes.toArray(retVal);

        return retVal;
    }

    /**
     * Returns the ranking of this view, for sorting purposes.
     *
     * @return The ranking.
     */
    public static int getViewRanking() {
        return 1;
    }

    /**
     * In this method, the listeners of the embedded components should be inserted.
     */
    @Override
    protected void initInternalListeners() {
        mMimeTypeList.addListSelectionListener(this);
        mMimeExtensionsList.addListSelectionListener(this);
        mAddExtButton.addActionListener(this);
        mRemExtButton.addActionListener(this);
        mApplicationDataSel.addDocumentListener(this);
    }

    /**
     * Method for removing references to embedded components.
     */
    @Override
    protected void removeComponents() {
        // These references are cleared after the listeners are removed; any callback arriving
        // after this point would fail on the null fields.
        mAddExtButton = null;
        mApplicationDataSel = null;
        mCurrentDocInfo = null;
        mMimeExtensionsList = null;
        mMimeTypeList = null;
        mRemExtButton = null;
        mApplicationPanel = null;
    }

    /**
     * In this method, the listeners of the embedded components should be removed.
     */
    @Override
    protected void removeInternalListeners() {
        mMimeTypeList.removeListSelectionListener(this);
        mMimeExtensionsList.removeListSelectionListener(this);
        mAddExtButton.removeActionListener(this);
        mRemExtButton.removeActionListener(this);
        mApplicationDataSel.removeDocumentListener(this);
    }

    /**
     * Updates the details shown. This includes setting the associated application and the mime typ extension list.
     */
    protected void updateDetails() {
        int index = mMimeTypeList.getSelectedIndex();

        // With no selection the first type is selected; this fires valueChanged, which calls back
        // into this method before the current call goes on and reads the new selection.
        if (index < 0)
            mMimeTypeList.setSelectedIndex(0);

        // If the mime type list is empty, the selection stays empty and type is null here.
        String type = (String) mMimeTypeList.getSelectedValue();

        // A type without a stored doc info gets a fresh GuiDocInfo, so the rest of this method and
        // doApply always have an object to fill.
        mCurrentDocInfo = GuiDesktopInfo.getDocInfo(type);

        if (mCurrentDocInfo == null) {
            mCurrentDocInfo = new GuiDocInfo();
        }

        String application = mCurrentDocInfo.getApplication();

        mApplicationPanel.setText(type);
        mCurrentDocInfo.setMimeType(type);

        DefaultListModel model;

        model = (DefaultListModel) mMimeExtensionsList.getModel();
        // The extension list is refilled from MimeMagic on every type change, so extensions added
        // but not applied are discarded when another type is selected.
        model.clear();

        Set<String> extensions = MimeMagic.getExtensions(type);
        Iterator<String> iter = extensions.iterator();

        while (iter.hasNext()) {
            String element = iter.next();
            model.addElement(element);
            mCurrentDocInfo.addExtension(element);
        }

        // An application stored in the doc info takes priority; only when none is stored is the
        // desktop model asked, and a missing result becomes "" so the selector is never given
        // null.
        if (application == null) {
            application = GuiDesktopModel.getApplicationForMimeType(null, type);
            application = application == null ? "" : application;
        }

        // The selector's own data object is modified and set back rather than replaced, which
        // keeps its other fields as they are.
        GuiApplicationInfo info = mApplicationDataSel.getData();
        info.setApplication(application);

        mApplicationDataSel.setData(info);
    }

    /**
     * Updates the shown details and the state of the remove button.
     */
    @Override
    protected void updateComponents() {
        updateDetails();
        updatePatternRemoveButton();
    }

    /**
     * Enables the remove button only if a pattern is selected and that pattern may be changed.
     */
    private void updatePatternRemoveButton() {
        String globPattern = (String) mMimeExtensionsList.getSelectedValue();

        // No selection leaves the button disabled; patterns MimeMagic reports as unchangeable
        // cannot be removed either.
        mRemExtButton.setEnabled((globPattern != null) && MimeMagic.isGlobPatternChangeable(globPattern));
    }

    /**
     * Applies the general font to the gui components.
     */
    @Override
    protected void updateFonts() {
        Font genFont = this.getGeneralFont();
        LayoutUtilities.updateFont(this, genFont);
    }

    /**
     * This method has to be implemented to prepare the components prior to the invokation of
     * {@link #updateComponents()}.
     */
    @Override
    protected void prepareViewDefaults() {
    }

    /**
     * This view provides no defaults.
     *
     * @return <code>false</code>.
     */
    @Override
    public boolean isProvidingDefaults() {
        return false;
    }

    /**
     * Stores the current document info (extensions and application) in the desktop info.
     */
    @Override
    protected void doApply() {
        // getDocInfo first copies the list contents and the application field into
        // mCurrentDocInfo, so the current on-screen state is what gets stored.
        GuiDocInfo docInfo = getDocInfo();
        GuiDesktopInfo.addApplication(docInfo);

        addStatus(DefaultStatusComponent.APPLY_STATUS);
    }

    /**
     * Listener for list changes. Updates the application, mime type and extensions panel. Also sets the document info
     * and application data accordingly.
     *
     * @param e The list selection event
     */
    public void valueChanged(ListSelectionEvent e) {
        /* Suspend listener to prevent value updates */
        mApplicationDataSel.removeDocumentListener(this);

        if (e.getSource() == mMimeExtensionsList) {
            updatePatternRemoveButton();
        } else if (e.getSource() == mMimeTypeList) {
            updateDetails();
        }
        mApplicationDataSel.addDocumentListener(this);
    }

    /**
     * Returns all document info and takes care updating
     *
     * @return A GuiDocInfo containing the currently shown data.
     */
    private GuiDocInfo getDocInfo() {
        updateDocInfo();

        GuiDocInfo retVal = mCurrentDocInfo;

        return retVal;
    }

    /**
     * Update doc info with extension info.
     */
    private void updateDocInfo() {
        // Without a selected mime type there is no matching doc info to update, so the previous
        // state is left as it is.
        if (mMimeTypeList.getSelectedIndex() < 0) {
            return;
        }

        if (mCurrentDocInfo == null) {
            return;
        }

        DefaultListModel model = (DefaultListModel) mMimeExtensionsList.getModel();
        String extList = "";

        // The extension list is reset first and then rebuilt from the list model, so removed
        // entries are dropped and added ones are picked up; appending without the reset would keep
        // stale extensions.
        mCurrentDocInfo.setExtensionList(extList);

        // String.valueOf tolerates any element type in the raw model, so a non-string entry cannot
        // cause a cast failure here.
        for (Enumeration<?> ext = model.elements(); ext.hasMoreElements();) {
            String element = String.valueOf(ext.nextElement());
            mCurrentDocInfo.addExtension(element);
        }

        GuiApplicationInfo info = mApplicationDataSel.getData();
        // The application is taken from the file selector at apply time, so edits typed into that
        // field are stored even without another selection change.
        mCurrentDocInfo.setApplication(info.getApplication());
    }

    /**
     * Called both in case of the "Add Extension" Button and Remove extension button.
     */
    public void actionPerformed(ActionEvent e) {
        // Whichever button was pressed, a user_interaction change is reported afterwards, even if
        // the dialog was cancelled or nothing was removed.
        Object source = e.getSource();

        if (source == mAddExtButton) {
            // The dialog starts with an empty string; a cancelled dialog returns null, which
            // addExtension ignores.
            String extension = (String) BasicJOptionPane.showInputDialog(Language.getLanguage((Object) null), mMimeExtensionsList,
                    Language.getLanguageString("mtp_insExtLabel", "Insert new extension pattern") + ":",
                    Language.getLanguageString("mtp_insExt", "Add Extension"), JOptionPane.PLAIN_MESSAGE, null, null, "");
            addExtension(extension);
        } else if (source == mRemExtButton) {
            removeExtension();
        }
        // we need fire a property change
        PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
        if (viewListener != null) {
            viewListener.propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
        }
    }

    /**
     * Any edit in the application field is reported as a user interaction, so the surrounding
     * frame can detect that something changed.
     */
    public void insertUpdate(DocumentEvent e) {
        // we need fire a property change
        PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
        if (viewListener != null) {
            viewListener.propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
        }
    }

    public void removeUpdate(DocumentEvent e) {
        // we need fire a property change
        PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
        if (viewListener != null) {
            viewListener.propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
        }
    }

    public void changedUpdate(DocumentEvent e) {
        // we need fire a property change
        PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
        if (viewListener != null) {
            viewListener.propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
        }
    }

    /**
     * Adds a new extension to the list.
     *
     * @param pattern
     *            The new pattern.
     */
    private void addExtension(String pattern) {
        if ((pattern == null) || (pattern.length() == 0))
            return;

        // check if "*" as first char (is needed)
        if (!pattern.startsWith("*"))
            return;

        DefaultListModel model = (DefaultListModel) mMimeExtensionsList.getModel();

        if (model != null) {
            model.addElement(pattern);
        }

    }

    /**
     * Removes the currently selected extension.
     */
    private void removeExtension() {
        DefaultListModel model = (DefaultListModel) mMimeExtensionsList.getModel();
        int index = mMimeExtensionsList.getSelectedIndex();
        String key = (String) mMimeExtensionsList.getSelectedValue();

        // The returned value is not used here; only the call inside the condition below affects
        // whether the entry is removed.
        MimeMagic.getMimeTypeForGlob(key);

        if ((model != null) && (index >= 0)) {
            // An entry is removed only if MimeMagic allows changing it or no mime type owns the
            // glob yet, which covers patterns just added in this view.
            if (MimeMagic.isGlobPatternChangeable(key) || (MimeMagic.getMimeTypeForGlob(key) == null)) {
                model.removeElementAt(index);
            }
        }
        // After removal the selection has changed, so the button state is recalculated to match
        // the new selection.
        updatePatternRemoveButton();
    }
}
