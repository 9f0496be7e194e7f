/*
 * Delegates one hint variant to HintingOps.hint, differing from the other HintOp classes only in
 * literals.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp1000 extends AbstractInstruction {
    HintOp1000(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // Only the first flag is true here, with integer 0; one stack value is consumed.
        HintingOps.hint(stack.pop(), true, false, false, 0, points, fontProgram);
        return ip;
    }
}
