package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Stores the instructions up to the next ENDF under the number popped from
 * the stack.
 */
class DefineFunction extends AbstractInstruction {

    DefineFunction(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // The first argument n is used to identify the definition.
        int functionNum = operands.pop();
        // Step past this opcode so the stored body starts at the instruction after it.
        instructionCount++;
        // find instruction end
        int instructionEndCount = instructionCount;
        //find the end of the function.
        while (instructions[instructionEndCount] != 45) {
            // A 45 must follow somewhere in the stream, since the scan has no bound check. A 45
            // right after the opcode gives an empty body.
            instructionEndCount++;
        }
        // create the new array that will be stored
        byte[] functionInstructions = new byte[instructionEndCount - instructionCount];
        // copy the instructions to new array.
        for (int k = 0; k < functionInstructions.length; k++) {
            // Each int is narrowed to a byte, so values above 127 are stored as negative bytes.
            functionInstructions[k] = (byte) instructions[instructionCount + k];
        }

        // add the data to the instruction tables.
        store.setContourFlags(functionNum, functionInstructions);

        InstructionTrace.log("IDEF - ");
        // Returns the index of the 45 marker; the body is stored, not run.
        return instructionEndCount;
    }
}
