package api;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import models.AllSpecialityResponse;
import models.BannerResponse;
import models.DetailResponse;
import models.DoctorListResponse;
import models.HistoryResponse;
import models.HomeSectionResponse;
import models.OffersResponse;
import models.PrimaryHistoryData;
import models.ScheduleResponse;
import models.SecondaryHistoryData;
import models.ServiceListResponse;
import models.StatusResponse;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The consultation server's calls (base address: the Consultation_base_url setting, through
 * com.obretia.valvirix.base.api.ApiClient.createFor).
 */
public interface ConsultationApi {

    @GET("consultation/home/config")
    Call<HomeSectionResponse> getHomeConfig(@Query("session_id") String sessionId);

    @GET("consultation/banners")
    Call<BannerResponse> getBanners();

    @GET("consultation/services")
    Call<ServiceListResponse> getServices();

    @GET("consultation/offers")
    Call<OffersResponse> getOffers();

    @GET("consultation/doctors")
    Call<DoctorListResponse> getDoctors();

    /** The online doctors of the specialities (by name) or of a deep link's speciality code. */
    @GET("consultation/doctors/online")
    Call<model.DoctorListResponseV2> getOnlineDoctors(@Query("speciality") List<String> specialities, @Query("code") String specialityCode);

    /** A doctor's profile. */
    @GET("consultation/doctors/{id}/profile")
    Call<com.obretia.valvirix.base.model.ResultDoctorFullDetails> getDoctorProfile(@Path("id") long doctorId);

    /** A consultation's prescription. */
    @GET("consultation/prescription/{id}")
    Call<response.MedicineInfoResponse> getPrescription(@Path("id") String prescriptionId);

    /** Orders a prescription's medicines into the cart, by its checkout reference or with its file. */
    @POST("consultation/prescription/{id}/checkout")
    Call<StatusResponse> checkoutPrescription(@Path("id") String prescriptionId, @Query("reference") String checkoutReference,
                                              @Query("file") String file);

    @GET("consultation/specialities")
    Call<AllSpecialityResponse> getAllSpecialities();

    /** The in-clinic doctors of the specialities (names, comma-separated) at clinics of the pincode. */
    @GET("consultation/inclinic/doctors")
    Call<InClinicDoctorListResponse> getInClinicDoctors(@Query("pincode") String pincode, @Query("speciality") String specialities,
                                                        @Query("search") String search);

    /** The in-clinic doctor list's answer. */
    class InClinicDoctorListResponse {
        @com.google.gson.annotations.SerializedName("result")
        public java.util.List<com.obretia.valvirix.base.model.InClinicDoctorListData> result;
    }

    /** The specialities that clinics at the pincode offer. */
    @GET("consultation/inclinic/specialities")
    Call<AllSpecialityResponse> getInClinicSpecialities(@Query("pincode") String pincode);

    @GET("consultation/history")
    Call<HistoryResponse> getHistory(@Query("patient_id") int patientId, @Query("page") int page);

    @GET("consultation/history/online")
    Call<PrimaryHistoryData> getOnlineHistory(@Query("patient_id") int patientId, @Query("page") int page);

    @GET("consultation/history/inclinic")
    Call<SecondaryHistoryData> getInClinicHistory(@Query("patient_id") int patientId, @Query("page") int page);

    @GET("consultation/{id}")
    Call<DetailResponse> getDetail(@Path("id") String consultationId);

    @GET("consultation/{id}/schedule")
    Call<ScheduleResponse> getSchedule(@Path("id") String consultationId);

    @POST("consultation/{id}/cancel")
    Call<StatusResponse> cancel(@Path("id") String consultationId);

    /** Books an in-clinic appointment: a doctor's slot on a day, for a family member. */
    @POST("consultation/inclinic/book")
    Call<model.BookingResponse> bookInClinic(@Query("doctor_id") long doctorId, @Query("date") String date,
                                             @Query("slot_id") String slotId, @Query("member_id") Integer memberId);

    /** An in-clinic doctor's free slots, day by day. */
    @GET("consultation/inclinic/doctors/{id}/slots")
    Call<InClinicSlotsResponse> getInClinicSlots(@Path("id") long doctorId);

    /** The in-clinic slots' answer. */
    class InClinicSlotsResponse {
        @com.google.gson.annotations.SerializedName("result")
        public java.util.List<model.DaySlotModel> result;
    }

    @GET("consultation/template")
    Call<MStarBasicResponseTemplateModel> getTemplate();

    /** The COVID scanner's questions. */
    @GET("consultation/covid/questions")
    Call<CovidQuestionsResponse> getCovidQuestions();

    /** The scanner's answers (a question's id to its answer): the server scores them. */
    @POST("consultation/covid/scan")
    Call<model.ScanResult> scanCovid(@retrofit2.http.Body java.util.Map<String, String> answers);

    /** The COVID scanner's questions. */
    class CovidQuestionsResponse {
        @com.google.gson.annotations.SerializedName("result")
        public java.util.List<CovidQuestion> result;
    }

    /** A question: "age" (a number) or "option" (one of its options). */
    class CovidQuestion {
        public String id;
        public String type;
        public String text;
        public java.util.List<String> options;
    }

    /** The symptoms and specialities whose names hold the query (the consultation search). */
    @GET("consultation/search")
    Call<ConsultationSearchResponse> searchConsultation(@Query("query") String query);

    /** The consultation search's answer. */
    class ConsultationSearchResponse {
        @com.google.gson.annotations.SerializedName("result")
        public com.obretia.valvirix.consultation.model.ConsultationSearchResult result;
    }
}
