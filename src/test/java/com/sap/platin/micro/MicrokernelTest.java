package com.sap.platin.micro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.micro.installer.DefaultMessageHandler;
import com.sap.platin.micro.installer.DefaultProgressHandler;
import com.sap.platin.micro.installer.InstallationActions;
import com.sap.platin.micro.installer.InstallationFilter;
import com.sap.platin.micro.installer.Installer;
import com.sap.platin.micro.installer.SlaveMessageReader;
import com.sap.platin.r3.session.StandInSessions;

import java.awt.EventQueue;
import java.awt.Frame;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The microkernel's modes, each run in a child JVM because main ends with System.exit. The
 * installation repository (platin.properties.path), user.home, the installation directory and the
 * log all lie in the test's temporary folder. The installer's hand-overs (its window, its slave
 * process) and the app context run in this JVM.
 */
class MicrokernelTest {

    @TempDir
    Path dir;

    /**
     * Exit code and all output of one child run, with standard output and error merged.
     */
    record Run(int code, String out) {}

    private Run microkernel(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        // The child uses this JVM's own java executable when the process info reports it, and
        // otherwise java under java.home.
        cmd.add(ProcessHandle.current().info().command()
                .orElse(Paths.get(System.getProperty("java.home"), "bin", "java").toString()));
        cmd.add("-Djava.awt.headless=true");
        cmd.add("-Duser.home=" + dir.resolve("home"));
        cmd.add("-Dplatin.properties.path=" + dir.resolve("reg"));
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(Microkernel.class.getName());
        cmd.addAll(List.of(args));
        // Output goes to a file rather than a pipe, so the child cannot block on a full pipe
        // buffer while the test waits for it.
        Path out = Files.createTempFile(dir, "mk", ".out");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.toFile()).start();
        // After 120 seconds the child is killed and waited for, so exitValue() below does not
        // throw; the test then fails on the code or the output.
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            p.waitFor();
        }
        return new Run(p.exitValue(), Files.readString(out));
    }

    /** A codebase with a JNLP file that names the given jars; only the existing ones are written. */
    private Path codebase(String name, String... existingJars) throws Exception {
        Path cb = Files.createDirectories(dir.resolve(name));
        for (String jar : existingJars) {
            // an empty jar is enough to be installed
            new JarOutputStream(Files.newOutputStream(cb.resolve(jar)), new Manifest()).close();
        }
        // The JNLP names GuiStartS.jar and platincoreS.jar as required, extraS.jar as optional and
        // WinOnly.jar for Windows only. The returned path is the JNLP file's, which tests pass
        // with -j.
        return Files.writeString(cb.resolve("sapgui.jnlp"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<jnlp spec=\"1.0+\" href=\"sapgui.jnlp\">\n"
                + "  <resources>\n"
                + "    <jar href=\"GuiStartS.jar\"/>\n"
                + "    <jar href=\"platincoreS.jar\"/>\n"
                + "    <jar href=\"extraS.jar\" optional=\"true\"/>\n"
                + "  </resources>\n"
                + "  <resources os=\"Windows\"><jar href=\"WinOnly.jar\"/></resources>\n"
                + "</jnlp>\n");
    }

    @Test
    void versionPrintsTheProductVersions() throws Exception {
        Run r = microkernel("version");
        assertEquals(0, r.code());
        assertTrue(r.out().contains("Full Version         : " + Version.CURRENT.getFullProductName()), r.out());
        assertTrue(r.out().contains("Numeric Version      : " + Version.CURRENT.getFullNumericVersionString()), r.out());
    }

    @Test
    void installCopiesTheDescribedJarsAndIsListedAsDefault() throws Exception {
        // Both required jars exist. The optional extraS.jar is missing, and WinOnly.jar belongs to
        // another OS.
        Path jnlp = codebase("cb", "GuiStartS.jar", "platincoreS.jar");
        Path inst = dir.resolve("inst");

        // Passes the installation folder with -d, the JNLP file with -j and a log file with -l.
        Run r = microkernel("install", "-G", "-M", "-d", inst.toString(), "-j", jnlp.toString(),
                "-l", dir.resolve("install.log").toString());

        assertEquals(0, r.code(), r.out());
        // The product gets its own folder under the installation folder, named by the compressed
        // product name, with the jars in jar/.
        Path appDir = inst.resolve(Version.CURRENT.getCompressedProductName());
        assertTrue(Files.isRegularFile(appDir.resolve("jar/GuiStartS.jar")));
        assertTrue(Files.isRegularFile(appDir.resolve("jar/platincoreS.jar")));
        assertFalse(Files.exists(appDir.resolve("jar/WinOnly.jar")), "resources of another OS stay out");

        // A second child run lists the installations. The new one must appear with its long name,
        // numeric version and folder, preceded by "* ".
        Run list = microkernel("installations");
        assertEquals(0, list.code());
        assertTrue(list.out().contains("* " + Version.CURRENT.getLongProductName() + ", "
                + Version.CURRENT.getFullNumericVersionString() + ", " + appDir), list.out());
    }

    @Test
    void responseFileFillsOnlyOptionsNotGivenOnTheCommandLine() throws Exception {
        Path jnlp = codebase("cb", "GuiStartS.jar", "platincoreS.jar");
        Path inst = dir.resolve("inst");
        Path log = dir.resolve("response.log");
        // The response file sets both installdir and logfile, while the command line gives only
        // -d, so just the log file comes from the response file.
        Path response = Files.writeString(dir.resolve("response.properties"),
                "installdir=" + dir.resolve("other") + "\nlogfile=" + log + "\n");

        Run r = microkernel("install", "-G", "-M", "-d", inst.toString(), "-j", jnlp.toString(),
                "-i", response.toString());

        assertEquals(0, r.code(), r.out());
        assertTrue(Files.isDirectory(inst.resolve(Version.CURRENT.getCompressedProductName())), "-d wins");
        assertFalse(Files.exists(dir.resolve("other")));
        assertTrue(Files.size(log) > 0, "the log file comes from the response file");
    }

    @Test
    void failuresEndWithAnErrorExitCode() throws Exception {
        // An unknown mode must end with a nonzero code and an output that names the option.
        Run unknown = microkernel("bogus");
        assertNotEquals(0, unknown.code());
        assertTrue(unknown.out().contains("Illegal option bogus"), unknown.out());

        // Only GuiStartS.jar exists, so the required platincoreS.jar is missing. The install must
        // fail, leave the registry file under reg unwritten, and name the missing jar in its log.
        Path jnlp = codebase("cb", "GuiStartS.jar");
        Run missingJar = microkernel("install", "-G", "-M", "-d", dir.resolve("inst").toString(),
                "-j", jnlp.toString(), "-l", dir.resolve("install.log").toString());
        assertNotEquals(0, missingJar.code());
        assertFalse(Files.exists(dir.resolve("reg/sapgui.registry")), "nothing is registered");
        assertTrue(Files.readString(dir.resolve("install.log")).contains("platincoreS.jar"));
    }

    @Test
    void installerWindowThatCannotOpenEndsTheInstallAsFailed() throws Exception {
        // the child JVM is headless, so the installer window of the default gui option cannot open
        Run r = microkernel("install", "-s", "-M", "-d", dir.resolve("inst").toString(),
                "-j", codebase("cb", "GuiStartS.jar", "platincoreS.jar").toString());
        assertEquals(255, r.code(), r.out());
    }

    @Test
    void installerClosedBeforeTheCallerWaitsStillHandsOverItsResult() throws Exception {
        Microkernel.InstallerRunnable ir = new Microkernel.InstallerRunnable();
        // run() on the event thread creates the installer frame, which is then found among all
        // frames.
        EventQueue.invokeAndWait(ir);
        Installer installer = (Installer) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Installer)
                .findFirst().get();
        // Cancel is fired before waitForInstaller is called, so the result must already be kept.
        // The preemptive time-out fails the test instead of hanging if the wait never returns.
        EventQueue.invokeAndWait(() -> installer.fireAction(InstallationActions.doCancel));
        assertSame(InstallationFilter.Result.Unknown, assertTimeoutPreemptively(Duration.ofSeconds(60), ir::waitForInstaller));
    }

    @Test
    void installerWaitedForOnTheEventThreadStillTakesTheUsersCancel() throws Exception {
        Microkernel.InstallerRunnable ir = new Microkernel.InstallerRunnable();
        CompletableFuture<InstallationFilter.Result> result = new CompletableFuture<>();
        // as install() does when it is called on the event thread
        EventQueue.invokeLater(() -> {
            // Here run and waitForInstaller run in one event-thread task, so the wait holds the
            // event thread. The Cancel posted below is an event, and the result can only arrive if
            // the wait still lets it be handled.
            ir.run();
            result.complete(ir.waitForInstaller());
        });
        // Polls until a showing Installer frame exists.
        Installer shown = (Installer) StandInSessions.waitFor(() -> Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof Installer && f.isShowing()).findFirst().orElse(null));
        // the user's Cancel arrives as an event
        EventQueue.invokeLater(() -> shown.fireAction(InstallationActions.doCancel));
        try {
            assertSame(InstallationFilter.Result.Unknown, result.get(60, TimeUnit.SECONDS));
        } finally {
            // If no result came, the event thread may still be blocked, so Cancel is fired from a
            // new thread rather than through the event queue.
            if (!result.isDone()) {
                // frees a blocked event thread for the tests that follow
                new Thread(() -> shown.fireAction(InstallationActions.doCancel)).start();
            }
        }
    }

    @Test
    void slaveWritingMuchToItsErrorStreamStillReturnsItsResult() {
        // a long trace on the error stream, then the result
        ProcessBuilder slave = new ProcessBuilder("sh", "-c",
                "printf '%200000s\\n' '' >&2; echo '>RETVAL:Successful'");
        SlaveMessageReader reader = new SlaveMessageReader(slave, new DefaultMessageHandler(), new DefaultProgressHandler());
        assertSame(InstallationFilter.Result.Successful, assertTimeoutPreemptively(Duration.ofSeconds(60), reader::run));
    }

    @Test
    void copyOfTheClassInAnotherLoaderGetsAnAppContext() throws Exception {
        // Creates the context in this loader first, so the copied class starts while one already
        // exists.
        GuiAppContext.getAppContext();
        URL classes = GuiAppContext.class.getProtectionDomain().getCodeSource().getLocation();
        // With a null parent, the loader delegates only to the bootstrap loader, so GuiAppContext
        // is loaded again from the same location as a separate class.
        try (URLClassLoader other = new URLClassLoader(new URL[]{classes}, null)) {
            Class<?> copy = Class.forName(GuiAppContext.class.getName(), true, other);
            // The context that the copy returns must be an instance of the copied class itself,
            // not of this loader's GuiAppContext.
            assertSame(copy, copy.getMethod("getAppContext").invoke(null).getClass());
        }
    }
}
