package org.icepdf.core.pobjects.fonts.nfont.instructions;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * InstructionHandler interface is used a callback method during instruction
 * execution.
 */
public interface InstructionHandler {

    /**
     * <p>Executes a set of instructions from a Glyph Instruction Program.</p>
     *
     *
     * @param points           points representing the Glyph
     * @param instructions     single instructions set, can be a Font, Glyph or PrepProgram.
     * @param intructionCount  index of the current instruction.
     * @param operands         stack used with dynamic programs when operand are pushed and
     *                         popped for use with instructions.
     * @param functionStore    overall function store that holds reference to all of the
     *                         function tables.
     * @return index of the instruction to continue execution from.
     */
    int execute(GlyphPoints points, int[] instructions, int intructionCount,
                OperandStack operands, FunctionTable functionStore);

}
