package com.sysanix.gnatbench.ui.utils;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows messages to the user from any thread.
 */
public class DisplayUtils {

    /**
     * Opens an error dialog with the given title and message. Wizards call this from forked
     * workspace operations, so the dialog is opened on the display thread and the caller waits
     * until it is closed.
     */
    public static void displayError(final String title, final String message) {
        final Display display = Display.getDefault();

        // syncExec blocks the calling thread until the dialog is closed. Called on the display
        // thread, it runs at once.
        display.syncExec(new Runnable() {
            public void run() {
                // The active shell, if any, parents the dialog so that it stays on top.
                Shell shell = display.getActiveShell();
                MessageDialog.openError(shell, title, message);
            }
        });
    }
}
