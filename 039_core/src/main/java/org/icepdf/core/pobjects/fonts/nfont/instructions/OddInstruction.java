/*
 * Pops a value, converts it with HintingOps.toPixels, rounds it with the table's current rounding,
 * and converts it back with toInt. It then pushes the low bit of the result shifted right six
 * bits.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class OddInstruction extends AbstractInstruction {
    OddInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        int one = stack.pop();
        int oneLog = one;
        int two = HintingOps.toInt(fTable.roundToGrid(HintingOps.toPixels(one)));
        // Shifting right 6 bits divides by 64 with flooring. For negatives, Java's % keeps the
        // sign, so -64 pushes -1 rather than 1.
        two = (two >> 6) % 2;
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("ODD - read: " + oneLog + " pushing; " + two);
        }
        stack.push(two);
        return pc;
    }
}
