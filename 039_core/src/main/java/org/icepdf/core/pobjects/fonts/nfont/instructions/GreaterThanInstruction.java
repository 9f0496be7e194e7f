/*
 * Pops two values and pushes 1 when the lower one was strictly greater than the top one, otherwise
 * 0. The result feeds a later conditional.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class GreaterThanInstruction extends AbstractInstruction
{

    GreaterThanInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // arg1 is the former top. Pushing 5 then 3 gives arg1 3 and arg2 5, so 1 is pushed;
        // pushing 3 then 3 pushes 0.
        int arg1 = stack.pop();
        int arg2 = stack.pop();

        if (arg2 > arg1)
        {
            InstructionTrace.trace("GT " + arg2 + " is > " + arg1 + " push(1) - " + "DO subsequent IF clause");
            stack.push(1);
        }
        else
        {
            InstructionTrace.trace("GT " + arg2 + " is <= " + arg1 + " push(0)  - " + "SKIP subsequent IF clause");
            stack.push(0);
        }

        return codePointer;
    }
}
