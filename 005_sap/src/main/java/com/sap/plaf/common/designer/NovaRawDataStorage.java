/*
 * Parses a theme XML with SAX and fills three maps held by the given XMLManager: raw data by name,
 * pixel points to color IDs, and color IDs to parsed colors. startElement handles UrlAlias,
 * Fragment and Color elements from their attributes. It also records the element name, so
 * characters can store numeric text met after a Metric element started.
 */
package com.sap.plaf.common.designer;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *
 * This class implements the SAX Event Handler to parse a xml file
 * with the Nova Theme structure.
 * 
 */
class NovaRawDataStorage extends DefaultHandler {
	/**
	 * Holds the most recently started element name; nothing here clears it when an element ends.
	 */
	private String mCurrentQName = null;
	private String mCurrentKey = null;
	private XMLManager mXMLhandler = null;
		
	public NovaRawDataStorage(XMLManager xmlHandler) {
		super();
		mXMLhandler = xmlHandler;
	}
	
	// -----------------------------------------------------
	// Overridden methods of the DefaultHandler
	// -----------------------------------------------------
	/**
	 * Callback. Method 'characters'.
	 */
	public void characters(char[] buf, int offset, int len) throws SAXException {
		// Text that does not parse as an int is dropped by the empty catch; numeric text under
		// Metric becomes an XMLData stored under mCurrentKey.
		String s = new String(buf, offset, len);
		
		try{
			Integer.parseInt(s);
			if("Metric".equals(mCurrentQName)){
				XMLData imageData = new XMLData();
				imageData.setValueAsString(s);
				
				mXMLhandler.getRawData().put(mCurrentKey, imageData);
			}
		}catch (NumberFormatException e) {}

	}
	
	/**
	 * Callback. Method 'startElement'.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) 
			throws SAXException {
		String putKey = ""; 
		String top = "-1";
		String left = "-1";
		String bottom = "-1";
		String right = "-1";
		Integer intLeft = 0;
		Integer intTop = 0;
		Integer intBottom = 0;
		Integer intRight = 0;
		
		mCurrentQName = qName;
		
		if("UrlAlias".equals(qName)) {
			XMLData putImageData = new XMLData();
			for(int i=attributes.getLength()-1; i >= 0; i--) {
				String key 	 = attributes.getQName(i);
				String value = attributes.getValue(i);
				
				if("Name".equals(key)) {
					putKey = XMLManager.URLALIAS + value;
								 			}else if("Value".equals(key)) {
								 						putImageData.setUrl(value);
				}
			}
			
			mXMLhandler.getRawData().put(putKey, putImageData);
		}else if("Fragment".equals(qName)){
			XMLData putImageData = new XMLData();
			for(int i=attributes.getLength()-1; i >= 0; i--) {
				String key 	 = attributes.getQName(i);
				String value = attributes.getValue(i);

				if("ID".equals(key)) {
					  putKey = value;
				}else if("l".equals(key)){
						left = value;
						intLeft = Integer.valueOf(value);
				}else if("t".equals(key)){
						top = value;
						intTop = Integer.valueOf(value);
				}else if("r".equals(key)){
						right = value;
						intRight = Integer.valueOf(value);
				}else if("b".equals(key)){
						bottom = value;
						intBottom = Integer.valueOf(value);
				}else if("locked".equals(key)){
						putImageData.setLocked(value);
				}else if("url".equals(key)){
						putImageData.setUrl(value);
				}
			}

			// Missing coordinates stay "-1" in the insets string but 0 in the rectangle. For
			// example, l=10 t=4 r=30 b=12 gives insets "4 10 12 30" and Rectangle(10,4,20,8). A
			// non-numeric coordinate throws a NumberFormatException out of startElement.
			putImageData.setInsets(top + " " + left + " " + bottom + " " + right);
			putImageData.setRectangle(new Rectangle(intLeft.intValue(), intTop.intValue(), intRight.intValue() - intLeft.intValue(), intBottom.intValue() - intTop.intValue()));

			mXMLhandler.getRawData().put(putKey, putImageData);
		}else if("Color".equals(qName)) {
			Point pixelPoint = new Point(-1, -1);
			String colorId	 = null;
			Color color	 = null;
			
			for(int i=attributes.getLength()-1; i >= 0; i--) {
				String key 	 = attributes.getQName(i);
				String value = attributes.getValue(i);
				
				if("ID".equals(key)) {
					putKey = value;
					colorId = value;											
				}else if("pixRef".equals(key) && value.length() >= 6) {
					// x runs from index 6 up to the next comma and y from there up to the next
					// ')'. Six leading characters followed by "12,34)" give the point (12,34).
					// Without the comma or ')', substring throws and the exception leaves
					// startElement.
					int endValueX = value.indexOf(',', 6);
					int x = Integer.valueOf(value.substring(6, endValueX));
			
					int endValueY = value.indexOf(')', endValueX);
					int y = Integer.valueOf(value.substring(endValueX+1, endValueY));

					pixelPoint.x = x;
					pixelPoint.y = y;
				}else if("expColor".equals(key) && value.length() >= 10) {
					try{
						String trimValue = value;
						// Whitespace is removed before indexing, but the length check ran on the
						// untrimmed value. Red runs from index 4 to the first comma, green to the
						// second comma and blue to the ')', so "rgb(10, 20, 30)" yields
						// Color(10,20,30).
						trimValue = trimValue.replaceAll("\\s+","");
						int endValueX = trimValue.indexOf(',', 4);
						int endValueY = endValueX;
						String currentValue =  trimValue.substring(4, endValueX);
						int r = Integer.valueOf(currentValue);
			
						endValueX = trimValue.indexOf(',', endValueX + 1);
						
						currentValue = trimValue.substring(endValueY+1, endValueX);
						int g = Integer.valueOf(currentValue);
						
						endValueY = endValueX;
						endValueX = trimValue.indexOf(')', endValueX+1);
						currentValue = trimValue.substring(endValueY+1, endValueX);
						int b = Integer.valueOf(currentValue );
						
						color = new Color(r,g,b);
					}catch(Exception e){
						// Any failure, including a channel outside 0 to 255 rejected by Color, is
						// only printed. colorId is set by then only if the ID attribute stands
						// later in the element, because iteration runs backwards.
						System.out.println("NovaRawDataStorage.startElement() r=" + colorId);
					}
				}
			}
			
			// A parsed color wins: the pixel point is recorded only when no color was parsed, and
			// a color is stored only together with an ID.
			if(color == null && pixelPoint.x > -1){
				mXMLhandler.getColorData().put(pixelPoint, putKey);
				
			}else if(color != null && colorId != null){
				mXMLhandler.getColorData2().put(colorId, color);
			}
		}
	}

}
