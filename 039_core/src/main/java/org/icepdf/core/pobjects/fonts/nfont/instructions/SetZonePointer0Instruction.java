/*
 * Pops one value and stores it through setZonePointer1, leaving the other zone settings unchanged.
 * ShiftPointInstruction reads funcTable.zonePointer1 as the zone of the point it shifts.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetZonePointer0Instruction extends AbstractInstruction
{

    SetZonePointer0Instruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // The value is stored as popped, with no range check in this method.
        int value = stack.pop();
        funcTable.setZonePointer1(value);

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SZP0 - set ZP0: " + value);

        return codePointer;
    }
}
