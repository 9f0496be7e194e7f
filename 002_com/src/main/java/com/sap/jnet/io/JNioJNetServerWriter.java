/*
 * Builds server requests as a COMMAND value followed by keyword and value pairs, using the writing
 * methods of the HTTP writer base class. The public printRequest picks the keywords for a request
 * type and passes them through the private overload to printRawRequest, which writes and then
 * closes the writer. Because of that close, each instance sends one request.
 */
package com.sap.jnet.io;

import com.sap.jnet.JNet;

import java.io.IOException;
import java.net.URL;

/**
 * Write a JNet Server Request to a given URL.<br>
 * Each request is written as a COMMAND value followed
 * by keyword/value pairs.
 */
public class JNioJNetServerWriter extends JNioHttpWriter  {

  public static final int REQ_QUERY = 0;
  public static final int REQ_EVENT = 1;
  public static final int REQ_WRITEFILE = 2;  // write a file on the server
  public static final int REQ_LOADGUID = 3;
  /**
   * Equal to the number of request names below.
   */
  public static final int REQ_LAST = 4;

  private static final String[] REQUESTS = {
      "QUERY",
      "EVENT",
      "WRITEFILE",
      "LOADGUID"
  };

  public JNioJNetServerWriter(JNet jnet, URL url) throws IOException {
    super(jnet, url);
  }

  /**
   * kwd and val must have the same length; kwd drives the loop.
   */
  public void printRawRequest(String cmd,
                              String[] kwd,
                              String[] val) throws IOException {

    printValue("COMMAND", cmd);
    for (int i = 0; i < kwd.length; i++) {
      printValue(kwd[i], val[i]);
    }
    close();
  }

  private void printRequest(int reqId,
                           String[] kwd,
                           String[] val) throws IOException {
    printRawRequest(REQUESTS[reqId], kwd, val);
  }

  /**
   * The keywords array is sized to the values, so WRITEFILE needs at least two values, EVENT four
   * and LOADGUID one; QUERY gets no keyword names at all.
   */
  public void printRequest(int reqId,
                           String[] val) throws IOException {

    String[] kwd = new String[val.length];

    switch (reqId) {
      case REQ_WRITEFILE:
        kwd[0] = "FILENAME";
        kwd[1] = "DATA";
        break;
      case REQ_EVENT:
        kwd[0] = "ID";
        kwd[1] = "GRAPH";
        kwd[2] = "COMPONENT";
        kwd[3] = "PARAMETERS";
        // With five values an EVENT gains a chart field: ID, GRAPH, CHART, COMPONENT, PARAMETERS.
        if (val.length > 4) {
          kwd[2] = "CHART";
          kwd[3] = "COMPONENT";
          kwd[4] = "PARAMETERS";
        }
        break;
      case REQ_LOADGUID:
        kwd[0] = "GUID";
        break;
    }
    printRequest(reqId, kwd, val);
  }

  public void writeFile(String filename, String data) throws IOException {
    printRequest(REQ_WRITEFILE, new String[] { filename, data });
  }
}
