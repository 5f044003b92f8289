package com.sysanix.gnatbench.core.builder;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;

/**
 * BuildConsoleManager manages all the BuildConsole consoles shown in the GUI
 */
public class BuildConsoleManager {
	/**
	 * findConsole finds the BuildConsole with the given name, or creates one
	 * if none exists.
	 */
	public static BuildConsole findConsole(String name) {
	      ConsolePlugin plugin = ConsolePlugin.getDefault();
	      IConsoleManager conMan = plugin.getConsoleManager();
	      // The lookup is by name only. A console of another type with the same name makes the
	      // cast throw ClassCastException.
	      IConsole[] existing = conMan.getConsoles();
	      for (int k = 0; k < existing.length; k++)
		         if (name.equals(existing[k].getName()))
		            return (BuildConsole) existing[k];
	      // no console found, so create a new one
	      BuildConsole myConsole = new BuildConsole(name);
	      // Registering the console lets the next call with the same name find it instead of
	      // creating a duplicate.
	      conMan.addConsoles(new IConsole[]{myConsole});
	      return myConsole;
	}
}
