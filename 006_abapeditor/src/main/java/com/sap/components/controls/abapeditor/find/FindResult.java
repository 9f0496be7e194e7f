package com.sap.components.controls.abapeditor.find;

/**
 * Immutable match location in the pane text: start offset plus length in characters, so end =
 * offset + length.
 */
public class FindResult implements FindResultI {
    private int mOffset;
    private int mLength;

    public FindResult(int offset, int length) {
        mOffset = offset;
        mLength = length;
    }




    /**
     * Returns the mLength.
     * @return int
     */
    public int getLength() {
        return mLength;
    }

    /**
     * Returns the mOffset.
     * @return int
     */
    public int getOffset() {
        return mOffset;
    }



}
