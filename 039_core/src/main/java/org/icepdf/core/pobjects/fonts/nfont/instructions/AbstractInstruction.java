/*
 * Base for hinting opcode handlers. Each subclass keeps its opcode and name here and implements
 * execute, which works on the shared operand stack and function table. execute returns the code
 * position that execution continues from.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

public abstract class AbstractInstruction implements InstructionHandler{
    protected int opcode;
    protected String opcodeName;

    protected AbstractInstruction(int opcode, String opName) {
        this.opcode = opcode;
        this.opcodeName = opName;
    }

    @Override
    public String toString() {
        // The opcode prints in lowercase hex with no prefix; for example, opcode 45 prints as
        // "opcode: 2d".
        return "opcode: " + Integer.toHexString(opcode) + ", name='" + opcodeName + '\'';
    }

    abstract public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable);

}
