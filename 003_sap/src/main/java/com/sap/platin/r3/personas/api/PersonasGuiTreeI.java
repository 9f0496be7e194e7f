package com.sap.platin.r3.personas.api;

/**
 * Tree contract that joins the container-shell properties with the position and size group; the
 * action properties hold action references as text.
 */
public interface PersonasGuiTreeI
  extends 
      PersonasGuiContainerShellI,
      PersonasPropGroup_POSITION_SIZEI
{
  

  @Override
  Object getProxy();
  @Override
  void setProxy(Object _proxy);

  @Override
  Integer getTop();
  @Override
  void setTop(Integer _top);

  @Override
  Integer getLeft();
  @Override
  void setLeft(Integer _left);

  @Override
  Integer getWidth();
  @Override
  void setWidth(Integer _width);

  @Override
  String getTabToElement();
  @Override
  void setTabToElement(String _tabToElement);

  /**
   * Uses the "is" prefix despite the Boolean wrapper, and may return null when the value is unset.
   */
  @Override
  Boolean isProxyUpdateAlways();
  @Override
  void setProxyUpdateAlways(Boolean _proxyUpdateAlways);

  /**
   * Like the other position and size getters, null means the value was never set.
   */
  @Override
  Integer getZIndex();
  @Override
  void setZIndex(Integer _zIndex);

  @Override
  Integer getHeight();
  @Override
  void setHeight(Integer _height);
  
  /**
   * The selected node of the tree.
   * <p>
   * Property: selectedNode <br>
   * Type: String <br>
   * Example: selectedNode='topnode'
   * </p> */
  String getSelectedNode();
  /**
   * Takes a node key as text; nothing here checks that the node exists.
   */
  void setSelectedNode(String _selectedNode);
  
  /**
   * The first visible node on the tree.
   * <p>
   * Property: topNode <br>
   * Type: String <br>
   * Example: topNode='topnode'
   * </p> */
  String getTopNode();
  void setTopNode(String _topNode);
  
  /**
   * Tooltip to show if mouse hovers over input.
   * <p>
   * Property: tooltip <br>
   * Type: String <br>
   * Example: tooltip='User name.'
   * </p> */
  String getTooltip();
  void setTooltip(String _tooltip);
  
  /**
   * Action to be done on double click.
   * <p>
   * Property: onDoubleClick <br>
   * Type: Action <br>
   * Example: onDoubleClick='A.actionList'
   * </p> */
  String getOnDoubleClick();
  /**
   * The action reference is stored as text and is not resolved here.
   */
  void setOnDoubleClick(String _onDoubleClick);
  
  /**
   * Action to be done on selection change.
   * <p>
   * Property: onSelectionChange <br>
   * Type: Action <br>
   * Example: onSelectionChange='A.actionList'
   * </p> */
  String getOnSelectionChange();
  void setOnSelectionChange(String _onSelectionChange);
  
  /**
   * Action to be done on expanding a tree node.
   * <p>
   * Property: onExpandNode <br>
   * Type: Action <br>
   * Example: onExpandNode='A.actionList'
   * </p> */
  String getOnExpandNode();
  void setOnExpandNode(String _onExpandNode);
  
  /**
   * Action to be done on collapsing a tree node.
   * <p>
   * Property: onCollapseNode <br>
   * Type: Action <br>
   * Example: onCollapseNode='A.actionList'
   * </p> */
  String getOnCollapseNode();
  void setOnCollapseNode(String _onCollapseNode);
  
}
