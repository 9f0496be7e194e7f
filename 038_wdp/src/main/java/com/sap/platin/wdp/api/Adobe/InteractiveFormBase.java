/*
 * Backs an interactive form UI element with ten named attributes and two action events, all kept
 * in the property store inherited from AbstractActiveComponent. Each setter passes the attribute's
 * name constant and Java class to setProperty, and each getter reads the value back with
 * getProperty, replacing a missing value with a fixed default. The constructor first records for
 * each attribute whether it may be bound to data, and the getKey methods expose the binding key of
 * the bindable attributes. The inner event classes build action events that name this element, its
 * view and an event name.
 */
package com.sap.platin.wdp.api.Adobe;

import com.sap.platin.wdp.control.ActiveComponent.AbstractActiveComponent;
import com.sap.platin.wdp.control.Standard.Resource;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class InteractiveFormBase extends AbstractActiveComponent {
  // attribute handling
  /*
   * Binding Data type: Object
   */
  public final static String DATASOURCE = "dataSource";

  /*
   * Binding Data type: InteractiveFormDisplayType
   */
  public final static String DISPLAYTYPE = "displayType";

  /*
   * Binding Data type: InteractiveFormMode
   */
  public final static String MODE = "mode";

  /*
   * Binding Data type: Resource
   */
  public final static String PDFRESOURCE = "pdfResource";

  /*
   * Binding Data type: Object
   */
  public final static String PDFSOURCE = "pdfSource";

  /*
   * Binding Data type: boolean
   */
  public final static String READONLY = "readOnly";

  /*
   * Binding Data type: InteractiveFormTemplateRedirectionMode
   */
  public final static String TEMPLATEREDIRECTION = "templateRedirection";

  /*
   * Binding Data type: String
   */
  public final static String TEMPLATESOURCE = "templateSource";

  /*
   * Binding Data type: String
   */
  public final static String XMLSOURCE = "xmlSource";

  /*
   * Binding Data type: String
   */
  public final static String JOBPROFILE = "jobProfile";
  // end attribute handling

  // event handling
  public static final String CHECK_EVENT = "onCheck";
  /**
   * CheckEvent and SubmitEvent pass the literals "onCheck" and "onSubmit" themselves rather than
   * these constants, so a change here must be repeated in those constructors to keep the names in
   * step.
   */
  public static final String SUBMIT_EVENT = "onSubmit";
  // end event handling

  // constructor
  public InteractiveFormBase() {
    // Fill properties for data source node
    setAttributeProperty(DATASOURCE, "bindingType", "node");
    // The data source is the only attribute that also gets a bindingType, set to "node"; every
    // other attribute receives only a bindingMode.
    setAttributeProperty(DATASOURCE, "bindingMode", "BINDABLE");

    setAttributeProperty(DISPLAYTYPE, "bindingMode", "BINDABLE");

    setAttributeProperty(MODE, "bindingMode", "BINDABLE");

    setAttributeProperty(PDFRESOURCE, "bindingMode", "BINDABLE");

    setAttributeProperty(PDFSOURCE, "bindingMode", "BINDABLE");

    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");

    // Template redirection, template source and XML source are the three NOT_BINDABLE attributes,
    // and they are also the only ones with no getKey accessor below.
    setAttributeProperty(TEMPLATEREDIRECTION, "bindingMode", "NOT_BINDABLE");

    setAttributeProperty(TEMPLATESOURCE, "bindingMode", "NOT_BINDABLE");

    setAttributeProperty(XMLSOURCE, "bindingMode", "NOT_BINDABLE");

    setAttributeProperty(JOBPROFILE, "bindingMode", "BINDABLE");
  }

  /**
   * Get/set methods for each attribute
   */
  public void setWdpDataSource(Object _wdpDataSource) {
    setProperty(Object.class, DATASOURCE, _wdpDataSource);
  }

  public Object getWdpDataSource() {
    // The default is null, so the result is the stored object, or null when none was set;
    // pdfResource and pdfSource follow the same pattern.
    Object retVal = null;
    Object tmpVal =
      getProperty(Object.class, DATASOURCE);
    if (tmpVal != null)
      retVal = tmpVal;
    return retVal;
  }

  public BindingKey getKeyWdpDataSource() {
    return getPropertyKey(DATASOURCE);
  }

  public void setWdpDisplayType(InteractiveFormDisplayType _wdpDisplayType) {
    setProperty(InteractiveFormDisplayType.class, DISPLAYTYPE, _wdpDisplayType);
  }

  public InteractiveFormDisplayType getWdpDisplayType() {
    // When no display type is stored, the getter reports ACTIVEX, so callers never see null here.
    InteractiveFormDisplayType retVal = InteractiveFormDisplayType.ACTIVEX;
    InteractiveFormDisplayType tmpVal =
      (InteractiveFormDisplayType)getProperty(InteractiveFormDisplayType.class, DISPLAYTYPE);
    if (tmpVal != null)
      retVal = tmpVal;
    return retVal;
  }

  public BindingKey getKeyWdpDisplayType() {
    return getPropertyKey(DISPLAYTYPE);
  }

  public void setWdpMode(InteractiveFormMode _wdpMode) {
    setProperty(InteractiveFormMode.class, MODE, _wdpMode);
  }

  public InteractiveFormMode getWdpMode() {
    // An unset mode reads as UPDATEDATAINPDF, not GENERATEPDF, even though GENERATEPDF has int
    // value 0.
    InteractiveFormMode retVal = InteractiveFormMode.UPDATEDATAINPDF;
    InteractiveFormMode tmpVal =
      (InteractiveFormMode)getProperty(InteractiveFormMode.class, MODE);
    if (tmpVal != null)
      retVal = tmpVal;
    return retVal;
  }

  public BindingKey getKeyWdpMode() {
    return getPropertyKey(MODE);
  }

  public void setWdpPdfResource(Resource _wdpPdfResource) {
    setProperty(Resource.class, PDFRESOURCE, _wdpPdfResource);
  }

  public Resource getWdpPdfResource() {
    Resource retVal = null;
    Resource tmpVal =
      (Resource)getProperty(Resource.class, PDFRESOURCE);
    if (tmpVal != null)
      retVal = tmpVal;
    return retVal;
  }

  public BindingKey getKeyWdpPdfResource() {
    return getPropertyKey(PDFRESOURCE);
  }

  public void setWdpPdfSource(Object _wdpPdfSource) {
    setProperty(Object.class, PDFSOURCE, _wdpPdfSource);
  }

  public Object getWdpPdfSource() {
    Object retVal = null;
    Object tmpVal =
      getProperty(Object.class, PDFSOURCE);
    if (tmpVal != null)
      retVal = tmpVal;
    return retVal;
  }

  public BindingKey getKeyWdpPdfSource() {
    return getPropertyKey(PDFSOURCE);
  }

  public void setWdpReadOnly(boolean _wdpReadOnly) {
    // The primitive is boxed because the property store holds objects; isWdpReadOnly unboxes it
    // again and reports false when nothing is stored.
    Boolean tmpValue = new Boolean(_wdpReadOnly);
    setProperty(Boolean.class, READONLY, tmpValue);
  }

  public boolean isWdpReadOnly() {
    boolean retVal = false;
    Boolean tmpVal =
      (Boolean)getProperty(Boolean.class, READONLY);
    if (tmpVal != null)
      retVal = tmpVal.booleanValue();
    return retVal;
  }

  public BindingKey getKeyWdpReadOnly() {
    return getPropertyKey(READONLY);
  }

  public void setWdpTemplateRedirection(InteractiveFormTemplateRedirectionMode _wdpTemplateRedirection) {
    setProperty(InteractiveFormTemplateRedirectionMode.class, TEMPLATEREDIRECTION, _wdpTemplateRedirection);
  }

  public InteractiveFormTemplateRedirectionMode getWdpTemplateRedirection() {
    // An unset redirection mode reads as UNSPECIFIED, whose int value is 0.
    InteractiveFormTemplateRedirectionMode retVal = InteractiveFormTemplateRedirectionMode.UNSPECIFIED;
    InteractiveFormTemplateRedirectionMode tmpVal =
      (InteractiveFormTemplateRedirectionMode)getProperty(InteractiveFormTemplateRedirectionMode.class, TEMPLATEREDIRECTION);
    if (tmpVal != null)
      retVal = tmpVal;
    return retVal;
  }

  public void setWdpTemplateSource(String _wdpTemplateSource) {
    setProperty(String.class, TEMPLATESOURCE, _wdpTemplateSource);
  }

  public String getWdpTemplateSource() {
    // The three String getters return an empty string instead of null when unset, so callers can
    // call String methods on the result without a null check.
    String retVal = "";
    String tmpVal =
      (String)getProperty(String.class, TEMPLATESOURCE);
    if (tmpVal != null)
      retVal = tmpVal;
    return retVal;
  }

  public void setWdpXmlSource(String _wdpXmlSource) {
    setProperty(String.class, XMLSOURCE, _wdpXmlSource);
  }

  public String getWdpXmlSource() {
    String retVal = "";
    String tmpVal =
      (String)getProperty(String.class, XMLSOURCE);
    if (tmpVal != null)
      retVal = tmpVal;
    return retVal;
  }

  public void setWdpJobProfile(String _wdpJobProfile) {
    setProperty(String.class, JOBPROFILE, _wdpJobProfile);
  }

  public String getWdpJobProfile() {
    String retVal = "";
    String tmpVal =
      (String)getProperty(String.class, JOBPROFILE);
    if (tmpVal != null)
      retVal = tmpVal;
    return retVal;
  }

  public BindingKey getKeyWdpJobProfile() {
    return getPropertyKey(JOBPROFILE);
  }

  // End get/set methods

  public class CheckEvent extends WdpActionEvent {
    public CheckEvent() {
      // As an inner class, CheckEvent can only be created through an existing form, for example
      // form.new CheckEvent(), and it names that form as the source together with the form's view
      // id and UI element id.
      super(1, InteractiveFormBase.this, "onCheck",
            InteractiveFormBase.this.getViewId(),
            InteractiveFormBase.this.getUIElementId());
    }
  }
  public class SubmitEvent extends WdpActionEvent {
    public SubmitEvent() {
      // Built the same way as CheckEvent but carrying the event name "onSubmit".
      super(1, InteractiveFormBase.this, "onSubmit",
            InteractiveFormBase.this.getViewId(),
            InteractiveFormBase.this.getUIElementId());
    }
  }
}
