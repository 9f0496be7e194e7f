package com.sap.components.controls.abapeditor.coverage;

import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;

/**
 * Builds coverage marks from a data provider, and turns their line and column positions into
 * offsets with the position handler.
 */
public interface CoverageMarksLoaderI {

    public void load(GuiDataProviderI CoverageDataProvider, PositionHandlerI positionHandler);
}
