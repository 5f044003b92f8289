package com.sysanix.gnatbench.core.builder;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.make.MakefileTarget;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * This is the incremental builder for a GNATbench project. It simply spawns the
 * relevant targets in the project Makefile.
 * @see MakefileTarget
 */
public class GNATbenchIncrementalBuilder extends IncrementalProjectBuilder {

	public static final String AUTO_BUILD_TARGET = "autobuild";
	public static final String ANALYZE_TARGET = "analyze";
	public static final String FULL_BUILD_TARGET = "build";
	public static final String CLEAN_TARGET = "clean";
	public static final String REBUILD_TARGET = "rebuild";

	/**
	 * Set by the anonymous visitor below, which cannot assign a local variable of build, so the
	 * flag lives on the builder instance.
	 */
	private boolean sourceFilesChanged = false;

	public static final String BUILDER_ID = GNATbenchCorePlugin
			.getId()
			+ ".GNATbenchBuilder";

	@SuppressWarnings("unchecked")
	@Override
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {

		// A full build always runs the "build" target. Other kinds not tested here, such as
		// CLEAN_BUILD, do nothing and return null.
		if (kind == FULL_BUILD) {
			invokeMakefile(FULL_BUILD_TARGET);
		}
		else if (kind == AUTO_BUILD || kind == INCREMENTAL_BUILD) {
			// Reset on every incremental pass so a change seen by an earlier build cannot trigger
			// make again.
			sourceFilesChanged = false;
			IResourceDelta delta = getDelta(getProject());
			IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
				public boolean visit(IResourceDelta delta) {

					// Only interested in changes for ADA source files.
					if (delta.getKind() != IResourceDelta.CHANGED)
						return true;
					// Changes that do not touch file contents, such as marker or property updates,
					// never start a build.
					if ((delta.getFlags() & IResourceDelta.CONTENT) == 0)
						return true;

					IResource resource = delta.getResource();
					if (resource.getType() == IResource.FILE) {
						IFile file = (IFile) resource;
						String extension = file.getFileExtension();
						// Only .adb and .ads files count, in any letter case. The binder's files, named
						// "b~" or "b__", are skipped, so they never trigger the autobuild target.
						if (extension != null
								&& (extension.equalsIgnoreCase("adb") || extension
										.equalsIgnoreCase("ads"))
								&& !resource.getName().startsWith("b~")
								&& !resource.getName().startsWith("b__")) {
							sourceFilesChanged = true;
						}
					}
					// Always returns true so the whole delta tree is walked, even after a match.
					return true;
				}
			};
			try {
				if (delta == null)
					sourceFilesChanged = true;
				else
					delta.accept(visitor);
			} catch (CoreException e) {
				GNATbenchCorePlugin.getDefault().logError(null, e);
				// If walking the delta fails, the error is logged and make is not invoked for this
				// pass.
				return null;
			}

			if (sourceFilesChanged) {
				invokeMakefile(AUTO_BUILD_TARGET);
			}
		}

		// Returning null asks for no deltas of other projects on the next build.
		return null;
	}

	protected void invokeMakefile(String target) {
		IProject project = getProject();
		MakefileTarget mt = new MakefileTarget(project, target, null);
		mt.invoke(null);
	}

	@Override
	protected void clean(IProgressMonitor monitor) throws CoreException {
		// Platform cleanup runs first, then the Makefile's clean target.
		super.clean(monitor);
		invokeMakefile(CLEAN_TARGET);
	}

	/**
	 * This class triggers a global refresh after the builder job has completed.
	 */
	public static class JobCompleteAdapter extends JobChangeAdapter {

		IProject project;

		public JobCompleteAdapter(IProject project) {
			this.project = project;
		}

		public void done(IJobChangeEvent event) {
			IStatus status = event.getResult();
			if (status.isOK()) {
				try {
					/*
					 * Refresh the whole project after a successful build.
					 */
					project.refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (CoreException e) {
					GNATbenchCorePlugin.getDefault().logError(null, e);
					return;
				}
			}
		}
	}

	/**
	 * Generate a makefile that will mimic the behavior of the GNATBuilder.
	 * This has the advantage that makefiles can be viewed and edited if
	 * need be.
	 * 
	 * @param builderString The builder command.
	 * @return String A Makefile to emulate a GNATBuilder's functions.
	 */
	public static String makefileFromBuilder(String builderString) {

		String buildOutput, analyzeOutput, autoBuildOutput, cleanOutput, fullMakefile;
		//
		// Define command strings for targets.
		//
		buildOutput = builderString + " -P " + "\"$(GPRPATH)\"";
		// Same command as the build target with -gnatc -c -k added. The analyze target below also
		// adds -f.
		autoBuildOutput = builderString + " -gnatc -c -k " + " -P "
				+ "\"$(GPRPATH)\"";
		analyzeOutput = builderString + " -f " + " -gnatc -c -k " + " -P "
				+ "\"$(GPRPATH)\"";
		// The clean command is the builder command cut before its last "make", plus "clean". For
		// example, "gnatmake" gives "gnatclean -P ...". A builder without "make", such as
		// "gprbuild", is cleaned with gnatclean.
		int position = builderString.lastIndexOf("make");
		cleanOutput = ((position < 0) ? "gnat" : builderString.subSequence(0, position)) + "clean -P "
				+ "\"$(GPRPATH)\"";

		fullMakefile = "# This is an automatically-generated makefile, but you\n"
				+ "# may edit it as long as you keep these original target\n"
				+ "# names defined.\n\n"
				+ makefileFromStrings(buildOutput, cleanOutput,
						analyzeOutput, autoBuildOutput);

		return fullMakefile;
	}

	/**
	 * Autobuild is written first, so it is the goal make runs when called with no target.
	 */
	public static String makefileFromStrings(String buildOutput,
			String cleanOutput, String analyzeOutput, String autoBuildOutput) {
		
		String fullMakefile;

		
		//
		// Add definition for auto-build 'target'
		//
		fullMakefile = "# Not intended for manual invocation.\n"
				+ "# Invoked if automatic builds are enabled.\n"
				+ "# Analyzes only on those sources that have changed.\n"
				+ "# Does not build executables.\n" + AUTO_BUILD_TARGET
				+ ":\n\t" + autoBuildOutput + "\n\n";
		
		//				
		// Create full clean target
		//
		fullMakefile += "# Clean a project of all build products.\n"
				+ CLEAN_TARGET + ":\n" + "\t" + cleanOutput + "\n\n";
		
		//
		// Create Analyze target
		//
		fullMakefile += "# Check *all* sources for errors, even those not changed.\n"
				+ "# Does not build executables.\n"
				+ ANALYZE_TARGET + ":\n" + "\t" + analyzeOutput + "\n\n";
		
		
		//
		// Create full build target
		//
		fullMakefile += "# Build executables for all mains defined by the project.\n"
				+ FULL_BUILD_TARGET + ":\n" + "\t" + buildOutput + "\n\n";

		// Rebuild has no recipe of its own. Make runs its prerequisites clean, then build, left to
		// right.
		fullMakefile += "# Clean, then build executables for all mains defined by the project.\n"
				+ REBUILD_TARGET
				+ ": "
				+ CLEAN_TARGET
				+ " "
				+ FULL_BUILD_TARGET
				+ "\n";
		
		return fullMakefile;
	}

}
