/*
 * Implements SDS. The top stack value is popped and handed to the FunctionTable as the delta
 * shift; nothing is pushed, and the returned code index is the one passed in.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetDeltaShift extends AbstractInstruction {

    SetDeltaShift(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *
         *SDS
         *
         *Set delta shift
         *
         *Pops:
         *One value: the number of the new delta shift factor.
         *
         *Pushes:
         *None.
         */
        int shift = stack.pop();
        // The shift is stored unchecked, so zero, negative and large values reach the state just
        // as they were popped.
        state.setDeltaShift(shift);

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SDS - set delta shift to: " + shift);

        return codeIndex;
    }

}
