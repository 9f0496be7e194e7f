package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.Link;
import com.sap.platin.wdp.control.Standard.Resource;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Link subtype for downloading a file; resource is its primary attribute and must be bound.
 */
public abstract class FileDownloadBase extends 
                                              Link 
                                              implements MeltingGroupItemI { 

  
  public static final String BEHAVIOUR = "behaviour";
  public static final String DATA = "data";
  public static final String FILENAME = "fileName";
  public static final String MIMETYPE = "mimeType";
  public static final String RESOURCE = "resource";
  public static final String TARGET = "target";
  public static final String TYPE = "type";
  
  
  /**
   * Initialisation
   */
  public FileDownloadBase() {

    // Resource is declared primary before the binding modes are set, and is the only attribute
    // marked BINDABLE_MANDATORY; all others are optional bindings.
    setPrimaryAttribute(RESOURCE);
    setAttributeProperty(BEHAVIOUR, "bindingMode", "BINDABLE");    
    setAttributeProperty(DATA, "bindingMode", "BINDABLE");    
    setAttributeProperty(FILENAME, "bindingMode", "BINDABLE");    
    setAttributeProperty(MIMETYPE, "bindingMode", "BINDABLE");    
    setAttributeProperty(RESOURCE, "bindingMode", "BINDABLE_MANDATORY");    
    setAttributeProperty(TARGET, "bindingMode", "BINDABLE");    
    setAttributeProperty(TYPE, "bindingMode", "BINDABLE");    

  }

  

  /**
   * Sets the value of the behaviour attribute
   */
  public void setWdpBehaviour(FileDownloadBehaviour _wdpBehaviour)  {
    
    setProperty(FileDownloadBehaviour.class, BEHAVIOUR, _wdpBehaviour);
    
  }
  
  
  /**
   * Gets the value of the behaviour attribute
   */
  public FileDownloadBehaviour getWdpBehaviour()  {
    // Unset behaviour falls back to AUTO.
    FileDownloadBehaviour retVal = FileDownloadBehaviour.valueOf("AUTO");
    FileDownloadBehaviour tmpVal = (FileDownloadBehaviour) getProperty(FileDownloadBehaviour.class, BEHAVIOUR);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  
  
  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the
   * attribute.
   */
  public BindingKey getKeyWdpBehaviour()  {
    return getPropertyKey(BEHAVIOUR);
  }
  

  /**
   * Sets the value of the data attribute
   */
  public void setWdpData(Object _wdpData)  {
    
    setProperty(Object.class, DATA, _wdpData);
    
  }
  
  
  /**
   * Gets the value of the data attribute
   */
  public Object getWdpData()  {
    // Data has no default; an unset value reads as null.
    Object retVal = null;
    Object tmpVal = getProperty(Object.class, DATA);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  
  
  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the
   * attribute.
   */
  public BindingKey getKeyWdpData()  {
    return getPropertyKey(DATA);
  }
  

  /**
   * Sets the value of the fileName attribute
   */
  public void setWdpFileName(String _wdpFileName)  {
    
    setProperty(String.class, FILENAME, _wdpFileName);
    
  }
  
  
  /**
   * Gets the value of the fileName attribute
   */
  public String getWdpFileName()  {
    // Unset file name reads as an empty string, never null.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, FILENAME);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  
  
  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the
   * attribute.
   */
  public BindingKey getKeyWdpFileName()  {
    return getPropertyKey(FILENAME);
  }
  

  /**
   * Sets the value of the mimeType attribute
   */
  public void setWdpMimeType(String _wdpMimeType)  {
    
    setProperty(String.class, MIMETYPE, _wdpMimeType);
    
  }
  
  
  /**
   * Gets the value of the mimeType attribute
   */
  public String getWdpMimeType()  {
    // Unset MIME type reads as an empty string.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, MIMETYPE);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  
  
  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the
   * attribute.
   */
  public BindingKey getKeyWdpMimeType()  {
    return getPropertyKey(MIMETYPE);
  }
  

  /**
   * Sets the value of the resource attribute
   */
  public void setWdpResource(Resource _wdpResource)  {
    
    setProperty(Resource.class, RESOURCE, _wdpResource);
    
  }
  
  
  /**
   * Gets the value of the resource attribute
   */
  public Resource getWdpResource()  {
    // Although resource must be bound, this getter still returns null while no value has been set.
    Resource retVal = null;
    Resource tmpVal = (Resource) getProperty(Resource.class, RESOURCE);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  
  
  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the
   * attribute.
   */
  public BindingKey getKeyWdpResource()  {
    return getPropertyKey(RESOURCE);
  }
  

  /**
   * Sets the value of the target attribute
   */
  public void setWdpTarget(String _wdpTarget)  {
    
    setProperty(String.class, TARGET, _wdpTarget);
    
  }
  
  
  /**
   * Gets the value of the target attribute
   */
  public String getWdpTarget()  {
    // Unset target reads as an empty string.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, TARGET);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  
  
  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the
   * attribute.
   */
  public BindingKey getKeyWdpTarget()  {
    return getPropertyKey(TARGET);
  }
  

  /**
   * Sets the value of the type attribute
   */
  public void setWdpType(LinkType _wdpType)  {
    
    setProperty(LinkType.class, TYPE, _wdpType);
    
  }
  
  
  /**
   * Gets the value of the type attribute
   */
  public LinkType getWdpType()  {
    // Unset type falls back to LinkType NAVIGATION, assuming valueOf resolves that label.
    LinkType retVal = LinkType.valueOf("NAVIGATION");
    LinkType tmpVal = (LinkType) getProperty(LinkType.class, TYPE);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  
  
  /**
   * Gets the BindingKey. It can be used to evaluate bindings of the
   * attribute.
   */
  public BindingKey getKeyWdpType()  {
    return getPropertyKey(TYPE);
  }
  

}
