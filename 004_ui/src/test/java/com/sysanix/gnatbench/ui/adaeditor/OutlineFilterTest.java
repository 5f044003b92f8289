/*
 * Checks how outline filters reshape an Ada construct tree. A small tree is built with
 * ConstructTrees.add, and each construct's children and parent are read through a provider
 * wrapping one filter or a chain of them, so one tree serves every filter.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import static com.sysanix.gnatbench.core.analyzer.ConstructTrees.add;
import static com.sysanix.gnatbench.library.Language.Construct_Visibility.Visibility_Private;
import static com.sysanix.gnatbench.library.Language.Construct_Visibility.Visibility_Public;
import static com.sysanix.gnatbench.library.Language.Language_Category.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructFilter;
import com.sysanix.gnatbench.core.analyzer.IAdaConstructFilterProvider;

import org.junit.Test;

public class OutlineFilterTest {

	/**
	 * Hands back the same filter instance on every call.
	 */
	static IAdaConstructFilterProvider provider(final AdaConstructFilter filter) {
		return () -> filter;
	}

	@Test
	public void hiddenBlocksPassTheirChildrenWhilePrivateAndFieldCutsTakeThem() {
		// P holds a with clause W, a declare block B around procedure Inner, a type R with field
		// F, a private type T around procedure Q, and a variable V.
		AdaConstruct pkg = add(null, "P", Cat_Package, Visibility_Public);
		AdaConstruct with = add(pkg, "W", Cat_With, Visibility_Public);
		AdaConstruct block = add(pkg, "B", Cat_Declare_Block, Visibility_Public);
		AdaConstruct inner = add(block, "Inner", Cat_Procedure, Visibility_Public);
		AdaConstruct record = add(pkg, "R", Cat_Type, Visibility_Public);
		AdaConstruct field = add(record, "F", Cat_Field, Visibility_Public);
		AdaConstruct hidden = add(pkg, "T", Cat_Type, Visibility_Private);
		add(hidden, "Q", Cat_Procedure, Visibility_Public);
		AdaConstruct variable = add(pkg, "V", Cat_Variable, Visibility_Public);

		// The block is left out but its procedure takes its place, under the package.
		IAdaConstructFilterProvider base = provider(new BaseFilter(null));
		// W is dropped, and Q stays under T rather than rising to P.
		assertArrayEquals(new AdaConstruct[] { inner, record, hidden, variable },
				pkg.getChildren(base));
		assertArrayEquals(new AdaConstruct[] { field }, record.getChildren(base));
		// getParent skips the hidden block the same way, so Inner reports P.
		assertSame(pkg, inner.getParent(base));

		// Hiding private entities and fields, chained as the outline does.
		IAdaConstructFilterProvider hiding = provider(new FieldsFilter(null,
				new PrivateFilter(null, new BaseFilter(null))));
		// The chain drops the private type T with its procedure, and it also drops the variable V.
		assertArrayEquals(new AdaConstruct[] { inner, record }, pkg.getChildren(hiding));
		assertArrayEquals(new AdaConstruct[0], record.getChildren(hiding));

		// The editor's filter keeps the with clauses.
		assertArrayEquals(new AdaConstruct[] { with, inner, record, hidden, variable },
				pkg.getChildren(provider(new BaseAndWithFilter(null))));
	}
}
