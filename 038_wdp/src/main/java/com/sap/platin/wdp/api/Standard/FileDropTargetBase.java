package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.Resource;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base element accepting dropped files; dropped data, file name and MIME type are written back
 * into the view state.
 */
public abstract class FileDropTargetBase extends UIElement {

  /**
   * Attribute data.
   */
  public static final String DATA = "data";

  /**
   * Attribute fileName.
   */
  public static final String FILENAME = "fileName";

  /**
   * Attribute mimeType.
   */
  public static final String MIMETYPE = "mimeType";

  /**
   * Attribute resource.
   */
  public static final String RESOURCE = "resource";

  /**
   * Attribute fileNamePatterns.
   */
  public static final String FILENAMEPATTERNS = "fileNamePatterns";

  /**
   * Name of the drop event.
   */
  public static final String DROP_EVENT = "onDrop";

  /**
   * Creates the component and adds roles for the aggregation of subcomponents
   */
  public FileDropTargetBase() {
    // Registers the content role before any getComponents("content") call can rely on it.
    addAggregationRole("content");
    setPrimaryAttribute(RESOURCE);
    setAttributeProperty(DATA, "bindingMode", "BINDABLE");
    // Marks data as changeable from the view state, so a drop can write the value back to the
    // bound context.
    setAttributeProperty(DATA, "viewStateChangeable", "true");
    setAttributeProperty(FILENAME, "bindingMode", "BINDABLE");
    setAttributeProperty(FILENAME, "viewStateChangeable", "true");
    setAttributeProperty(MIMETYPE, "bindingMode", "BINDABLE");
    setAttributeProperty(MIMETYPE, "viewStateChangeable", "true");
    // Resource is primary and mandatory to bind; fileNamePatterns is bindable but not view-state
    // changeable.
    setAttributeProperty(RESOURCE, "bindingMode", "BINDABLE_MANDATORY");
    setAttributeProperty(FILENAMEPATTERNS, "bindingMode", "BINDABLE");
  }

  /**
   * Sets the value of the data attribute
   */
  public void setWdpData(Object _wdpData) {
    setProperty(Object.class, DATA, _wdpData);
  }

  /**
   * Gets the value of the data attribute
   */
  public Object getWdpData() {
    // No default for data; unset reads as null.
    Object retVal = null;
    Object tmpVal = getProperty(Object.class, DATA);

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the attribute.
   */
  public BindingKey getKeyWdpData() {
    return getPropertyKey(DATA);
  }

  /**
   * Sets the value of the fileName attribute
   */
  public void setWdpFileName(String _wdpFileName) {
    setProperty(String.class, FILENAME, _wdpFileName);
  }

  /**
   * Gets the value of the fileName attribute
   */
  public String getWdpFileName() {
    // Unset file name reads as an empty string.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, FILENAME);

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the attribute.
   */
  public BindingKey getKeyWdpFileName() {
    return getPropertyKey(FILENAME);
  }

  /**
   * Sets the value of the mimeType attribute
   */
  public void setWdpMimeType(String _wdpMimeType) {
    setProperty(String.class, MIMETYPE, _wdpMimeType);
  }

  /**
   * Gets the value of the mimeType attribute
   */
  public String getWdpMimeType() {
    // Unset MIME type reads as an empty string.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, MIMETYPE);

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the attribute.
   */
  public BindingKey getKeyWdpMimeType() {
    return getPropertyKey(MIMETYPE);
  }

  /**
   * Sets the value of the resource attribute
   */
  public void setWdpResource(Resource _wdpResource) {
    setProperty(Resource.class, RESOURCE, _wdpResource);
  }

  /**
   * Gets the value of the resource attribute
   */
  public Resource getWdpResource() {
    // Returns null while resource has no value, despite its mandatory binding.
    Resource retVal = null;
    Resource tmpVal = (Resource) getProperty(Resource.class, RESOURCE);

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the attribute.
   */
  public BindingKey getKeyWdpResource() {
    return getPropertyKey(RESOURCE);
  }

  /**
   * Sets the value of the fileNamePatterns attribute
   */
  public void setWdpFileNamePatterns(String _wdpFileNamePatterns) {
    setProperty(String.class, FILENAMEPATTERNS, _wdpFileNamePatterns);
  }

  /**
   * Gets the value of the fileNamePatterns attribute
   */
  public String getWdpFileNamePatterns() {
    // Unset patterns default to "*", so every file name is accepted by default.
    String retVal = "*";
    String tmpVal = (String) getProperty(String.class, FILENAMEPATTERNS);

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the attribute.
   */
  public BindingKey getKeyWdpFileNamePatterns() {
    return getPropertyKey(FILENAMEPATTERNS);
  }

  /**
   * Gets the value of the content aggregation
   */
  public UIElement getWdpContent() {
    // Only the first content child counts; none gives null.
    BasicComponentI[] aggregation = getComponents("content");
    if (aggregation.length == 0) {
      return null;
    } else {
      return (UIElement) aggregation[0];
    }
  }

  /**
   * Event fired when a file is dropped onto this target
   */
  public class DropEvent extends WdpActionEvent {
    /**
     * Unlike DropTargetBase.DropEvent, no parameters are added; dropped values arrive through the
     * view-state-changeable attributes instead.
     */
    public DropEvent() {
      super(1, FileDropTargetBase.this, FileDropTargetBase.DROP_EVENT, FileDropTargetBase.this.getViewId(),
        FileDropTargetBase.this.getUIElementId());
    }
  }
}
