/*
 * Read-only view of one coverage mark: its style, start offset and length.
 */
package com.sap.components.controls.abapeditor.coverage;

import com.sap.components.controls.abapeditor.style.StyleE;

public interface CoverageMarkI {

    public StyleE getStyle();

    public int getLength();

    public int getOffset();

}
