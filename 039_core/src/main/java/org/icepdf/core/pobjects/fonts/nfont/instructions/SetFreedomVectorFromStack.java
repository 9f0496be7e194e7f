package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Implements SFVFS: builds the freedom vector from two popped stack values.
 */
class SetFreedomVectorFromStack extends AbstractInstruction {

    SetFreedomVectorFromStack(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         * 
         *SFVFS
         * 
         *Set freedom vector from stack
         * 
         * 
         *Pops:
         *2 values (normalized vector): the x- and y-coordinates of
         *the new freedom vector.
         * 
         *Pushes:
         *None.
         */
        float y = HintingOps.toFloat(stack.pop());//vf vector
        // y is popped first because it was pushed last, so swapping these pops would transpose the
        // vector. Both values pass through HintingOps.toFloat and are not renormalised here.
        float x = HintingOps.toFloat(stack.pop());
        
        state.setFreedomVector(new Point2D.Float(x, y));

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SFVFS - set vF from stack (" + x + "," + y + ")");

        return codeIndex;
    }
}
