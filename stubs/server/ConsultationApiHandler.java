package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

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
        StoreData more = loadMore();
        covidScanner(router, health, more.root.getAsJsonObject("covid_scanner"));
        router.on("GET", "/consultation/doctors/online", request -> {
            List<String> names = java.util.Arrays.asList(request.param("speciality").split(","));
            JsonArray result = new JsonArray();
            synchronized (health) {
                for (JsonObject doctor : data.list("doctors")) {
                    JsonObject speciality = data.find("specialities", doctor.get("speciality").getAsInt());
                    String name = speciality.get("name").getAsString();
                    if (request.param("code").isEmpty() ? names.contains(name) : code(speciality).equals(request.param("code"))) {
                        result.add(onlineDoctor(health, doctor, speciality));
                    }
                }
            }
            return answer("result", result);
        });
        router.on("GET", "/consultation/doctors/{id}/profile", request -> {
            JsonObject doctor = data.find("doctors", HealthRecordApiHandler.toInt(request.path("id")));
            JsonObject profile = doctor == null ? null : more.find("profiles", doctor.get("id").getAsInt());
            if (profile == null) {
                return Answer.error(404, "No such doctor");
            }
            JsonObject personal = new JsonObject();
            personal.add("name", doctor.get("name"));
            personal.addProperty("profilepic", StoreData.imageUrl(health.store.base, doctor.get("image").getAsString()));
            personal.add("speciality", data.find("specialities", doctor.get("speciality").getAsInt()).get("name"));
            personal.add("about", profile.get("about"));
            personal.add("languages", profile.get("languages"));
            JsonArray education = new JsonArray();
            for (JsonElement degree : profile.getAsJsonArray("education")) {
                JsonObject item = new JsonObject();
                item.add("degree", degree);
                education.add(item);
            }
            JsonObject experience = new JsonObject();
            experience.add("education", education);
            JsonObject ratings = new JsonObject();
            ratings.add("ratings", doctor.get("rating"));
            JsonObject body = new JsonObject();
            body.add("id", doctor.get("id"));
            body.add("personaldetails", personal);
            body.add("experienceandeducation", experience);
            body.add("reviewsandratings", ratings);
            return Answer.ok(body);
        });
        router.on("GET", "/consultation/prescription/{id}", request -> {
            synchronized (health) {
                JsonObject consultation = prescribed(health, request.path("id"));
                return consultation == null ? Answer.error(404, "No such prescription") : Answer.ok(prescription(health, more, consultation));
            }
        });
        router.on("GET", "/consultation/prescription/{id}/prescription.png", request -> {
            synchronized (health) {
                JsonObject consultation = prescribed(health, request.path("id"));
                return consultation == null ? Answer.error(404, "No such prescription") : Answer.file("image/png", prescriptionImage(prescription(health, more, consultation)));
            }
        });
        router.on("POST", "/consultation/prescription/{id}/checkout", request -> {
            synchronized (health) {
                JsonObject consultation = prescribed(health, request.path("id"));
                if (consultation == null || !request.param("reference").equals(request.path("id")) && request.param("file").isEmpty()) {
                    JsonObject body = status("fail", "This prescription can't be ordered");
                    body.addProperty("message", "This prescription can't be ordered");
                    return new Answer(400, body);
                }
                // The medicines the store sells (their product code) go into the store's cart, one pack each.
                int count = 0;
                for (JsonElement medicine : prescription(health, more, consultation).getAsJsonArray("medicines")) {
                    if (medicine.getAsJsonObject().has("code")) {
                        synchronized (health.store) {
                            health.store.cart.merge(medicine.getAsJsonObject().get("code").getAsInt(), 1, Integer::sum);
                        }
                        count++;
                    }
                }
                JsonObject body = status("success", count + " medicines of the prescription are added to the cart");
                body.addProperty("message", count + " medicines of the prescription are added to the cart");
                return Answer.ok(body);
            }
        });
        router.on("GET", "/consultation/inclinic/specialities", request -> {
            JsonArray result = new JsonArray();
            for (JsonElement speciality : specialities(health)) {
                if (!clinicDoctors(health, more, request.param("pincode"), speciality.getAsJsonObject().get("name").getAsString(), "").isEmpty()) {
                    result.add(speciality);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("result", result);
            return Answer.ok(body);
        });
        router.on("GET", "/consultation/inclinic/doctors", request -> {
            JsonArray result = new JsonArray();
            for (String speciality : request.param("speciality").split(",")) {
                for (JsonObject row : clinicDoctors(health, more, request.param("pincode"), speciality.trim(), request.param("search"))) {
                    result.add(row);
                }
            }
            return answer("result", result);
        });
        router.on("POST", "/consultation/inclinic/book", request -> {
            JsonObject doctor = data.find("doctors", HealthRecordApiHandler.toInt(request.param("doctor_id")));
            JsonArray slots = data.root.getAsJsonArray("slots");
            int index = HealthRecordApiHandler.toInt(request.param("slot_id").replaceFirst("^s", "")) - 1;
            if (doctor == null || index < 0 || index >= slots.size() || request.param("date").isEmpty()) {
                return Answer.error(400, "Choose a doctor and a slot");
            }
            String date = request.param("date");
            String time = slots.get(index).getAsString();
            synchronized (health) {
                for (JsonObject consultation : health.consultations) {
                    if ("Active".equals(consultation.get("status").getAsString())
                            && consultation.getAsJsonObject("doctor").get("id").getAsInt() == doctor.get("id").getAsInt()
                            && consultation.get("slot_date").getAsString().equals(date) && consultation.get("slot_time").getAsString().equals(time)) {
                        JsonObject dialog = new JsonObject();
                        dialog.addProperty("title", "Slot not available");
                        dialog.addProperty("message", doctor.get("name").getAsString() + " is booked on " + date + " at " + time + ". Please pick another slot.");
                        JsonObject body = status("fail", dialog.get("message").getAsString());
                        body.add("dialog_data", dialog);
                        return Answer.ok(body);
                    }
                }
                JsonObject consultation = new JsonObject();
                String id = "C-" + (1000 + health.store.newId());
                consultation.addProperty("consultation_id", id);
                consultation.addProperty("consultation_type", "In-Clinic");
                consultation.addProperty("customer", health.store.customer());
                consultation.addProperty("mode", "clinic");
                consultation.addProperty("status", "Active");
                consultation.addProperty("speciality_id", doctor.get("speciality").getAsString());
                consultation.add("doctor", doctor(health, doctor));
                JsonObject patient = new JsonObject();
                patient.addProperty("user_id", request.intParam("member_id", 0));
                JsonObject member = health.member(request.intParam("member_id", 0));
                if (member != null) {
                    patient.add("name", member.getAsJsonObject("fnf_member").get("name"));
                }
                consultation.add("patient", patient);
                consultation.add("fee", doctor.get("fee"));
                consultation.addProperty("slot_date", date);
                consultation.addProperty("slot_time", time);
                consultation.addProperty("created_at", HealthState.today("yyyy-MM-dd HH:mm"));
                consultation.add("messages", new JsonArray());
                health.consultations.add(consultation);
                StoreServer.log("in-clinic consultation " + id + " booked with " + doctor.get("name").getAsString() + " at " + date + " " + time);
                JsonObject result = new JsonObject();
                result.addProperty("id", id);
                result.add("total_amount", doctor.get("fee"));
                return answer("result", result);
            }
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
        inClinicSlots(router, health);
    }

    /**
     * The COVID scanner: its questions, and the answers scored (an age's points by its band, an
     * option's own) into the result band that the total reaches, with that band's guidance.
     */
    private static void covidScanner(Router router, HealthState health, JsonObject scanner) {
        JsonArray questions = scanner.getAsJsonArray("questions");
        router.on("GET", "/consultation/covid/questions", request -> {
            JsonArray result = new JsonArray();
            for (JsonElement element : questions) {
                JsonObject question = element.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("id", question.get("id"));
                out.add("type", question.get("type"));
                out.add("text", question.get("text"));
                JsonArray options = new JsonArray();
                if (question.has("options")) {
                    for (JsonElement option : question.getAsJsonArray("options")) {
                        options.add(option.getAsJsonObject().get("text"));
                    }
                }
                out.add("options", options);
                result.add(out);
            }
            return answer("result", result);
        });
        router.on("POST", "/consultation/covid/scan", request -> {
            JsonObject given = request.json();
            int score = 0;
            JsonArray answers = new JsonArray();
            for (JsonElement element : questions) {
                JsonObject question = element.getAsJsonObject();
                String value = given.has(question.get("id").getAsString()) ? given.get(question.get("id").getAsString()).getAsString().trim() : "";
                Integer points = null;
                if ("age".equals(question.get("type").getAsString())) {
                    int age = HealthRecordApiHandler.toInt(value);
                    if (age > 0 && age < 130) {
                        points = 0;
                        for (JsonElement band : question.getAsJsonArray("age_points")) {
                            if (age >= band.getAsJsonObject().get("from").getAsInt()) {
                                points = band.getAsJsonObject().get("points").getAsInt();
                                break;
                            }
                        }
                    }
                } else {
                    for (JsonElement option : question.getAsJsonArray("options")) {
                        if (option.getAsJsonObject().get("text").getAsString().equals(value)) {
                            points = option.getAsJsonObject().get("points").getAsInt();
                        }
                    }
                }
                if (points == null) {
                    return Answer.error(400, "Answer this question: " + question.get("text").getAsString());
                }
                score += points;
                JsonObject answer = new JsonObject();
                answer.add("question", question.get("text"));
                answer.addProperty("answer", value);
                answers.add(answer);
            }
            JsonObject band = null;
            for (JsonElement element : scanner.getAsJsonArray("results")) {
                if (score >= element.getAsJsonObject().get("min").getAsInt()) {
                    band = element.getAsJsonObject();
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", "success");
            result.add("risk", band.get("risk"));
            result.add("title", band.get("title"));
            result.add("advice", band.get("advice"));
            result.addProperty("score", score);
            result.addProperty("document_url", health.store.base + "consultation/covid/guidance/" + band.get("risk").getAsString().toLowerCase());
            result.add("answers", answers);
            JsonObject body = status("success", band.get("title").getAsString());
            body.add("result", result);
            return Answer.ok(body);
        });
        router.on("GET", "/consultation/covid/guidance/{risk}", request -> {
            for (JsonElement element : scanner.getAsJsonArray("results")) {
                if (element.getAsJsonObject().get("risk").getAsString().equalsIgnoreCase(request.path("risk"))) {
                    return answer("result", element);
                }
            }
            return Answer.error(404, "No such guidance");
        });
    }

    /** The consultation's own data (doctors' profiles, prescriptions by speciality): stubs/server/consultation-data.json. */
    private static StoreData loadMore() {
        try (java.io.Reader reader = java.nio.file.Files.newBufferedReader(java.nio.file.Path.of("stubs/server/consultation-data.json"))) {
            return new StoreData(com.google.gson.JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/consultation-data.json is not readable", e);
        }
    }

    /** A speciality's code, as deep links name it: the first four letters of its name. */
    /**
     * The doctor rows (InClinicDoctorListData) of the clinics at the pincode for one speciality by
     * name, whose doctor's or clinic's name holds the search text (any, when it is empty).
     */
    private static List<JsonObject> clinicDoctors(HealthState health, StoreData more, String pincode, String speciality, String search) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        String text = search.trim().toLowerCase(java.util.Locale.ROOT);
        for (JsonObject clinic : more.list("clinics")) {
            if (!clinic.get("pincode").getAsString().equals(pincode.trim())) {
                continue;
            }
            for (JsonElement id : clinic.getAsJsonArray("doctors")) {
                JsonObject doctor = health.data.find("doctors", id.getAsInt());
                JsonObject row = doctor == null ? null : doctor(health, doctor);
                if (row == null || !row.get("speciality").getAsString().equals(speciality)
                        || !(row.get("name").getAsString() + " " + clinic.get("name").getAsString()).toLowerCase(java.util.Locale.ROOT).contains(text)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("doctor_id", doctor.get("id").getAsLong());
                item.addProperty("doctor_name", doctor.get("name").getAsString());
                item.addProperty("speciality", speciality);
                item.addProperty("experience", doctor.get("experience").getAsInt());
                item.add("consultation_fee", doctor.get("fee"));
                item.add("hospital_name", clinic.get("name"));
                item.add("hospital_address", clinic.get("address"));
                item.addProperty("hospital_logo", StoreData.imageUrl(health.store.base, clinic.get("logo").getAsString()));
                rows.add(item);
            }
        }
        return rows;
    }

    static String code(JsonObject speciality) {
        String name = speciality.get("name").getAsString().toUpperCase(java.util.Locale.ROOT);
        return name.substring(0, Math.min(4, name.length()));
    }

    /** A doctor row of the online list (ResultDoctor), with the doctor's next free slot. */
    private static JsonObject onlineDoctor(HealthState health, JsonObject doctor, JsonObject speciality) {
        JsonObject item = new JsonObject();
        item.add("id", doctor.get("id"));
        item.add("doctorname", doctor.get("name"));
        item.addProperty("profilepic", StoreData.imageUrl(health.store.base, doctor.get("image").getAsString()));
        item.add("speciality", speciality.get("name"));
        item.addProperty("specialities_code", code(speciality));
        item.addProperty("totalexperience", doctor.get("experience").getAsString());
        item.add("ratings", doctor.get("rating"));
        String[] slot = ChatApiHandler.freeSlot(health, doctor);
        JsonObject row = new JsonObject();
        row.add("doctor", item);
        row.addProperty("available_time", slot == null ? "Not available this week" : "Available " + slot[0] + " " + slot[1]);
        return row;
    }

    /** The consultation whose prescription this is (its id: "P-" and the consultation's), once written at its end; a follow-up keeps it. */
    private static JsonObject prescribed(HealthState health, String id) {
        JsonObject consultation = id.startsWith("P-") ? consultation(health, id.substring(2)) : null;
        return consultation != null && consultation.has("prescription_id") ? consultation : null;
    }

    /** The prescription (MedicineInfoResponse) that the consultation's doctor writes for its speciality. */
    private static JsonObject prescription(HealthState health, StoreData more, JsonObject consultation) {
        JsonObject written = null;
        for (JsonObject item : more.list("prescriptions")) {
            if (item.get("speciality").getAsString().equals(consultation.get("speciality_id").getAsString())) {
                written = item;
            }
        }
        JsonObject doctor = consultation.getAsJsonObject("doctor");
        JsonObject info = doctor.deepCopy();
        List<String> degrees = new ArrayList<>();
        for (JsonElement degree : more.find("profiles", doctor.get("id").getAsInt()).getAsJsonArray("education")) {
            degrees.add(degree.getAsString());
        }
        info.addProperty("qualification", String.join(", ", degrees));
        JsonObject out = new JsonObject();
        out.addProperty("type", "M2");
        out.add("consultation_type", consultation.get("consultation_type"));
        out.add("consultation_date", consultation.get("slot_date"));
        out.addProperty("doctor_id", doctor.get("id").getAsString());
        out.add("doctor_info", info);
        out.add("diagnosis", written.get("diagnosis"));
        out.add("complaints", written.get("complaints"));
        out.add("advices", written.get("advices"));
        out.add("medicines", written.get("medicines"));
        JsonObject details = new JsonObject();
        details.add("tests", written.get("tests"));
        out.add("details", details);
        out.addProperty("checkout_reference", "P-" + consultation.get("consultation_id").getAsString());
        out.addProperty("prescription_url", health.store.base + "consultation/prescription/P-"
                + consultation.get("consultation_id").getAsString() + "/prescription.png");
        return out;
    }

    /** The prescription as a page drawn in PNG: its doctor, diagnosis and medicines with their dosage. */
    private static byte[] prescriptionImage(JsonObject prescription) {
        List<String> lines = new ArrayList<>();
        lines.add(prescription.getAsJsonObject("doctor_info").get("name").getAsString());
        lines.add("Diagnosis: " + prescription.get("diagnosis").getAsString().replace('\n', ','));
        for (JsonElement medicine : prescription.getAsJsonArray("medicines")) {
            JsonObject item = medicine.getAsJsonObject();
            lines.add("Rx " + item.get("name").getAsString() + "  " + item.get("dosage").getAsString() + ", " + item.get("duration").getAsString());
        }
        BufferedImage page = new BufferedImage(400, 40 + 20 * lines.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = page.createGraphics();
        pen.setColor(Color.WHITE);
        pen.fillRect(0, 0, page.getWidth(), page.getHeight());
        pen.setColor(Color.BLACK);
        for (int i = 0; i < lines.size(); i++) {
            pen.drawString(lines.get(i), 20, 30 + 20 * i);
        }
        pen.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(page, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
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

    /** A page of the customer's consultations, newest first, of one patient (0: all the customer's) and one type (null: both). */
    private static Answer history(HealthState health, Request request, String type) {
        int patient = request.intParam("patient_id", 0);
        int page = Math.max(1, request.intParam("page", 1));
        List<JsonObject> matching = new ArrayList<>();
        synchronized (health) {
            for (JsonObject consultation : health.consultations) {
                boolean ofPatient = patient == 0 || consultation.getAsJsonObject("patient").get("user_id").getAsInt() == patient;
                boolean ofCustomer = health.store.customer().equals(consultation.get("customer").getAsString());
                if (ofPatient && ofCustomer && (type == null || type.equals(consultation.get("consultation_type").getAsString()))) {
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

    /**
     * The consultation search (GET consultation/search?query=): the specialities and the symptoms
     * (consultation-data.json) whose names hold the query, each symptom with the names of the
     * specialities that treat it.
     */
    static void registerSearch(Router router, HealthState health) {
        StoreData more = loadMore();
        router.on("GET", "/consultation/search", request -> {
            String query = request.param("query").trim().toLowerCase(java.util.Locale.ROOT);
            JsonArray specialities = new JsonArray();
            JsonArray symptoms = new JsonArray();
            for (JsonObject speciality : query.isEmpty() ? List.<JsonObject>of() : health.data.list("specialities")) {
                if (speciality.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(query)) {
                    JsonObject item = new JsonObject();
                    item.add("name", speciality.get("name"));
                    specialities.add(item);
                }
            }
            for (JsonObject symptom : query.isEmpty() ? List.<JsonObject>of() : more.list("symptoms")) {
                if (symptom.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(query)) {
                    JsonArray names = new JsonArray();
                    for (JsonElement id : symptom.getAsJsonArray("specialities")) {
                        names.add(health.data.find("specialities", id.getAsInt()).get("name"));
                    }
                    JsonObject item = new JsonObject();
                    item.add("name", symptom.get("name"));
                    item.add("specialities", names);
                    symptoms.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("specialities", section("Specialities", specialities));
            result.add("symptoms", section("Symptoms", symptoms));
            return answer("result", result);
        });
    }

    private static JsonObject section(String title, JsonArray items) {
        JsonObject section = new JsonObject();
        section.addProperty("title", title);
        section.add("items", items);
        return section;
    }

    /** A doctor's in-clinic slots of the next seven days by day, the ones booked left out, under the ids the booking takes. */
    private static void inClinicSlots(Router router, HealthState health) {
        router.on("GET", "/consultation/inclinic/doctors/{id}/slots", request -> {
            JsonObject doctor = health.data.find("doctors", HealthRecordApiHandler.toInt(request.path("id")));
            if (doctor == null) {
                return Answer.error(404, "No such doctor");
            }
            JsonArray times = health.data.root.getAsJsonArray("slots");
            JsonArray days = new JsonArray();
            java.util.Calendar day = java.util.Calendar.getInstance();
            synchronized (health) {
                for (int n = 0; n < 7; n++, day.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
                    String date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(day.getTime());
                    JsonArray slots = new JsonArray();
                    for (int i = 0; i < times.size(); i++) {
                        boolean taken = false;
                        for (JsonObject consultation : health.consultations) {
                            taken |= "Active".equals(consultation.get("status").getAsString())
                                    && consultation.getAsJsonObject("doctor").get("id").getAsInt() == doctor.get("id").getAsInt()
                                    && consultation.get("slot_date").getAsString().equals(date)
                                    && consultation.get("slot_time").getAsString().equals(times.get(i).getAsString());
                        }
                        if (!taken) {
                            JsonObject slot = new JsonObject();
                            slot.addProperty("slot_id", "s" + (i + 1));
                            slot.add("time", times.get(i));
                            slots.add(slot);
                        }
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("date", date);
                    item.add("slots", slots);
                    days.add(item);
                }
            }
            return answer("result", days);
        });
    }
}
