/*
 * Delegates one instruction variant to HintingOps.hint, passing along the glyph points and the
 * function table.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp0010 extends AbstractInstruction {
    HintOp0010(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // Pops one value; only the third flag is true here, with integer 0, and ip returns
        // unchanged.
        HintingOps.hint(stack.pop(), false, false, true, 0, points, fontProgram);
        return ip;
    }
}
