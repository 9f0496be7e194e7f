/*
 * Implements SHP[0]. For each count of the loop counter it pops a point number and projects
 * referencePoint1, as stored in zonePointer2 and in zonePointer2 + 2, onto the dual projection
 * vector. The difference of those projections is turned into an x, y offset by
 * HintingOps.scaleToVector and added to the point in zoneIndex. Touched flags follow the freedom
 * vector's nonzero components, and the loop counter returns to 1 when done.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class ShiftPointsRp2Loop extends AbstractInstruction {

    ShiftPointsRp2Loop(int id, String mnemonic) {
        super(id, mnemonic);
    }

    
    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *
         *SHP[0]
         *
         *Shifts each popped point by the displacement of the reference
         *point, once per loop count, then resets the loop counter to 1.
         */
        for (int i = 0; i < state.getLoopCounter(); i++) {
            
            // Each pass pops one point number, so the stack must hold at least as many values as
            // the loop counter. A counter of 2 consumes two.
            int p = stack.pop(); //point

            // The point is read and written through zoneIndex.
            float currentX = glyphPoints.getX(state.zoneIndex, p);
            float currentY = glyphPoints.getY(state.zoneIndex, p);

            // ds1 projects referencePoint1 as stored in zonePointer2 and ds2 as stored in
            // zonePointer2 + 2. For example, 12 and 9 give a shift of 3.
            int rp1X = glyphPoints.getX(state.zonePointer2, state.referencePoint1);
            int rp1Y = glyphPoints.getY(state.zonePointer2, state.referencePoint1);
            int ds1 = HintingOps.project(state.getDualProjectionVector(), rp1X, rp1Y);

            int rp2X = glyphPoints.getX(state.zonePointer2 + 2, state.referencePoint1);
            int rp2Y = glyphPoints.getY(state.zonePointer2 + 2, state.referencePoint1);
            int ds2 = HintingOps.project(state.getDualProjectionVector(), rp2X, rp2Y);

            // The shift is recomputed every pass. When zonePointer2 equals zoneIndex and a popped
            // point is referencePoint1, its move alters the distance used for the points that
            // follow.
            Point2D.Float vP = HintingOps.scaleToVector(ds1 - ds2, state);

            float newX = currentX + vP.x;
            float newY = currentY + vP.y;

            if (HintingOps.logger.isLoggable(Level.FINEST))
                InstructionTrace.trace("SHP_0 - moved pt: " + p + " to " + Math.round(newX) + "," + Math.round(newY)
                        + ", rp2: " + state.referencePoint1);
            glyphPoints.setX(state.zoneIndex, p, newX);
            glyphPoints.setY(state.zoneIndex, p, newY);

            // Both coordinates are always written, but a touched flag is set only for an axis
            // where the freedom vector is nonzero. With (0, 1), only y is marked.
            if (state.getFreedomVector().x != 0) {
                glyphPoints.setTouchedX(state.zoneIndex, p, true);
            }
            if (state.getFreedomVector().y != 0) {
                glyphPoints.setTouchedY(state.zoneIndex, p, true);
            }
        }
        // The counter is reset even when no points were popped, so a later read sees 1 unless it
        // is set again.
        state.setLoopCounter(1);
        return codeIndex;
    }
}
