/*
 * Implements SFVTL[0]. Two point numbers are popped, and HintingOps.getPointVector yields a vector
 * for each: p1 from zoneIndex and p2 from zonePointer2. HintingOps.combine merges them into the
 * new freedom vector stored in the FunctionTable. The stack loses two values and the code index is
 * returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetFreedomVectorToLine0 extends AbstractInstruction {

    SetFreedomVectorToLine0(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *
         *SFVTL[a]
         *
         *Set freedom vector to line
         *
         *
         *
         *Pops:
         *2 values, the point numbers between which the line should be
         *taken.
         *
         *Pushes:
         *None.
         */

        int p1 = stack.pop();
        // p1 is the top of the stack and p2 the value just beneath it, so a stack ending in 4, 7
        // gives p1 = 7 and p2 = 4.
        int p2 = stack.pop();
        Point2D.Float unitvector1 = HintingOps.getPointVector(glyphPoints, state.getZonePointer2(), p2);
        Point2D.Float unitvector2 = HintingOps.getPointVector(glyphPoints, state.getZoneIndex(), p1);

        // The p1 vector is the first argument to combine and the p2 vector the second.
        Point2D.Float vf = HintingOps.combine(unitvector2, unitvector1);

        state.setFreedomVector(vf);
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SFVTL_0 - set vF to line from p1: " + p1 + " to: " + p2 + " (" + vf.x + "," + vf.y + ")");
        return codeIndex;
    }
}
