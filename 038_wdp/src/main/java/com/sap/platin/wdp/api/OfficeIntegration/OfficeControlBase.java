package com.sap.platin.wdp.api.OfficeIntegration;

import com.sap.platin.wdp.control.ActiveComponent.AbstractActiveComponent;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base for an office document control; each attribute is stored under its name constant through
 * setProperty and read back with a fixed default when nothing is set.
 */
public abstract class OfficeControlBase extends AbstractActiveComponent {
//   ======================================================================
//   Definition of attributes
     public static final String ACTIVATEINPLACE   = "activateInPlace";
     public static final String CONTROLID         = "controlId";
     public static final String DATASOURCE        = "dataSource";
     public static final String DOCUMENTNAME      = "documentName";
     public static final String DOCUMENTTYPE      = "documentType";
     public static final String SHOWDECORATION    = "showDecoration";
     public static final String EXPERTMODE        = "expertMode";
     public static final String ENABLEREADWRITE   = "enableReadWrite";

//   ======================================================================
    /** Name of error event */
    public static final String ERROR_EVENT="onError";
    public static final String CLOSE_EVENT="onClose";
    public static final String SAVE_EVENT="onSave";
//   ======================================================================

    /** Constructor */
    public OfficeControlBase()
    {
        // The data source is the primary attribute, and the only one registered as mandatory for
        // binding.
        setPrimaryAttribute(OfficeControlBase.DATASOURCE);

        setAttributeProperty(OfficeControlBase.ACTIVATEINPLACE   ,"bindingMode",      "BINDABLE");
        // The control id is the only attribute here that cannot be bound to context data.
        setAttributeProperty(OfficeControlBase.CONTROLID         ,"bindingMode",      "NOT_BINDABLE");
        // The data source binds to a context attribute rather than a node, and a binding is
        // required.
        setAttributeProperty(OfficeControlBase.DATASOURCE        ,"bindingType",      "attribute");
        setAttributeProperty(OfficeControlBase.DATASOURCE        ,"bindingMode",      "BINDABLE_MANDATORY");
        setAttributeProperty(OfficeControlBase.DOCUMENTNAME      ,"bindingMode",      "BINDABLE");
        setAttributeProperty(OfficeControlBase.DOCUMENTTYPE      ,"bindingMode",      "BINDABLE");
        setAttributeProperty(OfficeControlBase.SHOWDECORATION    ,"bindingMode",      "BINDABLE");
        setAttributeProperty(OfficeControlBase.EXPERTMODE        ,"bindingMode",      "BINDABLE");
        setAttributeProperty(OfficeControlBase.ENABLEREADWRITE   ,"bindingMode",      "BINDABLE");
    }

//   ======================================================================
//  Methods for attributes and aggregations access

//     Write method for property activateInPlace.
public void setWdpActivateInPlace(boolean _wdpActivateInPlace)
{
    // The primitive is boxed because properties are stored as objects keyed by Boolean.class.
    Boolean tmpValue = new Boolean(_wdpActivateInPlace);
    setProperty(Boolean.class,OfficeControlBase.ACTIVATEINPLACE,tmpValue);
}
//     Read method for property activateInPlace.
public boolean isWdpActivateInPlace()
{
    // Defaults to true when the property was never set, so in-place activation is on unless it is
    // turned off explicitly.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,OfficeControlBase.ACTIVATEINPLACE);
    if (tmpVal != null)
    {
       retVal = tmpVal.booleanValue();
    }
    return retVal;
}
//      Read method for BindingKey of property activateInPlace.
public BindingKey getKeyWdpActivateInPlace()
{
    return getPropertyKey(OfficeControlBase.ACTIVATEINPLACE);
}
//     Write method for property controlId.
public void setWdpControlId(String _wdpControlId)
{
    setProperty(String.class,OfficeControlBase.CONTROLID,_wdpControlId);
}
//     Read method for property controlId.
public String getWdpControlId()
{
    // An unset control id reads as an empty string, never null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class,OfficeControlBase.CONTROLID);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//     Write method for property dataSource.
public void setWdpDataSource(Object _wdpDataSource)
{
    setProperty(Object.class,OfficeControlBase.DATASOURCE,_wdpDataSource);
}
//     Read method for property dataSource.
public Object getWdpDataSource()
{
    // There is no default data source: an unset value reads as null.
    Object retVal = null;
    Object tmpVal = getProperty(Object.class,OfficeControlBase.DATASOURCE);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property dataSource.
public BindingKey getKeyWdpDataSource()
{
    return getPropertyKey(OfficeControlBase.DATASOURCE);
}
//     Write method for property documentName.
public void setWdpDocumentName(String _wdpDocumentName)
{
    setProperty(String.class,OfficeControlBase.DOCUMENTNAME,_wdpDocumentName);
}
//     Read method for property documentName.
public String getWdpDocumentName()
{
    // An unset document name reads as an empty string, never null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class,OfficeControlBase.DOCUMENTNAME);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property documentName.
public BindingKey getKeyWdpDocumentName()
{
    return getPropertyKey(OfficeControlBase.DOCUMENTNAME);
}
//     Write method for property documentType.
public void setWdpDocumentType(OfficeDocumentType _wdpDocumentType)
{
    setProperty(OfficeDocumentType.class,OfficeControlBase.DOCUMENTTYPE,_wdpDocumentType);
}
//     Read method for property documentType.
public OfficeDocumentType getWdpDocumentType()
{
            // The default is looked up by label, so renaming the MS_WORD entry in
            // OfficeDocumentType would make this default null.
            OfficeDocumentType retVal = OfficeDocumentType.valueOf("MS_WORD");
    OfficeDocumentType tmpVal = (OfficeDocumentType)getProperty(OfficeDocumentType.class,OfficeControlBase.DOCUMENTTYPE);
    if (tmpVal != null)
    {
       retVal = tmpVal;
    }
    return retVal;
}
//      Read method for BindingKey of property documentType.
public BindingKey getKeyWdpDocumentType()
{
    return getPropertyKey(OfficeControlBase.DOCUMENTTYPE);
}
//     Write method for property showDecoration.
public void setWdpShowDecoration(boolean _wdpShowDecoration)
{
    Boolean tmpValue = new Boolean(_wdpShowDecoration);
    setProperty(Boolean.class,OfficeControlBase.SHOWDECORATION,tmpValue);
}
//     Read method for property showDecoration.
public boolean isWdpShowDecoration()
{
    // Decoration is shown by default when the property is unset.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,OfficeControlBase.SHOWDECORATION);
    if (tmpVal != null)
    {
       retVal = tmpVal.booleanValue();
    }
    return retVal;
}
//      Read method for BindingKey of property showDecoration.
public BindingKey getKeyWdpShowDecoration()
{
    return getPropertyKey(OfficeControlBase.SHOWDECORATION);
}
//     Write method for property expertMode.
public void setWdpExpertMode(boolean _wdpExpertMode)
{
    Boolean tmpValue = new Boolean(_wdpExpertMode);
    setProperty(Boolean.class,OfficeControlBase.EXPERTMODE,tmpValue);
}
//     Read method for property expertMode.
public boolean isWdpExpertMode()
{
    // Expert mode is the one boolean here that defaults to false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,OfficeControlBase.EXPERTMODE);
    if (tmpVal != null)
    {
       retVal = tmpVal.booleanValue();
    }
    return retVal;
}
//      Read method for BindingKey of property expertMode.
public BindingKey getKeyWdpExpertMode()
{
    return getPropertyKey(OfficeControlBase.EXPERTMODE);
}
//     Write method for property enableReadWrite.
public void setWdpEnableReadWrite(boolean _wdpEnableReadWrite)
{
    Boolean tmpValue = new Boolean(_wdpEnableReadWrite);
    setProperty(Boolean.class,OfficeControlBase.ENABLEREADWRITE,tmpValue);
}
//     Read method for property enableReadWrite.
public boolean isWdpEnableReadWrite()
{
    // Read-write is enabled by default when the property is unset.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,OfficeControlBase.ENABLEREADWRITE);
    if (tmpVal != null)
    {
       retVal = tmpVal.booleanValue();
    }
    return retVal;
}
//      Read method for BindingKey of property enableReadWrite.
public BindingKey getKeyWdpEnableReadWrite()
{
    return getPropertyKey(OfficeControlBase.ENABLEREADWRITE);
}

//   ======================================================================
//   Definition of event methods, one method for each event
public class ErrorEvent extends WdpActionEvent
{
    /** Custom constructor.
    * @param id The Id
    * @param message The error message
    */
    public ErrorEvent (int id, String message)
    {
        // super(type,      source, listener, formid, uielementid)
        super(  1,
                OfficeControlBase.this,
                OfficeControlBase.ERROR_EVENT,
                OfficeControlBase.this.getViewId(),
                OfficeControlBase.this.getUIElementId()
              );
        // Add parameters
        addParameter("id", (new Integer(id)).toString());
        // The id is sent as its decimal string, for example 5 becomes "5"; the message is passed
        // on as given, including null.
        addParameter("message", message);
    }
}
/**
 * Fired under the onClose name, which is the listener name the action is dispatched with; it
 * carries no parameters.
 */
public class CloseEvent extends WdpActionEvent
{
    /** Default constructor */
    public CloseEvent()
    {
        super(1,
              OfficeControlBase.this,
              OfficeControlBase.CLOSE_EVENT,
              OfficeControlBase.this.getViewId(),
              OfficeControlBase.this.getUIElementId()
             );
    }
}
/**
 * Fired under the onSave name and carries no parameters.
 */
public class SaveEvent extends WdpActionEvent
{
    /** Default constructor */
    public SaveEvent()
    {
        super(1,
              OfficeControlBase.this,
              OfficeControlBase.SAVE_EVENT,
              OfficeControlBase.this.getViewId(),
              OfficeControlBase.this.getUIElementId()
             );
    }
}
}
