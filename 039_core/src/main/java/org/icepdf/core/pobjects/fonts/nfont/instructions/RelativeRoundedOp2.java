package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops a point number off the stack and moves the point through
 * {@link HintingOps#moveRelative} with all three flags set and mode 2.
 */
class RelativeRoundedOp2 extends AbstractInstruction {

    RelativeRoundedOp2(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // The point number is the only operand popped; the three flags and mode 2 are the whole
        // difference from RelativeRoundedOp3. The returned index is unchanged, so the executor's
        // loop simply advances to the next instruction.
        HintingOps.moveRelative(stack.pop(), true, true,
                                true, 2, points, state);
        return index;
    }

}
