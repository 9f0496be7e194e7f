package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.BasicJTable;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.printing.GuiPrintingModel;
import com.sap.platin.base.util.FileSelector;
import com.sap.platin.base.util.GuiApplicationInfo;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

/**
 * Different settings and features for printing.
 */
public class PrintingView extends AbstractViewComponent implements ActionListener,
        DocumentListener {
    private static final long serialVersionUID = 1L;

    /** The title to be displayed. */
    private static String mViewName = Language.getLanguageString("dip_printTitle",
            "Printing");

    /** The description to be displayed. */
    private static String mDescription = Language.getLanguageString(
            "pref_printingDescr",
            "Choose your print settings, spooler for the select PrintSystem. "
            + "Add or remove existing Print jobs");

    private static final String QUEUE_CHANGED_COMMAND = "queueChanged";
    private static final String ADD_MAPPING = "addMapping";
    private static final String REMOVE_MAPPING = "removeMapping";
    private static final String OPTION_CHANGED = "optionChanged";

    /** Reference of the printing data interface. */
    private GuiPrintingModel mPrintingModel;

    /** The combo box holding all printers. */
    private BasicJComboBox mPrinters;

    /** The model used to display the queue mappings in a table */
    private DefaultTableModel mMappingsTableModel;

    /** The spooler field. */
    private FileSelector mSpooler;

    /** Adds a new mapping. */
    private BasicJButton mAddMapButton;

    /** Removes a existing mapping. */
    private BasicJButton mRemoveMapButton;

    /** Lists all queue mappings. */
    private BasicJTable mMappingsTable;

    /**
     * Returns all strings used to translate.
     * @return list of strings
     */
    public static ArrayList<String> getStrings() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(Language.getLanguageString("pp_defQueue", "Default Queue"));
        list.add(Language.getLanguageString("pp_mapping", "Queue Mapping"));
        list.add(Language.getLanguageString("pp_back", "Backend Queue"));
        list.add(Language.getLanguageString("pp_local", "Local Queue"));
        list.add(Language.getLanguageString("pp_add", "Add"));
        list.add(Language.getLanguageString("pp_remove", "Remove"));
        return list;
    }

    /**
     * returns the view category.
     *
     * @return category 'desktop integration'
     *
     */
    public static Category getCategory() {
        return Category.DESKTOP_INTGR;
    }

    /**
     * returns the name of the view.
     *
     * @return Name of the view
     */
    public static String getViewName() {
        return mViewName;
    }

    public PrintingView() {
        super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(
                mViewName, getCategory()));
    }

    /** {@inheritDoc} */
    protected void initComponents() {
        mPrintingModel = GuiPrintingModel.getPrintingModel();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // //////// DEFAULT QUEUE SETTINGS

        BaseGroupBox optionsGroup = new BaseGroupBox(mPrintingModel.getPrintingModelName());
        optionsGroup.setAlignmentX(Component.LEFT_ALIGNMENT);

        LabelLayout layout = new LabelLayout();
        optionsGroup.setLayout(layout);
        JLabel queueLabel = new JLabel(Language.getLanguageString("pp_defQueue",
                "Default Queue")
                + ":");
        mPrinters = new BasicJComboBox();
        LayoutUtilities.addField(optionsGroup, queueLabel, mPrinters, null);

        // OS class 2 gets no spooler field, so mSpooler stays null. Every later use is guarded by
        // a null check.
        if (SystemInfo.getOSClass() != SystemInfo.CLASS_WINDOWS) {
            // check if Spooler is possible (under MAC not)
            mSpooler = new FileSelector(GuiDesktopModel.getDesktopModel().getDefaultCommand(
                    "Spooler"));
            LayoutUtilities.addField(optionsGroup, mSpooler);
        }

        // //////// QUEUE MAPPING

        BaseGroupBox mappingsGroup = new BaseGroupBox(Language.getLanguageString(
                "pp_mapping", "Queue Mapping"));

        BorderLayout mappinsLayout = new BorderLayout();
        mappinsLayout.setVgap(10);
        mappingsGroup.setLayout(mappinsLayout);
        mappingsGroup.setAlignmentX(Component.LEFT_ALIGNMENT);

        JScrollPane tableScrollPane = new JScrollPane();
        tableScrollPane.setOpaque(false);
        tableScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        mMappingsTable = new BasicJTable(true) {

            private static final long serialVersionUID = 1L;
            private int mRowHeight = -1;
            private Font mReferenceFont = null;

            public int getRowHeight() {
                // return intelligent row height
                Font genFont = PrintingView.this.getGeneralFont();
                // The height is cached and recomputed only when the general font object changes.
                // The check is by reference, so an equal but distinct Font instance also triggers
                // a recompute.
                if (mRowHeight < 0 || mReferenceFont != genFont) {
                    mReferenceFont = genFont;
                    JLabel tf = new JLabel("00000");
                    tf.setFont(mReferenceFont);
                    Dimension dim = tf.getPreferredSize();
                    // One line of label text plus 2 pixels of padding. For example, a 16 px label
                    // gives 18 px rows.
                    mRowHeight = dim.height + 2;
                }
                return mRowHeight;
            }

            /** {@inheritDoc} */
            public void setFont(Font font) {
                // The header shares the table font so that column titles scale together with the
                // rows.
                getTableHeader().setFont(font);
                super.setFont(font);
            }
        };
        mMappingsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mMappingsTable.getTableHeader().setReorderingAllowed(false);
        // The viewport shows three rows. The width of -1 leaves the width to the layout. This runs
        // before the table model is set, so it uses the anonymous getRowHeight above.
        mMappingsTable.setPreferredScrollableViewportSize(new Dimension(-1, mMappingsTable
                .getRowHeight() * 3 /* number of rows shown */));
        mMappingsTable.setAlignmentX(Component.LEFT_ALIGNMENT);

        mMappingsTableModel = new DefaultTableModel() {
            private static final long serialVersionUID = 1L;

            public boolean isCellEditable(int row, int column) {
                // Rows are only added or removed through the buttons, never edited in place.
                // Editing in place would bypass the duplicate check in addMapping.
                return false;
            }
        };
        mMappingsTableModel.setColumnIdentifiers(new String[] {
                Language.getLanguageString("pp_back", "Backend Queue"),
                Language.getLanguageString("pp_local", "Local Queue") });
        mMappingsTable.setModel(mMappingsTableModel);
        tableScrollPane.setViewportView(mMappingsTable);
        mappingsGroup.add(tableScrollPane);

        mAddMapButton = new BasicJButton(Language.getLanguageString("pp_add", "Add")
                + " ...");
        mRemoveMapButton = new BasicJButton(Language.getLanguageString("pp_remove",
                "Remove"));

        Box buttonPanel = Box.createHorizontalBox();
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(mAddMapButton);
        buttonPanel.add(Box.createHorizontalStrut(10));
        buttonPanel.add(mRemoveMapButton);

        mappingsGroup.add(buttonPanel, BorderLayout.SOUTH);

        // Lay out the components on the panel

        add(optionsGroup);
        add(new BaseSeparator());
        add(mappingsGroup);

    }

    /** {@inheritDoc} */
    protected void initInternalListeners() {
        mPrinters.addActionListener(this);
        mPrinters.setActionCommand(QUEUE_CHANGED_COMMAND);
        mAddMapButton.addActionListener(this);
        mAddMapButton.setActionCommand(ADD_MAPPING);
        mRemoveMapButton.addActionListener(this);
        mRemoveMapButton.setActionCommand(REMOVE_MAPPING);

        // Registered only when the spooler field exists, and removeInternalListeners mirrors this
        // guard.
        if (mSpooler != null) {
            mSpooler.addDocumentListener(this);
        }
    }

    /** {@inheritDoc} */
    protected void removeComponents() {
        // mAddMapButton, mRemoveMapButton, mMappingsTable and mSpooler are not cleared here.
        mMappingsTableModel = null;
        mPrinters = null;
        mPrintingModel = null;
    }

    /** {@inheritDoc} */
    protected void removeInternalListeners() {
        mPrinters.removeActionListener(this);
        mAddMapButton.removeActionListener(this);
        mRemoveMapButton.removeActionListener(this);
        if (mSpooler != null) {
            mSpooler.removeDocumentListener(this);
        }
    }

    /**
     * This method removes all existing rows of the queue map table and fills it from the
     * queue map of the printing model.
     */
    private void updateQueueMap() {
        // Fill all rows
        Map<String, String> queueMap = mPrintingModel.getQueueMap();
        Set<String> keys = queueMap.keySet();

        int rowCount = mMappingsTableModel.getRowCount();
        // First remove all existing rows
        if (rowCount > 0) {
            // Rows are removed from the last one backwards, so earlier indices stay valid during
            // removal.
            for (int row = rowCount - 1; row >= 0; row--) {
                mMappingsTableModel.removeRow(row);
            }
        }

        // Put new map to model
        Iterator<String> iter = keys.iterator();
        while (iter.hasNext()) {
            String backendQueue = iter.next();
            String localQueue = queueMap.get(backendQueue);
            // Each entry goes through addMapping, so pairs with a null or empty side are dropped.
            // A duplicate cannot arise here, since the table was just emptied and map keys are
            // unique.
            addMapping(backendQueue, localQueue);
        }
    }

    /** {@inheritDoc} */
    protected void updateComponents() {
        // read the queuenames
        String[] queueNames = mPrintingModel.getQueueNames(true);
        String systemQueue = mPrintingModel.getDefaultQueueName();

        // fill the Combo Box
        DefaultComboBoxModel printers = new DefaultComboBoxModel();

        // With no system default queue, a blank first entry lets the combo show "no selection"
        // instead of silently picking the first queue.
        if (systemQueue == null || systemQueue.isEmpty()) {
            // Add empty text
            printers.addElement("");
        }

        for (int i = 0; i < queueNames.length; i++) {
            printers.addElement(queueNames[i]);
        }
        mPrinters.setModel(printers);

        // get appDefaultQueueName and set it in Combo Box
        String defaultQueue = mPrintingModel.getAppDefaultQueueName();
        // If the app default is not among the queue names, JComboBox keeps the item but leaves the
        // list selection unset.
        mPrinters.setSelectedItem(defaultQueue);

        if (mSpooler != null) {
            // get the external commands
            mSpooler.setData(GuiDesktopModel.getDesktopModel().getExternalCommand(
                    "Spooler"));
        }

        // mapping table
        updateQueueMap();
    }

    /** {@inheritDoc} */
    protected void updateFonts() {
        Font genFont = getGeneralFont();
        LayoutUtilities.updateFont(this, genFont);
    }

    // ------------------------------------------------------------------------
    // AbstractViewComponent
    // ------------------------------------------------------------------------

    /** {@inheritDoc} */
    protected void prepareViewDefaults() {

        // Queue name
        String defaultQueueName = mPrintingModel.getDefaultQueueName();
        mPrinters.setSelectedItem(defaultQueueName);

        // Spooler

        if (mSpooler != null) {
            // get the external commands
            GuiApplicationInfo defaultInfo = GuiDesktopModel.getDesktopModel()
                    .getDefaultCommand("Spooler");
            mSpooler.setData(defaultInfo);
        }

        // ! Do NOT change queue mapping when saving defaults
    }

    /**
     * Returns true if the backendQueue is an already existing entity in the MappingsTable.
     * 
     * @return true if backendeQueue exist in the table
     */
    public boolean isBackendQueueExisting(String text) {
        for (int i = 0; i < mMappingsTableModel.getRowCount(); i++) {
            String value = (String) mMappingsTableModel.getValueAt(i, 0);
            if (value.equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** {@inheritDoc} */
    public boolean isProvidingDefaults() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    protected void doApply() {
        // set external commands
        if (mSpooler != null) {
            GuiApplicationInfo info = mSpooler.getData();
            GuiApplicationInfo[] commands = new GuiApplicationInfo[1];
            commands[0] = info;
            GuiDesktopModel.getDesktopModel().setExternalCommands(commands);
        }

        // save the Default QueueName in the frontend
        if (mPrinters != null) {
            // The selection may be the blank entry added in updateComponents, so "" can be stored
            // as the app default.
            String defaultQueue = (String) mPrinters.getSelectedItem();
            mPrintingModel.setAppDefaultQueueName(defaultQueue);
        }

        // Get the content of map table model
        Map<String, String> map = new HashMap<String, String>();
        // Rows become map entries with column 0 as the key. The table never holds duplicate
        // backend queues, so no row overwrites another.
        int rowCount = mMappingsTableModel.getRowCount();

        for (int i = 0; i < rowCount; i++) {
            map.put((String) mMappingsTableModel.getValueAt(i, 0),
                    (String) mMappingsTableModel.getValueAt(i, 1));
        }

        // Queue mapping
        mPrintingModel.setQueueMap(map);

        // Apply all queue modifications to the backend
        mPrintingModel.doApply();

        addStatus(DefaultStatusComponent.APPLY_STATUS);
    }

    // Document Listener

    /** {@inheritDoc} */
    public void insertUpdate(DocumentEvent e) {

        PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
        if (viewListener != null) {
            viewListener.propertyChange(new PropertyChangeEvent(this,
                    "user_interaction", null, null));
        }

    }

    /** {@inheritDoc} */
    public void removeUpdate(DocumentEvent e) {

        PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
        if (viewListener != null) {
            viewListener.propertyChange(new PropertyChangeEvent(this,
                    "user_interaction", null, null));
        }

    }

    /** {@inheritDoc} */
    public void changedUpdate(DocumentEvent e) {

        PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
        if (viewListener != null) {
            viewListener.propertyChange(new PropertyChangeEvent(this,
                    "user_interaction", null, null));
        }

    }

    // ----------------------------------------------------------------------
    // ActionListener Implementation
    // ----------------------------------------------------------------------

    /** {@inheritDoc} */
    public void actionPerformed(ActionEvent e) {

        PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();

        String command = e.getActionCommand();
        if (QUEUE_CHANGED_COMMAND.equals(command)) {

            Object item = mPrinters.getSelectedItem();

            // propagate the user's changes in the exposing view
            if (item != null) {
                if (viewListener != null) {
                    viewListener.propertyChange(new PropertyChangeEvent(this,
                            "user_interaction", null, null));
                }
            }

        } else if (OPTION_CHANGED.equals(command)) {

            if (viewListener != null) {
                viewListener.propertyChange(new PropertyChangeEvent(this,
                        "user_interaction", null, null));
            }

        } else if (REMOVE_MAPPING.equals(command)) {

            removeMapping();
            if (viewListener != null) {
                viewListener.propertyChange(new PropertyChangeEvent(this,
                        "user_interaction", null, null));
            }

        } else if (ADD_MAPPING.equals(command)) {

            // Create a new panel to ask for data.
            AddQueueMapPanel addPanel = new AddQueueMapPanel(PrefFrame.getInstance());

            // The constructor is modal and blocks until the dialog is hidden. By this point the
            // fields hold the final text. Discard and the window close button are handled
            // separately, and either way the fields come back as "". addMapping then ignores the
            // empty pair, so no isCanceled check is needed here.
            String backendQueue = addPanel.getBackendQueue();
            String frontendQueue = addPanel.getFrontendQueue();
            addMapping(backendQueue, frontendQueue);

            if (viewListener != null) {
                viewListener.propertyChange(new PropertyChangeEvent(this,
                        "user_interaction", null, null));
            }
        }

    }

    // ----------------------------------------------------------------------
    // View specific operations
    // ----------------------------------------------------------------------
    /**
     * Returns the value to control ordering in the groups view component list.
     */
    public static int getViewRanking() {
        return 0;
    }

    // ----------------------------------------------------------------------
    // Mapping helper methods
    // ----------------------------------------------------------------------

    /** Removes a mapping from map table. */
    private void removeMapping() {

        int index = mMappingsTable.getSelectedRow();
        if (mMappingsTableModel != null && index >= 0) {
            mMappingsTableModel.removeRow(index);
        }
    }

    /**
     * Removes a mapping given by text for backendQueue from map table
     * 
     * @param text
     *            The string of the backend queue
     */
    public void removeMapping(String text) {
        // Removing a row while counting upward shifts the next row into index i, which is then
        // skipped. Two adjacent matches would leave the second in place. addMapping checks for an
        // existing backend queue before adding, so at most one row matches.
        for (int i = 0; i < mMappingsTableModel.getRowCount(); i++) {
            String value = (String) mMappingsTableModel.getValueAt(i, 0);
            if (value.equals(text)) {
                mMappingsTableModel.removeRow(i);
            }
        }
    }

    /**
     * Add a mapping to the map table.
     * 
     * @param backendQueue
     *            The Queue in the backend
     * @param localQueue
     *            The frontend queue.
     */
    public void addMapping(String backendQueue, String localQueue) {
        if (backendQueue == null || localQueue == null || "".equals(backendQueue)
                || "".equals(localQueue)) {
            return;
        }

        if (isBackendQueueExisting(backendQueue)) {
            // The view is the dialog parent, so the question appears over the preferences window.
            int answer = BasicJOptionPane.showConfirmDialog(PrintingView.this,
                    "A map for " + backendQueue + " already exists.\n"
                            + "Do you want to replace it?", "Replace map",
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            if (answer == JOptionPane.YES_OPTION) {
                // replace the entry
                removeMapping(backendQueue);
            } else {
                // keep the existing entry
                return;
            }
        }

        // This null check matters after removeComponents has cleared the model.
        // isBackendQueueExisting above runs without that guard.
        if (mMappingsTableModel != null) {
            mMappingsTableModel.addRow(new String[] { backendQueue, localQueue });
        }

    }

    /**
     * Implements a modal dialog to allow input for a new queue mapping (as local queue,
     * backend queue)
     */
    public class AddQueueMapPanel extends JDialog implements PropertyChangeListener,
            DocumentListener, ActionListener {
        private static final long serialVersionUID = 1L;

        private JOptionPane mOptionPane = null;
        private BasicJTextField mBackendQueueField = new BasicJTextField();
        private BasicJTextField mFrontendQueueField = new BasicJTextField();
        private BasicJButton mSaveButton = new BasicJButton(Language.getLanguageString(
                "pp_save", "Save"));
        private BasicJButton mDiscardButton = new BasicJButton(Language
                .getLanguageString("pp_discard", "Discard"));
        private Object[] mSelOpt = { mSaveButton, mDiscardButton };

        /**
         * Creates and shows the modal dialog.
         * 
         */
        public AddQueueMapPanel(Frame owner) {
            super(owner, true);
            init();
        }

        
        /** {@inheritDoc} */
        public void actionPerformed(ActionEvent e) {

            // Save only hides the dialog. The caller reads the field contents afterwards.
            if (e.getSource() == mSaveButton) {
                // nothing to be done

                setVisible(false);
            } else if (e.getSource() == mDiscardButton) {
                // discard data

                mFrontendQueueField.setText("");
                // Clearing both fields makes the caller's addMapping reject the pair.
                mBackendQueueField.setText("");
                setVisible(false);
            }
        }

        private void init() {
            // Create an array of the text and components to be displayed.
            Object[] array = {
                    Language.getLanguageString("pp_insback", "Insert the backend queue name")
                    + ":", mBackendQueueField,
                    Language.getLanguageString("pp_inslocal", "Insert the local queue name:")
                    + ":", mFrontendQueueField };

            // Create the JOptionPane.
            mOptionPane = new JOptionPane(array, JOptionPane.QUESTION_MESSAGE,
                    JOptionPane.OK_CANCEL_OPTION, null, mSelOpt);

            // Make this dialog display it.
            setTitle(Language.getLanguageString("pp_title", "Add Queue Mapping"));
            setContentPane(mOptionPane);

            // Handle window closing correctly.
            mOptionPane.addPropertyChangeListener(this);
            // The window listener below decides what closing means, instead of the window being
            // disposed directly.
            setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            mFrontendQueueField.getDocument().addDocumentListener(this);
            mBackendQueueField.getDocument().addDocumentListener(this);
            mSaveButton.addActionListener(this);
            mDiscardButton.addActionListener(this);

            // DO_NOTHING_ON_CLOSE suppresses the default close. Setting the pane value fires
            // propertyChange, which clears the fields and hides the dialog, so a closed dialog
            // adds no mapping, as with Discard.
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    /*
                     * Instead of directly closing the window, we're going to change the
                     * JOptionPane's value property.
                     */
                    mOptionPane.setValue(mSelOpt[1]);
                }
            });

            pack();
            setLocation(getStandardLocation());
            // The dialog is modal, so this call blocks until setVisible(false). It must come last,
            // after pack and setLocation, or the dialog would show unsized and off-centre.
            setVisible(true);
        }

        /**
         * Helper method to get a standard location to show the dialog box. For now, this is
         * straight forward the center of the screen.
         */
        private Point getStandardLocation() {
            GraphicsConfiguration gc = getGraphicsConfiguration();
            Rectangle gcBounds = gc.getBounds();
            int width = gcBounds.width;
            int height = gcBounds.height;
            // Centres the dialog on its screen's bounds. Example: on a 1920x1080 screen at (0,0),
            // a 400x200 dialog lands at (760, 440). getSize is valid only after pack().
            Point retVal = new Point(gcBounds.x + (width - getSize().width) / 2, gcBounds.y
                    + (height - getSize().height) / 2);
            return retVal;
        }

        /** {@inheritDoc} */
        public void propertyChange(PropertyChangeEvent e) {

            // Any property change of the option pane closes the dialog. A value other than Save
            // (window close button, Escape) clears the fields first, as Discard does.
            if (JOptionPane.VALUE_PROPERTY.equals(e.getPropertyName()) && !mSelOpt[0].equals(e.getNewValue())) {
                mFrontendQueueField.setText("");
                mBackendQueueField.setText("");
            }
            setVisible(false);
        }

        /**
         * Check if adding was canceled.
         * 
         * @return true if canceled.
         */
        public boolean isCanceled() {
            // Only Save returns 0. Discard, window close and an unset value all count as canceled.
            return getValue() != 0;
        }

        /**
         * Get value of button which was pressed when closing this panel.
         * 
         * @return value of button.
         */
        public int getValue() {
            int retVal = -1; // default: unknown

            // Only the save option counts as confirmed; anything else,
            // including no value at all, is treated as canceled.
            if (mSelOpt[0].equals(mOptionPane.getValue())) {
                retVal = 0;
            }
            return retVal;
        }

        /**
         * Retrieve the backendQueue string.
         * 
         * @return backendQueue string.
         * 
         */
        public String getBackendQueue() {
            return mBackendQueueField.getText();
        }

        /**
         * Retrieve the frontendQueue string.
         * 
         * @return frontendQueue string.
         * 
         */
        public String getFrontendQueue() {
            return mFrontendQueueField.getText();
        }

        // Document Listener

        /** {@inheritDoc} */
        public void insertUpdate(DocumentEvent e) {
            setStates();
        }

        /** {@inheritDoc} */
        public void removeUpdate(DocumentEvent e) {
            setStates();
        }

        /** {@inheritDoc} */
        public void changedUpdate(DocumentEvent e) {
            setStates();
        }

        private void setStates() {
            // Save is disabled only when exactly one field holds non-blank text. Both filled or
            // both blank enables it. Whitespace-only text counts as blank here, but addMapping
            // only rejects truly empty strings, so "  " can still become a row.
            boolean enabled = (mBackendQueueField.getText().trim().length() > 0 && mFrontendQueueField
                    .getText().trim().length() > 0)
                    || (mBackendQueueField.getText().trim().length() == 0 && mFrontendQueueField
                            .getText().trim().length() == 0);
            mSaveButton.setEnabled(enabled);
        }

    }
}
