package com.CaldeBex.Valvirix.utilities;

import com.CaldeBex.Valvirix.model.MenuModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Builds the older navigation drawer's lines from the stored menu categories and the sign-in state. */
public final class MenuBuilder {

    private MenuBuilder() {
    }

    /** P: my prescriptions; O: a category of the shop; the rest name their page. */
    public enum MenuItemType { DASHBOARD, O, UPLOAD, P, OFFERS, ORDERS, TRACK, MYACCOUNT, SHARE, SUPPORT, RATE, SIGNOUT }

    /** menuCategory is the JSON array of common-details' menu_category ({cat_id, name} each). */
    public static ArrayList<MenuModel> buildMenuItems(String menuCategory, boolean isLoggedIn) {
        ArrayList<MenuModel> items = new ArrayList<>();
        items.add(new MenuModel("Home", MenuItemType.DASHBOARD.name(), ""));
        try {
            JSONArray categories = new JSONArray(menuCategory);
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                items.add(new MenuModel(category.optString("name"), MenuItemType.O.name(), category.optString("cat_id")));
            }
        } catch (JSONException ignored) {
            // no categories stored yet
        }
        items.add(new MenuModel("Upload Prescription", MenuItemType.UPLOAD.name(), ""));
        if (isLoggedIn) {
            items.add(new MenuModel("My Prescriptions", MenuItemType.P.name(), ""));
        }
        items.add(new MenuModel("Offers", MenuItemType.OFFERS.name(), ""));
        if (isLoggedIn) {
            items.add(new MenuModel("My Orders", MenuItemType.ORDERS.name(), ""));
            items.add(new MenuModel("Track Order", MenuItemType.TRACK.name(), ""));
            items.add(new MenuModel("My Account", MenuItemType.MYACCOUNT.name(), ""));
        }
        items.add(new MenuModel("Refer and Earn", MenuItemType.SHARE.name(), ""));
        items.add(new MenuModel("Customer Support", MenuItemType.SUPPORT.name(), ""));
        items.add(new MenuModel("Rate the App", MenuItemType.RATE.name(), ""));
        items.add(new MenuModel(isLoggedIn ? "Sign Out" : "Sign In", MenuItemType.SIGNOUT.name(), ""));
        return items;
    }
}
