package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Skips forward from here to the matching end without executing anything on the way.
 */
class ElseInstruction extends AbstractInstruction
{

    ElseInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        int op = 0;
        int cp = codePointer;
        int reps = 0;

        do
        {
            // The decrement is deferred a pass, so a nested end closes only its own IF before the
            // exit test can match the outer one.
            if (op == 0x59 && reps != 0)
            {
                reps--;
            }
            op = glyphProgram[++cp] & 0xff;
            if (op == 0x58)
                reps++; // another if started.

            // if we get a push instruction forward codePointer to the proper
            // location
            if (op == 0x40)
            {
                cp++; // step to op count
                cp += glyphProgram[cp] & 0xff; // scoot forward
            }
            else if (op == 0x41)
            {
                cp++; // step to op count
                cp += (glyphProgram[cp] & 0xff) * 2;
            }
            else if (op >= 0xb0 && op <= 0xb7)
            {
                // Operand bytes are skipped so data equal to 0x58 or 0x59 isn't read as an opcode;
                // 0xb2 skips 3 bytes, 0xba skips 6.
                cp += (op + 1) - 0xb0;
            }
            else if (op >= 0xb8 && op <= 0xbf)
            {
                cp += (op + 1 - 0xb8) * 2;
            }
        } while (!(op == 0x59 && reps == 0));

        // we found a match
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("ELSE - does nothing");

        return cp; // leave cp just short of our ending.
    }
}
