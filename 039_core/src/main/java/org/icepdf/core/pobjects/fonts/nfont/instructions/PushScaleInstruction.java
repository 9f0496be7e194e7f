/*
 * Pushes InstructionExecutor.scaleFactor in 64ths, truncated toward zero by the int cast: a factor
 * of 1.5 pushes 96, and 0.01 pushes 0. pc is unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class PushScaleInstruction extends AbstractInstruction {
    PushScaleInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        stack.push((int) (InstructionExecutor.scaleFactor * 64));

        return pc;
    }
}
