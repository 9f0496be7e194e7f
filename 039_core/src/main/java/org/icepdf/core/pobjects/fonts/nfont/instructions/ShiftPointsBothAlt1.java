package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops two operands and passes them to {@link HintingOps#shiftPoints}
 * with the second and third flags set and mode 1.
 */
class ShiftPointsBothAlt1 extends AbstractInstruction {

    ShiftPointsBothAlt1(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // This makes the same call as ShiftPointsBoth1, so both opcodes behave identically.
        final int x = stack.pop();
        final int p2 = stack.pop();
        HintingOps.shiftPoints(p2, x, false, true, true, 1, points, state);
        return index;
    }

}
