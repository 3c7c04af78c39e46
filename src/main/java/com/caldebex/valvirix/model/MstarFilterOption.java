package com.caldebex.valvirix.model;

/** One value of a filter (a brand's name, say), how many products have it, and whether it is picked. */
public class MstarFilterOption {
    private final String name;
    private final String count;
    private boolean checked;

    public MstarFilterOption(String name, String count, boolean checked) {
        this.name = name;
        this.count = count;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
