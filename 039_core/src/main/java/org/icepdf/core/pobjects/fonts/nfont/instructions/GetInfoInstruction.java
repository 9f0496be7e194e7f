package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class GetInfoInstruction extends AbstractInstruction
{

    GetInfoInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    /**
     * Our current implementation has little to no support for get info params.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        int selector = stack.pop();
        int result = 0;

        // Only bit 0 of the selector is honoured, giving 3; every other bit is ignored, so a
        // selector without bit 0 yields 0.
        if ((selector & (1 << 0)) == 1)
        {
            // a request for the engine version
            result += 3;
        }

        // for now ignore most of flags. 
        stack.push(result);

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("GETINFO - yawn");

        return codePointer;
    }
}
