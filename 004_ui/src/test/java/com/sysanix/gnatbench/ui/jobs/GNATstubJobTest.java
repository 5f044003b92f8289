/*
 * Checks the command line that GNATstubJob builds. It also runs that command on a real spec in a
 * temporary directory and checks the body it writes.
 */
package com.sysanix.gnatbench.ui.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

public class GNATstubJobTest {

    /** An open project whose GPR file property is gpr. */
    static IProject project(final String gpr) {
        // Each call is answered by method name: isOpen gives true and getPersistentProperty gives
        // gpr whatever key is asked. Other boolean methods give false, and the rest give null.
        return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
                new Class[] { IProject.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "isOpen": return true;
                    case "getPersistentProperty": return gpr;
                    default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    @Test
    public void commandWritesTheBodyFromTheSpecWithTheProjectFile() {
        // The project file is joined to -P, and the body is named with -o before the spec, which
        // comes last.
        assertArrayEquals(new String[] { "gnatstub", "-f", "-P/p/prj.gpr", "-o", "pkg.adb", "pkg.ads" },
                new GNATstubJob("/p", "pkg.ads", "pkg.adb", project("/p/prj.gpr")).command());
        // A null project file property drops the -P argument and nothing else.
        assertArrayEquals(new String[] { "gnatstub", "-f", "-o", "pkg.adb", "pkg.ads" },
                new GNATstubJob("/p", "pkg.ads", "pkg.adb", project(null)).command());
    }

    @Test
    public void functionBodiesRaiseThenReturnACallOfThemselvesForAda95() throws Exception {
        File dir = Files.createTempDirectory("gnatstub").toFile();
        Files.writeString(new File(dir, "pkg.ads").toPath(), "package Pkg is\n"
                + "   function F return Integer;\n   function G (A, B : Integer; C : Boolean) return Integer;\n"
                + "end Pkg;\n");
        String[] command = new GNATstubJob(dir.getPath(), "pkg.ads", "pkg.adb", project(null)).command();
        // Only the program is swapped, for the absolute path of the gnatstub file under ../stubs,
        // resolved against the test's working directory.
        command[0] = new File("../stubs/gnatstub/gnatstub").getAbsolutePath();
        // The command runs in dir, so pkg.ads and pkg.adb resolve there; it must exit with status
        // 0.
        assertEquals(0, new ProcessBuilder(command).directory(dir).start().waitFor());
        String body = Files.readString(new File(dir, "pkg.adb").toPath());
        // Each function body raises Program_Error and then returns a call of itself, with G's
        // parameters passed positionally; the body is the failure message.
        assertTrue(body, body.contains("      raise Program_Error;\n      return F;\n"));
        assertTrue(body, body.contains("      raise Program_Error;\n      return G (A, B, C);\n"));
    }
}
