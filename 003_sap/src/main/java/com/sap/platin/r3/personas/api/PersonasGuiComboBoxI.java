/*
 * Declares the combo box property contract that PersonasGuiComboBox implements, and the type its
 * theme delegate is cast to for fallback lookups. Each property has a getter and setter pair;
 * colors are typed as plain Object, while border width, radius and style use the Personas enums.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.r3.personas.util.PersonasComboBoxValue;

import java.util.ArrayList;

public  interface PersonasGuiComboBoxI extends PersonasGuiAtomicControlI, PersonasPropGroup_BORDERI  {

  public  java.lang.Object getBorderColor();

  public  void setBorderColor(java.lang.Object value);

  /**
   * Radius shares the PersonasEnum_borderWidth type with the border width.
   */
  public  PersonasEnum_borderWidth getBorderRadius();

  public  void setBorderRadius(PersonasEnum_borderWidth value);

  public  PersonasEnum_borderWidth getBorderWidth();

  public  void setBorderWidth(PersonasEnum_borderWidth value);

  public  java.lang.Object getHoverBorderColor();

  public  void setHoverBorderColor(java.lang.Object value);

  public  java.lang.Object getDisabledBorderColor();

  public  void setDisabledBorderColor(java.lang.Object value);

  public  PersonasEnum_borderStyle getBorderStyle();

  public  void setBorderStyle(PersonasEnum_borderStyle value);

  public  java.lang.String getOnSelect();

  public  void setOnSelect(java.lang.String value);

  /**
   * Flags use boxed Boolean, so null can stand for unset.
   */
  public  java.lang.Boolean isRecommended();

  public  void setRecommended(java.lang.Boolean value);

  public  java.lang.String getKey();

  public  void setKey(java.lang.String value);

  /**
   * Elements and filter are exposed as ArrayList directly.
   */
  public  ArrayList<PersonasComboBoxValue> getElements();

  public  void setElements( ArrayList<PersonasComboBoxValue> value);

  public  ArrayList<String> getFilter();

  public  void setFilter( ArrayList<String> value);

  /**
   * entries is untyped and accepts any object.
   */
  public  java.lang.Object getEntries();

  public  void setEntries(java.lang.Object value);

  public  java.lang.Boolean isShowKeys();

  public  void setShowKeys(java.lang.Boolean value);

  public  java.lang.Boolean isSortKeys();

  public  void setSortKeys(java.lang.Boolean value);

  public  java.lang.Object getDisabledBackgroundColor();

  public  void setDisabledBackgroundColor(java.lang.Object value);

  public  java.lang.Object getDisabledFontColor();

  public  void setDisabledFontColor(java.lang.Object value);

  public  java.lang.Object getReadonlyFontColor();

  public  void setReadonlyFontColor(java.lang.Object value);

  public  java.lang.Object getReadonlyBackgroundColor();

  public  void setReadonlyBackgroundColor(java.lang.Object value);

  public  java.lang.Object getReadonlyBorderColor();

  public  void setReadonlyBorderColor(java.lang.Object value);

}
