/*
 * Implements SDB. One popped value becomes the delta base held in the FunctionTable; nothing is
 * pushed, and execution resumes at the same code index.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetDeltaBase extends AbstractInstruction {

    SetDeltaBase(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *
         *SDB
         *
         *Set delta base
         *
         *Pops:
         *One value: the number of the new delta base.
         *
         *Pushes:
         *None.
         */
        int value = stack.pop();
        // Nothing is validated here, so a negative or very large value is stored exactly as
        // popped. A stack that held only this value is left empty.
        state.setDeltaBase(value);

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SDB - set deltabase to: " + value);

        return codeIndex;
    }
}
