package com.sap.jnet.u;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/******************************************************************
URL Codecs.  

******************************************************************/

public class UCodec 
{
    private UCodec() { }
	
    static BitSet dontNeedEncoding;
    static final int caseDiff = ('a' - 'A');

    /* Static initializer for dontNeedEncoding */
    static 
	{
        // Only letters, digits, space and "-_.*" pass unencoded; space is then written as '+'.
        dontNeedEncoding = new BitSet(256);
        int i;
        for (i = 'a'; i <= 'z'; i++) {
	    dontNeedEncoding.set(i);
        }
        for (i = 'A'; i <= 'Z'; i++) {
	    dontNeedEncoding.set(i);
        }
        for (i = '0'; i <= '9'; i++) {
	    dontNeedEncoding.set(i);
        }
        dontNeedEncoding.set(' ');
        dontNeedEncoding.set('-');
        dontNeedEncoding.set('_');
        dontNeedEncoding.set('.');
        dontNeedEncoding.set('*');
    }

    /**
     * Translates a string into x-www-form-urlencoded
     * format.
     *
     * @param   s     <code>String</code> to be translated.
     * @param   enc   name of the character encoding used for the escaped bytes.
     * @return the URL encoded <code>String</code> if anything changed, else the original input <code>String</code>
     */
    public final static String urlEncode(String s, String enc)
    		throws UnsupportedEncodingException
    { 	   
		boolean needToChange = false;
		boolean wroteUnencoded = false;
		StringBuffer out = new StringBuffer(s.length());
		int c;
		char ci;
		int i_parse = 0;
		int i;
		int initCapacity = 10;
		
		ByteArrayOutputStream buf = new ByteArrayOutputStream(initCapacity);
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(buf, enc));
		
		while (i_parse < s.length())
		{	
			ci = s.charAt(i_parse);
			if ( dontNeedEncoding.get(ci) == true )
			{
				if ( ci == ' ' )
				{
					ci = '+';
					needToChange = true;
				}

				out.append(ci);
				wroteUnencoded = true;
				i_parse = i_parse + 1;
			}
			else
			{
				//
				// encode the character (together with a following low surrogate,
				// if any) into bytes; each byte is then converted to its
				// 3-character equivalent representation using upper case hex digits.
				//
				try
				{
					// start a fresh writer on the byte buffer after plain characters
					if (wroteUnencoded)
					{
						writer = new BufferedWriter(new OutputStreamWriter(buf, enc));
						wroteUnencoded = false;
					}
					
					// Each non-listed character is converted to bytes in the given encoding. buf
					// is reset after every character, so b holds only that character's bytes.
					writer.write(ci);					
					
					// Check if a surrogate may be needed
					if ( (ci >= 0xD800) && (ci <= 0xDBFF) )
					{
						if ( (i_parse + 1) < s.length() )
						{
							if ( (s.charAt(i_parse + 1) >= 0xDC00) && (s.charAt(i_parse + 1) <= 0xDFFF) )
							{
								writer.write(s.charAt(i_parse + 1));
								i_parse = i_parse + 1;
							}
						}
					}
					
					writer.flush();
				}
				catch(IOException e)
				{
					// A character that cannot be written is logged and dropped, and encoding goes
					// on with the next one.
					UTrace.dump(e);
					buf.reset();

					// Continue processing	
					i_parse = i_parse + 1;
					continue;
				}

				byte [] b = buf.toByteArray();
				for (i=0; i<b.length; i++)
				{ 					
					// %
					out.append('%');

					// digit 1
					c = ( b[i] >> 4) & 0xF;
					ci = Character.forDigit(c, 16);
					
					if (Character.isLetter(ci))
					{
						ci = (char)(ci - (char)caseDiff);	// convert lowercase to uppercase
					}
					
					out.append(ci);

					// digit 2
					c = b[i] & 0xF;
					ci = Character.forDigit(c, 16);
					
					if (Character.isLetter(ci))
					{
						ci = (char)(ci - (char)caseDiff);	// convert lowercase to uppercase
					}
					
					out.append(ci);
				}

				needToChange = true;
				buf.reset();

				i_parse = i_parse + 1;
			}
		}

		if (needToChange)
		{		
			return out.toString();
		}
		else
		{
			return s;
		}
    }
	
   /**
     * Translate x-www-form-urlencoded 
     * format into a <code>String</code>. 
     *
     * @param   s   <code>String</code> to be translated.
     * @return  the translated <code>String</code> if anything changed, else the original input <code>String</code>
     */
    public final static String urlDecode(String s, String enc) throws UnsupportedEncodingException
	{
		boolean needToChange = false;		
		StringBuffer sb = new StringBuffer();
		int numChars = s.length();		
		char c;
		int i = 0;	
		
		if (enc.length() == 0)
		{
			throw new UnsupportedEncodingException ("URLDecoder: empty string enc parameter");
		}
		
		while (i < numChars) 
		{
			c = s.charAt(i);
			switch (c) 
			{
				case '+':
					sb.append(' ');
					i++;
					needToChange = true;
					break;
				case '%':
					try 
					{
						// (numChars-i)/3 is the most %XX triples left. Example: "%41%42" gives 2.
						byte[] bytes = new byte[(numChars-i)/3];
						int pos = 0;	
						// Consecutive escapes are collected into one byte array so multi-byte
						// sequences decode together. A '%' with fewer than two characters after it
						// ends the loop and is then rejected.
						while (((i+2) < numChars) && (c=='%')) 
						{
							bytes[pos++] = (byte)Integer.parseInt(s.substring(i+1,i+3),16);
							i+=3;
							if (i < numChars)
							{
								c = s.charAt(i);
							}
						}
						
						// a trailing '%' is an illegal pattern
						if ( (i < numChars) && (c == '%') )
						{
							throw new IllegalArgumentException("URLDecoder: Incomplete trailing escape (%) pattern");
						}

						sb.append(new String(bytes, 0, pos, enc));	
						needToChange = true;
					} 
					catch (NumberFormatException e) 
					{
						UTrace.dump(e);
						// Non-hex digits after '%' surface as IllegalArgumentException, not
						// NumberFormatException.
						throw new IllegalArgumentException("URLDecoder: Illegal hex characters in escape (%) pattern - " + e.getMessage());
					}
					break;
				default:
					sb.append(c);
					i++;
					break;
			}
		}
		
		if (needToChange)
		{
			return sb.toString();
		}
		else
		{
			return s;
		}
    }


	 /**
     * Translate x-www-form-urlencoded UTF-8 
     * format into a <code>String</code>. 
     *
     * @param   s   <code>String</code> to be translated.
     * @return  the translated <code>String</code> if anything changed, else the original input <code>String</code>
     */
    public final static String urlDecodeUTF8(String s) throws UnsupportedEncodingException
	{
		boolean needToChange = false;		
		StringBuffer sb = new StringBuffer();
		int numChars = s.length();		
		char c;
		int i = 0;	
		
		while (i < numChars) 
		{
			c = s.charAt(i);
			switch (c) 
			{
				case '+':
					sb.append(' ');
					i++;
					needToChange = true;
					break;
				case '%':
					try 
					{
						// Same decoding as urlDecode, but with the charset fixed to UTF-8.
						byte[] bytes = new byte[(numChars-i)/3];
						int pos = 0;	
						while (((i+2) < numChars) && (c=='%')) 
						{
							bytes[pos++] = (byte)Integer.parseInt(s.substring(i+1,i+3),16);
							i+=3;
							if (i < numChars)
							{
								c = s.charAt(i);
							}
						}
						
						// a trailing '%' is an illegal pattern
						if ( (i < numChars) && (c == '%') )
						{
							throw new IllegalArgumentException("URLDecoder: Incomplete trailing escape (%) pattern");
						}
						
						sb.append(new String(bytes, 0, pos, "UTF-8"));	
						needToChange = true;
					} 
					catch (NumberFormatException e) 
					{
						UTrace.dump(e);
						throw new IllegalArgumentException("URLDecoder: Illegal hex characters in escape (%) pattern - " + e.getMessage());
					}
					break;
				default:
					sb.append(c);
					i++;
					break;
			}
		}
		
		if (needToChange)
		{
			return sb.toString();
		}
		else
		{
			return s;
		}
	}
}
