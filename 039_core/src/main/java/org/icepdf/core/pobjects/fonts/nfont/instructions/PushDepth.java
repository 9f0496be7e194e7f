/*
 * Implements DEPTH. It pushes the operand stack's current size onto that same stack and returns
 * the code index it was given, so execution goes on with the next instruction.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class PushDepth extends AbstractInstruction {

    PushDepth(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *
         *DEPTH
         *
         *Pushes the depth of the stack
         *
         *Pops:
         *Nothing.
         *
         *Pushes:
         *Number of items on the stack.
         */
        stack.push(stack.getSize());

        // The size is read before the push, so the traced value is the new size minus one. An
        // empty stack pushes 0 and traces 0.
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("DEPTH - pushed: " + (stack.getSize() - 1));
        return codeIndex;
    }

}
