/*
 * Shows the out-of-date locks alert with the loader's context. LockListLoader posts this task to
 * the main looper, and because its static flag is never reset, that happens at most once.
 */
package com.nortafen.kevo.locklist;

class OutOfDateDialogTask implements Runnable {
    final LockListLoader loader;

    OutOfDateDialogTask(LockListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        new android.support.v7.app.AlertDialog.Builder(loader.getContext())
                .setTitle("Your locks are not up to date!")
                .setMessage("Please update your locks to enable inside-outside security functionality for all users.")
                .setPositiveButton(android.R.string.ok, new DismissClickListener(this))
                .show();
    }
}
