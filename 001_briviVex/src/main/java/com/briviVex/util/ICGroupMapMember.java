/*
 * Stores one member's identifier and the indices of the groups it belongs to, as ICGroupMap keeps
 * them.
 */
package com.briviVex.util;

//====================
// ICGroupMapMember
//====================
public class ICGroupMapMember
//=================
{
  ICVectorInt groupsBelongTo;
  int identifier;


//==========================
// Constructor
//--------------------------
  public ICGroupMapMember(int identifier)
//---------------------------
  {
    super();

    groupsBelongTo = new ICVectorInt();
    this.identifier = -1;

    this.identifier = identifier;
  } // ICGroupMapMember


//--------------------------
  public boolean isMember(int groupIndex)
//----------------------
  {
    // Restarts the vector's iteration before the linear scan, so each call searches from the first
    // entry.
    groupsBelongTo.reset();

    while (groupsBelongTo.hasMoreElements()) {
      if (groupsBelongTo.next() == groupIndex) {
        return true;
      }
    }

    return false;
  } // isMember


//--------------------------
  public int countGroup()
//-------------------
  {
    return groupsBelongTo.getSize();
  } // countGroup


//--------------------------
  public int getGroupID(int index)
//----------------------
  {
    // An index past the end gives -1 rather than an error.
    if (index >= groupsBelongTo.getSize()) {
      return -1;
    }

    return groupsBelongTo.getAt(index);
  } // getGroupID

} // ICGroupMapMember
