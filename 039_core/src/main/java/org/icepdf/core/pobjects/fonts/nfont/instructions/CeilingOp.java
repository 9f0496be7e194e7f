/*
 * Implements CEILING: the top stack value is decoded with HintingOps.toFloat, rounded up with
 * Math.ceil, and encoded back with toInt.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class CeilingOp extends AbstractInstruction {
    CeilingOp(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        // Stack depth is unchanged, since the single popped value is replaced by one pushed
        // result.
        stack.push(HintingOps.toInt((float)Math.ceil(HintingOps.toFloat(stack.pop()))));
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("CEILING - stack neutral");
        }
        return ip;
    }
}
