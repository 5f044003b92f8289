/*
 * Wraps another filter, and its own test rejects constructs of category 16, 17 or 19; the outline
 * adds it when the Hide Fields and Variables toggle is checked.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructCutFilter;
import com.sysanix.gnatbench.core.analyzer.AdaConstructFilter;

class FieldsFilter extends AdaConstructCutFilter {
	final AdaContentOutlinePage outline;

	public FieldsFilter(AdaContentOutlinePage outline,
			AdaConstructFilter filter) {
		super(filter);
		this.outline = outline;
	}

	public boolean simpleFilter(AdaConstruct obj) {
		int category = obj.getCategory();
		if (category != 19
				&& category != 16
				&& category != 17)
			return true;
		return false;
	}
}
