/*
 * Implements SFVTL[1]. Like the unrotated form, it pops p1 and then p2 and combines p1's vector
 * from zoneIndex with p2's from zonePointer2. It then turns the result a quarter turn and stores
 * it as the freedom vector.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetFreedomVectorToLine1 extends AbstractInstruction {

    SetFreedomVectorToLine1(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *
         *SFVTL[a]
         *
         *Set freedom vector to line, rotated by 90 degrees
         */
        int p1 = stack.pop();
        int p2 = stack.pop();

        Point2D.Float unitvector1 = HintingOps.getPointVector(glyphPoints, state.getZonePointer2(), p2);
        Point2D.Float unitvector2 = HintingOps.getPointVector(glyphPoints, state.getZoneIndex(), p1);

        Point2D.Float vf = HintingOps.combine(unitvector2, unitvector1);

        // The swap maps (x, y) to (-y, x), so (1, 0) becomes (0, 1) and (0, 1) becomes (-1, 0).
        // The temporary keeps the old x, which the first assignment would otherwise overwrite
        // before the y component is set.
        float offset = vf.x;
        vf.x = -vf.y;
        vf.y = offset;

        state.setFreedomVector(vf);
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SFVTL_1 - set vF to line from p1: " + p2 + " to: " + p1 + ", (" + vf.x + "," + vf.y + ")");
        return codeIndex;
    }
}
