package ai.welraro.android.sdk.form;

import java.util.Calendar;

/**
 * The week days a day picker offers (Monday first), with their short names, and the day groups
 * (every day, weekdays, ...) whose day numbers (1 = Monday) the mapping array gives.
 */
public class DayOptions {
    private final String[] days;
    private final String[] shorthands;
    private final String[] groups;
    private final String[] groupMapping;
    private String currentDayTag;

    public DayOptions(String[] days, String[] shorthands, String[] groups, String[] groupMapping) {
        this.days = days;
        this.shorthands = shorthands;
        this.groups = groups;
        this.groupMapping = groupMapping;
    }

    public void setCurrentDayTag(String tag) {
        currentDayTag = tag;
    }

    /** Index of today in days (Monday = 0). */
    static int todayIndex() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return (day + 5) % 7;
    }

    /** The days as the dialog lists them, today's marked with the current-day tag. */
    public String[] getDisplayOptions() {
        String[] out = days.clone();
        if (currentDayTag != null) {
            int today = todayIndex();
            out[today] = out[today] + " " + currentDayTag;
        }
        return out;
    }

    /**
     * The field value for the chosen days: a group's name when the choice is exactly that group,
     * else the chosen days' short names joined by commas; null when none is chosen.
     */
    public String describe(boolean[] selected) {
        StringBuilder numbers = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < selected.length && i < shorthands.length; i++) {
            if (selected[i]) {
                if (numbers.length() > 0) {
                    numbers.append(',');
                    names.append(", ");
                }
                numbers.append(i + 1);
                names.append(shorthands[i]);
            }
        }
        if (numbers.length() == 0) {
            return null;
        }
        for (int g = 0; g < groupMapping.length && g < groups.length; g++) {
            if (groupMapping[g].equals(numbers.toString())) {
                return groups[g];
            }
        }
        return names.toString();
    }

    /** The days a value (from describe) stands for. */
    public boolean[] parse(String value) {
        boolean[] selected = new boolean[days.length];
        if (value == null) {
            return selected;
        }
        for (int g = 0; g < groups.length && g < groupMapping.length; g++) {
            if (groups[g].equals(value)) {
                for (String n : groupMapping[g].split(",")) {
                    if (!n.isEmpty()) selected[Integer.parseInt(n.trim()) - 1] = true;
                }
                return selected;
            }
        }
        for (String name : value.split(",")) {
            for (int i = 0; i < shorthands.length; i++) {
                if (shorthands[i].equals(name.trim())) selected[i] = true;
            }
        }
        return selected;
    }
}
