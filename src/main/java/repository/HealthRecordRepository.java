/*
 * One shared instance sends delete-member requests. Each request's result goes to the view model
 * passed in, not to the dialog that started it. Every request ends in exactly one onMemberDeleted
 * call.
 */
package repository;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.HealthRecordApi;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MemberIdRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.HealthRecordViewModel;

/** The health record's server calls that outlive the dialog which starts them. */
public final class HealthRecordRepository {

    private static final HealthRecordRepository INSTANCE = new HealthRecordRepository();

    private HealthRecordRepository() {
    }

    public static HealthRecordRepository getInstance() {
        return INSTANCE;
    }

    /** Deletes the member on the server and tells the health-record view model how it went. */
    public void deleteFamilyMember(HealthRecordViewModel viewModel, Map<String, String> header, MemberIdRequest request) {
        ApiClient.create(HealthRecordApi.class).deleteFamilyMember(header, request).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                // Only the HTTP status decides the result: any 2xx reports true, and the response
                // body is never read.
                viewModel.onMemberDeleted(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                // A network failure, or an error while making the call, reports false, the same as
                // a non-2xx answer.
                viewModel.onMemberDeleted(false);
            }
        });
    }
}
