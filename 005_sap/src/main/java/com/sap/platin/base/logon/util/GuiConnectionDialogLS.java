/*
 * Edits one landscape connection item in a dialog whose table is backed by LandscapeProperties,
 * with buttons above it that pick service, message server, router, group or application server,
 * SNC mode and trust level. Most of those buttons write one named property through the table
 * model. The static factories prepare the item, for new connections with a temporary service that
 * may sit behind a link. The private constructor then builds, lays out, claims edit mode and shows
 * the window. A static list of open dialogs lets only one dialog per item hold edit mode, and Save
 * and Cancel finish by firing property change events.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeDataUUID;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer.ServerType;
import com.sap.platin.base.logon.landscape.LandscapeProperties;
import com.sap.platin.base.logon.landscape.LandscapeProperty;
import com.sap.platin.base.logon.landscape.LandscapePropertyI;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeService.ServiceType;
import com.sap.platin.base.logon.landscape.LandscapeServiceLink;
import com.sap.platin.base.logon.landscape.LandscapeServiceMSI;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.util.GuiServerDialog.Mode;
import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Holds the per-dialog state (item, its service and service path, which table model is active) and
 * the widgets. Handler receives every widget, selection and window event, WSTableModel or
 * WSServicePathModel feeds the table, and serviceSelected and setEditMode keep visibility and
 * enabled state in line with that state.
 */
public class GuiConnectionDialogLS extends JDialog
{
    // State of edit mode
    private boolean mEditMode = true;
    /**
     * True when the dialog was opened through newConnection; it shows the service type combo and
     * the Service button and makes the save event carry a null old value.
     */
    private boolean mNewMode = false;
    /**
     * Read from the LANDSCAPEDBG trace switch; it adds the path buttons, property switch, cleanup,
     * model toggle and single-level save buttons, and lets every value cell be edited whichever
     * node owns the property.
     */
    private boolean mExpert = false;
    /**
     * Chooses the active table model: false means the editable WSTableModel, true the read-only
     * WSServicePathModel; most Handler actions return at once while it is true.
     */
    private boolean mUseServiceModel = false;

    /**
     * Landscape that owns the services, message servers and routers that are looked up by ID
     * throughout the dialog.
     */
    private Landscape mLand;
    /**
     * Parent folder node; it is sent as the first entry of the save event's list.
     */
    private LandscapeWorkspaceTreeNode mParent;
    /**
     * Item being edited; dialogs compare it with equals against each other's items to allow only
     * one editor per item.
     */
    private LandscapeItem mItem;
    /**
     * Service bound to the property table when the Item toggle is chosen; the service and type
     * actions replace it.
     */
    private LandscapeService mService;
    /**
     * Services the item resolves through, as returned by getServicePath; it may be null, which the
     * service path model, the reference buttons and the path buttons check for.
     */
    private ArrayList<LandscapeService> mServicePath;
    /**
     * Created in every mode because the Handler rebuilds its buttons after service changes, but
     * only added to the layout in expert mode.
     */
    private ServicePath mServicePathButtons;
    private JPanel topPanel;
    private JPanel buttonPanel0;
    private JPanel buttonPanel1;
    private JPanel buttonPanel2;
    private JTable mTable;
    private Handler mHandler;
    private WSTableModel mWSTableModel;
    private WSServicePathModel mWSServiceTableModel;
    private JComboBox<ServiceType> mServiceCombo;
    private JButton mServiceBut;
    private JButton mMsgBut;
    private JButton mRouterBut;
    private JButton mGroupBut;
    private JButton mNameBut;
    private JButton mCleanupBut;
    private JButton mAppServerBut;
    private JLabel mNameLabel;
    private JButton mPropNodeSwitch;
    private JButton mPropAddRef;
    private JButton mPropRemoveRef;
    private JComboBox<String> mSNCOp;
    private JLabel mSNCOpLab;
    private JCheckBox mSNCssoOff;
    /**
     * Maps an SNC combo index to the stored sncop value, matching the combo labels: indices 0 to 3
     * store 0 to 3, and index 4 stores 9.
     */
    private static int[] kSNCvals = new int[] { 0, 1, 2, 3, 9 };
    private JLabel mSecTrustLevelLab;
    private JComboBox<TrustLevel> mSecTrustLevelCombo;
    private JButton mSave;
    private JButton mSaveTop;
    private JButton mSaveTopService;
    
    // Items current edited or viewed
    private static ArrayList<GuiConnectionDialogLS> mEditItems;

    // Title
    public static final String kTitleAddNew = "gcd2_AddConnection";

    // Communication key
    public static final String kComGroupSel = "groupsel";
    /**
     * Prefix of popup commands for an application server; the hostspec follows it in the command
     * string.
     */
    public static final String kComAppServerSel = "appservsel";
    private static final String kComClose = "gcd_cancelButton";
    private static final String kComSave = "gcd_saveButton";
    private static final String kComSaveTop = "glf_saveTop";
    private static final String kComSaveLovestService = "glf_saveLowestService";
    /**
     * Prefix of path toggle commands; the suffix is 0 for the item and i+1 for service path entry
     * i.
     */
    private static final String kComItem = "item";
    private static final String kComSelectService = "glf_service";
    private static final String kComServiceModel = "servicemodel";
    private static final String kComSelectType = "servicetype";
    private static final String kComMSrv = "glf_msserver";
    private static final String kComRouter = "glf_router";
    private static final String kComGroupSrv = "glf_grpsrv";
    private static final String kComName = "glf_SysName";
    private static final String kComCleanup = "glf_cleanup";
    private static final String kComAppSrvDirect = "glf_appserver";
    private static final String kComSecOp = "glf_secop";
    private static final String kComSNCssoOff = "gcd2_manualLoginCheckBox";
    private static final String kComPropSwitch = "glf_PropSwitch";
    private static final String kComPropAddRef = "glf_PropAdd";
    private static final String kComPropRemoveRef = "glf_PropRemove";

    // Property change information to be distibuted
    private static final String kPropSave = "GuiConnectionDialog.Save";
    /**
     * Names of the property change events fired on cancel (this one) and on save (kPropSave).
     */
    private static final String kPropCancel = "GuiConnectionDialog.Cancel";

    // Property keys
    private static final String kName = "name";
    private static final String kSNC = "sncop";
    private static final String kSNCssoOff = "sncnosso";
    private static final String kSNCName = "sncname";
    private static final String kRouterId = "routerid";
    private static final String kServer = "server";
    private static final String kServerId = "msid";
    private static final String kMode = "mode";
    private static final String kSystemId = "systemid";
    private static final String kURL = "url";

    // Columns of WSTableModel
    private static final int kWSTableModel_Prop = 0;
    /**
     * Column indices of WSTableModel: 0 key, 1 owning node, 2 value; column -1 is used internally
     * to fetch the whole LandscapeProperty of a row.
     */
    private static final int kWSTableModel_Src = 1;
    private static final int kWSTableModel_Value = 2;

    /**
     * Create a Dialog where a connection (LandscapeItem) can be edited.
     * @param land The Landscape.
     * @param lsItem Item to edit.
     * @return the instance of the created dialog.
     */
    public static GuiConnectionDialogLS editConnection(Landscape land, LandscapeItem lsItem)
  {
        final Frame owner = GuiLogonManager.get().getLogonFrameInstance();
        final String title = Language.getLanguageString("gcd2_EditConnection", "Edit Connection");
        // The item's current parent serves as dialog parent and as the save event's first entry;
        // no temporary service is created, and setEditMode may still open the dialog read-only
        // when another dialog holds the item.
        return new GuiConnectionDialogLS(owner, title, land, lsItem, (LandscapeWorkspaceTreeNode)lsItem.getParent(), false);
    }

    /**
     * Create a Dialog for creating a new connection (LandscapeItem).
     * @param land The Landscape.
     * @param selected Selected item maybe null.
     * @return the instance of the created dialog.
     */
    public static GuiConnectionDialogLS newConnection(Landscape land, LandscapeItem selected, LandscapeWorkspaceTreeNode parent, ServiceType type)
    {
        // Builds a fresh item whose service depends on the selection and the requested type,
        // registers every service it creates as temporary in the landscape, and opens the dialog
        // in new mode.
        final Frame owner = GuiLogonManager.get().getLogonFrameInstance();
        final String title = Language.getLanguageString(kTitleAddNew, "Add New Connection");

        LandscapeItem lsItem = null;
        // A selected item only counts when it resolves to a target service; otherwise it is
        // dropped and the branch without a selection runs.
        if (selected != null)
        {
            LandscapeService service = selected.getTargetService(land);
            if (service == null)
            {
                // Ignore a selected item without service
                selected = null;
            }
        }
        // Linking to a selection gives the new item a new Link service that points at the selected
        // item's own service.
        if (selected != null && type == ServiceType.Link)
        {
            LandscapeService service = selected.getService(land);

            lsItem = LandscapeFactory.getFactory().getItemInstance();

            if (type == ServiceType.Link)
            {
                // The link is registered with addTMPService, like every service created in this
                // method, rather than added as a permanent service.
                LandscapeServiceLink link = (LandscapeServiceLink)LandscapeService.createService(type);
                link.setLink(service);
                // Use add temp service instead of add service
                land.addTMPService(link);
                lsItem.setService(link);
            }
            else
            {
                // Use selected service
                lsItem.setService(service);
            }
            lsItem.setParent(parent);
        }
        else
        {
            // Reached with no usable selection, or with a selection and a type other than Link.
            lsItem = LandscapeFactory.getFactory().getItemInstance();

            // Default service type of the logon frame
            GuiLogonLS gl = (GuiLogonLS)GuiLogonManager.get().getLogonFrame();
            // The logon frame's default type is only used when a link needs a service to point at.
            ServiceType defaultType = gl.getDefaultServiceType();

            // A link without a selection gets a fresh service of the default type as its target;
            // both the target and the link are temporary.
            if (type == ServiceType.Link)
            {
                LandscapeService service = LandscapeService.createService(defaultType);
                land.addTMPService(service);
                LandscapeServiceLink link = (LandscapeServiceLink)LandscapeService.createService(type);
                // Use add temp service instead of add service
                land.addTMPService(link);
                link.setLink(service);
                lsItem.setService(link);
            }
            else
            {
                LandscapeService service = null;
                // Only a null type together with a usable selection makes the new item share the
                // selected item's service; in every other case a new service of the requested type
                // is created.
                if (type != null || selected == null)
                {
                    service = LandscapeService.createService(type);
                    // Use add temp service instead of add service
                    land.addTMPService(service);
                }
                else
                    // Use selected service
                    service = selected.getService(land);
                lsItem.setService(service);
            }
            lsItem.setParent(parent);
        }
        return new GuiConnectionDialogLS(owner, title, land, lsItem, parent, true);
    }

    /**
     * Check if a LandscapeItem is edited there cannot be created another editor.
     */
    public static boolean isEditing(LandscapeItem item)
    {
        // Returns true when no open dialog in edit mode holds an item equal to item and false as
        // soon as one is found; before any dialog exists the list is null and the result is true.
        boolean found = false;
        for (int i = 0; !found && mEditItems != null && i < mEditItems.size(); i++)
            found = mEditItems.get(i).isEditMode() && mEditItems.get(i).mItem.equals(item);
        return !found;
    }

    // Private because you have to create this dialog via newConnection or editConnection
    private GuiConnectionDialogLS(Frame owner, String title, Landscape land, LandscapeItem lsItem, LandscapeWorkspaceTreeNode parent, boolean mode)
    {
        // Steps run in a fixed order: state fields first because initComponents and initLayout
        // read item, service and path; the shared list before setEditMode, which scans and appends
        // to it; setEditMode after layout because it enables buttons made there; setVisible last.
        super(owner, title);

        // Closing by the window frame is also caught by Handler.windowClosing, which takes this
        // dialog out of the shared list.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        GuiLogonLS.setLogonUIproperties(this);
        
        // Debug mode
        mExpert = com.sap.platin.trace.T.race("LANDSCAPEDBG"); //$NON-NLS-1$
        mNewMode = mode;
        mLand = land;
        mParent = parent;
        mItem = lsItem;
        // Path and service are resolved once here; afterwards only the service and service type
        // actions refresh them.
        mServicePath = lsItem.getServicePath(mLand);
        mService = lsItem.getService(mLand);
        // The shared list is created by the first dialog; entries leave it only in cleanUp.
        if (mEditItems == null)
            mEditItems = new ArrayList<GuiConnectionDialogLS>();

        initComponents();
        initLayout();

        // Requests edit mode; if another open dialog already edits an equal item this dialog stays
        // read-only.
        setEditMode(true);

        this.setMinimumSize(new Dimension(650, 300));
        this.setSize(650, 600);
        // Results leave the dialog only through the property change events the Handler fires on
        // save or cancel.
        this.setVisible(true);
    }


    private void initComponents()
    {
        // One Handler instance is the window, selection, cell-editor and action listener for the
        // whole dialog.
        mHandler = new Handler();
        addWindowListener(mHandler);

        // mUseServiceModel is still false here, so this creates the editable WSTableModel that
        // layout, setEditMode and the property helpers use.
        TableModel model = createTabModel();
        mTable = new JTable(model);
        // A sorter is installed next, so view and model row indices differ; code that maps between
        // them calls convertRowIndexToModel or convertRowIndexToView.
        mTable.setFillsViewportHeight(true);

        // Sort data
        mTable.setRowSorter(new WSTableRowSorter(model));

        // Cell renderer
        mTable.setDefaultRenderer(String.class, new WSCellRenderer());

        // ListSelection
        mTable.getSelectionModel().addListSelectionListener(mHandler);

        // Listen on the default cell editor
        TableCellEditor ed = mTable.getCellEditor(1, 1);
        // JTable takes the editor from the column class when the column has none, so no row has to
        // exist yet; every column reports String, so this is the editor all cells share.
        ed.addCellEditorListener(mHandler);

        // Set column width
        updateTableWidth();

        // Buttons to switch items in service path by toggle buttons
        mServicePathButtons = new ServicePath();

        // Combobox for supported GUI Types
        ServiceType types[] = null;
        // Put full menu if this instance show landscape edit mode
        GuiLogonLS gl = (GuiLogonLS)GuiLogonManager.get().getLogonFrame();
        // In landscape edit mode every supported type is offered, sorted by its toString text;
        // otherwise a fixed short list is used.
        if (gl.isLandEditMode())
        {
            types = LandscapeFactory.getFactory().getSupportedServiceTypes();
            // Sort by name
            Arrays.sort(types, new Comparator<ServiceType>()
            {
                public int compare(ServiceType o1, ServiceType o2)
                {
                    return o1.toString().compareTo(o2.toString());
                }
            });
        }
        else
        {
            // List only SAP GUI and WDA, or only WDA
            if (Version.CURRENT.isOfType(1))
                types = new ServiceType[] { ServiceType.SAPGUI, ServiceType.WDA };
            else
                types = new ServiceType[] { ServiceType.WDA };
        }

        // The combo holds ServiceType values; its action command and listener are only attached in
        // new mode in initLayout.
        mServiceCombo = new JComboBox<ServiceType>(types);
        
        // Combo to select trust level (managed connections)
        mSecTrustLevelCombo = new JComboBox<TrustLevel>();
        // Each level is drawn by TrustLevelRenderer as its value and description.
        mSecTrustLevelCombo.setRenderer(new TrustLevelRenderer());
        
        // Add all trust levels
        for (TrustLevel level : TrustLevel.getTrustLevels())
            mSecTrustLevelCombo.addItem(level);
    }

    /**
     * Stacks the selector rows (path buttons in expert mode, service row, security row, name row)
     * above the table and the model toggle and save/cancel row below. serviceSelected then decides
     * which of them are visible for the current service.
     */
    private void initLayout()
    {
        JScrollPane sp = new JScrollPane(mTable);
        Container cont = getContentPane();
        JPanel panel = new JPanel(new BorderLayout());

        cont.add(panel);

        /* Service selection */

        // Service, Messageserver, Routers, Group/Servers
        topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        panel.add(topPanel, BorderLayout.NORTH);

        buttonPanel0 = new JPanel(new FlowLayout(FlowLayout.LEADING));
        // Security (trust level)
        buttonPanel1 = new JPanel(new BorderLayout());
        // Name, Cleanup
        buttonPanel2 = new JPanel(new FlowLayout(FlowLayout.LEADING));

        // Buttons to switch property sources
        if (mExpert)
            topPanel.add(mServicePathButtons);

        topPanel.add(buttonPanel0);

        // Security (trust level)
        if (mNewMode || hasTrustLevel())
            topPanel.add(buttonPanel1);

        topPanel.add(buttonPanel2);

        // Service combo on new mode
        if (mNewMode)
        {
            // In new mode the combo is set to the current service type before its listener is
            // attached, so the first selection is not handled as a type change.
            buttonPanel0.add(mServiceCombo);
            ServiceType type = mService.getServiceType();
            mServiceCombo.setSelectedItem(type);
            mServiceCombo.setActionCommand(kComSelectType);
            mServiceCombo.addActionListener(mHandler);
        }

        // Each button's action command is its language key, and the Handler dispatches on that
        // command.
        mServiceBut = addButton(kComSelectService, "Service", buttonPanel0);
        mMsgBut = addButton(kComMSrv, "Messageserver", buttonPanel0);
        // The Ctrl-click mentioned in these tooltips is what the Handler maps to
        // Mode.SelectAndEdit.
        mMsgBut.setToolTipText(Language.getLanguageString("glf_edMS", "CTRL-Click to add a own Messageserver"));
        mRouterBut = addButton(kComRouter, "Router", buttonPanel0);
        mRouterBut.setToolTipText(Language.getLanguageString("glf_edRouter", "CTRL-Click to add a own Router"));
        // Group/Server gets the menu icon because it opens a popup menu rather than a dialog.
        mGroupBut = addButtonMenu(kComGroupSrv, "Group/Server", buttonPanel0);
        mAppServerBut = addButton(kComAppSrvDirect, "Application Server", buttonPanel0);

        if (mExpert)
        {
            mPropNodeSwitch = addButton(kComPropSwitch, "Property Switch", buttonPanel2);
            mPropNodeSwitch.setToolTipText(Language.getLanguageString("glf_SwitchPropTT", "Change property Service"));
        }

        // Reference properties
        mPropAddRef = addButtonNoTranslate(kComPropAddRef, "+", buttonPanel2);
        // + lets the link take over a property owned by a service further down the path, and -
        // hands it back. Handler.updateEnableState sets their visibility and enabled state.
        mPropRemoveRef = addButtonNoTranslate(kComPropRemoveRef, "-", buttonPanel2);

        mNameBut = addButton(kComName, "Name", buttonPanel2);
        mNameBut.setToolTipText(Language.getLanguageString("glf_SetNameTT", "Create standard connection name from server and group"));
        mNameLabel = new JLabel();
        buttonPanel2.add(mNameLabel);

        // Add listener on table model to show name
        mWSTableModel.addTableModelListener(new TableModelListener()
        {
            // Runs for every event of the property model created at start-up and shows the current
            // name value beside the Name button, or an empty label when there is no name row.
            public void tableChanged(TableModelEvent e)
            {
                String name = (String)mWSTableModel.getValue(kName);
                mNameLabel.setText(name);
            }
        });

        if (mExpert)
            mCleanupBut = addButton(kComCleanup, "Cleanup", buttonPanel2);

        // SNC/Security Op
        String[] sval = {
            Language.getLanguageString("glf_sncoff", "Off") + " (0)",
            Language.getLanguageString("gcd2_authenRadioButton", "Authentification") + " (1)", //$NON-NLS-1$ //$NON-NLS-2$
            Language.getLanguageString("gcd2_integrRadioButton", "Integrity") + " (2)", //$NON-NLS-1$ //$NON-NLS-2$
            Language.getLanguageString("gcd2_encrRadioButton", "Encryption") + " (3)", //$NON-NLS-1$  //$NON-NLS-2$
            Language.getLanguageString("gcd2_maxRadioButton", "Max. available") + " (9)" };

        // Combo index i stands for kSNCvals[i]; showSecOp and setSNCOp translate between index and
        // stored value.
        mSNCOp = new JComboBox<String>(sval);
        mSNCOp.setActionCommand(kComSecOp);

        mSNCssoOff = new JCheckBox(Language.getLanguageString(kComSNCssoOff, "Use manual login (no SSO)"));
        mSNCssoOff.setActionCommand(kComSNCssoOff);

        // SNC
        mSNCOpLab = new JLabel(Language.getLanguageString(kComSecOp, "SNC Op"));

        JPanel buttonPanel1_1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
        buttonPanel1_1.add(mSNCOpLab);
        buttonPanel1_1.add(mSNCOp);
        buttonPanel1_1.add(mSNCssoOff);
        buttonPanel1.add(buttonPanel1_1, BorderLayout.CENTER);

        // Trust level
        mSecTrustLevelLab = new JLabel(Language.getLanguageString("gcd2_TCTrustLevelLabel", "Trust level"));

        JPanel buttonPanel1_2 = new JPanel(new FlowLayout(FlowLayout.LEADING));
        buttonPanel1_2.add(mSecTrustLevelLab);
        buttonPanel1_2.add(mSecTrustLevelCombo);

        buttonPanel1.add(buttonPanel1_2, BorderLayout.SOUTH);

        // Table
        panel.add(sp, BorderLayout.CENTER);

        /* Buttons */
        JPanel southPanel = new JPanel(new BorderLayout());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        JPanel configPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        southPanel.add(configPanel, BorderLayout.WEST);
        southPanel.add(buttonPanel, BorderLayout.CENTER);
        panel.add(southPanel, BorderLayout.SOUTH);

        if (mExpert)
        {
            // Expert-only checkbox that switches between the editable property model and the
            // read-only service path model.
            JCheckBox cb = new JCheckBox(Language.getLanguageString("glf_servicePathModel", "Service Path Model"));
            cb.setSelected(mUseServiceModel);
            cb.setActionCommand(kComServiceModel);
            configPanel.add(cb);
            cb.addActionListener(mHandler);
        }
        // Single level save buttons
        if (mExpert)
        {
            // Expert-only buttons for the single-level save variants; plain Save is the one shown
            // otherwise.
            mSaveTop = addButton(kComSaveTop, "Save Item", buttonPanel); //$NON-NLS-1$
            mSaveTopService = addButton(kComSaveLovestService, "Save Lowest-Service", buttonPanel); //$NON-NLS-1$
        }

        // Cancel is not in the component list that setEditMode toggles, so it stays usable in a
        // read-only dialog.
        mSave = addButton(kComSave, "Save", buttonPanel); //$NON-NLS-1$
        JButton but = addButton(kComClose, "Cancel", buttonPanel); //$NON-NLS-1$

        but.setEnabled(true);

        // Depending on service show and hide buttons: MS, Router...
        serviceSelected();

        // Handle listener for SNC
        mSNCOp.addActionListener(mHandler);
        // Both SNC listeners are attached only after serviceSelected, which through showSecOp may
        // change the combo selection. JComboBox fires its action event on setSelectedIndex, and
        // that would otherwise rewrite sncop and sncname during setup.
        mSNCssoOff.addActionListener(mHandler);
    }

    private JButton addButton(String key, String defText, JPanel panel)
    {
        // The label comes from the language table with defText as fallback, and the key doubles as
        // the action command.
        JButton but = new JButton(Language.getLanguageString(key, defText));
        but.setActionCommand(key);
        but.addActionListener(mHandler);
        panel.add(but);
        return but;
    }

    /**
     * Add button without translation
     */
    private JButton addButtonNoTranslate(String key, String defText, JPanel panel)
    {
        // Used for + and -, whose labels are symbols rather than translatable text.
        JButton but = new JButton(defText);
        but.setActionCommand(key);
        but.addActionListener(mHandler);
        panel.add(but);
        return but;
    }

    private JButton addButtonMenu(String key, String defText, JPanel panel)
    {
        JButton but = new JButton(Language.getLanguageString(key, defText));
        but.setActionCommand(key);
        but.addActionListener(mHandler);
        but.setIcon(UIManager.getIcon("SAPMenuButton.icon")); //$NON-NLS-1$
        but.setHorizontalTextPosition(SwingConstants.LEFT);
        panel.add(but);
        return but;
    }

    /**
     * Update items depending the selected service (SAP GUI, MS, WebDynpro..) 
     */
    private void serviceSelected()
    {
        // Recomputes visibility of every selector from three facts: whether the service path model
        // is active, whether the target service is SAPGUI, and whether it carries a message server
        // ID. The null checks cover widgets that only exist in expert mode.
        if (mServiceBut != null)
            mServiceBut.setVisible(!mUseServiceModel && mNewMode);

        if (mSave != null)
            mSave.setVisible(!mUseServiceModel);

        if (mSaveTop != null)
            mSaveTop.setVisible(!mUseServiceModel);

        if (mSaveTopService != null)
            mSaveTopService.setVisible(!mUseServiceModel);

        if (mServiceCombo != null)
            mServiceCombo.setVisible(!mUseServiceModel);

        // Example: a LandscapeServiceMSI target of a type other than SAPGUI shows Messageserver
        // and Group/Server but hides Router, Name, Application Server and the SNC controls.
        boolean hasMsgId = !mUseServiceModel && canHaveMS();
        boolean isSAPGUI = !mUseServiceModel && mItem.getTargetServiceType(mLand) == ServiceType.SAPGUI;
        if (mMsgBut != null)
            mMsgBut.setVisible(isSAPGUI || hasMsgId);

        if (mRouterBut != null)
            mRouterBut.setVisible(isSAPGUI);

        if (mGroupBut != null)
            mGroupBut.setVisible(isSAPGUI || hasMsgId);

        if (mNameBut != null)
            mNameBut.setVisible(isSAPGUI);

        // Switching a property's owner needs at least two services in the path.
        if (mPropNodeSwitch != null)
            mPropNodeSwitch.setVisible(!mUseServiceModel && (mServicePath != null && mServicePath.size() > 1));

        if (mCleanupBut != null)
            mCleanupBut.setVisible(isSAPGUI);

        if (mAppServerBut != null)
            mAppServerBut.setVisible(isSAPGUI);

        if (mSNCOp != null)
        {
            mSNCOpLab.setVisible(isSAPGUI);
            mSNCOp.setVisible(isSAPGUI);
            mSNCssoOff.setVisible(isSAPGUI);
            // After their visibility changes, the SNC controls are refreshed from the current
            // property values.
            showSecOp();
        }

        if (mSecTrustLevelCombo != null)
        {
            // The trust controls and their panel follow hasTrustLevel, so they appear only for
            // SAPGUI and WDA targets and never in the service path model.
            mSecTrustLevelCombo.setVisible(!mUseServiceModel && hasTrustLevel());
            mSecTrustLevelLab.setVisible(!mUseServiceModel && hasTrustLevel());
            showTrustLevel();
        }

        if (buttonPanel1 != null)
            buttonPanel1.setVisible(!mUseServiceModel && hasTrustLevel());

        if (buttonPanel2 != null) // always visible
            buttonPanel2.setVisible(true);
    }

    /**
     * Check if MS can be selected.
     */
    private boolean canHaveMS()
    {
        // Check if target service can has a MS id property
        boolean hasMsgId = mItem.getTargetService(mLand) instanceof LandscapeServiceMSI;
        return hasMsgId;
    }

    /**
     * Show selected security protocoll.
     */
    private void showSecOp()
    {
        // Translates the stored sncop value into a combo index: strings are parsed, Integers are
        // used directly, and any value outside 0 to 3 and 9 selects Off. Example: "9" selects
        // index 4 and "5" selects index 0.
        if (!mUseServiceModel)
        {
            Object val = mWSTableModel.getValue(kSNC);
            if (val != null)
            {
                int valInt = -1;
                if (val instanceof String)
                {
                    try
                    {
                        // An empty string is skipped and, like a non-numeric string caught below,
                        // keeps -1, which selects Off.
                        if (((String)val).length() > 0)
                            valInt = Integer.valueOf((String)val);
                    }
                    catch (NumberFormatException E)
                    {
                    }
                }
                else if (val instanceof Integer)
                    valInt = ((Integer)val).intValue();
                int newSelIdx = mSNCOp.getSelectedIndex();
                switch (valInt)
                {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        newSelIdx = valInt;
                        break;
                    case 9: // Max available
                        newSelIdx = 4;
                        break;
                    default: // >=4 and <0: Error
                        newSelIdx = 0;
                        break;
                }
                // The index is compared first because every setSelectedIndex call fires the
                // combo's action event, which would run setSNCOp and rewrite sncop and sncname.
                if (mSNCOp.getSelectedIndex() != newSelIdx)
                    mSNCOp.setSelectedIndex(newSelIdx);
            }
            boolean sel = mSNCssoOff.isSelected();

            // Show if SSO is deactivated
            Object valSSOoff = mWSTableModel.getValue(kSNCssoOff);
            // The checkbox ends up checked only when the stored value is Boolean.TRUE. Any other
            // non-null value that differs from the checkbox, including the empty string getValue
            // returns for an unset value, clears it, and a missing property leaves it unchanged.
            if (valSSOoff != null && !(valSSOoff.equals(Boolean.valueOf(mSNCssoOff.isSelected()))))
            {
                // Could be also an empty value => not set
                sel = valSSOoff.equals(Boolean.TRUE);
            }
            if (mSNCssoOff.isSelected() != sel)
                mSNCssoOff.setSelected(sel);
        }
    }

    /**
     * Show selected trust level
     */
    private void showTrustLevel()
    {
        if (mUseServiceModel)
            return;
        if (hasTrustLevel())
        {
            mSecTrustLevelCombo.setSelectedItem(getTrustLevel());
        }
    }

    /**
     * Get trust level of current selected message server.
     * @return trust level or null if ms is not set
     */
    private TrustLevel getTrustLevel()
    {
        // The level is looked up in GuiConfiguration under the key from getTrustLevelKey, so
        // SAPGUI levels are kept per message server and router and WDA levels per host and port.
        TrustLevel tl = null;
        String msName = getTrustLevelKey();
        // When no key can be built (no message server, unknown ID or no URL) the result is null.
        if (msName != null)
            tl = GuiConfiguration.getTrustLevel(msName);
        return tl;
    }

    /**
     * Message server name, followed by @router string if a router is assigned
     */
    private String getTrustLevelKey()
    {
        // Example: a message server named M and a router whose getRouterString gives R produce the
        // key M@R; without a router ID, or with an ID unknown in the landscape, the key is just M.
        String trustKey = getMSName();
        if (trustKey != null && mItem.getTargetServiceType(mLand) == ServiceType.SAPGUI)
        {
            String valProp = getPropValue(kRouterId);
            if (valProp != null)
            {
                // Get hostspec of router
                LandscapeRouter router = mLand.getRouters().get(valProp);
                if (router != null)
                {
                    trustKey += "@" + router.getRouterString();
                }
            }
        }
        return trustKey;
    }

    /**
     * Create table model depending on mUseServiceModel
     */
    private TableModel createTabModel()
    {
        // Exactly one of the two model fields is non-null afterwards. The service path model needs
        // a non-empty path because its setNodeItem reads the first entry.
        TableModel model;
        if (mUseServiceModel)
        {
            mWSTableModel = null;
            mWSServiceTableModel = new WSServicePathModel();
            mWSServiceTableModel.setNodeItem(mItem, mServicePath);
            model = mWSServiceTableModel;
        }
        else
        {
            mWSServiceTableModel = null;
            mWSTableModel = new WSTableModel();
            mWSTableModel.setNodeItem(mItem, mService);
            model = mWSTableModel;
        }
        return model;
    }

    /**
     * Update table width depending on using ServiceModel or Property/Value.
     */
    private void updateTableWidth()
    {
        // Set column width
        int maxCol = 2;
        // Preferred widths are relative. In the property model columns 0 and 1 get 10 and the
        // value column 200, so values take most of the width; in the service path model column 0
        // gets 100 and every other column 200.
        int prefWidth = 10;
        if (mUseServiceModel)
        {
            // Property, item and Services/nodes
            maxCol = 1;
            prefWidth = 100;
        }
        TableColumn column = null;
        for (int i = 0; i < mTable.getColumnModel().getColumnCount(); i++)
        {
            column = mTable.getColumnModel().getColumn(i);
            if (i < maxCol)
                column.setPreferredWidth(prefWidth);
            else
                column.setPreferredWidth(200);
        }
    }

    private void cleanUp()
    {
        // Taking this dialog out of the shared list frees the item, so a later dialog can get edit
        // mode for it.
        this.setVisible(false);
        this.dispose();
        // When was created it is in list then remove it
        if (mEditItems.contains(this))
            mEditItems.remove(this);
    }

    /**
     * Stop an active cell edit so the edited value is taken over into the model.
     */
    private void checkTableEdit()
    {
        // stopCellEditing pushes the editor's text into the model through setValueAt before a save
        // or a model switch reads the values.
        if (mTable.isEditing() && mTable.getCellEditor() != null)
            mTable.getCellEditor().stopCellEditing();
    }

    /**
     * Build the name from system id (or message server) and group/server.
     */
    private void updateName()
    {
        // Only for SAPGUI target service
        if (mItem.getTargetServiceType(mLand) == ServiceType.SAPGUI)
        {
            // The system ID is preferred; without it the message server name from getMSName is
            // used.
            String msname = getPropValue(kSystemId);
            if (msname == null)
                msname = getMSName();

            // get group/application name
            String grpServer = getPropValue(kServer);
            // Example: server grp1:3200 is cut to grp1, giving a name such as SID [grp1] before
            // getNextName compares it with the other children of the item's folder.
            if (grpServer != null)
            {
                // Remove port from server
                if (grpServer.contains(":"))
                    grpServer = grpServer.substring(0, grpServer.indexOf(":"));
            }

            String name = msname + " [" + grpServer + "]"; // MS-SysId <Groupname>

            // Find a unique name in folder
            Enumeration<?> children = mItem.getParent().children();
            name = LandscapeUtil.getNextName(mLand, children, mItem, name);

            // Written through the table model, so it is refused and traced in read-only mode, and
            // otherwise fires the event that updates the name label.
            mWSTableModel.setValue(kName, name);
        }
    }

    /**
     * Checks if the target service is SAPGUI or WDA, which have a trust level.
     */
    private boolean hasTrustLevel()
    {
        ServiceType type = mItem.getTargetServiceType(mLand);
        return type == ServiceType.SAPGUI || type == ServiceType.WDA;
    }

    /**
     * Get selected MessageServer / URL if selected protocol is SAP GUI or WDA.
     */
    private String getMSName()
    {
        String msName = null;
        if (hasTrustLevel())
        {
            // trust level for MS
            if (mItem.getTargetServiceType(mLand) == ServiceType.SAPGUI)
            {
                // For SAPGUI the msid property is resolved to a message server in the landscape
                // and its name is returned; an unknown ID gives null.
                String valProp = getPropValue(kServerId);
                if (valProp != null)
                {
                    LandscapeMessageServer ms = mLand.getMS().get(valProp);
                    if (ms != null)
                        msName = ms.getName();
                }
            }
            // trust level for WDA (URL)
            else if (mItem.getTargetServiceType(mLand) == ServiceType.WDA)
            {
                String valProp = getPropValue(kURL);
                if (valProp != null)
                {
                    try
                    {
                        // For WDA the key is host and port of the url property; without an
                        // explicit port the scheme's default is used, so an https URL without a
                        // port gives host:443. A malformed URL gives null.
                        URL url = new URL(valProp);
                        String retVal = url.getHost();
                        int port = url.getPort();
                        if (port == -1)
                            port = url.getDefaultPort();
                        msName = retVal + ":" + String.valueOf(port);
                    }
                    catch (MalformedURLException e)
                    {
                        // ignore
                    }
                }
            }
        }
        return msName;
    }

    /**
     * Get the value of a property.
     */
    private String getPropValue(String key)
    {
        String valProp = null;
        // Unlike WSTableModel.getValue this looks the key up directly: an absent property and a
        // property with a null value both give null, anything else gives its toString.
        LandscapeProperty prop = mWSTableModel.mProperties.get(key);
        if (prop != null)
        {
            Object objVal = prop.getValue();
            if (objVal != null)
                valProp = objVal.toString();
        }
        return valProp;
    }

    /**
     * Show the group- or application server selector as popup.
     */
    @SuppressWarnings("unchecked")
    private void showGroupServerPopup(Component comp)
    {
        // Builds the popup from one of two sources and puts each entry's meaning into its action
        // command, which the Handler decodes by prefix.
        if (mUseServiceModel)
            return;
        ServiceType type = mItem.getTargetServiceType(mLand);
        if (!canHaveMS())
            return;

        String val = getPropValue(kServerId);
        // Without an msid value, or with an ID unknown in the landscape, there is nothing to query
        // and no popup appears.
        if (val != null)
        {
            ArrayList<?> textVal = null;
            LandscapeMessageServer ms = mLand.getMS().get(val);
            if (ms != null)
            {
                // For these types the list comes from the SAPGUI helper class, created by name
                // through Dynamic and asked with the message server hostspec as reached through
                // the selected router.
                if (type == ServiceType.SAPGUI || type == ServiceType.FIORI || type == ServiceType.NWBC)
                {
                    String routerId = getPropValue(kRouterId);

                    // Get hostspec
                    String msHostSpec = ms.getMessageServerHostspec(mLand, routerId);
                    Object clazz =
                        Dynamic.createObject("com.sap.platin.r3.logon.util.GuiConnectionDialogSAPGUILS", null, null, this.getClass().getClassLoader()); //$NON-NLS-1$
                    if (clazz != null)
                    {
                        Class<?>[] paramList = { String.class };
                        Object[] args = { msHostSpec };
                        Object retVal = Dynamic.callMethod(clazz, "getGroupAppsvr", paramList, args); //$NON-NLS-1$
                        if (retVal != null)
                        {
                            // Each entry is a String array: index 0 is the kind (group,
                            // application server or ITS server), index 1 the label, and index 2
                            // the server hostspec for the kinds other than group.
                            textVal = (ArrayList<String[]>)retVal;
                        }
                        else
                        {
                            // A null answer from the helper plays the error sound and traces the
                            // hostspec; textVal stays null, so no popup follows.
                            GuiUtilities.playErrorSound(null);
                            com.sap.platin.trace.T.raceError("GuiConnectionDialogLS.showGroupServerPopup() No group or applicationserver available for <" + msHostSpec + ">!"); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                }
                else if (type == ServiceType.ABAPMOBILE)
                {
                    textVal = ms.getAppServer(ServerType.ITS);
                }

                // ABAPMOBILE always gets a popup, even with no servers, because of its fixed
                // Messageserver entry.
                if (textVal != null && (textVal.size() > 0 || type == ServiceType.ABAPMOBILE))
                {
                    JPopupMenu pop = new JPopupMenu("Groups"); //$NON-NLS-1$
                    if (type == ServiceType.ABAPMOBILE)
                    {
                        // Its command is the bare ITS prefix, so the Handler passes an empty
                        // server to setITSServer, which clears the server and sets mode 0.
                        JMenuItem item = new JMenuItem("Messageserver"); //$NON-NLS-1$
                        item.setActionCommand("serverselITS"); //$NON-NLS-1$
                        item.addActionListener(mHandler);
                        pop.add(item);
                    }
                    for (int i = 0; i < textVal.size(); i++)
                    {
                        String itemText[] = (String[])textVal.get(i);
                        if (itemText[0].equals(kComGroupSel))
                        {
                            JMenuItem item = new JMenuItem(itemText[1]);
                            // Example: group PUBLIC becomes command groupselPUBLIC; the Handler
                            // strips the prefix, stores PUBLIC as server and sets mode 0.
                            item.setActionCommand(kComGroupSel + itemText[1]);
                            item.addActionListener(mHandler);
                            pop.add(item);
                        }
                        else if (itemText[0].equals(kComAppServerSel) || itemText[0].equals("serverselITS")) //$NON-NLS-1$
                        {
                            String typeServer = itemText[0];
                            JMenuItem item = new JMenuItem(itemText[1]);
                            // For servers the command is the kind followed by the hostspec; the
                            // appservsel kind is turned into host:port with mode 1 by
                            // setAppServer, the ITS kind is stored as given by setITSServer.
                            item.setActionCommand(typeServer + itemText[2]);
                            item.addActionListener(mHandler);
                            pop.add(item);
                        }
                    }
                    // Shown directly below the button that was clicked, at the button's height.
                    pop.show(comp, 0, comp.getHeight());
                }
            }
        }
    }

    /**
     * Handles actions, cell editing, window and table selection events.
     */
    class Handler implements ActionListener, CellEditorListener, WindowListener, ListSelectionListener
    {

        /**
         * Dispatches on the action command, using equals for fixed commands and startsWith for
         * commands that carry a suffix such as a path index, group name or hostspec.
         */
        public void actionPerformed(ActionEvent e)
        {
            String com1 = e.getActionCommand();
            if (com1.equals(kComClose))
            {
                // Cancel fires kPropCancel with the item ID as old value and null as new value.
                cleanUp();
                firePropertyChange(kPropCancel, mItem.getID(), null);
            }
            else if ((mEditMode && com1.equals(kComSave)) || (mEditMode && com1.equals(kComSaveTop))
                     || (mEditMode && com1.equals(kComSaveLovestService)))
            {
                // All three save commands need edit mode; in a read-only dialog they match no
                // later branch and do nothing. Save Item runs saveToTopLevel, Save Lowest-Service
                // runs save, and plain Save runs saveToTopLevelService.
                if (!mUseServiceModel)
                {
                    // Finish cell editing, else the edited value is lost
                    checkTableEdit();

                    if (com1.equals(kComSaveTop))
                        mWSTableModel.saveToTopLevel();
                    else if (com1.equals(kComSaveLovestService))
                        mWSTableModel.save();
                    else
                        mWSTableModel.saveToTopLevelService();
                }

                // The event payload lists the parent first, the item second, then every service of
                // the path; its old value is null in new mode and the item ID otherwise.
                ArrayList<LandscapePropertyI> items = new ArrayList<LandscapePropertyI>();
                if (mServicePath != null)
                    items.addAll(mServicePath);
                // Inserting at 0 and 1 after the path was added moves parent and item in front of
                // the services.
                items.add(0, mParent);
                items.add(1, mItem);

                firePropertyChange(kPropSave, mNewMode ? null : mItem.getID(), items);
                cleanUp();
            }
            else if (com1.equals(kComSelectService))
            {
                if (mNewMode)
                {
                    // The chosen service is read right after the dialog returns; null means
                    // nothing was chosen and nothing changes.
                    GuiServiceDialog sd = new GuiServiceDialog(GuiConnectionDialogLS.this, mLand);
                    LandscapeService ls = sd.getService();
                    if (ls != null)
                    {
                        // If the current service is a link and the selected one is not,
                        // point the link to the selected service
                        LandscapeService serv = mWSTableModel.getService();
                        if (serv != null && serv.getServiceType() == ServiceType.Link
                            && ls.getServiceType() != ServiceType.Link)
                        {
                            LandscapeServiceLink linkServ = (LandscapeServiceLink)serv;
                            linkServ.setLink(ls.getID());
                        }
                        else
                        {
                            mItem.setServiceId(ls.getID());
                            mService = ls;
                        }
                        // Path and tables are rebuilt from the item after either change, and the
                        // path buttons are recreated on a later turn of the event queue.
                        mServicePath = mItem.getServicePath(mLand);

                        if (mUseServiceModel)
                            mWSServiceTableModel.setNodeItem(mItem, mServicePath);

                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                mServicePathButtons.createPathButtons();
                                mServicePathButtons.repaint();
                            }
                        });

                        mWSTableModel.setNodeItem(mItem, mService);
                        serviceSelected();

                        ServiceType st = mService.getServiceType();
                        if (!mServiceCombo.getSelectedItem().equals(st))
                            mServiceCombo.setSelectedItem(st);
                    }
                }
            }
            else if (com1.equals(kComSelectType))
            {
                // Create for the item a new service and set the service id
                ServiceType serviceType = (ServiceType)mServiceCombo.getSelectedItem();
                // Choosing the current target type again does nothing; any other type gets a new
                // temporary service that replaces the item's service, followed by rebuilt path,
                // buttons and tables. Exceptions from this are traced.
                if (serviceType != null)
                {
                    // check if we have to create a new one
                    ServiceType current = mItem.getTargetServiceType(mLand);
                    if (current != null && current.equals(serviceType))
                        return;

                    try
                    {
                        LandscapeService ls = LandscapeService.createService(serviceType);
                        mLand.addTMPService(ls);

                        mItem.setService(ls);

                        mService = ls;
                        mServicePath = mItem.getServicePath(mLand);
                        if (mUseServiceModel)
                            mWSServiceTableModel.setNodeItem(mItem, mServicePath);

                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                mServicePathButtons.createPathButtons();
                                mServicePathButtons.repaint();
                            }
                        });

                        mWSTableModel.setNodeItem(mItem, mService);
                        serviceSelected();
                    }
                    catch (Exception e1)
                    {
                        T.raceError("Exception when changing servicetype", e1); //$NON-NLS-1$
                    }
                }
            }
            else if (com1.startsWith(kComItem))
            {
                // Example: command item2 shows path entry 1 in the table, and item0 shows the item
                // with its own service again.
                int idx = Integer.valueOf(com1.substring(kComItem.length()));
                boolean paste = mNewMode && (e.getModifiers() & ActionEvent.ALT_MASK) != 0;
                if (idx >= 0 && !mUseServiceModel)
                {
                    if (idx > 0)
                    {
                        idx--;
                        mWSTableModel.setService(mServicePath.get(idx));
                    }
                    else
                        mWSTableModel.setNodeItem(mItem, mService);
                }
            }
            else if (com1.equals(kComPropSwitch))
            {
                // Moves ownership of the selected property to the previous service in the path,
                // wrapping round: with three services index 0 goes to 2 and index 2 goes to 1.
                if (mUseServiceModel)
                    return;

                if (mServicePath.size() < 2)
                    return;

                int row = mTable.getSelectedRow();
                if (row < 0)
                    return;

                // JTable converts the view row to the model row and passes column -1 unchanged, so
                // the model returns the LandscapeProperty object itself.
                LandscapeProperty prop = (LandscapeProperty)mTable.getValueAt(row, -1);
                LandscapePropertyI node = prop.getNode();
                int idx = mServicePath.indexOf(node);
                if (idx >= 0)
                {
                    LandscapeProperties props = mWSTableModel.getProperties();
                    // canSetEditable can veto the switch before any state changes.
                    if (!props.canSetEditable(prop))
                        return;

                    // Switch to previous node in service path
                    idx = (idx - 1 + mServicePath.size()) % mServicePath.size();
                    node = mServicePath.get(idx);

                    props.setEditable(prop, node);

                    // Update complete table row
                    int modelRow = mTable.convertRowIndexToModel(row);

                    // The event needs a model row, so the selected view row is converted first;
                    // firing it redraws the owner column and editability of that row.
                    TableModelEvent event = new TableModelEvent(mWSTableModel, modelRow, modelRow);
                    mWSTableModel.fireTableChanged(event);
                }
            }
            // Reference properties
            else if (com1.equals(kComPropAddRef))
            {
                int row = mTable.getSelectedRow();
                addProp(row, true);
            }
            // Reference properties
            else if (com1.equals(kComPropRemoveRef))
            {
                int row = mTable.getSelectedRow();
                removeProp(row, true);
            }
            else if (com1.startsWith(kComServiceModel))
            {
                // Pending edits are committed before the old model is dropped. The path model
                // needs a service path, so without one the checkbox is reset and the property
                // model stays active.
                checkTableEdit();
                mUseServiceModel = ((JCheckBox)e.getSource()).isSelected();
                // Service path model needs a service path
                if (mUseServiceModel && mServicePath == null)
                {
                    T
                        .raceError("GuiConnectionDialogLS.Handler.actionPerformed() <" + kComServiceModel + "> ServicePath == null!");
                    mUseServiceModel = false;
                    ((JCheckBox)e.getSource()).setSelected(false);
                }
                // A new sorter is installed because the old one is bound to the previous model and
                // its columns, and the widths are set again for the new column layout.
                mTable.setModel(createTabModel());
                mTable.setRowSorter(new WSTableRowSorter(mTable.getModel()));
                updateTableWidth();
                serviceSelected();
                // The reference buttons depend on the active model, so their state is recomputed
                // after the switch.
                updateEnableState();
            }
            else if (com1.equals(kComAppSrvDirect))
            {
                String srv = null;
                // Only when the stored mode is 1 (direct application server) is the stored server
                // offered for editing.
                String appMode = "1"; // Application server mode
                if (appMode.equals(getPropValue(kMode)))
                {
                    // Show old server for modification
                    srv = getPropValue(kServer);
                }
                if (srv == null)
                    srv = "appserver.acme.com:1234"; //$NON-NLS-1$
                String appserver = BasicJOptionPane.showInputDialog(GuiConnectionDialogLS.this, "Enter a application server and port", srv); //$NON-NLS-1$
                // A null answer changes nothing; typed text is stored unconverted as server with
                // mode 1, unlike the hostspecs chosen from the popup.
                if (appserver != null)
                {
                    setAppServer(appserver, false);
                    showAndScrollToSAPGUI(kServer);
                }
            }
            // Select message server
            else if (com1.equals(kComMSrv))
            {
                if (mUseServiceModel)
                    return;
                if (!canHaveMS())
                    return;

                String id = getPropValue(kServerId);

                // Get mode to show dialog
                GuiServerDialog.Mode mode = Mode.Select;
                // Ctrl-click opens the server dialog for editing as well as choosing; a read-only
                // connection dialog always opens it in view mode.
                if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0)
                    mode = Mode.SelectAndEdit;
                // Override mode depending modus
                if (!isEditMode())
                    mode = Mode.View;

                GuiServerDialog dlg =
                    GuiServerDialog.showMessageServerDialog(GuiConnectionDialogLS.this, mLand, mode, id);

                // Set message server and scroll to it!
                if (mEditMode && dlg.getSelectedData() != null)
                {
                    // The choice is read from the returned dialog and applied only in edit mode,
                    // then the msid row is selected and scrolled into view.
                    setMessageServer(dlg.getSelectedData());
                    showAndScrollTo(kServerId);
                }
            }
            // Select router - if protocoll is SAPGUI
            else if (com1.equals(kComRouter))
            {
                // Routers apply only to a SAPGUI target; Alt-click clears the router ID instead of
                // opening the dialog.
                if (mUseServiceModel)
                    return;
                // Only on pure SAPGUI!
                if (mItem.getTargetServiceType(mLand) != ServiceType.SAPGUI)
                    return;

                // Remove router
                if ((e.getModifiers() & ActionEvent.ALT_MASK) != 0)
                {
                    // Clearing goes through setValueAt, so in read-only mode it is refused and
                    // traced like any other change.
                    mWSTableModel.setValue(kRouterId, null);
                }
                else
                {
                    String id = getPropValue(kRouterId);

                    // Get mode to show dialog
                    GuiServerDialog.Mode mode = Mode.Select;
                    if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0)
                        mode = Mode.SelectAndEdit;
                    // Override mode depending modus
                    if (!isEditMode())
                        mode = Mode.View;

                    GuiServerDialog dlg =
                        GuiServerDialog.showRouterDialog(GuiConnectionDialogLS.this, mLand, mode, id);

                    // Set router and scroll to it!
                    if (mEditMode && dlg.getSelectedData() != null)
                    {
                        setRouter(dlg.getSelectedData());
                        showAndScrollToSAPGUI(kRouterId);
                    }
                }
            }

            else if (com1.equals(kComGroupSrv))
            {
                if (mUseServiceModel)
                    return;
                if (!canHaveMS())
                    return;
                showGroupServerPopup((Component)e.getSource());
            }
            else if (com1.startsWith(kComGroupSel))
            {
                if (mUseServiceModel)
                    return;
                String group = com1.substring(kComGroupSel.length());
                mWSTableModel.setValue(kServer, group);
                // A group name is paired with mode 0, whereas direct server choices store mode 1.
                mWSTableModel.setValue(kMode, 0);

                showAndScrollToSAPGUI(kServer);
            }
            else if (com1.startsWith(kComAppServerSel))
            {
                if (mUseServiceModel)
                    return;
                String appserver = com1.substring(kComAppServerSel.length());
                setAppServer(appserver, true);

                showAndScrollToSAPGUI(kServer);
            }
            else if (com1.startsWith("serverselITS")) //$NON-NLS-1$
            {
                if (mUseServiceModel)
                    return;
                String itsserver = com1.substring("serverselITS".length()); //$NON-NLS-1$
                setITSServer(itsserver);

                // scroll to server
                showAndScrollToSAPGUI(kServer);
            }

            else if (com1.equals(kComSecOp))
            {
                if (mUseServiceModel)
                    return;
                // setSNCOp maps the combo index to the stored value and recomputes the SNC name.
                int sncIdx = mSNCOp.getSelectedIndex();
                setSNCOp(sncIdx);

                showAndScrollToSAPGUI(kSNC);
            }
            else if (com1.equals(kComSNCssoOff))
            {
                if (mUseServiceModel)
                    return;
                // The state is stored as a Boolean, which showSecOp compares against Boolean.TRUE.
                mWSTableModel.setValue(kSNCssoOff, Boolean.valueOf(mSNCssoOff.isSelected()));
                showAndScrollToSAPGUI(kSNCssoOff);
            }
            else if (com1.startsWith(kComName))
            {
                // updateName changes nothing for targets other than SAPGUI, and the Name button is
                // only visible for SAPGUI.
                updateName();
                showAndScrollToSAPGUI(kName);
            }
            else if (com1.startsWith(kComCleanup))
            {
                cleanupModel();
            }
        }

        /**
         * For any target type other than SAPGUI the key is dropped, so nothing is selected or
         * scrolled.
         */
        private void showAndScrollToSAPGUI(String key)
        {
            // Check for SAPGUI service
            if (mItem.getTargetServiceType(mLand) != ServiceType.SAPGUI)
                key = null;
            showAndScrollTo(key);
        }

        private void showAndScrollTo(String key)
        {
            if (key == null)
                return;
            // getRowForKey returns a model row, or -1 for an absent key, which leaves the
            // selection unchanged.
            int row = mWSTableModel.getRowForKey(key);
            if (row >= 0)
            {
                // Table is sorted, so convert the model row to the view row
                int rowView = mTable.convertRowIndexToView(row);
                mTable.getSelectionModel().setSelectionInterval(rowView, rowView);
                // The first cell of the row with spacing included is enough for
                // scrollRectToVisible to bring the row into view.
                Rectangle rect = mTable.getCellRect(rowView, 0, true);
                mTable.scrollRectToVisible(rect);
            }
        }

        private void cleanupModel()
        {
            // cleanupProperties may change the row set, so a structure event makes the table
            // reload every row.
            mWSTableModel.getProperties().cleanupProperties();
            mWSTableModel.fireTableStructureChanged();
        }

        /**
         * Set application server to model
         *
         * @param appserver
         *            application server string
         * @param hostspecFormat true if appserver is a hostspec, else <host>:<port>
         */
        private void setAppServer(String appserver, boolean hostspecFormat)
        {
            // Example: a hostspec that getHostPortFromHostspec splits into h and p is stored as
            // h:p; if it cannot be split the text is stored unchanged. Mode 1 marks a direct
            // application server.
            String server = appserver;
            if (hostspecFormat)
            {
                String[] hp = LandscapeUtil.getHostPortFromHostspec(appserver);
                if (hp != null)
                    server = hp[0] + ":" + hp[1]; //$NON-NLS-1$
            }
            mWSTableModel.setValue(kServer, server);
            mWSTableModel.setValue(kMode, 1);
        }

        /**
         * Set ITS server to model. An empty string clears the server.
         */
        private void setITSServer(String itsserver)
        {
            // An empty server name, as sent by the fixed Messageserver popup entry, clears the
            // server and resets mode to 0.
            if (itsserver.length() == 0)
            {
                // Empty means clear this value
                mWSTableModel.setValue(kServer, ""); //$NON-NLS-1$
                mWSTableModel.setValue(kMode, 0);
            }
            else
            {
                mWSTableModel.setValue(kServer, itsserver);
                mWSTableModel.setValue(kMode, 1);

            }
        }

        /**
         * Set message server
         */
        private void setMessageServer(LandscapeDataUUID data)
        {
            LandscapeMessageServer ms = (LandscapeMessageServer)data;
            // Only the server's ID is stored; its name and hostspec are resolved again from the
            // landscape whenever a trust key, name or SNC name is needed.
            mWSTableModel.setValue(kServerId, ms.getID());

            // If main service is SAPGUI show trust level too
            if (mItem.getTargetServiceType(mLand) == ServiceType.SAPGUI)
                showTrustLevel();
        }

        /**
         * Set router
         */
        private void setRouter(LandscapeDataUUID data)
        {
            LandscapeRouter router = (LandscapeRouter)data;
            mWSTableModel.setValue(kRouterId, router.getID());
        }

        private void setSNCOp(int sncIdx)
        {
            // Indices out of range, such as -1 when nothing is selected, change nothing. Example:
            // index 4 stores sncop 9 and then asks the SAPGUI helper for an SNC name built from
            // the message server hostspec and the server property.
            if (sncIdx >= 0 && sncIdx < kSNCvals.length)
            {
                int sncop = kSNCvals[sncIdx];
                mWSTableModel.setValue(kSNC, sncop);

                // Off (0), a missing or unknown message server, or no helper answer all leave the
                // SNC name empty.
                String sncName = ""; // clear name of SNC name by default
                if (sncop > 0)
                {
                    // Build the SNC name via the SAPGUI logon helper
                    String val = getPropValue(kServerId);
                    if (val != null)
                    {
                        LandscapeMessageServer ms = mLand.getMS().get(val);
                        if (ms != null)
                        {
                            String routerId = getPropValue(kRouterId);
                            // The SNC name uses the same router-aware hostspec as the group popup.
                            String msHostSpec = ms.getMessageServerHostspec(mLand, routerId);
                            String group = getPropValue(kServer);
                            Object clazz = Dynamic.createObject("com.sap.platin.r3.logon.util.GuiConnectionDialogSAPGUILS", //$NON-NLS-1$
                                                                null, null, this.getClass().getClassLoader());
                            if (clazz != null)
                            {
                                Class<?>[] paramList = { String.class, String.class }; //$NON-NLS-1$
                                Object[] args = { msHostSpec, group };
                                Object retVal = Dynamic.callMethod(clazz, "getSNCName", paramList, args); //$NON-NLS-1$
                                if (retVal != null)
                                {
                                    sncName = (String)retVal;
                                }
                            }
                        }
                    }
                }
                mWSTableModel.setValue(kSNCName, sncName);
            }
        }

        public void editingStopped(ChangeEvent e)
        {
        }

        public void editingCanceled(ChangeEvent e)
        {
        }

        /////////////////////////////////////////////////////////////////////
        // Window listener
        // //////////////////////////////////////////////////////////////////
        public void windowOpened(WindowEvent e)
        {
        }

        /**
         * Closing by the window frame only frees the item; unlike Cancel it fires no kPropCancel
         * event.
         */
        public void windowClosing(WindowEvent e)
        {
            cleanUp();
        }

        public void windowClosed(WindowEvent e)
        {
        }

        public void windowIconified(WindowEvent e)
        {
        }

        public void windowDeiconified(WindowEvent e)
        {
        }

        public void windowActivated(WindowEvent e)
        {
        }

        public void windowDeactivated(WindowEvent e)
        {
        }

        public void valueChanged(ListSelectionEvent e)
        {
            // Events sent while the selection is still being dragged are ignored.
            if(e.getValueIsAdjusting())
            	return;
            updateEnableState();
        }

        /**
         * The reference buttons appear only in the property model while the dialog's service is a
         * link, and each is enabled by a dry run of addProp or removeProp with execute false.
         */
        private void updateEnableState()
        {
            // Manage enable state of property reference buttons
            int row = mTable.getSelectedRow();

            if (mPropRemoveRef != null)
            {
                mPropRemoveRef.setVisible(!mUseServiceModel && mService instanceof LandscapeServiceLink);
                boolean enable = removeProp(row, false);
                mPropRemoveRef.setEnabled(enable);
            }
            if (mPropAddRef != null)
            {
                mPropAddRef.setVisible(!mUseServiceModel && mService instanceof LandscapeServiceLink);
                boolean enable = addProp(row, false);
                mPropAddRef.setEnabled(enable);
            }
        }

        /**
         * Check-and-act routine: with execute false it only reports whether the link could take
         * over the selected row's property; with true it also does so.
         */
        private boolean addProp(int row, boolean execute)
        {
            if (row < 0 || mUseServiceModel)
                return false;
            if (mServicePath == null || mServicePath.size() < 2)
                return false;
            boolean ret = false;
            // The selected row is a view index; getValueAt with column -1 maps it to the model and
            // returns the property.
            LandscapeProperty prop = (LandscapeProperty)mTable.getValueAt(row, -1);
            LandscapePropertyI node = prop.getNode();
            int idx = mServicePath.indexOf(node);
            if (idx >= 0)
            {
                ServiceType st = mService.getServiceType();
                // Only a property owned by another service of the path can be taken over; a
                // property the link already owns gives false.
                if (st.equals(ServiceType.Link) && !node.equals(mService))
                {
                    LandscapeProperties props = mWSTableModel.getProperties();
                    if (!props.canSetEditable(prop))
                        return ret;

                    ret = true;
                    if (execute)
                    {
                        // Making the link the editable owner moves the row to the link.
                        props.setEditable(prop, mService);
                        // A taken-over property without a value starts from its default, so the
                        // link row shows a value.
                        if (prop.getValue() == null)
                            prop.setValue(prop.getDefault());

                        // Update complete table row
                        int modelRow = mTable.convertRowIndexToModel(row);

                        TableModelEvent event = new TableModelEvent(mWSTableModel, modelRow, modelRow);
                        mWSTableModel.fireTableChanged(event);
                    }
                }
            }
            return ret;
        }

        /**
         * Hands a property owned by the link and editable there to the path entry after the link;
         * when the link is the last entry there is none and the result is false.
         */
        private boolean removeProp(int row, boolean execute)
        {
            if (row < 0 || mUseServiceModel)
                return false;
            if (mServicePath == null || mServicePath.size() < 2)
                return false;
            boolean ret = false;
            LandscapeProperty prop = (LandscapeProperty)mTable.getValueAt(row, -1);
            LandscapePropertyI node = prop.getNode();
            int idx = mServicePath.indexOf(node);
            if (idx >= 0)
            {
                ServiceType st = mService.getServiceType();
                // Only a property set on the link itself can be removed
                if (st.equals(ServiceType.Link) && node.equals(mService) && prop.isValueEditable())
                {
                    LandscapeProperties props = mWSTableModel.getProperties();
                    // canSetEditable can veto the change before any state is touched.
                    if (!props.canSetEditable(prop))
                        return ret;
                    // Set editable on next
                    idx++;
                    if (idx >= mServicePath.size())
                        return ret;

                    node = mServicePath.get(idx);
                    ret = true;
                    if (execute)
                    {
                        props.setEditable(prop, node);
                        // Update complete table row
                        int modelRow = mTable.convertRowIndexToModel(row);

                        TableModelEvent event = new TableModelEvent(mWSTableModel, modelRow, modelRow);
                        mWSTableModel.fireTableChanged(event);
                    }
                }
            }
            return ret;
        }

    }

    /**
     * Class for Toggle buttons for property service change.
     */
    class ServicePath extends JPanel
    {
        /**
         * Buttons are built at once, so mItem and mServicePath must be set before the dialog
         * creates this panel.
         */
        ServicePath()
        {
            super();
            setLayout(new FlowLayout(FlowLayout.LEADING));
            setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            createPathButtons();
        }

        /**
         * Recreated from scratch on each call, with the item button selected first regardless of
         * what the table shows. Example: a path of two services gives buttons Item, type (1) and
         * type (2) with commands item0, item1 and item2.
         */
        void createPathButtons()
        {
            // removeAll drops the previous buttons and the ButtonGroup is new, so old toggles
            // never stay grouped with new ones.
            removeAll();
            ButtonGroup bg = new ButtonGroup();
            JToggleButton label = new JToggleButton(Language.getLanguageString("glf_item", "Item"));
            label.setToolTipText(mItem.getID());
            label.setSelected(true);
            label.setActionCommand(kComItem + "0");
            label.addActionListener(mHandler);
            bg.add(label);
            add(label);
            if (mServicePath != null)
                for (int i = 0; i < mServicePath.size(); i++)
                {
                    LandscapeService service = mServicePath.get(i);
                    label = new JToggleButton(service.getServiceType().toXMLString() + " (" + (i + 1) + ")");
                    label.setToolTipText(service.getID());
                    // Here idx + 1 because the item is at 0
                    label.setActionCommand(kComItem + (i + 1));
                    label.addActionListener(mHandler);
                    bg.add(label);
                    add(label);
                }

            revalidate();
        }
    }

    /**
     * Cell renderer to select background color for editable not editable.
     */
    class WSCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Colors cells by editability: editable cells get the table background and read-only ones
         * the disabled list background; selected editable cells use Table.alternate1Background,
         * selected read-only ones keep the default selection color.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Show "-" for empty cells in the service path model
            if (mUseServiceModel && column != 1)
                if (value != null && "".equals(value.toString()))
                    value = "-";
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // JTable converts the view row and column to model indices before asking the model.
            boolean editable = table.isCellEditable(row, column);
            if (!isSelected)
            {
                if (editable)
                    setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
                else
                    setBackground(UIManager.getColor("List.disabledBackground")); //$NON-NLS-1$
            }
            else
            {
                if (editable)
                    setBackground(UIManager.getColor("Table.alternate1Background")); //$NON-NLS-1$
            }
            // Tooltip with the node UUID on the service column
            LandscapeProperty prop = (LandscapeProperty)table.getValueAt(row, -1);
            // The tooltip goes on whichever view column shows model column 1, the owner column in
            // the property model, so it follows reordered columns.
            if (prop != null && column == table.convertColumnIndexToView(1))
                setToolTipText("UUID: " + prop.getNode().getID());
            else
                setToolTipText(null);
            return this;
        }
    }

    /**
     * Table model for a Landscape Property.
     */
    class WSTableModel implements TableModel
    {
        /**
         * Property rows for the bound item and service; row order is the property set's order, and
         * the sorter only changes the view.
         */
        private LandscapeProperties mProperties;
        /**
         * Listeners are kept here because the model implements TableModel directly, and
         * fireTableChanged calls them in the order they were added.
         */
        private ArrayList<TableModelListener> mListener = new ArrayList<TableModelListener>();

        WSTableModel()
        {
            mProperties = new LandscapeProperties(mLand);
        }

        /**
         * Rebinding fires a structure event, so the table and sorter reload every row.
         */
        public void setNodeItem(LandscapeItem item, LandscapeService service)
        {
            mProperties.setNodeItem(item, service);
            fireTableStructureChanged();
        }

        public void setService(LandscapeService service)
        {
            // Shows another service's properties with the same item; the path toggle buttons use
            // it.
            mProperties.setService(service);
            fireTableStructureChanged();
        }

        public LandscapeService getService()
        {
            return mProperties.getService();
        }

        /**
         * Each save variant writes properties only in edit mode and then stores the trust level,
         * which checks edit mode itself.
         */
        protected void save()
        {
            if (isEditMode())
                mProperties.save();
            saveTrustLevel();
        }

        protected void saveToTopLevel()
        {
            if (isEditMode())
                mProperties.saveToTopLevel();
            saveTrustLevel();
        }

        protected void saveToTopLevelService()
        {
            if (isEditMode())
                mProperties.saveToTopLevelService();
            saveTrustLevel();
        }

        /**
         * Set trust level value.
         */
        protected void saveTrustLevel()
        {
            // Writes to GuiConfiguration only when a trust key exists and the combo selection is
            // null or differs from the stored level.
            if (isEditMode() && hasTrustLevel())
            {
                TrustLevel tl = getTrustLevel();
                String trustKey = getTrustLevelKey();
                if (trustKey == null)
                    return;
                TrustLevel tlSel = (TrustLevel)mSecTrustLevelCombo.getSelectedItem();
                if (tlSel == null || !tlSel.equals(tl))
                {
                    GuiConfiguration.assignTrustLevel(trustKey, tlSel);
                }
            }
        }

        /////////////////////////////////////////////////////////////////////
        // TableModel
        // /////////////////////////////////////////////////////////////////
        public int getRowCount()
        {
            return mProperties.size();
        }

        public int getColumnCount()
        {
            // Always three columns: key, owner and value.
            return 3;
        }

        public String getColumnName(int columnIndex)
        {
            switch (columnIndex)
            {
                case kWSTableModel_Prop:
                    return Language.getLanguageString("glf_property", "Property");
                case kWSTableModel_Src:
                    return Language.getLanguageString("glf_service", "Service");
                case kWSTableModel_Value:
                    return Language.getLanguageString("wcd_value", "Value");
            }
            return null;
        }

        public Class<?> getColumnClass(int columnIndex)
        {
            return String.class;
        }

        /**
         * Read-only mode blocks every cell. The key column follows isKeyEditable and the owner
         * column is never editable. The value column is editable only when the property belongs to
         * the service now shown, or in expert mode, and isValueEditable allows it.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            if (!isEditMode())
                return false;

            LandscapeProperty prop = mProperties.get(rowIndex);
            if (prop != null)
            {
                if (columnIndex == kWSTableModel_Prop)
                {
                    return prop.isKeyEditable();
                }
                else if (columnIndex == kWSTableModel_Src)
                {
                    return false;
                }
                else
                {
                    // In expert mode all values are editable, else only those of the current service
                    if (mExpert || (mProperties.getService() != null
                            && mProperties.getService().equals(prop.getNode())))
                        return prop.isValueEditable();
                }
            }
            return false;
        }

        /**
         * Column -1 returns the LandscapeProperty itself for internal callers; other columns
         * return display values, with an empty string for a null value.
         */
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            LandscapeProperty prop = mProperties.get(rowIndex);
            Object val = "";
            if (columnIndex == -1)
                val = prop;
            else if (columnIndex == kWSTableModel_Prop)
                val = prop.getKey();
            else if (columnIndex == kWSTableModel_Src)
            {
                if (prop.getNode() instanceof LandscapeService)
                {
                    val = ((LandscapeService)prop.getNode()).getTypeString();
                }
                // When the shown service is a link and its path has more than two entries, link
                // rows get their path position appended, e.g. the second entry gets (2).
                if (getService() instanceof LandscapeServiceLink && prop.getNode() instanceof LandscapeServiceLink)
                {
                    ArrayList<LandscapeService> path = getService().getServicePath();
                    // Number the links only if there is more than one
                	if (path != null && path.size() > 2)
                    {
                        LandscapeServiceLink link = (LandscapeServiceLink)prop.getNode();
                        int idx = path.indexOf(link);
                        if (idx >= 0)
                        {
                            val = val + " (" + (idx + 1) + ")";
                        }
                    }
                }
            }
            else
            {
                Object objVal = prop.getValue();
                if (objVal != null)
                {
                    val = objVal;
                }
            }
            return val;
        }

        /**
         * Linear search by key; an absent key gives null, but a present key with a null value
         * gives the empty string from getValueAt, which showSecOp treats as unset.
         */
        public Object getValue(String key)
        {
            Object val = null;
            int anz = getRowCount();
            for (int row = 0; row < anz; row++)
            {
                LandscapeProperty prop = mProperties.get(row);
                if (key.equals(prop.getKey()))
                {
                    val = getValueAt(row, kWSTableModel_Value);
                    break;
                }
            }
            return val;
        }

        /**
         * Programmatic setValue calls come through here too, so they follow the same editability
         * rules and are only traced, not applied, in read-only mode.
         */
        public void setValueAt(Object aValue, int rowIndex, int columnIndex)
        {
            boolean ed = isCellEditable(rowIndex, columnIndex);
            if (ed)
            {
                if (columnIndex == kWSTableModel_Value)
                {
                    LandscapeProperty prop = mProperties.get(rowIndex);
                    // For boolean properties the text true is stored as 1; other text, including
                    // false, is stored unchanged.
                    if (prop.getType() == LandscapeProperty.Type.Bool && aValue.equals("true"))
                        aValue = "1";
                    prop.setValue(aValue);
                    // The update event names the changed row and column, so the name label
                    // listener and the sorter react.
                    TableModelEvent evt = new TableModelEvent(this, rowIndex, rowIndex, columnIndex, TableModelEvent.UPDATE);
                    fireTableChanged(evt);
                }
                else if (columnIndex == kWSTableModel_Prop)
                {
                    // Key has to be valid and unique
                    LandscapeProperty prop = mProperties.get(rowIndex);
                    boolean keySet = false;
                    if (prop.isKeyEditable())
                    {
                        String key = aValue.toString();
                        // A new key must pass isValidKey and not be used by another property;
                        // otherwise the row is refreshed so the rejected text gives way to the old
                        // key.
                        if (LandscapeProperty.isValidKey(key) && mProperties.get(key) == null)
                        {
                            keySet = true;
                            prop.setKey(key);
                        }
                    }
                    // Key not set: refresh the row to show the old key again
                    if (!keySet)
                    {
                        TableModelEvent evt = new TableModelEvent(this, rowIndex, rowIndex, columnIndex, TableModelEvent.UPDATE);
                        fireTableChanged(evt);
                    }
                }
            }
            else
                com.sap.platin.trace.T.raceError("WSTableModel.setValueAt(Object aValue, " + rowIndex + ", " + columnIndex + ") not set: value is readonly");
        }

        /**
         * Set the value at row and column = 2.
         */
        public void setValue(String key, Object value)
        {
            // An absent key is ignored without a trace.
            int row = getRowForKey(key);
            if (row >= 0)
            {
                setValueAt(value, row, kWSTableModel_Value);
            }
        }

        /**
         * Get row for a key.
         *
         * @param key
         */
        public int getRowForKey(String key)
        {
            // Returns the first model row whose key equals key, or -1.
            int keyRow = -1;
            int anz = getRowCount();
            for (int row = 0; row < anz; row++)
            {
                LandscapeProperty prop = mProperties.get(row);
                if (key.equals(prop.getKey()))
                {
                    keyRow = row;
                    break;
                }
            }
            return keyRow;
        }

        public void addTableModelListener(TableModelListener l)
        {
            mListener.add(l);
        }

        public void removeTableModelListener(TableModelListener l)
        {
            mListener.remove(l);
        }

        /////////////////////////////////////////////////////////////////////
        // Event firing
        // /////////////////////////////////////////////////////////////////
        public void fireTableStructureChanged()
        {
            // An event with only a source tells listeners the whole table changed, structure
            // included.
            fireTableChanged(new TableModelEvent(this));
        }

        public void fireTableChanged(TableModelEvent e)
        {
            for (int i = 0; i < mListener.size(); i++)
            {
                mListener.get(i).tableChanged(e);
            }
        }

        protected LandscapeProperties getProperties()
        {
            return mProperties;
        }
    }

    /**
     * Row sorter that compares the value column by its string form.
     */
    class WSTableRowSorter extends TableRowSorter<TableModel>
    {
        class ValueComparator implements Comparator<Object>
        {
            /**
             * Compares string forms; if either side is null the two count as equal.
             */
            public int compare(Object o1, Object o2)
            {
                if (o1 != null && o2 != null)
                    return o1.toString().compareTo(o2.toString());
                return 0;
            }
        }

        ValueComparator valComp;

        public WSTableRowSorter(TableModel model)
        {
            super(model);
        }

        /**
         * Only the value column index gets the string comparator, created on first use; in the
         * service path model that index is the Item column.
         */
        public Comparator<?> getComparator(int column)
        {
            if (column == kWSTableModel_Value)
            {
                // Values can be of different types, so sort on their string values
                if (valComp == null)
                    valComp = new ValueComparator();
                return valComp;
            }
            return super.getComparator(column);
        }
    }

    /**
     * Table model for Property and Service.
     */
    class WSServicePathModel implements TableModel
    {
        private LandscapeProperties mProperties;
        /**
         * These shadow the dialog's mItem and mServicePath and are set by setNodeItem.
         */
        LandscapeItem mItem;
        ArrayList<LandscapeService> mServicePath;

        WSServicePathModel()
        {
            mProperties = new LandscapeProperties(mLand);
            mServicePath = new ArrayList<LandscapeService>();
        }

        /**
         * The path must have at least one entry; its first service is the one the property rows
         * are built from.
         */
        public void setNodeItem(LandscapeItem item, ArrayList<LandscapeService> servicePath)
        {
            mItem = item;
            mServicePath = servicePath;
            mProperties.setNodeItem(item, mServicePath.get(0));
            fireTableStructureChanged();
        }

        /////////////////////////////////////////////////////////////////////
        // TableModel
        // /////////////////////////////////////////////////////////////////
        public int getRowCount()
        {
            return mProperties.size();
        }

        /**
         * Column layout: 0 key, 1 resolved value, 2 the item's own value, then one column per path
         * service. Example: a two-service path gives five columns titled Property, Value, Item,
         * Link and Service.
         */
        public int getColumnCount()
        {
            if (mItem == null)
                return 1;

            // Before an item is bound only one column is reported.
            return mServicePath.size() + 3;
        }

        public String getColumnName(int columnIndex)
        {
            String name = "";
            if (columnIndex == 0)
                name = Language.getLanguageString("glf_property", "Property");
            else if (columnIndex == 1)
                name = Language.getLanguageString("wcd_value", "Value");
            else if (columnIndex == 2)
                name = Language.getLanguageString("glf_item", "Item");
            else if (columnIndex - 2 < mServicePath.size())
                name = ServiceType.Link.toString();
            else
                name = Language.getLanguageString("glf_service", "Service");
            return name;
        }

        public Class<?> getColumnClass(int columnIndex)
        {
            return String.class;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            // No cell is editable, matching the empty setValueAt.
            return false;
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
            LandscapeProperty prop = mProperties.get(rowIndex);
            Object val = "";
            if (columnIndex == -1)
                val = prop;
            else if (columnIndex == 0)
                val = prop.getKey();
            else if (columnIndex == 1)
            {
                Object objVal = prop.getValue();
                if (objVal != null)
                {
                    val = objVal.toString();
                }
            }
            else if (columnIndex == 2)
            {
                val = mItem.getProperty(prop.getKey());
            }
            else
            {
                // Column 3 maps to path entry 0; each path column shows that service's own value
                // for the row's key.
                int sIdx = columnIndex - 3;
                val = mServicePath.get(sIdx).getProperty(prop.getKey());
            }
            return val;
        }

        public void setValueAt(Object aValue, int rowIndex, int columnIndex)
        {
        }

        ArrayList<TableModelListener> mListener = new ArrayList<TableModelListener>();

        public void addTableModelListener(TableModelListener l)
        {
            mListener.add(l);
        }

        public void removeTableModelListener(TableModelListener l)
        {
            mListener.remove(l);
        }

        /////////////////////////////////////////////////////////////////////
        // Event firing
        // /////////////////////////////////////////////////////////////////
        public void fireTableStructureChanged()
        {
            fireTableChanged(new TableModelEvent(this));
        }

        public void fireTableChanged(TableModelEvent e)
        {
            for (int i = 0; i < mListener.size(); i++)
            {
                mListener.get(i).tableChanged(e);
            }
        }
    }

    /**
     * Shows each trust level as its value followed by its description; a null entry keeps the
     * default rendering.
     */
    public class TrustLevelRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value != null)
            {
                TrustLevel t = (TrustLevel)value;
                JLabel j = (JLabel)c;
                j.setText(t.getValue() + ": " + t.getDescription());
            }
            return c;
        }
    }

    /////////////////////////////////////////////////////////////////////
    // New/Edit mode
    // /////////////////////////////////////////////////////////////////
    public boolean isEditMode()
    {
        return mEditMode;
    }

    /**
     * Edit mode is granted only if no other dialog in the shared list edits an equal item, and the
     * winner is added to the list once. The widgets are then enabled or disabled together, every
     * row is redrawn so editability colors change, and the reference buttons are re-evaluated.
     */
    public void setEditMode(boolean editMode)
    {
        // Check if item is not edit or view by other dialog
        if (editMode)
        {
            boolean found = false;
            for (int i = 0; !found && i < mEditItems.size(); i++)
            {
                GuiConnectionDialogLS gcd = mEditItems.get(i);
                if ((!gcd.equals(this)) && gcd.mItem.equals(mItem) && gcd.isEditMode())
                    found = true;
            }
            if (found)
                editMode = false;
            else if (!mEditItems.contains(this))
                mEditItems.add(this);
        }
        mEditMode = editMode;

        // Set enabled state of all fields
        JComponent[] comps = new JComponent[] { mServiceBut, mGroupBut, mNameBut, mCleanupBut, mSave, mSaveTop,
                                                mSaveTopService, mAppServerBut, mSNCOp, mSNCssoOff, mServiceCombo, mSecTrustLevelCombo };
        // Null entries are expert-only widgets absent in normal mode; the +, -, Messageserver,
        // Router and Cancel buttons are not in this list.
        for (int i = 0; i < comps.length; i++)
        {
            if (comps[i] != null)
                comps[i].setEnabled(mEditMode);
        }

        // Rows are refreshed only when there are any, since the event needs a last row of at least
        // 0.
        if (mWSTableModel.getRowCount() > 0)
        {
            TableModelEvent e = new TableModelEvent(mWSTableModel, 0, mWSTableModel.getRowCount() - 1);
            mWSTableModel.fireTableChanged(e);
        }

        mHandler.updateEnableState();
    }

}
