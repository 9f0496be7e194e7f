/*
 * Replaces the top stack value with its negation, so 64 becomes -64. The new value is logged when
 * FINEST tracing is on, and pc is unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class NegateInstruction extends AbstractInstruction {
    NegateInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        int value = stack.pop();
        // Int negation wraps, so Integer.MIN_VALUE comes back unchanged, as does zero.
        value = -value;
        stack.push(value);

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("NEG - Negate to: " + value);
        }
        return pc;
    }
}
