package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p>Sets the round state to -1.</p>
 */
class SetStateMinusOneInstruction extends AbstractInstruction {

    SetStateMinusOneInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Sets the round state variable in the execution to -1.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {

        // The value -1 is stored as given. The scale factor keeps whatever an earlier instruction
        // set.
        state.setRoundState(-1);

        // did not update pc
        return currentByteCodeIndex;
    }
}
