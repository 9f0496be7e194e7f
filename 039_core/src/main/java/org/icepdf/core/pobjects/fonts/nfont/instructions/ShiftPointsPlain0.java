package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops two operands and passes them to {@link HintingOps#shiftPoints}
 * with no flags set and mode 0.
 */
class ShiftPointsPlain0 extends AbstractInstruction {

    ShiftPointsPlain0(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // The top operand is popped into x and the one below into p2, and they are passed to
        // shiftPoints in that order as p2, then x.
        final int x = stack.pop();
        final int p2 = stack.pop();
        HintingOps.shiftPoints(p2, x, false, false, false, 0, points, state);
        return index;
    }

}
