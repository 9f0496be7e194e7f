package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops two operands and passes them to {@link HintingOps#shiftPoints}
 * with the first and third flags set and mode 3.
 */
class ShiftPointsHorizontalMarked3 extends AbstractInstruction {

    ShiftPointsHorizontalMarked3(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // The top operand is popped into i and the one below into p2; they go to shiftPoints as
        // p2, then i, with the first and third flags set.
        final int i = stack.pop();
        final int p2 = stack.pop();
        HintingOps.shiftPoints(p2, i, true, false, true, 3, points, state);
        return index;
    }

}
