/*
 * Moves pc to the byte after the opcode and passes that byte, the program and pc to
 * HintingOps.pushBytes. Whatever position it returns becomes the next pc.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class PushBytesInstruction extends AbstractInstruction {
    PushBytesInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        pc++;
        return HintingOps.pushBytes(program[pc], program, pc, stack);
    }
}
