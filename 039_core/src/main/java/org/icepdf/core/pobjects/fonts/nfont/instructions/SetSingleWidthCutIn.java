/*
 * Pops one value, stores it with setDeltaCount, and logs under the SSWCI label. The table's
 * singleWidth field is left unchanged, and the program counter is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetSingleWidthCutIn extends AbstractInstruction {

    SetSingleWidthCutIn(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // Exactly one stack entry is consumed, whatever its value.
        functionTable.setDeltaCount(stack.pop());

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("SSWCI - set single width cut in");
        }

        return pc;
    }
}
