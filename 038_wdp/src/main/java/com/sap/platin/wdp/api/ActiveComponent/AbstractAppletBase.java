package com.sap.platin.wdp.api.ActiveComponent;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base class of the applet UI element, which loads a Java applet
 * given by its class and archives into the page.
 * <br><br>
 * Attributes (all bindable):<br> 
 *<table border="1" frame="box" cellpadding="3" cellspacing="0"> 
 *<tr>
 *  <th>Name</th>
 *  <th>Type</th>
 *  <th>Description / Restrictions</th>
 *</tr>
 *
 *<tr>
 *  <td>archives</td>
 *  <td>String</td>
 *  <td>The archives which contain the applet code</td>
 *</tr>
 *
 *<tr>
 *  <td>width</td>
 *  <td>String</td>
 *  <td>The width of the applet</td>
 *</tr>
 *
 *<tr>
 *  <td>height</td>
 *  <td>String</td>
 *  <td>The height of the applet</td>
 *</tr>
 *
 *<tr>
 *  <td>class</td>
 *  <td>String</td>
 *  <td>The class within the archives that is instantiated to run the applet</td>
 *</tr>
 *
 *</table>
 */
public abstract class AbstractAppletBase extends UIElement {


	/**
	 * Defines the width of the displayable area
	 * <br>
	 * <dl compact>
	 *   <dt>Type</dt><dd>String</dd>
	 *</dl>
	 */
	public static final String WIDTH = "width";
	/**
	 * Defines the height of the displayable area
	 * <br>
	 * <dl compact>
	 *   <dt>Type</dt><dd>String</dd>
	 *</dl>
	 */
	public static final String HEIGHT = "height";
	
	/**
	 * Defines the class of the java applet running
	 * <br>
	 * <dl compact>
	 *   <dt>Type</dt><dd>String</dd>
	 *</dl>
	 */
	public static final String CLASS = "class";

	/**
	 * Names of the archives where the java code resides
	 * <br>
	 * <dl compact>
	 *   <dt>Type</dt><dd>String</dd>
	 *</dl>
	 */
	public static final String ARCHIVES = "archives";
	


  /**
   * Unlike the ActiveComponent base, all four attributes are bindable here, so each one has a
   * getKey accessor. The names must match the constants used by the accessors.
   */
  public AbstractAppletBase() {
          setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
          setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
          setAttributeProperty(CLASS, "bindingMode", "BINDABLE");
          setAttributeProperty(ARCHIVES, "bindingMode", "BINDABLE");
  }

  /**
   * Sets the width for the java applet. 
   * @param _wdpWidth the new value for the calling element
   */
  public void setWdpWidth(String _wdpWidth)  {
               setProperty(String.class, WIDTH, _wdpWidth);
  }


  /**
   * Returns the value of the dynamic attribute <tt>width/"width"</tt>
   * @return the width of the element or "" if it is null
   */
  public String getWdpWidth() {
    // An unset applet width reads as "", not "300px" as in AbstractActiveComponentBase. Callers
    // must handle an empty size themselves.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, WIDTH);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }
  
     /**
     * Returns the <tt>BindingKey</tt> of the Width binding
     *
     * @return The <tt>BindingKey</tt> of the <tt>WIDTH</tt> attribute.
     */
  public BindingKey getKeyWdpWidth() {
    return getPropertyKey(WIDTH);
  } 


  /**
   * Sets the height for the java applet. 
   * @param _wdpHeight the new value for the calling element
   */
  public void setWdpHeight(String _wdpHeight)  {
               setProperty(String.class, HEIGHT, _wdpHeight);
  }


  /**
   * Returns the value of the dynamic attribute <tt>height/"height"</tt>
   * @return the height of the element or "" if it is null
   */
  public String getWdpHeight() {
    // An unset height reads as "", matching width in this class and differing from the
    // ActiveComponent default.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, HEIGHT);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }
  
     /**
     * Returns the <tt>BindingKey</tt> of the Height binding
     *
     * @return The <tt>BindingKey</tt> of the <tt>HEIGHT</tt> attribute.
     */
  public BindingKey getKeyWdpHeight() {
    return getPropertyKey(HEIGHT);
  } 


    /**
     * Sets the <tt>Class</tt> to the given value. 
     * 
     * @param _wdpClass The new value of the <tt>Class</tt> attribute.
     */    
  public void setWdpClass(String _wdpClass) {
     setProperty(String.class, CLASS, _wdpClass);
  }

  /**
   * Returns the java applet class
   * 
   * @return The java applet class or "" if it is null.
   */
  public String getWdpClass() {
    // An unset class reads as "". Callers must test for an empty string, since null is never
    // returned.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class,   CLASS);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }

     /**
     * Returns the <tt>BindingKey</tt> of the <tt>CLASS</tt>.
     *
     * @return The <tt>BindingKey</tt> of the <tt>CLASS</tt> attribute.
     */
  public BindingKey getKeyWdpClass() {
    return getPropertyKey(CLASS);
  }
  
  /**
   * Stores the archive names as a single string. The matching getter turns a null value into "".
   */
  public void setWdpArchives(String _wdpArchives) {
     setProperty(String.class, ARCHIVES, _wdpArchives);
  }
  
  /**
   * Returns the java applet archives
   * 
   * @return The java applet archives or "" if it is null.
   */
  public String getWdpArchives() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, ARCHIVES);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }    
     /**
     * Returns the <tt>BindingKey</tt> of the <tt>ARCHIVES</tt>.
     *
     * @return The <tt>BindingKey</tt> of the <tt>ARCHIVES</tt> attribute.
     */
  public BindingKey getKeyWdpArchives() {
    return getPropertyKey(ARCHIVES);
  }  
}
