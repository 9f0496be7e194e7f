/*
 * Swaps the top two stack values by popping both and pushing them back in the opposite order, so
 * the stack depth does not change.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SwapInstruction extends AbstractInstruction
{

    SwapInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        int arg1 = stack.pop();
        int arg2 = stack.pop();

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SWAP - arg1 " + arg1 + " arg2 " + arg2);

        // arg1 was on top, so pushing it first leaves the former second item on top; for example,
        // 4 under 9 becomes 9 under 4.
        stack.push(arg1);
        stack.push(arg2);

        return codePointer;
    }
}
