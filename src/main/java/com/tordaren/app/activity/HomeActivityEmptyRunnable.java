/*
 * A Runnable whose run does nothing; its constructor ignores the HomeActivity$21 it receives.
 */
package com.tordaren.app.activity;

import android.annotation.SuppressLint;

class HomeActivityEmptyRunnable implements Runnable {
    public HomeActivityEmptyRunnable(HomeActivity$21 outer) {}

    @SuppressLint("")
    @Override
    public void run() {
    }
}
