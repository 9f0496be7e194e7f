/*
 * Pops two values, treats each as true when nonzero, and pushes 1 if either is true or 0 if both
 * are zero. It logs the pushed value at FINEST, and pc is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class OrInstruction extends AbstractInstruction {
    OrInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        // Both pops happen before the || test, so short-circuiting never skips consuming the
        // second operand.
        boolean a = stack.pop() != 0;
        boolean b = stack.pop() != 0;
        if (a || b) {
            if (HintingOps.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.trace("OR - Pushing: 1");
            }
            stack.push(1/*true*/);
        } else {
            if (HintingOps.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.trace("OR - Pushing: 0");
            }
            stack.push(0/*false*/);
        }
        return pc;
    }
}
