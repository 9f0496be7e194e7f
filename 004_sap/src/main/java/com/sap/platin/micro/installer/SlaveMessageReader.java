package com.sap.platin.micro.installer;

import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Reads messages created by slave process. Interface is by Strings
 *
 * <pre>
 * ">LOGMSG:msgType:msgSubType:log"
 *   ">LOGMSG:Info:GEN:false"
 *      This is a test
 *      another test
 *   "<LOGMSG
 *
 * ">SUMMSG:msgType:msgSubType:log"
 *   ">SUMMSG:Info:INST:false"
 *      This is a test
 *      another test
 *      another summary test
 *   "<SUMMSG
 *
 * ">CLEARMSG"
 *   remove all previous messages
 *
 * ">RETVAL:value"
 *   return value of slaves work
 *
 * ">PRGRANGE:low:high"
 *   set range to low-high
 *
 * ">PRGSUBTITLE:value"
 *   set new subtitle
 *
 * ">PRGTASKTITLE:value"
 *   set new task title
 *
 * ">PRGTEXT:value"
 *   set new text
 *
 * ">PRGVALUE:value"
 *   set new value
 *
 * </pre>
 */
public class SlaveMessageReader {
  private ProcessBuilder              mProcess = null;
  private MessageHandler              mMessageHandler = null;
  private ProgressHandler             mProgressHandler = null;
  private BufferedReader              mReader  = null;
  private InstallationFilter.Result   mRetVal = InstallationFilter.Result.Unknown;

  public SlaveMessageReader(ProcessBuilder process, MessageHandler msg, ProgressHandler prg) {
    mProcess = process;
    mMessageHandler = msg;
    mProgressHandler = prg;
  }

  public InstallationFilter.Result run() throws IOException, InterruptedException {
    mProcess.redirectErrorStream(false);
    // nothing reads the slave's error stream here, so it goes to this process's own error stream
    mProcess.redirectError(ProcessBuilder.Redirect.INHERIT);
    Process p = mProcess.start();
    mReader = new BufferedReader(new InputStreamReader(p.getInputStream()), 80);
    // wait for input
    if(T.race("MICRO")) T.race("MICRO", "SlaveMessageReader.run(): running slave message reader");
    String line;
    // The loop ends at end of stream or right after ">RETVAL:", so lines the slave writes after
    // its return value are never parsed.
    while ((line = mReader.readLine()) != null) {
      if(T.race("MICRO")) T.race("MICRO", "     line: " +  line);
      boolean exit = parseLine(line);
      if(exit) break;
    }
    // The reader is closed before waiting, so the slave's exit status is only checked once message
    // reading is done.
    mReader.close();
    mProgressHandler.setSubTaskTitle("Wait for slave to exit.");
    // wait for slave to exit
    p.waitFor();
    // A nonzero exit code overrides any value sent with ">RETVAL:", and without ">RETVAL:" a zero
    // exit keeps Unknown.
    if (p.exitValue()  != 0) mRetVal = InstallationFilter.Result.SlaveFailed;
    mProgressHandler.setSubTaskTitle("Slave exited.");
    return mRetVal;
  }

  private boolean parseLine(String line) throws IOException {
    boolean retVal = false;
    String token = null;
    // Lines matching no known prefix are ignored.
    if(line.startsWith(">LOGMSG:")) {
      token = line.substring(">LOGMSG:".length());
      String[] params = splitParams(token);
      // valueOf throws IllegalArgumentException for a name that is not a constant, and fewer than
      // three fields throw ArrayIndexOutOfBoundsException. Either one aborts run().
      MsgType type = MsgType.valueOf(params[0]);
      MsgSubType subType = MsgSubType.valueOf(params[1]);
      boolean log = Boolean.valueOf(params[2]);
      String text = "";
      String l = null;
      // Body lines are joined without separators, so "This is a test" and "another test" become
      // "This is a testanother test". If the stream ends before "<LOGMSG", the text read so far is
      // still added.
      while((l = mReader.readLine()) != null) {
        if (l.startsWith("<LOGMSG")) break;
        text = text + l;
      }
      mMessageHandler.addLogMessage(type, subType, text, log);
    } else if(line.startsWith(">SUMMSG:")) {
      token = line.substring(">SUMMSG:".length());
      String[] params = splitParams(token);
      MsgType type = MsgType.valueOf(params[0]);
      MsgSubType subType = MsgSubType.valueOf(params[1]);
      boolean log = Boolean.valueOf(params[2]);
      String text = "";
      String l = null;
      while((l = mReader.readLine()) != null) {
        if (l.startsWith("<SUMMSG")) break;
        text = text + l;
      }
      mMessageHandler.addSummaryMessage(type, subType, text, log);
    } else if(line.startsWith(">CLEARMSG")) {
      mMessageHandler.clearMessages();
    } else if(line.startsWith(">RETVAL:")) {
      token = line.substring(">RETVAL:".length());
      // The token must match a Result constant name exactly, otherwise IllegalArgumentException is
      // thrown.
      mRetVal = InstallationFilter.Result.valueOf(token);
      return true;
    } else if(line.startsWith(">PRGRANGE:")) {
      token = line.substring(">PRGRANGE:".length());
      String[] params = splitParams(token);
      // Integer.valueOf throws NumberFormatException on non-numeric input.
      int min = Integer.valueOf(params[0]);
      int max = Integer.valueOf(params[1]);
      mProgressHandler.setRange(min, max);
    } else if(line.startsWith(">PRGSUBTITLE:")){
      // Single-value commands take the whole remainder, so values may contain ':'.
      token = line.substring(">PRGSUBTITLE:".length());
      mProgressHandler.setSubTaskTitle(token);
    } else if(line.startsWith(">PRGTASKTITLE:")) {
      token = line.substring(">PRGTASKTITLE:".length());
      mProgressHandler.setTaskTitle(token);
    } else if(line.startsWith(">PRGTEXT:")) {
      token = line.substring(">PRGTEXT:".length());
      mProgressHandler.setText(token);
    } else if(line.startsWith(">PRGVALUE:")) {
      token = line.substring(">PRGVALUE:".length());
      int val = Integer.valueOf(token);
      mProgressHandler.setValue(val);
    }

    return retVal;
  }

  private String[] splitParams(String token) {
    // Values of split commands cannot contain ':'. Trailing empty fields are dropped, so
    // "Info:GEN:" yields only two elements.
    return token.split(":");
  }
}
