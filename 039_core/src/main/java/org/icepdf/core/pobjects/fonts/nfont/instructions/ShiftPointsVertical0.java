package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops two operands and passes them to {@link HintingOps#shiftPoints}
 * with only the second flag set and mode 0.
 */
class ShiftPointsVertical0 extends AbstractInstruction {

    ShiftPointsVertical0(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // The top operand is popped into x and the one below into p2; they go to shiftPoints as
        // p2, then x, with only the second flag set.
        final int x = stack.pop();
        final int p2 = stack.pop();
        HintingOps.shiftPoints(p2, x, false, true, false, 0, points, state);
        return index;
    }

}
