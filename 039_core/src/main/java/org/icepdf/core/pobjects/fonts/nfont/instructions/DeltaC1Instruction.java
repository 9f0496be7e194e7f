/*
 * Applies DELTAC1 adjustments. It pops a pair count, then that many point and exception pairs. For
 * each pair whose high nibble plus the delta base equals InstructionExecutor.scaleBase, it adds a
 * signed step, divided by two to the delta shift, to that point's value in fTable's glyph program.
 * pc is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class DeltaC1Instruction extends AbstractInstruction {
    DeltaC1Instruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        int c = stack.pop();
        int point, exc;
        int mSize = 1 + 2 * c;
        for (int i = 0; i < c; i++) {
            point = stack.pop();
            exc = stack.pop();
            int multi = fTable.getDeltaBase() + (exc >> 4);
            if (multi == InstructionExecutor.scaleBase) {
                // Steps skip zero: low nibbles 0..7 map to -8..-1 and 8..15 map to 1..8. For
                // example, exc 0x3A with delta base 9 hits size 12 and gives a step of 3.
                int differenceC = (exc & 0xF) - 7;
                if (differenceC <= 0) {
                    differenceC--;
                }
                //save point
                int x = HintingOps.toInt(differenceC * (1.0 / Math.pow(2, fTable.getDeltaShift())));
                x = fTable.getGlyphProgram().getValue(point) + x;
                fTable.getGlyphProgram().setValue(point, x);
            }
        }

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("DELTAC1 - stack popped:" + mSize);
        }

        return pc;
    }
}
