package com.sap.jnet.apps.flowchart;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcDialogFrame;
import com.sap.jnet.clib.JNcOptionDialog;
import com.sap.jnet.clib.JNcSpinButton;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.io.JNioJNetServerWriter;
import com.sap.jnet.io.JNioXMLReader;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCPropertiesPanel;
import com.sap.jnet.u.g.c.UGCTextField;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

	private static final String ERR_NO_TEMPLATE_NAME		= "1";
	private static final String ERR_NO_START_STATE			= "2";
	private static final String ERR_MULT_TEMPLATE_NAMES		= "3";
	private static final String ERR_MULT_START_STATES		= "4";
    private static final String ERR_WF_PROPS                = "5";

	///////////////////////////////////////////////////////////////////////////
	// Methods										
	///////////////////////////////////////////////////////////////////////////
	//***************************************************************
	// Constructor
	//***************************************************************
	public JNetGraphPic(JNet jnet) {
		super(jnet);

	}

	//***************************************************************
	// Factory Methods
	//***************************************************************
	public com.sap.jnet.graph.JNetGraphPic createGraphPic(JNet jnet) {
		return new JNetGraphPic(jnet_);
	}

	/**
	 * Node factory override, so nodes created from a type are JNetNodePicFlowchart. The many casts
	 * to that class in this file depend on it.
	 */
	protected JNetNodePic createNode(JNetTypeNode type) {
		return new JNetNodePicFlowchart(this, type);
	}

	/**
	 * The base class builds the node from the XML element. The flowchart node then reads its own
	 * extra data from the same element, so both steps see identical input. The cast assumes the
	 * base call returned a flowchart node.
	 */
	protected JNetNodePic createNode(UDOMElement domElement) {
		// create node
		var node = (JNetNodePicFlowchart) super.createNode(domElement);
		// parse the node command
		node.fromDOMElement(domElement);
		// return the node object
		return node;
	}

	//***************************************************************
	// Model methods (overwritten)
	//***************************************************************
	public void setType(JNetTypeGraph graphType) {			// overwritten
		// first call the super class method
		super.setType(graphType);

		// Adjust some properties for flowcharts
		if (graphType.nodes != null) {
			// Stacks typed nodes by row. Each node type with y above 0 moves its node to x 0 and y
			// (y + 1) times the node's own height. For example, y 2 with a height of 40 gives a y
			// position of 120. Types with y 0 or less keep the position the base setType gave
			// them, and a missing node ID is skipped.
			for (var t = 0; t < graphType.nodes.length; t++) {
				if (graphType.nodes[t].y > 0) {					// nodes in the first row keep their position
					var np = (JNetNodePic) getNodeFromID(graphType.nodes[t].id);
					if (np != null) {
						Rectangle r = np.getBounds();
						np.setPos(0, (graphType.nodes[t].y + 1) * r.height);
					}
				}
			}
		}
	}

	//***************************************************************
	// createJNetGraphFromType(String)
	//***************************************************************
	public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType(
		String typeName) {
		// If a graph type with this name exists, the new graph is set up from it. Otherwise the
		// name is treated as a node type, and a graph holding a single flowchart node of that type
		// is built, using this graph's grid.
		var g = new JNetGraphPic(jnet_);
		var gt = (JNetTypeGraph) jnet_.getType("GRAPH", typeName);
		if (gt != null)
			g.setType(gt);
		else {
			g.setGrid(getGrid());				// Inherit the grid from the parent graph
			g.addNode(new JNetNodePicFlowchart(g, (JNetTypeNode) (jnet_.getType(
					"NODE", typeName))));
		}// end else
		return g;
	}// end createJNetGraphFromType

	//***************************************************************
	// Flowchart related methods
	//***************************************************************

	// *****************************************************************************
	// isLinkOK(JNetNodePicFlowchart, JNetNodePicFlowchart)			CHILDREN PORTION
	// *****************************************************************************
	// Validates the relation between two nodes that should be linked.
	// Checks done here are:
	//        that two nodes from different 'containers' cannot be linked
	//        that two nodes from different 'sections' of a container cannot be linked
	final boolean isLinkOK(JNetNodePicFlowchart n1, JNetNodePicFlowchart n2) {
		// Case table. If both nodes are in containers, they must share the same container and the
		// same section index. If only the target is inside a container, the link is rejected. A
		// source inside with the target outside, or both nodes outside, is allowed.
		if (n1.container_ != null && n2.container_ != null) { 				// others
			if (n1.container_ != n2.container_)
				return false;									// Links can't go from nodes in different containers
			if (n1.iSecContainer_ != n2.iSecContainer_)
				return false;					// Nor from different sections of a container
		} else if (n2.container_ != null && n1.container_ == null) 		// start
			return false;											// can't go inside a container
		return true;
	}

	// *************************************************************************************
	// setContainerMembership()							CHILDREN PORTION
	// *************************************************************************************
	// When reading from XML file or when copy / pasting the relation between
	// 'container' node or 'section' in the container or children of sections in container is lost.
	// This method resets the membership and lets every container find the nodes inside it.
	private final void setContainerMembership() {
		// 1 - Reset container membership for all non-container nodes
		var aNP = (JNetNodePic[]) aNodes_.elementData;
		// Every non-container node is cleared first, so a node that is no longer inside any
		// container ends with container_ null and iSecContainer_ -1. The container pass below must
		// come after this reset.
		for (int n = 0; n < aNodes_.size(); n++) {
			if (aNP[n] != null) {									// skip empty places
				if (((JNetNodePicFlowchart) aNP[n]).isContainer_ == false) { // Start from empty containership
					((JNetNodePicFlowchart) aNP[n]).container_ = null;
					((JNetNodePicFlowchart) aNP[n]).iSecContainer_ = -1;
				}
			}// end if
		}

		// *******************************************************************************
		// 2 - Now let every container find out which nodes are inside it
		// *******************************************************************************
		for (int n = 0; n < aNodes_.size(); n++) {					// for all nodes
			if (aNP[n] != null) {									// skip empty places
				if (((JNetNodePicFlowchart) aNP[n]).isContainer_ == true) // Find out who is inside the container
				{
					((JNetNodePicFlowchart) aNP[n]).findChildNodes();
				}// end if node presence
			}// end for all nodes
		}// end for n
	}// end setContainerMembership

	// *****************************************************************************
	// sPos(int, int)						CHILDREN PORTION
	// *****************************************************************************
	// Builds the position key used by the method below.
	private static final String sPos(int x, int y) {
		// Builds keys of the form "x_y", so (3, -1) gives "3_-1". The separator keeps (1, 23) and
		// (12, 3) apart.
		return new StringBuffer().append(x).append("_").append(y).toString();
	}

	// *****************************************************************************
	//     checkNodePositions()								CHILDREN PORTION
	// *****************************************************************************
	// This method will check that newly pasted nodes or that one of the existing nodes is
	// properly aligned and will make a list of all in error. The map uses position as key.
	// It must be called AFTER all nodes are setup properly and after having been set the correct
	// membership for all containers and sections.
	private final JNetNodePic[] checkNodePositions() {
		// Holds the nodes found on an occupied cell, and the map from cell key to the node
		// occupying that cell.
		var alVex = new ArrayList<>();
		var ht = new Hashtable<>();	
	
		//**********************************************************
		// 0 - make a list of all positions taken by containers
		// in a Hashtable. Using hashtable for fast searching for 
		// free positions
		//**********************************************************
		var aNP = (JNetNodePic[]) aNodes_.elementData;
		// Only containers are entered in the map at this stage. Non-container nodes that are not
		// selected are never added, so they are never compared.
		for (var n = 0; n < aNodes_.size(); n++) {					// for all nodes
			if (aNP[n] != null) {									// skip empty places
				if (((JNetNodePicFlowchart) aNP[n]).isContainer_ == true) {
					var gp = aNP[n].getGridCoords();
					// Add the various positions of the container
					for (int i = -1, j = 0; j <= ((JNetNodePicFlowchart) aNP[n]).qSecs_; j++) {
						for (var x = 0; x < ((JNetNodePicFlowchart) aNP[n]).qRows_; x++)
							ht.put(sPos(gp.x + i, gp.y + x), aNP[n]);
						if (j < ((JNetNodePicFlowchart) aNP[n]).qSecs_)
							i += ((JNetNodePicFlowchart) aNP[n]).sections_[j].magnitude + 1;
					}// end for j qSecs
				}// end if it is a container
			}// end if not empty
		}

		// **********************************************************
		//if we have 2 node per cell in the hashtable, you have a problem
		// **********************************************************
		for (var n = 0; n < selMan_.selectables.length; n++) {
			if (selMan_.selectables[n] != null) {
				if (selMan_.selectables[n] instanceof JNetNodePic) { 
					if (((JNetNodePicFlowchart) selMan_.selectables[n]).isContainer_ == false) {
						var npa = (JNetNodePicFlowchart) selMan_.selectables[n];
						var gp = npa.getGridCoords();
						if (ht.containsKey(sPos(gp.x, gp.y))) 			// oops
							alVex.add(npa);	
						ht.put(sPos(gp.x, gp.y), npa);				// remember the new one
					}// end if not container
				}// end if selectable is nodePic
			}// end if not null
		}
		// An empty array means no overlaps were found.
		return alVex.toArray(new JNetNodePic[alVex.size()]);
	}// end checkNodePositions

	//*************************************************************************************
	// boolean | CHILDREN PORTION
	//*************************************************************************************
	// Returns true if the last layout check found no errors
	public boolean isLayoutOK() {
		// Reflects the result of the most recent checkLayout run. It is true before any check has
		// run.
		return !posError_;
	}

	// CHILDREN PORTION
	private boolean posError_ = false;

	// Check if the node positions and link connections seem ok
	private final boolean checkLayout() {
		// Membership must be rebuilt before both tests. The position map depends on each
		// container's rows and sections, and isLinkOK reads container_ and iSecContainer_.
		setContainerMembership();				// Set the containership for all containers

		// The return value is posError_, so true means an error was found.
		posError_ = false;					// assume no error

		// *****************************************************************
		// Check correctness of the moved, selected and pasted nodes
		// *****************************************************************
		var aOffenders = checkNodePositions();				// check newly pasted nodes
		// All overlapping nodes are shown in one error, code 26, and the link test is skipped.
		if (aOffenders.length > 0) { 						// Some nodes are overlapping for sure
			posError_ = true;				//assume problems
			var fe = new FlowchartError(jnet_, 26, aOffenders);
			fe.show();
			return posError_;					// on error, no other tests will be made
		}

		// ****************************************************************
		// Test the correct creation and containership of all contained nodes
		// ****************************************************************
		var ael = (JNetEdgePic[]) aLinks_.elementData;
		// Each illegal link shows its own error, code 53, so several messages can appear in a
		// single run.
		for (var el = 0; el < aLinks_.size(); el++) {		// for all links
			if (ael[el] != null) {								// skip removed links
				var n1 = (JNetNodePicFlowchart) ael[el].getFrom().getNode();		// get from node
				var n2 = (JNetNodePicFlowchart) ael[el].getTo().getNode();		// get to node
				if (!isLinkOK(n1, n2)) {					// the relation is illegal
					posError_ = true;
					var fe = new FlowchartError(jnet_, 53, n1, n2);
					fe.show();													// show the error
				}// end if
			}// end not null edge
		}// end el links

		return posError_;						// return if we have an error
	}// end checkLayout()

	//***************************************************************
	// Overwritten JNetGraphComponent methods
	//***************************************************************

	// reposition container sections after a resize and check the layout after a move
	protected void fireEvent(int eventCode, JNetGraphComponent comp) {
		// Handles two event kinds before the base class processes every event.
		switch (eventCode) {
		case JNetGraphChangeEvent.NODE_ADDED:
			var np = (JNetNodePicFlowchart) comp; 			// get the node
			// A new container re-applies its own row and section counts with null section data, so
			// its sections are placed at its new position.
			if (np.isContainer_ == true)
				np.setDimensions(np.qRows_, np.qSecs_, null); // Reposition the sections
			break;
		case JNetGraphChangeEvent.LAYOUT_CHANGED: 					// A node was moved
			// while a command is in progress no check is made
			if (((com.sap.jnet.clib.JNcAppWindow) jnet_.getRootWindow()).getCommandState() == 0)
				checkLayout();
			break;
		}
		super.fireEvent(eventCode, comp);					// normal processing
	}

	//***********************************************************
	// merge(com.sap.jnet.graph.JNetGraphPic, int, int)   | CHILDREN PORTION
	//***************************************************************
	// override merge to control the position of pasted nodes
	public void merge(com.sap.jnet.graph.JNetGraphPic srcGr, int dx, int dy) {
		// Runs the base merge first, then checkLayout, so membership and overlaps include the
		// pasted nodes.
		super.merge(srcGr, dx, dy);											// normal operation
		checkLayout();														// activate new check
		return;
	}

	/**
	 * Returns the given array unchanged when it is not null, whatever its length. Otherwise it
	 * returns a new array of the given size filled with nulls.
	 */
	private static String[] testArray(String[] s, int size) {
		if (s == null) {
			s = new String[size];
		} 
		return s;
	}

	/**
	 * Applies to a flowchart node or edge. Each of the five per-label arrays is created when
	 * missing and stored back on the component. Because the locals are the component's own arrays,
	 * filling slot n from label type n updates the component directly. Any other component leaves
	 * the locals null.
	 */
	static void retreiveLabelProperties(JNetGraphComponent cm,
			JNetTypeLabel[] ls) {
		String[] inputtypes = null;
		String[] inputvalues = null;
		String[] dependents = null;
		String[] modifiers = null;
        String[] inputlengths = null;

		if (cm instanceof JNetNodePicFlowchart) {
			inputtypes = ((JNetNodePicFlowchart) cm).inputtypes_ = testArray(((JNetNodePicFlowchart) cm).inputtypes_, ls.length); 
			inputvalues = ((JNetNodePicFlowchart) cm).inputvalues_ = testArray(((JNetNodePicFlowchart) cm).inputvalues_, ls.length);
			dependents = ((JNetNodePicFlowchart) cm).dependents_ = testArray(((JNetNodePicFlowchart) cm).dependents_, ls.length);
			modifiers = ((JNetNodePicFlowchart) cm).modifiers_ = testArray(((JNetNodePicFlowchart) cm).modifiers_, ls.length);
			inputlengths = ((JNetNodePicFlowchart) cm).inputlengths_ = testArray(((JNetNodePicFlowchart) cm).inputlengths_, ls.length);
		} else if (cm instanceof JNetEdgePicFlowchart) {
			inputtypes = ((JNetEdgePicFlowchart) cm).inputtypes_ = testArray(((JNetEdgePicFlowchart) cm).inputtypes_, ls.length);
			inputvalues = ((JNetEdgePicFlowchart) cm).inputvalues_ = testArray(((JNetEdgePicFlowchart) cm).inputvalues_, ls.length);
			dependents = ((JNetEdgePicFlowchart) cm).dependents_ = testArray(((JNetEdgePicFlowchart) cm).dependents_, ls.length);
			modifiers = ((JNetEdgePicFlowchart) cm).modifiers_ = testArray(((JNetEdgePicFlowchart) cm).modifiers_, ls.length);
			inputlengths = ((JNetEdgePicFlowchart) cm).inputlengths_ = testArray(((JNetEdgePicFlowchart) cm).inputlengths_, ls.length);
		}

		// assign strings
		for (int n = 0; n < ls.length; n++) {
			// The keys match the child element names used by the dialogs when they ask the server
			// for a missing input definition.
			inputtypes[n] = ls[n].getImmediateProperty("inputtype");
			inputvalues[n] = ls[n].getImmediateProperty("inputvalues");
			dependents[n] = ls[n].getImmediateProperty("dependents");
			modifiers[n] = ls[n].getImmediateProperty("modifiers");
			inputlengths[n] = ls[n].getImmediateProperty("inputlengths");
            
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Edge properties dialog
	///////////////////////////////////////////////////////////////////////////
	static class EDlg extends JNcDialogFrame {
		JNetEdgePic edge_;
		/**
		 * The choice list most recently fetched or parsed for a dropdown. The panel code fills it
		 * and reads it back while building or refreshing combo boxes.
		 */
		String[] propVals;
		JNet jnet;
		EdgePropertiesPanel pProperties;
		EDlg.LVisPnl pVisibility;
		private final JNetGraphPic graphPic;

		//***************************************************************
		// LVisPnl
		//***************************************************************
		static class LVisPnl extends JPanel {
			JCheckBox cbEvent, cbCondition, cbActivity;
			private final EDlg dialog;

			LVisPnl(EDlg dlg) {
				dialog = dlg;
				setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

				var title = dlg.jnet.getText("JNetGraphPic$EDlg$LVisPnl.TITLE");
				setBorder(BorderFactory.createCompoundBorder(
						  BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
								  BorderFactory.createTitledBorder(new EtchedBorder(), title)),
									BorderFactory.createEmptyBorder(10, 10, 10, 10)));

				var labDescs = dlg.edge_.getLabelDescriptions();
				add(cbEvent = new JCheckBox(labDescs[1]));
				add(cbCondition = new JCheckBox(labDescs[2]));
				add(cbActivity = new JCheckBox(labDescs[4]));

				cbEvent.setSelected(dlg.edge_.isLabelVisible(1));
				cbCondition.setSelected(dlg.edge_.isLabelVisible(2));
				cbActivity.setSelected(dlg.edge_.isLabelVisible(4));
			}
		}

		//***************************************************************
		// EdgePropertiesPanel
		//***************************************************************
		static class EdgePropertiesPanel extends JPanel {

			private JComboBox[] cbs_;
			private JPanel[] jps_;
			private Vector[] vjrbs_;
			private Vector[] vjcbs_;
			private ButtonGroup[] bgrps_;
			private JTextField[] tfs_;
			private String[] labDescs, labs;
			private String[] inputTypes;
			private String[] inputValues;
			private String[] inputDependents;
			private String[] inputModifiers;
			private String[] inputLengths;
			private Vector[] depends_vals;
			String sAction;

			private final EDlg dialog;

			private class FcitemStateChanged implements ItemListener {
				public void itemStateChanged(ItemEvent evt) {
					// Recovers the label index from the component name set when the input was
					// built.
					var index = Integer.parseInt(((JComponent) evt.getSource()).getName());
					updateDependencies(index);
				}
			}

			private class FcChangeListener implements ChangeListener {
				public void stateChanged(ChangeEvent evt) {
					var index = Integer.parseInt(((JComponent) evt.getSource()).getName());
					updateDependencies(index);
				}
			}

			/**
			 * Reads the current value of field index and stores it in labs. If the field is the
			 * action field, sAction is updated too. A combo box reports both the deselection and
			 * the selection of an item, so a change arrives here twice. The second call finds the
			 * new value already in sAction, which sets edgerepaint to 1 so that edgeDialog opens
			 * the dialog again.
			 */
			void updateDependencies(int index) {
				String defval = null, slbl = null;

				if (inputTypes[index] == null || inputTypes[index].equalsIgnoreCase("text")) {
					slbl = tfs_[index].getText();
				}
				if (inputTypes[index].equalsIgnoreCase("radio")) {
					for (int i = 0; i < vjrbs_[index].size(); i++) {
						var jrb = (JRadioButton) vjrbs_[index].elementAt(i);
						if (jrb.isSelected())
							slbl = jrb.getText();
					}
				} else if (inputTypes[index].equalsIgnoreCase("dropdown")) {
					slbl = (String) cbs_[index].getSelectedItem();
				}
				if (slbl != null) {
					labs[index] = slbl;
					if (labDescs[index].equalsIgnoreCase("action")) {
						if (sAction != null) {
							if (sAction.equalsIgnoreCase(slbl))
							{ dialog.jnet.setProperty("edgerepaint", "1"); }
						}
						sAction = slbl;
					}
				}

				// "is" counts dependents. Each dependent is compared with the value it recorded
				// for this field's modifier.
				int is = 0;
				// For each comma-separated dependent name, it finds the dependent's index; an
				// unknown name ends the whole update. pos is the position of this field's
				// description in the dependent's modifiers list, and depends_vals[ind][pos] is the
				// value recorded when the dependent's list was loaded. Example: "category" changes
				// from A to B, and a dropdown dependent "subcat" lists "category" as its modifier.
				// The list is refetched with the key "subcat-B" and the recorded value becomes B.
				if (inputDependents[index] != null) {
					var st = new StringTokenizer(inputDependents[index], ",");
					while (st.hasMoreTokens()) {
						String sd = st.nextToken();
						String sDepends = sd;
						var ind = getFieldIndex(sDepends, labDescs);
						if (ind == -1)
							return;
						var pos = U.indexOfIgnoreCase(U.tokenizeString(inputModifiers[ind], ","), labDescs[index]);
						defval = null;
						if (depends_vals[ind] != null && pos >= 0 && pos < depends_vals[ind].size()) {
							defval =(String) depends_vals[ind].elementAt(pos);
						}
						if (defval != null) {
							if (slbl != null) {
								if (!(slbl.equalsIgnoreCase(defval)) && (inputTypes[ind].equalsIgnoreCase("dropdown"))
										&& cbs_[ind] != null) {
									var srch = new StringBuffer().append(
										sDepends).append("-").append(
										slbl).toString();
									dialog.propVals = dialog.graphPic.getPropertyValues(
											"Node", srch);
									cbs_[ind].removeAllItems();
									cbs_[ind].addItem("");
									if (dialog.propVals != null) {
										for (int m = 0; m < dialog.propVals.length; m++)
											cbs_[ind].addItem(dialog.propVals[m]);
									}
									depends_vals[ind].setElementAt(slbl, pos);
								}
							}
						}
						is++;
					}
				}
			}

			EdgePropertiesPanel(EDlg dlg) {
				dialog = dlg;
				sAction = null;
				// labDescs and labs come from the edge. The five input-definition arrays come from
				// the flowchart edge and are filled below for labels whose definition is missing.
				labDescs = dlg.edge_.getLabelDescriptions();
				labs = dlg.edge_.getLabels();
				inputTypes = ((JNetEdgePicFlowchart) dlg.edge_).getInputTypes();
				inputValues = ((JNetEdgePicFlowchart) dlg.edge_).getInputValues();
				inputDependents = ((JNetEdgePicFlowchart) dlg.edge_).getDependents();
				inputModifiers = ((JNetEdgePicFlowchart) dlg.edge_).getModifiers();
				inputLengths = ((JNetEdgePicFlowchart) dlg.edge_).getInputLengths();

				// sAction becomes the last non-empty label, from index 1 onward, whose description
				// is "action". It decides which fields are shown below and in getValues.
				for (int m = 1; m < labDescs.length; m++) {
					if (labDescs[m].equalsIgnoreCase("action")) {
						if (labs[m] != null && !labs[m].equalsIgnoreCase(""))
						{ sAction = labs[m]; }
					}
				}

				// The row count depends on the action. "action" gives labDescs.length - 5, any
				// other value except "none" gives length - 4, and no action or "none" gives length
				// - 9. With 12 labels that is 7, 8 or 3 rows.
				var uGrid = new UGCColumnGridLayout(labDescs.length - 4, 2, 5, 5, true);
				if (sAction != null && !sAction.equalsIgnoreCase("none")) {
					if (sAction.equalsIgnoreCase("action")) {
						uGrid = new UGCColumnGridLayout(labDescs.length - 5, 2, 5, 5, true);
					}
				} else {
					uGrid = new UGCColumnGridLayout(labDescs.length - 9, 2, 5, 5, true);
				}
				uGrid.setEqualRowHeights(false);
				setLayout(uGrid);
				setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
							BorderFactory.createEtchedBorder()),
						BorderFactory.createEmptyBorder(10, 10, 10, 10)));

				tfs_ = new JTextField[labDescs.length];
				jps_ = new JPanel[labDescs.length];
				bgrps_ = new ButtonGroup[labDescs.length];
				cbs_ = new JComboBox[labDescs.length];
				vjrbs_ = new Vector[labDescs.length];
				vjcbs_ = new Vector[labDescs.length];
				depends_vals = new Vector[labDescs.length];
				tfs_ = new JTextField[labDescs.length];

				// Skips labels according to sAction: "action" hides the persistence, assignment,
				// url and work item text fields; "useraction" hides path, method and parameter.
				// With no action or "none", only event, condition and action are shown.
				for (int m = 0; m < labDescs.length; m++) {
					if (labDescs[m] != null) {
						if (sAction != null && !sAction.equalsIgnoreCase("none")) {
							if (sAction.equalsIgnoreCase("action")) {
								if (labDescs[m].equalsIgnoreCase("persistent") || labDescs[m].equalsIgnoreCase("assigntype") || 
										labDescs[m].equalsIgnoreCase("assignto") || 
										labDescs[m].equalsIgnoreCase("url") ||
										labDescs[m].equalsIgnoreCase("workitemtext"))
									continue;
							} else if (sAction.equalsIgnoreCase("useraction")) {
								if (labDescs[m].equalsIgnoreCase("path") || 
									labDescs[m].equalsIgnoreCase("method") || 
									labDescs[m].equalsIgnoreCase("parameter"))
									continue;
							}
						} else {
							// without an action only event, condition and action are shown
							if (!(labDescs[m].equalsIgnoreCase("event") ||
								labDescs[m].equalsIgnoreCase("condition") ||
								labDescs[m].equalsIgnoreCase("action")))
								continue;
						}
						add(new JLabel(labDescs[m]));

						// When the label type has no input definition, the server is asked with
						// "inputtype-transition" and the label description. The five reply fields
						// are stored in this panel's arrays at index m.
						if (inputTypes[m] == null) {
							var ue = dlg.graphPic.getInputProperties("inputtype-transition", labDescs[m]);
							if (ue != null) {
								inputTypes[m] = UDOM.getChildText(ue, "inputtype", null);
								inputValues[m] = UDOM.getChildText(ue, "inputvalues", null);
								inputDependents[m] = UDOM.getChildText(ue, "dependents", null);
								inputModifiers[m] = UDOM.getChildText(ue, "modifiers", null);
								inputLengths[m] = UDOM.getChildText(ue, "inputlengths", null);
							}
						}

						// Sets the text field width from inputlengths when given, or 20 columns
						// otherwise. A value that is not a number makes parseInt throw.
						if (inputTypes[m] == null || inputTypes[m].equalsIgnoreCase("text")) {
							add(tfs_[m] = new UGCTextField(labs[m]));
							if (inputLengths[m] != null && inputLengths[m].length() > 0)
								tfs_[m].setColumns(Integer.parseInt(inputLengths[m]));
							else
								tfs_[m].setColumns(20);
						} else if (inputTypes[m].equalsIgnoreCase("radio")) {
							jps_[m] = new JPanel();
							bgrps_[m] = new ButtonGroup();
							jps_[m].setBorder(BorderFactory.createEtchedBorder());
							vjrbs_[m] = new Vector();
							int i = 0;
							var inputList = new StringTokenizer(inputValues[m], ",");
							while (inputList.hasMoreTokens()) {
								var item = inputList.nextToken();
								var jrb = new JRadioButton(item);
								jrb.setName(Integer.toString(m));
								vjrbs_[m].addElement(jrb);
								bgrps_[m].add(jrb);
								if (inputDependents[m] != null) {
									jrb.addItemListener(new FcitemStateChanged());
								}

								if (labs[m] != null && !labs[m].equals("")) {
									if (labs[m].equalsIgnoreCase(item))
									{ jrb.setSelected(true); }
								}
								else if (i == 1) {
									var r1 = (JRadioButton) vjrbs_[m].elementAt(0);
									r1.setSelected(true);
								}
								i++;
								jps_[m].add(jrb);
							}
							add(jps_[m]);
						} else if (inputTypes[m].equalsIgnoreCase("dropdown")) {
							var sProtoBuf = new StringBuffer();
							cbs_[m] = new JComboBox();
							sProtoBuf.append(labDescs[m]);
							if (inputModifiers[m] != null) {
								var sModifiers = new StringTokenizer(inputModifiers[m], ",");
								int j = 0;
								while (sModifiers.hasMoreTokens()) {
									var sSubStr = sModifiers.nextToken();
									if (sSubStr.startsWith("meta-")) {
										var key = sSubStr.substring(sSubStr.indexOf("-") + 1);
										for (int l = 0; l < propNames.length; l++) {
											if (propNames[l].equalsIgnoreCase(key)) {
												sProtoBuf.append("-").append(dlg.graphPic.propValues[l]);
												if (depends_vals[m] == null)
													depends_vals[m] = new Vector();
												depends_vals[m].addElement(dlg.graphPic.propValues[l]);
												break;
											}
										}
									} else {
										for (int l = 0; l < labDescs.length; l++) {
											if (sSubStr.equalsIgnoreCase(labDescs[l])) {
												sProtoBuf.append("-").append(labs[l]);
												if (depends_vals[m] == null)
													depends_vals[m] = new Vector();
												depends_vals[m].addElement(labs[l]);
												break;
											}
										}
									}
									j++;
								}
							}
							// A fixed inputvalues list is used as given, with no blank entry.
							// Otherwise the server list for the edge type and the key is loaded
							// after a leading blank item.
							if (inputValues[m] != null) {
								int j = 0;
								var inputList = new StringTokenizer(inputValues[m], ",");
								j = inputList.countTokens();
								var vVals = new Vector();
								while (inputList.hasMoreTokens()) {
									vVals.addElement(inputList.nextToken());
								}
								dialog.propVals = (String[]) vVals.toArray(new String[vVals.size()]);
							} else {
								dialog.propVals = dialog.graphPic.getPropertyValues(
										dialog.edge_.getType(false).tname,
													sProtoBuf.toString());
								cbs_[m].addItem("");
							}
							cbs_[m].setEditable(true);
							if (dialog.propVals != null) {
								for (int k = 0; k < dialog.propVals.length; k++)
									cbs_[m].addItem(dialog.propVals[k]);
							}
							// Selects the current label. Failing that, it selects the first fixed
							// value when one is defined.
							if (labs[m] != null)
								cbs_[m].setSelectedItem(labs[m]);
							else {
								if (inputValues[m] != null)
									cbs_[m].setSelectedItem(dialog.propVals[0]);
							}
							// The action field always gets the listener, even without dependents,
							// so that sAction and the redisplay flag follow its changes.
							if (inputDependents[m] != null || 
								labDescs[m].equalsIgnoreCase("action")) {
								cbs_[m].setName(Integer.toString(m));
								cbs_[m].addItemListener(new FcitemStateChanged());
							}
							add(cbs_[m]);

						} else if (inputTypes[m].equalsIgnoreCase("checkbox")) { // checkbox
							jps_[m] = new JPanel();
							jps_[m].setBorder(BorderFactory.createEtchedBorder());
							vjcbs_[m] = new Vector();
							int i = 0;
							var inputList = new StringTokenizer(inputValues[m], ",");
							while (inputList.hasMoreTokens()) {
								var item = inputList.nextToken();
								var jcb = new JCheckBox(item);
								jcb.setName(Integer.toString(m));
								vjcbs_[m].addElement(jcb);
								if (inputDependents[m] != null) {
									jcb.addItemListener(new FcitemStateChanged());
								}

								if (labs[m] != null && !labs[m].equals("")) {
									if (labs[m].equalsIgnoreCase(item))
									{ jcb.setSelected(true); }
								}
								else
								{ jcb.setSelected(false); }
								i++;
								jps_[m].add(jcb);
							}
							add(jps_[m]);
						} // end checkbox
					}
				} // for m
			}

			/**
			 * Returns one entry per label, using the same action-based skipping as the
			 * constructor. Skipped fields, and fields with no component built for them, stay null,
			 * and actionPerformed leaves those labels unchanged.
			 */
			String[] getValues() {
				var vl = new String[tfs_.length];
				for (int n = 0; n < vl.length; n++) {
					if (labDescs[n] != null) {
						if (sAction != null && !sAction.equalsIgnoreCase("none")) {
							if (sAction.equalsIgnoreCase("action")) {
								if (labDescs[n].equalsIgnoreCase("persistent") || labDescs[n].equalsIgnoreCase("assigntype") || 
										labDescs[n].equalsIgnoreCase("assignto") || 
										labDescs[n].equalsIgnoreCase("workitemtext"))
									continue;
							} else if (sAction.equalsIgnoreCase("useraction")) {
								if (labDescs[n].equalsIgnoreCase("path") || 
										labDescs[n].equalsIgnoreCase("method") || 
										labDescs[n].equalsIgnoreCase("parameter"))
									continue;
							}
						} else {
							if (!(labDescs[n].equalsIgnoreCase("event") ||
								labDescs[n].equalsIgnoreCase("condition") ||
								labDescs[n].equalsIgnoreCase("action")))
								continue;
						}
						if (tfs_[n] != null && (inputTypes[n] == null || inputTypes[n].equalsIgnoreCase("text")))
						{ vl[n] = tfs_[n].getText(); }
						else if (vjrbs_[n] != null && inputTypes[n].equalsIgnoreCase("radio")) {
							for (int i = 0; i < vjrbs_[n].size(); i++) {
								var jrb = (JRadioButton) vjrbs_[n].elementAt(i);
								if (jrb.isSelected())
								{ vl[n] = jrb.getText(); }
							}
						} // end radio
						else if (cbs_[n] != null && inputTypes[n].equalsIgnoreCase("dropdown")) {
							vl[n] = (String) cbs_[n].getSelectedItem();
						}
						else if (vjcbs_[n] != null && inputTypes[n].equalsIgnoreCase("checkbox")) {
							for (int i = 0; i < vjcbs_[n].size(); i++) {
								var jcb = (JCheckBox) vjcbs_[n].elementAt(i);
								if (jcb.isSelected()) {
									vl[n] = jcb.getText();
								} else {
									vl[n] = " ";
								}
							}
						}
					}
				} // n
				return vl;
			}

			/**
			 * Returns the first index whose entry equals sLabel, ignoring case, or -1. Null
			 * entries never match.
			 */
			public int getFieldIndex(String sLabel, String[] aLabels) {
				int iRet = -1;
				for (int i = 0; i < aLabels.length; i++) {
					if (sLabel.equalsIgnoreCase(aLabels[i])) {
						iRet = i;
						break;
					}
				}
				return iRet;
			}
		}

		public EDlg(JNetGraphPic graph, JNet jnet, JNetEdgePic edge_) {
			super(jnet);
			graphPic = graph;
			this.jnet = jnet_;
			// The title is the "TITLE" text filled with the edge ID.
			title_ = getText("TITLE", edge_.getID());
			this.edge_ = edge_;
			var p = new JPanel();
			p.setLayout(new BorderLayout());
			p.setBorder(new EmptyBorder(10, 10, 10, 10));
			p.add(pProperties = new EdgePropertiesPanel(this));
			p.add("South", pVisibility = new LVisPnl(this));
			contentPane_ = p;
		}

		// **************************************************************
		// actionPerformed
		// **************************************************************
		public void actionPerformed(ActionEvent e) {
			// Only OK copies values to the edge, and labels whose value is null keep their text.
			// Every command is passed to the base class and then the dialog is disposed.
			if (e.getActionCommand().equals("OK")) {
				var l = pProperties.getValues();
				for (int n = 0; n < l.length; n++)
					if (l[n] != null)
					{ edge_.setLabel(n, l[n]); }
				edge_.setLabelVisible(1, pVisibility.cbEvent.isSelected());
				edge_.setLabelVisible(2, pVisibility.cbCondition.isSelected());
				edge_.setLabelVisible(4, pVisibility.cbActivity.isSelected());
			}
			super.actionPerformed(e);
			dispose();
		}
	}

	/**
	 * Returns the code from the last showing; 1 means the edge properties were applied and
	 * EDGE_PROPS_CHANGED was fired.
	 */
	public int edgeDialog(JNetEdgePic edge_) {
		int ok = 0;
		// the dialog is shown again as long as a change of the action asks for a repaint
		do {
			// The flag is reset before each showing, so only a change made in that showing reopens
			// the dialog. The new dialog is rebuilt from the edge's current labels, so the field
			// set matches the action just chosen.
			jnet_.setProperty("edgerepaint", "0");
			var edlg = new EDlg(this, jnet_, edge_);
			ok = edlg.showDialog();
			if (ok == 1) {
				fireEvent(JNetGraphChangeEvent.EDGE_PROPS_CHANGED, edge_);
			}
		} while (Integer.parseInt(jnet_.getProperty("edgerepaint")) == 1);

		return ok;
	}

	// *************************************************************
	// NDlg | CHILDREN PORTION
	// *************************************************************
	static class NDlg extends JNcDialogFrame {

		JNetNodePicFlowchart node_;
		String[] nodepropVals;
		private final JNetGraphPic graphPic;

		//***************************************************************
		// ContainerPropertiesPanel
		//***************************************************************
		static class ContainerPropertiesPanel extends JPanel implements ActionListener {
			int qRows, qSecs;
			JTextField tfName;
			private JNet jnet_;

			private JNcSpinButton spinRows_, spinCols_;
			private JTabbedPane tp_;

			//***************************************************************
			// InnerPanel
			//***************************************************************
			static class InnerPanel extends JPanel {

				UGCTextField tf;
				JNcSpinButton spinCols;
				private final ContainerPropertiesPanel containerPanel;

				//***************************************************************
				// Constructor
				//***************************************************************
				InnerPanel(ContainerPropertiesPanel containerPanel,
						int containerLb) {
					this.containerPanel = containerPanel;
					setBorder(new EmptyBorder(10, 10, 10, 10));
					setLayout(new UGCColumnGridLayout(2, 2, 5, 5, true));

					add(new JLabel("Section Label"));
					// A tab beyond the node's current sections starts from a default
					// ParallelSection for its column count. The spinner's lower bound is 1.
					var b = containerLb < containerPanel.dialog.node_.sections_.length;
					var s = b ? containerPanel.dialog.node_.sections_[containerLb] : new ParallelSection();
					add(tf = new UGCTextField(containerPanel.dialog.node_.getLabel(containerLb)));

					add(new JLabel("# of Columns"));
					add(spinCols = new JNcSpinButton(containerPanel.jnet_, null, null, 1, s.magnitude, Integer.MAX_VALUE));
				}
			}

			// **************************************************************************
			// Constructor
			// **************************************************************************
			ContainerPropertiesPanel(NDlg dlg, JNet jnet) {
				dialog = dlg;
				jnet_ = jnet;
				setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
									BorderFactory.createEtchedBorder()), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
				setLayout(new BorderLayout(0, 10));

				var pMain = new JPanel();
				pMain.setLayout(new UGCColumnGridLayout(3, 2, 5, 5, true));

				pMain.add(new JLabel("Container Label"));
				var sLabel = dlg.node_.lblName_ == null ? "" : dlg.node_.lblName_.getText();
				pMain.add(tfName = new UGCTextField(sLabel));
				// The minimum degrees set the spinner lower bounds: x for sections and y for rows.
				var p = dlg.node_.getMinDegrees();

				spinRows_ = new JNcSpinButton(jnet, null, null, p.y,
						dlg.node_.qRows_, Integer.MAX_VALUE);
				pMain.add(new JLabel("# of Rows"));
				pMain.add(spinRows_);

				spinCols_ = new JNcSpinButton(jnet, this, null, p.x,
						dlg.node_.qSecs_, 5);
				// For "nestedaction" nodes the sections spinner is not shown, so the section count
				// stays at the node's current value.
				if (!dlg.node_.getType(false).tname.equalsIgnoreCase("nestedaction")) {
					pMain.add(new JLabel("# of Sections"));
					pMain.add(spinCols_);
				}

				tp_ = new JTabbedPane();
				buildTabs(dlg.node_.qSecs_);

				var d = pMain.getPreferredSize();
				// The tab area is given twice the width and height of the top grid's preferred
				// size.
				tp_.setPreferredSize(new Dimension(d.width * 2, d.height * 2));

				add(pMain, BorderLayout.NORTH);
				add(tp_, BorderLayout.CENTER);
			}

			//***************************************************************
			// buildTabs
			//***************************************************************
			private void buildTabs(int numTabs) {
				// When growing, tabs are added from the current count upward. Each title is the
				// node's section label, or "[SecN]" counted from 1 when the label is empty, so a
				// third section without a label shows "[Sec3]". When shrinking, tabs are removed
				// from the end.
				if (ips_ == null)
					ips_ = new InnerPanel[numTabs];
				if (tp_.getTabCount() < numTabs) {
					for (int n = tp_.getTabCount(); n < numTabs; n++) {
						var p = new InnerPanel(this, n);
						var title = dialog.node_.getLabel(n);
						if (!U.isString(title))
						{ title = new StringBuffer().append("[Sec").append((n + 1)).append("]").toString(); }
						tp_.addTab(title, p);
						if (n >= ips_.length)
						{ ips_ = (InnerPanel[]) U.appendArray(ips_, p); }
						else
						{ ips_[n] = p; }
					}
				} else if (tp_.getTabCount() > numTabs) {
					// remove excess Tabs
					for (int n = tp_.getTabCount() - 1; n >= numTabs; n--)
					{ tp_.remove(n); }
					ips_ = (InnerPanel[]) U.compressArray(ips_, ips_.length - 1);
				}
			}

			//***************************************************************
			// getValues
			//***************************************************************
			ParallelSection[] getValues() {
				// Stores qRows and qSecs as a side effect. NDlg.actionPerformed reads those fields
				// after this call, so it must run first. One ParallelSection is built per section
				// from its tab's column spinner.
				qRows = spinRows_.getValue();
				qSecs = spinCols_.getValue();
				var ps = new ParallelSection[qSecs];
				for (int n = 0; n < ps.length; n++) {
					ps[n] = new ParallelSection(ips_[n].spinCols.getValue());
				}
				return ps;
			}

			// ActionListeners
			public void actionPerformed(ActionEvent e) {
				buildTabs(spinCols_.getValue());
			}

			private InnerPanel[] ips_;
			private final NDlg dialog;
		}

		//***************************************************************
		// NodePropertiesPanel
		//***************************************************************
		static class NodePropertiesPanel extends JPanel {

			private JComboBox[] cbs_;
			private JPanel[] jps_;
			private Vector[] vjrbs_;
			private Vector[] vjcbs_;
			private ButtonGroup[] bgrps_;
			private JTextField[] tfs_;
			private String[] labDescs, labs;
			private String[] inputTypes;
			private String[] inputValues;
			private String[] inputDependents;
			private String[] inputModifiers;
            private String[] inputLengths;
			private Vector[] depends_vals;
			private final NDlg dialog;

			private class FcitemStateChanged implements ItemListener {
				public void itemStateChanged(ItemEvent evt) {
					var index = Integer.parseInt(((JComponent) evt.getSource()).getName());
					if (inputDependents[index] != null) {
						updateDependencies(index);
					}
				}
			}

			private class FcChangeListener implements ChangeListener {
				public void stateChanged(ChangeEvent evt) {
					var index = Integer.parseInt(((JComponent) evt.getSource()).getName());
					if (inputDependents[index] != null) {
						updateDependencies(index);
					}
				}
			}

			/**
			 * Stores the field's current value in labs, then refreshes dependent dropdowns. This
			 * uses the same key and position scheme as the edge panel, with "<dependent>-<value>"
			 * fetched under "Node", but has no action tracking.
			 */
			void updateDependencies(int index) {
				String defval = null, slbl = null;
				if (inputTypes[index] == null || inputTypes[index].equalsIgnoreCase("text")) {
					slbl = tfs_[index].getText();
				}
				if (inputTypes[index].equalsIgnoreCase("radio")) {
					for (int i = 0; i < vjrbs_[index].size(); i++) {
						var jrb = (JRadioButton) vjrbs_[index].elementAt(i);
						if (jrb.isSelected()) {
							slbl = jrb.getText();
						}
					}
				} else if (inputTypes[index].equalsIgnoreCase("dropdown")) {
					slbl = (String) cbs_[index].getSelectedItem();
				}
				if (slbl != null) {
					labs[index] = slbl;
				}

				int is = 0;
				if (inputDependents[index] != null) {
					var st = new StringTokenizer(inputDependents[index], ",");
					while (st.hasMoreTokens()) {
						var sd = st.nextToken();
						var sDepends = sd;
						var ind = getFieldIndex(sDepends, labDescs);
						if (ind == -1)
							return;
						var pos = U.indexOfIgnoreCase(U.tokenizeString(inputModifiers[ind], ","), labDescs[index]);
						defval = null;
						if (depends_vals[ind] != null && pos >= 0 && pos < depends_vals[ind].size()) {
							defval = (String) depends_vals[ind].elementAt(pos);
						}
						if (defval != null) {
							if (slbl != null) {
								if (!(slbl.equalsIgnoreCase(defval)) && inputTypes[ind].equalsIgnoreCase("dropdown")
										&& cbs_[ind] != null) {
									var srch = new StringBuffer().append(
											sDepends).append("-").append(slbl).toString();
									dialog.nodepropVals = dialog.graphPic.getPropertyValues(
											"Node", srch);
									cbs_[ind].removeAllItems();
									cbs_[ind].addItem("");
									if (dialog.nodepropVals != null) {
										for (int m = 0; m < dialog.nodepropVals.length; m++)
										{ cbs_[ind].addItem(dialog.nodepropVals[m]); }
									}
									depends_vals[ind].setElementAt(slbl, pos);
								}
							}
						}
						is++;
					}
				}
			}

			NodePropertiesPanel(NDlg dlg) {
				dialog = dlg;
				labDescs = dlg.node_.getLabelDescriptions();
				labs = dlg.node_.getLabels();
				inputTypes = dlg.node_.getInputTypes();
				inputValues = dlg.node_.getInputValues();
				inputDependents = dlg.node_.getDependents();
				inputModifiers = dlg.node_.getModifiers();
                inputLengths = dlg.node_.getInputLengths();

				setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
						BorderFactory.createEtchedBorder()), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
				// One grid row per label description, since no fields are hidden here.
				setLayout(new UGCColumnGridLayout(labDescs.length, 2, 5, 5, true));

				tfs_ = new JTextField[labDescs.length];
				jps_ = new JPanel[labDescs.length];
				bgrps_ = new ButtonGroup[labDescs.length];
				cbs_ = new JComboBox[labDescs.length];
				vjrbs_ = new Vector[labDescs.length];
				vjcbs_ = new Vector[labDescs.length];
				depends_vals = new Vector[labDescs.length];

				for (int n = 0; n < labDescs.length; n++) {
					if (labDescs[n] != null) {
						add(new JLabel(labDescs[n]));

						if (inputTypes[n] == null) {
							var ue = dlg.graphPic.getInputProperties("inputtype-action", labDescs[n]);
							if (ue != null) {
								inputTypes[n] = UDOM.getChildText(ue, "inputtype", null);
								inputValues[n] = UDOM.getChildText(ue, "inputvalues", null);
								inputDependents[n] = UDOM.getChildText(ue, "dependents", null);
								inputModifiers[n] = UDOM.getChildText(ue, "modifiers", null);
                                inputLengths[n] = UDOM.getChildText(ue, "inputlengths", null);
							}
						}

						// Text input with its width from inputlengths, or 20 columns by default.
						if (inputTypes[n] == null || inputTypes[n].equalsIgnoreCase("text")) {
							add(tfs_[n] = new UGCTextField(labs[n]));
                            if (inputLengths[n] != null && inputLengths[n].length() > 0)
                                tfs_[n].setColumns(Integer.parseInt(inputLengths[n]));
                            else
                                tfs_[n].setColumns(20);
						} else if (inputTypes[n].equalsIgnoreCase("radio")) {
							jps_[n] = new JPanel();
							bgrps_[n] = new ButtonGroup();
							jps_[n].setBorder(BorderFactory.createEtchedBorder());
							vjrbs_[n] = new Vector();
							int i = 0;
							var inputList = new StringTokenizer(inputValues[n], ",");
							while (inputList.hasMoreTokens()) {
								var item = inputList.nextToken();
								var jrb = new JRadioButton(item);
								jrb.setName(Integer.toString(n));
								vjrbs_[n].addElement(jrb);
								bgrps_[n].add(jrb);
								if (inputDependents[n] != null) {
									jrb.addItemListener(new FcitemStateChanged());
								}

								if (labs[n] != null && !labs[n].equals("")) {
									if (labs[n].equalsIgnoreCase(item))
									{ jrb.setSelected(true); }
								} else if (i == 1) {
									var r1 = (JRadioButton)vjrbs_[n].elementAt(0);
									r1.setSelected(true);
								}
								i++;
								jps_[n].add(jrb);
							}
							add(jps_[n]);
						} else if (inputTypes[n].equalsIgnoreCase("dropdown")) {
							var sProtoBuf = new StringBuffer();
							cbs_[n] = new JComboBox();
							sProtoBuf.append(labDescs[n]);
							if (inputModifiers[n] != null) {
								var sModifiers = new StringTokenizer(inputModifiers[n], ",");
								int j = 0;
								while (sModifiers.hasMoreTokens()) {
									var sSubStr = sModifiers.nextToken();
									if (sSubStr.startsWith("meta-")) {
										var key = sSubStr.substring(sSubStr.indexOf("-") + 1);
										for (int l = 0; l < propNames.length; l++) {
											if (propNames[l].equalsIgnoreCase(key)) {
												sProtoBuf.append("-").append(dlg.graphPic.propValues[l]);
												if (depends_vals[n] == null)
													depends_vals[n] = new Vector();
												depends_vals[n].addElement(dlg.graphPic.propValues[l]);
												break;
											}
										}
									} else {
										for (int l = 0; l < labDescs.length; l++) {
											if (sSubStr.equalsIgnoreCase(labDescs[l])) {
												sProtoBuf.append("-").append(labs[l]);
												if (depends_vals[n] == null)
													depends_vals[n] = new Vector();
												depends_vals[n].addElement(labs[l]);
												break;
											}
										}
									}
									j++;
								}
							}
							if (inputValues[n] != null) {
								int j = 0;
								var inputList = new StringTokenizer(inputValues[n], ",");
								j = inputList.countTokens();
								var vVals = new Vector();
								while (inputList.hasMoreTokens()) {
									vVals.addElement(inputList.nextToken());
								}
								dialog.nodepropVals = (String[]) vVals.toArray(new String[vVals.size()]);
							} else {
								dialog.nodepropVals = dialog.graphPic.getPropertyValues(
										dialog.node_.getType(false).tname,
										sProtoBuf.toString());
								cbs_[n].addItem("");
							}
							cbs_[n].setEditable(true);
							if (dialog.nodepropVals != null) {
								for (int k = 0; k < dialog.nodepropVals.length; k++)
									cbs_[n].addItem(dialog.nodepropVals[k]);
							}
							if (labs[n] != null)
								cbs_[n].setSelectedItem(labs[n]);
							else {
								if (inputValues[n] != null)
									cbs_[n].setSelectedItem(dialog.nodepropVals[0]);
							}
							if (inputDependents[n] != null) {
								cbs_[n].setName(Integer.toString(n));
								cbs_[n].addItemListener(new FcitemStateChanged());
							}
							add(cbs_[n]);

						} else if (inputTypes[n].equalsIgnoreCase("checkbox")) { // checkbox
							jps_[n] = new JPanel();
							jps_[n].setBorder(BorderFactory.createEtchedBorder());
							vjcbs_[n] = new Vector();
							int i = 0;
							var inputList = new StringTokenizer(inputValues[n], ",");
							while (inputList.hasMoreTokens()) {
								var item = inputList.nextToken();
								var jcb = new JCheckBox(item);
								jcb.setName(Integer.toString(n));
								vjcbs_[n].addElement(jcb);
								if (inputDependents[n] != null) {
									jcb.addItemListener(new FcitemStateChanged());
								}

								if (labs[n] != null && !labs[n].equals("")) {
									if (labs[n].equalsIgnoreCase(item))
									{ jcb.setSelected(true); }
								} else
								{ jcb.setSelected(false); }
								i++;
								jps_[n].add(jcb);
							}
							add(jps_[n]);
						} // end checkbox
					}
				} // for n
			}// end constructor

			/**
			 * Returns one value per label, with null for labels that have no description. As in
			 * the edge panel, a checkbox field takes its value from the last box alone.
			 */
			String[] getValues() {
				var vl = new String[tfs_.length];
				for (int n = 0; n < vl.length; n++) {
					if (labDescs[n] != null) {
						if (inputTypes[n] == null || inputTypes[n].equalsIgnoreCase("text"))
						{ vl[n] = tfs_[n].getText(); }
						else if (inputTypes[n].equalsIgnoreCase("radio")) {
							for (int i = 0; i < vjrbs_[n].size(); i++) {
								var jrb = (JRadioButton) vjrbs_[n].elementAt(i);
								if (jrb.isSelected()) {
									vl[n] = jrb.getText();
								}
							}
						} else if (inputTypes[n].equalsIgnoreCase("dropdown")) {
							vl[n] = (String) cbs_[n].getSelectedItem();
						} else if (vjcbs_[n] != null && inputTypes[n].equalsIgnoreCase("checkbox")) {
							for (int i = 0; i < vjcbs_[n].size(); i++) {
								var jcb = (JCheckBox) vjcbs_[n].elementAt(i);
								if (jcb.isSelected()) {
									vl[n] = jcb.getText();
								} else {
									vl[n] = " ";
								}
							}
						} // end checkbox
					}
				} // n
				return vl;
			}

			public int getFieldIndex(String sLabel, String[] aLabels) {
				int iRet = -1;
				for (int i = 0; i < aLabels.length; i++) {
					if (sLabel.equalsIgnoreCase(aLabels[i])) {
						iRet = i;
						break;
					}
				}
				return iRet;
			}

		}// end NodePropertiesPanel

		// **************************************************
		// Constructor
		// **************************************************
		public NDlg(JNetGraphPic graphPic, JNet jnet, JNetNodePic node) {
			super(jnet);
			this.graphPic = graphPic;
			nodepropVals = null;
			// The title is filled with the node's first label.
			title_ = getText("TITLE", node.getLabel(0));
			node_ = (JNetNodePicFlowchart) node;
			if (node_.isContainer_ == true)
				contentPane_ = new ContainerPropertiesPanel(this, jnet);
			else
				contentPane_ = new NodePropertiesPanel(this);
		}

		// **************************************************************
		// actionPerformed
		// **************************************************************
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals("OK")) {
				String[] l;
				// getValues must come before setDimensions, because it fills qRows and qSecs.
				// Section labels are then taken from tabs 0 to qSecs - 1.
				if (node_.isContainer_ == true) {									// The node is a container
					var pPropPanel = (ContainerPropertiesPanel) contentPane_; 		// Get the properties panel
					var ps = pPropPanel.getValues();								// Get the properties
					node_.setName(pPropPanel.tfName.getText());
					node_.setDimensions(
						pPropPanel.qRows, pPropPanel.qSecs,
						ps);
					for (int n = 0; n < pPropPanel.qSecs; n++) {
						node_.setLabel(n, pPropPanel.ips_[n].tf.getText());
					}
				} else {
					// Labels whose value is null keep their existing text.
					l = ((NodePropertiesPanel) contentPane_).getValues();
					node_.getLabelDescriptions();
					for (int n = 0; n < l.length; n++) {
						if (l[n] != null)
						{ node_.setLabel(n, l[n]); }
					}
				}
			}
			super.actionPerformed(e);
			dispose();
		}
	}

	public int nodeDialog(JNetNodePic node) {
		int ok = 0;
		((JNetNodePicFlowchart) node).recoverable_ = true;
		var ndlg = new NDlg(this, jnet_, node);
		ok = ndlg.showDialog();
		// Code 1 means OK. After a container edit, a false recoverable_ is also stored in
		// node.tmp. The view is repainted and the layout is checked again, since the container's
		// size and sections may have changed.
		if (ok == 1) {
			fireEvent(JNetGraphChangeEvent.NODE_PROPS_CHANGED, node);
			if (((JNetNodePicFlowchart) node).isContainer_ == true) {
				if (!((JNetNodePicFlowchart) node).recoverable_)
					node.tmp = new Boolean(((JNetNodePicFlowchart) node).recoverable_);
				comp_.repaint();
				checkLayout();
			}
		}
		return ok;
	}

	//*****************************************************************************
	// Request parameter names for GETPROPERTYVALUES									AXSERVER PORTION
	//*****************************************************************************
	static final String[] propertyNames = { "TypeLabel",
			"Label" };

	//*****************************************************************************
	// getInputProperties(String, String)												AXSERVER PORTION
	//*****************************************************************************
	public UDOMElement getInputProperties(String nodetype, String ln) {
		// Sends a blocking request to the SERVER_URL property, decodes the reply as ISO-8859-1 and
		// parses it as XML. Any exception goes to jnet_.handleException and yields null, which
		// callers treat as no definition.
		try {
			var servlet = jnet_.getProperty("SERVER_URL");
			var url = new URL(servlet);
			var jnjsw = new JNioJNetServerWriter(getJNetInstance(), url);

			// write request parameters
			var parms = new String[] {
				nodetype,
				ln };

			jnjsw.printRawRequest("GETPROPERTYVALUES", propertyNames, parms);

			// read the reply
			var sReq = jnjsw.readReply();
			var instream = new ByteArrayInputStream(sReq
					.getBytes("ISO-8859-1"));
			var jnjsr = new JNioXMLReader(jnet_, instream);
			return jnjsr.readDOM();
		} catch (Exception e) {
			jnet_.handleException(e);
		}
		return null;
	}// end getInputProperties(String, String)

	//*****************************************************************************
	// getPropertyValues(String, String)												AXSERVER PORTION
	//*****************************************************************************
	public String[] getPropertyValues(String nt, String ln) {
		// Same request as getInputProperties. It returns the text of each "value" child of the
		// reply in order. A reply without such children gives an empty array, and a failure or an
		// empty DOM gives null.
		try {
			var servlet = jnet_.getProperty("SERVER_URL");
			var url = new URL(servlet);
			var jnjsw = new JNioJNetServerWriter(getJNetInstance(), url);
            
			// write request parameters
			var parms = new String[] { nt, ln };
			jnjsw.printRawRequest("GETPROPERTYVALUES", propertyNames, parms);

			// read the reply
			var sReq = jnjsw.readReply();
			var instream = new ByteArrayInputStream(sReq
					.getBytes("ISO-8859-1"));
			var jnjsr = new JNioXMLReader(jnet_, instream);
			var ue = jnjsr.readDOM();
            
			// parse the reply and return values
			if (ue == null) return null;
			UDOMElement[] children = ue.getChildren("value");
			var sRet = new String[children.length];
			for (int i = 0; i < sRet.length; i++)
				sRet[i] = children[i].getText();
			return sRet;
		} catch (Exception e) {
			jnet_.handleException(e);
		}
		return null;
	}// end getPropertyValues(String, String)

	// CHILDREN PORTION
	public void removeNode(JNetNodePic np) {
		// Removing a container asks the user only when no command is running. Answer 0 keeps
		// everything, answer 2 also removes the child nodes and invalidates the undo stack, and
		// any other answer removes only the container. While a command runs, only the container is
		// removed.
		var jp = (com.sap.jnet.clib.JNcAppWindow)jnet_.getRootWindow();
		if (((JNetNodePicFlowchart) np).isContainer_ == true) // We are removing a container. Ask about the nodes inside
		{
			if (jp.getCommandState() == 0) { 				// only while no command is running
				var s = "Do you want to delete all nodes in this container node, too?";
				int i = JNcOptionDialog.showYesNoCancelDialog(comp_, "Remove a Container Node", s);
				if (i == 0)
					return;												// Do nothing
				else if (i == 2) 						// remove the nodes inside, too
				{
					var ap = ((JNetNodePicFlowchart) np).findChildNodes();				// Get the nodes to be removed too
					for (int n = 0; n < ap.length; n++)
						super.removeNode(ap[n]); 						// no undo for these
					jp.markCommandStackInvalid(); 							// Reset command stack, undo no good
				}
			}
		}
		super.removeNode(np);
		return;
	}// end removeNode

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	//						Graph Properties Panel
	//
	///////////////////////////////////////////////////////////////////////////////////////////////
	static class GraphDialog extends JNcDialogFrame implements ItemListener {
		private UGCPropertiesPanel p;
		private JComboBox cb_, cb2_, cb3_;
		private JTextField[] tfs_;
		String[] objtyps = null;
		String[] objevents = null;
		String[] objconds = null;
		String eventsparam = null;
		private final JNetGraphPic graphPic;

		///////////////////////////////////////////////////////////////////////////
		// Constructor							CHILDREN PORTION
		///////////////////////////////////////////////////////////////////////////
		GraphDialog(JNetGraphPic graph, JNet jnet) {
			super(jnet);
			graphPic = graph;
			tfs_ = new JTextField[propNames.length];
			title_ = getText("TITLE");
		}

		//******************************************************************************
		// itemStateChanged(ItemEvent)        				CHILDREN PORTION
		//******************************************************************************
		public void itemStateChanged(ItemEvent ie) {
			// When the selected object type differs from the stored one, it is written to
			// propValues immediately, before OK. The events combo is then refilled from
			// "Events-<type>", after a leading blank item.
			Object o = null, o2 = null;
			String s;

			// reload the events when the object type changes
			if (!(s = (String) cb_.getSelectedItem()).equalsIgnoreCase(graphPic.propValues[graphPic.OBJTYPE_IDX])) {
				// cb2_ is still unset while the object type row is built on the first show,
				// because "objecttype" comes before "triggeringevent" in propNames.
				if (cb2_ != null) {
					graphPic.propValues[graphPic.OBJTYPE_IDX] = (String) cb_
							.getSelectedItem();
					String srch = new StringBuffer().append("Events-").append(
							graphPic.propValues[graphPic.OBJTYPE_IDX])
							.toString();

					objevents = graphPic.getPropertyValues(
							"graph", srch);
					cb2_.removeAllItems();
					cb2_.addItem("");
					if (objevents != null) {
						for (int n = 0; n < objevents.length; n++)
							cb2_.addItem(objevents[n]);
					}
					cb2_.repaint();
				}
			}
		}

		// **************************************************************
		// actionPerformed(ActionEvent)
		// **************************************************************
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals("OK")) {
				// Copies each property back to propValues by name, reading combos for the three
				// combo fields and text fields for the rest.
				for (int n = 0; n < graphPic.propValues.length; n++) {
					if (propNames[n].equalsIgnoreCase("objecttype"))
					{ graphPic.propValues[n] = (String) cb_.getSelectedItem(); }
					else if (propNames[n]
									.equalsIgnoreCase("triggeringevent"))
					{ graphPic.propValues[n] = (String) cb2_.getSelectedItem(); }
					else if (propNames[n]
									.equalsIgnoreCase("triggeringcondition"))
					{ graphPic.propValues[n] = (String) cb3_.getSelectedItem(); }
					else
					{ graphPic.propValues[n] = tfs_[n].getText(); }
				}// n
			}
			super.actionPerformed(e);
		}

		// **************************************************
		// setVisible(boolean)
		// **************************************************
		public void setVisible(boolean visible) {
			// Showing is routed through doShow, so the lists are fetched again from the server and
			// the fields reflect the current propValues.
			if (visible)
				doShow();
			else
				super.setVisible(visible);
		}

		//******************************************************************************
		// doShow()												CHILDREN PORTION
		//******************************************************************************
		private void doShow() {
			contentPane_ = new JPanel();
			((JPanel) contentPane_).setLayout(new UGCColumnGridLayout(propNames.length, 2, 5, 5, true));

			// Builds one label and one input per entry of propNames, in the same order, two
			// columns wide.
			for (int n = 0; n < propNames.length; n++) {
				((JPanel) contentPane_).add(new JLabel(propNames[n]));
				if (propNames[n].equalsIgnoreCase("objecttype")) {
					cb_ = new JComboBox();
					cb_.setEditable(true);
					cb_.addItemListener(this);
					objtyps = graphPic.getPropertyValues(
							"graph", "objecttypes");
					if (objtyps != null) {
						for (int m = 0; m < objtyps.length; m++)
							cb_.addItem(objtyps[m]);
					}
					// Selects the stored object type when present, otherwise "Opportunity". A
					// blank choice is added at the end of the list after the selection.
					if (graphPic.propValues[n] != null) {
						cb_.setSelectedItem(graphPic.propValues[n]);
					} else
					{ cb_.setSelectedItem("Opportunity"); }
					cb_.addItem("");
					((JPanel) contentPane_).add(cb_);
				}
				else if (propNames[n]
						.equalsIgnoreCase("triggeringevent")) {
					cb2_ = new JComboBox();
					cb2_.setEditable(true);
					cb2_.addItem("");

					// The events list is keyed by the stored object type, "Events-<type>".
					eventsparam = new StringBuffer()
							.append("Events-")
							.append(graphPic.propValues[graphPic.OBJTYPE_IDX])
							.toString();
				
					objevents = graphPic.getPropertyValues(
							"graph", eventsparam);
				
					if (objevents != null) {
						for (int m = 0; m < objevents.length; m++)
							cb2_.addItem(objevents[m]);
					}
					if (graphPic.propValues[n] != null) {
						cb2_.setSelectedItem(graphPic.propValues[n]);
					}
					((JPanel) contentPane_).add(cb2_);
				}
				else if (propNames[n]
						.equalsIgnoreCase("triggeringcondition")) {
					cb3_ = new JComboBox();
					cb3_.setEditable(true);
					cb3_.addItem("");
					objconds = graphPic.getPropertyValues(
							"graph", "condition");
					if (objconds != null) {
						for (int m = 0; m < objconds.length; m++)
							cb3_.addItem(objconds[m]);
					}
					if (graphPic.propValues[n] != null) {
						cb3_.setSelectedItem(graphPic.propValues[n]);
					}
					((JPanel) contentPane_).add(cb3_);
				}
				else {
					((JPanel) contentPane_).add(tfs_[n] = new UGCTextField(
							graphPic.propValues[n]));
				}
			}
			super.setVisible(true);

		}
	}

	//*****************************************************************************
	// graphDialog()														  CHILDREN PORTION
	//*****************************************************************************
	public int graphDialog() {
		// Returns the dialog's return code once setVisible returns.
		var dlg = new GraphDialog(this, jnet_);
		dlg.setVisible(true);
		return dlg.getReturnCode();
	}

	///////////////////////////////////////////////////////////////////////////
	// NEW PROPERTIES 
	///////////////////////////////////////////////////////////////////////////

	// workflow properties
	static final String[] propNames = { "name", "author", "version", "usersToNotifyOnChange", "objecttype", "triggeringevent", "triggeringcondition" };
	int OBJTYPE_IDX = 4;
	String propValues[] = new String[propNames.length];
	
	/**
	 * The template name and version as loaded. On save, they detect a template being saved under
	 * the same name and version.
	 */
	String wf_template_name = null;
	int wf_template_vers = 0;
		
	//*****************************************************************************
	// setComponent(JComponent)  												  CHILDREN PORTION
	//*****************************************************************************
	public void setComponent(JComponent comp) {
		// After the base class, reads the attributes of the "metadata" child of the first data
		// element into propValues, in propNames order. The name and version are also kept as
		// loaded; a version that is not a number makes parseInt throw.
		super.setComponent(comp);
		if (comp == null)
			return;
		// retrieve the metadata entry
		var data = jnet_.getData();
		var dom = data.getDOMElement(0, 0);
		if (dom != null) {
			// now find the metadata entry
			var element = dom.findChild("metadata");
			if (element != null) {
				// retrieve the properties
				propValues[0] = element.getAttribute("name");
				if (propValues[0] != null) {
					wf_template_name = new String(propValues[0]);
				}
				propValues[1] = element.getAttribute("author");
				propValues[2] = element.getAttribute("version");
				if (propValues[2] != null) {
					wf_template_vers = Integer.parseInt(propValues[2]);
				}
				propValues[3] = element.getAttribute("usersToNotifyOnChange");
				propValues[4] = element.getAttribute("objecttype");
				propValues[5] = element.getAttribute("triggeringevent");
				propValues[6] = element.getAttribute("triggeringcondition");
			}
		}
	}

	//*****************************************************************************
	// getVector(String, Vector)  												  CHILDREN PORTION
	//*****************************************************************************
	// For the meta vectors the entries 4 and 5 are swapped while the text is built
	private String getVector(String name, Vector vct) {

		var sb = new StringBuffer();
		String temp = "";
		String str = "";
		var vecStr = new Vector();

		if ("metalabel".equalsIgnoreCase(name)
			|| "metadata".equalsIgnoreCase(name)) {
			if (vct.elementAt(4) != null) {
				temp = vct.elementAt(4).toString();
			}

			if (vct.elementAt(5) != null) {
				str = vct.elementAt(5).toString();
			}

			vct.removeElementAt(4);
			vct.removeElementAt(4);
			vct.insertElementAt(str, 4);
			vct.insertElementAt(temp, 5);
		}

		try {
			String[] strArr = (String[]) vct.toArray(new String[vct.size()]);
			sb.append(name).append("=").append("(").append(strArr.length)
					.append(")");

			for (int m = 0; m < strArr.length; m++) {
				sb.append(strArr[m]);
				sb.append("\n");
			}
		} catch (Exception ex) {
			jnet_.handleException(ex);
		}

		if ("metalabel".equalsIgnoreCase(name)
			|| "metadata".equalsIgnoreCase(name)) {
			vct.removeElementAt(4);
			vct.removeElementAt(4);
			vct.insertElementAt(temp, 4);
			vct.insertElementAt(str, 5);
		}
		return sb.toString();
	}

	//*****************************************************************************
	// encodeStr(StringBuffer)  												  CHILDREN PORTION
	//*****************************************************************************
	private String encodeStr(StringBuffer sbTemp) {
		var sbNew = new StringBuffer();
		for (int j = 0; j < sbTemp.length(); j++) {
			if (sbTemp.charAt(j) == '&'
				&& sbTemp.charAt(j + 1) != 'a' && sbTemp.charAt(j + 2) != 'm') {
				sbNew.append(
					new String("&amp;"));
			} else {
				sbNew.append(sbTemp.charAt(j));
			}
		}
		return sbNew.toString();
	}

	//*****************************************************************************
	// toDOMElement(UDOMElement)  												  CHILDREN PORTION
	//*****************************************************************************
	public UDOMElement toDOMElement(UDOMElement de, String elName) {

		// Sends the workflow to the server, then always returns the base class serialization.
		// Validation failures set WF_SAVERESPONSE and skip sending.
		setContainerMembership(); // Set the containership for all containers

		var states = new Vector();
		var activities = new Vector();
		var transitions = new Vector();
		var metaDataValues = new Vector();
		var metaLabels = new Vector();
		var vEdges = new Vector();
		var po = new Point();
		JNetNode[] predecessors = null;

		final String COMMA = ",";
		final String SPACE = " ";
		final String EQUALS = "=";
		final String QUOTE = "\"";
	
		// The metadata labels and values come from propNames and propValues in the same order.
		// getVector later swaps the same positions in both lists.
		for (int m = 0; m < propNames.length; m++) {
			metaLabels.add(propNames[m]);
		}

		for (int m = 0; m < propValues.length; m++) {
			metaDataValues.add(propValues[m]);
		}

		String sPreceed, startNodeLabel;
		sPreceed = startNodeLabel = null;
		int iStartNode = 0;
		int iRoot = 0;

		// *******************************************************************************
		// This validates presence of root and start Nodes
		// *******************************************************************************
		var gn = (JNetNodePic[]) aNodes_.elementData;
		// Counts workflowtemplate nodes, which act as roots, and start nodes outside any
		// container. The labels of the last ones found are kept for the state and transition
		// strings.
		for (int en = 0; en < aNodes_.size(); en++) {
			// for all nodes
			if (gn[en] != null) {
				// skip null
				JNetType type = gn[en].getType(false);
				if (type.tname.equalsIgnoreCase("workflowtemplate")) {
					sPreceed = gn[en].getLabels()[0];
					iRoot += 1;
				} else if (type.tname
						.equalsIgnoreCase("start")) {
					if (((JNetNodePicFlowchart) gn[en]).container_ == null) {
						startNodeLabel = gn[en].getLabels()[0];
						iStartNode += 1;
					}
				}
			}
		}

		// Name, author and version must each be non-null, non-empty and not a single space.
		if (propValues[0] == null || propValues[0].equals(" ") || propValues[0].equals("")
				|| propValues[1] == null || propValues[1].equals(" ") || propValues[1].equalsIgnoreCase("")
				|| propValues[2] == null || propValues[2].equals(" ") || propValues[2].equalsIgnoreCase("")) {
			jnet_.setProperty("WF_SAVERESPONSE", ERR_WF_PROPS);
			return super.toDOMElement(de, elName);
		}

		// Exactly one root and one top-level start node are required.
		if (!(iRoot == 1 && iStartNode == 1)) {
			if (sPreceed == null) {
				jnet_.setProperty("WF_SAVERESPONSE", ERR_NO_TEMPLATE_NAME);
			}
			if (startNodeLabel == null) {
				jnet_.setProperty("WF_SAVERESPONSE", ERR_NO_START_STATE);
			}
			if (iRoot > 1) {
				jnet_.setProperty("WF_SAVERESPONSE", ERR_MULT_TEMPLATE_NAMES);
			}
			if (iStartNode > 1) {
				jnet_.setProperty("WF_SAVERESPONSE", ERR_MULT_START_STATES);
			}
			return super.toDOMElement(de, elName);
		}

		// the root node still carries the name of its type
		if (sPreceed != null && sPreceed.equalsIgnoreCase("workflowtemplate")) {
			jnet_.setProperty("WF_SAVERESPONSE", ERR_NO_TEMPLATE_NAME);
			return super.toDOMElement(de, elName);
		}

		// saving the loaded template version again may create a new version
		if (jnet_.getProperty("LOADGUID").indexOf("WFInstanceID=") < 0) {
			if (wf_template_name != null
					&& wf_template_name.equalsIgnoreCase(metaDataValues.elementAt(0).toString())
					&& wf_template_vers == Integer.parseInt(metaDataValues.elementAt(2).toString()))
			{
				if (JNcOptionDialog.showYesNoDialog(JNcOptionDialog.getDesktopPaneForComponent(comp_), "", jnet_.getText("WF_VERSION_CONFIRM")) == 2)
				{
					wf_template_vers++;
					metaDataValues.setElementAt(Integer.toString(wf_template_vers), 2);
					propValues[2] = Integer.toString(wf_template_vers);
				}
			}
		}

		// ***************************************************************
		// Save the states and activities of the nodes
		// ***************************************************************
		for (int l = 0; l < aNodes_.size(); l++) {
			if (gn[l] != null) {
				po = gn[l].getGridCoords();
				String[] sLabels = gn[l].getLabels();
				String sActionName = null;

				// The root becomes an XOR state with no parent and is the default. The start node
				// becomes a default LEAF under the root.
				if (sLabels[0].equalsIgnoreCase(sPreceed)) {
					states.add("label=\"" + sLabels[0] + QUOTE
							+ COMMA + "parent=\"\""
							+ COMMA + "type=\"XOR\""
							+ COMMA + "isdefault=\"YES\""
							+ COMMA + "xpos=\"" + (int) po.getX() + QUOTE
							+ COMMA + "ypos=\"" + (int) po.getY() + QUOTE);
				} else if (sLabels[0].equalsIgnoreCase(startNodeLabel)) {
					states.add("label=\"" + sLabels[0] + QUOTE
							+ COMMA + "parent=\"" + sPreceed + QUOTE
							+ COMMA + "type=\"LEAF\""
							+ COMMA + "isdefault=\"YES\""
							+ COMMA + "xpos=\"" + (int) po.getX() + QUOTE
							+ COMMA + "ypos=\"" + (int) po.getY() + QUOTE);
				} else if (((JNetNodePicFlowchart) gn[l]).container_ == null) {
					predecessors = getPredecessors(gn[l], true);
					getIncomingLinks(gn[l]);
					// A container emits an AND state named by its label, one XOR state per section
					// under it, and a LEAF per child under the child's section label. Child states
					// use the container's grid position, and nullaction children get an empty
					// action.
					if (((JNetNodePicFlowchart) gn[l]).isContainer_) {
						String sContainerName = ((JNetNodePicFlowchart) gn[l]).lblName_.getText();
						states.add("label=\"" + sContainerName + QUOTE
								+ COMMA + "parent=\"" + sPreceed + QUOTE
								+ COMMA + "type=\"AND\""
								+ COMMA + "isdefault=\"NO\""
								+ COMMA + "xpos=\"" + (int) po.getX() + QUOTE
								+ COMMA + "ypos=\"" + (int) po.getY() + QUOTE);
						// one state per section
						for (int loop = 0; loop < sLabels.length; loop++) {
							states.add("label=\"" + sLabels[loop] + QUOTE
									+ COMMA + "parent=\"" + sContainerName + QUOTE
									+ COMMA + "type=\"XOR\""
									+ COMMA + "isdefault=\"NO\""
									+ COMMA + "xpos=\"" + (int) po.getX() + QUOTE
									+ COMMA + "ypos=\"" + (int) po.getY() + QUOTE);
						}
						JNetNodePic[] child = ((JNetNodePicFlowchart) gn[l]).findChildNodes();
						for (int nChild = 0; nChild < child.length; nChild++) { 
							String sChildName = child[nChild].getLabel(0);
							if (!child[nChild].getType(false).tname.equalsIgnoreCase("nullaction")) { 
								sActionName = sChildName;
							} else { 
								sActionName = "";
							}
							String sMetaSection = ((JNetNodePicFlowchart) gn[l]).getLabel(((JNetNodePicFlowchart) child[nChild]).iSecContainer_);
							states.add("label=\"" + sChildName + QUOTE
									+ COMMA + "parent=\"" + sMetaSection + QUOTE
									+ COMMA + "type=\"LEAF\""
									+ COMMA + "isdefault=\"NO\""
									+ COMMA + "xpos=\"" + (int) po.getX() + QUOTE
									+ COMMA + "ypos=\"" + (int) po.getY() + QUOTE
									+ COMMA + "action=\"" + sActionName + QUOTE);
						}     
					} else if (predecessors != null && predecessors.length > 0) {
						if (!gn[l].getType(false).tname.equalsIgnoreCase("nullaction")) { 
							sActionName = sLabels[0];
						} else { 
							sActionName = "";
						}
						states.add("label=\"" + sLabels[0] + QUOTE
								+ COMMA + "parent=\"" + sPreceed + QUOTE
								+ COMMA + "type=\"LEAF\""
								+ COMMA + "isdefault=\"NO\""
								+ COMMA + "xpos=\"" + (int) po.getX() + QUOTE
								+ COMMA + "ypos=\"" + (int) po.getY() + QUOTE
								+ COMMA + "action=\"" + sActionName + QUOTE);
					}
				}
				// Transitions and activities are built for every non-container node, including
				// children of containers. sPred is the first label of the first predecessor.
				if (((JNetNodePicFlowchart) gn[l]).isContainer_ == false) {
					String sPred = null;
					predecessors = getPredecessors(gn[l], true);
					getIncomingLinks(gn[l]);
					if (predecessors != null && predecessors.length > 0) {
						final JNetNodePicFlowchart maction = (JNetNodePicFlowchart) predecessors[0];
						sPred = maction.getLabel(0);
					}
					// The start node gets two transitions with an empty source: one to the root
					// and one to itself.
					if (sLabels[0].equalsIgnoreCase(startNodeLabel)) {
						transitions.add("eventlabel=\"\",conditionlabel=\"\",actionlabel=\"\",from=\"\",to=\""
								+ sPreceed + QUOTE);
						transitions.add("eventlabel=\"\",conditionlabel=\"\",actionlabel=\"\",from=\"\",to=\""
								+ sLabels[0] + QUOTE);
					} else if (sPred != null || ((JNetNodePicFlowchart) gn[l]).container_ != null) {
						// Builds an activity element from labels 1 onward. assigntype, assignto
						// and parameter become child elements, path becomes an invoker class, and
						// other non-empty labels become attributes named by their description.
						String sActivityPath = "<activity label=\"" + sLabels[0] + QUOTE;
						String sAssignPath = null;
						String sInputPath = null;
						String[] ldesc = gn[l].getLabelDescriptions();
						for (int lab = 1; lab < sLabels.length; lab++) {
							if (ldesc[lab].equalsIgnoreCase("assigntype")
									&& sLabels[lab].length() > 0) {
								sAssignPath = "<assign>" + "<type>"
										+ sLabels[lab] + "</type>";
							} else if (ldesc[lab].equalsIgnoreCase("assignto")
									&& sLabels[lab].length() > 0) {
								// The assign element is opened by assigntype. An assignto with no
								// assigntype before it opens the element itself.
								if (sAssignPath == null)
									sAssignPath = "<assign>";
								// assigntype and assignto combine into one element, for example
								// "<assign><type>role</type><assignto>x</assignto></assign>".
								sAssignPath += "<assignto>" + sLabels[lab]
										+ "</assignto>";
								sAssignPath += "</assign>";
							} else if (ldesc[lab].equalsIgnoreCase("parameter")
									&& sLabels[lab].length() > 0) {
								sInputPath = "<input>";
								// Each comma-separated parameter becomes a String param, numbered
								// from 1. For example, "a,b" gives String1 with value a and
								// String2 with value b.
								var vParam = new StringTokenizer(
										sLabels[lab], COMMA);
								int svi = 1;
								while (vParam.hasMoreTokens()) {
									var pvalue = vParam.nextToken();
									sInputPath += "<param name=\"String"
											+ Integer.toString(svi)
											+ "\" type=\"String\" value=\""
											+ pvalue + "\" />";
									svi++;
								}
								sInputPath += "</input>";
							} else if (ldesc[lab].equalsIgnoreCase("path")
									&& sLabels[lab].length() > 0) {
								// web services use their own invoker
								if (sLabels[lab].length() > 1
										&& sLabels[lab].startsWith("Web")) {
									String acinvoker = "com.sap.workflow.activityinvoker.WSBOIInvoker";
									sActivityPath += SPACE + ldesc[lab]
											+ EQUALS + QUOTE + acinvoker + QUOTE;
								} else {
									String acinvoker = "com.sap.workflow.activityinvoker.DirectBOIInvoker";
									sActivityPath += SPACE + ldesc[lab]
											+ EQUALS + QUOTE + acinvoker + QUOTE;
								}
							} else if (sLabels[lab].length() > 0) {
								sActivityPath += SPACE + ldesc[lab] + EQUALS + QUOTE + sLabels[lab] + QUOTE; 
							}
						}//end for sLabels
						// Nodes of type "action" get workitem NO, and every other type gets YES.
						if (gn[l].getType(false).tname.equalsIgnoreCase("action")) {
							sActivityPath += SPACE + "workitem"
									+ EQUALS + QUOTE + "NO" + QUOTE;
						} else {
							sActivityPath += SPACE + "workitem"
									+ EQUALS + QUOTE + "YES" + QUOTE;
						}
						sActivityPath += ">";
						
						if (sAssignPath != null) {
							sActivityPath += sAssignPath;
						}
						if (sInputPath != null) {
							sActivityPath += sInputPath;
						}
						sActivityPath += "</activity>";
						
						// nullaction nodes get no activity, even though the string is built.
						if (!(gn[l].getType(false).tname.equalsIgnoreCase("nullaction")))
						{
							activities.add(sActivityPath);
						}
					}
					// A node inside a container with no predecessor gets a transition with an
					// empty source into itself, using its own label as the action.
					if (((JNetNodePicFlowchart) gn[l]).container_ != null && sPred == null) {
						// a node without predecessor inside a container only gets a 'to'
						transitions.add("eventlabel=\"\",conditionlabel=\"\",actionlabel=\"" + sLabels[0] + "\","
								+ "from=\"\"," + "to=\"" + sLabels[0] + QUOTE);
					}
				}
			}
		}

		// ***************************************************************
		// Save the links and their labels
		// ***************************************************************
		final JNetEdgePic[] el = (JNetEdgePic[]) aLinks_.elementData;

		// Each link becomes a transition: label 1 is the event, 2 the condition, 3 the action kind
		// and 4 the action name. Container ends are named by the container label.
		for (int l = 0; l < aLinks_.size(); l++) { 			// for all links
			if (el[l] != null) { 								// skip removed links
				var eventLabel = "";
				String conditionLabel = eventLabel;
				String actionLabel = eventLabel;
				var n1 = (JNetNodePicFlowchart) el[l].getFrom().getNode(); 		// get from node
				var n2 = (JNetNodePicFlowchart) el[l].getTo().getNode(); 		// get to node
				String[] str = el[l].getLabels();

				String[] sDescriptor = el[l].getLabelDescriptions();
				if ((str[1] != null) && (str[1].length() > 0))
					eventLabel = "eventlabel=\"" + str[1] + QUOTE;
				else
					eventLabel = "eventlabel=\"\"";

				if ((str[2] != null) && (str[2].length() > 0))
					conditionLabel = eventLabel + COMMA + "conditionlabel=\"" + str[2] + QUOTE;
				else
					conditionLabel = eventLabel + COMMA + "conditionlabel=\"\"";
				// The action name is written only when the target is not a container and the
				// action kind is neither empty nor "none".
				if (!n2.isContainer_) {
					if (!((str[3] == null) || (str[3].length() == 0) || (str[3].equals("none")))) {
						if ((str[4] == null) || (str[4].length() == 0)) {
							actionLabel = conditionLabel + COMMA + "actionlabel=\"\"";
						}
						else { actionLabel = conditionLabel + COMMA + "actionlabel=\"" + str[4] + QUOTE; }
					}
					else { actionLabel = conditionLabel + COMMA + "actionlabel=\"\""; }
				}
				else {
					actionLabel = conditionLabel + COMMA + "actionlabel=\"\"";
				}
				if (n1.isContainer_) {
					actionLabel = actionLabel + COMMA + "from=\"" + n1.lblName_.getText() + QUOTE;
				}
				else {
					actionLabel = actionLabel + COMMA + "from=\"" + n1.getLabel(0) + QUOTE;
				}
				if (n2.isContainer_) {
					actionLabel = actionLabel + COMMA + "to=\"" + n2.lblName_.getText() + QUOTE;
				}
				else {
					actionLabel = actionLabel + COMMA + "to=\"" + n2.getLabel(0) + QUOTE;
				}
				
				transitions.add(actionLabel);
				
				// A link with an action kind also gets an activity: the action name as its label,
				// labels from 5 onward as attributes, path as an invoker class, and workitem NO
				// for the kind "action" and YES for any other.
				if ((str[3] != null) && (str[3].length() > 0) && !(str[3].equals("none"))) {
					String sQuoteStr = "label=\"" + str[4] + QUOTE;
					
					for (int i = 5; i < str.length; i++) {
						if (sDescriptor[i].equalsIgnoreCase("path") && str[i] != null)
						{ 
							if (str[i].length() > 1 
									&& str[i].startsWith("Web")) {
								String acinvoker = "com.sap.workflow.activityinvoker.WSBOIInvoker";	
								sQuoteStr = sQuoteStr + COMMA + 
									sDescriptor[i] + EQUALS + QUOTE + acinvoker + QUOTE;
							}
							else
							{	
								String acinvoker = "com.sap.workflow.activityinvoker.DirectBOIInvoker";		
								sQuoteStr = sQuoteStr + COMMA + 
									sDescriptor[i] + EQUALS + QUOTE + acinvoker + QUOTE;
							}
						}
						else if ((str[i] != null) && (str[i].length() > 0)) {
							sQuoteStr += COMMA + sDescriptor[i] + EQUALS + QUOTE + str[i] + QUOTE; 
						}
					}
					if (str[3].equalsIgnoreCase("action"))
					{   
						sQuoteStr = sQuoteStr + COMMA + "workitem" + EQUALS + QUOTE + "NO" + QUOTE;
					}
					else
					{ sQuoteStr = sQuoteStr + COMMA + "workitem" + EQUALS + QUOTE + "YES" + QUOTE; }
					activities.add(sQuoteStr);
				}
			}
		}
		
		// *****************************************************************************
		// Collect all strings together and send them to the server
		// *****************************************************************************
		try {
			String[] spara = new String[] {
					"metaLabel", "metaData", "states", "transitions",
					"activities" }; 

			var sReq = new String[6];
			String servlet = jnet_.getProperty("SERVER_URL");
			var url = new URL(servlet);
			var jnjsw = new JNioJNetServerWriter(getJNetInstance(), url);

			sReq[0] = "";
			sReq[1] = "";
			sReq[2] = "";
			sReq[3] = "";
			sReq[4] = "";
			sReq[5] = "";
			// Each collection is flattened by getVector into a "name=(count)" block and sent as
			// one request parameter.
			sReq[0] = getVector("metaLabel", metaLabels);
			sReq[1] = getVector("metaData", metaDataValues);
			sReq[2] = getVector("states", states);
			sReq[3] = getVector("transitions", transitions);
			sReq[4] = getVector("activities", activities);

			jnjsw.printRawRequest("SAVEWORKFLOWTEMPLATE", spara, sReq);
			jnjsw.close();
			String sResult = jnjsw.readReply();
		    
			// Everything after "VERSION=" in the reply becomes the new version. For example, "OK
			// VERSION=3" gives "3". The whole reply is stored as WF_SAVERESPONSE.
			int iStart = sResult.indexOf("VERSION=");
			if (iStart > 0) {
				int iLen = "VERSION=".length();
				String sVers = sResult.substring(iStart + iLen);
				propValues[2] = sVers;
			}
			jnet_.setProperty("WF_SAVERESPONSE", sResult);
		} catch (IOException ex) {
			jnet_.handleException(ex);
		}

		return super.toDOMElement(de, elName);
	}
	     
	////////////////////////////////////////////
	// fromDOMElement(UDOMElement domElement)
	///////////////////////////////////////////
	public void fromDOMElement(UDOMElement domElement) {
		// Container membership is lost when the graph is read, so it is rebuilt and checked once
		// the base class has loaded.
		super.fromDOMElement(domElement);
		checkLayout();
	}
	
  
}// END CLASS
