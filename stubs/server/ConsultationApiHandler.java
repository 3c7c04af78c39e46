package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.Router.Answer;
import server.Router.Request;

/**
 * Stand-in server (stubs/server): the answers to api/ConsultationApi, the consultation home (its
 * specialities, doctors, banners and offers from the data file), the customer's consultations
 * (booked through the chat, ChatApiHandler), their detail, schedule and cancelling.
 */
final class ConsultationApiHandler {

    static final int PAGE = 10;

    private ConsultationApiHandler() {
    }

    static void register(Router router, HealthState health) {
        StoreData data = health.data;
        router.on("GET", "/consultation/home/config", request -> {
            JsonObject result = new JsonObject();
            result.add("logo_config", image(health, "consultation_logo.png"));
            result.add("image_config", image(health, "consultation_header.png"));
            JsonObject specialities = new JsonObject();
            specialities.addProperty("title", "Consult by speciality");
            specialities.add("specialities", specialities(health));
            result.add("speciality_container", specialities);
            JsonObject doctors = new JsonObject();
            doctors.addProperty("title", "Our doctors");
            doctors.add("doctors", doctors(health));
            result.add("doctor_container", doctors);
            return answer("result", result);
        });
        router.on("GET", "/consultation/banners", request -> answer("banners", banners(health, data.list("consultation_banners"))));
        router.on("GET", "/consultation/services", request -> {
            JsonArray services = new JsonArray();
            for (JsonObject speciality : data.list("specialities")) {
                JsonObject service = new JsonObject();
                service.addProperty("title", speciality.get("name").getAsString());
                service.addProperty("image_url", StoreData.imageUrl(health.store.base, speciality.get("image").getAsString()));
                service.addProperty("url", "consultation/speciality/" + speciality.get("id").getAsInt());
                services.add(service);
            }
            return answer("service_list", services);
        });
        router.on("GET", "/consultation/offers", request -> {
            JsonArray offers = new JsonArray();
            for (JsonObject doctor : data.list("doctors")) {
                JsonObject offer = new JsonObject();
                offer.addProperty("title", doctor.get("name").getAsString() + ": consult for Rs " + doctor.get("fee").getAsDouble());
                offer.addProperty("image_url", StoreData.imageUrl(health.store.base, doctor.get("image").getAsString()));
                offer.addProperty("url", "consultation/doctor/" + doctor.get("id").getAsInt());
                offers.add(offer);
            }
            return answer("offers", offers);
        });
        router.on("GET", "/consultation/doctors", request -> answer("result", doctors(health)));
        router.on("GET", "/consultation/specialities", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("result", specialities(health));
            return Answer.ok(body);
        });
        router.on("GET", "/consultation/history", request -> history(health, request, null));
        router.on("GET", "/consultation/history/online", request -> history(health, request, "Online"));
        router.on("GET", "/consultation/history/inclinic", request -> history(health, request, "In-Clinic"));
        router.on("GET", "/consultation/{id}", request -> {
            synchronized (health) {
                JsonObject consultation = consultation(health, request.path("id"));
                if (consultation == null) {
                    return Answer.error(404, "No such consultation");
                }
                JsonArray result = new JsonArray();
                result.add(view(consultation));
                return answer("result", result);
            }
        });
        router.on("GET", "/consultation/{id}/schedule", request -> {
            synchronized (health) {
                JsonObject consultation = consultation(health, request.path("id"));
                if (consultation == null) {
                    return Answer.error(404, "No such consultation");
                }
                JsonObject body = status("success", null);
                body.add("date", consultation.get("slot_date"));
                body.add("time", consultation.get("slot_time"));
                return Answer.ok(body);
            }
        });
        router.on("POST", "/consultation/{id}/cancel", request -> {
            synchronized (health) {
                JsonObject consultation = consultation(health, request.path("id"));
                if (consultation == null) {
                    return Answer.error(404, "No such consultation");
                }
                if (!"Active".equals(consultation.get("status").getAsString())) {
                    JsonObject body = status("fail", "A " + consultation.get("status").getAsString().toLowerCase() + " consultation can't be cancelled");
                    body.addProperty("message", body.getAsJsonObject("service_status").get("message").getAsString());
                    return new Answer(400, body);
                }
                consultation.addProperty("status", "Cancelled");
            }
            JsonObject body = status("success", "Your consultation is cancelled");
            body.addProperty("message", "Your consultation is cancelled");
            return Answer.ok(body);
        });
    }

    static JsonObject status(String status, String message) {
        JsonObject body = new JsonObject();
        JsonObject serviceStatus = new JsonObject();
        serviceStatus.addProperty("status", status);
        if (message != null) {
            serviceStatus.addProperty("message", message);
        }
        body.add("service_status", serviceStatus);
        return body;
    }

    /** {"service_status": {"status": "success"}, key: value}, the consultation server's answer. */
    static Answer answer(String key, JsonElement value) {
        JsonObject body = status("success", null);
        body.add(key, value);
        return Answer.ok(body);
    }

    private static JsonObject image(HealthState health, String name) {
        JsonObject image = new JsonObject();
        image.addProperty("image_url", StoreData.imageUrl(health.store.base, name));
        return image;
    }

    private static JsonArray banners(HealthState health, List<JsonObject> banners) {
        JsonArray out = new JsonArray();
        for (JsonObject banner : banners) {
            JsonObject item = new JsonObject();
            item.addProperty("title", banner.get("name").getAsString());
            item.addProperty("image_url", StoreData.imageUrl(health.store.base, banner.get("image").getAsString()));
            item.addProperty("url", "consultation/banner/" + banner.get("id").getAsString());
            out.add(item);
        }
        return out;
    }

    static JsonArray specialities(HealthState health) {
        JsonArray out = new JsonArray();
        for (JsonObject speciality : health.data.list("specialities")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", speciality.get("id").getAsInt());
            item.addProperty("name", speciality.get("name").getAsString());
            item.addProperty("url", StoreData.imageUrl(health.store.base, speciality.get("image").getAsString()));
            out.add(item);
        }
        return out;
    }

    /** A doctor as the doctor rows read it (DoctorItem, DocData): the speciality by name. */
    static JsonObject doctor(HealthState health, JsonObject doctor) {
        JsonObject item = new JsonObject();
        item.addProperty("id", doctor.get("id").getAsInt());
        item.addProperty("name", doctor.get("name").getAsString());
        item.addProperty("image", StoreData.imageUrl(health.store.base, doctor.get("image").getAsString()));
        item.addProperty("rating", doctor.get("rating").getAsString());
        JsonObject speciality = health.data.find("specialities", doctor.get("speciality").getAsInt());
        item.addProperty("speciality", speciality == null ? "" : speciality.get("name").getAsString());
        return item;
    }

    private static JsonArray doctors(HealthState health) {
        JsonArray out = new JsonArray();
        for (JsonObject doctor : health.data.list("doctors")) {
            out.add(doctor(health, doctor));
        }
        return out;
    }

    static JsonObject consultation(HealthState health, String id) {
        for (JsonObject consultation : health.consultations) {
            if (consultation.get("consultation_id").getAsString().equals(id)) {
                return consultation;
            }
        }
        return null;
    }

    /** A consultation as ConsultationHistory reads it (its chat and slot left out). */
    static JsonObject view(JsonObject consultation) {
        JsonObject out = consultation.deepCopy();
        out.remove("messages");
        return out;
    }

    /** A page of the consultations, newest first, of one patient (0: all the customer's) and one type (null: both). */
    private static Answer history(HealthState health, Request request, String type) {
        int patient = request.intParam("patient_id", 0);
        int page = Math.max(1, request.intParam("page", 1));
        List<JsonObject> matching = new ArrayList<>();
        synchronized (health) {
            for (JsonObject consultation : health.consultations) {
                boolean ofPatient = patient == 0 || consultation.getAsJsonObject("patient").get("user_id").getAsInt() == patient;
                if (ofPatient && (type == null || type.equals(consultation.get("consultation_type").getAsString()))) {
                    matching.add(0, view(consultation));
                }
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(matching.size(), page * PAGE); i++) {
            result.add(matching.get(i));
        }
        JsonObject body = status("success", null);
        body.addProperty("total_count", matching.size());
        body.add("result", result);
        return Answer.ok(body);
    }
}
