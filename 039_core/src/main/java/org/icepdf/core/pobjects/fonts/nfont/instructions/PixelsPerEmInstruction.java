/*
 * Pushes InstructionExecutor.scaleBase, the same shared value the DELTAC instructions compare
 * their computed sizes against. A font program therefore reads the size those deltas are matched
 * to. Nothing is popped, and pc is unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class PixelsPerEmInstruction extends AbstractInstruction {
    PixelsPerEmInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        stack.push(InstructionExecutor.scaleBase);
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("MPPEM - Pushed " + InstructionExecutor.scaleBase + " to the stack");
        }
        return pc;
    }
}
