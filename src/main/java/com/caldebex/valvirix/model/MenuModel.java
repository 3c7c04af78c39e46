package com.CaldeBex.Valvirix.model;

/** One line of the older navigation drawer: its label, its page (a MenuBuilder.MenuItemType name) and its category id. */
public class MenuModel {

    private final String name;
    private final String page;
    private final String id;

    public MenuModel(String name, String page, String id) {
        this.name = name;
        this.page = page;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPage() {
        return page;
    }

    public String getId() {
        return id;
    }
}
