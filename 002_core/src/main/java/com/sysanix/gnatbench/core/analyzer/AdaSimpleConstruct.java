package com.sysanix.gnatbench.core.analyzer;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.library.Language.Simple_Construct_Information;
import com.sysanix.gnatbench.library.LibrarySemaphore;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;

/**
 * An Ada construct (package, subprogram, type, variable, with clause...) as
 * the library describes it: its category, visibility, name and where it
 * stands. The values are copied on the Java side, so the construct outlives
 * the library's data. Lines and columns are kept in Eclipse coordinates.
 */
public class AdaSimpleConstruct {

	/**
	 * The icon provider contributed to the "constructIconProvider" extension
	 * point; read once.
	 */
	private static IAdaConstructIconProvider fgIconProvider;
	/**
	 * Set even when no provider could be created, so a failing extension is tried and logged only
	 * once.
	 */
	private static boolean fgIconProviderRead = false;

	protected AdaFile fFile;
	protected int fCategory;
	protected int fVisibility;
	protected String fName;
	protected int fLineBegin, fColumnBegin;
	protected int fLineEntity, fColumnEntity;
	protected int fLineEnd, fColumnEnd;

	protected AdaSimpleConstruct(AdaFile file) {
		fFile = file;
	}

	/**
	 * Copies the given construct of the library, found in the given file.
	 */
	public AdaSimpleConstruct(Simple_Construct_Information info, AdaFile file) {
		fFile = file;
		// Every read of info goes into the library, so all of them sit inside one startGPSWork
		// bracket.
		int depth = LibrarySemaphore.startGPSWork();
		try {
			fCategory = info.Category();
			fVisibility = info.Visibility();
			// A null name becomes "", since equals, hashCode and getLocation use fName without
			// checking for null.
			fName = info.Name() == null ? "" : info.Name().toString();
			// GPS lines and columns start at 1.
			fLineBegin = info.Sloc_Start().Line() - 1;
			fColumnBegin = info.Sloc_Start().Column() - 1;
			fLineEntity = info.Sloc_Entity().Line() - 1;
			fColumnEntity = info.Sloc_Entity().Column() - 1;
			fLineEnd = info.Sloc_End().Line() - 1;
			fColumnEnd = info.Sloc_End().Column() - 1;
		} finally {
			LibrarySemaphore.stopGPSWork(depth);
		}
	}

	public int getCategory() {
		return fCategory;
	}

	/**
	 * The visibility as the library counts it; 2 is public.
	 */
	public int getVisibility() {
		return fVisibility;
	}

	public String getName() {
		return fName;
	}

	public AdaFile getAdaFile() {
		return fFile;
	}

	public int getLineBegin() {
		return fLineBegin;
	}

	public int getLineEnd() {
		return fLineEnd;
	}

	public int getLineEntity() {
		return fLineEntity;
	}

	public int getColumnEntity() {
		return fColumnEntity;
	}

	/**
	 * The location of the construct's name, as long as the name.
	 */
	public AdaLocation getLocation() {
		// fromEclipse adds one to line and column, back to GPS coordinates.
		AdaLocation location = AdaLocation.fromEclipse(fFile, fLineEntity,
				fColumnEntity);
		location.setLength(fName.length());
		return location;
	}

	/**
	 * The icon of this construct.
	 */
	public Image getImage() {
		IAdaConstructIconProvider provider = getIconProvider();
		// Null when no extension supplies an icon provider.
		return provider == null ? null : provider.getImage(this);
	}

	/**
	 * The icon of a construct of the given category and visibility.
	 */
	public static Image getImage(int category, int visibility) {
		IAdaConstructIconProvider provider = getIconProvider();
		return provider == null ? null : provider.getImage(category,
				visibility);
	}

	private static synchronized IAdaConstructIconProvider getIconProvider() {
		if (!fgIconProviderRead) {
			fgIconProviderRead = true;
			IConfigurationElement[] elements = Platform.getExtensionRegistry()
					.getConfigurationElementsFor(GNATbenchCorePlugin.getId(),
							"constructIconProvider");
			// The first element that can be created wins. Failures are logged and the next element
			// is tried.
			for (int i = 0; i < elements.length && fgIconProvider == null; i++) {
				try {
					fgIconProvider = (IAdaConstructIconProvider) elements[i]
							.createExecutableExtension("class");
				} catch (CoreException e) {
					GNATbenchCorePlugin.getDefault().logError(null, e);
				}
			}
		}
		return fgIconProvider;
	}

	/**
	 * Two constructs are equal when they are the same entity of the same
	 * file: same category, name and place of the name.
	 */
	public boolean equals(Object o) {
		// AdaConstruct overrides this with identity. Only plain AdaSimpleConstruct objects compare
		// by value.
		if (!(o instanceof AdaSimpleConstruct)) {
			return false;
		}
		AdaSimpleConstruct other = (AdaSimpleConstruct) o;
		return fCategory == other.fCategory && fName.equals(other.fName)
				&& fLineEntity == other.fLineEntity
				&& fColumnEntity == other.fColumnEntity
				&& (fFile == null ? other.fFile == null : fFile
						.equals(other.fFile));
	}

	public int hashCode() {
		// Uses only fields that equals compares, so equal constructs hash alike; the file is left
		// out.
		return fName.hashCode() + 31 * fLineEntity + fColumnEntity;
	}

	public String toString() {
		return fName;
	}
}
