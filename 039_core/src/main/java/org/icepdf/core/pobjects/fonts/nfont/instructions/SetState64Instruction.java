package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p>Sets the round state to 64.</p>
 */
class SetState64Instruction extends AbstractInstruction {

    SetState64Instruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Sets the round state variable in the execution to 64.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {

        // Only the round state changes. The scale factor keeps whatever an earlier instruction
        // set, which may be about 0.7071.
        state.setRoundState(64);

        return currentByteCodeIndex;
    }
}
