/*
 * Clears bit 0 of the flags of every glyph point in an inclusive index range. The two bounds are
 * popped from the stack, the upper bound first.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class FlipRangeOffInstruction extends AbstractInstruction
{

    FlipRangeOffInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // The upper bound is on top and the lower bound under it; pushing 2 then 5 clears points 2
        // to 5. If the lower bound exceeds the upper, the loop runs zero times.
        int q2 = stack.pop();
        int q1 = stack.pop();

        for (int i = q1, j = q2; i <= j; i++)
        {
            byte flags = glyphPoints.getFlags(i);
            // The mask 0xfe keeps bits 1 to 7 and forces bit 0 to zero; for example, 0x03 becomes
            // 0x02.
            flags = (byte) (flags & 0xfe);

            if (HintingOps.logger.isLoggable(Level.FINEST))
                InstructionTrace.trace("FLIPRGOFF - setting point: " + i + " to " + ((flags & 0x01) != 0));

            glyphPoints.setFlags(i, flags);
        }

        return codePointer;
    }
}
