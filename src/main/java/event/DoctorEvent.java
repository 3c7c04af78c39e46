package event;

import com.obretia.valvirix.base.model.ResultDoctorFullDetails;

/** A doctor's profile as it came from the server, handed once to the profile screen. */
public class DoctorEvent extends model.DoctorDetailsResult {

    private final ResultDoctorFullDetails content;

    public DoctorEvent(ResultDoctorFullDetails content) {
        this.content = content;
    }

    public ResultDoctorFullDetails getContent() {
        return content;
    }

    @Override
    public ResultDoctorFullDetails getResult() {
        return content;
    }
}
