package com.sap.platin.base.util;

import com.sap.platin.trace.T;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Locates the non-abstract implementations of a particular class or interface
 * within given packages, either in directories or in jar files.
 */
public class GuiInterfaceDescriptor {

    public final static Class<?>[] EMPTY = new Class[0];

    /**
     * list all of the class file names located in directory
     * @param directory directory of classes to list
     * @param inclSubFolders Whether to include subfolders or only the given directory
     * @return list of pathnames of the classfiles present in directory
     */
    private static List<String> listAllClassFiles(File directory, boolean inclSubFolders)
    {
        String[] fileList = null;
        List<String> list = new ArrayList<String>();
        if (directory.isDirectory()) 
        {
            fileList = directory.list();
            
            String path = directory.getAbsolutePath();
            for (int i = 0; i < fileList.length; i++) 
            {  
                // Only entries ending in ".class" are kept; subfolders are searched recursively
                // when asked.
                File f = new File(path+File.separator+fileList[i]);
                if ( !f.isDirectory() ) 
                {
                    if (f.getPath().endsWith(".class"))
                    {
                        list.add(f.getPath());	    
                    }//if
                }
                else if (inclSubFolders)
                {
                    List<String> subList = listAllClassFiles(f, inclSubFolders);
                    if (subList.size() > 0)
                    {
                        list.addAll(subList);
                    }//if
                }//if
            }//for
        }
        return list;
    }

    /**
     * find all of the classes known within the packages of "extensionPackages" that implement
     * the class "cls".  Includes possible subfolder
     */
    public static ArrayList<Class<?>> findImplementors(String[] extensionPackages, Class<?> cls, boolean inclSubFolders) {
        ArrayList<Class<?>> retVal = new ArrayList<Class<?>>();
        
        for(int i=0;i<extensionPackages.length;i++) {
            retVal.addAll(findImplementors(extensionPackages[i],cls,inclSubFolders));
        }
        return retVal;
    }
   
    /**
     * Find all of the classes in a particular package that implement a given class or interface
     * @param pckgname The package to look into
     * @param tosubclass A .class object to qualify for this list, any non-abstract object that implements the targeted interface is considered a match.  Also includes possible subfolder
     * @return An arraylist of the implementing classes that could be loaded
     */
    public static ArrayList<Class<?>> findImplementors(String pckgname, Class<?> tosubclass, boolean inclSubFolders) {

	ArrayList<Class<?>> retVal = new ArrayList<Class<?>>();
	
        String name = new String(pckgname);
	// Made absolute so getResource looks it up from the class path root, not relative to this
	// class's package.
	name = name.replace('.', '/');
	if(!name.startsWith("/"))
	{
	    name = "/"+name;
	}

	// Get a File object for the package
	URL url = GuiInterfaceDescriptor.class.getResource(name); 

        
        if(url == null) {
            // Try to locate by the dummy class
            url = GuiInterfaceDescriptor.class.getResource(name+"/Dummy.class"); 
        }
        
	// if we stil can't find a location then just return an empty list.
	// it is up to the calling class to deal with this.
	if(url == null) {
	    return retVal;
	}
	
	URI uri = null;
	try {
            uri = new URI(url.toString());
	}
	catch (URISyntaxException e) {
	    T.raceError("GuiInterfaceDescriptor.findImplementors(): "+ e);
	}

	
	if (uri != null) 
	{
	    
	    //--------------------------------
	    // Files on the device
	    //--------------------------------
	    File directory = null;
	    // A jar: URL is opaque and cannot become a File, so it falls through to the jar branch.
	    if (!uri.isOpaque())
	    {
		directory = new File(uri); 
	    }
	    if (directory != null && directory.exists()) 
	    {      
      		String suffix = name.replace('/', File.separatorChar);
                

		// The package path is found inside the directory path; prefix ends just before the package
		// part, so a file path minus prefix is the class name with separators.
		int pos = directory.getPath().indexOf(suffix);
		String prefix=directory.getPath().substring(0, pos+1);

		int modifiers = -1;

		List<String> listOfFiles = listAllClassFiles(directory, inclSubFolders);
		for (String file : listOfFiles) 
		{
		    if (file.startsWith(prefix)) {
			file = file.substring(pos+1);    
			// Removes the 6 characters of ".class".
			file = file.substring(0, file.length()-6);
			file = file.replace(File.separatorChar, '.');
			Class<?> c = null;
			try 
			{
			    c = Class.forName(file);
			    modifiers = c.getModifiers();
			}
                        catch (ClassNotFoundException e) {
                            // we can't find the class, oh well continue on...
			} 
                        catch (Throwable t) 
                        {
                            T.raceError("GuiInterfaceDescriptor.findImplementors(): "+ t);
                        }

			// Only concrete classes are kept; an interface or abstract class cannot be
			// instantiated by the caller.
			if (c != null &&
			    !c.isInterface() && 
			    tosubclass.isAssignableFrom(c) &&
			    !Modifier.isAbstract(modifiers))
                        {
			    retVal.add(c);
			}

		    } 
		}

	    }
	    else
	    {
		//
		// Package may be in .jars
		//
		try 
		{
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    String starts = conn.getEntryName();

                    // When found through Dummy.class, the entry name points at that file, so it is
                    // cut back to the package directory.
                    if (starts.endsWith("/Dummy.class"))
                    {
                        starts = starts.substring(0, starts.length() - "/Dummy.class".length());
                    }

                    JarFile jfile = conn.getJarFile();
                    Enumeration<JarEntry> e = jfile.entries();
                    while (e.hasMoreElements()) 
		    {
                        JarEntry entry = e.nextElement();
                        String entryname = entry.getName();
                        if ( entryname.startsWith(starts) &&
			     entryname.endsWith(".class") ) 
			{
			    
			    // If we don't check for sub forders differently now, then
			    // there is no way to exclude subfolders
			    if (!inclSubFolders)
			    {
				// Without subfolders, any further '/' after the package prefix means a nested
				// package, e.g. "a/b/c/X.class" under "a/b" is skipped.
				String subString = entryname.substring(starts.length());
				if (subString.startsWith("/"))
				{
				    subString = subString.substring(1);
				}//if
				if (subString.indexOf('/') != -1)
				{
				    continue; // Skip
				}//if
			    }//if
			    String classname = entryname.substring(0, entryname.length()-6);
			    if (classname.startsWith("/"))
			    {
				classname = classname.substring(1);
			    }
			      
                            classname = classname.replace('/', '.');

			    int modifiers = -1;
			    Class<?> c = null;
			    try 
			    {
				c = Class.forName(classname);
				modifiers = c.getModifiers();
			    } 
			    catch (ClassNotFoundException cnfe) 
			    {
				cnfe.printStackTrace();
			    }
			    catch (Throwable t) 
			    {
				T.raceError("GuiInterfaceDescriptor.findImplementors(): "+ t);
			    }
			    if (c != null &&
				!c.isInterface() &&
				tosubclass.isAssignableFrom(c) &&
				!Modifier.isAbstract(modifiers))
			    {
				retVal.add(c);
			    }
			}//if
                    }//while
                } 
		catch (IOException ioex) 
		{
                    T.raceError("GuiInterfaceDescriptor.findImplementors(): Can't read from jar: " +
			url.toString() + ", excepton: " + ioex.toString());
                }		
	    } //else
	} //If URL
	return retVal;
    }
}
