package model;

import java.util.List;

import models.SpecialityItem;

/** The specialities that clinics at a pincode offer. */
public class SpecialityResponse {

    private final List<SpecialityItem> specialities;

    public SpecialityResponse(List<SpecialityItem> specialities) {
        this.specialities = specialities;
    }

    public List<SpecialityItem> getSpecialities() {
        return specialities;
    }
}
