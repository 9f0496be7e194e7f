package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base element carrying explanation text, its design and a text document name.
 */
public abstract class ExplanationBase extends 
                                              UIElement 
                                              implements MeltingGroupItemI { 

  
  public static final String TEXT = "text";
  public static final String DESIGN = "design";
  public static final String TEXTDOCUMENTNAME = "textDocumentName";
  
  
  /**
   * Initialisation
   */
  public ExplanationBase() {

    // None of the three attributes is bindable, so no BindingKey getters are offered here.
    setAttributeProperty(TEXT, "bindingMode", "NOT_BINDABLE");    
    setAttributeProperty(DESIGN, "bindingMode", "NOT_BINDABLE");    
    setAttributeProperty(TEXTDOCUMENTNAME, "bindingMode", "NOT_BINDABLE");    

  }

  

  /**
   * Sets the value of the text attribute
   */
  public void setWdpText(String _wdpText)  {
    
    setProperty(String.class, TEXT, _wdpText);
    
  }
  
  
  /**
   * Gets the value of the text attribute
   */
  public String getWdpText()  {
    // Unset text reads as an empty string rather than null.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, TEXT);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  

  

  /**
   * Sets the value of the design attribute
   */
  public void setWdpDesign(ExplanationDesign _wdpDesign)  {
    
    setProperty(ExplanationDesign.class, DESIGN, _wdpDesign);
    
  }
  
  
  /**
   * Gets the value of the design attribute
   */
  public ExplanationDesign getWdpDesign()  {
    // Unset design falls back to STANDARD.
    ExplanationDesign retVal = ExplanationDesign.valueOf("STANDARD");
    ExplanationDesign tmpVal = (ExplanationDesign) getProperty(ExplanationDesign.class, DESIGN);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  

  

  /**
   * Sets the value of the textDocumentName attribute
   */
  public void setWdpTextDocumentName(Object _wdpTextDocumentName)  {
    
    setProperty(Object.class, TEXTDOCUMENTNAME, _wdpTextDocumentName);
    
  }
  
  
  /**
   * Gets the value of the textDocumentName attribute
   */
  public Object getWdpTextDocumentName()  {
    // Unlike text, an unset document name stays null.
    Object retVal = null;
    Object tmpVal = getProperty(Object.class, TEXTDOCUMENTNAME);
    
    if (tmpVal != null)  {
      retVal = tmpVal;
    }
    
    return retVal;
  
  }
  

}
