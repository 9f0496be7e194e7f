/*
 * Pops as many point indices as the loop counter holds and moves each along the freedom vector
 * until its dual-projection-vector projection equals that of a reference point. Afterwards the
 * loop counter is reset to 1. The reference is the point indexed by store.zonePointer0 in zone
 * store.zonePointer1, and the moved points live in zone store.zonePointer2.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Align relative point.
 */
class AlignRelativePoint extends AbstractInstruction {

    AlignRelativePoint(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // The count is read once before popping, so the loop pops exactly that many indices; a
        // count of 0 pops nothing but still resets the counter to 1.
        int loopCntr = store.getLoopCounter();
        for (int i = 0; i < loopCntr; i++) {

            // pop point
            int p = operands.pop();
            // measure the reference point and p along the dual projection
            // vector and move p by the difference

            int p0x = points.getX(store.zonePointer1, store.zonePointer0);
            int p0y = points.getY(store.zonePointer1, store.zonePointer0);
            int l0 = InstructionUtil.project(
                    store.getDualProjectionVector(), p0x, p0y);
            float px = points.getX(store.zonePointer2, p);
            float py = points.getY(store.zonePointer2, p);
            int l1 = InstructionUtil.project(
                    store.getDualProjectionVector(), px, py);
            // Reference projection minus point projection is the shift still needed. With l0 = 64
            // and l1 = 40 the point moves 24 units along the freedom vector, after which its
            // projection reads 64.
            int distance = l0 - l1;
            // apply the change to x and y
            Point2D.Float p1t = InstructionUtil.getDisplacement(distance, store);
            px = px + p1t.x;
            py = py + p1t.y;

            if (InstructionUtil.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.log("ALIGNRP - Aligning point: " + p +
                        ", to: [x,y] = [" +
                        (int) Math.round(px) + "," + (int) Math.round(py) + "]");
            }

            // set the point
            points.setX(store.zonePointer2, p, px);
            // Both coordinates are written back unrounded on every pass, but only axes with a
            // non-zero freedom-vector component are marked touched below.
            points.setY(store.zonePointer2, p, py);

            // set the touched flags
            if (store.getFreedomVector().x != 0) {
                points.setTouchedX(store.zonePointer2, p, true);
            }
            if (store.getFreedomVector().y != 0) {
                points.setTouchedY(store.zonePointer2, p, true);
            }
        }
        // reset the loop counter
        store.setLoopCounter(1);
        return instructionCount;
    }

}
