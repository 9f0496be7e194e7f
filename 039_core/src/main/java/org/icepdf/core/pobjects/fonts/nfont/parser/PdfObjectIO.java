/*
 * Reads PDF-syntax tokens and objects one at a time from a PushbackInputStream, and writes such
 * objects back as PDF text to a DataOutputStream. parseObject dispatches on the first byte.
 * Brackets and dictionary markers come back as the bare strings "[", "]", "<<" and ">>", and
 * braces become an Object[] by recursion. Strings become a StringBuilder, names and keywords a
 * String, numbers an Integer or Double, comments a char[], and the PDF null the shared nullObject.
 * The escapeChars, whitespace and delimiters tables, built once in the static block, drive escapes
 * and token ends; writeObject recurses over ArrayList, Map and Object[] values.
 */
package org.icepdf.core.pobjects.fonts.nfont.parser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.icepdf.core.pobjects.fonts.nfont.io.Ascii85InputStream;
import org.icepdf.core.pobjects.fonts.nfont.util.Numbers;

public class PdfObjectIO {

    /**
     * These Class constants are compared with == against getClass(), so only objects of exactly
     * that class match; a subclass of ArrayList or StringBuilder fails the test.
     */
    public final static Class arrayListClass = ArrayList.class;

    public final static Class stringClass = String.class;

    public final static Class stringBuilderClass = StringBuilder.class;

    public final static Class doubleClass = Double.class;

    public final static Class integerClass = Integer.class;

    public final static Class booleanClass = Boolean.class;

    public final static Class objectArrayClass = Object[].class;

    public final static Class shortClass = Short.class;

    public final static Class charArrayClass = char[].class; // comments

    public final static Class byteArrayClass = byte[].class;

    /**
     * Single shared instance for the PDF null; writeObject recognizes it by identity, so only this
     * object is written back as null.
     */
    public final static Object nullObject = new NullObject();

    /**
     * Indexed by byte value 0 to 255, which is what PushbackInputStream.read returns for data, so
     * a lookup made after the -1 check never goes out of bounds.
     */
    public static final char[] escapeChars = new char[256];

    public static final boolean[] whitespace = new boolean[256];

    public static final boolean[] delimiters = new boolean[256];

    private boolean pending;

    static {
        // The named escape letters are set after this fill, so they override whatever it stored;
        // parseObject looks up the byte after a backslash here.
        org.icepdf.core.pobjects.fonts.nfont.util.ArrayUtil.fill(escapeChars);
        escapeChars['n'] = '\n';
        escapeChars['r'] = '\r';
        escapeChars['t'] = '\t';
        escapeChars['b'] = '\b';
        escapeChars['f'] = '\f';

        String s;

        int i, n;

        // Each whitespace byte also ends a token, so it is marked in both tables; the next loop
        // adds the PDF delimiters, which end names and keywords but are not skipped as whitespace.
        s = "\0\11\12\14\15\40"; // NUL, tab, line feed, form feed, carriage return, space
        for (i = 0, n = s.length(); i < n; i++) {
            delimiters[s.charAt(i)] = whitespace[s.charAt(i)] = true;
        }

        s = "()<>[]{}/%";
        for (i = 0, n = s.length(); i < n; i++) {
            delimiters[s.charAt(i)] = true;
        }

    }


    /**
     * The stream must not sit on whitespace, since a leading whitespace byte throws
     * IllegalStateException; the skipWhitespace at the end lets consecutive calls meet this.
     * Returns null at end of input.
     */
    public static Object parseObject(final PushbackInputStream pis) throws IOException {
        if (pis == null) {
            throw new IllegalArgumentException("pis can not be null");
        }

        Object o;
        StringBuilder sb;
        boolean b;
        int ch2, exp;
        int i, j, ch = pis.read();

        switch (ch) {
            case '[':
                o = "[";
                break;
            case ']':
                o = "]";
                break;
            case '{':
                // Skipping here lets the recursive calls start on a token byte. The loop stops on
                // the "}" literal by reference, which works because the '}' case returns that same
                // literal; it also stops on null at end of input, so an unclosed brace yields what
                // was read.
                skipWhitespace(pis);
                
                final List objs = new ArrayList(100);

                while ((o = parseObject(pis)) != "}" && o != null) {
                    objs.add(o);
                }

                o = objs.toArray();
                break;
            case '}':
                o = "}";
                break;
            case '<':
                if ((ch = pis.read()) == '<') {
                    o = "<<";
                } else if (ch == '~') { // ASCII85-encoded string
                    // <~ starts an ASCII85 string; Ascii85InputStream decodes from the same stream
                    // and each decoded byte becomes one char.
                    sb = new StringBuilder(100);
                    final InputStream b85 = new Ascii85InputStream(pis);

                    while ((ch = b85.read()) != -1) {
                        sb.append((char)ch);
                    }

                    b85.close();
                    o = sb;
                } else if (ch == -1) {
                    o = null;
                } else {
                    // Hex string: bytes that Numbers.digitValue rejects are skipped. Each accepted
                    // digit d is shifted into the high four bits, and when '>' or end of input
                    // follows it, it is kept alone as the char d*16.
                    sb = new StringBuilder(100);

                    pis.unread(ch);
                    skipWhitespace(pis);

                    while ((ch = pis.read()) != -1 && ch != '>') {
                        if ((i = Numbers.digitValue(ch)) != -1) {
                            i <<= 4;
                            
                            if ((ch = pis.read()) == -1 || ch == '>') {
                                sb.append((char)i);
                                break;
                            }

                            // When the second byte is not a digit it is dropped, and the first
                            // digit stands alone as d*16.
                            if ((j = Numbers.digitValue(ch)) != -1) {
                                sb.append((char)(i+j));
                            } else {
                                sb.append((char)i);
                            }
                        }
                    }

                    o = sb;
                }
                break;
            case '>':
                if ((ch = pis.read()) == '>') {
                    o = ">>";
                } else {
                    // A lone '>' is rejected; the message shows the byte read, which is -1 at end
                    // of input.
                    throw new IllegalStateException(ch+" / "+(char)ch);
                }
                break;
            case '(':
                // i is the parenthesis depth: a nested '(' raises it and is kept, a ')' lowers it
                // and is kept only while depth stays above 0, so the final ')' ends the string
                // unkept. Example: (a(b)c) gives a(b)c.
                sb = new StringBuilder(32);
                i = 1;

                while (i > 0 && (ch = pis.read()) != -1) {
                    if (ch == '\\') {
                        // 48 to 55 are the digits 0 to 7: up to three octal digits form one char,
                        // and a non-octal byte after them is pushed back. Example: \101 gives
                        // 1*64+0*8+1 = 65.
                        if (48 <= (j = pis.read()) && j <= 55) {
                           ch = j-48;
                           if (48 <= (j = pis.read()) && j <= 55) {
                                ch = (ch*8)+(j-48);
                                if (48 <= (j = pis.read()) && j <= 55) {
                                    ch = (ch*8)+(j-48);
                                } else {
                                    pis.unread(j);
                                }
                            } else {
                                pis.unread(j);
                            }
                            sb.append((char)ch);
                        } else if (j == '\n' || j == '\r') {
                            // A backslash before a line end is a continuation: the whole run of CR
                            // and LF bytes is dropped and nothing is appended.
                            while (j == '\r' || j == '\n') {
                                j = pis.read();
                            }
                            pis.unread(j);
                        } else if (j != -1) {
                            // Any other escaped byte is mapped through escapeChars; a backslash at
                            // end of input appends nothing.
                            sb.append(escapeChars[j]);
                        }
                    } else if (ch == '\n' || ch == '\r') {
                        // An unescaped line end becomes a single '\n' and the loop swallows the
                        // rest of the run, so CR LF and blank lines collapse to one char.
                        sb.append('\n');
                        while (ch == '\r' || ch == '\n') {
                            ch = pis.read();
                        }
                        pis.unread(ch);
                    } else if (ch == '(') {
                        ++i; sb.append('(');
                    } else if (ch == ')') {
                        if (--i > 0) { sb.append(')'); }
                    } else {
                        sb.append((char)ch);
                    }
                }
                o = sb;
                break;
            case '/':
                // Names keep the leading '/', while keywords from the default case have none,
                // which tells the two apart. #xx pairs go through Numbers.hexValue, and a
                // delimiter ends the name and is pushed back.
                sb = new StringBuilder(20);
                
                sb.append('/');

                while ((ch = pis.read()) != -1) {
                    if (ch == '#') {
                        sb.append((char)Numbers.hexValue(pis.read(),pis.read()));
                    } else if (delimiters[ch]) {
                        pis.unread(ch); break;
                    } else {
                        sb.append((char)ch);
                    }
                }

                o = sb.toString();
                break;



            case '+':
            case '-':
            case '.':
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                // A sign or '.' counts as a number only when a digit follows; the peek reads one
                // byte and pushes it back. Otherwise control falls through to the keyword case, so
                // a lone '-' becomes the String "-".
                b = ('0' <= (char)ch && (char)ch <= '9');
                if (!b) {
                    j = pis.read();
                    pis.unread(j);
                    b = ('0' <= (char)j && (char)j <= '9');
                }

                if (b) {
                    // i collects digits, ch2 keeps the integer part once a '.' is seen, j holds
                    // the exponent and b the sign. exp stays negative until a '.' or exponent sets
                    // it to 0, then counts fraction digits, so a negative exp means an Integer
                    // result.
                    i = 0;
                    ch2 = j = 0;
                    exp = -100;
                    b = false; // neg

                    switch (ch) {
                        case '+':
                            break;
                        case '-':
                            b = true;
                            break;
                        case '.':
                            exp = 0;
                            break;
                        default:
                            i = ch-48;
                            break;
                    }

                    while ((ch = pis.read()) != -1) {
                        if ('0' <= (char)ch && (char)ch <= '9') {
                            i = (i*10)+ch-48; ++exp;
                        } else if (ch == '.' && exp < 0) {
                            exp = 0; ch2 = i; i = 0;
                        } else if (ch == 'e' || ch == 'E') {
                            // An exponent with no '.' first moves the digits into the integer
                            // part; a recursive call parses the exponent. Example: 1e3 gives
                            // toRealNumber(1, 0, 0) times 10^3, the Double 1000.0.
                            if (exp < 0) { exp = 0; ch2 = i; i = 0; }
                            j = ((Number)parseObject(pis)).intValue();
                            break;
                        } else if (ch == 35) {
                            int radix = (i > 0) ? i : 10;
                            int digit;

                            i = 0;

                            while ((ch = pis.read()) != -1 && (digit = Numbers.digitValue(ch)) != -1 && digit < radix) {
                                i = (i * radix) + digit;
                            }

                            pis.unread(ch);
                        } else {
                            pis.unread(ch);
                            break;
                        }
                    }


                    // The sign is applied to both parts. Example: -12.5 reaches here with ch2 12,
                    // i 5, exp 1 and b true, giving toRealNumber(-12, -5, 1) = -12 + -5*0.1 =
                    // -12.5.
                    if (b) { i = -i; ch2 = -ch2; }
                    if (exp < 0) {
                        o = toInteger(i);
                    } else {
                        o = (j == 0) ? toRealNumber(ch2, i, exp) : toDouble(toRealNumber(ch2, i, exp).doubleValue() * Math.pow(10, j));
                    }
                    break;
                }
                // not followed by a digit: read as a keyword token
            default:
                // Keywords and other bare tokens are read like names, up to a delimiter; only
                // true, false and null become Boolean or nullObject, and the rest stay Strings.
                sb = new StringBuilder(20);
                    sb.append((char)ch);

                while ((ch = pis.read()) != -1) {
                    if (ch == '#') {
                        sb.append((char)Numbers.hexValue(pis.read(),pis.read()));
                    } else if (delimiters[ch]) {
                        pis.unread(ch); break;
                    } else {
                        sb.append((char)ch);
                    }
                }
                
                o = sb.toString();
                
                if ("true".equals(o)) {
                    o = Boolean.TRUE;
                } else if ("false".equals(o)) {
                    o = Boolean.FALSE;
                } else if ("null".equals(o)) {
                    o = nullObject;
                }
                break;
            // 255 also means end of input: when skipWhitespace meets -1 it unreads it, and
            // PushbackInputStream keeps only the low byte, so the next read returns 255.
            case -1:
            case 255:
                 o = null;
                 break;
            case '%':
                // The comment text runs to CR or LF, without the '%'; the line end is consumed,
                // not pushed back.
                sb = new StringBuilder(40);

                while ((ch = pis.read()) != -1 && ch != '\n' && ch != '\r') {
                    sb.append((char)ch);
                }
               
                o = new char[sb.length()];

                sb.getChars(0, sb.length(), (char[])o, 0);
                break;
            // The parser skips whitespace itself after each token and after '{', so a whitespace
            // first byte means the caller skipped none before the first call.
            case 0:
            case '\11':
            case '\12':
            case '\14':
            case '\15':
            case '\40':
                throw new IllegalStateException();
        }

        skipWhitespace(pis);
        return o;
    }

    public static Integer toInteger(int n) {
        return Numbers.valueOf(n);
    }

    private static final Double zeroValue = new Double(0d);

    private static final Double oneValue = new Double(1d);

    /**
     * 0.0 and 1.0 return shared instances; since -0.0 == 0.0 in Java, a negative zero comes back
     * as the shared positive zero.
     */
    public static Double toDouble(final double v) {
        if (v == 0.0) {
            return zeroValue;
        } else if (v == 1.0) {
            return oneValue;
        } else {
            return new Double(v);
        }
    }

     /**
      * multipliers[k] is 10^-k for k from 0 to 15, so toRealNumber avoids Math.pow for up to 15
      * fraction digits.
      */
     private static final double[] multipliers = new double[] {
           
            1.0,    // e-000
            1e-1,   // e-001
            1e-2,   // e-002
            1e-3,   // e-003
            1e-4,   // e-004
            1e-5,   // e-005
            1e-6,   // e-006
            1e-7,   // e-007
            1e-8,   // e-008
            1e-9,   // e-009
            1e-10,  // e-010
            1e-11,  // e-011
            1e-12,  // e-012
            1e-13,  // e-013
            1e-14,  // e-014
            1e-15   // e-015
            
    };

    /**
     * Builds a real number from its integer part, its fraction digits and the
     * number of fraction digits.
     */
     public static Double toRealNumber(int b, int i, final int exp) {

        // Both parts already carry the sign, and the result is b + i*10^-exp, where exp counts
        // digits, so leading fraction zeros survive. Example: 3.05 arrives as b 3, i 5, exp 2,
        // giving 3 + 5*0.01.
        if (b == 0 && i == 0) {
           
            return zeroValue;
            
        } else if (b == 1 && i == 0) {
           
            return oneValue;
            
        } else {
        
            if (0 <= exp && exp < multipliers.length) {
            
                return toDouble(b+(i*multipliers[exp]));
                
            } else {
            
                return toDouble(b+(i*Math.pow(10, -exp)));
            }
        }
    }


    /**
     * Reads past whitespace bytes and pushes back the first other byte, or -1 at end of input,
     * which then reads again as 255. Each unread here follows a read, so one byte of pushback is
     * enough.
     */
    public static void skipWhitespace(final PushbackInputStream pis) throws IOException {
        if (pis == null) {
            throw new IllegalArgumentException();
        }

        int ch;

        while ((ch = pis.read()) != -1 && whitespace[ch]) {}

        pis.unread(ch);
    }


    /**
     * obj must not be null, since getClass is called first. Class tests are exact except for Map,
     * so a StringKeyMap is written as a dictionary.
     */
    public static void writeObject(final Object obj, final DataOutputStream dos) throws IOException {
        final Class clazz = obj.getClass();

        if (nullObject == obj) {
            dos.writeBytes(" null");
        } else if (stringClass == clazz) {
            // Every String is written as a name, with a '/' added when it has none.
            dos.writeBytes(((String)obj).startsWith("/") ? (String)obj : "/"+obj);
        } else if (stringBuilderClass == clazz) {
            
            dos.write('(');
            
            final StringBuilder sb = (StringBuilder)obj;

            // Parentheses and backslash get a backslash; chars below space or from DEL up become
            // three octal digits. Example: '\n' (10) is written \012, from 10/64=0, (10%64)/8=1,
            // 10%8=2.
            for (int i = 0, n = sb.length(), ch; i < n; i++) {
                ch = sb.charAt(i);
                if (ch == '(') {
                    dos.writeBytes("\\(");
                } else if (ch == ')') {
                    dos.writeBytes("\\)");
                } else if (ch == '\\') {
                    dos.writeBytes("\\\\");
                } else if (ch < '\u0020' || ch >= '\u007F') {
                    dos.write('\\');
                    dos.write((ch/64)+'0');
                    dos.write(((ch%64)/8)+'0');
                    dos.write(((ch%64)%8)+'0');
                } else {
                    dos.write(ch);
                }
            }
            
            dos.write(')');
            
        } else if (arrayListClass == clazz) {
            
            dos.write('[');
            
            final ArrayList list = (ArrayList)obj;
            int i = 0, n = list.size();
            for (; i < n; i++) {
                writeObject(list.get(i), dos);
            }
            
            dos.writeBytes("]");
            
        } else if (obj instanceof Map) {
            
            // Each entry is written as key, space, value, newline, in the map's iteration order.
            dos.writeBytes("<<");
            
            final Map map = (Map)obj;
            
            final Iterator itr = map.entrySet().iterator();
            
            while (itr.hasNext()) {
                final Map.Entry entry = (Map.Entry)itr.next();
                writeObject(entry.getKey(), dos); dos.write(' ');
                writeObject(entry.getValue(), dos); dos.write('\n');
            }
            
            dos.writeBytes(">>");
            
        } else if (objectArrayClass == clazz) {
            
            dos.write('{');
            
            final Object[] objs = (Object[])obj;
            
            for (int i = 0, n = objs.length; i < n; i++) {
                writeObject(objs[i], dos);
            }
            
            dos.writeBytes("}");
            
        } else if (charArrayClass == clazz) {
            dos.writeBytes("% "+obj+"\n");
        } else {
            // Other values, such as Integer, Double and Boolean, get a leading space before their
            // toString text, which keeps them apart from the token before them.
            dos.write(' ');
            dos.writeBytes(obj.toString());
        }
    }
}
