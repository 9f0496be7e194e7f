/*
 * Implements a hinting instruction that pops the top operand-stack value, discards it, and returns
 * the index unchanged so execution moves on.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pops an element off the stack (and discards it).
 */
class PopStackDiscard extends AbstractInstruction {

    PopStackDiscard(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        stack.pop();
        // This trace has no log-level check, so it is called on every execution.
        InstructionTrace.trace("AA - popped stack");
        return index;
    }

}
