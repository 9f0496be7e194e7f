/*
 * Builds five feature groups over the base ids: Stacked, Stacked100, 3D, 3DAllAxes and DataTable.
 * Each group is made by one addGroup call, then filled by addToMember calls that use the returned
 * handle. Unlike the axis and direction groups, these groups overlap, so one id can carry several
 * labels; 4, for instance, is in Stacked, 3D and DataTable. All of this runs in the constructor,
 * after the base class has registered the ids.
 */
package com.briviVex.beans.chtchart;

class ChartGroupSpecial extends ChartGroupMap {
  /**
   * Each group keeps its own local handle, so a call can move within its run and stay in the same
   * group; passing it a different handle moves the id into that group.
   */
  public ChartGroupSpecial() {
    // Stacked takes 16 ids that end in 1 or 4, running from 1 and 4 up to 141 and 144.
    int stackedGroup = addGroup("Stacked");
    addToMember(1, stackedGroup);
    addToMember(4, stackedGroup);
    addToMember(11, stackedGroup);
    addToMember(14, stackedGroup);
    addToMember(21, stackedGroup);
    addToMember(24, stackedGroup);
    addToMember(31, stackedGroup);
    addToMember(34, stackedGroup);
    addToMember(61, stackedGroup);
    addToMember(64, stackedGroup);
    addToMember(121, stackedGroup);
    addToMember(124, stackedGroup);
    addToMember(131, stackedGroup);
    addToMember(134, stackedGroup);
    addToMember(141, stackedGroup);
    addToMember(144, stackedGroup);

    // Each Stacked100 id is its Stacked partner plus one, so 1 gives 2 and 141 gives 142, and the
    // two groups share no id.
    int stacked100Group = addGroup("Stacked100");
    addToMember(2, stacked100Group);
    addToMember(5, stacked100Group);
    addToMember(12, stacked100Group);
    addToMember(15, stacked100Group);
    addToMember(22, stacked100Group);
    addToMember(25, stacked100Group);
    addToMember(32, stacked100Group);
    addToMember(35, stacked100Group);
    addToMember(62, stacked100Group);
    addToMember(65, stacked100Group);
    addToMember(122, stacked100Group);
    addToMember(125, stacked100Group);
    addToMember(132, stacked100Group);
    addToMember(135, stacked100Group);
    addToMember(142, stacked100Group);
    addToMember(145, stacked100Group);

    // 3D takes 41 ids. These include every 3DAllAxes id below, and from the 40 to 47 run only 44,
    // 45 and 47.
    int housingGroup = addGroup("3D");
    addToMember(3, housingGroup);
    addToMember(4, housingGroup);
    addToMember(5, housingGroup);
    addToMember(6, housingGroup);
    addToMember(7, housingGroup);
    addToMember(8, housingGroup);
    addToMember(13, housingGroup);
    addToMember(14, housingGroup);
    addToMember(15, housingGroup);
    addToMember(26, housingGroup);
    addToMember(44, housingGroup);
    addToMember(45, housingGroup);
    addToMember(47, housingGroup);
    addToMember(63, housingGroup);
    addToMember(64, housingGroup);
    addToMember(65, housingGroup);
    addToMember(110, housingGroup);
    addToMember(111, housingGroup);
    addToMember(112, housingGroup);
    addToMember(113, housingGroup);
    addToMember(120, housingGroup);
    addToMember(121, housingGroup);
    addToMember(122, housingGroup);
    addToMember(123, housingGroup);
    addToMember(124, housingGroup);
    addToMember(125, housingGroup);
    addToMember(126, housingGroup);
    addToMember(130, housingGroup);
    addToMember(131, housingGroup);
    addToMember(132, housingGroup);
    addToMember(133, housingGroup);
    addToMember(134, housingGroup);
    addToMember(135, housingGroup);
    addToMember(136, housingGroup);
    addToMember(140, housingGroup);
    addToMember(141, housingGroup);
    addToMember(142, housingGroup);
    addToMember(143, housingGroup);
    addToMember(144, housingGroup);
    addToMember(145, housingGroup);
    addToMember(146, housingGroup);

    // 3DAllAxes has 12 ids, all of them also in 3D; they are the axis map's ZSer ids plus 63.
    int housingAllAxesGroup = addGroup("3DAllAxes");
    addToMember(26, housingAllAxesGroup);
    addToMember(6, housingAllAxesGroup);
    addToMember(7, housingAllAxesGroup);
    addToMember(8, housingAllAxesGroup);
    addToMember(63, housingAllAxesGroup);
    addToMember(126, housingAllAxesGroup);
    addToMember(136, housingAllAxesGroup);
    addToMember(146, housingAllAxesGroup);
    addToMember(110, housingAllAxesGroup);
    addToMember(111, housingAllAxesGroup);
    addToMember(112, housingAllAxesGroup);
    addToMember(113, housingAllAxesGroup);

    // DataTable is filled in two runs separated by a blank line. This first run adds its ids that
    // are outside the 3D group, such as 0 to 2 and 180 to 183.
    int dataTableGroup = addGroup("DataTable");
    addToMember(10, dataTableGroup);
    addToMember(11, dataTableGroup);
    addToMember(12, dataTableGroup);
    addToMember(30, dataTableGroup);
    addToMember(31, dataTableGroup);
    addToMember(32, dataTableGroup);
    addToMember(33, dataTableGroup);
    addToMember(34, dataTableGroup);
    addToMember(35, dataTableGroup);
    addToMember(0, dataTableGroup);
    addToMember(1, dataTableGroup);
    addToMember(2, dataTableGroup);
    addToMember(20, dataTableGroup);
    addToMember(21, dataTableGroup);
    addToMember(22, dataTableGroup);
    addToMember(23, dataTableGroup);
    addToMember(24, dataTableGroup);
    addToMember(25, dataTableGroup);
    addToMember(60, dataTableGroup);
    addToMember(61, dataTableGroup);
    addToMember(62, dataTableGroup);
    addToMember(100, dataTableGroup);
    addToMember(101, dataTableGroup);
    addToMember(102, dataTableGroup);
    addToMember(103, dataTableGroup);
    addToMember(190, dataTableGroup);
    addToMember(191, dataTableGroup);
    addToMember(192, dataTableGroup);
    addToMember(193, dataTableGroup);
    addToMember(200, dataTableGroup);
    addToMember(201, dataTableGroup);
    addToMember(202, dataTableGroup);
    addToMember(203, dataTableGroup);
    addToMember(180, dataTableGroup);
    addToMember(181, dataTableGroup);
    addToMember(182, dataTableGroup);
    addToMember(183, dataTableGroup);

    // This second run adds its ids that are also in 3D, such as 3 to 6 and 120 to 126. The 3D ids
    // 7, 8, 44, 45, 47 and 110 to 113 are never added to DataTable.
    addToMember(13, dataTableGroup);
    addToMember(14, dataTableGroup);
    addToMember(15, dataTableGroup);
    addToMember(123, dataTableGroup);
    addToMember(124, dataTableGroup);
    addToMember(125, dataTableGroup);
    addToMember(133, dataTableGroup);
    addToMember(134, dataTableGroup);
    addToMember(135, dataTableGroup);
    addToMember(143, dataTableGroup);
    addToMember(144, dataTableGroup);
    addToMember(145, dataTableGroup);
    addToMember(3, dataTableGroup);
    addToMember(4, dataTableGroup);
    addToMember(5, dataTableGroup);
    addToMember(6, dataTableGroup);
    addToMember(26, dataTableGroup);
    addToMember(63, dataTableGroup);
    addToMember(64, dataTableGroup);
    addToMember(65, dataTableGroup);
    addToMember(120, dataTableGroup);
    addToMember(121, dataTableGroup);
    addToMember(122, dataTableGroup);
    addToMember(126, dataTableGroup);
    addToMember(130, dataTableGroup);
    addToMember(131, dataTableGroup);
    addToMember(132, dataTableGroup);
    addToMember(136, dataTableGroup);
    addToMember(140, dataTableGroup);
    addToMember(141, dataTableGroup);
    addToMember(142, dataTableGroup);
    addToMember(146, dataTableGroup);
  }
}
