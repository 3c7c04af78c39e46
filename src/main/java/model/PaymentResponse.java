package model;

import com.obretia.valvirix.base.model.BaseResponse;

/** The answer to an appointment's payment: its status and reason (BaseResponse). */
public class PaymentResponse extends BaseResponse {
}
