/*
 * Builder action that runs the selected project's builder as a clean build.
 */
package com.sysanix.gnatbench.ui.builder;

import org.eclipse.core.resources.IncrementalProjectBuilder;

public class CleanProjectAction extends AbstractIncrementalBuilderAction {

    protected int buildKind() {
        return IncrementalProjectBuilder.CLEAN_BUILD;
    }
}
