/*
 * Pops two values and pushes 1 when they differ or 0 when they are equal, tracing which case was
 * taken. pc is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class NotEqualInstruction extends AbstractInstruction {
    NotEqualInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        // Both operands are consumed whatever the result. Inequality is symmetric, so the pop
        // order does not change the outcome: 5 and 7 push 1, while 5 and 5 push 0.
        int a = stack.pop();
        int b = stack.pop();
        if (b != a) {
            if (HintingOps.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.trace("NEQ - elements NEQ pushing 1");
            }
            stack.push(1/*true*/);
        } else {
            if (HintingOps.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.trace("NEQ - elements EQ pushing 0");
            }
            stack.push(0/*false*/);
        }
        return pc;
    }
}
