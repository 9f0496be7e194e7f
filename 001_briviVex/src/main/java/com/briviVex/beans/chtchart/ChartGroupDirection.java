/*
 * Places base ids into three orientation groups, Horizontal, Vertical and XY, each filled through
 * the int handle its addGroup call returns. These groups follow the axis map: Horizontal takes the
 * YCat ids, and XY takes the ids that are Time in both the X and Y families. Vertical takes the
 * XCat ids other than 80 to 82 and 180 to 183, and adds 7 and 8. Ids 40 to 47, 70, 71, 80 to 82
 * and 180 to 183 get no group here.
 */
package com.briviVex.beans.chtchart;

class ChartGroupDirection extends ChartGroupMap {
  /**
   * The constructor runs after the base constructor, so every id used below is already registered
   * when its group is filled.
   */
  public ChartGroupDirection() {
    int horzLabel = addGroup("Horizontal");
    addToMember(10, horzLabel);
    addToMember(11, horzLabel);
    addToMember(12, horzLabel);
    addToMember(13, horzLabel);
    addToMember(14, horzLabel);
    addToMember(15, horzLabel);
    addToMember(30, horzLabel);
    addToMember(31, horzLabel);
    addToMember(32, horzLabel);
    addToMember(33, horzLabel);
    addToMember(34, horzLabel);
    addToMember(35, horzLabel);
    addToMember(123, horzLabel);
    addToMember(124, horzLabel);
    addToMember(125, horzLabel);
    addToMember(133, horzLabel);
    addToMember(134, horzLabel);
    addToMember(135, horzLabel);
    addToMember(133, horzLabel);
    addToMember(134, horzLabel);
    addToMember(135, horzLabel);
    addToMember(143, horzLabel);
    addToMember(144, horzLabel);
    addToMember(145, horzLabel);
    addToMember(202, horzLabel);
    addToMember(203, horzLabel);

    int vertLabel = addGroup("Vertical");
    addToMember(0, vertLabel);
    addToMember(1, vertLabel);
    addToMember(2, vertLabel);
    addToMember(3, vertLabel);
    addToMember(4, vertLabel);
    addToMember(5, vertLabel);
    addToMember(6, vertLabel);
    addToMember(20, vertLabel);
    addToMember(21, vertLabel);
    addToMember(22, vertLabel);
    addToMember(23, vertLabel);
    addToMember(24, vertLabel);
    addToMember(25, vertLabel);
    addToMember(26, vertLabel);
    addToMember(60, vertLabel);
    addToMember(61, vertLabel);
    addToMember(62, vertLabel);
    addToMember(63, vertLabel);
    addToMember(64, vertLabel);
    addToMember(65, vertLabel);
    addToMember(100, vertLabel);
    addToMember(101, vertLabel);
    addToMember(102, vertLabel);
    addToMember(103, vertLabel);
    addToMember(110, vertLabel);
    addToMember(111, vertLabel);
    addToMember(112, vertLabel);
    addToMember(113, vertLabel);
    addToMember(120, vertLabel);
    addToMember(121, vertLabel);
    addToMember(122, vertLabel);
    addToMember(126, vertLabel);
    addToMember(7, vertLabel);
    addToMember(130, vertLabel);
    addToMember(131, vertLabel);
    addToMember(132, vertLabel);
    addToMember(136, vertLabel);
    addToMember(140, vertLabel);
    addToMember(141, vertLabel);
    addToMember(142, vertLabel);
    addToMember(146, vertLabel);
    addToMember(8, vertLabel);
    addToMember(200, vertLabel);
    addToMember(201, vertLabel);

    // XY gathers the ids whose X and Y axis labels are both Time, from 50 to 54 through 190 to
    // 193.
    int xy = addGroup("XY");
    addToMember(50, xy);
    addToMember(51, xy);
    addToMember(52, xy);
    addToMember(53, xy);
    addToMember(54, xy);
    addToMember(90, xy);
    addToMember(91, xy);
    addToMember(92, xy);
    addToMember(93, xy);
    addToMember(94, xy);
    addToMember(95, xy);
    addToMember(150, xy);
    addToMember(151, xy);
    addToMember(152, xy);
    addToMember(153, xy);
    addToMember(160, xy);
    addToMember(161, xy);
    addToMember(170, xy);
    addToMember(171, xy);
    addToMember(172, xy);
    addToMember(173, xy);
    addToMember(190, xy);
    addToMember(191, xy);
    addToMember(192, xy);
    addToMember(193, xy);
  }
}
