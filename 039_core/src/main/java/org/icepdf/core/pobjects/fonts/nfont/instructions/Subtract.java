/*
 * Pops two values and pushes the earlier one minus the later one, then returns the program counter
 * unchanged. The stack therefore shrinks by one.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class Subtract extends AbstractInstruction {

    Subtract(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {

        // Pop order matters: if 10 was pushed and then 3, y is 3, x is 10, and 7 is pushed.
        int y = stack.pop();
        int x = stack.pop();

        stack.push(x - y);

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("SUB - pushed: " + (x - y));
        }
        return pc;
    }
}
