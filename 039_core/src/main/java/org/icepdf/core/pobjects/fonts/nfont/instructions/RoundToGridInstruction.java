package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p> The RTG instruction sets the round state to round to grid (72). </p>
 */
class RoundToGridInstruction extends AbstractInstruction {

    RoundToGridInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Sets the round state variable in the execution to 72.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {

        // reset the step
        state.setRoundState(72);
        // Undoes the scale factor of about 0.7071 that SetRoundFromStackInstruction sets, so later
        // rounding uses 1.0 again. The value 72 is stored as given.
        state.setScaleFactor(1.0);
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("RTG - Round to grid (72, 1)");
        }
        return currentByteCodeIndex;
    }
}
