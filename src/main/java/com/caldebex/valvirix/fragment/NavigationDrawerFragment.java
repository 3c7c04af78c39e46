/*
 * A side navigation drawer whose menu rows each launch a screen, gate uploads behind a login
 * dialog, open the store rating page or sign the user out. onCreateView builds the menu from
 * stored preferences and creates the Google client, onActivityCreated then finds the drawer in the
 * host activity's layout, and onStart/onStop connect and disconnect the client. Each row click and
 * the two header clicks close the drawer. When the drawer opens, the menu is rebuilt if the
 * greeting no longer matches the stored first name.
 */
package com.CaldeBex.Valvirix.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeBex.Valvirix.LoginActivity;
import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.activity.CategoryListActivity;
import com.CaldeBex.Valvirix.activity.MyAccountActivity;
import com.CaldeBex.Valvirix.activity.UploadCompleteActivity;
import com.caldebex.valvirix.screens.activity.MainActivity;
import com.caldebex.valvirix.ui.MyPrescriptionView;
import com.caldebex.valvirix.ui.NeedHelpActivity;
import com.caldebex.valvirix.ui.OfferActivity;
import com.caldebex.valvirix.ui.OrdersActivity;
import com.caldebex.valvirix.ui.ReferEarnActivity;
import com.CaldeBex.Valvirix.adapter.MenuAdapter;
import com.CaldeBex.Valvirix.model.MenuModel;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.CaldeBex.Valvirix.utilities.AppUtils;
import com.CaldeBex.Valvirix.utilities.MenuBuilder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;

public class NavigationDrawerFragment extends BaseFragment {

	private DrawerLayout drawerLayout;
	private View drawerView;
	ListView menuList;
	TextView profileName;
	private SharedPreferences preferences;
	private GoogleApiClient googleApiClient;

	/**
	 * Starts empty and is replaced together with the adapter, so a clicked position always indexes
	 * the same list the adapter shows.
	 */
	private ArrayList<MenuModel> menuItems = new ArrayList<>();

	private final AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// getPage() must return the exact name of a MenuItemType constant, because
			// Enum.valueOf throws IllegalArgumentException for any other string.
			MenuModel menuItem = menuItems.get(position);
			// Prefix matched against the class string of the activity currently shown
			String ActivityPath = "class " + getContext().getPackageName();
			MenuBuilder.MenuItemType menuItemType = MenuBuilder.MenuItemType.valueOf(menuItem.getPage());

			// No default branch exists: a type not listed here does nothing except close the
			// drawer at the end.
			switch (menuItemType) {
				case P:
					if (!isActivityNamed(ActivityPath+".activity.PrescriptionListActivity")) {
						navigateTo(getActivity(), new Intent(getActivity(), MyPrescriptionView.class));
					}
					break;
				case OFFERS:
					if (!isActivityNamed(ActivityPath+".activity.OffersActivity")) {
						navigateTo(getActivity(), new Intent(getActivity(), OfferActivity.class));
					}
					break;
				case O:
					// The current screen is finished unless it matches the MainActivity class
					// string. CategoryListActivity is started either way, carrying the row's id
					// and name as CAT_ID and CAT_NAME.
					if (!isActivityNamed(ActivityPath+".activity.MainActivity")) {
						getActivity().finish();
					}
					final Intent newIntent = new Intent(getActivity(), CategoryListActivity.class);
					newIntent.putExtra("CAT_ID", menuItem.getId());
					newIntent.putExtra("CAT_NAME", menuItem.getName());
					startActivity(newIntent);
					break;
				case DASHBOARD:
					// FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK drops every activity in the task, so
					// the dashboard becomes the only screen on the back stack.
					getActivity().finish();
					Intent dashboardIntent = new Intent(getActivity(), MainActivity.class);
					dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(dashboardIntent);
					break;
				case UPLOAD:
					// Logged-out users get a cancelable login dialog with FROM_UPLOAD set to true,
					// shown on the activity's platform fragment manager. Logged-in users go
					// straight to the upload screen.
					if (!preferences.getBoolean("IsLogin",false))
					{
						final Bundle newBundle = new Bundle();
						final LoginDialogFragment2 loginFragment = new LoginDialogFragment2();
						newBundle.putBoolean("FROM_UPLOAD",true);
						loginFragment.setCancelable(true);
						loginFragment.setArguments(newBundle);
						loginFragment.show(getActivity().getFragmentManager(), "LoginFragment");
					}
					else{
						if (!isActivityNamed(ActivityPath+".activity.UploadCompleteActivity")) {
							navigateTo(getActivity(), new Intent(getActivity(), UploadCompleteActivity.class));
						}
					}
					break;
				case MYACCOUNT:
					if (!isActivityNamed(ActivityPath+".activity.MyAccountActivity")) {
						navigateTo(getActivity(), new Intent(getActivity(), MyAccountActivity.class));                    }
					// This also covers the case where the check reports MyAccountActivity is
					// already shown and the back-stack fragment is a ChangePasswordFragment3; the
					// account screen is then opened again.
					if (isActivityNamed(ActivityPath+".activity.MyAccountActivity") && getBackStackFragment() instanceof ChangePasswordFragment3 ) {
						navigateTo(getActivity(), new Intent(getActivity(), MyAccountActivity.class));
					}
					break;
				case ORDERS:
					if (!isActivityNamed(ActivityPath+".activity.OrdersActivity")) {
						navigateTo(getActivity(), new Intent(getActivity(), OrdersActivity.class));
					}
					break;
				case SHARE:
					if (!isActivityNamed(ActivityPath+".activity.ReferEarnActivity")) {
						navigateTo(getActivity(), new Intent(getActivity(), ReferEarnActivity.class));
					}
					break;
				case TRACK:
					if (!isActivityNamed(ActivityPath+".activity.OrderTrackActivity")) {
						navigateTo(getActivity(), new Intent(getActivity(), OrdersActivity.class));
					}
					break;
				case SUPPORT:
					// Unlike the other rows, support is started without checking the current
					// activity, with PAGE_TYPE set to "CS".
					final Intent contactIntent = new Intent(getActivity(), NeedHelpActivity.class);
					contactIntent.putExtra("PAGE_TYPE","CS");
					startActivity(contactIntent);
					break;
				case RATE:
					AppUtils.trackEvent(getActivity().getApplication(), "Button Actions", "Rate App");
					String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
					Uri ValvirixMarket = Uri.parse("market://details?id=" + appPackageName);
					Intent RateIntent = new Intent(Intent.ACTION_VIEW, ValvirixMarket);
					// The market: scheme needs an installed store app to handle it. When none
					// does, startActivity throws ActivityNotFoundException and the store's web
					// page for the same package id is opened instead.
					try {
						startActivity(RateIntent);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
					}
					break;
				case SIGNOUT:
					// The Google account is cleared only when the user logged in with Google and
					// the client is connected at this moment. Otherwise that step is skipped
					// silently.
					if (preferences.getString("LOGIN_FROM","").equals("Google")) {
						if (googleApiClient.isConnected()) {
							Plus.AccountApi.clearDefaultAccount(googleApiClient);
							googleApiClient.disconnect();
						}
					}
					// Stored user data is wiped only if the user is logged in. commit() writes
					// synchronously, so LoginActivity reads the cleared values when it starts
					// below.
					if (preferences.getBoolean("IsLogin",false)){
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("token", "");
						editor.putString("user_name", "");
						editor.putString("first_name", "");
						editor.putString("phone", "");
						editor.putString("user_email", "");
						editor.putString("existing_user", "N");
						editor.putBoolean("IsLogin",false);
						editor.putInt("cart_order_count",0);
						editor.putString("cart_order_number","");
						editor.putString("cart_refill_order_number","");
						editor.putString("enc_email","");
						editor.putString("last_name","");
						editor.putString("LOGIN_FROM","");
						editor.commit();
						AppSession.recentSearches.clear();
						AppSession.resetSession(getActivity());
						clearCookies(getActivity());
					}
					// Finishes the current screen and restarts the task at LoginActivity, unless
					// the current screen already matches LoginActivity.
					if (!isActivityNamed(ActivityPath+".activity.LoginActivity")) {
						getActivity().finish();
						Intent signoutIntent = new Intent(getActivity(), LoginActivity.class);
						signoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(signoutIntent);
					}
					break;
			}
			// Runs after every branch, so the drawer closes even when the branch did nothing
			// because that screen is already shown.
			drawerLayout.closeDrawer(drawerView);
		}

	};

	private ActionBar getSupportActionBar() {
		return ((AppCompatActivity) getActivity()).getSupportActionBar();
	}

	private GoogleApiClient buildGoogleApiClient(){
		return new GoogleApiClient.Builder(getActivity()).addApi(Plus.API, Plus.PlusOptions.builder().build()).addScope(Plus.SCOPE_PLUS_LOGIN).build();
	}

	/**
	 * createInstance is called before getInstance for the older cookie API. On API 21 and above,
	 * removeAllCookies(null) clears cookies asynchronously with no completion callback. Below API
	 * 21, the synchronous removeAllCookie is used.
	 */
	public void clearCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.removeAllCookies(null);
		} else {
			cookieManager.removeAllCookie();
		}
	}

	/**
	 * Reports whether the drawer is open. Before onActivityCreated assigns drawerLayout, and after
	 * onDestroy clears it, this returns false.
	 */
	public boolean getToolbar(){
		if(null != drawerLayout)
			return drawerLayout.isDrawerOpen(drawerView);

		return false;
	}

	public void setupCustomActionBar(){
		if (getSupportActionBar() != null){
			// Any exception from these display options is printed and ignored, so the custom title
			// view is still installed afterwards.
			try {
				getSupportActionBar().setDisplayShowCustomEnabled(true);
				getSupportActionBar().setDisplayShowTitleEnabled(false);
				getSupportActionBar().setDisplayShowHomeEnabled(false);
				getSupportActionBar().setHomeButtonEnabled(true);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				// A transparent indicator keeps the home button enabled while showing no arrow.
				getSupportActionBar().setHomeAsUpIndicator(android.R.color.transparent);
			}
			catch (Exception e) {e.printStackTrace();}
			LayoutInflater inflator = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(R.layout.actionbar_text, null);
			TextView txt_title = (TextView) v.findViewById(R.id.title);
			txt_title.setText("");
			getSupportActionBar().setCustomView(v);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		// The drawer and its panel come from the host activity's layout, so that activity must
		// contain drawer_layout and navigation_drawer. The click handlers here use these fields
		// only when clicked, which is after this method has run.
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		drawerView = getActivity().findViewById(R.id.navigation_drawer);
		drawerLayout.setDrawerListener(new DrawerListener());
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		menuList = (ListView) view.findViewById(R.id.list_Menu);
		LinearLayout menuLayout = (LinearLayout) view.findViewById(R.id.menu);
		LinearLayout userAccountLayout = (LinearLayout) view.findViewById(R.id.user_account);
		profileName = (TextView) view.findViewById(R.id.txt_ProfileName);
		// The same private preferences file is read again at click time and when the drawer opens,
		// so changes made elsewhere show up there.
		preferences = getActivity().getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE);

		menuLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawerLayout.closeDrawer(drawerView);
			}
		});
		userAccountLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawerLayout.closeDrawer(drawerView);
			}
		});

		if (preferences != null){
			// The menu depends on the stored menu_category string and on the login flag. The
			// greeting is set only when logged in; otherwise the text view keeps its layout text.
			menuItems = MenuBuilder.buildMenuItems(preferences.getString("menu_category",""), preferences.getBoolean("IsLogin",false));
			MenuAdapter navAdapter = new MenuAdapter(getActivity(), R.layout.inflator_menu, menuItems);
			menuList.setAdapter(navAdapter);
			menuList.setOnItemClickListener(menuItemClickListener);
			if (preferences.getBoolean("IsLogin",false)){
				profileName.setText("Hi, " + preferences.getString("first_name",""));
				AppUtils.updateUserProfile(getActivity().getApplication(), preferences.getString("first_name","Guest"), preferences.getString("enc_email",""), preferences.getString("gender",""), preferences.getString("age",""), preferences.getString("dob",""),false);
			}
		}
		// The client is built here and connected in onStart. onCreateView runs before onStart, so
		// the client exists by then.
		googleApiClient = buildGoogleApiClient();
		return view;
	}

	private class DrawerListener implements DrawerLayout.DrawerListener {
		@Override
		public void onDrawerClosed(View drawerView) {
		}

		@Override
		public void onDrawerOpened(View drawerView) {
			AppUtils.hideKeyboard(getActivity(), drawerView);
			// Every time the drawer opens, the list selection is moved back to the first row.
			if (menuList.getSelectedItemPosition() != 0) {
				menuList.setSelection(0);
			}
			if (null != preferences) {
				// Rebuild the menu when the greeting no longer matches the stored login state
				if (!profileName.getText().toString().trim().equals("Hi, " + preferences.getString("first_name",""))){
					// For example, if the greeting still shows an older name but first_name is now
					// "Sam", the texts differ, so the menu is rebuilt for the current login state
					// and the greeting becomes "Hi, Sam".
					menuItems = MenuBuilder.buildMenuItems(preferences.getString("menu_category",""), preferences.getBoolean("IsLogin",false));
					MenuAdapter navAdapter = new MenuAdapter(getActivity(), R.layout.inflator_menu, menuItems);
					menuList.setAdapter(navAdapter);
					menuList.setOnItemClickListener(menuItemClickListener);
					if (preferences.getBoolean("IsLogin",false)){
						profileName.setText("Hi, " + preferences.getString("first_name",""));
						AppUtils.updateUserProfile(getActivity().getApplication(), preferences.getString("first_name","Guest"), preferences.getString("enc_email",""), preferences.getString("gender",""), preferences.getString("age",""), preferences.getString("dob",""),false);
					}
				}
			}
		}

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
		}

		@Override
		public void onDrawerStateChanged(int newState) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After these are cleared, getToolbar returns false. Any later close request from a click
		// would find no drawer.
		drawerLayout = null;
		drawerView = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Connects on each start and disconnects on stop, so the sign-out row can find the client
		// connected only while the fragment is started.
		googleApiClient.connect();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (googleApiClient.isConnected()) {
			googleApiClient.disconnect();
		}
	}
}
