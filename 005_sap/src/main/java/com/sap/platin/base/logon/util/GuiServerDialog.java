package com.sap.platin.base.logon.util;

import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeData;
import com.sap.platin.base.logon.landscape.LandscapeDataNameDesc;
import com.sap.platin.base.logon.landscape.LandscapeDataUUID;
import com.sap.platin.base.logon.landscape.LandscapeLDAP;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeServer;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.ScreenUtil;
import com.sap.platin.micro.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class GuiServerDialog
{
    // The landscape this dialog should use
    private Landscape mLand;

    // Server dialog frame
    private ServerDialog mFrame;

    // The server table
    private JTable mTable;

    // Action handler
    private Handler mHandler;

    // The text field for filtering
    private GuiLogonLS.FilterTextField mFilter;

    // Delete button
    private JButton mDelBut;

    // Checkbox for enable/disable duplicate messageservers
    private JCheckBox mShowDuplicates;

    private Type mType;
    private Mode mMode;

    private TableRowSorter<DefaultTableModel> mSorter;

    private LandscapeDataUUID mSelectedData;

    private static final String kCancel       = "gcd_cancelButton";
    private static final String kSelect       = "gcd_selectButton";

    private static final String kNew = "new";
    private static final String kDelete = "delete";
    private static final String kComShowDup   = "gcd_showDuplicates";

    // lock for the kServerDialogs ArrayList between different
    // table models.
    private static Boolean kServerDialogsUpdate;

    private static ArrayList<GuiServerDialog> kServerDialogs;

    // The kind of dialog
    enum Type { MessageServer, Router, LDAP };

    /**
     * Edit = edit the routers
     * Select = select one router(no editing)
     * SelectAndEdit = select one router(with edit mode)
     * View = only display the current routers
     */
    public enum Mode { Edit, Select, SelectAndEdit, View };

    /**
     *
     * @param parent Parent window
     * @param land The landscape it should show
     * @param mode How it should be displayed
     * @param id Current selection, if != null
     * @return A handle to the dialog
     */
    static public GuiServerDialog createMessageServerDialog(Window parent,
                                                            Landscape land,
                                                            Mode mode, String id)
    {
        GuiServerDialog dlg = new
            GuiServerDialog(parent, land, Type.MessageServer, mode, id);
        return dlg;
    }

    static public GuiServerDialog showMessageServerDialog(Window parent,
                                                          Landscape land,
                                                          Mode mode, String id)
    {
        GuiServerDialog dlg =
            createMessageServerDialog(parent, land, mode, id);
        dlg.setVisible(parent);
        return dlg;
    }

    static public GuiServerDialog createRouterDialog(Window parent,
                                                     Landscape land,
                                                     Mode mode, String id)
    {
        return new GuiServerDialog(parent, land, Type.Router, mode, id);
    }

    static public GuiServerDialog showRouterDialog(Window parent,
                                                   Landscape land,
                                                   Mode mode, String id)
    {
        GuiServerDialog dlg = createRouterDialog(parent, land, mode, id);
        dlg.setVisible(parent);
        return dlg;
    }

    static public GuiServerDialog createLDAPDialog(Window parent,
                                                   Landscape land,
                                                   Mode mode, String id)
    {
        return new GuiServerDialog(parent, land, Type.LDAP, mode, id);
    }

    static public GuiServerDialog showLDAPDialog(Window parent,
                                                 Landscape land,
                                                 Mode mode, String id)
    {
        GuiServerDialog dlg = createLDAPDialog(parent, land, mode, id);
        dlg.setVisible(parent);
        return dlg;
    }

    /**
     *
     *
     * @param parent Parent
     * @param land The landscape to use
     * @param type The kind of dialog
     * @param mode Dialog mode
     * @param id Current id to display selected, if != null
     */
    private GuiServerDialog(Window parent, Landscape land,
                            Type type, Mode mode, String id)
    {
        mLand = land;
        mType = type;
        mMode = mode;
        mSelectedData = null;

        mFrame = new ServerDialog(parent);
        mHandler = new Handler();

        if (kServerDialogs == null) {
            // The static list is created lazily by the first dialog and then shared by all
            // dialogs. kServerDialogsUpdate guards against recursive cross-dialog refreshes in
            // tableChanged.
            kServerDialogsUpdate = new Boolean(true);
            kServerDialogs = new ArrayList<GuiServerDialog>();
        }

        ServerModel<?> tabModel = null;
        RowFilter<DefaultTableModel,Integer> rowfilter = null;

        if (type == Type.MessageServer) {
            tabModel = new MessageServerModel();
            rowfilter = new MsgServerFilter(null);
        } else if (type == Type.Router) {
            tabModel = new RouterModel();
            rowfilter = new RouterFilter(null);
        } else if (type == Type.LDAP) {
            tabModel = new LDAPModel();
            rowfilter = new LDAPFilter(null);
        } else {
            throw new IllegalArgumentException("Type not allowed in GuiServerDialog");
        }
        tabModel.addTableModelListener(mHandler);

        // The sorter wraps the model before the table exists. The initial sort is by name,
        // ascending, using the type's own name column index.
        mSorter = new TableRowSorter<DefaultTableModel>(tabModel);
        mSorter.setRowFilter(rowfilter);

        // The duplicates toggle is offered only when the landscape supports multiple message
        // servers, and never in pure Select mode.
        if (Landscape.isSupportMultiMS() &&
            mMode != Mode.Select ) {
            mShowDuplicates = new JCheckBox(Language.getLanguageString(kComShowDup, "Show Duplicates"));
            mShowDuplicates.setActionCommand(kComShowDup);
            mShowDuplicates.addActionListener(mHandler);
        }

        List <RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();

        if (type == Type.MessageServer) {
            sortKeys.add(new RowSorter.SortKey(((MessageServerModel)tabModel).mNameidx, SortOrder.ASCENDING));
        } else if (type == Type.Router) {
            sortKeys.add(new RowSorter.SortKey(((RouterModel)tabModel).mNameidx, SortOrder.ASCENDING));
        } else if (type == Type.LDAP) {
            sortKeys.add(new RowSorter.SortKey(((LDAPModel)tabModel).mNameidx, SortOrder.ASCENDING));
        }
        mSorter.setSortKeys(sortKeys);
        mSorter.sort();
        mSorter.addRowSorterListener(mHandler);

        mTable = new JTable(tabModel);
        mTable.setRowSorter(mSorter);
        mTable.getSelectionModel().addListSelectionListener(mHandler);

        // Only the lock column reports Boolean.class (see getColumnClass), so this renderer
        // affects that column alone.
        mTable.setDefaultRenderer(Boolean.class, new ServerCellRenderer());

        // Set some properties to allow for a more Excel like behavior
        mTable.setCellSelectionEnabled(true);
        mTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tabModel.setInitialWidth(mTable);
        // This is called with a null event so the title gets its initial row count without
        // notifying the other open dialogs.
        mHandler.tableChanged(null);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        mFrame.add(panel);
        JScrollPane sp = new JScrollPane(mTable);
        panel.add(sp, BorderLayout.CENTER);

        JPanel lower = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panel.add(lower, BorderLayout.SOUTH);

        JButton but = new JButton(Language.getLanguageString(kCancel, "Cancel"));
        but.setActionCommand(kCancel);
        but.addActionListener(mHandler);
        lower.add(but);

        // View mode shows a disabled Select button but still attaches the double-click handler.
        // actionPerformed ignores Select in View mode.
        if (mMode == Mode.Select || mMode == Mode.SelectAndEdit || mMode == Mode.View) {
            but = new JButton(Language.getLanguageString(kSelect, "Select"));
            but.setActionCommand(kSelect);
            but.addActionListener(mHandler);
            but.setEnabled(mMode != Mode.View);
            lower.add(but);
            // Add a double click listener for easier selection
            mTable.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        // A double click is turned into the same Select command the button sends,
                        // so both paths share one code path.
                        if (e.getClickCount() == 2) {
                            // Simulate a normal select
                            ActionEvent event = new ActionEvent(e.getSource(),
                                                                ActionEvent.ACTION_PERFORMED,
                                                                kSelect,
                                                                e.getWhen(), 0);
                            mHandler.actionPerformed(event);
                        }
                    }
                });

        }

        JPanel flowPanel = new JPanel(new BorderLayout());
        flowPanel.setOpaque(false);

        JToolBar mToolBar = new JToolBar(SwingConstants.HORIZONTAL);
        mToolBar.putClientProperty("flavour", "3DToolBar");
        mToolBar.setFloatable(false);
        if(SystemInfo.getOperatingSystem() == 1)
          mToolBar.setBorderPainted(false);

        if (mMode == Mode.Edit || mMode == Mode.SelectAndEdit) {
            but = new JButton(getIcon("GLF_New.png"));
            but.addActionListener(mHandler);
            but.setActionCommand(kNew);
            but.setToolTipText(Language.getLanguageString("glf_newButton", "New"));
            mToolBar.add(but);

            but = new JButton(getIcon("GLF_Delete.png"));
            but.addActionListener(mHandler);
            but.setActionCommand(kDelete);
            but.setToolTipText(Language.getLanguageString("glf_deleteButton", "Delete"));
            mToolBar.add(but);
            mDelBut = but;
        }
        // no filter for this item
        if (mShowDuplicates != null) {
            // The BorderLayout constraint has no layout meaning for a toolbar here. The checkbox
            // is simply added before the filter panel.
            mToolBar.add(mShowDuplicates, BorderLayout.BEFORE_LINE_BEGINS);
        }
        mToolBar.add(initFilterPanel());
        panel.add(mToolBar, BorderLayout.NORTH);

        if (id != null && id.length() > 0) {
            int rowSel = -1;
            for (int row = 0; row < tabModel.getRowCount(); row++) {
                // Column -1 is mServerIdx, which returns the server object itself rather than a
                // cell value. The loop does not stop at the first match, so if an ID repeats, the
                // last matching row is selected.
                LandscapeDataUUID data = ((LandscapeDataUUID)tabModel.getValueAt(row, -1));
                if ((data).getID().equals(id)) {
                    rowSel = row;
                }
            }
            // Select and scroll to current line
            if (rowSel >= 0) {
                // rowSel is a model index. selectAndScrollTo converts it to a view index, so the
                // sort applied above is taken into account.
                selectAndScrollTo(rowSel);
            }
        }

        if (mMode == Mode.Select || mMode == Mode.SelectAndEdit || mMode == Mode.View) {
            // Dialogs that return a selection block their document's windows, so the caller can
            // read getSelectedData after showing them. Edit mode stays modeless.
            mFrame.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        }

        // SelectAndEdit shows extra columns, so it gets a width of 500 instead of 400. The height
        // is always 500.
        mFrame.setSize((mMode == Mode.SelectAndEdit ? 500 : 400),
                        500);
        initUI();
        mFrame.addWindowListener(mHandler);
    }

    private void initUI()
    {
        // The close shortcut uses Command instead of Ctrl when getOperatingSystem returns 1.
        // Escape closes the dialog on every system.
        int menuKey = KeyEvent.CTRL_DOWN_MASK;
        if(SystemInfo.getOperatingSystem() == 1)
          menuKey = KeyEvent.META_DOWN_MASK;

        InputMap im = mFrame.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap am = mFrame.getRootPane().getActionMap();
        im.put (KeyStroke.getKeyStroke (KeyEvent.VK_W, menuKey),
                kCancel);
        im.put (KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0),
                kCancel);
        am.put(kCancel,     new LocalAction(kCancel));
    }

    /**
     * Make the window visible and set it at win location (if available)
     * 
    */
    public void setVisible(Window win) {
        if (win != null) {
            Rectangle rect = win.getBounds();
            // The preferred position is directly to the right of the parent, top-aligned. If that
            // does not fit fully on screen, the dialog is centered on the parent instead.
            Point point = new Point(rect.x + rect.width, rect.y);
            Rectangle rectTarget = new Rectangle( point.x, point.y, mFrame.getWidth(), mFrame.getHeight());
            if (ScreenUtil.isFrameFullInScreen(rectTarget)) {
                mFrame.setLocation(point);
            } else {
                mFrame.setLocationRelativeTo(win);
            }
        }
        // Registration happens only when the dialog is shown, so dialogs that were created but
        // never shown receive no cross-dialog refreshes. The contains check avoids duplicate
        // entries when the dialog is shown again.
        if (!kServerDialogs.contains(this)) {
            kServerDialogs.add(this);
        }
        mFrame.setVisible(true);
    }

    /**
     * Select a row in table and scroll to the cell associated with
     * the name column
     *
     * @param rowIdx the model row to scroll to
     * @return none
     */
    private void selectAndScrollTo(int rowIdx) {
        // The caller passes a model row. Once the sorter has reordered or filtered rows, the view
        // index differs, and it is -1 if the row is filtered out.
        rowIdx = mTable.convertRowIndexToView(rowIdx);
        mTable.getSelectionModel().setSelectionInterval(rowIdx, rowIdx);

        // Scroll to the correct cell
        int columnIdx = 0;
        // With cell selection enabled, a row interval alone selects no cell. The name column is
        // therefore selected as well, and the scroll target uses that column converted to its view
        // position.
        if (mTable.getCellSelectionEnabled()) {
            ServerModel<?> model = (ServerModel<?>)mTable.getModel();
            columnIdx = model.getNameidx();
            mTable.getColumnModel().getSelectionModel().setSelectionInterval(columnIdx, columnIdx);
            columnIdx = mTable.convertColumnIndexToView(columnIdx);
        }

        // false, do not allow for extra space at the edges
        // Make sure that the visible area is no wider than the "cell"
        Rectangle rect = mTable.getCellRect(rowIdx, columnIdx, false);
        mTable.scrollRectToVisible(rect);
    }

    //------------------------------------------------------------------------
    /**
     * Create the panel with the filter label and text field
     *
     * @return The panel containing the search text field
     */
    private JPanel
        initFilterPanel() {

        // Filter text field
        mFilter = new GuiLogonLS.FilterTextField();
        mFilter.addClearActionListenerr(mHandler, "glf_filterClear");
        mFilter.getDocument().addDocumentListener(mHandler);

        // Not set by the constructor of the FilterTextField
        JLabel lab = new JLabel(" ", JLabel.CENTER);
        lab.setToolTipText(Language.getLanguageString
                           ("glf_filter", "Filter"));
        lab.setLabelFor(mFilter);
        lab.setIcon(getIcon("GLF_Filter.png"));

        // Create a panel for the label and the text field
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 3));
        panel.setOpaque(false);

        // If the window is larger than needed we need a filler
        Component comp = new Box.Filler(new Dimension(0, 0),
                                        new Dimension(32767, 0),
                                        new Dimension(32767, 0));
        panel.add(comp);
        panel.add(lab);
        panel.add(mFilter);

        // Make sure that the text field also is controlled in the dialog
        // otherwise it will not be change on the screen until it receives
        // an event.
        InputMap im = mFilter.getInputMap(JComponent.WHEN_FOCUSED);
        // Enter applies the filter at once, without waiting for the typing delay.
        im.put (KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, 0),
                "JAVAGUI_FILTER");
        ActionMap am = mFilter.getActionMap();
        am.put("JAVAGUI_FILTER",
               new LocalAction("glf_filter"));

        return panel;
    }


    /**
     * The dialog is closed before it is unregistered. It no longer receives updates from other
     * dialogs of the same type.
     */
    public void cleanUp() {
        closeWindow();
        kServerDialogs.remove(this);
    }

    //------------------------------------------------------------------------
    /**
     * Private class for local event handling
     */
    class Handler implements ActionListener, TableModelListener,
                             DocumentListener, ListSelectionListener,
                             RowSorterListener, WindowListener {
        public void actionPerformed(ActionEvent e) {

            String command = e.getActionCommand();
            if (command.equals(kCancel)) {
                mSelectedData = null;
                cleanUp();
            } else if (command.equals(kSelect)) {
                // Double-click routes here in View mode too. View mode gets no selection result,
                // so the dialog stays open and mSelectedData is left unchanged.
                if (mMode != Mode.Select && mMode != Mode.SelectAndEdit) {
                    return;
                }
                // mSelectedData is reset first, so "Select" with no row chosen closes the dialog
                // and reports null, the same as Cancel.
                mSelectedData = null;
                int sel = mTable.getSelectedRow();
                if (sel >= 0) {
                    ServerModel<?> model = (ServerModel<?>)mTable.getModel();
                    // The selected row is a view index, while the model's getValueAt indexes its
                    // own server list, so the row must be converted first.
                    int selModel = mTable.convertRowIndexToModel(sel);
                    LandscapeDataNameDesc server = (LandscapeDataNameDesc)
                        model.getValueAt(selModel, model.mServerIdx);
                    mSelectedData = server;
                }
                cleanUp();
            } else if (command.equals(kDelete)) {
                // Remove the rows first, because they are sorted
                int sel = mTable.getSelectedRow();
                if (sel >= 0) {
                    // Column -1 returns the server object (mServerIdx). The row passed here is a
                    // view index, and JTable converts it to the model row before asking the model.
                    LandscapeData node = (LandscapeData)
                        mTable.getValueAt(sel, -1);
                    if (mLand.isEditable(node)) {
                        // The model removes by model index. The view index sel is still used
                        // afterwards to reselect the row that now occupies the same visual
                        // position.
                        int selModel = mTable.convertRowIndexToModel(sel);
                        ServerModel<?> model = (ServerModel<?>)mTable.getModel();
                        model.removeRow(selModel);
                        // And make sure that some row is still selected
                        if (sel >= mTable.getRowCount()) {
                            sel = mTable.getRowCount() - 1;
                        }
                        if (sel >= 0) {
                            mTable.getSelectionModel().
                                setSelectionInterval(sel, sel);
                        }
                    }
                }
            } else if (command.equals(kNew)) {
                createNewServer();
            } else if (command.equals("glf_filterClear")) {
                mFilter.setText("");
                mFilter.setValid(true);
            } else if (command.equals("glf_filter")) {
                // just in case..
                filterChangedAWT(null);
            } else if (command.equals(kComShowDup)) {
                if (mShowDuplicates != null) {
                    ServerModel<?> model = (ServerModel<?>)mTable.getModel();
                    model.setShowDuplicates(mShowDuplicates.isSelected());
                }
            }
        }

        /**
         * Create a new entry with a default name. Name it is "XXXX" + TheNodeIndex
         * Add this to the table and make it visible
         */
        private void createNewServer() {
            LandscapeDataNameDesc server = null;

            // Each type asks LandscapeUtil for an unused name with its own prefix ("MS", "Router"
            // or "LDAP") among that type's server list.
            if (mType == GuiServerDialog.Type.MessageServer) {
                String name = LandscapeUtil.getNextName(mLand, mLand.getMS().getServers(),
                                                        null, "MS", "");
                server = new LandscapeMessageServer(name);

            } else if (mType == GuiServerDialog.Type.Router) {
                String name = LandscapeUtil.getNextName(mLand, mLand.getRouters().getServers(),
                                                        null, "Router", "");
                server = new LandscapeRouter(name);
            } else if (mType == GuiServerDialog.Type.LDAP) {
                String name = LandscapeUtil.getNextName(mLand, mLand.getLDAPs().getServers(),
                                                        null, "LDAP", "");
                server = new LandscapeLDAP(name);
            }

            // Add it to the model
            ServerModel<?> model = (ServerModel<?>)mTable.getModel();
            // The model reads only element 0 as the server object. The row's position is taken
            // from the collection afterwards, because the collection decides where the server
            // lands.
            model.addRow(new Object[] {server});
            int row = model.indexOf(server);
            // indexOf returns a model index, and selectAndScrollTo converts it to the view
            // position.
            selectAndScrollTo(row);
        }

        /**
         * This method is called when a data change.
         * It is also called directly when the dialog is created.
         *
         * Set the title of the dialog with the server count
         */
        public void tableChanged(TableModelEvent e) {
            String title = "";

            if (mType == Type.MessageServer) {
                title = Language.getLanguageString("glf_msserver",
                                                   "Messageserver");
            } else if (mType == Type.Router) {
                title = Language.getLanguageString("glf_router",
                                                   "Router");
            } else if (mType == Type.LDAP) {
                title = Language.getLanguageString("glf_ldapserver",
                                                   "LDAP Server");
            }
            title = title + "(" + mTable.getRowCount() + ")";
            mFrame.setTitle(title);

            // Update all other dialogs
            synchronized(kServerDialogsUpdate) {
                // An event of null means a local refresh, such as the first call from the
                // constructor or a filter change. In that case only the title is updated and other
                // dialogs are not told. The flag is false while this loop runs, so
                // structure-change events it fires in other dialogs return here instead of fanning
                // out again.
                if (!kServerDialogsUpdate || e == null) {
                    return;
                }
                // Other dialogs of the same type share the same landscape lists, so they rebuild
                // their columns and rows after a change made here. Dialogs of a different type are
                // skipped.
                kServerDialogsUpdate = false;
                for (int i = 0; kServerDialogs != null &&
                         i < kServerDialogs.size(); i++) {
                    GuiServerDialog dlg = kServerDialogs.get(i);
                    if (dlg != GuiServerDialog.this) {
                        DefaultTableModel tabModel = dlg.mSorter.getModel();
                        // Only update same type
                        if (dlg.mType == GuiServerDialog.this.mType) {
                            tabModel.fireTableStructureChanged();
                        }
                    }
                }
                kServerDialogsUpdate = true;
            }
        }

        /**
         * This method is called when something is changed in the filter
         * text field. Because someone can enter very fast some text
         * we are waiting a kTypeSleep ms to call the filter....
         *
         * @param e The document event of the filter text field
         */
        public void insertUpdate(DocumentEvent e) {
            filterChanged(e);
        }

        public void removeUpdate(DocumentEvent e) {
            filterChanged(e);
        }

        public void changedUpdate(DocumentEvent e) {
            filterChanged(e);
        }

        /** Timed event input variables */
        private int kTypeSleep = 1500;
        private Thread mTimedThread;

        /**
         * Restart the delayed filter update
         *
         * @param evt The document event passed on to the filter update
         */
        public void filterChanged(final DocumentEvent evt) {
            // Each keystroke cancels the pending filter thread and starts a new one. The filter
            // therefore runs only once typing has paused for kTypeSleep ms, which is 1500.
            stopTimedEvent();
            mTimedThread = new Thread("TimedFilterEvent") {
                    public void run() {
                        try {
                            // This runs on the helper thread. filterChangedAWT hands the real work
                            // to the event dispatch thread because Swing components must not be
                            // touched from here.
                            Thread.sleep(kTypeSleep);
                            // Send the real event
                            filterChangedAWT(evt);
                        } catch (InterruptedException e) {
                            // This is supposed to happen
                        }
                        // The field is cleared when the thread ends, whether it slept through or
                        // was interrupted. A later stopTimedEvent then has nothing to interrupt.
                        mTimedThread = null;
                    }
                };
            mTimedThread.start();
        }

        /**
         * Stop the current timer thread
         *
         * @param none
         * @return none
         */
        private void stopTimedEvent() {
            // The old thread is joined after the interrupt, so it cannot apply a stale filter
            // after the new thread starts. mTimedThread is read once into a local variable
            // because the old thread sets it to null when it finishes.
            Thread timedThread = mTimedThread;
            if (timedThread != null && timedThread.isAlive()) {
                timedThread.interrupt();
                try {
                    timedThread.join();
                } catch (InterruptedException e) {
                    // No event will be delivered. This is always the
                    // case when we are interrupted
                }
            }
        }

        /**
         * Read the current filter text on the event dispatch thread
         * and apply it to the table.
         *
         * @param evt filter text field event for getting the last text typed,
         * or null to read the filter text field directly
         */
        private void filterChangedAWT(final DocumentEvent evt) {
            // Get the text from document to fix buggy document
            // implementation
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        String text = null;
                        // A null event means the Enter key or an explicit refresh, so the text is
                        // read from the field's own document.
                        if (evt != null) {
                          text = GuiUtilities.getLeadingUncomposedText(evt.getDocument());
                        } else {
                         text = GuiUtilities.getLeadingUncomposedText(mFilter.getDocument());
                        }
                        fireFilterChanged(text);
                    }
                });
        }

        /**
         * Default implementation for firing the filter document is changed
         * Make sure that the filter options are set and then
         * fire the change event.
         *
         * @param filterValue The uncaptured 'leading' value
         * @return none
         */
        private void fireFilterChanged(String filterValue) {
            RowFilter<DefaultTableModel,Integer> rf = null;

            if (mType == Type.MessageServer) {
                rf = new MsgServerFilter(filterValue);
            } else if (mType == Type.Router) {
                rf = new RouterFilter(filterValue);
            } else if (mType == Type.LDAP) {
                rf = new LDAPFilter(filterValue);
            }

            // A new filter object is built for each change rather than updating the current one,
            // and setRowFilter re-sorts and re-filters the view.
            mSorter.setRowFilter(rf);
            // This is a local refresh only. It updates the title count to the number of visible
            // rows and does not notify the other dialogs.
            tableChanged(null);
            // The field is marked invalid when the filter hides every row, which includes the case
            // where the landscape has no servers.
            mFilter.setValid(mTable.getRowCount() > 0);
        }

        /**
         * Enable/disable the delete button based on the current selection
         *
         * @param e ListSelectionEvent
         */
        public void valueChanged(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) {
                // Selection is changed
                int [] rows = mTable.getSelectedRows();
                boolean enable = false;
                if (rows.length > 0) {
                    enable = true;
                    // The delete button is enabled only when at least one row is selected and
                    // every selected row is editable according to the landscape. Rows outside the
                    // current view range disable it.
                    for (int i=0; i < rows.length && enable ; i++) {
                        int row = rows[i];
                        if (row >= 0 && row < mTable.getRowCount()) {
                            LandscapeData node = (LandscapeData)
                                mTable.getValueAt(row, -1);
                            if (!mLand.isEditable(node)) {
                                enable = false;
                            }
                        } else {
                            enable = false;
                        }
                    }
                }

                if (mDelBut != null) {
                    mDelBut.setEnabled(enable);
                }
            }
        }

        /**
         * A sort is completed for the view.
         * Scroll to the currently selected row
         *
         * @param e The argument is ignored
         */
        public void sorterChanged(RowSorterEvent e) {
            // The row is a view index. Only vertical position matters here, so column 0 is used.
            int row = mTable.getSelectedRow();
            if (row >= 0) {
                Rectangle rect = mTable.getCellRect(row, 0, false);
                mTable.scrollRectToVisible(rect);
            }
        }

        /**
         * Clean up, just in case the frame is closed with the
         * window "X" button
         */
        public void windowClosed(WindowEvent e) {
            // This also runs after cleanUp has already disposed the window from Cancel or Select.
            // ServerDialog.closeWindow is then a no-op because the window is no longer
            // displayable.
            cleanUp();
        }
        public void windowOpened(WindowEvent e) {/* Ignore */};
        public void windowClosing(WindowEvent e) {/* Ignore */};
        public void windowIconified(WindowEvent e) {/* Ignore */};
        public void windowDeiconified(WindowEvent e) {/* Ignore */};
        public void windowActivated(WindowEvent e) {/* Ignore */};
        public void windowDeactivated(WindowEvent e) {/* Ignore */};
    }

    //------------------------------------------------------------------------
    /**
     * This class is performing the keyboard action for the dialog
     */
    class LocalAction extends AbstractAction {
        String mCmd;

        LocalAction(String cmd) {
            mCmd = cmd;
        }

        public void actionPerformed(ActionEvent e) {
            ActionEvent actionEvent = new ActionEvent(e.getSource(),
                                                      ActionEvent.ACTION_PERFORMED,
                                                      mCmd);

            // send event to the dialog handler
            fireActionEvent(actionEvent);
        }
    }

    /**
     * Abstract Model that can be used for Servers
     * The model be kept simple...
     */
    abstract class ServerModel<E extends LandscapeDataNameDesc> extends DefaultTableModel {
        protected String[] mColNames;

        protected int mServerIdx;
        protected int mIDidx;
        protected int mEditIdx;
        protected int mNameidx;
        protected int mDescidx;

        // Hold information about duplicates
        boolean mDuplicates = false;
        LandscapeServer<E> mDupServer = null;

        public ServerModel() {
            super();
            // The negative indices can never match a real column. mServerIdx = -1 is the
            // pseudo-column that returns the whole server object, and negative mIDidx and mEditIdx
            // mean those columns are hidden.
            mServerIdx = -1;    // the server
            mIDidx = -2;        // ID
            mEditIdx = -3;      // can be edited
            // This is called from the constructor, before any subclass field initializers run.
            // Subclass setup must therefore assign every index itself rather than rely on field
            // defaults.
            setupColumnNames();
        }

        /**
         * This function must set
         * <list>
         *   <item>mColNames with the column names for the table</item>
         *   <item>mIDidx with the field index for ID (negative if not shown)</item >
         *   <item>mNameidx with some field index</item >
         *   <item>mDescidx with some field index</item >
         *   <item>mEditIdx with the field index for locked (negative if not shown)</item >
         * </list>
         * @param none
         * @return none
         */
        abstract void setupColumnNames();

        /**
         * Rows come straight from the landscape's live server list, or from the duplicate list,
         * rather than from DefaultTableModel's own vector.
         */
        public int getRowCount() {
            return getServers().size();
        }

        public int getColumnCount() {
            if (mColNames == null) {
                return 0;
            }
            return mColNames.length;
        }

        public Class<?> getColumnClass(int columnIndex) {
            if (columnIndex == mEditIdx) {
                return Boolean.class;
            }
            return String.class;
        }

        public String getColumnName(int column) {
            return mColNames[column];
        }

        public boolean isCellEditable(int row, int column) {
            // Make the item in edit mode uneditable, all other
            // fields are as usual
            boolean editable = ((mMode == Mode.Edit || mMode == Mode.SelectAndEdit) &&
                                (column != mEditIdx && column != mIDidx));
            if (editable) {
                // Extra requirement that the server not must come from
                // an external source, like an LCP
                E srv = (E)getValueAt(row, mServerIdx);
                editable = !srv.isFromServer();
            }
            return editable;
        }

        public void removeRow(int row) {
            @SuppressWarnings("unchecked")
            E server = getServers().get(row);
            getServers().remove(server);
            // if duplcate info, remove it from full list as well
            if (mDuplicates) {
                getServersAll().remove(server.getID());
            }
            fireTableRowsDeleted(row, row);
        }

        public void addRow(Object[] rowData) {
            // must be size > 0 and first object is the server object
            if (rowData != null && rowData.length > 0) {
                @SuppressWarnings("unchecked")
                E server = (E)rowData[0];
                // Add it to the collection
                getServers().add(server);
                if (mDuplicates) {
                    // In duplicate mode the new server goes into both the duplicate list and the
                    // full landscape list, so it is not lost when duplicates are hidden again.
                    getServersAll().add(server);
                }
                int idx = getServers().indexOf(server);
                // Insert this at correct position
                fireTableRowsInserted(idx, idx);
            }
        }

        @SuppressWarnings("unchecked")
        public int indexOf(LandscapeDataNameDesc server) {
            return getServers().indexOf((E)server);
        }

        /**
         * Get content of servers sorted by name
         */
        public LandscapeServer<E> getServers() {
            // Switching the flag changes which list every row index refers to. Callers must fire a
            // structure change afterwards, as setShowDuplicates does.
            if ( mDuplicates ) {
                return getServersDuplicate();
            } else {
                return getServersAll();
            }
        }

        /**
         * Return server that has duplicates.
         */
        public abstract LandscapeServer<E> getServersDuplicate();

        /**
         * Get content of servers sorted by name
         */
        abstract protected LandscapeServer<E> getServersAll();

        /**
         * En/need to show duplicate servers.
         */
        public void setShowDuplicates(boolean showDups) {
            if (mDuplicates != showDups) {
                mDuplicates = showDups;
                if (!mDuplicates) {
                    // The cached duplicate list is dropped when duplicates are hidden, so it is
                    // rebuilt from current data the next time they are shown.
                    mDupServer = null;
                }
                fireTableStructureChanged();
            }
        }

        public void cleanup() {
          mDupServer = null;
        }

        public Object getValueAt(int row, int column) {
            Object value = null;
            @SuppressWarnings("unchecked")
            E router = getServers().get(row);

            if (column == mServerIdx) {
                value = router;
            }
            return value;
        }

        public void setValueAt(Object aValue, int row, int column) {
            fireTableCellUpdated(row, column);
        }

        /**
         * Get a list of duplicate names
         *
         * @param nodeName Message server or router
         * @param allServer Handle to the server list
         * @return The list of dup names
         */
        public LandscapeServer<E> getDuplicatNames(String nodeName,
                                                   LandscapeServer<E> allServer) {
            LandscapeServer<E> dups =
                new LandscapeServer<E>(mLand, nodeName);
            // Only servers whose name the full list reports as duplicated are kept, with their
            // original order preserved. An empty result gives an empty table.
            for (int i = 0; i < allServer.size(); i++) {
                E msI = allServer.get(i);
                if (allServer.isDuplicate(msI.getName())) {
                    dups.add(msI);
                }
            }
            return dups;
        }

        /**
         * The real initial width has to be set by every table implementation
         */
        abstract void setInitialWidth(JTable table);

        /**
         * This method is to simplify setting initial width
         *
         * @param table Handle to the table view
         * @param idx  The index to the column
         * @param width The size for the column
         */
        void setInitialWidth(JTable table, int idx, int width) {
            // for negative or out of range indices, no need to set preferred width
            if (idx < 0 || idx >= table.getColumnCount())
                return;
            TableColumn column = table.getColumnModel().getColumn(idx);
            if (column != null) {
                column.setPreferredWidth(width);
            }
        }

        public int getNameidx() {
            return mNameidx;
        }

        public int getDescidx() {
            return mDescidx;
        }
    }

    /**
     * Message server model
     */
    class MessageServerModel extends ServerModel<LandscapeMessageServer> {
        // The fields
        int mHostidx;
        int mPortidx;
        int mHostspecidx; // generated as <host><port>
        int mHttpPortIdx;
        int mRouterIdx;

        public MessageServerModel() {
            super();
        }

        void setupColumnNames() {
            // Are we in ADS mode?
            GuiLogonLS gl = (GuiLogonLS)GuiLogonManager.get().getLogonFrame();
            boolean isAdminMode = gl.isLandEditMode();

            // we do not need orderd and remaining fields in select mode
            if ((mMode == Mode.Select || mMode == Mode.View) && !isAdminMode) {
                mHostspecidx = -4;
                mHttpPortIdx = -5;
                mRouterIdx = -6;
                mNameidx = 0;
                mDescidx = 1;
                mHostidx = 2;
                mPortidx = 3;

                mColNames = new String[] { Language.getLanguageString("glf_msservername", "Name"),
                                           Language.getLanguageString("glf_description", "Description"),
                                           Language.getLanguageString("glf_server", "Server"),
                                           Language.getLanguageString("glf_port", "Port")
                };
            } else {
                // Full layout. Index 0 is the unnamed lock column, rendered as an icon by
                // ServerCellRenderer.
                mEditIdx = 0;
                mIDidx = 1;
                mNameidx = 2;
                mDescidx = 3;
                mHostidx = 4;
                mPortidx = 5;
                mHostspecidx = 6;
                mRouterIdx = 7;
                mHttpPortIdx = 8;

                mColNames = new String[] { "",
                                           Language.getLanguageString("glf_id", "ID"),
                                           Language.getLanguageString("glf_msservername", "Name"),
                                           Language.getLanguageString("glf_description", "Description"),
                                           Language.getLanguageString("glf_server", "Server"),
                                           Language.getLanguageString("glf_port", "Port"),
                                           Language.getLanguageString("glf_hostspec", "Hostspec"),
                                           Language.getLanguageString("glf_router", "Router"),
                                           Language.getLanguageString("glf_httpport", "HTTP Port")};
            }
        }

        public boolean isCellEditable(int row, int column) {
            // And also hostspex can't be edited
            if (super.isCellEditable(row, column) &&
                column != mHostspecidx) {
                return true;
            }
            return false;
        }

        public int indexOf(LandscapeMessageServer server) {
            return super.indexOf(server);
        }

        public LandscapeServer<LandscapeMessageServer> getServersDuplicate() {
            if (mDupServer == null) {
                mDupServer = getDuplicatNames("Messageservers",
                                              getServersAll());
                // Building the duplicate list fires a structure change, so the table re-reads its
                // rows from the new list.
                fireTableStructureChanged();
            }
            return mDupServer;
        }

        /**
         * Get content of servers sorted by name
         */
        protected LandscapeServer<LandscapeMessageServer> getServersAll() {
            return mLand.getMS();
        }

        /**
         * Setting the correct value in the table
         *
         * @param row The table row
         * @param column The table column
         * @return The value requested
         */
        public Object getValueAt(int row, int column) {
            Object value = null;
            LandscapeMessageServer ms = getServers().get(row);
            if (column == mServerIdx) {
                value = ms;
            } else if (column == mIDidx) {
                value = ms.getID();
            } else if (column == mEditIdx) {
                value = ms.isFromServer();
            } else if (column == mNameidx) {
                value = ms.getName();
            } else if (column == mDescidx) {
                value = ms.getDescription();
            } else if (column == mHostidx) {
                value = ms.getMsgServerHost();
            } else if (column == mPortidx) {
                value = ms.getMsgServerPort();
            } else if (column == mHostspecidx) {
                value =  LandscapeUtil.getMessageServerHostspec(ms.getMsgServerHost(),
                                                                ms.getMsgServerPort());
            } else if (column == mHttpPortIdx) {
                value = ms.getHttpPort();
            } else if (column == mRouterIdx) {
                value = ms.getRouterID();
            }
            return value;
        }

        public void setValueAt(Object aValue, int row, int column) {
            LandscapeMessageServer ms = getServers().get(row);
            if (column == mNameidx) {
                String msId = aValue.toString();
                LandscapeMessageServer ms2 = mLand.getMS().get(msId);
                // A rename is applied only if no message server in the landscape already has that
                // name. Otherwise the edit is silently dropped.
                if (ms2 == null) {          // new name
                    ms.setName(msId);
                    // The landscape cache is refreshed after a rename, so lookups by the new name
                    // succeed.
                    mLand.forceUpdateCache();
                }
            } else if (column == mDescidx) {
                ms.setDescription(aValue.toString());
            } else if (column == mHostidx) {
                ms.setMsgServerHost(aValue.toString());
            } else if (column == mPortidx) {
                ms.setMsgServerPort(aValue.toString());
            } else if (column == mHttpPortIdx) {
                ms.setHttpPort(aValue.toString());
            } else if (column == mRouterIdx) {
                ms.setRouterID(aValue.toString());
            }
            fireTableCellUpdated(row, column);
        }

        void setInitialWidth(JTable table) {
            setInitialWidth(table, mEditIdx, 2);
            setInitialWidth(table, mIDidx, 30);
            setInitialWidth(table, mNameidx, 40);
            setInitialWidth(table, mDescidx, 100);
            setInitialWidth(table, mHostidx, 70);
            setInitialWidth(table, mHostspecidx, 100);
            setInitialWidth(table, mPortidx, 30);
            setInitialWidth(table, mHttpPortIdx, 10);
            setInitialWidth(table, mRouterIdx, 20);
        }
    }

    /**
     * The filter that is used for the message server dialog
     */
    class MsgServerFilter extends RowFilter<DefaultTableModel,Integer> {
        // The filter value
        String mFilterVal = null;

        /**
         * Create a new field filter
         *
         * @param val The value to filter for
         */
        MsgServerFilter(String val) {
            setFilterValue(val);
        }

        /**
         * Set the filter value.
         *
         * @param val The value to be used
         * @return none
         */
        public void setFilterValue(String val) {
            // Null or empty text disables filtering and every row is shown. Otherwise matching is
            // a case-insensitive substring search.
            if (val == null || val.length() == 0) {
                mFilterVal = null;
            } else {
                mFilterVal = val.toLowerCase();
            }
        }

        /**
         * Include the row in the table if the row matches the filter
         *
         * @param entry The table model inputs
         */
        public boolean include(Entry<? extends DefaultTableModel, ? extends Integer> entry) {
            // Default row is don't include
            boolean include = false;

            // And that we really have a filter value...
            if (mFilterVal != null) {
                MessageServerModel model = (MessageServerModel)entry.getModel();
                // The row is fetched through mServerIdx, so the filter tests the server's fields
                // even when their columns are hidden.
                LandscapeMessageServer ms = (LandscapeMessageServer)model.getValueAt(entry.getIdentifier(),
                                                           model.mServerIdx);
                // Check parmeter names and values
                include = include(ms.getName());

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getDescription());
                }

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getMsgServerHost());
                }

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getMsgServerPort());
                }

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getHttpPort());
                }
            } else {
                // allways include
                include = true;
            }
            return include;
        }

        /**
         * Make a simple substring search for field checks
         *
         * @param val Check the string value
         */
        private boolean include(String val) {
            if (val != null) {
                return val.toLowerCase().contains(mFilterVal);
            }
            return false;
        }
    }

    //------------------------------------------------------------------------
    /**
     * Router model
     */
    class RouterModel extends ServerModel<LandscapeRouter> {
        private int mRouterStringidx; // the actual router string

        public RouterModel() {
            super();
        }

        /**
         */
        void setupColumnNames() {
            // Are we in ADS mode?
            GuiLogonLS gl = (GuiLogonLS)GuiLogonManager.get().getLogonFrame();
            boolean isAdminMode = gl.isLandEditMode();

            // we do not need to show unorderd and remaining fields in select mode
            if ((mMode == Mode.Select || mMode == Mode.View) && !isAdminMode) {
                mNameidx = 0;
                mDescidx = 1;
                mRouterStringidx = 2;
                mColNames = new String[] { Language.getLanguageString("glf_routername", "Router Name"),
                                           Language.getLanguageString("glf_description", "Description"),
                                           Language.getLanguageString("glf_server", "Server")
                };
            } else {
                mEditIdx = 0;
                mIDidx = 1;
                mNameidx = 2;
                mDescidx = 3;
                mRouterStringidx = 4;

                mColNames = new String[] { "",
                                           Language.getLanguageString("glf_id", "ID"),
                                           Language.getLanguageString("glf_routername", "Router Name"),
                                           Language.getLanguageString("glf_description", "Description"),
                                           Language.getLanguageString("glf_server", "Server")};
            }
        }

        public int indexOf(LandscapeRouter server) {
            return super.indexOf(server);
        }

        public LandscapeServer<LandscapeRouter> getServersDuplicate() {
            if (mDupServer == null) {
                mDupServer = getDuplicatNames("Routers",
                                              getServersAll());
            }
            return mDupServer;
        }

        /**
         * Get all servers
         */
        protected LandscapeServer<LandscapeRouter> getServersAll() {
            return mLand.getRouters();
        }

        /**
         * Setting the correct value in the table
         *
         * @param row The table row
         * @param column The table column
         * @return The value requested
         */
        public Object getValueAt(int row, int column) {
            Object value = null;
            LandscapeRouter server = getServers().get(row);
            if (column == mServerIdx) {
                value = server;
            } else if (column == mIDidx) {
                value = server.getID();
            } else if (column == mEditIdx) {
                value = server.isFromServer();
            } else if (column == mNameidx) {
                value = server.getName();
            } else if (column == mDescidx) {
                value = server.getDescription();
            } else if (column == mRouterStringidx) {
                value = server.getRouterString();
            }

            return value;
        }

        public void setValueAt(Object aValue, int row, int column) {
            LandscapeRouter router = getServers().get(row);
            if (column == mNameidx) {
                String msId = aValue.toString();
                // The uniqueness check uses the currently shown list, which may be only the
                // duplicates.
                LandscapeRouter ms2 = getServers().get(msId);
                if (ms2 == null) {          // new name
                    router.setName(msId);
                    mLand.forceUpdateCache();
                }
            } else if (column == mDescidx) {
                router.setDescription(aValue.toString());
            } else if (column == mRouterStringidx) {
                router.setRouterString(aValue.toString());
            }

        }

        void setInitialWidth(JTable table) {
            setInitialWidth(table, mEditIdx, 2);
            setInitialWidth(table, mIDidx, 30);
            setInitialWidth(table, mNameidx, 50);
            setInitialWidth(table, mDescidx, 50);
            setInitialWidth(table, mRouterStringidx, 150);
        }
    }

    /**
     * The filter that is used for the router dialog
     */
    class RouterFilter extends RowFilter<DefaultTableModel,Integer> {
        // The filter value
        String mFilterVal = null;

        /**
         * Create a new field filter
         *
         * @param val The value to filter for
         */
        RouterFilter(String val) {
            setFilterValue(val);
        }

        /**
         * Set the filter value.
         *
         * @param val The value to be used
         * @return none
         */
        public void setFilterValue(String val) {
            if (val == null || val.length() == 0) {
                mFilterVal = null;
            } else {
                mFilterVal = val.toLowerCase();
            }
        }

        /**
         * Include the row in the table if the row matches the filter
         *
         * @param entry The table model inputs
         */
        public boolean include(Entry<? extends DefaultTableModel, ? extends Integer> entry) {
            // Default row is don't include
            boolean include = false;

            // And that we really have a filter value...
            if (mFilterVal != null) {
                RouterModel model = (RouterModel)entry.getModel();
                // The row is fetched through mServerIdx, so hidden fields still count for
                // matching.
                LandscapeRouter ms = (LandscapeRouter)model.getValueAt(entry.getIdentifier(),
                                                                       model.mServerIdx);
                // Check parmeter names and values
                include = include(ms.getName());

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getDescription());
                }

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getRouterString());
                }
            } else {
                // allways include
                include = true;
            }
            return include;
        }

        /**
         * Make a simple substring search for field checks
         *
         * @param val Check the string value
         */
        private boolean include(String val) {
            if (val != null) {
                return val.toLowerCase().contains(mFilterVal);
            }
            return false;
        }
    }



    //------------------------------------------------------------------------
    /**
     * LDAP model
     */
    class LDAPModel extends ServerModel<LandscapeLDAP> {
        private int mServeridx;
        private int mModeidx;
        private int mNodeidx;
        private int mOptionsidx;

        public LDAPModel() {
            super();
        }

        /**
         */
        void setupColumnNames() {
            // Are we in ADS mode?
            GuiLogonLS gl = (GuiLogonLS)GuiLogonManager.get().getLogonFrame();
            boolean isAdminMode = gl.isLandEditMode();

            // we do not need to show unorderd and remaining fields in select mode
            if ((mMode == Mode.Select || mMode == Mode.View) && !isAdminMode) {
                mNameidx = 0;
                mDescidx = 1;
                mModeidx = 2;
                mServeridx = 3;
                mNodeidx = 4;
                mOptionsidx = 5;
                mColNames = new String[] {
                    Language.getLanguageString("glf_ldapname", "LDAP Name"),
                    Language.getLanguageString("glf_description", "Description"),
                    Language.getLanguageString("glf_ldapmode", "Mode"),
                    Language.getLanguageString("glf_server", "Server"),
                    Language.getLanguageString("glf_ldapnode", "Node"),
                    Language.getLanguageString("glf_ldapoptions", "Options")};
            } else {
                mEditIdx = 0;
                mIDidx = 1;
                mNameidx = 2;
                mDescidx = 3;
                mModeidx = 4;
                mServeridx = 5;
                mNodeidx = 6;
                mOptionsidx = 7;

                mColNames = new String[] { "",
                                           Language.getLanguageString("glf_id", "ID"),
                                           Language.getLanguageString("glf_ldapname", "LDAP Name"),
                                           Language.getLanguageString("glf_description", "Description"),
                                           Language.getLanguageString("glf_ldapmode", "Mode"),
                                           Language.getLanguageString("glf_server", "Server"),
                                           Language.getLanguageString("glf_ldapnode", "Node"),
                                           Language.getLanguageString("glf_ldapoptions", "Options")};
            }
        }

        public int indexOf(LandscapeRouter server) {
            return super.indexOf(server);
        }

        public LandscapeServer<LandscapeLDAP> getServersDuplicate() {
            if (mDupServer == null) {
                mDupServer = getDuplicatNames("LDAPS",
                                              getServersAll());
            }
            return mDupServer;
        }

        /**
         * Get all servers
         */
        protected LandscapeServer<LandscapeLDAP> getServersAll() {
            return mLand.getLDAPs();
        }

        /**
         * Setting the correct value in the table
         *
         * @param row The table row
         * @param column The table column
         * @return The value requested
         */
        public Object getValueAt(int row, int column) {
            Object value = null;
            LandscapeLDAP server = getServers().get(row);
            if (column == mServerIdx) {
                value = server;
            } else if (column == mIDidx) {
                value = server.getID();
            } else if (column == mEditIdx) {
                value = server.isFromServer();
            } else if (column == mNameidx) {
                value = server.getName();
            } else if (column == mDescidx) {
                value = server.getDescription();
            } else if (column == mServeridx) {
                value = server.getLDAPServer();
            } else if (column == mModeidx) {
                value = server.getMode();
            } else if (column == mNodeidx) {
                value = server.getLDAPNode();
            } else if (column == mOptionsidx) {
                value = server.getOptions();
            }

            return value;
        }

        public void setValueAt(Object aValue, int row, int column) {
            LandscapeLDAP server = getServers().get(row);
            if (column == mNameidx) {
                String msId = aValue.toString();
                // The uniqueness check uses the currently shown list, which may be only the
                // duplicates.
                LandscapeLDAP ms2 = getServers().get(msId);
                if (ms2 == null) {          // new name
                    server.setName(msId);
                    mLand.forceUpdateCache();
                }
            } else if (column == mDescidx) {
                server.setDescription(aValue.toString());
            } else if (column == mServeridx) {
                server.setLDAPServer(aValue.toString());
            } else if (column == mNodeidx) {
                server.setLDAPNode(aValue.toString());
            } else if (column == mModeidx) {
                server.setMode(aValue.toString());
            } else if (column == mOptionsidx) {
                server.setOptions(aValue.toString());
            }
        }

        void setInitialWidth(JTable table) {
            setInitialWidth(table, mEditIdx, 2);
            setInitialWidth(table, mIDidx, 30);
            setInitialWidth(table, mNameidx, 80);
            setInitialWidth(table, mDescidx, 100);
            setInitialWidth(table, mServeridx, 100);
            setInitialWidth(table, mModeidx, 30);
            setInitialWidth(table, mNodeidx, 30);
            setInitialWidth(table, mOptionsidx, 30);
        }
    }

    class LDAPFilter extends RowFilter<DefaultTableModel,Integer> {
        // The filter value
        String mFilterVal = null;

        /**
         * Create a new field filter
         *
         * @param val The value to filter for
         */
        LDAPFilter(String val) {
            setFilterValue(val);
        }

        /**
         * Set the filter value.
         *
         * @param val The value to be used
         * @return none
         */
        public void setFilterValue(String val) {
            if (val == null || val.length() == 0) {
                mFilterVal = null;
            } else {
                mFilterVal = val.toLowerCase();
            }
        }

        /**
         * Include the row in the table if the row matches the filter
         *
         * @param entry The table model inputs
         */
        public boolean include(Entry<? extends DefaultTableModel, ? extends Integer> entry) {
            // Default row is don't include
            boolean include = false;

            // And that we really have a filter value...
            if (mFilterVal != null) {
                LDAPModel model = (LDAPModel)entry.getModel();
                // Name, description, server, node, mode and options are searched in turn. The
                // first case-insensitive hit includes the row.
                LandscapeLDAP ms = (LandscapeLDAP)model.getValueAt(entry.getIdentifier(),
                                                                       model.mServerIdx);
                // Check parmeter names and values
                include = include(ms.getName());

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getDescription());
                }

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getLDAPServer());
                }

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getLDAPNode());
                }

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getMode());
                }

                // Check parmeter names and values
                if (!include) {
                    include = include(ms.getOptions());
                }

            } else {
                // allways include
                include = true;
            }
            return include;
        }

        /**
         * Make a simple substring search for field checks
         *
         * @param val Check the string value
         */
        private boolean include(String val) {
            if (val != null) {
                return val.toLowerCase().contains(mFilterVal);
            }
            return false;
        }
    }

    //------------------------------------------------------------------------
    /**
     * This class is performing the keyboard action for the dialog
     */
    class LogonAction extends AbstractAction {
        String mCmd;

        LogonAction(String cmd) {
            mCmd = cmd;
        }

        public void actionPerformed(ActionEvent e) {
            ActionEvent actionEvent = new ActionEvent(e.getSource(),
                                                      ActionEvent.ACTION_PERFORMED,
                                                      mCmd);

            // send event to the dialog handler
            fireActionEvent(actionEvent);
        }
    }

    /**
     * Fire the action event to the dialog handler on the event dispatch thread
     */
    public void fireActionEvent( final ActionEvent event) {
        // Keyboard actions are queued onto the event dispatch thread, so the handler always runs
        // there after the current event finishes.
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    mHandler.actionPerformed(event);
                }
            });
    }

    /**
     * Get the selected data node
     *
     * @return Either a handle to the LandscapeData node
     * or null (based on the last used command)
     */
    public LandscapeDataUUID getSelectedData() {
        // This is null after Cancel, after Select with no row, or before any command has been
        // given.
        return mSelectedData;
    }

    /**
     * Get a icon.
     * The toolbars have a height of 16 Pixels so we scale the icon down to 16 Pixels heigth
     * @param iconName Name of icon
     * @return Icon
     */
   private Icon getIcon(String iconName) {
     Icon icon = GuiBitmapMgr.getIcon(iconName);
     // Icons taller than 16 pixels are scaled down to 16 pixels high with the aspect ratio kept.
     // For example, 32 by 24 becomes 21 by 16 with integer division. Icons that are not ImageIcon
     // are left unscaled.
     if (icon.getIconHeight() > 16 && (icon instanceof ImageIcon)){
         int w = 16 * icon.getIconWidth()/icon.getIconHeight();
         icon = new ImageIcon(((ImageIcon)icon).getImage().getScaledInstance(w, 16, Image.SCALE_SMOOTH));
     }
     return icon;
   }


     public JDialog getDialog()
    {
        return mFrame;
    }

   public void closeWindow()
    {
        mFrame.closeWindow();

        ServerModel<?> model = (ServerModel<?>)mTable.getModel();
        // The model drops its cached duplicate list on close.
        model.cleanup();
    }

   //------------------------------------------------------------------------
   /**
    * Class overriding jdialog to be able to use closeWindow instead
    * of dispose() directly
    */
   static class ServerDialog extends JDialog {
       ServerDialog(Window w) {
           super(w);
           // Closing with the window button disposes the dialog, which fires windowClosed, and the
           // handler then runs cleanUp.
           setDefaultCloseOperation(DISPOSE_ON_CLOSE);
           GuiLogonLS.setLogonUIproperties(this);
       }
       public void closeWindow() {
           // Closing is idempotent. Once the dialog is disposed it is no longer displayable, so
           // repeated calls from cleanUp and windowClosed do nothing.
           if (isDisplayable()) {
               setVisible(false);
               dispose();
           }
       }
   }

    //------------------------------------------------------------------------
    /**
     * Define a class that makes sure that eventually locked
     * rows are highlighted
     */
    class ServerCellRenderer extends DefaultTableCellRenderer {
        Icon mLockedIcon;

       /**
        * Set up the icons to be used
        */
        public ServerCellRenderer() {
            super();

            mLockedIcon = GuiBitmapMgr.getIcon("Locked.png");
        }

        /**
         *
         * @param table The actual table that has the cells
         * @param value The actual value
         * @param isSelected Is the actual cell selected?
         * @param hasFocus Does the actual have focus?
         * @param row The actual row in the view
         * @param column The actual column in the view
         */
        public Component getTableCellRendererComponent
            (JTable table, Object value, boolean isSelected,
             boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent
                (table, value, isSelected, hasFocus, row, column);

            // The renderer is registered only for Boolean columns, which is the lock column
            // (mEditIdx), so value is the result of isFromServer(). A true value shows the lock
            // icon and false or null shows none. The text is always cleared so that "true" or
            // "false" never appears next to the icon.
            if (value != null && (Boolean)value) {
                setIcon(mLockedIcon);
            } else {
                setIcon(null);
            }
            setText("");
            return this;
        }
    }
}
