package com.sysanix.gnatbench.core.gpswrappers;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Projects.Scenario_Variable;
import com.sysanix.gnatbench.library.Projects.Scenario_Variable_Array;
import com.sysanix.jni.AdaString;

/**
 * A scenario variable of a GPR project: the name of the external reference,
 * its current value and the values its type allows.
 */
public class ScenarioVariable {

	private GPRProject fProject;
	private String fName;
	private String fValue;
	private String[] fPossibleValues;

	public ScenarioVariable(GPRProject project, String name, String value,
			String[] possibleValues) {
		fProject = project;
		fName = name;
		fValue = value;
		fPossibleValues = possibleValues;
	}

	/**
	 * The name of the external reference, which is also the name of the
	 * environment variable given to the builder.
	 */
	public String getName() {
		return fName;
	}

	public String getValue() {
		return fValue;
	}

	public String[] getPossibleValues() {
		return fPossibleValues;
	}

	/**
	 * Sets the value of the variable in the project registry, and recomputes
	 * the project.
	 */
	public void setValue(String value) throws GNATbenchCoreException {
		// Holding the library lock serialises the native calls below; the finally block releases
		// it even if the lookup or recompute throws.
		int semDepth = LibrarySemaphore.startGPSWork();

		try {
			Scenario_Variable_Array vars = fProject.getGPRProject()
					.Find_Scenario_Variables(true);

			// The bounds are inclusive. Every variable with this external name is set. If none
			// matches, only the Java copy changes.
			for (int i = vars.First(); i <= vars.Last(); i++) {
				Scenario_Variable var = vars.Get_Element_At(i);
				if (var.External_Reference_Of().toString().equals(fName)) {
					var.Set_Value(new AdaString(value));
				}
			}

			// The cached value is set before recompute, so it keeps the new value even when
			// recompute throws.
			fValue = value;
			fProject.recompute();
		} finally {
			LibrarySemaphore.stopGPSWork(semDepth);
		}
	}
}
