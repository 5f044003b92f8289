package com.sysanix.gnatbench.ui.jobs;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

public class GNATstubJobTest {

    /** An open project whose GPR file property is gpr. */
    static IProject project(final String gpr) {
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
        assertArrayEquals(new String[] { "gnatstub", "-f", "-P/p/prj.gpr", "-o", "pkg.adb", "pkg.ads" },
                new GNATstubJob("/p", "pkg.ads", "pkg.adb", project("/p/prj.gpr")).command());
        assertArrayEquals(new String[] { "gnatstub", "-f", "-o", "pkg.adb", "pkg.ads" },
                new GNATstubJob("/p", "pkg.ads", "pkg.adb", project(null)).command());
    }
}
