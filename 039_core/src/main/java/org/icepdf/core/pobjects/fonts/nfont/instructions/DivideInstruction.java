/*
 * Pops a divisor and then a dividend, pushes their quotient scaled by 64, and returns the program
 * counter unchanged so the next instruction follows.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class DivideInstruction extends AbstractInstruction {

    DivideInstruction(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack,  FunctionTable functionTable) {

        // The divisor is on top of the stack, so it is popped before the dividend.
        int divisor = stack.pop();
        int dividend = stack.pop();

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("DIV - dividing: " + dividend + " by " + divisor);
        }
        // Multiplying before the integer division keeps the factor of 64 in the result: 128 over
        // 64 gives 128 * 64 / 64 = 128. A divisor of 0 throws ArithmeticException.
        stack.push(dividend * 64 / divisor);
        return pc;
    }
}
