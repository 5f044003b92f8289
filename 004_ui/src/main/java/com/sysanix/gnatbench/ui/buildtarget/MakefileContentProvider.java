/*
 * Supplies a viewer's elements from the makefile targets of the project that owns the input
 * container, building a new Makefile on each getElements call.
 */
package com.sysanix.gnatbench.ui.buildtarget;

import com.sysanix.gnatbench.core.make.Makefile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MakefileContentProvider
    implements IStructuredContentProvider
{

    public MakefileContentProvider() {}

    /**
     * The input must be an IContainer; any other object fails the cast.
     */
    public Object[] getElements(Object obj)
    {
        // Retrieve the project
        IProject project = ((IContainer)obj).getProject();
        // Retrieve the targets from the project's makefile
        return new Makefile(project).targets();
    }

    public void dispose() {}

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

}
