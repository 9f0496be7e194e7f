package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p> The RTHG instruction sets the round state to 104 (round to half grid). </p>
 */
class RoundToHalfGridInstruction extends AbstractInstruction {

    RoundToHalfGridInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Sets the round state variable in the execution to 104.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // Stores 104 for roundToGrid to interpret. The scale factor is reset to 1.0 in case
        // SetRoundFromStackInstruction left it at about 0.7071.
        state.setRoundState(104);
        // reset the step
        state.setScaleFactor(1.0);

        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("RTHG - Set round state to 1/2 grid");
        }
        return currentByteCodeIndex;
    }
}
