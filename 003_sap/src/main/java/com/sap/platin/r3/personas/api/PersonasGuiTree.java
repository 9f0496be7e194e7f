/*
 * Holds a tree control's Personas properties: position and size, proxy settings, tab target,
 * tooltip, selected and top node names, and action strings for double click, selection change,
 * expand and collapse. Every getter and setter only reads or writes its own field.
 * initializeProperty is the one place values are converted: it turns the incoming value into a
 * String, a trimmed Integer or a Boolean, or keeps it raw. It reports a value that fails to
 * convert by tracing an error and returning false. renderGuiObjectInspector prints each non-null
 * field after the superclass output.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiTree
  extends 
      PersonasGuiContainerShell
    implements 
      PersonasGuiTreeI,
      PersonasPropGroup_POSITION_SIZEI
{
  
  /**
   * Kept as the raw object passed in; initializeProperty does no conversion for it.
   */
  private Object mPersonas_proxy;
  /**
   * Boxed so that null can mean not set; a null value stores null, and the inspector skips it.
   */
  private Integer mPersonas_top;
  private Integer mPersonas_left;
  private Integer mPersonas_width;
  private String mPersonas_tabToElement;
  /**
   * Boolean rather than boolean, so unset (null) stays distinct from false.
   */
  private Boolean mPersonas_proxyUpdateAlways;
  private Integer mPersonas_zIndex;
  private Integer mPersonas_height;

  /**
   * Node names are plain strings; nothing here checks that the named node exists.
   */
  private String mPersonas_selectedNode;
  private String mPersonas_topNode;
  private String mPersonas_tooltip;
  /**
   * Action strings are stored unparsed, and this class never invokes them.
   */
  private String mPersonas_onDoubleClick;
  private String mPersonas_onSelectionChange;
  private String mPersonas_onExpandNode;
  private String mPersonas_onCollapseNode;

  @Override
  public Object getProxy() {
    
    return mPersonas_proxy;
  }
  @Override
  public void setProxy(Object _proxy) {
    mPersonas_proxy = _proxy;
  }

  @Override
  public Integer getTop() {
    
    return mPersonas_top;
  }
  @Override
  public void setTop(Integer _top) {
    mPersonas_top = _top;
  }

  @Override
  public Integer getLeft() {
    
    return mPersonas_left;
  }
  @Override
  public void setLeft(Integer _left) {
    mPersonas_left = _left;
  }

  @Override
  public Integer getWidth() {
    
    return mPersonas_width;
  }
  @Override
  public void setWidth(Integer _width) {
    mPersonas_width = _width;
  }

  @Override
  public String getTabToElement() {
    
    return mPersonas_tabToElement;
  }
  @Override
  public void setTabToElement(String _tabToElement) {
    mPersonas_tabToElement = _tabToElement;
  }

  /**
   * Returns the boxed value, so a caller that unboxes it gets a NullPointerException when it is
   * unset.
   */
  @Override
  public Boolean isProxyUpdateAlways() {
    return mPersonas_proxyUpdateAlways;
  }
  @Override
  public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
    mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
  }

  @Override
  public Integer getZIndex() {
    
    return mPersonas_zIndex;
  }
  @Override
  public void setZIndex(Integer _zIndex) {
    mPersonas_zIndex = _zIndex;
  }

  @Override
  public Integer getHeight() {
    
    return mPersonas_height;
  }
  @Override
  public void setHeight(Integer _height) {
    mPersonas_height = _height;
  }


  /**
   * The selected node of the tree.
   * <p>
   * Property: selectedNode <br>
   * Type: String <br>
   * Example: selectedNode='topnode'
   * </p> */
  @Override
  public String getSelectedNode() {
    return mPersonas_selectedNode;
  }
  @Override
  public void setSelectedNode(String _selectedNode) {
    mPersonas_selectedNode = _selectedNode;
  }
  
  /**
   * The first visible node on the tree.
   * <p>
   * Property: topNode <br>
   * Type: String <br>
   * Example: topNode='topnode'
   * </p> */
  @Override
  public String getTopNode() {
    return mPersonas_topNode;
  }
  @Override
  public void setTopNode(String _topNode) {
    mPersonas_topNode = _topNode;
  }
  
  /**
   * Tooltip to show if mouse hovers over input.
   * <p>
   * Property: tooltip <br>
   * Type: String <br>
   * Example: tooltip='User name.'
   * </p> */
  @Override
  public String getTooltip() {
    return mPersonas_tooltip;
  }
  @Override
  public void setTooltip(String _tooltip) {
    mPersonas_tooltip = _tooltip;
  }
  
  /**
   * Action to be done on double click.
   * <p>
   * Property: onDoubleClick <br>
   * Type: Action <br>
   * Example: onDoubleClick='A.actionList'
   * </p> */
  @Override
  public String getOnDoubleClick() {
    return mPersonas_onDoubleClick;
  }
  @Override
  public void setOnDoubleClick(String _onDoubleClick) {
    mPersonas_onDoubleClick = _onDoubleClick;
  }
  
  /**
   * Action to be done on selection change.
   * <p>
   * Property: onSelectionChange <br>
   * Type: Action <br>
   * Example: onSelectionChange='A.actionList'
   * </p> */
  @Override
  public String getOnSelectionChange() {
    return mPersonas_onSelectionChange;
  }
  @Override
  public void setOnSelectionChange(String _onSelectionChange) {
    mPersonas_onSelectionChange = _onSelectionChange;
  }
  
  /**
   * Action to be done on expanding a tree node.
   * <p>
   * Property: onExpandNode <br>
   * Type: Action <br>
   * Example: onExpandNode='A.actionList'
   * </p> */
  @Override
  public String getOnExpandNode() {
    return mPersonas_onExpandNode;
  }
  @Override
  public void setOnExpandNode(String _onExpandNode) {
    mPersonas_onExpandNode = _onExpandNode;
  }
  
  /**
   * Action to be done on collapsing a tree node.
   * <p>
   * Property: onCollapseNode <br>
   * Type: Action <br>
   * Example: onCollapseNode='A.actionList'
   * </p> */
  @Override
  public String getOnCollapseNode() {
    return mPersonas_onCollapseNode;
  }
  @Override
  public void setOnCollapseNode(String _onCollapseNode) {
    mPersonas_onCollapseNode = _onCollapseNode;
  }
  
  /**
   * Handles the tree's own property names and passes any other name to the superclass; true means
   * the value was stored. A null name makes the switch throw NullPointerException, and a malformed
   * number throws NumberFormatException. Both are caught and traced, the method returns false, and
   * the field is left unchanged.
   */
  @Override
  public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
    try {
      switch (name) {
        case "tooltip":
          mPersonas_tooltip = value != null ? value.toString() : null;
          return true;

        case  "onDoubleClick":
          mPersonas_onDoubleClick = value != null ? value.toString() : null;
          return true;

        case  "proxyUpdateAlways":
          // Boolean.valueOf never throws: "true" in any letter case gives true, and any other
          // text, such as "yes" or "1", gives false.
          mPersonas_proxyUpdateAlways = value != null ? Boolean.valueOf(value.toString()) : null;
          return true;

        case  "proxy":
          // Stored unconverted, so getProxy returns whatever object the caller supplied.
          mPersonas_proxy = value;
          return true;

        case  "top":
          // Trimming lets padded input parse, for example " 120 " gives 120. "120px" throws
          // NumberFormatException, which is caught below and leaves mPersonas_top as it was.
          mPersonas_top = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;

        case  "left":
          mPersonas_left = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;

        case  "onSelectionChange":
          mPersonas_onSelectionChange = value != null ? value.toString() : null;
          return true;

        case  "selectedNode":
          mPersonas_selectedNode = value != null ? value.toString() : null;
          return true;

        case  "width":
          mPersonas_width = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;

        case  "onCollapseNode":
          mPersonas_onCollapseNode = value != null ? value.toString() : null;
          return true;

        case  "tabToElement":
          mPersonas_tabToElement = value != null ? value.toString() : null;
          return true;

        case  "topNode":
          mPersonas_topNode = value != null ? value.toString() : null;
          return true;

        case  "onExpandNode":
          mPersonas_onExpandNode = value != null ? value.toString() : null;
          return true;

        case  "zIndex":
          // A sign is accepted, for example "-1" gives -1; values beyond int range throw
          // NumberFormatException like any other bad number.
          mPersonas_zIndex = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;

        case  "height":
          mPersonas_height = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;

        default:
          return super.initializeProperty(name, value);
      }
    } catch  (NullPointerException |
              NumberFormatException exc) {
      // The id only feeds the trace message, which labels the class GuiTree.
      final String _id = getId();
      T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiTree[" + _id + "]'");
    }
    // Reached only after a caught exception; successful cases and the superclass call return
    // earlier.
    return false;
  }

  @Override
  public String toString() {
    // Uses the same framing as PersonasGuiToolBar: an "@" class-name header, the inspector lines,
    // then "}".
    StringBuffer retVal = new StringBuffer();

    retVal.append("@" + this.getClass().getName() + " {" + "\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}" + "\n");

    return retVal.toString(); 
  }

  @Override
  public void renderGuiObjectInspector(StringBuffer retVal) {
    // Fields print in the order of the switch above, not in declaration order, and null ones are
    // omitted.
    super.renderGuiObjectInspector(retVal);
    if (mPersonas_tooltip != null) {
      // String values are quoted, while Integer, Boolean and proxy values print bare.
      retVal.append("\t" + "String" + " " + "tooltip" + " : \"" + mPersonas_tooltip + "\"\n");
    }

    if (mPersonas_onDoubleClick != null) {
      retVal.append("\t" + "String" + " " + "onDoubleClick" + " : \"" + mPersonas_onDoubleClick + "\"\n");
    }
    if (mPersonas_proxyUpdateAlways != null) {
      retVal.append("\t" + "Boolean" + " " + "proxyUpdateAlways" + " : " + mPersonas_proxyUpdateAlways + "\n");
    }
    if (mPersonas_proxy != null) {
      // The proxy prints through its own toString, tagged with an UNKNOWN_HASH_TYPE marker.
      retVal.append("\t" + "Object" + " /* UNKNOWN_HASH_TYPE */" + " " + "proxy" + " : " + mPersonas_proxy + "\n");
    }
    if (mPersonas_top != null) {
      retVal.append("\t" + "Integer" + " " + "top" + " : " + mPersonas_top + "\n");
    }
    if (mPersonas_left != null) {
      retVal.append("\t" + "Integer" + " " + "left" + " : " + mPersonas_left + "\n");
    }
    if (mPersonas_onSelectionChange != null) {
      retVal.append("\t" + "String" + " " + "onSelectionChange" + " : \"" + mPersonas_onSelectionChange + "\"\n");
    }
    if (mPersonas_selectedNode != null) {
      retVal.append("\t" + "String" + " " + "selectedNode" + " : \"" + mPersonas_selectedNode + "\"\n");
    }
    if (mPersonas_width != null) {
      retVal.append("\t" + "Integer" + " " + "width" + " : " + mPersonas_width + "\n");
    }
    if (mPersonas_onCollapseNode != null) {
      retVal.append("\t" + "String" + " " + "onCollapseNode" + " : \"" + mPersonas_onCollapseNode + "\"\n");
    }
    if (mPersonas_tabToElement != null) {
      retVal.append("\t" + "String" + " " + "tabToElement" + " : \"" + mPersonas_tabToElement + "\"\n");
    }
    if (mPersonas_topNode != null) {
      retVal.append("\t" + "String" + " " + "topNode" + " : \"" + mPersonas_topNode + "\"\n");
    }
    if (mPersonas_onExpandNode != null) {
      retVal.append("\t" + "String" + " " + "onExpandNode" + " : \"" + mPersonas_onExpandNode + "\"\n");
    }
    if (mPersonas_zIndex != null) {
      retVal.append("\t" + "Integer" + " " + "zIndex" + " : " + mPersonas_zIndex + "\n");
    }
    if (mPersonas_height != null) {
      retVal.append("\t" + "Integer" + " " + "height" + " : " + mPersonas_height + "\n");
    }
  }
  
}
