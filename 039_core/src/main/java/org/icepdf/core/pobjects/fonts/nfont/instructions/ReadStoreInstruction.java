package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p>The RS instruction reads a value from the storage area.</p>
 */
class ReadStoreInstruction extends AbstractInstruction {

    ReadStoreInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {

        // storage offset, the value found there is pushed onto the stack.
        int offset = operandStack.pop();

        // locations outside of the storage area read as zero
        int value = 0;
        // storage is static on InstructionExecutor, not held in state. A null array or an
        // out-of-range offset pushes 0, so one value always replaces the popped offset.
        if (InstructionExecutor.storage != null && offset >= 0
                && offset < InstructionExecutor.storage.length) {
            value = InstructionExecutor.storage[offset];
        }
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("RS - offset: " + offset + " value= " + value);
        }
        operandStack.push(value);
        return currentByteCodeIndex;
    }
}
