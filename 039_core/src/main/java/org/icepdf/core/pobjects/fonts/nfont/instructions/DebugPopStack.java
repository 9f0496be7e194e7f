/*
 * Implements a hinting instruction that pops one value off the operand stack and throws it away,
 * optionally tracing the pop, then returns the index unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops an element off the argument stack.
 */
class DebugPopStack extends AbstractInstruction {

    DebugPopStack(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // The popped value is not used, so only the stack depth changes.
        stack.pop();
        // The trace call runs only when FINEST logging is enabled on the shared hinting logger.
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("DEBUG - stack popped");
        }
        return index;
    }

}
