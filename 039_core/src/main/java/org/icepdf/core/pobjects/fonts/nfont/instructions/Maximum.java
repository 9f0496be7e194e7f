/*
 * Pops two values and pushes back the larger, so the stack shrinks by one entry.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops two index and pushes max to stack
 */
class Maximum extends AbstractInstruction {

    Maximum(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        int first = operands.pop();
        int second = operands.pop();

        // The strict comparison means ties push first, the value that was on top. For 9 then 4
        // pushed, first = 4 and second = 9, so 9 is pushed through this branch. For 4 then 9
        // pushed, 9 is pushed through the else branch.
        if (second > first) {
            if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.log("MAX - pushing " + second);
            }
            operands.push(second);
        } else {
            if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.log("MAX - pushing " + first);
            }
            operands.push(first);
        }
        return instructionCount;
    }
}
