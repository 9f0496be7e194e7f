/*
 * Pops a value, converts it with HintingOps.toUnits, rounds it with the table's current rounding
 * through roundToGrid, converts it back with toInt, and pushes the result. pc is unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class RoundInstruction extends AbstractInstruction {
    RoundInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        int one = stack.pop();

        double two = HintingOps.toUnits(one);

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            // The trace computes the rounding a second time, so with FINEST on, roundToGrid runs
            // twice per instruction.
            InstructionTrace.trace("NROUND_0 Rounding: " + one + " to: " + HintingOps.toInt(fTable.roundToGrid(two)));
        }
        int fix26 = HintingOps.toInt(fTable.roundToGrid(two));
        stack.push(fix26);
        return pc;
    }
}
