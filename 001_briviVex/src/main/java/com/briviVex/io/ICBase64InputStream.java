package com.briviVex.io;

import java.io.ByteArrayInputStream;
import java.util.Base64;

/**
 * Reads the bytes of the Base64 text in a string, from an offset onward. Line breaks and other
 * characters outside the Base64 alphabet are skipped.
 */
public class ICBase64InputStream extends ByteArrayInputStream
{
	public ICBase64InputStream(String text, int offset)
	{
		// The whole text from offset onward is decoded at once. The MIME decoder skips characters
		// outside the alphabet; offset must lie within text.
		super(Base64.getMimeDecoder().decode(text.substring(offset)));
	}
}
