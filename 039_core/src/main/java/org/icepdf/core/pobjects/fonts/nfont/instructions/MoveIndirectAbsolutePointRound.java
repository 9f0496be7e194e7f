package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * MIAP - Move Indirect Absolute Point, rounded
 * <br/>
 * The point indicated by <target_pt> is moved so that its distance, measured
 * along the <b>projection vector</b>, equals the value read from the CVT
 * entry <CVT_n>. If that value differs from the current distance by more
 * than the cut-in, the current distance is used instead; the result is then
 * rounded. The point is marked as touched on each axis where the
 * <b>freedom vector</b> is non-zero.
 * <br/>
 * stack: <target_pt>, <CVT_n>
 */
class MoveIndirectAbsolutePointRound extends AbstractInstruction {

    MoveIndirectAbsolutePointRound(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points,
                       final int[] instructions,
                       int index,
                       final OperandStack stack,
                       final FunctionTable state) {
        // The CVT index is on top of the stack, so it is popped before the target point.
        final int cvtIndex = stack.pop();
        final int point = stack.pop();
        int cvtValue = state.getControlValues().get(cvtIndex);
        float x = points.getX(state.zonePointer0, point);
        float y = points.getY(state.zonePointer0, point);
        int distance = HintingOps.project(state.getProjectionVector(), x, y);
        // When the CVT value is more than the cut-in away from the current distance, the current
        // distance is kept. For example, with a cut-in of 17, a CVT value of 320 and a distance of
        // 300 differ by 20, so 300 is used.
        if (Math.abs(cvtValue - distance) > state.getCutIn()) {
            cvtValue = distance;
        }
        // The compared value is rounded directly.
        cvtValue = HintingOps.round(cvtValue);
        // The shift is the rounded target minus the current distance, taken along the freedom
        // vector.
        Point2D.Float shift = HintingOps.computeShift(cvtValue - distance, state);
        x += shift.x;
        y += shift.y;
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("MIAP_1 set point: " + point +
                                                   ", CVT_n: " + cvtIndex + ", CVT_val: " + cvtValue +
                                                   ", zones [" + state.zonePointer0 + "," + state.zonePointer1 + "," + state.zonePointer2 +
                                                   "] to [x,y] = [" + (int) x + "," + y + "]");
        }
        points.setX(state.zonePointer0, point, x);
        points.setY(state.zonePointer0, point, y);
        if (state.getFreedomVector().x != 0) {
            points.touchX(state.zonePointer0, point, true);
        }
        if (state.getFreedomVector().y != 0) {
            points.touchY(state.zonePointer0, point, true);
        }
        // Both reference points are set to the moved point here, whereas the unrounded form goes
        // through setReferencePoints.
        state.referencePoint0 = point;
        state.referencePoint1 = point;
        return index;
    }
}
