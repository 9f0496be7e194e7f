/*
 * Handles the Y-axis untouched-point interpolation instruction. It consumes no operands and
 * returns the instruction index unchanged, so execution continues with the next instruction.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Interpolate Untouched Points In Y.
 */
class InterpolateUntouchedY extends AbstractInstruction {

    InterpolateUntouchedY(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {

        if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("IUPy - Interpolate in Y");
        }

        // Contours are prepared on the points before interpolation runs with selector 48; the X
        // variant skips this step, so the two handlers are not mirror images.
        InstructionUtil.prepareContours(points);

        InstructionUtil.interpolateUntouched(48, points, store);

        return instructionCount;
    }
}
