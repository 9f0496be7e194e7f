package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Relative jump on true.
 */
class JumpRelativeOnTrue extends AbstractInstruction {

    JumpRelativeOnTrue(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // pop condition
        boolean condition = operands.pop() != 0;
        // pop offset
        int offset = operands.pop();
        // if condition was true the, and only then, do we jump
        if (condition) {
            // the offset is decremented by 1
            offset--;
            // The condition is popped before the offset, and the offset is consumed even without a
            // jump. Any nonzero value jumps, e.g. index 10 with offset 5 returns 14.
            instructionCount += offset;
            InstructionTrace.log("JROT - jumped to: " + instructionCount);
        } else {
            InstructionTrace.log("JROT - didn't jump");
        }
        return instructionCount;
    }
}
