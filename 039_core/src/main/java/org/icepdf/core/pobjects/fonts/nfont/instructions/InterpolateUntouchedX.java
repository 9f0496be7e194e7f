/*
 * Handles the X-axis untouched-point interpolation instruction. It pops no operands, logs at
 * FINEST, hands the whole glyph to InstructionUtil.interpolateUntouched with selector 49, and
 * returns the instruction index unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Interpolate Untouched Points In X.
 */
class InterpolateUntouchedX extends AbstractInstruction {

    InterpolateUntouchedX(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {

        if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("IUPx - Interpolate in X");
        }

        // Unlike the Y variant, no InstructionUtil.prepareContours call precedes this
        // interpolation.
        InstructionUtil.interpolateUntouched(49, points, store);


        return instructionCount;
    }
}
