/*
 * Pushes the x and then the y component of the function table's freedom vector, each encoded by
 * HintingOps.fromVectorComponent. y ends on top and the stack grows by two.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class GetFreedomVectorInstruction extends AbstractInstruction
{

    GetFreedomVectorInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // The vector's fields are only read here, so the freedom vector held in the function table
        // keeps its value.
        Point2D.Float freedomVector = funcTable.getFreedomVector();
        stack.push(HintingOps.fromVectorComponent(freedomVector.x));
        stack.push(HintingOps.fromVectorComponent(freedomVector.y));

        InstructionTrace.trace("GFV -- stack pushed 2 items");

        return codePointer;
    }
}
