/*
 * Shows a modal dialog that lists the services of a Landscape in a sortable, filterable table and
 * records the one the user picks. The constructor builds the table, the type combo and, when
 * Version.CURRENT.isOfType(1) holds, system and message server filter combos, then blocks in
 * setVisible until the dialog is disposed. Filter choices flow through Handler into setSorter,
 * which swaps the RowFilter on a shared TableRowSorter. Select, double-click or Cancel set
 * mService and dispose the dialog, so getService is meant to be read after the constructor
 * returns.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeService.ServiceType;
import com.sap.platin.base.logon.landscape.LandscapeServiceSAPGUI;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Version;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class GuiServiceDialog
{
	/**
	 * Source of every table row, of the filter combo entries and of the message server
	 * descriptions; read on each table repaint and filter pass.
	 */
	private Landscape mLand;
	private JDialog mFrame;
	private JTable mTable;
	private TableRowSorter<ServiceModel> mSorter;
	private Handler mHandler;
	/**
	 * Service type currently chosen in the type combo; it is the initial filter and is updated by
	 * the kTypeSelect action.
	 */
	private ServiceType mServiceType;
	/**
	 * Both filter combos stay null unless Version.CURRENT.isOfType(1) holds; only they fire the
	 * kSysFilter and kMsgSrvFilter commands, so the handler reaches them only when they exist.
	 */
	private JComboBox mSystemCombo;
	private JComboBox mMsgServerCombo;
	private JButton mSelectBut;
	/**
	 * Result of the dialog: the chosen service, or null after Cancel or when nothing was ever
	 * selected.
	 */
	private LandscapeService mService;

	private final static String kTypeSelect = "typeselect";
	private final static String kSysFilter = "sysfilter";
	private final static String kMsgSrvFilter = "msgsrv";
	private final static String kSelect = "gcd_selectButton";
	private final static String kCancel = "gcd_cancelButton";
	
		
	/**
	 * Opens a dialog displaying different types of services found in the current landscape.
	 * <br>
	 * The dialog is shown as a modal dialog. It will display to the right of the specified parent window
	 * if one is given.
	 * 
	 * @param parent the window nearby which the dialog should be opend. <code>null</code> is allowed.
	 * @param land The landscape to display.
	 */
	public GuiServiceDialog(Window parent, Landscape land)
	{
		mLand = land;
		mHandler = new Handler();
		// Link and WDA are always offered; SAPGUI is added and made the default only when
		// isOfType(1) holds, and in admin mode every remaining enum value is appended in
		// declaration order without duplicates.
		ArrayList<ServiceType> mTypes = new ArrayList<ServiceType>();
		mTypes.add(ServiceType.Link);
		mTypes.add(ServiceType.WDA);
		
		mServiceType = ServiceType.WDA;
		if (Version.CURRENT.isOfType(1))
		{
			mTypes.add(ServiceType.SAPGUI);
			mServiceType = ServiceType.SAPGUI;
			if (GuiLogonManager.get().isAllowAdminMode())
			{
				ServiceType[] allTypes = ServiceType.values();
				for (int i = 0; i < allTypes.length; ++i)
				{
					if (mTypes.contains(allTypes[i]) == false)
						mTypes.add(allTypes[i]);
				}
			}
		}

		// Document modality makes the later setVisible(true) block until cleanUp disposes the
		// dialog, so the constructor returns only after the user has finished.
		mFrame = new JDialog(parent, Dialog.ModalityType.DOCUMENT_MODAL);
		// dispose the dialog on close in order to release its content
		mFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		GuiLogonLS.setLogonUIproperties(mFrame);
		
		ServiceModel model = new ServiceModel();
		mSorter = new TableRowSorter<ServiceModel>(model);
		// The filter is installed before the table exists, so the first view already shows only
		// rows of the default type.
		setSorter(mServiceType, null, null);
		
		mTable = new JTable(model);
		mTable.setRowSorter(mSorter);
		mTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		mTable.setCellSelectionEnabled(false);
		mTable.setRowSelectionAllowed(true);
		mTable.addMouseListener(mHandler);
		// Selection changes drive the Select button's enabled state; the mouse listener turns a
		// double-click into a Select.
		mTable.getSelectionModel().addListSelectionListener(mHandler);
		
		ServiceType[] typeArray = mTypes.toArray(new ServiceType[mTypes.size()]);
		JComboBox cb = new JComboBox(typeArray);
		cb.setActionCommand(kTypeSelect);
		cb.addActionListener(mHandler);
		// The listener is registered first, so if this call changes the selection away from the
		// first entry, the resulting action runs setSorter again with the same type.
		cb.setSelectedItem(mServiceType);
		
		JPanel upper = new JPanel();
		upper.setLayout(new BoxLayout(upper, BoxLayout.Y_AXIS));
		JPanel upperType = new JPanel(new FlowLayout(FlowLayout.LEADING));
		upper.add(upperType);
		upperType.add(new JLabel("Servicetype:"));
		upperType.add(cb);
		if (Version.CURRENT.isOfType(1))
		{
			JPanel upperSyst = new JPanel(new FlowLayout(FlowLayout.LEADING));
			upper.add(upperSyst);
			// Editable combos let the user type free text; the Filter System button sends the same
			// command as the combo itself, re-applying whatever is selected.
			mSystemCombo = new JComboBox(getSystems());
			mSystemCombo.setEditable(true);
			mSystemCombo.addActionListener(mHandler);
			mSystemCombo.setActionCommand(kSysFilter);
			upperSyst.add(new JLabel("SAPGUI System:"));
			upperSyst.add(mSystemCombo);
			JButton sysFilter = new JButton("Filter System");
			sysFilter.addActionListener(mHandler);
			sysFilter.setActionCommand(kSysFilter);
			upperSyst.add(sysFilter);

			JPanel msgsrvPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
			upper.add(msgsrvPanel);
			mMsgServerCombo = new JComboBox(getMessageServers());
			mMsgServerCombo.setEditable(true);
			mMsgServerCombo.addActionListener(mHandler);
			mMsgServerCombo.setActionCommand(kMsgSrvFilter);
			msgsrvPanel.add(new JLabel("MessageServer:"));
			msgsrvPanel.add(mMsgServerCombo);
		}
		
		JPanel lower = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		
		mSelectBut = new JButton(Language.getLanguageString(kSelect, "Select"));
		mSelectBut.addActionListener(mHandler);
		mSelectBut.setActionCommand(kSelect);
		// Starts disabled because no row is selected yet; valueChanged enables it.
		mSelectBut.setEnabled(false);
		lower.add(mSelectBut);

		JButton but = new JButton(Language.getLanguageString(kCancel, "Cancel"));
		but.addActionListener(mHandler);
		but.setActionCommand(kCancel);
		lower.add(but);

		JPanel panel = new JPanel(new BorderLayout());
		mFrame.add(panel);
		panel.add(upper, BorderLayout.NORTH);
		JScrollPane scrollPane = new JScrollPane(mTable);
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.add(lower, BorderLayout.SOUTH);
		
		mFrame.setMinimumSize(new Dimension(450, 200));
		mFrame.setSize(500, 500);
		if (parent != null)
		{
			Rectangle rect = parent.getBounds();
			// Places the dialog's top-left corner at the parent's top-right corner, e.g. a parent
			// at x=100 with width 400 puts the dialog at x=500, same y.
			Point point = new Point(rect.x + rect.width, rect.y);
			mFrame.setLocation(point);
		}
		// Blocks here until the dialog is disposed (see the modality above).
		mFrame.setVisible(true);
	}
	
	/**
	 * Picks the row filter: a null type removes filtering; SAPGUI with a system id uses
	 * SystemFilter, SAPGUI with only a message server uses MsgServerFilter; any other call filters
	 * by service type alone, so SAPGUI with both arguments null shows every SAPGUI service.
	 */
	private void setSorter(ServiceType serviceType, String system, String msgServer)
	{
		if (serviceType == null)
			mSorter.setRowFilter(null);
		else
		{
			RowFilter<ServiceModel, Integer> rf = null;
			if (serviceType == ServiceType.SAPGUI 
					&& (system != null || msgServer != null))
			{
				if (system != null)
					rf = new SystemFilter(system);
				else if (msgServer != null)
					rf = new MsgServerFilter(msgServer);
				else
					rf = new SystemFilter(null);
			}
			else
				rf = new ServiceTypeFilter(serviceType);
			mSorter.setRowFilter(rf);
		}
	}

	private void cleanUp()
	{
		// Disposing releases the dialog's native resources and ends the blocking setVisible call
		// in the constructor.
		mFrame.setVisible(false);
	    // release all components used by this dialog
		mFrame.dispose();
	}
	
	/**
	 * Internal class used by the JComboBox holding the system list
	 */
	class SAPSystem
	{
		String mName;
		String mId;
		
		SAPSystem(String name, String id)
		{
			mName = name;
			mId = id;
		}
		
		public String toString()
		{
			// Looks up the message server by id on every call, so the label reflects the landscape
			// at render time; the "All" entry's empty id finds no server and shows just its name.
			LandscapeMessageServer ms = mLand.getMS().get(mId);
			String desc = null;
			if (ms != null)
			{
				desc = ms.getDescription();
				if (desc != null)
				{
					// Descriptions are cut to 30 characters and appended after five spaces in
					// parentheses, e.g. name "DEV" with description "Development" renders "DEV
					// (Development)".
					if (desc.length() > 30)
						desc = desc.substring(0, 30);
					desc = "     (" + desc + ")";
				}
			}
			return mName + (desc == null ? "" : desc);
		}
	}
	
	/** 
	 * Returns an array of SAPSytem objects representing the available systems in the current landscape
	 * @return the SAPSystem array
	 */
	private SAPSystem[] getSystems()
	{
		// The map only records ids already added, so each message server id yields a single entry
		// even when many services share it.
		ArrayList<SAPSystem> systems = new ArrayList<SAPSystem>();
		HashMap<String, String> hm = new HashMap<String, String>();
		Enumeration<LandscapeService> serviceEnum = mLand.getServices();
		while (serviceEnum.hasMoreElements())
		{
			LandscapeService service = serviceEnum.nextElement();
			if (service.getServiceType() == ServiceType.SAPGUI)
			{
				LandscapeServiceSAPGUI sgService = (LandscapeServiceSAPGUI)service;
				String sysid = sgService.getMsgServerId();
				LandscapeMessageServer ms = mLand.getMS().get(sysid);
				// Services whose message server id does not resolve in the landscape are skipped.
				if (ms != null)
				{
					if (sysid != null && sysid.length() > 0 && hm.containsKey(sysid) == false)
					{
						hm.put(sysid, sysid);
						SAPSystem sapSys = new SAPSystem(ms.getName(), ms.getID());
						// Insertion sort by name ignoring case: the new entry goes before the
						// first existing name that compares greater, e.g. inserting "dev" into
						// ["QAS"] yields ["dev", "QAS"]; otherwise it is appended.
						int addIdx = systems.size();
						for (int i = 0; i < systems.size(); ++i)
						{
							String name = systems.get(i).mName;
							if (sapSys.mName.compareToIgnoreCase(name) < 0)
							{
								addIdx = i;
								break;
							}
						}
						systems.add(addIdx, sapSys);
					}
				}
			}
		}
		// The "All" entry goes first with an empty id, which SystemFilter treats as no
		// restriction.
		systems.add(0,new SAPSystem("All", ""));
		return systems.toArray(new SAPSystem[systems.size()]);
	}

	/**
	 * Returns an array containing the available message server hosts
	 * @return the message server hosts
	 */
	private String[] getMessageServers()
	{
		ArrayList<String> msgServers = new ArrayList<String>();
		Enumeration<LandscapeService> serviceEnum = mLand.getServices();
		while (serviceEnum.hasMoreElements())
		{
			LandscapeService service = serviceEnum.nextElement();
			if (service.getServiceType() == ServiceType.SAPGUI)
			{
				LandscapeServiceSAPGUI sgService = (LandscapeServiceSAPGUI)service;
				// Host is resolved through the landscape; empty or null hosts are skipped, and
				// duplicates are removed by a linear list search.
				String msgSrv = sgService.getMsgServerHost(mLand);
				if (msgSrv != null && msgSrv.length() > 0)
				{
					if (msgServers.contains(msgSrv) == false)
						msgServers.add(msgSrv);
				}	
			}
		}
		String[] arr = msgServers.toArray(new String[msgServers.size()]);
		// Arrays.sort uses natural String order, so this list is sorted case-sensitively, unlike
		// the system list; "All" is then placed at index 0 ahead of the sorted hosts.
		Arrays.sort(arr);
		String[] arrSort = new String[arr.length + 1];
		System.arraycopy(arr, 0, arrSort, 1, arr.length);
		arrSort[0] = "All";
		return arrSort;
	}
		
	class ServiceTypeFilter extends RowFilter<ServiceModel, Integer>
	{
		ServiceType mServiceType;
		
		ServiceTypeFilter(ServiceType type)
		{
			mServiceType = type;
		}
		
		@Override
		public boolean include(Entry<? extends ServiceModel, ? extends Integer> entry)
		{
	        // Column -1 is the model's hook for returning the whole LandscapeService rather than a
	        // cell value.
	        LandscapeService service = (LandscapeService)entry.getModel().getValueAt(entry.getIdentifier(), -1);
			return (service.getServiceType() == mServiceType);
		}
	}
	
	class SystemFilter extends RowFilter<ServiceModel, Integer>
	{
		private String mSystem;
		
		SystemFilter(String system)
		{
			setSystemId(system);
		}
		
		public void setSystemId(String system)
		{
			// Null or empty input disables the restriction; otherwise matching is a
			// case-insensitive substring test on the message server id, e.g. "de" matches "DEV".
			if (system == null || system.length() == 0)
				mSystem = null;
			else
				mSystem = system.toLowerCase();
		}
		
		@Override
		public boolean include(Entry<? extends ServiceModel, ? extends Integer> entry)
		{
			boolean include = false;
			
	        LandscapeService service = (LandscapeService)entry.getModel().getValueAt(entry.getIdentifier(), -1);
	        // Non-SAPGUI services are always excluded, even when no system restriction is set.
	        if (service.getServiceType() == ServiceType.SAPGUI)
	        {
	        	if (mSystem != null)
	        	{
					LandscapeServiceSAPGUI sgService = (LandscapeServiceSAPGUI)service;
					String sysid = sgService.getMsgServerId();
					if (sysid != null && sysid.toLowerCase().contains(mSystem))
						include = true;
	        	}
	        	else
	        		include = true;
	        }
	        return include;
		}
	}

	class MsgServerFilter extends RowFilter<ServiceModel, Integer>
	{
		private String mMsgServer;
		
		MsgServerFilter(String system)
		{
			setSystemId(system);
		}
		
		public void setSystemId(String msgsrv)
		{
			// Same rules as SystemFilter, but matched against the message server host resolved
			// through the landscape.
			if (msgsrv == null || msgsrv.length() == 0)
				mMsgServer = null;
			else
				mMsgServer = msgsrv.toLowerCase();
		}
		
		@Override
		public boolean include(Entry<? extends ServiceModel, ? extends Integer> entry)
		{
			boolean include = false;
			
	        LandscapeService service = (LandscapeService)entry.getModel().getValueAt(entry.getIdentifier(), -1);
	        if (service.getServiceType() == ServiceType.SAPGUI)
	        {
	        	if (mMsgServer != null)
	        	{
					LandscapeServiceSAPGUI sgService = (LandscapeServiceSAPGUI)service;
					String msgsrv = sgService.getMsgServerHost(mLand);
					if (msgsrv != null && msgsrv.toLowerCase().contains(mMsgServer))
						include = true;
	        	}
	        	else
	        		include = true;
	        }
	        return include;
		}
	}
	
	/**
	 * Read-only adapter that reads every value live from the landscape, so the row count and cells
	 * follow the landscape's current service list instead of a stored copy.
	 */
	class ServiceModel extends DefaultTableModel
	{
		public int getRowCount()
		{
			return mLand.getServicesSize();
		}
		
		public int getColumnCount()
		{
			return 4;
		}
		
		public Class<?> getColumnClass(int columnIndex)
		{
			// Column 1 reports ServiceType as its class; all other columns report String.
			Class<?> clazz = String.class;
			switch(columnIndex)
			{
			case 1:
				clazz = ServiceType.class;
				break;
			}
			return clazz;
		}
		
		public String getColumnName(int column)
		{
			String name = "";
			switch(column)
			{
			case 0:
				name = "Name";
				break;
			case 1:			
				name = "Type";
				break;
			case 2:			
				name = "Desc";
				break;	
			case 3:			
				name = "ID";
				break;	
			}
			return name;
		}
		
		public Object getValueAt(int row, int column)
		{
			LandscapeService service = mLand.getService(row);
			// A negative column returns the service object itself, which the filters and the
			// Select action rely on.
			if (column < 0)
				return service;
			else if (column == 0)
				return service.getName();
			else if (column == 1)
				return service.getServiceType();
			else if (column == 2)
				return service.getDescription();
			else if (column == 3)
				return service.getID();
			else return "";
		}
		
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	}
	
	protected class Handler implements ActionListener, MouseListener, ListSelectionListener
	{
		/**
		 * Handles the type and filter selections as well as the select and cancel buttons.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String command = e.getActionCommand();
			
			if (command.equals(kTypeSelect))
			{
				// Takes the first selected object; an empty selection leaves the current type and
				// filter untouched.
				Object[] selected = ((JComboBox)e.getSource()).getSelectedObjects();
				if (selected.length > 0)
				{
					mServiceType = (ServiceType)selected[0];
					setSorter(mServiceType, null, null);
				}
			}
			else if (command.equals(kSysFilter))
			{
				String system = null;
				// A typed entry that matches no list item gives index -1, so system stays null and
				// the view falls back to all SAPGUI services.
				if (mSystemCombo.getSelectedIndex() >= 0)
				{
					SAPSystem sapSys = (SAPSystem)mSystemCombo.getSelectedItem();
					system = sapSys.mId;
				}
				setSorter(ServiceType.SAPGUI, system, null);
			}
			else if (command.equals(kMsgSrvFilter))
			{
				String msgserv = mMsgServerCombo.getSelectedItem().toString();
				// Index 0 is the "All" entry, which clears the host restriction; typed text that
				// matches no item has index -1 and is used as a host substring.
				if (mMsgServerCombo.getSelectedIndex() == 0)
					msgserv = null;
				setSorter(ServiceType.SAPGUI, null, msgserv);
			}
			else if (command.equals(kSelect))
			{
				// The selected row is a view index; JTable maps it to the model row and passes the
				// negative column through, so the sorted, filtered row resolves to its own
				// service.
				int row = mTable.getSelectedRow();
				if (row >= 0)
					mService = (LandscapeService)mTable.getValueAt(row, -1);	
				
				// The dialog closes even when no row is selected, leaving mService at its previous
				// value.
				cleanUp();
			}
			else if (command.equals(kCancel))
			{
				mService = null;
				cleanUp();
			}	
		}
		
		public void mouseClicked(MouseEvent e)
		{
			if(e.getClickCount() == 2)
			{
				if(e.getSource().equals(mTable))
				{
					// Double-clicks on the table reuse the Select path, including closing the
					// dialog.
					ActionEvent ae = new ActionEvent(mTable, ActionEvent.ACTION_PERFORMED, kSelect);
					actionPerformed(ae);
				}
			}
		}
		
		public void mousePressed(MouseEvent e) { }
		public void mouseReleased(MouseEvent e) { }
		public void mouseEntered(MouseEvent e) { }
		public void mouseExited(MouseEvent e) { }

		@Override
		public void valueChanged(ListSelectionEvent e)
		{
			boolean enable = false;
			
			// While the selection is still adjusting, the button is disabled; it is enabled only
			// once a row is selected, and re-disabled when a filter change clears the selection.
			if (e.getValueIsAdjusting() == false)
			{
				int row = mTable.getSelectedRow();
				if (row >= 0)
					enable = true;
			}
			mSelectBut.setEnabled(enable);
		}
	}

	/**
	 * Valid once the constructor has returned; null after Cancel or when Select was pressed with
	 * no row chosen.
	 */
	protected LandscapeService getService()
	{
		return mService;
	}
}
