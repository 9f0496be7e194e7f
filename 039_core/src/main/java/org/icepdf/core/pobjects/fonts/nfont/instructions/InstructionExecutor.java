package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.icepdf.core.pobjects.fonts.nfont.GlyphPoints;
import org.icepdf.core.pobjects.fonts.nfont.NFontTrueType;
import org.icepdf.core.pobjects.fonts.nfont.util.OperandStack;

/**
 * Executes the hinting instructions of a TrueType glyph.
 */
public class InstructionExecutor {

    private static final Logger log =
            Logger.getLogger(InstructionExecutor.class.toString());

    private FunctionTable graphicsState = new FunctionTable();

    private FunctionTable savedState;

    private OperandStack stack = new OperandStack();

    // storage area, sized from the font program header
    public static int[] storage;

    public static int scaleBase = 1563;

    public static double scaleFactor = 1171.875;

    // font whose hinting is disabled when an instruction fails
    private static NFontTrueType font;

    // when set, each execution starts from a new graphics state instead of
    // a copy of the saved state.
    public static boolean useFreshState = false;

    // hinter handed to each new graphics state
    private static Hinter hinter;


    public static int counter = 0;

    // this executor's own storage area and font, made current before each execution
    private int[] executorStorage;

    private NFontTrueType executorFont;

    public InstructionExecutor(FontProgramHeader header, NFontTrueType font) {
        executorStorage = new int[header.storageCount];
        storage = executorStorage;
        this.font = font;
        executorFont = font;
    }

    /**
     * A handler returns the index it ended on, and the loop's increment moves past it, so a
     * handler that reads inline data must return the last index it used. Opcodes with no handler
     * are skipped silently.
     */
    public static void executeInstructions(final GlyphPoints points,
                                           final int[] instructions,
                                           final OperandStack stack,
                                           final FunctionTable state) {
        try {
            InstructionHandler handler;
            int length = instructions.length;
            for (int i = 0; i < length; i++) {
                handler = HintingOps.getHandler(instructions[i]);
                if (handler != null) {


                    i = handler.execute(points,
                                        instructions,
                                        i, stack,
                                        state);

                }
            }
        }
        // any failure in the hinting code disables hinting for the font.
        catch (Throwable e) {
            log.log(Level.WARNING, "Error executing instruction: ", e);
            font.setHinting(false);
        }
    }

    public void execute(final GlyphPoints points) {
        final int[] instructions = points.getInstructions();
        // Once the current state is halted, every later glyph is skipped until the state is
        // replaced.
        if (graphicsState.isHalted()) {
            return;
        }

        if (useFreshState) {
            graphicsState = new FunctionTable();
        } else {
            try {
                // savedState must be set before the first call unless useFreshState is true; the
                // clone is reset so each glyph starts from the saved defaults.
                graphicsState =
                        (FunctionTable) savedState.clone();
                graphicsState.reset();
            } catch (CloneNotSupportedException e) {
                log.warning("GraphicsState clone not supported");
                graphicsState = new FunctionTable();
            }
        }

        // The hinter is set after the state is chosen, so both a fresh state and a cloned one
        // receive it.
        graphicsState.setHinter(hinter);
        storage = executorStorage;
        font = executorFont;
        executeInstructions(points, instructions, stack, graphicsState);

    }

    /**
     * Returns the current graphics state of the instruction execution.
     *
     * @return current graphics state.
     */
    public FunctionTable getGraphicsState() {
        return graphicsState;
    }

    /**
     * Sets the hinter that is handed to each new graphics state.
     *
     * @param hinter step instruction hinter.
     */
    public void setHinter(Hinter hinter) {
        // The hinter field is static, so this setter changes the hinter for every executor.
        this.hinter = hinter;
    }

    /**
     * Sets whether to start each execution from a new graphics state instead
     * of a copy of the saved state.
     *
     * @param useFreshState true to use a new graphics state.
     */
    public static void setUseFreshState(boolean useFreshState) {
        InstructionExecutor.useFreshState = useFreshState;
    }

    public void setSavedState(FunctionTable savedState) {
        this.savedState = savedState;
    }
}
