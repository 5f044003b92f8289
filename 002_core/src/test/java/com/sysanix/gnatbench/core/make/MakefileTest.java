/*
 * Tests that a Makefile generated from a builder command is read back as named targets with
 * descriptions, that a target builds its make command line from the project's GPR property, and
 * that the generated recipes derive their tools from the builder name. Each test fakes a project
 * with a dynamic proxy that answers only location, open state and one persistent property.
 */
package com.sysanix.gnatbench.core.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sysanix.gnatbench.core.builder.GNATbenchIncrementalBuilder;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class MakefileTest {

	/** A project in the given folder whose GPR file property is gpr. */
	static IProject project(final File folder, final String gpr) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
				new Class[] { IProject.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getLocation": return new Path(folder.getPath());
					case "isOpen": return true;
					case "getPersistentProperty": return gpr;
					// Any other project call answers false where a boolean is expected and null
					// otherwise.
					default: return method.getReturnType() == boolean.class ? false : null;
					}
				});
	}

	@Test
	public void readsTheTargetsOfTheGeneratedMakefile() throws Exception {
		File folder = Files.createTempDirectory("mk").toFile();
		try (FileWriter out = new FileWriter(new File(folder, "Makefile"))) {
			out.write(GNATbenchIncrementalBuilder.makefileFromBuilder("gnatmake"));
			// Text added after the generated rules, a comment and a .PHONY line, must add no
			// target: the count stays five and .PHONY is not found.
			out.write("\n# forgotten\n\n.PHONY: all\n");
		}
		Makefile makefile = new Makefile(project(folder, null));

		assertEquals(5, makefile.targets().length);
		assertEquals("Clean a project of all build products. ",
				makefile.target("clean").getDescription());
		assertEquals("Clean, then build executables for all mains defined by the project. ",
				makefile.target("rebuild").getDescription());
		assertNull(makefile.target(".PHONY"));
	}

	@Test
	public void targetCommandPassesTheGPRFile() {
		IProject project = project(new File("/tmp"), "/p/prj.gpr");
		// With a GPR property, GPRPATH is set first, then the extra arguments, then the target
		// name.
		assertEquals("make GPRPATH=/p/prj.gpr -k build",
				new MakefileTarget(project, "build", null).command(new String[] { "-k" }));
		// With neither a GPR property nor extra arguments, only the make tool and the target
		// remain.
		assertEquals("make clean",
				new MakefileTarget(project(new File("/tmp"), null), "clean", null).command(null));
	}

	@Test
	public void makefileRecipesFollowTheBuilderCommand() {
		String makefile = GNATbenchIncrementalBuilder.makefileFromBuilder("powerpc-elf-gnatmake");
		// The clean tool is named after the builder, a cross one included.
		assertTrue(makefile.contains("clean:\n\tpowerpc-elf-gnatclean -P \"$(GPRPATH)\"\n"));
		// The doubled spaces are part of the generated recipe, so the match must be exact.
		assertTrue(makefile.contains("analyze:\n\tpowerpc-elf-gnatmake -f  -gnatc -c -k  -P \"$(GPRPATH)\"\n"));
		assertTrue(makefile.contains("rebuild: clean build\n"));
		// A builder without "make" in its name is cleaned with gnatclean.
		makefile = GNATbenchIncrementalBuilder.makefileFromBuilder("gprbuild");
		assertTrue(makefile.contains("clean:\n\tgnatclean -P \"$(GPRPATH)\"\n"));
		assertTrue(makefile.contains("build:\n\tgprbuild -P \"$(GPRPATH)\"\n"));
	}
}
