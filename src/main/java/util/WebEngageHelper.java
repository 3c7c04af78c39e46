package util;

import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.utils.Gender;

import java.util.HashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Sends the subscription screens' events to WebEngage. */
public class WebEngageHelper {

    public void trackEvent(String eventName, Map<String, Object> attributes) {
        WebEngage.get().analytics().track(eventName, attributes);
    }

    /** Sends an event with the page it came from among its attributes. */
    public void trackEvent(String eventName, String pageName, Map<String, Object> attributes) {
        Map<String, Object> all = attributes == null ? new HashMap<>() : new HashMap<>(attributes);
        all.put("page_name", pageName);
        trackEvent(eventName, all);
    }

    /** A search of the consultation screens, with its query and its type (online or in-clinic). */
    public void sendSearchEvent(String query, String type) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("query", query);
        attributes.put("type", type);
        trackEvent("Consultation Searched", attributes);
    }

    /** A click on a diagnostics screen, with its page. */
    public void commonDiagnosticsRevampClickEvent(String event, String page) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("page", page);
        trackEvent(event, attributes);
    }

    /** The same with what was picked on the page (a health concern, a coupon code). */
    public void commonDiagnosticsRevampClickEvent(String event, String page, String selection) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("page", page);
        attributes.put("selection", selection);
        trackEvent(event, attributes);
    }

    /** A lab booking's payment started: its payment details, amount, lab, place, tests and slot. */
    public void trackPaymentEvent(String event, String page, String paymentDetails, String amount, String labName,
                                  String location, List<?> items, String slotTime) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("page", page);
        attributes.put("payment_details", paymentDetails);
        attributes.put("amount", amount);
        attributes.put("lab_name", labName);
        attributes.put("location", location);
        attributes.put("items", items);
        attributes.put("slot_time", slotTime);
        trackEvent(event, attributes);
    }

    /** The same for a lab picked, with the selection, the pincodes and the tests booked. */
    public void commonDiagnosticsRevampClickEvent(String event, String page, String selectionType, String labPincode,
                                                  String currentPincode, List<?> items) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("page", page);
        attributes.put("selection_type", selectionType);
        attributes.put("lab_pincode", labPincode);
        attributes.put("pincode", currentPincode);
        attributes.put("items", items);
        trackEvent(event, attributes);
    }

    /** A booking started from a product's page: the product, its amount and the pincode. */
    public void trackBookNow(String event, String page, String productName, String amount, String pincode) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("page", page);
        attributes.put("product_name", productName);
        attributes.put("amount", amount);
        attributes.put("pincode", pincode);
        trackEvent(event, attributes);
    }

    /** An event from a page with the address and mobile number it concerns. */
    public void trackEvent(String eventName, String pageName, String address, String mobile) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("address", address);
        attributes.put("mobile", mobile);
        trackEvent(eventName, pageName, attributes);
    }

    /** The address the customer picked for delivery. */
    public void trackAddress(com.obretia.valvirix.base.model.MStarAddressModel address) {
        if (address == null) {
            return;
        }
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("city", address.getCity());
        attributes.put("state", address.getState());
        attributes.put("pincode", address.getPin());
        trackEvent("Address Selected", attributes);
    }

    /** The customer's city, pin code and state become their user attributes. */
    public void setUserAddress(com.obretia.valvirix.base.model.MStarAddressModel address) {
        if (address == null) {
            return;
        }
        setUserCity(address.getCity());
        WebEngage.get().user().setAttribute("pincode", address.getPin());
        WebEngage.get().user().setAttribute("state", address.getState());
    }

    public void setWebEngageAddress(com.obretia.valvirix.base.model.MStarAddressModel address) {
        setUserAddress(address);
    }

    public void setUserCity(String city) {
        WebEngage.get().user().setAttribute("city", city);
    }

    /** Another doctor took over a consultation. */
    /** An in-clinic doctor chosen for a booking. */
    public void trackDoctorSelected(com.obretia.valvirix.base.model.InClinicDoctorListData doctor) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("doctor_id", doctor.getDoctorId());
        attributes.put("doctor_name", doctor.getDoctorName());
        trackEvent("Doctor Selected", attributes);
    }

    public void newDoctorAssignedEvent(String consultationId, String speciality, String doctorId) {
        Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("consultation_id", consultationId);
        attributes.put("speciality", speciality);
        attributes.put("doctor_id", doctorId);
        trackEvent("New Doctor Assigned", attributes);
    }

    /** The member chose to order a consultation's medicines. */
    public void viewOrderMedicineEvent(String doctorName, String speciality, String patientName, String patientAge, String orderId) {
        Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("doctor_name", doctorName);
        attributes.put("speciality", speciality);
        attributes.put("patient_name", patientName);
        attributes.put("patient_age", patientAge);
        attributes.put("order_id", orderId);
        trackEvent("View Order Medicine", attributes);
    }

    /** The member accepted ("continue") or refused ("cancel") a change of doctor. */
    public void doctorChangeActionEvent(String doctorId, String speciality, String newDoctorId, String action) {
        Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("doctor_id", doctorId);
        attributes.put("speciality", speciality);
        attributes.put("new_doctor_id", newDoctorId);
        attributes.put("action", action);
        trackEvent("Doctor Change Action", attributes);
    }

    /** The subscription home was shown. */
    public void trackSubscriptionPage() {
        WebEngage.get().analytics().screenNavigated("Subscription Page");
    }

    /** A doctor's profile seen, with the doctor and the kind of consultation (online, in-clinic). */
    public void trackDoctorView(com.obretia.valvirix.base.model.ResultDoctorFullDetails doctor, String consultationType) {
        trackEvent("Doctor Profile Viewed", doctorAttributes(doctor, consultationType));
    }

    /** A consultation asked for from a doctor's profile. */
    public void trackDoctorClick(com.obretia.valvirix.base.model.ResultDoctorFullDetails doctor, String consultationType) {
        trackEvent("Doctor Consult Clicked", doctorAttributes(doctor, consultationType));
    }

    private static Map<String, Object> doctorAttributes(com.obretia.valvirix.base.model.ResultDoctorFullDetails doctor, String consultationType) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("doctor_id", doctor.getId());
        attributes.put("doctor_name", doctor.getPersonalDetails().getName());
        attributes.put("speciality", doctor.getPersonalDetails().getSpeciality());
        attributes.put("consultation_type", consultationType);
        return attributes;
    }

    /** The customer's e-mail as the marketing profile keeps it (after the edit-profile screen verifies it). */
    public void updateEmail(String email) {
        WebEngage.get().user().setEmail(email);
    }

    /** The customer's name, number, date of birth and gender (the index in the gender list; the prompt, 0, sets none) after a saved edit. */
    public void updateUserProfile(String firstName, String lastName, String mobile, String dateOfBirth, int genderIndex) {
        WebEngage.User user = WebEngage.get().user();
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setPhoneNumber(mobile);
        user.setBirthDate(dateOfBirth);
        Gender[] genders = {null, Gender.MALE, Gender.FEMALE, Gender.OTHER};
        if (genderIndex > 0) {
            user.setGender(genders[genderIndex]);
        }
    }
}
