/*
 * Runnable holding an ExitDialog whose run makes the home screen's buttons visible again through
 * the dialog's game reference.
 */
package com.calrator.fill.dialog;

final class DialogCloseTask implements Runnable {
    final ExitDialog dialog;

    DialogCloseTask(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.getMain().getHomeScreen().setButtonsVisible(true);
    }
}
