/*
 * Forwards one popped value, the glyph points and the function table to HintingOps.hint.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp1013 extends AbstractInstruction {
    HintOp1013(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // Arguments are true, false, true and 3; exactly one pop occurs and ip is unchanged.
        HintingOps.hint(stack.pop(), true, false, true, 3, points, fontProgram);
        return ip;
    }
}
