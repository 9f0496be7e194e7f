package com.sap.platin.trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;

public class GuiTraceStream
    extends PrintStream
    implements TraceHookI
{
    /**
     * Each open trace file maps to its own auto-flushing stream; the map is the single record of
     * which files receive output.
     */
    private HashMap<File, PrintStream> mTraceStreams = new HashMap<File, PrintStream>();
    
    /**
     * Null means stderr is not redirected; set by createInstance and cleared by destroyInstance.
     */
    private static GuiTraceStream theInstance = null;

    /**
     * Creates the trace stream.
     * @param stderr The system error stream to delegate to.
     */
    private GuiTraceStream( final PrintStream stderr)
    {
        // Write to stderr
        super(stderr);       
    }

    private PrintStream getStdErr()
    {
        return (PrintStream)out;
    }

    /**
     * Singleton to create one instance per JVM. The instance captures System error stream 
     * and each subsequently activated trace file also receives it's content.
     * 
     * @return The GUI trace stream.
     */
    private static GuiTraceStream createInstance()
    {
        if (theInstance == null)
        {
            try
            {
                // Set up GUI trace
                PrintStream stderr = System.err;
                // Compared by class name rather than instanceof, so an instance from another class
                // loader is also recognised.
                if ( GuiTraceStream.class.getName().equals( stderr.getClass().getName()) )
                {
                    // Already instantiated by someone else -> we just replicate System err for our purpose.
                    Object value = null;
                    // The wrapped stream is read from FilterOutputStream's protected field so the
                    // new instance wraps the real stderr instead of nesting inside the existing
                    // wrapper.
                    Field f = FilterOutputStream.class.getDeclaredField("out");
                    f.setAccessible(true);
                    value = f.get(stderr);
                    stderr = (PrintStream)value;
                }

                // Order matters: the instance must exist before it becomes System.err and is
                // registered as a hook.
                theInstance = new GuiTraceStream(stderr);
                // Replace system error stream by this one, delegating to it
                System.setErr(theInstance);
                T.addTraceHook(theInstance);
            }
            catch (Exception e)
            {
                T.raceError("GuiTraceStream.createInstance(): Exception while setting up GuiTraceStream iinstance: " + e, e);
            }
        }

        return theInstance;
    }

    /**
     * Shuts down the singleton stream and releases all instances (especially trace files).
     */
    private static void destroyInstance()
    {
        if ( T.race("TRACE") )
            T.race("TRC", "Shut down GuiTraceStream.");

        if (theInstance != null)
        {
            // Restore stderr first so trace lines written while files close go to the real error
            // stream and not back into this one.
            System.setErr(theInstance.getStdErr());
            // stopImpl removes from the map being iterated here, which is only safe while the map
            // holds at most one entry at this point.
            for ( File traceFile : theInstance.mTraceStreams.keySet() )
            {
                theInstance.stopImpl(traceFile);
            }
            T.removeTraceHook(theInstance);
            theInstance.mTraceStreams.clear();
            theInstance = null;
        }
    }

    /**
     * Start a trace file. Several trace files can be active at once, each receives all trace output.
     * 
     * @param f The file to write trace outputs to. 
     * @return The file, if the file could be opened, else null.
     */
    public static File start( final File f)
    {
        return AccessController.doPrivileged(new PrivilegedAction<File>() {
            @Override
            public File run() 
            {
                if ( f != null )
                {
                    // Stopping first closes any stream already open for the same file, so starting
                    // twice never leaves two writers on it.
                    stop(f);           
                    GuiTraceStream instance = createInstance();
                    // On failure the singleton stays installed even if no file is open.
                    if ( instance == null || instance.startImpl(f) == null )
                        return null;
                }
                
                return f;
            }       
        });
    }

    /**
     * Stops tracing to the given file name. The stream to the trace file is closed instantly;
     * when the last trace file is closed, the GUI trace stream singleton is shut down.
     * 
     * @param f The file to close.
     */
    public static void stop( final File f)
    {
        AccessController.doPrivileged(new PrivilegedAction<Object>() {

            @Override
            public Object run() 
            {
                if ( theInstance != null )
                {
                    // Destroy only when this call changes the map from non-empty to empty;
                    // stopping an unknown file on an already empty map keeps the singleton.
                    boolean destroyInstance = !theInstance.mTraceStreams.isEmpty();
                    theInstance.stopImpl(f);
                    if ( destroyInstance && theInstance.mTraceStreams.isEmpty() )
                        destroyInstance();
                }
                return null;
            }          
        });
    }

    private OutputStream createOutputStream( File f)
    {
        OutputStream _out = null;
        if (f != null)
            try
            {
                // Opened in append mode, so restarting a trace file keeps earlier content.
                _out = new PrintStream(new FileOutputStream(f, true),true);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        return _out;
    }

    private OutputStream startImpl( File f)
    {
        // Create an additional output stream for 'f'
        OutputStream _out = createOutputStream(f);

        if ( _out != null )
        {
            // The file stream is wrapped a second time; closing the outer one in stopImpl also
            // closes the inner.
            PrintStream p = new PrintStream(_out,true);
            // Registered before the trace calls below so the opening banner is already written
            // into the new file.
            mTraceStreams.put( f, p );
            if ( T.race("TRACE") )
            {
                T.race("TRC", "Trace file opened: " + f);
                T.race("TRC", getSystemInfo());
            }
        }

        return _out;
    }

    @Override
    public String getAdvancedSystemInfo()
    {
        return getSystemInfo();
    }
    
    @Override
    public final String getSystemInfo()
    {
        return AccessController.doPrivileged(new PrivilegedAction<String>() {
            @Override
            public String run() 
            {
                String line = "-----------------------------------------------------------\n";
                StringBuffer sb = new StringBuffer();
                sb.append("Trace file details").append("\n");
                sb.append( line );
                sb.append("Trace stream instance = ")
                    .append( GuiTraceStream.this.getClass().getName())
                    .append("@")
                    .append( Integer.toHexString(System.identityHashCode(GuiTraceStream.this)) ).append("\n");

                sb.append("System error stream   = ")
                    .append( getStdErr().getClass().getName())
                    .append("@")
                    .append( Integer.toHexString(System.identityHashCode(
                            getStdErr() )))
                            .append("\n");

                sb.append("Open trace files:\n");
                for ( File traceFile : mTraceStreams.keySet() )
                    sb.append("   ").append( traceFile.getAbsolutePath() ).append("\n");
                return sb.toString();
            }          
        });
    }

    private void stopImpl( File f)
    {
        if ( T.race("TRACE") )
            T.race("TRC", "Trace file " + f + " closed");
        PrintStream _out = mTraceStreams.remove(f);
        if (_out != null)
        {
            try
            {
                _out.close();
            }
            catch (NullPointerException e)
            {
            }
        }
    }

    @Override
    public void write(int b)
    {
        boolean printSysErr = true;
        for ( PrintStream stream : mTraceStreams.values() )
        {
            stream.write(b);
            // If stderr itself was registered as a trace file, it is written only once.
            if ( getStdErr() == stream )
                printSysErr = false;
        }
        if ( printSysErr )
            getStdErr().write(b);            
    }

    @Override
    public void write(byte[] buf, int off, int len)
    {
        boolean printSysErr = true;
        for ( PrintStream stream : mTraceStreams.values() )
        {
            stream.write(buf, off, len);
            if ( getStdErr() == stream )
                printSysErr = false;
        }
        if ( printSysErr )
            getStdErr().write(buf, off, len);
    }

    public static String dumpTraceFiles()
    {
        String retVal = "none";
        if ( theInstance != null && !theInstance.mTraceStreams.isEmpty() )
        {
            retVal = T.join( "\n", theInstance.mTraceStreams.keySet() );
        }
        return retVal;
    }
}
