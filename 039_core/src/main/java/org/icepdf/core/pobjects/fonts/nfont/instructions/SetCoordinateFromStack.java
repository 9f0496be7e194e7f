package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Implements SCFS: moves one point so that its projection on the dual projection vector reaches
 * the popped value, with the move made along the freedom vector.
 */
class SetCoordinateFromStack extends AbstractInstruction {

    SetCoordinateFromStack(int id, String mnemonic) {
        super(id, mnemonic);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] codeArray, int codeIndex, OperandStack stack, FunctionTable state) {
        /**
         *
         *SCFS
         *
         *Set coordinate from stack
         *
         *
         *Pops:
         *2 values: the first one is the coordinate value to which to
         *measure from the current position; the second one is the
         *point number.
         *
         *Pushes:
         *None.
         */
        int cvt = stack.pop();
        // The value is on top of the stack and the point number is beneath it, so swapping these
        // pops would read the wrong point.
        int point = stack.pop();
        
        float currentX = glyphPoints.getX(state.zoneIndex, point);
        float currentY = glyphPoints.getY(state.zoneIndex, point);
        
        /* find the difference between the cvt value and the current distance along the pv vector */
        Point2D.Float vP = HintingOps.scaleToVector(cvt - HintingOps.project(state.getDualProjectionVector(),
                currentX, currentY), state);
        // vP is the gap between the target and the current projection, turned into an x,y offset.
        // For example, a target of 64 and a current projection of 60 give a move of 4 units.
        float newX = currentX + vP.x;
        float newY = currentY + vP.y;
        
        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("SCFS - Setting point: " + point + " to: [" + Math.round(newX)
                    + "," + Math.round(newY) + "]");
        
        // Only axes the freedom vector can move along are written and marked touched. A zero x
        // component leaves x unchanged and untouched.
        if (state.getFreedomVector().x != 0) {
            glyphPoints.setX(state.zoneIndex, point, newX);
            glyphPoints.setTouchedX(state.zoneIndex, point, true);
        }
        if (state.getFreedomVector().y != 0) {
            glyphPoints.setY(state.zoneIndex, point, newY);
            glyphPoints.setTouchedY(state.zoneIndex, point, true);
        }
        
        return codeIndex;
    }
}
