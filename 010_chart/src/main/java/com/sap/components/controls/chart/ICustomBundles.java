package com.sap.components.controls.chart;

/**
 * Bundle ids, one byte each, running from 0 to 9 with no gaps. The drawing area is 1 and the
 * display context is 0, so the declaration order does not follow the numbers.
 */
interface ICustomBundles {

    static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomBundles.java#1 $";

    /** Bundle id. */
    static final byte CU_CO_CLSID_DRAWING_AREA = 1;

    /** Bundle id. */
    static final byte CU_CO_CLSID_DISPLAY_CONTEXT = 0;

    /** Bundle id. */
    static final byte CU_CO_CLSID_DIAGRAM = 2;

    /** Bundle id. */
    static final byte CU_CO_CLSID_AXIS = 3;

    /** Bundle id. */
    static final byte CU_CO_CLSID_SCALE = 4;

    /** Bundle id. */
    static final byte CU_CO_CLSID_GRID = 5;

    /** Bundle id. */
    static final byte CU_CO_CLSID_VALUES = 6;

    /** Bundle id. */
    static final byte CU_CO_CLSID_DATA_SHEET = 7;

    /** Bundle id. */
    static final byte CU_CO_CLSID_POINT = 8;

    /** Bundle id. */
    static final byte CU_CO_CLSID_ITEM = 9;

}
