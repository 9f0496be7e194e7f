/*
 * Shows one graph picture in a Swing panel inside a scroll pane viewport and lets the user edit
 * it. The panel converts between logical graph coordinates and physical pixels through scale_,
 * draws a cached grid tile and the graph, prints, accepts drops from the tools area and reads and
 * writes the system clipboard. Commands come in through processCommand, either directly or from
 * actionPerformed via jnet_.processCommand. The inner Command class resolves each command to graph
 * components; most cases then change the graph and, while the window's command state is 0, push an
 * undo/redo pair onto the window's stack. The nested DaMouseListener turns press, drag, release
 * and wheel input into selection, dragging, rubber-band area actions and zooming. Most methods
 * expect setGraph to have installed a graph and its selection manager first; the mouse handlers
 * check selMan_ before they use it.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetCommandScript;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.JNetException;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphChangeListener;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.io.JNioXMLReader;
import com.sap.jnet.io.JNioXMLWriter;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeRepository;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGDraggable;
import com.sap.jnet.u.g.UGGrid;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.g.UGScale;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionContainer;
import com.sap.jnet.u.g.UGSelectionListener;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.g.UGSelectionRect;
import com.sap.jnet.u.g.UGToolTipManager;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.g.c.UGCMenuItem;
import com.sap.jnet.u.g.c.UGCPanel;
import com.sap.jnet.u.g.c.UGCTooltipWindow;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

public class JNcDrawingArea extends JPanel implements DropTargetListener, ActionListener, Printable, ClipboardOwner, UGSelectionContainer, UGSelectionListener, JNet.CommandProcessor 
{
/**
 * Appears in NODE_SET_TARGET parameter lists as "INDEX_EDGE_IN_PLUG=<n>". getChangeLinkParamString
 * and the EDGE_SET_TARGET case write it, and the NODE_SET_TARGET case reads it back to choose
 * among several edges on one plug.
 */
protected static final String INDEX_EDGE_IN_PLUG 	= "INDEX_EDGE_IN_PLUG"; // parameter key for the index of an edge within its plug
	
//  instance data:
//  --------------
//  ...............................................................
    protected JNet						jnet_				  ;
    /**
     * Minimum logical size of the area: calcSize never returns less. The DOM "InitialSize" may
     * override it, and setGraph replaces it with the graph's maximum size when the graph has one.
     */
    protected Dimension 				dimInitial_ 		= new Dimension(1000,1000);
    /**
     * Current size of the panel in physical pixels. setSize stores requested sizes here, setScale
     * rescales it by the ratio of the new and old scale, and dragging past the edge grows it.
     */
    private   Dimension 				dim_                  ;
    /**
     * Receives selection, click and rectangle events through eventHappened; null means such events
     * are dropped.
     */
    private   JNetGraphChangeListener	listener_			= null ;
    /**
     * Added to each installed graph as its change listener and told about size and scale changes;
     * setSize and setScale call it without a null check.
     */
    private   JNetGraphChangeListener	listenerGC_			= null ;
    /**
     * Optional extra receiver of mouse events; DaMouseListener forwards to it after its own
     * handling, and mouseMoved only records ptMouse_ when it is set.
     */
    private   MouseListener 		listenerMM_			= null ;
    /**
     * Graph being shown and edited; null until setGraph installs one.
     */
    public    JNetGraphPic				jnGraphPic_			= null ;
    /**
     * Subgraph built by the last CUT or COPY in this area.
     */
    protected JNetGraphPic				gpClipBoard_		= null ;
    /**
     * DOM that PASTE falls back on. COPY/CUT set it, and checkCommands replaces it with an
     * acceptable XML document read from the system clipboard; PASTE is enabled only while it is
     * non-null.
     */
    private   UDOMElement				deClipBoard_		= null ;
    /**
     * Point handed to addGraphPic by PASTE. COPY/CUT start it 10 units right and below the copied
     * bounds, and pastes without another source move it 10 further each time.
     */
    private   Point						ptPaste_			= null ;
    /**
     * Selection manager of the current graph, fetched in setGraph; null before the first graph.
     */
    protected UGSelectionManager		selMan_				      ;
    /**
     * Created on first use by getToolTipWindow and hidden whenever a new graph is set.
     */
    private   UGCTooltipWindow			tt_					      ;
    
    /**
     * Owning window: the command stack for undo/redo, focus requests, the graph pic factory and
     * the parent command processor.
     */
    protected JNcAppWindow				win_       			      ;

    /**
     * System clipboard, or null when the toolkit refuses it; clipboard exchange is skipped when
     * null.
     */
    private   Clipboard	cb_ 			= null ;

    /**
     * Most recently built popup menu; hidden and dropped on removeNotify and whenever a graph is
     * set.
     */
    protected JNcPopupMenu				menu_ 			= null ;
    /**
     * Physical position of the last popup. NODE_ADD uses it as its default position and a PASTE
     * coming from the popup lands there.
     */
    protected Point						ptMenu_				= new Point();
    // physical mouse position within this panel, null while the mouse is outside
    private   Point  			ptMouse_		= null ; 
    
	// If this flag is set, a popup menu only uses the currently selected object when
	// the mouse pointer is within its bounds. 
	private boolean 			testBoundsForContextMenu_ = false;  

	/**
	 * Grid settings from the DOM; grid_.dim may be filled from the graph in setGraph.
	 */
	private Grid 				grid_	 = new Grid();
	private OffGrid 			offGrid_ = new OffGrid(); // Screen and print image solely depending on Grid

	/**
	 * Physical pixels per logical unit: physical = logical * scale_, truncated to int by the
	 * conversion helpers.
	 */
	private double scale_     		= 1.0;
	/**
	 * Upper and lower clamps for setScale(double); setGraph resets them to 10 and 0.1 and may
	 * replace them from the graph type's view.
	 */
	private double scaleMax_  		= 10.0;
	private double scaleMin_  		= (double)0.1f;
	/**
	 * ZOOM_IN multiplies and ZOOM_OUT divides by this factor unless zoomInOutDifference_ is
	 * non-zero; then that difference is added or subtracted instead.
	 */
	private double zoomInOutFactor_ = 1.5 ;
	private double zoomInOutDifference_ = 0.0 ;
	/**
	 * Last scale asked for through setScale(double), or -1.0 after a fit request, even when the
	 * applied scale was clamped.
	 */
	private double scaleRequested_  = scale_ ;

    /**
     * Rights derived from the edit mode in setEditMode; processCommand checks them against the
     * class of each command.
     */
    protected boolean isSelectable_  		= true ;																
	protected boolean isLayoutable_  		= true ;
	protected boolean isEditable_  			= true ;
	
	/**
	 * Private and only read, so the COLLECT area selection is always switched off (modeSelect_ =
	 * -1) in mousePressed and ignored in mouseReleased.
	 */
	private	  boolean isCollectable_		= false;

	/**
	 * Passed to the selection manager in setGraph; the DOM attribute ObjectSelections/multiple may
	 * change it.
	 */
	private		boolean	isMultipleSelect_	= true ;
	/**
	 * Resize policies per axis, from the ResizePolicy constants; FIXED on the horizontal axis
	 * makes setSize keep dim_, and DRAG variants let a drag enlarge the area.
	 */
	protected 	int		resizePolHorz_		= ResizePolicy.DRAG;
	protected 	int		resizePolVert_		= ResizePolicy.DRAG;
	
	/**
	 * BOUNDED keeps the mouse point, and so the dragged objects, inside the area in checkMousePos;
	 * FREE leaves it unclamped.
	 */
	protected 	int		dragPolHorz_		= DragPolicy.BOUNDED;
	protected 	int		dragPolVert_		= DragPolicy.BOUNDED;
	
	/**
	 * Chooses what doDrag scrolls into view: the dragged bounds (DRAGGED_OBJECT) or the mouse
	 * point (MOUSE).
	 */
	protected	int		autoScrollPol_		= AutoScrollPolicy.DRAGGED_OBJECT;


	/**
	 * Maps keyboard modifiers to area-selection modes; the default uses the built-in Modifiers
	 * table, and the DOM may replace it.
	 */
	private AreaSelection areaSelection_  = new AreaSelection(null);
	
	/**
	 * The wheel listener is registered only when this is ZOOM at construction;
	 * factorMouseWheelScale_ is the scale step per wheel event.
	 */
	protected int		mouseWheelPol_			  = MouseWheelPolicy.DEFAULT_FOR_PLATFORM;
	private   double	factorMouseWheelScale_  = 0.1;
	/**
	 * When false, popupMenu shows nothing if no item in the built menu is enabled.
	 */
	private   boolean   showDisabledMenus_      = false;

	/**
	 * When true, checkCommands also enables and disables commands according to the current
	 * selection.
	 */
	private   boolean   dynamicCommandDisabling_ = true ;

	private	  Color		backColor_ = new Color(240,240,240) ; 
	
	/**
	 * When true, the GRAPH entry is removed from menus built from commands.
	 */
	public     boolean bRemoveGraphMenu = true;
	//  ...............................................................
	int         editMode_       = JNcDrawingArea.Mode.EDITOR ;
	/**
	 * Shared command array of the JNet; enabling or hiding an entry changes it for every user of
	 * that array.
	 */
	protected JNetCommand[]	cmds_ 			= null ;
	/**
	 * Snapshot of command visibility taken on the first checkCommands after resetCommands; used to
	 * undo the per-selection hiding of link commands.
	 */
	private   JNetCommand[]	cmdsInitial_ 	= null ;
    /**
     * Fit-to-view request retried by testPendingJobs whenever the viewport size changes, until it
     * completes.
     */
    private   ScaleJob scalePending_ 	  = null ;
    /**
     * Centering request saved while the view has no visible size; testPendingJobs runs it once.
     */
    private   CenterJob centerPending_ 	  = null ;
    /**
     * Index of the AreaSelection constant chosen at mouse press, or -1 when the gesture does
     * nothing.
     */
    private   int modeSelect_ = 0 ; // area selection mode of the current mouse gesture
        
   
//  class data:
//  -----------
//  ...............................................................
    public static final class ResizePolicy extends UNamedEnum
    {
	/**
	 * Values are also the indexes into names, so DOM attribute names map to these constants.
	 */
	public static final int FIXED					= 0 ;
	public static final int DATABOUND				= 1 ;
	public static final int DRAG					= 2 ;
	public static final int DRAG_BOTH_DIRECTIONS	= 3 ;
	public static final int WINDOW					= 4 ;
	public static final int SCROLLBAR				= 5 ;
	public static final int DRAG_AND_SCROLLBAR		= 6 ;
    
    /**
     * Name table in constant order, read by UDOM.getAttributeEnum when the DOM is parsed.
     */
    public static final String[] names = U.getEnumNames(ResizePolicy.class, false, DRAG_AND_SCROLLBAR);
    
    /**
     * True for every policy in which dragging enlarges the area: DRAG, DRAG_BOTH_DIRECTIONS and
     * DRAG_AND_SCROLLBAR.
     */
    public static final boolean byDrag(int policy) {
		return (DRAG == policy) || (DRAG_BOTH_DIRECTIONS == policy) || (DRAG_AND_SCROLLBAR == policy);
	}
    /**
     * True where growth by dragging past the left or top edge is also allowed; mouseDragged then
     * asks getResizeByDrag for the extra size.
     */
    public static final boolean byDragBothDir(int policy) {
		return (DRAG_BOTH_DIRECTIONS == policy) || (DRAG_AND_SCROLLBAR == policy);
	}
    }
    
    public static final class DragPolicy extends UNamedEnum
    {
	/**
	 * BOUNDED makes checkMousePos clamp the mouse point according to the resize policy of that
	 * axis.
	 */
	public static final int BOUNDED					= 0 ;
	public static final int FREE					= 1 ;
    
    public static final String[] names = U.getEnumNames(DragPolicy.class, false, FREE);
    }
    
    public static final class AutoScrollPolicy extends UNamedEnum
    {
	/**
	 * DRAGGED_OBJECT scrolls the dragged bounds into view; MOUSE scrolls a zero-size rectangle at
	 * the pointer.
	 */
	public static final int DRAGGED_OBJECT			= 0 ;
	public static final int MOUSE					= 1 ;
    
    public static final String[] names = U.getEnumNames(AutoScrollPolicy.class, false, MOUSE);
    }

    public static final class AreaSelection extends UNamedEnum
    {
	/**
	 * Order matters: getPolicyForModifiers returns the first enabled index whose mask matches, and
	 * the Modifiers table below uses the same order.
	 */
	public static final int ZOOM					= 0 ;
	public static final int SCROLL_PANE				= 1 ;
	public static final int SELECT_STRICT			= 2 ;
	public static final int SELECT					= 3 ;
	public static final int COLLECT					= 4 ;
	public static final int EVENT					= 5 ;
    
    public static final String[] names = U.getEnumNames(AreaSelection.class, false, EVENT);

    // default modifier masks (AWT: SHIFT=1, CTRL=2, ALT=8) for each area selection mode
    public static int[] Modifiers = { 	0,			// none
    									9,			// ALT + SHIFT
    									2,			// CTRL
    									3,			// CTRL + SHIFT
    									10,			// ALT + CTRL
    									8 };		// ALT

    static private final int RELEVANT_KEYS_MASK = 11; // ALT | CTRL | SHIFT

    private boolean disabled_[] = new boolean[Modifiers.length]; 
    private int	modifiers_[] = new int[Modifiers.length]; // modifiers for each area selection mode

    /**
     * Starts from the defaults, then applies each AreaSelection child whose name attribute is a
     * known mode. "enabled" defaults to true, and only the first comma token of "modifiers" is
     * used, split on "+". For example, a child naming SELECT with modifiers "CTRL+SHIFT,ALT" sets
     * modifiers_[SELECT] to 2|1 = 3, and ALT is ignored. Unknown names (index -1) are skipped.
     */
    AreaSelection(UDOMElement de)
    {
	System.arraycopy(Modifiers, 0, modifiers_, 0, modifiers_.length); // copy default modifiers
	if(null != de) {
		UDOMElement aas[] = de.getChildren("AreaSelection");
		if(null != aas) {
			for(int i=0; i<aas.length; ++i) {
				int a = UDOM.getAttributeEnum(aas[i], "name", names, -1 );
				if(-1 != a ) {
					disabled_[a] = ! UDOM.getAttributeBoolean(aas[i], "enabled",true);
					String mod[] = U.tokenizeString(aas[i].getAttribute("modifiers"),",");
					// An empty or missing modifiers attribute leaves the default mask for that
					// mode in place.
					if(U.isArray(mod)){
						int m[] = KeyModifier.fromString(mod[0]);
						// fromString returns an empty array when no token is known; the default is
						// then kept, because a zero mask would not differ from the ZOOM default.
						if( null!= m && m.length > 0 ) {
							modifiers_[a] = KeyModifier.toJDKMask(m);
							}
						}
				}
			}
		}    	
    }
    }
    
	/**
	 * Masks out everything but ALT, CTRL and SHIFT and returns the first enabled mode whose mask
	 * equals the result. For example, a left press with CTRL+SHIFT has modifiers 16|2|1 = 19, and
	 * 19 & 11 = 3 gives SELECT; a plain left press gives 16 & 11 = 0, which matches ZOOM.
	 */
	public int getPolicyForModifiers(int modifiers )
    {
    	for ( int i=0; i<names.length; i++ )
    		if ( !disabled_[i] ) {
    			if(modifiers_[i] == (modifiers & AreaSelection.RELEVANT_KEYS_MASK) )  {
    				return i ;
    			}
    		}
    	return -1; // meaning: No valid area selection specified by the modifiers
    	}

    /**
     * Gesture state written by the mouse listener: 0 at press, 1 while dragging, 2 during release
     * evaluation and -1 after it.
     */
    private short state_ = ( short )-1;
    private void setState(short state) { state_ = state; }
    public short getState()  { return state_; }
    }

    public static final class KeyModifier extends UNamedEnum // used for AreaSelection too...
    {
	public static final int NONE					= 0 ;
	public static final int ALT 					= 1 ;
	public static final int CTRL 					= 2 ;
	public static final int SHIFT 					= 3 ;
	public static final int META 					= 4 ;
	public static final int ALT_GRAPH 				= 5 ;
    
    public static final String[] names = U.getEnumNames(KeyModifier.class, false, ALT_GRAPH);
    
    // maps to the AWT modifier masks
    public static final int toJDKMask(int modifier)
    {
		switch(modifier){
		case ALT		: return 8;
		case CTRL		: return 2;
		case SHIFT		: return 1;
		case META		: return 4;
		case ALT_GRAPH	: return 32;
		default			: return 0;
		}
    }
    /**
     * ORs the masks of all entries; for example {CTRL, SHIFT} gives 2|1 = 3.
     */
    public static final int toJDKMask(int[] modifiers)
    {
    	int m = 0;
		for(int i=0; i<modifiers.length; ++i){
			m |= KeyModifier.toJDKMask(modifiers[i]);
		}
		return m;
    }
    /**
     * Splits on "+" and keeps the indexes of the tokens found in names, in input order; an empty
     * or null string gives null. When a token is unknown the result is shortened, so three tokens
     * with one unknown yield an array of two.
     */
    public static final int[] fromString(String value)
    {
		if(!U.isString(value)) {
			return null;
		}
		String tok[] = U.tokenizeString(value, "+");
		int res[] = new int[tok.length];
		int count = 0;
		for(int j=0; j < tok.length; ++j) {
			int index = U.indexOf(KeyModifier.names, tok[j]);
			if(0 <= index) {
				res[count++] = index;
				}
			}
		// The array is copied only when unknown tokens were dropped, so callers never see unused
		// trailing zeros, which would read as NONE.
		if( count < tok.length) {
			int result[] = new int[count];
			System.arraycopy( res, 0, result, 0, count);
			res = result;
			}
		return res;
		}
    }
	
    /**
     * The PopupMenu "event" attribute names one of these; buildMenuFromDOM compares it with the
     * current selection.
     */
    static final class MenuEvent extends UNamedEnum // selection state a DOM popup menu is defined for
    {
	public static final int OnNoSelect				= 0 ;
	public static final int OnSingleNodeSelect		= 1 ;
	public static final int OnSingleEdgeSelect		= 2 ;
	public static final int OnSingleLinkSelect		= 3 ;
    
    public static final String[] names = U.getEnumNames(MenuEvent.class, false, OnSingleLinkSelect);
    	}
	
    public static final class Mode extends UNamedEnum // used for 'setEditMode'
    {
	/**
	 * Ordered so that setEditMode can grant rights with >= comparisons: each higher mode includes
	 * the rights of the lower ones.
	 */
	public static final int READONLY					= 0 ;
	public static final int SELECTONLY					= 1 ;
	public static final int LAYOUT						= 2 ;
	public static final int EDITOR						= 3 ;
	
    public static final String[] names = U.getEnumNames(Mode.class, false, EDITOR);

    public static int indexOf(String name)
    {
	return UNamedEnum.indexOf(names, name, true);
    }
    }

    public static final class ClipboardPolicy extends UNamedEnum
    {
	public static final int STRICT					= 0 ;
	public static final int NOCHECK					= 1 ;
    
    public static final String[] names = U.getEnumNames(ClipboardPolicy.class, false, NOCHECK);
    }

    public static final class MouseWheelPolicy extends UNamedEnum
    {
	public static final int DEFAULT_FOR_PLATFORM	= 0 ;
	public static final int ZOOM					= 1 ;
    
    public static final String[] names = U.getEnumNames(MouseWheelPolicy.class, false, ZOOM);
    }

//  ==============================================================
//  JNcDrawingArea
//  ==============================================================

    public JNcDrawingArea(JNet jnet)
    {
		// Only records the JNet: no listeners, drop target, clipboard or commands are set up,
		// because initDrawingArea is not run here.
		this.jnet_ = jnet;
    }
    
    //  ==============================================================
    //  Constructor and init
    //  ==============================================================

	public JNcDrawingArea(JNet jnet, int editMode, JNcAppWindow changeListener, UDOMElement daSpec)
	{
		// The window serves at once as owner, event listener and graph change listener.
		initDrawingArea(jnet, editMode, changeListener, changeListener, changeListener, daSpec);
	}

	protected void initDrawingArea(	JNet jnet,
								int editMode,
								JNcAppWindow win,
								JNetGraphChangeListener listener, JNetGraphChangeListener listenerGC,
                                UDOMElement daSpec)
    {
	// fromDOMElement has to come first: it fills backColor_, dimInitial_, the grid and the
	// mouse-wheel policy that the following steps use.
	this.jnet_ = jnet ;

	//-------------------------------------------------------
	// get sub class specific parameters from graph specifier
	//-------------------------------------------------------
	fromDOMElement(daSpec);
	
	//  ------------------------------------------------------
	//  Rest of initialization...
	//  ------------------------------------------------------
	setLayout(null);
	
	// Fill color that paintComponent paints behind the grid and graph.
	setBackground(backColor_);
	
	// A copy, so later changes to dim_ by scaling or resizing leave dimInitial_ untouched.
	dim_ = new Dimension(dimInitial_);
	
	// Drops any cached grid tiles so they are rebuilt for the current settings.
	offGrid_.invalidate(); 
	setPreferredSize( dim_ );
	
	// Sets the rights flags, fetches the commands and repaints.
	setEditMode(editMode);

	// One listener object handles press, drag, release, move and, when configured, the wheel.
	DaMouseListener daml = new DaMouseListener(this);
	addMouseListener(daml);
	addMouseMotionListener(daml);
	// Checked once here; a wheel policy changed later through the DOM does not add or remove the
	// wheel listener.
	if( mouseWheelPol_ == JNcDrawingArea.MouseWheelPolicy.ZOOM ) {
		this.addMouseWheelListener(daml);
	}

	// Makes this panel the drop target with itself as the listener; failures are only traced, so
	// the area still works without drag and drop.
	try {
	    setDropTarget(new DropTarget(this, this));
	} 
	catch (Exception e) {
	    UTrace.dump(e);
	}
	// Stored after the listeners and drop target are set up; events that need them only come once
	// a graph is set.
	this.listener_  = listener ;
	this.listenerGC_= listenerGC;
	win_ = win;

	cmds_ = jnet_.getCommands();

	// Initialise Clipboard on Workstation system
	try { cb_ = Toolkit.getDefaultToolkit().getSystemClipboard(); }
	catch (Exception e) { UTrace.dump(e); }

	// Trace level 2 and above prints a description of the new area.
	if( jnet_.getTraceLevel() > 1) {
	    UTrace.out.println("### "+U.toString(this)+" ###");
	    }
    }

    protected Component getCorner()
    {
	return null;
	}
    protected Component getRowHeader()
    {
	return null;
    }
    protected Component getColumnHeader()
    {
	return null;
    }

    
//  ==============================================================
//  Some runtime accessible methods
//  ==============================================================
//  --------------------------------------------------------------
//  public toString()
//  --------------------------------------------------------------
    public String toString( )
    {
	return U.toString( this );
    }

    /**
     * Places the window above this area in the command processor chain.
     */
    public JNet.CommandProcessor getParentProcessor()
    {
	return win_;
    }
    
//  --------------------------------------------------------------
//  public setEditMode(int mode) :
//  --------------------------------------------------------------
    public void setEditMode(int mode) {
	editMode_ = mode;
	// Example: LAYOUT (2) grants layout and selection but not editing; READONLY (0) grants
	// nothing; EDITOR (3) grants all three.
	isEditable_    = ( mode >= Mode.EDITOR ) ? true : false ;
	isLayoutable_  = ( mode >= Mode.LAYOUT ) ? true : false ;
	isSelectable_  = ( mode >= Mode.SELECTONLY ) ? true : false ;
	// Re-fetched so that cmds_ always refers to the JNet's current command array.
	cmds_ = jnet_.getCommands();
		
	repaint();
    }
    
//  --------------------------------------------------------------
//  public getEditMode() :
//  --------------------------------------------------------------
    public int getEditMode() {
	return editMode_; 
	}
 
//  ==============================================================
//  Some run-time  methods used by jNet internally
//  ==============================================================
//  --------------------------------------------------------------
//  public addNotify() :
//  --------------------------------------------------------------
   public void addNotify( )
   {
	// Lets the component get its native peer first, then registers tooltips in ActiveX mode and
	// tells the graph which component shows it.
	super.addNotify( );
	
	if ( jnet_.isActiveX() ) {
       UGToolTipManager.registerComponent(this);
	   }
		
		if(jnGraphPic_!=null)
			jnGraphPic_.addNotify( this );
   }

//  --------------------------------------------------------------
//  public removeNotify() :
//  --------------------------------------------------------------
   public void removeNotify( )
   {
	// Undoes the tooltip registration made in addNotify.
	if ( jnet_.isActiveX() ) {
		UGToolTipManager.unregisterComponent(this);
	   }

	   // A popup still open would otherwise outlive the removed component.
	   if(menu_ != null) {
				  menu_.setVisible(false);
				  menu_ = null;
				  }

	   super.removeNotify() ;
   }

//  --------------------------------------------------------------
//  public setGraph(JNetGraphPic) :
//  --------------------------------------------------------------
    public void setGraph(JNetGraphPic jnGraphPic_in)
    {    	
	// Starts a profiler entry for graph installation.
	jnet_.createProfiler("DA.setGraph");
	
	if(jnGraphPic_in!=null && jnet_.getTraceLevel() > 1) {
	    UTrace.out.println("DA.setGraph("+jnGraphPic_in+","+jnGraphPic_in.getNumNodes()+","+jnGraphPic_in.getNumLinks()+")");
	    }
	    
	//-------------------------------------------------------------------
	// detach old graph(pic), if any
	// ------------------------------------------------------------------
	if( this.jnGraphPic_ != null) { 
	    // Detaches the old graph from this component and ends any inline edit on it before it is
	    // replaced.
	    this.jnGraphPic_.setComponent(null);
	    this.jnGraphPic_.stopInplaceEditor() ;
		}

    // Clipboard data, paste position and pending fit belong to the old graph and are reset; scale
    // limits return to their defaults until the new graph type supplies its own.
    gpClipBoard_  		= null ;
    deClipBoard_		= null ;
  	ptPaste_			= null ;
  	scalePending_		= null ;
  	
  	scaleMax_			= 10.0;
  	scaleMin_			= (double)0.1f;
	
	//-------------------------------------------------
	// detach context menu, if any
	//-------------------------------------------------
	if( menu_ != null ) {
			// A menu built for the old graph's selection must not stay visible.
			menu_.setVisible(false);
			menu_ = null;
			}
	
	//-----------------------------------------------------------------------------------------
	// installation of new graph(pic), if any
	// ----------------------------------------------------------------------------------------
	jnGraphPic_ = jnGraphPic_in;
	// With no graph everything stays cleared and nothing else is installed; selMan_ still refers
	// to the previous graph's manager.
	if(jnGraphPic_==null) {
		return;
		}
	    
	// Connects the new graph to this component; its change events go to listenerGC_ next.
	this.jnGraphPic_.setComponent( this );

	if(listenerGC_ != null) { 
		jnGraphPic_.addChangeListener(listenerGC_);
		} 
	
	// This area becomes the selection listener, so selection changes reach selectionChanged.
	selMan_ = jnGraphPic_.getSelectionManager();
	selMan_.setSelectionListener(this);
	selMan_.setMultipleSelection(isMultipleSelect_);
	// An open tooltip may describe an object of the old graph.
	if(tt_ != null)
	    tt_.setVisible(false);
	
	// A graph with a maximum size fixes the area: both resize policies become FIXED and the size
	// comes from the graph; the listener gets it in logical units.
	Dimension dim = jnGraphPic_.getMaxSize();
	if(dim != null) {
	    resizePolVert_=resizePolHorz_=ResizePolicy.FIXED;
	    dimInitial_= dim;
	    dim_ = dim;
	    if(listenerGC_ != null) {
	    	listenerGC_.sizeChanged(toLogical(dim_));
	    	}
	    }
		
	    //---------------------------------------------------------
	    // Set Grid and Snap-to-Grid state of new jnet-graph from JNetDrawingArea
	    // ---------------------------------------------------------
		if(grid_.dim==null) {
			// A grid size from the DOM wins; only without it is the graph's own grid used.
			grid_.dim = jnGraphPic_.getGrid();
		}
		// Without any grid size, snapping is set up with a 0x0 grid.
		Dimension gridDim = new Dimension(0,0);
		if(grid_.dim != null) {
			gridDim = grid_.dim;
		}
		jnGraphPic_.setSnap( grid_.snap, gridDim.width, gridDim.height ); 

	//---------------------------------------------------------
	// Set scrollpane row- and columnheader components
	//---------------------------------------------------------
	JScrollPane scrollPane = getMyScrollPane();
	// Rulers are installed only when the area sits in a JScrollPane: the graph's horizontal and
	// vertical scales become column and row headers, and the corner piece is added only when both
	// exist.
	if(scrollPane != null) {
		UGScale ugScaleHorz = jnGraphPic_.getUGScale(false); 
		if(ugScaleHorz!=null) 
			scrollPane.setColumnHeaderView(new UGCPanel(ugScaleHorz));
		
		UGScale ugScaleVert = jnGraphPic_.getUGScale(true); 
		if(ugScaleVert!=null) 
			scrollPane.setRowHeaderView(new UGCPanel(ugScaleVert));
			
		if( ugScaleHorz != null && ugScaleVert != null ) {
		UGObject cn = jnGraphPic_.getUGCorner();
		if( cn != null ) scrollPane.setCorner(UGC.convertCornerSpecifyer("UPPER_LEADING_CORNER", scrollPane), new UGCPanel(cn) );
		}
		  
		if( ugScaleHorz != null || ugScaleVert != null ) {
		    // Added only when at least one ruler exists.
		    addComponentListener(new JNcDrawingAreaClosure(this));
		    }   
		}

	// The parent must be a JViewport (or null); the cast fails for any other container.
	final JViewport vport = (JViewport)getParent();
	if(vport!=null) {
		// Watches the viewport and runs the pending fit and center jobs only when the extent size
		// really changes, so a fit requested before the window was laid out is applied once space
		// is known.
		vport.addChangeListener( new ChangeListener() {
					 private Dimension lastSize_ =  new Dimension(0,0); 
					 public void stateChanged(ChangeEvent e) {
							 Dimension extentSize = vport.getExtentSize();
							 if( extentSize.width != lastSize_.width || extentSize.height != lastSize_.height ) {
										 lastSize_.width  = extentSize.width;
										 lastSize_.height = extentSize.height;
							 testPendingJobs();
									 }
					 					 }
						   }
			);
	 	}

	// Sizes the panel for the new graph before scale and view position are applied.
	recalcSize();
	
	repaint();

	// Graphs without supported layouts hide the LAYOUT and LAYOUT_OPTIONS commands.
	if(	!U.isNonEmptyArray(jnGraphPic_.getSupportedLayouts()))
	{
		// These two commands are hidden before resetCommands takes its visibility snapshot.
		cmds_[JNetCommand.LAYOUT].setVisible(false);
		cmds_[JNetCommand.LAYOUT_OPTIONS].setVisible(false);
	}
	
	// Takes a fresh visibility snapshot and updates enabling for the new graph and selection.
	resetCommands();
	
		// The graph type may carry view settings: scale limits, an initial scale (negative means
		// fit within the limits) and an initial view position.
		JNetTypeGraph grapht = (JNetTypeGraph)jnGraphPic_.getType(false);
		if(grapht != null && grapht.view != null) {
		    scaleMax_ = grapht.view.scaleMax;
		    scaleMin_ = grapht.view.scaleMin;
		    if(grapht.view.scale<0) {// negative scale means: fit, with min/max restriction
			// If the viewport has no size yet, the fit stays pending in scalePending_ and
			// testPendingJobs applies it later.
			setScaleToFit(grapht.view.scaleMin, grapht.view.scaleMax, null);
		    }else {
		    	setScale(grapht.view.scale, grapht.view.scaleMin, grapht.view.scaleMax);
				}
		    // A view position of (0,0) leaves the viewport where it is.
		    if(grapht.view.viewpos != null && (grapht.view.viewpos.x != 0 || grapht.view.viewpos.y != 0)) {
			Point p = toPhysical(grapht.view.viewpos);
			setViewPosition(p.x, p.y);
			}
		    }
	win_.resetCommandStack(); // must follow recalcSize()
	if(listenerGC_!=null) {
			// Tells listenerGC_ about the newly installed graph, passing it as both source and
			// subject.
			listenerGC_.graphChanged(new JNetGraphChangeEvent(jnet_, 200, this.jnGraphPic_, this.jnGraphPic_));
		}
	}

//  ==============================================================
//  Some selection and graphical list mgt
//  ==============================================================
    void resetCommands() {
	// Clearing the snapshot makes checkCommands record the current visibility as the new baseline.
	cmdsInitial_ = null;
	checkCommands();    	
    }
    
    /**
     * true returns the horizontal policy, false the vertical one.
     */
    public int getResizePolicy(boolean hori) {
	return hori ? resizePolHorz_ : resizePolVert_ ; 	
    }
//  ==============================================================
//  Some selection and graph list management
//  ==============================================================

//  --------------------------------------------------------------
//  public getGraph() : returns a reference to the edited jnGraphPic_
//  --------------------------------------------------------------
	public JNetGraphPic getGraph()
	{
		return jnGraphPic_;
	}
	
//  --------------------------------------------------------------
//  public isGraph(JNetGraphPic) : Tests Equality with edited jnGraphPic_
//  --------------------------------------------------------------
	public boolean isGraph(JNetGraphPic jnGraphPic)
	{
		// Identity comparison, not equality of content.
		return ( jnGraphPic == jnGraphPic_ );
	}

//  --------------------------------------------------------------
//  public addGraphPic(JNetGraphPic, x, y) : merges into the edited jnGraphPic_ at a physical position
//  --------------------------------------------------------------
    public void addGraphPic(JNetGraphPic jnGraphPic, int x, int y)
    {
    	// Converts the physical position to logical by dividing by the scale and truncating; for
    	// example at scale 1.5, (100, 45) becomes (66, 30).
    	x = (int)(x/scale_);
    	y = (int)(y/scale_);
	jnGraphPic_.merge(jnGraphPic, x, y);
	}

//  --------------------------------------------------------------
//  public int getNumNodes()
//  --------------------------------------------------------------
    public int getNumNodes()
    {
	// An area without a graph reports zero nodes rather than failing.
	if ( jnGraphPic_ == null )
	    return 0 ;
	return jnGraphPic_.getNumNodes() ;
    }

//  --------------------------------------------------------------
//  public int getNumLinks()
//  --------------------------------------------------------------
    public int getNumLinks()
    {
	if ( jnGraphPic_ == null )
	    return 0 ;
	return jnGraphPic_.getNumLinks() ;
    }

    public UGSelectionManager getSelectionManager()
    {
	return selMan_;
    }
    
    public UGCTooltipWindow getToolTipWindow()
    {
	// Created on first request with this panel as owner, then reused.
	if(tt_ == null) tt_ = new UGCTooltipWindow(this);
	return tt_;
    }
    
    protected UGSelectable getLastSelection()
    {
	return selMan_.getLastSelection();
    }

    /**
     * When testBoundsForContextMenu_ is set, the last selection counts only if it contains the
     * point; otherwise null is returned and menus for the no-selection case apply.
     */
    private UGSelectable getSelectionForMenu(Point physical_pos)
    {
	UGSelectable so = getLastSelection();
	if( testBoundsForContextMenu_ ) {
		if(physical_pos != null && so!=null && !so.testBounds(physical_pos.x,physical_pos.y)) {
			so= null;
			}
		}	
	return so;
	}

//  ==============================================================
//  Callback for Drawing Area mouse listener
//  ==============================================================

//  --------------------------------------------------------------
//  MouseListener interface
//  --------------------------------------------------------------
	public interface MouseListener
	{
	/**
	 * Extra mouse callbacks forwarded by DaMouseListener after its own handling.
	 */
	void mouseMoved(MouseEvent e) ;
	void mousePressed(MouseEvent e) ;
	void mouseReleased(MouseEvent e) ;
	void mouseDragged(MouseEvent e) ;
	}
    
    protected void testBoundsForContextMenu(boolean on) {
		testBoundsForContextMenu_ = on;
	}

//  --------------------------------------------------------------
//  public setMouseListener(MouseListener listenerMM_in)
//  --------------------------------------------------------------
    public void setMouseListener(MouseListener listenerMM_in) {
		listenerMM_= listenerMM_in;
	}
    
    
//  ==============================================================
//  Command state management
//  ==============================================================
    protected void checkCommands() {
		// Recomputes enabling and visibility of the shared commands from the edit rights and the
		// last selected object, then refreshes PASTE from the system clipboard. It is called after
		// successful commands, before popups and after each mouse release, so the menus always
		// match the current state. It reads selMan_, so a graph must be installed.
		cmds_ = jnet_.getCommands();
	
		// On first execution the configuration will be stored
		if(cmdsInitial_ == null) {
			// The deep copy keeps the configured visibility, so the hiding done below for a
			// particular selection can be undone on the next call.
			cmdsInitial_ = JNetCommand.cloneCommands(cmds_);
			}

		// restore the initial visibility
		cmds_[JNetCommand.EDGE_ADD].setVisible(cmdsInitial_[JNetCommand.EDGE_ADD].isVisible());
		// Restored on every call: the node branches below hide these four commands for some nodes,
		// and without this they would stay hidden after the selection moves elsewhere.
		cmds_[JNetCommand.EDGE_REMOVE].setVisible(cmdsInitial_[JNetCommand.EDGE_REMOVE].isVisible());
		cmds_[JNetCommand.SOCKET_ADD].setVisible(cmdsInitial_[JNetCommand.SOCKET_ADD].isVisible());
		cmds_[JNetCommand.SOCKET_REMOVE].setVisible(cmdsInitial_[JNetCommand.SOCKET_REMOVE].isVisible());
				  
	// Baseline before looking at the selection: menus always available, structural commands only
	// with edit rights.
	cmds_[JNetCommand.NODE].setEnabled(true); 
	cmds_[JNetCommand.EDGE].setEnabled(true); 
	cmds_[JNetCommand.EDIT].setEnabled(true);
	cmds_[JNetCommand.NODE_PROPS].setEnabled(isEditable_);
	cmds_[JNetCommand.NODE_ADD].setEnabled(isEditable_);
	cmds_[JNetCommand.NODE_REMOVE].setEnabled(isEditable_);
	cmds_[JNetCommand.DELETE].setEnabled(isEditable_);
	cmds_[JNetCommand.EDGE_PROPS].setEnabled(isEditable_);
	cmds_[JNetCommand.EDGE_ADD].setEnabled(isEditable_);
	cmds_[JNetCommand.EDGE_REMOVE].setEnabled(isEditable_);
	cmds_[JNetCommand.SOCKET_ADD].setEnabled(isEditable_);
	cmds_[JNetCommand.SOCKET_REMOVE].setEnabled(isEditable_);
	
	if( dynamicCommandDisabling_ ) {
		// Nothing selected: every command that needs an object is switched off, even in edit mode.
		if(selMan_.getSelectionSize()==0) {
			cmds_[JNetCommand.CUT].setEnabled(false);
			cmds_[JNetCommand.COPY].setEnabled(false);
			cmds_[JNetCommand.EXTRACT].setEnabled(false);
			cmds_[JNetCommand.EDGE].setEnabled(false);
			cmds_[JNetCommand.EDGE_PROPS].setEnabled(false);
			cmds_[JNetCommand.NODE_PROPS].setEnabled(false);
			cmds_[JNetCommand.NODE_REMOVE].setEnabled(false);
			cmds_[JNetCommand.DELETE].setEnabled(false);
			cmds_[JNetCommand.EDGE_ADD].setEnabled(false);
			cmds_[JNetCommand.EDGE_REMOVE].setEnabled(false);
			cmds_[JNetCommand.SOCKET_ADD].setEnabled(false);
			cmds_[JNetCommand.SOCKET_REMOVE].setEnabled(false);
			} 
		else {  
			// Only the last selected object decides the enabling, even when more are selected.
			UGSelectable o = getLastSelection();
			cmds_[JNetCommand.CUT].setEnabled(true);
			cmds_[JNetCommand.COPY].setEnabled(true);
			cmds_[JNetCommand.EXTRACT].setEnabled(true);
			// While anything is selected, nodes cannot be added from the menu.
			cmds_[JNetCommand.NODE_ADD].setEnabled(false);
			// An edge is selected: clipboard and node commands are turned off, and props and
			// removal follow the edge's own editable and deleteable flags.
			if(o instanceof JNetEdge) { 	
				cmds_[JNetCommand.CUT].setEnabled(false);
				cmds_[JNetCommand.COPY].setEnabled(false); 
				cmds_[JNetCommand.EXTRACT].setEnabled(false);
				cmds_[JNetCommand.NODE].setEnabled(false);
				cmds_[JNetCommand.EDGE_ADD].setEnabled(false);
				JNetEdgePic edge = (JNetEdgePic)o;
				if(!edge.isEditable())
					cmds_[JNetCommand.EDGE_PROPS].setEnabled(false);       
				if(!edge.isDeleteable()) {
					cmds_[JNetCommand.EDGE_REMOVE].setEnabled(false);
					cmds_[JNetCommand.DELETE].setEnabled(false); 
					cmds_[JNetCommand.CUT].setEnabled(false);
					}
				}
			else  {
				// Anything selected that is not an edge is treated as a node from here on.
				cmds_[JNetCommand.EDGE_PROPS].setEnabled(false);
				if(o!=null) {
				JNetNodePic node = (JNetNodePic)o;
				// Socket commands stay visible only when getPositionMode(false, -1) returns 1. For
				// such nodes, removal needs a free socket and more sockets than the minimum, and
				// adding stops at the maximum; a maximum of -1 never limits. Example: maximum 4
				// with 4 sockets disables SOCKET_ADD.
				if(node.getPositionMode(false, -1) != 1)
					{
					cmds_[JNetCommand.SOCKET_ADD].setVisible(false);
					cmds_[JNetCommand.SOCKET_REMOVE].setVisible(false);
					}
				else  {
					if(node.getNumFreeSockets()==0) 
						cmds_[JNetCommand.SOCKET_REMOVE].setEnabled(false);
					if(node.getNumSockets() <= node.getMinNumSockets()) 
						cmds_[JNetCommand.SOCKET_REMOVE].setEnabled(false);
					if(node.getMaxNumSockets() != -1 && node.getNumSockets() >= node.getMaxNumSockets()) 
						cmds_[JNetCommand.SOCKET_ADD].setEnabled(false);
					}
			// EDGE_REMOVE is off once the node has no more plugs than its minimum.
			if(node.getNumPlugs() <= node.getMinNumPlugs()) 
				cmds_[JNetCommand.EDGE_REMOVE].setEnabled(false);
			if(!node.supportsMoreEdges()) {
				cmds_[JNetCommand.EDGE_ADD].setEnabled(false); 
				}
			if(!node.getEditprops().deleteable) {
				cmds_[JNetCommand.NODE_REMOVE].setEnabled(false);
				cmds_[JNetCommand.DELETE].setEnabled(false);
				cmds_[JNetCommand.CUT].setEnabled(false);
				}
			// A node that cannot be linked gets all four link commands hidden and disabled.
			if(!node.getEditprops().linkable) {
				cmds_[JNetCommand.SOCKET_ADD].setVisible(false);
				cmds_[JNetCommand.SOCKET_REMOVE].setVisible(false);
				cmds_[JNetCommand.EDGE_ADD].setVisible(false);
				cmds_[JNetCommand.EDGE_REMOVE].setVisible(false);
	
				cmds_[JNetCommand.SOCKET_ADD].setEnabled(false);
				cmds_[JNetCommand.SOCKET_REMOVE].setEnabled(false);
				cmds_[JNetCommand.EDGE_ADD].setEnabled(false);
				cmds_[JNetCommand.EDGE_REMOVE].setEnabled(false);
				}
			if(!node.isEditable()) {
				cmds_[JNetCommand.NODE_PROPS].setEnabled(false);			
				}
			}
		}  
		}
	}
	  
		// Checks the system clipboard on every call. Text is parsed only if it starts with an XML
		// declaration after trimming; read or parse failures are traced and leave no clipboard
		// DOM.
		if(cb_ != null)	{
			UDOMElement clipDom = null;	
			String strDoc = null;
			try {
			Transferable contents = cb_.getContents(this);
			strDoc = (String)(contents.getTransferData(DataFlavor.stringFlavor));
			} 
			catch (Exception e) {
			   UTrace.dump(e);
			   }
			if (strDoc != null && strDoc.trim().startsWith("<?xml ")) {
				try {
					clipDom = new JNioXMLReader(jnet_, strDoc).readDOM( );
					} catch (Exception e) {
					  UTrace.dump(e);
					  clipDom = null;
				  }
				}
			
			// Reject elements of older versions
			if(clipDom != null) {
				// An element without a version attribute, or one for which
				// compareVersionStrings("1.1380", v) is negative, is dropped.
				String v = clipDom.getAttribute("version");
				if(!U.isString(v) || U.compareVersionStrings("1.1380", v)<0) {
					clipDom=null;
					}
				}
	
			// Under the STRICT clipboard policy the DOM's "type" attribute must equal the current
			// graph type's name; a graph without a type or type name rejects every clipboard DOM.
			// Example: graph type "A" and a clipboard of type "B" gives null.
			if(ClipboardPolicy.names[ClipboardPolicy.STRICT].equals(jnet_.getParam(JNet.Params.CLIPBOARD_POLICY))) {
				if(clipDom!=null && jnGraphPic_.getType(false)==null) clipDom=null;
				if(clipDom!=null && !U.isString(jnGraphPic_.getType(false).tname)) {
					clipDom=null;
					}
				if(clipDom!=null) {
					String type = clipDom.getAttribute("type");
					if(!jnGraphPic_.getType(false).tname.equals(type)) {
						clipDom=null; // do not permit copy and paste if the target document is of different type
						}
					}
				}
			// Only an accepted DOM replaces deClipBoard_; a rejected one leaves a DOM from a local
			// COPY in place.
			if(clipDom!=null) {
				deClipBoard_ = clipDom;
			}
		}
		
		// PASTE is enabled only while a clipboard DOM is held, locally or read from the
		// system.
		if(deClipBoard_ == null) {
		// PASTE follows deClipBoard_, whether it came from a local COPY/CUT or from the system
		// clipboard above.
		cmds_[JNetCommand.PASTE].setEnabled(false);
		} else {
		cmds_[JNetCommand.PASTE].setEnabled(true); 
		}
	} 
    

//  --------------------------------------------------------------
//  private boolean buildMenuFromDOM( DOMElement, Point )
//  builds the popup menu from a DOM Node
//  --------------------------------------------------------------
    private boolean buildMenuFromDOM(UDOMElement daSpec, Point ptMenu)
    {
 	// Looks for "PopupMenu" entries under the "WorkArea" child and picks one by its "event"
 	// attribute and the current selection state. The selected node or edge's own popup DOM is
 	// preferred over the entry, and OnSingleLinkSelect applies only to plugged edges. The loop
 	// does not stop, so the last matching entry wins. On success menu_ is built but not shown.
 	if(daSpec==null)
	return false;
	
	if(daSpec!=null) {
	daSpec = daSpec.findChild("WorkArea");
	}
	if(daSpec==null)
	return false;

	UDOMElement jngSpec[] = daSpec.getChildren("PopupMenu");
	if( jngSpec == null || jngSpec.length == 0)
	    return false;

	UDOMElement target = null; 

	// Entries without an event attribute are ignored.
	for(int i = 0; i < jngSpec.length; i++) {
	    String name_str_menu_event = jngSpec[i].getAttribute("event");
	    if(U.isString(name_str_menu_event)) {
			int name = U.indexOf(MenuEvent.names, name_str_menu_event);
    		UGSelectable so = getSelectionForMenu(ptMenu);
    		if(so==null) { // no Selection in Drawing Area
    			if( MenuEvent.OnNoSelect == name ) {
    				target = jngSpec[i];
    				}
    			} 
    		else if(so instanceof JNetEdge) {
    			if( MenuEvent.OnSingleEdgeSelect == name  ) {
    				// Prefer the DOM Spec from the Edge..
    			    target = ((JNetEdgePic)so).getPopupDOM();
    				if( target==null)
    					target = jngSpec[i];
    				} else
    			if( MenuEvent.OnSingleLinkSelect == name  ) {
    				if( ( (JNetEdgePic)so ).isPlugged() ) {
    				// Prefer the DOM Spec from the Edge..
    				target = ((JNetEdgePic)so).getPopupDOM();
    				if( target==null)
    					target = jngSpec[i];
    					}
    				}
    			}
    		else if(so instanceof JNetNode) {
    			if( MenuEvent.OnSingleNodeSelect == name ) {
    				// Prefer the DOM Spec from the Node..
    				target = ((JNetNodePic)so).getPopupDOM();
    				if( target==null)
    					target = jngSpec[i];
    				}
    			}
	    	}
	}

	if(target == null)
		return false;

	// The popup gets the shared commands, so its items follow their current enabling.
	menu_ = new JNcPopupMenu(jnet_, cmds_, target, this);

	return true;
}

//  --------------------------------------------------------------
//  protected boolean buildMenuFromDOM( Point )
//  builds the popup menu from a DOM Node
//  --------------------------------------------------------------
    protected boolean buildMenuFromDOM(Point physical_ptMenu)
    {
    // First tries the selected object's own popup DOM; otherwise each DOM element from
    // jnet_.getData().getDOMElements(2, true) in turn, stopping at the first that yields a menu.
    // Returns false when none does, and popupMenu then falls back to buildMenuFromCommands.
    UDOMElement target = null; 
    	UGSelectable so = getSelectionForMenu(physical_ptMenu);
		if(so!=null) {
				target = null;
				if(so instanceof JNetNodePic) {
					target = ((JNetNodePic)so).getPopupDOM();
					} else
				if(so instanceof JNetEdgePic) {
					target = ((JNetEdgePic)so).getPopupDOM();
					}
				if( target != null ) {
		menu_ = new JNcPopupMenu(jnet_, cmds_, target, this);
				return true; 
			}
			}    	 
    	UDOMElement doms[] = jnet_.getData().getDOMElements(2, true);
		if( null != doms ) {
		for(int i=0; i<doms.length; ++i) {
	    	if(buildMenuFromDOM( doms[i], physical_ptMenu)) {
	    		return true;
	    		}
	    	}
	   }
	    
	return false;
}
//  --------------------------------------------------------------
//  protected void buildMenuFromCommands( Point )
//  builds the popup menu from Commands
//  --------------------------------------------------------------
    protected void buildMenuFromCommands(Point physical_ptMenu) {

	// Builds the generic menu for this area from the commands, then adapts it: a NODE_ADD submenu
	// listing node types, EDGE_ADD replaced by a submenu when the selected node has several edge
	// types, and the GRAPH and DEBUG entries removed.
	menu_ = new JNcPopupMenu(jnet_, cmds_, "JNcDrawingArea", "", this);

	// the sub menu for the node types is inserted
		JMenuItem sub = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE_ADD]);
		// Node types are listed only when NODE_ADD exists and is enabled, so adding is not offered
		// while something is selected or without edit rights.
		if(sub != null && sub.isEnabled()) {
		// The graph is asked for the types allowed at the last mouse position, which may be null
		// when the mouse is outside.
		JNetType node[] = jnGraphPic_.getNodeTypes(this.ptMouse_);
		if(node != null && node.length != 0) {
			for( int i=0; i<node.length; ++i ) {
				if( null == node[i] ) continue ;
			String tname = node[i].tname;
			JNetToolsItem ti[] = jnet_.getToolsItems(tname);
			if(ti!=null) {
					for(int j=0; j<ti.length; ++j) {
					if(!ti[j].isVisible())
						continue;
					}
				}
			// Graph types get " (Gr)" in the label. The item sends NODE_ADD, and actionPerformed
			// takes the item's name as the type to add.
			String nItem = tname;
			if(node[i] instanceof JNetTypeGraph)
				nItem = nItem+" (Gr)"; 
			UGCMenuItem mi = new UGCMenuItem( nItem, tname);
			mi.setActionCommand(JNetCommand.names[JNetCommand.NODE_ADD]);
			((JNcMenu)(sub)).addItem( mi, this);
			// A type whose tools item is disabled anywhere stays listed but disabled.
			if(ti!=null) {
					for(int j=0; j<ti.length; ++j) {
					if(!ti[j].isEnabled()) {
						mi.setEnabled(false);
						break;
						}
					}
				}
			}
		} else {
			// With no types available the whole NODE_ADD submenu is disabled.
			sub.setEnabled(false);
			}
		}
		
    // Counts the non-empty edge type names of the single selected node; with more than one,
    // EDGE_ADD becomes a submenu with one item per type. Example: {"A", "", "B"} counts 2 and
    // lists A and B.
    if(selMan_.getSelectionSize() == 1) {
    	UGSelectable so = getSelectionForMenu(physical_ptMenu);
    	if(so!=null && so instanceof JNetNodePic) {
			String socketNames[] = ((JNetNodePic)so).getSupportedEdgeTypes();
    		int count = 0;
    		if(socketNames!=null) {
    			for(int i=0; i<socketNames.length; ++i ) {
    				if(U.isString(socketNames[i])) {
    					count++;
    					}
    				}
    			}
    		if(count>1) {
				sub = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.EDGE_ADD]);
				if(sub == null || !sub.isEnabled()) {
    				sub = null;
    				}
				if(sub != null) {
					JNcMenu edgeTypes = new JNcMenu(jnet_, sub.getText(), JNetCommand.names[JNetCommand.EDGE_ADD]);
					for(int i=0; i<socketNames.length; ++i ) {
    				if(U.isString(socketNames[i])) {
						UGCMenuItem mi = new UGCMenuItem( socketNames[i], socketNames[i]);
						mi.setActionCommand(JNetCommand.names[JNetCommand.EDGE_ADD]);
						edgeTypes.addItem( mi, this);
    					}
						}
					// The submenu replaces the EDGE_ADD item inside the NODE menu, which must be
					// present.
					JNcMenu parentMenu = (JNcMenu)(JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.NODE]));
					parentMenu.remove(sub);
					parentMenu.addMenu(edgeTypes); 
					}
    			}
    		 
    		}
    	}
    
		// GRAPH is removed only when bRemoveGraphMenu is set; DEBUG below is always removed.
		if(bRemoveGraphMenu)
		{ 
		JMenuItem what = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.GRAPH]);
        if(what != null){
			  menu_.remove(what);
			  }
		}
	        
		JMenuItem what = JNcMenu.findItem(menu_, JNetCommand.names[JNetCommand.DEBUG]);
		if(what != null) {
	   		menu_.remove(what);
	   		}    
	return;
	}
    
//  --------------------------------------------------------------
//  public popupMenu()
//  --------------------------------------------------------------
	public void popupMenu(int x, int y, boolean isPhysicalPos) {
		// Refreshes enabling first so the menu reflects the current selection and clipboard.
		checkCommands();
		Point physical_ptMenu = new Point(x,y);
		// A physical point is turned into a logical one for the selection hit test, while x and y
		// keep the original values for placing the menu.
		if(isPhysicalPos) {
			physical_ptMenu = this.toLogical(physical_ptMenu);
		}
		if( ! buildMenuFromDOM( physical_ptMenu ) ) {
			buildMenuFromCommands( physical_ptMenu );
		}
	
		// A menu without any enabled item, searched recursively, is not shown unless
		// showDisabledMenus_ is set.
		if( !showDisabledMenus_ ) {
			if( !JNcMenu.hasEnabledItems( menu_, true/*recurse=true*/ ) ) {
				return;
				}
			}
	
		// Follows the JNet's orientation, applied to every menu item, so right-to-left layouts
		// open correctly.
		menu_.setComponentOrientation(jnet_.getComponentOrientation());
		UGC.propagateComponentOrientation( menu_ );
	
		// ptMenu_ always ends up physical: it is where the menu appears and where NODE_ADD and
		// popup PASTE place objects.
		ptMenu_.x = x;
		ptMenu_.y = y; 
		// the menu is shown at a physical position
		if(!isPhysicalPos) { 
			ptMenu_ = this.toPhysical(ptMenu_);
			}
		
		// Refreshes the menu's look and feel when the JNet asks for it.
		if(jnet_.testLookAndFeel()) { 
		SwingUtilities.updateComponentTreeUI(menu_);
		}
		menu_.show(this,ptMenu_.x,ptMenu_.y);
		}

//  --------------------------------------------------------------
//  public void setSize(int width, int height)
//  --------------------------------------------------------------
    public void setSize(int width, int height)	{
		// Only the horizontal policy is checked. With FIXED the requested size is replaced by
		// dim_; otherwise dim_ follows the request and the listener gets it in logical units, e.g.
		// 800x600 at scale 2 becomes 400x300.
		if( resizePolHorz_ == ResizePolicy.FIXED ) {
	 		width  = dim_.width ;
	 		height = dim_.height ;
	 		} else {
	 		dim_.width  = width;
	 		dim_.height = height;
	 		listenerGC_.sizeChanged(toLogical(dim_));
	 		}
		super.setSize(width, height);
		offGrid_.invalidate(); // also if the scale is not changed
	}

//  scale factor settings:
//  --------------------------
//  public setScale(scale):
//  --------------------------
    public boolean setScale(double scale, double scaleMin, double scaleMax) {
    	// Checked before clamping, so a request equal to the current scale returns false at once.
    	// An out-of-range request is clamped and still returns true: at maximum 10, a request for
    	// 12 sets 10 again.
    	if( scale == scale_ ) return false;
		scale = Math.max(scaleMin, Math.min(scaleMax, scale));
		// dim_ is scaled by new/old, e.g. a 1000-pixel width at scale 1 becomes 1500 at 1.5;
		// recalcSize then resizes the panel from calcSize at the new scale.
		dim_.width  = (int)(scale*dim_.width/scale_);
		dim_.height = (int)(scale*dim_.height/scale_);
		// The listener hears the new value before scale_ is updated.
		listenerGC_.scaleChanged(scale);
		scale_ = scale;
		recalcSize();
		// Grid tiles depend on the scale and have to be rebuilt.
		offGrid_.invalidate();
    	return true;
    }

    public boolean setScale(double scale) {
		// An explicit scale cancels a pending fit, so a later viewport resize does not undo it.
		scaleRequested_ = scale;
    	scalePending_ = null;
		return setScale(scale, scaleMin_, scaleMax_);
    }
	
  public double getMaxScale() {
    	return scaleMax_;
    }
	
    public double getMinScale() {
    	return scaleMin_;
    }
	
    public double getScale() {
    	return scale_;
    }
    
    public double getScaleRequested() {
    	return scaleRequested_;
    }

	protected void setZoomFactor(double f) {
		zoomInOutFactor_ = f ;
		}
	protected void setZoomDifference(double d) {
		zoomInOutDifference_ = d ;
		}

	// a scale-to-fit request that is repeated while the visible size changes
	private static class ScaleJob {
		double min;
		double max;
		Rectangle view;
		private Dimension visiDim_  = new Dimension(0,0);
		
		ScaleJob(double min_in, double max_in, Rectangle src, Rectangle visiDim) {
			min=min_in;
			max=max_in;
	    	view=src;
			visiDim_.height = visiDim.height;	
			visiDim_.width  = visiDim.width;	
    		} 
	
   		/**
   		 * Records the new size when it differs; right after construction the same rectangle
   		 * reports no change.
   		 */
   		boolean visibleSizeChanged(Rectangle res) {
			if(res.height != visiDim_.height || res.width != visiDim_.width ) {
			visiDim_.height = res.height;
			visiDim_.width  = res.width ;
				return true;
			} else
				return false;
    	}
	
	public String toString() { return "ScaleJob@"+Integer.toHexString(hashCode())+"("+min+","+max+","+UG.toString(view)+")"; }
}
    /**
     * Called by the viewport listener when the extent changes. A pending fit is redone only for a
     * new visible size and dropped once setScaleToFit reports it done; a pending center is skipped
     * if its node already overlaps the visible area, and dropped in either case.
     */
    private final void testPendingJobs() {
	if(scalePending_ != null) {
		if(scalePending_.visibleSizeChanged(getVisRect())) {
	    if(! setScaleToFit(scalePending_.min, scalePending_.max, scalePending_.view))
		  scalePending_ = null;
		 }
    }
	    
		if(centerPending_ != null) {
			boolean center = true;
			Rectangle r = toLogical(getVisRect());
			if(centerPending_.node != null && r.intersects(centerPending_.node.getBounds()))
				center = false;

			if(center) {
				setViewPosition(Math.max(0,centerPending_.x-r.width/2),
					Math.max(0,centerPending_.y-r.height/2));
		}
			centerPending_ = null;
    }
    }
	

final JScrollPane getMyScrollPane()
{
	// Assumes the hierarchy JScrollPane → JViewport → this panel; returns null without a
	// grandparent and fails the cast if the grandparent is not a scroll pane.
	JScrollPane scrollPane = null;
	Component c = getParent();
	if(c != null) c = c.getParent();
	if(c != null) scrollPane = (JScrollPane)c;
	return scrollPane;
}

// visible rectangle of the viewport, reduced by the scroll bars not shown yet
private Rectangle getVisRect(){
   		// Physical visible rectangle at the view position. The width or height of scroll bars not
   		// yet showing is subtracted, so a fit leaves room for bars that may appear. Example:
   		// extent 500x400 with a hidden vertical bar of preferred width 17 gives 483x400.
   		JViewport   vport  = (JViewport)getParent();
   		Dimension	valExt = vport.getExtentSize();
   		Point		valPos = vport.getViewPosition();
   		Rectangle new_size = new Rectangle(valPos.x, valPos.y, valExt.width, valExt.height); 
		if(new_size.width>0&&new_size.height>0) {
		final JScrollPane scrollPane = getMyScrollPane();
		JScrollBar sb =  scrollPane.getVerticalScrollBar();	
		if(sb!=null&&!sb.isShowing())
			new_size.width-= sb.getPreferredSize().width; 
		sb =  scrollPane.getHorizontalScrollBar();	
		if(sb!=null&&!sb.isShowing()) 
			new_size.height-=sb.getPreferredSize().height; 
		return new_size;
		} else {
    return new_size;
    }
}

	public boolean setScaleToFit(double minimalScale, double maximalScale, Rectangle spec) {
		// Marks the request as a fit and keeps at most one pending job; the first job's limits and
		// rectangle are the ones testPendingJobs reuses.
		scaleRequested_ = -1.0;
		Rectangle vport = getVisRect();
	    if(scalePending_ == null) {
		scalePending_ = new ScaleJob(minimalScale, maximalScale, spec, vport);
	    }
   		// Returns false when the fit was applied and true when the viewport has no size yet;
   		// testPendingJobs keeps the job only in the second case.
   		if(vport.width>0&&vport.height>0) {
			double scale1 = 1.0;
			double scale2 = 1.0;

			// Without a target rectangle the whole graph plus 10% margin must fit. Example:
			// viewport 600x400 and graph 1000x500 give 600/1100 = 0.545 and 400/550 = 0.727; the
			// smaller, 0.545, is used before clamping.
			if(spec==null) {
				Dimension gsize = jnGraphPic_.getSize(true) ;
				scale1 = vport.width/(1.0*(gsize.width+gsize.width/10));
				scale2 = vport.height/(1.0*(gsize.height+gsize.height/10));
				} else {
				scale1 = vport.width/(1.0*(spec.width));
				scale2 = vport.height/(1.0*(spec.height));
				}
			boolean scaleChanged = false;
			double scale = Math.min(scale1, scale2);
			// The graph is centered only when the scale actually changed, while a given rectangle
			// is centered every time.
			if(setScale(scale, minimalScale, maximalScale)) {
				scaleChanged = true;
	    		if(spec==null) 
					setToCenter();	
			}
			if(spec!=null)
	    		centerRect(spec);

			if(scaleChanged) {
		  listenerGC_.scaleChanged(scale_);
	    	}
	   		return false;
			} else {
   			return true; // nothing visible yet, the job stays pending
	    }
    }
    /* Scale to fit graph in current visible rectangle, BUT in range min..max 
     */
    public boolean setScaleToFit() {
	return setScaleToFit(scaleMin_, scaleMax_, null);
    }

	/**
	 * Centers the graph's bounds in the visible area, clamped so the view never starts below 0.
	 * Example: visible width 800 with bounds x=100, width 400 gives 100 - (800-400)/2 = -100,
	 * clamped to 0.
	 */
	public void setToCenter() {
		Rectangle clip = toLogical(getVisRect());

    		Rectangle bds = jnGraphPic_.getBounds();
    		setViewPosition(Math.max(0,bds.x-(clip.width-bds.width)/2),
    			Math.max(0,bds.y-(clip.height-bds.height)/2));
	} 
	
	/**
	 * Centers on the middle of the node. With no visible area yet, the request is saved in
	 * centerPending_; the node goes into the job only for the only-if-invisible case, so
	 * testPendingJobs can skip it when the node is already visible.
	 */
	private void centerNode(JNetNodePic node, boolean ifOnlyNotVisible) {
		Rectangle b = node.getBounds();
		Point p = new Point(b.x+b.width/2,b.y+b.height/2);
		Rectangle r = toLogical(getVisRect());
		
		if(r.isEmpty()) { // not visible yet, center later
 			centerPending_ = new CenterJob(p.x, p.y, (ifOnlyNotVisible ? node : null ));
			return;
			}

		if(ifOnlyNotVisible && r.intersects(node.getBounds()))
				return;
			                                 
		setViewPosition(Math.max(0,p.x-r.width/2),
		  		Math.max(0,p.y-r.height/2));
		} 
	
	public void centerNode(JNetNodePic node) { 
		centerNode(node, false );
		}

	/**
	 * Centers on the middle of a logical rectangle, or saves the request when nothing is visible
	 * yet.
	 */
	public void centerRect(Rectangle node) {
		Rectangle r = toLogical(getVisRect());

		if(r.isEmpty()) {
			centerPending_ = new CenterJob(node.x+node.width/2,node.y+node.height/2, null);
			return;
			}

		setViewPosition(Math.max(0,node.x+node.width/2-r.width/2),
			  Math.max(0,node.y+node.height/2-r.height/2));
		} 
	
	/**
	 * Logical rectangle of the given size centered in the visible area; e.g. visible 800x600 at
	 * (0,0) and size 200x100 gives (300,250,200,100).
	 */
	public Rectangle getCenterRect(int width, int height) {
		Rectangle r = toLogical(getVisRect());
		r.x+=(r.width-width)/2;
		r.y+=(r.height-height)/2;
		r.width = width;
		r.height= height;
		return r;
		}
	
    protected Dimension calcSize()
    {
	// Logical size: at least dimInitial_, otherwise the graph size plus 5%. Example: graph
	// 2000x800 with initial 1000x1000 gives 2100x1000.
	Dimension dim = null;
	if(jnGraphPic_==null)
	{
	    dim = new Dimension(dimInitial_);
	}
	else {
		Dimension gsize = jnGraphPic_.getSize(false) ;
		dim = new Dimension(Math.max(dimInitial_.width,  gsize.width+gsize.width/20),
						Math.max(dimInitial_.height,  gsize.height+gsize.height/20));
	    }
	return dim;
    }

    public void recalcSize()
    {
	// Converts to physical pixels; setSize then applies the resize policy and may keep dim_
	// instead.
	Dimension newSize = toPhysical(calcSize());
	    
	setPreferredSize(newSize);
	setSize(getPreferredSize());

	revalidate(); // force a relayout of the viewport after we changed our size
    }
   
    private Point getViewPosition(boolean toLogical_in) {
    	// The parent must be the JViewport; the logical form divides by the scale.
    	Point viewPosition = ((JViewport)getParent()).getViewPosition();
    	if ( toLogical_in )
    		viewPosition =  toLogical(viewPosition);
    	return viewPosition;
    }
        
    /**
     * Physical positions go straight to the viewport. Logical ones are scaled and clamped so the
     * view does not start beyond the right or bottom edge, i.e. at most panel size minus visible
     * size.
     */
    private void setViewPosition(int x, int y, boolean inLogical) {
	JViewport port = ((JViewport)getParent());
	if( !inLogical ) {
		port.setViewPosition(new Point(x,y));
	} else {
    	Point new_Pos  = toPhysical(new Point(x,y));
    	Dimension newPortSize = getSize();
		Rectangle visibleRect = getVisibleRect();
		new_Pos.x = Math.min(new_Pos.x, newPortSize.width - visibleRect.width);
		new_Pos.y = Math.min(new_Pos.y, newPortSize.height- visibleRect.height);
	    Point currentViewPosition = port.getViewPosition();
	    // force a change if the position is unchanged
	    if(currentViewPosition.equals(new_Pos)) {
	    	Component view = port.getView(); 
	    	// JViewport.setViewPosition does nothing when the view is already there; moving the
	    	// view by one pixel first makes the following call take effect.
	    	view.setLocation(view.getX()+1, view.getY()+1);
	    	}
	    port.setViewPosition(new_Pos);
	    }
    }
    
	/**
	 * Get the logical view position
	 */
	public Point getViewPosition() {
		return getViewPosition(true);
		}

	/**
	 * Set the view position in logical coordinates
	 */
	public void setViewPosition(int x,int y) {
    	setViewPosition(x,y,true);
	}
	
	public void setComponentOrientation( ComponentOrientation o )
	{
		// When the text direction flips, the horizontal view position is mirrored across the panel
		// width: width 2000 and view x 300 become 1700.
		if( o.isLeftToRight() != this.getComponentOrientation().isLeftToRight() )
		{
			JViewport port = (JViewport)getParent();
			port.setViewPosition(new Point(getWidth()-port.getViewPosition().x, port.getViewPosition().y));
		}
		super.setComponentOrientation(o);
	}
	        
    public Dimension getViewSize()
    {
	// Visible extent of the viewport, in logical units.
	return toLogical((((JViewport)(getParent())).getExtentSize()));
    }

    public Point toLogical(Point pin)
    {
	// Truncates toward zero, so round trips lose precision: at scale 1.5, physical 100 becomes
	// logical 66 and back 99.
	Point pout = new Point(pin);
	pout.x = (int)((double)pout.x/scale_);
	pout.y = (int)((double)pout.y/scale_);
	return pout;
    }

    public Point toPhysical(Point pin)
    {
	Point pout = new Point(pin);
	pout.x = (int)((double)pout.x*scale_);
	pout.y = (int)((double)pout.y*scale_);
	return pout;
    }

    public Dimension toLogical(Dimension din)
    {
	Dimension dout = new Dimension(din);
	dout.width = (int)((double)dout.width/scale_);
	dout.height = (int)((double)dout.height/scale_);
	return dout;
    }

    public Dimension toPhysical(Dimension din)
    {
	Dimension dout = new Dimension(din);
	dout.width = (int)((double)dout.width * scale_);
	dout.height = (int)((double)dout.height * scale_);
	return dout;
    }

    public Rectangle toLogical(Rectangle rin)
    {
	Rectangle rout = new Rectangle(rin);
	// Rectangle.setRect with doubles takes the smallest integer rectangle that encloses the
	// result, so edges round outward rather than truncating like the Point and Dimension
	// conversions.
	rout.setRect((double)rout.x/scale_,(double)rout.y/scale_,(double)rout.width/scale_,(double)rout.height/scale_);
	return rout;
    }

    public Rectangle toPhysical(Rectangle rin)
    {
	return UG.toPhysical(rin, scale_);
    }

    public Insets toPhysical(Insets din)
    {
	// Scales each inset separately with truncation; mouseDragged uses it to turn drag insets into
	// pixels.
	Insets dout = new Insets(din.top, din.left, din.bottom, din.right);
	dout.left   = (int)((double)dout.left   * scale_);
	dout.right  = (int)((double)dout.right  * scale_);
	dout.top    = (int)((double)dout.top    * scale_);
	dout.bottom = (int)((double)dout.bottom * scale_);
	return dout;
    }

//  ==============================================================
//  Some drawing facilities
//  ==============================================================
//  off-screen grid images are used, for screen and for printer:
//  -----------------------------------------------------------
    private class OffGrid
    {
	/**
	 * Cached tile images for screen and printer, rebuilt after invalidate(); g_ is the graphics of
	 * the most recent tile and is disposed before the next one is created.
	 */
	private Graphics g_ = null ;
	private Image imageScreen_ = null;
	private Image imagePrinter_ = null;
	
	/**
	 * Draws one tile about 1000 physical pixels across, rounded down to whole grid cells. Example:
	 * grid 30 at scale 2 gives 1000/2 = 500 → 480 logical → 960 pixels. A grid cell larger than
	 * 1000/scale gives a size of 0, so null is returned and drawGraph draws the grid directly.
	 */
	private Image createGrid(Color background, boolean forPrint) {
		if( grid_.dim == null)
			return null;

		// tile size: a multiple of the grid size
		Dimension dSize = new Dimension();
		dSize.width = ((int)(1000/scale_))/grid_.dim.width*grid_.dim.width;
		dSize.height= ((int)(1000/scale_))/grid_.dim.height*grid_.dim.height;

		dSize = JNcDrawingArea.this.toPhysical(dSize);
	
		if( dSize.width <= 0 || dSize.height <= 0 ) {
			return null;
			}

		Image image = JNcDrawingArea.this.createImage(dSize.width, dSize.height);
	
    	if( g_ != null )
    		g_.dispose();

		
		g_ = image.getGraphics();
			
		// Only screen tiles get a background fill; printer tiles leave it empty.
		if( !forPrint ) {
			if( background != null ) {
	    		g_.setColor(background);
	    		g_.fillRect(0,0,JNcDrawingArea.this.dim_.width,JNcDrawingArea.this.dim_.height);
				}
			}

		// One extra grid cell is drawn in each direction so lines at the tile's right and bottom
		// edges are included.
		JNcDrawingArea.this.drawGrid(g_, JNcDrawingArea.this.toLogical(new Rectangle(0,0,dSize.width+grid_.dim.width,dSize.height+grid_.dim.height)));

		return image;
	}
	
	/**
	 * Builds the image on first request; a null result is not cached, so it is retried on every
	 * paint.
	 */
	Image getImage(Color backgroundFor, boolean forPrint) {
		Image image = (forPrint) ? imagePrinter_ : imageScreen_;
		if( image == null ) {
			image = createGrid( backgroundFor, forPrint);
			if( forPrint ) {
				imagePrinter_ = image;
				} else {
				imageScreen_ = image;
				}
			}
		return image;
		} 
	
	/**
	 * Clears both caches; called after size, scale or initial settings change.
	 */
	void invalidate()
	{
		imagePrinter_ = null ;
		imageScreen_ = null ;
    }
	}


//  ==============================================================
//  Some drawing facilities
//  ==============================================================
//  --------------------------------------------------------------
    private void drawGrid(Graphics g, Rectangle clip)
    {
	// Scales g itself, so the transform stays on it; drawGraph restores the saved transform at the
	// end.
	if(scale_ != 1.0)
	    ((Graphics2D)g).scale(scale_, scale_);

	// Defaults without configuration: 50-unit cells and a marker size of 2.
	int xSize = ( grid_.dim == null ) ? 50 : grid_.dim.width  ;
	int ySize = ( grid_.dim == null ) ? 50 : grid_.dim.height ;
	int xDraw = ( grid_.drawingSize == null ) ? 2 : grid_.drawingSize.width/2 ;
	int yDraw = ( grid_.drawingSize == null ) ? 2 : grid_.drawingSize.height/2 ;
	
	UGGrid.drawRaw(g, grid_.color, clip, xSize, ySize, xDraw, yDraw );
	}
	
	public void drawGraph(Graphics g, boolean toPrint)
	{
		// Paints nothing until a graph is set.
		if(jnGraphPic_==null)
			return;
	
	Graphics2D g2 = (Graphics2D)g;
	// Saved so the grid scaling and graph scaling applied below can be undone on the caller's
	// graphics.
	AffineTransform ovTrans = g2.getTransform();
	
	// =============================================
	// Draw grid image
	// =============================================
	if( grid_.show ) {
		// paintComponent has just set the current color to the background, so screen tiles get
		// that fill.
		Image imageGrid = offGrid_.getImage(g.getColor(), toPrint);
		if( imageGrid != null ) {
			final int gridWidth = imageGrid.getWidth(null);
			final int gridHeight = imageGrid.getHeight(null);

			// Repeats the tile over dim_, skipping tiles that lie outside the clip.
			for(int ix=0; ix < dim_.width; ix+=gridWidth )
				for(int iy=0; iy < dim_.height; iy+=gridHeight) {
	    			if( g.hitClip(ix, iy, gridWidth, gridHeight) )
	    				g.drawImage( imageGrid, ix, iy, null );
					}
			} else {
						// Without a tile the grid is drawn straight onto g, which leaves g scaled.
						drawGrid(g, toLogical(getBounds()));
		}
		}
		     
	
	// =============================================
	// Draw the graph scaled
	// =============================================
    	if(g2.getTransform().getScaleX() != scale_) {
    		g2.scale(scale_, scale_);
			}
	jnGraphPic_.draw(g);
	
	g2.setTransform(ovTrans);
	}

	/* Entry called by Swing engine */
	public void paintComponent(Graphics g)
    {
		try {
	// Tags the graphics with the first drawing context value before drawing.
	UG.setGraphicsProperty((Graphics2D)g, UG.GP_APP_CONTEXT, JNet.DrawingContext.values[0] );

	g.setColor(getBackground());
	Rectangle vRect = getVisibleRect();
   	// Only the visible part is cleared, because the panel is usually much larger than the
   	// viewport.
   	g.fillRect(vRect.x,vRect.y,vRect.width,vRect.height);
   	
	this.drawGraph(g, false/*toPrinter*/);
		}
		catch (VirtualMachineError e) {
    		jnet_.handleException(e);
    		throw e;
    		} catch (ThreadDeath e) {
	    		jnet_.handleException(e);
			throw e;
    		} catch (Throwable t) {
	    		jnet_.handleException(t);
    		}
	}
	
	private Graphics getGraphicsTransformed() {
		return (Graphics2D)super.getGraphics();
	}
	
	// points (1/72 inch) to millimeters
	private int toMM(double f) {
		// Truncates; e.g. 72 points gives 25 mm.
		return (int)(f*25.4/72);
	}

	public int print(Graphics g2,PageFormat pf,int pi) throws PrinterException {
		Graphics2D g = (Graphics2D)g2;
		// Everything goes on a single page; later page indexes do not exist.
		if (pi >= 1) return Printable.NO_SUCH_PAGE;
		UG.setGraphicsProperty(g, UG.GP_APP_CONTEXT, JNet.DrawingContext.values[3] );
		// Moves the origin just inside the imageable area of the page.
		g.translate((long)pf.getImageableX()+1, (long)pf.getImageableY()+1);

		// scale_ and dim_ are swapped for printing because drawGraph reads them; both are put back
		// before returning.
		double scale = this.scale_;
		Dimension dimOwn = new Dimension(dim_);

		Dimension gsize = jnGraphPic_.getSize(false) ;
		// Same 5% margin as calcSize.
		gsize.width += gsize.width/20;
		gsize.height += gsize.height/20;
		
		// fit on one page, only scale down
		this.scale_ = Math.min(Math.min(pf.getImageableWidth() /gsize.width, 1.0),
							   Math.min(pf.getImageableHeight()/gsize.height, 1.0));

		// dim_ is set from the page size so grid tiling in drawGraph covers the page.
		dim_= toLogical(new Dimension((int)pf.getImageableWidth(), (int)pf.getImageableHeight()));

	//--------------------------------------------------------------------------------------
	// RenderingHints (if any) for the printer
	//--------------------------------------------------------------------------------------
	RenderingHints sysRHs = null;
	// Printer rendering hints come from the graph when it offers any.
	if(jnGraphPic_ != null) {
		sysRHs = jnGraphPic_.getPrinterRenderingHints();
	}
	if(sysRHs != null) {
		g.addRenderingHints(sysRHs);
	}

	if(jnet_.getTraceLevel() > 1 && pi == 0) {
		UTrace.dump("Print RenderingHints: ",g.getRenderingHints());
	  }

	drawGraph(g, /*toPrinter=*/true);

		this.scale_= scale;
		dim_.width 	= dimOwn.width;
		dim_.height = dimOwn.height;

		return Printable.PAGE_EXISTS;
    }

	/**
	 * print the graph to paper
	 */
	public void print() {
    	// Does nothing when no printer job is available.
    	PrinterJob   pjob      = jnet_.getPrinterJob("JNet");
    	if( null==pjob)
    		return;
    			    
		PageFormat pf = jnet_.getPrinterPage(pjob);
		Dimension dim = jnGraphPic_.getSize(false) ;
		// Graphs wider than tall are printed in landscape.
		if(dim.width > dim.height) {
			pf.setOrientation(PageFormat.LANDSCAPE);
			} 
		
		Book b = new Book();
		// A one-page Book with this component as the Printable, matching print(Graphics,
		// PageFormat, int).
		b.append(this, pf, 1 /* numPages */);
    	pjob.setPageable( b );

     	// Printing starts only when the print dialog is confirmed; failures follow the same policy
     	// as painting.
     	if(jnet_.printDialog(pjob,null )) {
			try {
					pjob.print(); 
					}
			catch (VirtualMachineError e) {
    			jnet_.handleException(e);
    			throw e;
    			}
			catch (ThreadDeath e) {
	    		jnet_.handleException(e);
				throw e;
    			}
			catch (Throwable t) {
	    		jnet_.handleException(t);
	    		}
			}
			}

//  ==============================================================
//  Some edit functions
//  ==============================================================
//  toggleGrid() :
//  --------------------------------------------------------------
    public void toggleGrid( )
    {
		grid_.show = !grid_.show;
		repaint();
		}

//  ==============================================================
//  Events and Listeners
//  ==============================================================
//  registerGraphListener() :
//  --------------------------------------------------------------
    public void registerGraphListener(JNetGraphChangeListener listener)
    {
		// Replaces listenerGC_ and adds the listener to the current graph; later graphs get it
		// through setGraph.
		this.listenerGC_=listener;
		if( jnGraphPic_ != null ) {
			jnGraphPic_.addChangeListener(listener);
			}
    }

//  --------------------------------------------------------------
//  configuration from DOM
//  --------------------------------------------------------------
    protected void fromDOMElement_Mode() {
		// Reads the "Mode" and "Commands" settings from every DOM element in
		// jnet_.getData().getDOMElements(2, true); later elements override earlier ones. Each
		// attribute falls back to the value it already had.
		UDOMElement gs[] = jnet_.getData().getDOMElements(2, true);
		if( null != gs )
		for(int i=0; i<gs.length; ++i ) {
		if(null != gs[i] ) {
		UDOMElement daSpec = gs[i].getChild("Mode");
		if(daSpec!=null) {
		    // ResizePolicy
		    // ------------
		    UDOMElement rp_spec = UDOM.getChild(daSpec, "ResizePolicy");
	
		    if(rp_spec!=null) {
				resizePolHorz_=UDOM.getAttributeEnum(rp_spec, "horizontal", ResizePolicy.names, resizePolHorz_);
				resizePolVert_=UDOM.getAttributeEnum(rp_spec, "vertical", ResizePolicy.names, resizePolVert_);
				}
	    
		    UDOMElement dp_spec = UDOM.getChild(daSpec, "DragPolicy");
	
		    if(dp_spec!=null) {
				dragPolHorz_=UDOM.getAttributeEnum(dp_spec, "horizontal", DragPolicy.names, dragPolHorz_);
				dragPolVert_=UDOM.getAttributeEnum(dp_spec, "vertical", DragPolicy.names, dragPolVert_);
				}
	    
		    UDOMElement ap_spec = UDOM.getChild(daSpec, "AutoScrollPolicy");
	
		    if(ap_spec!=null) {
				autoScrollPol_=UDOM.getAttributeEnum(ap_spec, "default", AutoScrollPolicy.names, autoScrollPol_);
				}
		    
	    	// Area Selections
		    UDOMElement as_spec = daSpec.getChild("AreaSelections");
		    if(as_spec!=null) {
				// A configured AreaSelections element replaces the whole mapping, defaults
				// included.
				areaSelection_=new AreaSelection(as_spec);
				}
			
		    // Object Selection
		    UDOMElement os_spec = daSpec.getChild("ObjectSelections");
		    if(os_spec!=null) {
				isMultipleSelect_=UDOM.getAttributeBoolean(os_spec, "multiple", isMultipleSelect_);
				// Before a graph is set there is no selection manager; setGraph applies the flag
				// later.
				if( selMan_ != null )
					selMan_.setMultipleSelection(isMultipleSelect_);
				testBoundsForContextMenu_=UDOM.getAttributeBoolean(os_spec, "mustHitObjectForPopupMenu", testBoundsForContextMenu_);
				}
			
		    // Mouse Wheel Control
		    UDOMElement wp_spec = UDOM.getChild(daSpec, "MouseWheelPolicy");
		    if(wp_spec!=null) {
				mouseWheelPol_=UDOM.getEnum(wp_spec, MouseWheelPolicy.names, mouseWheelPol_);
				// The "factor" attribute sets the scale step per wheel event; a missing one keeps
				// 0.1.
				factorMouseWheelScale_ =UDOM.getScaleFactor(UDOM.getAttribute(wp_spec, "factor", null), factorMouseWheelScale_);
				}

			UDOMElement mp_spec = daSpec.getChild("MenuPolicy");
			showDisabledMenus_ = UDOM.getAttributeBoolean(mp_spec, "showDisabled", showDisabledMenus_); 
			}

			// Read from each element, whether or not it has a Mode child.
			dynamicCommandDisabling_ = UDOM.getAttributeBoolean(gs[i].getChild("Commands"), "dynamicDisabling", dynamicCommandDisabling_ );
			} 
		}
	}
    public void fromDOMElement(UDOMElement daSpec)
    {
	// Mode settings are read even when no WorkArea element is given.
	fromDOMElement_Mode();

	if(daSpec==null)
	    return;
	// Only an element named "WorkArea" sets background, initial size and grid.
	if( !daSpec.getName().equals("WorkArea") )
	    return;
	Color clrBack =  JNetTypeColor.createObject((JNetTypeColor)JNetType.createFromDOM(1,
										   daSpec.getChild("Background")));
	if(clrBack != null)
	    this.backColor_ = clrBack;
	// Initial Size
	dimInitial_ = UDOM.getChildDimension(daSpec, "InitialSize", dimInitial_);

	// When a Grid element exists, Show and Snap default to false unless given.
	UDOMElement g = daSpec.getChild("Grid");
	if(g != null) {
	    // Show Grid
	    grid_.show = UDOM.getChildBoolean(g, "Show", false);
	    // Linecolor
	    Color clrGrid =  JNetTypeColor.createObject((JNetTypeColor)JNetType.createFromDOM(1,
										      g.getChild("Color")));
	    if(clrGrid != null)
		grid_.color = clrGrid;
	    // Grid Size
	    grid_.dim = UDOM.getChildDimension(g, "Size", grid_.dim);
	    grid_.drawingSize = UDOM.getChildDimension(g, "DrawingSize", grid_.drawingSize);
	    // Snap
	    grid_.snap = UDOM.getChildBoolean(g, "Snap", false);
	}
    }

    public void dump() {
	jnGraphPic_.dump(false, true, true, true, true, true);
    }

    protected void eventHappened(JNetEvent e) {
		// Graph change events go to graphChanged, all others to eventHappened; with no listener
		// the event is dropped.
		if(listener_==null)
			return;
		if(e instanceof JNetGraphChangeEvent)
	    	listener_.graphChanged((JNetGraphChangeEvent)e);
		else
			listener_.eventHappened(e);
    }

    //------------------------------------------------
    // get contents of cb as a String
    //-------------------------------------------------
    private String getStringContents(Clipboard cb) {
	// Returns null when the clipboard holds no text or cannot be read; the failure is traced.
	String sText = null;
	try {
	    Transferable content = cb.getContents(this);
	    sText = (String)(content.getTransferData(DataFlavor.stringFlavor));
	} 
	catch (Exception e) { UTrace.dump(e, "BC") ; }
	return sText;
    }

// DropTargetListener interface

    public void dragEnter(DropTargetDragEvent e)
    {
	// Only text drags are accepted; an inline edit is stopped so it does not fight with the drop.
	if (e.isDataFlavorSupported(DataFlavor.stringFlavor))
	    {
		e.acceptDrag(e.getSourceActions());
		if( jnGraphPic_ != null)
			jnGraphPic_.stopInplaceEditor() ;
	} 
	else {
	    e.rejectDrag();
	}

	// Tells the tools item it is over this area, whatever the flavor.
	JNetToolsItem tool = JNcToolsArea.getCurrentDragSource();
	if(tool != null) {
		tool.setDraggedOverDA(true);
		}
    }

    public void dragOver(DropTargetDragEvent e)
    {
	// Only drags started from the tools area can drop here.
	JNetToolsItem tool = JNcToolsArea.getCurrentDragSource();
	if(tool == null) {
	    e.rejectDrag();
		return;
		   }

	Point p = toLogical(e.getLocation());
	// The node under the pointer may refuse the drop or change the action; the tool may refuse
	// empty space. A positive action accepts.
	JNetNodePic nodeHit = jnGraphPic_.getNodeForPoint(p.x, p.y);
	if(nodeHit == null && tool.rejectDropOnEmptySpace()) {
	    e.rejectDrag();
		return;
		   }

	// a node under the mouse decides about the drop
	boolean accept = true;
	int action = e.getSourceActions();
	if(nodeHit != null) {
	    action = nodeHit.dropRequest(null, tool.getName(), p, 0, action);
	    accept = (action > 0);
	    }
	if(accept) {
	    e.acceptDrag(action);
	    }
	else {
	    e.rejectDrag();
	    }
    }

    public void dragExit(DropTargetEvent e)
    {
	JNetToolsItem tool = JNcToolsArea.getCurrentDragSource();
	if(tool != null) {
		tool.setDraggedOverDA(false);
		}
    }

    /**
     * Hook for a final check of the dropped type at a logical point; always true here.
     */
    protected boolean testDrop(String name, Point p) {
		return true;
		}

	public void drop(DropTargetDropEvent e)
    {
	// Creates a graph from the dragged tool's type name and merges it at the physical drop point.
	// The undo deletes the dropped nodes by ID, and the redo is NODE_ADD with the DOM and ",x,y";
	// those coordinates are physical, matching NODE_ADD, which passes them through addGraphPic.
	try {
	    Transferable t = e.getTransferable();

	    if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) { // dragged node

			String source = null;
			JNetToolsItem tool = JNcToolsArea.getCurrentDragSource();
			if(tool != null) {
			    source = tool.getName();
			}

			if(source != null) {
			    JNetGraphPic instance = null;
			    instance = jnGraphPic_.createJNetGraphFromType(source);
			    if(instance != null) {
				        // The tool is told about the instance before testDrop decides.
				        tool.reportDrop(instance);
						Point p = (e.getLocation());
						if( ! testDrop(source, toLogical(p)) ) {
							  e.rejectDrop();
								return;
							  }
			    		e.acceptDrop(e.getDropAction());
			    		e.getDropTargetContext().dropComplete(true);
			    		addGraphPic(instance, p.x, p.y);
			    		repaint();
								// undo removes the dropped nodes
								UDOMElement undoForDrop = createUndoRedoGraphPic(instance);
								JNetCommand  undoPlug  = new JNetCommand(JNetCommand.DELETE, JNetCommand.Originator.UNDO, instance.getNodeIDs(), null);
			    			win_.pushCommand(new JNetCommand(JNetCommand.NODE_ADD, JNetCommand.Originator.REDO, undoForDrop , ","+p.x+","+p.y, undoPlug));
								return;
	    					}
		    	}
				}
			}
	catch (Exception ex) { jnet_.handleException(ex); }
		// Reached for every drop that did not complete, including after an exception.
		e.rejectDrop();
	}
	
    public void dropActionChanged(DropTargetDragEvent e) {}

// ClipboardOwner interface
    public void lostOwnership(Clipboard clip, Transferable con) {}

// UGSelectionListener interface
    public void selectionChanged(UGSelectionManager m)
    {
    // Only changes that the graph reports as real, and only with a listener, produce a
    // SELECTION_CHANGED event. If the selection came from a command, that command is set as the
    // originator. Repainting happens in every case.
    if(jnGraphPic_.selectionChanged(selMan_) && listener_!=null) {
			UGSelectable[] o = m.getSelection();
			JNetEvent event = new JNetEvent(jnet_, JNetEvent.SELECTION_CHANGED, jnGraphPic_, new Object[]{o});
			Object originator = m.popSelectionOriginator();
			if(originator != null && originator instanceof JNetCommand) {
				event.setOriginator((JNetCommand)originator);
			    }
			eventHappened(event);
		}
	repaint();
	}
	
//  ==============================================================
//  ActionListeners 
//  ==============================================================

//  private boolean isPopupAction()
//  -------------------------------
	private boolean isPopupAction( ActionEvent e )
	{
		Object source = e.getSource();
		// True only for items inside the current popup, so actionPerformed can tag popup commands
		// as MENU.
		return (source instanceof JMenuItem && JNcMenu.isChildOf( menu_, ( JMenuItem )source));
	}
	
	/* DOM of a graph pic used for undo/redo, with the "fixIDs" flag set */
	private UDOMElement createUndoRedoGraphPic(JNetGraphPic jnpic) {
		// Serializes the graph pic, drops its type attribute and adds fixIDs=true; every NODE_ADD
		// and PASTE undo/redo payload built here goes through this.
		UDOMElement whyGraph = jnpic.toDOMElement(null, "UndoRedo");
		whyGraph.removeAttribute("type");
		UDOM.addAttribute(whyGraph, "fixIDs", true);
		return whyGraph;
	}

//  private JNetError deleteObjects()
//  ---------------------------------
    private JNetError deleteObjects(String command, JNetGraphComponent[] o, JNetCommand prototype)
    {
	JNetError jee = null;
	JNetCommand redone = null;
	boolean errors = false;
	// The undo payload is captured before anything is removed, and only when the window's command
	// state is 0. A single-edge graph is built for an edge, a node subgraph for nodes. A
	// non-deleteable edge leaves no undo. The undo re-adds the payload at ",0,0".
	if(U.isArray(o, 1,1)) {
		if(win_.getCommandState() == 0) {
			if(o[0] instanceof JNetEdge) {
	    		JNetEdgePic e = (JNetEdgePic)o[0];
				if(e.isDeleteable()) {
					JNetGraphPic jngp = jnGraphPic_.createGraphPic(jnet_);
					jngp.addLink(e, false, null);
					UDOMElement whyGraph = createUndoRedoGraphPic(jngp);
					redone = new JNetCommand(JNetCommand.NODE_ADD, JNetCommand.Originator.UNDO, whyGraph, ",0,0");
					}
				} else {
					  JNetNodePic lastSelecteds[] = (JNetNodePic[])U.createArray(JNetNodePic.class, o);
					UDOMElement whyGraph = createUndoRedoGraphPic(jnGraphPic_.subGraph(lastSelecteds, true));
					redone = new JNetCommand(JNetCommand.NODE_ADD, JNetCommand.Originator.UNDO, whyGraph, ",0,0");
				}
			}
		    for(int i=0; i<o.length; i++) {
				// Every component is tried; errors records whether any removal failed.
				errors|= (jnGraphPic_.removeComponent(o[i]) ? false : true);
				}
		    } else {
			// An empty component list produces this error instead of deleting anything.
			jee = new JNetError(jnet_, 35, command);
			errors = true;
			}

		if(win_.getCommandState() == 0) {
			if(!errors) {
				// The caller's prototype gets the IDs and the undo only when everything was
				// removed.
				if( prototype!=null) {
					prototype.setIDs(JNetGraph.unParseGraphComponents(o)); 
					prototype.setUndoCommand(redone);
					}
				}
		}

	// The selection is cleared in every case, since deleted objects must not stay selected.
	selMan_.setSelected(null);
	
	return jee;
	}


//  --------------------------------------------------------------
//  public void actionPerformed()
//  --------------------------------------------------------------
public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();
    
	if(source != null && source instanceof JNetCommand) {
		// Commands must go through processCommand.
		throw new IllegalArgumentException("Deprecated use of 'actionPerformed()'");
		}
	
	// Popup items are tagged MENU and other sources TOOLBAR. PASTE uses tag MENU to land at the menu
	// position.
	JNetCommand doIt = new JNetCommand(e.getActionCommand(), isPopupAction(e)?JNetCommand.Originator.MENU:JNetCommand.Originator.TOOLBAR, null);
	
	if(source != null) {
		switch(doIt.getIndex())
		{
			case JNetCommand.NODE_ADD:
			case JNetCommand.EDGE_ADD:
		// For typed menu items the item's name is the type; it becomes the parameter unless it
		// equals the command name.
		String type = ((JMenuItem)source).getName();
		if( ! doIt.getName().equals(type) ) {
		  doIt.setParms(type);
		  }
		break;
		}
	}
	jnet_.processCommand(doIt, this);
	}

//  ---------------------------------------------------------
//  public processCommand() : from JNet.CommandProcessor interface
//  ---------------------------------------------------------
public boolean processCommand(JNetCommand jnCmd)
{
    if(jnet_.getTraceLevel() > 2) {
	UTrace.out.println(":>"+this+".processCommand ("+jnCmd+")...");
	}
    if( jnCmd == null )
    	throw new IllegalArgumentException("JNcDrawingArea.processCommand called with null argument");
    JNetError error = null;
    JNetCommand undoCmd = null;
    // Resolves the command's arguments or IDs, or the current selection, to graph components.
    Command cmd = new Command(jnCmd);
    // A command that needs an object and has neither components nor a node or edge is ignored.
    if(JNetGraphComponent.requiredObjectForCommand(cmd.iCmd) != null && !U.isArray(cmd.gcs, 1, 1) && cmd.nd == null && cmd.eg == null) {
		return false;
		}
   
	// Command classes CC_SELECTION and up need selecting rights, CC_LAYOUT and up layout rights,
	// and CC_STRUCTURE and up edit rights. Commands that opt out through testEditMode pass regardless.
	if( (   ( !isSelectable_ && JNetCommand.getCommandClass(cmd.iCmd) >= JNetCommand.CC_SELECTION) 
         || (!isLayoutable_  && JNetCommand.getCommandClass(cmd.iCmd) >= JNetCommand.CC_LAYOUT )
         || (!isEditable_    && JNetCommand.getCommandClass(cmd.iCmd) >= JNetCommand.CC_STRUCTURE )
        )
        && jnCmd.testEditMode()
       ) {
		   // Commands above the allowed class fail with this error unless testEditMode() is false
		   // for them.
		   jnCmd.setError(new JNetError(jnet_, 40));
		   return false;
		   } 

    boolean success = false;

    try 
    {
	 // Any running inline edit ends before the command changes the graph.
	 if(jnGraphPic_!=null)  {
		jnGraphPic_.stopInplaceEditor() ;
		}
	switch(cmd.iCmd)
	    {
	    case JNetCommand.EXTRACT:
	    {
	    //--------------------------------
	    // --- Subgraph extraction into a new frame ---
	    //--------------------------------
		JNet.RootController rc = jnet_.getRootController();
		// Extraction needs a root controller to open the new frame.
		if(rc==null) {
		    error = new JNetError(jnet_, 28);
		    break;
		}
		String name = jnCmd.getParameter(0, null);
		// A name starting with "(" counts as no name; a name already used by a frame is refused.
		if(name!=null&&name.startsWith("(")) name = null;
		if(U.isString(name)&&rc.getAppWinForID(name, false)!=null) {
			error = new JNetError(jnet_, 34, name);
			break;
			}

		// Create extracted graph from marked components
		JNetNodePic[] gcs = (JNetNodePic[])U.copyArray(cmd.gcs);
		// The selected nodes become a separate graph in a new frame, with the view offset by half
		// a grid cell: 25,25 with the default 50-unit grid.
		UDOMElement de = jnGraphPic_.subGraph(gcs).toDOMElement(null, "JNetExtractedGraph");

		JNetGraphPic jngp = win_.createGraphPic(jnet_);
		jngp.fromDOMElement(de);
		Dimension dim = jnGraphPic_.getGrid();
		if(dim == null) 
			dim = new Dimension(50,50);
		jngp.setViewPosition(dim.width/2,dim.height/2);
		rc.newFrame(name, jngp, null, null);

		success = true ;
	    }
	    break;
	    case JNetCommand.PRINT:
	    //--------------------------------
	    // --- Printer Output ---
	    //--------------------------------
			print();
			success = true ;
		break;
		case JNetCommand.CUT:
		case JNetCommand.COPY:
		{
	    //--------------------------------
	    // --- Copy Subgraph onto Clipboard (CUT also deletes it) ---
	    //--------------------------------
		JNetNodePic[] gcs = (JNetNodePic[])U.copyArray(cmd.gcs);
		// Cleared first, so a failed serialization leaves no stale clipboard DOM behind.
		deClipBoard_ = null;
		gpClipBoard_ = jnGraphPic_.subGraph(gcs);
		Rectangle bds = gpClipBoard_.getBounds();
		// A paste without another position lands 10 units right and below the copied bounds.
		ptPaste_ = new Point(bds.x+10,bds.y+10);
		if(gpClipBoard_!=null) {
    		deClipBoard_ = gpClipBoard_.toDOMElement(null, "JNetClipboardData");
			}
		// Copying also puts the XML text on the system clipboard for other areas and applications.
		if(cb_!=null) {
			String clipStringXml = null;
			try {
				clipStringXml = new JNioXMLWriter(null).writeDOMToString(deClipBoard_);
			} catch (Exception e) { UTrace.dump(e) ; }

			if(clipStringXml!=null) {
				StringSelection contents = new StringSelection(clipStringXml);
				cb_.setContents(contents, this);
				}
			}
		// CUT deletes after copying and passes a prototype undo command that deleteObjects fills.
		if(cmd.iCmd == JNetCommand.CUT) {
		error = deleteObjects(JNetCommand.names[cmd.iCmd], cmd.gcs, 
						undoCmd = new JNetCommand(cmd.iCmd, JNetCommand.Originator.UNDO) );
		}
	    success = true ;
		}
	    break;
	    case JNetCommand.PASTE:
	    {
	//--------------------------------
	// --- Paste Subgraph from Clipboard---
	//--------------------------------
		UDOMElement de = jnCmd.getDOM();
		// A DOM carried by the command takes priority over the local clipboard.
		if(de == null)
	    	de = deClipBoard_;
		if(de == null)
	    	break;
		// The first paste without any earlier copy starts from (0,0).
		if( ptPaste_ == null ) ptPaste_ = new Point(0,0);
		// Explicit coordinates in the parameters are used as given. Otherwise a paste from the
		// popup lands at the menu position, and any other paste at the last mouse position, or is
		// shifted another 10 units from the previous paste.
		if(U.isString(jnCmd.getParms())) {
			ptPaste_ = U.parsePoint(jnCmd.getParms(), ptPaste_);
			} else
		if(JNetCommand.Originator.MENU == /*popup*/jnCmd.getOriginatorType() ) {
			 ptPaste_ = ptMenu_;
			 } else {
		// ptMouse should be set by last mouse motion...
		if(ptMouse_!=null) {
			ptPaste_.x = ptMouse_.x;
			ptPaste_.y = ptMouse_.y;
		    } else {
		    ptPaste_.x+=10;
		    ptPaste_.y+=10;
			}
		}
	    // The clipboard DOM becomes a new graph pic that is merged in; the panel is then resized
	    // to include it.
	    JNetGraphPic jngp = win_.createGraphPic(jnet_);
	    jngp.fromDOMElement(de);
	    addGraphPic(jngp, ptPaste_.x, ptPaste_.y);
	    recalcSize();
	    if(win_.getCommandState() == 0 ) {
				// A paste of the local clipboard re-serializes the pasted graph for undo, so the
				// redo payload does not change when deClipBoard_ is replaced later.
				if(de == deClipBoard_) {
				de  = createUndoRedoGraphPic(jngp);
				  }
				// Undo deletes the pasted nodes by ID; redo pastes the same DOM at the same point.
				JNetCommand  undoPlug  = new JNetCommand(JNetCommand.DELETE, JNetCommand.Originator.REDO, jngp.getNodeIDs(), null);
			undoCmd = new JNetCommand(JNetCommand.PASTE, JNetCommand.Originator.UNDO, de, UG.unparsePoint(ptPaste_), undoPlug);
			}
	    success = true ;
	    }
	    break;
	    case JNetCommand.DELETE:
	    case JNetCommand.NODE_REMOVE:
		error = deleteObjects(cmd.sCmd, cmd.gcs, 
						undoCmd = new JNetCommand(cmd.iCmd, JNetCommand.Originator.UNDO) );
	    success = true ;
	    break;
	    
	    case JNetCommand.SELECT:
	    {
	    //--------------------------------
	    // - Select the given components -
	    //--------------------------------
		if(!U.isArray(cmd.gcs, 1, 1)) {
		// No components means deselect all; success stays false, so neither repaint nor
		// checkCommands run here.
		selMan_.setSelected(null); // deselect all
		break;
		}
		boolean preserve = false;
		if(U.isString(jnCmd.getParms())) {
			// A parameter string ending in "PRESERVE" keeps the current selection and adds to it.
			preserve = jnCmd.getParms().endsWith("PRESERVE");
			}
		    
		UGSelectable newSelection[] = new UGSelectable[cmd.gcs.length];
		System.arraycopy(cmd.gcs, 0, newSelection, 0, cmd.gcs.length);
		    
		// The command goes along as originator, so selectionChanged can report it in the event.
		selMan_.setSelected(newSelection, preserve, jnCmd);
		success = true ;
	    }
	   break;
	    
	    case JNetCommand.SELECT_ALL:
	    //--------------------------------
	    // - Select all nodes -
	    //--------------------------------
		selMan_.clearSelectionForClass(JNetEdgePic.class);
		selMan_.setSelected((UGSelectable[])jnGraphPic_.getNodes(), true, jnCmd);
	    success = true ;
	    break;
	
	    case JNetCommand.COLLAPSE:
		{
		// Stops at the first non-node or failing collapse; the undo below is recorded in that case
		// too.
		for(int i=0; i<cmd.gcs.length; ++i) {
			if(!(cmd.gcs[i] instanceof JNetNodePic)) {
				error = new JNetError(jnet_, 37, cmd.gcs[i].getClass().getName(), cmd.sCmd); 
				break;
				}
			error = ((JNetNodePic)cmd.gcs[i]).collapse();
			if(error != null) {
				break;
				}
			}
		if(win_.getCommandState() == 0) {
			String ids = JNetGraph.unParseGraphComponents(cmd.gcs);
			if(win_.getCommandState() == 0) {
			// Undo of a collapse expands the same IDs.
			undoCmd = new JNetCommand(JNetCommand.COLLAPSE, JNetCommand.Originator.UNDO, ids, null, new JNetCommand(JNetCommand.EXPAND, JNetCommand.Originator.REDO, ids, null));
			}
				}
		success = true ;
		}
	    break;
	    
	    case JNetCommand.EXPAND:
	    {
		// -1 means unlimited depth. The last comma token may set a depth as "LEVEL=n"; e.g.
		// parameters "x,LEVEL=2" expand two levels.
		int expansionLevel = -1;
		if(U.isString(jnCmd.getParms())) {
			String tok[] = U.tokenizeString(jnCmd.getParms(),",");
			if(U.isArray(tok)) {
				String pair[] = U.parseNameValuePair(tok[tok.length-1],"=");
				if("LEVEL".equals(pair[0])) {
					expansionLevel = U.parseInt(pair[1], -1);
					}
				}
			}
		for(int i=0; i<cmd.gcs.length; ++i) {
			if(!(cmd.gcs[i] instanceof JNetNodePic)) {
				error = new JNetError(jnet_, 37, cmd.gcs[i].getClass().getName(), cmd.sCmd); 
				break;
				}
			error = ((JNetNodePic)cmd.gcs[i]).expand(expansionLevel);
			if(error != null) {
				break;
				}
			}

		if(win_.getCommandState() == 0) {
			// Only an unlimited expansion is undoable; a depth-limited one resets the command
			// stack.
			if( -1 == expansionLevel )  {
						String ids = JNetGraph.unParseGraphComponents(cmd.gcs);
			undoCmd = new JNetCommand(JNetCommand.EXPAND, JNetCommand.Originator.UNDO, ids, null, new JNetCommand(JNetCommand.COLLAPSE, JNetCommand.Originator.REDO, ids, null));
			} else
						win_.resetCommandStack();
					}

		success = true ;
		}
	    break;
	    
	    case JNetCommand.GRAPH_PROPS:
		// When the graph dialog returns 1 the command stack is reset, since those changes are not
		// recorded.
		if(jnGraphPic_.graphDialog()==1) {
			win_.resetCommandStack();
			}
		recalcSize();

		success = true ;
	    break;
	    
	    case JNetCommand.NODE_PROPS:
		{ 
		// Labels are saved before the dialog so the changes can be turned into undo steps.
		String labels[] = cmd.nd.getLabels();
		cmd.nd.tmp = null;
		if(jnGraphPic_.nodeDialog(cmd.nd)==1) {
			// If the dialog leaves tmp set, the stack is reset instead of recording label changes.
			if(cmd.nd.tmp!=null) {
				win_.resetCommandStack();
				} else {
			String labels2[] = cmd.nd.getLabels();
			JNetCommandScript undoRedo = new JNetCommandScript(JNetCommand.Originator.UNDO);
					// Adds one SET_LABEL_TEXT pair for each label that changed; e.g. label 1 going
					// from "A" to "B" records redo "1,B" and undo "1,A".
					for(int i=0; i < labels2.length; ++i) {
				if( !U.equals(labels[i], labels2[i])) {
    					undoRedo.addCommand( new JNetCommand( JNetCommand.SET_LABEL_TEXT, JNetCommand.Originator.REDO, cmd.nd.getID(), i+","+ labels2[i], 
    					                    new JNetCommand(JNetCommand.SET_LABEL_TEXT, JNetCommand.Originator.UNDO, cmd.nd.getID(), i+","+ labels[i] ) ) );
    					}
					}
					undoCmd = undoRedo;
    			}
			}
		recalcSize();
		success = true ;
		}
	    break;

	    case JNetCommand.NODE_ADD:
	    {
	    // Defaults to the popup position. Parameters are type, x, y; e.g. "Task,120,80" adds a
	    // Task at physical (120,80), which addGraphPic divides by the scale.
	    int	x = this.ptMenu_.x;
	    int	y = this.ptMenu_.y;
	
	    JNetGraphPic jngp = null ;
	    UDOMElement contentDom = jnCmd.getDOM();
	    String functional = jnCmd.getParameter(0, null);
	    x = jnCmd.getParameterInt(1, x);
	    y = jnCmd.getParameterInt(2, y);
	    if(contentDom==null){
	    	// Without a DOM the type name is required.
	    	if(! U.isString(functional)) {
	    		error = new JNetError(jnet_, 36, "", cmd.sCmd);
				break;
				}
		jngp = jnGraphPic_.createJNetGraphFromType(functional);
	    } 

	    if(jngp != null) {
		addGraphPic(jngp, x, y);
		if(win_.getCommandState() == 0) {
			if(contentDom==null) {
		// A type-created node is serialized for redo; the undo deletes the new node IDs.
		contentDom = createUndoRedoGraphPic(jngp);
				}
			JNetCommand  undoPlug  = new JNetCommand(JNetCommand.DELETE, JNetCommand.Originator.UNDO, jngp.getNodeIDs(), null);
			undoCmd = new JNetCommand(JNetCommand.NODE_ADD, JNetCommand.Originator.REDO, contentDom, ","+x+","+y, undoPlug);
			}
		}
	    else if(contentDom!=null) {
		// A command carrying a DOM inserts it directly; the flag is true only while the command
		// state is 0.
		jnGraphPic_.insertDOMElement(contentDom, (win_.getCommandState() == 0));
	    }
	    else
			UTrace.out.println("*** NODE_ADD: Unable to add '"+functional+"'");
	    success = true ;
	    }
	    break;

	    case JNetCommand.NODE_SET_BOUNDS : // undoable move / resize of nodes
		 {
		// Parameters are x,y or x,y,width,height.
		String parms = jnCmd.getParms();
		if(!U.isString(parms)) {
	    	error = new JNetError(jnet_, 38, "null", cmd.sCmd);
	    	break;
	    	}
	    int coordinates[] = U.parseIntArray(parms,",");
	    if( coordinates==null || coordinates.length < 2 ) {
	    	error = new JNetError(jnet_, 38, parms, cmd.sCmd);
	    	break;
	    	}
		boolean changed = false;
		String argBack = null;
		// A resize needs a sizeable node, four values and exactly one object; otherwise the values
		// are a position.
		boolean isSizing = cmd.nd.isSizeable() && coordinates.length >= 4;
	    if(isSizing) {
			if(cmd.gcs.length>1) {
				error = new JNetError(jnet_, 38, parms, cmd.sCmd);
				break;
				} 
			Rectangle obds = cmd.nd.getBounds();
			argBack = UG.unparseRect(obds);
			obds.x = coordinates[0];
			obds.y = coordinates[1];
			obds.width = coordinates[2];
			obds.height = coordinates[3];
			cmd.nd.setBounds(obds, (short)3);
	    	} else { 
				// Several nodes move relatively by (x,y), and the undo moves them by the negated
				// amounts: "30,-10" is undone with "-30,10".
				if(cmd.gcs.length>1) { // relative move, undo moves back
					for(int i=0; i<cmd.gcs.length; ++i ) {
						argBack = ""+(-coordinates[0])+","+(-coordinates[1]);
						changed |= ((JNetNodePic)cmd.gcs[i]).dragTo(coordinates[0], coordinates[1], true, (short)3);
						}
				} else {
	       			// A single node moves absolutely, and the undo restores its previous position.
	       			argBack = UG.unparsePoint(cmd.nd.getPos());
	  			changed = cmd.nd.dragTo(coordinates[0], coordinates[1], false, (short)3);
					}
	    		}
	    		
			success = true ;
			// Undo and redo are recorded only when a node actually moved.
			if(changed && win_.getCommandState() == 0 ) {
				String curr = coordinates[0]+","+coordinates[1];
				if(isSizing) {
				curr+= ","+coordinates[2]+","+coordinates[3];
				}
				String ids = JNetGraph.unParseGraphComponents(cmd.gcs);

				undoCmd = new JNetCommand( JNetCommand.NODE_SET_BOUNDS, JNetCommand.Originator.REDO, ids, curr, 
								 new JNetCommand(JNetCommand.NODE_SET_BOUNDS, JNetCommand.Originator.UNDO, ids, argBack) );
	    		}
			}
		break;
	    
	    case JNetCommand.NODE_SET_TARGET: {	// connect the edge of a plug to a socket
    		JNetSocketPic socketTo = null;	    
            // Parameters: plug index, target node ID, socket index, optionally
            // "INDEX_EDGE_IN_PLUG=n"; e.g. "0,N7,2,INDEX_EDGE_IN_PLUG=1". An unknown node leaves
            // the socket null.
            JNetNodePic nodeTo = (JNetNodePic)jnGraphPic_.getNodeFromID(jnCmd.getParameter(1, null));
	    	if(nodeTo!=null) {
	    		socketTo = (JNetSocketPic)nodeTo.getSocket(jnCmd.getParameterInt(2, 0), true);
		    	}

		    int indexInPlug = -1;

		    String  parameters[] = jnCmd.getParameters();
		    for(int i=0;i<parameters.length;++i) {
		    	if(U.isString(parameters[i]) && parameters[i].startsWith(INDEX_EDGE_IN_PLUG+"=")) {
				indexInPlug = U.parseInt(parameters[i].substring(parameters[i].indexOf('=')+1),indexInPlug);
					}
			}
			int plug = jnCmd.getParameterInt(0, 0);
			// The plug index together with the index within the plug selects the edge; without
			// such an edge the command does nothing.
			JNetEdgePic e = cmd.nd.getEdgeForPlugIndex(plug, indexInPlug, null);
			if(e == null) {
				break;
			}

			String undoParm = Integer.toString(plug);
			if(e.getTo()!=null) {
					undoParm+=","+e.getNodeTo().getID()+","+e.getTo().getIndex(); 
    		}
		    
    		boolean connected = jnGraphPic_.checkLinkRequest(e, socketTo);
    		String curParm = ""+plug;
			if(connected)
					curParm+=","+e.getNodeTo().getID()+","+e.getTo().getIndex(); 
    		// Undo and redo are recorded only when the link really changed, judged by comparing
    		// the two parameter strings.
    		if(win_.getCommandState() == 0 && !undoParm.equals(curParm)) {
    			undoCmd = new JNetCommand( JNetCommand.NODE_SET_TARGET, JNetCommand.Originator.REDO, cmd.nd.getID(), curParm,
    			                    new JNetCommand(JNetCommand.NODE_SET_TARGET, JNetCommand.Originator.UNDO, cmd.nd.getID(), undoParm) );
				}
			success = true ;
			}
     	break;

		case JNetCommand.EDGE_ADD:
		{
	    JNetEdgePic jnep = null ;
	    // Parameters: edge type, edge ID, plug index (-1 by default). Without a type the node
	    // creates its default edge.
	    String tname = jnCmd.getParameter(0, "");
		String user_id = jnCmd.getParameter(1, null);
		int plugIndex = jnCmd.getParameterInt(2, -1);
	    if( ! U.isString(tname) ) {
			jnep = cmd.nd.createEdge(plugIndex);
		} else {
		JNetTypeEdge edgeType = (JNetTypeEdge)jnet_.getType("EDGE",tname);
			jnep = cmd.nd.createEdge(plugIndex, edgeType);
			}
	    if(jnep == null)
			break;
		jnep.setID(user_id);
	    if(win_.getCommandState() == 0 && jnep != null) {
			// A type equal to the command name is stored as empty, so the redo also creates the
			// default edge.
			if(U.equals(tname,cmd.sCmd)) {
				tname = "";
				}
			undoCmd = new JNetCommand(JNetCommand.EDGE_ADD, JNetCommand.Originator.REDO, cmd.nd.getID(), tname+","+jnep.getID()+","+plugIndex, new JNetCommand(JNetCommand.DELETE, JNetCommand.Originator.UNDO, jnep.getID(), null));
			}
	    
	    // The selection is cleared after the edge is added.
	    selMan_.setSelected(null);

		success = true ;
	    }
	    break;

	    case JNetCommand.EDGE_REMOVE:
	    // Without an explicit edge the node's last edge is removed; a node without edges does
	    // nothing.
	    if(cmd.eg == null) {
		JNetEdgePic elem[] = cmd.nd.getEdges(true);
		if(!U.isArray(elem) || null == elem[elem.length-1] ) {
			break;
			}
		cmd.gcs = new JNetEdgePic[1];
		cmd.gcs[0] = cmd.eg = elem[elem.length-1]; // last edge of the node
	    	}
		undoCmd = new JNetCommand(JNetCommand.DELETE, JNetCommand.Originator.UNDO);
		error = deleteObjects(cmd.sCmd, cmd.gcs, undoCmd);
		// A failed deletion leaves no undo command.
		if(error!=null) {
		undoCmd = null;
		}
	    success = true ;
	    break;

	    case JNetCommand.SOCKET_ADD:
	    {
		// -1 lets the node choose where the new socket goes; undo removes a socket again.
		JNetNodeIOPic socket = cmd.nd.createSocket(-1);
		if(win_.getCommandState() == 0 && socket!=null) {
		undoCmd = new JNetCommand(JNetCommand.SOCKET_ADD, JNetCommand.Originator.REDO, cmd.nd.getID(), null, new JNetCommand(JNetCommand.SOCKET_REMOVE, JNetCommand.Originator.UNDO, cmd.nd.getID(), null));
		}
		success = true ;
	    }
	    break;

	    case JNetCommand.SOCKET_REMOVE:
	    // A node that cannot lose a socket throws; that is traced and success stays false.
	    try {
	        cmd.nd.removeSocket();
				if(win_.getCommandState() == 0 ) {
			undoCmd = new JNetCommand(JNetCommand.SOCKET_REMOVE, JNetCommand.Originator.REDO, cmd.nd.getID(), null, new JNetCommand(JNetCommand.SOCKET_ADD, JNetCommand.Originator.UNDO, cmd.nd.getID(), null));
			}
		success = true ;
		} catch (JNetException e) {
		    UTrace.dump(e);
		}
	    break;

	    case JNetCommand.EDGE_PROPS: {
	    // Type and labels are saved before the dialog so both kinds of change can be undone.
	    String oldType         = cmd.eg.getType(false).tname;
	    String labels[] = cmd.eg.getLabels();
	    
	    cmd.eg.tmp = null;
	    if(jnGraphPic_.edgeDialog(cmd.eg)==1) { // dialog closed with ok
	        if(cmd.eg.tmp!=null) {
			 	win_.resetCommandStack();
			 } else {
				String labels2[] = cmd.eg.getLabels();
				JNetCommandScript new_multi = new JNetCommandScript( JNetCommand.Originator.UNDO );
				for(int i=0; i < labels2.length; ++i) {
					if(!U.equals(labels[i], labels2[i])) {
						new_multi.addCommand( new JNetCommand( JNetCommand.SET_LABEL_TEXT, JNetCommand.Originator.REDO, cmd.eg.getID(), i+","+ labels2[i], 
						                     new JNetCommand(JNetCommand.SET_LABEL_TEXT, JNetCommand.Originator.UNDO, cmd.eg.getID(), i+","+ labels[i] ) ) );
      					}
					}
				// A type change picked in the dialog adds an EDGE_SET_TYPE pair next to the label
				// changes.
				if(!oldType.equals(cmd.eg.getType(false).tname)) {
	     			new_multi.addCommand(new JNetCommand(JNetCommand.EDGE_SET_TYPE, JNetCommand.Originator.REDO, cmd.eg.getID(), cmd.eg.getType(false).tname, new JNetCommand(JNetCommand.EDGE_SET_TYPE, JNetCommand.Originator.UNDO, cmd.eg.getID(), oldType)));
				}
				undoCmd = new_multi;
			   }
		    	}
			success = true ;
      	}
	  	break;

	     case JNetCommand.EDGE_SET_TYPE: {	// set edge type
				String newtype = jnCmd.getParms();
			// Unknown edge types are rejected with an error before anything changes.
			JNetTypeEdge et = (JNetTypeEdge)jnet_.getType("EDGE",newtype);
			if(et==null) {
				error = new JNetError(jnet_, 42, newtype, "EDGE");
	     		break;
				}
			String oldType = cmd.eg.getType(false).tname;
		cmd.eg.setType(et);
		    	
			if(win_.getCommandState() == 0 )  {
			undoCmd = new JNetCommand(JNetCommand.EDGE_SET_TYPE, JNetCommand.Originator.UNDO, cmd.eg.getID(), newtype, 
								 new JNetCommand(JNetCommand.EDGE_SET_TYPE, JNetCommand.Originator.UNDO, cmd.eg.getID(), oldType));
			}
			// The listener is told only when the type name actually changed.
			if(!oldType.equals(cmd.eg.getType(false).tname)) {
			eventHappened(new JNetGraphChangeEvent(jnet_, JNetGraphChangeEvent.EDGE_PROPS_CHANGED, jnGraphPic_, cmd.eg));
				}
			success = true ;
			}
			break;

	     case JNetCommand.EDGE_SET_TARGET: {	// connect the edge to a socket
    		JNetSocketPic socketTo = null;	    
            // Parameters: target node ID and socket index. Undo and redo are recorded as
            // NODE_SET_TARGET on the edge's source node, with the edge's index within its plug
            // added to the redo.
            JNetNodePic nodeTo = (JNetNodePic)jnGraphPic_.getNodeFromID(jnCmd.getParameter(0, null));
	    	if(nodeTo!=null) {
	    		socketTo = (JNetSocketPic)nodeTo.getSocket(jnCmd.getParameterInt(1, 0), true);
		    	}
			String undoParm = ""+cmd.eg.getFrom().getIndex();
			if(cmd.eg.getTo()!=null) {
					undoParm+=","+cmd.eg.getNodeTo().getID()+","+cmd.eg.getTo().getIndex(); 
    		}
    		boolean connected = jnGraphPic_.checkLinkRequest(cmd.eg, socketTo);
    		if(win_.getCommandState() == 0) {
    			JNetNodePic nodeFrom = (JNetNodePic)cmd.eg.getNodeFrom();
    			String curParm = ""+cmd.eg.getPlugIndex();
    			if(connected)
    				curParm+=","+cmd.eg.getNodeTo().getID()+","+cmd.eg.getTo().getIndex();
    			String redoParm = curParm+","+INDEX_EDGE_IN_PLUG+"="+cmd.eg.getIndexInPlug();
    			if(!undoParm.equals(redoParm)) {
    				JNetCommand fwd = new JNetCommand(JNetCommand.NODE_SET_TARGET, JNetCommand.Originator.UNDO, nodeFrom.getID(), undoParm);
    				undoCmd = new JNetCommand(JNetCommand.NODE_SET_TARGET, JNetCommand.Originator.REDO, nodeFrom.getID(), redoParm, fwd);
    				}
    			}
			success = true ;
			}
     	break;
	    
	    case JNetCommand.SET_LABEL_TEXT:
	    {
	    // Two parameters ("index,text") label the resolved node or edge; three ("id,index,text",
	    // e.g. "N3,0,Hello") first look up the component by ID.
	    String parms[] = jnCmd.getParameters();
	    if(parms==null) {
	    	error = new JNetError(jnet_, 38, jnCmd.getParms(), cmd.sCmd);
	    	break;
	    	}
	    String parmIndex = null;
	    String parmVal   = null;
	    if(parms.length==2) {
	    	parmIndex = parms[0];
	    	parmVal   = parms[1];
	    } else if(parms.length==3) {
	    	JNetGraphComponent pcomp = jnGraphPic_.getObjectFromID(parms[0]);
			if(pcomp == null) {
	    		error = new JNetError(jnet_, 38, jnCmd.getParms(), cmd.sCmd);
	    		break;
				}
			if(pcomp instanceof JNetNodePic) {  
				cmd.nd = (JNetNodePic)pcomp;
				}
			else if(pcomp instanceof JNetEdgePic) {
					cmd.eg = (JNetEdgePic)pcomp;
					}
			parmIndex = parms[1];
	    	parmVal   = parms[2];
	    } else {
    		error = new JNetError(jnet_, 38, jnCmd.getParms(), cmd.sCmd);
    		break;
    	}
    	
		// A negative or unparsable index is an error.
		int i = U.parseInt(parmIndex,-1);
		if(i <0) {
    		error = new JNetError(jnet_, 38, jnCmd.getParms(), cmd.sCmd);
    		break;
			} 
			String sIdStem;
			String oldVal;
			if(cmd.nd!=null) {
				oldVal = cmd.nd.getLabel(i);
		cmd.nd.setLabel(i,parmVal);
				sIdStem = cmd.nd.getID();
			} else if(cmd.eg!=null) {
	    		oldVal = cmd.eg.getLabel(i);
		cmd.eg.setLabel(i,parmVal);
	    		sIdStem = cmd.eg.getID();
	    	} else {
	    		error = new JNetError(jnet_, 38, jnCmd.getParms(), cmd.sCmd);
	    		break;
				}

			// The redo repeats the original parameter string; the undo puts back the old text at
			// the same index.
			if(win_.getCommandState() == 0 ) {
    				undoCmd = new JNetCommand(JNetCommand.SET_LABEL_TEXT, JNetCommand.Originator.REDO, sIdStem, jnCmd.getParms(), 
    				                         new JNetCommand(JNetCommand.SET_LABEL_TEXT, JNetCommand.Originator.UNDO, sIdStem, (i+","+oldVal)));
				}
			success = true ;
    		}
	    break;

		case JNetCommand.SET_VIEWPORT :
		{
		// Logical x,y; fewer than two numbers does nothing.
		int p[] = U.parseIntArray(jnCmd.getParms(), ",");
		if(p!=null&&p.length>=2) {
			setViewPosition(p[0], p[1]);
			success = true ;
			}
		}
		break;

	    case JNetCommand.ZOOM_IN :
		// success stays false, so the zoom cases skip the common repaint and checkCommands.
		// Example: scale 1 with factor 1.5 zooms in to 1.5 and out to about 0.667.
		if(zoomInOutDifference_ != 0.0) {
			setScale(getScale()+zoomInOutDifference_);
		    } else {
			setScale( zoomInOutFactor_ * getScale());
			}
	    break;
	    
	    case JNetCommand.ZOOM_OUT :
		if(zoomInOutDifference_ != 0.0) {
			setScale(getScale()-zoomInOutDifference_);
		    } else {
			setScale( getScale() / zoomInOutFactor_ );
			}
	    break;

		case JNetCommand.TOGGLE_GRID :
		toggleGrid();
		success = true ;
		break;

		case JNetCommand.CENTER_NODE :
		// An unresolved first ID skips centering; a parameter ending in "ONLY_IF_INVISIBLE" leaves
		// a visible node where it is.
		if(!cmd.firstIDIllegal) {
		 boolean onlyIfNotVisible = false;
		 if(U.isString(jnCmd.getParms())) {
				onlyIfNotVisible = jnCmd.getParms().endsWith("ONLY_IF_INVISIBLE");
			 }
		 centerNode(cmd.nd, onlyIfNotVisible );
		 }
		success = true ;
		break;
	    
	    default :
		// Unknown commands whose name starts with "_" dump internal state to the trace;
		// "_TYPES_<class>^<name>" dumps one type.
		if(cmd.iCmd == -1 && cmd.sCmd.startsWith("_")) { // debug commands
	    	if(cmd.sCmd.equals("_SELECTED")) {
	    		if( cmd.nd!=null) {
	    			UTrace.out.println("Node type:\n"+cmd.nd.getType(false).toString());
	    			}
	    		} else
			if(cmd.sCmd.equals("_IDS")) {
			jnGraphPic_.dump(false, true, false, false, false, false);
			} else
		      if(cmd.sCmd.equals("_NODES")) {
			      jnGraphPic_.dump(false, false, true, false, false, false);
				  } else
			if(cmd.sCmd.equals("_LINKS")) {
			jnGraphPic_.dump(false, false, false, true, false, false);
				} else
		      if(cmd.sCmd.equals("_SELECTABLES")) {
			jnGraphPic_.dump(false, false, false, false, true, false);
				} else
			if(cmd.sCmd.equals("_TTOS")) {
			jnGraphPic_.dump(false, false, false, false, false, true);
				  } else 
			if(cmd.sCmd.equals("_COMPRESS")) {
			    jnGraphPic_.dump(true, false, true, true, false, false);
			      } else
			if(cmd.sCmd.equals("_TYPES")) {
			JNetTypeRepository.dump(false);
	      } else if(cmd.sCmd.startsWith("_TYPES_")) { // "_TYPES_<class>" or "_TYPES_<class>^<name>"
			int at = cmd.sCmd.indexOf('^');
			if(at <0 ) {
				JNetType.dumpClass(cmd.sCmd.substring("_TYPES_".length()), true);
				} else {
				String domainStr = cmd.sCmd.substring("_TYPES_".length(),at);
				String tname = cmd.sCmd.substring(at+1);
				UTrace.out.println("JNetType "+domainStr+"^"+tname+":");
    				UTrace.out.println(jnet_.getType(domainStr, tname).toDOMString());
				}
				} else {
	       			jnGraphPic_.dump(false, false, true, true, true, true);
    		}
    		success = true ;
	  }
	  break;
	}
	
	// Only successful commands repaint and refresh command enabling.
	if( success ) {
	    repaint();
	    checkCommands();
	    }
	}
    catch (VirtualMachineError e) {
	jnet_.handleException(e);
	throw e;
	} catch (ThreadDeath e) {
    jnet_.handleException(e);
	throw e;
	} catch (Throwable t) {
    jnet_.handleException(t);
	}

	// An undo command built by a case is pushed, even when the case set an error.
	if(undoCmd != null) {
        	win_.pushCommand(undoCmd);
		}
	if(error!=null) {
		// The error is stored on the command and shown only for commands started by the user.
		jnCmd.setError(error);
		if(jnCmd.isUserAction()) {
			error.show();
			}
		}
	return success;
}

//  ==============================================================
//  some protected factory methods, to be inherited:
//  ==============================================================
//  public createRectSelEvent() :
//  --------------------------------------------------------------
    protected JNetEvent createRectSelEvent(Rectangle r)
    {
		// Rectangle as four strings x, y, width, height in logical units, for the EVENT area
		// selection.
		String s[] = new String[4];
		s[0] = Integer.toString(r.x);
		s[1] = Integer.toString(r.y);
		s[2] = Integer.toString(r.width);
		s[3] = Integer.toString(r.height);
		return new JNetEvent(jnet_, JNetEvent.RECTANGLE_SELECTED, null, s);
	}

    /**
     * Hook asked at drag start for an edge to drag instead; null here means none.
     */
    protected JNetEdgePic testEdgeCreation() {
    	return null;
    	}
    
    /**
     * Hook giving extra size when a node is dragged past the left or top edge; 0 here means no
     * growth.
     */
    protected int getResizeByDrag( JNetNodePic node, boolean forY) {
    	return 0;
    	}

    protected void dragEnded() {
    	return;
    }

	/**
	* @return the state of the current area selection
	*/
	protected short getAreaSelectionState()  {
		return areaSelection_.getState();
		}

	/**
	* @return the base cursor of the drawing area, null here
	*/
	protected Cursor getBaseMouseCursor() {
		return null;
	}

	/**
	 * Composes a link parameter string made of the from-plug index, optionally the node and socket index
	 * at which the edge ends, and the index of the edge within the plug.
	 * @param 	e	 The edge
	 * @param  	usePlugTo	whether the edge end is included
	 */ 
	protected String getChangeLinkParamString( JNetEdgePic e, boolean usePlugTo) {
    	// Example: plug 0 ending at socket 2 of node N7, first in its plug, gives
    	// "0,N7,2,INDEX_EDGE_IN_PLUG=0"; without usePlugTo or a target it is
    	// "0,INDEX_EDGE_IN_PLUG=0".
    	String undoParm = ""+e.getFrom().getIndex();
     	if(usePlugTo&&e.getTo()!=null) {
   	 		undoParm+=","+e.getNodeTo().getID()+","+e.getTo().getIndex(); 
   			}
   		undoParm+= ","+INDEX_EDGE_IN_PLUG+"="+e.getIndexInPlug();
   		return undoParm;
	}

	protected void processEvent(AWTEvent e) {
		// Same policy as painting: VM errors and ThreadDeath are reported and rethrown, everything
		// else is reported and swallowed.
		try {
			super.processEvent(e);
		} catch (VirtualMachineError ex) {
			jnet_.handleException(ex);
			throw ex;
		} catch (ThreadDeath ex) {
			jnet_.handleException(ex);
			throw ex;
		} catch (Throwable t) {
			jnet_.handleException(t);
		}
	}
	
	
    private class Grid
    {
    Grid()
    {
		// Grid hidden and no snapping by default; null sizes fall back to 50-unit cells and marker
		// size 2 in drawGrid.
		show 	= false;
		snap 	= false;
		color	= Color.black;
		dim		= null;
		drawingSize = null;
    }
    boolean show   ;
    boolean snap   ;
    Color   color  ;
    
    Dimension dim  ;
    Dimension drawingSize ;
    }

    /**
     * A centering request that is executed once the view is visible.
     */
    private static class CenterJob {
    	 /**
    	  * Logical center point; node is set only when centering is skipped while the node is
    	  * visible.
    	  */
    	 int x, y;
    	 JNetNodePic node  = null;
    	 
    	 CenterJob(int x_in, int y_in, JNetNodePic node_in) {
	    	x=x_in;
	    	y=y_in;
	    	node = node_in;
    	}
	
    	public String toString() { return "CenterJob[" +x+","+y+","+node+"]"; }
    }

    /**
     * A command with its resolved graph components.
     */
    public class Command {
    	public String sCmd;
    	public int iCmd = -1;
    	public JNetGraphComponent[] gcs = null;
    	public JNetNodePic nd = null;
    	public JNetEdgePic eg = null;
    	public boolean firstIDIllegal = false;

    	public Command(JNetCommand jnCmd) {
    		// Resolution order: arguments that are graph components, then IDs found in the
    		// command, looked up in the graph. firstIDIllegal is set when the first ID does not
    		// resolve.
    		sCmd = jnCmd.getName();
    		iCmd = jnCmd.getIndex();
    		Object[] args = jnCmd.getArguments();
    		if(U.isArray(args, 1, 1) && args[0] instanceof JNetGraphComponent) {
    			gcs = (JNetGraphComponent[])args;
    			}
    		if(gcs == null) {
    			String[] ids = jnCmd.findIDs();
    			if(U.isStringArray(ids, 1) && ids.length > 0) {
    				gcs = new JNetGraphComponent[ids.length];
    				for(int i=0; i<ids.length; i++) {
    					gcs[i] = jnGraphPic_.getObjectFromID(ids[i]);
    					if(i == 0 && gcs[i] == null) {
    						firstIDIllegal = true;
    						}
    					}
    				}
    			}
    		// The first component decides: a node goes into nd, anything else is cast to an edge.
    		if(U.isArray(gcs, 1, 1)) {
    			if(gcs[0] instanceof JNetNodePic) {
    				nd = (JNetNodePic)gcs[0];
    				} else {
    				eg = (JNetEdgePic)gcs[0];
    				}
    			}
    		else if((null == jnet_.getActiveComponent() || JNcDrawingArea.this.equals(jnet_.getActiveComponent())) && iCmd != JNetCommand.SELECT) {
    			// fall back to the current selection
    			gcs = (JNetGraphComponent[])U.createArray(JNetGraphComponent.class, selMan_.getSelection());
    			if(nd == null && eg == null) {
    				try {
    					// The last selection is tried as a node; if the cast fails it is taken as
    					// an edge.
    					nd = (JNetNodePic)getLastSelection();
    					} catch (ClassCastException e) {
    					UTrace.dump(e);
    					eg = (JNetEdgePic)getLastSelection();
    					}
    				}
    			}
    	}

    	public String toString() {
    		return "JNcDrawingArea.Command("+sCmd+","+iCmd+",n="+nd+",e="+eg+")";
    	}
    }
    

//  ==============================================================
//  Mouse listener of the drawing area
//  ==============================================================


private static class DaMouseListener extends MouseInputAdapter implements MouseWheelListener
{
    // instance data:
    private int                   	inDrag_;
    /**
     * Logical mouse point after clamping by checkMousePos; drags use it instead of the raw point.
     */
    private Point 					xyCorrected_;
    /**
     * Logical point of the previous doDrag, used to move bdsDrag_ by the same amount.
     */
    private Point             		ptLast_; // last dragged position (logical)

    /**
     * 90% of the logical view size; dragged bounds are auto-scrolled only when smaller than this.
     */
    private Dimension             	dimView_;
    /**
     * Allowed range for the mouse point during a bounded drag, set at drag start.
     */
    private Rectangle             	dimInner_;
    /**
     * Logical bounds of everything being dragged; moved with the mouse and scrolled into view.
     */
    private Rectangle             	bdsDrag_;
    private Insets                	dragInsets_;
    
    private boolean               	popupTrigger_;
    /**
     * Hit-test data filled at press; its parameter is reported in click events.
     */
    private UGSelectable.Selection 	selection_;
    /**
     * Object under the press that a drag would move, or null.
     */
    private UGDraggable           	drSelected_;
    
    private JNetSocketPic         	sockActive_; // set during edge drag, if a socket has been touched
    private final JNcDrawingArea 	drawingArea;

    private Cursor				  	csr_;
    private Cursor					csrDrag_;
    private UGSelectionRect       	sr_;
    private boolean               	inSelect_;
        private Point					ptStartDrag_;
        private Point					vpStartDrag_;
    /**
     * 0 until the double-click timeout is read; -1 means the event's click count is used instead.
     */
    private int 					millisDoubleClick_;
    private long 					lastClick_;
    /**
     * Logical point where the current drag started.
     */
    private Point					ptStart_; // dragging started
	/**
	 * Zero-size rectangle at the mouse, for MOUSE auto-scroll.
	 */
	private Rectangle				rMouse_;

        //  ------------------------------------------------------
        private DaMouseListener( JNcDrawingArea drawingArea)
        {
		this.drawingArea = drawingArea;
		// set some defaults:
		inDrag_ = 0;
		// All drag state starts empty; inDrag_ 0 means no drag in progress.
		xyCorrected_ = new Point();
		popupTrigger_ = false;
	    selection_ = new UGSelectable.Selection();
	    drSelected_ = null;
		sockActive_= null;
	    csr_ = null;
	    sr_ = null;
	    inSelect_=false;
			ptStartDrag_ = new Point();
			vpStartDrag_ = new Point();
    	millisDoubleClick_ = 0;
    	lastClick_ = 0;
		    ptStart_ = null;
		rMouse_  = new Rectangle();
		csrDrag_ = null;
        }

        //  -------------------------------------------------
        //  some helper methods:
        //  -------------------------------------------------
    private boolean isCursorInitial() {
		// True when no cursor is saved or the saved one is the base cursor.
		return csr_==null || U.equals(csr_, drawingArea.getBaseMouseCursor());
		}

        // AWT modifier masks: BUTTON1=16, ALT/BUTTON2=8, META/BUTTON3=4, CTRL=2, SHIFT=1
        private boolean checkButton(MouseEvent e, boolean isDrag, boolean consume) {
	// Accepts left button alone (16), anything with SHIFT, CTRL, ALT or the middle button (0x1b =
	// 16|8|2|1), and, except during drags, the right button alone (4) or with the left (20).
	// Example: a right-button drag has modifiers 4, fails every test and is consumed when asked.
	int modifiers = e.getModifiers();
	if ( modifiers == 16 )
	    return true;
	if ( 0 != (modifiers & 0x1b) )
	    return true;
	if ( !isDrag && (modifiers == 4 || modifiers == 20) )
		return true;
	if( consume ) {
	    e.consume();
		}
	return false;
	}



	// Called by mouseDragged and mouseReleased
    private boolean checkMousePos(MouseEvent e) {
	// Stores the logical mouse point and clamps it on BOUNDED axes: with DRAG only the left or top
	// limit applies, because the area grows the other way; DRAG_BOTH_DIRECTIONS and
	// DRAG_AND_SCROLLBAR apply no limit; other policies clamp on both sides. Returns whether the
	// point changed.
	Point p = drawingArea.toLogical(e.getPoint());

	int old_x = xyCorrected_.x;
	int old_y = xyCorrected_.y;

	xyCorrected_.x = p.x;
	xyCorrected_.y = p.y;

	if(drawingArea.dragPolHorz_ == DragPolicy.BOUNDED) {
		switch(drawingArea.resizePolHorz_) {
	    case ResizePolicy.DRAG:
		   	xyCorrected_.x = Math.max(xyCorrected_.x, dimInner_.x);
		   	break;
	    case ResizePolicy.DRAG_BOTH_DIRECTIONS: 
	    case ResizePolicy.DRAG_AND_SCROLLBAR:
		   	break;
	    default:
		   	xyCorrected_.x = Math.max(xyCorrected_.x, dimInner_.x);
		   	xyCorrected_.x = Math.min(xyCorrected_.x, dimInner_.width-1);
		   	break;
		}
	}
	
	if(drawingArea.dragPolVert_ == DragPolicy.BOUNDED) {
		switch(drawingArea.resizePolVert_) {
	    case ResizePolicy.DRAG:
		   	xyCorrected_.y = Math.max(xyCorrected_.y, dimInner_.y);
		   	break;
	    case ResizePolicy.DRAG_BOTH_DIRECTIONS: 
	    case ResizePolicy.DRAG_AND_SCROLLBAR:
		   	break;
	    default:
		   	xyCorrected_.y = Math.max(xyCorrected_.y, dimInner_.y);
		   	xyCorrected_.y = Math.min(xyCorrected_.y, dimInner_.height-1);
		   	break;
		}
	}
		
		return old_x != xyCorrected_.x || old_y != xyCorrected_.y; 
    }

    
    
	private boolean isDoubleClick(MouseEvent e) {
		// The timeout parameter is read once; a value of 0 or less switches to the event's click
		// count for good.
		if(millisDoubleClick_  < 0) {
			return e.getClickCount() > 1;
			} 
		if(millisDoubleClick_ == 0) {
			millisDoubleClick_ = drawingArea.jnet_.getParamInt(JNet.Params.TIMEOUT_DOUBLECLICK);

			if(millisDoubleClick_ <= 0) {
				millisDoubleClick_ = -1; // use the click count from now on
				return e.getClickCount() > 1;
				}		
			}
	    boolean dc = false;
    	long evt = e.getWhen();
    	// Otherwise two calls closer than the timeout count as a double click: with 400 ms, calls
    	// at 1000 and 1300 give true. Each call records its time.
    	if(lastClick_ > 0 && evt - lastClick_ < millisDoubleClick_) {
				dc = true;
			}
		
    	lastClick_ = evt;
    	return dc;
		}

    private void doDrag(MouseEvent e, short type)
            {
		// type is 0 at drag start, 1 while moving and 2 at release.
		if(drSelected_==null)
			return;
	
		if( AutoScrollPolicy.MOUSE == drawingArea.autoScrollPol_ ) {
			rMouse_.setBounds(e.getPoint().x, e.getPoint().y, 0,0);
			}
	
		// While a node is being resized, only the auto-scroll to the mouse happens here.
		if(drSelected_.isSizing()) {
			if( AutoScrollPolicy.MOUSE == drawingArea.autoScrollPol_ ) {
	    	drawingArea.scrollRectToVisible(rMouse_);
	    }
	    return;
			}
		
		if(type==0) {
	    ptStart_ = new Point(xyCorrected_);
		}
	
	    int difX = xyCorrected_.x-ptLast_.x;
	    int difY = xyCorrected_.y-ptLast_.y;

	    boolean status = false;
    
	    // For several objects the graph gets the move group first, so the objects move together.
	    if(inDrag_ == 1) {
	    	// handle single draggable
			status = drSelected_.dragTo(xyCorrected_.x, xyCorrected_.y, false,type);
	    	} else {
	    	// handle multiple draggables
	    	UGDraggable[] dd = (UGDraggable[])drawingArea.selMan_.getSelection();
	    	drawingArea.jnGraphPic_.setMoveGroup(drSelected_, dd);
			status = drSelected_.dragTo(xyCorrected_.x, xyCorrected_.y, false,type);
		}
	
	    // at the end of the drag, record the move for undo
	    if(type==2&&status&&drSelected_ instanceof JNetNodePic) {
	    	JNetNodePic np= (JNetNodePic)drSelected_;
		    String stemID = np.getID();
		    Rectangle oldBds  = np.getDragStartBounds();
		    String oldULPosition  = oldBds.x+","+oldBds.y; 
		    Point newULPosition = np.getPos();
		    String newULPos = (newULPosition.x)+","+(newULPosition.y);
		    if(inDrag_ > 1 ) {
		    	// relative move of all selected nodes
		    	stemID = "";
	      		UGDraggable[] draggeds = (UGDraggable[])drawingArea.selMan_.getSelection();
				for(int i=0; i<draggeds.length; ++i ) {
			if(draggeds[i]!=null) {
					  if(i > 0) {
			stemID+=",";
					    }
	      				stemID+=((JNetNodePic)draggeds[i]).getID();
					  }
	  	    	}
			oldULPosition = ""+(oldBds.x-newULPosition.x)+","+(oldBds.y - newULPosition.y);
			newULPos = ""+(newULPosition.x - oldBds.x)+","+(newULPosition.y - oldBds.y);
	    	}
    	    
          	JNetCommand fwd = new JNetCommand(JNetCommand.NODE_SET_BOUNDS, JNetCommand.Originator.UNDO, stemID, oldULPosition);
			drawingArea.win_.pushCommand(new JNetCommand(JNetCommand.NODE_SET_BOUNDS, JNetCommand.Originator.REDO, stemID, newULPos,fwd) );
			}
			// The move group is cleared at the end of every drag, whether or not it moved.
			if(type==2) {
					drawingArea.jnGraphPic_.setMoveGroup(null, null);
					}
	
	    ptLast_.x = xyCorrected_.x;
	    ptLast_.y = xyCorrected_.y;
	    
	    bdsDrag_.x += difX;
	    bdsDrag_.y += difY;
		if( AutoScrollPolicy.DRAGGED_OBJECT == drawingArea.autoScrollPol_ ) {
		// The dragged bounds are scrolled into view only when they fit in 90% of the view, so
		// oversized groups do not make the view jump.
		if(dimView_ != null && dimView_.width > bdsDrag_.width && dimView_.height > bdsDrag_.height){
	    		    drawingArea.scrollRectToVisible(drawingArea.toPhysical(bdsDrag_));
	    		    }
			} else 
		if( AutoScrollPolicy.MOUSE == drawingArea.autoScrollPol_ ) {
	    	drawingArea.scrollRectToVisible(rMouse_);
		}
    } // doDrag
    
    
    private final void setMouse(Cursor csr) {
		// The glass pane gets the cursor too, so it still shows when a visible glass pane covers
		// the area.
		if(!drawingArea.getCursor().equals(csr)) {
		drawingArea.setCursor(csr);
		Component gp = UGC.getGlassPane(drawingArea);
		if(gp!=null && gp.isVisible()) {
			gp.setCursor(csr);
			}
			}
	    }
    
//  ------------------------------------------------------
    public void mousePressed(MouseEvent e)
    {
    
	if (!drawingArea.isEnabled()||drawingArea.selMan_==null)
	    return;
    
	// Saved at press because some platforms report the popup trigger on press and others on
	// release; mouseReleased checks both.
	popupTrigger_ = e.isPopupTrigger();
	// -- request the focus, if needed: --
	if(drawingArea.win_ != null)
	    drawingArea.win_.requestFocus();
	// Marks this area active so Command falls back to this area's selection.
	drawingArea.jnet_.setActiveComponent(drawingArea);

		if( drawingArea.jnGraphPic_ != null)
			drawingArea.jnGraphPic_.stopInplaceEditor() ;
	
	// Unwanted buttons are consumed and otherwise ignored.
	if( !checkButton(e, false, true) ) {
	    return;
		}

	Point logical_MousePos = drawingArea.toLogical(e.getPoint());
 
	// -- selection ? --
	if(drawingArea.isSelectable_) {
	    // The selection manager does the hit test at the logical point and updates the selection;
	    // a single selected object becomes the drag candidate.
	    selection_.initialise(logical_MousePos);
	    
	    drawingArea.selMan_.checkSelection(selection_);
 
	    // -- check, if a draggable object is selected: --
	    drSelected_ = (UGDraggable)drawingArea.selMan_.getSingleSelection();
	    
	    // -- SHIFT: no dragging --
	    if( 0 != (e.getModifiers()&InputEvent.SHIFT_MASK) )
			drSelected_=null;
	    
	    // -- without CTRL: set selected item to top of stack --
	    if( 0 == (e.getModifiers()&InputEvent.CTRL_MASK) && drSelected_ != null ) {
	    // Without CTRL the hit object is made sole selection if not yet selected and brought to
	    // the top.
	    if(!drawingArea.selMan_.isSelected(drSelected_))
		drawingArea.selMan_.setSelected(drSelected_, false);
	    drawingArea.selMan_.toTop(drSelected_);
		}
	// Pressing a container node without CTRL adds its inner nodes to the selection, so they move
	// along with it.
	if( drSelected_ instanceof JNetNodePic &&
	    ((JNetNodePic)drSelected_).isContainer(1) &&
	    0 == (e.getModifiers()&InputEvent.CTRL_MASK) ) {
			JNetNodePic nestedNodes[] = ((JNetNodePic)drSelected_).getInnerNodes(true, true);  
			if(U.isArray(nestedNodes, 1, -1)) {
				drawingArea.selMan_.setSelected(nestedNodes, true);
				}
				}
	}
	// With nothing to drag the press starts an area gesture chosen from the modifier keys.
	if( drSelected_ == null && !inSelect_ ){ // area selection
				drawingArea.modeSelect_ = drawingArea.areaSelection_.getPolicyForModifiers(e.getModifiers());
				drawingArea.areaSelection_.setState((short)0);
			 
	    switch( drawingArea.modeSelect_ ) {
		// Zooming by rectangle needs command ZOOM to be enabled and visible. Otherwise the gesture
		// is ignored (-1).
		case  AreaSelection.ZOOM :
		{
 		// Rectangle zoom is ignored (-1) unless the ZOOM command is both enabled and visible.
 		JNetCommand zoom = drawingArea.jnet_.getCommand(JNetCommand.ZOOM);
   		if( zoom.isEnabled() && zoom.isVisible() )  
   			break;
   		drawingArea.modeSelect_ = -1;
   		break;
		}
		case  AreaSelection.SELECT_STRICT :
		case  AreaSelection.SELECT :
			if(!drawingArea.isSelectable_) 
				drawingArea.modeSelect_ = -1;
			break;
		case  AreaSelection.COLLECT :
			if(!drawingArea.isCollectable_) 
				drawingArea.modeSelect_ = -1;
			break;
		default:
			break;
	    }
	    if(drawingArea.modeSelect_>=0) {
	    switch( drawingArea.modeSelect_ )
	    {
		case  AreaSelection.ZOOM :
	    sr_ = new UGSelectionRect((JComponent)e.getComponent());
	break;

		case  AreaSelection.SCROLL_PANE :
		    // Screen coordinates are used so the reference point stays put while the view scrolls
		    // under the mouse.
		    ptStartDrag_.setLocation(e.getPoint());
		    SwingUtilities.convertPointToScreen(ptStartDrag_, drawingArea);
		    vpStartDrag_.setLocation(drawingArea.getViewPosition(false));
		    csr_ = drawingArea.getCursor();
		    setMouse(drawingArea.jnet_.getCursor(JNet.Cursor.Fist));
		break;
		
		case  AreaSelection.SELECT_STRICT :
	    sr_ = new UGSelectionRect((JComponent)e.getComponent(), Color.gray, Color.lightGray, 3);
		break;
		
		case  AreaSelection.SELECT :
	    sr_ = new UGSelectionRect((JComponent)e.getComponent(), Color.lightGray, 3);
		break;
		
		case  AreaSelection.COLLECT :
		sr_ = new UGSelectionRect((JComponent)e.getComponent(), Color.black, 1);
		break;

		case  AreaSelection.EVENT :
	    sr_ = new UGSelectionRect((JComponent)e.getComponent(), Color.black, 1);
	break;

		default:
		break;
		}
		if(sr_!=null) {
	    sr_.drawStart(drawingArea.getGraphicsTransformed(), e.getX(), e.getY());
        }
	    inSelect_=true;
			// For the two select modes and COLLECT, edges are deselected first, using the class of
			// the graph's first link; a graph without links only traces the failure.
			if( 2 == drawingArea.modeSelect_ ||  3 == drawingArea.modeSelect_ ||  4 == drawingArea.modeSelect_ ) {
          JNetEdgePic o = null;
		try {
			  o = (JNetEdgePic)drawingArea.jnGraphPic_.getLinks()[0] ;
			  } catch( Exception ex ) {
			UTrace.dump(ex);				
			  }
			
			if( o != null ) {
			  drawingArea.selMan_.clearSelectionForClass(o.getClass());
				}
	    		}
	    }
	}
    if(drawingArea.listenerMM_ != null) {
    	drawingArea.listenerMM_.mousePressed(e);
		}
	e.consume();
    }

    // logical coordinates
	private boolean isPotentialDragSource(UGDraggable d, int x , int y ) {
		// A node also counts when it can take another plug (a negative maximum means unlimited),
		// so a drag can pull an edge out of it.
		if(d.isDraggable(x, y)) 
			return true;
		if(d instanceof JNetNodePic) {
			JNetNodePic node = (JNetNodePic)d;
			return 0 > node.getMaxNumPlugs() || node.getNumPlugs() < node.getMaxNumPlugs();
			}
		return false;
		} 

//  ------------------------------------------------------
    public void mouseDragged(MouseEvent e)
    {
	if (!drawingArea.isEnabled()) return;

	if(drawingArea.jnGraphPic_!=null)
		drawingArea.jnGraphPic_.stopInplaceEditor() ;

	// Physical pointer position, later used by PASTE and by the node-type lookup in menus.
	drawingArea.ptMouse_ =  e.getPoint();

	if( !checkButton(e, true, true) ) { 
	    return;
		} 

	Point physical_MousePos = e.getPoint() ;
	Point logical_MousePos = drawingArea.toLogical(physical_MousePos);
	// At the start of a drag with nothing hit, the edge-creation hook may supply an edge; its
	// creation is pushed as an undoable EDGE_ADD.
	if(0 == inDrag_ && drSelected_==null) {
		drSelected_ = drawingArea.testEdgeCreation();
		if(drSelected_!=null) {	
			JNetEdgePic e1 = (JNetEdgePic)drSelected_;
			e1.setID(null);
	    	JNetCommand  undoPlug  = new JNetCommand(JNetCommand.DELETE, JNetCommand.Originator.UNDO, e1.getID(), null);
			drawingArea.win_.pushCommand(new JNetCommand(JNetCommand.EDGE_ADD, JNetCommand.Originator.REDO, e1.getNodeFrom().getID(), ","+e1.getID(), undoPlug));			
			}
		}
       	if(drSelected_!=null) {    
       	// Without layout rights nothing is dragged.
       	if(!drawingArea.isLayoutable_)
	    		return;
	    
	    if (!isPotentialDragSource(drSelected_, logical_MousePos.x, logical_MousePos.y))
				return;
		
		if(isCursorInitial()) { 
			csr_ = drawingArea.getCursor();
		if(drSelected_.isDraggable(logical_MousePos.x, logical_MousePos.y))  {
				csrDrag_ = drSelected_.getDraggingCursor((short)0, null);
				if(csrDrag_ != null) {
					setMouse(csrDrag_);
					}
				} 
		}
		
		// 0 marks the first movement of a drag, 1 every later one.
		short dragType = 1;
		if(inDrag_ == 0) // -- first dragged element on movement recognized --
		{
		dragType = 0;
		ptLast_ = new Point(logical_MousePos);
		if(drSelected_ instanceof JNetNodePic) {
			// First allow the node to create an outgoing edge
			JNetNodePic node = (JNetNodePic)drSelected_;
			JNetEdgePic e1 = null;
			// On the first movement a node may create an outgoing edge, which then becomes the
			// dragged object, with undo recorded.
			if(node.supportsMoreEdges()) {
			e1 = node.createEdge(logical_MousePos, e.getModifiers());
			}
			if(e1!=null) {
				drawingArea.selMan_.setSelected(e1, false);
				drSelected_ = e1;
				csrDrag_ = e1.getDraggingCursor((short)0, null);
				e1.setID(null);
	    		JNetCommand  undoPlug  = new JNetCommand(JNetCommand.DELETE, JNetCommand.Originator.UNDO, e1.getID(), null);
				drawingArea.win_.pushCommand(new JNetCommand(JNetCommand.EDGE_ADD, JNetCommand.Originator.REDO, e1.getNodeFrom().getID(), ","+e1.getID(), undoPlug));
		        } 
		    }
			// then decide if it now is ready for drag
			if(drSelected_ instanceof JNetNodePic && !drSelected_.isDraggable(logical_MousePos.x, logical_MousePos.y)) {
		 	if(!isCursorInitial()) {
	   			setMouse(csr_);
			}
			return;
		    }
		    	    // -- create the dragging bounds --
		dimView_ = drawingArea.getViewSize();
		dimView_.width -= dimView_.width/10;
		dimView_.height -= dimView_.height/10;
		dragInsets_ = drawingArea.toPhysical(drSelected_.getDragParentInsets());
		// Several selected objects are dragged with their joint bounds; when the object has no
		// bounds, a 32x32 box around the mouse is used. The box is widened to include the mouse
		// point.
		bdsDrag_ = drawingArea.selMan_.getSelectionSize() > 1
	    	        ? UGSelectionManager.getBounds(drawingArea.selMan_.getSelection())
			        : drSelected_.getDragBounds();
		if(bdsDrag_ == null)
		    bdsDrag_ = new Rectangle(logical_MousePos.x-16,logical_MousePos.y-16,32,32);
		else {
			bdsDrag_ = new Rectangle(bdsDrag_);
	    	if(logical_MousePos.x < bdsDrag_.x)
			bdsDrag_.x = logical_MousePos.x;
	    	if(logical_MousePos.x > bdsDrag_.x+bdsDrag_.width)
			bdsDrag_.x = logical_MousePos.x-bdsDrag_.width;
	    	if(logical_MousePos.y < bdsDrag_.y)
			bdsDrag_.y = logical_MousePos.y;
	    	if(logical_MousePos.y > bdsDrag_.y+bdsDrag_.height)
			bdsDrag_.y = logical_MousePos.y-bdsDrag_.height;
	}
	
	// Range for the mouse so the dragged bounds stay inside the area. Example: bounds x 100 to
	// 300, mouse x 150, width 1000 give x from 50 to 849, so the bounds stay within 0 to 999.
	dimInner_ = drawingArea.toLogical(drawingArea.getBounds());
	dimInner_.x = Math.max(0,logical_MousePos.x-bdsDrag_.x);
	dimInner_.y = Math.max(0,logical_MousePos.y-bdsDrag_.y);
	dimInner_.width -= bdsDrag_.x+bdsDrag_.width-logical_MousePos.x;
	dimInner_.width = Math.max(0,dimInner_.width);
	dimInner_.height -= bdsDrag_.y+bdsDrag_.height-logical_MousePos.y;
	dimInner_.height = Math.max(0,dimInner_.height);
		}
	
	// Work is done only when the clamped point actually moved.
	if(checkMousePos(e)) {

	    inDrag_ = Math.max(1, drawingArea.selMan_.getSelectionSize());
	
            if(drSelected_ instanceof JNetNodePic ) {
	    	// A node under the dragged node chooses the cursor: a negative dropRequest result
	    	// shows the refusal cursor (3), otherwise the accept cursor (2).
	    	JNetNodePic np = drawingArea.jnGraphPic_.getNodeForPoint(xyCorrected_.x, xyCorrected_.y, (JNetNodePic)drSelected_, true);
		    if(np!=null ) {
		    	if(np.dropRequest((JNetNodePic)drSelected_, null, xyCorrected_,  1, 0) < 0) {
			    	setMouse(drSelected_.getDraggingCursor((short)3, np));
					} else {
			    	setMouse(drSelected_.getDraggingCursor((short)2, np));
					}
			    } else { 
		    	setMouse(csrDrag_);
				}
			
		boolean isResized = false;
			// Dragging past the right or bottom edge enlarges dim_ in physical pixels up to the
			// mouse plus the drag insets, and the preferred size follows.
			if( ResizePolicy.byDrag(drawingArea.resizePolHorz_)&&(e.getX()+dragInsets_.right > drawingArea.dim_.width)) {
	    	drawingArea.dim_.width = e.getX()+dragInsets_.right;
		    isResized = true;
	    	}
			if( ResizePolicy.byDrag(drawingArea.resizePolVert_)&&(e.getY()+dragInsets_.bottom > drawingArea.dim_.height)) {
	    	drawingArea.dim_.height = e.getY()+dragInsets_.bottom;
		    isResized = true;
	    	}	

		// With growth in both directions, a node pushed past the left or top edge asks
		// getResizeByDrag for extra width or height.
		if( ResizePolicy.byDragBothDir(drawingArea.resizePolHorz_)&&(((JNetNodePic)drSelected_).getBounds().x<0) ) {
			int l = drawingArea.getResizeByDrag((JNetNodePic)drSelected_, false); // X
		    if(l>0) {
		    	drawingArea.dim_.width += l;
			    isResized = true;
		    	}
		}
		if( ResizePolicy.byDragBothDir(drawingArea.resizePolVert_)&&(((JNetNodePic)drSelected_).getBounds().y<0) ) {
			int l = drawingArea.getResizeByDrag((JNetNodePic)drSelected_, true);	// Y
		    if(l>0) {
		    	drawingArea.dim_.height += l;
			    isResized = true;
		    	}
		}

		if(isResized) {
		    	drawingArea.setPreferredSize(drawingArea.dim_);
		    	drawingArea.revalidate();
	    	}
	   }		
	    	    
	// For an unplugged edge end the socket under the pointer is asked first; if it returns null,
	// the node under the pointer is asked with -1 for any socket. The marked socket and the cursor
	// follow the answer: 2 for a socket, 3 for a node without one, 1 for nothing.
	if(drSelected_ instanceof JNetEdgePic && !((JNetEdgePic)drSelected_).isPlugged()) {
		    // dragging the loose end of an edge: look for a socket to link to
		    JNetNodePic nodeTouched = null;
		boolean linkAuthorizedExplicitly = false;
		JNetSocketPic drop1 = drawingArea.jnGraphPic_.getSocketForPoint(xyCorrected_.x, xyCorrected_.y);
		if(drop1 != null) {
		    nodeTouched = (JNetNodePic)drop1.getNode();
		    drop1 = (JNetSocketPic)nodeTouched.linkRequest((JNetEdgePic)drSelected_, drop1.getIndex());
		    if(drop1 == null) {
				linkAuthorizedExplicitly = true;
				}
			}
		if(drop1 == null) {
		if(nodeTouched==null) {
		   nodeTouched = drawingArea.jnGraphPic_.getNodeForPoint(xyCorrected_.x, xyCorrected_.y);
				}
				if(nodeTouched != null) {
		    drop1 = (JNetSocketPic)nodeTouched.linkRequest( (JNetEdgePic)drSelected_, -1 );
		    if( (drop1 == null) && !linkAuthorizedExplicitly ) { 
			 nodeTouched = null;
					}
				}
			}
			
			if( sockActive_ != null && sockActive_ != drop1 ) 
				sockActive_.setMarked(false) ;
			
			if(drop1!=null)
			drop1.setMarked(true);
	
			if(drop1 == null) {
				if(nodeTouched!=null) {
		    	setMouse( drSelected_.getDraggingCursor((short)3, nodeTouched));
		    } else
		    	setMouse( drSelected_.getDraggingCursor((short)1, nodeTouched));
				} else {
				setMouse( drSelected_.getDraggingCursor((short)2, nodeTouched));
		}

			sockActive_ = drop1;
	}
	
	// The shared drag step runs for every kind of dragged object.
	doDrag(e, dragType);

	    drawingArea.repaint();
	}
	} else if(inSelect_) {
	// State 1 marks the area gesture as dragging.
	drawingArea.areaSelection_.setState((short)1);
		if( drawingArea.modeSelect_ == AreaSelection.SCROLL_PANE ) {
			// scroll the pane along with the mouse
			Point curr = e.getPoint();
		SwingUtilities.convertPointToScreen(curr,drawingArea); 
			drawingArea.setViewPosition(
		    	Math.max(0,vpStartDrag_.x - (curr.x-ptStartDrag_.x)),
		    	Math.max(0,vpStartDrag_.y - (curr.y-ptStartDrag_.y)),
		    	false/*physical*/
		);
		} else {
		if(isCursorInitial()) {
		csr_ = drawingArea.getCursor();
				setMouse(drawingArea.jnet_.getCursor(JNet.Cursor.Crosshair));
			}
	    // The rubber band is drawn in physical pixels, and the pointer is scrolled into view.
	    sr_.draw(drawingArea.getGraphicsTransformed(), physical_MousePos.x, physical_MousePos.y);
	    drawingArea.scrollRectToVisible(new Rectangle(physical_MousePos.x,physical_MousePos.y,0,0));
		}
	}
    if(drawingArea.listenerMM_!=null) {
    	drawingArea.listenerMM_.mouseDragged(e);
		}
	e.consume();
    }

    // -- mouse released --
    
    public void mouseReleased(MouseEvent e) {
	if (!drawingArea.isEnabled()|| drawingArea.selMan_ == null) return;
		if( !checkButton(e, false, true) ) {
	    return;
	}

	// A popup trigger from press or release opens the menu and ends any area selection.
	if(popupTrigger_ || e.isPopupTrigger() ) {
	    inSelect_ = false;
	    drawingArea.popupMenu(e.getX(), e.getY(), true);
	    if(drawingArea.listenerMM_ != null) 
			drawingArea.listenerMM_.mouseReleased(e);
	    return;
	    }
		if( inSelect_) {
		    drawingArea.areaSelection_.setState((short)2);
	
			// The end point is kept inside the panel, and the rubber band rectangle is converted
			// to logical units.
			if(sr_!=null) {
		    Point p = e.getPoint();
			p.x = Math.min(p.x, drawingArea.dim_.width-1);
			p.y = Math.min(p.y, drawingArea.dim_.height-1);

		    drawingArea.toLogical(p); 

		    sr_.drawEnd(drawingArea.getGraphicsTransformed(), p.x, p.y);
		    Rectangle isr = sr_.getBounds();
	
		    Rectangle r = drawingArea.toLogical(isr);
		    
		    // Reject the evaluation for small drags:
			if(r.width>=5||r.height>=5) {
				switch( drawingArea.modeSelect_ )
		{
		    	case AreaSelection.ZOOM :
						// Zooms so the rectangle fills the visible area: visible 800x600 and
						// rectangle 200x100 give min(4, 6) = 4, clamped by setScale, then the
						// rectangle's corner becomes the view position.
						if(r.width >= 10 && r.height >= 10) {
			Rectangle clip = drawingArea.getVisibleRect();
		    double factor = Math.min((double)clip.width/r.width, (double)clip.height/r.height) ;
				if(drawingArea.setScale(factor)) {
					drawingArea.setViewPosition(r.x, r.y);
					}
						}
		    break;

		    case AreaSelection.SELECT_STRICT :
		    case AreaSelection.SELECT :
		    {
				if(!drawingArea.isSelectable_) 
				    break;
				// SELECT_STRICT selects only nodes fully inside, SELECT also those touching; both
				// add to the current selection.
				JNetNodePic[] picl = drawingArea.jnGraphPic_.findNodesInRect(r, AreaSelection.SELECT_STRICT == drawingArea.modeSelect_);
				drawingArea.selMan_.setSelected(picl, true /* append */);
		    }
		    break;

		    case AreaSelection.COLLECT :
		    {
				if(!drawingArea.isCollectable_) 
				    break;
				// Enclosed nodes are hidden and a container node takes their place. Edges marked
				// "INCOMING" are retargeted to the container's first socket; the others are
				// replaced by a new container edge to the same target, and the original edge is
				// removed.
				JNetNodePic[] picl = drawingArea.jnGraphPic_.findNodesInRect(r, true /*enclosed*/);

				JNetTypeNode ntp = (JNetTypeNode)JNetTypeRepository.getType("NODE", "NodeContainer");
				JNetNodePic np = new JNetNodePic( drawingArea.jnGraphPic_, ntp );
				np.setBounds( r, (short)-1 );
				try {
					drawingArea.jnGraphPic_.addNode( np );
		 		} catch (ArrayStoreException ex) {
				UTrace.dump(ex);
		 			break;
					}
        
                for(int i=0; i<picl.length; ++i) {
		        	picl[i].setVisible(false);
                	}
                
                JNetEdge[] els = drawingArea.jnGraphPic_.filterLinks(picl,false,false,true,true);
	 	    	for(int i=0; i<els.length; ++i) {
					if("INCOMING".equals(els[i].tmp)) {
						((JNetEdgePic)els[i]).setNodeTo(np.getSocket(0,true));
                    	} else {
						np.createEdge(-1).setNodeTo(els[i].getTo());
						((JNetEdgePic)els[i]).setNodeTo(null);
						drawingArea.jnGraphPic_.removeComponent(els[i]);
  						}
				}
		    }
		    break;

		    case AreaSelection.EVENT :
				drawingArea.eventHappened(drawingArea.createRectSelEvent(r));
		    break;

		    default:
		    break;
					}
				}
	    	}
		inSelect_ = false;
		drawingArea.areaSelection_.setState((short)-1);
	}
    
	// -- reset after dragging: --
	if(inDrag_ > 0) {
	    // A final clamped drag step with type 2 records the undo for node moves.
	    checkMousePos(e); 
	    doDrag(e, (short)2);
	    
	    // Node drags with horizontal DRAG policy recompute the area size afterwards.
	    if(drSelected_ instanceof JNetNode) {
			if(ResizePolicy.DRAG == drawingArea.resizePolHorz_)
				drawingArea.recalcSize();
		    } else if(drSelected_ instanceof JNetEdgePic && !((JNetEdgePic)drSelected_).isPlugged()) {
			JNetEdgePic e1 = ((JNetEdgePic)drSelected_);
					// The loose edge end is linked to the socket marked during the drag; the link
					// strings from before and after give the NODE_SET_TARGET undo and redo when
					// they differ.
					String fromString = drawingArea.getChangeLinkParamString( e1, true);
			boolean success = drawingArea.jnGraphPic_.checkLinkRequest(e1, sockActive_);
		
			if(drawingArea.win_.getCommandState() == 0 ) {
				JNetNodePic node = (JNetNodePic)(e1.getNodeFrom());
				String toString = drawingArea.getChangeLinkParamString( e1, success);	
				if(!fromString.equals(toString)) {
					JNetCommand fwd = new JNetCommand(JNetCommand.NODE_SET_TARGET, JNetCommand.Originator.UNDO, node.getID(), fromString);
					drawingArea.win_.pushCommand(new JNetCommand(JNetCommand.NODE_SET_TARGET, JNetCommand.Originator.REDO, node.getID(), toString, fwd));
		    		}
				}
			}
		drawingArea.dragEnded();
	    drawingArea.repaint();
	    inDrag_ = 0;
		
	    } else {
	    // -- else report the click on the selected object: --
	    if(drawingArea.listener_!= null && drSelected_ != null && selection_.parameter != null ) {
		JNetEvent e1 = new JNetEvent(drawingArea.jnet_, drSelected_ instanceof JNetNode
									 ? ( isDoubleClick(e)? 1001 : 1000 ) 
							 		 : ( isDoubleClick(e)? 1005 : 1002 ),   
									 (JNetGraphComponent)drSelected_, 
									 new String[] {selection_.parameter});
		drawingArea.eventHappened(e1);
	    	}
	
	    if(drawingArea.isSelectable_) {
			// CTRL toggles a node's selection after deselecting any edges; without CTRL, a click
			// on empty space clears the selection.
			if( 0 != (e.getModifiers() & InputEvent.CTRL_MASK) ) { // CTRL toggles the selection
		  if(drSelected_ instanceof JNetNode) { 
					if( drawingArea.selMan_.hasSelectionObjectsOfClass(JNetEdge.class)    )
						drawingArea.selMan_.setSelected( null );
					if( drawingArea.selMan_.getUnSelectOnNoSelect() || !drawingArea.selMan_.isSelected(drSelected_))
							drawingArea.selMan_.toggleSelected(drSelected_);
	     		}
			} else if( drSelected_ == null )
		    			drawingArea.selMan_.setSelected(null);
	    	}
		}	    
	    	
	// Enabling, cursor and socket marking are reset after every handled release.
	drawingArea.checkCommands();
	csr_ = drawingArea.getBaseMouseCursor();
	setMouse(csr_);
	if( sockActive_ != null ) {
	sockActive_.setMarked(false) ;
	sockActive_ = null;
	}

    if(drawingArea.listenerMM_ != null) drawingArea.listenerMM_.mouseReleased(e);
	    
	e.consume();
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
    	// Only the sign of the rotation counts: each event changes the scale by one factor step,
    	// wheel down zooming out. Example: scale 1, factor 0.1, rotation 3 gives 0.9.
    	if ( drawingArea.mouseWheelPol_ != MouseWheelPolicy.ZOOM )
   			return;
    	if ( drawingArea.factorMouseWheelScale_ <= 0.0 )
   			return;
    	int currentRotation = e.getWheelRotation();
   		if (currentRotation == 0)
   			return;
   		Point physicalWindowPoint = e.getPoint();
   		Rectangle rectPrevVisible = drawingArea.getVisibleRect();
		Rectangle rectPrevDraw = new Rectangle(drawingArea.dim_);
	    int deltaX = physicalWindowPoint.x - rectPrevVisible.x;
	    int deltaY = physicalWindowPoint.y - rectPrevVisible.y;
		   		
		drawingArea.setScale( drawingArea.getScale() - drawingArea.factorMouseWheelScale_ * currentRotation / Math.abs(currentRotation));
		// keep the point under the mouse at the same place
		Point currentPosition = new Point();
    	// Keeps the point under the mouse in place: the new view x is mouse x * new width / old
    	// width minus the mouse's offset in the view. Example: mouse 600, view x 400, width 2000 →
    	// 1800 gives 540 - 200 = 340.
    	currentPosition.x = Math.max(0,physicalWindowPoint.x * drawingArea.dim_.width/rectPrevDraw.width - deltaX);
    	currentPosition.y = Math.max(0,physicalWindowPoint.y * drawingArea.dim_.height/rectPrevDraw.height - deltaY);  
		((JViewport)drawingArea.getParent()).setViewPosition(currentPosition);
   }

    public void mouseMoved(MouseEvent e) {
		// ptMouse_ is refreshed here only while an extra mouse listener is set.
		if( drawingArea.listenerMM_ == null )
	    	return;
	drawingArea.ptMouse_ = e.getPoint();
 	drawingArea.listenerMM_.mouseMoved(e);
    }

    // -- freshly entered: --
    public void mouseEntered(MouseEvent e) {
		// The base cursor is set on entry when the area defines one.
		drawingArea.ptMouse_ = e.getPoint();
	    csr_ = drawingArea.getBaseMouseCursor();
	    if(csr_!=null) {
	    	setMouse(csr_);
		}
    }

    // -- freshly left: --
    public void mouseExited(MouseEvent e) {
			// null tells PASTE and the node-type lookup that the mouse is outside the area.
			drawingArea.ptMouse_ = null ;
	}
}

}
