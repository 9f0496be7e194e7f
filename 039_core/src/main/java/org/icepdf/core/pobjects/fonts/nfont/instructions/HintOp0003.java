/*
 * Runs one hint variant by popping the stack top and forwarding it to HintingOps.hint with
 * constant flags.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class HintOp0003 extends AbstractInstruction {
    HintOp0003(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // Arguments are false, false, false and 3; one value leaves the stack and ip is unchanged.
        HintingOps.hint(stack.pop(), false, false, false, 3, points, fontProgram);
        return ip;
    }
}
