/*
 * Performs the same measurement as MeasureDistance0: the signed dual-projection-vector distance,
 * second-popped point minus first-popped point, pushed onto the stack. The difference is that
 * points are read from zone index 2 plus each zone pointer rather than from the zone pointer
 * itself.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Measure Distance.
 */
class MeasureDistance1 extends AbstractInstruction {

    MeasureDistance1(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // measure the distance between two points
        int pIndx1 = operands.pop();
        int pIndx2 = operands.pop();

        // find the point values
        int p2x = (int) points.getX((2 + store.zonePointer2), pIndx2);
        int p2y = (int) points.getY((2 + store.zonePointer2), pIndx2);
        int p1x = (int) points.getX((2 + store.zonePointer1), pIndx1);
        int p1y = (int) points.getY((2 + store.zonePointer1), pIndx1);

        // and then the distance between the two points
        int distance = InstructionUtil.project(store.getDualProjectionVector(),
                p2x, p2y) -
                InstructionUtil.project(store.getDualProjectionVector(),
                        p1x, p1y);
        // For example, projections of 100 for pIndx2 and 40 for pIndx1 push 60.
        operands.push(distance);

        if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("MD_1 - measured distance: " + distance);
        }

        return instructionCount;
    }
}
