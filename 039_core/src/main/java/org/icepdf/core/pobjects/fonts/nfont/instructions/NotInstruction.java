/*
 * Pops one value and pushes its logical inverse. Any nonzero value, negative ones included, yields
 * 0, so -5 gives 0, and zero yields 1. pc is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class NotInstruction extends AbstractInstruction {
    NotInstruction(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        boolean value = stack.pop() != 0;
        if (value) {
            stack.push(0/*false*/);
        } else {
            stack.push(1/*true*/);
        }
        return pc;
    }
}
