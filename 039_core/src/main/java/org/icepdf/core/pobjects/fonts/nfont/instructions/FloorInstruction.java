/*
 * Pops a value, decodes it to a float through HintingOps, floors it, and pushes the value encoded
 * back, so the stack depth does not change.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class FloorInstruction extends AbstractInstruction
{

    FloorInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // Math.floor rounds toward negative infinity, so a decoded 1.75 becomes 1.0 and -0.25
        // becomes -1.0 before encoding back.
        stack.push(HintingOps.fromFloat((float) Math.floor(HintingOps.toFloat(stack.pop()))));

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("FLOOR - stack neutral");

        return codePointer;
    }
}
