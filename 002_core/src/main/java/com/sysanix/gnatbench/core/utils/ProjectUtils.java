package com.sysanix.gnatbench.core.utils;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;

import org.eclipse.core.resources.IProject;

/**
 * Facts about Ada projects read from their GPR file.
 */
public class ProjectUtils {

	/**
	 * Returns the extension of Ada spec files in the project, without its
	 * dot: the Naming package's Spec_Suffix, "ads" by default.
	 */
	public static String specSuffixAda(IProject project) {
		return suffix(project, "Spec_Suffix", "ads");
	}

	/**
	 * Returns the extension of Ada body files in the project, without its
	 * dot: the Naming package's Body_Suffix, "adb" by default.
	 */
	public static String bodySuffixAda(IProject project) {
		return suffix(project, "Body_Suffix", "adb");
	}

	private static String suffix(IProject project, String attribute,
			String defaultSuffix) {
		GPRProject gpr = GPRProject.getGPRFor(project);
		// A project with no GPR project gets the default suffix.
		if (gpr == null) {
			return defaultSuffix;
		}
		try {
			// Reads the attribute of the Naming package that is indexed by the "ada" language.
			String suffix = gpr.getAttributeValue(attribute, "Naming", "ada");
			if (suffix == null || suffix.length() == 0) {
				return defaultSuffix;
			}
			// Only one leading dot is dropped, so ".ads" and "ads" both give "ads".
			return suffix.startsWith(".") ? suffix.substring(1) : suffix;
		} catch (GNATbenchCoreException e) {
			// The GPR reference is out of date.
			GNATbenchCorePlugin.getDefault().logError(null, e);
			return defaultSuffix;
		}
	}
}
