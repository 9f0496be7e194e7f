package com.sap.jnet.apps.dpc;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Image;
import java.awt.Rectangle;
import java.util.Locale;
import java.util.Properties;

class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {
	//////// CONSTANTS //////////

	//////// LABELS //////////
	private final static int ILAB_NAME1_ = 1;
	private final static int ILAB_NAME2_ = 2;
	/**
	 * The plus/minus label has index 4 and the menu label index 3; getSelectableLabel compares hit
	 * results against these exact positions.
	 */
	private final static int ILAB_PLUSMINIUS_ = 4;
	private final static int ILAB_MENU_ = 3;   //pop-up-menu

	//////// DECORATIONS //////////
	private final static int IDECO_TAG_ = 0;   //the one containing the tag icon

	//////// MEMBER  //////////
	boolean isLeaf=true;

	//////// PRIVATE  //////////
	private JNetGraphPic graph_=null;
	private JNetTypeLabel tpPlus_;
	private JNetTypeLabel tpMinus_;

	private boolean isStepRoot_=false;
	private boolean cpVertical_=false;
	private int selectionState_=0;
	private int iColor_=0;
	private int tag_=0;
	private boolean isLeadSelection_=false;
	boolean doPop_=false;

	private boolean isSelected_=false;

	//////////// PropertyAccess  //////////
	/**
	* Property access to node properties.
	*/
	public static class Props {
		public static final int STEP_ROOT=0;
		public static final int CP_VERTICAL=1;
		static final String names[]=U.getEnumNames(Props.class,false,1);
	}

	//////////// Tag / Color / ... (Constants)  //////////
	/**
	* Supported tags (decorations).
	*/
	public static final class Tag {
	                            public static final int NONE=0;
	                            public static final int TRIANGLE=1;
	                            public static final int DIAMOND=2;
	                            public static final int CIRCLE=3;
	                            public static final int SQUARE=4;
	                            static final String names[]=U.getEnumNames(Tag.class,false,4);
	                            //determines the tag from the typeNode's typename. The last character is
	                            //the tag (as a number!). E.g. DPCNode.Step.1 is type "Step" with tag TRIANGLE
	                            static final int getTagFromTypename(String typename) {
	                                // Index 0 (NONE) is skipped; the first index whose ".i" suffix
	                                // matches wins, and no match yields NONE.
	                                for (int i=1; i<names.length; i++) {
	                                    if (typename.endsWith("."+i)) {
	                                        return i;
	                                    }
	                                }
	                                return 0;
	                            }

	                            static final String getIconName(int tag, int iColor, int selStat) {
	                                // Both indices go straight into name arrays, so iColor must
	                                // lie in 0..3 and selStat in 0..3, or an
	                                // ArrayIndexOutOfBoundsException is thrown.
	                                return "tag"+tag+"_"+Color.names[iColor]+"_"+SelectionState.names[selStat];
	                            }
	}
	/**
	* Supported colors (background).
	*/
	public static final class Color {
	                            public static final int nonsem=0;  //default, non semantic
	                            public static final int POSITIVE=1;
	                            public static final int CRITICAL=2;
	                            public static final int NEGATIVE=3;
	                            static final String names[]=U.getEnumNames(Color.class,false,3);
	                            //determines the color by the typeNode's typename, which contains
	                            //the color name (case insensitive) as a substring.
	                            static final int getColorFromTypename(String typename) {
	                                for (int i=1; i<names.length; i++) {
	                                    // Matches only when the color name appears after the first
	                                    // character (indexOf > 0), so a typename starting with the
	                                    // name does not count; the first match in names order
	                                    // wins.
	                                    if (typename.toLowerCase(Locale.ENGLISH).indexOf(names[i].toLowerCase(Locale.ENGLISH))>0) {
	                                        return i;
	                                    }
	                                }
	                                return 0;
	                            }
	}

	/**
	* Supported selection states.
	*/
	public static final class SelectionState {
	                                           public static final int selbl=0;
	                                           public static final int sel=1;
	                                           public static final int lead=2;
	                                           public static final int nonselbl=3;
	                                           static final String names[]=U.getEnumNames(SelectionState.class,false,3);
	}

	//////////// PUBLIC  //////////

	public JNetNodePic(JNetGraph graph, JNetTypeNode type) {
		super(graph,type);
		//the type of dpc node types must start with "DPC"
		if (!type.tname.startsWith("DPC")) {
			throw new IllegalArgumentException("Illegal type for node "+getClass().getName()+": type="+type.tname+", id="+id_);
		}

		setSelectionDeco(false);
		// parent_ is set by the super constructor, so this cast only works once that has run; a
		// graph of another class throws ClassCastException.
		graph_ = (JNetGraphPic)parent_;
		//Zoom Node: no images, labels, colors,...
		if (isZoomNode()) return;
		//
		JNet jnet=graph_.getJNetInstance();
		tpPlus_ = (JNetTypeLabel)jnet.getType(JNetType.Classes.names[8],"DPCLabel.Plus");
		tpMinus_ = (JNetTypeLabel)jnet.getType(JNetType.Classes.names[8],"DPCLabel.Minus");
		//get Color, Tag from typename
		iColor_ = Color.getColorFromTypename(type.tname);
		tag_  = Tag.getTagFromTypename(type.tname);
		isSelected_ = type.state.selected;
		String leadSelection = typeNode_.getProperty("leadSelection","false");
		if ("true".equalsIgnoreCase(leadSelection))
			isLeadSelection_=true;
		//set the images
		setImages();
		String collapsed = typeNode_.getProperty("collapsed","false");
		if ("true".equalsIgnoreCase(collapsed)) {
		}
	}

	//if a node's type is set, the icon has to be reset
	protected void setType(JNetTypeNode type) {
		boolean withGNode=(gNode_!=null);
		super.setType(type);
		// Runs after super.setType so the plus/minus label is rebuilt on the new type's labels.
		setIcon();
	}

	//this class explicitly stores the parent as a graph object
	protected void setGraph(com.sap.jnet.graph.JNetGraphPic graph) {
		super.setGraph(graph);
		// Keeps the cached graph_ in step with parent_ after a move to another graph.
		graph_ = (JNetGraphPic)parent_;
	}


	private void doPop() {

		// Stop Editor before opening the context menu to stop any editing session
		graph_.stopInplaceEditor();

		// The menu opens 10 px left of the right edge and 13 px above the bottom edge of the node
		// bounds.
		Rectangle sbounds=gNode_.getBounds();

		//uses ...popupMenu(int x, int y, boolean onlyItems)
		((JNcDrawingArea)graph_.getComponent()).popupMenu(sbounds.x+sbounds.width-10,sbounds.y+sbounds.height-13,false);
		// Cleared only after the menu has opened, so a pending request survives until the node is
		// selected.
		doPop_=false;
	}

	void setSelected(boolean isSelected) {
		// Skipping unchanged states avoids reloading images and reopening a pending menu twice.
		if (isSelected==isSelected_) return;
		isSelected_=isSelected;
		setImages();
		//in case we have been waiting for showing the pop-up-menu, then the
		//node has to be selcted first before the menu will emerge.
		if (isSelected_ && doPop_==true) {
			doPop();
		}
	}

	private void setImages() {
		//Single Image forms node's shape
		gNode_.setIcon(getImage(false));
		if (tag_!=Tag.NONE) {
			UGShape deco=((UGShape)gNode_.getDecos()[IDECO_TAG_]);
			// A tagged type may lack the decoration; then the tag image is left untouched.
			if (deco==null) return;
			deco.setImage(getImage(true));
		}
	}

	private int getSelectionState() {

		if (!getEditprops().selectable)
			return SelectionState.nonselbl;

		// Either the stored flag or the base-class selection counts; lead only applies to a
		// selected node.
		if (isSelected_ || isSelected())
			return isLeadSelection_ ? SelectionState.lead : SelectionState.sel;

		return SelectionState.selbl;
	}

	private Image getImage(boolean isTag) {

		String iName = "apps/dpc/";
		if (isTag)
			iName+="tag"+tag_+"_";
		else
			iName+="node_tagless_";

		//add color and selectionstate to current name
		iName+=Color.names[iColor_]+"_"+SelectionState.names[getSelectionState()]+".png";

		Image image = null;
		if (isTag)
			image=graph_.getJNet().getImage(iName);
		else {
			// create the Icon URL
			JNetTypeShape.Icon icon = JNetTypeShape.Icon.createForURL(iName, typeNode_.shape);
			// create the image
			image = graph_.getJNet().getImage(icon);
		}
		return image;
	}

	/**
	* Returns the index of the label at the given position, or -1.
	* Clicking the plus/minus label collapses or expands the node,
	* clicking the menu label opens the pop-up-menu (once the node is selected).
	*/
	public int getSelectableLabel(int x, int y) {
		if (isZoomNode()) return -1;
		int iLabel=-1;
		if (!isSelected()) {
			//not selected: only selectable or editable labels count
			for (int i=0; i<Math.min(labels_.length,typeNode_.labels.length); i++) {
				if (labels_[i]!=null && typeNode_.labels[i]!=null
					&& (typeNode_.labels[i].editprops.selectable || isLabelEditable(i))
					&& labels_[i].getBounds().contains(x,y)) {
					iLabel=i;
					break;
				}
			}
		}
		else {
			iLabel=super.getSelectableLabel(x,y);
		}
		// A hit on a label also triggers its action here, so each call with a plus/minus hit
		// toggles the node once.
		if (iLabel==ILAB_PLUSMINIUS_) {
			graph_.collapseExpand(this);
		}
		else if (iLabel==ILAB_MENU_) {
			if (isSelected_)
				doPop();
			else
				doPop_=true;
		}
		return iLabel;
	}

	/**
	* Checks whether the node should be selected or not.
	* For normal nodes the default implementation is used.
	* For zoom nodes a click within the bounds steps in or out
	* and the node is not selected.
	* @param selection contains the position of the mouse
	*/
	public boolean testSelection(UGSelectable.Selection selection) {
		//as long, as we do not have a "selection mode" (that may be switched on/off,
		//we do not use the default behavior:
		if (!isZoomNode()) return super.testSelection(selection);
		// Only zoom nodes reach this point, so the inner check always holds and the method never
		// returns true.
		if (getBounds().contains(selection.x,selection.y)) {
			//stepInOrOut for zoom node
			if (isZoomNode()) {
				graph_.stepInOrOut(null);
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	* Collapses or expands the subordinate nodes.
	* Additionally sets the collapsed icon (plus or minus)
	*/
	void setCollapsed(JNetGraph.Tree mainTree, boolean collapsed) {
		super.setCollapsed(mainTree,collapsed,-1);
		setIcon();
	}

	/**
	* Overridden method to collapse or expand the subordinate nodes.
	* Additionally sets the collapsed icon (plus or minus)
	*/
	public JNetError setCollapsed(JNetGraph.Tree mainTree, boolean collapsed, int level) {
		//do the following BEFORE the collapseing/expanding happens:
		if ((collapsed==false) && (mainTree!=null) && (!mainTree.isInRecursion())) {
			graph_.fireNodeEvent(3,this);
		}
		JNetError mjret=null;
		super.setCollapsed(mainTree,collapsed,level);
		setIcon();
		graph_.finishCollapseExpand();

		// Always null; errors from the super call are not passed on.
		return mjret;
	}

	/**
	* Reads the step root and children placement properties
	* from a DOM element.
	* @param elm the element containing the properties
	*/
	void fromDOMElement(UDOMElement elm) {
		Properties props = UDOM.getProperties(elm, null);
		// With no properties present, both flags keep their current values.
		if (props==null) return;
		//
		String sval;
		// retrieve the Step Root property
		sval = props.getProperty(Props.names[Props.STEP_ROOT]);
		isStepRoot_ = U.parseBoolean(sval,isStepRoot_);
		// retrieve the Children Placement property
		sval = props.getProperty(Props.names[Props.CP_VERTICAL]);
		cpVertical_ = U.parseBoolean(sval,cpVertical_);
	}

	/**
	* Converts this JNetNod into a DOM element.
	* It involves step root and children placement properties.
	* @param tagName the tag name
	*/
	public UDOMElement toDOMElement(UDOMElement xmlDoc, String tagName) {
		UDOMElement elm = super.toDOMElement(xmlDoc, tagName);
		// Only true values are written; on reading, a missing property keeps the current value,
		// which for a new node is false.
		if (isStepRoot_)
			// mark this node as Step Root
			UDOM.putProperty(elm,Props.names[Props.STEP_ROOT],UDOM.unparseBoolean(isStepRoot_));
		if (cpVertical_)
			// mark this node with Children Placement
			UDOM.putProperty(elm,Props.names[Props.CP_VERTICAL],UDOM.unparseBoolean(cpVertical_));
		return elm;
	}

	boolean isStepRoot() {
		return isStepRoot_;
	}

	void setChildPlacement(boolean vertical) {
		if (cpVertical_==vertical) return;
		cpVertical_ = vertical;
	}

	void copyPerson(JNetNodePic from) {
		setLabel(ILAB_NAME1_,from.getLabel(ILAB_NAME1_));
		setLabel(ILAB_NAME2_,from.getLabel(ILAB_NAME2_));
	}

	boolean isZoomNode() {
		// Uses getType(false); zoom nodes are recognised only by this exact type name.
		return "DPCNode.Zoom".equals(getType(false).tname);
	}

	//set the icon according the the collapsed state
	void setIcon() {
		// zoom node does not have any icon
		if (isZoomNode()) return;

		if (isLeaf) {
			// Leaves have no plus/minus sign; for others the label type shows the collapsed state.
			setLabelVisible(ILAB_PLUSMINIUS_,false);
		}
		else {
			if (isCollapsed_)
				setLabelType(ILAB_PLUSMINIUS_,tpPlus_);
			else
				setLabelType(ILAB_PLUSMINIUS_,tpMinus_);
			setLabelVisible(ILAB_PLUSMINIUS_,true);
		}
	}

	private void fireEvent(int eventId) {
		JNcDrawingArea jnca = (JNcDrawingArea)graph_.getComponent();
		if (jnca==null) return;
		// jnet_ is passed as the event source together with the current single selection and this
		// node's id.
		Event event = new Event(jnet_,eventId,graph_.getSelectionManager().getSingleSelection(),new String[] { id_ });
		jnca.eventHappened(event);
	}

}
