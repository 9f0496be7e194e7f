/*
 * Points the freedom, projection and dual projection vectors at the shared FunctionTable.yAxis
 * constant. Because x is 0, ShiftPointByPixel then takes its y branch and moves points only in y.
 * The stack is untouched.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetVectorsToYAxis extends AbstractInstruction {

    SetVectorsToYAxis(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // All three fields share one static instance, so changing it through any getter would
        // change every vector and the constant.
        functionTable.setFreedomVector(FunctionTable.yAxis);
        functionTable.setDualProjectionVector(FunctionTable.yAxis);
        functionTable.setProjectionVector(FunctionTable.yAxis);
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("SVTCA_0 - Set Vectors to Y_AXIS");
        }

        return pc;
    }
}
