package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Shifts every point of a popped contour by how far reference point 1 has moved. The distance is
 * measured on the dual projection vector and applied along the freedom vector.
 */
class ShiftPointsByRp2Delta extends AbstractInstruction {

    ShiftPointsByRp2Delta(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        
        // shift the points of the popped contour by the displacement of the reference point
        int[] contourPoints = HintingOps.contourPoints(stack.pop(), glyphPoints);
        
        // The reference point is read in zonePointer2 and again in zonePointer2 + 2; the
        // difference of the two projections is the shift.
        int originalX = glyphPoints.getX(state.zonePointer2, state.referencePoint1);
        int originalY = glyphPoints.getY(state.zonePointer2, state.referencePoint1);
        int currentX = glyphPoints.getX(state.zonePointer2+2, state.referencePoint1);
        int currentY = glyphPoints.getY(state.zonePointer2+2, state.referencePoint1);
        
        int origX = HintingOps.project(state.getDualProjectionVector(), originalX, originalY);
        int currX = HintingOps.project(state.getDualProjectionVector(), currentX, currentY);
        
        // project the offset vector onto the freedom vector, note this is the operation reversed (normal projecting x and y to vP)
        Point2D.Float offsetVector = HintingOps.scaleToVector(origX - currX, state);
        
        // For example, projections of 10 and 7 move each point 3 units along the freedom vector.
        // Every point moves except the reference point itself when zonePointer2 equals
        // zoneIndex. No touched flags are set.
        for (int i = 0; i < contourPoints.length; i++) {
            if(state.zonePointer2!=state.zoneIndex || state.referencePoint1!=contourPoints[i]) {
                float x = glyphPoints.getX(state.zoneIndex, contourPoints[i]);
                float y = glyphPoints.getY(state.zoneIndex, contourPoints[i]);
                float dx = x + offsetVector.x;
                float dy = y + offsetVector.y;
                glyphPoints.setX(state.zoneIndex, contourPoints[i], dx);
                glyphPoints.setY(state.zoneIndex, contourPoints[i], dy);
            }
        }
        
        return codeIndex;
    }

}
