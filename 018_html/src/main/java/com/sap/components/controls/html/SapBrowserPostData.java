package com.sap.components.controls.html;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Buffer for the POST data of a navigation and its location.
 * The variable m_location is set to "" on reset.
 */
public class SapBrowserPostData {

	/**
	 * URL location
	 */
	private String m_location = "";
	
	/**
	 * Posted data for some action
	 */
	private byte[] m_postData = null;
	
	private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
	private static final String AMPERSAND = "%26";
	private static final String EQUAL_SIGN = "%3D";
	private static final String QUESTIONMARK = "%3F";

	/**
	 * Returns the post data as stream and clears it
	 * @return post data stream
	 */
	public synchronized InputStream getPostDataAsStream() {
		// Consumes the data: a second call returns an empty stream until new data is set.
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				m_postData != null ? m_postData : EMPTY_BYTE_ARRAY);
		m_postData = null;
		return byteArrayInputStream;
	}
	
	/**
	 * Return data wihout a InputStream
	 * @return post data
	 */
	public byte[] getPostData() {
		// Not synchronized and does not clear the data, unlike getPostDataAsStream; it returns the
		// stored array itself.
		return m_postData;
	}

	/**
	 * Sets new data to post
	 * @param data data to post
	 * @param location post location
	 * @param charset used charset
	 */
	public synchronized void setPostData(byte[] data, String location,
			String charset) {
		// Existing data is only reported and then overwritten.
		if (m_postData != null) {
			System.err.println("postData already set");
		}
		String decoded = decodeDataLikeIE(data, charset);
		try {
			// On an unsupported charset the previous post data is kept, but the location is still
			// updated.
			m_postData = decoded.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		m_location = location;
	}

	/**
	 * Returns location of post data
	 * @return post data location
	 */
	public synchronized String getLocation() {
		return m_location;
	}

	public synchronized void reset() {
		this.m_postData = null;
		this.m_location = "";
	}

    /**
     * Decodes URL-encoded data.<br>
     * The decoding is done as IE does it.
     * <p>
     *
     * @throws Exception
     *             if bad URL encoding is detected
     * @return the decoded string
     */
    public static String decodeData(String encoded, String charset) throws Exception {
        // ISO8859-1 maps each char below 256 to one byte, so the string passes through to the byte
        // decoder unchanged.
        return decodeDataLikeIE(encoded.getBytes("ISO8859-1"), charset);
    }

	/**
	 * Decodes URL-encoded data. The decoding is done similar to IE: '+' becomes
	 * a space, %26, %3D and %3F are kept encoded and all other percent
	 * sequences are decoded.
	 * 
	 * @param data
	 *            the Byte Array to decode
	 * @param charset
	 *            The Charset fromn the Data from the new Page
	 * @return the decoded date
	 */
	private static String decodeDataLikeIE(byte[] data, String charset) {
		String encoded = "";
		try {
			// ISO8859-1 gives one char per byte, so each byte can be handled as one char.
			encoded = new String(data, "ISO8859-1");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuffer decoded = new StringBuffer();
		int len = encoded.length();
		for (int i = 0; i < len; i++) {
			char ch = encoded.charAt(i);
			if (ch == '+') {
				decoded.append(' ');
			} else if (ch == '%') {
				// A '%' within the last two characters throws StringIndexOutOfBoundsException,
				// which is not caught here.
				String percentSequence = encoded.substring(i, i + 3);
				if (percentSequence.equalsIgnoreCase(AMPERSAND)
						|| percentSequence.equalsIgnoreCase(EQUAL_SIGN)
						|| percentSequence.equalsIgnoreCase(QUESTIONMARK)) {
					// These three stay encoded so the decoded text still splits into pairs and
					// parameters as before; for example "a%3Db" is kept as it is.
					decoded.append(percentSequence);
				} else {
					try {
						decoded.append((char) Integer.parseInt(encoded.substring(
								i + 1, i + 3), 16));
					} catch (NumberFormatException x) {
						// Bad hex digits, such as "%zz", are rejected.
						throw new IllegalArgumentException(); // false
																// parameter
					}
				}
				i += 2;
			} else {
				decoded.append(ch);
			}
		}
		String result = "";
		try {
			// The decoded chars are bytes again and are then read in the page charset, so
			// multi-byte sequences such as UTF-8 are joined correctly.
			result = new String(decoded.toString().getBytes("ISO8859-1"),
					charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

}
