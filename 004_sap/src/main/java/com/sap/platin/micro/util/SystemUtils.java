package com.sap.platin.micro.util;

import com.sap.platin.micro.GuiPrincipal;

import java.io.File;
import java.security.PrivilegedAction;
import java.util.StringTokenizer;

import javax.security.auth.Subject;

public class SystemUtils {
    
    /**
     * One subject is built once and shared by every call.
     */
    private static final Subject mSAPGUICore = 
        GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore);
    
    /**
     * Simulates the UNIX command "which" examining the
     * PATH environment variable.
     * 
     * Useful to find out if for a command which optionally
     * can be supplemented by an absolute path can be found in PATH.
     * @param command the command that get's searched for in PATH.
     * @return the located command file, or null if it was not found
     */
    public static File locateCommand(final String command) {
        return Subject.doAsPrivileged(mSAPGUICore, new PrivilegedAction<File>() {                                                                
             public File run() {                 
                File retVal = null;
                if (command != null) {
                    File file = new File(command);
                    // An existing path, absolute or with a separator, is returned as is; a bare
                    // name is not taken from the working directory but searched in PATH.
                    if ((file.isAbsolute() || command.indexOf(File.separatorChar) >= 0) && file.exists()) { 
                        retVal = file; 
                    }                    
                    else if (command.indexOf(File.separatorChar) < 0) 
                    {    
                        // PATH is only searched for bare names without a separator; an unset PATH
                        // is treated as empty, giving null.
                        String path = System.getenv("PATH");
                        if (path == null){
                            path = "";
                        }

                        StringTokenizer dirs = new StringTokenizer(path, File.pathSeparator);
                        while (dirs.hasMoreElements()) {                  
                            // The first PATH entry containing the name wins, matching the order of
                            // the shell; existence is checked, not executability.
                            File cmd = new File(dirs.nextToken(), command);
                            if (cmd.exists()) {
                                retVal = cmd;
                                break;
                            }
                        }
                    }
                }
                return retVal;
            }}, 
            null);
    }
    
}
