/*
 * Pops one value, logs it under the SRP0 label, and stores it with setZonePointer0. No other table
 * field changes, and the program counter is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetReferencePoint0 extends AbstractInstruction {

    SetReferencePoint0(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // The value is stored exactly as popped, with no check against the glyph's point count.
        int rp = stack.pop();
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("SRP0 - set RP0: " + rp);
        }

        functionTable.setZonePointer0(rp);
        return pc;
    }
}
