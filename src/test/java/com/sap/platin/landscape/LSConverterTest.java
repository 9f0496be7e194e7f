/*
 * Drives LSConverter through its main entry point and checks the files it writes and the text it
 * prints. Most commands run in this JVM with System.out captured, while the LSAdmin subcommand
 * runs in a separate child JVM for each call. Inputs are written into a per-test temporary
 * directory, and outputs are parsed as XML to find elements by their name attribute. The covered
 * commands are importJ and importConJ for legacy tables and trees, importConW for Windows ini
 * connections, create, merge, exportJ, and the admin httpupdate export and property import with
 * their error codes.
 */
package com.sap.platin.landscape;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The landscape converter's commands, as a user runs them from the command line. */
class LSConverterTest {

    /**
     * A new directory for each test, removed by JUnit afterwards. runAdmin also uses it as the
     * child JVM's user.home.
     */
    @TempDir
    Path dir;

    /** Runs the converter in this JVM and returns what it printed on stdout. */
    private static String run(String... args) {
        // System.out is swapped out and restored in the finally block, so a failing main still
        // leaves the real stream in place. Output written to stderr is not captured here.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            LSConverter.main(args);
        } finally {
            System.setOut(old);
        }
        // Decoded with the same UTF-8 charset that the PrintStream encodes with.
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Runs "LSConverter LSAdmin ..." in a child JVM, once per process as from the command line,
     * because LSAdmin keeps the options it parsed in one shared instance. Returns stdout and stderr.
     */
    private String runAdmin(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        // Uses the launcher of the running JVM when the platform reports it, and otherwise
        // bin/java under java.home. The child runs headless and with its home inside the temporary
        // directory.
        cmd.add(ProcessHandle.current().info().command()
                .orElse(Paths.get(System.getProperty("java.home"), "bin", "java").toString()));
        cmd.add("-Djava.awt.headless=true");
        cmd.add("-Duser.home=" + dir.resolve("home"));
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(LSConverter.class.getName());
        cmd.add("LSAdmin");
        cmd.addAll(List.of(args));
        Path out = Files.createTempFile(dir, "admin", ".out");
        // Standard output and standard error are merged into one file, so the returned text also
        // holds error messages. Because the output goes to a file rather than a pipe, the child
        // never waits on unread output.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.toFile()).start();
        // After 60 seconds the child is killed, and the isAlive assertion then fails the test
        // instead of letting it hang.
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
        }
        assertFalse(p.isAlive(), "LSAdmin ends");
        return Files.readString(out);
    }

    private Path write(String name, String text) throws Exception {
        return Files.writeString(dir.resolve(name), text);
    }

    /** The elements of a tag in an XML file whose attribute "name" has the given value. */
    private static List<Element> elements(Path file, String tag, String name) throws Exception {
        // Parses the whole file on every call. An element of the tag is kept only if its name
        // attribute equals the given value exactly, and matches stay in document order.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile())
                .getElementsByTagName(tag);
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            if (name.equals(e.getAttribute("name"))) {
                list.add(e);
            }
        }
        return list;
    }

    private static Element element(Path file, String tag, String name) throws Exception {
        List<Element> list = elements(file, tag, name);
        // Returns the first match, or null when there is none, so callers can assert that an
        // element is absent.
        return list.isEmpty() ? null : list.get(0);
    }

    @Test
    void legacyTablesAndConnectionsBecomeALandscapeFile() throws Exception {
        // message server table: /H/ and /M/ host specs are taken, any other value is skipped
        Path ms = write("messageservers", "Q01:/H/msq01.example.test/S/3601\n"
                + "P01:/M/msp01.example.test/S/sapmsP01\n"
                + "X01:/X/msx01.example.test/S/3600\n");
        Path desc = write("messageserversdesc", "Q01:Quality system\n");
        Path routers = write("routers", "R1:/H/router1.example.test/S/3299\n");
        Path conns = write("connections",
                "Q01 Quality:conn=/H/q01.example.test/S/3200&clnt=100&lang=EN&systemName=Q01\n"
                + "P01 Production:conn=/M/msp01.example.test/S/3601/G/PUBLIC&systemName=P01\n");
        Path tree = write("connectionTree.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ConnectionTree><Nodes>"
                + "<Connections name=\"Connections\" uuid=\"c0000000-0000-0000-0000-000000000001\">"
                + "<Item name=\"Q01 Quality\" uuid=\"c0000000-0000-0000-0000-000000000002\"/>"
                + "<Item name=\"P01 Production\" uuid=\"c0000000-0000-0000-0000-000000000003\"/>"
                + "</Connections></Nodes></ConnectionTree>\n");
        Path msLand = dir.resolve("ms.xml");
        Path land = dir.resolve("land.xml");

        // importJ takes the message server table, the descriptions, the routers, a file that does
        // not exist and the output. importConJ then reads that output together with the
        // connections and the tree to write land.xml, so the two runs must happen in this order.
        run("importJ", ms.toString(), desc.toString(), routers.toString(), dir.resolve("none.xml").toString(),
                msLand.toString());
        run("importConJ", conns.toString(), tree.toString(), msLand.toString(), land.toString());

        Element q01 = element(land, "Messageserver", "Q01");
        assertNotNull(q01);
        assertEquals("msq01.example.test", q01.getAttribute("host"));
        assertEquals("3601", q01.getAttribute("port"));
        assertEquals("Quality system", q01.getAttribute("description"));
        // The /M/ spec keeps the text after /S/, here sapmsP01, as its port.
        assertTrue(elements(land, "Messageserver", "P01").stream()
                .anyMatch(e -> "sapmsP01".equals(e.getAttribute("port"))), "the table's P01 stays");
        assertNull(element(land, "Messageserver", "X01"), "a value that is no /H/ or /M/ host spec is skipped");
        assertEquals("/H/router1.example.test/S/3299", element(land, "Router", "R1").getAttribute("router"));

        Element quality = element(land, "Service", "Q01 Quality");
        // The /H/ host and /S/ port of the conn value become "host:port", clnt becomes client, and
        // systemName becomes systemid.
        assertEquals("q01.example.test:3200", quality.getAttribute("server"));
        assertEquals("100", quality.getAttribute("client"));
        assertEquals("Q01", quality.getAttribute("systemid"));
        // the group connection points at a message server of that host written into the file
        String msid = element(land, "Service", "P01 Production").getAttribute("msid");
        assertTrue(elements(land, "Messageserver", "P01").stream()
                .anyMatch(e -> msid.equals(e.getAttribute("uuid")) && "msp01.example.test".equals(e.getAttribute("host"))));
        String items = Files.readString(land);
        // The tree item is found by the service's uuid appearing in a serviceid attribute anywhere
        // in the file.
        assertTrue(items.contains("serviceid=\"" + quality.getAttribute("uuid") + "\""), "the tree's item is in a workspace");
    }

    @Test
    void adminExportsTheHttpPortsOfTheMessageServers() throws Exception {
        Path land = write("land.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Landscape version=\"1\">"
                + "<Services/><Workspaces/><Messageservers>"
                + "<Messageserver uuid=\"d0000000-0000-0000-0000-000000000001\" name=\"P01\" host=\"msp01.example.test\""
                + " port=\"3601\" http_port=\"8001\"/>"
                + "</Messageservers><Routers/></Landscape>\n");
        Path props = dir.resolve("ports.properties");

        // With -sysid each line is keyed by system name, and the uuid follows after a tab as a
        // comment. The first line is a header comment.
        runAdmin("httpupdate", "-export", "-sysid", "-c", land.toString(), props.toString());

        List<String> lines = Files.readAllLines(props);
        assertTrue(lines.get(0).startsWith("# HTTP ports from "), lines.toString());
        assertEquals("P01=8001\t# d0000000-0000-0000-0000-000000000001", lines.get(1));
    }

    @Test
    void adminPortFileReadBackAddsNoPortToAServerThatHadNone() throws Exception {
        Path land = write("land.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Landscape version=\"1\">"
                + "<Services/><Workspaces/><Messageservers>"
                + "<Messageserver uuid=\"d0000000-0000-0000-0000-000000000001\" name=\"P01\" host=\"msp01.example.test\""
                + " port=\"3601\" http_port=\"8001\"/>"
                + "<Messageserver uuid=\"d0000000-0000-0000-0000-000000000002\" name=\"Q01\" host=\"msq01.example.test\""
                + " port=\"3602\"/>"
                + "</Messageservers><Routers/></Landscape>\n");
        Path props = dir.resolve("ports.properties");
        Path updated = dir.resolve("updated.xml");

        runAdmin("httpupdate", "-export", land.toString(), props.toString());
        // Without -sysid the lines are keyed by uuid, and Q01, which has no http_port, is written
        // with an empty value.
        assertTrue(Files.readAllLines(props).contains("d0000000-0000-0000-0000-000000000002="), Files.readString(props));
        // -prop reads that file back into land.xml and writes updated.xml. The empty value must
        // not add an http_port to Q01, while P01 keeps 8001.
        runAdmin("httpupdate", "-prop", props.toString(), land.toString(), updated.toString());

        assertEquals("8001", element(updated, "Messageserver", "P01").getAttribute("http_port"));
        assertFalse(element(updated, "Messageserver", "Q01").hasAttribute("http_port"), Files.readString(updated));
    }

    @Test
    void adminCommandLineErrorsHaveTheirCodes() throws Exception {
        String land = write("land.xml", "<Landscape version=\"1\"/>").toString();
        // Each row gives the expected code, then the arguments. Code 5 is for an unknown command,
        // 3 for httpupdate given only a file, 1 for -prop as the last argument, 4 for -export with
        // no files, and 2 for -export with three files.
        String[][] cases = {
            {"5", "bogus", land},
            {"3", "httpupdate", land},
            {"1", "httpupdate", land, "-prop"},
            {"4", "httpupdate", "-export"},
            {"2", "httpupdate", "-export", land, "b.properties", "c.properties"},
        };
        for (String[] c : cases) {
            // Strips the code from the row. The joined arguments then name the failing case in the
            // assertion message.
            String[] args = Arrays.copyOfRange(c, 1, c.length);
            assertTrue(runAdmin(args).contains("LandscapeConverterAdmin Error: " + c[0]), String.join(" ", args));
        }
    }

    @Test
    void commandLineErrorsPrintTheUsageWithTheReason() throws Exception {
        // With no arguments, the usage is printed. An unknown command gives an error naming it,
        // followed by the usage. A leading -x option is reported as an unknown parameter.
        assertTrue(run().contains("SYNOPSIS"), "no arguments print the usage");
        String wrong = run("bogus");
        assertTrue(wrong.contains("Error: Wrong command: <bogus>") && wrong.contains("SYNOPSIS"), wrong);
        assertTrue(run("-x", "check", "a.xml").contains("Unknown parameter: <x>"));

        Path a = write("a.xml", "<Landscape version=\"1\"/>");
        Path target = dir.resolve("merged.xml");
        // merge given only two arguments prints the usage and must not create the target file.
        assertTrue(run("merge", target.toString(), a.toString()).contains("SYNOPSIS"), "merge takes exactly 3 arguments");
        assertFalse(Files.exists(target));

        // a missing file is an error of its own, reported without the usage
        assertFalse(run("exportJ", "M", dir.resolve("missing.xml").toString()).contains("SYNOPSIS"));
    }

    @Test
    void createWritesTheTargetOriginAndRefusesAnExistingFile() throws Exception {
        Path file = dir.resolve("new.xml");
        // The -t option before the command supplies the origin attribute written into the new
        // file.
        run("-t", "file:///srv/landscapes/central.xml", "create", file.toString());
        byte[] created = Files.readAllBytes(file);
        assertTrue(new String(created, StandardCharsets.UTF_8).contains("origin=\"file:///srv/landscapes/central.xml\""),
                new String(created, StandardCharsets.UTF_8));

        // A second create on the same path reports that the file exists and leaves its bytes
        // unchanged.
        assertTrue(run("create", file.toString()).contains("already exists"));
        assertArrayEquals(created, Files.readAllBytes(file));
    }

    @Test
    void importOfWindowsConnectionsWithoutTargetWritesIntoTheSource() throws Exception {
        // Each ini section holds Item1 for the one connection. Server dev.example.test with
        // Database 05 is expected as server "dev.example.test:3205", and MSSysName becomes the
        // systemid.
        Path ini = write("saplogon.ini", "[Description]\nItem1=Dev system\n\n[Server]\nItem1=dev.example.test\n\n"
                + "[Database]\nItem1=05\n\n[MSSysName]\nItem1=D01\n\n[Origin]\nItem1=USEREDIT\n");
        Path tree = write("SAPLogonTree.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SAPTREE version=\"1.0\"><Nodes>"
                + "<Connections name=\"Connections\" uuid=\"a0000000-0000-0000-0000-000000000001\">"
                + "<Item name=\"Dev system\" uuid=\"a0000000-0000-0000-0000-000000000002\" type=\"connection\"/>"
                + "</Connections></Nodes></SAPTREE>\n");
        Path source = dir.resolve("source.xml");
        run("create", source.toString());

        // importConW is given no target file here, so the connection is expected in source.xml,
        // which create made beforehand.
        run("importConW", ini.toString(), tree.toString(), source.toString());

        Element dev = element(source, "Service", "Dev system");
        assertNotNull(dev, "the source file holds the imported connection");
        assertEquals("dev.example.test:3205", dev.getAttribute("server"));
        assertEquals("D01", dev.getAttribute("systemid"));
    }
}
