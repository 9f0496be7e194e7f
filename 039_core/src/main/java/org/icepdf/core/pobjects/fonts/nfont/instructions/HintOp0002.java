/*
 * Hands the stack top, the point set and the function table to HintingOps.hint with a fixed set of
 * arguments.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp0002 extends AbstractInstruction {
    HintOp0002(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // Consumes exactly one stack value; the fixed arguments here are false, false, false and
        // 2.
        HintingOps.hint(stack.pop(), false, false, false, 2, points, fontProgram);
        return ip;
    }
}
