/*
 * Sets the projection vector and the dual projection vector to the shared FunctionTable.xAxis
 * constant. The freedom vector and the stack are left untouched, and the program counter is
 * returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetProjectionVectorToXAxis extends AbstractInstruction {

    SetProjectionVectorToXAxis(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // Both fields now point to one static instance, so it must not be changed through either
        // getter.
        functionTable.setDualProjectionVector(FunctionTable.xAxis);
        functionTable.setProjectionVector(FunctionTable.xAxis);
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("SPVTCA_1 - set Projection Vector to x axis");
        }        
        return pc;
    }
}
