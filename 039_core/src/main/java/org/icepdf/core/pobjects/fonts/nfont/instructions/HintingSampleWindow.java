/*
 * Shows one line of text in a window, drawn with a font taken from the first page of a PDF. The
 * constructor loads the document, resolves the named font resource, and keeps its font file and
 * the text. paint redraws that text at size 250 on a white background each time the window
 * repaints.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.IOException;

import javax.swing.JFrame;

import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.Name;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.pobjects.fonts.Font;
import org.icepdf.core.pobjects.fonts.FontFile;

class HintingSampleWindow extends JFrame {

    private String text;
    private FontFile fontFile;

    public HintingSampleWindow(String pdf, String font, String text)
            throws IOException, PDFException, PDFSecurityException {
        super("Hinting Sample");
        addWindowListener(new WindowCloseListener(this));
        // open the document.
        Document document = new Document();
        document.setFile(pdf);

        // grab the first page.
        Page page = document.getPageTree().getPage(0);
        // initiate the page.
        try {
            // An interrupted page init is only printed, and construction then goes on to read the
            // page's resources.
            page.init();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // extract font
        Font tmpFont = page.getResources().getFont(new Name(font));
        tmpFont.init();
        FontFile fontFile = tmpFont.getFont();

        this.text = text;
        this.fontFile = fontFile;


        this.setBounds(100, 100, 800, 600);
        // Showing the frame last means the first paint already finds text and fontFile set.
        this.setVisible(true);
    }


    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        int width = this.getWidth();
        int height = this.getHeight();
        // paint the background.
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, width, height);
        g2d.setColor(Color.BLACK);

        // draw some text.
        fontFile = fontFile.deriveFont(250f);

        // The derived font replaces the stored one on every paint, and the text is drawn from
        // point 250,250.
        fontFile.drawEstring(g2d, text, 250, 250, 0, 0, Color.black);

    }
}
