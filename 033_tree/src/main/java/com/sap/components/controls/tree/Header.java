/*
 * Builds the column header row shown above a tree: one button per column, held in two parallel
 * vectors (buttons and their string keys) kept in the same order as the child components. One
 * inner mouse listener handles clicks, double-click auto-sizing, border-drag resizing and starting
 * header drags. The shared fields tab, index and resizeFlag carry state from mouseMoved and
 * mousePressed to the later drag, release and action events. Keyboard actions bound on each button
 * go through the same listener and clickHeader, which fires the tree's header-click event, changes
 * column selection and then lets updateSelection redraw the selection borders. A nested transfer
 * handler reorders headers by drag and drop, drawing a drop line through a client property and
 * autoscrolling with a timer.
 */
package com.sap.components.controls.tree;

import com.sap.components.util.StringUtil;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 *
 * Implement a column header-line component; holds one HeaderButton per column, arranged by a HeaderLayout.
 */

public class Header extends JComponent {


	/**
	*  The Perforce revision string of this class.
	*/
	public final static String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/Header.java#7 $";


	/**
	 * Listener registered for motion on the Header itself, for mouse, motion and action events on
	 * every button, and on the tree's selection model; it reads and writes the Header fields tab,
	 * index and resizeFlag.
	 */
	private class
	HeaderMouseListener
	extends MouseAdapter
	implements ActionListener, TreeSelectionListener {

		/**
		 * 1 between a press and its release, 0 otherwise; resetDND also zeroes it, and
		 * mouseDragged starts a header drag only while it is 1.
		 */
		private int state = 0;

		public void mousePressed( MouseEvent ev ) {

			state = 1;

			// A tree with the SIMPLE id gets no header interaction beyond the state change above.
			if( mSapTree.getID()==SapTree.SIMPLE )
				return;

			mSapTree.repaint();

			mSapTree.traceOutput("HeaderMouseListener.mousePressed: ToolTipManager.sharedInstance()");
			// Tooltips stay off while the button is held; mouseReleased and fireHeaderClick turn
			// them back on.
			ToolTipManager.sharedInstance().setEnabled(false);

			// x is the press position in Header coordinates (button location plus event x); at or
			// past the hierarchy width it gets the column scroll offset added, e.g. hierarchy
			// width 150, offset 40, press at 200 gives 240.
			int   x         = ((Component)ev.getSource()).getLocation().x+ev.getX();
			      x         = x>=mSapTree.getColumnManager().getHierarchyWidth() ? x+mSapTree.getScrollManager().getColumnOffset() : x;
			// isMetaDown is true for the right mouse button, so anything else counts as a left
			// click.
			boolean  leftClick = !ev.isMetaDown();
			boolean  popUpTrigger  = TreeMouseListener.isPopupTrigger( ev );

			if( leftClick && ev.getClickCount()>=2 ){

				if( mSapTree.getID()==SapTree.COLUMN ){

					// The column is the one left of the tab under x; if tabAt yields
					// Integer.MIN_VALUE, subtracting 1 wraps to Integer.MAX_VALUE, which the upper
					// bound test below rejects.
					int column = cM.tabAt(x)-1;

					if( column < 0 ||
						column > cM.getColumnNumber() )
						return;
				    int newWidth = ((ColumnRenderer)mSapTree.getRenderer()).getInitialFullWidth( column );
					// The first column is capped one pixel below the available width, so
					// auto-sizing it never fills the whole viewport.
					if( column==0 )
						newWidth = Math.min( newWidth, mSapTree.getAvailableWidth()-1 );
					cM.setColumnWidth( column, newWidth );
				}
				else
				if( mSapTree.getID()==SapTree.LIST ){

					// In a list tree only a double-click within 4 pixels of the hierarchy column
					// border auto-sizes; any other double-click does nothing.
					if( !mSapTree.getWithHeader() )
						return;
					if( Math.abs( x - cM.getHierarchyWidth() )<=4 ){
						int newWidth = ((ListRenderer)mSapTree.getRenderer()).getHierWidth();
							newWidth = Math.min( newWidth, mSapTree.getAvailableWidth()-1 );
						cM.setColumnWidth( 0, newWidth );
					}
					else
						return;
				}
				// After a width change the buttons are laid out again, the tree repainted and the
				// scroll bars recomputed; the return skips rollover and popup handling for the
				// double-click.
				doLayout();
				mSapTree.repaint();
				mSapTree.getScrollManager().changeScrollBars();
				return;
			}

			// index is remembered in the field so clickHeader and the context menu can later pick
			// this column's key; Integer.MIN_VALUE means x is over no column.
			index = cM.columnPositionAt( x );

			if( index==Integer.MIN_VALUE )
				return;

			// Pressed-look feedback is shown only for a clickable header and only when the pointer
			// is not over a resize border found by mouseMoved.
			if( isClickable() &&
				!resizeFlag   &&
				 leftClick){

				getHeaderButton(index).getModel().setRollover( true );
				repaint();
			}

			if( popUpTrigger ){
				mSapTree.fireRequestHeaderContextMenu(headerKeys.elementAt(index), ev);
			}

		} // mousePressed ()


		/**
		 * Ends any press: clears the drag-start state, turns tooltips back on, restores the
		 * default cursor and clears drag-and-drop state.
		 */
		public void mouseReleased( MouseEvent ev ){

			state = 0;

			mSapTree.traceOutput("HeaderMouseListener.mouseReleased: ToolTipManager.sharedInstance()");
			ToolTipManager.sharedInstance().setEnabled(true);

			resetResize();
			mHeaderTH.resetDND();
		}

		/**
		 * Either resizes a column, when mouseMoved found a border, or starts dragging a header
		 * button.
		 */
		public void mouseDragged( MouseEvent ev ) {

			int id = mSapTree.getID();
			int x = ( (Component)ev.getSource() ).getLocation().x + ev.getX ();

			// In right-to-left layout x is mirrored so it is measured from the right edge, like
			// the tab positions.
			if (mSapTree.getRenderer().isRTL()){
				x = cM.getAvailableWidth() - x;
			}

			// x is clamped to the available width so dragging past the right edge cannot grow a
			// column further.
			x             = x>=cM.getAvailableWidth() ? cM.getAvailableWidth() : x;

			if( resizeFlag ){

				// For tree id 1, x is moved into unscrolled column coordinates, as mouseMoved does
				// before it finds the tab.
				if (id == 1) {
					x += mSapTree.getScrollManager().getColumnOffset();
				}

				// delta is how far the pointer now lies past the grabbed tab, e.g. tab at 300 and
				// x at 320 gives +20, widening the column by 20.
				int delta = x - cM.getTab( tab );

		           if (id == 1) {
					if (delta > 0){
						if (tab == 1) {
							// When the first tab grows, the column offset added above is taken
							// back out, because the hierarchy column is not scrolled.
							delta -= mSapTree.getScrollManager().getColumnOffset();
						}
					}
				}

				// resize the nearest non-fixed column left of the tab
				for (int i = tab - 1; i >= 0; i--){
					if (!cM.getColumnFix(i)){
						int newWidth = cM.getColumnWidth(i) + delta;
						// A shrinking drag floors the width at 0, e.g. width 10 with delta -25
						// becomes 0 and not -15.
						if (newWidth < 0){
							newWidth = 0;
						}
						cM.setColumnWidth(i, newWidth);
						// Only one column changes per drag event; the return below keeps a resize
						// from also starting a header drag.
						break;
					}
				}
				return;
			}

			if( id == 1 ) {

	            // state 0 means no press was seen, so no drag is exported.
	            if(state == 0) {
		            T.race("DND", "Header.HeaderMouseListener.mouseDragged() NO exportAsDrag **");
					return;
				}

				JComponent c = (JComponent)ev.getSource();
				// The first button never starts a drag, and fewer than three columns leave nothing
				// to reorder.
				if(getHeaderButtonIndex((HeaderButton)c) == 0)
					return;

				if (getHeaderNumber() < 3)
					return;

				TransferHandler th = c.getTransferHandler();

				// The button's transfer handler is the shared HeaderTransferhandler, whose
				// exportAsDrag records the dragged button first.
				th.exportAsDrag(c, ev, TransferHandler.MOVE);
			}

		} // mouseDragged ()


		/**
		 * Decides whether the pointer is over a resize border and sets tab, resizeFlag and the
		 * cursor, which mousePressed and mouseDragged read later.
		 */
		public void mouseMoved( MouseEvent ev ) {

			boolean right = false;

			int x = ((Component)ev.getSource()).getLocation().x + ev.getX();

			if (mSapTree.getRenderer().isRTL()) {
				x = cM.getAvailableWidth() - x;
			}

			if( mSapTree.getID() == SapTree.COLUMN ) {

				// nearRight is true within the tab border width of the right edge; it is computed
				// before x is shifted by the scroll offset.
				boolean nearRight = x > cM.getAvailableWidth() - cM.getTabBorder();
				    x             = x>=cM.getHierarchyWidth() ? x+mSapTree.getScrollManager().getColumnOffset() : x;

				tab               = cM.tabAt( x );

				if( tab != Integer.MIN_VALUE &&
					 x   >  cM.getTab( tab ) ){

					// Right of a tab whose left column is narrower than the tab border, the second
					// cursor is chosen, marking a column that is almost collapsed.
					right = cM.getColumnWidth( tab - 1 ) < cM.getTabBorder();
				}
				if( tab == Integer.MIN_VALUE &&
					 nearRight ){
					// Near the right edge with no tab under the pointer, tab falls back to
					// cM.getRightmost for the column after the one under x.
					int idx = cM.columnAt( x );
					if( idx != Integer.MIN_VALUE )
						 tab = cM.getRightmost( idx+1 );
				}
			}
			else {

			 	// Trees other than the column tree can only resize the hierarchy column, from
			 	// within 4 pixels of its border, which is tab 1.
			 	if( Math.abs( x - cM.getHierarchyWidth() )<=4 ){
					tab = 1;
				}
				else
					tab = Integer.MIN_VALUE;
			}

			// A column tree with a single column never shows a resize cursor.
			if( tab != Integer.MIN_VALUE
				&& !( mSapTree.getID()==SapTree.COLUMN && cM.getColumnNumber()==1) ) {

				Cursor cursor = right ? resizeCursor2 : resizeCursor;

				setCursor( cursor );

				repaint();

				resizeFlag = true;
			}
			else {
		        resetResize();
		    }
		}

		/**
		 * Handles button action events: the context-menu command from the keyboard proxy and real
		 * button clicks.
		 */
		public void actionPerformed( ActionEvent ev ){

			String cmd = ev.getActionCommand();

			if( "SAPTreeContextMenu".equals(cmd) ){
				HeaderButton hb   = (HeaderButton)ev.getSource();
				int          hIdx = getHeaderButtonIndex(hb);
				String       hKey = getKey(hIdx);

				// The menu is anchored at the button's bottom-left corner, converted into Header
				// coordinates.
				Point newPoint = SwingUtilities.convertPoint(hb, 0, hb.getHeight(), Header.this);
				mSapTree.fireRequestHeaderContextMenu(hKey, newPoint.x, newPoint.y);

				return;
			}

			// Left-button clicks take multi-select and toggle flags from the event modifiers and
			// are ignored over a resize border; other clicks set index from the source button and
			// toggle.
			if( ( ev.getModifiers()&InputEvent.BUTTON1_MASK ) != 0 ){

				if( !resizeFlag ){
					fireHeaderClick(ev, TreeKeyListener.isMultiSelectEvent(ev), TreeKeyListener.isToggleSelectionEvent(ev) );
				}
			}
			else{
				index = getHeaderButtonIndex( (HeaderButton) ev.getSource() );
				fireHeaderClick(ev, false, true );
			}
		}

		/**
		 * Turns tooltips back on, finds the view column of the source button and hands off to
		 * clickHeader.
		 */
		public void fireHeaderClick(ActionEvent e, boolean addCont, boolean toggle) {

			mSapTree.traceOutput("HeaderMouseListener.fireHeaderClick(ActionEvent, "+addCont+", "+toggle+"): "+e);
			ToolTipManager.sharedInstance().setEnabled(true);
			int column = getHeaderButtonIndex((HeaderButton)e.getSource());
			clickHeader(column, addCont, toggle);
		}

		/**
		 * Any change in tree selection redraws the header selection borders.
		 */
		public void valueChanged( TreeSelectionEvent ev ){
			updateSelection();
		}

	}  // HeaderMouseListener //

	private SapTree               mSapTree;
	/**
	 * Parallel to headerKeys: both vectors and the child component list keep the same index for
	 * one column; keys may be null.
	 */
	private Vector<HeaderButton>  headers;
	private Vector <String>       headerKeys;
	private ColumnManager         cM;
	private Cursor                resizeCursor2;
	private Cursor                resizeCursor;
	private Cursor                defaultCursor;

	/**
	 * Shared by the Header and every button, so drops on a button or on the empty header area
	 * reach the same handler.
	 */
	private HeaderTransferhandler mHeaderTH;

	/**
	 * Tab index found by mouseMoved, Integer.MIN_VALUE when the pointer is over no border.
	 */
	private int                   tab;
	/**
	 * View index of the header last pressed or acted on; clickHeader uses it to pick the key it
	 * reports.
	 */
	private int                   index;
	/**
	 * True while the pointer sits over a resize border, so presses and drags resize instead of
	 * clicking or dragging.
	 */
	private boolean               resizeFlag;
	private boolean               mClickable = true;
	private HeaderMouseListener   mHandler;

	/**
	 * Client property key holding the x pixel of the drop line, set on both the Header and the
	 * tree.
	 */
	public final static String kDROPLineIdx = "SAPTreeHeaderDROPIndex";


	Header( SapTree tree ){

		mSapTree = tree;
		cM       = tree.getColumnManager();

		// The height of a one-letter button sets the layout's minimum height, so the header keeps
		// a text row's height whatever the columns hold.
		HeaderButton dummyTextButton = new HeaderButton();
		dummyTextButton.setText("A");

		HeaderLayout layout = new HeaderLayout( tree );
		layout.setMinimumHeight(dummyTextButton.getPreferredSize().height);

		setLayout( layout );

		mHandler = new HeaderMouseListener();

		// Buttons get their own listener registration in createHeaderButton; here only the tree
		// selection and the header's motion are wired.
		mSapTree.getJTree().addTreeSelectionListener( mHandler );
		addMouseMotionListener( mHandler );

		resizeCursor   = new Cursor( Cursor.E_RESIZE_CURSOR );

		defaultCursor  = new Cursor( Cursor.DEFAULT_CURSOR );

		// look-and-feel specific column resize cursor, crosshair as fallback
		resizeCursor2  = (Cursor)UIManager.get("Cursor.resizeColCursor");
		if(resizeCursor2 == null)
			resizeCursor2 = new Cursor( Cursor.CROSSHAIR_CURSOR );

		headers    = new Vector <HeaderButton> ();
		headerKeys = new Vector <String>();

		mHeaderTH = new HeaderTransferhandler();
		// The Header itself also has the transfer handler, so drops beside the buttons are handled
		// and treated as drops on the last button.
		setTransferHandler(mHeaderTH);
	}
	
	public boolean hasFocusedButton() {
		return (getFocusedButton() != null);
	}
	
	/**
	 * Linear scan returning the first button that has focus, or null.
	 */
	public HeaderButton getFocusedButton() {
		for(HeaderButton hb: headers) {
			if (hb.hasFocus()) {
				return hb;
			}
		}
		return null;
	}

	/**
	 * Children are painted first, then the divider and drop line on top of them.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		paintGridLine(g);
		paintDropLine(g, this);
	}
	
	protected void paintGridLine(Graphics g) {			
		// bottom divider line
		Color col = UIManager.getColor("Tree.columnDivider");
		if(col == null)
			col = Color.black;

		g.setColor(col);

		// A thin outline is drawn along the bottom edge as the divider.
		g.drawRect(getBounds().x, getBounds().y+getBounds().height-2, getBounds().width, 1);
	}
	
	protected void paintDropLine(Graphics g, JComponent comp) {	
		
		// The property holds an x pixel set by setDropTargetIndex, not a column index; the line is
		// drawn only when it falls inside the component's horizontal bounds.
		Integer dropIndex = (Integer)  comp.getClientProperty( kDROPLineIdx );
		Rectangle bounds  = comp.getBounds();
		if( dropIndex != null && 
			dropIndex.intValue() >= bounds.x &&
			dropIndex.intValue() < bounds.x+bounds.width ){
			
			Rectangle paintBounds = g.getClipBounds();
	
			Color col = UIManager.getColor("Tree.dropLine");
			if(col == null)
				col = Color.red;
		
			g.setColor(col);
		
			// A 2-pixel-wide bar over the full height of the clip area.
			g.fillRect(dropIndex, paintBounds.y, 2, paintBounds.height);			
		}
	}



	SapTree getTree(){
		return mSapTree;
	}

	void setListHeaderFlag( boolean flag ){
		((HeaderLayout) getLayout()).setListHeaderFlag( flag );
    }

	/**
	 * Returns null for a column index out of range.
	 */
	public String getHeaderText (int column){
		HeaderButton hb  = getHeaderButton(column);
		String       ret = null;

		if(hb != null)
			ret = hb.getText();
		return ret;
	}
	
	/**
	 * Returns null rather than throwing for an invalid index; focusHeaderButton uses the result
	 * directly, so it needs a valid index.
	 */
	private HeaderButton getHeaderButton (int index){
		HeaderButton button = null;

		if(index >= 0 && index < headers.size())
			button  = headers.elementAt(index);

		return button;
	}

	public void focusHeaderButton(int index) {
		getHeaderButton(index).requestFocusInWindow();
	}

	protected int getHeaderButtonIndex(HeaderButton button){
		return headers.indexOf(button);
	}


	/**
	 * Sets index to the key's position (-1 when absent) so the click reports that key, while
	 * column chooses the button.
	 */
	public void clickHeader( String headerName, int column, boolean addCont, boolean toggle ) {
		index=getKeyIndex(headerName);
		clickHeader(column, addCont, toggle);
	}
	

	/**
	 * Fires the tree's header click with a 1-based column and the key at index, then updates
	 * column selection; e.g. view column 2 is reported as 3.
	 */
	public void clickHeader( int column, boolean addCont, boolean toggle) {
		HeaderButton hb   = getHeaderButton(column);
		if (hb == null)
			return;

		if( column!=Integer.MIN_VALUE &&
			isClickable() ) {
			mSapTree.fireHeaderClick( column+1, headerKeys.elementAt(index));
		}

		/* Now call the standard mechanism with local selection handling  */
		if( isClickable() ) {

			// Selection is kept per column entry, so the view position is converted first; columns
			// can be reordered.
			int swapedIdx=cM.convertViewIdxToEntry(column);

			// addCont extends the selection, toggle flips the column, and otherwise the selection
			// is replaced by this column.
			if(addCont) {
				mSapTree.handleColumnSelection(swapedIdx, SelectionModel.COLUMNSELECTIONWHAT.ADDCONT, true);
			}
			else {
				if(toggle)
					mSapTree.handleColumnSelection(swapedIdx, SelectionModel.COLUMNSELECTIONWHAT.TOGGLE, true);
				else
					mSapTree.handleColumnSelection(swapedIdx, SelectionModel.COLUMNSELECTIONWHAT.SET, true);
			}
		}

		// Borders and repaint are refreshed even when the header is not clickable.
		updateSelection();
		mSapTree.repaint();
        } // clickHeader()

	void addHeader(){
		addHeader( null );
	}
	
	// define some swing actions to enable proxy implementation for our special buttons 
	private class HeaderProxyAction extends AbstractAction {
		public HeaderProxyAction(String name) {
			super(name);
		}
		@Override
		public void actionPerformed(ActionEvent e) {

			switch(getName()) {
			case "SAPTreeHeaderExtendClick":	
				mHandler.fireHeaderClick(e,true,false);
				break;
			case "SAPTreeHeaderToggleClick":
				mHandler.fireHeaderClick(e,false,true);
				break;

			case "SAPTreeContextMenu":
				{
					// create a fake context menu event to simulate in mouseListener
					ActionEvent ctxEvent = new ActionEvent( e.getSource(), ActionEvent.ACTION_PERFORMED, "SAPTreeContextMenu" );
					mHandler.actionPerformed( ctxEvent );
				}
				break;
			case "SAPTreeITEMLEFT":
			case "SAPTreeITEMRIGHT":
				{
					// Moves focus one button left or right without changing selection; stepping
					// past either end is ignored, e.g. left from button 0 gives -1 and nothing
					// happens.
					HeaderButton hb = getFocusedButton();
					if(hb != null) {
					
						int idx = getHeaderButtonIndex(hb);
						if(idx >= 0) { 
							if(getName().equals("SAPTreeITEMLEFT")) {
								idx--;
							}
							else {
								idx++;
							}
							if(idx >= 0 && idx < headers.size()) {
								getHeaderButton(idx).requestFocusInWindow();
							}
						}
					}
				}
				break;

			case "SAPTreeHeaderExtendLeft":
			case "SAPTreeHeaderExtendRight":
				{
					// Moves focus one button and extends the column selection to it through
					// clickHeader with addCont.
					HeaderButton hb = getFocusedButton();
					if(hb != null) {
						int idx = getHeaderButtonIndex(hb);
						if(idx >= 0) {
							if(getName().equals("SAPTreeHeaderExtendLeft")) {
								idx--;
							}
							else {
								idx++;
							}
							if(idx >= 0 && idx < headers.size()) {
								HeaderButton nextHb = getHeaderButton(idx);
								nextHb.requestFocusInWindow();
								clickHeader(idx, true, false);
							}
						}
					}
				}
				break;
			case "SAPTreeHeaderExtendHome":
			case "SAPTreeHeaderExtendEnd":
				{
					// End uses the column count from cM, while the bounds check uses the button
					// vector size.
					int idx;
					if(getName().equals("SAPTreeHeaderExtendEnd")) {
						idx = getHeaderNumber() - 1;
					}
					else {
						idx = 0;
					}
					if(idx >= 0 && idx < headers.size()) {
						HeaderButton nextHb = getHeaderButton(idx);
						nextHb.requestFocusInWindow();
						clickHeader(idx, true, false);
					}
				}
				break;
			case "SAPTreeHOME":
				{
					// Home and End only move focus to the first or last button.
					HeaderButton hb = getHeaderButton(0);
					if(hb != null) {
						hb.requestFocusInWindow();
					}							
				}
				break;			
			case "SAPTreeEND":
				{
					HeaderButton hb = getHeaderButton(getHeaderNumber() - 1);
					if(hb != null) {
						hb.requestFocusInWindow();
					}					
				}
				break;			
			default:
				throw new IllegalArgumentException("Unexpected value: " + getName());
			}			
		}
		
		public String getName() {
			return (String) getValue(Action.NAME);
		}
		
		public String toString() {
			return this.getClass().getName() + "[" + getName() + "]";
		}
		
	}

	
	/**
	 * Binds the action's keystroke in the focused input map to its name and that name to the
	 * action in the action map.
	 */
	private void addAction(ActionMap am, InputMap im, String name) {
		HeaderProxyAction hact = new HeaderProxyAction(name);
		im.put(TreeKeyListener.getKeyStroke(hact.getName()), hact.getName());
		am.put(hact.getName(), hact);
	}
	
	/**
	 * Creates a button wired to the shared listener, focus listener and transfer handler, with one
	 * keyboard action per name added below.
	 */
	private HeaderButton createHeaderButton() {
		HeaderButton button = new HeaderButton();
        button.setChangeable( isClickable() );
		button.addMouseMotionListener( mHandler );
		button.addMouseListener( mHandler );
		button.addActionListener( mHandler );
		button.addFocusListener( mSapTree.getTreeFocusListener() );
		// The size check runs before the button is stored, so only a button created while the
		// header is empty is centered.
		if( headers.size()==0 ){
			button.setHorizontalAlignment( SwingConstants.CENTER );
		}
		else{
			button.setHorizontalAlignment( SwingConstants.LEFT );
		}
	
		button.setTransferHandler( mHeaderTH );

		// PROXY stuff
		ActionMap am = button.getActionMap();
		InputMap  im =  button.getInputMap(JComponent.WHEN_FOCUSED);
		
		addAction(am, im, "SAPTreeHeaderExtendClick");
		addAction(am, im, "SAPTreeHeaderToggleClick");
	
		addAction(am, im, "SAPTreeContextMenu");
		
		addAction(am, im, "SAPTreeITEMLEFT");
		addAction(am, im, "SAPTreeITEMRIGHT");

		addAction(am, im, "SAPTreeHeaderExtendLeft");
		addAction(am, im, "SAPTreeHeaderExtendRight");		
		addAction(am, im, "SAPTreeHeaderExtendHome");
		addAction(am, im, "SAPTreeHeaderExtendEnd");
		
		addAction(am, im, "SAPTreeHOME");
		addAction(am, im, "SAPTreeEND");
		
		return button;
	}

	/**
	 * Appends to both vectors and the child list so the three stay index-aligned.
	 */
	void addHeader(String key){
		HeaderButton button = createHeaderButton();
		headers.addElement(button);
		headerKeys.addElement(key);
		add(button);
	}

	void insertHeaderAt( int index ){
		insertHeaderAt( index, null );
	}

	/**
	 * Inserts at the same index in both vectors and the child list.
	 */
	void insertHeaderAt( int index, String key ){
		HeaderButton button = createHeaderButton();
		headers.insertElementAt(button, index);
		headerKeys.insertElementAt(key, index);
		add(button, index);
	}

	/**
	 * Removes the column from all three lists and lays out the rest again.
	 */
	void removeHeaderAt( int index ){
		remove     ( headers.elementAt(index) );
		headers.removeElementAt(index);
		headerKeys.removeElementAt(index);
		doLayout ();
	}

	/**
	 * Walks buttons in view order, clears their border flags, and marks each run of selected
	 * columns: the button before the run (or button 0's left edge) and the last button of the run
	 * get borders. E.g. columns 1 and 2 of 4 selected mark button 0 right, button 2 right, and
	 * select buttons 1 and 2.
	 */
	public void updateSelection(){

		int lastViewIdx=-1;

		SelectionModel selModel=(SelectionModel) mSapTree.getJTree().getSelectionModel();
		/* Check, which columns are selected and must be marked */

		for(int i=0; i<headers.size(); i++) {

			int swapedIdx=cM.convertViewIdxToEntry(i);
			HeaderButton hb=headers.get( i );

			// Only button 0 has its left border cleared; other buttons' left flags are left as
			// they are.
			if( i == 0 ) {
				hb.setLeftSelectionBorderPainted(false);
			}
			hb.setRightSelectionBorderPainted(false);
			hb.setBottomBorderSelected(false);


			boolean isSel=selModel.isColumnSelected(swapedIdx);
			if( isSel ) {

				if( lastViewIdx==-1 ) {

					lastViewIdx=i;

					if( i == 0 )
						hb.setLeftSelectionBorderPainted(true);
					else {
						HeaderButton hbLeft=headers.get ( i-1 );
						hbLeft.setRightSelectionBorderPainted(true);
					}
				}
				// A run that reaches the last button gets no right border.
				if( i+1 < headers.size() &&
					!selModel.isColumnSelected(cM.convertViewIdxToEntry(i+1))) {
					hb.setRightSelectionBorderPainted(true);
				}
				hb.setSelected( true );
			}
			else {

				hb.setSelected( false );
				// Leaving a run resets the marker so the next selected column starts a new run.
				lastViewIdx=-1;
			}
		}

	} // updateSelection()


	MouseListener getMouseListener(){
		return mHandler;
	}

	/**
	 * Acts only while resizeFlag is set, so the cursor is not reset on every move.
	 */
	private void resetResize(){

		if( resizeFlag ){

			setCursor( defaultCursor );
			resizeFlag = false;
		}
	}

	/**
	 * Vector access throws ArrayIndexOutOfBoundsException for an invalid index.
	 */
	String getKey( int index ){
		return headerKeys.elementAt( index );
	}

	int getKeyIndex( String headerName){
		return headerKeys.indexOf(headerName);
	}

	void setKey( int index, String key ){
		headerKeys.setElementAt( key, index );
	}

	boolean isClickable(){
		return mClickable;
	}

	/**
	 * Existing buttons are updated here; new buttons pick up the flag in createHeaderButton.
	 */
	void setClickable( boolean clickable ){

		mClickable = clickable;

		for(int i=0; i<getComponentCount(); i++){
			Component c = getComponent(i);
			if(c instanceof HeaderButton)
				((HeaderButton)c).setChangeable(clickable);
		}
	}

	/**
	 * Counts columns from cM, not the button vector; the two are expected to match.
	 */
	int getHeaderNumber(){

		return cM.getColumnNumber();
	}

	void             swap( int i, int j ){
		if((i < 0) ||
		   (i >= headers.size()) ||
		   (j < 0) ||
		   (j >= headers.size())) {
				throw new IndexOutOfBoundsException( "illegal header index" );
		}
		// Ordering i below j means removing child j first leaves i's position unchanged, and
		// adding at i first makes position j valid again; swap(3,1) runs as swap(1,3).
		if(i > j){
			int k = i;
			i = j;
			j = k;
		}

		HeaderButton iHeader = getHeaderButton(i);
		HeaderButton jHeader = getHeaderButton(j);
		headers.setElementAt(jHeader, i);
		headers.setElementAt(iHeader, j);
		remove(j);
		remove(i);
		add(jHeader, i);
		add(iHeader, j);

		String iObject = headerKeys.elementAt(i);
		headerKeys.setElementAt(headerKeys.elementAt(j), i);
		headerKeys.setElementAt(iObject, j);
		doLayout();

	}

	/**
	 * j is the final index after removal; e.g. moveHeader(1,3) on A,B,C,D gives A,C,D,B in the
	 * button vector, child list and keys alike.
	 */
	void             moveHeader( int i, int j ){
		if((i < 0) ||
		   (i >= headers.size()) ||
		   (j < 0) ||
		   (j >= headers.size())) {
				throw new IndexOutOfBoundsException( "illegal header index" );
		}

		HeaderButton iHeader = getHeaderButton(i);
		headers.remove(i);
		headers.insertElementAt(iHeader, j);
		remove(i);
		add(iHeader, j);

		String iObject = headerKeys.elementAt(i);
		headerKeys.remove(i);
		headerKeys.insertElementAt(iObject, j);
		doLayout();
	}

	/**
	 * Each accessor below checks the index against cM's column count and throws
	 * IndexOutOfBoundsException outside it.
	 */
	Dimension getPreferredSize( int index ){
		if( index<0 ||
			index>=cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		return getHeaderButton(index).getPreferredSize();
	}

	String    getText( int index ){
		if( index<0 ||
			index>=cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		return getHeaderButton(index).getText();
    }

	void      setText( int index, String text ){
		if( index<0 ||
			index>=cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		getHeaderButton(index).setText(text);
		T.race("TREE1", "Header.setText(index: "+index+", <"+text+">)");
	}

	String    getTooltipText( int index ){
		if( index<0 ||
			index>=cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		return getHeaderButton(index).getToolTipText();
	}

	void      setTooltipText( int index, String text ){
		if( index<0 ||
			index>=cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		// A null or blank tooltip is ignored and the previous tooltip stays.
		if( text==null ||
			StringUtil.isBlank(text) )
			return;

		getHeaderButton(index).setToolTipText(text);
	}

	void      setQuickInfo( int index, String text ){
		if( index<0 ||
			index>=cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		if( text==null ||
			StringUtil.isBlank(text) )
			return;

		getHeaderButton(index).setQuickInfo(text);
	}

	void      setIcon( int index, Icon icon ){
		if( index<0 ||
			index>=cM.getColumnNumber() ){

			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		getHeaderButton(index).setIcon(icon);
	}

	int       getHorizontalTextPosition( int index ){
		if( index<0 ||
			index>=cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		return getHeaderButton(index).getHorizontalTextPosition();
	}

	/**
	 * These three checks allow index equal to the column count, where getHeaderButton returns
	 * null.
	 */
	void      setHorizontalTextPosition( int index, int alignment ){
		if( index<0 ||
			index>cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		getHeaderButton(index).setHorizontalTextPosition( alignment );
	}

	int       getHorizontalAlignment( int index ){
		if( index<0 ||
			index>cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		return getHeaderButton(index).getHorizontalAlignment();
	}

	void      setHorizontalAlignment( int index, int alignment ){
		if( index<0 ||
			index>cM.getColumnNumber() ){
			throw new IndexOutOfBoundsException("invalid header index: "+index);
		}
		getHeaderButton(index).setHorizontalAlignment( alignment );
	}

	/**
	 * Events right of the column position are shifted by the column scroll offset before the
	 * listeners see them.
	 */
	public void processMouseEvent(MouseEvent e) {
        if (e.getX () >= cM.getColumnPosition ())
            e.translatePoint (mSapTree.getScrollManager().getColumnOffset(), 0);

        super.processMouseEvent(e);
	}

	public void processMouseMotionEvent(MouseEvent e) {
        if (e.getX () >= cM.getColumnPosition ())
            e.translatePoint (mSapTree.getScrollManager().getColumnOffset(), 0);

        super.processMouseMotionEvent(e);
	}

	/**
	 * The property is set on the Header and on every button so each reads the same scheme value.
	 */
	public void updateSchemeData( String key, String value ) {

		putClientProperty( key, value );

		Enumeration<HeaderButton> enu = headers.elements();

		while(enu.hasMoreElements()){

			Component c = enu.nextElement();
			if( c instanceof JComponent )
				((JComponent)c).putClientProperty( key, value);
		}
	}
	
	/**
	 * Reorders headers by drag and drop: exportAsDrag records the dragged button, canImport tracks
	 * the insertion index, drop line and autoscroll, and importData moves the column.
	 */
	class
	HeaderTransferhandler
	extends TransferHandler
	{
	   /**
	    * Button being dragged, set in exportAsDrag and cleared by resetDND.
	    */
	   private HeaderButton mDragBut;
	   /**
	    * Insertion index shown by the drop line, or -1 when there is none.
	    */
	   private int mDropIndex=-1;
       /**
        * Drop location saved by canImport(TransferSupport) for isInsertBefore and scrollDirection.
        */
       private TransferHandler.DropLocation mDropLoc;
       private Timer         mTimer;
	   /**
	    * -1, 0 or 1: autoscroll direction chosen by scrollDirection.
	    */
	   private int           mScrollDir;
	   private int           mHysteresis; 
       /**
        * True only while super.exportAsDrag runs, so exportDone can tell a drag that ends inside
        * it.
        */
       private boolean inExport;
 
       public HeaderTransferhandler() {
	        super( "drag" );
        }
       
       /**
        * Builds the autoscroll timer once, from desktop properties with defaults of 100 ms
        * interval, 100 ms initial delay and 10 pixel hysteresis.
        */
       private void initPropertiesIfNecessary() {
	       if (mTimer == null) {
		       
			   Toolkit t = Toolkit.getDefaultToolkit();
				   
			   Integer prop = (Integer) t.getDesktopProperty("DnD.Autoscroll.interval");
			   mTimer = new Timer((prop == null) ? 100 : prop.intValue(),new ActionListener() {
                     
					 public void actionPerformed(ActionEvent e) {
		                     ScrollManager sm = mSapTree.getScrollManager();

		                     if(mScrollDir != 0                &&  
		                        sm != null                     &&
		                        sm.getColumnBarWidth() > 0) {
			                    
								// Each tick moves the offset by direction times hysteresis,
								// clamped to 0 and the maximum, e.g. offset 5, direction -1,
								// hysteresis 10 gives -5, clamped to 0.
								int newOffset = sm.getColumnOffset() + 
		                                        mScrollDir * mHysteresis;
			                    
		                        if(newOffset < 0) {
			                       newOffset = 0;
		                        }
		                        else {
			                       if(newOffset > sm.getMaxColumnOffset())
				                      newOffset = sm.getMaxColumnOffset();		
		                        } 
		                        if(newOffset != sm.getColumnOffset()){
 			                       sm.setColumnOffset(newOffset);
				                   T.race("DND", "Timer.actionPerformed() offset: " + newOffset + " mScrollDir: " + mScrollDir + "  " + e);
		                        }
		                     }
	                     }
	                  });
			   
			   prop              = (Integer) t.getDesktopProperty("DnD.Autoscroll.initialDelay");			   
			   mTimer.setInitialDelay( (prop == null) ? 100 : prop.intValue() ); // choose some value
			   
			   prop               = (Integer) t.getDesktopProperty("DnD.Autoscroll.cursorHysteresis");
			   mHysteresis        = (prop == null) ? 10 : prop.intValue();
			   
	       }
       }
  
       /**
        * Clears all drag state: the dragged button's pressed and selected look, the listener
        * state, the drop location, the drop line and the timer.
        */
       private void resetDND() {
		   
		   T.race("DND", "Header.HeaderTransferhandler.resetDND()");
		   
           if(mDragBut != null &&
	          mDragBut.getModel().isPressed()) {
	          mDragBut.getModel().setPressed(false);
           }
           if(mDragBut != null &&
	          mDragBut.isSelected()) {
	          mDragBut.setSelected(false);
           }
		   mHandler.state = 0;
		   mDragBut = null;
		   mDropLoc = null;
		   setDropTargetIndex(-1);
		   if(mTimer           != null &&		        	      
		      mTimer.isRunning()) {
	          mTimer.stop();
	       }
       }
	   
	   /**
	    * Turns an insertion index into the x pixel of that column tab and stores it on the tree
	    * (including the hierarchy offset) and on the Header (without it); -1 clears both.
	    */
	   private void setDropTargetIndex(int newDropIndex) {
		   
		   mDropIndex = newDropIndex;

		   Integer mDropIndexProp  = null;
		   Integer mDropIndexPropH = null;

		   int     dropIndex         = newDropIndex;
		   int     trans             = 0;

		   if (dropIndex >= 0) {

			   int x = mSapTree.getJTree().getColumnTab(dropIndex);

			   // At the last tab the line is moved 2 pixels left so the 2-pixel bar stays inside
			   // the columns.
			   if (dropIndex == mSapTree.getJTree().getColumnNumber())
				   x = x - 2;

			   trans = mSapTree.getScrollManager().getHierarchyOffset();
		       int trans2 = mSapTree.getScrollManager().getColumnOffset();
			   
			   x += trans;

			   boolean ltor =  ( (Component)mSapTree.getJTree() ).getComponentOrientation().isLeftToRight();

			   if (!ltor) {
				   x = ( (Component)mSapTree.getJTree() ).getBounds().width - x;
			   }			   
			   // Beyond index 1 the column scroll offset is subtracted; a resulting x left of the
			   // hierarchy header width shows no line.
			   if (dropIndex > 1)
				   x -= trans2;

			   if(x >= mSapTree.getHierarchyHeaderWidth()) {
				   mDropIndexProp  = x;
				   mDropIndexPropH = x - trans;
			   }
			   
		   }

		   mSapTree.getJTree().putClientProperty(kDROPLineIdx, mDropIndexProp);
		   Header.this.putClientProperty(kDROPLineIdx, mDropIndexPropH);
		   Header.this.validate();
		   Header.this.repaint();
		   mSapTree.validate();
		   mSapTree.repaint();

		   // Clearing the drop target redraws the selection marking.
		   if (mDropIndex < 0) {
			   updateSelection();
		   }
	     
	       if(T.race("DND")){
		      T.race("DND", "Header.HeaderTransferhandler.setDropTargetIndex() newDropIndex: " + newDropIndex + "  DropProperty(x): <" + mDropIndexProp + ">");
	      }
       }

	   /**
	    * True when the drop point lies in the left half of the button; the first button never
	    * accepts an insert before it.
	    */
	   private boolean isInsertBefore(HeaderButton but) {
		   if(getHeaderButtonIndex(but) == 0)
			   return false;
		   return (but.getWidth()/2) > mDropLoc.getDropPoint().x;
	   }

	   /**
	    * Converts the drop point to Header coordinates: within the hysteresis of the hierarchy
	    * border it scrolls left (-1), within it of the right edge it scrolls right (1).
	    */
	   private int scrollDirection(HeaderButton but) {
		   
		   int scrollDir = 0;
           Point dl      = mDropLoc.getDropPoint();
	       Point loc     = but.getLocation();
           loc.translate(dl.x, dl.y);

           int scrollPosX = loc.x - cM.getHierarchyWidth();
           
           if (scrollPosX < mHysteresis) 
	           scrollDir = -1;
           else if (loc.x > getWidth() - mHysteresis)
	           scrollDir = 1;
	       
           if(scrollDir != 0) {
	          T.race("DND", "Header.HeaderTransferhandler.scrollDirection() " + scrollDir);
           }
	       return scrollDir;   	       
       }

	   private int getDropTargetIndex() {
		  return mDropIndex;
	   }

	   public int getSourceActions(JComponent c) {
	       return MOVE;
       }
	   
       /**
        * TransferHandler's default canImport(TransferSupport) calls the older overload below, so
        * the drop location is saved before that runs.
        */
       public boolean canImport(TransferHandler.TransferSupport support) {
	   	   mDropLoc   = support.getDropLocation();
	   	   return super.canImport(support);
	   }
	   
	   /**
	    * Refuses when the tree disallows moving headers; otherwise treats a drop on the empty area
	    * as a drop on the last button, starts or stops autoscroll, and accepts only an insertion
	    * index above 0.
	    */
	   public boolean canImport(JComponent comp, DataFlavor[] transferFlavors){

           if(!mSapTree.getMoveHeaders())
	           return false;
           
		   int  dragIndex = getHeaderButtonIndex(mDragBut);
		   HeaderButton dropButton = null;
		   if(comp instanceof HeaderButton) {
		      dropButton = (HeaderButton)comp;
	       }
           else {
              dropButton = getHeaderButton(getHeaderNumber() - 1);
	       }

		   Transferable transDrop = createTransferable(dropButton);
				  
		   initPropertiesIfNecessary();
		   
		   mScrollDir = scrollDirection(dropButton);   			   
		   if(mScrollDir != 0) {
              if(!mTimer.isRunning())
    	         mTimer.start();
           }
           else if (mTimer != null &&
    		        mTimer.isRunning())
           {
		         mTimer.stop();
		   }

		   for(int i = 0; i < transferFlavors.length; i++) {
			   if (transDrop.isDataFlavorSupported(transferFlavors[i])) {
				   int dropIndex = getInsertIndex( dropButton, dragIndex );				   

				   if(dropIndex >= 0) {
					   setDragImageOffset(new Point(-20,-20));
				   }
				   
				   setDropTargetIndex(dropIndex);

				   return dropIndex > 0;
			   }
		   }
		   setDropTargetIndex(-1);
		   return false;
	   }

	   /**
	    * Right half means insert after the button unless it is the dragged one; the left half of
	    * the button just right of the dragged one means no move. E.g. drag 2 on right half of 4
	    * gives 5; drag 2 on left half of 3 gives -1, as does any drag of column 0.
	    */
	   private int getInsertIndex(HeaderButton dropButton, int dragIndex) {
		   int dropIndex = getHeaderButtonIndex(dropButton);			   
		   if(dropIndex >= 0 &&
			  !isInsertBefore(dropButton) ) {
			  if( dropIndex != dragIndex )
				  dropIndex++;				   
		   }
		   else if(dropIndex >= 0 &&
			       isInsertBefore(dropButton) &&
			       dropIndex == dragIndex + 1) {
				dropIndex = dragIndex;
		   }
		   if(dragIndex == dropIndex ||
			  dragIndex               <=  0 ||
			  dragIndex               == Integer.MIN_VALUE) {			   
			  dropIndex = -1;
		   }
		   return dropIndex;
	   }
	   
       /**
        * Reads the dragged index from the transferable, recomputes the insertion index and moves
        * the column through cM.
        */
       public boolean importData(JComponent comp, Transferable t) {

           if(!mSapTree.getMoveHeaders())
               return false;

           if(T.race("DND")){
               T.race("DND", "Header.HeaderTransferhandler.importData() dropIndex: " + getDropTargetIndex() + "  " + mDropLoc);
           }
           
		   DataFlavor[] transferFlavors = t.getTransferDataFlavors();
		   for(int i = 0; i < transferFlavors.length; i++) {
			   if(transferFlavors[i].equals(hbFlavor)) {
				   boolean ret = false;
				   try {
				   
				   int      dragIndex           = ((Integer)t.getTransferData(hbFlavor)).intValue();
				   HeaderButton dropButton = null;
				   if(comp instanceof HeaderButton)
					   dropButton = (HeaderButton)comp;
				   else
					   dropButton = getHeaderButton(getHeaderNumber() - 1);				   
				   int      moveToIndex = getInsertIndex(dropButton, dragIndex);
				   // Removing the dragged column shifts later positions down by one, e.g. drag 2
				   // inserted at 5 moves to 4.
				   if(moveToIndex > 0 &&
					  moveToIndex > dragIndex)
					  moveToIndex--;

				   if (moveToIndex >= 0){					
                       cM.move (dragIndex, moveToIndex);
					   
                       mSapTree.fireHeaderSwapped();
    				   
					   mSapTree.getJTree().grabFocus();

					   ret = true;
                   }
                   } catch(UnsupportedFlavorException | IOException e){
                       T.raceError("Error in Header.HeaderTransferhandler.importData() getting transfer data ", e);                   
                   }
				   // Drag state is cleared whether or not the move happened.
				   resetDND();
				   return ret;
			   }
		   }


		   // Other flavors clear drag state and fall back to the default import.
		   resetDND();

		   return super.importData(comp, t);
	   }

	   public void exportAsDrag(JComponent comp, InputEvent e, int action){
		   HeaderButton hb  = (HeaderButton)comp;
		   mDragBut = hb;
		   if(T.race("DND")){
		      T.race("DND", "Header.HeaderTransferhandler.exportAsDrag() <" + hb.getText() + "> index: " + getHeaderButtonIndex(hb));
	       }

	   	   // inExport marks the span of the superclass drag start, and the drop line is cleared
	   	   // afterwards.
	   	   inExport = true;
		   super.exportAsDrag (comp, e, action);
		   inExport = false;
		   setDropTargetIndex(-1);
		   
		   if(T.race("DND")){
		      T.race("DND", "Header.HeaderTransferhandler.exportAsDrag() END ****");
	       }
	   }

	   protected void exportDone(JComponent source, Transferable data, int action) {
		   if(T.race("DND")){
		      T.race("DND", "Header.HeaderTransferhandler.exportDone() inExport: " + inExport + " action:" + action + "  source: " + source.getClass());
	       }		   
		   
       	   super.exportDone(source, data, action);
       	   
       	   // State is reset after a move, or when the export ends outside exportAsDrag.
       	   if(action == MOVE ||
       	      !inExport){
	          resetDND();
       	   }
	   }   
	   
	    public Image getDragImage(){
           return super.getDragImage();
	   }
	   
	   public Point getDragImageOffset() {
           if(T.race("DND")){
              T.race("DND", "Header.HeaderTransferhandler.getDragImageOffset() " + super.getDragImageOffset()); 
           }
          return super.getDragImageOffset();          
       }
       
	    /**
	     * A button's transferable carries its view index; anything else uses the default.
	     */
	    protected Transferable createTransferable(JComponent c) {
			for(int i = 0; i < getHeaderNumber(); i++) {
				if(c.equals(getHeaderButton(i))) {				   
					return new HeaderButtonTransferable(i);
				}			
			}
			return super.createTransferable(c);
		}	   			
	}

	/**
	 * Flavor with an Integer representation class, used to tell header drags from other data.
	 */
	public final static DataFlavor hbFlavor = new DataFlavor("application/x-java-sap-headerbutton; class=java.lang.Integer", "SAPHeaderButtonIndex");
	
	/**
	 * Carries the index of one header button, offered only in hbFlavor; any other flavor throws
	 * UnsupportedFlavorException.
	 */
	static class HeaderButtonTransferable implements Transferable {
		
		private int mButtonIndex = Integer.MIN_VALUE;	
		
		public HeaderButtonTransferable(int index) {	
			mButtonIndex = index;
		}
		
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { hbFlavor };
		}
		
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			DataFlavor[] flavors = getTransferDataFlavors();
			for(DataFlavor df: flavors) {
				if(df.equals(flavor))
					return true;
			}
			return false;
		}
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
			if(flavor.equals(hbFlavor)) {
				return Integer.valueOf(mButtonIndex);
			}
			throw new UnsupportedFlavorException(flavor);
		}
		      
	}

}
