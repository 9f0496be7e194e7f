package com.briviVex.io;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Writes the bytes given to it as Base64 text into a string buffer. The bytes are held until
 * flush, which appends them encoded (with padding) to the buffer.
 */
public class ICBase64OutputStream extends OutputStream
{
	private final StringBuffer buffer;
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	public ICBase64OutputStream(StringBuffer buffer)
	{
		this.buffer = buffer;
	}

	public void write(int b)
	{
		pending.write(b);
	}

	public void write(byte[] b, int off, int len)
	{
		pending.write(b, off, len);
	}

	public void flush()
	{
		// Each flush encodes only the bytes pending since the last one, with its own padding.
		// Flushing 1 byte and then 2 gives two padded 4-character groups instead of one group for
		// 3 bytes.
		if (pending.size() > 0)
		{
			buffer.append(Base64.getEncoder().encodeToString(pending.toByteArray()));
			pending.reset();
		}
	}

	public void close()
	{
		// close only flushes, so the buffer keeps the text.
		flush();
	}
}
