package com.sap.platin.r3.dataprovider;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;

/**
 *  Attributes of the row set like mime-type, total-size, additionals, properties etc.
 */
public class GuiApiRowSetAttr
{
	/**
	 * Read-only identifier string; nothing in this class reads it.
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiApiRowSetAttr.java#2 $";
  
  /**
   * All accessors read and write this object directly, so changes show through getApiAttributes().
   */
  private DP_ATTRIBUTES mAttrs;
  
  GuiApiRowSetAttr(DP_ATTRIBUTES attrs)
  {
    mAttrs = attrs;
  }
  
  public DP_ATTRIBUTES getApiAttributes()
  {
    return mAttrs;
  }
    
  /**
   *  Returns the mime-type of the row set
   */
  public String getMimeType()
  {
    return mAttrs.mMimeType;
  }
  
  /**
   *  Sets the mime-type of the row set
   */
  public void setMimeType(String mimeType)
  {
    mAttrs.mMimeType = mimeType;
  }
  
  /**
   *  Returns the sub-type (e.g. Excel) of the row set
   */
  public String getSubType()
  {
    return mAttrs.mSubType;
  }
  
  /**
   *  Sets the sub-type (e.g. Excel) of the row set
   */
  public void setSubType(String subType)
  {
    mAttrs.mSubType = subType;
  }
  
  /**
   * Gets the lifetime of the row set
   */
  public String getLifeTime()
  {
    return mAttrs.mLifeTime;
  }
  
  /**
   * Sets the lifetime of the row set
   */
  public void setLifeTime(String lifeTime)
  {
    mAttrs.mLifeTime = lifeTime;
  }
  
  /**
   *  Returns the date of the row set (without time)
   */
  public Calendar getDate()
  {
  	// Expects mDate to hold at least eight digit characters in year, month, day order, e.g.
  	// "20240315" gives 2024, 03, 15. Shorter text throws IndexOutOfBoundsException and non-digits
  	// throw NumberFormatException.
  	Calendar result = new GregorianCalendar();
  	byte[] tmpBytes = mAttrs.mDate.getBytes();
  	String year  = new String(tmpBytes, 0, 4);
  	String month = new String(tmpBytes, 4, 2);
  	String day   = new String(tmpBytes, 6, 2);
  	// The parsed month is converted to the zero based Calendar month.
  	result.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
    return result;
  }
  
  /**
   *  Sets the date of the row set (without time)
   */
  public void setDate(Calendar date)
  {
  	// Writes a 4-digit year and 2-digit month and day with DataOutputStream, then stores the bytes
  	// as a String.
  	ByteArrayOutputStream ostr = new ByteArrayOutputStream();
  	DataOutputStream dostr = new DataOutputStream(ostr);
  	try
  	{
  		dostr.writeBytes(String.format(java.util.Locale.ROOT, "%04d", date.get(Calendar.YEAR)));
  		dostr.writeBytes(String.format(java.util.Locale.ROOT, "%02d", date.get(Calendar.MONTH) + 1));
  		dostr.writeBytes(String.format(java.util.Locale.ROOT, "%02d", date.get(Calendar.DATE)));
  	}
  	catch (IOException exc)
  	{
  	}
  	// A ByteArrayOutputStream never throws, so the empty catch is not reached.
  	mAttrs.mDate = ostr.toString();
  }
  
  /**
   *  Returns the time of the row set (without date)
   */
  public Calendar getTime()
  {
  	Calendar result = new GregorianCalendar();
  	// Reads mTime as six digit characters: hour, minute, second, e.g. "143005".
  	byte[] tmpBytes = mAttrs.mTime.getBytes();
  	String hour   = new String(tmpBytes, 0, 2);
  	String minute = new String(tmpBytes, 2, 2);
  	String second = new String(tmpBytes, 4, 2);
  	// Calendar.HOUR_OF_DAY is the 24-hour field.
  	result.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
  	result.set(Calendar.MINUTE, Integer.parseInt(minute));
  	result.set(Calendar.SECOND, Integer.parseInt(second));
  	return result;
  }

  /**
   *  Sets the time of the row set (without date)
   */
  public void setTime(Calendar date)
  {
  	ByteArrayOutputStream ostr = new ByteArrayOutputStream();
  	DataOutputStream dostr = new DataOutputStream(ostr);
  	try
  	{
  		dostr.writeBytes(String.format(java.util.Locale.ROOT, "%02d", date.get(Calendar.HOUR_OF_DAY)));
  		dostr.writeBytes(String.format(java.util.Locale.ROOT, "%02d", date.get(Calendar.MINUTE)));
  		dostr.writeBytes(String.format(java.util.Locale.ROOT, "%02d", date.get(Calendar.SECOND)));
  	}
  	catch (IOException exc)
  	{
  	}
  	mAttrs.mTime = ostr.toString();
  }
    
  /**
   *  Returns the total size in bytes of the row set
   */
  public long getTotalSize()
  {
    return mAttrs.mTotalSize;
  }
  
  /**
   *  Sets the total size in bytes of the row set
   */
  public void setTotalSize(long totalSize)
  {
    // Stored as an int, so the cast keeps only the low 32 bits of larger sizes.
    mAttrs.mTotalSize = (int)totalSize;
  }
    
  /**
   *  Determines, if the row set is an GuiApiTable (true) or a GuiApiStream (false)
   */
  public boolean isStructured()
  {
    // This class always reports a stream, never a table.
    return false;
  }

  /**
   *  Gets some additional properties in an attribute/value list
   */
  public Properties getProperties()
  {
    Properties result = new Properties();
    // A later entry with a repeated name replaces the earlier one; a null name or value throws,
    // because Properties rejects nulls.
    for (int i = 0; i < mAttrs.mProperties.length; i++)
    {
      result.put(mAttrs.mProperties[i].mName, mAttrs.mProperties[i].mValue);
    }
    return result;
  }
  
  /**
   *  Sets some additional properties
   */
  public void setProperties(Properties props)
  {
    mAttrs.mProperties = new DP_PROPERTY[props.size()];
    // The array is sized from props.size(), so names must supply at least that many entries.
    Enumeration names = props.propertyNames();
    for (int i = 0; i < mAttrs.mProperties.length; i++)
    {
      String name = (String) names.nextElement();
      mAttrs.mProperties[i] = new DP_PROPERTY();
      mAttrs.mProperties[i].mName = new String(name);
      // Every value must be a String, or the cast throws ClassCastException.
      mAttrs.mProperties[i].mValue = new String((String) props.get(name));
    }
  }
  
  /**
   *  Sets a property
   */
  public void setProperty(String name, String value)
  {
    // An existing name is updated in place; otherwise the array grows by one and the new entry is
    // appended at the end.
    for (int i = 0; i < mAttrs.mProperties.length; i++)
    {
      if (mAttrs.mProperties[i].mName.equals(name))
      {
        mAttrs.mProperties[i].mValue = value;
        return;
      }
    }
    DP_PROPERTY[] newProperties = new DP_PROPERTY[mAttrs.mProperties.length+1];
    for (int i = 0; i < mAttrs.mProperties.length; i++)
    {
      newProperties[i] = mAttrs.mProperties[i];
    }
    // Add new one
    newProperties[newProperties.length - 1] = new DP_PROPERTY();
    // A new entry needs a non-null name and value, or new String throws NullPointerException.
    newProperties[newProperties.length - 1].mName = new String(name);
    newProperties[newProperties.length - 1].mValue = new String(value);
    
    mAttrs.mProperties = newProperties;
  }
}
