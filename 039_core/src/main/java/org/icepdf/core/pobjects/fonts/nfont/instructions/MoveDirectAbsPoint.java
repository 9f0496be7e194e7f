/*
 * Pops a point index and records it through setZonePointer0 and setReferencePoint0. It then marks
 * the point touched in zone zonePointer1 on each axis where the freedom vector is non-zero. No
 * coordinates change, and the instruction index is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Move direct absolute point.
 */
class MoveDirectAbsPoint extends AbstractInstruction {

    MoveDirectAbsPoint(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // point number p from the stack and touches that point

        int point = operands.pop();

        // Both setters receive the same popped index; AlignRelativePoint later reads
        // store.zonePointer0 as a point index.
        store.setZonePointer0(point);

        // set the reference point to point p
        store.setReferencePoint0(point);

        // touch the point
        Point2D.Float freedomVector = store.getFreedomVector();
        if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.logStart("MDAP_0 - Setting point: " + (point));
        }
        // The log line is started before the axis checks, and each touched axis appends its own
        // suffix to it.
        if (freedomVector.x != 0) {
            points.setTouchedX(store.zonePointer1, point, true);
            if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.logAppend(" to X-TOUCHED");
            }
        }
        if (freedomVector.y != 0) {
            if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.logAppend(" to Y-TOUCHED");
            }
            points.setTouchedY(store.zonePointer1, point, true);
        }
        return instructionCount;
    }
}
