package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p> The ROUND instruction rounds the top element on the stack using the
 * current round state.</p>
 */
class RoundInstruction2 extends AbstractInstruction {

    RoundInstruction2(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Rounds the top stack element and pushes the result.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // pop top values
        int a = operandStack.pop();

        // The popped value is unpacked to a distance, rounded by roundToGrid under the current
        // round state and scale factor, then rounded back to an int.
        double d = HintingOps.unpackDistance(a);
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("ROUND_N Rounding: " + a + " (" + d + ") to: "
                    + HintingOps.round(state.roundToGrid(d)) + " (" + state.roundToGrid(d) + ")");
        }
        // Exactly one value replaces the one popped.
        operandStack.push(HintingOps.round(state.roundToGrid(d)));

        return currentByteCodeIndex;
    }
}
