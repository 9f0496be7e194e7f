package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops two operands and passes them to {@link HintingOps#shiftPoints}
 * with the second and third flags set and mode 2.
 */
class ShiftPointsBoth2 extends AbstractInstruction {

    ShiftPointsBoth2(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // The top operand is popped into x and the one below into p2; they go to shiftPoints as
        // p2, then x, with the second and third flags set.
        final int x = stack.pop();
        final int p2 = stack.pop();
        HintingOps.shiftPoints(p2, x, false, true, true, 2, points, state);
        return index;
    }

}
