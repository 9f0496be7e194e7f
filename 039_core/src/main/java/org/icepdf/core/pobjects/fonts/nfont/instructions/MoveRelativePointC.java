/*
 * Matches MoveRelativePointA except that the final movePoint argument is 3. The flags stay true,
 * false, true, and pc is returned as is.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class MoveRelativePointC extends AbstractInstruction {
    MoveRelativePointC(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        // The top of the stack is the point, and the entry below it is the other input.
        int point = stack.pop();
        int cvtEntry = stack.pop();
        HintingOps.movePoint(cvtEntry, point, true, false, true, 3, glyphProgram, fTable);
        return pc;
    }
}
