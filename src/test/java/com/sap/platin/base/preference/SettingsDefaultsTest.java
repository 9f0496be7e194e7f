/*
 * Scans the Java sources under src/main/java of the 003_ and 005_ directories found in the working
 * directory for every GuiConfiguration.getBooleanValue or getIntValue call with a literal key, and
 * checks each key against Defaults. A key whose declared type differs or whose default is null is
 * added to a sorted set that must end empty.
 */
package com.sap.platin.base.preference;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import com.sap.platin.base.config.Defaults;

/**
 * GuiConfiguration.getBooleanValue/getIntValue unbox the declared default when a key is not in the
 * settings file, so every key read that way must be declared in defaults.info with that type.
 */
class SettingsDefaultsTest {

    /**
     * Group 1 is Boolean or Int and group 2 the literal key; whitespace may surround the dot and
     * the parentheses, but a key held in a constant or built at runtime is not matched.
     */
    private static final Pattern READ = Pattern.compile(
            "GuiConfiguration\\s*\\.\\s*get(Boolean|Int)Value\\s*\\(\\s*\"([^\"]+)\"\\s*\\)");

    @Test
    void everyKeyReadAsBooleanOrIntIsDeclared() throws Exception {
        List<Path> roots = new ArrayList<>();
        // Paths.get("") is the working directory, so the test must run from the folder holding
        // these directories.
        try (Stream<Path> parts = Files.list(Paths.get(""))) {
            parts.filter(p -> p.getFileName().toString().matches("00[35]_.*"))
                 .map(p -> p.resolve("src/main/java")).filter(Files::isDirectory).forEach(roots::add);
        }
        // Exactly two roots are expected; a directory without src/main/java is left out and fails
        // here.
        assertTrue(roots.size() == 2, "parts 003 and 005 are found from the repository root");

        Defaults defaults = Defaults.getDefaults();
        TreeSet<String> faults = new TreeSet<>();
        int reads = 0;
        for (Path root : roots) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) {
                files = s.filter(p -> p.toString().endsWith(".java")).toList();
            }
            for (Path file : files) {
                Matcher m = READ.matcher(Files.readString(file));
                while (m.find()) {
                    reads++;
                    // The method's name is mapped to the type name Defaults.getType gives, Int to
                    // Integer.
                    String type = m.group(1).equals("Int") ? "Integer" : "Boolean";
                    String key = m.group(2);
                    if (!type.equals(defaults.getType(key)) || defaults.getDefaultValue(key) == null) {
                        // Each fault holds the key twice, the expected type and a question mark,
                        // then where it was read and how it is declared; the TreeSet sorts them
                        // and merges identical texts.
                        faults.add(key + ":" + key + ":" + type + ":? (read in " + file.getFileName()
                                + ", declared as " + defaults.getType(key) + ")");
                    }
                }
            }
        }
        // Guards against a pattern that matches nothing, which would let the fault check pass
        // without checking anything.
        assertTrue(reads > 0, "the reads are found");
        assertTrue(faults.isEmpty(), "keys missing in defaults.info: " + faults);
    }
}
