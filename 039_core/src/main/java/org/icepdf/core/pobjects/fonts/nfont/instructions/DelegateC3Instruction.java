/*
 * Implements a hinting instruction that hands the byte codes, current index and operand stack,
 * along with a count of 3, to HintingOps.delegateC, and ignores the glyph points and state.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Delegates to the shared handler with a count of 3.
 */
class DelegateC3Instruction extends AbstractInstruction {

    DelegateC3Instruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // The index returned by delegateC becomes this instruction's result, so it may differ from
        // currentByteCodeIndex, unlike the fixed-state instructions that return it unchanged.
        return HintingOps.delegateC(3, byteCodes, currentByteCodeIndex, operandStack);
    }
}
