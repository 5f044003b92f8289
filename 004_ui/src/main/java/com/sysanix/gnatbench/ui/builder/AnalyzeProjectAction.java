/*
 * Builder action that invokes the project's make target named analyze.
 */
package com.sysanix.gnatbench.ui.builder;

public class AnalyzeProjectAction extends AbstractJobBuilderAction {

    protected String targetName() {
        return "analyze";
    }
}
