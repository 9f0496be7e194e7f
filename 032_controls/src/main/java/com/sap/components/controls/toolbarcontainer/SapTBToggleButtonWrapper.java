package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

/**
 * PUBLIC component
 * 
 * 
 */
public class SapTBToggleButtonWrapper extends GuiBeanWrapper
{
  public SapTBToggleButtonWrapper(Object obj, Object session) {
    super(obj, session); 
  }

  /**
   * Return the implementation bean subtype.
   * 
   */
  public static String getBeanSubtype()
    { 
        // Also returned by SapTBToggleButton.getBeanSubtype, so both stay in step.
        return "ToolBarToggleButton"; 
    }

  /**   
   * @return boolean selected 
   */
  public boolean isSelected()
  {
    traceExecution("isSelected", null, "started");
    // Each accessor checks the token and the script object before reaching the bean; a null script
    // object means the wrapper is stale.
    checkToken();
	 // Check the script object
    if (mScriptObject == null)
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    
    try
    {
      // Get the bean from the script object
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject"); 
      
      // Call the bean method   
      boolean retval = ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).isSelectedAbap(); 
      traceExecution("isSelected", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      // Every failure, including a wrong bean type, is rethrown as RuntimeException carrying only
      // the message text, not the cause.
      throw new RuntimeException("can't call method: isSelected();\n" + e.toString());
    }
  }
  
  /**
   * Set the specified property
   * @param _selected 
   */
  public void setSelected(boolean _selected)
  {
    traceExecution("setSelected", null, "started");
    checkToken();
	 // Check the script object
    if (mScriptObject == null)
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      
    try
    {
      // Get the bean from the script object
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
       
      // Call the bean method
      ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).setSelectedAbap(_selected); 
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: setSelected(\"" + _selected + "\");\n" + e.toString());
    }
  }  
  
  /**
   * @return String text 
   */
  public String getText()
  { 
    traceExecution("getText", null, "started");
    checkToken();
	 // Check the script object
    if (mScriptObject == null)
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    
    try
    {
      // Get the bean from the script object
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject"); 
      
      // Call the bean method   
      String retval = ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).getTextAbap(); 
      traceExecution("getText", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: getText();\n" + e.toString());
    }
  }
  
  /**
   * Set the specified property
   * @param _text 
   */
  public void setText(String _text)
  {
    traceExecution("setText", null, "started");
    checkToken();
	 // Check the script object
    if (mScriptObject == null)
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      
    try
    {
      // Get the bean from the script object
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
       
      // Call the bean method
      ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).setTextAbap(_text); 
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: setText(\"" + _text + "\");\n" + e.toString());
    }
  }  
  
  /**
   * @return String icon 
   */
  public String getIcon()
  { 
    traceExecution("getIcon", null, "started");
    checkToken();
	 // Check the script object
    if (mScriptObject == null)
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    
    try
    {
      // Get the bean from the script object
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject"); 
      
      // Call the bean method   
      String retval = ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).getIconAbap(); 
      traceExecution("getIcon", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: getIcon();\n" + e.toString());
    }
  }
  
  /**
   * Set the specified property
   * @param _icon 
   */
  public void setIcon(String _icon)
  {
    traceExecution("setIcon", null, "started");
    checkToken();
	 // Check the script object
    if (mScriptObject == null)
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      
    try
    {
      // Get the bean from the script object
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
       
      // Call the bean method
      ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).setIconAbap(_icon); 
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: setIcon(\"" + _icon + "\");\n" + e.toString());
    }
  }  
  
  /**
   * @return String tooltip 
   */
  public String getTooltip()
  { 
    traceExecution("getTooltip", null, "started");
    checkToken();
	 // Check the script object
    if (mScriptObject == null)
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    
    try
    {
      // Get the bean from the script object
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject"); 
      
      // Call the bean method   
      String retval = ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).getTooltipAbap(); 
      traceExecution("getTooltip", null, "ended with " + retval);
      return retval;
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: getTooltip();\n" + e.toString());
    }
  }
  
  /**
   * Set the specified property
   * @param _tooltip 
   */
  public void setTooltip(String _tooltip)
  {
    traceExecution("setTooltip", null, "started");
    checkToken();
	 // Check the script object
    if (mScriptObject == null)
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      
    try
    {
      // Get the bean from the script object
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
       
      // Call the bean method
      ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).setTooltipAbap(_tooltip); 
    }
    catch (Exception e)
    {
      throw new RuntimeException("can't call method: setTooltip(\"" + _tooltip + "\");\n" + e.toString());
    }
  }  
  
  /**
   * Unlike setSelected, this fires a click event and refreshes the button display.
   */
  public void click(boolean selected) {
  	traceExecution("click", null, "started");
  	checkToken();
     // Check the script object
  if (mScriptObject == null)
  	throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    
  try {
  	// Get the bean from the script object
  	Method getBeanMethod = mScriptObject.getClass().getMethod("getObject"); 
  	
  	// Call the bean method   

  	((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).click(selected);
  }
  catch (Exception e) {
    throw new RuntimeException("can't call method: click(\"" + selected + "\");\n" + e.toString());
  }
}

/**   
 * @return String
 */
public String getFcode()
{ 
  traceExecution("getFcode", null, "started");
  checkToken();
	// Check the script object
  if (mScriptObject == null)
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  
  try
  {
    // Get the bean from the script object
    Method getBeanMethod = mScriptObject.getClass().getMethod("getObject"); 
    
    // Call the bean method   
    String retval = ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).getFcode(); 
    traceExecution("getFcode", null, "ended with " + retval);
    return retval;
  }
  catch (Exception e)
  {
    throw new RuntimeException("can't call method: getFcode();\n" + e.toString());
  }
}

// end of method definition getFcode



public void select()
{ 
  traceExecution("select", null, "started");
  checkToken();
	// Check the script object
  if (mScriptObject == null)
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  
  try
  {
    // Get the bean from the script object
    Method getBeanMethod = mScriptObject.getClass().getMethod("getObject"); 
    
    // Call the bean method   
    ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).select(); 
  }
  catch (Exception e)
  {
    throw new RuntimeException("can't call method: select();\n" + e.toString());
  }
}


// end of method definition select



/**   
 * @return boolean
 */
public boolean isTextOverflowOnly()
{ 
    traceExecution("isTextOverflowOnly", null, "started");
    checkToken();
	 // Check the script object
    if (mScriptObject == null)
       throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    
    try
    {
       // Get the bean from the script object
       Method getBeanMethod = mScriptObject.getClass().getMethod("getObject"); 
       
       // Call the bean method   
       boolean retval = ((com.sap.components.controls.toolbarcontainer.SapTBToggleButton) getBeanMethod.invoke(mScriptObject)).isTextOverflowOnly(); 
       traceExecution("isTextOverflowOnly", null, "ended with " + retval);
       return retval;
    }
    catch (Exception e)
    {
       throw new RuntimeException("can't call method: isTextOverflowOnly();\n" + e.toString());
    }
}

// end of method definition isTextOverflowOnly

 
}
