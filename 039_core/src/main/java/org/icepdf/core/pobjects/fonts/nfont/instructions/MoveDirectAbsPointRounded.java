/*
 * Pops a point index and stores it as zone pointer 0 and reference point 0, like
 * MoveDirectAbsPoint. It also moves the point in zone zonePointer1 along the freedom vector so its
 * dual-projection-vector projection lands on the value chosen by store.roundToGrid. The point is
 * then touched on each axis with a non-zero freedom-vector component.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Move Direct Absolute point Rounded.
 */
class MoveDirectAbsPointRounded extends AbstractInstruction {

    MoveDirectAbsPointRounded(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // pops a point value form the stack

        int p = operands.pop();

        Point2D.Float freedomVector = store.getFreedomVector();
        store.setZonePointer0(p);

        store.setReferencePoint0(p);

        // start distance
        float x = (float) points.getX(store.zonePointer1, p);
        float y = (float) points.getY(store.zonePointer1, p);

        // distance in current dpv
        int px = InstructionUtil.project(store.getDualProjectionVector(), x, y);

        // displacement to the rounded position
        Point2D.Float p1d =
                InstructionUtil.getDisplacement(InstructionUtil.toF26Dot6(store.roundToGrid(
                        InstructionUtil.fromF26Dot6(px))) - px, store);

        // move to the new location
        x = x + p1d.x;
        // Together with the x line above, this applies the shift from rounding: fromF26Dot6, then
        // roundToGrid, then toF26Dot6, minus px. If the rounded projection equals px, the shift is
        // zero but the point is still marked touched.
        y = y + p1d.y;
        // Coordinates are stored as floats without rounding; only the projection was snapped.
        points.setX(store.zonePointer1, p, x);
        points.setY(store.zonePointer1, p, y);


        // set the touched flags
        if (freedomVector.x != 0) {
            // X-TOUCHED
            points.setTouchedX(store.zonePointer1, p, true);
        }
        if (freedomVector.y != 0) {
            // Y-TOUCHED
            points.setTouchedY(store.zonePointer1, p, true);
        }
        if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("MDAP_1 setting point: " + (p) + " to" +
                    " [x,y] " + (int) Math.round(x) + "," + (int) Math.round(y));
        }
        return instructionCount;
    }
}
