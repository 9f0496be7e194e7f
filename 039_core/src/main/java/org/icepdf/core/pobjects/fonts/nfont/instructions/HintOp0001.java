/*
 * Delegates one instruction variant entirely to HintingOps.hint, differing from the other HintOp
 * classes only in its literal arguments.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp0001 extends AbstractInstruction {
    HintOp0001(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // Pops one value and passes it with false, false, false and 1; ip returns as received.
        HintingOps.hint(stack.pop(), false, false, false, 1, points, fontProgram);
        return ip;
    }
}
