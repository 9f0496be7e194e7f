package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base impl of the ItemListBox element: its properties.
 */
public abstract class ItemListBoxBase extends UIElement
{

  /**
   * Property dataSource for the control.
   */
  public static final String DATASOURCE = "dataSource";
  /**
   * Property descriptiveText for the control.
   */
  public static final String DESCRIPTIVETEXT = "descriptiveText";
  /**
   * Property iconSource for the control.
   */
  public static final String ICONSOURCE = "iconSource";
  /**
   * Property multipleSelection for the control.
   */
  public static final String MULTIPLESELECTION = "multipleSelection";
  /**
   * Property readOnly for the control.
   */
  public static final String READONLY = "readOnly";
  /**
   * Property selectionChangeBehaviour for the control.
   */
  public static final String SELECTIONCHANGEBEHAVIOUR = "selectionChangeBehaviour";
  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";
  /**
   * Property visibleItems for the control.
   */
  public static final String VISIBLEITEMS = "visibleItems";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";

  /**
   * Create an ItemListBox base element.
   */
  public ItemListBoxBase()
  {
    // dataSource is the only property here that also gets a bindingType, set to "node". It has a
    // key getter but no value getter.
    super();
    setAttributeProperty(DATASOURCE, "bindingMode", "BINDABLE");
    setAttributeProperty(DATASOURCE, "bindingType", "node");
    setAttributeProperty(DESCRIPTIVETEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(ICONSOURCE, "bindingMode", "BINDABLE");
    setAttributeProperty(MULTIPLESELECTION, "bindingMode", "BINDABLE");
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(SELECTIONCHANGEBEHAVIOUR, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(VISIBLEITEMS, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Get the BindingKey for dataSource.
   *
   * @return the BindingKey for dataSource.
   */
  public BindingKey getKeyWdpDataSource()
  {
    // dataSource is exposed only as a BindingKey; no literal value getter exists for it.
    return this.getPropertyKey(DATASOURCE);
  }

  /**
   * Get the value for the descriptiveText attribute.
   *
   * @return The descriptiveText value, the empty string when unset.
   */
  public String getWdpDescriptiveText()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, DESCRIPTIVETEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for descriptiveText.
   *
   * @return the BindingKey for descriptiveText.
   */
  public BindingKey getKeyWdpDescriptiveText()
  {
    // Key getters exist only for dataSource, descriptiveText, iconSource and text. The other
    // properties are read as values only.
    return this.getPropertyKey(DESCRIPTIVETEXT);
  }

  /**
   * Get the value for the iconSource attribute.
   *
   * @return The iconSource value, the empty string when unset.
   */
  public String getWdpIconSource()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, ICONSOURCE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for iconSource.
   *
   * @return the BindingKey for iconSource.
   */
  public BindingKey getKeyWdpIconSource()
  {
    return this.getPropertyKey(ICONSOURCE);
  }

  /**
   * Get the value for the multipleSelection attribute.
   *
   * @return The multipleSelection value, false when unset.
   */
  public boolean isWdpMultipleSelection()
  {
    // Both multipleSelection and readOnly read as false when unset. The null check guards the
    // Boolean unboxing.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, MULTIPLESELECTION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the readOnly attribute.
   *
   * @return The readOnly value, false when unset.
   */
  public boolean isWdpReadOnly()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, READONLY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the selectionChangeBehaviour attribute.
   *
   * @return The selectionChangeBehaviour value, AUTO when unset.
   */
  public LeadSelectionChangeBehaviour getWdpSelectionChangeBehaviour()
  {
    // The default is looked up by label on every call and is replaced when a stored value is
    // present.
    LeadSelectionChangeBehaviour retVal = LeadSelectionChangeBehaviour.valueOf("AUTO");
    LeadSelectionChangeBehaviour tmpVal = (LeadSelectionChangeBehaviour)this.getProperty(LeadSelectionChangeBehaviour.class, SELECTIONCHANGEBEHAVIOUR);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the text attribute.
   *
   * @return The text value, the empty string when unset.
   */
  public String getWdpText()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for text.
   *
   * @return the BindingKey for text.
   */
  public BindingKey getKeyWdpText()
  {
    return this.getPropertyKey(TEXT);
  }

  /**
   * Get the value for the visibleItems attribute.
   *
   * @return The visibleItems value, 5 when unset.
   */
  public int getWdpVisibleItems()
  {
    // An unset visibleItems reads as 5. Stored values are not clamped, so 0 or a negative number
    // passes through.
    int retVal = 5;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, VISIBLEITEMS);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the width attribute.
   *
   * @return The width value, the empty string when unset.
   */
  public String getWdpWidth()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, WIDTH);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
