/*
 * Pops one value into the loop counter. ShiftPointByPixel uses it as the number of point indices
 * to pop and then resets it to 1. The program counter is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetLoopCounter extends AbstractInstruction {

    SetLoopCounter(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        functionTable.setLoopCounter(stack.pop());
        return pc;
    }
}
