/*
 * Sorts landscape XML by parsing it into an LSXMLNodeSort tree and writing its dump(true) output.
 * sortXML reads a URI as UTF-8 and closes the reader before writing the result to a UTF-8 file, or
 * to stdout when no target is given. xml2xmlSort does the same on a string in memory and returns
 * the sorted text.
 */
package com.sap.platin.base.logon.landscape.intern;

import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.trace.T;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class LSXMLUtil {

	/** Sort an XML (xmlReader) file and write it to a file (writer).
	  * @param uriString, URI as string.
	  * @param uriSorted, URI as string. */
	 public static void sortXML(String uriString, String uriSorted) throws Exception {
    	 LSXMLNodeSort xmlNode = null;
    	 LandscapeUtil.LSReader reader = null;
    	 try {
			 reader = LandscapeUtil.getLSReader(uriString,"UTF-8");
			 if (reader != null && reader.getBr() != null)
			 	 xmlNode = LSXMLNodeSort.parseFrom(reader.getBr());
    	 }
    	 catch (Exception e) {
    		 // Read or parse errors are only printed, so xmlNode stays null, nothing is written
    		 // and no exception reaches the caller.
    		 e.printStackTrace();
    	 }
		 finally {
			 if (reader != null)
				 reader.close();
		 }
    	 if (xmlNode != null) {
    		 // The XML declaration is prepended here, while xml2xmlSort returns the dump without
    		 // it.
    		 String xmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xmlNode.dump(true);
    		 if (uriSorted == null)
    			 System.out.println(xmlString);
    		 else {
    			 FileOutputStream fos = null;
    			 OutputStreamWriter of = null;
    			 BufferedWriter writer = null;
    			 try {
    				 fos = new FileOutputStream(uriSorted);
    				 of = new OutputStreamWriter(fos, "UTF-8");
    				 writer = new BufferedWriter(of);
    				 writer.write(xmlString);
    				 writer.close();
    			 }
    			 catch (Exception e) {
    				 T.raceError("LSXMLUtil.sortXML() Error when writing file", e);
    			 }
    			 finally {
    				 if (writer != null){
    					 // Closing the outer writer also closes the chained streams, so their
    					 // references are set to null to skip the later branches.
    					 try {writer.close(); writer = null; of = null; fos = null; } catch (IOException e) {}
    				 }
					 if (of != null) {
						 try {of.close(); of = null; fos = null; } catch (IOException e) {}
					 }
					 if (fos != null) {
						 try {fos.close();} catch (IOException e) {}
					 }
    			 }
    		 }
    	 }
     }
     public static String xml2xmlSort(String xmlString) throws Exception {
    	 LSXMLNodeSort nodeSort = LSXMLNodeSort.parseFrom(xmlString,0);
    	 return nodeSort.dump(true);
     }
}
