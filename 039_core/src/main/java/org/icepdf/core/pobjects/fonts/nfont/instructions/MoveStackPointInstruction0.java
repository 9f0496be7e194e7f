/*
 * Moves point p in zone zonePointer2 so that its distance from a reference point, measured along
 * the dual projection vector, becomes d. The current distance is projected, and
 * HintingOps.movePointAlong turns d - dy into an x,y offset. The point is then stored back, marked
 * touched on each axis the freedom vector moves along, and recorded as reference point 1.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class MoveStackPointInstruction0 extends AbstractInstruction {
    MoveStackPointInstruction0(int opCode, String opString) {
        super(opCode, opString);
    }

    @Override
    public int execute(GlyphPoints glyphProgram, int[] program, int pc,
                       OperandStack stack, FunctionTable fTable) {
        int d = stack.pop();
        int p = stack.pop();

        float x2 = glyphProgram.getX(fTable.zonePointer2, p);
        float y2 = glyphProgram.getY(fTable.zonePointer2, p);

        // The value of zone pointer 0 is used here as a point index into zone zonePointer1, and it
        // also becomes reference point 0 afterwards.
        int p2 = fTable.getZonePointer0();
        int x1 = glyphProgram.getX(fTable.zonePointer1, p2);
        int y1 = glyphProgram.getY(fTable.zonePointer1, p2);

        float dy = (float) HintingOps.projectPoint(fTable.getDualProjectionVector(), x2, y2) -
                (float) HintingOps.projectPoint(fTable.getDualProjectionVector(), (float) x1, y1);

        // For example, d = 128 with a current projected distance of 96 asks for a further 32 along
        // the freedom vector.
        Point2D.Float mcPoint = HintingOps.movePointAlong(d - dy, fTable);
        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.traceStart("MSIRP_0 moving point: " + p + ", d: " + d + " from: [x,y] [" + (int) x2 + "," + (int) y2 + "]");
        }
        x2 += mcPoint.x;
        y2 += mcPoint.y;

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

        fTable.setReferencePoint0(fTable.getZonePointer0());
        fTable.setReferencePoint1(p);

        return pc;
    }
}
