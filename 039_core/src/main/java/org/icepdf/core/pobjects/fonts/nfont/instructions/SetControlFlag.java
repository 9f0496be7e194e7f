package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops a category and a value and sets the matching control flag.
 */
class SetControlFlag extends AbstractInstruction {

    SetControlFlag(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // Pop the category
        int popA = operands.pop();
        // Pop the interpretation mode
        int popB = operands.pop();

        // Both values are always consumed, and categories other than 1 and 2 are ignored.
        if (popA == 1) {
            // Single width
            store.setSingleWidth(popB == 1);
        } else if (popA == 2) {
            // Fresh state is turned on only when the value is exactly 2; any other value turns it
            // off.
            InstructionExecutor.setUseFreshState(popB == 2);
        }

        return instructionCount;
    }
}
