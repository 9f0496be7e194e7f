/*
 * Implements logical AND on the shared operand stack: it pops two values, treats any nonzero value
 * as true, and pushes 1 or 0, leaving ip unchanged.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class AndOp extends AbstractInstruction {
    AndOp(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        final int v1 = stack.pop() != 0 ? 1 : 0;
        // Both operands are popped before the test, so the stack always loses two values and gains
        // one, even when the first is zero; popping 5 and -3 pushes 1.
        final int v2 = stack.pop() != 0 ? 1 : 0;
        if (v1 != 0 && v2 != 0) {
            if (HintingOps.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.trace("AND - Pushing 1 (true)");
            }
            stack.push(1); // True AND True = True
        } else {
            if (HintingOps.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.trace("AND - Pushing 0 (false)");
            }
            stack.push(0); // False AND anything = False
        }
        return ip;
    }
}
