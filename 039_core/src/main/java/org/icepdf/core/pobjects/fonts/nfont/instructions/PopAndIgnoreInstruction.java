package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p> Pops the top of the stack and ignores it. </p>
 */
class PopAndIgnoreInstruction extends AbstractInstruction {

    PopAndIgnoreInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Discards the top stack element.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // Removes exactly one entry, so the stack stays balanced when an instruction's argument
        // has no use here.
        operandStack.pop();
        return currentByteCodeIndex;
    }
}
