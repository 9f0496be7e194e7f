/*
 * Turns the rows of a coverage data provider into coverage marks and keeps the last loaded list
 * for the marker to read. The line and column of each coloured row give a start offset. The
 * position of the following row gives the end, so a mark spans up to where the next row begins.
 */
package com.sap.components.controls.abapeditor.coverage;

import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.pane.DataProviderHandlerI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;

public class CoverageMarksHandler implements CoverageMarksLoaderI, CoverageMarksGetterI {

    private DataProviderHandlerI mDataProviderHandler;
    /**
     * Null until the first load; each load replaces it with a new list.
     */
    private List<CoverageMarkI> mCoverageMarks;

    public CoverageMarksHandler(DataProviderHandlerI dataProviderHandler) {
        mDataProviderHandler = dataProviderHandler;
    }

    @Override
    public List<CoverageMarkI> get() {
        return mCoverageMarks;
    }

    @Override
    public void load(GuiDataProviderI dataProvider, PositionHandlerI positionHandler) {
        // A fresh list is created before any row is read, so marks from an earlier load are
        // dropped even if this load fails.
        mCoverageMarks = new ArrayList<>();
        GuiRowSet guiRowSet = mDataProviderHandler.getRowset(dataProvider);
        try {
            // Rows are addressed from 1 through getRowCount inclusive; columns 1, 2 and 3 hold the
            // line, the column and the colour value.
            for (int i = 1; i <= guiRowSet.getRowCount(); i++) {
                try {
                    guiRowSet.setIndex(i);
                    int line = (int) guiRowSet.getColumnItem(1);
                    int column = (int) guiRowSet.getColumnItem(2);
                    int colorValue = (int) guiRowSet.getColumnItem(3);
                    // Rows with colour 30 add no mark, though they still serve as the end of the
                    // previous row's mark; unknown colours are passed to T.race and skipped.
                    if (CoverageStyleE.get(colorValue).equals(CoverageStyleE.NO_COLOR)) {
                        continue;
                    } else if (CoverageStyleE.get(colorValue).equals(CoverageStyleE.NOT_MAPPED)) {
                        T.race("[ERROR] CoverageDataLoader.load(): color value not mapped "
                                + colorValue);
                        continue;
                    } else {
                        int offset = positionHandler.getOffset(line, column);

                        guiRowSet.setIndex(i + 1);
                        line = (int) guiRowSet.getColumnItem(1);
                        column = (int) guiRowSet.getColumnItem(2);
                        int length = positionHandler.getOffset(line, column) - offset;

                        CoverageMarkI coverageMark = new CoverageMark(offset, length,
                                CoverageStyleE.get(colorValue).style);
                        mCoverageMarks.add(coverageMark);
                    }
                } catch (BadLocationException e) {
                    T.raceError("CoverageMarksHandler.load(): ", e);
                }
            }
        } catch (IOException e) {
            T.raceError("[ERROR] CoverageDataLoader.load(): "
                    + "error when getting RowSet from Data Provider: " + e.getMessage(), e);
        }
    }

}
