/*
 * Serves as the base for landscape entries that keep every property as an attribute of one XML
 * node, whose element name the subclass fixes through getNodeName. The public setProperty variants
 * first decide whether an empty value is stored, written as an empty or zero default for a
 * mandatory key, or removed. They then pass it to setPropertyDirect overloads, which write the
 * attribute and mark the entry dirty. Typed getters return 0, false or null when the attribute is
 * absent. The dirty flag is cleared only by resetDirty, and a non-zero timestamp attribute marks
 * the entry as coming from a server and therefore not editable.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Date;
import java.util.Enumeration;

public abstract class LandscapeData implements Cloneable
{
  /**
   * Holds every property; setXMLNode requires its element name to equal getNodeName.
   */
  private XMLNode mXMLNode;
  /** flag that controls if data has been changed */
  private boolean mDirty;

  /**
   * The uuid attribute is the entry ID in LandscapeDataUUID, and a non-zero timestamp marks server
   * data.
   */
  public static final String kATTR_UUID      = "uuid";
  public static final String kATTR_TIMESTAMP = "timestamp";

  public LandscapeData()
  {
    // A new entry starts as an empty node named after getNodeName, with no attributes.
    mXMLNode = new XMLNode(getNodeName());
  }
  /**
   * Creates a LandscapeData object
   *
   */
  public LandscapeData(XMLNode xmlNode)
  {
    // Goes through setXMLNode, so an overriding check also runs, and a node with the wrong element
    // name throws IllegalArgumentException.
    setXMLNode(xmlNode);
  }
  protected abstract Object clone();

  public abstract String getID();
  
  private void checkData()
  {
    if (!getXMLNode().getName().equals(getNodeName())) {
      throw new IllegalArgumentException("Wrong XML node name");
    }
  }
  
  public abstract String getNodeName();
  
  public abstract boolean isMandatory(String key);
  
  public boolean isEditable()
  {
    // Editable only while the timestamp attribute is absent or zero.
    return !isFromServer();
  }

  public boolean isFromServer()
  {
    // getTimestamp returns 0 for a missing attribute, so an entry that was never stamped counts as
    // local.
    return getTimestamp() != 0l;
  }

  /**
   * Replaces all properties of this data by the properties
   * of the given node.
   * @param node
   */

  public void setup(LandscapeData node)
  {
    // Only entries with the same element name can be copied into each other.
    if(!getNodeName().equals(node.getNodeName()))
    {
      throw new IllegalArgumentException("Wrong nodename");
    }
    // When equals reports the two entries equal, nothing is copied and the dirty flag stays as it
    // was.
    if(equals(node))
    {
      return;
    }
    // Clearing first drops attributes the source lacks, and marks this entry dirty even if the
    // copied values turn out identical.
    removeAllProperties();
    Enumeration<String> attrs = node.getPropertiesAll();
    while(attrs.hasMoreElements())
    {
      String key = attrs.nextElement();
      String value = node.getProperty(key);
      // Uses the String setProperty, so an empty source value is removed here unless the key is
      // mandatory.
      setProperty(key, value);
    }
  }

  ////
  //// methods for using xml
  ////

  protected void setXMLNode(XMLNode serviceNode)
  {
    mXMLNode = serviceNode;
    checkData();
  }
  public XMLNode getXMLNode()
  {
    return mXMLNode;
  }

  ////
  //// methods for maintaining or modifying properties
  ////

  public Enumeration<String> getProperties()
  {
    return null;
  }
  public Enumeration<String> getPropertiesAll()
  {
    return getXMLNode().getAttributes();
  }

  ////
  //// methods for getting properties
  ////

  public String getProperty(String key)
  {
    return getXMLNode().getAttribute(key);
  }

  ////
  //// methods for setting properties
  ////
  public void setPropertyDirect(String key, String value)
  {
    // Unlike setProperty, an empty string is stored as given; only null becomes "" for a mandatory
    // key or is removed otherwise.
    if(value!=null)
    {
      setPropertyDirect2(key, value);
    }
    else if (isMandatory(key))
    {
      setPropertyDirect2(key, "");
    }
    else
    {
      removeProperty(key);
    }
  }

  private void setPropertyDirect2(String key, String value)
  {
    String valueOld = null;
    // Once the entry is dirty the old value is not read and the attribute is always written; while
    // clean, an unchanged value leaves the flag unset.
    if(!isDirty())
      valueOld = getXMLNode().getAttribute(key);
    if(valueOld==null || !valueOld.equals(value))
    {
      setDirty();
      getXMLNode().setAttribute(key, value);
    }
  }

  public void setProperty(String key, String value)
  {
    // Empty and null are treated alike, so setProperty("description", "") removes the description,
    // while a mandatory key gets "".
    if(value!=null && !"".equals(value))
    {
      setPropertyDirect(key, value);
    }
    else if (isMandatory(key))
    {
      setPropertyDirect(key, "");
    }
    else
    {
      removeProperty(key);
    }
  }

  public boolean getPropertyAsBoolean(String name)
  {
    // An absent attribute reads as false, the same as a stored false.
    if(hasProperty(name))
      return getXMLNode().getAttributeAsBoolean(name);
    return false;
  }

  void setPropertyDirect(String key, boolean value)
  {
    // Always marks dirty, without comparing to the old value.
    getXMLNode().setAttribute(key, value);
    setDirty();
  }

  public void setProperty(String key, boolean value)
  {
    // Only true is stored for an optional key; false removes the attribute, which then reads back
    // as false anyway.
    if(value)
    {
      setPropertyDirect(key, value);
    }
    else if (isMandatory(key))
    {
      setPropertyDirect(key, false);
    }
    else
    {
      removeProperty(key);
    }
  }

  public int getPropertyAsInt(String name)
  {
    if(hasProperty(name))
      return getXMLNode().getAttributeAsInt(name);
    return 0;
  }
  /**
   * Sets a property of this service.
   * Overwrites the original value if already existent.
   * @param key
   * @param value
   */
  void setPropertyDirect(String key, int value)
  {
    setDirty();
    getXMLNode().setAttribute(key, value);
  }
  /**
   * Sets a property of this service.
   * Overwrites the original value if already existent.
   * @param key
   * @param value
   */
  public void setProperty(String key, int value)
  {
    // Zero is the empty value: for an optional key it removes the attribute, and getPropertyAsInt
    // returns 0 for a missing one.
    if(value!=0)
    {
      setPropertyDirect(key, value);
    }
    else if (isMandatory(key))
    {
      setPropertyDirect(key, 0);
    }
    else
    {
      removeProperty(key);
    }
  }

  public long getPropertyAsLong(String name)
  {
    // Parsed with Long.parseLong, so a present but non-numeric value, such as "" written for a
    // mandatory key, throws NumberFormatException.
    if(hasProperty(name))
      return Long.parseLong(getXMLNode().getAttribute(name));
    return 0;
  }
  /**
   * @param key
   * @param value
   */
  void setPropertyDirect(String key, long value)
  {
    setDirty();
    // Stored as decimal text, which getPropertyAsLong parses back.
    getXMLNode().setAttribute(key, String.valueOf(value));
  }
  /**
   * Sets a property of this service.
   * Overwrites the original value if already existent.
   * @param key
   * @param value
   */
  public void setProperty(String key, long value)
  {
    if(value!=0)
    {
      setPropertyDirect(key, value);
    }
    else if (isMandatory(key))
    {
      setPropertyDirect(key, 0);
    }
    else
    {
      removeProperty(key);
    }
  }

  public Date getPropertyAsDate(String key)
  {
    if(hasProperty(key))
    {
      String dateStr = getXMLNode().getAttribute(key);
      // LandscapeUtil handles the text format on both read and write.
      return LandscapeUtil.parseDate(dateStr);
    }
    return null;
  }

  void setPropertyDirect(String key, Date date)
  {
    setDirty();
    String str = LandscapeUtil.formatDate(date);
    getXMLNode().setAttribute(key, str);
  }

  /**
   * Sets a property of this service.
   * Overwrites the original value if already existent.
   * @param key
   * @param date
   */
  public void setProperty(String key, Date date)
  {
    if(date!=null)
    {
      setPropertyDirect(key, date);
    }
    else if (isMandatory(key))
    {
      // A mandatory key without a date gets "" through the String overload.
      setPropertyDirect(key, "");
    }
    else
    {
      removeProperty(key);
    }
  }

  public Object getPropertyAsObject(String name)
  {
    return getXMLNode().getAttributeAsObject(name);
  }
  
  public void setProperty(String key, Object value)
  {
    // Any non-null object is stored as its String.valueOf text through setPropertyDirect, so text
    // that is empty is kept as "".
    if(value!=null)
      setPropertyDirect(key, String.valueOf(value));
    else if (isMandatory(key))
      setPropertyDirect(key, "");
    else
      removeProperty(key);
  }

  ////
  //// methods for maintaining the properties
  ////

  public boolean hasProperty(String key)
  {
    return getXMLNode().hasAttribute(key);
  }
  
  public void removeProperty(String key)
  {
    // Mandatory keys are never removed here, and a missing key leaves the dirty flag untouched.
    if(hasProperty(key) && !isMandatory(key))
    {
      setDirty();
      getXMLNode().removeAttribute(key);
    }        
  }
  
  protected void removeAllProperties()
  {
    setDirty();
    getXMLNode().removeAllAttributes();
  }

  public long getTimestamp()
  {
    return getPropertyAsLong(kATTR_TIMESTAMP);
  }

  public void setTimestamp(long timestamp)
  {
    // Zero drops the attribute instead of writing 0, but removeProperty still keeps it when the
    // key is mandatory.
    if(timestamp==0)
    {
      if(hasProperty(kATTR_TIMESTAMP))
      {
        removeProperty(kATTR_TIMESTAMP);
      }
    }
    else
    {
      // A non-zero value goes through setProperty and marks the entry dirty; for example, 42 is
      // stored as "42".
      setProperty(kATTR_TIMESTAMP, timestamp);
    }
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    // Lists attributes in the node's order; for example, an entry with only name=a gives "<class>
    // [name=a, ]", with the trailing separator kept.
    buf.append(getClass().getSimpleName()).append(" [");
    Enumeration<String> props = getPropertiesAll();
    while(props.hasMoreElements())
    {
      String key = props.nextElement();
      buf.append(key).append("=").append(getProperty(key)).append(", ");
    }
    buf.append("]");
    return buf.toString();
  }
  
  // marks the data as changed
  protected void setDirty() 
  {
    // Set by every write path and cleared only by resetDirty.
    mDirty = true;
  }
  
  public void resetDirty()
  {
    mDirty = false;
  }
  public boolean isDirty()
  {
    return mDirty;
  }

}
