package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Logical line intersection
 */
class IntersectLines extends AbstractInstruction {

    IntersectLines(int byteCode, String mnemonic) {
        super(byteCode, mnemonic);
    }

    @Override
    public int execute(GlyphPoints points, int[] instructions,
                       int instructionCount, OperandStack operands,
                       FunctionTable store) {
        // move point P to the intersection of two lines
        int pointA = operands.pop() & 0xFF;
        int pointB = operands.pop() & 0xFF;
        int pointC = operands.pop() & 0xFF;
        int pointD = operands.pop() & 0xFF;
        // Popped in the order A, B, C, D, P, so P was pushed first. Masking keeps each index in
        // 0..255.
        int pointP = operands.pop() & 0xFF;

        //The point A and B from zone pointer one.
        Point2D.Float pa =
                InstructionUtil.getPoint(points, store.getZonePointer1(), pointA);
        Point2D.Float pb =
                InstructionUtil.getPoint(points, store.getZonePointer1(), pointB);
        // The point C and D are from zone pointer two
        Point2D.Float pc =
                InstructionUtil.getPoint(points, store.getZonePointer2(), pointC);
        Point2D.Float pd =
                InstructionUtil.getPoint(points, store.getZonePointer2(), pointD);

        // move point P so that it lies on the intersection of the line formed
        // by A and B and C and D.
        Float x =
                ((pa.x * pb.y - pa.y * pb.x) * (pc.x - pd.x) -
                        (pa.x - pb.x) * (pc.x * pd.y - pc.y * pd.x)) /
                                ((pa.x - pb.x) * (pc.y - pd.y) - (pa.y - pb.y) * (pc.x - pd.x));
        // Uses the same denominator as x, the cross product of A-B and C-D.
        Float y =
                ((pa.x * pb.y - pa.y * pb.x) * (pc.y - pd.y) -
                        (pa.y - pb.y) * (pc.x * pd.y - pc.y * pd.x)) /
                                ((pa.x - pb.x) * (pc.y - pd.y) - (pa.y - pb.y) * (pc.x - pd.x));

        // Parallel lines give a zero denominator; float division then yields Infinity or NaN,
        // which is stored without an exception. No touched flag is set here.
        points.setX(store.zoneIndex, pointP, x);
        points.setY(store.zoneIndex, pointP, y);

        return instructionCount;
    }
}
