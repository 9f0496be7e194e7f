package org.icepdf.core.pobjects.fonts.nfont.parser;

/**
 * Marker for the PDF null object.
 */
class NullObject {


    /**
     * writeObject finds the shared instance by identity and writes " null" itself, so this text
     * never reaches the output.
     */
    @Override
    public String toString() {
        return "NULL";
    }

}
