package com.sap.platin.r3.scripting;

import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.xml.XMLNode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.JFileChooser;

/**
  * This class compares two xml files. It creates an output and accepts an optional parameter
  * for an errorfile (passed as option). If this is omitted, the output is written to the console. If an errorfile option
  * is specified the output is written to file. If the file has been successfully created and written, or if no errors
  * occurred, the application is stopped on exit.
  * The two files to be compared can be passed as options; if a path is missing it is asked for
  * via a standard file open dialog.<br><br>
  *
  * About the output:<br>
  * The output contains information about the comparison process. It's structured and indented. It gives
  * information about how many nodes (and which) have been compared and where differences have been detected.
  * The output ends with a summary of compared nodes and a number of errors.<br><br>
  */

public class GuiXMLCompare {
  
  static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/scripting/GuiXMLCompare.java#1 $";

  // variables for output
  private final String kIndentString = "    ";
  String mOutputString = "";

  // counts
  int mComparedNodes = 0;
  int mErrorCount = 0;
  
  public GuiXMLCompare(String sourceFile, String destinationFile, String errorFile) {
    if ((sourceFile != null) && (destinationFile != null)) {
      printOutput("", "Source file      : " + sourceFile + "\n");
      printOutput("", "Destination file : " + destinationFile + "\n");
      printOutput("", "Error file       : " + errorFile + "\n\n");
      BufferedReader sourceReader = null;
      BufferedReader destinationReader = null;
      try {
        sourceReader = new BufferedReader(new FileReader(sourceFile));
        destinationReader = new BufferedReader(new FileReader(destinationFile));
      
        XMLNode sourceRootNode = null;
        XMLNode destinationRootNode = null;
        try {
          // Both readers are closed only on the success path. If parsing the source throws,
          // neither reader is closed here.
          sourceRootNode = XMLNode.parseFrom(sourceReader, 0);
          sourceReader.close();
          destinationRootNode = XMLNode.parseFrom(destinationReader, 0);
          destinationReader.close();
          
          printOutput("", "===================\n");
          printOutput("", "start comparison...\n");
          printOutput("", "===================\n\n");
          if(sourceRootNode.getName().equals("GuiXMLState")) {
            sourceRootNode = sourceRootNode.getChildAt(0);
          }
          if(destinationRootNode.getName().equals("GuiXMLState")) {
            destinationRootNode = destinationRootNode.getChildAt(0);
          }
          
          // Both roots get unwrapped from a GuiXMLState wrapper when they have one. The comparison
          // then starts at the first child. An empty wrapper would make getChildAt(0) fail, and
          // the outer catch reports that as a parse error.
          compare(sourceRootNode, destinationRootNode, "");
          
          printOutput("", "\n\n");
          printOutput("", "=========================================\n");
          printOutput("", "comparison finished.\n");
          printOutput("", "error count: " + mErrorCount + "\n");
          printOutput("", "compared nodes: " + mComparedNodes + "\n");
          printOutput("", "=========================================\n\n");
        }
        catch (Exception e) {
          printError("cannot parse file: " + e, null, null);
        }
      }
      catch (Exception e) {
        printError("Can't open file. Exception: " + e, null, null);
      }
      
      // handle output
      handleOutput(errorFile);
    }
    else {
      System.err.println("Invalid filenames. Source file: " + sourceFile + " destination file: " + destinationFile);
    }
  }

  private void compare(XMLNode source, XMLNode destination, String indent) {
    mComparedNodes++;
    int sourceSize = source.getNumOfChildren();
    int destinationSize = destination.getNumOfChildren();
    
    printOutput(indent, "Comparing source node: " + source.getName() + "(" + getNodeName(source) + ")" +
                        " with destination node: " + destination.getName() + "(" + getNodeName(destination) + ") ...");
    
    // compare current...
    if(compareNodes(source, destination)) {
      // compare sons...
      if(sourceSize == destinationSize) {
        if(sourceSize > 0) {
          // at minimum there is one node.
          printOutput(indent, "\n");
          // retrieve children
          for (int i = 0; i < sourceSize; i++) {
            XMLNode currSourceChild = source.getChildAt(i);
            
            // this is necessary due to the fact that there can be nodes with the same name but with differenct ids.
            // we cannot rely on the sequence of the children in the list.
            XMLNode currDestinationChild = findDestinationChild(currSourceChild, destination);
            if (currDestinationChild != null) {
              // Recursion depth equals the depth of the XML tree. A very deep document could
              // overflow the stack, and the Throwable catch in main would report that.
              compare(currSourceChild, currDestinationChild, indent + kIndentString);
              
              // remove element
              removeDestinationChild(destination, currDestinationChild);
            }
            else {
              printError("Can't find source child in destination node. ", currSourceChild, destination);
            }
          }
          
          // This is only reached when the child counts were equal at the start. A leftover child
          // here means some source child failed to match and was reported already, so that one
          // mismatch counts as two errors.
          if(destination.getNumOfChildren() != 0) {
            printError("Destination child list is NOT empty.", null, destination);
          }
          
          printOutput(indent, "... finished comparing source node: " + source.getName() + "(" + getNodeName(source) + ")" +
                              " with destination node: " + destination.getName() + "(" + getNodeName(destination) + ").\n");
        }
        else {
          // No indent is added because this continues the "Comparing ..." line printed above.
          printOutput("", " nodes are leaves.\n");
        }
      }
      else {
        printOutput(indent, "\n");
        printError("Number of children is not equal. Source: " + sourceSize + 
                   " Destination: " + destinationSize, source, destination);
      }
    }
    else {
      printOutput(indent, "\n");
      printError("Nodes not equal.", source, destination);
    }
  }
  
  /**
   * Returns the first destination child whose Name, Id and TypeNum equal the source child's, or
   * null. Because matched children are removed, duplicates pair up in document order.
   */
  private XMLNode findDestinationChild(XMLNode currSourceChild, XMLNode destination) {
    XMLNode retVal = null;
    int destinationSize = destination.getNumOfChildren();
    for (int i = 0; i < destinationSize; i++) {
      XMLNode currDestinationChild = destination.getChildAt(i);
      if(compareNodes(currSourceChild, currDestinationChild)) {
        retVal = currDestinationChild;
        break;
      }
    }
    
    return retVal;
  }

  private void removeDestinationChild(XMLNode destination, XMLNode destinationChild) {
    destination.remove(destinationChild);
  }
  
  /**
   * Evaluate if two nodes are equal.
   */
  private boolean compareNodes(XMLNode source, XMLNode destination) {
    String sourceName = getNodeName(source);
    String destinationName = getNodeName(destination);
    String sourceId = getNodeId(source);
    String destinationId = getNodeId(destination);
    String sourceTypeNum = getNodeTypeNum(source);
    String destinationTypeNum = getNodeTypeNum(destination);
    
    if(sourceId == null) {
      printError("Can't find source id. Fatal error!", source, null);
      return false;
    }
    if(destinationId == null) {
      printError("Can't find destination id. Fatal error!", null, destination);
      return false;
    }
    if(sourceName == null) {
      printError("Can't find source name. Fatal error!", source, null);
      return false;
    }
    if(destinationName == null) {
      printError("Can't find destination name. Fatal error!", null, destination);
      return false;
    }
    if(sourceTypeNum == null) {
      printError("Can't find source type number. Fatal error!", source, null);
      return false;
    }
    if(destinationTypeNum == null) {
      printError("Can't find destination type number. Fatal error!", null, destination);
      return false;
    }
    
    if((sourceName.equals(destinationName)) &&
       (sourceId.equals(destinationId)) &&
       (sourceTypeNum.equals(destinationTypeNum))) {
      return true;
    }
    
    return false;
  }
  
  private String getNodeName(XMLNode node) {
    return node.getAttribute("Name");
  }
  
  private String getNodeId(XMLNode node) {
    return node.getAttribute("Id");
  }
  
  private String getNodeTypeNum(XMLNode node) {
    return node.getAttribute("TypeNum");
  }

  /**
   * Output is built up in memory and only emitted by handleOutput. Repeated string concatenation
   * grows quadratically with output size on large trees.
   */
  private void printOutput(String indent, String text) {
    mOutputString += indent;
    mOutputString += text;
  }
  
  private void printError(String text, XMLNode source, XMLNode destination) {
    mErrorCount++;
    mOutputString += "============================================================================================================================\n";
    mOutputString += "ERROR: " + text;
    if(source != null) {
      mOutputString += " Source node: " + getNodeId(source);
    }
    if(destination != null) {
      mOutputString += " Destination node: " + getNodeId(destination);
    }
    mOutputString += "\n";
    mOutputString += "============================================================================================================================\n";
  }
  
  /**
   * When an error file is set, the JVM exits unless writing the file fails. In that case the
   * report has already gone to stderr from writeToFile, and the method returns normally.
   */
  private void handleOutput(String errorFile) {
    if(errorFile != null) {
      // file output
      if(mErrorCount > 0) {
        if(writeToFile(errorFile)) {
          // quit app if everything went fine
          System.exit(0);
        }
      }
      else {
        // no errors have occured. Nothing to write.
        System.exit(0);
      }
    }
    else {
      // console output
      writeToConsole();
    }
  }

  private void writeToConsole() {
    System.err.println(mOutputString);
  }
  
  /**
   * Returns false after echoing the report to stderr if opening or writing the file throws. The
   * writer is not closed on that path.
   */
  private boolean writeToFile(String errorFile) {
    boolean retval = true;
    
    try {
      BufferedWriter errorWriter = new BufferedWriter(new FileWriter(errorFile));
      errorWriter.write(mOutputString);
      errorWriter.flush();
      errorWriter.close();
    }
    catch (Exception e) {
      System.err.println("Can't write error file: " + e);
      System.err.println("\n");
      writeToConsole();
      retval = false;
    }
    
    return retval;
  }
  

  /**
   * Gives the user the chance to specify a file graphically.
   * @return the current path or null
   */
  public static String computeFileName(String title) {
    // Returns null when the dialog is cancelled or the canonical path cannot be resolved.
    String fileName = null;
    // Ask for the file name
    JFileChooser chooser = new JFileChooser();
    // Set as transfer handler for dnd
    FileTransferHandler.setupTransferHandler(chooser);
    chooser.setDialogTitle(title);
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setMultiSelectionEnabled(false);
    int option = chooser.showOpenDialog(null);
    if (option == JFileChooser.APPROVE_OPTION) {
      try {
        fileName = chooser.getSelectedFile().getCanonicalPath();
      } // try

      catch (Exception e) {
        System.err.println("FileChooser exception: " + e);
      } // catch

    } // if
    return fileName;
  }
  
  /**
   * Print the help on stderr
   */
  public static void help() {
    System.err.println("XMLCompare startup options:");
    System.err.println("  source=<filename>");
    System.err.println("     if no source file is specified a file open dialog will be displayed.");
    System.err.println("  destination=<filename>");
    System.err.println("     if no destination file is specified a file open dialog will be displayed.");
    System.err.println("  error=<filename>");
    System.err.println("     if an error file is specified the application quits automatically and all errors, if any, are written to the file.");
    System.err.println("     if no errors occured no error file will be created.");
    System.err.println("     if no error file is specified the output will be written to stderr.");
  } // help

  /**
   * Main method
   * @param argv Arguments, see {@link #help() help}.
   */
  public static void main(String[] argv) {
    String kSource = "source=";
    String kDestination = "destination=";
    String kError = "error=";
    String kHelp = "?";
    String sourceFile = null;
    String destinationFile = null;
    String errorFile = null;
    // This assumes the java.vendor property is present; if it were null, toUpperCase would throw
    // before the try block.
    String vendorString = System.getProperty("java.vendor").toUpperCase();
  
    try {
      // Arguments are matched by prefix, and a later duplicate overrides an earlier one. Unknown
      // arguments are ignored.
      for (int i = 1; i <= argv.length; i++) {
        // Any argument that starts with "?" prints help and stops before any dialog or comparison.
        if (argv[i -1].startsWith(kHelp)) {
          // Any ? means help.
          help();
          return;
        }
        else if (argv[i -1].startsWith(kSource)) {
          sourceFile = argv[i - 1].substring(kSource.length());
        }
        else if (argv[i -1].startsWith(kDestination)) {
          destinationFile = argv[i - 1].substring(kDestination.length());
        }
        else if (argv[i -1].startsWith(kError)) {
          errorFile = argv[i - 1].substring(kError.length());
        }
      } // for
    
      // If no path is specified: ask !
      if (sourceFile == null) {
        sourceFile = computeFileName("Select source file");
      }
      
      // If no path is specified: ask !
      if (destinationFile == null) {
        destinationFile = computeFileName("Select destination file");
      }
      
      // On this vendor, colons in all three paths are turned into slashes. If a dialog was
      // cancelled, sourceFile or destinationFile is null here and replace throws. The catch below
      // then reports it.
      if (vendorString.startsWith("APPLE")) {
        // Some string transformation of the file-path is necessary.
        sourceFile = sourceFile.replace(':', '/');
        destinationFile = destinationFile.replace(':', '/');
        if(errorFile != null) {
          errorFile = errorFile.replace(':', '/');
        }
      }
      
      new GuiXMLCompare(sourceFile, destinationFile, errorFile);
    }
    catch (Throwable t) {
      // ThreadDeath is swallowed silently; every other throwable is reported on stderr.
      if (!(t instanceof ThreadDeath)) {
        System.err.println("Error occured in main: " + t);
      } // if
    } // catch
  } // main
}
