/*
 * Builds installation filters and runs installs through a privileged child process when elevation
 * is requested. The static factories choose a filter from the controller type and the elevated and
 * slave options, then set its message and progress handlers. The elevation filters build a command
 * line that starts the same program again under a privilege tool; the child's output is handed to
 * a SlaveMessageReader. On Unix the tool is kdesu or gksu, whichever is found first.
 * DummyElevationFilter instead runs the work in this process through an InstallationController.
 */
package com.sap.platin.micro.installer;

import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;

/**
 * Holds the two handlers shared by all subclasses; setHandler fills both, so they are non-null
 * once it has run.
 */
public abstract class AbstractInstallationFilter implements InstallationFilter
{
	protected MessageHandler mMessageHandler = null;
	protected ProgressHandler mProgressHandler = null;

	/**
	 * Creates an elevated or a standard filter depending on the installation options.
	 */
	public static InstallationFilter createInstallationFilter(MessageHandler msg, ProgressHandler prg)
	{
		// The elevated option picks an ElevatedSlave filter, which may start a privileged child
		// process; otherwise a plain InstallationController is made.
		InstallationFilter retVal = null;
		if (InstallationOptions.elevated.booleanValue()) {
			retVal = createInstallationFilter(ControllerType.ElevatedSlave, msg, prg);
		} else {
			retVal = createInstallationFilter(ControllerType.Standard, msg, prg);
		}
		return retVal;
	}

	/**
	 * Creates a filter of the given type; in slave mode the handlers are replaced by a slave message handler.
	 */
	public static InstallationFilter createInstallationFilter(ControllerType type, MessageHandler msg, ProgressHandler prg)
	{
		InstallationFilter retVal = createInstallationFilter(type);

		// In slave mode one SlaveMessageHandler object stands in for both handlers, so any
		// handlers passed in are ignored.
		if (InstallationOptions.slave.booleanValue()) {
			SlaveMessageHandler s = new SlaveMessageHandler();
			msg = s;
			prg = s;
		}

		// Handlers are set after construction, so filters must not use them in their constructors.
		retVal.setHandler(msg, prg);

		return retVal;
	}

	public static InstallationFilter createInstallationFilter(ControllerType type)
	{
		InstallationFilter retVal = null;

		// Both enum values are handled, so a non-null type always gives a filter, except from the
		// default branch of the OS switch, which falls back to a standard controller.
		switch (type) {
			case Standard:
				retVal = new InstallationController();
				break;
			case ElevatedSlave:
				// OS class 1 gets the kdesu/gksu filter, classes 2 and 3 get the in-process dummy
				// filter, and any other value gets a standard controller.
				switch (SystemInfo.getOSClass())
				{
					case 1:
						retVal = new UnixElevationFilter();
						break;

					case 2:
						retVal = new DummyElevationFilter();
						break;
						
					case 3:
						retVal = new DummyElevationFilter();
						break;
					default:
						retVal = new InstallationController();
						break;
				}
				break;
		}

		return retVal;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.sap.platin.micro.installer.InstallationFilter#setHandler(com.sap.platin.micro.installer.MessageHandler,
	 * com.sap.platin.micro.installer.ProgressHandler)
	 */
	public void setHandler(MessageHandler messageHandler, ProgressHandler progressHandler)
	{
		mMessageHandler = messageHandler;
		mProgressHandler = progressHandler;

		// Null handlers are replaced by do-nothing defaults, so subclasses can call the handlers
		// without null checks.
		if (mMessageHandler == null) {
			mMessageHandler = new DefaultMessageHandler();
		}

		if (mProgressHandler == null) {
			mProgressHandler = new DefaultProgressHandler();
		}
	}

	/**
	 * Standard is always available; ElevatedSlave is available only when the filter built for this
	 * OS reports that it can elevate.
	 */
	public static boolean isFilterAvailable(ControllerType type)
	{
		boolean retVal = false;
		switch (type) {
			case Standard:
				retVal = true;
				break;
			case ElevatedSlave:
				// This builds a fresh filter each time, so on Unix the kdesu/gksu lookup runs
				// again.
				ElevationInstallationFilter f = (ElevationInstallationFilter) createInstallationFilter(type);
				retVal = f.canElevatePrivileges();
				break;
		}

		return retVal;
	}

	/**
	 * Base for filters that start the installer again as a child process; createSlaveCommand
	 * builds that process's argument list.
	 */
	private static abstract class ElevationInstallationFilter extends AbstractInstallationFilter
	{
		public abstract boolean canElevatePrivileges();

		private File getVMPath()
		{
			// Points at the java launcher of the running VM, so the child runs on the same Java
			// installation.
			return new File(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		}

		private File getJarPath()
		{
			File retVal = null;
			ClassLoader cl = getClass().getClassLoader();

			// A null loader is replaced by the system loader, so the class resource can still be
			// looked up.
			if (cl == null) {
				cl = ClassLoader.getSystemClassLoader();
			}

			String name = getClass().getName();
			// Turns the class name into its resource path, such as a/b/C.class, to find where this
			// class was loaded from.
			name = name.replace('.', '/') + ".class";

			URL resourceUrl = cl.getResource(name);

			if (resourceUrl != null) {
				try {
					// Only a class loaded from a jar on the local file system yields a path; any
					// other source, or an IOException, leaves null, and the caller then falls back
					// to the class path.
					if (String.valueOf(resourceUrl).startsWith("jar:file:")) {
						JarURLConnection conn = (JarURLConnection) resourceUrl.openConnection();
						URL url = conn.getJarFileURL();
						if ("file".equalsIgnoreCase(url.getProtocol())) {
							JarFile jf = conn.getJarFile();
							retVal = new File(jf.getName());
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return retVal;
		}

		/**
		 * Appends the VM call, the mode and the set installation options to the given command.
		 */
		public ArrayList<String> createSlaveCommand(ArrayList<String> cmd, String mode)
		{
			// The argument list is changed in place and the same list is returned, so callers must
			// pass a growable list and not the fixed-size list from Arrays.asList.
			ArrayList<String> retVal = cmd;
			File vm = getVMPath();
			File jarPath = getJarPath();

			// options not passed on to the slave
			ArrayList<String> blackList = new ArrayList<String>();
			// The blacklist is checked only for boolean options and against the key actually
			// chosen, so a non-boolean option with one of these keys is still passed on.
			blackList.add("-e");
			blackList.add("-g");

			cmd.add(vm.getPath());

			// With a jar the child runs it with -jar; otherwise it gets this VM's class path and
			// the Microkernel main class by name.
			if (jarPath != null) {
				cmd.add("-jar");
				cmd.add(jarPath.getPath());
			} else {
				// use class path
				cmd.add("-cp");
				cmd.add(System.getProperty("java.class.path"));
				cmd.add("com.sap.platin.micro.Microkernel");
			}

			// add mode
			cmd.add(mode);

			// add options
			for (InstallationOptions opt : InstallationOptions.values())
			{
				OptionType t = opt.getType();
				String s = opt.getShortKey(true);

				// Only options whose value has been set are copied, and usage options are never
				// copied.
				if (t != OptionType.USAGE && opt.isValueSet()) {

					if (t == OptionType.BOOLEAN) {

						// A false boolean is passed as its negative short key. For example, the
						// list starts with gksu, -w, -- and then gets the java path, -jar, the jar
						// path, the mode and these keys.
						if (!opt.booleanValue()) {
							s = opt.getShortKey(false);
						}

						if (!blackList.contains(s)) {
							cmd.add(s);
						}
					} else {
						// Non-boolean options are passed as a key followed by the value's string
						// form, and are skipped when the value is null.
						Object o = opt.value();
						if (o != null) {
							cmd.add(s);
							cmd.add(String.valueOf(o));
						}
					}
				}
			}

			// add an option to indicate slave mode is enabled
			cmd.add("-z");

			return retVal;
		}
	}

	/**
	 * Every action returns Unknown and elevation is reported as unavailable.
	 */
	private static class MacElevationFilter extends ElevationInstallationFilter
	{

		public MacElevationFilter()
		{
			super();
		}

		/*
		 * (non-Javadoc)
		 * @see com.sap.platin.micro.installer.InstallationFilter#addInstallation()
		 */
		public Result addInstallation()
		{
			return Result.Unknown;
		}

		/*
		 * (non-Javadoc)
		 * @see com.sap.platin.micro.installer.InstallationFilter#removeInstallation()
		 */
		public Result removeInstallation()
		{
			return Result.Unknown;
		}

		/*
		 * (non-Javadoc)
		 * @see com.sap.platin.micro.installer.InstallationFilter#reinstallInstallation()
		 */
		public Result reinstallInstallation()
		{
			return Result.Unknown;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see com.sap.platin.micro.installer.AbstractInstallationFilter.ElevationInstallationFilter#canElevatePrivileges()
		 */
		public boolean canElevatePrivileges()
		{
			return false;
		}
	}

	private static class UnixElevationFilter extends ElevationInstallationFilter
	{

		/**
		 * These arrays are declared before mCmd on purpose: field initializers run in source
		 * order, so initCommand would find them null if mCmd came first.
		 */
		private String[] mKdesu = new String[]
				{ "kdesu", "-t", "-d", "--noignorebutton", "-i", "guilogon", "--" };

		private String[] mGksu = new String[]
				{ "gksu", "-w", "--" };

		/**
		 * Resolved once per instance while it is being built; null means neither tool was found,
		 * and then every action returns Unknown without starting a process.
		 */
		private List<String> mCmd = initCommand();

		/**
		 * constructor.
		 */
		public UnixElevationFilter()
		{
			super();
		}

		/**
		 * @return the kdesu or gksu command prefix, or null if neither is available
		 */
		private List<String> initCommand()
		{
			List<String> cmd = null;
			String[] cmdString = mKdesu;
			File f = SystemUtils.locateCommand(cmdString[0]);

			// kdesu is preferred; gksu is tried only when kdesu is not found or its file does not
			// exist.
			if (f == null || !f.exists()) {
				cmdString = mGksu;
				f = SystemUtils.locateCommand(cmdString[0]);
			}

			if (f != null && f.exists()) {
				cmd = Arrays.asList(cmdString);
			}

			return cmd;
		}

		/*
		 * (non-Javadoc)
		 * @see com.sap.platin.micro.installer.InstallationFilter#addInstallation()
		 */
		public Result addInstallation()
		{
			Result retVal = Result.Unknown;

			// Without a privilege tool nothing is run and Unknown is returned, which
			// Result.failed() does not count as a failure.
			if (mCmd != null) {
				ArrayList<String> cmd = new ArrayList<String>();
				// The prefix is copied into a new ArrayList because the list from Arrays.asList
				// cannot grow, and createSlaveCommand appends to it.
				cmd.addAll(mCmd);

				cmd = createSlaveCommand(cmd, "install");

				ProcessBuilder pb = new ProcessBuilder(cmd);

				// The reader starts the child process and turns its output into calls on this
				// filter's handlers; its result becomes this method's result.
				SlaveMessageReader reader = new SlaveMessageReader(pb, mMessageHandler, mProgressHandler);

				// Any exception is printed and the result stays Unknown.
				try {
					mProgressHandler.setSubTaskTitle("Start privileged installer process");
					retVal = reader.run();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return retVal;
		}

		/*
		 * (non-Javadoc)
		 * @see com.sap.platin.micro.installer.InstallationFilter#removeInstallation()
		 */
		public Result removeInstallation()
		{
			// Same flow as addInstallation, but passes uninstall as the mode.
			Result retVal = Result.Unknown;

			if (mCmd != null) {
				ArrayList<String> cmd = new ArrayList<String>();
				cmd.addAll(mCmd);

				cmd = createSlaveCommand(cmd, "uninstall");

				ProcessBuilder pb = new ProcessBuilder(cmd);

				SlaveMessageReader reader = new SlaveMessageReader(pb, mMessageHandler, mProgressHandler);

				try {
					mProgressHandler.setSubTaskTitle("Start privileged installer process");
					retVal = reader.run();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return retVal;
		}

		/*
		 * (non-Javadoc)
		 * @see com.sap.platin.micro.installer.InstallationFilter#reinstallInstallation()
		 */
		public Result reinstallInstallation()
		{
			// Same flow as addInstallation, but passes reinstall as the mode.
			Result retVal = Result.Unknown;

			if (mCmd != null) {
				ArrayList<String> cmd = new ArrayList<String>();
				cmd.addAll(mCmd);

				cmd = createSlaveCommand(cmd, "reinstall");

				ProcessBuilder pb = new ProcessBuilder(cmd);

				SlaveMessageReader reader = new SlaveMessageReader(pb, mMessageHandler, mProgressHandler);

				try {
					mProgressHandler.setSubTaskTitle("Start privileged installer process");
					retVal = reader.run();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return retVal;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see com.sap.platin.micro.installer.AbstractInstallationFilter.ElevationInstallationFilter#canElevatePrivileges()
		 */
		public boolean canElevatePrivileges()
		{
			return mCmd != null;
		}
	}

	/**
	 * Runs the actions in this process through an InstallationController instead of starting a
	 * privileged child.
	 */
	private static class DummyElevationFilter extends ElevationInstallationFilter
	{
		private InstallationFilter mFilterDelegate = null;

		public DummyElevationFilter()
		{
			super();
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see com.sap.platin.micro.installer.AbstractInstallationFilter#setHandler(com.sap.platin.micro.installer.MessageHandler,
		 * com.sap.platin.micro.installer.ProgressHandler)
		 */
		public void setHandler(MessageHandler msg, ProgressHandler prg)
		{
			// The delegate exists only after setHandler, so the actions throw NullPointerException
			// if called first; the handlers go to the delegate unchanged, and this object's own
			// handler fields stay unset.
			mFilterDelegate = new InstallationController(msg, prg);
		}

		/*
		 * (non-Javadoc)
		 * @see com.sap.platin.micro.installer.InstallationFilter#addInstallation()
		 */
		public Result addInstallation()
		{
			return mFilterDelegate.addInstallation();
		}

		/*
		 * (non-Javadoc)
		 * @see com.sap.platin.micro.installer.InstallationFilter#removeInstallation()
		 */
		public Result removeInstallation()
		{
			return mFilterDelegate.removeInstallation();
		}

		/*
		 * (non-Javadoc)
		 * @see com.sap.platin.micro.installer.InstallationFilter#reinstallInstallation()
		 */
		public Result reinstallInstallation()
		{
			return mFilterDelegate.reinstallInstallation();
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see com.sap.platin.micro.installer.AbstractInstallationFilter.ElevationInstallationFilter#canElevatePrivileges()
		 */
		public boolean canElevatePrivileges()
		{
			return false;
		}
	}

}
