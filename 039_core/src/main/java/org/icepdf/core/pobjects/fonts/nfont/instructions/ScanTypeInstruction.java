package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p>The SCANTYPE instruction ignores its argument.</p>
 */
class ScanTypeInstruction extends AbstractInstruction {

    ScanTypeInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Pops the argument and does nothing else.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // pop bogus argument
        operandStack.pop();
        // The argument must still be popped. Leaving it would shift every later pop by one entry.
        // No graphics state changes, and only the FINEST trace records the call.
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("SCANTYPE - Does nothing");
        }
        // did not update pc
        return currentByteCodeIndex;
    }
}
