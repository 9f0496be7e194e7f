package com.sap.jnet.apps.aii;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGNode;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Node of the AII workflow designer. Keeps two property sets: runtime values of an activity and
 * its design-time type properties, plus flags that mark exception activities and parameter nodes.
 */
class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {
  // dummy value to identify the line that is the parameter of an Activity
  public static final String SAP_BLANK = "SAP_BLANK";
  
  public static final String SAP_EXCP_ACT_IND = "SAP_EXCP_ACT_IND";
  public static final String SAP_ACT_ID = "SAP_ACT_ID";
  public static final String SAP_HAS_EXCP_ACT = "SAP_HAS_EXCP_ACT";
  public static final String SAP_ACT_DOCUMENTATION = "SAP_ACT_DOCUMENTATION";
  public static final String SAP_ACT_PARAM_NODE = "SAP_ACT_PARAM_NODE";
  public static final String SAP_ACT_HAS_PARAM_NODE = "SAP_ACT_HAS_PARAM_NODE";
  public static final String SAP_ACT_HAS_EXC_ACT = "SAP_ACT_HAS_EXC_ACT";
  public static final String SAP_PAV = "SAP_PAV_"; // used for storing parameter allowed values.
  public static final String SAP_ROOT_NODE_ID = "SAP_ROOT";
  
  private static final int ILAB_NAME1_ = 1;
  private static final int ILAB_NAME2_ = 2;
  private static final int ILAB_PLUSMINIUS_ = 3;
  private static final int ILAB_MENU_ = 5;
  
  boolean isLeaf = true;
  
  private Properties nodeRuntimeProps = null; // activity parameters at runtime
  
  private Properties nodeTypeProps = new Properties(); // design time activity parameters 
  
  /** a 'Properties' object that has the following structure:
   * Key: 'Parameter Name'
   * Value: 'Parameter Values'
   */ 
  private Properties actParamAllowedValues = new Properties(); 
  
  private JNetGraphPic graph_ = null;
  
  private JNetTypeLabel tpPlus_;
  private JNetTypeLabel tpMinus_;
  private JNetTypeLabel tpPlusHi_;
  private JNetTypeLabel tpMinusHi_;
  private JNetTypeLabel tpTria_;
  private JNetTypeLabel tpTriaHi_;
  
  private static UGShape shadow_ = null;
  private static UGShape selFrame_ = null;
  
  private boolean isStepRoot_ = false;
  private boolean cpVertical_ = false;
  
  private String activityName = ""; // Activity Id
  private boolean isAnExcpAct = false; // true if this is an exception activity
  private boolean hasExcpAct = false; // does the following activity have an exception activity or not
  private boolean isAParameterNode = false; // true when this element will contain the parameter values of its predecessor
  private boolean hasParameterNode = false; // when true, it looks for the parameter node to get the parameter values
  private boolean paramsShown = false; // true if the node has already shown the parameter values
  private String actDocumentation = ""; // documentation of the activity
  
  public JNetNodePic(JNetGraph graph, JNetTypeNode node) {
    super(graph, node);
    
    graph_ = (JNetGraphPic) parent_;
    setSelectionDeco(false);

    if ("true".equals(typeNode_.getProperty("collapsed", "false"))) {
    }
  }
  
  protected void move() {
    super.move();
  }
  
  // reimplemented to preserve the type-props and the tooltip
  protected void setType(JNetTypeNode node) {
    // Saves the old type's source properties and the tooltip before super.setType replaces them,
    // then writes both back.
    UDOMElement src = null;
    Properties props = null;
    String ttt = null;
    
    // preserve props
    if (getType(false) != null) {
      src = type_.getSource();
      props = UDOM.getProperties(src, null);
    }
    // preserve tooltip
    if (gNode_ != null)
      ttt = gNode_.getToolTipText();
      
    super.setType(node);
    
    if (src != null) // transfer props from old src if any
      UDOM.putProperties(src, props, null, true);
    if (ttt != null) // preserve tooltip
      gNode_.setToolTipText(ttt);
  }
  
  protected void setGraph(com.sap.jnet.graph.JNetGraphPic graph) {
    super.setGraph(graph);
    graph_ = (JNetGraphPic)parent_;
  }
  
  //////////// popup /////////////////////////////////////////////////////////////////////////////////
  
  boolean doPop_ = false;
  private boolean isSelected_ = false;
  
  private void doPop() {
    JNcDrawingArea area;
    
    graph_.stopInplaceEditor();
    Rectangle rect = gNode_.getBounds();
    area = (JNcDrawingArea)graph_.getComponent();
    area.popupMenu(rect.x + rect.width - 3, rect.y + rect.height - 3, false);
    // The popup request is single-shot. It is reset after showing and must be set again before the
    // next selection.
    doPop_ = false;
  }
  
  /**
   * @return the nodeTypeProps
   */
  public Properties getNodeTypeProps() {
    return nodeTypeProps;
  }
  
  public String getPropertyFromType(String propName) {
    String result = null;
    
    Properties props = getNodeTypeProps();
    if (props != null) {
      result = props.getProperty(propName);
    } else {
      UTrace.out.println("The type properties object is null for node id: " + getID());
    }
    
    return result;
  }
  
  public String getPropertyFromRuntime(String propName) {
    String result = null;
    
    Properties props = getNodeRuntimeProps();
    if (props != null) {
      result = props.getProperty(propName);
    } else {
      UTrace.out.println("The runtime properties object is null for node id: " + getID());
    }
    
    return result;
  }
  
  /**
   * @param nodeRuntimeProps the nodeRuntimeProps to set
   */
  public void updateRuntimeProps(Properties nodeRuntimeProps) {
    String key = null;
    String value = null;
    
    // The existing object is cleared and reused rather than replaced, so references handed out by
    // getNodeRuntimeProps see the new content.
    if (this.nodeRuntimeProps != null) {
      this.nodeRuntimeProps.clear();
    } else {
      this.nodeRuntimeProps = new Properties();
    }
    
    if (nodeRuntimeProps != null) {
      for (Iterator iter = nodeRuntimeProps.keySet().iterator(); iter.hasNext();) {
        key = (String)iter.next();
        value = nodeRuntimeProps.getProperty(key);
        
        // The three flag keys below update fields and are not stored as properties. SAP_BLANK
        // values are stored as "".
        if (SAP_EXCP_ACT_IND.equals(key)) {
          setIsAnExcpAct(true);
          continue;
        }
        
        if (SAP_ACT_ID.equals(key)) {
          setActivityName(value);
          continue;
        }
        
        if (SAP_ACT_DOCUMENTATION.equals(key)) {
          setActDocumentation(value);
          continue;
        }
        
        // rename all properties that are 'SAP_BLANK' to a value of "". 
        // When SAP_BLANK is passed in, it is just a flag to the runtime parser to know that the parameter is a parameter of an Activity.
        // The parameter name itself stores the actual parameter value.
        // This keeps the paramter names on the canvas equal to the parameter names at runtime 
        if (SAP_BLANK.equals(value)) {
          value = "";
        }               
        
        // update the properties
        this.nodeRuntimeProps.setProperty(key, value);
      }
    }
  }
  
  /**
   * @param nodeProperties the type properties to set
   */
  public void updateTypeProps(Properties nodeProperties) {
    String key = null;
    String value = null;
    
    if (this.nodeTypeProps != null) {
      this.nodeTypeProps.clear();
    } else {
      this.nodeTypeProps = new Properties();
    }
    
    if (nodeProperties != null) {
      for (Iterator iter = nodeProperties.keySet().iterator(); iter.hasNext();) {
        key = (String)iter.next();
        value = nodeProperties.getProperty(key);
        
        if (SAP_EXCP_ACT_IND.equals(key)) {
          setIsAnExcpAct(true);
          continue;
        }
        
        if (SAP_ACT_ID.equals(key)) {
          setActivityName(value);
          continue;
        }
        
        if (SAP_ACT_DOCUMENTATION.equals(key)) {
          setActDocumentation(value);
          continue;
        }
        
        // rename all properties that are 'SAP_BLANK' to a value of "". 
        // When SAP_BLANK is passed in, it is just a flag to the runtime parser to know that the parameter is a parameter of an Activity.
        // The parameter name itself stores the actual parameter value.
        // This keeps the paramter names on the canvas equal to the parameter names at runtime 
        if (SAP_BLANK.equals(value)) {
          value = "";
        }               
        // update the properties
        this.nodeTypeProps.setProperty(key, value);
      }
    }
  }
  
  void setSelected(boolean selected) {
    // Does nothing when the state is unchanged, so a pending popup opens only on a real transition
    // to selected.
    if (selected == isSelected_) {
      return;
    }
    
    isSelected_ = selected;
    setHighlighted(isSelected_);
    if (isSelected_ && doPop_) {
      doPop();
    }
  }
  public boolean testSelection(UGSelectable.Selection sel) {
    // An unhighlighted node is hit only inside its bounds. A highlighted one uses the base class
    // hit test.
    if (isHighlighted())
      return super.testSelection(sel);
    else if (getBounds().contains(sel.x, sel.y)) {
      // if clicked on symbol only:
      return true;
    }
    return false;
  }
  
  public void draw(Graphics g, boolean forReal) {
    if (shadow_ != null && forReal) {
      // draw shadow
      Point p = gNode_.getPos();
      // The shadow is offset 4 pixels right and 6 down and drawn before the node, so the node
      // covers it.
      shadow_.draw(g, p.x + 4, p.y + 6);
    }
    super.draw(g, forReal); // draw super
    // overdraw selection frame
    if (selFrame_ != null && forReal) {
      Point p = gNode_.getPos();
      selFrame_.draw(g, p.x, p.y);
    }
  }
  
  void fromDOMElement(UDOMElement el) {
    nodeRuntimeProps = UDOM.getProperties(el, null);
    
    if (nodeRuntimeProps != null) {
      Properties props = null;
      
      String activity = null;
      if ((activity = nodeRuntimeProps.getProperty(SAP_ACT_ID)) != null) {
        setActivityName(activity);
      }
      
      String isExcpAct = null;
      if ((isExcpAct = nodeRuntimeProps.getProperty(SAP_EXCP_ACT_IND)) != null) {
        setIsAnExcpAct(true);
      }
      
      String isParamNode = null;
      // A parameter node marks the node with id SAP_ROOT as already showing its parameters. That
      // cast and call need such a node to exist in the graph.
      if ((isParamNode = nodeRuntimeProps.getProperty(SAP_ACT_PARAM_NODE)) != null) {
        setIsAParameterNode(true);
        
        // set the label of the parameter node
        int i = 0;
        String label = null;
        if ((label = getLabel(i)) != null) {
          // update the displayed name of the paramter node
          setLabel(i, jnet_.getText(JNetTexts.PARAM_NODE_TITLE_LABEL));
        }
        
        // mark the root node as already showing its parameters
        JNetNodePic activityNode = (JNetNodePic) graph_.getNodeFromID(SAP_ROOT_NODE_ID);
        activityNode.setParamsShown(true);
      }
      
      String hasExcpAct;
      if ((hasExcpAct = nodeRuntimeProps.getProperty(SAP_ACT_HAS_EXC_ACT)) != null) {
        setHasExcpAct(true);
      }
      
      String hasParamNode = null;
      if ((hasParamNode = nodeRuntimeProps.getProperty(SAP_ACT_HAS_PARAM_NODE)) != null) {
        setHasParameterNode(true);
      }
      
      // update tooltip of the node based on the runtime parameters
      setToolTipText();
      
      // size the parameter node to fit its labels
      if (isAParameterNode()) {
        // Height is 16 pixels per label, so a parameter node with 4 labels becomes 64 pixels high
        // while its width stays unchanged.
        getGNode().setSize(getBounds().width, getLabels().length * 16);
        
        // update the runtime parameter values of the parent activity accordingly 
        updateRuntimeParamNodeOfAct(this);
      } else { // not parameter node
        // load the type properties of the activity
        props = null;
        String activityName = null;
        if (isAnExcpAct()) {
          activityName = getActivityName() + SAP_EXCP_ACT_IND; // append the SAP_EXCP_ACT_IND to the activity name
        } else {
          activityName = getActivityName();
        }
        // The type is looked up by activity name, with SAP_EXCP_ACT_IND appended for exception
        // activities, so those need their own NODE type entry. The chained getSource call fails if
        // no type of that name exists.
        props = UDOM.getProperties(jnet_.getType("NODE", activityName).getSource(), null);
        
        // read the skeleton node's properties from the type declaration
        this.nodeTypeProps = props; // set a pointer to the properties object   
        
        // fetch activity documentation property
        String doc = null;
        // If no NODE type for the name exists, the call above has already thrown. A type without
        // properties leaves nodeTypeProps null, so it is checked here as well.
        if (nodeTypeProps != null && (doc = nodeTypeProps.getProperty(SAP_ACT_DOCUMENTATION)) != null) {
          setActDocumentation(doc);
        }
        
        ArrayList allowedValuesKeyList = new ArrayList();
        
        if (nodeTypeProps != null) {
          for (Iterator iter = nodeTypeProps.keySet().iterator(); iter.hasNext();) {
            // get the key
            String key = (String)iter.next();
            // get the allowed values for the given paramter
            String pAllowedValues = nodeTypeProps.getProperty(key);
            // if the key includes the SAP_PAV_ substring, then this is a parameter definition
            if (key.indexOf(SAP_PAV) != -1) {
              // get the paramter Name
              String parName = key.substring(SAP_PAV.length());
              // add the allowed values of a parameter to the object that will be processed by the dialog box to render parameter values of an activity
              actParamAllowedValues.put(parName, pAllowedValues);
              // add the key to a list
              allowedValuesKeyList.add(key);
            }
          }
        }
        
        // remove the SAP_PAV_ parameters from the activity type properties object
        for (int i = 0; i < allowedValuesKeyList.size(); i++) {
          nodeTypeProps.remove(allowedValuesKeyList.get(i));
        }
      }
    }
  }
  
  /**
   * Rebuilds the labels of pNode. Label 0 stays first, then the labels of parameters with a
   * runtime value follow, then the remaining labels in their old order. Only the first
   * labels.size() entries are rewritten.
   */
  public void updateRuntimeParamNodeOfAct(JNetNodePic pNode) {
    String propName = null;
    String propValue = null;
    
    // The values come from this node's property sets, not from pNode's. The caller in
    // fromDOMElement passes this node itself.
    Iterator propIterator = nodeRuntimeProps.keySet().iterator();
    Set propIteratorSet = nodeTypeProps.keySet();
    Iterator typePropIterator = propIteratorSet.iterator();
    
    JNetTypeLabel activeParam = (JNetTypeLabel) jnet_.getType("LABEL", "AIILabel.ActiveParam");
    JNetTypeLabel normalParam = (JNetTypeLabel) jnet_.getType("LABEL", "AIILabel.Node2");
    
    ArrayList labels = new ArrayList();
    ArrayList labelTypes = new ArrayList();
    
    if (pNode != null) {
      
      labels.add(pNode.getLabel(0));
      labelTypes.add(pNode.getLabelType(0));
      
      // set the label types to normal parameters
      for (int j = 1; j < pNode.getLabels().length; j++) {
        pNode.setLabelType(j, normalParam);
      }
      
      // mark the design time labels in case no parameters were filled
      for (int i = 1; i < pNode.getLabels().length; i++) {
        
        // The type key iterator is used up for each label and is recreated at the end of the outer
        // loop, so every label is checked against all keys.
        while (typePropIterator.hasNext()) {
          String key = (String) typePropIterator.next();
          String value = nodeTypeProps.getProperty(key);
          
          if (key != null) {
            if (pNode.getLabels()[i].indexOf(key) != -1) {
              // A label that contains a type key is cut back to "key - ", so it shows no value
              // until a runtime value fills it in below.
              pNode.setLabel(i, key+" - ");
            }
          }
        }
        propIteratorSet = nodeTypeProps.keySet();
        typePropIterator = propIteratorSet.iterator();
      }
      
      while (propIterator.hasNext()) {
        propName = (String) propIterator.next();
        propValue = nodeRuntimeProps.getProperty(propName);
        
        for (int i = 0; i < pNode.getLabels().length; i++) {
          if (propName != null) {
            if (pNode.getLabels()[i].indexOf(propName) != -1) {
              // A SAP_BLANK value is only a marker, so it is shown as "X". Any value containing a
              // matching name overwrites the label, so one name that is a substring of another can
              // mark both.
              if (SAP_BLANK.equals(propValue)) {
                propValue = "X";
              }
              
              // update label name to render the value
              pNode.setLabel(i, propName+" - "+propValue);
              // change the label type to Active Param
              pNode.setLabelType(i, activeParam);
              
              labels.add(pNode.getLabel(i));
              labelTypes.add(pNode.getLabelType(i));
            }
          }
        }
      }
      
      for (int j = 1; j < pNode.getLabels().length; j++) {
        // This duplicate test compares label text, so two identical labels are kept only once.
        if (!labels.contains(pNode.getLabel(j))) {
          labels.add(pNode.getLabel(j));
          labelTypes.add(pNode.getLabelType(j));
        }
      }
      
      for (int k=0; k < labels.size();k++) {
        pNode.setLabel(k, (String) labels.get(k));
        pNode.setLabelType(k, (JNetTypeLabel) labelTypes.get(k));
      }
    }
  }
  
  // returns the parameter node if any
  public JNetNodePic getParameterNodeSuccessor() {
    // Returns the first successor flagged as a parameter node, or null when there is none.
    JNetNode[] succN = null;
    succN = graph_.getSuccessors(this, true);
    
    for (int i = 0; i < succN.length; i++) {
    	JNetNodePic gn = (JNetNodePic)succN[i];
      if (gn.isAParameterNode()) {
        return gn;
      }
    }
    return null;
  }
  
  public UGNode getGNode() {
    return gNode_;
  }
  
  // adds a tooltip with the right information for a certain activity
  public void setToolTipText() {
    gNode_.setToolTipText(getToolTipHTML());
  }
  
  public String getToolTipHTML() {
    StringBuffer strHTML = new StringBuffer();
    StringBuffer tableValues = new StringBuffer();
    // the following is for formatting purposes only
    String startHTML = "<html><center><b>" + jnet_.getText(JNetTexts.PROPS_DLG_ACTIVE_PARAM_LABEL) + "</b></center>";
    String startTABLE = "<table><tr><td><b>" + jnet_.getText(JNetTexts.NODE_TOOLTIP_PARAM_NAMES) 
      + "</b></td><td><b>" + jnet_.getText(JNetTexts.NODE_TOOLTIP_PARAM_VALUES) + "</b></td></tr>";
    String endHTML = "</table></html>";
    
    boolean parExists = false;
    
    strHTML.append(startHTML);
    
    if (nodeRuntimeProps != null) {
      String key = null;
      String value = null;
      
      for (Iterator iter = nodeRuntimeProps.keySet().iterator(); iter.hasNext();) {
        key = (String)iter.next();
        value = nodeRuntimeProps.getProperty(key);
        
        
        //      rename all properties that are 'SAP_BLANK'. When SAP_BLANK is passed in, it is a flag to the designer to know that 
        //      the parameter is an activity parameter 
        if (SAP_BLANK.equals(value)) {
          value = "X";
        }
        
        // exclude properties in the following list
        if (! (SAP_ACT_ID.equals(key) ||
               SAP_EXCP_ACT_IND.equals(key) ||
               SAP_ACT_DOCUMENTATION.equals(key) ||
               SAP_ACT_HAS_EXC_ACT.equals(key))) {
          parExists = true;
          tableValues.append( "<tr><td>"
                    + key
                    + "</td>"
                    + "<td align=\"center\">"
                    + value
                    + "</td></tr>");
        }
      }
    }
    
    if (!parExists) {
      strHTML.append("<center>" + jnet_.getText(JNetTexts.NODE_TOOLTIP_NO_PARAMS) + "</center>");
    } else {
      strHTML.append(startTABLE);
      strHTML.append(tableValues.toString());
      strHTML.append(endHTML);
    }
    
    return strHTML.toString();
  }
  
  public UDOMElement toDOMElement(UDOMElement parent, String childRole) {
    UDOMElement el = super.toDOMElement(parent, childRole);

    if (nodeRuntimeProps != null) {
      UDOM.putProperties(el, nodeRuntimeProps, null, true);
    }
    
    if (isAnExcpAct()) {
    	// The exception flag is written as "X" only when the runtime properties have not already
    	// written it.
    	String paramProp = nodeRuntimeProps != null ? nodeRuntimeProps.getProperty(SAP_EXCP_ACT_IND) : null;
    	if (paramProp == null) {
    		UDOM.putProperty(el, SAP_EXCP_ACT_IND, "X");
    	}
    }
    
    // activityName starts as "" and is never null unless set to null, so SAP_ACT_ID is normally
    // always written.
    if (getActivityName() != null) {
      UDOM.putProperty(el, SAP_ACT_ID, getActivityName());
    }
    
    return el;
  }    
  
  // fire an event
 private void fireEvent(int dat4) {
    JNcDrawingArea area;
    
    area = (JNcDrawingArea) graph_.getComponent();
    
    if (area != null) {
      area.eventHappened(new Event(jnet_, dat4, new String[]{ id_ }));
    }
  }  
  
  // ########### Runtime properties and flags for the skeleton node types ###################
  /**
   * @return the nodeRuntimeProps
   */
  public Properties getNodeRuntimeProps() {
    return nodeRuntimeProps;
  }
  
  /**
   * @return the activityName
   */
  public String getActivityName() {
    return activityName;
  }
  
  /**
   * @param activityName the activityName to set
   */
  public void setActivityName(String activityName) {
    this.activityName = activityName;
  }
  
  /**
   * @return the isAnExcpAct
   */
  public boolean isAnExcpAct() {
    return isAnExcpAct;
  }
  
  /**
   * @param isAnExcpAct the isAnExcpAct to set
   */
  public void setIsAnExcpAct(boolean isAnExcpAct) {
    this.isAnExcpAct = isAnExcpAct;
  }
  
  /**
   * @return the hasExcpAct
   */
  public boolean hasExcpAct() {
    return hasExcpAct;
  }
  
  /**
   * @param hasExcpAct the hasExcpAct to set
   */
  public void setHasExcpAct(boolean hasExcpAct) {
    this.hasExcpAct = hasExcpAct;
  }
  
  /**
   * @return the isAParameterNode
   */
  public boolean isAParameterNode() {
    return isAParameterNode;
  }
  
  /**
   * @param isAParameterNode the isAParameterNode to set
   */
  public void setIsAParameterNode(boolean isAParameterNode) {
    this.isAParameterNode = isAParameterNode;
  }
  
  /**
   * @return the actDocumentation
   */
  public String getActDocumentation() {
    return actDocumentation;
  }
  
  /**
   * @param actDocumentation the actDocumentation to set
   */
  public void setActDocumentation(String actDocumentation) {
    this.actDocumentation = actDocumentation;
  }
  
  /**
   * @return the paramsShown
   */
  public boolean isParamsShown() {
    return paramsShown;
  }
  
  /**
   * @param paramsShown the paramsShown to set
   */
  public void setParamsShown(boolean paramsShown) {
    this.paramsShown = paramsShown;
  }
  
  /**
   * @return the hasParameterNode
   */
  public boolean hasParameterNode() {
    return hasParameterNode;
  }
  
  /**
   * @param hasParameterNode the hasParameterNode to set
   */
  public void setHasParameterNode(boolean hasParameterNode) {
    this.hasParameterNode = hasParameterNode;
  }
  
  /**
   * @return the actParamAllowedValues
   */
  public Properties getActParamAllowedValues() {
    return actParamAllowedValues;
  }
  
  // ##################################################################################
  
  // Properties ~~~~~~~~~~~~~~~~~~~~~~~~~~~~
  
  public static class Props {
    public static final int STEP_ROOT      = 0;
    public static final int CP_VERTICAL    = 1;
    /**
     * Names are read reflectively from this class's int constants, and the Class object is cached
     * in propsClass on first use.
     */
    static final String[] names =
        U.getEnumNames(JNetNodePic.propsClass != null? JNetNodePic.propsClass : 
          (JNetNodePic.propsClass = JNetNodePic.classForName("com.sap.jnet.apps.aii.JNetNodePic$Props")), false, 1);
  }
  
  static Class propsClass;
  
  static Class classForName(String s) {
    Class result;
    
    try {
      result = Class.forName(s);
    } catch (ClassNotFoundException ex) {
      // A missing class is rethrown as an Error, so callers need no checked exception.
      throw new NoClassDefFoundError(ex.getMessage());
    }
    
    return result;
  }
  // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
}
