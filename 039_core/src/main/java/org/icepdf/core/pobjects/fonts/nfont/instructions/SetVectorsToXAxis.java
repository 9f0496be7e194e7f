/*
 * Points the freedom, projection and dual projection vectors at the shared FunctionTable.xAxis
 * constant. As a result, ShiftPointByPixel afterwards moves points only in x. The stack and the
 * program counter are untouched.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetVectorsToXAxis extends AbstractInstruction {

    SetVectorsToXAxis(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // All three fields share one static instance, so changing it through any getter would
        // change every vector and the constant.
        functionTable.setFreedomVector(FunctionTable.xAxis);
        functionTable.setDualProjectionVector(FunctionTable.xAxis);
        functionTable.setProjectionVector(FunctionTable.xAxis);
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("SVTCA_1 - Set Vectors to X_AXIS");
        }
        return pc;
    }
}
