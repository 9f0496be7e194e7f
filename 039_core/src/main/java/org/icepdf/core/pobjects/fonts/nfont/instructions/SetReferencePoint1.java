/*
 * Pops one value, stores it in referencePoint0 through setReferencePoint0, and logs it under the
 * SRP1 label. ShiftZone0Points later reads this field, and the program counter is returned
 * unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetReferencePoint1 extends AbstractInstruction {

    SetReferencePoint1(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // The value is stored exactly as popped, without a range check.
        int rp = stack.pop();

        functionTable.setReferencePoint0(rp);
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("SRP1 - set RP1: " + rp);
        }
        return pc;
    }
}
