/*
 * Numbers chart ports from 1 to 22, each value used exactly once. 1 is the diagram; 2 to 4 are
 * CHART, CHART1 and CHART2. Each axis takes six values starting at 5 + 6 × axis (X 0, Y 1, Z 2):
 * first the primary ports of CHART, CHART1 and CHART2, then their secondary ports. For example,
 * CHART2_Y_SEC is 5 + 6 + 3 + 2 = 16.
 */
package com.sap.components.controls.chart;

interface IPorts {

    public final static String    __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/IPorts.java#1 $";

    public final static int CO_PORT_DIAGRAM =             1;
    public final static int CO_PORT_CHART =               2;
    public final static int CO_PORT_CHART1 =              3;
    public final static int CO_PORT_CHART2 =              4;
    public final static int CO_PORT_CHART_X_PRIM_AXIS =   5;
    public final static int CO_PORT_CHART_X_SEC_AXIS =    8;
    public final static int CO_PORT_CHART1_X_SEC_AXIS =   9;
    public final static int CO_PORT_CHART2_X_SEC_AXIS =   10;
    public final static int CO_PORT_CHART_Y_PRIM_AXIS =   11;
    public final static int CO_PORT_CHART_Y_SEC_AXIS =    14;
    public final static int CO_PORT_CHART1_Y_SEC_AXIS =   15;
    public final static int CO_PORT_CHART2_Y_SEC_AXIS =   16;
    public final static int CO_PORT_CHART_Z_PRIM_AXIS =   17;
    public final static int CO_PORT_CHART_Z_SEC_AXIS =    20;
    public final static int CO_PORT_CHART1_Z_SEC_AXIS =   21;
    public final static int CO_PORT_CHART2_Z_SEC_AXIS =   22;
    /**
     * These primary-axis ports fill 6, 7, 12, 13, 18 and 19; they are listed last but follow the
     * same scheme.
     */
    public final static int CO_PORT_CHART1_X_PRIM_AXIS =  6;
    public final static int CO_PORT_CHART2_X_PRIM_AXIS =  7;
    public final static int CO_PORT_CHART1_Y_PRIM_AXIS =  12;
    public final static int CO_PORT_CHART2_Y_PRIM_AXIS =  13;
    public final static int CO_PORT_CHART1_Z_PRIM_AXIS =  18;
    public final static int CO_PORT_CHART2_Z_PRIM_AXIS =  19;
}
