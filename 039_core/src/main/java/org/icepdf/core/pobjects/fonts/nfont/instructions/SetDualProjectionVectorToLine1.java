/*
 * Implements SDPVTL[1]. Two point numbers are popped, and the line between them is measured twice:
 * once through zoneIndex and zonePointer2, and once through those zones plus 2. Each direction is
 * normalised to unit length and turned a quarter turn. The first result becomes the dual
 * projection vector and the second the projection vector, both stored in the FunctionTable. The
 * stack loses two values and the code index is returned unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetDualProjectionVectorToLine1 extends AbstractInstruction {

    SetDualProjectionVectorToLine1(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         * SDPVTL[a]
         *
         * Set dual projection vector to_line
         *
         *
         * int p1 = contour index top
         * int p2 = contour index top - 1
         *
         *
         * ZP1 = gs.zp2 DualProjVector
         * ZP2 = gs.zp1 ProjectionVector
         *
         */
        int p1 = stack.pop();
        // The first pop is p1 and the second is p2, so each direction runs from p2 to p1 as p1 -
        // p2. p1 is always read through zoneIndex and p2 through zonePointer2.
        int p2 = stack.pop();

        //current positions
        int p1X = glyphPoints.getX(state.zoneIndex, p1);
        int p1Y = glyphPoints.getY(state.zoneIndex, p1);

        int p2X = glyphPoints.getX(state.zonePointer2, p2);
        int p2Y = glyphPoints.getY(state.zonePointer2, p2);

        //original scale projections
        int p1XO = glyphPoints.getX(state.zoneIndex + 2, p1);
        int p1YO = glyphPoints.getY(state.zoneIndex + 2, p1);

        int p2XO = glyphPoints.getX(state.zonePointer2 + 2, p2);
        int p2YO = glyphPoints.getY(state.zonePointer2 + 2, p2);

        double dxNormal = HintingOps.toDouble(p1X - p2X);
        double dyNormal = HintingOps.toDouble(p1Y - p2Y);

        double dxOrig = HintingOps.toDouble(p1XO - p2XO);
        double dyOrig = HintingOps.toDouble(p1YO - p2YO);

        //find the length of the each vector
        double lenNormal = Math.sqrt(dxNormal * dxNormal + dyNormal * dyNormal);
        double lenOrig = Math.sqrt(dxOrig * dxOrig + dyOrig * dyOrig);

        //normalise
        double v1No = dxNormal / lenNormal;
        double v2No = dyNormal / lenNormal;

        double v1NoO = dxOrig / lenOrig;
        double v2NoO = dyOrig / lenOrig;
        
        // (dx, dy) is turned into (dy, -dx), which is perpendicular to the line. For example, (1,
        // 0) gives (0, -1), and (0.6, 0.8) gives (0.8, -0.6).
        Point2D.Float dpvec = new Point2D.Float((float) v2No, (float) -v1No);
        state.setDualProjectionVector(dpvec);

        // The same quarter turn is applied to the direction measured through the zones plus 2, and
        // that result becomes the projection vector.
        Point2D.Float pvec = new Point2D.Float((float) v2NoO, (float) -v1NoO);
        state.setProjectionVector(pvec);

        //todo  check that the top of the stack is what it should be in this case
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.traceDetail("SDPVTL_1 - set DPV: [x,y]  [" + HintingOps.formatValue(v2No) + ","
                    + HintingOps.formatValue(-v1NoO) + "]");

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.traceDetail("SDPVTL_1 - set PV: [x,y]  [" + HintingOps.formatValue(v2No) + ","
                    + HintingOps.formatValue(-v1No) + "]");
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SDPVTL_1 - p1, p2, z1, z2 + " + p2 + ", " + p1 + ", " + state.zonePointer2 +
                    ", " + state.zoneIndex);


        return codeIndex;
    }

}
