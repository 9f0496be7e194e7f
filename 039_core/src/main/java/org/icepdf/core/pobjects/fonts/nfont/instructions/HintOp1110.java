/*
 * Forwards one popped stack value to HintingOps.hint with a fixed set of arguments.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp1110 extends AbstractInstruction {
    HintOp1110(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // All three flags are true, with integer 0; exactly one stack value is consumed.
        HintingOps.hint(stack.pop(), true, true, true, 0, points, fontProgram);
        return ip;
    }
}
