package model;

/** What the online consultation home's layout shows: its specialities and the banner's pincode. */
public class SpecialityData {

    private final SpecialityResult result;

    public SpecialityData(SpecialityResult result) {
        this.result = result;
    }

    public SpecialityResult getResult() {
        return result;
    }
}
