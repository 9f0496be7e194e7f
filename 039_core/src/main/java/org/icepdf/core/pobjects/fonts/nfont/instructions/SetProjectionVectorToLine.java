/*
 * Pops two point indices and sets both the projection vector and the dual projection vector to the
 * unit vector along the line that joins them. The same instance goes into both fields, so changing
 * one also changes the other.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetProjectionVectorToLine extends AbstractInstruction {

    SetProjectionVectorToLine(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        int point1 = stack.pop();
        int point2 = stack.pop();
        // The second index popped is read from zone zoneIndex, and the first from zone
        // zonePointer2.
        int x2 = gs.getX(functionTable.zoneIndex, point2);
        int y2 = gs.getY(functionTable.zoneIndex, point2);

        int x1 = gs.getX(functionTable.zonePointer2, point1);
        int y1 = gs.getY(functionTable.zonePointer2, point1);

        double dX = HintingOps.toDouble(x2 - x1);
        double dY = HintingOps.toDouble(y2 - y1);

        double da = Math.sqrt(dX * dX + dY * dY);

        // Dividing by the length gives a unit vector, so differences of 3 and 4 yield (0.6, 0.8).
        // Coincident points make da 0 and both components NaN.
        Point2D.Float vector = new Point2D.Float((float) (dX / da),
                                            (float) (dY / da));
       
        functionTable.setDualProjectionVector(vector);
        functionTable.setProjectionVector(vector);

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.log("SPVTL_0 - setProjectionVector to line: " + vector);
        }
        return pc;
    }
}
