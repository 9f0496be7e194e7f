package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Relative jump.
 */
class JumpRelative extends AbstractInstruction {

    JumpRelative(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // grab the value the was just added to the stack
        int offset = operands.pop();

        // the offset is decremented by 1
        offset--;

        // E.g. at index 10 an offset of 5 returns 14, and an offset of 1 returns the index
        // unchanged.
        instructionCount += offset;
        return instructionCount;
    }
}
