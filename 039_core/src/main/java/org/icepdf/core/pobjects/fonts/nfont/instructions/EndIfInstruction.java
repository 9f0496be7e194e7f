/*
 * Treats the end-of-if marker as a no-op. It leaves the stack and function table untouched and
 * returns the code position it was given.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class EndIfInstruction extends AbstractInstruction
{

    EndIfInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("ENDIF - Does nothing");

        // Returning codePointer unchanged means this instruction reads no inline bytes from the
        // program.
        return codePointer;
    }
}
