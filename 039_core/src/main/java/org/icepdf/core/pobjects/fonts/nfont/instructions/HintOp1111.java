/*
 * Delegates one instruction variant to HintingOps.hint, passing the points and function table
 * through.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp1111 extends AbstractInstruction {
    HintOp1111(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // Arguments are true, true, true and 1; the returned ip equals the one received.
        HintingOps.hint(stack.pop(), true, true, true, 1, points, fontProgram);
        return ip;
    }
}
