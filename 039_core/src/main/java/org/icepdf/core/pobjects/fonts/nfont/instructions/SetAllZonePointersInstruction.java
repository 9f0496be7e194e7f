/*
 * Pops one value and stores it in all three zone settings: setZonePointer1, setZonePointer2 and
 * setZoneIndex. The point-shift and coordinate reader instructions later consult these settings.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetAllZonePointersInstruction extends AbstractInstruction
{

    SetAllZonePointersInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // A single pop feeds all three settings; for example, popping 1 sets each of them to 1.
        int value = stack.pop();
        funcTable.setZonePointer1(value);
        funcTable.setZonePointer2(value);
        funcTable.setZoneIndex(value);

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SZPS - setting all ZP to: " + value);

        return codePointer;
    }
}
