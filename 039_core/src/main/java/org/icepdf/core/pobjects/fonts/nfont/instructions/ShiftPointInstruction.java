/*
 * Pops a point index. For each axis where the freedom vector has a nonzero component, it calls
 * shiftX or shiftY on that point in zone funcTable.zonePointer1, with false as the last argument.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class ShiftPointInstruction extends AbstractInstruction
{

    ShiftPointInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        int point = stack.pop();
        Point2D.Float freedomVector = funcTable.getFreedomVector();

        // A freedom vector of (1, 0) shifts only along x and (0, 1) only along y; a vector with
        // both components nonzero shifts along both.
        if (freedomVector.x != 0)
            glyphPoints.shiftX(funcTable.zonePointer1, point, false);

        if (freedomVector.y != 0)
            glyphPoints.shiftY(funcTable.zonePointer1, point, false);

        return codePointer;
    }
}
