/*
 * Pops the stack top and forwards it to HintingOps.hint, with no logic of its own.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp1012 extends AbstractInstruction {
    HintOp1012(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // Flags true, false, true and integer 2; the stack depth drops by one.
        HintingOps.hint(stack.pop(), true, false, true, 2, points, fontProgram);
        return ip;
    }
}
