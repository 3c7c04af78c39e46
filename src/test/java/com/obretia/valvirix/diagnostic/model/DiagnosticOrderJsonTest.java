package com.obretia.valvirix.diagnostic.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

/** An order-history answer read with the models' keys and written back under the same keys. */
public class DiagnosticOrderJsonTest {

    private static final String HISTORY = "{\"status\":\"Success\",\"updatedOn\":\"2024-01-02\",\"result\":[{"
            + "\"orderId\":\"D1\",\"amount\":\"499\",\"block_details\":{\"email_msg\":\"mail us\"},"
            + "\"orderDetails\":{\"lab\":{\"id\":7,\"labName\":\"Lab A\",\"short_Details\":\"NABL\","
            + "\"labAddress\":[{\"name\":\"Main\",\"address\":\"1 Road\"}]},"
            + "\"tests\":[{\"testId\":\"T1\",\"testName\":\"CBC\",\"category\":\"path\"}]},"
            + "\"patientDetails\":{\"name\":\"Asha\",\"age\":\"30\",\"gender\":\"F\"},"
            + "\"paymentDetails\":{\"final_price\":\"449\",\"discount_amount\":\"50\"},"
            + "\"slot\":{\"startTime\":\"09:00\"},"
            + "\"trackDetails\":[{\"shortStatus\":\"Booked\",\"isActive\":true}]}]}";

    @Test
    public void orderHistoryReadsAndWritesBackUnderTheSameKeys() {
        Gson gson = new Gson();
        DiagnosticOrderHistoryResponse response = gson.fromJson(HISTORY, DiagnosticOrderHistoryResponse.class);

        DiagnosticOrder order = response.getOrderResultList().get(0);
        assertEquals("Success", response.getStatus());
        assertEquals("mail us", order.getBlockDetails().getEmail_msg());
        LabDescription lab = order.getDiagnosticOrderDetail().getLabDescription();
        assertEquals(7, lab.getId());
        assertEquals("NABL", lab.getShortDetails());
        assertEquals("1 Road", lab.getLabAddressList().get(0).getAddress());
        assertEquals("CBC", order.getDiagnosticOrderDetail().getTestList().get(0).getTestName());
        assertEquals("Asha", order.getPatientDetails().getName());
        assertEquals("449", order.getPriceDescription().getFinalPrice());

        JsonObject written = gson.toJsonTree(response).getAsJsonObject();
        JsonObject again = written.getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("NABL", again.getAsJsonObject("orderDetails").getAsJsonObject("lab").get("short_Details").getAsString());
        assertEquals("50", again.getAsJsonObject("paymentDetails").get("discount_amount").getAsString());
        assertTrue(again.getAsJsonArray("trackDetails").get(0).getAsJsonObject().get("isActive").getAsBoolean());
        assertEquals("09:00", gson.fromJson(written, DiagnosticOrderHistoryResponse.class)
                .getOrderResultList().get(0).getSlot().getStartTime());
    }
}
