/*
 * Pops a distance and then as many point indices as the loop counter gives. Each of those points
 * in zone zoneIndex moves along the freedom vector by the distance divided by 64, and the
 * coordinate that changed is marked as touched. Afterwards the loop counter is set back to 1.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class ShiftPointByPixel extends AbstractInstruction {

    ShiftPointByPixel(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // The distance sits above the point indices on the stack, so it has to be popped first.
        int distance = stack.pop();
        Point2D.Float vector = functionTable.getFreedomVector();

        // The bound is read on each pass. A counter of 0 or below runs no pass and pops no
        // indices, but the counter is still reset afterwards.
        for (int i = 0; i < functionTable.getLoopCounter(); i++) {
            int pointIndex = stack.pop();
            float deltaX = gs.getX(functionTable.zoneIndex, pointIndex);
            float deltaY = gs.getY(functionTable.zoneIndex, pointIndex);
            // The distance is counted in 1/64 units, so 32 along the freedom vector (1, 0) adds
            // 0.5 to x.
            deltaX += (double) distance * vector.x / 64.0;
            deltaY += (double) distance * vector.y / 64.0;

            if (HintingOps.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.log("SHPIX - P: " + pointIndex + " moved to [x,y] " +
                                     "[" + Math.round(deltaX )+ ","+ Math.round(deltaY) + "]");
            }


            // Only one axis is written. A non-zero x updates x alone, even when y is also
            // non-zero; y changes only when x is zero; and a (0, 0) vector moves nothing.
            if (vector.x != 0) {
                gs.setXTouched(functionTable.zoneIndex, pointIndex, true);
                gs.setX(functionTable.zoneIndex, pointIndex, deltaX);
            } else if (vector.y != 0) {
                gs.setYTouched(functionTable.zoneIndex, pointIndex, true);
                gs.setY(functionTable.zoneIndex, pointIndex, deltaY);
            }
        }
        // After this reset, a later looping instruction handles a single point unless
        // SetLoopCounter runs first.
        functionTable.setLoopCounter(1);
        return pc;
    }
}
