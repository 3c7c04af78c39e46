/*
 * Lets the user pick earlier prescriptions for the current order from a paged grid fetched from
 * the server. The choice is kept in a map keyed by prescription id, seeded from
 * AppSession.filterCache and written back there only when Confirm is pressed. Scrolling to the end
 * raises the fetch limit and fetches again, and parsePrescriptions either replaces or extends the
 * grid rows depending on the loadingMore flag. A checkbox can only be ticked while earlier uploads
 * plus current picks stay below AppSession.selectedTab.
 */
package com.CaldeBex.Valvirix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppConstants;
import com.CaldeBex.Valvirix.utilities.AppSession;
import com.CaldeBex.Valvirix.utilities.AppUtils;
import com.CaldeBex.Valvirix.utilities.AsyncRequestTask;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutChoosePresActivity extends BaseActivity {

	private SharedPreferences userPrefs;

	private TextView noRecordsText;
	/**
	 * Grid rows, each holding the id, order id, date, display name and a "chk" flag of "Y" or "N"
	 * that mirrors the selection map.
	 */
	private ArrayList<HashMap<String, String>> prescriptions = new ArrayList<HashMap<String, String>>();
	/**
	 * Chosen rows keyed by prescription_id, so picking the same prescription twice keeps one
	 * entry.
	 */
	private HashMap<String, HashMap<String, String>> selectedPrescriptions = new HashMap<String, HashMap<String, String>>();
	private PrescriptionAdapter prescriptionAdapter;

	private View previewLayout;
	private ImageView previewImage;

	private static Dialog activeDialog = null;
	private androidx.appcompat.app.AlertDialog alertDialog;

	/**
	 * Count of prescriptions already uploaded, passed in by the caller as "total_upload" and
	 * counted against the selection limit.
	 */
	private int totalUpload;

	/**
	 * Sent as the "limit" parameter; it starts at 1 and grows by 20 on each load-more.
	 */
	private int pageLimit = 1;
	private int totalCount = 0;
	/**
	 * True while a load-more fetch is in flight, which blocks further scroll triggers and makes
	 * the parser append rows instead of replacing them.
	 */
	private Boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkout_choose_pres);

		userPrefs = getSharedPreferences("userdetail_preferences",
				MODE_PRIVATE);
		((TextView) this.findViewById(R.id.txt_title)).setText("Prescriptions");
		noRecordsText = (TextView) this.findViewById(R.id.txt_NoRecFound);
		GridView prescriptionGrid = (GridView) this
				.findViewById(R.id.grid_prescription);

		previewLayout = (View) this.findViewById(R.id.lay_showpres);
		ImageButton closePreview = (ImageButton) this
				.findViewById(R.id.but_closepres);
		previewImage = (ImageView) this.findViewById(R.id.img_showpres);
		Button confirmBtn = (Button) this.findViewById(R.id.btn_Confirm);

		noRecordsText.setVisibility(View.GONE);
		previewLayout.setVisibility(View.GONE);

		// Seed from the session cache by prescription id so earlier picks show as ticked when rows
		// arrive.
		selectedPrescriptions = new HashMap<String, HashMap<String, String>>();
		if (AppSession.filterCache.size() > 0) {
			Set<String> temp = AppSession.filterCache.keySet();
			Iterator<String> arrayValue = temp.iterator();
			while (arrayValue.hasNext()) {
				String key = (String) arrayValue.next();
				HashMap<String, String> dataHash = AppSession.filterCache
						.get(key);
				selectedPrescriptions.put(dataHash.get("prescription_id"),
						dataHash);
			}
		}

		// Create adapter for prescription grid
		prescriptionAdapter = new PrescriptionAdapter(this,
				R.layout.inflator_choosepres_grid);
		prescriptionGrid.setAdapter(prescriptionAdapter);

		prescriptionGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fires only when the last row is visible, the grid is not empty, no fetch is
				// running and the server reported more rows than are shown; for example 10 + 11 ==
				// 21 rows shown with a count of 40 loads more.
				if ((firstVisibleItem + visibleItemCount == totalItemCount)
						&& (totalItemCount != 0) && !loadingMore
						&& (totalItemCount < totalCount)) {
					// With the start value of 1 the first load-more sends a limit of 21, then 41,
					// and so on.
					pageLimit = pageLimit + 20;
					loadingMore = true;
					fetchPrescriptions();
				}
			}
		});

		// An empty click listener makes the preview clickable, so taps on it do not reach the grid
		// underneath.
		previewLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		closePreview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				previewLayout.setVisibility(View.GONE);
			}
		});

		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only Confirm stores the selection; back also returns RESULT_OK but leaves the
				// cache as it was.
				AppSession.filterCache = selectedPrescriptions;
				Intent data = new Intent();
				setResult(RESULT_OK, data);
				finish();
			}
		});

		// Without a network, only a dialog is shown and nothing is fetched, so the grid stays
		// empty.
		if (!AppUtils.isNetworkAvailable(CheckoutChoosePresActivity.this)) {
			alertDialog = AppUtils
					.createOkDialog(
							"Network Failed",
							"Please check your Internet connection and try again",
							CheckoutChoosePresActivity.this);
		} else {
			fetchPrescriptions();
		}

		totalUpload = 0;
		// Read after the first fetch starts, which is fine because the value is used only when a
		// checkbox is clicked.
		totalUpload = this.getIntent().getIntExtra("total_upload", 0);
	}

	// Fetch Prescriptions from Server
	private void fetchPrescriptions() {
		// Authenticates with the token and user name saved in preferences; empty strings are sent
		// when none are stored.
		ApiRequest apiRequest = AppUtils.createV11Request("fetch_prescription_list.php");
		apiRequest.addQueryParam("token", userPrefs.getString("token", ""));
		apiRequest.addQueryParam("Login_Name",
				userPrefs.getString("user_name", ""));
		apiRequest.addQueryParam("page_name", "checkout");
		apiRequest.addQueryParam("limit", Integer.toString(pageLimit));

		AsyncRequestTask task = new AsyncRequestTask(
				CheckoutChoosePresActivity.this, apiRequest,
				ApiRequest.RequestMethod.GET, true,
				new AsyncRequestTask.ResultCallback2() {
					@Override
					public void onResult(String result) {
						parsePrescriptions(result);
					}
				});
		task.execute();
	}

	/**
	 * On success it reads the total "count" and the page of rows, marks each row ticked if its id
	 * is already selected, and refreshes the grid. On a failure status it shows a dialog picked by
	 * error_code, and a missing JSON field falls through to the generic error dialog.
	 */
	private void parsePrescriptions(String result) {
		try {
			if (result != null && !result.isEmpty()) {
				JSONObject rootObj = new JSONObject(result);
				if (rootObj.has("status")
						&& rootObj.getString("status").equalsIgnoreCase(
								"success")) {
					JSONObject resultObj = rootObj.getJSONObject("result");
					JSONArray prescriptionsArray = resultObj
							.getJSONArray("presc_details");
					totalCount = resultObj.getInt("count");

					if (prescriptionsArray.length() > 0) {
						noRecordsText.setVisibility(View.GONE);
					} else {
						noRecordsText.setVisibility(View.VISIBLE);
					}

					// A fresh fetch replaces the rows; a load-more keeps them and adds the new
					// page after them.
					if (!loadingMore) {
						prescriptions.clear();
					}

					for (int i = 0; i < prescriptionsArray.length(); i++) {
						JSONObject prescriptionObj = prescriptionsArray
								.getJSONObject(i);
						HashMap<String, String> prescription = new HashMap<String, String>();
						prescription.put("prescription_id",
								prescriptionObj.getString("prescription_id"));
						prescription
								.put("order_id", prescriptionObj.getString("order_id"));
						prescription.put("prescription_date",
								prescriptionObj.getString("prescription_date"));
						prescription.put("display_name",
								prescriptionObj.getString("display_name"));
						if (selectedPrescriptions.containsKey(prescriptionObj
								.getString("prescription_id"))) {
							prescription.put("chk", "Y");
						} else {
							prescription.put("chk", "N");
						}
						prescriptions.add(prescription);
					}
					prescriptionAdapter.notifyDataSetChanged();
					loadingMore = false;
				} else {
					// A user_not_authenticated error shows nothing, a "404" code shows a
					// connection dialog, and any other code shows the server's error_message.
					if (rootObj.getString("error_code").trim()
							.equalsIgnoreCase("user_not_authenticated")) {
						// No dialog for an unauthenticated user
					} else if (rootObj.getString("error_code").trim()
							.equalsIgnoreCase("404")) {
						alertDialog = AppUtils
								.createOkDialog(
										"Error",
										"Connection Failed. Please try again.",
										CheckoutChoosePresActivity.this);
					} else {
						if (rootObj.getString("error_message") != null) {
							alertDialog = AppUtils
									.createOkDialog(
											"",
											rootObj.getString("error_message"),
											CheckoutChoosePresActivity.this);
						} else {
							alertDialog = AppUtils
									.createOkDialog(
											"Something went wrong",
											"Please try again or contact us at support@pharmacy.example",
											CheckoutChoosePresActivity.this);
						}
					}
				}
			}
		} catch (JSONException e) {
			alertDialog = AppUtils
					.createOkDialog(
							"Something went wrong",
							"Please try again or contact us at support@pharmacy.example",
							CheckoutChoosePresActivity.this);
		} finally {
			// Cleared on every outcome, including errors, so a later scroll can trigger another
			// load.
			loadingMore = false;
		}
	}

	@Override
	public void onBackPressed() {
		// Back returns RESULT_OK without copying the working selection into the cache, so
		// unconfirmed picks are dropped.
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public class PrescriptionAdapter extends ArrayAdapter<HashMap<String, String>> {
		int layoutId;
		Context context;

		public PrescriptionAdapter(Context context, int layoutId) {
			super(context, layoutId, prescriptions);
			this.layoutId = layoutId;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			PrescriptionViewHolder holder;

			// Inflates and caches the view holder only for a new row; recycled views reuse the
			// holder stored in the tag.
			if (view == null) {
				view = ((Activity) context).getLayoutInflater().inflate(
						layoutId, parent, false);
				holder = new PrescriptionViewHolder();
				holder.thumbnail = (ImageView) view.findViewById(R.id.img_pres);
				holder.checkBox = (CheckBox) view.findViewById(R.id.chk_pres);
				holder.nameText = (TextView) view.findViewById(R.id.txt_pres);
				view.setTag(holder);
			} else {
				holder = (PrescriptionViewHolder) view.getTag();
			}

			try {
				final HashMap<String, String> dataHash = prescriptions
						.get(position);
				final String thumbUrl = "https://api.pharmacy.example/v11.4/preview-precription-image.php?nmkey="
						+ "YOUR_NMKEY" + "&nmpass="
						+ "YOUR_NMPASS" + "&" + "token=" + userPrefs.getString("token", "") + "&"
						+ "Login_Name=" + userPrefs.getString("user_name", "")
						+ "&" + "imageid="
						+ dataHash.get("prescription_id");
				Picasso.with(CheckoutChoosePresActivity.this)
						.load(thumbUrl).into(holder.thumbnail);
				holder.nameText.setText(dataHash.get("display_name"));

				// The position is kept in the tag because the view is recycled; the click handler
				// reads it back instead of capturing a stale index.
				holder.checkBox.setTag(position);
				if (dataHash.get("chk").equals("N")) {
					holder.checkBox.setChecked(false);
				} else {
					holder.checkBox.setChecked(true);
				}

				holder.checkBox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (Integer) v.getTag();
						HashMap<String, String> dataHash = prescriptions
								.get(position);
						if (((CheckBox) v).isChecked()) {
							// A pick is allowed only while uploads plus current picks are below
							// AppSession.selectedTab; with 2 uploads and a limit of 4, the first
							// pick passes (2 + 1 < 4... 2 + 0 < 4) and the third is refused (2 + 2
							// is not below 4), unticking the box.
							if ((totalUpload + selectedPrescriptions.size()) < AppSession.selectedTab) {
								prescriptions.get(position).put("chk", "Y");
								selectedPrescriptions.put(
										dataHash.get("prescription_id"),
										dataHash);
							} else {
								Toast toast = Toast
										.makeText(
												CheckoutChoosePresActivity.this,
												"Sorry! You cannot upload more than PRESS_COUNT prescriptions at a time.  Please upload the remaining prescription(s) in a new order."
														.replace(
																"PRESS_COUNT",
																""
																		+ AppConstants.defaultTabIndex),
												Toast.LENGTH_SHORT);
								toast.show();
								((CheckBox) v).setChecked(false);
							}
						} else {
							prescriptions.get(position).put("chk", "N");
							selectedPrescriptions.remove(dataHash
									.get("prescription_id"));
						}
					}
				});
				
				// The preview reuses the drawable already loaded into the thumbnail rather than
				// fetching the image again.
				holder.thumbnail.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						previewLayout.setVisibility(View.VISIBLE);
						previewImage.setImageDrawable(((ImageView) v)
								.getDrawable());
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}
	}

	static class PrescriptionViewHolder {
		ImageView thumbnail;
		TextView nameText;
		CheckBox checkBox;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the most recently created dialog is tracked, so only that one is dismissed when the
		// activity pauses.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

}
