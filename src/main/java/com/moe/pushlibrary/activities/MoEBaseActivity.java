/*
 * Base activity that creates a MoEHelper in onCreate and hands it every lifecycle event and
 * saved-state bundle, so subclasses get that reporting just by extending it.
 */
package com.moe.pushlibrary.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.moe.pushlibrary.MoEHelper;

/**
 * An extension of {@link FragmentActivity} that forwards its
 * lifecycle callbacks to {@link MoEHelper}.
 */
public abstract class MoEBaseActivity extends FragmentActivity {

    /**
     * Stays null until onCreate runs, and every other callback dereferences it, so subclasses must
     * call super.onCreate first.
     */
    protected MoEHelper mHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new MoEHelper(this);

    }

    @Override
    protected void onPause() {
        // Pause and stop notify the helper before the framework call, while start, resume, restore
        // and save notify it after.
        mHelper.onPause(this);
        super.onPause();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mHelper.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mHelper.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        mHelper.onStop(this);
        super.onStop();

    }


}
