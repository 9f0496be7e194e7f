package com.briviVex.gui.dialog;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that accepts the directories and the files with one extension.
 */
public class ICFileFilter extends FileFilter
{
	private final String extension;
	private final String description;

	/**
	 * @param extension the extension without the dot, e.g. "gif"
	 * @param description the text the chooser shows
	 */
	public ICFileFilter(String extension, String description)
	{
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File f)
	{
		// The match ignores case, so "IMG.GIF" passes for "gif". Directories are always accepted
		// so that the chooser can move between them.
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	public String getDescription()
	{
		return description;
	}
}
