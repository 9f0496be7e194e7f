package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * The IFrameLifeCycle type defines the mode how the embedded application is loaded.
 * The following LifeCycles are defined:
 * <ul>
 * <li><b>ROUNDTRIP</b>,     the embedded application is loaded only if user receives the IFrame in a delta roundtrip response.
 * </li>
 * <li><b>UIELEMENT</b>,     the embedded application is loaded if the component in which the IFrame is defined is visible.
 * </li>
 * <li><b>VISIBILITY</b>,    the embedded application is loaded when the iFrame itself is visible.
 * </li>
 * <li><b>AUTOMATIC</b>,     the default life cycle of an IFrame.
 * </li>
 * </ul>
 */
public class IFrameLifeCycle implements Convertable 
{
  /**
   * The embedded application is loaded only if user receives the IFrame in a delta roundtrip response.
   */
  public static final int ROUNDTRIP_VALUE = 0;

  /**
   * The embedded application is loaded if the component in which the IFrame is defined is visible.
   */
  public static final int UIELEMENT_VALUE = 1;

  /**
   * The embedded application is loaded when the iFrame itself is visible.
   */
  public static final int VISIBILITY_VALUE = 2;

  /**
   * The default life cycle of an IFrame.
   */
  public static final int AUTOMATIC_VALUE = 3;

  /**
   * The IFrameLifeCycle object table (initial size 8)
   * @hidden
   */
  private static final Hashtable<String, IFrameLifeCycle> mInstanceTable = initTable();

  /**
   * The embedded application is loaded only if user receives the IFrame in a delta roundtrip response.
   */
  public static final IFrameLifeCycle ROUNDTRIP = IFrameLifeCycle.mInstanceTable.get("ROUNDTRIP");

  /**
   * The embedded application is loaded if the component in which the IFrame is defined is visible.
   */
  public static final IFrameLifeCycle UIELEMENT = IFrameLifeCycle.mInstanceTable.get("UIELEMENT");

  /**
   * The embedded application is loaded when the iFrame itself is visible.
   */
  public static final IFrameLifeCycle VISIBILITY = IFrameLifeCycle.mInstanceTable.get("VISIBILITY");

  /**
   * The default life cycle of an IFrame.
   */
  public static final IFrameLifeCycle AUTOMATIC = IFrameLifeCycle.mInstanceTable.get("AUTOMATIC");

  /**
   * The constructor for IFrameLifeCycle.
   * @hidden
   */
  private IFrameLifeCycle(String label, int value) 
  {
    mIntValue = value;
    mStringValue = label;
  }

  /**
   * Initialize the IFrameLifeCycle instance table
   * @hidden
   */
  public static Hashtable<String, IFrameLifeCycle> initTable() 
  {
    // Four life cycles with two keys each give eight entries, matching the initial capacity.
    Hashtable<String, IFrameLifeCycle> instanceTable = new Hashtable<String, IFrameLifeCycle>(8);

    IFrameLifeCycle tmpValue;
    // ROUNDTRIP has int value 0 and key "0"; the numeric keys must stay in step with the *_VALUE
    // constants.
    tmpValue = new IFrameLifeCycle("ROUNDTRIP", ROUNDTRIP_VALUE);
    instanceTable.put("ROUNDTRIP", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new IFrameLifeCycle("UIELEMENT", UIELEMENT_VALUE);
    instanceTable.put("UIELEMENT", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new IFrameLifeCycle("VISIBILITY", VISIBILITY_VALUE);
    instanceTable.put("VISIBILITY", tmpValue);
    instanceTable.put("2", tmpValue);

    // AUTOMATIC is registered last with value 3 and is the default returned by IFrameBase when
    // lifeCycle is unset.
    tmpValue = new IFrameLifeCycle("AUTOMATIC", AUTOMATIC_VALUE);
    instanceTable.put("AUTOMATIC", tmpValue);
    instanceTable.put("3", tmpValue);

    // The static constants below read from this table, so it has to be assigned before them in
    // declaration order.
    return instanceTable;
  }

  /**
   * Return the IFrameLifeCycle object given by its label or its number as a string.
   * The lookup is case insensitive !
   */
  public static IFrameLifeCycle valueOf (String label) 
  {
    // valueOf is case insensitive (=> convert to uppercase)

    if (label == null) 
    {
      // A null label yields null instead of throwing.
      return null;
    }
    // Labels such as "visibility" or "Visibility" map to the upper-case keys; a label with no
    // table entry returns null.
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }

  /**
   * The internal int value.
   */
  private int mIntValue = -1;

  /**
   * Get the internal int representation of the object.
   */
  public int intValue() 
  {
    return mIntValue;
  }

  /**
   * The internal string value.
   */
  private String mStringValue = null;

  /**
   * Get the internal string representation of the object.
   */
  public String stringValue() 
  {
    return mStringValue;
  }

  /**
   * Returns <code>true</code> if the int value of the object is equal to anInt, otherwise <code>false</code>.
   */
  public boolean equals(int anInt) 
  {
    return mIntValue == anInt;
  }

  /**
   * Returns <code>true</code> if the string value of the object is equal to aString, otherwise <code>false</code>.
   * Note that the equality check is <b>not</b> case sensitive
   */
  public boolean equals(String aString) 
  {
    // Equality ignores case and compares only the label; a null argument returns false.
    return mStringValue.equalsIgnoreCase(aString);
  }

  /**
   * Return the string representation of the object.
   */
  @Override
  public String toString() 
  {
    return stringValue();
  }
}
