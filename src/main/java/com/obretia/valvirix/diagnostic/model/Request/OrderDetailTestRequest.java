/*
 * Declares a request type with no fields, so Gson turns an instance into an empty JSON object.
 */
package com.obretia.valvirix.diagnostic.model.Request;

public class OrderDetailTestRequest {
}
