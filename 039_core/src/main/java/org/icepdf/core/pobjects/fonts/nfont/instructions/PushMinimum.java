/*
 * Implements a hinting instruction that pops two values and pushes back the smaller one, leaving
 * the stack one entry shorter.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Pushes the minimum of <n1> and <n2> to the stack.
 */
class PushMinimum extends AbstractInstruction {

    PushMinimum(final int opCode, final String name) {
        super(opCode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions,
                       int index, final OperandStack stack,
                       final FunctionTable state) {
        // The top value is n2 and the one beneath it is n1, so the pops run in reverse of push
        // order.
        int n2 = stack.pop();
        int n1 = stack.pop();
        // Ties take the else branch and push n1. For example, n1 = 5 and n2 = 3 pushes 3, while n1
        // = 4 and n2 = 4 pushes 4.
        if (n2 < n1) {
            if (HintingOps.log.isLoggable(Level.FINEST)) {
                InstructionTrace.trace("MIN - pushing " + n2);
            }
            stack.push(n2);
        } else {
            if (HintingOps.log.isLoggable(Level.FINEST)) {
                InstructionTrace.trace("MIN - pushing " + n1);
            }
            stack.push(n1);
        }
        // The index is returned unchanged because this instruction reads nothing from the
        // instruction array.
        return index;
    }

}
