package model;

import java.util.ArrayList;
import java.util.List;

import models.SpecialityItem;

/**
 * The specialities the online consultation home shows in its three grids, four to a row: the
 * first grid the first four, the second the next four, the third the next four.
 */
public class SpecialityResult {

    private static final int PER_GRID = 4;
    private final List<SpecialityItem> specialities;

    public SpecialityResult(List<SpecialityItem> specialities) {
        this.specialities = specialities != null ? specialities : new ArrayList<>();
    }

    /** The specialities of one grid (0, 1, 2); empty past the list's end. */
    public List<SpecialityItem> getGrid(int grid) {
        int from = Math.min(grid * PER_GRID, specialities.size());
        return new ArrayList<>(specialities.subList(from, Math.min(from + PER_GRID, specialities.size())));
    }
}
