/*
 * Maps colour values from coverage rows to editor styles: 101 means fail, 102 means success, and
 * 30 means no colour.
 */
package com.sap.components.controls.abapeditor.coverage;

import com.sap.components.controls.abapeditor.style.StyleE;

public enum CoverageStyleE {

    NO_COLOR(30, null),
    FAIL(101, StyleE.CoverageFail),
    SUCCESS(102, StyleE.CoverageSuccess),
    NOT_MAPPED(999, null);

    public final int value;
    public final StyleE style;

    CoverageStyleE(int value, StyleE style) {

        this.value = value;
        this.style = style;
    }

    /**
     * The value 999 is never matched here, so NOT_MAPPED is only the fallback; get(999) and get(5)
     * both return it.
     */
    public static CoverageStyleE get(int value) {
        if (value == NO_COLOR.value) {
            return NO_COLOR;
        } else if (value == FAIL.value) {
            return FAIL;
        } else if (value == SUCCESS.value) {
            return SUCCESS;
        }
        return NOT_MAPPED;
    }
}
