/*
 * Pops a point and then a second value, and passes both to HintingOps.movePoint with flags true,
 * true, true and a final argument of 0. It differs from MoveDirectPointA only in the third flag.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class MoveRoundPointA extends AbstractInstruction {
    MoveRoundPointA(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        // The point is on top of the stack, so the program must push it last.
        int point = stack.pop();
        int cvtEntry = stack.pop();
        HintingOps.movePoint(cvtEntry, point, true, true, true, 0,
                glyphProgram, fTable);
        return pc;

    }
}
