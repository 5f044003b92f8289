/*
 * Console that collects builder output from any thread in a text buffer and lets a
 * ConsoleUpdateJob append it in the UI thread. print appends under the console's lock and
 * schedules one job per call. getWaitingText takes and clears the whole buffer under the same
 * lock, so one job may flush text from several prints, and later jobs find an empty buffer.
 */
package com.sysanix.gnatbench.core.builder;

import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.IOConsole;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.ui.console.TextConsolePage;
import org.eclipse.ui.part.IPageBookViewPage;

/**
 * BuildConsole is used to show the output of the builder in a console view.
 */
public class BuildConsole extends IOConsole {

	TextConsolePage fPage;
	IOConsoleOutputStream fOutputStream = null;
	String fWaitingText = "";
	
	public BuildConsole(String name) {
		super(name, null, null, true);		
	}
	
	public IPageBookViewPage createPage(IConsoleView view) {
		fPage = (TextConsolePage)super.createPage(view);
		return fPage;	
	}
	
	protected String getWaitingText() {
		String tmp = null;
		synchronized (this) {
			tmp = fWaitingText;
			fWaitingText = "";
		}
		return tmp;
	}
	
	protected void addWaitingText(String text) {
		synchronized (this) {
			fWaitingText += text;		
		}
	}
	
	public void print(String text) {
		addWaitingText(text);	
		new ConsoleUpdateJob(this, "Updating Build Console").schedule();;
	}
}
