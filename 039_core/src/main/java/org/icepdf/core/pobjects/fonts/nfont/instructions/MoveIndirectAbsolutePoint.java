package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * MIAP - Move Indirect Absolute Point
 * <br/>
 * The point indicated by <target_pt> is moved so that its distance, measured
 * along the <b>projection vector</b>, equals the value read from the CVT
 * entry <CVT_n>. The point is marked as touched on each axis where the
 * <b>freedom vector</b> is non-zero, and becomes the reference point.
 * <br/>
 * stack: <target_pt>, <CVT_n>
 */
class MoveIndirectAbsolutePoint extends AbstractInstruction {

    MoveIndirectAbsolutePoint(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points,
                       final int[] instructions,
                       int index,
                       final OperandStack stack,
                       final FunctionTable state) {
        // Operands are popped in reverse of the documented order: the CVT index sits on top, so it
        // comes off before the target point.
        final int cvtIndex = stack.pop();
        final int point = stack.pop();
        int cvtValue = state.getControlValues().get(cvtIndex);
        float x = points.getX(state.zonePointer0, point);
        float y = points.getY(state.zonePointer0, point);
        // The distance the point must travel is the CVT value minus its current projection. For
        // example, a CVT value of 320 and a projection of 300 asks for a shift of 20 along the
        // freedom vector.
        int distance = HintingOps.project(state.getProjectionVector(), x, y);
        Point2D.Float shift = HintingOps.computeShift(cvtValue - distance, state);
        x += shift.x;
        y += shift.y;
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("MIAP_0 set point: " + point +
                                                   ", CVT_n: " + cvtIndex + ", CVT_val: " + cvtValue +
                                                   ", zones [" + state.zonePointer0 + "," + state.zonePointer1 + "," + state.zonePointer2 +
                                                   "] to [x,y] = [" + (int) x + "," + (int) y + "]");
        }
        // The point is read and written in zone pointer 0 only; the other zone pointers appear in
        // the trace alone.
        points.setX(state.zonePointer0, point, x);
        points.setY(state.zonePointer0, point, y);
        // A point is touched only on an axis the freedom vector can move it along, so an
        // axis-aligned vector touches a single axis.
        if (state.getFreedomVector().x != 0) {
            points.touchX(state.zonePointer0, point, true);
        }
        if (state.getFreedomVector().y != 0) {
            points.touchY(state.zonePointer0, point, true);
        }
        // The moved point becomes the reference point for the instructions that follow.
        state.setReferencePoints(point);
        return index;
    }
}
