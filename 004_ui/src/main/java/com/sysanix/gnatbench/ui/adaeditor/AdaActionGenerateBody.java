/*
 * Editor action that makes an Ada package body for the spec open in the editor by running a
 * GNATstubJob, then opens the new file. run checks the file's extension against the project's spec
 * suffix, asks before overwriting an existing body, saves unsaved edits and schedules the job.
 * NewFileJobAdapter reacts when the job ends: if the body file now exists, it refreshes the
 * project and schedules OpenEditorJob, which opens the file from the UI thread.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.utils.ProjectUtils;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.jobs.GNATstubJob;

import java.io.File;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.TextEditorAction;

public class AdaActionGenerateBody extends TextEditorAction
{
	protected AdaEditor fEditor;
	
	public AdaActionGenerateBody(ResourceBundle bundle, String prefix, AdaEditor editor)
	{
		super(bundle, prefix, editor);
		fEditor = editor;
	}
	
	public void run()
	{
		IProject project = fEditor.getProject();
		String thisFile = fEditor.getFile().getName();
		String location = fEditor.getFile().getLocation().toString();
		// Keeps only the directory part of the absolute file path, dropping the last "/" and the
		// file name after it.
		location = location.substring(0, location.lastIndexOf("/"));
        String specSuffix = ProjectUtils.specSuffixAda(project);
        String bodySuffix = ProjectUtils.bodySuffixAda(project);
        // The body name is the spec name before its last dot plus the body suffix; for example,
        // "pkg.ads" with body suffix "adb" gives "pkg.adb".
        String bodyFileName = new StringBuffer(
            basename(thisFile)).append(".").append(bodySuffix).toString();
		
		// The comparison ignores case, so "PKG.ADS" passes when the spec suffix is "ads".
		if (!extension(thisFile).equalsIgnoreCase(specSuffix))
		{
			MessageDialog.openError(null,
									"Generate Package Body",
									new StringBuffer("The file name extension of '").append(thisFile).append("' is not consistent with a file containing a package declaration.").toString());
			return;
		}
		File file = new File(new StringBuffer(location).append("/").append(bodyFileName).toString());
		
		if (file.exists())
		{
			boolean overwrite = MessageDialog.openConfirm(null,
					  									  "Generate Package Body",
					  									  new StringBuffer("File '").append(bodyFileName).append("' already exists.\nIs it OK to overwrite it with a new body?").toString());
			if (overwrite == false) return;
		}
		// Unsaved edits are written to disk first, because the job is given only the directory and
		// file names, not the editor buffer.
		if (fEditor.isDirty()) fEditor.doSave(null);

		GNATstubJob job = new GNATstubJob(location, thisFile, bodyFileName, project);
		job.schedule();
		
		// The listener takes over once the job ends, whatever its result, and opens the body only
		// if the file is then on disk.
		job.addJobChangeListener(new NewFileJobAdapter(this, location, bodyFileName, project));
	}
	
	public static class NewFileJobAdapter
		extends JobChangeAdapter
	{
		private String newFile;
		private String location;
		private IProject project;
		final AdaActionGenerateBody body;
		
		public NewFileJobAdapter(AdaActionGenerateBody body, String location, String newFile, IProject project)
		{
			this.body = body;
		    this.newFile = newFile;
		    this.location = location;
		    this.project = project;
		}
		
		/**
		 * The project is refreshed to full depth before the file is looked up, so that the
		 * workspace knows the file the job wrote outside it.
		 */
		public void done(IJobChangeEvent event)
		{
			File file = new File(new StringBuffer(location).append("/").append(newFile).toString());
			if (file.exists())
			{
				try
				{
					project.refreshLocal(IResource.DEPTH_INFINITE, null);
				}
				catch (CoreException e)
				{
					GNATbenchCorePlugin.getDefault().logError(null, e);
					return;
				}
				
				String projectPath = project.getLocation().toString();
				// Takes the part of the directory after the project location; for example,
				// "/ws/proj/src" with project location "/ws/proj" leaves "/src". An empty result means
				// the file sits at the project root.
				int loc = location.indexOf(projectPath) + projectPath.length();
				String parentFolderPath = location.substring(loc);
				
				if (parentFolderPath.equals(""))
				{
					// At the project root the bare file name is already the project-relative path.
					OpenEditorJob openJob = new OpenEditorJob(body, project.getFile(new Path(newFile)));
					openJob.schedule();
				}
				else
				{
					OpenEditorJob openJob = new OpenEditorJob(body, project.getFile(new Path(new StringBuffer(parentFolderPath).append("/").append(newFile).toString())));
					openJob.schedule();
				}
			}
		}
	}
	
	public static class OpenEditorJob
		extends UIJob
	{
		protected IFile file;
		
		final AdaActionGenerateBody body;
		
		public OpenEditorJob(AdaActionGenerateBody body, IFile file)
		{
			super("Opening New Ada File");
			this.body = body;
			this.file = file;
		}
		
		public IStatus runInUIThread(IProgressMonitor monitor)
		{
			AdaFile adafile = new AdaFile(file);
			AdaLocation location = AdaLocation.fromEclipse(adafile, 0, 0);
			try
			{
				GNATbenchUIPlugin.getDefault().openEditor(location);
			}
			catch (Throwable e)
			{
				return new Status(IStatus.ERROR, GNATbenchUIPlugin.getId(), 0, "Command failed due to an exception", null);
			}
	        return new Status(IStatus.OK, GNATbenchUIPlugin.getId(), 0, "", null);
		}
	}
	
	/**
	 * Returns the text between the last "/" and the last dot; for example, "dir/pkg.ads" gives
	 * "pkg". If there is no dot, the end index is -1 and substring throws.
	 */
	protected String basename(String input)
	{
		int dot = input.lastIndexOf('.');
		int sep = input.lastIndexOf('/');
		return input.substring(sep + 1, dot);
	}
	/**
	 * Returns everything after the last dot; for example, "pkg.ads" gives "ads". With no dot, the
	 * whole name is returned.
	 */
	protected String extension(String input)
	{
		int dot = input.lastIndexOf('.');
		return input.substring(dot + 1, input.length());
	}
}
