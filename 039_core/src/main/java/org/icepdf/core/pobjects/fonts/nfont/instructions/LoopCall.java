package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Loop call.
 */
class LoopCall extends AbstractInstruction {

    LoopCall(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {

        // This operation calls the function specified by the first argument,
        // or program segment. The second argument specifies the number of times
        // that the routine is to be called.

        // the call value represents the location in the functionTable where
        // the function resides
        int call = operands.pop();
        // The function number is popped before the count.
        int counter = operands.pop();

        if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.logBegin("LOOPCALL - START");
        }
        int[] functionInstructions = store.getContourXs(call);
        // An unknown function number still consumes both values and does nothing. A count of zero
        // or less skips all calls.
        if (functionInstructions != null) {
            // call the function counter times.
            for (int i = 0; i < counter; i++) {
                // Each call shares this operand stack and store, so one pass can leave values for
                // the next.
                InstructionExecutor.executeInstructions(points,
                        functionInstructions, operands, store);
            }
        }
        if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("LOOPCALL - FIN. Called Instructions: " + counter + " times");
        }
        return instructionCount;
    }
}
