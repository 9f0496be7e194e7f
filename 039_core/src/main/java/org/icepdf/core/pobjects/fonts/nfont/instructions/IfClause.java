package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * If else clause.
 */
class IfClause extends AbstractInstruction {

    IfClause(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // a false value indicates that the following instructions should
        // not be executed
        boolean clause = operands.pop() != 0;

        // The else instruction is not actually represented in the instruction stream.
        // when a clause is false we should skip to the matching ELSE or EIF,
        // else we can successfully execute from the current location
        // have to scan to EIF to adjust the jump length over embed if/elses.
        if (clause) {
            // On true the index is unchanged and the following instructions run in order.
            InstructionTrace.log("IF - Executing clause");
        } else {
            // scan forward, counting nested IF/EIF pairs and skipping push
            // operands, until an ELSE or EIF is found at depth 0.
            int clauseStart = instructionCount;
            int instruction = 0;
            int unbalancedIf = 0;
            // instruction starts at 0 so the first pass never lowers the depth.
            do {
                // A nested 89 is counted down one pass late, so the loop condition still sees a
                // nonzero depth on it and keeps scanning.
                if (instruction == 89 && unbalancedIf != 0) {
                    unbalancedIf--;
                }

                instructionCount++;
                instruction = instructions[instructionCount] & 0xFF;
                // if new if statement increment
                if (instruction == 88) {
                    // nested if statement
                    unbalancedIf++;
                }
                // skip push operands
                if (instruction == 64) {
                    // next byte is the count of bytes to skip
                    instructionCount++;
                    int operand = instructions[instructionCount] & 0xFF;
                    // Leaves the index on the last data byte, and the next ++ lands on the
                    // following opcode. E.g. 64, 3, a, b, c stops on c, so data bytes equal to 88
                    // or 89 are never read as opcodes.
                    instructionCount += operand;
                } else if (instruction == 65) {
                    // next byte is the count of words to skip
                    instructionCount++;
                    int operand = (instructions[instructionCount] & 0xFF) * 2;
                    instructionCount += operand;
                } else if (instruction >= 176 && instruction <= 183) {
                    // skips the n bytes encoded in the opcode
                    int operand = instruction + 1 - 0xB0;
                    // 176 skips 1 byte, 183 skips 8.
                    instructionCount += operand;
                } else if (instruction >= 184 && instruction <= 191) {
                    // skips the n words encoded in the opcode
                    int operand = (instruction + 1 - 0xB8) * 2;
                    // 184 skips 2 bytes, 191 skips 16.
                    instructionCount += operand;
                }

                // 27 ends the scan only at depth 0; nested ones are passed over.
                if (instruction == 27 && unbalancedIf == 0) {
                    break;
                }
            } while (instruction != 89 || unbalancedIf != 0);

            InstructionTrace.log("IF - skipping clause length: " + (instructionCount - clauseStart));
        }
        // On false, this is the index of the 27 or 89 that ended the scan.
        return instructionCount;
    }
}
