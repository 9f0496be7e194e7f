/*
 * Builds the table that assigns each chart type id to a named chart family, entirely inside the
 * constructor by calls inherited from ChartGroupMap. Each family is registered with addGroup, and
 * the id it returns is then passed to addToMember for every type id of that family. Order matters
 * within each block: the member calls always use the id of the most recently added group, so
 * moving a line across a block boundary moves that type into another family.
 */
package com.briviVex.beans.chtchart;

/**
* Groups the chart type ids by chart family.
*/

class ChartGroupType extends ChartGroupMap
{

/**
 * Creates a new chart type grouping.
 */

  public ChartGroupType()
  {
  // Holds the id of the group being filled. It is overwritten at the start of each block, so it
  // must be reassigned before any addToMember call meant for a new family.
  int idGroup;



         // Type ids are not grouped by numeric range alone: Column holds 0 to 2, while 3 to 6 go
         // to 3DColumn and 7 and 8 are placed in the Cylinder and Pyramid families further down.
         idGroup=addGroup("Bar");
         addToMember(10,idGroup);
         addToMember(11,idGroup);
         addToMember(12,idGroup);

         idGroup=addGroup("3DBar");
         addToMember(13,idGroup);
         addToMember(14,idGroup);
         addToMember(15,idGroup);

         idGroup=addGroup("Profile");
         addToMember(30,idGroup);
         addToMember(31,idGroup);
         addToMember(32,idGroup);
         addToMember(33,idGroup);
         addToMember(34,idGroup);
         addToMember(35,idGroup);

         idGroup=addGroup("Column");
         addToMember(0,idGroup);
         addToMember(1,idGroup);
         addToMember(2,idGroup);

         idGroup=addGroup("3DColumn");
         addToMember(3,idGroup);
         addToMember(4,idGroup);
         addToMember(5,idGroup);
         addToMember(6,idGroup);

         idGroup=addGroup("Line");
         addToMember(20,idGroup);
         addToMember(21,idGroup);
         addToMember(22,idGroup);
         addToMember(23,idGroup);
         addToMember(24,idGroup);
         addToMember(25,idGroup);



         // 3DLine holds a single id, 26, which follows directly after the 20 to 25 run of Line.
         idGroup=addGroup("3DLine");
         addToMember(26,idGroup);

         // Pie and 3DPie interleave: 40 to 43 and 46 are Pie, while 44, 45 and 47 are 3DPie.
         idGroup=addGroup("Pie");
         addToMember(40,idGroup);
         addToMember(41,idGroup);
         addToMember(42,idGroup);
         addToMember(43,idGroup);
         addToMember(46,idGroup);

         idGroup=addGroup("3DPie");
         addToMember(44,idGroup);
         addToMember(45,idGroup);
         addToMember(47,idGroup);

         idGroup=addGroup("Doughnut");
         addToMember(70,idGroup);
         addToMember(71,idGroup);

         idGroup=addGroup("Scatter");
         addToMember(50,idGroup);
         addToMember(51,idGroup);
         addToMember(52,idGroup);
         addToMember(53,idGroup);
         addToMember(54,idGroup);


         idGroup=addGroup("Area");
         addToMember(60,idGroup);
         addToMember(61,idGroup);
         addToMember(62,idGroup);

         idGroup=addGroup("3DArea");
         addToMember(63,idGroup);
         addToMember(64,idGroup);
         addToMember(65,idGroup);

         idGroup=addGroup("Radar");
         addToMember(80,idGroup);
         addToMember(81,idGroup);

         idGroup=addGroup("RadarFilled");
         addToMember(82,idGroup);

        idGroup=addGroup("Portfolio");
        addToMember(90,idGroup);
        addToMember(91,idGroup);
        addToMember(92,idGroup);
        addToMember(93,idGroup);
        addToMember(94,idGroup);
        addToMember(95,idGroup);

         idGroup=addGroup("Stock");
         addToMember(100,idGroup);
         addToMember(101,idGroup);
         addToMember(102,idGroup);
         addToMember(103,idGroup);

         idGroup=addGroup("Surface");
         addToMember(110,idGroup);
         addToMember(111,idGroup);
         addToMember(112,idGroup);
         addToMember(113,idGroup);


        // Cylinder mixes the 120 run with 126 and the low id 7, while 123 to 125 are split off
        // into BarCylinder.
        idGroup=addGroup("Cylinder");
        addToMember(120,idGroup);
        addToMember(121,idGroup);
        addToMember(122,idGroup);
        addToMember(126,idGroup);
        addToMember(7,idGroup);

        idGroup=addGroup("BarCylinder");
        addToMember(123,idGroup);
        addToMember(124,idGroup);
        addToMember(125,idGroup);

        idGroup=addGroup("Cone");
        addToMember(130,idGroup);
        addToMember(131,idGroup);
        addToMember(132,idGroup);
        // 136 is added twice here.
        addToMember(136,idGroup);
        addToMember(136,idGroup);

        // BarCone takes 133 to 135, which leaves 130 to 132 and 136 in Cone.
        idGroup=addGroup("BarCone");
        addToMember(133,idGroup);
        addToMember(134,idGroup);
        addToMember(135,idGroup);

        idGroup=addGroup("Pyramid");
        addToMember(140,idGroup);
        addToMember(141,idGroup);
        addToMember(142,idGroup);
        addToMember(146,idGroup);
        // 8 is painted as a pyramid column, like 146.
        addToMember(8,idGroup);

        // As with cylinders and cones, 143 to 145 form the bar variant, while 140 to 142 and 146
        // stay in Pyramid.
        idGroup=addGroup("BarPyramid");
        addToMember(143,idGroup);
        addToMember(144,idGroup);
        addToMember(145,idGroup);

        idGroup=addGroup("Milestone");
        addToMember(150,idGroup);
        addToMember(151,idGroup);
        addToMember(152,idGroup);
        addToMember(153,idGroup);

        idGroup=addGroup("Steps");
        addToMember(160,idGroup);
        addToMember(161,idGroup);

        idGroup=addGroup("Histogramm");
        addToMember(170,idGroup);
        addToMember(171,idGroup);
        addToMember(172,idGroup);
        addToMember(173,idGroup);

        idGroup=addGroup("Tachometer");
        addToMember(180,idGroup);
        addToMember(181,idGroup);
        addToMember(182,idGroup);
        addToMember(183,idGroup);

        idGroup=addGroup("4Quadrants");
        addToMember(190,idGroup);
        addToMember(191,idGroup);
        addToMember(192,idGroup);
        addToMember(193,idGroup);


        idGroup=addGroup("MultiColorColumn");
        addToMember(200,idGroup);
        addToMember(201,idGroup);

        idGroup=addGroup("MultiColorBar");
        addToMember(202,idGroup);
        addToMember(203,idGroup);



  }
}
