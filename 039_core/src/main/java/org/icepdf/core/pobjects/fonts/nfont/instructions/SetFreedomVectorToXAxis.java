/*
 * Implements SFVTCA for the x-axis. The freedom vector in the FunctionTable is set to the static
 * FunctionTable.xAxis; the stack is untouched and the code index is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetFreedomVectorToXAxis extends AbstractInstruction {

    SetFreedomVectorToXAxis(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *SFVTCA[a]
         *
         *Set freedom vector to coordinate axis, here the x-axis
         * 
         * 
         *Pops:
         *Nothing.
         * 
         *Pushes:
         *Nothing.
         */

        state.setFreedomVector(FunctionTable.xAxis);
        // A trace line is written only at the FINEST log level; otherwise the state update is the
        // instruction's only effect.
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SFVTCA - set vF to X_AXIS");

        return codeIndex;
    }
}
