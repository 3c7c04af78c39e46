package utils;

import java.util.HashMap;
import java.util.Map;

/** Values the screens keep in memory while the app runs; signing out clears them. */
public final class AppCache {

    private static final AppCache INSTANCE = new AppCache();
    private final Map<String, Object> cache = new HashMap<>();

    private AppCache() {
    }

    public static AppCache getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getCache() {
        return cache;
    }

    /** The prescriptions already attached to the order being placed; empty when none. */
    @SuppressWarnings("unchecked")
    public java.util.List<com.obretia.valvirix.base.model.MStarUploadPrescription> getUploadedPrescriptions() {
        Object uploaded = cache.get("uploaded_prescriptions");
        return uploaded instanceof java.util.List ? (java.util.List<com.obretia.valvirix.base.model.MStarUploadPrescription>) uploaded
                : new java.util.ArrayList<>();
    }

    /** The ids of the past prescriptions the customer ticked. */
    public void setSelectedPrescriptions(java.util.List<String> prescriptionIds) {
        cache.put("selected_prescriptions", new java.util.ArrayList<>(prescriptionIds));
    }

    /** The prescriptions attached to the order being placed; an empty list forgets them. */
    public void setUploadedPrescriptions(java.util.List<com.obretia.valvirix.base.model.MStarUploadPrescription> prescriptions) {
        cache.put("uploaded_prescriptions", new java.util.ArrayList<>(prescriptions));
    }

    /** The genders the server offers for family members; null when none is kept. */
    @SuppressWarnings("unchecked")
    /** The pages of the prescription being attached to a lab booking. */
    public void setPrescriptionList(java.util.List<com.obretia.valvirix.base.model.MStarUploadPrescription> prescriptions) {
        getCache().put("diagnostic_prescription_list", prescriptions);
    }

    /** The pages attached last. */
    public void setAttachedPrescriptionList(java.util.List<com.obretia.valvirix.base.model.MStarUploadPrescription> prescriptions) {
        getCache().put("diagnostic_attached_prescription_list", prescriptions);
    }

    public java.util.List<String> getGenderList() {
        return (java.util.List<String>) cache.get("gender_list");
    }

    /** The relations the server offers for family members, each a map of code to label; null when none is kept. */
    @SuppressWarnings("unchecked")
    public java.util.List<Map<String, String>> getRelationList() {
        return (java.util.List<Map<String, String>>) cache.get("relation_list");
    }
}
