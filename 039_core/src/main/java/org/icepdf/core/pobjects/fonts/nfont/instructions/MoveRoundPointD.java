/*
 * Matches MoveRoundPointA except that the final movePoint argument is 3. It differs from
 * MoveDirectPointD only in the third flag being true, and pc comes back unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class MoveRoundPointD extends AbstractInstruction {
    MoveRoundPointD(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        //pop data and write data
        int point = stack.pop();
        // The point was popped first, so this value is the entry beneath it.
        int cvtEntry = stack.pop();
        HintingOps.movePoint(cvtEntry, point, true, true, true, 3,
                glyphProgram, fTable);
        return pc;
    }
}
