/*
 * Implements a function call: it pops a function id, fetches that id's instruction array from the
 * FunctionTable, and runs it to completion through InstructionExecutor on the same points, stack
 * and table. Only then does it return the caller's ip, so the called body works directly on the
 * caller's stack.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.InstructionTrace;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

class CallOp extends AbstractInstruction {
    CallOp(final int opcode, final String name) {
        super(opcode, name);
    }

    @Override
    public int execute(final GlyphPoints points, final int[] instructions, final int ip, final OperandStack stack, final FunctionTable fontProgram) {
        final int functionId = stack.pop();

        if (HintingOps.logger.isLoggable(Level.FINEST)) {
            InstructionTrace.traceCall("CALL function[" + functionId + "]");
        }

        final int[] function = fontProgram.getFunction(functionId);
        // When getFunction yields null, the id is still consumed from the stack and nothing else
        // changes.
        if (function != null) {
            // Indent is raised before the nested run and lowered after it, whatever the log level,
            // so nested trace lines stay bracketed.
            InstructionTrace.indent();
            // Recursively execute the called function on the same stack
            InstructionExecutor.executeInstructions(points, function, stack, fontProgram);
            if (HintingOps.logger.isLoggable(Level.FINEST)) {
                InstructionTrace.trace("After CALL, stack depth: " + stack.depth);
            }
            InstructionTrace.outdent();
        }
        return ip;
    }
}
