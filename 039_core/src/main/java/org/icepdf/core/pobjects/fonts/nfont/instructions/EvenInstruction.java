/*
 * Pops a value and rounds it with the function table's grid rounding. It then pushes 1 if the
 * rounded whole part is even and 0 if it is odd.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class EvenInstruction extends AbstractInstruction
{

    EvenInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        int val = HintingOps.toInt(funcTable.roundToGrid(HintingOps.fromInt(stack.pop())));
        // The right shift by 6 drops the low six bits. For example, val 128 gives 2, plus 1 is 3,
        // mod 2 is 1; val 64 gives 1, plus 1 is 2, mod 2 is 0.
        int result = ((val >> 6) + 1) % 2;

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("EVEN - Pushing: " + result);

        stack.push(result);
        return codePointer;
    }
}
