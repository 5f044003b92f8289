/*
 * Checks that CompilerMessage splits a compiler output line of the form file:line[:column]: text
 * into its parts.
 */
package com.sysanix.gnatbench.ui.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompilerMessageTest {

    @Test
    public void parsesCompilerOutputLines() {
        CompilerMessage warning = new CompilerMessage(
                "pkg.adb:12:5: warning: variable \"X\" is never read", 3);
        assertEquals("pkg.adb", warning.fFileName);
        assertEquals(12, warning.fLine);
        assertEquals(5, warning.fColumn);
        assertTrue(warning.fWarning);
        // The text keeps its "warning:" prefix; only the fields before it are split off.
        assertEquals("warning: variable \"X\" is never read", warning.fText);

        // Without a column the message points at the start of the line.
        CompilerMessage error = new CompilerMessage("/src/main.adb:7: missing \";\"", 0);
        assertEquals("/src/main.adb", error.fFileName);
        assertEquals(7, error.fLine);
        assertEquals(1, error.fColumn);
        // A message whose text has no warning prefix is not a warning.
        assertFalse(error.fWarning);

        // A line with no number after its first colon yields no file name.
        assertNull(new CompilerMessage("gnatmake: \"main.adb\" compilation error", 1).fFileName);
    }
}
