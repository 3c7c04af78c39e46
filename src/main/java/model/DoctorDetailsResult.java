package model;

import com.obretia.valvirix.base.model.ResultDoctorFullDetails;

/** A doctor's profile as the in-clinic profile screen observes it. */
public abstract class DoctorDetailsResult {

    public abstract ResultDoctorFullDetails getResult();
}
