package server;

import com.google.gson.JsonObject;

import server.Router.Answer;
import server.Router.Request;

/**
 * Stand-in server (stubs/server): the answers to com.obretia.valvirix.base.api.AuthApi, a plain
 * sign-in service. It issues a code for a mobile number (logged, and kept in ServerState.lastOtp
 * for a test to read) and accepts that code alone; a session then stands for the number until
 * sign-out. A social sign-in's account (domain and token), once joined with a number by that
 * number's code, signs in as it; one not yet joined is asked for a number. Password sign-in takes
 * the password last set for the number (reset or changed), and a number with none is refused.
 */
final class AuthApiHandler {

    private AuthApiHandler() {
    }

    static boolean validMobile(String number) {
        return number != null && number.matches("[6-9]\\d{9}");
    }

    static void register(Router router, ServerState state) {
        router.on("POST", "/api/v1/customer/login/otp", request -> sendOtp(state, request));
        router.on("POST", "/api/v1/customer/password/reset/otp", request -> sendOtp(state, request));
        router.on("POST", "/api/v1/customer/login/social/otp", request -> sendOtp(state, request));
        router.on("POST", "/api/v1/customer/login/social", request -> {
            if (request.param("token").isEmpty()) {
                return Answer.error(401, "Sign in with Google again");
            }
            String number = state.socialAccounts.get(request.param("domain") + ":" + request.param("token"));
            // An account not yet joined with a number is asked for one (the answer names none).
            return number != null ? signedIn(state, request, number, false) : Answer.success(new JsonObject());
        });
        router.on("POST", "/api/v1/customer/login/password", request -> {
            String password = state.passwords.get(request.param("mobile_no"));
            if (password == null || !password.equals(request.param("password"))) {
                return Answer.error(401, password == null ? "Sign in with the OTP sent to your number" : "The password is not right");
            }
            return signedIn(state, request, request.param("mobile_no"), false);
        });
        router.on("POST", "/api/v1/customer/login/otp/verify", request -> verify(state, request, false));
        router.on("POST", "/api/v1/customer/login/social/otp/verify", request -> {
            Answer answer = verify(state, request, false);
            if (answer.code == 200) {
                synchronized (state) {
                    state.socialAccounts.put(request.param("domain") + ":" + request.param("token"), request.param("mobile_no"));
                }
            }
            return answer;
        });
        router.on("POST", "/api/v1/customer/register", request -> verify(state, request, true));
        router.on("POST", "/api/v1/customer/otp/resend", request -> {
            String number = state.requests.get(request.param("random_key"));
            if (number == null) {
                return Answer.error(400, "Ask for a new OTP");
            }
            JsonObject details = new JsonObject();
            details.addProperty("random_key", state.issueOtp(number, 6));
            JsonObject result = new JsonObject();
            result.add("otp_details", details);
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/customer/password/reset", request -> {
            String number = request.param("mobile_no");
            if (request.param("password").length() < 6) {
                return Answer.error(400, "The password needs at least 6 characters");
            }
            if (!keyMatches(state, request) || !state.acceptOtp(number, request.param("otp"))) {
                return Answer.error(400, "The OTP is not right");
            }
            synchronized (state) {
                state.passwords.put(number, request.param("password"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("description", "Your password has been reset");
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/customer/mobile/verify", request -> {
            if (!state.signedIn()) {
                return Answer.error(401, "Sign in first");
            }
            String number = request.param("mobile_no");
            if (!keyMatches(state, request) || !state.acceptOtp(number, request.param("otp"))) {
                return Answer.error(400, "The OTP is not right");
            }
            state.changeNumber(number);
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            return Answer.ok(body);
        });
    }

    private static Answer sendOtp(ServerState state, Request request) {
        String number = request.param("mobile_no");
        if (!validMobile(number)) {
            return Answer.error(400, "Enter a valid 10-digit mobile number");
        }
        String key = state.issueOtp(number, 6);
        JsonObject result = new JsonObject();
        result.addProperty("random_key", key);
        result.addProperty("is_registered", state.accounts.contains(number));
        return Answer.success(result);
    }

    private static boolean keyMatches(ServerState state, Request request) {
        return request.param("mobile_no").equals(state.requests.get(request.param("random_key")));
    }

    /** Checks the code; a new number registers (with the name given) and is signed in. */
    private static Answer verify(ServerState state, Request request, boolean register) {
        String number = request.param("mobile_no");
        if (!keyMatches(state, request) || !state.acceptOtp(number, request.param("otp"))) {
            // Registration's refusal comes in the form's own answer, as the sign-up screen reads it.
            Answer refused = Answer.error(400, "The OTP is not right");
            return register ? Answer.ok(refused.body) : refused;
        }
        return signedIn(state, request, number, register);
    }

    /** Signs the number in; registration keeps the name given. */
    private static Answer signedIn(ServerState state, Request request, String number, boolean register) {
        synchronized (state) {
            state.signIn(number);
            if (register) {
                state.profile.addProperty("firstname", request.param("firstname"));
                state.profile.addProperty("lastname", request.param("lastname"));
                if (!request.param("email").isEmpty()) {
                    state.profile.addProperty("email_verified", request.param("email").equalsIgnoreCase(state.verifiedEmail));
                }
                state.profile.addProperty("email", request.param("email"));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("customer_id", String.valueOf(state.customerId()));
        result.addProperty("session_token", state.sessionToken);
        result.addProperty("mobile_no", number);
        if (register) {
            // Registration's answer as the sign-up screen reads it: the review id and the session.
            result.addProperty("id", String.valueOf(state.customerId()));
            result.addProperty("logan_session_id", state.sessionToken);
        }
        return Answer.success(result);
    }

    /** Whether the request carries the session's token (header authtoken). */
    static boolean authorized(ServerState state, Request request) {
        return state.sessionToken != null && state.sessionToken.equals(request.header("authtoken"));
    }
}
