package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Implements SFVTPV: the freedom vector takes whatever getDualProjectionVector returns, so later
 * moves follow that direction. Nothing is popped or pushed.
 */
class SetFreedomVectorToProjectionVector extends AbstractInstruction {

    SetFreedomVectorToProjectionVector(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *
         *SFVTPV
         *
         *Set freedom vector to projection vector
         *
         *Sets the value of the freedom vector to the current value of the
         *projection vector.
         *
         *Pops:
         *Nothing.
         *
         *Pushes:
         *Nothing.
         */
        state.setFreedomVector(state.getDualProjectionVector());

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SFVTPV - set vF to vP");

        return codeIndex;
    }
}
