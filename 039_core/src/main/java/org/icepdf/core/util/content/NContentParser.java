/*
 * Turns PDF page content streams into drawable Shapes by running each operator token through a
 * shared graphics state. The tokenizer pushes operand tokens onto an operand stack and reports
 * each operator as an Integer id; a switch hands that id to a consume_ handler from the
 * superclass, which pops its operands and updates graphicState, geometricPath or shapes. A
 * begin-text id hands the tokenizer to parseText until the end-text id, and an inline-image id
 * hands it to parseInlineImage until the image data is read. parse builds the full page, while
 * parseTextBlocks walks the same streams but acts only on text, font, XObject and inline-image
 * operators.
 */
package org.icepdf.core.util.content;

import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.icepdf.core.pobjects.ImageStream;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.pobjects.Resources;
import org.icepdf.core.pobjects.graphics.GlyphOutlineClip;
import org.icepdf.core.pobjects.graphics.GraphicsState;
import org.icepdf.core.pobjects.graphics.ImageReference;
import org.icepdf.core.pobjects.graphics.ImageReferenceFactory;
import org.icepdf.core.pobjects.graphics.Shapes;
import org.icepdf.core.pobjects.graphics.commands.GlyphOutlineDrawCmd;
import org.icepdf.core.pobjects.graphics.commands.ImageDrawCmd;
import org.icepdf.core.pobjects.graphics.text.PageText;
import org.icepdf.core.util.Library;

public class NContentParser extends AbstractContentParser {

    /**
     * Shared by every parser instance and used for token traces at FINER and error reports at FINE
     * or WARNING.
     */
    private static final Logger logger =
            Logger.getLogger(NContentParser.class.toString());

    // inline image cache.
    public static Map inlineImageCache = Collections.synchronizedMap(
            new WeakHashMap());

    /**
     * Only passes the library and resources to the superclass; shapes, graphics state and optional
     * content list are set up lazily by parse.
     */
    public NContentParser(Library l, Resources r) {
        super(l, r);
    }

    /**
     * Keeps going until the tokenizer returns null or throws an IOException, so all streams in
     * content are read as one continuous token sequence. It returns this parser, whose shapes hold
     * the draw commands found so far even when a parse error cut the walk short.
     */
    @Override
    public ContentParser parse(byte[][] content, Page parsingPage)
            throws UnsupportedEncodingException, InterruptedException {

        // An existing Shapes is kept, so a second call appends to the same output rather than
        // starting over.
        if (shapes == null) {
            shapes = new Shapes();
            // setup the graphics state
            if (graphicState == null) {
                graphicState = new GraphicsState(shapes);
            } else {
                // A graphics state reused from an earlier run is reset to an identity CTM and no
                // clip, and is pointed at the new Shapes so later commands land there.
                graphicState.setCTM(new AffineTransform());
                graphicState.setClip(null);
                setStroke(shapes, graphicState);
                graphicState.setShapes(shapes);
            }
        }

        // The marked-content list is only created when the document catalog declares optional
        // content; otherwise oCGs stays null when it is passed to the BDC, BMC and EMC handlers.
        if (oCGs == null){
            if (library.getCatalog() != null &&
                    library.getCatalog().getOptionalContent() != null) {
                oCGs = new LinkedList<>();
            }
        }
        // Each non-null stream is decoded as ISO-8859-1 so every byte becomes exactly one
        // character in the trace; null entries are skipped.
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Parsing page content streams: " + content.length);
            for (byte[] c : content) {
                if (c != null) {
                    String sbuf = new String(c, "ISO-8859-1");
                    logger.finer("Content = " + sbuf);
                }
            }
        }
        // Counts every token, operands included, and is used to sample the interrupt flag rather
        // than check it on every token.
        int tmpBreakCount = 0;
        ContentTokenizer tk = new ContentTokenizer();
        tk.setStreams(content);
        Object tok;
        // Carried from one text block to the next, since each parseText call returns the value
        // that the following block starts from.
        float yBTStart = 0;
        try {
            // Runs until a null token, or until an IOException, InterruptedException or any other
            // Throwable leaves the loop through the handlers below.
            while (true) {
                tmpBreakCount++;
                tok = tk.nextToken();

                // end the paring if we're null
                if (tok == null) {
                    break;
                }
                // Operands such as numbers, names, strings, arrays and dictionaries wait on the
                // stack until the operator that follows pops them.
                if (!(tok instanceof Integer)) {
                    stack.push(tok);
                } else {
                    // break off the content parsing if the thread is interrupted
                    if (tmpBreakCount % 1000 == 0 && Thread.currentThread().isInterrupted()) {
                        // The flag is only checked when an operator arrives on a token whose count
                        // is a multiple of 1000; for example, if token 1000 is an operand, the
                        // next check comes no sooner than token 2000.
                        throw new InterruptedException("ContentParser thread interrupted");
                    }
                    // operator tokens are reported by the tokenizer as integer ids
                    switch (((Integer) tok).intValue()) {
                        // The Do handler may hand back a different graphics state, so the result
                        // replaces graphicState; the image index and page are passed along for
                        // image handling.
                        case 17:
                            graphicState = consume_Do(graphicState, stack, shapes, resources, true,
                                    imageIndex, parsingPage);
                            break;
                        case 72:
                            // BI, begin inline image
                            parseInlineImage(tk, shapes, parsingPage);
                            break;
                        case 57:
                            consume_SC(graphicState, stack, library, resources, false);
                            break;
                        case 58:
                            consume_SC(graphicState, stack, library, resources, true);
                            break;
                        case 59:
                            consume_sc(graphicState, stack, library, resources, false);
                            break;
                        case 60:
                            consume_sc(graphicState, stack, library, resources, true);
                            break;
                        case 49:
                            consume_G(graphicState, stack, library);
                            break;
                        case 50:
                            consume_g(graphicState, stack, library);
                            break;
                        case 51:
                            consume_RG(graphicState, stack, library);
                            break;
                        case 52:
                            consume_rg(graphicState, stack, library);
                            break;
                        case 53:
                            consume_K(graphicState, stack, library);
                            break;
                        case 54:
                            consume_k(graphicState, stack, library);
                            break;
                        case 55:
                            consume_CS(graphicState, stack, resources);
                            break;
                        case 56:
                            consume_cs(graphicState, stack, resources);
                            break;
                        case 19:
                            consume_W(graphicState, geometricPath);
                            break;
                        case 20:
                            consume_W_star(graphicState, geometricPath);
                            break;
                        case 18:
                            // Path handlers can return a new or cleared path object, so their
                            // result replaces geometricPath before the next path operator runs.
                            geometricPath = consume_n(geometricPath);
                            break;
                        case 7:
                            geometricPath = consume_re(stack, geometricPath);
                            break;
                        case 2:
                            geometricPath = consume_L(stack, geometricPath);
                            break;
                        case 1:
                            geometricPath = consume_m(stack, geometricPath);
                            break;
                        case 3:
                            geometricPath = consume_c(stack, geometricPath);
                            break;
                        case 5:
                            consume_y(stack, geometricPath);
                            break;
                        case 4:
                            consume_v(stack, geometricPath);
                            break;
                        case 9:
                            geometricPath = consume_s(graphicState, shapes, geometricPath);
                            break;
                        case 8:
                            geometricPath = consume_S(graphicState, shapes, geometricPath);
                            break;
                        case 11:
                            geometricPath = consume_F(graphicState, shapes, geometricPath);
                            break;
                        case 10:
                            geometricPath = consume_f(graphicState, shapes, geometricPath);
                            break;
                        case 12:
                            geometricPath = consume_f_star(graphicState, shapes, geometricPath);
                            break;
                        case 15:
                            geometricPath = consume_B_star(graphicState, shapes, geometricPath);
                            break;
                        case 13:
                            geometricPath = consume_B(graphicState, shapes, geometricPath);
                            break;
                        case 14:
                            geometricPath = consume_b(graphicState, shapes, geometricPath);
                            break;
                        case 16:
                            geometricPath = consume_b_star(graphicState, shapes, geometricPath);
                            break;
                        case 6:
                            consume_h(geometricPath);
                            break;
                        case 61:
                            // The save and restore handlers return the graphics state that becomes
                            // current, so the field must be reassigned or later operators would
                            // act on the wrong state.
                            graphicState = consume_q(graphicState);
                            break;
                        case 62:
                            graphicState = consume_Q(graphicState, shapes);
                            break;
                        case 32:
                            // BT, begin text block
                            try {
                                // A failure inside one text block is logged at FINEST and skipped,
                                // so the rest of the page still parses; yBTStart keeps its
                                // previous value in that case.
                                yBTStart = parseText(tk, shapes, yBTStart);
                            } catch (Exception e) {
                                logger.log(Level.FINEST, "Error parsing text block", e);
                            }
                            break;
                        case 23:
                            consume_BDC(stack, shapes, oCGs, resources);
                            break;
                        case 24:
                            consume_BMC(stack, shapes, oCGs, resources);
                            break;
                        case 25:
                            consume_EMC(shapes, oCGs);
                            break;
                        case 26:
                            consume_DP(stack);
                            break;
                        case 27:
                            consume_MP(stack);
                            break;
                        case 63:
                            // The handler is told whether a text block is open and given the
                            // block's base transform, because parseText restores that base when
                            // the block ends.
                            consume_cm(graphicState, stack, inTextBlock, textBlockBase);
                            break;
                        case 64:
                            consume_i(stack);
                            break;
                        case 66:
                            consume_j(graphicState, stack, shapes);
                            break;
                        case 65:
                            consume_J(graphicState, stack, shapes);
                            break;
                        case 68:
                            // Line width is scaled by glyph2UserSpaceScale.
                            consume_w(graphicState, stack, shapes, glyph2UserSpaceScale);
                            break;
                        case 69:
                            consume_w(graphicState, stack, shapes, glyph2UserSpaceScale);
                            break;
                        case 70:
                            consume_M(graphicState, stack, shapes);
                            break;
                        case 67:
                            consume_d(graphicState, stack, shapes);
                            break;
                        case 28:
                            // ri, the rendering intent operand is discarded.
                            stack.pop();
                            break;
                        case 71:
                            consume_gs(graphicState, stack, resources, shapes);
                            break;
                        case 46:
                            consume_Tf(graphicState, stack, resources);
                            break;
                        case 40:
                            consume_Tz(graphicState, stack);
                            break;
                        case 43:
                            consume_TL(graphicState, stack);
                            break;
                        case 39:
                            consume_Tc(graphicState, stack);
                            break;
                        case 41:
                            consume_Tw(graphicState, stack);
                            break;
                        case 42:
                            consume_Tr(graphicState, stack);
                            break;
                        case 44:
                            consume_Ts(graphicState, stack);
                            break;
                        case 30:
                            graphicState = consume_d0(graphicState, stack);
                            break;
                        case 31:
                            graphicState = consume_d1(graphicState, stack);
                            break;
                        case 29:
                            consume_sh(graphicState, stack, shapes, resources);
                            break;
                        default:
                            break;
                    }

                }
            }
        } catch (IOException e) {
            // The tokenizer signals the end of its input this way too, so this is treated as a
            // normal finish and only noted at FINER.
            logger.finer("End of Content Stream");
        } catch (InterruptedException e) {
            logger.log(Level.FINE, "ContentParser thread interrupted");
            // Interruption is the one failure passed back to the caller, so a cancelled page
            // render stops instead of returning partial shapes.
            throw new InterruptedException("ContentParser thread interrupted");
        } catch (Throwable e) {
            // Any other error is logged and swallowed, leaving whatever was drawn before it in
            // shapes.
            logger.log(Level.WARNING, "Error parsing content stream. ", e);
        }

        // Returning the parser allows a call chain on the result.
        return this;
    }

    /**
     * Parses only the text related operators of the given page content
     * streams, skipping the path and painting operators.
     *
     * @param content page content streams stored in byte arrays.
     * @return Shapes object of all extracted text.
     */
    @Override
    public Shapes parseTextBlocks(byte[][] content) throws InterruptedException {

        // A fresh tokenizer and a fresh Shapes are used, so the text found here is kept apart from
        // any shapes built by parse; graphicState is only created if none exists yet.
        ContentTokenizer tk = new ContentTokenizer();
        tk.setStreams(content);
        // page text object.
        Shapes shapes = new Shapes();

        // setup the graphics state
        if (graphicState == null) {
            graphicState = new GraphicsState(shapes);
        }
        try {
            Object tok = tk.nextToken();
            double yBTStart = 0;
            // Operands are kept on this local stack, and it is cleared after each handled operator
            // so stale values cannot reach the next one.
            Stack stack = new Stack();
            while (tok != null) {
                if (tok instanceof Integer) {
                    switch (((Integer) tok).intValue()) {
                        case 17:
                            // no image index or page is passed
                            consume_Do(graphicState, stack, shapes, resources, false, null, null);
                            stack.clear();
                            break;
                        case 72:
                            // BI, begin inline image
                            parseInlineImage(tk, shapes, null);
                            break;
                        case 32:
                            // BT, begin text block
                            yBTStart = parseText(tk, shapes, yBTStart);
                            stack.clear();
                            break;  // end text block
                        case 46:
                            consume_Tf(graphicState, stack, resources);
                            stack.clear();
                            break;
                    }
                } else {
                    // Operands of operators this switch ignores are never popped, so they stay on
                    // the stack until the next handled operator clears it.
                    stack.push(tok);
                }

                tok = tk.nextToken();
            }
            // A null token ends the loop normally; an IOException skips this clear but still falls
            // through to contract and return.
            stack.clear();
        } catch (IOException e) {
            logger.finer("End of Content Stream");
        }
        // clean up any walk artifacts
        shapes.contract();
        // return all found shapes.
        return shapes;
    }

    /**
     * parse a text block contained within BT (begin text) and ET (end text)
     */
    private float parseText(ContentTokenizer tk, Shapes shapes, double yBTStart)
            throws IOException, InterruptedException {
        // Read by the cm handler and reset below only when the block ends on its end-text token.
        inTextBlock = true;

        TextMetrics dtm = new TextMetrics();

        // Copies the CTM as it was at block start; it is restored when the block ends, undoing the
        // y flip and any cm applied inside the block.
        textBlockBase = new AffineTransform(graphicState.getCTM());
        // Both text matrices start from identity for every block, so positions from an earlier
        // block do not carry over.
        graphicState.getTextState().tmatrix = new AffineTransform();
        graphicState.getTextState().tlmatrix = new AffineTransform();

        // flip on y
        graphicState.scale(1, -1);

        // Positioning and show handlers receive this PageText.
        PageText pageText = shapes.getPageText();

        // Collects glyph outlines from the show operators; it becomes the clip only if something
        // was added by the end of the block.
        GlyphOutlineClip glyphOutlineClip = new GlyphOutlineClip();

        // The first token after the begin-text id; the loop then reads one token per pass.
        Object tok = tk.nextToken(); // init

        // read until the ET (end text) token, id 33
        while (!(tok instanceof Integer) || ((Integer) tok).intValue() != 33) {

            // Operands go onto the parser's shared stack field, the same stack the parse loop
            // uses.
            if (!(tok instanceof Integer)) {
                stack.push(tok);
            } else {
                switch (((Integer) tok).intValue()) {
                    case 46:
                        consume_Tf(graphicState, stack, resources);
                        break;
                    case 36:
                        // The positioning handlers update dtm, which also tracks the y start value
                        // returned at the end of the block.
                        consume_TD(graphicState, stack, dtm, pageText, oCGs);
                        break;
                    case 35:
                        consume_Td(graphicState, stack, dtm, pageText, yBTStart, oCGs);
                        break;
                    case 34:
                        consume_tm(graphicState, stack, dtm, pageText, yBTStart, textBlockBase, oCGs);
                        break;
                    case 37:
                        consume_T_star(graphicState, dtm, pageText, oCGs);
                        break;
                    case 38:
                        // Each text-show handler draws into shapes and adds glyph outlines to
                        // glyphOutlineClip.
                        consume_Tj(graphicState, stack, shapes, dtm, glyphOutlineClip, oCGs);
                        break;
                    case 47:
                        consume_single_quote(graphicState, stack, shapes, dtm, glyphOutlineClip, oCGs);
                        break;
                    case 48:
                        consume_double_quote(graphicState, stack, shapes, dtm, glyphOutlineClip, oCGs);
                        break;
                    case 45:
                        consume_TJ(graphicState, stack, shapes, dtm, glyphOutlineClip, oCGs);
                        break;
                    case 61:
                        graphicState = consume_q(graphicState);
                        break;
                    case 62:
                        graphicState = consume_Q(graphicState, shapes);
                        break;
                    case 23:
                        consume_BDC(stack, shapes, oCGs, resources);
                        break;
                    case 25:
                        consume_EMC(shapes, oCGs);
                        break;
                    case 64:
                        consume_i(stack);
                        break;
                    case 66:
                        consume_j(graphicState, stack, shapes);
                        break;
                    case 65:
                        consume_J(graphicState, stack, shapes);
                        break;
                    case 68:
                        consume_w(graphicState, stack, shapes, glyph2UserSpaceScale);
                        break;
                    case 69:
                        consume_w(graphicState, stack, shapes, glyph2UserSpaceScale);
                        break;
                    case 70:
                        consume_M(graphicState, stack, shapes);
                        break;
                    case 67:
                        consume_d(graphicState, stack, shapes);
                        break;
                    case 71:
                        consume_gs(graphicState, stack, resources, shapes);
                        break;
                    case 40:
                        consume_Tz(graphicState, stack);
                        break;
                    case 43:
                        consume_TL(graphicState, stack);
                        break;
                    case 39:
                        consume_Tc(graphicState, stack);
                        break;
                    case 41:
                        consume_Tw(graphicState, stack);
                        break;
                    case 42:
                        consume_Tr(graphicState, stack);
                        break;
                    case 44:
                        consume_Ts(graphicState, stack);
                        break;
                    case 63:
                        // Inside a block inTextBlock is true, so the cm handler can take
                        // textBlockBase into account.
                        consume_cm(graphicState, stack, inTextBlock, textBlockBase);
                        break;

                    case 28:
                        consume_ri(stack);
                        break;

                    case 57:
                        consume_SC(graphicState, stack, library, resources, false);
                        break;
                    case 58:
                        consume_SC(graphicState, stack, library, resources, true);
                        break;
                    case 59:
                        consume_sc(graphicState, stack, library, resources, false);
                        break;
                    case 60:
                        consume_sc(graphicState, stack, library, resources, true);
                        break;
                    case 49:
                        consume_G(graphicState, stack, library);
                        break;
                    case 50:
                        consume_g(graphicState, stack, library);
                        break;
                    case 51:
                        consume_RG(graphicState, stack, library);
                        break;
                    case 52:
                        consume_rg(graphicState, stack, library);
                        break;
                    case 53:
                        consume_K(graphicState, stack, library);
                        break;
                    case 54:
                        consume_k(graphicState, stack, library);
                        break;
                    case 55:
                        consume_CS(graphicState, stack, resources);
                        break;
                    case 56:
                        consume_cs(graphicState, stack, resources);
                        break;
                }
            }
            tok = tk.nextToken();
            // null means end of stream, but should never happen in a well formed content stream
            if (tok == null) {
                // A stream that ends without an end-text token still leaves the loop, so the clip
                // and CTM restore below run even then.
                break;
            }
        }
        // we are done with this text clip and it can now be drawn
        if (!glyphOutlineClip.isEmpty()) {
            // The clip is set on the restored state's predecessor before the CTM reset, and a draw
            // command for the outlines is added so they are painted too.
            graphicState.setClip(glyphOutlineClip.getGlyphOutlineClip());
            // paint the clip geometry.
            shapes.add(new GlyphOutlineDrawCmd(glyphOutlineClip));
        }
        // Resets the CTM to the copy taken at block start, so operators after the block see the
        // pre-text transform.
        graphicState.set(textBlockBase);
        // If the stream ran out before the end-text token, inTextBlock stays true.
        if (tok instanceof Integer && (((Integer) tok).intValue() == 33)) {
            inTextBlock = false;
        }

        // The caller passes this value back into the next parseText call.
        return dtm.getyBTStart();
    }


    /**
     * Reads the inline image dictionary and its data from the tokenizer, builds or reuses an image
     * reference, and adds a draw command. An IOException is rethrown so the callers treat it as
     * the end of the stream; any other failure is logged at FINE and the image is skipped.
     */
    private void parseInlineImage(ContentTokenizer ct, Shapes shapes, Page parsingPage) throws IOException {
        try {
            // Holds key and value tokens from the image dictionary, with abbreviated keys replaced
            // by their full names.
            HashMap entries = new HashMap();
            Object next = ct.nextToken();
            // read the image dictionary up to the ID (image data) token, id 74
            while (!next.equals(74)) {
                /* Check if the token is a short key name and get the corresponding long name */
                if (ImageStream.BPC_KEY.equals(next))
                    next = ImageStream.BITSPERCOMPONENT_KEY;
                else if (ImageStream.CS_KEY.equals(next))
                    next = ImageStream.COLORSPACE_KEY;
                else if (ImageStream.D_KEY.equals(next))
                    next = ImageStream.DECODE_KEY;
                else if (ImageStream.DP_KEY.equals(next))
                    next = ImageStream.DECODEPARMS_KEY;
                else if (ImageStream.F_KEY.equals(next))
                    next = ImageStream.FILTER_KEY;
                else if (ImageStream.H_KEY.equals(next))
                    next = ImageStream.HEIGHT_KEY;
                else if (ImageStream.IM_KEY.equals(next))
                    next = ImageStream.IMAGEMASK_KEY;
                else if (ImageStream.I_KEY.equals(next))
                    next = ImageStream.INDEXED_KEY;
                else if (ImageStream.W_KEY.equals(next))
                    next = ImageStream.WIDTH_KEY;
                // The token after each key is taken as its value, so a dictionary with an odd
                // number of tokens before the data token would pair them out of step.
                Object value = ct.nextToken();
                // A repeated key overwrites the earlier value.
                entries.put(next, value);
                // After each pair the next token is tested again against the image data id.
                next = ct.nextToken();
            }

            // read the inline image data
            byte[] imageData = ct.readInlineImageData();
            // For example, a 200-byte image is looked up and stored in the cache, while one of 256
            // bytes or more is rebuilt on every use.
            ImageReference ref;
            // Only inline images under 256 bytes are cached. The key is the data length, the raw
            // bytes read one char per byte, the image dictionary and the fill colour's string. The fill colour is in
            // the key so the same bytes drawn under another fill colour get their own entry.
            if (imageData.length < 256) {
                // cache Object key,
                String key = (imageData.length + ":" + new String(imageData, StandardCharsets.ISO_8859_1) + entries).concat(graphicState.getFillColor() != null ? graphicState.getFillColor().toString() : "");
                // hash the key and check the cache
                ImageReference cacheEntry = (ImageReference) inlineImageCache.get(key);
                // A cache hit reuses the reference built for an earlier, identical image, so the
                // factory is skipped.
                if (cacheEntry != null) {
                    ref = cacheEntry;
                } else {
                    // The factory gets the current graphics state and the shared image index.
                    ref = ImageReferenceFactory.getImageReference(new
                            ImageStream(library, entries, imageData), resources, graphicState, imageIndex.get(),
                            parsingPage);
                    // The cache holds keys weakly, so the garbage collector may drop an entry once
                    // nothing else refers to its key string.
                    inlineImageCache.put(key, ref);
                }
            } else {
                // create a new object and don't bother trying to cache at all,
                ref = ImageReferenceFactory.getImageReference(new
                        ImageStream(library, entries, imageData), resources, graphicState, imageIndex.get(),
                        parsingPage);
            }

            // paint the image
            AffineTransform af = new AffineTransform(graphicState.getCTM());
            // In PDF images are defined with a top left origin, but java drawings are done with
            // the origin at the bottom left of the image so we must apply a transform
            graphicState.scale(1.0, -1.0);
            // The flip and shift are applied only for this one draw command, because the saved CTM
            // is put back right after.
            graphicState.translate(0.0, -1.0);
            // The draw command is added while the flipped CTM is in place.
            shapes.add(new ImageDrawCmd(ref));
            // reset the previous transform
            graphicState.set(af);
        } catch (IOException ie) {
            // Rethrown unchanged so the tokenizer's end of input still stops the caller's loop.
            throw ie;
        } catch (Exception e) {
            // Other errors, such as a bad dictionary or image data, are logged at FINE and the
            // inline image is dropped so parsing can go on.
            logger.log(Level.FINE, "Error parsing inline image.", e);
        }
    }
}
