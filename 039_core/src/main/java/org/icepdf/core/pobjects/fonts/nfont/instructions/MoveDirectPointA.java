/*
 * Pops a point number and then a second value, and passes both to HintingOps.movePoint with flags
 * true, true, false and a final argument of 0.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class MoveDirectPointA extends AbstractInstruction {
    MoveDirectPointA(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        // The point is on top of the stack, so the program must push it last.
        int point = stack.pop();
        int cvtEntry = stack.pop();
        HintingOps.movePoint(cvtEntry, point, true, true, false, 0,
                glyphProgram, fTable);
        return pc;
    }
}
