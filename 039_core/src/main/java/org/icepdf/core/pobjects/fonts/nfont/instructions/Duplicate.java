/*
 * Copies the top stack entry so that it appears twice, growing the stack by one, and returns the
 * program counter unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class Duplicate extends AbstractInstruction {

    Duplicate(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // Popping and then pushing twice leaves two copies where one was, so a stack of [3, 7]
        // becomes [3, 7, 7].
        int n = stack.pop();
        stack.push(n);
        stack.push(n);
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("DUP - duplicating: " + n + " on stack");
        }
        return pc;
    }
}
