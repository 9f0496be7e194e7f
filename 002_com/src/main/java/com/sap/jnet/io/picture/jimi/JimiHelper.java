package com.sap.jnet.io.picture.jimi;

import com.sap.jnet.io.picture.PicProducer;
import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiWriter;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

class JimiHelper {

    private JimiHelper() {}
    
    /**
     * Writes the producer's image in its format with Jimi.
     * @param os The stream to write to.
     */
    static final void write(PicProducer picProd, OutputStream os) {
        BufferedImage img =  picProd.createImage();
        try {
            JimiWriter iw = Jimi.createJimiWriter(PicProducer.Format.getMimeType(picProd.getFormat()), os);
            iw.setSource(img);
            iw.putImage(os);
        } catch (JimiException e) {
            // Only JimiException is caught here; other failures reach the caller.
            picProd.getGraph().getJNetInstance().handleException(e);
        }
    }
}
