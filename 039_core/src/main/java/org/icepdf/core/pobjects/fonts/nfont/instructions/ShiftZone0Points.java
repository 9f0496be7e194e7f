/*
 * Pops a zone number and shifts every point of that zone by the vector that HintingOps.toVector
 * builds from d1 - d2. These are the projections of referencePoint0 onto the dual projection
 * vector in zone zonePointer1 and in zone 2 + zonePointer1. The reference point itself stays in
 * place when the popped zone is zonePointer1.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class ShiftZone0Points extends AbstractInstruction {

    ShiftZone0Points(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        int zone = stack.pop();

        double d1 = HintingOps.projectPoint(functionTable.getDualProjectionVector(),
                                            functionTable.zonePointer1, functionTable.referencePoint0);
        double d2 = HintingOps.projectPoint(functionTable.getDualProjectionVector(),
                                            2 + functionTable.zonePointer1, functionTable.referencePoint0);
        double distance = d1 - d2;

        Point2D.Float vector = HintingOps.toVector(distance, functionTable);

        int offset = 0;
        int numberContours = gs.getContourCount();
        // Contours are visited in order and offset sums their lengths, so offset + j is the
        // point's index across the whole glyph, which can be compared with referencePoint0.
        for(int i = 0; i < numberContours; i++){

            int[] contourX = gs.getXs(zone, i);
            int[] contourY = gs.getYs(zone, i);


            for (int j = 0; j < contourX.length; j++) {
                if ((zone != functionTable.zonePointer1) ||
                    (offset + j != functionTable.referencePoint0)) {
                    // Compound assignment casts the float sum back to int, truncating toward zero,
                    // so the 0.5 gives round-to-nearest for positive sums: 10 plus 1.6 gives (int)
                    // 12.1 = 12.
                    contourX[j] += vector.x + .5f;
                    contourY[j] += vector.y + .5f;
                }
            }
            offset += contourX.length;
            // The arrays are written back explicitly, so the change holds whether getXs returns
            // the stored array or a copy.
            gs.setXs(zone, i, contourX);
            gs.setYs(zone, i, contourY);
        }
        return pc;
    }
}
