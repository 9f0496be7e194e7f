/*
 * Behaves like MoveDirectPointA except that the final movePoint argument is 2. It pops the point,
 * then the value passed first, and returns pc unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class MoveDirectPointC extends AbstractInstruction {
    MoveDirectPointC(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        // The top of the stack is the point, and the value beneath it becomes movePoint's first
        // argument.
        int point = stack.pop();
        int cvtEntry = stack.pop();
        HintingOps.movePoint(cvtEntry, point, true, true, false, 2,
                glyphProgram, fTable);
        return pc;
    }
}
