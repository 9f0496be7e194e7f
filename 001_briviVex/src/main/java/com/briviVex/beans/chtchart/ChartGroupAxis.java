/*
 * Sorts the ids registered by the base constructor into labelled groups: each addGroup call
 * returns an int handle, and the addToMember calls after it pass that handle to fill the group.
 * The labels form an X family (XNone, XVal, XTime, XCat), a Y family (YNone, YVal, YTime, YCat)
 * and a separate ZSer group. Within each family, every base id except 7 and 8 lands in exactly one
 * group, so each id has at most one X label and one Y label. All of this runs in the constructor,
 * after the base class has registered the ids.
 */
package com.briviVex.beans.chtchart;

class ChartGroupAxis extends ChartGroupMap {
  /**
   * The one local, ine, is reused for every group, so each addToMember call fills the group made
   * by the nearest addGroup above it; moving a call across an addGroup line silently moves that id
   * into a different group.
   */
  public ChartGroupAxis() {
    int ine;
    // X-axis groups.
    ine = addGroup("XNone");
    // XNone takes 40 through 47 plus 70 and 71, the same ten ids later placed in YNone, so these
    // ids carry the None label in both families.
    addToMember(40, ine);
    addToMember(41, ine);
    addToMember(42, ine);
    addToMember(43, ine);
    addToMember(46, ine);
    addToMember(70, ine);
    addToMember(71, ine);
    addToMember(44, ine);
    addToMember(45, ine);
    addToMember(47, ine);
    // Every id put in XVal here is later put in YCat, such as 13 and 123. The reverse does not
    // hold, since YCat also takes 10 through 12, 30 through 35, 202 and 203 from XTime.
    ine = addGroup("XVal");
    addToMember(13, ine);
    addToMember(14, ine);
    addToMember(15, ine);
    addToMember(123, ine);
    addToMember(124, ine);
    addToMember(125, ine);
    addToMember(133, ine);
    addToMember(134, ine);
    addToMember(135, ine);
    addToMember(143, ine);
    addToMember(144, ine);
    addToMember(145, ine);
    // Ids 50 to 54, 90 to 95, 150 to 153, 160, 161, 170 to 173 and 190 to 193 are also put in
    // YTime, so they are Time in both families; the direction map's XY group holds this same set.
    ine = addGroup("XTime");
    addToMember(10, ine);
    addToMember(11, ine);
    addToMember(12, ine);
    addToMember(30, ine);
    addToMember(31, ine);
    addToMember(32, ine);
    addToMember(33, ine);
    addToMember(34, ine);
    addToMember(35, ine);
    addToMember(50, ine);
    addToMember(51, ine);
    addToMember(52, ine);
    addToMember(53, ine);
    addToMember(54, ine);
    addToMember(90, ine);
    addToMember(91, ine);
    addToMember(92, ine);
    addToMember(93, ine);
    addToMember(94, ine);
    addToMember(95, ine);
    addToMember(150, ine);
    addToMember(151, ine);
    addToMember(152, ine);
    addToMember(153, ine);
    addToMember(161, ine);
    addToMember(160, ine);
    addToMember(170, ine);
    addToMember(171, ine);
    addToMember(172, ine);
    addToMember(173, ine);
    addToMember(190, ine);
    addToMember(191, ine);
    addToMember(192, ine);
    addToMember(193, ine);
    addToMember(202, ine);
    addToMember(203, ine);
    // Each XCat id ends up in either YVal or YTime; for example, 3 goes to YVal and 0 goes to
    // YTime.
    ine = addGroup("XCat");
    addToMember(0, ine);
    addToMember(1, ine);
    addToMember(2, ine);
    addToMember(3, ine);
    addToMember(4, ine);
    addToMember(5, ine);
    addToMember(6, ine);
    addToMember(20, ine);
    addToMember(21, ine);
    addToMember(22, ine);
    addToMember(23, ine);
    addToMember(24, ine);
    addToMember(25, ine);
    addToMember(26, ine);
    addToMember(60, ine);
    addToMember(61, ine);
    addToMember(62, ine);
    addToMember(63, ine);
    addToMember(64, ine);
    addToMember(65, ine);
    addToMember(80, ine);
    addToMember(81, ine);
    addToMember(82, ine);
    addToMember(100, ine);
    addToMember(101, ine);
    addToMember(102, ine);
    addToMember(103, ine);
    addToMember(110, ine);
    addToMember(111, ine);
    addToMember(112, ine);
    addToMember(113, ine);
    addToMember(120, ine);
    addToMember(121, ine);
    addToMember(122, ine);
    addToMember(126, ine);
    addToMember(130, ine);
    addToMember(131, ine);
    addToMember(132, ine);
    addToMember(136, ine);
    addToMember(140, ine);
    addToMember(141, ine);
    addToMember(142, ine);
    addToMember(146, ine);
    addToMember(200, ine);
    addToMember(201, ine);
    addToMember(180, ine);
    addToMember(181, ine);
    addToMember(182, ine);
    addToMember(183, ine);
    ine = addGroup("YNone");
    addToMember(40, ine);
    addToMember(41, ine);
    addToMember(42, ine);
    addToMember(43, ine);
    addToMember(46, ine);
    addToMember(70, ine);
    addToMember(71, ine);
    addToMember(44, ine);
    addToMember(45, ine);
    addToMember(47, ine);
    ine = addGroup("YVal");
    addToMember(3, ine);
    addToMember(4, ine);
    addToMember(5, ine);
    addToMember(6, ine);
    addToMember(26, ine);
    addToMember(63, ine);
    addToMember(64, ine);
    addToMember(65, ine);
    addToMember(80, ine);
    addToMember(81, ine);
    addToMember(82, ine);
    addToMember(100, ine);
    addToMember(101, ine);
    addToMember(102, ine);
    addToMember(103, ine);
    addToMember(110, ine);
    addToMember(111, ine);
    addToMember(112, ine);
    addToMember(113, ine);
    addToMember(120, ine);
    addToMember(121, ine);
    addToMember(122, ine);
    addToMember(126, ine);
    addToMember(130, ine);
    addToMember(131, ine);
    addToMember(132, ine);
    addToMember(136, ine);
    addToMember(140, ine);
    addToMember(141, ine);
    addToMember(142, ine);
    addToMember(146, ine);
    addToMember(181, ine);
    addToMember(180, ine);
    addToMember(182, ine);
    addToMember(183, ine);
    ine = addGroup("YTime");
    addToMember(0, ine);
    addToMember(1, ine);
    addToMember(2, ine);
    addToMember(20, ine);
    addToMember(21, ine);
    addToMember(22, ine);
    addToMember(23, ine);
    addToMember(24, ine);
    addToMember(25, ine);
    addToMember(50, ine);
    addToMember(51, ine);
    addToMember(52, ine);
    addToMember(53, ine);
    addToMember(54, ine);
    addToMember(60, ine);
    addToMember(61, ine);
    addToMember(62, ine);
    addToMember(90, ine);
    addToMember(91, ine);
    addToMember(92, ine);
    addToMember(93, ine);
    addToMember(94, ine);
    addToMember(95, ine);
    addToMember(150, ine);
    addToMember(151, ine);
    addToMember(152, ine);
    addToMember(153, ine);
    addToMember(160, ine);
    addToMember(161, ine);
    addToMember(170, ine);
    addToMember(171, ine);
    addToMember(172, ine);
    addToMember(173, ine);
    addToMember(190, ine);
    addToMember(191, ine);
    addToMember(192, ine);
    addToMember(193, ine);
    addToMember(200, ine);
    addToMember(201, ine);
    // YCat holds the same ids as the Horizontal group built in the direction map.
    ine = addGroup("YCat");
    addToMember(10, ine);
    addToMember(11, ine);
    addToMember(12, ine);
    addToMember(13, ine);
    addToMember(14, ine);
    addToMember(15, ine);
    addToMember(30, ine);
    addToMember(31, ine);
    addToMember(32, ine);
    addToMember(33, ine);
    addToMember(34, ine);
    addToMember(35, ine);
    addToMember(123, ine);
    addToMember(124, ine);
    addToMember(125, ine);
    addToMember(133, ine);
    addToMember(134, ine);
    addToMember(135, ine);
    addToMember(143, ine);
    addToMember(144, ine);
    addToMember(145, ine);
    addToMember(202, ine);
    addToMember(203, ine);
    // ZSer belongs to neither family, and it is the only axis group that holds 7 and 8. Its 11 ids
    // are the special map's 3DAllAxes ids without 63.
    ine = addGroup("ZSer");
    addToMember(6, ine);
    addToMember(26, ine);
    addToMember(7, ine);
    addToMember(8, ine);
    addToMember(126, ine);
    addToMember(136, ine);
    addToMember(146, ine);
    addToMember(110, ine);
    addToMember(111, ine);
    addToMember(112, ine);
    addToMember(113, ine);
  }
}
