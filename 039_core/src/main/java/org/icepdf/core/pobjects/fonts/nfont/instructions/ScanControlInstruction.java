/*
 * Implements an instruction whose only effect is to consume one operand, leaving glyph points,
 * hinting state and byte-code position as they were.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * <p>The SCANCTRL instruction ignores its argument.</p>
 */
class ScanControlInstruction extends AbstractInstruction {

    ScanControlInstruction(int instructionCode, String instructionName) {
        super(instructionCode, instructionName);
    }

    /**
     * Pops the argument and does nothing else.
     */
    @Override
    public int execute(GlyphPoints glyphPoints, int[] byteCodes, int currentByteCodeIndex,
                       OperandStack operandStack, FunctionTable state) {
        // pop bogus instruction argument
        operandStack.pop();
        // The trace text is built only when the shared hinting logger allows FINEST, so ordinary
        // runs skip the string work.
        if (HintingOps.log.isLoggable(Level.FINEST)) {
            InstructionTrace.trace("SCANCTRL - Does nothing");
        }
        // The index comes back unchanged, like the other instructions here that do not move
        // through the byte codes.
        return currentByteCodeIndex;
    }
}
