/*
 * Groups the home's four sections as Gson reads them: two ImageConfig images under logo_config and
 * image_config, a SpecialityContainer and a DoctorContainer. HomeSectionResponse carries it under
 * result, and each section stays null when its key is absent.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** The consultation home's configured sections. */
public class HomeSectionData {

    @SerializedName("logo_config")
    private ImageConfig logoConfig;
    @SerializedName("image_config")
    private ImageConfig imageConfig;
    @SerializedName("speciality_container")
    private SpecialityContainer specialityContainer;
    @SerializedName("doctor_container")
    private DoctorContainer doctorContainer;

    public ImageConfig getLogoConfig() {
        return logoConfig;
    }

    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    public SpecialityContainer getSpecialityContainer() {
        return specialityContainer;
    }

    public DoctorContainer getDoctorContainer() {
        return doctorContainer;
    }

}
