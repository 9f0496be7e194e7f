package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p>Sets the round state to 8 and the scale factor to 1.</p>
 */
class SetState8Instruction extends AbstractInstruction {

    SetState8Instruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Sets the round state variable in the execution to 8.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // Stores 8 as given and resets the scale factor to 1.0, as RTG and RTHG do. SetState64 and
        // SetState68 leave it alone.
        state.setRoundState(8);
        state.setScaleFactor(1.0);
        return currentByteCodeIndex;
    }
}
