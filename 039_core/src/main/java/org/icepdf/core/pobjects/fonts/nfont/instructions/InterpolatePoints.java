package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * InterpolatePoints.
 */
class InterpolatePoints extends AbstractInstruction {

    InterpolatePoints(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        int loopCntr = store.getLoopCounter();

        int p = -1;
        float x, y;

        // One point is popped per pass, loop-counter times.
        for (int i = 0; i < loopCntr; i++) {
            p = operands.pop();
            x = (float) points.getX(store.zoneIndex, p);
            y = (float) points.getY(store.zoneIndex, p);

            // Equal reference indices end the whole instruction at once. The current point is
            // already popped, any remaining points stay on the stack, and the loop counter is not
            // reset.
            if (store.referencePoint0 == store.referencePoint1) {
                // prevents divide by zero
                return instructionCount;
            }
            // based on zp1 and zp2
            int p1x = points.getX(2 + store.zonePointer1, store.referencePoint0);
            int p1y = points.getY(2 + store.zonePointer1, store.referencePoint0);

            int p2x = points.getX(2 + store.zonePointer2, store.referencePoint1);
            int p2y = points.getY(2 + store.zonePointer2, store.referencePoint1);

            // let l1 be the distance in the projection vector between rp1 and the point
            int l1 = InstructionUtil.project(
                    store.getProjectionVector(), p1x, p1y);
            // let l2 be the distance in the projection vector between pr2 and the point
            int l2 = InstructionUtil.project(
                    store.getProjectionVector(), p2x, p2y);
            // skip the point when both reference points project to the same place
            if (l1 == l2) {
                // The point is already popped and is left unmoved and untouched.
                continue;
            }
            // Let l be the distance of p in the projection vector.
            int px = points.getX((2 + store.zoneIndex), p);
            int py = points.getY((2 + store.zoneIndex), p);
            int l = InstructionUtil.project(store.getProjectionVector(), px, py);
            // This is the fraction of the way from rp1 to rp2, measured in the zones offset by 2
            // along the projection vector. It falls outside 0..1 when p lies beyond either
            // reference.
            double proportion = (double) (l - l1) / (double) (l2 - l1);
            // go back to the dpv and find out the total displacement and apply
            // the scaling based on the distance between p1 and p2
            p1x = points.getX(store.zonePointer1, store.referencePoint0);
            p1y = points.getY(store.zonePointer1, store.referencePoint0);
            int dl1 = InstructionUtil.project(
                    store.getDualProjectionVector(), p1x, p1y);
            p2x = points.getX(store.zonePointer2, store.referencePoint1);
            p2y = points.getY(store.zonePointer2, store.referencePoint1);
            int dl2 = InstructionUtil.project(
                    store.getDualProjectionVector(), p2x, p2y);
            // find the final destination of point p.
            int finalPosition = (int) (proportion * (double) (dl2 - dl1) + (double) dl1 + .5);
            // E.g. l1 0, l2 100 and l 25 give 0.25. With dl1 10 and dl2 210, finalPosition is
            // (int)(50 + 10 + .5) = 60 and the move is 60 - 25 = 35. For negative sums the cast
            // truncates toward zero.
            int distance = finalPosition - l;
            Point2D.Float p1d = InstructionUtil.getDisplacement(distance, store);

            x += p1d.x;
            y += p1d.y;
            if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
                if (loopCntr > 1) {
                    InstructionTrace.logLoop("IP - move p: " + p + " to " +
                            "[x,y] [" + (int) Math.round(x) + "," + (int) Math.round(y) + "]");
                } else {
                    InstructionTrace.log("IP - move p: " + p + " to " +
                            "[x,y] [" + (int) Math.round(x) + "," + (int) Math.round(y) + "]");
                }
            }
            // Coordinates are written unrounded whatever the freedom vector; only the touched
            // flags depend on it.
            points.setX(store.zoneIndex, p, x);
            points.setY(store.zoneIndex, p, y);

            if (store.getFreedomVector().x != 0) {
                // X-TOUCHED
                points.setTouchedX(store.zoneIndex, p, true);
            }
            if (store.getFreedomVector().y != 0) {
                // Y-TOUCHED
                points.setTouchedY(store.zoneIndex, p, true);
            }
        }
        // Later point instructions run once unless a new loop count is set.
        store.setLoopCounter(1);
        return instructionCount;
    }
}
