/*
 * Shows a landscape's workspaces in an editable table and stages additions, deletions and property
 * edits until the user presses Save. The inner table model reads the workspaces once, in its
 * constructor, into two outer-class lists, mWsId and mProps, which run in parallel so that index i
 * in each belongs to the same row. Handler routes the toolbar and button commands, window closing
 * and row selection. save() commits every row's properties, adds rows whose ID the landscape
 * lacks, removes staged deletions, and fires kWSSaved if anything changed. Cancel and window
 * closing only dispose the dialog and clear the lists without calling save on any properties.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeProperties;
import com.sap.platin.base.logon.landscape.LandscapeProperty;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Dialog for editing the workspaces of a landscape.
 */
public class GuiWorkspaceEditor extends JDialog {

    /**
     * Table model backed by the outer mWsId and mProps lists, with column indexes equal to
     * WSColumn ordinals.
     */
    class WorkspaceModel extends AbstractTableModel {

        /**
         * Replaces both outer lists, so it must run after mLand is set, as the outer constructor
         * does. Each workspace gets its own LandscapeProperties, and edits go there rather than to
         * the landscape.
         */
        WorkspaceModel() {
            mWsId = new ArrayList<LandscapeWorkspace>();
            mProps = new ArrayList<LandscapeProperties>();

            Enumeration<LandscapeWorkspace> wsEnum = mLand.getWorkspaces();

            while(wsEnum.hasMoreElements()) {
                LandscapeWorkspace ws = wsEnum.nextElement();
                mWsId.add(ws);
                mProps.add(new LandscapeProperties(mLand, ws));
            }
        }

        @Override
        public int getRowCount() {
            // The lists are only assigned in this model's constructor, and this guard returns zero
            // rows if they are not set yet.
            if (mWsId != null) {
                return mWsId.size();
            }

            return 0;
        }

        @Override
        public Class<?> getColumnClass(int column) {
            Class<?> clazz = String.class;
            // Indexes WSColumn by ordinal, so any column index outside 0 to 4 throws.
            WSColumn col = WSColumn.values()[column];
            switch(col) {
                // Boolean makes JTable render and edit Hidden as a check box, and ImageIcon lets
                // Server show an icon. All other columns are strings.
                case Hidden:
                    clazz = Boolean.class;
                    break;

                case Server:
                    clazz = ImageIcon.class;
                    break;
            }

            return clazz;
        }

        @Override
        public int getColumnCount() {
            // The number of column is the same as the number of enum entries
            return WSColumn.values().length;
        }

        @Override
        public String getColumnName(int column) {
            String name = "";
            WSColumn col = WSColumn.values()[column];

            switch(col) {
                case Hidden:
                    name = Language.getLanguageString("glf_hidden", "Hidden");
                    break;

                case Server:
                    // Server and Valid have blank headers because their cells only carry an icon
                    // or a short marker.
                    name = "";
                    break;

                case Name:
                    name = Language.getLanguageString("glf_SysName", "Name");
                    break;

                case Desc:
                    name = Language.getLanguageString("gcd2_jLabel1", "Description");
                    break;

                case Valid:
                    name = "";
                    break;
            }

            return name;
        }

        @Override
        public Object getValueAt(int row, int column) {
            LandscapeWorkspace ws = mWsId.get(row);
            // The result defaults to the workspace itself, so column -1 returns the
            // LandscapeWorkspace. valueChanged relies on this.
            Object retVal = ws;

            LandscapeProperties props = mProps.get(row);
            if (column >= 0) {
                WSColumn col = WSColumn.values()[column];
                LandscapeProperty prop = null;
                switch (col) {
                    case Hidden:
                        // A missing property reads as FALSE for Hidden and as an empty string for
                        // Name and Desc.
                        prop = props.get("hidden");

                        if (prop != null) {
                            retVal = prop.getValue();
                        } else {
                            retVal = Boolean.FALSE;
                        }
                        break;

                    case Server:
                        // Shows the lock icon only for workspaces that came from the server, and
                        // leaves the cell empty otherwise.
                        retVal = ws.isFromServer() ? kLockedIcon : null;
                        break;

                    case Name:
                        prop = props.get("name");
                        if (prop != null) {
                            retVal = prop.getValue();
                        } else {
                            retVal = "";
                        }
                        break;

                    case Desc:
                        prop = props.get("description");
                        if (prop != null) {
                            retVal = prop.getValue();
                        } else {
                            retVal = "";
                        }
                        break;

                    case Valid:
                        // Stays empty for valid workspaces and shows localized "invalid" text only
                        // when the landscape rejects the workspace.
                        retVal = mLand.isValid(ws) ? "" : Language.getLanguageString("invalid",
                                                                                     "invalid");
                        break;
                }
            }

            return retVal;
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            LandscapeProperties prop = mProps.get(row);

            WSColumn col = WSColumn.values()[column];
            // Hidden stores the value as the check box editor delivers it, while Name and Desc
            // store its string form. Server and Valid writes are ignored.
            switch (col) {
                case Hidden:
                    prop.get("hidden").setValue(aValue);
                    break;

                case Name:
                    prop.get("name").setValue(aValue.toString());
                    break;

                case Desc:
                    prop.get("description").setValue(aValue.toString());
                    break;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            LandscapeWorkspace ws = mWsId.get(row);

            WSColumn col = WSColumn.values()[column];
            // A server workspace can edit only Hidden and Desc. A local workspace can edit every
            // column except Valid, and setValueAt ignores any Server edit.
            if (col.equals(WSColumn.Hidden) || col.equals(WSColumn.Desc) ||
                                               (!ws.isFromServer() &&
                                                !col.equals(WSColumn.Valid))) {
                return true;
            }

            return false;
        }

        public void remove(int row) {
            // Removes from both lists at the same index so they stay paired, then notifies the
            // table so it redraws.
            mWsId.remove(row);
            mProps.remove(row);

            fireTableRowsDeleted(row, row);
        }

        public void add(LandscapeWorkspace ws) {
            // Takes the row count before appending, which gives the new last index. With 3 rows,
            // the new row is row 3.
            int row = getRowCount();
            mWsId.add(ws);
            mProps.add(new LandscapeProperties(mLand, ws));
            fireTableRowsInserted(row, row);
        }

        public int getRow(LandscapeWorkspace ws) {
            // Uses equals on the list and returns -1 if the workspace is not shown.
            return mWsId.indexOf(ws);
        }
    }

    /**
     * Handles the events of the workspace editor.
     */
    class Handler implements ActionListener, WindowListener, ListSelectionListener {
        /**
         * This method is invoked when a certain action occurs.
         * @param e ActionEvent
         */
        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();

            // Compares against the commands the constructor set on each button.
            if (command.equals(kSave)) {
                save();
            } else if (command.equals(kCancel)) {
                cleanUp();
            } else if (command.equals(kDelete)) {
                int row = mWsTable.getSelectedRow();

                // At least one workspace must remain, matching the rule valueChanged uses to
                // enable the delete button.
                if (row >= 0 && mModel.getRowCount() > 1) {
                    // Converts the view row to a model row, since both lists are indexed in model
                    // order.
                    int modelRow = mWsTable.convertRowIndexToModel(row);
                    LandscapeWorkspace ws = mWsId.get(modelRow);
                    // The deletion is only staged here. save() removes it from the landscape
                    // later.
                    mWsDel.add(ws);
                    mModel.remove(modelRow);
                }
            } else if (command.equals(kNew)) {
                // The new workspace exists only in the model until save() finds its ID missing
                // from the landscape and adds it.
                LandscapeWorkspace ws = LandscapeFactory.getFactory().getWorkspaceInstance();
                ws.setName("Workspace");
                mModel.add(ws);
            }
        }

        /**
         * Invoked when the window is closing.
         * @param e WindowEvent
         */
        @Override
        public void windowClosing(WindowEvent e) {
            // Closing the window counts as a cancel, and no changes are saved.
            cleanUp();
        }

        // Ignore the rest of the window events

        @Override
        public void windowOpened(WindowEvent e) {
        }

        @Override
        public void windowClosed(WindowEvent e) {
        }

        @Override
        public void windowIconified(WindowEvent e) {
        }

        @Override
        public void windowDeiconified(WindowEvent e) {
        }

        @Override
        public void windowActivated(WindowEvent e) {
        }

        @Override
        public void windowDeactivated(WindowEvent e) {
        }

        /**
         * Enables the delete button only for an editable workspace without children.
         */
        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Skips the intermediate events fired while a selection is still being dragged.
            if (!e.getValueIsAdjusting()) {
                ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                boolean enable = !lsm.isSelectionEmpty() && mModel.getRowCount() > 1;

                if (enable) {
                    int row = mWsTable.getSelectedRow();
                    // JTable passes the negative column index through unchanged, so column -1
                    // reaches the model and yields the row's LandscapeWorkspace.
                    LandscapeWorkspace ws =
                        (LandscapeWorkspace)mWsTable.getValueAt(row, -1);
                    enable = mLand.isEditable(ws);

                    // A workspace with children cannot be deleted, even when it is editable.
                    if (enable && ws.getChildCount() > 0) {
                        enable = false;
                    }
                }

                mDel.setEnabled(enable);
            }
        }
    }

    ///////////////////////////////////
    //                               //
    //           CONSTANTS           //
    //                               //
    ///////////////////////////////////

    /**
     * Constant identifying a new workspace command.
     */
    private static final String kNew = "new";

    /**
     * Constant identifying a delete workspace command.
     */
    private static final String kDelete = "delete";

    /**
     * Constant identifying a save workspace command.
     */
    private static final String kSave = "save";

    /**
     * Constant identifying a cancel edit worspace command.
     */
    private static final String kCancel = "cancel";

    /**
     * Property fired when saving has changed at least one workspace.
     */
    public static final String kWSSaved = "GuiWorkspaceEditor.saved";

    /**
     * The column definitions for this table.
     */
    enum WSColumn {
        /**
         * The declaration order fixes the column order, because ordinals serve as model column
         * indexes.
         */
        Hidden,
        Name,
        Desc,
        Server,
        Valid
    }
    ///////////////////////////////////
    //                               //
    //          ATTRIBUTES           //
    //                               //
    ///////////////////////////////////
    private Landscape mLand;

    private JTable mWsTable;

    private WorkspaceModel mModel;

    /**
     * Loaded once per dialog and shown in the Server column for server workspaces.
     */
    private Icon kLockedIcon = GuiBitmapMgr.getIcon("Locked.png");

    private Handler mHandler;

    private JButton mAdd;

    private JButton mDel;

    /**
     * Parallel to mProps: both lists are filled, appended to and removed from together by
     * WorkspaceModel.
     */
    private ArrayList<LandscapeWorkspace> mWsId;

    private ArrayList<LandscapeProperties> mProps;

    // Workspaces to be deleted
    private ArrayList<LandscapeWorkspace> mWsDel;

    /**
     * Creates an instance of GuiWorkspaceEditor.
     * @param owner the parent frame
     * @param land the landscape
     */
    public GuiWorkspaceEditor(Frame owner, Landscape land) {
        super(owner, Language.getLanguageString("glf_workspacewin", "Workspaces"));

        mLand = land;
        mHandler = new Handler();

        // Document-modal blocks input to the owner's window hierarchy while the dialog is open.
        // DISPOSE_ON_CLOSE disposes the dialog, and windowClosing also runs cleanUp.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);

        mWsDel = new ArrayList<LandscapeWorkspace>();

        // The model must be built after mLand is assigned, because its constructor enumerates the
        // landscape's workspaces.
        mModel = new WorkspaceModel();
        mWsTable = new JTable(mModel);
        mWsTable.setRowSelectionAllowed(true);
        mWsTable.setColumnSelectionAllowed(false);
        mWsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mWsTable.getSelectionModel().addListSelectionListener(mHandler);

        TableColumnModel colModel = mWsTable.getColumnModel();
        // Columns are looked up by ordinal, which matches the model's column order before the user
        // moves any column.
        colModel.getColumn(WSColumn.Hidden.ordinal()).setPreferredWidth(70);
        colModel.getColumn(WSColumn.Name.ordinal()).setPreferredWidth(150);
        colModel.getColumn(WSColumn.Desc.ordinal()).setPreferredWidth(400);
        colModel.getColumn(WSColumn.Server.ordinal()).setPreferredWidth(50);
        colModel.getColumn(WSColumn.Valid.ordinal()).setPreferredWidth(150);

        JScrollPane scrollPane = new JScrollPane(mWsTable);

        JPanel panel = new JPanel(new BorderLayout());

        // The sheet-style modal property and the 12-pixel bottom padding apply only on macOS,
        // without a decorated default look and feel, on a runtime whose version string starts with
        // "1.6".
        if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX &&
            !GuiLogonLS.isDefaultLookAndFeelDecorated() &&
            System.getProperty("java.version").startsWith("1.6")) {
            getRootPane().putClientProperty("apple.awt.documentModalSheet", Boolean.TRUE);
            panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));
        }

        panel.add(scrollPane, "Center");
        JPanel lower = new JPanel(new BorderLayout());

        JToolBar toolBar = new JToolBar(SwingConstants.HORIZONTAL);
        toolBar.putClientProperty("flavour", "3DToolBar");

        mAdd = new JButton(getIcon("GLF_New.png"));
        mAdd.addActionListener(mHandler);
        mAdd.setActionCommand(kNew);
        mAdd.setToolTipText(Language.getLanguageString("glf_newButton", "New"));
        toolBar.add(mAdd);

        mDel = new JButton(getIcon("GLF_Delete.png"));
        mDel.addActionListener(mHandler);
        mDel.setActionCommand(kDelete);
        mDel.setToolTipText(Language.getLanguageString("glf_deleteButton", "Delete"));
        toolBar.add(mDel);

        panel.add(toolBar, "North");

        JPanel butPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        JButton button =
            new JButton(Language.getLanguageString("gcd_saveButton", "Save"));
        button.addActionListener(mHandler);
        button.setActionCommand(kSave);
        butPanel.add(button);

        button = new JButton(Language.getLanguageString("gcd_cancelButton", "Cancel"));
        button.addActionListener(mHandler);
        button.setActionCommand(kCancel);
        butPanel.add(button);

        // "After" is BorderLayout's line-end constraint, which puts Save and Cancel at the
        // trailing edge.
        lower.add(butPanel, "After");

        panel.add(lower, "South");

        getContentPane().add(panel);

        setLocationRelativeTo(owner);
        setSize(600, 400);
    }

    /**
     * Checks if the WS table is currently editing and finishes that process, if required.
     */
    private void checkTableEdit() {
        if (mWsTable.isEditing()) {
            if (mWsTable.getCellEditor() != null) {
                mWsTable.getCellEditor().stopCellEditing();
            }
        }
    }

    /**
     * The current ws changes are to be stored persitently.
     */
    private void save() {
        boolean changed = false;

        // Commits a cell still being edited, so its typed value reaches the properties before they
        // are saved.
        checkTableEdit();

        for (int i = 0; i < mWsId.size(); i++) {
            LandscapeWorkspace ws = mWsId.get(i);
            LandscapeProperties props = mProps.get(i);

            // The OR-assignment keeps changed true once any row reports a saved change.
            changed |= props.save();

            // A workspace whose ID the landscape does not know is treated as new and added.
            if (mLand.getWorkspace(ws.getID()) == null) {
                changed = true;
                mLand.add(ws);
            }

        }

        for (int i = 0; i < mWsDel.size(); i++) {
            LandscapeWorkspace ws = mWsDel.get(i);

            // Only workspaces the landscape still holds are removed. One that was created and then
            // deleted in the same session was never added, so it is skipped.
            if (mLand.getWorkspace(ws.getID()) != null) {
                changed = true;
                mLand.remove(ws);
            }
        }

        if (changed) {
            // FALSE to TRUE guarantees a real value change, so listeners are notified every time.
            firePropertyChange(kWSSaved, Boolean.FALSE, Boolean.TRUE);
        }

        // The dialog closes after every save, whether or not anything changed.
        cleanUp();
    }

    /**
     * Selects a Workspace from the table and requests focus.
     *
     * @param ws the workspace to select
     */
    public void selectWS(LandscapeWorkspace ws) {
        if (ws != null) {
            // Finds the row through the model, and gives up silently if the workspace is not
            // listed.
            final int index = ((WorkspaceModel)mWsTable.getModel()).getRow(ws);

            if (index >= 0) {
                // Deferred to the event queue so that focus and selection are applied after
                // pending UI events, such as showing the dialog.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        mWsTable.requestFocusInWindow();
                        // Selects the whole row with the Name cell as the lead, clearing any
                        // earlier selection because neither toggle nor extend is set.
                        mWsTable.changeSelection(index,
                                                 WSColumn.Name.ordinal(),
                                                 false,
                                                 false);
                    }
                });
            }
        }
    }

    /**
     * Closes the editor dialog and disposes its resources.
     */
    private void cleanUp() {
        // After this call both lists are empty, so the dialog instance cannot be shown again with
        // data. mWsDel is not cleared.
        setVisible(false);
        dispose();

        // Free as much memory as possible by removing the references
        mWsId.clear();
        mProps.clear();
    }

    /**
     * Return the icon we need for our button.
     * @param  iconFileName The icon to load
     */
    private Icon getIcon(String iconFileName) {
        Icon icon = GuiBitmapMgr.getIcon(iconFileName);

        // Only an ImageIcon taller than 16 pixels is scaled, down to a height of 16 with its
        // aspect ratio kept.
        if (icon.getIconHeight() > 16 && icon instanceof ImageIcon) {
            // Uses integer division. A 32 by 24 icon gives w = 16 × 32 / 24 = 21, so the result is
            // 21 by 16.
            int w = (16 * icon.getIconWidth()) / icon.getIconHeight();

            icon = new ImageIcon(((ImageIcon)icon).getImage().getScaledInstance(w, 16, java.awt.Image.SCALE_SMOOTH));
        }

        return icon;
    }

}
