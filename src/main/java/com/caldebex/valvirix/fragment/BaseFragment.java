package com.CaldeBex.Valvirix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.activity.BaseActivity;
import com.CaldeBex.Valvirix.utilities.ApiRequest;
import com.CaldeBex.Valvirix.utilities.AppConstants;
import com.CaldeBex.Valvirix.utilities.AppUtils;
import com.CaldeBex.Valvirix.utilities.AsyncRequestTask;
import com.caldebex.valvirix.ui.ProductDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/** The older screens' fragments: navigation helpers and the back step of a hosted page. */
public class BaseFragment extends Fragment {

    /** Whether the hosting screen is the one named, as "class " + its class name. */
    protected boolean isActivityNamed(String name) {
        return getActivity() != null && getActivity().getClass().toString().equalsIgnoreCase(name);
    }

    protected void navigateTo(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** The page on top of the host's back stack. */
    protected Fragment getBackStackFragment() {
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getCurrentFragment() : null;
    }

    /** Back on a hosted page: one step back, or the host closes when this is its first page. */
    public void onRefresh() {
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    /** The signed-in user's stored details (the sign-in screens write them). */
    protected SharedPreferences userPreferences() {
        return requireActivity().getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE);
    }

    /** A page of a title and a text. */
    protected View textPage(LayoutInflater inflater, ViewGroup container, String title, String text) {
        View view = inflater.inflate(R.layout.fragment_older_page, container, false);
        ((TextView) view.findViewById(R.id.txt_page_title)).setText(title);
        ((TextView) view.findViewById(R.id.txt_page_text)).setText(text);
        return view;
    }

    /** A page of a title, a text, fields, a list and a button (fragment_older_list). */
    protected View listPage(LayoutInflater inflater, ViewGroup container, String title, String text) {
        View view = inflater.inflate(R.layout.fragment_older_list, container, false);
        ((TextView) view.findViewById(R.id.txt_page_title)).setText(title);
        ((TextView) view.findViewById(R.id.txt_page_text)).setText(text);
        return view;
    }

    /** The server's answer, or null after a dialog that says what failed. */
    protected JSONObject answer(String response) {
        try {
            JSONObject root = new JSONObject(response == null ? "" : response);
            if ("success".equalsIgnoreCase(root.optString("status"))) {
                return root;
            }
            AppUtils.createOkDialog("", root.optString("error_message", "Please try again."), requireActivity());
        } catch (JSONException e) {
            AppUtils.createOkDialog("Error", "Connection Failed. Please try again.", requireActivity());
        }
        return null;
    }

    /** A request of the signed-in user (token, Login_Name). */
    protected ApiRequest userRequest(String path) {
        ApiRequest request = AppUtils.createV11Request(path);
        request.addParam("token", userPreferences().getString("token", ""));
        request.addParam("Login_Name", userPreferences().getString("user_name", ""));
        return request;
    }

    /** Sends the request; a success's answer goes to the callback, a failure shows in a dialog. */
    protected void send(ApiRequest request, ApiRequest.RequestMethod method, Consumer<JSONObject> onSuccess) {
        new AsyncRequestTask(requireActivity(), request, method, true, response -> {
            JSONObject root = isAdded() ? answer(response) : null;
            if (root != null) {
                onSuccess.accept(root.optJSONObject("result"));
            }
        }).execute();
    }

    /** A field of the page's form, its name as hint. */
    protected EditText addField(View page, String hint, String value) {
        EditText field = new EditText(requireContext());
        field.setHint(hint);
        field.setText(value);
        ((ViewGroup) page.findViewById(R.id.lay_fields)).addView(field);
        return field;
    }

    protected Button addButton(View page, String text, View.OnClickListener listener) {
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(listener);
        ((ViewGroup) page.findViewById(R.id.lay_fields)).addView(button);
        return button;
    }

    /** The page's main button. */
    protected void setNext(View page, String text, View.OnClickListener listener) {
        Button next = page.findViewById(R.id.btn_next);
        next.setText(text);
        next.setVisibility(View.VISIBLE);
        next.setOnClickListener(listener);
    }

    protected void say(View page, String text) {
        ((TextView) page.findViewById(R.id.txt_page_text)).setText(text);
    }

    /** False, with "Please enter" the field's name on the first empty field. */
    protected boolean filled(EditText... fields) {
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Please enter " + field.getHint());
                field.requestFocus();
                return false;
            }
        }
        return true;
    }

    /** The lines as a list to pick one of; the list's checked position is the pick. */
    protected ListView choices(View page, List<String> lines) {
        ListView list = page.findViewById(R.id.list_items);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, lines));
        return list;
    }

    /** The next step of the hosting screen. */
    protected void next(Fragment step) {
        ((BaseActivity) requireActivity()).showFragment(step);
    }

    /** Lists the products product_list.php answers for the named params (name, price); a tapped one opens its page. */
    protected void showProducts(View page, String... params) {
        ApiRequest request = AppUtils.createV11Request("product_list.php");
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addQueryParam(params[i], params[i + 1]);
        }
        send(request, ApiRequest.RequestMethod.GET, result -> {
            JSONArray products = result.optJSONArray("product_list");
            List<String> lines = new ArrayList<>();
            int[] codes = new int[products.length()];
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.optJSONObject(i);
                codes[i] = product.optInt("product_code");
                lines.add(String.format(Locale.ENGLISH, "%s  %s%.2f", product.optString("product_name"),
                        AppConstants.currencySymbol, product.optDouble("price")));
            }
            if (lines.isEmpty()) {
                say(page, "No products found");
            }
            ListView list = page.findViewById(R.id.list_items);
            list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, lines));
            list.setOnItemClickListener((parent, row, position, id) -> startActivity(new Intent(requireActivity(),
                    ProductDetail.class).putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", codes[position])));
        });
    }
}
