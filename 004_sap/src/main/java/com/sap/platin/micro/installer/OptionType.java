package com.sap.platin.micro.installer;

/** Describe types of options enum
 */
public enum OptionType { 
    NONE        ,   // no type
    USAGE       ,   // blank option... use for help
    INTEGER     ,   // integer as argument of option
    STRING      ,   // any string as argument of option 
    FILE        ,   // any file name of current system
    DIRECTORY   ,   // any directory of current file system
    URI         ,   // any URI (web or file)
    BOOLEAN     ,   // switch on/off
    /**
     * COMMAND has no handling in InstallationOptions.parse and is not used by any option constant
     * there.
     */
    COMMAND
}
