package com.sap.platin.r3.personas.api;

import java.util.ArrayList;

/**
 * Toolbar contract that combines container properties with the border property group; the border
 * accessors are redeclared here with their style types.
 */
public interface PersonasGuiToolBarI
  extends 
      PersonasGuiVContainerI,
      PersonasPropGroup_BORDERI
{
  

  
  /**
   * STYLE_rgba
   */
  @Override
  Object getBorderColor();
  @Override
  void setBorderColor(Object _borderColor);

  /**
   * STYLE_borderWidth
   */
  @Override
  PersonasEnum_borderWidth getBorderRadius();
  @Override
  void setBorderRadius(PersonasEnum_borderWidth _borderRadius);

  /**
   * STYLE_borderWidth
   */
  @Override
  PersonasEnum_borderWidth getBorderWidth();
  @Override
  void setBorderWidth(PersonasEnum_borderWidth _borderWidth);

  /**
   * STYLE_rgba
   */
  @Override
  Object getHoverBorderColor();
  @Override
  void setHoverBorderColor(Object _hoverBorderColor);

  /**
   * STYLE_rgba
   */
  @Override
  Object getDisabledBorderColor();
  @Override
  void setDisabledBorderColor(Object _disabledBorderColor);

  /**
   * STYLE_borderStyle
   */
  @Override
  PersonasEnum_borderStyle getBorderStyle();
  @Override
  void setBorderStyle(PersonasEnum_borderStyle _borderStyle);

  /**
   * Defines order of elements inside a toolbar (left side).
   * <p>
   * Property: elementOrder <br>
   * Type: String (Array) <br>
   * Example: elementOrder='["GuiEditablePopupMenu","GuiButton[electron run]","GuiButton[cardsright_sm]","GuiButton[chatbot]"]'
   * </p> */
  ArrayList<String> getElementOrder();
  /**
   * Null leaves the left order unset.
   */
  void setElementOrder(ArrayList<String> _elementOrder);
  
  /**
   * Defines order of elements inside a toolbar (right side).
   * <p>
   * Property: elementOrderRight <br>
   * Type: String (Array) <br>
   * Example: elementOrderRight='["GuiEditablePopupMenu","GuiButton[electron run]","GuiButton[cardsright_sm]","GuiButton[chatbot]"]'
   * </p> */
  ArrayList<String> getElementOrderRight();
  /**
   * Null leaves the right order unset.
   */
  void setElementOrderRight(ArrayList<String> _elementOrderRight);
  
  /**
   * Tooltip to show if mouse hovers over input.
   * <p>
   * Property: tooltip <br>
   * Type: String <br>
   * Example: tooltip='User name.'
   * </p> */
  @Override
  String getTooltip();
  @Override
  void setTooltip(String _tooltip);
  
}
