/*
 * Builds the header cell of a table and uses one panel both as its cell renderer and as its cell
 * editor. The panel holds a text button inside a container, optional filter and sort labels, and a
 * separate sort button. setupElement is reached from both the renderer and the editor entry
 * points. It copies a WdpTableColumn's text, icon, tooltip, sort and selection state into this
 * panel, names the children, then lets updateComponents choose "flavour" client properties and
 * which sort parts are visible. Hover, armed state, cursor and spacer look come from the header's
 * "rollOverPosition" screen point. In editor mode, clicks on the container or sort button toggle
 * sorting or fire the column action for mActiveColumn, and focus leaving the header stops editing
 * through the registered CellEditorListeners.
 */
package com.sap.platin.wdp.awt.table;

import com.sap.plaf.ResManager;
import com.sap.plaf.common.ThemeType;
import com.sap.plaf.ur.UrBorders;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.base.control.accessibility.basic.AccBasicTooltipManager;
import com.sap.platin.wdp.api.Standard.TableColumnSortDirection;
import com.sap.platin.wdp.awt.WdpAbstractHTMLJButton;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.awt.swing.WdpJPanel;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.CellRendererPane;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Headerrenderer which switches between normal rendering and editing
 */
public class WdpHeaderRenderer extends WdpJPanel implements
														ActionListener,
														TableCellRenderer,
														TableCellEditor,
														PropertyChangeListener {
	/** The key to use when retreiving the UIDelegate class */
	private static final String uiClassID = "WdpHeaderRendererUI";
	
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpHeaderRenderer.java#4 $";
	/* The TableHeader that is rendered */
	protected JTableHeader mTableHeader = null;
	/**
	 * Starts as null and is set by setSortState, which compares by identity. SortIcon and
	 * getSortDirection read it while painting.
	 */
	private TableColumnSortDirection mSortState = null;
	private boolean mFiltered=false;
	/**
	 * Copied from the column in setupElementState. isSortable combines it with mSortState, so a
	 * column marked NOTSORTABLE counts as not sortable even while its sort event is active.
	 */
	private boolean mSortEventActive = false;
	private boolean mColumnActionActive = false;
	private boolean mIsColumnSelectionActive = false;
	/**
	 * When true, initComponents builds no children, and setText, setIcon, setToolTipText,
	 * setupElement and updateComponents do nothing.
	 */
	private boolean emptyHeader = false;
	private HeaderLabel filterLabel=null;
	private HeaderLabel sortLabel=null;
	/**
	 * Stays null for simple headers, so every use below checks it first.
	 */
	public WdpTableHeaderButton sortButton = null;
	private HeaderRendererButton headerButton = null;
	private LabelHeaderContainer mHeaderLabelContainer = null;
	private Spacer mHeaderSortSpacer = null;
	/**
	 * Replaced with a new event for each listener that fireChangeEvent notifies.
	 */
	protected ChangeEvent changeEvent = null; 
	/**
	 * Column index of the last setupElement call, and -1 before that. actionPerformed ignores it
	 * when it is outside the column model's range.
	 */
	private int mActiveColumn = -1;
	final private Color HEADER_BACKGROUND = new WdpDynamicColor(this, "Ur.TableHeader.background");
	private final static Border EMPTY_BORDER = BorderFactory.createEmptyBorder(0,0,0,0);
	/**
	 * One handler is shared by the header, the labels, the buttons and the container. Each mouse
	 * move or enter/exit repaints the whole header, so the models' rollover and armed state is
	 * computed again from the stored mouse point.
	 */
	private MouseInputHandler mMouseInputHandler = new MouseInputHandler();
    /**
     * Set by hierarchyChanged when the container gets a real parent, and cleared by the next
     * focusGained that announces the accessible name.
     */
    private boolean mEditorPrepared;
    /**
     * Read once per class, and can be null. The sort button only gets it when it is present.
     */
    private static Cursor mSortCursor = (Cursor)UIManager.get("Cursor.sortCursor");

	public WdpHeaderRenderer(WdpTableHeader th, boolean isEditor){
        // Delegates with isSimpleHeader false, so the filter and sort parts are built.
        this(th, isEditor, false);
    }
    
    public WdpHeaderRenderer(WdpTableHeader th, boolean isEditor, boolean isSimpleHeader){
        initComponents(th, isEditor, isSimpleHeader);
        // Listens on itself and on the header, so "fontchange", "columnUnderMouse" and "mousePos"
        // changes on either reach propertyChange.
        addPropertyChangeListener(this);
        th.addPropertyChangeListener(this);
        setFocusable(false);
    }

	public String getUIClassID() {
		return uiClassID;
	}

	/**
	 * Forcing the minimum width to 0 lets layouts squeeze the cell narrower than its children's
	 * own minimum sizes.
	 */
	public Dimension getMinimumSize(){
		Dimension d = super.getMinimumSize();
		d.width = 0;
		return d;
	}


	private void initComponents(JTableHeader th, boolean isEditor, boolean isSimpleHeader){
		//set the tableheader to render
		if (mTableHeader != null){
			mTableHeader.removeMouseListener(mMouseInputHandler);
			mTableHeader.removeMouseMotionListener(mMouseInputHandler);
		}
		mTableHeader = th;

		// Only renderer instances listen to header mouse events. Editor instances get theirs
		// through their own children.
		if (!isEditor){
			mTableHeader.addMouseListener(mMouseInputHandler);
			mTableHeader.addMouseMotionListener(mMouseInputHandler);
		}

		if (!emptyHeader){
			setLayout(new BorderLayout());

            if (!isSimpleHeader) {
                 // filter/sort components are only needed for headers that are not simple
                 
                 // create the filtercomponent
                 filterLabel = new HeaderLabel();
     
                 // The filter label listens to its own presses and forwards them to the
                 // container's model, so pressing the label presses the whole header.
                 filterLabel.addMouseListener(filterLabel);

                 filterLabel.addMouseMotionListener(mMouseInputHandler);
     
                 filterLabel.setIcon(UIManager.getIcon("Table.filterIcon"));
                 filterLabel.setBorder(BorderFactory.createEmptyBorder(0,3,0,4));
     
                 // create the sort component
                 sortLabel = new HeaderLabel();
     
                 sortLabel.addMouseListener(sortLabel);
                 sortLabel.addMouseMotionListener(mMouseInputHandler);
     
                 // SortIcon draws from this renderer's sort state, so one icon class serves both
                 // the label and the button.
                 sortLabel.setIcon(new SortIcon());
     
                 sortLabel.setBorder(BorderFactory.createEmptyBorder(0,3,0,2));
     
                 mHeaderSortSpacer = new Spacer();
                 // just be sure that no label gets the focus.
     
                 mHeaderSortSpacer.setRequestFocusEnabled(false);
                 mHeaderSortSpacer.setFocusable(false);
     
                 mHeaderSortSpacer.setBorder(null);
                 mHeaderSortSpacer.setOpaque(true);
                 mHeaderSortSpacer.setTransparent(false);
                 // Starting flavour. updateHeaderSortSpacer works it out again before each paint
                 // of the spacer.
                 mHeaderSortSpacer.putClientProperty("flavour", "HeaderSpacerSTD_STD");
     
                // create the sort button.                           
                sortButton = getDefaultRenderer();
                // Marks this as the sort button, which switches its accessibility key to
                // "AccUR.Table.HEADER.SORT".
                sortButton.setButtonType(true);
                // The model's invoker is the sort button itself, so its armed and rollover state
                // are hit-tested against the sort button's own bounds.
                sortButton.setModel(
                new HeaderButtonModel(sortButton));

                sortButton.addMouseListener(mMouseInputHandler);

                sortButton.addMouseMotionListener(mMouseInputHandler);

                sortButton.putClientProperty("flavour", "HeaderButton");
                sortButton.setForeground(getForeground());
                // Under Synth the button paints its own opaque background. Otherwise it is
                // transparent and the panel's HEADER_BACKGROUND shows through.
                if (ThemeType.isSynth(UIManager.get("lookAndFeel"))) { 
                    sortButton.setTransparent(false);
                    sortButton.setOpaque(true);
                }
                else {
                    sortButton.setTransparent(true);
                    sortButton.setOpaque(false);
                }
                sortButton.setDefaultBorder(null);
                sortButton.setActionCommand("sortAction");
                sortButton.setRolloverEnabled(true);
                sortButton.setIcon(new SortIcon());
                if(mSortCursor != null) {
                	sortButton.setCursor(mSortCursor);
                }

                // "Before" and "After" are the orientation-relative BorderLayout positions, so the
                // sort part sits at the trailing edge. Outside Synth the spacer is created but not
                // added to any container.
                if (ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
                    // with synth the spacer is placed before the separate sort button
                    WdpJPanel panel = new WdpJPanel();
                    panel.setLayout(new BorderLayout());
                    panel.add(mHeaderSortSpacer,"Before");
                    panel.add(sortButton, "After");
                    add(panel,"After");
                }
                else {
                    add(sortButton,"After");
                }
                
            }

			// create the headerbutton
			headerButton =  getHeaderButton();
			headerButton.addMouseListener(mMouseInputHandler);

			headerButton.addMouseMotionListener(mMouseInputHandler);

			headerButton.setForeground(getForeground());
			headerButton.setOpaque(false);
			headerButton.setTransparent(true);
			headerButton.setDefaultBorder(null);
			// Outside Synth, HeaderRendererButton.setBorder ignores this argument and installs a
			// focus border instead.
			headerButton.setBorder(EMPTY_BORDER);
			headerButton.setActionCommand("headerAction");
			// Traversal keys are off on the inner text button and on for the container, which is
			// the part that actually takes focus.
			headerButton.setFocusTraversalKeysEnabled(false);
			headerButton.setRolloverEnabled(true);
			headerButton.setDefaultCapable(false);

			// create/add the container holding the header button and the filter/sort labels
			mHeaderLabelContainer =  new LabelHeaderContainer();

            if (ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
                mHeaderLabelContainer.setTransparent(false);
                mHeaderLabelContainer.setOpaque(true);
            }
            else {
                mHeaderLabelContainer.setTransparent(true);
                mHeaderLabelContainer.setOpaque(false);
            }
			mHeaderLabelContainer.setBorder(null);
			mHeaderLabelContainer.setActionCommand("headerAction");
			mHeaderLabelContainer.setRolloverEnabled(true);
			mHeaderLabelContainer.setDefaultCapable(false);
			mHeaderLabelContainer.setFocusTraversalKeysEnabled(true);

			// Filter icon at the leading edge, sort label at the trailing edge, text button in the
			// center.
			if (filterLabel != null)
				mHeaderLabelContainer.add(filterLabel,"Before");

			if (sortLabel != null)
				mHeaderLabelContainer.add(sortLabel, "After");

  
			mHeaderLabelContainer.add(headerButton, "Center");

			// One model is shared by the text button and the container, with the container as
			// invoker. Pressing or hovering over any part of the container therefore shows a
			// single state, and isArmed is measured over the container's bounds.
			HeaderButtonModel model =  new HeaderButtonModel(mHeaderLabelContainer);
			headerButton.setModel(model);
			mHeaderLabelContainer.setModel(model);

			add(mHeaderLabelContainer, "Center");

			// Only editor instances of full headers react to clicks. Renderer instances are only
			// painted.
			if (isEditor && !isSimpleHeader){
				headerButton.addActionListener(this);
				mHeaderLabelContainer.addActionListener(this);
                if (sortButton != null)
                    sortButton.addActionListener(this);
            }

		}
	}

	/**
	 * Generate the HeaderRendererButton, which is put into the renderer
	 * @return
	 */
	protected HeaderRendererButton getHeaderButton(){

		return  new HeaderRendererButton();
	}
	
	/**
	 * Button model whose armed and rollover answers come from the header's "rollOverPosition"
	 * client property, a point in screen coordinates, rather than only from the model's own flags.
	 */
	public class HeaderButtonModel extends DefaultButtonModel {
		
		Component invoker; 
		
		public HeaderButtonModel(Component comp){
				invoker = comp;
		}
		public void setInvoker(Component comp){
				invoker = comp;
		}
		/**
		 * Treats the invoker's location as relative to this renderer and moves it to screen
		 * coordinates. For example, an invoker at (10,0) sized 80x20 in a renderer at screen
		 * (200,100) spans (210,100)-(290,120). A stored mouse point of (250,110) then counts as
		 * armed. With no stored point or a miss, it falls back to the normal armed flag.
		 */
		public boolean isArmed(){
		    // armed while the mouse is over the invoker
			boolean retVal=false;
			Point mousePoint = (Point)mTableHeader.getClientProperty("rollOverPosition");
			Point p = invoker.getLocation();
			SwingUtilities.convertPointToScreen(p,WdpHeaderRenderer.this);
			Rectangle rect = new Rectangle(p.x,
                                           p.y,
                                           invoker.getBounds().width,
                                           invoker.getBounds().height);

			if (mousePoint != null && rect.contains(mousePoint))
	        	retVal = true;
			else
	        	return super.isArmed();
			return retVal;
		}

		/**
		 * When the invoker has a parent, only the stored mouse point decides, and a miss returns
		 * false. While the point is over the invoker, the cursors are also updated as a side
		 * effect. A detached invoker falls back to the model's own rollover flag.
		 */
		public boolean isRollover(){
            // rollover also updates the mouse cursor
			boolean retVal = false, mouseOver = false;
			if (invoker != null && invoker.getParent() != null) {
				mouseOver = isMouseOver(invoker);
				if (mouseOver) {
					updateCursor(invoker, mouseOver);
					retVal = true;
				} else {
					retVal = false;
				}
			}
			else 
				return super.isRollover();
			return retVal;
		}
			
	}

	/**
	 * Moves the component's origin from its parent's coordinates to screen coordinates and tests
	 * the stored mouse point. A null component, a component without a parent, or a missing point
	 * all give false.
	 */
	private boolean isMouseOver(Component comp) {
		boolean retVal = false;
		Rectangle rect = null;
		if (comp != null && comp.getParent() != null) {
			Rectangle bounds = comp.getBounds();
			Point mousePoint = (Point) mTableHeader.getClientProperty("rollOverPosition");
			if (mousePoint != null) {
				Point p2 = new Point(bounds.x, bounds.y);
				SwingUtilities.convertPointToScreen(p2, comp.getParent());
                rect = new Rectangle(p2.x, p2.y, bounds.width, bounds.height);
                if (rect.contains(mousePoint))
                    retVal = true;
            }
		}
		return retVal;
	}
		
	private void updateCursor(Component invoker, boolean isMouseOver) {
		// Only reached after isMouseOver found a stored point. Copying it keeps the conversion
		// below from changing the client property itself.
		Point mousePoint = new Point((Point)mTableHeader.getClientProperty("rollOverPosition"));
        // Important: we must convert point in the headers coordinate system since getResizingColumn expects this!
		SwingUtilities.convertPointFromScreen(mousePoint, mTableHeader);
		
		if (isMouseOver) {
			// A resize cursor takes precedence over the sort cursor whenever the point is near a
			// resizable column edge.
			if (canResize(getResizingColumn(mousePoint), mTableHeader)) {
		    	mTableHeader.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		    	invoker.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		    // sortable & not in col selection mode, or sort button with visible sorter
		    } else if ((isColumnSelectionActive() || isSortable()) && ((isSortable() && !isColumnSelectionActive()) || (invoker instanceof WdpTableHeaderButton && isSorterVisible()))) {
		    	mTableHeader.setCursor(mSortCursor);
		    	invoker.setCursor(mSortCursor);
		    } else {
		        mTableHeader.setCursor(Cursor.getDefaultCursor());
		    	invoker.setCursor(Cursor.getDefaultCursor());
		    }
		}		
	}


    private boolean canResize(TableColumn column, JTableHeader header) {
		// A null column, header-wide resizing turned off, or a fixed-width column each rule out
		// resizing.
		return (column != null) && header.getResizingAllowed()
                && column.getResizable();
    }
    
    private TableColumn getResizingColumn(Point p) {
		// p must be in the header's coordinates, because columnAtPoint and getHeaderRect use that
		// space.
		return getResizingColumn(p, mTableHeader.columnAtPoint(p));
    }

    /**
     * Narrows the column's header rectangle by 3 pixels on each side. A point inside that inner
     * part is not a resize spot. On an edge, the point's side of the midpoint picks the column.
     * For example, with column 2 at x=100 and width 50 the inner rectangle is 103..147 with
     * midpoint 125. In left-to-right order x=101 resizes column 1 and x=148 resizes column 2. The
     * left edge of column 0 gives -1 and so null. Right-to-left reverses the choice.
     */
    private TableColumn getResizingColumn(Point p, int column) {
		if (column == -1) {
            return null;
        }
		Rectangle r = mTableHeader.getHeaderRect(column);
		r.grow(-3, 0);
		if (r.contains(p)) {
			return null;
		}
		int midPoint = r.x + r.width / 2;
		int columnIndex;
		if (mTableHeader.getComponentOrientation().isLeftToRight()) {
            columnIndex = (p.x < midPoint) ? column - 1 : column;
		} else {
            columnIndex = (p.x < midPoint) ? column : column - 1;
        }
		if (columnIndex == -1) {
			return null;
		}
		return mTableHeader.getColumnModel().getColumn(columnIndex);
    }


	/**
	 * A spacer component between sort/filter button and label
	 */
	private class Spacer extends WdpJButton{

		public Dimension getPreferredSize(){
			Dimension retVal = super.getPreferredSize();
			retVal.width = 5;
		
			return retVal;
		}
		public Dimension getMinimumSize(){
			Dimension retVal = super.getMinimumSize();
			retVal.width = 5;
			return retVal;
		}

		public Dimension getMaximumSize(){
			Dimension retVal = super.getMaximumSize();
			retVal.width = 5;
			return retVal;
		}

		public void paint(Graphics g){
			updateHeaderSortSpacer();
			super.paint(g);
		}
	}


	/**
	 * Four cases, by whether column selection and sorting are active. Both active: "HeaderMiddle"
	 * with the sort button and spacer. Exactly one active: stand-alone, with the sort label only
	 * when sortable. Neither active, but the next column is: the "ActiveRight" flavour. Otherwise:
	 * the "ActionNone" flavour. setSortState calls this with (null, -1), which skips the neighbour
	 * case.
	 */
	private void updateComponents(JTable table, int column){

        Point pointscreen = mHeaderLabelContainer.getLocation();
        SwingUtilities.convertPointToScreen(pointscreen, mTableHeader);

		// Don't update the empty headers
		if (!emptyHeader){

			if (isColumnSelectionActive() && isSortable()){

				if (isSorterVisible()){ // sort event present

					// MIDDLE
					mHeaderLabelContainer.putClientProperty("flavour", "HeaderMiddle");
					if (sortButton != null)
						sortButton.setVisible(true);
					if (sortLabel != null)
						sortLabel.setVisible(false);

					if (mHeaderSortSpacer != null){
						mHeaderSortSpacer.setVisible(true);
					}
				} else {


					// STAND ALONE, ACTIVE, MIDDLE
					mHeaderLabelContainer.putClientProperty("flavour","HeaderStandAloneMiddle");

					if (sortButton != null)
						sortButton.setVisible(false);

					if (sortLabel != null)
						sortLabel.setVisible(false);

					if (mHeaderSortSpacer != null){
						mHeaderSortSpacer.setVisible(false);
					}

				}
				// The container's action command decides whether actionPerformed toggles sorting
				// or fires the column action.
				mHeaderLabelContainer.setActionCommand("headerAction");
			}
			else if (isSortable() && !isColumnSelectionActive() ||
										!isSortable() && isColumnSelectionActive()){
				// ACTIVE, STAND ALONE
                mHeaderLabelContainer.putClientProperty("flavour", "HeaderStandAloneMiddle");
                
                if (isSorterVisible()) {
                    if (sortButton != null) {
                        sortButton.setVisible(false);
                    }
                    if (sortLabel != null) {
                        sortLabel.setVisible(true);
                    }
                    if (mHeaderSortSpacer != null) {
                        mHeaderSortSpacer.setVisible(false);
                    }
                } else {
                    if (sortButton != null) {
                        sortButton.setVisible(false);
                    }
					if (sortLabel != null) {
						sortLabel.setVisible(false);
					}
					if (mHeaderSortSpacer != null) {
						mHeaderSortSpacer.setVisible(false);
					}
				}
				// When only sorting is active, a click anywhere on the container sorts. When only
				// column selection is active, it sends the header action.
				if (isSortable())
					mHeaderLabelContainer.setActionCommand("sortAction");
				else
					mHeaderLabelContainer.setActionCommand("headerAction");
			}
			else if (table != null
					&&
					column != -1
					&& isHeaderButtonActive(table, column + 1))  {// ACTIVE, RIGHT

				// ACTIVE, STAND ALONE, 
				mHeaderLabelContainer.putClientProperty("flavour", "HeaderStandAloneActionNoneActiveRight");

					if (sortButton != null) {
					sortButton.setVisible(false);
				}
					if (mHeaderSortSpacer != null) {
					mHeaderSortSpacer.setVisible(false);
				}
			} else {  

				// STAND ALONE, NO ACTION
				mHeaderLabelContainer.putClientProperty("flavour", "HeaderStandAloneMiddleActionNone");
				if (sortButton != null) {
					sortButton.setVisible(false);
					sortLabel.setVisible(false);
				}
				if (mHeaderSortSpacer != null) {
					mHeaderSortSpacer.setVisible(false);
				}
			}
			// if we are in the corner we need a special flavour
			if (mTableHeader.getClientProperty("corner") != null){
				mHeaderLabelContainer.putClientProperty("flavour", "HeaderStandAloneMiddle");
			}
			if (sortButton != null) 
				AccTooltipManager.getInstance().registerComponent(sortButton);
			
			// The filter label's visibility follows the filtered flag on every update.
			if (filterLabel != null)
				filterLabel.setVisible(isFiltered());

			headerButton.setVisible(true);
			AccTooltipManager.getInstance().registerComponent(mHeaderLabelContainer);

			// Fonts are applied again after each update, so children keep the
			// "Ur.TableHeader.font" resource.
			updateFonts();
		}
		
	}

	/**
	 * Determines if the sorticon is visible. 
	 * 
	 * @return boolean
	 */
	private boolean isSorterVisible(){
		// Currently the same as isSortable, so the sort icon shows whenever sorting is possible.
		return isSortable();
	}

	public void setText(String text){
		if (!emptyHeader)
			headerButton.setText(text);
	}

	/**
	 * A null icon clears every icon variant, so a reused renderer does not keep the icon of the
	 * previous column it drew.
	 */
	public void setIcon(Icon icon){
		if (!emptyHeader){
			if (icon != null)
				headerButton.setIcon(icon);
			else
				resetIcons();
		}
	}
		
	 /**
	  * Empty or null text is registered with the tooltip manager only when an extended tooltip
	  * exists, using "" so the manager still asks for it. Otherwise the container is unregistered.
	  * The text is kept on headerButton, and the container's getToolTipText reads it from there.
	  */
	 public void setToolTipText(String text) {
	 	if (!emptyHeader) {

	 		boolean registerTooltip = true;
	        if (text == null || text.length() == 0 ) {
	        	String extTooltip = 
                    AccBasicTooltipManager.getExtendedTooltip(this, "", 
                		new AccWdpTooltipExtension(this));
	        	if (extTooltip != null && extTooltip.length() != 0) {
    	        	// we need to register the tootip because of the ext functionality
		    	     text = "";
	        	} else {
		    	     registerTooltip = false;
	        	}
	        }
	        headerButton.setToolTipText(registerTooltip ? text : null);
		    if (registerTooltip) {
		         ToolTipManager.sharedInstance().registerComponent(mHeaderLabelContainer);
		    } else {
                ToolTipManager.sharedInstance().unregisterComponent(mHeaderLabelContainer);
		    }
	    }

	}

	
	/**
	 * Clears all six icon slots, including the rollover and selected variants.
	 */
	private void resetIcons(){
		headerButton.setIcon(null);
		headerButton.setDisabledIcon(null);
		headerButton.setDisabledSelectedIcon(null);
		headerButton.setRolloverIcon(null);
		headerButton.setRolloverSelectedIcon(null);
		headerButton.setSelectedIcon(null);
	}
	
	/**
	 * Returns "" for an empty header. getCellEditorValue reports this text.
	 */
	public String getText(){
		String retVal="";
		if (!emptyHeader)
			retVal =headerButton.getText();
		return retVal;
	}

	public String getToolTipText(){
		String retVal="";
		if (!emptyHeader)
			retVal =headerButton.getToolTipText();
		return retVal;
	}

	/**
	 * Overridable factory for the sort button. propertyChange also calls it when relaying font
	 * changes.
	 */
	protected WdpTableHeaderButton getDefaultRenderer(){
		return new WdpTableHeaderButton();
	}


	/**
	 * Acts only when mActiveColumn is a valid index, the column is a WdpTableColumn, and the event
	 * came from the sort button or the container. "sortAction" toggles the column's direction and
	 * then prepares the editor again. "headerAction" fires the column's own action event.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		TableColumnModel tcm =  mTableHeader.getColumnModel();
		if (tcm != null 
				&& mActiveColumn >= 0
				&& mActiveColumn < tcm.getColumnCount()){

			TableColumn tc = tcm.getColumn(mActiveColumn);
			if (tc instanceof WdpTableColumn
					&& (
						e.getSource() == sortButton
						|| e.getSource() == mHeaderLabelContainer
					)	
				){

				WdpTableColumn wtc = (WdpTableColumn)tc;
				if ("sortAction".equals(command)){
					wtc.toggleSortDirection();

					updateEditor();
				}
				else if ("headerAction".equals(command)){
					wtc.fireActionEvent();
				}
			}
		}
	}

	private void updateEditor(){

		// Preparing the header's default editor again for the same column makes the editor pick up
		// the new sort state.
		if (mTableHeader instanceof WdpTableHeader){
			WdpTableHeader th = (WdpTableHeader)mTableHeader;
			// just update to new sort state, this prevents us from problems with the button selection
			th.prepareEditor(th.getDefaultEditor(), mActiveColumn);
		}
	}


	/**
	 * Called from the Editor.
	 */
	public Component getTableCellEditorComponent(JTable table, 
                                                 Object value, 
                                                 boolean isSelected,
                                                 int row, 
                                                 int column) {
		// The editor path always passes hasFocus true and isEditor true.
		return setupElement( table, value,isSelected,true,row,column,true);
	}
	
	
	/**
	 * Called from the Renderer. 
	 */
	public Component getTableCellRendererComponent(JTable table, 
												   Object value,
                                                   boolean isSelected, 
                                                   boolean hasFocus,
                                                   int row, 
                                                   int column) {

		return setupElement(table,value,isSelected, hasFocus,row, column, false);
	}

	/**
	 * column must be a valid index in mTableHeader's column model. Setting the sort state first
	 * can trigger updateComponents before the other flags change, but setupElement's final
	 * updateComponents call sees all of them. A null header text becomes "".
	 */
	public void setupElementState(int column, boolean isEditor){

		TableColumn tc = mTableHeader.getColumnModel().getColumn(column);
		if (tc instanceof WdpTableColumn) { 
	       
			WdpTableColumn wdpColumn = (WdpTableColumn)tc;
			int align = wdpColumn.getHeaderAlignment();
			String text = wdpColumn.getColumnHeader();
			Icon icon = wdpColumn.getHeaderIcon();
			String tooltip = wdpColumn.getColumnTooltip();
			setHeaderAlinment(align);
			setSortState(wdpColumn.getWdpSortState());
			setSortEventActive(wdpColumn.isSortEventActive());
			setColumActionActive(wdpColumn.isColumnActionActive());
			setColumnSelectionActive(wdpColumn.isColSelectionEventActive());
			setFiltered(wdpColumn.isWdpIsFiltered());
			setText(text == null ? "" : text);
			setIcon(icon);
			setToolTipText(tooltip);
		}
	}

	/**
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param column
	 * @param isEditor
	 * @return
	 */
	protected Component setupElement(JTable table,
									   Object value,
									   boolean isSelected,
									   boolean hasFocus,
									   int row,
									   int column,
									   boolean isEditor){

		// Only a WdpTableHeader is configured. For an empty header or any other header type, this
		// panel is returned unchanged.
		if (!emptyHeader
				&&
				mTableHeader instanceof WdpTableHeader){

			// column is looked up in the table's column model here and in the header's model in
			// setupElementState, so it must be valid in both.
			TableColumnModel tcm = table.getColumnModel();
			TableColumn tc = tcm.getColumn(column);
			if (!(tc instanceof WdpTableColumn)) {
               
				// A plain TableColumn only gets its header value's text and the stand-alone
				// flavour. Its icon, tooltip and sort state are not reset.
				String text = ((tc.getHeaderValue() == null) ? "" : tc.getHeaderValue().toString());
				setText(text);
				mHeaderLabelContainer.putClientProperty("flavour", "HeaderStandAloneMiddle");
			}
			else {
				setupElementState(column, isEditor);
			}

            // Outside Synth the panel paints the themed header background. Under Synth the UI
            // delegate keeps control.
            if (!ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
                setBackground(HEADER_BACKGROUND);
            }
            
            mActiveColumn = column;
            // For example, table "t1" and column 3 give "t1_headerButton_c3". Outside Synth, a
            // full header then names child 0 "t1_headerButton_c3_sortButton" and the container at
            // index 1 "t1_headerButton_c3_comp1".
            setName(table.getName() + "_headerButton_c" + column);
            
            for (int i = 0; i < getComponentCount(); ++i) {          
                final Component c = getComponent(i);
                if (c == headerButton) { 
                    c.setName(getName() + "_headerButton");
                }
                else if (c == sortButton) { 
                    c.setName(getName() + "_sortButton");
                }
                else {
                    c.setName(getName() + "_comp" + i);
                }
            }
            
			updateComponents(table, column);
		}
		return this;
	}
	/**
	 * Alignment applies only to the text button, not to the labels around it.
	 */
	public void setHeaderAlinment(int alignment){
		headerButton.setHorizontalAlignment(alignment);
	}
	public void setColumActionActive(boolean b){
		mColumnActionActive = b;
	}

	public void setColumnSelectionActive(boolean b){
		mIsColumnSelectionActive = b;
	}

	public boolean isColumnSelectionActive(){
		return mIsColumnSelectionActive;
	}
	
	/** Interface CellEditor implementation */
	public Object getCellEditorValue() {
		return getText();
	}


	public boolean isFiltered() {
		return mFiltered;
	}


	/**
	 * Setter method for filtered
	 * @param filtered
	 */
	public void setFiltered(boolean filtered) {
		// Revalidates only on an actual change. SortIcon's size depends on this flag.
		if (filtered != mFiltered){
			mFiltered = filtered;
			revalidate();
		}
	}


	public TableColumnSortDirection getSortState() {
		return mSortState;
	}


	/**
	 * Setter method for sort state
	 * @param sortState
	 */
	public void setSortState(TableColumnSortDirection sortState) {

		// Compared by identity. A change refreshes the layout with no table, so the
		// neighbour-column case in updateComponents is skipped.
		if (sortState != mSortState){
			mSortState = sortState;
			updateComponents(null, -1);
		}
	}
	public void setSortEventActive(boolean sortable){
		mSortEventActive = sortable;
	}

	/**
	 * True only when the sort event is active and the state is not NOTSORTABLE. A null state
	 * therefore counts as sortable.
	 */
	public boolean isSortable(){
		return mSortEventActive
				&& mSortState != TableColumnSortDirection.NOTSORTABLE;
	}
	public boolean isColumnActionActive(){
		return mColumnActionActive;
	}

	/**
	 * Checks if the headerButton or the corner to the right from the headerButton is active.
	 * @param table
	 * @param column
	 * @return
	 */
	public boolean isHeaderButtonActive(final JTable table, final int column) {
		boolean retVal=true;
		TableColumnModel tcm =table.getColumnModel();
		if (column < tcm.getColumnCount()) {
			TableColumn tc = tcm.getColumn(column);
			if (tc instanceof WdpTableColumn) { 
   
				WdpTableColumn wdpColumn =  (WdpTableColumn)tc;
				return wdpColumn.isColSelectionEventActive() || wdpColumn.isColumnActionActive() ||
				(wdpColumn.isSortEventActive()
						&& wdpColumn.getSortState() != TableColumnSortDirection.NOTSORTABLE) ;
			}
		}
		return retVal;
	}
	public void setActionEventActive(boolean action){
	}

	/**
	 * Button for the header and sort parts. It exposes the renderer's sort and filter state to its
	 * UI delegate, relays font changes, and ends editing when focus leaves for something outside
	 * the header.
	 */
	public class WdpTableHeaderButton extends WdpJButton implements FocusListener, PropertyChangeListener{

		private	boolean 	mIsSortButton	=	false;

		public WdpTableHeaderButton(){   
			addFocusListener(this);
			addPropertyChangeListener(this);
		}

		public void setButtonType(boolean isSortButton){
			mIsSortButton = isSortButton;
		}
		/**
		 * DOWN maps to -1, UP to 1, and any other state, including null, to 0.
		 */
		public int getSortDirection(){
			int retVal = 0;
  
			TableColumnSortDirection sd= WdpHeaderRenderer.this.getSortState();
			if (sd == TableColumnSortDirection.DOWN){
				retVal = -1;
			}else if (sd == TableColumnSortDirection.UP){
				retVal = 1;
			}
			return retVal;
		}

		public boolean isSortable(){
			return WdpHeaderRenderer.this.isSortable();
		}

		public boolean isFiltered(){
			return WdpHeaderRenderer.this.isFiltered();
		}

		/**
		 * Outside Synth, border requests are dropped, so the UI delegate's look stays in place.
		 */
		public void setBorder(Border b) {
			if (ThemeType.isSynth(UIManager.get("lookAndFeel")))
				super.setBorder(b);
		}
        
        /**
         * Repainting the spacer after each paint keeps its flavour in step with this button's
         * pressed and hover state.
         */
        public void paint(Graphics g){
			super.paint(g);
			if (mHeaderSortSpacer != null) {
                
				mHeaderSortSpacer.repaint();
			}
		}

		public int getHeaderLevel() {
			return 0;
		}
    
		public AccessibleContext getAccessibleContext() {
			// Created lazily, with the key from getURComponentKey.
			if (accessibleContext == null) {  
				accessibleContext = new WdpAbstractHTMLJButton.AccessibleWdpAbstractButton(getURComponentKey());
			}
			return accessibleContext;
		}

		protected String getURComponentKey(){
			if (mIsSortButton){
				return "AccUR.Table.HEADER.SORT";
            }
			return "AccUR.Table.HEADER.CELL";
		}
		/**
		 * Property change listener
		 */
		public void propertyChange(PropertyChangeEvent evt){
	 
			String propertyName = evt.getPropertyName();
			Object obj = evt.getSource();
	      
			if ("fontchange".equals(propertyName) && obj instanceof JComponent){
				((JComponent)obj).setFont(ResManager.getFont((JComponent)obj, "Ur.Button.font"));
			}
		}


		public void focusGained(FocusEvent e){
			// if we enter or exit the header, then this has to be 
			// announced properly to accessible object tree 
			Component src = (Component)e.getSource();
			Component opp = e.getOppositeComponent();
			
			// The accessible name is announced only when focus arrives from the table, that is,
			// when focus enters the header.
			if (opp instanceof JTable) {
				AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement((Accessible)src);
			}
		}

		public void focusLost(FocusEvent e){
			// stop editing when the focus leaves the header for anything but the table
			WdpHeaderRenderer hr = WdpHeaderRenderer.this;
			Component opp = e.getOppositeComponent();
			
			// A null opposite component, for example when focus goes to another window, does not
			// end editing. Neither does moving within the renderer or back to the table.
			if (opp != null  && !SwingUtilities.isDescendingFrom(opp, hr)
							 && !(opp instanceof JTable)) {
				hr.stopCellEditing();
			}
			
		}

		
		
	}


	// CellEditor methods
	public void cancelCellEditing(){
		// Listeners hear editingCanceled. stopCellEditing below always reports editingStopped and
		// returns true.
		fireChangeEvent(false);
	}

	public boolean stopCellEditing(){
		fireChangeEvent(true);
		return true;
	}
	
	/**
	 * Every event starts editing, and the table cell selection is never changed by it.
	 */
	public boolean isCellEditable(EventObject anEvent){
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent){
		return false;
	}

	public void addCellEditorListener(CellEditorListener l){
		// Uses JComponent's inherited listener list, so editor listeners sit next to the
		// component's other listeners.
		listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l){
		listenerList.remove(CellEditorListener.class, l);
	}

	protected void fireChangeEvent(boolean editingStopped){
		Object[] listeners = listenerList.getListenerList();
		// The list stores pairs of class and listener. Walking it backwards in steps of two
		// notifies the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i-=2){
			if (listeners[i] == CellEditorListener.class){
				changeEvent = new ChangeEvent(this);
				if (editingStopped)
					((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
				else
					((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
			}
		}
	}

	/* Property change handler for font changes and mouse related repaints. */
	public void propertyChange(PropertyChangeEvent evt){
		String propertyName = evt.getPropertyName();
 
		// Updates this panel's direct children, then relays the new value to every part so each
		// reloads its own font.
		if ("fontchange".equals(propertyName)){
			updateFonts();
			if (filterLabel != null)
				filterLabel.putClientProperty("fontchange", evt.getNewValue());
			if (sortButton != null)
				sortButton.putClientProperty("fontchange", evt.getNewValue());
			if (sortLabel != null)
				sortLabel.putClientProperty("fontchange", evt.getNewValue());
			if (headerButton != null)
				headerButton.putClientProperty("fontchange", evt.getNewValue());
			getDefaultRenderer().putClientProperty("fontchange", evt.getNewValue());
		} 
		else if ("columnUnderMouse".equals(propertyName)){
			mTableHeader.repaint();
		} 
		else if ("mousePos".equals(propertyName)){
			mTableHeader.repaint();
		}
	}

	/**
	 * Only direct children are updated. Nested parts, such as the text button inside the
	 * container, get their font through the relayed "fontchange" property.
	 */
	private void updateFonts(){
		// propagate to child components
		for (int i = 0; i < getComponentCount(); ++i){
			Component comp = getComponent(i);
			if (comp instanceof JComponent)
				((JComponent)comp).setFont(ResManager.getFont((JComponent)comp, "Ur.TableHeader.font"));
		}
	}


	/**
	 * A special label to hold the headerButton, the SortButton and the Filter
	 */
	public class LabelHeaderContainer extends WdpJButton implements FocusListener, HierarchyListener{

		public LabelHeaderContainer(){
			super();
			setLayout(new BorderLayout());

			addMouseListener(mMouseInputHandler);
			addMouseMotionListener(mMouseInputHandler);

			addFocusListener(this);

			addHierarchyListener(this);
			setBorder(EMPTY_BORDER);
		}

		/**
		 * Overwritten to get special tooltip
		 * @return
		 */
		public String getToolTipText(){
			// Shows the text button's tooltip, because setToolTipText registers the container but
			// stores the text on the button.
			return headerButton.getToolTipText();
		}
 
		/**
		 * Uses the focus border unless synth is active
		 */
		public void setBorder(Border b) {

			// Outside Synth the argument is ignored and a focus border is used, so the keyboard
			// focus shows around the whole header.
			if (!ThemeType.isSynth(UIManager.get("lookAndFeel")))
				super.setBorder(new UrBorders.UrFocusBorder());
			else
				super.setBorder(b);
		}

		/**
		 * Method for getting the layout managers preferredSize
		 */
		public Dimension getPreferredSize(){

			// Takes the preferred size from the layout, which is the total of the labels and text
			// button placed inside it.
			if (getLayout() != null){

				return getLayout().preferredLayoutSize(LabelHeaderContainer.this);
			}
			return super.getPreferredSize();
		}


        public void paint(Graphics g){
			super.paint(g);
			if (mHeaderSortSpacer != null)
				mHeaderSortSpacer.repaint();
		}

		public HeaderRendererButton getHeaderTextButton(){
			return headerButton;
		}

		public void focusGained(FocusEvent e){
            // if we enter or exit the header, then this has to be 
            // announced properly to accessible object tree 
			Component src = (Component)e.getSource();
			Component opp = e.getOppositeComponent();
			  // ensure that the label gets only updated, if really requested from outside 
			  
			if ( (mEditorPrepared && opp != null
					&& SwingUtilities.isDescendingFrom(opp, WdpHeaderRenderer.this))
				||
				(opp instanceof JTable)	) {
                AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement((Accessible)src);
				mEditorPrepared = false;
			}

		}

		public void focusLost(FocusEvent e){
			// stop editing when the focus leaves the header for anything but the table
			WdpHeaderRenderer hr = WdpHeaderRenderer.this;
			Component opp = e.getOppositeComponent();
			
			if (opp != null  && !SwingUtilities.isDescendingFrom(opp, hr)
							 && !(opp instanceof JTable)) {
				hr.stopCellEditing();
			}
			
		}

		public void hierarchyChanged(HierarchyEvent e) {
			
			long flags =  e.getChangeFlags();
			if ( (flags&HierarchyEvent.PARENT_CHANGED) == HierarchyEvent.PARENT_CHANGED){
				
				// Being put into a CellRendererPane, as when painting as a renderer, does not
				// count. Only a real parent, such as the installed editor, sets the flag.
				if (e.getChangedParent() != null && !(e.getChangedParent() instanceof CellRendererPane)){
					// entered the Hierarchy, so we must be so brave and set the flag to true
					mEditorPrepared=true;

				}
			}

		}

		public AccessibleContext getAccessibleContext() {
			if (accessibleContext == null) {  
			    accessibleContext = new AccessibleLabelHeaderContainer("AccUR.Table.HEADER.CELL");
			}
			return accessibleContext;
		}

        // Delegates name and description to the header button
        private class AccessibleLabelHeaderContainer extends WdpAbstractHTMLJButton.AccessibleWdpAbstractButton {

            public AccessibleLabelHeaderContainer(String componentKey) {
                super(componentKey);
            }
    
            public String getAccessibleName() {
    
                return headerButton.getAccessibleContext().getAccessibleName();
            }
    
            public String getAccessibleDescription() {
    
                return headerButton.getAccessibleContext().getAccessibleDescription();
            }
        }

    }


	/**
	 * Special Button for the rendered header
	 */
	public class HeaderRendererButton extends WdpTableHeaderButton{

		public HeaderRendererButton(){
			super();
		}
		/**
		 * Special border setting for synth LAF
		 */
		public void setBorder(Border b) {

			if (!ThemeType.isSynth(UIManager.get("lookAndFeel")))
				super.setBorder(new UrBorders.UrFocusBorder());
			else
				super.setBorder(b);
		}
		
		public void requestFocus(){
			this.getParent().requestFocus();
		}

	}


	/**
	 * Flavour names read "HeaderSpacer<left>_<right>". The left side is the container and wins if
	 * pressed (PRS) or hovered (HOV). Only if the left side is in its normal state (STD) does the
	 * sort button decide the right side, and a selected sort button always shows PRS. The sort
	 * button exists whenever the spacer does, because both are built together. Calling isRollover
	 * can also change cursors.
	 */
	private void updateHeaderSortSpacer(){

		if (mHeaderSortSpacer != null){
			ButtonModel headerModel = mHeaderLabelContainer.getModel();
			ButtonModel sortButtonModel = sortButton.getModel(); 
			mHeaderSortSpacer.putClientProperty("flavour", "HeaderSpacerSTD_STD");
			// sort icon on the right side (spacer prior sort icon)
			boolean stateIsSet = false;
			
			// start with the component on the left side			
			if (headerModel.isPressed()) {
				mHeaderSortSpacer.putClientProperty("flavour", "HeaderSpacerPRS_STD"); 
				stateIsSet = true;
			} else if (headerModel.isRollover()) {
				mHeaderSortSpacer.putClientProperty("flavour", "HeaderSpacerHOV_STD"); 
				stateIsSet = true;
			} 

			// now check when left is STD 
			// on the right side (the sort or the filter icon, whatever is there
			if (!stateIsSet) {
				if (sortButtonModel.isPressed()) {
					mHeaderSortSpacer.putClientProperty("flavour", "HeaderSpacerSTD_PRS");
					stateIsSet = true;
				} else if (sortButtonModel.isRollover()) {
				    mHeaderSortSpacer.putClientProperty("flavour", "HeaderSpacerSTD_HOV");
					stateIsSet = true;
				}
			    if (sortButtonModel.isSelected()){
			        mHeaderSortSpacer.putClientProperty("flavour", "HeaderSpacerSTD_PRS");
					stateIsSet = true;
			    }
			}
			if (!stateIsSet) {
				mHeaderSortSpacer.putClientProperty("flavour", "HeaderSpacerSTD_STD");
			}
		}
	}

	/**
	 * Repaints on every move, enter and exit so that models reading the stored mouse point show
	 * up-to-date hover state.
	 */
	public class MouseInputHandler extends MouseInputAdapter{
		public void mouseMoved(MouseEvent e){
			mTableHeader.repaint();
		}

		public void mouseEntered(MouseEvent e){
			super.mouseEntered(e);
			mTableHeader.repaint();
		}


		public void mouseExited(MouseEvent e){
			super.mouseExited(e);
			mTableHeader.repaint();
		}
	}



	/**
	 * Label that presses and releases the container's shared model on mouse press and release, so
	 * clicking a filter or sort label looks like pressing the header. The other mouse callbacks do
	 * nothing.
	 */
	public class HeaderLabel extends JLabel implements MouseInputListener{
		

		public void mouseClicked(MouseEvent e){
		}
		public void mouseEntered(MouseEvent e){
		}

		public void mouseExited(MouseEvent e){
		}
	
		public void mousePressed(MouseEvent e){
			mHeaderLabelContainer.getModel().setPressed(true);
		}

		public void mouseReleased(MouseEvent e){
			mHeaderLabelContainer.getModel().setPressed(false);
		}

		public void mouseDragged(MouseEvent e){
		}

		public void mouseMoved(MouseEvent e){
		}

	}


	/**
	 * Icon which is shown in the header
	 */
	class SortIcon implements Icon{

		Icon mIconUp;
		Icon mIconDown;
		int maxWidth,maxHeight;

		public static final int sheight = 13;
		public static final int swidth	= 9;

		public static final int fheight = 12;
		public static final int fwidth	= 9;
		
		/**
		 * Constructor
		 */
		public SortIcon(){
			mIconUp = UIManager.getIcon("Table.sortIconUp");
			mIconDown = UIManager.getIcon("Table.sortIconDown");

			// check up and down icon sizes and take the largest as base width/height.
			if (mIconUp != null && mIconDown != null){
				maxWidth = (mIconUp.getIconWidth() > mIconDown.getIconWidth() ? mIconUp.getIconWidth() : mIconDown.getIconWidth());
				maxHeight = (mIconUp.getIconHeight() > mIconDown.getIconHeight() ? mIconUp.getIconHeight() : mIconDown.getIconHeight());
			}
		}

		public int getIconHeight() {
			if (ThemeType.isSynth(UIManager.get("lookAndFeel")))
				return maxHeight;
			return isFiltered() ? fheight : sheight;
		}
		
		public int getIconWidth() {
			if (ThemeType.isSynth(UIManager.get("lookAndFeel")))
				return maxWidth;
			return isFiltered() ? fheight : sheight;
		}

		/**
		 * PaintIcon method which paints the sort icon
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
			// With halfSize 6, the upper triangle's base lies at y+4 and its apex at y+1. The
			// lower triangle's base lies at y+8 and its apex at y+11.
			int halfSize = sheight/2;
			
			if (!ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
				
				g.setColor(Color.black);

				g.drawLine(x + 1, y + halfSize-2, 	x + swidth-2, 	y + halfSize-2);
				g.drawLine(x + swidth-2, y + halfSize-2, x + swidth/2, y +1);
				g.drawLine(x + swidth/2, y +1, x+1, y+halfSize-2);
				
				g.drawLine(x+1, y+halfSize+2, x + swidth-2, y + halfSize+2);
				g.drawLine(x + swidth-2, y + halfSize+2, x + swidth/2, y+sheight-2);
				g.drawLine(x + swidth/2, y +sheight-2, x+1, y+halfSize+2);

				// UP draws bars at y+3 and y+2 inside the upper triangle. DOWN draws bars at y+9
				// and y+10 inside the lower one.
				switch (getSortState().intValue()) {
					case TableColumnSortDirection.UP_VALUE:
						g.drawLine(x + 3, y + halfSize - 3, x + swidth -4, y + halfSize - 3 );
						g.drawLine(x + 4, y + halfSize - 4, x + swidth -5, y + halfSize - 4);
						break;
					case TableColumnSortDirection.DOWN_VALUE:
						g.drawLine(x + 3, y + halfSize + 3, x + swidth -4, y + halfSize + 3 );
						g.drawLine(x + 4, y + halfSize + 4, x + swidth -5, y + halfSize + 4);
						break;
				}
			} else {
				if (getSortState() == TableColumnSortDirection.UP) { 
					if (mIconUp != null)
						mIconUp.paintIcon(c, g, x, y);
				} 
				else if (getSortState() == TableColumnSortDirection.DOWN) {
					if (mIconDown != null)
						mIconDown.paintIcon(c, g, x, y);
				}
			}
		
		}


	}

}
