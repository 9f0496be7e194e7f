/*
 * Works like MoveStackPointInstruction0, moving point p in zone zonePointer2 until its projected
 * distance from the reference point equals d. It differs in two ways: it drops the fraction of
 * each offset component, and it afterwards makes p the new value of zone pointer 0.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class MoveStackPointInstruction1 extends AbstractInstruction {
    MoveStackPointInstruction1(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        int d = stack.pop();
        int p = stack.pop();

        float x2 = glyphProgram.getX(fTable.zonePointer2, p);
        float y2 = glyphProgram.getY(fTable.zonePointer2, p);

        int p2 = fTable.getZonePointer0();
        int x1 = glyphProgram.getX(fTable.zonePointer1, p2);
        int y1 = glyphProgram.getY(fTable.zonePointer1, p2);

        // One dual vector serves both projections, so dy is the signed current distance from the
        // reference point to p.
        Point2D.Float dualVec = fTable.getDualProjectionVector();

        float dy = (float) HintingOps.projectPoint(dualVec, x2, y2) -
                (float) HintingOps.projectPoint(dualVec, (float) x1, y1);

        Point2D.Float mcPoint = HintingOps.movePointAlong(d - dy, fTable);

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.traceStart("MSIRP_1 - moving point: " + p + ", d: " + d + " from: [x,y] [" + (int) x2 + "," + (int) y2 + "]");
        }

        // Casting truncates toward zero, so an offset of (12.7, -3.4) moves the point by 12 and
        // -3.
        x2 += (int) mcPoint.x;
        y2 += (int) mcPoint.y;

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.traceEnd(" to [" + (int) x2 + "," + (int) y2 + "]");
        }

        if (fTable.getFreedomVector().x != 0) {
            glyphProgram.setXTouched(fTable.zonePointer2, p, true);
        }

        if (fTable.getFreedomVector().y != 0) {
            glyphProgram.setYTouched(fTable.zonePointer2, p, true);
        }

        glyphProgram.setX(fTable.zonePointer2, p, x2);
        glyphProgram.setY(fTable.zonePointer2, p, y2);

        // Reference point 0 must be read before p overwrites zone pointer 0; in the other order
        // both would hold p.
        fTable.setReferencePoint0(fTable.getZonePointer0());
        fTable.setReferencePoint1(p);
        fTable.setZonePointer0(p);

        return pc;
    }
}
