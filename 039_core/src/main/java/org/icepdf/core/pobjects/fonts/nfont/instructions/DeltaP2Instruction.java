package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p> The DELTAP2 instruction moves points along the freedom vector by a delta value.
 * Delta base offset of 16.
 *
 * <p>This instruction pops (2 * n) + 1 elements off the operand stack, deltas all
 * of the points by a specific amount, depending on the current
 * delta base and delta shift states, and alters the x or y location based on
 * the freedom vector.
 * </p>
 */
class DeltaP2Instruction extends AbstractInstruction {

    /**
     * Pops a count, then, for each entry, a point index followed by an encoded argument. Pairs
     * that do not match are still popped. A count of zero or less pops only the count.
     */
    DeltaP2Instruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {

        // argument a
        int args = operandStack.pop();

        // for every argument a
        for (int j = 0; j < args; j++) {

            // argument b pop # of point to affect
            int pntIndex = operandStack.pop();

            // argument c, or number for stretching the point.
            int value = operandStack.pop();
            // The delta base plus 16 plus the high nibble must equal scaleBase. For example, base
            // 9 and high nibble 3 give 28.
            if ((double) state.getDeltaBase() + 16 + (value >> 4) == InstructionExecutor.scaleBase) {
                // intercept the delta value
                value = (value & 0x0F) - 0x07;
                // adjust for lack of zero value
                if (value <= 0) {
                    // Maps the low nibble 0..15 onto -8..-1 and 1..8, skipping zero: 0 gives -8, 7
                    // gives -1, 8 gives 1.
                    value--;
                }

                // With delta shift 3, a step of -8 becomes -1.0 and 5 becomes 0.625.
                double arg = value * (1.0 / Math.pow(2, state.getDeltaShift()));

                // round the delta, adjust the point and set a touched flag.
                Point2D d = HintingOps.deltaPoint(HintingOps.round(arg), state);
                // Both coordinates come from zone pointer 1 and both are moved, but only some are
                // written back.
                float x = glyphPoints.getX(state.zonePointer1, pntIndex);
                float y = glyphPoints.getY(state.zonePointer1, pntIndex);

                float newX = (float) (x + d.getX());
                float newY = (float) (y + d.getY());

                Point2D touched = state.getFreedomVector();

                // update the info
                if (touched.getX() != 0.0f) {
                    // An axis is written and marked touched only when the freedom vector has a
                    // nonzero component along it. An axis-aligned vector leaves the other
                    // coordinate and its flag unchanged.
                    glyphPoints.setX(state.zonePointer1, pntIndex, newX);
                    glyphPoints.setXTouched(state.zonePointer1, pntIndex, true);
                }
                if (touched.getY() != 0.0f) {
                    glyphPoints.setY(state.zonePointer1, pntIndex, newY);
                    glyphPoints.setYTouched(state.zonePointer1, pntIndex, true);
                }
            }
        }

        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("DELTAP2 - stack popped: " + (1 + (args * 2)));
        }
        // did not update pc
        return currentByteCodeIndex;
    }
}
