package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Implements SDPVTL[0]: derives unit vectors from the line between two popped points and stores
 * them as the dual projection vector and, from the zone + 2 line, the projection vector.
 */
class SetDualProjectionVectorToLine0 extends AbstractInstruction {

    SetDualProjectionVectorToLine0(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *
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
        // p1 was on top of the stack, so p2 is the deeper of the two values.
        int p2 = stack.pop();
        
        int p1X = glyphPoints.getX(state.zoneIndex, p1);
        int p1Y = glyphPoints.getY(state.zoneIndex, p1);
        int p2X = glyphPoints.getX(state.zonePointer2, p2);
        int p2Y = glyphPoints.getY(state.zonePointer2, p2);
        int p1XO = glyphPoints.getX(state.zoneIndex + 2, p1);
        int p1YO = glyphPoints.getY(state.zoneIndex + 2, p1);
        int p2XO = glyphPoints.getX(state.zonePointer2 + 2, p2);
        int p2YO = glyphPoints.getY(state.zonePointer2 + 2, p2);


        // Differences are taken as p1 minus p2 and widened to double so the normalising division
        // keeps its fractions.
        double dxNormal = HintingOps.toDouble(p1X - p2X);
        double dyNormal = HintingOps.toDouble(p1Y - p2Y);

        double dxOrig = HintingOps.toDouble(p1XO - p2XO);
        double dyOrig = HintingOps.toDouble(p1YO - p2YO);

        // For example, a difference of (3, 4) has length 5 and normalises to (0.6, 0.8).
        // Coincident points give length 0, and the components become NaN.
        double lenNormal = Math.sqrt(dxNormal * dxNormal + dyNormal * dyNormal);
        double lenOrig = Math.sqrt(dxOrig * dxOrig + dyOrig * dyOrig);

        //normalise
        double v1No = dxNormal / lenNormal;
        double v2No = dyNormal / lenNormal;
        double v1NoO = dxOrig / lenOrig;
        double v2NoO = dyOrig / lenOrig;

        Point2D.Float pvecOrig = new Point2D.Float((float)v1No, (float)v2No);
        state.setDualProjectionVector(pvecOrig);

        Point2D.Float pvec = new Point2D.Float((float)v1NoO, (float)v2NoO);
        // The projection vector is built from the zone + 2 line, as in SDPVTL[1].
        state.setProjectionVector(pvec);

        //todo  check that the top of the stack is what it should be in this case
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SDPVTL_0 - set PV: [x,y]  [" + HintingOps.formatValue(pvec.x) + ","
                    + HintingOps.formatValue(pvec.y) + "]");
     
        return codeIndex;
    }
}
