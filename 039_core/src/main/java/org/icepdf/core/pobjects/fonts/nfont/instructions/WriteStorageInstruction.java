/*
 * Pops a value and then an index, and stores the value in InstructionExecutor.storage. Because
 * that array is static, every execution shares it.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class WriteStorageInstruction extends AbstractInstruction
{

    WriteStorageInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        int arg1 = stack.pop();
        int arg2 = stack.pop();

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("WS - writing: " + arg1 + " to stor[" + arg2 + "]");

        // An index outside 0 to length-1 writes nothing and raises no error. With length 10,
        // indexes 10 and -1 are ignored, while pushing 3 then 42 sets storage[3] to 42.
        int[] storage = InstructionExecutor.storage;
        if (arg2 >= 0 && arg2 < storage.length)
            storage[arg2] = arg1;

        return codePointer;
    }
}
