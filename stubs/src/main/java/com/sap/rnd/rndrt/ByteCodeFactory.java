// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.ByteCodeFactory: reads a grammar ("byte code")
// from a stream. This stand-in reads the grammar's lexem table as UTF-8 text, one lexem a line:
//   "Release<TAB>..." and "Patchlevel<TAB>..." header lines are skipped, as are empty lines;
//   "LEXEM<TAB>number" gives the lexem that terminal number;
//   "LEXEM" gives it the next free number after the highest one so far;
//   a lexem written #NAME# stands for an operator terminal, which the scanner numbers in four
//   variants (white space before/after), so it takes four numbers;
//   a lexem with dashes (END-OF-SELECTION) gives each part a number and makes each two
//   neighbouring parts a legal keyword-dash-keyword pair.
// The lexem "#ID#" names the terminal number of identifiers; keywords must come after it.
package com.sap.rnd.rndrt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ByteCodeFactory {

    private ByteCodeFactory() {
    }

    /**
     * @param stream  the grammar
     * @param release the release the grammar belongs to
     * @return the grammar, null if the stream holds no lexem
     * @throws IOException if the stream cannot be read or is no lexem table as described above
     */
    public static IByteCode readByteCode(InputStream stream, String release) throws IOException {
        ByteCode byteCode = new ByteCode(release);
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("Release\t") || line.startsWith("Patchlevel\t")) {
                continue;
            }
            int tab = line.indexOf('\t');
            if (tab > 0) {
                try {
                    byteCode.addLexem(line.substring(0, tab).trim(), Short.parseShort(line.substring(tab + 1).trim()));
                } catch (NumberFormatException e) {
                    throw new IOException("not a lexem table of this stand-in: " + line, e);
                }
            } else {
                byteCode.addLexem(line, (short) -1);
            }
        }
        return byteCode.isEmpty() ? null : byteCode;
    }
}
