/*
 * Works like the byte push but goes through HintingOps.pushWords. pc steps past the opcode, then
 * the value there, the program and pc are passed on, and the returned position becomes the next
 * pc.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class PushWordsInstruction extends AbstractInstruction {
    PushWordsInstruction(int opCode, String opString) {
        super(opCode, opString);
    }
    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        // push the word value to the operand stack.
        pc++;
        return HintingOps.pushWords(program[pc], program, pc, stack );
    }
}
