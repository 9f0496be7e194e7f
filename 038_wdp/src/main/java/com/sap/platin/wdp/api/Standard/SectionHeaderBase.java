package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.dmgr.BindingKey;

/** 
 * SectionHeaderBase is the abstract Base class for all generated 
 * SectionHeader classes.
 */
public abstract class SectionHeaderBase extends com.sap.platin.wdp.control.Core.UIElement {

//  Attributes

  /** 
   * json name for attribute isDragHandle.
   */
  public static final String ISDRAGHANDLE = "isDragHandle";
  /** 
   * json name for attribute level.
   */
  public static final String LEVEL = "level";
  /** 
   * json name for attribute text.
   */
  public static final String TEXT = "text";
  /** 
   * json name for attribute textDirection.
   */
  public static final String TEXTDIRECTION = "textDirection";
  /** 
   * json name for attribute design.
   */
  public static final String DESIGN = "design";
  
//  Default ctor

  /** 
   * Constructs a SectionHeaderBase UIElement.
   */
  public SectionHeaderBase() {
    super();
    // text is the primary attribute of the header.
    setPrimaryAttribute("text");
    // isDragHandle is NOT_BINDABLE, so it has no binding key getter.
    setAttributeProperty("isDragHandle", "bindingMode", "NOT_BINDABLE");
    setAttributeProperty("level", "bindingMode", "BINDABLE");
    setAttributeProperty("text", "bindingMode", "BINDABLE");
    setAttributeProperty("textDirection", "bindingMode", "BINDABLE");
    setAttributeProperty("design", "bindingMode", "BINDABLE");
  }
  
//  setters / getters for attribute: isDragHandle 

  /**
   * isDragHandle - The attribute isDragHandle<br>Determines whether the SectionHeader should 
   * act as DragHandle for the PanelContainer.
   *
   * @param _wdpIsDragHandle Parameter that contains the type boolean
   */
  public void setWdpIsDragHandle(boolean _wdpIsDragHandle) {
    Boolean tmpValue = new Boolean(_wdpIsDragHandle);
    setProperty(Boolean.class, "isDragHandle", tmpValue);
  }

 /**
  * isDragHandle - The attribute isDragHandle<br>Determines whether the SectionHeader should 
  * act as DragHandle for the PanelContainer.
  *
  * @return boolean
  */
  public boolean isWdpIsDragHandle() {
  boolean retVal = false;

  // A missing flag leaves the default false.
  Boolean tmpVal = (Boolean)getProperty(Boolean.class, "isDragHandle");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }
  
//  setters / getters for attribute: level 

  /**
   * level - Specifies the level of the section header (6 is lowest).
   *
   * @param _wdpLevel Parameter that contains the type SectionHeaderLevel
   */
  public void setWdpLevel(SectionHeaderLevel _wdpLevel) {
    setProperty(SectionHeaderLevel.class, "level", _wdpLevel);
  }

 /**
  * level - Specifies the level of the section header (6 is lowest).
  *
  * @return SectionHeaderLevel
  */
  public SectionHeaderLevel getWdpLevel() {
  // Unset level falls back to HEADER6, the lowest level and integer value 0.
  SectionHeaderLevel retVal = SectionHeaderLevel.valueOf("HEADER6");

  SectionHeaderLevel tmpVal = (SectionHeaderLevel)getProperty(SectionHeaderLevel.class, "level");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * level - Specifies the level of the section header (6 is lowest).
  *
  * @return BindingKey. The binding key for the attribute level of type SectionHeaderLevel
  */
  public BindingKey getKeyWdpLevel() {
  return getPropertyKey("level");
  }
  
//  setters / getters for attribute: text 

  /**
   * text - Shows the text of the SectionHeader.
   *
   * @param _wdpText Parameter that contains the type String
   */
  public void setWdpText(String _wdpText) {
    setProperty(String.class, "text", _wdpText);
  }

 /**
  * text - Shows the text of the SectionHeader.
  *
  * @return String
  */
  public String getWdpText() {
  // An unset text reads as an empty string.
  String retVal = "";

  String tmpVal = (String)getProperty(String.class, "text");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * text - Shows the text of the SectionHeader.
  *
  * @return BindingKey. The binding key for the attribute text of type String
  */
  public BindingKey getKeyWdpText() {
  return getPropertyKey("text");
  }
  
//  setters / getters for attribute: textDirection 

  /**
   * textDirection - Specifies the text direction.
   *
   * @param _wdpTextDirection Parameter that contains the type TextDirection
   */
  public void setWdpTextDirection(TextDirection _wdpTextDirection) {
    setProperty(TextDirection.class, "textDirection", _wdpTextDirection);
  }

 /**
  * textDirection - Specifies the text direction.
  *
  * @return TextDirection
  */
  public TextDirection getWdpTextDirection() {
  // Unset direction reads as INHERIT via TextDirection.valueOf.
  TextDirection retVal = TextDirection.valueOf("INHERIT");

  TextDirection tmpVal = (TextDirection)getProperty(TextDirection.class, "textDirection");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * textDirection - Specifies the text direction.
  *
  * @return BindingKey. The binding key for the attribute textDirection of type TextDirection
  */
  public BindingKey getKeyWdpTextDirection() {
  return getPropertyKey("textDirection");
  }
  
//  setters / getters for attribute: design 

  /**
   * design - The design of the SectionHeader - STANDARD or with UNDERLINE style.
   *
   * @param _wdpDesign Parameter that contains the type SectionHeaderDesign
   */
  public void setWdpDesign(SectionHeaderDesign _wdpDesign) {
    setProperty(SectionHeaderDesign.class, "design", _wdpDesign);
  }

 /**
  * design - The design of the SectionHeader - STANDARD or with UNDERLINE style.
  *
  * @return SectionHeaderDesign
  */
  public SectionHeaderDesign getWdpDesign() {
  // Unset design reads as STANDARD.
  SectionHeaderDesign retVal = SectionHeaderDesign.valueOf("STANDARD");

  SectionHeaderDesign tmpVal = (SectionHeaderDesign)getProperty(SectionHeaderDesign.class, "design");
  if(tmpVal != null) { retVal = tmpVal;}
  return retVal;
  }

 /**
  * design - The design of the SectionHeader - STANDARD or with UNDERLINE style.
  *
  * @return BindingKey. The binding key for the attribute design of type SectionHeaderDesign
  */
  public BindingKey getKeyWdpDesign() {
  return getPropertyKey("design");
  }
}
