/*
 * Models a cause-and-effect map as a table: it extends the base graph picture with row and column
 * headers, table cells, objectives, post-its and groups. fromDOMElement loads the color series and
 * the base graph; while that runs, createNode registers every header it reads as a grid row or
 * column. It then adds the top-left header and one header per column definition, with one table
 * cell per existing row, and calls ensureDimensions to size headers and place cells, resizers and
 * objectives. draw recomputes the grid lines before each paint. Groups left empty are removed
 * whenever a node is removed or the layout changes, and edge and node dialogs edit properties.
 */
package com.sap.jnet.apps.causeeffect;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcDialogFrame;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.g.c.UGCColorCombo;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCComboBox;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**	The graph picture for Cause and effect maps.
 **/
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
 //////////
 // types
 //////////
 static final String TP_HORZRESIZER= "CENode.HorzResizer";
 static final String TP_VERTRESIZER= "CENode.VertResizer";
 static final String TP_GRIDLINE   = "CENode.GridLine";
 static final String TP_LABELCOLOR = "CEColor.Table.L1";

 ////////////////
 // text prefixes
 ////////////////
 static final String PREFIX_GROUP   = "CEGroup"           ;
 static final String PREFIX_NODE    = "CENode."           ;
 static final String PREFIX_HEADER  = PREFIX_NODE+"Header";
 static final String PREFIX_ROWHEADER  = PREFIX_HEADER+".Row";
 static final String PREFIX_COLHEADER  = PREFIX_HEADER+".Col";
 static final String PREFIX_POSTIT  = "CEN.PostIt"        ;

 /**
  * Each color prefix is the base of a numbered series of color types that Colours reads, e.g.
  * CEColor.Text.0, CEColor.Text.1.
  */
 static final String PREFIX_BACKCLR = "CEColor.Back"      ;
 static final String PREFIX_TEXTCLR = "CEColor.Text"      ;
 static final String PREFIX_NOTECLR = "CEColor.Note"      ;
 static final String PREFIX_LINKCLR = "CEColor.Link"      ;

 ////////////
 // node id's
 ////////////
 static final String TP_TOPLEFT          = "CENode.Header.TopLeft"   ;
 static final String TP_GROUP            = "CEGroup"                 ;
 static final String TP_POSTIT           = "CEN.PostIt"              ;
 static final String TP_SELECTIONBORDER  = "CESelectionBorder"       ;
 static final String TP_CELLLABEL        = "CELabel.TableCell"       ;

 ////////////
 // dom tree
 ////////////
 static final String APPLICATION = "application";
 static final String MEASURES    = "measures"   ;
 static final String COLUMNS     = "columns"    ;
 static final String ROOT        = "root"       ;
 static final String LEAF        = "leaf"       ;
 /**
  * Element name paths from the document root, in the form that UDOM.getChildren takes in
  * fromDOMElement.
  */
 static final String[] DOM_ROOT  = { APPLICATION, MEASURES, ROOT };
 static final String[] DOM_LEAF  = { APPLICATION, MEASURES, LEAF };

 /**	Utility class to administer a table's rows and columns.
  **/
 static class Grid
 {
  /**
   * COLUMN is the last path step under which fromDOMElement finds the column definitions.
   */
  static final String ROW        = "row"      ;
  static final String COLUMN     = "column"   ;
  /**
   * getMinSize uses these as the smallest width of a column; the tree column (index 1) gets the
   * larger one.
   */
  static final int    MINSIZE    = 20         ;
  static final int    MINSIZE_TREECOL= 60     ;

  /**
   * Ties one header to its resizer, its grid line and the nodes placed in it. Objectives and table
   * cells are kept in separate lists so they can be measured and returned separately. It is an
   * inner class, so it is created through grid_.new.
   */
  class RowOrCol
  {
   boolean isRow= false;

   int     index;		// index of header cell
   Header  header;
   Resizer resizer;
   JNetNodePic gridLine;

   private Vector vObjectives_= new Vector();
   private Vector vTableCells_= new Vector();

   /**	Constructor.
    **/
   RowOrCol(Header header)
   {
    // Orientation and index are read once, when the object is created.
    this.header= header;

    isRow= header.isRow();
    index= header.getIndex();
   }

   /**	Sets the relation between a node and a header (and vice versa).
    **/
   void addNode(JNetNodePic node)
   {
    // Any node that is not an Objective counts as a table cell; getTableCells expects TableCell
    // instances in this list.
    if( node instanceof Objective)
     vObjectives_.add(node)             ;
    else
     vTableCells_.add(node);
   }

   /**	Removes the link of a given node to a header.
    **/
   void removeNode(JNetNodePic node)
   {
    // Vector.remove drops only the first occurrence and does nothing if the node is absent.
    if( node instanceof Objective)
     vObjectives_.remove(node)             ;
    else
     vTableCells_.remove(node);
   }

   /**	Get all nodes that are bound to a header.
    **/
   Vector getNodes()
   {
    // Returns a new vector with the objectives first and then the table cells; changing it leaves
    // both lists unchanged.
    Vector vReturn= new Vector(vObjectives_);
    vReturn.addAll(vTableCells_);

    return vReturn;
   }

   //////////
   // helper
   //////////
   private int getSize(Vector vNodes, int baseCoord)
   {
    Rectangle bounds;
    int size;
    int biggest= 0;

    for( Enumeration eNodes= vNodes.elements(); eNodes.hasMoreElements();)
    {
     bounds= ((JNetNodePic)eNodes.nextElement()).getBounds();

     size= isRow ? bounds.height : bounds.width;

     if( (isRow==false && bounds.x > 0) ||
         (isRow==true  && bounds.y > 0)
       ) size= (isRow ? bounds.y+bounds.height : bounds.x+bounds.width)-baseCoord;

     biggest= Math.max( biggest, size);
    }

    return biggest;
   }

   /**
    * Objectives and table cells are both measured relative to the header start.
    */
   int getCurrentSize(int baseCoord)
    { return Math.max( getSize(vObjectives_,baseCoord), getSize(vTableCells_,baseCoord)); }

   /**	Get the minimum size: the extent of the objectives or the minimum
     *	size of the row or column, whichever is bigger.
    **/
   int getMinSize()
   {
    // For a row, the floor is the extent of the table cells. For a column, table cells are ignored
    // and the floor is MINSIZE_TREECOL for index 1, else MINSIZE. Example: in column 1, objectives
    // reaching 40 px past header.x give max(40,60)=60.
    int baseCoord= isRow ? header.getBounds().y : header.getBounds().x;

    return Math.max( getSize(vObjectives_,baseCoord),
                     isRow ? getSize(vTableCells_,baseCoord) : index==1 ? MINSIZE_TREECOL : MINSIZE);
   }

   /**	Get a list of associated nodes.
    **/
   Objective[] getObjectives()
    { return (Objective[])vObjectives_.toArray( new Objective[vObjectives_.size()]); }

   TableCell[] getTableCells()
    { return (TableCell[])vTableCells_.toArray( new TableCell[vTableCells_.size()]); }
  }

  //////////////////
  // member variables
  //////////////////
  RowOrCol[]    rows;
  /**
   * Both arrays are null until the first addRowOrCol. Entries keep the order in which headers were
   * added, and getBoundsForCell and ensureDimensions read that order as the display order.
   */
  RowOrCol[]    cols;

  Dimension     offset;	// position (x/y) of first cell

  //////////////////
  // helper methods
  ///////////////////
  void addRowOrCol(RowOrCol rc)
   { if (rc.isRow) rows= (RowOrCol[]) U.appendArray(rows  , rc); else cols= (RowOrCol[]) U.appendArray(cols  , rc); }

  /**	Get the bounds of a table cell given its coordinates.
    *	Does not take into account any scrolling!
   **/
  Rectangle getBoundsForCell(int row, int col)
  {
   // Adds the widths of the columns before col and the heights of the rows before row to the
   // offset. Example: offset (100,30) and column widths 60 and 80 give x=100+60+80=240 for col=2.
   // row and col are zero-based array positions and must be in range.
   int x= offset.width ;
   int y= offset.height;

   for( int i=0; i < col; i++)	// iterate over all cols up to desired col 
    x+= cols[i].header.getBounds().width;

   for( int i=0; i < row; i++)	// iterate over all rows up to desired row 
    y+= rows[i].header.getBounds().height;

   return new Rectangle( x, y,
                         cols[col].header.getBounds().width,
                         rows[row].header.getBounds().height);
  }
 }
 Grid grid_= new Grid();

 //////////////////
 /// color helper
 //////////////////
 static class Colours
 {
  /**
   * keys_, names_ and colors_ are parallel arrays; entry i belongs to the type key prefix.i.
   */
  private String[] keys_ ;
  private String[] names_;
  private Color[]  colors_ ;

  Colours(JNet jnet, String lt)
  {
   // Reads the types prefix.0, prefix.1, and so on, and stops at the first index for which
   // createObject yields null. Any entries after a gap in the numbering are never read.
   Vector vColors= new Vector(10);
   int i= 0;

   for( Color color;;)
   {
    if( (color= JNetTypeColor.createObject((JNetTypeColor)jnet.getType( 1, lt+"."+i))) == null)
     break;

    vColors.add(color);
    i++;
   }

   colors_= (Color[])vColors.toArray( new Color[vColors.size()]);

   names_= new String[colors_.length];
   keys_ = new String[colors_.length];

   for( i=0; i < keys_.length; i++)
   {
    keys_[i] = lt+"."+i;
    names_[i]= jnet.getText(keys_[i]);

    // fall back on the text found by prefix and index
    if( names_[i] == null) names_[i]= jnet.getText( null, lt, Integer.toString(i));
   }
  }

  String[] getKeys()     { return keys_;   }
  String[] getNames()    { return names_;  }
  Color[]  getColors() { return colors_; }

  /**	Get the color associated with the given key.
   **/
  Color getColor(String key)
  {
   // Returns null for a key outside the series.
   int i= U.indexOf( keys_, key);

   return i >= 0 ? colors_[i] : null;
  }

  /**	Get the key associated with the given color.
   **/
  String getKeyForColor(Color color)
  {
   // Linear search that returns the key of the first equal color, or null if none matches. equals
   // is called on the argument, so it must not be null.
   for( int i=0; i < colors_.length; i++)
    if( color.equals(colors_[i])) return keys_[i];

   return null;
  }

  /**	Dump this color instance.
   **/
  void dump()
  {
   UTrace.out.println(getClass().getName());

   UTrace.dump( "Keys"  , keys_  );
   UTrace.dump( "Names" , names_ );
   UTrace.dump( "Colors", colors_);
  }
 }
 /**
  * All four are created at the start of fromDOMElement and stay null until then; EPDlg reads
  * clrLink_ from the edge's parent graph.
  */
 Colours clrText_;
 Colours clrBack_;
 Colours clrNote_;
 Colours clrLink_;

 //////////////////
 /// table columns
 //////////////////
 static class TableColumn
 {
  //////////////////
  /// xml attributes
  //////////////////
  static final String ID        = "id"       ;
  static final String TEXT      = "text"     ;
  static final String WIDTH     = "width"    ;
  static final String ALIGNMENT = "alignment";

  /////////////////////////
  // predefined column ids
  /////////////////////////
  static final String ICON        = "icon"      ;
  static final String TREND       = "trend"     ;
  static final String ASSESSMENT  = "assessment";
  static final String EXPANDED    = "expanded"  ;

  private String  id_       ;
  private String  text_     ;
  private int     index_    ;
  private int     width_    ;
  private int     alignment_;

  ////////////
  // funcitons
  ////////////
  TableColumn( int index, UDOMElement col)
  {
   // index is the 1-based position that fromDOMElement assigns, so the first defined column is the
   // tree column.
   index_= index;

   id_        = col.getAttribute(ID)   ;
   text_      = col.getAttribute(TEXT) ;
   width_     = U.parseInt(col.getAttribute(WIDTH),0);
   alignment_ = UG.A.indexOf(col.getAttribute(ALIGNMENT), true);
  }

  String getID()
   { return id_; }

  int getIndex()
   { return index_; }

  int getWidth()
   { return width_; }

  int getAlignment()
   { return alignment_; }

  boolean isTreeColumn()
   { return 1 == index_; }

  /**
   * The tree column has both text and an icon. Any other column has either an icon (trend or
   * assessment, compared ignoring case) or text, never both; a null id gives text only.
   */
  boolean hasText()
   { return isTreeColumn() ? true : !(TREND.equalsIgnoreCase(id_) || ASSESSMENT.equalsIgnoreCase(id_)); }

  boolean hasIcon()
   { return isTreeColumn() ? true :   TREND.equalsIgnoreCase(id_)  || ASSESSMENT.equalsIgnoreCase(id_); }
 }

 /**	Edge properties dialog.
  **/
 static class EPDlg extends JNcDialogFrame
 {
  //////////////////
  // member variables
  //////////////////
  private JNetEdgePic eg_;

  private UGCComboBox cbThickness_;
  private UGCColorCombo cbClr_;

  private final JNetGraphPic graph;
  //////////////////
  // member methods
  //////////////////
  /**	Constructor.
   **/
  EPDlg( JNetGraphPic graph, JNet jnet, JNetEdgePic eg)
  {
   super(jnet);
   this.graph = graph;

   eg_= eg;

   // The edge may have no target yet, so the title uses an empty string for its ID; the source
   // node must exist.
   String from= eg_.getFrom().getNode().getID();
   String to  = eg_.getTo()  == null ? "" : eg_.getTo().getNode().getID();
   title_= U.mergeStrings( getText("TITLE"), new String[] {from,to}, 38);

   contentPane_= createPanel();
  }

  private JPanel createPanel()
  {
   JPanel p= new JPanel();
		  p.setBorder(new EmptyBorder(10,10,10,10));
		  p.setLayout(new UGCColumnGridLayout( 2, 2, 5, 5));

   p.add(new JLabel(getText("L.COLOR")));

   // The link colors come from the graph that owns the edge, and the combo lists their names and
   // colors in series order.
   Colours colours= ((JNetGraphPic)eg_.getParent()).clrLink_;
   cbClr_ = new UGCColorCombo( colours.getNames(), colours.getColors());
   cbClr_.setSelected(eg_.getColor());
   p.add(cbClr_);

   p.add(new JLabel(getText("L.THCKNSS")));
   p.add(cbThickness_= new UGCComboBox());
   // Offers thicknesses 1 through 5; each entry's text merges the number into the FontSize text.
   for( int i=1; i < 6; i++)
   {
    String value= Integer.toString(i);
    String text = U.mergeStrings( jnet_.getText("FontSize"), new String[] {value}, 38);

    cbThickness_.addItem( value, text);
   }
   // Selects the current thickness by matching its string form.
   cbThickness_.setSelected(Integer.toString(eg_.getThickness()));

   return p;
  }

  public void actionPerformed(ActionEvent e)
  {
   // On OK, the thickness falls back to 2 when the combo value does not parse, and then the color
   // is applied. super.actionPerformed runs for every command, OK included.
   if( "OK".equals(e.getActionCommand()))
   {
    int newThickness= U.parseInt( cbThickness_.getValue(), 2);
    eg_.setThickness( newThickness, false);

    eg_.setColor( cbClr_.getValue(), true, true);

    dispose();
    repaint();
   }

   super.actionPerformed(e);
  }
 };

 //////////////////
 // member methods
 //////////////////
 /**	Constructor.
  **/
 public JNetGraphPic(JNet jnet)
 {
  super(jnet);

  // if resource bundle is not already loaded, load it
  if( !U.isString(jnet.getText("CMD.SHOW_OUTPORTS")))
   jnet.loadResourceBundle("apps.causeeffect.JNetTexts", null);
 }

 /**	Overwritten for extended node types.
  **/
 protected JNetNodePic createNode(JNetTypeNode type)
 {
  JNetNodePic node= null;

  // The order of the tests matters: header type names also start with CENode., so the header test
  // must come before the Objective test.
  if(      type.tname.startsWith( PREFIX_HEADER)) node= new    Header( this, type);
  else if(       type.tname.startsWith( PREFIX_GROUP) ) node= new     Group( this, type);
  else if( type.tname.startsWith( PREFIX_NODE) ) node= new Objective( this, type);
  else if(       type.tname.startsWith( PREFIX_POSTIT)) node= new   PostIt( this, type);
  else node= super.createNode(type);

  return node;
 }

 /**	Overwritten for extended node types.
  **/
 protected JNetNodePic createNode(UDOMElement nodeElem)
 {
  // The casts below rely on createNode(JNetTypeNode) having made a Header or Objective for these
  // prefixes. Each header read here also becomes a grid row or column.
  JNetNodePic node= super.createNode(nodeElem);

  if( node.getType(false).tname.startsWith( PREFIX_HEADER)) { ((Header)node) .fromDOMElement(nodeElem); addHeader((Header)node); }
  else                                 if( node.getType(false).tname.startsWith( PREFIX_NODE )) ((Objective)node).fromDOMElement(nodeElem);

  return node;
 }

 /**
  * Call once per header: each call appends a RowOrCol and adds two nodes to the graph.
  * ensureDimensions positions the resizer and calcGridLines positions the grid line.
  */
 private void addHeader(Header header)
 {
  /*
   *	The resizer and the grid line of a row or column
   *	are stored inside the Grid.RowOrCol.
   **/
  Grid.RowOrCol grd_rc= grid_.new RowOrCol(header);

  grid_.addRowOrCol(grd_rc);

  /*
   *	Just add all nodes and do the positioning afterwards
   **/
  grd_rc.resizer= new Resizer( this,
			       (JNetTypeNode)jnet_.getType( 13, grd_rc.isRow ? "CENode.VertResizer" : "CENode.HorzResizer"), grd_rc);
  addNode(grd_rc.resizer);

  grd_rc.gridLine= new JNetNodePic( this, (JNetTypeNode)jnet_.getType( 13, "CENode.GridLine"));
  addNode(grd_rc.gridLine);
 }

 /**	Overwritten for extended node types.
  **/
 public void fromDOMElement(UDOMElement elem)
 {
  /*
   *	0. Get the colors
   *	1. Read the graph
   *	2. Add the top left header and one header and its table cells per column
   **/
  clrText_= new Colours( jnet_, PREFIX_TEXTCLR);
  clrBack_= new Colours( jnet_, PREFIX_BACKCLR);
  clrNote_= new Colours( jnet_, PREFIX_NOTECLR);
  clrLink_= new Colours( jnet_, PREFIX_LINKCLR);

  super.fromDOMElement(elem);

  inGraphConstruction_= true;

  Header header= new Header( this, (JNetTypeNode)jnet_.getType( 13, TP_TOPLEFT));
  addNode(header);

  // The size of the top-left header becomes the grid offset, so columns start at its width and
  // rows start at its height.
  grid_.offset= new Dimension( header.getBounds().width, header.getBounds().height);

  //
  // add anything from the definition
  //
  UDOMElement[] columns= UDOM.getChildren( elem, new String[] {APPLICATION, MEASURES, COLUMNS, Grid.COLUMN});

  if( U.isArray(columns))
  {
   for( int col=0; col < columns.length; col++)
   {
    // Columns are numbered from 1, matching TableColumn.isTreeColumn.
    TableColumn tableCol= new TableColumn(col+1, columns[col]);
    Header colHeader= new Header( this, (JNetTypeNode)jnet_.getType( 13, PREFIX_HEADER), false, true, col+1);

    // When the column element has no text attribute, the header text is looked up as
    // Header.T.<id>.
    String text= tableCol.text_;
    if( text == null)
     text= jnet_.getText("Header.T."+tableCol.getID());
    colHeader.setLabel(0, text);

    addNode(colHeader);
    addHeader(colHeader);

    // one table cell per row
    for( int row=0; row < grid_.rows.length; row++)
     addNode(new TableCell( this, (JNetTypeNode)jnet_.getType( 13, "CENode.TableCell"), row, tableCol));
   }
  }

  // Sizes the headers and places the new cells, the resizers and any unplaced objectives.
  ensureDimensions();
  inGraphConstruction_= false;
 }

 /**	Overwritten for extended node types.
  **/
 public UDOMElement toDOMElement( UDOMElement elem, String name)
 {
  return super.toDOMElement( elem, name);
 }

 public void draw( Graphics g, boolean selectionOnly)
 {
  // Grid lines are recomputed from the current header bounds on every paint, so they follow
  // resizes. calcGridLines reads the last row and column, so at least one of each must exist.
  calcGridLines();

  super.draw( g, selectionOnly);
 }

 /**
  * The node whose socket was last found under the pointer; its in-ports are hidden once a socket
  * on another node is found.
  */
 NodeBase activeSocketNode_= null;

 /**	Get socket at given position; hides the in-ports of the node
  *	whose socket was active before.
  **/
 public JNetSocketPic getSocketForPoint( int x, int y)
 {
  JNetSocketPic sp     = super.getSocketForPoint( x, y);
  NodeBase      newNode= null;

  // Example: moving from a socket of A to a socket of B calls A.hideInPPs and makes B active.
  // Moving to a point with no socket sets the field to null without hiding A's in-ports. The
  // socket's node must be a NodeBase.
  if( sp != null)
  {
   if( activeSocketNode_ != (newNode= (NodeBase)sp.getNode()))
    if( activeSocketNode_ != null)
     activeSocketNode_.hideInPPs();
  }

  activeSocketNode_= newNode;

  return sp;
 }

 public void setLinkTo( JNetEdgePic eg, JNetSocketPic sp)
 {
  super.setLinkTo( eg, sp);

  // remove an edge that is linked to nothing
  if( sp == null && eg.getState() < 3)
   ((JNetNodePic)eg.getFrom().getNode()).removeEdge(eg);
 }

 public void removeNode(JNetNodePic node)
 {
  // testGroups calls removeNode for empty groups, which enters testGroups again; this stops once
  // no empty group remains.
  super.removeNode(node);

  // remove groups left empty
  testGroups();
 }

 /////////////////////////////////
 // some overwritten virtual event handlers
 /////////////////////////////////
 protected void fireEvent(JNetGraphChangeEvent jgce)
 {
  super.fireEvent(jgce);

  switch( jgce.getID())
  {
   // on node bounds change poll groups for empty ones
   case JNetGraphChangeEvent.LAYOUT_CHANGED: testGroups();
    break;
   default:
    break;
  }
 }

 /**	Groups cannot be selected; a selected group is deselected again.
  **/
 public boolean selectionChanged(UGSelectionManager selMan)
 {
  // Only the first Group found in the selection is deselected, and that call's result is returned.
  // Otherwise true is returned, whatever super returned.
  super.selectionChanged(selMan);

  UGSelectable[] sel= selMan_.getSelection();
  for( int i=0; i < sel.length; i++)
  {
   if( sel[i] != null && (sel[i] instanceof Group))
    return selMan_.setSelected( sel[i], false);
  }

  return true;
 }

 public int nodeDialog(JNetNodePic node)
  {
   // Objectives and PostIts open their own property dialogs; any other node falls back to the base
   // dialog.
   return    node instanceof Objective
           ? (new Objective.PropsDlg( (Objective)node, jnet_, (Objective)node)).showDialog()
           : node instanceof PostIt    ? (new    PostIt.PropsDlg( (PostIt)node, jnet_, (PostIt)node)).showDialog()
           : super.nodeDialog(node);
  }

 public int edgeDialog(JNetEdgePic eg)
  {
   // Every edge opens EPDlg, and its showDialog result is returned.
   return new EPDlg( this, jnet_, eg).showDialog();
  }

 /////////////////////////////////
 // helper
 ////////////////////////////////
 Vector vObjectives_= new Vector();

 /**
  * Returns a snapshot array; calcDragLimits and ensureDimensions iterate it.
  */
 Objective[] getObjectives()
 {
  return (Objective[])vObjectives_.toArray( new Objective[vObjectives_.size()]);
 }

 /**	Adds all PostIts at or beyond the given x (column) or y (row)
  *	coordinate to a vector.
  **/
 void addPostIts(Vector vPostIts, int rc, boolean isColumn)
 {
  // Reads the backing array of aNodes_ directly, with size() as the bound, and skips null slots.
  // The comparison is inclusive: with rc=200, a PostIt at x=200 is added.
  JNetNode[] nodes= (JNetNode[])aNodes_.elementData;

  for( int i=0; i < aNodes_.size(); i++)
   if( nodes[i] != null && isPostIt((JNetNodePic)nodes[i]))
   {
    if( isColumn)
    {
     if( nodes[i].getBounds().x >= rc)
      vPostIts.add( nodes[i]);
    }
    else
    {
     if( nodes[i].getBounds().y >= rc)
      vPostIts.add( nodes[i]);
    }
   }
 }

 static final boolean isPostIt(JNetNodePic node)
 {
  // Matches the exact type name, while createNode accepts any name that starts with the prefix.
  return node != null ? TP_POSTIT.equals(node.getType(false).tname) : false;
 }

 void calcDragLimits()
 {
  Objective[] objectives= getObjectives();

  for( int oi=0; oi < objectives.length; oi++)
   objectives[oi].calcDragLimits();
 }

 void testGroups()
 {
  // Removes groups without child nodes and recalculates the bounds of the others from their
  // children. The backing array is read once, while size() is read again on each pass.
  JNetNode[] nodes= (JNetNode[])aNodes_.elementData;

  for( int i=0; i < aNodes_.size(); i++)
   if( nodes[i] != null && nodes[i] instanceof Group)
   {
    if( !U.isArray(((Group)nodes[i]).getChildNodes()))
     removeNode((JNetNodePic)nodes[i]);
    else
     ((Group)nodes[i]).calcBounds();
   }
 }

 /**	Ensure that all rows and columns are always visible just by making
  *	them wider.
  */
 void ensureDimensions()
 {
  int startx, starty, size;

  Rectangle bounds;

  // --------
  // columns
  // --------
  startx= grid_.offset.width;
  // Each column header is placed at the running x and widened, never narrowed, to fit its content,
  // and its height is set to the offset height. Example: offset.width 100, header width 80 and
  // content reaching 120 from x=100 give width 120, so the next column starts at 220.
  for( int i=0; i < grid_.cols.length; i++)
  {
   bounds= grid_.cols[i].header.getBounds();

   size= grid_.cols[i].getCurrentSize(startx);
   size= Math.max( bounds.width, size);

   bounds.width= size;
   bounds.x= startx;

   bounds.height= grid_.offset.height;
   grid_.cols[i].header.setBounds( bounds, (short)-1);

   // set table cells
   TableCell[] nodes= grid_.cols[i].getTableCells();
   for( int i_nodes=0; i_nodes < nodes.length; i_nodes++)
    nodes[i_nodes].setX(startx);

   // adjust x-position of resizer
   startx+= bounds.width;

   // Centers the resizer on the column's right edge: a right edge of 220 with a resizer width of 6
   // gives x=217.
   bounds.x+= bounds.width;
   bounds.width= grid_.cols[i].resizer.getBounds().width;
   bounds.x-= bounds.width/2;

   grid_.cols[i].resizer.setBounds( bounds, (short)-1);
  }

  // -----
  // rows
  // -----
  starty= grid_.offset.height;
  // Same steps as for the columns, along y; each row header's width is set to the offset width.
  for( int i=0; i < grid_.rows.length; i++)
  {
   bounds= grid_.rows[i].header.getBounds();

   size= grid_.rows[i].getCurrentSize(starty);
   size= Math.max( bounds.height, size);

   bounds.height= size;
   bounds.y= starty;

   bounds.width= grid_.offset.width;
   grid_.rows[i].header.setBounds( bounds, (short)-1);

   // set table cells
   TableCell[] nodes= grid_.rows[i].getTableCells();
   for( int i_nodes=0; i_nodes < nodes.length; i_nodes++)
    nodes[i_nodes].setY(starty);

   starty+= bounds.height;

   bounds.y+= bounds.height;
   bounds.height= grid_.rows[i].resizer.getBounds().height;
   bounds.y-= bounds.height/2;

   grid_.rows[i].resizer.setBounds( bounds, (short)-1);
  }

  ///////////////////////////////
  // check for valid objectives
  /////////////////////////////
  /*
   *	move objectives without valid position into their cell
   *
   */
  Objective[] objectives= getObjectives();
  for( int i=0; i < objectives.length; i++)
  {
   bounds= objectives[i].getBounds();
   // Objectives with an x or y of zero or less count as unplaced. They move to the top-left corner
   // of their cell and keep their size, and iRow_ and iCol_ act as zero-based grid positions.
   if( bounds.x <= 0 || bounds.y <= 0)
   {
    Rectangle cell= grid_.getBoundsForCell( objectives[i].iRow_, objectives[i].iCol_);
    bounds.x= cell.x;
    bounds.y= cell.y;
    objectives[i].setBounds( bounds, (short)-1);
   }
  }
  // Drag limits are recalculated only after all headers have moved; then empty groups are removed
  // and the others are resized.
  calcDragLimits();

  ////////////////////
  // check all groups
  ///////////////////
  testGroups();
 }

 ////////////////////////
 // compute Grid's lines
 ///////////////////////
 private void calcGridLines()
 {
  // 0. Calculate TOTAL maximum coordinates
  Rectangle lastcol= grid_.cols[grid_.cols.length-1].header.getBounds();
  // Needs at least one column and one row. Column lines are 1 px wide at each column's right edge
  // and start 1 px below its header. Example: a header with y=0, height 30 and maxy 300 gives a
  // line at y=31 with height 270.
  int maxx= lastcol.x+lastcol.width;

  Rectangle lastrow= grid_.rows[grid_.rows.length-1].header.getBounds();
  int maxy= lastrow.y+lastrow.height;

  // the rectangle is reused for all grid lines
  Rectangle bnd= lastrow;

  // 1. Columns
  int col_x= grid_.offset.width;
  // lastrow's rectangle is reused for every grid line; maxy is read before it is overwritten.
  for( int i=0; i < grid_.cols.length; i++)
  {
   bnd.setBounds(grid_.cols[i].header.getBounds());

   bnd.x+= bnd.width;
   bnd.y+= bnd.height+1;

   bnd.height= maxy - bnd.height;
   bnd.width = 1;

   grid_.cols[i].gridLine.setBounds( bnd, (short)-1);
  }

  // 2. Rows
  int row_y= grid_.offset.height;
  for( int i=0; i < grid_.rows.length; i++)
  {
   bnd.setBounds(grid_.rows[i].header.getBounds());

   // Row lines are 1 px high and start 1 px right of the header. Example: a header with x=0, width
   // 100 and maxx 500 gives x=101 and width 400.
   bnd.x+= bnd.width+1;
   bnd.y+= bnd.height;

   bnd.width= maxx - bnd.width;
   bnd.height = 1;

   grid_.rows[i].gridLine.setBounds( bnd, (short)-1);
  }
 }

 ////////////////
 // Group Stuff
 ///////////////////
 void newGroup()
 {
  // Does nothing when the selection is empty. Every selected node is cast to Objective, so the
  // selection must hold only objectives.
  UGSelectable[] selNodes= selMan_.getSelection();

  if( !U.isArray(selNodes))
   return;

  // now get the existing group node to add to or create a new one
  Group group= null;
  for( int i=0; i < selNodes.length; i++)
  {
   // Reuses the group of the first selected objective that already has one; if none has a group, a
   // new group is created with an ID built from its hash code.
   if( (group= (Group)((Objective)selNodes[i]).getParentNode()) != null)
    break;
  }

  // create empty group if needed
  if( group == null)
  {
   group= new Group( this, (JNetTypeNode)jnet_.getType( 13, TP_GROUP));
   group.setID("G-"+group.hashCode());
   addNode(group);
  }

  for( int i=0; i < selNodes.length; i++)
   ((Objective)selNodes[i]).setGroup(group);

  // Groups that lost all their members to this group are removed here.
  testGroups();
  repaintAll();
 }

 void repaintAll()
 {
  // Does nothing when there is no root window.
  JNcAppWindow aw= (JNcAppWindow)jnet_.getRootWindow();
  if( aw != null)
   aw.repaintAll();
 }

 Image getIconForColID( String colID, String value)
 {
  String resource= "apps/causeeffect/";

  // Builds a path under apps/causeeffect/ and appends .gif. For icons, the value is lowercased and
  // its first letter capitalised, e.g. GREEN gives SapSemBscStatusGreen.gif.
  if( TableColumn.ICON.equals(colID))
  {
   // icon always references a SapSemBscStatus image
   if( value == null) return null;

   value= value.toLowerCase(Locale.ENGLISH);
   resource+= "SapSemBscStatus" + value.substring( 0, 1).toUpperCase(Locale.ENGLISH) + value.substring(1);
  }
  else if( TableColumn.TREND.equals(colID))
  {
   // Only these five directions add a file name; any other trend value adds none.
   if(      "NORTH"     .equals(value)) resource+= "arrow_up"  ;
   else if( "NORTH_EAST".equals(value)) resource+= "arrow_45"  ;
   else if( "EAST"      .equals(value)) resource+= "arrow_right";
   else if( "SOUTH_EAST".equals(value)) resource+= "arrow_-45" ;
   else if( "SOUTH"     .equals(value)) resource+= "arrow_down";
  }
  else if( TableColumn.ASSESSMENT.equals(colID))
  {
   if( value == null) return null;
   // Assessment images are named by the lowercased value.
   resource+= value.toLowerCase(Locale.ENGLISH);
  }

  return jnet_.getImage(resource+".gif");
 }
}
