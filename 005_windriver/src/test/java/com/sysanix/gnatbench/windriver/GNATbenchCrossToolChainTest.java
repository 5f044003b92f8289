/*
 * Checks that GNATbenchCrossToolChain picks its commands from the default build spec that a
 * project adapts to through IBuildSpecAccessor.
 */
package com.sysanix.gnatbench.windriver;

import static org.junit.Assert.assertEquals;

import com.windriver.ide.util.IBuildSpecAccessor;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

public class GNATbenchCrossToolChainTest {

  /** A project whose default build spec is spec. */
  static IProject project (final String spec)
  {
    final IBuildSpecAccessor accessor = () -> spec;
    // Only getAdapter for IBuildSpecAccessor yields the accessor; every other call returns null.
    return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
        new Class[] { IProject.class }, (proxy, method, args) ->
            method.getName().equals("getAdapter") && args[0] == IBuildSpecAccessor.class
                ? accessor : null);
  }

  @Test
  public void buildSpecPicksTheCrossBuilder ()
  {
    GNATbenchCrossToolChain toolchain = new GNATbenchCrossToolChain();
    // PPC604gnu gives the powerpc gnatmake with -c for compiling, SIMNTgnu gives the i586 one, and
    // MIPS64gnu gives an empty name.
    assertEquals("powerpc-wrs-vxworks-gnatmake -c", toolchain.compileCommand(project("PPC604gnu")));
    assertEquals("i586-wrs-vxworks-gnatmake", toolchain.buildCommand(project("SIMNTgnu")));
    assertEquals("", toolchain.name(project("MIPS64gnu")));
  }
}
