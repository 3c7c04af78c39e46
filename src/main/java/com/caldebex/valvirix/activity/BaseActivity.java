/*
 * Base activity for screens that put one fragment at a time into a content frame beside a
 * navigation drawer. Subclasses call initViews after setContentView; it finds the toolbar, drawer
 * layout and content frame and wires a drawer toggle. showFragment and loadFragment then both go
 * through replaceFragment, which tags each fragment and its back-stack entry with its class name.
 * getCurrentFragment reads the name of the top back-stack entry and finds the fragment with that
 * tag, so it only sees fragments added this way. Login dialogs report back through onLoginResponse
 * and startResolution, and results for request code 0 go to LoginDialogFragment2.
 */
package com.CaldeBex.Valvirix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.fragment.LoginDialogFragment;
import com.CaldeBex.Valvirix.fragment.LoginDialogFragment2;
import com.CaldeBex.Valvirix.fragment.NavigationDrawerFragment;
import com.CaldeBex.Valvirix.listener.ActivityCallbacks;
import com.CaldeBex.Valvirix.listener.MessageDisplay;
import com.google.android.gms.common.ConnectionResult;

public class BaseActivity extends AppCompatActivity implements ActivityCallbacks, LoginDialogFragment.LoginListener,LoginDialogFragment2.ResolutionCallback{
    /**
     * Static, so all instances share one display; onLoginResponse drops the message while this is
     * null.
     */
    private static MessageDisplay messageDisplay;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationDrawerFragment navigationDrawer;
    private DrawerLayout drawerLayout;
    private FrameLayout contentFrame;

    /**
     * The class name is both the tag and the back-stack name, so this path places at most one
     * fragment per class. If an entry with that name is on the stack, popBackStackImmediate with
     * flags 0 pops every entry above it and leaves it on top, and the passed instance is
     * discarded. Example: with stack A, B, C, showing a new B pops C and returns to the existing
     * B. If a fragment with that tag is attached but has no stack entry, nothing happens.
     */
    private void replaceFragment(Fragment fragment, boolean checkBackStack) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        boolean isFragmentAvailable = fragmentManager.popBackStackImmediate(fragment.getClass().getName(), 0);
        if (!isFragmentAvailable && fragmentManager.findFragmentByTag(fragment.getClass().getName()) == null) {
            // contentFrame is set by initViews or setupDrawer; until then no fragment is placed in
            // the layout.
            if (contentFrame != null) {
                fragmentTransaction.replace(contentFrame.getId(), fragment, fragment.getClass().getName());
            }
            // getCurrentFragment reads only back-stack entry names, so it can find this fragment
            // only if it is added here.
            if (checkBackStack == true) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * Stores the views in the fields used by toggleDrawer, isDrawerOpen and replaceFragment. With
     * a null drawer layout, drawerToggle stays null, and onConfigurationChanged and the posted
     * sync both check for that.
     */
    private void setupDrawer(DrawerLayout drawerLayout, Toolbar toolbar, FrameLayout contentFrame) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        if (drawerLayout != null) {
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    if (getCurrentFragment() != null && !getCurrentFragment().isAdded()) {
                    }
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);
                    // Hides the soft keyboard as soon as the drawer starts to move, using
                    // whichever view has focus.
                    View view = getCurrentFocus();
                    if (view != null) {
                        hideKeyboard(view);
                    }
                }
            };
            // syncState is posted so that it runs after layout, when the drawer's open or closed
            // state is known, and the toggle icon then matches it.
            drawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (drawerToggle != null) {
                        drawerToggle.syncState();
                    }
                }
            });
            drawerLayout.setDrawerListener(drawerToggle);
        }
    }

    private void hideKeyboard(View view) {
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private boolean isCurrentFragment(Fragment fragment) {
        // Compares classes, not instances, so a new fragment of the same class as the top
        // back-stack fragment counts as current.
        return fragment != null && getCurrentFragment() != null && fragment.getClass().getName().equals(getCurrentFragment().getClass().getName());
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Choosing the screen already on top opens or closes the drawer and does not replace the
        // fragment.
        if (isCurrentFragment(fragment)) {
            toggleDrawer();
        } else {
            replaceFragment(fragment, true);
        }
    }

    /**
     * Starts the resolution flow for a failed connection; the outcome returns through
     * onActivityResult with the given request code.
     */
    @Override
    public void startResolution(ConnectionResult connectionResult,int request) {
        try {
            connectionResult.startResolutionForResult(this,request);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginResponse(String response) {
        if (messageDisplay != null) {
            messageDisplay.showMessage(response);
        }
    }

    /**
     * Needs a layout that has toolbar, drawer_layout and container views and a
     * NavigationDrawerFragment with id navigation_drawer.
     */
    void initViews() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        contentFrame = (FrameLayout) this.findViewById(R.id.container);

        NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        hideKeyboard(toolbar);
        drawerFragment.setupCustomActionBar();

        setupDrawer(drawerLayout, toolbar, contentFrame);
    }

    /** Shows a screen's first page, on the back stack under its class name as showFragment does. */
    void loadFragment(Fragment fragment) {
        replaceFragment(fragment, true);
    }

    /**
     * Returns null when the back stack is empty, even if a fragment is on screen. Example: after
     * showFragment(A) and then showFragment(B), the top entry name is B's class name, so B is
     * returned.
     */
    public Fragment getCurrentFragment() {
        Fragment result = null;
        int backStack = getSupportFragmentManager().getBackStackEntryCount();
        if (backStack != 0) {
            String fragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            result = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        return result;
    }

    @Override
    public void toggleDrawer() {
        // Needs drawerLayout, which initViews sets.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.START);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for code 0 go only to LoginDialogFragment2's static handler and are not passed
        // to super.
        if(requestCode == 0) {
            LoginDialogFragment2.handleActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the drawer toggle in step with configuration changes the activity handles itself.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returns true, so the menu shows, when a navigation drawer is set and getToolbar is
        // false; otherwise it returns the superclass result.
        return (navigationDrawer != null && !navigationDrawer.getToolbar()) || super.onCreateOptionsMenu(menu);
    }
}
