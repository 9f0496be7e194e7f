package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p> The DELTAC3 instruction changes the value of cvt (Control value table)
 * entries by a delta value.  Delta base offset of 32.
 *
 * <p>This instruction pops (2 * n) + 1 elements off the operand stack, deltas all
 * of the cvt entries by a specific amount, depending on the current
 * delta base and delta shift states. retrieves the current value for the current cvt
 * entry and sets the new value.
 * </p>
 */
class DeltaC3Instruction extends AbstractInstruction {

    DeltaC3Instruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Pops a count, then, for each entry, a cvt index followed by an encoded argument. Pairs that
     * do not match are still popped, so the stack stays in step. A count of zero or less pops only
     * the count.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // argument a
        int args = operandStack.pop();

        // for every argument a
        for (int j = 0; j < args; j++) {

            // argument b, index of the cvt entry to affect
            int cvtIndex = operandStack.pop();

            // argument c, or number for stretching the entry.
            int value = operandStack.pop();
            // The delta base plus 32 plus the high nibble must equal scaleBase. For example, base
            // 9 and high nibble 3 give 44.
            if (((double) state.getDeltaBase() + 32 + (value >> 4)) == InstructionExecutor.scaleBase) {
                // intercept the delta value
                value = (value & 0x0F) - 0x07;
                // adjust for lack of zero value
                if (value <= 0) {
                    // Maps the low nibble 0..15 onto -8..-1 and 1..8, skipping zero: 0 gives -8, 7
                    // gives -1, 8 gives 1.
                    value--;
                }

                // Scales the step by 2 to the minus delta shift. With shift 3, -8 becomes -1.0 and
                // 5 becomes 0.625.
                double arg = value * (1.0 / Math.pow(2, state.getDeltaShift()));

                // round the delta and add it to the cvt entry.
                int delta = HintingOps.round(arg);

                Hinter glyphProgram = state.getGlyphProgram();
                int cvtVector = glyphProgram.getValue(cvtIndex);
                cvtVector += delta;
                glyphProgram.setValue(cvtIndex, cvtVector);
            }
        }
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            // The count is computed from args, not from the pops actually made.
            InstructionTrace.trace("DELTAC3 - stack popped: " + (1 + (args * 2)));
        }
        // did not update pc
        return currentByteCodeIndex;
    }
}
