/*
 * Discards the top operand stack value and returns pc unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class PopInstruction extends AbstractInstruction {
    PopInstruction(int opCode, String opString) {
        super(opCode, opString);
    }
    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        stack.pop();
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            // stack.size is read after the pop, so the trace shows how many values remain, for
            // example 2 when three were present.
            InstructionTrace.trace("POP - removing stack element: " + stack.size);
        }
        return pc;
    }
}
