/*
 * Implements SHP[1]. For each count of the loop counter it pops a point number and measures how
 * far referencePoint0 lies between its entries in zonePointer1 and zonePointer1 + 2 along the dual
 * projection vector. HintingOps.scaleToVector turns that distance into an x, y offset, which is
 * added to the point in zoneIndex. Touched flags follow the freedom vector's nonzero components,
 * and the loop counter is reset to 1 afterwards.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class ShiftPointsRp1Loop extends AbstractInstruction {

    ShiftPointsRp1Loop(int id, String mnemonic) {
        super(id, mnemonic);
    }

   
    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {

        // SHP[1]: shift each popped point by the reference point's displacement, once per loop count
        for (int i = 0; i < state.getLoopCounter(); i++) {
            // The loop counter sets how many point numbers are popped. A counter of 3 consumes
            // three values, and a counter of 0 or less pops nothing but still resets the counter.
            int p = stack.pop();

            // The reference point is read through zonePointer1 here and through zonePointer1 + 2
            // below; ds1 - ds2 is the shift, for example 12 - 9 = 3.
            int rp1X = glyphPoints.getX(state.zonePointer1, state.referencePoint0);
            int rp1Y = glyphPoints.getY(state.zonePointer1, state.referencePoint0);
            int ds1 = HintingOps.project(state.getDualProjectionVector(), rp1X, rp1Y);

            int rp2X = glyphPoints.getX(state.zonePointer1 + 2, state.referencePoint0);
            int rp2Y = glyphPoints.getY(state.zonePointer1 + 2, state.referencePoint0);
            
            float currentX = glyphPoints.getX(state.zoneIndex, p);
            float currentY = glyphPoints.getY(state.zoneIndex, p);
            int ds2 = HintingOps.project(state.getDualProjectionVector(), rp2X, rp2Y);

            // The distance is recomputed for each point. When zoneIndex equals zonePointer1 and a
            // popped point is referencePoint0 itself, moving it changes the shift applied to later
            // points.
            Point2D.Float vP = HintingOps.scaleToVector(ds1 - ds2, state);

            float newX = currentX + vP.x;
            float newY = currentY + vP.y;

            if (HintingOps.logger.isLoggable(Level.FINEST))
                InstructionTrace.trace("SHP_1 - moved pt: " + p + " to " + Math.round(newX) + "," + Math.round(newY)
                        + ", rp1: " + state.referencePoint0);
            glyphPoints.setX(state.zoneIndex, p, newX);
            glyphPoints.setY(state.zoneIndex, p, newY);

            // Both coordinates are always written, but only axes the freedom vector can move along
            // are marked touched. A freedom vector of (1, 0) sets only the x flag.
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
