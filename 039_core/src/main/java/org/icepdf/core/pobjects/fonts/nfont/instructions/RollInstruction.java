package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p> The ROLL instruction rolls the 3 top elements on the stack.</p>
 */
class RollInstruction extends AbstractInstruction {

    /**
     * Needs at least three stack entries, since all three are popped before any push.
     */
    RollInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Rolls the top three stack elements.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // pop top three values
        int a = operandStack.pop();
        int b = operandStack.pop();
        int c = operandStack.pop();

        // adjust the values
        operandStack.push(b);
        // a was on top, then b, then c. Pushing b, a, c brings c to the top: 1 2 3 (3 on top)
        // becomes 2 3 1.
        operandStack.push(a);
        operandStack.push(c);
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("ROLL read: " + a + ", " + b + ", " + c + ", pushed: " + b + ", " + a + ", " + c);
        }
        return currentByteCodeIndex;
    }
}
