/*
 * Holds the property values of a picture element in nullable wrapper fields, where null means the
 * property was never set. Values come in through the typed setters, or as name/value pairs through
 * initializeProperty. That method converts each value's text to a Boolean, Integer or enum and
 * hands unknown names to the PersonasGuiShell parent. isVisible falls back to a theme delegate
 * when the element has no value of its own. toString and renderGuiObjectInspector print every
 * non-null property after the parent's own lines.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiPicture extends PersonasGuiShell
  implements PersonasGuiPictureI,com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI
{
  /**
   * Kept as a raw Object: initializeProperty stores the given value without conversion, and the
   * inspector prints it through the value's own toString.
   */
  private Object mPersonas_proxy;
  private Integer mPersonas_top;
  private Integer mPersonas_left;
  private Integer mPersonas_width;
  private String mPersonas_tabToElement;
  /**
   * The Boolean fields stay null until set, and their is-getters return that null rather than
   * false.
   */
  private Boolean mPersonas_proxyUpdateAlways;
  private Integer mPersonas_zIndex;
  private Integer mPersonas_height;
  /**
   * Like the proxy field, this is stored unconverted when it arrives through initializeProperty.
   */
  private Object mPersonas_new;
  private Boolean mPersonas_enabled;
  private String mPersonas_url;
  /**
   * The three enum fields are filled in initializeProperty from the value's text by the fromString
   * method of the matching enum type.
   */
  private PersonasEnum_stretch mPersonas_stretch;
  private PersonasEnum_verticalAlign mPersonas_verticalAlign;
  private PersonasEnum_horizontalAlign mPersonas_horizontalAlign;
  private Boolean mPersonas_scroll;
  private String mPersonas_tooltip;
  private Boolean mPersonas_visible;
  private String mPersonas_onClick;

  
  public Object getProxy(){
    return mPersonas_proxy;
  }
  
  public void setProxy(Object _proxy){
      mPersonas_proxy = _proxy;
  }
  
  public Integer getTop(){
    return mPersonas_top;
  }
  
  public void setTop(Integer _top){
      mPersonas_top = _top;
  }
  
  public Integer getLeft(){
    return mPersonas_left;
  }
  
  public void setLeft(Integer _left){
      mPersonas_left = _left;
  }
  
  public Integer getWidth(){
    return mPersonas_width;
  }
  
  public void setWidth(Integer _width){
      mPersonas_width = _width;
  }
  
  public String getTabToElement(){
    return mPersonas_tabToElement;
  }
  
  public void setTabToElement(String _tabToElement){
      mPersonas_tabToElement = _tabToElement;
  }
  
  public Boolean isProxyUpdateAlways(){
    return mPersonas_proxyUpdateAlways;
  }
  
  public void setProxyUpdateAlways(Boolean _proxyUpdateAlways){
      mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
  }
  
  public Integer getZIndex(){
    return mPersonas_zIndex;
  }
  
  public void setZIndex(Integer _zIndex){
      mPersonas_zIndex = _zIndex;
  }
  
  public Integer getHeight(){
    return mPersonas_height;
  }
  
  public void setHeight(Integer _height){
      mPersonas_height = _height;
  }
  
  public Object getNew(){
    return mPersonas_new;
  }
  
  public void setNew(Object _new){
      mPersonas_new = _new;
  }
  
  public Boolean isEnabled(){
    return mPersonas_enabled;
  }
  
  public void setEnabled(Boolean _enabled){
      mPersonas_enabled = _enabled;
  }
  
  public String getUrl(){
    return mPersonas_url;
  }
  
  public void setUrl(String _url){
      mPersonas_url = _url;
  }
  
  public PersonasEnum_stretch getStretch(){
    return mPersonas_stretch;
  }
  
  public void setStretch(PersonasEnum_stretch _stretch){
      mPersonas_stretch = _stretch;
  }
  
  public PersonasEnum_verticalAlign getVerticalAlign(){
    return mPersonas_verticalAlign;
  }
  
  public void setVerticalAlign(PersonasEnum_verticalAlign _verticalAlign){
      mPersonas_verticalAlign = _verticalAlign;
  }
  
  public PersonasEnum_horizontalAlign getHorizontalAlign(){
    return mPersonas_horizontalAlign;
  }
  
  public void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign){
      mPersonas_horizontalAlign = _horizontalAlign;
  }
  
  public Boolean isScroll(){
    return mPersonas_scroll;
  }
  
  public void setScroll(Boolean _scroll){
      mPersonas_scroll = _scroll;
  }
  
  public String getTooltip(){
    return mPersonas_tooltip;
  }
  
  public void setTooltip(String _tooltip){
      mPersonas_tooltip = _tooltip;
  }
  
  /**
   * A null field means this element has no setting of its own, so the answer comes from the theme
   * delegate if getThemeDelegate returns one. An explicit true or false set here always wins over
   * the delegate. With neither value present the method returns null, not false.
   */
  public Boolean isVisible(){
    if (mPersonas_visible==null){
      Object delegate = getThemeDelegate();
      if (delegate!=null){
        // The delegate is cast to PersonasGuiPictureI, so a delegate of any other type throws
        // ClassCastException here.
        return ((PersonasGuiPictureI)delegate).isVisible();
      }
    }
    return mPersonas_visible;
  }
  
  public void setVisible(Boolean _visible){
      mPersonas_visible = _visible;
  }
  
  public String getOnClick(){
    return mPersonas_onClick;
  }
  
  public void setOnClick(String _onClick){
      mPersonas_onClick = _onClick;
  }
  
  /**
   * This is named function to initialize existing properties of this
   * object with care.
   *
   * @return Returns true if the given value is handled by this method
   * otherwise false
  */
  public boolean initializeProperty(String name, Object value) throws IllegalArgumentException
  {
   // Only NullPointerException and NumberFormatException are caught. A null name makes the switch
   // throw NullPointerException, and non-numeric text for an integer property throws
   // NumberFormatException. Both are reported and give false, with the field left as it was,
   // because the exception fires before the assignment. Any other exception, including other
   // IllegalArgumentException subtypes, reaches the caller.
   try
   {
    switch (name)
    {
      // Names are matched exactly and case-sensitively, and each handled case returns true at
      // once.
      case "new":
         mPersonas_new = value;
        return true;
      case "verticalAlign":
         // The value's text, or null, is passed to fromString of the enum type; the mapping from
         // text to constant is defined there.
         mPersonas_verticalAlign = PersonasEnum_verticalAlign.fromString(value!=null?value.toString():null);
        return true;
      case "onClick":
         mPersonas_onClick = value!=null?value.toString():null;
        return true;
      case "visible":
         // Boolean.valueOf gives true only for the text "true" in any letter case. "yes", "1" or "
         // true" with a leading space all become false rather than an error, because no trim is
         // applied here.
         mPersonas_visible = value!=null?Boolean.valueOf(value.toString()):null;
        return true;
      case "scroll":
         mPersonas_scroll = value!=null?Boolean.valueOf(value.toString()):null;
        return true;
      case "tooltip":
         mPersonas_tooltip = value!=null?value.toString():null;
        return true;
      case "proxyUpdateAlways":
         mPersonas_proxyUpdateAlways = value!=null?Boolean.valueOf(value.toString()):null;
        return true;
      case "enabled":
         mPersonas_enabled = value!=null?Boolean.valueOf(value.toString()):null;
        return true;
      case "url":
         mPersonas_url = value!=null?value.toString():null;
        return true;
      case "proxy":
         mPersonas_proxy = value;
        return true;
      case "stretch":
         mPersonas_stretch = PersonasEnum_stretch.fromString(value!=null?value.toString():null);
        return true;
      case "top":
         // The text is trimmed before parsing, so " 12 " becomes 12. "12px" or "1.5" throws
         // NumberFormatException and lands in the catch below; the same holds for left, width,
         // zIndex and height.
         mPersonas_top = value!=null?Integer.valueOf(value.toString().trim()):null;
        return true;
      case "left":
         mPersonas_left = value!=null?Integer.valueOf(value.toString().trim()):null;
        return true;
      case "horizontalAlign":
         mPersonas_horizontalAlign = PersonasEnum_horizontalAlign.fromString(value!=null?value.toString():null);
        return true;
      case "width":
         mPersonas_width = value!=null?Integer.valueOf(value.toString().trim()):null;
        return true;
      case "tabToElement":
         mPersonas_tabToElement = value!=null?value.toString():null;
        return true;
      case "zIndex":
         mPersonas_zIndex = value!=null?Integer.valueOf(value.toString().trim()):null;
        return true;
      case "height":
         mPersonas_height = value!=null?Integer.valueOf(value.toString().trim()):null;
        return true;
    // Names not listed here go to the parent, and its answer, true or false, is returned
    // unchanged.
    default: 
        return super.initializeProperty(name, value);
    }
   }
   catch(NullPointerException | NumberFormatException exc)
   {
    // getId is inherited. The message carries the raw value, the property name and this element's
    // id, so a bad entry can be traced.
    String _id = getId();
    com.sap.platin.trace.T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiPicture[" + _id + "]'");
   }
    // Reached only through the catch, so false here always means a null name or a failed number
    // conversion. An unknown name instead returns whatever the parent answers.
    return false;
  }

  
  /**
   * Wraps the inspector lines between a header holding the runtime class name and a closing brace.
   * If only top is set to 5 and the parent writes nothing, the result is "@…PersonasGuiPicture
   * {\n\tInteger top : 5\n}\n".
   */
  public String toString(){
    StringBuffer retVal = new StringBuffer();
    retVal.append("@"+getClass().getName()+" {\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");
    return retVal.toString();
  }

  /**
   * Appends after the parent's lines, one line per non-null property: a tab, a type label, a
   * space, the property name, " : " and the value. Unset properties leave no line at all. String
   * values are wrapped in double quotes, so a tooltip of Hi prints as "\tString tooltip : \"Hi\"",
   * while width 40 prints as "\tInteger width : 40". The lines follow the case order of
   * initializeProperty, not the field declarations.
   */
  public void  renderGuiObjectInspector(StringBuffer retVal){
    super.renderGuiObjectInspector(retVal);
    // Object fields get the fixed type label written here, whatever the runtime class of the
    // stored value.
    if (mPersonas_new != null) {
      retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("new").append(" : ").append(mPersonas_new).append('\n');
    }
    if (mPersonas_verticalAlign != null) {
      retVal.append("\tPersonasEnum_verticalAlign").append(' ').append("verticalAlign").append(" : ").append(mPersonas_verticalAlign).append('\n');
    }
    if (mPersonas_onClick != null) {
      retVal.append("\tString").append(' ').append("onClick").append(" : \"").append(mPersonas_onClick).append("\"\n");
    }
    if (mPersonas_visible != null) {
      retVal.append("\tBoolean").append(' ').append("visible").append(" : ").append(mPersonas_visible).append('\n');
    }
    if (mPersonas_scroll != null) {
      retVal.append("\tBoolean").append(' ').append("scroll").append(" : ").append(mPersonas_scroll).append('\n');
    }
    if (mPersonas_tooltip != null) {
      retVal.append("\tString").append(' ').append("tooltip").append(" : \"").append(mPersonas_tooltip).append("\"\n");
    }
    if (mPersonas_proxyUpdateAlways != null) {
      retVal.append("\tBoolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
    }
    if (mPersonas_enabled != null) {
      retVal.append("\tBoolean").append(' ').append("enabled").append(" : ").append(mPersonas_enabled).append('\n');
    }
    if (mPersonas_url != null) {
      retVal.append("\tString").append(' ').append("url").append(" : \"").append(mPersonas_url).append("\"\n");
    }
    if (mPersonas_proxy != null) {
      retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("proxy").append(" : ").append(mPersonas_proxy).append('\n');
    }
    if (mPersonas_stretch != null) {
      retVal.append("\tPersonasEnum_stretch").append(' ').append("stretch").append(" : ").append(mPersonas_stretch).append('\n');
    }
    if (mPersonas_top != null) {
      retVal.append("\tInteger").append(' ').append("top").append(" : ").append(mPersonas_top).append('\n');
    }
    if (mPersonas_left != null) {
      retVal.append("\tInteger").append(' ').append("left").append(" : ").append(mPersonas_left).append('\n');
    }
    if (mPersonas_horizontalAlign != null) {
      retVal.append("\tPersonasEnum_horizontalAlign").append(' ').append("horizontalAlign").append(" : ").append(mPersonas_horizontalAlign).append('\n');
    }
    if (mPersonas_width != null) {
      retVal.append("\tInteger").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');
    }
    if (mPersonas_tabToElement != null) {
      retVal.append("\tString").append(' ').append("tabToElement").append(" : \"").append(mPersonas_tabToElement).append("\"\n");
    }
    if (mPersonas_zIndex != null) {
      retVal.append("\tInteger").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');
    }
    if (mPersonas_height != null) {
      retVal.append("\tInteger").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');
    }
  }

  
}
