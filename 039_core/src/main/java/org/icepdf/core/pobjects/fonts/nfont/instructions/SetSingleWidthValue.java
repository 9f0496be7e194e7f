/*
 * Pops one value, stores it with setDeltaIndex, and logs a fixed message. No other table field
 * changes, and the program counter is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetSingleWidthValue extends AbstractInstruction {

    SetSingleWidthValue(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // Exactly one entry is consumed, and it is not range checked.
        functionTable.setDeltaIndex(stack.pop());
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("SRP0 - set SSW");
        }

        return pc;
    }
}
