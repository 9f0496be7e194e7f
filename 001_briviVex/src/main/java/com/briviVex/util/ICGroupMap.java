/*
 * Records which members, each identified by an int, belong to which named groups. Group names live
 * in an ICVectorString whose positions serve as group IDs. Members live in an array of
 * ICGroupMapMember that is reallocated one slot larger for each new member, and each member keeps
 * the group indices it was added to. Both the group and the member must exist before addToMember
 * links them, because it silently ignores an unknown ID or group. Lookups by name or ID are linear
 * scans from the end.
 */
package com.briviVex.util;

public class ICGroupMap
//=====================
{
  /**
   * When filled through addMember it holds at most one entry per ID, in insertion order.
   */
  ICGroupMapMember[] members;
  ICVectorString groups;


//==========================
// Constructor
//--------------------------
  public ICGroupMap()
//-----------------
  {
    super();

    groups = new ICVectorString();
    members = new ICGroupMapMember[0];
  } // ICGroupMap


//--------------------------
  public int getMemberCount()
//---------------------
  {
    return members.length;
  } // getMemberCount


//--------------------------
  public int addMember(int ID)
//----------------------
  {
    // if member already exists, return its index
    if (hasMember(ID)) {
      // Adding an ID that already exists changes nothing and returns its current index.
      return getMemberIndex(ID);
    }

    ICGroupMapMember[] oldMembers = members;

    // Copies into an array one slot longer each time, so adding n members one by one copies about
    // n²/2 entries.
    members = new ICGroupMapMember[oldMembers.length + 1];
    System.arraycopy(oldMembers, 0, members, 0, oldMembers.length);
    members[oldMembers.length] = new ICGroupMapMember(ID);

    return members.length - 1;
  } // addMember


//--------------------------
  public boolean hasMember(int ID)
//-----------------------
  {
    if (getMemberIndex(ID) == -1) {
      return false;
    }

    return true;
  } // hasMember


//--------------------------
  public boolean isMemberOfGroup(int ID, String name)
//-------------------------------------
  {
    if (!hasGroup(name)) {
      return false;
    }

    int groupIndex = getGroupIndex(name);

    if (groupIndex == -1) {
      return false;
    }

    int memberIndex = getMemberIndex(ID);

    if (memberIndex == -1) {
      return false;
    }

    // True only when the group name and the member ID are both known and the member holds that
    // group index.
    return members[memberIndex].isMember(groupIndex);
  } // isMemberOfGroup


//--------------------------
  public ICGroupMapMember getMember(int ID)
//--------------------------
  {
    int memberIndex = getMemberIndex(ID);

    if (memberIndex != -1) {
      return members[memberIndex];
    }

    // An unknown ID gives null.
    return null;
  } // getMember


//--------------------------
  public void addToMember(int ID, String name)
//---------------------------------
  {
    // An unknown name yields -1, which the range check in the int overload rejects.
    addToMember(ID, getGroupIndex(name));
  } // addToMember


//--------------------------
  public void addToMember(int ID, int groupID)
//---------------------------------
  {
    // Rejects indices outside the current group list.
    if (groupID < 0 || groupID >= groups.getSize()) {
      return;
    }

    int memberID = getMemberIndex(ID);

    // Does not create the member: an ID never passed to addMember is ignored.
    if (memberID != -1) {
      // don't add member to same group twice
      if (members[memberID].isMember(groupID)) {
        return;
      }

      members[memberID].groupsBelongTo.add(groupID);
    }
  } // addToMember


//--------------------------
  public int getGroupCount()
//---------------------
  {
    return groups.getSize();
  } // getGroupCount


//--------------------------
  public int addGroup(String name)
//----------------------
  {
    // if group already exists, return its index
    if (hasGroup(name)) {
      return getGroupIndex(name);
    }

    groups.add(name);

    // New groups are appended, so the returned ID is the last index.
    return groups.getSize() - 1;
  } // addGroup


//--------------------------
  public int getGroupID(String name)
//---------------------
  {
    return getGroupIndex(name);
  } // getGroupID


//--------------------------
  public boolean hasGroup(String name)
//-----------------------
  {
    if (getGroupIndex(name) == -1) {
      return false;
    }

    return true;
  } // hasGroup


//--------------------------
  public String getGroupName(int groupID)
//----------------------------
  {
    // An index that is too large, or a null entry, gives an empty string instead of an error. The
    // name is returned as a new String object.
    if (groupID >= groups.getSize() || groups.getAt(groupID) == null) {
      return "";
    }

    return new String(groups.getAt(groupID));
  } // getGroupName


//--------------------------
  protected void addMembers(int[] IDs)
//--------------------
  {
    // Unlike addMember, this appends every ID without checking for ones already present. If an ID
    // repeats, getMemberIndex finds the later copy because it scans from the end.
    ICGroupMapMember[] copyOfOldMembers = members;

    members = new ICGroupMapMember[copyOfOldMembers.length + IDs.length];
    System.arraycopy(copyOfOldMembers, 0, members, 0, copyOfOldMembers.length);

    for (int i = 0; i < IDs.length; i++) {
      members[copyOfOldMembers.length + i] = new ICGroupMapMember(IDs[i]);
    }
  } // addMembers


//--------------------------
  protected int getGroupIndex(String name)
//------------------------------
  {
    for (int i = groups.getSize() - 1; i >= 0; i--) {
      // The == test matches a null name against a null entry; otherwise equals compares content.
      // Scanning from the end returns the highest matching index.
      if (name == groups.getAt(i) || (name != null && name.equals(groups.getAt(i)))) {
        return i;
      }
    }

    return -1;
  } // getGroupIndex


//--------------------------
  protected int getMemberIndex(int ID)
//-----------------------
  {
    for (int i = members.length - 1; i >= 0; i--) {
      if (ID == members[i].identifier) {
        return i;
      }
    }

    return -1;
  } // getMemberIndex

} // ICGroupMap
