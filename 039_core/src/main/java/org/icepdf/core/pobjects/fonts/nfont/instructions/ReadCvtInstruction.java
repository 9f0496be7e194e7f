package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p> The RCVT instruction (read control value table) reads
 * the specified cvt entry and pushes its value onto the stack</p>
 */
class ReadCvtInstruction extends AbstractInstruction {

    ReadCvtInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Takes the index from the stack to lookup a cvt value into the stack.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {

        // cvt index read from stack
        int index = operandStack.pop();
        // Reads hinter.scaledValues directly, not through getValue as DELTAC3 does.
        Hinter hinter = state.getGlyphProgram();
        // entries outside of the cvt read as zero
        int value = 0;
        // A null table, a negative index or one past the end pushes 0 instead of throwing. In
        // every case exactly one value replaces the popped index.
        if (hinter.scaledValues != null && index >= 0 && index < hinter.scaledValues.length) {
            value = hinter.scaledValues[index];
        }
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("RCVT reading location: " + index + ", value: " + value);
        }
        operandStack.push(value);

        // did not update pc
        return currentByteCodeIndex;
    }
}
