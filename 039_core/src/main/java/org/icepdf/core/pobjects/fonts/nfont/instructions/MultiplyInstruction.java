/*
 * Pops two values and pushes their product divided by 64, a fixed-point multiply in 64ths: 128
 * times 96 gives 192.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class MultiplyInstruction extends AbstractInstruction {
    MultiplyInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        int two = stack.pop();
        int one = stack.pop();
        // The product is formed in int, so it wraps past the int range. The division truncates
        // toward zero, so -100 times 1 gives -1.
        stack.push((one * two) / 64);

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("MUL - Pushed: " + (one * two) / 64);
        }
        return pc;
    }
}
