/*
 * Pops a function number, then scans forward from the definition opcode to the end opcode 0x2d. It
 * copies the bytes in between into the function table under that number and returns the index of
 * the end opcode. Inline data of push opcodes is skipped during the scan, so a data byte equal to
 * 0x2d cannot end the body early.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class FunctionDefineInstruction extends AbstractInstruction
{

    FunctionDefineInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // The function number must be on top of the stack; it becomes the key passed to
        // setContourXs.
        int function = stack.pop();
        int startPos = codePointer;
        int op;

        do
        {
            op = glyphProgram[++codePointer] & 0xff;

            // if we get a push instruction forward codePointer to the proper
            // location
            if (op == 0x40)
            {
                // After 0x40 come a count byte and that many one-byte values. Landing on the last
                // data byte lets the next pre-increment read the following opcode.
                codePointer++; // step to op count
                codePointer += glyphProgram[codePointer] & 0xff; // scoot forward
            }
            else if (op == 0x41)
            {
                codePointer++; // step to op count
                // After 0x41 come a count byte and that many two-byte values, hence the factor of
                // 2.
                codePointer += (glyphProgram[codePointer] & 0xff) * 2;
            }
            else if (op >= 0xb0 && op <= 0xb7)
            {
                // These opcodes carry 1 to 8 inline bytes; for example, 0xb2 skips 3 bytes.
                codePointer += (op + 1) - 0xb0;
            }
            else if (op >= 0xb8 && op <= 0xbf)
            {
                // These opcodes carry 1 to 8 two-byte values; for example, 0xb9 skips 4 bytes.
                codePointer += (op + 1 - 0xb8) * 2;
            }
        }
        while (op != 0x2d);

        // we found a match; number of bytes between FDEF and ENDF
        int dist = codePointer - startPos - 1;

        // Worked example: with the definition at index 10 and the end opcode at 14, dist is 3 and
        // bytes 11 to 13 are copied. cp stops at 13, so the return value is 14.
        int cp = startPos;
        int[] contourXs = new int[dist];

        for (int i = 0; i < contourXs.length; i++)
        {
            cp++;
            contourXs[i] = glyphProgram[cp] & 0xff;
        }

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("FDEF - defining function: " + function);

        funcTable.setContourXs(function, contourXs);

        codePointer = cp + 1;
        return codePointer;
    }
}
