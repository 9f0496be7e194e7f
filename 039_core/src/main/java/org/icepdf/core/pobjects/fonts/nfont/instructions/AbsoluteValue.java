/*
 * Pops the top stack value and pushes back its absolute value, so the stack depth stays the same
 * and the program counter is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class AbsoluteValue extends AbstractInstruction {

    AbsoluteValue(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        int i = stack.pop();
        // In Java int arithmetic, negating Integer.MIN_VALUE gives the same value, so that one
        // input is pushed back negative.
        stack.push((i < 0) ? -i : i );
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("ABS - stack neutral");
        }

        return pc;
    }
}
