/*
 * Makes the uuid attribute the entry ID and the only mandatory key, passing it to
 * LandscapeUtil.initUUID whenever an entry is built or its node is replaced.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

public abstract class LandscapeDataUUID extends LandscapeData
{
  public LandscapeDataUUID()
  {
    checkData();
  }
  
  public LandscapeDataUUID(String id)
  {
    // A null or empty ID is not stored, leaving the attribute to initUUID in checkData.
    if(id!=null && id.length() > 0)
      setPropertyDirect(kATTR_UUID, id);
    checkData();
  }
  
  public LandscapeDataUUID(XMLNode xmlNode)
  {
    super(xmlNode);
    checkData();
  }
  
  protected void setXMLNode(XMLNode serviceNode)
  {
    super.setXMLNode(serviceNode);
    checkData();
  }

  public String getID()
  {
    return getProperty(kATTR_UUID);
  }

  private void checkData()
  {
    // Always true here unless a subclass overrides isMandatory.
    if (isMandatory(kATTR_UUID))
    {
      LandscapeUtil.initUUID(this, kATTR_UUID);
    }
  }
  
  public boolean isMandatory(String key)
  {
    return kATTR_UUID.equals(key);
  }
}
