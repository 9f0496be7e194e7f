/*
 * Encodes a BufferedImage into a stream using the first javax.imageio writer found for a format
 * name. writeImage gets its writer from getWriterForFormat, binds it to a stream wrapper, writes,
 * and always disposes it, sending failures to the JNet instance's exception handler.
 */
package com.sap.jnet.io.picture.imageio;

import com.sap.jnet.JNet;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

class ImageIOHelper {

    private ImageIOHelper() {}
    
    /**
     * If no writer matches the name, next() throws NoSuchElementException, and writeImage does not
     * catch it.
     */
    static final ImageWriter getWriterForFormat(String type) {
        Iterator wItr = ImageIO.getImageWritersByFormatName(type);
        ImageWriter retVal = null;
        while (null == retVal) {
            retVal = (ImageWriter) wItr.next();
        }
        return  retVal;
    }

    static final void writeImage(JNet jnet, String type, BufferedImage img, OutputStream os) {
        ImageWriter iw = getWriterForFormat(type);
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(os)) {
            iw.setOutput(ios);
            iw.write(img);
        } catch (Exception e) {
            jnet.handleException(e);
        } finally {
            iw.dispose();
        }
    }
}
