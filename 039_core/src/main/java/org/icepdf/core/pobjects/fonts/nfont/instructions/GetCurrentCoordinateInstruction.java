/*
 * Pops a point index and reads that point's current x and y in zone funcTable.zoneIndex. It
 * projects them onto the dual projection vector through HintingOps and pushes the result.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class GetCurrentCoordinateInstruction extends AbstractInstruction
{

    GetCurrentCoordinateInstruction(int opcode, String opName)
    {
        super(opcode, opName);
    }

    @Override
    public int execute(GlyphPoints glyphPoints, int[] glyphProgram, int codePointer, OperandStack stack, FunctionTable funcTable)
    {
        int point = stack.pop();
        // SetZonePointer2Instruction and SetAllZonePointersInstruction set zoneIndex.
        // GetOriginalCoordinateInstruction reads zone 2 + zoneIndex instead.
        int x = glyphPoints.getX(funcTable.zoneIndex, point);
        int y = glyphPoints.getY(funcTable.zoneIndex, point);
        int result = HintingOps.projectCoordinate(funcTable.getDualProjectionVector(), x, y);

        stack.push(result);

        if (HintingOps.logger.isLoggable(Level.FINEST))
            InstructionTrace.trace("GC_0 - Pushed: " + result);

        return codePointer;
    }
}
