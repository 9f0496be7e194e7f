package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.DragSourceInfo;
import com.sap.platin.wdp.control.Standard.AbstractCaption;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base implementation for the equivalent interface declaration.
 * 
 */
public abstract class CaptionBase extends AbstractCaption implements TableCellEditorI
{

  /**
   * Property isDragHandle for the control.
   */
  public static final String ISDRAGHANDLE = "isDragHandle";

  /**
   * Property imageHeight for the control.
   */
  public static final String IMAGEHEIGHT = "imageHeight";

  /**
   * Property imageWidth for the control.
   */
  public static final String IMAGEWIDTH = "imageWidth";
  /**
   * Property text for the control.
   */
  public static final String TEXT = "text";
  /**
   * Create an instance of CaptionBase.
   */
  public CaptionBase()
  {
    super();
    // The role must exist before getWdpDragSourceInfo can find a component in it.
    addAggregationRole("dragSourceInfo");
    setAttributeProperty(IMAGEHEIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(IMAGEWIDTH, "bindingMode", "BINDABLE");
    // isDragHandle is the only property here that cannot be bound, which is why it has no getKey
    // accessor.
    setAttributeProperty(ISDRAGHANDLE, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
  }


  /**
   * Set the value for the wdpImageHeight property.
   *
   * @param _wdpImageHeight
   * The value for the property.
   */
  public void setWdpImageHeight(String _wdpImageHeight)
  {
    setProperty(String.class, IMAGEHEIGHT, _wdpImageHeight);
  }

  /**
   * Get the value for the property wdpImageHeight.
   *
   * @return The value for the property.
   */
  public String getWdpImageHeight()
  {
    // An unset image height reads back as the empty string, not null.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, IMAGEHEIGHT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Gets the BindingKey for wdpImageHeight.
   *
   * @return The BindingKey for wdpImageHeight.
   */
  public BindingKey getKeyWdpImageHeight()
  {
    return this.getPropertyKey(IMAGEHEIGHT);
  }

  /**
   * Set the value for the wdpImageWidth property.
   *
   * @param _wdpImageWidth
   * The value for the property.
   */
  public void setWdpImageWidth(String _wdpImageWidth)
  {
    setProperty(String.class, IMAGEWIDTH, _wdpImageWidth);
  }

  /**
   * Get the value for the property wdpImageWidth.
   *
   * @return The value for the property.
   */
  public String getWdpImageWidth()
  {
    // An unset image width reads back as the empty string, not null.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, IMAGEWIDTH);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Gets the BindingKey for wdpImageWidth.
   *
   * @return The BindingKey for wdpImageWidth.
   */
  public BindingKey getKeyWdpImageWidth()
  {
    return this.getPropertyKey(IMAGEWIDTH);
  }

  /**
   * Set the value for the wdpIsDragHandle property.
   *
   * @param _wdpIsDragHandle The value for the property.
   */
  public void setWdpIsDragHandle(boolean _wdpIsDragHandle)
  {
    // The primitive is boxed because the property store holds objects keyed by class.
    Boolean tmpValue = new Boolean(_wdpIsDragHandle);
    setProperty(Boolean.class, ISDRAGHANDLE, tmpValue);
  }

  /**
   * Get the value for the attribute wdpIsDragHandle.
   *
   * @return The value for the attribute wdpIsDragHandle.
   */
  public boolean isWdpIsDragHandle()
  {
    // An unset drag-handle flag reads back as false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ISDRAGHANDLE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the wdpText property.
   *
   * @param _wdpText
   * The value for the property.
   */
  public void setWdpText(String _wdpText)
  {
    setProperty(String.class, TEXT, _wdpText);
  }

  /**
   * Get the value for the property wdpText.
   *
   * @return The value for the property.
   */
  public String getWdpText()
  {
    // An unset text reads back as the empty string.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TEXT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Gets the BindingKey for wdpText.
   *
   * @return The BindingKey for wdpText.
   */
  public BindingKey getKeyWdpText()
  {
    return this.getPropertyKey(TEXT);
  }

  /**
   * Return the DragSourceInfo component which this Caption does support in the dragSourceInfo
   * aggregation.
   * 
   * @return The optional 0..1 instance of the DragSourceInfo component
   */
  public DragSourceInfo getWdpDragSourceInfo()
  {
    BasicComponentI[] aggregation = getComponents("dragSourceInfo");
    // The aggregation holds at most one entry; when empty the method returns null, and extra
    // entries beyond the first are ignored.
    if (aggregation.length == 0)
    {
      return null;
    }
    else
    {
      return (DragSourceInfo)aggregation[0];
    }
  }
}
