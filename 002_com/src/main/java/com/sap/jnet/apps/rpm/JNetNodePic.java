/*
 * Node of the RPM tree, which accepts only types derived from RPMNode.R1 to RPMNode.R30 and shows
 * a normal or a _selected icon. A click on the expand or collapse decoration is routed to
 * JNetGraphPic.collapseExpand. A MENU click opens the popup menu at once, or when the graph later
 * reports this node selected through setSelected. The leaf flag and the collapse state decide
 * which decoration is visible.
 */
package com.sap.jnet.apps.rpm;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Image;
import java.awt.Rectangle;

/** Node for RPM component. */
class JNetNodePic extends com.sap.jnet.graph.JNetNodePic
   {
   private static final String  MENU        = "MENU";
   private static final String  EXPAND       = "EXPAND";
   private static final String  COLLAPSE      = "COLLAPSE";

   /** The owning graph */
   private JNetGraphPic graph_ = null;

   /** Collapse/Expand icon visibility */
   boolean   isLeaf = true;

   /** Constructor */
   public JNetNodePic (JNetGraph graph, JNetTypeNode tn)
      {
      super (graph, tn);

      setSelectionDeco (false);
      // graph_ must be set before setImage and setIcon below, since they read the graph's JNet and
      // props.
      graph_ = ((JNetGraphPic)parent_);
      JNet jnet = graph_.getJNetInstance();

      if (!isValidType (tn))
         throw new JNetException (jnet, "Illegal node type: '"+tn.tname+
            "' does not inherit from 'RPMNode'. \nPlease report to component PPM-PFM");

      ugoPlus_ = getDecoForID (EXPAND);
      ugoMinus_ = getDecoForID (COLLAPSE);

      isSelected_ = tn.state.selected;
      setImage ();
      setIcon();
      // Marks the node for collapsing once the whole graph is loaded; JNetGraphPic.fromDOMElement
      // then collapses it and clears the mark.
      if ("true".equalsIgnoreCase(typeNode_.getProperty("collapsed", "false")))
         tmp = graph_;
      }

   /** Ensures the node type to inherit from RPMNode.Rxxx */
   private final static boolean isValidType (JNetType tn)
      {
      JNetTypeNode node = (JNetTypeNode) tn;
      // Types without a shape or icon description are rejected, because setImage needs that icon.
      if (node.shape == null)  return false;
      if (node.shape.getIconDescription() == null)  return false;
      JNetType[] baseTypes = JNetType.getBaseTypes (tn);
      // The last base type is skipped. Any other base type named RPMNode.R1 through RPMNode.R30
      // qualifies, e.g. RPMNode.R7 passes and RPMNode.R31 does not.
      for (int i = 0;  i <  baseTypes.length-1;  i++)
         for (int r = 1;  r < 31;  r++)
            if (U.equals ("RPMNode.R"+r, baseTypes[i].tname))
               return true;
      return false;
      } 
      
   protected void setGraph (com.sap.jnet.graph.JNetGraphPic g)
      { 
      super.setGraph ( g ); 
      graph_ = ((JNetGraphPic) parent_);
      }

   /** Edge factory */
   protected JNetEdgePic createEdge ( JNetTypeEdge type, JNetNodeIOPic to )
      { 
      return new RpmEdgePic ( type, to, null ); 
      }

   boolean doPop_ = false;
   private void doPop()
      {
      // The menu opens 10 and 13 pixels inside the node's bottom-right corner, and the pending
      // request is cleared.
      Rectangle rect = gNode_.getBounds();
      ((JNcDrawingArea)graph_.getComponent()).popupMenu (rect.x+rect.width-10, rect.y+rect.height-13, false);
      doPop_ = false;
      }

   private boolean isSelected_ = false;
   void setSelected (boolean selected)
      {
      // An unchanged state returns at once, so a repeated report neither reloads the image nor
      // reopens the menu.
      if (selected == isSelected_)  return;
      isSelected_ = selected;
      setImage();
      if (isSelected_  &&  doPop_)  doPop();
      }

   /** Just in order to execute the popup menu for the actual selection. */
   public boolean testSelection (UGSelectable.Selection selection)
      {
      boolean newSelection = super.testSelection (selection);
      if (U.isString (selection.parameter))
         if (MENU.equals (selection.parameter))
            {
            // If the node is not selected yet, the menu waits for setSelected(true), which follows
            // the selection change.
            if (isSelected_)  doPop();
            else              doPop_ = true;
            }
	 else
         if (EXPAND.equals (selection.parameter)  ||  COLLAPSE.equals (selection.parameter))
            {
            // COLLAPSE asks to collapse and EXPAND to expand. Returning false keeps the click from
            // changing the selection.
            graph_.collapseExpand (this, COLLAPSE.equals (selection.parameter));
            selection.parameter = null; // the click executed my collapse/expand; the menu must not be executed.
            newSelection = false;
            }
      return newSelection;
      } 

   /** Needed by some types of graphs; currently implemented only for RPM.
       In normal JNet, sockets are attached to nodes by schema! */
   public JNetNodeIO linkRequest (JNetEdge edge, int num)
      {
      if (edge != null  &&  edge.getTo() != null)
         {
         // While a dragged edge has a target, the node at its end is treated as the link source
         // and this node as the new child.
         JNetNodePic from = (JNetNodePic) edge.getNodeTo();
         if (from.equals (this))        return null;  // no links to yourself!
         if (graph_.existsLink(from, this)) return null; // prohibit double links
         return sockets_[0];  // RPM specific: don't care for 'to'
         }
      else
         return super.linkRequest (edge, num);
      }
      
   /** Collapses or expands node and its children */
   void setCollapsed ( JNetGraph.Tree tree_, boolean collapsed )
      {
      super.setCollapsed (tree_, collapsed, -1);
      setIcon();
      }

   /** Called also by JNetGraph when collapsing its descendants! */
   public JNetError setCollapsed ( JNetGraph.Tree tree_, boolean collapsed, int maxLevel )
      {
      // EXPANDED fires only for an expand started outside the tree's recursion, so descendants
      // expanded along with it send no events of their own.
      if ((collapsed == false) && tree_ != null && ! tree_.isInRecursion())
	 graph_.fireNodeEvent (Event.EXPANDED, this);

      JNetError err = null;
      super.setCollapsed (tree_, collapsed, maxLevel);
      setIcon();
      // Every call, recursive ones included, refreshes leaf flags, layout and repaint. The result
      // is always null.
      graph_.finishCollapseExpand();
      return err;
      }

   /** Feeds from the DOM */
   void fromDOMElement (UDOMElement dom)
      {
      UDOM.getProperties (dom, null);
      }

   /** Called when saving the xml  */
   public UDOMElement toDOMElement (UDOMElement dom, String tag)
      {
      return super.toDOMElement (dom, tag);
      }

   private void setImage ()
      {
      String iconUrl = typeNode_.shape.getIconDescription().getText();
      // A selected node uses a sibling PNG, e.g. icons/n.png becomes icons/n_selected.png. Other
      // formats keep the same image.
      if (isSelected_  &&  iconUrl.endsWith(".png"))
         iconUrl = iconUrl.substring(0,iconUrl.length()-4)+"_selected.png";
      Image icon = graph_.getJNet().getImage (JNetTypeShape.Icon.createForURL (iconUrl, typeNode_.shape));
      gNode_.setIcon (icon);
      }
   
   private UGObject ugoPlus_ = null;
   private UGObject ugoMinus_ = null;

   void setIcon()
      {
      // When collapse/expand is left to the host, the decorations are never touched.
      if (!graph_.props.getBoolean(Props.PROCESS_COLLAPSEEXPAND))  return;
      // Leaves show neither decoration. Other nodes show plus while collapsed and minus while
      // expanded.
      if (isLeaf)
         {
	 if (ugoPlus_ != null)  ugoPlus_.setVisible (false);
	 if (ugoMinus_ != null) ugoMinus_.setVisible (false);
         }
      else
	 {
	 if (ugoPlus_ != null)  ugoPlus_.setVisible (isCollapsed_);
	 if (ugoMinus_ != null) ugoMinus_.setVisible (!isCollapsed_);
	 }
      }

   }
