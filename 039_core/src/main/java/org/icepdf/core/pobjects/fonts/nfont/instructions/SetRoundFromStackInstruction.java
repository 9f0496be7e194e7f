package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p> Sets the round state to the value popped from the top of the stack. </p>
 *
 * <p>This instruction has the effect of removing elements from the operand stack and may adjust the
 * graphics state. </p>
 */
class SetRoundFromStackInstruction extends AbstractInstruction {

    SetRoundFromStackInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Sets the round state variable in the execution to the popped value.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // Any popped int is stored unchecked as the round state. The scale factor becomes 0.5 *
        // sqrt(2), about 0.7071, until RTG, RTHG or SetState8 sets it back to 1.0.
        state.setRoundState(operandStack.pop());
        // reset the step.
        state.setScaleFactor(0.5 * Math.sqrt(2));
        return currentByteCodeIndex;
    }
}
