/*
 * Pops a value and then a location, and writes the value at that location through setValue on the
 * function table's glyph program object. WriteCvtFontInstruction calls setScaledValue instead.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class WriteCvtPiInstruction extends AbstractInstruction
{
    WriteCvtPiInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // The value must be on top with the location under it; for example, pushing 5 then 200
        // writes 200 at position 5.
        int value = stack.pop();
        int location = stack.pop();
        funcTable.getGlyphProgram().setValue(location, value);

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("WCVTP - write: " + value + " to pos: " + location);

        return codePointer;
    }
}
