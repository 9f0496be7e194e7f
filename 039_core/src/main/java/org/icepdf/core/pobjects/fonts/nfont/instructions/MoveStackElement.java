/*
 * Implements a hinting instruction that pops a position, takes the element found there out of the
 * stack and pushes it back on top. The stack ends one entry shorter, having lost only the popped
 * position value.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * The element at position <index> is moved to the top of the stack.
 */
class MoveStackElement extends AbstractInstruction {

    MoveStackElement(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        final int i = stack.pop();
        // The position is applied after it has itself been popped, so it counts from the stack as
        // it stands without that entry.
        stack.push(stack.remove(i));
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("MINDEX - moving element: " + i);
        }
        return index;
    }

}
