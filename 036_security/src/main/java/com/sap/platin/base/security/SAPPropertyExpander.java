package com.sap.platin.base.security;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.micro.PathInfo;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class handles an string value and expands elements between ${} with
 * values into the string itself, based on system environment objects an
 * internal settings. 
 */
public class SAPPropertyExpander {
    
    /**
     * tokens which may be expanded
     */
    private enum TokenType {
        /** system environment */
        Environment, 
        /** internal framework path information */
        InternalPath, 
        /** ini settings informations */
        Settings
    };
    
    /** variable matching pattern */
    private final static Pattern mPropertyEpansionPattern = Pattern.compile("\\$\\{(?!\\{)(.+?)\\}(?!\\})");
    
    public static class ExpandException extends GeneralSecurityException{
        private static final long serialVersionUID = -7941948581406161702L;
        
        /**
         * standard constructor with additional message
         * @param msg additional message data
         */
        public ExpandException(String msg) {
            super(msg);
        }
    }
    
    
    private static String lookupTokenValue(String key, boolean encodeURL ) {
        String retVal = key;
        // A key without ":" is a system property, except "/", which becomes the file separator.
        if (key.indexOf(':') < 0) {
            if (key.equals("/")) {
                // "/" is replaced by the platform file separator
                retVal = String.valueOf(File.separatorChar);
            } else {
                // retrieve the standard property
                retVal = System.getProperty(key);
            }
        } else {
            // Only the text between the first and second ":" is used. For example, "Settings:a:b"
            // looks up "a".
            String[] parts = key.split(":");
            // valueOf throws IllegalArgumentException for an unknown type name and never returns
            // null, so the null check after it never fails.
            TokenType type = TokenType.valueOf(parts[0]);
            if (type != null) {
                switch (type) {
                    case Environment:
                        retVal = System.getenv(parts[1]);
                        break;
                    case Settings:
                        // String.valueOf turns a missing setting into "null" and not null, so it
                        // never raises ExpandException.
                        retVal = String.valueOf(GuiConfiguration.getObjectValue(parts[1]));
                        break;
                    case InternalPath:
                        // The name is taken as an Integer constant on PathInfo. An unknown name or
                        // an unlocatable path leaves the key text itself as the value.
                        Integer v = (Integer) Dynamic.getProperty(PathInfo.class, parts[1]);
                        if (v != null) {
                            File f = PathInfo.getCurrent().locatePath(v.intValue());
                            if (f != null) {
                                retVal = encodeURL ? f.toURI().toASCIIString() : f.getAbsolutePath();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return retVal;
    }
    
    /**
     * Masking the expanded values
     * @param value the current value
     * @return the masked replacement string
     */
    private static String quoteReplacement(String value){
        // masking backslashes which may appear inside the value
        value = value.replace("\\", "\\\\");
        // mask java elements used for grouping
        value = value.replace("$", "\\$");
        value = value.replace("{", "\\{");
        value = value.replace("}", "\\}");
        
        return value;
    }
    
    
    /**
     * Expects an input string which which contains specific "placeholder". If
     * the placeholder is found, it is replaced by a predefined content.
     * @param inputValue the string value containing the placeholders
     * @param encodeURL whether internal paths are returned as URI strings
     * @param expand whether the placeholders are to be expanded at all
     * @return the value with expanded placeholders
     * @throws ExpandException if a placeholder cannot be resolved
     */
    public static String expand(String inputValue, boolean encodeURL, boolean expand) throws ExpandException {
        if(inputValue == null) {
            return null;
        }
        
        // When expand is false the input is returned unchanged, placeholders included.
        if (!expand) {
            return inputValue;
        }
        
        StringBuffer sb = null;
        Matcher matcher = mPropertyEpansionPattern.matcher(inputValue);
        while(matcher.find()){
            if(sb == null){
                // first match we found
                sb = new StringBuffer(inputValue.length());
            }
            // get the group containing the environment/settings/path identifier
            String key = matcher.group(1);
            // resolve the key
            String value = lookupTokenValue(key, encodeURL);
            // Only a null value is an error, for example an unset system property or environment
            // variable. An empty string is inserted as it is.
            if(value == null){
                // OK, we could not find value, throw an exception
                throw new ExpandException("unable to expand property \"" + key + "\"");
            }
            // mask some java elements
            value = quoteReplacement(value);
            matcher.appendReplacement(sb, value);
        }
        if(sb != null){
            // there has been some matching
            matcher.appendTail(sb);
        }
        // With no matches the original string is returned, with no copy made.
        return sb == null? inputValue : sb.toString();
    }
}
