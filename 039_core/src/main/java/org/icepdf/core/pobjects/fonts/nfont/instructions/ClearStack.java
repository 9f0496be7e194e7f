/*
 * Implements a hinting instruction that empties the whole operand stack, optionally traces the
 * clear, and returns the index unchanged so execution continues with the next instruction.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Clears the entire stack.
 */
class ClearStack extends AbstractInstruction {

    ClearStack(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        stack.clear();
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("CLEAR - cleared stack");
        }
        // Returning the index unchanged lets the caller's loop advance by exactly one instruction.
        return index;
    }

}
