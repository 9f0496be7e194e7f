/*
 * Adds name and description attributes to uuid-keyed entries and can rewrite references to this
 * entry's ID elsewhere in a landscape. replace walks all services, then each workspace tree down
 * to its LandscapeItem nodes, changing a given property from this ID to another entry's ID.
 * compare orders entries by their toString text.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

abstract public class LandscapeDataNameDesc extends LandscapeDataUUID
{
  //properties of landscapeServices
  public static final String   kATTR_NAME        = "name";
  public static final String   kATTR_DESC        = "description";
  
  /**
   * Built on the first call and shared by every subclass, listing uuid, name, description and
   * timestamp in that order.
   */
  private static Vector<String> mProperties;
  
  public LandscapeDataNameDesc(XMLNode xmlNode)
  {
    super(xmlNode);
  }
  public LandscapeDataNameDesc(String name)
  {
    // A null or empty name leaves the attribute absent, since name is not mandatory here.
    setName(name);
  }
  
  public abstract Object clone();
  
  public Enumeration<String> getProperties()
  {
    if(mProperties==null)
    {
      Vector<String> props = new Vector<String>();
      props.add(kATTR_UUID);
      props.add(kATTR_NAME);
      props.add(kATTR_DESC);
      props.add(kATTR_TIMESTAMP);
      mProperties = props;
    }
    return mProperties.elements();
  }
  
  public String getName()
  {
    return getProperty(kATTR_NAME);
  }
  public void setName(String name)
  {
    setProperty(kATTR_NAME, name);
  }
  
  public String getDescription()
  {
    return getProperty(kATTR_DESC);
  }
  public void setDescription(String description)
  {
    setProperty(kATTR_DESC, description);
  }
  
  protected void replace(Landscape land, LandscapeDataNameDesc lsdNew, String propKey)
  {
    //replace this ID by the ID of lsdNew in the given property of all services
    int anz = land.getServicesSize();
    for(int i=0;i<anz;i++)
    {
      LandscapeService ls = land.getService(i);
      // Only values exactly equal to this ID change; other values stay.
      if(ls.hasProperty(propKey))
      {
        String msid = ls.getProperty(propKey);
        if(msid!=null && msid.equals(getID()))
        {
          ls.setProperty(propKey, lsdNew.getID());
        }
      }
    }
    // the same for the LandscapeItems
    for(int i=0; i<land.getWorkspacesSize(); i++)
    {
      LandscapeWorkspace workspace = land.getWorkspace(i);
      replace(land, workspace, lsdNew, propKey);
    }
  }

  private void replace(Landscape land, LandscapeWorkspaceTreeNode node, LandscapeDataNameDesc lsdNew, String propKey)
  {
    // Items are treated as leaves, and any other tree node is descended into through its children.
    if(node instanceof LandscapeItem)
    {
      LandscapeItem lsItem = (LandscapeItem)node;
      if(lsItem.hasProperty(propKey))
      {
        String msid = lsItem.getProperty(propKey);
        if(msid!=null && msid.equals(getID()))
        {
          lsItem.setProperty(propKey, lsdNew.getID());
        }
      }
    }
    else
    {
      int anz = node.getChildCount();
      for(int i=0; i<anz; i++)
      {
        replace(land, (LandscapeWorkspaceTreeNode)node.getChildAt(i), lsdNew, propKey);
      }
    }
  }
  
  public int compare(Object lsNSD)
  {
    // Compares the toString text of both sides, so class name and attribute order affect the
    // result.
    return toString().compareTo(lsNSD.toString());
  }
  
  public abstract boolean isValid();
}
