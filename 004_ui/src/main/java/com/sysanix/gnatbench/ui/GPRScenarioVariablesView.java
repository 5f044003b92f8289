/*
 * Shows the workspace GPR project's scenario variables as a two-column grid of name labels and
 * editable combos, and writes each edit back to its variable. The view registers with the kernel
 * as a GPR listener when constructed and unregisters when its parent composite is disposed. Each
 * workspace recompute rebuilds the whole grid on the UI thread through update.
 */
package com.sysanix.gnatbench.ui;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.IGPRListener;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.core.gpswrappers.ScenarioVariable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

public class GPRScenarioVariablesView extends ViewPart implements
        IGPRListener, DisposeListener {

    private Composite fParent;

    private Composite fControl;

    private Display fDisplay;

    /**
     * Writes each edit of one combo into the variable it was built for; a rejected value is logged
     * and the combo keeps the typed text.
     */
    private class ScenarioVariableChange implements ModifyListener {
        ScenarioVariable fVar;

        public ScenarioVariableChange(ScenarioVariable var) {
            fVar = var;
        }

        public void modifyText(ModifyEvent e) {
            Combo source = (Combo) e.getSource();
            try {
                fVar.setValue(source.getText());
            } catch (GNATbenchCoreException e1) {
                GNATbenchCorePlugin.getDefault().logError(null, e1);
            }
        }
    }

    public GPRScenarioVariablesView() {
        super();
        GNATbenchKernel.getDefault().addGPRListener(this);
    }

    public void createPartControl(Composite parent) {
        // Parent and display are kept so later rebuilds triggered by workspaceRecomputed can reuse
        // them.
        fParent = parent;
        fDisplay = parent.getDisplay();

        update();
    }

    public void update() {
        // Discards the previous grid so a rebuild does not stack duplicate rows.
        if (fControl != null) {
            fControl.dispose();
            fControl = null;
        }

        fControl = new Composite(fParent, SWT.NULL);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        fControl.setLayout(layout);

        GPRProject gprProject = GNATbenchKernel.getDefault()
                .getWorkspaceProject();
        ScenarioVariable[] vars;
        try {
            gprProject.loadScenarioVariables();
            vars = gprProject.getScenarioVariables();
        } catch (GNATbenchCoreException e) {
            GNATbenchCorePlugin.getDefault().logError(null, e);
            // On a load failure the new composite stays empty.
            return;
        }

        for (int i = 0; i < vars.length; i++) {
            Label label = new Label(fControl, SWT.NONE);
            label.setText(vars[i].getName());

            Combo combo = new Combo(fControl, SWT.DROP_DOWN);

            // Possible values become the drop-down entries; a variable with none still gets a
            // combo showing its current value.
            for (int j = 0; j < vars[i].getPossibleValues().length; j++) {
                combo.add(vars[i].getPossibleValues()[j]);
            }

            combo.setText(vars[i].getValue());
            // The listener is attached after setText so setting the current value does not fire a
            // write back to the variable.
            combo.addModifyListener(new ScenarioVariableChange(vars[i]));
            combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        }

        fParent.layout();
        fParent.addDisposeListener(this);
    }

    public void setFocus() {
    }

    public void workspaceRecomputed() {
        // asyncExec queues update on the display's UI thread, where SWT widgets may be created and
        // disposed.
        fDisplay.asyncExec(new Runnable() {
            public void run() {
                update();
            }
        });
    }

    public void widgetDisposed(DisposeEvent e) {
        // Unregisters so the kernel stops notifying a view whose widgets are gone.
        GNATbenchKernel.getDefault().removeGPRListener(this);
    }
}
