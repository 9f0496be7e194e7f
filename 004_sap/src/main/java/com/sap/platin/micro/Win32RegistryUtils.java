package com.sap.platin.micro;

import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class provides access to the windows registry. Inspired by the dos utilities
 * reg query and reg add
 * 
 * 
 */
public class Win32RegistryUtils {
      /**
       * reg.exe prints this literal name for a key's unnamed default value on older systems;
       * parseLine treats it as matching any line that carries a REG_ type.
       */
      private static final String DEFAULTVALUE = "<NO NAME>";
      /**
       * Newer systems print this name for the default value instead, so a default-value query
       * tries both names in turn.
       */
      private static final String DEFAULTVALUE_VISTA = "(Default)";
      
      /** Path to the registry command */
      private static final File regCmd = locateCommand("reg.exe");

      /**
       * Checks if the registry access is allowed on the system 
       * @return true if the registry is allowed, else false
       */
      public static boolean isRegistryAvailable() {
            // Any failure counts as "not available": a null result, a failed process launch, or an
            // unchecked exception such as a null regCmd.
            boolean retVal = false;
            
            try {
                  //This should exist on every windows system.
                  String key = "HKCR\\.exe";
                  // Asks for the default value of this key. Any line in the output with a REG_
                  // type will then satisfy the match, so the check depends on the query finding
                  // the key.
                  String value = getRegistryData(key, null);
                  
                  retVal = value != null;
            } catch (Exception e) {
            }
            
            return retVal;
      }
      
      /**
       * Requests the given named value from the registry, null if the requested key/value was not found or access is denied. It
       * returns the default value of the key if value is null
       * 
       * @param key the parent registry key.
       * @param value the requested value. If null then the default value of the key is requested
       * @return the requested value otherwise null.
       */
      public static String getRegistryData(String key, String value) {
            String retVal = null;
            
            // A null or empty key never starts a process, and the call returns null.
            if (key != null && key.length() > 0) {
                  try {
                        // A null name and an empty name both select the unnamed default value
                        // (/ve).
                        boolean useDefault = value == null || value.length() == 0;
                        
                        //Build the operation
                        List<String> operation = new ArrayList<String>();
                        operation.add(regCmd.getAbsolutePath());
                        operation.add("query");
                        operation.add(key);
                        
                        if (useDefault) {
                              //Use the default value argument
                              operation.add("/ve");
                        } else {
                              operation.add("/v");
                              operation.add(value);
                        }
                        
                        //Perform the operation
                        ProcessBuilder pb = new ProcessBuilder(operation);
                        
                        Process p = pb.start();
                        String line = null;
                        // Only stdout is read. stderr is never drained, so a query that writes a
                        // lot of error text could block the child before waitFor returns.
                        BufferedReader ir = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        while((line = ir.readLine()) != null) {
                              // Output lines are indented, so they are trimmed before parseLine
                              // checks the line prefix.
                              line = line.trim();
                              
                              if (!useDefault) {
                                    //If the entry is not the default value return the value
                                    retVal = parseLine(line, value);
                              } else {
                                    // In default mode parseLine accepts the first line holding any
                                    // REG_ token, whatever name begins that line.
                                    retVal = parseLine(line, DEFAULTVALUE);
                                    if (retVal == null) {
                                          retVal = parseLine(line, DEFAULTVALUE_VISTA);
                                    }
                              }

                              // Reading stops at the first match. The rest of stdout stays unread,
                              // and waitFor is called anyway.
                              if (retVal != null) {
                                    //Leave
                                    break;
                              }
                        }
                        
                        // A non-zero exit from reg discards any value already parsed, so a key
                        // that cannot be read yields null and not partial output.
                        if (p.waitFor() != 0){
                            retVal = null;
                        }
                  } catch (IOException ioe) {
                        //ignore I/O errors...
                  } catch (InterruptedException ie) {
                        //ignore interrupted exceptions
                  }
            }
            
            // Traced on every call, including calls with an invalid key and calls that fail.
            T.race("MICRO", "Win32RegistryUtils.requestRegistryValue key: " +key+" value: " +
                          value+" return: "+retVal);
            
            return retVal;
      }

      /**
       * Sets the given value under the given key. If the value exists. The method will set it to the new value. In any case it
       * must have a type. If the type is not conform with this value a System error might happen during the process. REG_SZ /
       * REG_EXPAND_SZ as of REG_MULTI_SZ require the data value , which may not be null.
       * 
       * @param key the parent registry key.
       * @param value the name of the value that should be set. If null the default value
       * @param data the data of the value
       * @return bool value if operation was successfull.
       */
      public static boolean setRegistryData(String key, String value, String data) {
            // Defaults the type to REG_SZ. /d is still added only when data is non-null.
            return setRegistryData(key, value, data, "REG_SZ");
      }
      
      /**
       * Sets the given value under the given key. If the value exists. The method will set it to the new value. In any case it
       * must have a type. If the type is not conform with this value a System error might happen during the process. REG_SZ /
       * REG_EXPAND_SZ as of REG_MULTI_SZ require the data value , which may not be null. 
       * 
       * @param key the parent registry key.
       * @param value the name of the value that should be set. If null the default value
       * @param data the data of the value
       * @param type the type of the Registry Value like
       *        (REG_SZ,REG_MULTI_SZ,REG_EXPAND_SZ,REG_DWORD,REG_BINARY,REG_NONE)
       * @return bool value if operation was successfull.
       */
      public static boolean setRegistryData(String key, String value, String data, String type) {
            // Stays -1 when no process runs or the launch fails, so the method returns false. Only
            // exit code 0 counts as success.
            int rc = -1;
            
            if (key != null && key.length() > 0) {
                  try {
                        //Build the operation
                        List<String> operation = new ArrayList<String>();
                        operation.add(regCmd.getAbsolutePath());
                        operation.add("add");
                        operation.add(key);
                        
                        //Check if the default value is requested by name...
                        if( (value != null) && (value.length() != 0) ) {
                              operation.add("/v");
                              operation.add(value);
                        } else { 
                              //use the default value argument
                              operation.add("/ve");
                        }
                        
                        // With null data no /d is passed and reg writes an empty value. As the
                        // javadoc notes, string types need data.
                        if (data != null) {
                              operation.add("/d");
                              operation.add(data);
                        }
                        
                        // /f overwrites an existing value without a prompt. A prompt would wait on
                        // stdin, which is never written, and the call would hang.
                        operation.add("/f");
                        operation.add("/t");
                        operation.add(type);
                    
                        //Perform the operation
                        ProcessBuilder pb = new ProcessBuilder(operation);
                        
                        Process p = pb.start();
                        rc = p.waitFor();
                  } catch (IOException ioe) {
                        //ignore I/O errors...
                  } catch (InterruptedException ie) {
                        //ignore interrupted exceptions
                  }
            }
            
            T.race("MICRO", "Win32RegistryUtils.setRegistryValue key: " +key+" value: " + value + " data: " + data +
                          " sucess: " + (rc == 0));
            
            return (rc == 0);
      }
      
      /**
       * Deletes the given value under the given key.
       * 
       * @param key the parent registry key.
       * @param value the name of the value that should be deleted. If null the default value
       * @return bool value if operation was successfull.
       */
      public static boolean deleteRegistryData(String key, String value) {
            int rc = -1;
            
            // An empty key returns false without touching the registry.
            if (key != null && key.length() > 0) {
                  try {
                        //Build the operation
                        List<String> operation = new ArrayList<String>();
                        operation.add(regCmd.getAbsolutePath());
                        operation.add("delete");
                        operation.add(key);
                        
                        //Check if the default value is requested by name...
                        if( (value != null) && (value.length() != 0) ) {
                              operation.add("/v");
                              operation.add(value);
                        } else { 
                              //use the default value argument
                              operation.add("/ve");
                        }
                        
                        // /f suppresses reg's confirmation prompt. Without it the child would
                        // block waiting for input.
                        operation.add("/f");                    
                        
                        //Perform the operation
                        ProcessBuilder pb = new ProcessBuilder(operation);
                        
                        Process p = pb.start();
                        rc = p.waitFor();
                  } catch (IOException ioe) {
                        //ignore I/O errors...
                  } catch (InterruptedException ie) {
                        //ignore interrupted exceptions
                  }
            }
            
            T.race("MICRO","Win32RegistryUtils.deleteRegistryValue key: " +key+" value: " + value + 
                  " sucess: "+(rc == 0));
            
            return (rc == 0);
      }
      
      /**
       * Deletes the given registry key.
       * 
       * @param key the registry key to delete.
       * @return bool value if operation was successfull.
       */
      public static boolean deleteRegistryKey(String key) {
            int rc = -1;
            
            // Deletes the whole key, including its subkeys and values, without a prompt. A null or
            // empty key is rejected so this never runs on a blank argument.
            if (key != null && key.length() > 0) {
                  try {
                              //Build the operation
                        String[] operation = new String[4];
                        operation[0] = regCmd.getAbsolutePath();
                        operation[1] = "delete";
                        operation[2] = key;
                        operation[3] = "/f";
                        
                        //Perform the operation
                        ProcessBuilder pb = new ProcessBuilder(operation);
                        
                        Process p = pb.start();
                        rc = p.waitFor();
                  } catch (IOException ioe) {
                        //ignore I/O errors...
                  } catch (InterruptedException ie) {
                        //ignore interrupted exceptions
                  }
            }
            
            T.race("MICRO","Win32RegistryUtils.deleteRegistryKey key: " +key+" sucess: "+(rc == 0));
            
            return (rc == 0);
      }

      /**
       * Parses the line and tries to find the given key.
       * 
       * @param line the line that should be scanned
       * @param key the requested value.
       * @return the requested value.
       */
      private static String parseLine(String line, String key) {
            String ret = null;
            // Matched by prefix only, so asking for value "Path" would also accept a line starting
            // "PathExt".
            boolean keyMatched = line.startsWith(key);
            // Tokens are split on both tabs and spaces, so the output layout of either reg version
            // parses the same way.
            StringTokenizer tok = new StringTokenizer(line, "\t ");
            
            while (tok.hasMoreElements()) {
                  String tmp = tok.nextToken().trim();
                  if (tmp.startsWith("REG_")) {
                        //if the key is matched already or we are loocking for the default
                        if (keyMatched || DEFAULTVALUE.equals(key) || DEFAULTVALUE_VISTA.equals(key)){
                              // Data is everything after the last occurrence of the type token.
                              // Example: "Path REG_SZ C:\x" gives "C:\x". If the data itself
                              // contains the type text, the cut lands later in the line.
                              ret = line.substring(line.lastIndexOf(tmp) + tmp.length()).trim();
                              if ("REG_EXPAND_SZ".equalsIgnoreCase(tmp)) {
                                    // Only REG_EXPAND_SZ data is expanded. Other string types are
                                    // returned verbatim.
                                    ret = replaceEnvironmentVariables(ret);
                              }
                              break;
                        }
                  }
            }
            
            return ret;
      }
      
      /**
       * This method makes variable substitution in the passed string. It substitutes all occurrences of
       * "%varname%" by the corresponding environment variable varname.
       * For example: the passed string may be "%SystemRoot%\command.com" and the result a string like
       * "C:\Windows\command.com".
       * @param data the String to be changed.
       * @return the substituted string, or null if data is null.
       */
      public static String replaceEnvironmentVariables(String data) {
            String retVal = null;
            
            if (data == null) {
                  return null;
            }
            
            // With no '%' the input string itself is returned.
            int pIndex = data.indexOf('%');
            if (pIndex == -1) {
                  retVal = data;
            } else {
                  StringBuffer sb = new StringBuffer();
                  int start = 0;
                  int stop = 0;
                  
                  while (pIndex >= 0) {
                        //copy before variable
                        sb.append(data.substring(start, pIndex));
                        // Searches for the closing '%' from just past the opening one, so "%%"
                        // yields an empty variable name.
                        stop = data.indexOf('%', pIndex + 1);
                        
                        if (stop >= 0) {
                              //Get th name of the variable
                              String varName = data.substring(pIndex + 1, stop);
                              
                              String val = System.getenv(varName);
                              // An unset variable is appended as the text "null". Example:
                              // "%NOPE%\x" becomes "null\x".
                              sb.append(val);
                              
                              start = stop + 1;
                              pIndex = data.indexOf('%', start);
                        } else {
                              // An unmatched '%' and the rest of the string after it are copied
                              // unchanged by the final append.
                              start = pIndex;
                              pIndex = -1;
                        }
                  }
                  
                  sb.append(data.substring(start, data.length()));
                  retVal = sb.toString();
            }
            
            return retVal;
      }
      
      /**
       * This method tries to locate a less plattform depandant command
       * @param command the command to locate
       * @return the absolute path of the command. If the command is not found then null
       */
      private static File locateCommand(String command) {
            File retVal = null;
            
            if (command == null) {
                  return retVal;
            }
            
            // Uses the name directly only when it is an absolute path, first as given and then
            // with ".exe" appended; otherwise searches PATH.
            retVal = new File(command);
            if (retVal.isAbsolute() && retVal.exists()) {
                  //Looks like command is already the real command
                  return retVal;
            }
            
            if (!command.endsWith(".exe") && !command.endsWith(".EXE")) {
                  retVal = new File(command + ".exe");
                  if (retVal.isAbsolute() && retVal.exists()) {
                        return retVal;
                  }
            }
            
            //Now try to find the command in the path
            retVal = null;
            
            //make a trivial check in advance
            if (command.indexOf(File.separatorChar) < 0) {
                  //Do not make any other sanity checks because if this command is used
                  //on non Windows systems this might cause problems
                  
                  String path = System.getenv("PATH");
                  if (path != null && path.length() > 0) {
                        // PATH entries are split on the platform separator. Each entry is trimmed,
                        // and the first directory holding the file wins.
                        StringTokenizer dirs = new StringTokenizer(path, File.pathSeparator);
                        while (dirs.hasMoreElements()) {
                              String dir = (String) dirs.nextElement();
                              File file = new File(dir.trim() + File.separator + command);
                              
                              if (file.exists()) {
                                    return file;
                              }
                              
                              if (!command.endsWith(".exe") && !command.endsWith(".EXE")) {
                                    file = new File(dir.trim() + File.separator + command + ".exe");
                                    if (file.exists()) {
                                          return file;
                                    }
                              }
                        }
                  }
            }
            
            return retVal;
      }
}
