/*
 * Inverts bit 0 of the flags of one or more glyph points. It pops one point index for each count
 * of the function table's loop counter.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class FlipPointsInstruction extends AbstractInstruction
{

    FlipPointsInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // The loop counter gives how many indices to pop; for example, with a count of 3, three
        // points each get bit 0 inverted.
        int loop = funcTable.getLoopCounter();

        int pointIndex;

        for (int i = 0; i < loop; i++)
        {
            pointIndex = stack.pop();
            byte flags = glyphPoints.getFlags(pointIndex);
            // XOR with 0x01 changes only bit 0, so 0x03 becomes 0x02 and 0x02 becomes 0x03.
            flags = (byte) (flags ^ 0x01);

            if (HintingOps.logger.isLoggable(Level.FINEST))
                InstructionTrace.trace("FLIPPT - setting point: " + pointIndex + " to " + ((flags & 0x01) != 0));

            glyphPoints.setFlags(pointIndex, flags);
        }

        // Resets the loop counter to 1 so that the next instruction reading it does not repeat
        // with this count.
        funcTable.setLoopCounter(1);
        return codePointer;
    }
}
