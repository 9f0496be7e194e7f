/*
 * Holds the Personas property values of an HTML viewer shell: position, size, z-order, tab target,
 * proxy, URL, content, background colour and visibility. Values arrive either through the typed
 * setters or as name/value pairs in initializeProperty, which converts text to Integer or Boolean
 * and passes unknown names to the superclass. Setting the background colour also adds a style
 * entry to the component's style map, and visibility falls back to a theme delegate while it is
 * unset. toString and renderGuiObjectInspector list every non-null property for tracing.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.platin.trace.T;

public class PersonasGuiHtmlViewer extends PersonasGuiShell implements PersonasGuiHtmlViewerI, PersonasPropGroup_POSITION_SIZEI {

  /**
   * Every property uses a boxed or Object type so that null can mean "not set".
   * renderGuiObjectInspector skips null fields, and isVisible treats a null value as a reason to
   * ask the theme delegate.
   */
  private Object mPersonas_proxy;
  private Integer mPersonas_top;
  private Integer mPersonas_left;
  private Integer mPersonas_width;
  private String mPersonas_tabToElement;
  private Boolean mPersonas_proxyUpdateAlways;
  private Integer mPersonas_zIndex;
  private Integer mPersonas_height;
  private Object mPersonas_new;
  private String mPersonas_url;
  private String mPersonas_content;
  private Object mPersonas_backgroundColor;
  private Boolean mPersonas_visible;
  @Override
  public Object getProxy() {
    return mPersonas_proxy;
  }
  @Override
  public void setProxy(Object _proxy) {
    this.mPersonas_proxy = _proxy;
  }
  @Override
  public Integer getTop() {
    return mPersonas_top;
  }
  @Override
  public void setTop(Integer _top) {
    this.mPersonas_top = _top;
  }
  @Override
  public Integer getLeft() {
    return mPersonas_left;
  }
  @Override
  public void setLeft(Integer _left) {
    this.mPersonas_left = _left;
  }
  @Override
  public Integer getWidth() {
    return mPersonas_width;
  }
  @Override
  public void setWidth(Integer _width) {
    this.mPersonas_width = _width;
  }
  @Override
  public String getTabToElement() {
    return mPersonas_tabToElement;
  }
  @Override
  public void setTabToElement(String _tabToElement) {
    this.mPersonas_tabToElement = _tabToElement;
  }
  @Override
  public Boolean isProxyUpdateAlways() {
    return mPersonas_proxyUpdateAlways;
  }
  @Override
  public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
    this.mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
  }
  @Override
  public Integer getZIndex() {
    return mPersonas_zIndex;
  }
  @Override
  public void setZIndex(Integer _zIndex) {
    this.mPersonas_zIndex = _zIndex;
  }
  @Override
  public Integer getHeight() {
    return mPersonas_height;
  }
  @Override
  public void setHeight(Integer _height) {
    this.mPersonas_height = _height;
  }
  @Override
  public Object getNew() {
    return mPersonas_new;
  }
  @Override
  public void setNew(Object _new) {
    this.mPersonas_new = _new;
  }
  @Override
  public String getUrl() {
    return mPersonas_url;
  }
  @Override
  public void setUrl(String _url) {
    this.mPersonas_url = _url;
  }
  @Override
  public String getContent() {
    return mPersonas_content;
  }
  @Override
  public void setContent(String _content) {
    this.mPersonas_content = _content;
  }
  @Override
  public Object getBackgroundColor() {
    return mPersonas_backgroundColor;
  }
  @Override
  public void setBackgroundColor(Object _backgroundColor) {
    this.mPersonas_backgroundColor = _backgroundColor;
  // The raw value is always stored. A style entry with mask 1 and ColorType.BACKGROUND's id is
  // added only when the colour is non-null and StyleUtil reports backgroundColor as active, so a
  // null colour adds nothing to the style map.
  if(_backgroundColor != null && StyleUtil.isPersonasColorActive("backgroundColor"))
    StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_backgroundColor));
  }
  @Override
  public Boolean isVisible() {
    // Only an unset local value consults the theme delegate; once setVisible or initializeProperty
    // stores a Boolean, that value wins. With no delegate the result stays null. The delegate is
    // cast to PersonasGuiHtmlViewerI, so a delegate of any other type throws ClassCastException.
    if (mPersonas_visible == null) 
    {
      Object themeDelegate = getThemeDelegate();
      if(themeDelegate != null)
        return ((PersonasGuiHtmlViewerI)themeDelegate).isVisible();
    }
    return mPersonas_visible;
  }
  @Override
  public void setVisible(Boolean _visible) {
    this.mPersonas_visible = _visible;
  }

  /**
   * Applies one named property from a loosely typed value and returns true when this class or the
   * superclass handles the name. Text is taken via toString. Flags go through Boolean.valueOf, so
   * anything but a case-insensitive "true" becomes false. Numbers go through Integer.valueOf after
   * trim, so " 42 " gives 42. A null value clears the field.
   */
  public boolean initializeProperty(String name, Object value)  throws IllegalArgumentException
  {
    try
    {
      // A null name makes this switch throw NullPointerException, which the catch below turns into
      // a logged false return.
      switch (name)
      {
        case "new":
          mPersonas_new = value;
          return true;
        case "visible":
          mPersonas_visible = value != null ? Boolean.valueOf(value.toString()) : null;
          return true;
        case "proxyUpdateAlways":
          mPersonas_proxyUpdateAlways = value != null ? Boolean.valueOf(value.toString()) : null;
          return true;
        case "url":
          mPersonas_url = value != null ? value.toString() : null;
          return true;
        case "content":
          mPersonas_content = value != null ? value.toString() : null;
          return true;
        case "proxy":
          mPersonas_proxy = value;
          return true;
        case "top":
          // Text that is not an integer, such as "4.5", raises NumberFormatException before the
          // assignment, so the field keeps its old value and the method returns false.
          mPersonas_top = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;
        case "left":
          mPersonas_left = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;
        case "width":
          mPersonas_width = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;
        case "tabToElement":
          mPersonas_tabToElement = value != null ? value.toString() : null;
          return true;
        case "zIndex":
          mPersonas_zIndex = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;
        case "height":
          mPersonas_height = value != null ? Integer.valueOf(value.toString().trim()) : null;
          return true;
        case "backgroundColor":
          // Unlike the other cases, this one goes through the setter, so the style-map entry is
          // also created during initialization.
          setBackgroundColor(value);
          return true;
        default:
          // NullPointerException or NumberFormatException thrown by the superclass is also caught
          // below and reported as false here.
          return super.initializeProperty(name, value);
      }
    }
    catch (NullPointerException | NumberFormatException exc)
    {
      // Only NullPointerException and NumberFormatException are absorbed, and other exceptions
      // still propagate. The trace message names the raw value, the property and this component's
      // id.
      String _id = getId();
      T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiHtmlViewer[" + _id + "]'");
      return false;
    }
  }

  /**
   * Wraps the inspector listing in an "@<class name> {" ... "}" block with one property per line.
   */
  public String toString()
  {
    StringBuffer retVal = new StringBuffer();
    retVal.append("@" + this.getClass().getName() + " {\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");
    return retVal.toString();
  }
  
  
  /**
   * Appends the superclass's lines first, then one tab-indented line per non-null field as type,
   * name, " : " and value. String and colour values are put in double quotes, so a top of 10
   * yields a tab followed by "Integer top : 10". Lines follow the order of initializeProperty's
   * cases, not the order of the fields.
   */
  public void renderGuiObjectInspector(StringBuffer retVal)
  {
    super.renderGuiObjectInspector(retVal);
    if(mPersonas_new != null)
      retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("new").append(" : ").append(mPersonas_new).append('\n');
    if(mPersonas_visible != null)
      retVal.append("\tBoolean").append(' ').append("visible").append(" : ").append(mPersonas_visible).append('\n');
    if(mPersonas_proxyUpdateAlways != null)
      retVal.append("\tBoolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
    if(mPersonas_url != null)
      retVal.append("\tString").append(' ').append("url").append(" : \"").append(mPersonas_url).append("\"\n");
    if(mPersonas_content != null)
      retVal.append("\tString").append(' ').append("content").append(" : \"").append(mPersonas_content).append("\"\n");
    if(mPersonas_proxy != null)
      retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("proxy").append(" : ").append(mPersonas_proxy).append('\n');
    if(mPersonas_top != null)
      retVal.append("\tInteger").append(' ').append("top").append(" : ").append(mPersonas_top).append('\n');
    if(mPersonas_left != null)
      retVal.append("\tInteger").append(' ').append("left").append(" : ").append(mPersonas_left).append('\n');
    if(mPersonas_width != null)
      retVal.append("\tInteger").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');
    if(mPersonas_tabToElement != null)
      retVal.append("\tString").append(' ').append("tabToElement").append(" : \"").append(mPersonas_tabToElement).append("\"\n");
    if(mPersonas_zIndex != null)
      retVal.append("\tInteger").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');
    if(mPersonas_height != null)
      retVal.append("\tInteger").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');
    if(mPersonas_backgroundColor != null)
      retVal.append("\tSTYLE_rgba").append(' ').append("backgroundColor").append(" : \"").append(mPersonas_backgroundColor).append("\"\n");
  }

}
