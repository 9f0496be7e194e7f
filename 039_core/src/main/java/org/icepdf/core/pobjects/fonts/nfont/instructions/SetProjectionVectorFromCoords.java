/*
 * Pops y and then x, converts each with HintingOps.fixedToFloat, and sets both the projection
 * vector and the dual projection vector to (x, y).
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class SetProjectionVectorFromCoords extends AbstractInstruction {

    SetProjectionVectorFromCoords(int code, String description) {
        super(code, description);
    }

    @Override
    public int execute(GlyphPoints gs, int[] program, int pc, OperandStack stack, FunctionTable functionTable) {
        // The y value is on top of the stack, so it is popped before x.
        float y = HintingOps.fixedToFloat(stack.pop());
        float x = HintingOps.fixedToFloat(stack.pop());
        // Two separate Point2D.Float objects are created, so changing one vector later does not
        // affect the other.
        functionTable.setProjectionVector(new Point2D.Float(x,y));
        functionTable.setDualProjectionVector(new Point2D.Float(x,y));
        return pc;
    }
}
