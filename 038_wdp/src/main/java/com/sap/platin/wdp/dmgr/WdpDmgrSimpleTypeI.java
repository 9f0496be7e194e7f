/*
 * Describes a simple data type by its base, format, length limits and value set, and accepts the
 * XML for a loaded simple type.
 */
package com.sap.platin.wdp.dmgr;

import com.sap.xml.XMLNode;

import java.util.Vector;

public interface WdpDmgrSimpleTypeI {
  public String getName();
  public String getBase();
  public int getBaseAlignment();
  public String getDynamic();
  public Vector getValueSet();
  public String getFormat();
  public int getLength();  
  public int getMinLength();  
  public int getMaxLength();
  public void setLoadedSimpleType(XMLNode xml);  
}
