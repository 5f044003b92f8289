/*
 * Wraps another filter, and its own test accepts only constructs whose visibility equals 2; the
 * outline adds it when the Hide Non-Public Entities toggle is checked.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructCutFilter;
import com.sysanix.gnatbench.core.analyzer.AdaConstructFilter;

class PrivateFilter extends AdaConstructCutFilter {
	final AdaContentOutlinePage outline;

	public PrivateFilter(AdaContentOutlinePage outline,
			AdaConstructFilter filter) {
		super(filter);
		this.outline = outline;
	}

	public boolean simpleFilter(AdaConstruct obj) {
		if (obj.getVisibility() == 2)
			return true;
		return false;
	}
}
