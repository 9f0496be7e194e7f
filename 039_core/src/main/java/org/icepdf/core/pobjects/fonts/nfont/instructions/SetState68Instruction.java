package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p>Sets the round state to 68.</p>
 */
class SetState68Instruction extends AbstractInstruction {

    SetState68Instruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Sets the round state variable in the execution to 68.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {

        // The value 68 is stored as given. Unlike RTG, RTHG and SetState8, this leaves the scale
        // factor unchanged.
        state.setRoundState(68);

        // did not update pc
        return currentByteCodeIndex;
    }
}
