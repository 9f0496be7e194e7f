package com.sap.platin.wdp.awt.table;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.awt.WdpReadonlyI;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.control.Standard.Menu;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * One instance acts as both renderer and editor around a single delegate, so every call
 * re-configures the same component for the requested cell and overwrites the shared row, column
 * and table fields.
 */
public class WdpTableCellDecorator implements TableCellEditor, TableCellRenderer, WdpStateChangedListener, WdpStateChangedSourceI, PropertyChangeListener {

	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpTableCellDecorator.java#2 $";
	/** *
	 * Extends JComponent.
	 * Represents the empty element used in case the original element is not visible ( {@link JComponent#isVisible()} returns false )
	 */
	public class EmptyComponent extends JComponent implements WdpReadonlyI {

		private boolean mReadOnly = true;

		public void setReadOnly(boolean bro) {
			mReadOnly = bro;
		}

		public boolean isReadOnly() {
			return mReadOnly;
		}

	}

	private WdpTableControl mTableControl = null;
	private JComponent mDelegate = null;
	private EmptyComponent mEmptyDelegate = null;
	private BindingKey mDataSourceKey = null;
	private int mRowNumber = -1;
	private int mColNumber = -1;
	private JTable mTable = null;

	private EventListenerList listenerList = new EventListenerList();
	private ChangeEvent changeEvent = null;
	private TableCellEditorI mCellEditor;
	private int lastGainedCol = -1;
	private int lastGainedRow = -1;
	private boolean mIsFocused = false;
	private WdpStateChangedListener mWdpStateChangedListener = null;

	public WdpTableCellDecorator(WdpTableControl tc, JComponent delegate) {
		mDelegate = delegate;
		mTableControl = tc;
		//create the empty
		mEmptyDelegate = new EmptyComponent();
		mEmptyDelegate.setOpaque(false);

		if (mDelegate instanceof WdpStateChangedSourceI)
			((WdpStateChangedSourceI)mDelegate).addStateChangedListener(this);

	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {

		if (T.race("WCD1")) {
			T.race("WCD1", "WdpTableCellDecorator.getTableCellRendererComponent(): table: " + table.getName()
					+ ", row = " + row + ", col = " + column);
		}

		Component retVal = setupElement(table, value, column, row, isSelected, hasFocus, false);

		return retVal;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		if (T.race("WCD")) {
			T.race("WCD", "WdpTableCellDecorator.getTableCellEditorComponent(): row = " + row + ", col = " + column);
		}

		Component retVal = setupElement(table, value, column, row, isSelected, true, true);

		// The value must be a TableCellEditorI. If it is also a listener, it takes the single
		// state-changed slot and replaces any earlier listener.
		mCellEditor = (TableCellEditorI) value;
		if (mCellEditor instanceof WdpStateChangedListener) {
			addStateChangedListener((WdpStateChangedListener) mCellEditor);
		}

		// Each registration is undone only in endEdit, so every editor call must be followed by
		// stopCellEditing or cancelCellEditing.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusOwner", this);

		// This is set only while editing; propertyChange and wdpStateChanged rely on it, and
		// endEdit sets it back to null.
		mTable = table;

		return retVal;
	}

	/**
	 * Configures the components with the proper data, colors and user set properties.
	 * Returns the component which must be used for painting..
	 * @param table
	 * @param value
	 * @param col
	 * @param row
	 * @param isSelected
	 * @param hasFocus
	 * @param isEditor
	 * @return Component that is populated with all the necessary data.
	 */
	public Component setupElement(JTable table, Object value, int col, int row, boolean isSelected,
			boolean hasFocus, boolean isEditor) {
		Table tbl = mTableControl.getTableAdapter();
		// Set the data source - could be set on creation of each component.
		mDataSourceKey = tbl.getKeyWdpDataSource();
		// Renderer calls also overwrite these, and stopCellEditing and fireWdpStateChanged read
		// them.
		mRowNumber = row;
		mColNumber = col;

		JComponent jc = mDelegate;
		// A null value returns the delegate without resetting or configuring it.
		if (value != null) {

			TableCellEditorI cellEditor = (TableCellEditorI) value;

			//Create the binding info!
			ResolutionInfo bi = new ResolutionInfo(mDataSourceKey, null, row);

			// Set the states in the jComponent for the givent col && row in the table..
			mIsFocused = false;

			//first reset the component
			if (jc instanceof WdpResetI)
				((WdpResetI)jc).reset();

			//now reset the component states!
			mTableControl.resetComponentState(jc, row, col);

			//Set the data, transfer binding info etc.
			cellEditor.setupComponent(jc, bi);

			//ok now check if the component is supposed to be visible!
			//Table cells are invisible when the bInfo.row index is outside the 
			//bounds of the actually filled table rows
			if (!jc.isVisible()) {
				//in case the delegate is WdpReadonlyI the empty delegate should get the read only state
				jc = mEmptyDelegate;
				//set the readonly state from the delegate.
				if (mDelegate instanceof WdpReadonlyI)
					((WdpReadonlyI)jc).setReadOnly(((WdpReadonlyI)mDelegate).isReadOnly());
			}

			//Should really set the state after the add to the menu!
			mTableControl.setupComponentState(table, jc, row, col, isEditor);

			//Now if the adapter is a WdpComponent then check if we have a menu defined..
			WdpComponent wdc = (WdpComponent) cellEditor;
			boolean tableIsReadOnly = mTableControl.getTableAdapter().isWdpReadOnly();
			// This runs after setupComponentState, so a disabled table always disables the cell
			// component.
			if (!mTableControl.getTableAdapter().isWdpEnabled())
				jc.setEnabled(false);

			//workaround for readOnly cell issues.
			//The delegate must get the 'isReadOnly()' state as the entire table!
			if (mDelegate instanceof WdpReadonlyI)
				//do not override the delegate's "isReadOnly()" state! This is "read only" hierarchical design!
				((WdpReadonlyI)mDelegate).setReadOnly(((WdpReadonlyI)mDelegate).isReadOnly() || tableIsReadOnly);

			// With a menu, the cell component is added into the menu delegate, and the menu
			// delegate is what gets painted or edited.
			if (wdc.isRoleSupported("menu")) {
				BasicComponentI[] components = wdc.getComponents("menu");
				//get the first if any!
				if (components.length > 0) {
					// Only the first menu is used and any further ones are ignored.
					Menu menu = (Menu)components[0];//OK the first one here
					JComponent menuDelegate = (JComponent)menu.getDelegate(isEditor);
					if (isEditor) {
						//finish the menu update before it is used in the editor
						menu.endComponentUpdate();
					}
					//and now add the delegate into the menu delegate
					menuDelegate.add(jc);

					//now setup the menu state (renderer or editor)
					mTableControl.setupComponentState(table, menuDelegate, row, col, isEditor);
					// This path returns before the "focus" client property below is set.
					return menuDelegate;
				}
			}
			jc.putClientProperty("focus", hasFocus);
		}

		// This is the configured delegate, the empty placeholder when the delegate turned
		// invisible, or the untouched delegate when the value is null.
		return jc;
	}

	/**
	 * The value handed back is the delegate component itself.
	 */
	public Object getCellEditorValue() {
		return mDelegate;
	}

	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#stopCellEditing()
	 */
	public boolean stopCellEditing() {
		if (T.race("WCD"))
			T.race("WCD", "WdpTableCellDecorator.stopCellEditing(): row = " + mRowNumber + ", col = " + mColNumber);

		//reset the component row & col state...
		mTableControl.resetComponentState(mDelegate, mRowNumber, mColNumber);

		// Must follow the reset above, because endEdit sets the row and column back to -1.
		endEdit();
		fireChangeEvent(true);

		return true;
	}

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#cancelCellEditing()
	 */
	public void cancelCellEditing() {
		endEdit();
		fireChangeEvent(false);
	}

	public void endEdit() {
		// This clears the one listener slot whatever the argument is; the cast succeeds on null.
		removeStateChangedListener((WdpStateChangedListener) mCellEditor);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("focusOwner", this);

		//avoid memory leaking!
		mDataSourceKey = null;
		mRowNumber = -1;
		mColNumber = -1;
		mTable = null;
	}

	public void addStateChangedListener(WdpStateChangedListener l) {
		// Only one listener is kept, and a later call replaces the earlier one.
		mWdpStateChangedListener = l;
	}

	public void removeStateChangedListener(WdpStateChangedListener l) {
		// The argument is ignored and the slot is always cleared.
		mWdpStateChangedListener = null;
	}

	/**
	 * Notifies the registered state changed listener about this event,
	 * using the row of the cell being edited.
	 * @param ev
	 *                  the event object
	 * @param info
	 *                  the resolution info of the source
	 */
	protected void fireWdpStateChanged(WdpStateChangedEvent ev, ResolutionInfo info) {
		// The passed info is ignored. The row comes from the last setupElement call.
		if (mWdpStateChangedListener != null) {
			//recover the rowIndex and path ( we are a table cell editor... )
			ResolutionInfo bi =
					new ResolutionInfo(mDataSourceKey, null, mRowNumber);

			mWdpStateChangedListener.wdpStateChanged(ev, bi);
		}
	}

	/**
	 * Adds a CellEditorListener to the listener list.
	 * @param l  the new listener to be added
	 */
	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}

	/**
	 * Removes a CellEditorListener from the listener list.
	 * @param l  the listener to be removed
	 */
	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
	}

	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 * @param editingStopped
	 *                  true if editing was stopped, false if it was canceled
	 *   
	 */
	protected void fireChangeEvent(boolean editingStopped) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying those
		// that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			// The listener list stores pairs (class, listener), which is why the loop steps by 2
			// from the end.
			if (listeners[i] == CellEditorListener.class) {
				changeEvent = new ChangeEvent(this);
				if (editingStopped)
					((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
				else
					((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
			}
		}
	}

	/**
	 * Notification from {@link WdpStateChangedSourceI} the element has been changed.
	 * This listener is realized only to repaint the table. The {@link ChangeEvent} is not sent
	 * to the table like in usual TableCellEditors.
	 */
	public void wdpStateChanged(WdpStateChangedEvent ev, ResolutionInfo info) {
		// The table is captured before firing, because a listener that ends editing sets mTable to
		// null and the repaint must still happen.
		JTable table = mTable;
		fireWdpStateChanged(ev, info);
		if (table != null)
			table.repaint();
	}

	public JComponent getDelegate() {
		return mDelegate;
	}

	/**
	 * Monitors focus owner changes. The editor should be removed/cancelled if anything else than the delegate component or its sub-components gains the focus.
	 * @param evt the event describing the component that gained a focus.
	 */
	public void propertyChange(PropertyChangeEvent evt) {

		// A null new owner, such as when focus leaves the application, is ignored.
		Component newC = (Component)evt.getNewValue();

		if (newC != null) {
			//is the new focus owner outside the delegate?
			if (!newC.equals(mDelegate) && !SwingUtilities.isDescendingFrom(newC, mDelegate)) {
				//the window the cell editor belongs to
				Window w = SwingUtilities.getWindowAncestor(mDelegate);
				// The else below belongs to the inner if. Focus moving to another window, or a
				// delegate with no window, therefore triggers nothing.
				if (w != null && w.equals(SwingUtilities.getWindowAncestor(newC)))
					//we are still within the same window.
					//we may have a focus traversal game... let's check it!
					if (!mDelegate.isFocusOwner() && SwingUtilities.isDescendingFrom(newC, mTable)) {
						//Missing focus owner's (mDelegate) parent.
						//Most probably the up/down arrow is pressed and we have a focus traversal.
						//The cell editor has to be informed such as its focus changed... do it...
						mDelegate.requestFocusInWindow();
						T.race("TABCHAIN", "WdpTableCellDecorator.focusLost() will return focus to editor as scrolling caused faulty focus change!");

					} else {
						//a real focus change has happened...
						processFocusLost();
					}
			} else {
				//the user clicked on the same component we have as editor...
				processFocusGained();
			}
		}
	}

	/**
	 * Processes the focus gained event
	 */
	private void processFocusGained() {
		if (T.race("WCD"))
			T.race("WCD", "WdpTableCellDecorator.focusGained(): row = " + mRowNumber + ", col = " + mColNumber
					+ " delegate: " + mDelegate.getName());

		// processFocusLost stops editing only if the focus was last gained in the cell still being
		// edited.
		lastGainedCol = mColNumber;
		lastGainedRow = mRowNumber;

		mIsFocused = true;

	}

	/**
	 * Processes the focus lost event
	 */
	private void processFocusLost() {
		// A focus loss is acted on at most once per gain.
		if (mIsFocused) {
			if (T.race("WCD"))
				T.race("WCD", "WdpTableCellDecorator.focusLost(): row = " + mRowNumber + ", col = " + mColNumber + " delegate: " + mDelegate.getName());

			//the focus has been changed to another component in the table, the editor has to be finished
			if ((lastGainedCol == mColNumber) && (lastGainedRow == mRowNumber)) {
				//well, the last editor has been returned to the table, stop editing. Otherwise, somebody else
				//took the focus and must stop the last editing process
				stopCellEditing();
			}
			mIsFocused = false;
		}
	}

}
