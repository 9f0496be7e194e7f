/*
 * Pushes the x and then the y component of the function table's dual projection vector, each
 * encoded by HintingOps.fromVectorComponent. y ends on top and the stack grows by two.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.geom.Point2D;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class GetProjectionVectorInstruction extends AbstractInstruction
{

    GetProjectionVectorInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        // This is the same vector that both coordinate readers project onto, so the pushed
        // components match those projections.
        Point2D.Float projectionVector = funcTable.getDualProjectionVector();

        stack.push(HintingOps.fromVectorComponent(projectionVector.x));
        stack.push(HintingOps.fromVectorComponent(projectionVector.y));

        InstructionTrace.trace("GPV -- stack pushed 2 items");

        return codePointer;
    }
}
