/*
 * Implements the cut-in instruction. It pops one value and stores it in the shared FunctionTable
 * as the control value cut-in, pushing nothing and returning the code index unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetControlValueCutIn extends AbstractInstruction {

    SetControlValueCutIn(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         * set the control_value_cut_in
         */
        int cutIn = stack.pop();
        // The popped int is passed on as is, with no range check or conversion.
        state.setControlValueCutIn(cutIn);
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SCVTCI - set control value cutin: " + cutIn );
        return codeIndex;
    }
}
