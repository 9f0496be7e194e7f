package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Copies the element at position <index> on the stack to the top of the
 * stack while also leaving the other elements unchanged.
 */
class CopyStackIndex extends AbstractInstruction {

    CopyStackIndex(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // The position is popped first, so it counts from the top of the stack that remains after
        // the pop. The stack is left one element deeper, with the copy on top and nothing removed.
        final int i = stack.pop();
        int value = stack.peek(i);
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("CINDEX - Copy: " + value +
                                                   " at pos: " + i + " to stack");
        }
        // The stack is peeked a second time instead of pushing value; both reads happen before the
        // push, so they see the same element.
        stack.push(stack.peek(i));
        return index;
    }

}
