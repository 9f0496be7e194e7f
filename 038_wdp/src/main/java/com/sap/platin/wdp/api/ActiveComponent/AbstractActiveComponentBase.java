package com.sap.platin.wdp.api.ActiveComponent;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base class of the ActiveComponent UI element, which embeds a component
 * described by its class id, code base and archives into the page.
 * <br><br>
 * Attributes:<br> 
 *<table border="1" frame="box" cellpadding="3" cellspacing="0"> 
 *<tr>
 *  <th>Name</th>
 *  <th>Type</th>
 *  <th>Description / Restrictions</th>
 *</tr>
 *
 *<tr>
 *  <td>height</td>
 *  <td>string</td>
 *  <td>Height (e.g. "100px"), bindable</td>
 *</tr>
 *
 *<tr>
 *  <td>width</td>
 *  <td>string</td>
 *  <td>Width (e.g. "20%"), bindable</td>
 *</tr>
 *
 *<tr>
 *  <td>classId</td>
 *  <td>string</td>
 *  <td>ClassID of ActiveComponent</td>
 *</tr>
 *
 *<tr>
 *  <td>codeBase</td>
 *  <td>string</td>
 *  <td>Codebase of ActiveComponent</td>
 *</tr>
 *
 *<tr>
 *  <td>archive</td>
 *  <td>string</td>
 *  <td>Archive of ActiveComponent</td>
 *</tr>
 *
 *<tr>
 *  <td>type</td>
 *  <td>string</td>
 *  <td>The type of the ActiveComponent</td>
 *</tr>
 *
 *<tr>
 *  <td>additionalArchives</td>
 *  <td>string</td>
 *  <td>Comma separated list of archives which are loaded with the ActiveComponent</td>
 *</tr>
 *</table>
 */

public abstract class AbstractActiveComponentBase extends UIElement {

     /**
     * The name of <tt>height</tt> the Active Component
     * <br>
     * <dl compact>
     *   <dt>Type</dt><dd>String</dd>
     *</dl>
     */    
   public static final String HEIGHT = "height";
     /**
     * The name of <tt>width</tt> the Active Component
     * <br>
     * <dl compact>
     *   <dt>Type</dt><dd>String</dd>
     *</dl>
     */    
   public static final String WIDTH = "width";
    
    /**
     * The name of <tt>classId</tt> the Active Component
     * <br>
     * <dl compact>
     *   <dt>Type</dt><dd>String</dd>
     *</dl>
     */    
   public static final String CLASSID = "classId";

     /**
     * The name of <tt>codebase</tt> the Active Component
     * <br>
     * <dl compact>
     *   <dt>Type</dt><dd>String</dd>
     *</dl>
     */    
   public static final String CODEBASE = "codeBase";  
      
    /**
     * The name of <tt>archive</tt> the Active Component
     * <br>
     * <dl compact>
     *   <dt>Type</dt><dd>String</dd>
     *</dl>
     */    
   public static final String ARCHIVE = "archive";
   
   
     /**
     * The name of type <tt>type</tt> the Active Component
     * <br>
     * <dl compact>
     *   <dt>Type</dt><dd>String</dd>
     *</dl>
     */    
   public static final String TYPE = "type";   
   
     /**
     * The name of type <tt>additionalArchives</tt> the Active Component
     * <br>
     * <dl compact>
     *   <dt>Type</dt><dd>String</dd>
     *</dl>
     */    
   public static final String ADDITIONALARCHIVES = "additionalArchives";   
   

  /**
   * Only height and width are marked bindable; the other five attributes are fixed values. That is
   * why getKey accessors exist only for HEIGHT and WIDTH. The attribute names here must match the
   * constants the accessors below use.
   */
  public AbstractActiveComponentBase() {
          setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
          setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");        
          setAttributeProperty(CLASSID, "bindingMode", "NOT_BINDABLE");
          setAttributeProperty(CODEBASE, "bindingMode", "NOT_BINDABLE");
          setAttributeProperty(ARCHIVE, "bindingMode", "NOT_BINDABLE");
          setAttributeProperty(TYPE, "bindingMode", "NOT_BINDABLE");  
          setAttributeProperty(ADDITIONALARCHIVES, "bindingMode", "NOT_BINDABLE");         
  }

  /**
   * Sets the height for the ActiveComponent 
   * @param _wdpHeight the new value for the calling element
   */
  public void setWdpHeight(String _wdpHeight)  {
               // A null stored here is never handed back to readers, because getWdpHeight turns a
               // null value into "300px".
               setProperty(String.class, HEIGHT, _wdpHeight);
  }


  /**
   * Returns the value of the dynamic attribute <tt>Height/"height"</tt>
   * @return the height of the element or "300px" if it is null
   */
  public String getWdpHeight()  {
    // Default used when no height is stored, so callers never get null. Width uses the same
    // default, so an unset element reads as 300px by 300px.
    String retVal = "300px";
    String tmpVal = (String)getProperty(String.class, HEIGHT);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }

      /**
     * Returns the <tt>BindingKey</tt> of the Height binding
     *
     * @return The <tt>BindingKey</tt> of the <tt>Height</tt> attribute.
     */
  public BindingKey getKeyWdpHeight() {
    // This key is meaningful because HEIGHT was declared bindable in the constructor.
    return getPropertyKey(HEIGHT);
  } 


  /**
   * Sets the width for the ActiveComponent 
   * @param _wdpWidth the new value for the calling element
   */
  public void setWdpWidth(String _wdpWidth)  {
               setProperty(String.class, WIDTH, _wdpWidth);
  }


  /**
   * Returns the value of the dynamic attribute <tt>Width/"width"</tt>
   * @return the Width of the element or "300px" if it is null
   */
  public String getWdpWidth()  {
    // Default is "300px", the same as height, even though the attribute table gives a percentage
    // as its example width.
    String retVal = "300px";
    String tmpVal = (String)getProperty(String.class, WIDTH);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }
   /**
     * Returns the <tt>BindingKey</tt> of the Width binding
     *
     * @return The <tt>BindingKey</tt> of the <tt>Width</tt> attribute.
     */
  public BindingKey getKeyWdpWidth() {
    // This key is meaningful because WIDTH was declared bindable in the constructor.
    return getPropertyKey(WIDTH);
  } 

  /**
   * Sets the classId for the ActiveComponent 
   * @param _wdpClassId the new value for the calling element
   */
  public void setWdpClassId(String _wdpClassId)  {
               setProperty(String.class, CLASSID, _wdpClassId);
  }


  /**
   * Returns the value of the dynamic attribute <tt>classId/"classId"</tt>
   * @return the classId of the element or "" if it is null
   */
  public String getWdpClassId()  {
    // Non-bindable attributes fall back to "" rather than null, so callers can test for an empty
    // string without a null check.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, CLASSID);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }
  

  /**
   * Sets the codeBase for the ActiveComponent 
   * @param _wdpCodeBase the new value for the calling element
   */
  public void setWdpCodeBase(String _wdpCodeBase)  {
               setProperty(String.class, CODEBASE, _wdpCodeBase);
  }


  /**
   * Returns the value of the dynamic attribute <tt>codeBase/"codeBase"</tt>
   * @return the codeBase of the element or "" if it is null
   */
  public String getWdpCodeBase() {
    // An unset code base reads as "", the same fallback as classId.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, CODEBASE);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }  

/**
   * Sets the archive for the ActiveComponent 
   * @param _wdpArchive the new value for the calling element
   */
  public void setWdpArchive(String _wdpArchive)  {
               setProperty(String.class, ARCHIVE, _wdpArchive);
  }


  /**
   * Returns the value of the dynamic attribute <tt>archive/"archive"</tt>
   * @return the archive of the element or "" if it is null
   */
  public String getWdpArchive() {
    // An unset archive reads as ""; no default archive name is supplied.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, ARCHIVE);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }
  
  
  /**
   * Sets the type for the ActiveComponent 
   * @param _wdpType the new value for the calling element
   */
  public void setWdpType(String _wdpType)  {
               setProperty(String.class, TYPE, _wdpType);
  }


  /**
   * Returns the value of the dynamic attribute <tt>type/"type"</tt>
   * @return the type of the element or "" if it is null
   */
  public String getWdpType() {
    // An unset type reads as ""; no default type is supplied.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, TYPE);
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }  
  

  /**
   * Sets the additionalArchives-list for the ActiveComponent 
   * @param _wdpAdditionalArchives the new value for the calling element
   */
  public void setWdpAdditionalArchives(String _wdpAdditionalArchives)  {
               setProperty(String.class, ADDITIONALARCHIVES, _wdpAdditionalArchives);
  }


  /**
   * Returns the value of the dynamic attribute <tt>additionalArchives/"additionalArchives"</tt>. 
   * The list is comma separated
   * @return the additional archives of the element or "" if it is null
   */
  public String getWdpAdditionalArchives() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, ADDITIONALARCHIVES);
    // The comma separated list is returned as stored; nothing here splits it, trims it or checks
    // the entries.
    if (tmpVal != null) retVal = tmpVal;
    return retVal;
  }   
}
