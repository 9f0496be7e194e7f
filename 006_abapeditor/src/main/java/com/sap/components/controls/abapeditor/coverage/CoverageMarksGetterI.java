/*
 * Supplies the current coverage mark list; callers must handle a null list.
 */
package com.sap.components.controls.abapeditor.coverage;

import java.util.List;

public interface CoverageMarksGetterI {

    public List<CoverageMarkI> get();
}
