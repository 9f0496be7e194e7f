package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Move stack indirect.
 */
class MoveStackIndirect extends AbstractInstruction {

    MoveStackIndirect(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // The popped value is the point number. movePoint does all moving and touching, here with
        // its three flags false and a final argument of 0.
        int popShort = operands.pop();

        // call the helper method to do the actually move and setting of states
        InstructionUtil.movePoint(popShort, false, false, false, 0,
                points, store);

        return instructionCount;
    }
}
