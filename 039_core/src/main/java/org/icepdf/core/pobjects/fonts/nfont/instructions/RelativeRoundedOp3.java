package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops a point number off the stack and moves the point through
 * {@link HintingOps#moveRelative} with all three flags set and mode 3.
 */
class RelativeRoundedOp3 extends AbstractInstruction {

    RelativeRoundedOp3(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // Same call as RelativeRoundedOp2 except for mode 3; the point number is the only operand
        // popped and the returned index leaves the executor loop to step forward by one.
        HintingOps.moveRelative(stack.pop(), true, true,
                                true, 3, points, state);
        return index;
    }

}
