/*
 * Hands the popped stack top, the glyph points and the function table to HintingOps.hint
 * unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp0101 extends AbstractInstruction {
    HintOp0101(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // The fixed arguments are false, true, false and 1; ip is returned as received.
        HintingOps.hint(stack.pop(), false, true, false, 1, points, fontProgram);
        return ip;
    }
}
