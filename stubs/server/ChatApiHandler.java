package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import server.Router.Answer;
import server.Router.Request;

/**
 * Stand-in server (stubs/server): the answers to api/ChatApi. Starting a chat books an online
 * consultation with a doctor of the chosen speciality at that doctor's next free slot of the data
 * file (or reopens one for a follow-up); the chat's messages are kept, and the doctor's side of the
 * chat is this stand-in's: it confirms the booking (naming the fee due), takes each message down and
 * closes the chat; a video call that the doctor starts (videoCall, a test's own call as the doctor)
 * comes with the chat's history answer, which holds the whole chat and, while unpaid, the fee due.
 * A file sent to the chat is kept in the server's file store, its bytes under chat/<row id>/<file
 * name>, and served from there at newApi/attachment/<row id>/<file name>, the address the chat's
 * row fetches.
 * Each answer is one chat row (ChatStatusResponse).
 */
final class ChatApiHandler {

    private ChatApiHandler() {
    }

    static void register(Router router, HealthState health) {
        router.on("POST", "/consultation/chat/start", request -> start(health, request));
        router.on("POST", "/consultation/chat/{id}/message", request -> {
            synchronized (health) {
                JsonObject consultation = active(health, request.path("id"));
                String text = request.param("message").trim();
                if (consultation == null) {
                    return refused(health, request.path("id"));
                }
                if (text.isEmpty()) {
                    return Answer.error(400, "Write a message");
                }
                add(health, consultation, text, request.param("type").isEmpty() ? "text" : request.param("type"), true);
                String doctor = consultation.getAsJsonObject("doctor").get("name").getAsString();
                return row(add(health, consultation, doctor + " has noted: " + text, "text", false));
            }
        });
        router.on("POST", "/consultation/chat/{id}/attachment", request -> {
            synchronized (health) {
                JsonObject consultation = active(health, request.path("id"));
                if (consultation == null) {
                    return refused(health, request.path("id"));
                }
                if (request.files.size() != 1) {
                    return Answer.error(400, "Attach one file");
                }
                Map.Entry<String, byte[]> file = request.files.entrySet().iterator().next();
                JsonObject message = add(health, consultation, file.getKey(), "attachment", true);
                message.addProperty("file_name", file.getKey());
                health.store.files.put("chat/" + message.get("id").getAsString() + "/" + file.getKey(), file.getValue());
                StoreServer.log("consultation " + request.path("id") + ": " + file.getKey() + " (" + file.getValue().length + " bytes)");
                return row(message);
            }
        });
        router.on("GET", "/newApi/attachment/{id}/{name}", request -> {
            synchronized (health) {
                String key = "chat/" + request.path("id") + "/" + request.path("name");
                if (!health.store.files.containsKey(key)) {
                    return Answer.error(404, "No such attachment");
                }
                return HealthRecordApiHandler.file(health.store, key, request.path("name"));
            }
        });
        router.on("GET", "/consultation/chat/{id}/history", request -> {
            synchronized (health) {
                JsonObject consultation = ConsultationApiHandler.consultation(health, request.path("id"));
                if (consultation == null) {
                    return Answer.error(404, "No such consultation");
                }
                JsonArray messages = consultation.getAsJsonArray("messages");
                if (messages.isEmpty()) {
                    return Answer.error(404, "This chat has no messages");
                }
                // The consultation's chat in order, its last row as the result.
                Answer answer = row(messages.get(messages.size() - 1).getAsJsonObject());
                answer.body.getAsJsonObject().add("messages", messages.deepCopy());
                // An online consultation not yet paid (the payment's id is the consultation's) nor paid on delivery names its fee due.
                if (consultation.has("fee") && !health.store.paidOrders.contains(request.path("id")) && !consultation.has("payment_mode")) {
                    answer.body.getAsJsonObject().add("consultation_fee", consultation.get("fee"));
                }
                // An active video consultation's chat carries the doctor's call.
                if (consultation.has("video_session") && "Active".equals(consultation.get("status").getAsString())) {
                    answer.body.getAsJsonObject().add("video_session", consultation.get("video_session"));
                }
                return answer;
            }
        });
        router.on("POST", "/consultation/chat/{id}/end", request -> {
            synchronized (health) {
                JsonObject consultation = active(health, request.path("id"));
                if (consultation == null) {
                    return refused(health, request.path("id"));
                }
                consultation.addProperty("status", "Completed");
                consultation.addProperty("prescription_id", "P-" + consultation.get("consultation_id").getAsString());
                return row(add(health, consultation, "This consultation is completed", "chat_end", false));
            }
        });
        router.on("POST", "/consultation/chat/{id}/delete", request -> {
            synchronized (health) {
                JsonObject consultation = ConsultationApiHandler.consultation(health, request.path("id"));
                if (consultation == null) {
                    return Answer.error(404, "No such consultation");
                }
                consultation.add("messages", new JsonArray());
                return row(message(health, "The chat history is deleted", "info", false));
            }
        });
        router.on("POST", "/consultation/chat/{id}/rating", request -> {
            synchronized (health) {
                JsonObject consultation = ConsultationApiHandler.consultation(health, request.path("id"));
                double rating;
                try {
                    rating = Double.parseDouble(request.param("rating"));
                } catch (NumberFormatException e) {
                    rating = -1;
                }
                if (consultation == null) {
                    return Answer.error(404, "No such consultation");
                }
                if (rating < 1 || rating > 5) {
                    return Answer.error(400, "A rating is from 1 to 5");
                }
                JsonObject feedback = new JsonObject();
                feedback.addProperty("rating", String.valueOf(rating));
                feedback.addProperty("comment", "");
                consultation.add("feedback", feedback);
                return row(add(health, consultation, "Thank you for rating this consultation " + rating, "rating", false));
            }
        });
    }

    /**
     * The doctor's side (a test's own call, as the doctor): the doctor of the active consultation
     * starts a video call, which makes it a video consultation with the call's session; answers the
     * session, or null when no such consultation is active.
     */
    static JsonObject videoCall(HealthState health, String id) {
        synchronized (health) {
            JsonObject consultation = active(health, id);
            if (consultation == null) {
                return null;
            }
            JsonObject session = new JsonObject();
            session.addProperty("api_key", "stand-in");
            session.addProperty("session_id", "VS-" + id + "-" + health.store.newId());
            session.addProperty("token", "T-" + health.store.newId());
            consultation.addProperty("mode", "video");
            consultation.add("video_session", session);
            add(health, consultation, consultation.getAsJsonObject("doctor").get("name").getAsString() + " started a video call", "text", false);
            StoreServer.log("consultation " + id + ": video call " + session.get("session_id").getAsString());
            return session;
        }
    }

    private static JsonObject active(HealthState health, String id) {
        JsonObject consultation = ConsultationApiHandler.consultation(health, id);
        return consultation != null && "Active".equals(consultation.get("status").getAsString()) ? consultation : null;
    }

    private static Answer refused(HealthState health, String id) {
        return ConsultationApiHandler.consultation(health, id) == null ? Answer.error(404, "No such consultation")
                : Answer.error(400, "This consultation is closed");
    }

    private static Answer row(JsonObject message) {
        return ConsultationApiHandler.answer("result", message);
    }

    /** A row of the consultation the chat was started for, with that consultation's id. */
    private static Answer started(JsonObject consultation, JsonObject message) {
        Answer answer = row(message);
        answer.body.getAsJsonObject().addProperty("consultation_id", consultation.get("consultation_id").getAsString());
        return answer;
    }

    private static JsonObject message(HealthState health, String text, String type, boolean fromUser) {
        JsonObject message = new JsonObject();
        message.addProperty("id", "m-" + health.store.newId());
        message.addProperty("message", text);
        message.addProperty("type", type);
        message.addProperty("sender", fromUser ? "patient" : "doctor");
        message.addProperty("message_status", fromUser ? "sent" : "received");
        message.addProperty("from_user", fromUser);
        return message;
    }

    private static JsonObject add(HealthState health, JsonObject consultation, String text, String type, boolean fromUser) {
        JsonObject message = message(health, text, type, fromUser);
        consultation.getAsJsonArray("messages").add(message);
        return message;
    }

    /** Books a consultation (or reopens the one named, for a follow-up) and answers the doctor's first row. */
    private static Answer start(HealthState health, Request request) {
        synchronized (health) {
            String followUp = request.param("consultation_id").trim();
            if (!followUp.isEmpty()) {
                JsonObject consultation = ConsultationApiHandler.consultation(health, followUp);
                if (consultation == null) {
                    return Answer.error(404, "No such consultation");
                }
                consultation.addProperty("status", "Active");
                return started(consultation, add(health, consultation, consultation.getAsJsonObject("doctor").get("name").getAsString()
                        + " is back for your follow-up", "text", false));
            }
            JsonObject speciality = health.data.find("specialities", HealthRecordApiHandler.toInt(request.param("speciality_id")));
            for (JsonObject named : health.data.list("specialities")) {
                // The online doctor list names a speciality by its code.
                if (speciality == null && ConsultationApiHandler.code(named).equals(request.param("speciality_id"))) {
                    speciality = named;
                }
            }
            if (speciality == null) {
                return Answer.error(400, "Choose a speciality");
            }
            JsonObject doctor = null;
            String[] slot = null;
            for (JsonObject candidate : health.data.list("doctors")) {
                String[] free = candidate.get("speciality").getAsInt() == speciality.get("id").getAsInt() ? freeSlot(health, candidate) : null;
                if (free != null && (slot == null || (free[0] + free[1]).compareTo(slot[0] + slot[1]) < 0)) {
                    doctor = candidate;
                    slot = free;
                }
            }
            if (doctor == null) {
                return Answer.error(400, "No " + speciality.get("name").getAsString() + " doctor is free");
            }
            JsonObject consultation = new JsonObject();
            String id = "C-" + (1000 + health.store.newId());
            consultation.addProperty("consultation_id", id);
            consultation.addProperty("consultation_type", "Online");
            consultation.addProperty("customer", health.store.customer());
            consultation.addProperty("mode", "chat");
            consultation.addProperty("status", "Active");
            consultation.addProperty("speciality_id", speciality.get("id").getAsString());
            consultation.add("doctor", ConsultationApiHandler.doctor(health, doctor));
            consultation.add("patient", patient(health, HealthRecordApiHandler.toInt(request.param("patient_id"))));
            consultation.addProperty("symptoms", request.param("symptoms"));
            consultation.addProperty("fee", doctor.get("fee").getAsDouble());
            consultation.addProperty("slot_date", slot[0]);
            consultation.addProperty("slot_time", slot[1]);
            consultation.addProperty("created_at", HealthState.today("yyyy-MM-dd HH:mm"));
            consultation.add("messages", new JsonArray());
            health.consultations.add(consultation);
            StoreServer.log("consultation " + id + " booked with " + doctor.get("name").getAsString() + " at " + slot[0] + " " + slot[1]);
            Answer booked = started(consultation, add(health, consultation, doctor.get("name").getAsString() + " will consult you on " + slot[0] + " at "
                    + slot[1] + " (consultation " + id + ")", "text", false));
            // A new consultation's fee is due (a follow-up's is not).
            booked.body.getAsJsonObject().addProperty("consultation_fee", doctor.get("fee").getAsDouble());
            return booked;
        }
    }

    /** The doctor's first slot of the data file, from today on, that no active consultation holds. */
    static String[] freeSlot(HealthState health, JsonObject doctor) {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (int days = 0; days < 7; days++) {
            String date = format.format(day.getTime());
            for (com.google.gson.JsonElement time : health.data.root.getAsJsonArray("slots")) {
                boolean taken = false;
                for (JsonObject consultation : health.consultations) {
                    taken |= "Active".equals(consultation.get("status").getAsString())
                            && consultation.getAsJsonObject("doctor").get("id").getAsInt() == doctor.get("id").getAsInt()
                            && consultation.get("slot_date").getAsString().equals(date)
                            && consultation.get("slot_time").getAsString().equals(time.getAsString());
                }
                if (!taken) {
                    return new String[]{date, time.getAsString()};
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return null;
    }

    /** The patient: a member of the health record when the id names one (PatientInfo). */
    private static JsonObject patient(HealthState health, int id) {
        JsonObject patient = new JsonObject();
        patient.addProperty("user_id", id);
        JsonObject member = health.member(id);
        if (member != null) {
            JsonObject details = member.getAsJsonObject("fnf_member");
            patient.add("name", details.get("name"));
            patient.add("gender", details.get("gender"));
            patient.addProperty("age", details.get("age").getAsString());
            patient.add("whom_for", details.get("relationship"));
        }
        return patient;
    }
}
