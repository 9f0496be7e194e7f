/*
 * Holds one coverage mark: a start offset, a length in characters and the StyleE to paint it with,
 * all set at construction and only read afterwards.
 */
package com.sap.components.controls.abapeditor.coverage;

import com.sap.components.controls.abapeditor.style.StyleE;

public class CoverageMark implements CoverageMarkI {

    private StyleE mStyle;
    private int mLength;
    private int mOffset;

    public CoverageMark(int offset, int length, StyleE style) {
        mOffset = offset;
        mLength = length;
        mStyle = style;
    }

    @Override
    public StyleE getStyle() {
        return mStyle;
    }

    @Override
    public int getLength() {
        return mLength;
    }

    @Override
    public int getOffset() {
        return mOffset;
    }
}
