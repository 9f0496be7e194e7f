/*
 * Comparison instruction that replaces the top two stack values with 1 or 0, leaving the stack one
 * entry shorter.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Less than.
 */
class LessThan extends AbstractInstruction {

    LessThan(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        int a = operands.pop();
        // a is the top value and b the one beneath it, so the test is b < a. Pushing 3 then 5
        // gives a = 5, b = 3 and pushes 1, while equal values push 0.
        int b = operands.pop();

        if (b < a) {
            if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.log("LT - pushing 1 (" + b + " < " + a + ")");
            }
            operands.push(1);
        } else {
            if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.log("LT - pushing 0 (" + b + " >= " + a + ")");
            }
            operands.push(0);
        }
        return instructionCount;
    }
}
