/*
 * Pairs a group name with its list of PopularPackageDetails. PopularPackageResponse holds a list
 * of these groups, each read from camelCase JSON keys.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One group of popular packages. */
public class PopularPackageItem {

    @SerializedName("groupName")
    private String groupName;
    @SerializedName("packages")
    private List<PopularPackageDetails> packages;

    public String getGroupName() {
        return groupName;
    }

    public List<PopularPackageDetails> getPackages() {
        return packages;
    }
}
