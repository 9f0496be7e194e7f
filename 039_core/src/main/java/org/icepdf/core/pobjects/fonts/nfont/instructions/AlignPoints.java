/*
 * Pops two point indices and moves both points toward each other along the freedom vector until
 * their projections on the dual projection vector meet at the midpoint. It stores rounded integer
 * coordinates. Coordinates and touched flags change only on axes where the freedom vector has a
 * non-zero component.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Align Points.
 */
class AlignPoints extends AbstractInstruction {

    AlignPoints(int opcode, String mnemonic) {
        super(opcode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        int p1 = operands.pop();
        // The first pop (top of stack) is read from zonePointer2 and the second from zonePointer1,
        // so operand order decides which zone each point lives in.
        int p2 = operands.pop();

        float p1x = (float) points.getX(store.zonePointer2, p1);
        float p1y = (float) points.getY(store.zonePointer2, p1);
        float p2x = (float) points.getX(store.zonePointer1, p2);
        float p2y = (float) points.getY(store.zonePointer1, p2);


        // both points move by half of their distance along the dpv, toward each other.
        int p1DistanceInDpv = InstructionUtil.project(
                store.getDualProjectionVector(), p1x, p1y);
        int p2DistanceInDpv = InstructionUtil.project(
                store.getDualProjectionVector(), p2x, p2y);
        int distance = p2DistanceInDpv + p1DistanceInDpv;
        // The midpoint minus p1's projection gives p1's shift, and p2 shifts the same amount the
        // other way. For projections 10 and 30, (40 / 2) - 10 = 10, so both end at 20. Integer
        // division truncates, so a sum of 41 also gives 20.
        distance = (distance / 2) - p1DistanceInDpv;
        Point2D.Float p1t = InstructionUtil.getDisplacement(distance, store);

        int p1xt = Math.round(p1x + p1t.x);
        int p1yt = Math.round(p1y + p1t.y);
        int p2xt = Math.round(p2x - p1t.x);
        int p2yt = Math.round(p2y - p1t.y);


        if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("ALIGNPTS - Aligned: " + p1 + " and " + p2 +
                    " to [" + p1xt + "," + p1yt + "]" + " and [" + p2xt + "," + p2yt + "]");
        }

        // A zero freedom-vector component leaves that axis unchanged and unflagged, even though
        // rounded targets were computed for it.
        if (store.getFreedomVector().x != 0) {
            // mark as touched and move
            points.setTouchedX(store.zonePointer2, p1, true);
            points.setTouchedX(store.zonePointer1, p2, true);
            points.setX(store.zonePointer2, p1, p1xt);
            points.setX(store.zonePointer1, p2, p2xt);
        }
        if (store.getFreedomVector().y != 0) {
            // mark as touched and move
            points.setTouchedY(store.zonePointer2, p1, true);
            points.setTouchedY(store.zonePointer1, p2, true);
            points.setY(store.zonePointer2, p1, p1yt);
            points.setY(store.zonePointer1, p2, p2yt);
        }
        return instructionCount;
    }
}
