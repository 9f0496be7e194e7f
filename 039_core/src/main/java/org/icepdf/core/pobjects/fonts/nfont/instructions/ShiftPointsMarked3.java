package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops two operands and passes them to {@link HintingOps#shiftPoints}
 * with only the third flag set and mode 3.
 */
class ShiftPointsMarked3 extends AbstractInstruction {

    ShiftPointsMarked3(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // The top operand is popped into i and the one below into p2, and they are passed to
        // shiftPoints in that order as p2, then i.
        final int i = stack.pop();
        final int p2 = stack.pop();
        HintingOps.shiftPoints(p2, i, false, false, true, 3, points, state);
        return index;
    }

}
