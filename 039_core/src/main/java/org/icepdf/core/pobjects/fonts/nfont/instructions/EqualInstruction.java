/*
 * Pops two values, compares them for exact int equality, and pushes 1 when they match or 0 when
 * they differ, so the stack ends one item shorter.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class EqualInstruction extends AbstractInstruction
{

    EqualInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // Both pops sit in one expression, and their order is irrelevant for equality; for
        // example, 7 over 7 pushes 1, while 7 over 8 pushes 0.
        if (stack.pop() == stack.pop())
        {
            if (HintingOps.logger.isLoggable(Level.FINEST))
                InstructionTrace.trace("EQ - top stack values ARE equal, pushing 1");

            stack.push(1);
        }
        else
        {
            if (HintingOps.logger.isLoggable(Level.FINEST))
                InstructionTrace.trace("EQ - top stack values NOT equal, pushing 0");

            stack.push(0);
        }
        return codePointer;
    }
}
