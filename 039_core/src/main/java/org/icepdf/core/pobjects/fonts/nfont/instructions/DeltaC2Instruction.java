/*
 * Runs the same pair loop as DELTAC1, except that each high nibble is offset by 16 above the delta
 * base, so it reaches sizes sixteen higher. Matching pairs get the signed step, divided by two to
 * the delta shift, added to their value in fTable's glyph program. pc is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class DeltaC2Instruction extends AbstractInstruction {
    DeltaC2Instruction(int opCode, String opString) {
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
            // For example, delta base 9 and exc 0x2C match size 27, and low nibble 12 gives a step
            // of 5.
            int multi = fTable.getDeltaBase() + 16 + (exc >> 4);
            if (multi == InstructionExecutor.scaleBase) {
                int differenceC = (exc & 0xF) - 7;
                if (differenceC <= 0) {
                    differenceC--;
                }
                int x = HintingOps.toInt(differenceC * (1.0 / Math.pow(2, fTable.getDeltaShift())));
                x = fTable.getGlyphProgram().getValue(point) + x;
                fTable.getGlyphProgram().setValue(point, x);
            }
        }

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("DELTAC2 - stack popped: " + mSize);
        }

        return pc;
    }
}
