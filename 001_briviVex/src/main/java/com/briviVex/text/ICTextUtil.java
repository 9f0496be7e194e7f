package com.briviVex.text;

import com.briviVex.util.ICVectorString;
import com.briviVex.util.Size;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

/**
 * <p>Titel: ICTextUtil </p>
 * <p>Beschreibung:
 * Text Utilities</p>
 */
public class ICTextUtil {

    /**
     * The constructor is private because the class offers only static helpers.
     */
    private ICTextUtil() {
    }

    // Zur Konvertierung von Integer nach Hex-Char
    public static char hexAlphabet[] = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static char hexAlphabetU[] = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static boolean DEBUG_LINEFEED = false;
    public static boolean DEBUG_PERFORMANCE = false;

    /**
     * Tokenize string with UNIX lf \n in its sub substrings and gets the dimension of
     * the lines
     *
     * @param txt
     */
    public static Size getDimensionLines(String txt) {
      return getDimensionLines(cutToLineFeed(txt),txt);
    }

    public static Size getDimensionLines(ICVectorString lines, String txt) {
      Size max = new Size();
      lines.reset();
      while (lines.hasMoreElements()) {
          final String line = lines.next();
          // cx is the character count of the longest line. It is not a pixel width.
          max.cx = max.cx < line.length() ? line.length() : max.cx;
      }
      max.cy = lines.getSize();

      // Add the ammount of lf
      int fromindex = 0;
      // Every '\n' after index 0 adds one to cy, on top of the line count. For example, "ab\ncd"
      // has 2 lines and 1 line feed, so cy is 3. A '\n' at index 0 is not counted.
      if ((fromindex = txt.indexOf("\n")) > 0) {
        do {
          max.cy = max.cy + 1;
        }
        while (((fromindex = txt.indexOf("\n", fromindex + 1)) > 0) &&
               (fromindex < txt.length()));
      }
      return max;
    }


    /**
     * Cuts a String of words to a vector of words.
     *
     * @param txt Text to cut
     * @return Vector with Strings
     */
    public static ICVectorString cutToWords(String txt) {
      return tokenizeString(txt," ",true);
    }

    /**
     * @param vec
     */
    public static ICVectorString cutToWords(ICVectorString vec) {
      return tokenizeString(vec," ",true);
    }


    /**
      * Cuts a String of words to a vector of lines.
      * Lines are separated by UNIX line feeds.
      *
      * @param txt Text to cut
      * @return Vector with Strings
      */
    public static ICVectorString cutToLineFeed(String txt) {
      return tokenizeString(txt,"\n",false);
    }


    /**
     *
     * <p>Zerlegt ein Vektor von Strings in lines, anhand der Zeilenumbrueche der Strings</p>
     * <p>UNIX lf \n wwerden als Trenner Erkannt</p>
     *
     * @param vec Vektor of lines</p>
     * @return Vector of Strings
     */
    public static ICVectorString cutToLineFeed(ICVectorString vec) {
      return tokenizeString(vec,"\n",false);
    }



    /**
     * Cuts a String of words to a vector of lines.
     * The lines represent a chunk with a max width of parameter maxwidth
     *
     * @param font the Font
     * @param fontmetrics FontMetrics
     * @param txt the text to cut
     * @param maxwidth maximum width of pieces
     * @return Vector with Strings
     */
    public static ICVectorString cutToWidth(Font font, FontMetrics fontmetrics,
                                            String txt, int maxwidth) {


      // ***** Parameter check *****
      ICVectorString result = new ICVectorString();

      // Without a font or metrics no width can be measured, so the whole text is returned as one
      // entry.
      if (font == null || fontmetrics == null) {
          result.add(txt);
          return result;
      }


      // ***** Init *****
      String token = "";
      String piece = "";
      String P_SEPERATOR = " ";

      int tokencount = 0; // number of tokens
      int width = 0; // accumulated width
      int ix = 0; // tokenizer
      int token_width = 0;

      // StringTokenizer skips empty tokens, so blank lines produce no entry in the result.
      StringTokenizer zeilentokenizer = new StringTokenizer(txt, "\n", false);
      int Zeilencount = zeilentokenizer.countTokens();

      StringTokenizer st;


      result.setGrowBy(5);
      for (int i = 0; i < Zeilencount; i++) {
          // Spaces are returned as tokens, so pieces keep the spaces between words and their width
          // counts toward maxwidth.
          st = new StringTokenizer(zeilentokenizer.nextToken(), P_SEPERATOR, true); //returnTokens == true
          tokencount = st.countTokens();

          // reset working vars
          piece = "";
          token = "";
          width = 0;
          ix = 0;

          if (tokencount > 0) {
              token = st.nextToken();
          }

          while (ix < tokencount) {
              token_width = fontmetrics.stringWidth(token);

              // beginn with a new work
              if (width == 0 && token_width > maxwidth) { // token huger than width
                  int jx = 0;
                  char cc = ' ';
                  while (jx < token.length()) {
                      token_width = fontmetrics.charWidth(token.charAt(jx));

                      // beginn with a new work
                      if (width == 0 && token_width >= maxwidth) { // char huger than width
                          result.add(token.charAt(jx) + "");
                          jx++;

                      }
                      // normal work
                      else if (width + token_width > maxwidth) {
                          // String piece too long -> write
                          result.add(piece);
                          piece = "";
                          width = 0; // reset width
                      }
                      else { // next round
                          cc = token.charAt(jx);
                          piece = piece + cc;
                          width = width + token_width;
                          jx++;
                      }
                  } // token loop
                  // The remainder of a split word stays in piece and width, so the following words
                  // continue on that same piece.
                  ix++;
                  if (ix < tokencount) {
                      token = st.nextToken(); // next Token
                  }
                  continue; // next token in the outer loop, avoid else
              } // end char recognitio

              // normal work
              if (width + token_width > maxwidth) {
                  // String piece too long -> write
                  result.add(piece);
                  piece = "";
                  width = 0; // reset width
              }
              else { // next round
                  piece = piece + token;
                  width += token_width;
                  ix++;
                  if (ix < tokencount) {
                      token = st.nextToken();
                  }
              }
          } // end token loop

          // add the last if != 0
          if (width > 0 && width <= maxwidth) {
              result.add(piece);
          }

      } // end lines loop


      result.releaseElements();

      return result;
    } // cutToWidth



    /**
     * Cuts a String of words to a vector of lines.
     * The lines represent a chunk with a max width of parameter maxwidth
     *
     *
     * @param font the Font
     * @param fontmetrics FontMetrics
     * @param vec the vector of words to cut
     * @param maxwidth maximum width of pieces
     * @return Vector with Strings
     */
    public static ICVectorString cutToWidth(Font font, FontMetrics fontmetrics,
                                            ICVectorString vec, int maxwidth) {


      ICVectorString result = new ICVectorString();

      // Without font or metrics, a copy of vec is returned unchanged, without splitting at line
      // feeds.
      if (font == null || fontmetrics == null) {
          return new ICVectorString(vec);
      }


      // ***** Init *****
      String token = "";
      String piece = "";
      String P_SEPERATOR = " ";

      int width = 0; // accumulated width
      int ix = 0; // tokenizer
      int token_width = 0;

      // to really cut the text at line feeds
      ICVectorString zeilentokenizer = tokenizeString(vec, "\n", false);
      zeilentokenizer.reset();
      ICVectorString wordtokens;


      while (zeilentokenizer.hasMoreElements()) {
          wordtokens = tokenizeString(zeilentokenizer.next(), P_SEPERATOR, true);


          // reset working vars
          piece = "";
          token = "";
          width = 0;

          ix = 0;
          while (ix < wordtokens.getSize()) {
              token = wordtokens.getAt(ix);
              token_width = fontmetrics.stringWidth(token);

              // beginn with a new work
              if (width == 0 && token_width > maxwidth) { // token huger than width
                  int jx = 0;
                  char cc = ' ';
                  while (jx < token.length()) {
                      cc = token.charAt(jx);
                      token_width = fontmetrics.charWidth(cc);

                      // beginn with a new work
                      if (width == 0 && token_width > maxwidth) { // char huger than width
                          result.add(cc + "");
                          jx++;

                      }
                      // normal work
                      else if (width + token_width > maxwidth) {
                          // String piece too long -> write
                          result.add(piece);
                          piece = "";
                          width = 0; // reset width
                      }
                      else { // next round
                          cc = token.charAt(jx);
                          piece = piece + cc;
                          width = width + token_width;
                          jx++;
                      }
                  } // token loop
                  ix++;
                  continue; // next token in the outer loop, avoid else
              } // end char recognitio

              // normal work
              if (width + token_width > maxwidth) {
                  // String piece too long -> write
                  result.add(piece);
                  piece = "";
                  width = 0; // reset width

              }
              else { // next round
                  piece = piece + token;
                  width += token_width;

                  ix++;
              }
          } // end token loop

          // add the last if != 0
          if (width > 0 && width <= maxwidth) {
              result.add(piece);
          }

      } // end lines loop


      return result;
    } // cutToWidth




    /**
     * Cuts a String of words to a vector of lines.
     * The lines represent a chunk with a max height of parameter maxheight
     *
     *
     * @param font the Font
     * @param fontmetrics FontMetrics
     * @param txt the text to cut
     * @param maxheight maximum height of pieces
     * @return Vector with Strings
     */
    public static ICVectorString cutToHeight(Font font, FontMetrics fontmetrics,
                                             String txt, int maxheight) {

      ICVectorString result = new ICVectorString();

      // ***** Init *****
      String piece = "";
      String P_SEPERATOR = " ";

      int tokencount = 0; // number of tokens
      int width = 0; // accumulated width
      int ix = 0; // tokenizer
      int token_height = 0;

      ICVectorString ztokens = tokenizeString(txt, P_SEPERATOR, true);

      tokencount = ztokens.getSize();

      // reset working vars
      piece = "";
      width = 0;
      ix = 0;

      // The height of a token is the font height times its character count, as if the characters
      // were stacked vertically. With a height of 12, "abc" gives 36.
      int fonth = fontmetrics.getHeight();

      while (ix < tokencount) {
          token_height = fonth * ztokens.getAt(ix).length();

          // beginn with a new work
          if (width == 0 && token_height >= maxheight) { // token huger than width
              result.add(new String(ztokens.getAt(ix)));
              ix++;
              continue; // next token in the outer loop, avoid else
          } // end char recognitio

          // normal work
          if (width + token_height > maxheight) {
              // String piece too long -> write
              result.add(new String(piece));
              piece = "";
              width = 0; // reset width

          }
          else { // next round
              piece = piece + ztokens.getAt(ix);
              width += token_height;
              ix++;
          }
      } // end token loop

      // add the last if != 0
      if (width > 0 && width <= maxheight) {
          result.add(new String(piece));
      }

      return result;
    } // cutToHeight





    /**
     * Cuts a String of words to a vector of lines.
     * The lines represent a chunk with a max height of parameter maxheight
     *
     * @param font the Font
     * @param fontmetrics FontMetrics
     * @param vec the text to cut
     * @param maxheight maximum height of pieces
     * @return Vector with Strings
     */
    public static ICVectorString cutToHeight(Font font, FontMetrics fontmetrics,
                                             ICVectorString vec, int maxheight) {
      ICVectorString result = new ICVectorString();


      // ***** Init *****
      String token = "";
      String piece = "";
      String P_SEPERATOR = " ";

      int tokencount = 0; // number of tokens
      int width = 0; // accumulated width
      int ix = 0; // tokenizer
      int token_height = 0;


      // Without a font, a copy of vec is returned unchanged. fontmetrics is used only inside this
      // branch.
      if (font != null) {

          vec.reset();
          while (vec.hasMoreElements()) {
              ICVectorString ztokens = tokenizeString(vec.next(), P_SEPERATOR, true); // includes tokens

              tokencount = ztokens.getSize();

              // piece and width carry over to the next line unless emitted below
              ix = 0;

              while (ix < tokencount) {
                  token = ztokens.getAt(ix);
                  token_height = fontmetrics.getHeight() * token.length();

                  // beginn with a new work
                  if (width == 0 && token_height > maxheight) { // token huger than width
                      result.add(new String(ztokens.getAt(ix)));
                      ix++;
                      continue; // next token in the outer loop, avoid else
                  } // end char recognitio

                  // normal work
                  if (width + token_height > maxheight) {
                      // String piece too long -> write
                      result.add(new String(piece));
                      piece = "";
                      width = 0; // reset width

                  }
                  else { // next round
                      piece = piece + token;
                      width += token_height;
                      ix++;
                  }
              } // end token loop

              // add the last if != 0
              if (width > 0 && width <= maxheight) {
                  result.add(new String(piece));
                  piece = "";
                  width = 0; // reset width
              }

          } // end lines loop
      }
      else {
          result = new ICVectorString(vec);
      }
      return result;
    } // cutToHeight





/**
 *
 * <p>Schneidet einen Sting in seine Token,
 * anhand eines Tokens</p>
 *
 * @param txt Text, der geschnitten werden soll
 * @param separator Zeichenkette an denen geschnitten werden soll
 * @param returnTokens <p>false = nur die nutzkomponenten, ohne separatoren ausgeben</p>
 *                     <p>true ausserdem, Leerstellen als Token liefern</p>
 * @return ICVectorString of tokens
 */
    public static ICVectorString tokenizeString(String txt, String separator, boolean returnTokens) {
      // The tokenizer counts tokens first, so the result can be created at its final size and
      // filled by index. An empty txt gives an empty vector.
      StringTokenizer st = new StringTokenizer(txt, separator, returnTokens);
      ICVectorString result = new ICVectorString(st.countTokens());

      int ix = 0;
      while (st.hasMoreTokens()) {
          result.setAt(ix++, st.nextToken());
      }
      return result;
    }


    /**
     *
     * <p>Schneidet einen Sting in seine Token,
     * anhand eines Tokens</p>
     *
     *
     * @param vec Vector of String
     * @param separator Zeichenkette an denen geschnitten werden soll
     * @param returnTokens <p>false = nur die nutzkomponenten, ohne separatoren ausgeben</p>
     *                     <p>true ausserdem, Leerstellen als Token liefern</p>
     * @return ICVectorString of tokens
     */
    public static ICVectorString tokenizeString(ICVectorString vec, String separator,
                                                boolean returnTokens) {

      ICVectorString result = new ICVectorString();
      int ix = 0;

      vec.reset();
      while (vec.hasMoreElements()) {
          StringTokenizer st = new StringTokenizer(vec.next(), separator, returnTokens);
          // Each element's tokens are appended after those already collected, so the order of vec
          // is preserved. The size is grown by exactly the token count before the setAt calls.
          ix = result.getSize();
          result.setSize(ix+st.countTokens());
          while (st.hasMoreTokens()) {
              result.setAt(ix++, st.nextToken());
          }
      }
      return result;
    }



    /**
     * Converts any String value to an integer. If no integer
     * is contained inside 0 will be returned.
     *
     * All digits, '.' and ',' of the string are joined and parsed as a number;
     * a '-' anywhere in the string makes the result negative.
     *
     * @param txt
     * @return The value as integer or 0
     */

    public static int getInt(String txt) {
      // Digits, '.' and ',' are gathered in their original order. The backward scan fills zahlArr
      // from its end, so "a1,5-b" becomes "1,5", then "1.5", then 1, and the '-' makes it -1.
      char[] txtArr = txt.toCharArray();
      char[] zahlArr = null;
      int cnt = 0;
      boolean minus=false;

      // This first pass only counts the characters to keep, so that zahlArr can be sized exactly
      // before the second pass.
      for (int i=txtArr.length-1; i>=0; i--) {
        if (txtArr[i] == '0'  ||
            txtArr[i] == '1'  ||
            txtArr[i] == '2'  ||
            txtArr[i] == '3'  ||
            txtArr[i] == '4'  ||
            txtArr[i] == '5'  ||
            txtArr[i] == '6'  ||
            txtArr[i] == '7'  ||
            txtArr[i] == '8'  ||
            txtArr[i] == '9'  ||
            txtArr[i] == '.'  ||
            txtArr[i] == ','
            ) {
          cnt++;
        } else if ( txtArr[i] == '-' ) {
          minus=true;
        }
      }
      if (cnt > 0) {
        zahlArr = new char[cnt];

        for (int i=txtArr.length-1; i>=0; i--) {
          if (txtArr[i] == '0'  ||
              txtArr[i] == '1'  ||
              txtArr[i] == '2'  ||
              txtArr[i] == '3'  ||
              txtArr[i] == '4'  ||
              txtArr[i] == '5'  ||
              txtArr[i] == '6'  ||
              txtArr[i] == '7'  ||
              txtArr[i] == '8'  ||
              txtArr[i] == '9'  ||
              txtArr[i] == '.'  ||
              txtArr[i] == ',') {
            zahlArr[--cnt] = txtArr[i];
          }
        }
        String s = new String(zahlArr);
        // Both separators become '.', so a string holding more than one of them, such as
        // "1.234,5", turns into "1.234.5". Double.valueOf rejects that and the method returns 0.
        s = s.replace(',','.'); // sollte immer nur ein . sein
        try {
          if ( minus ) {
            // intValue() truncates toward zero, so "7,9" gives 7 and "-7,9" gives -7.
            return -Double.valueOf(s).intValue();
          } else {
            return Double.valueOf(s).intValue();
          }
        } catch (NumberFormatException nfe) {
          // not a number: fall through to 0
        }
      }
      return 0;
    }

/**
 * Converts any String value to an double. If no double
 * is contained inside 0 will be returned.
 *
 * All digits, '.', ',' and '-' of the string are joined and parsed as a number.
 *
 * @param txt
 * @return The value as double or 0
 */
    public static double getDouble(String txt) {
      // Unlike getInt, the '-' is kept inside the joined string and is parsed by Double.valueOf.
      // So "-2,5" becomes "-2.5" and then -2.5, while "2-5" cannot be parsed and yields 0.
      char[] txtArr = txt.toCharArray();
      char[] zahlArr = null;
      int cnt = 0;
      boolean minus=false;

      for (int i=txtArr.length-1; i>=0; i--) {
        if (txtArr[i] == '0'  ||
            txtArr[i] == '1'  ||
            txtArr[i] == '2'  ||
            txtArr[i] == '3'  ||
            txtArr[i] == '4'  ||
            txtArr[i] == '5'  ||
            txtArr[i] == '6'  ||
            txtArr[i] == '7'  ||
            txtArr[i] == '8'  ||
            txtArr[i] == '9'  ||
            txtArr[i] == '.'  ||
            txtArr[i] == ','  ||
            txtArr[i] == '-'  ) {
          cnt++;
        } else if ( txtArr[i] == '-' ) {
          minus=true;
        }
      }
      if (cnt > 0) {
        zahlArr = new char[cnt];
        for (int i=txtArr.length-1; i>=0; i--) {
          if (txtArr[i] == '0'  ||
              txtArr[i] == '1'  ||
              txtArr[i] == '2'  ||
              txtArr[i] == '3'  ||
              txtArr[i] == '4'  ||
              txtArr[i] == '5'  ||
              txtArr[i] == '6'  ||
              txtArr[i] == '7'  ||
              txtArr[i] == '8'  ||
              txtArr[i] == '9'  ||
              txtArr[i] == '.'  ||
              txtArr[i] == '-'  ||
              txtArr[i] == ',') {
            zahlArr[--cnt] = txtArr[i];
          }
        }
        String s = new String(zahlArr);
        s = s.replace(',','.'); // sollte immer nur ein . sein
        try {
          if ( minus ) {
            return -Double.valueOf(s).doubleValue();
          } else {
          return Double.valueOf(s).doubleValue();
          }
        } catch (NumberFormatException nfe) {
          // not a number: fall through to 0
        }
      }
      return 0;
    }


    /**
     * Converts an integer to a hex value and writes it to a char array the char alphabet is 0 - f<br>
     * Converts an integer value to a string of 0..f - range.<br>
     * Use it for a list index -> tocharhex(c,liste_index).<br>
     *
     * toHexChar(new char[4],0xa) liefert 000a.
     *
     * @param dst char[]
     * @param c int
     */
    public static void toHexChar(char[] dst, int c) {
      toHexChar(dst,c,true);
    }


    /**
     * Converts an integer value to a string of 0..f - range.<br>
     * Use it for a list index -> tocharhex(c,liste_index).<br>
     *
     * @param dst char[]
     * @param c int
     * @param rightAlign boolean
     */
    public static void toHexChar(char[] dst, int c, boolean rightAlign) {
      // maxz counts the hex digits of c. The unsigned shift makes a negative c end after 8 digits
      // instead of looping forever. For example, 0xa gives 1 and -1 gives 8.
      int maxz = 0;
      int i = c;
      while (i != 0) {
        maxz = maxz + 1;
        i = i >>> 4;
      }

      // Every slot left of the digit area is zero-filled. With dst of length 4 and c = 0xa,
      // indices 2..0 become '0' and index 3 gets 'a', giving "000a". When c is 0, no digit is
      // written and the whole array becomes '0'.
      i = dst.length-maxz-1;
      while (i >= 0) { // null bis einschl. maxz mit Nullen bestetzen   ZeroFill
        dst[i--] = '0';
      }

      i = c;
      int m = 0;
      // The lowest nibble is written first: from the right end when rightAlign is set, otherwise
      // from index 0 onward. dst must hold at least maxz chars, or an
      // ArrayIndexOutOfBoundsException is thrown.
      while (i != 0) {

        if (rightAlign) {
          dst[dst.length-m-1] = hexAlphabet[i & 15];
        }
        else {
          dst[m] = hexAlphabet[i & 15];
        }


        m = m + 1;

        i = i >>> 4; // Rest (Modulo 16) wird gestrichen
      }

    }


    /**
     * Converts an integer to a hex value and writes it to a char array the char alphabet is 0 - F<br>
     * Converts an integer value to a string of 0..F - range.<br>
     * Use it for a list index -> tocharhex(c,liste_index).<br>
     *
     */
    public static void toHexCharU(char dst[], int c) {
      toHexCharU(dst,c,true);
    }

    /**
     * Converts an integer to a hex value and writes it to a char array the char alphabet is 0 - F<br>
     * Converts an integer value to a string of 0..F - range.<br>
     * Use it for a list index -> tocharhex(c,liste_index).<br>
     *
     * toHexCharU(new char[4],0xa) liefert 000A.
     *
     * @param dst char[]
     * @param c int
     */
    public static void toHexCharU(char dst[], int c, boolean rightalign) {
      // This is the same algorithm as toHexChar, but it uses the upper-case alphabet. 0xa in a
      // char[4] gives "000A".
      int maxz = 0;
      int i = c;
      while (i != 0) {
        maxz = maxz + 1;
        i = i >>> 4; // Rest (Modulo 16) wird gestrichen
      }

      i = dst.length-maxz-1;
      while (i >= 0) { // null bis einschl. maxz mit Nullen bestetzen   ZeroFill
        dst[i--] = '0';
      }

      i = c;
      int m = 0;
      while (i != 0) {
        if (rightalign) {
          dst[dst.length-m-1] = hexAlphabetU[i & 15];
        }
        else {
          dst[m] = hexAlphabetU[i & 15];
        }

        m = m + 1;

        i = i >>> 4; // Rest (Modulo 16) wird gestrichen
      }

    }




} // end of class ICTextUtil
