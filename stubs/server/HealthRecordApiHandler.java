package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import server.Router.Answer;
import server.Router.Request;

/**
 * Stand-in server (stubs/server): the answers to HealthRecordApi, the customer's health record:
 * family members with their measures, uploaded documents, the store's orders, and which member
 * each belongs to; and the documents' and store prescriptions' files, to view and download.
 */
final class HealthRecordApiHandler {

    private static final String[] MEASURES = {"weight", "height", "bp_systolic", "bp_diastolic", "pulse", "temperature", "blood_sugar"};

    private HealthRecordApiHandler() {
    }

    static void register(Router router, HealthState health) {
        router.on("GET", "/api/v1/ehr/members", request -> {
            JsonArray members = new JsonArray();
            synchronized (health) {
                addSelf(health);
                health.members.forEach(members::add);
            }
            return Answer.success(members);
        });
        // The health record's users (EhrViewModel): the members themselves, the customer first.
        router.on("GET", "/ehr/users", request -> {
            JsonArray users = new JsonArray();
            synchronized (health) {
                addSelf(health);
                health.members.forEach(member -> users.add(member.getAsJsonObject("fnf_member")));
            }
            return Answer.ok(users);
        });
        router.on("POST", "/api/v1/ehr/members/save", request -> save(health, request.json()));
        router.on("POST", "/api/v1/ehr/members/delete", request -> {
            synchronized (health) {
                JsonObject member = health.member(request.intParam("member_id", -1));
                if (member == null) {
                    return Answer.error(404, "No such family member");
                }
                health.members.remove(member);
                int id = member.getAsJsonObject("fnf_member").get("id").getAsInt();
                health.documents.removeIf(document -> document.get("member_id").getAsInt() == id);
                health.assignedOrders.values().removeIf(memberId -> memberId == id);
            }
            return Answer.success(new JsonObject());
        });
        router.on("POST", "/api/v1/ehr/members/{id}/image", request -> {
            synchronized (health) {
                JsonObject member = health.member(toInt(request.path("id")));
                if (member == null) {
                    return Answer.error(404, "No such family member");
                }
                String image = request.param("image01");
                member.getAsJsonObject("fnf_member").addProperty("filesafe_file_id", image.isEmpty() ? null : "img-" + health.store.newId());
                JsonObject result = new JsonObject();
                result.addProperty("fnf_member_id", member.getAsJsonObject("fnf_member").get("id").getAsInt());
                return Answer.success(result);
            }
        });
        router.on("POST", "/api/v1/ehr/documents", request -> uploadDocument(health, request));
        // A record's View: the file of that name of the document of that id.
        router.on("GET", "/ehr/files/{id}/{name}", request -> {
            synchronized (health) {
                JsonObject document = document(health, toInt(request.path("id")));
                if (document != null && document.getAsJsonArray("files").contains(new JsonPrimitive(request.path("name")))) {
                    return file(health.store, request.path("id") + "/" + request.path("name"), request.path("name"));
                }
            }
            return Answer.error(404, "No such file " + request.path("name"));
        });
        // A record's Download (a document's file by the file's id), and a store prescription's (by its id, a picture).
        router.on("GET", "/mst/rest/v1/cart/download_prescription/{id}", request -> {
            String id = request.path("id");
            synchronized (health) {
                JsonObject document = document(health, toInt(id));
                for (int at = 0; document != null && at < document.getAsJsonArray("file_ids").size(); at++) {
                    if (document.getAsJsonArray("file_ids").get(at).getAsString().equals(id)) {
                        String name = document.getAsJsonArray("files").get(at).getAsString();
                        return file(health.store, document.get("id").getAsString() + "/" + name, name);
                    }
                }
            }
            synchronized (health.store) {
                boolean ordered = health.store.orders.stream().anyMatch(order -> order.has("rxId") && order.getAsJsonArray("rxId").contains(new JsonPrimitive(id)));
                if (!health.store.uploadedPrescriptions.contains(id) && !ordered) {
                    return Answer.error(404, "No such prescription " + id);
                }
            }
            return file(health.store, id, "rx_" + id + ".jpg");
        });
        router.on("GET", "/api/v1/ehr/orders/unassigned", request -> {
            JsonArray orders = new JsonArray();
            synchronized (health) {
                for (JsonObject entry : entries(health)) {
                    if (!entry.remove("assigned").getAsBoolean()) {
                        orders.add(entry);
                    }
                }
            }
            return Answer.success(orders);
        });
        router.on("POST", "/api/v1/ehr/orders/assign", request -> assign(health, request.json()));
        router.on("GET", "/api/v1/ehr/members/{id}/timeline", request -> {
            int id = toInt(request.path("id"));
            synchronized (health) {
                if (health.member(id) == null) {
                    return Answer.error(404, "No such family member");
                }
                Map<String, JsonArray> months = new LinkedHashMap<>();
                for (JsonObject entry : entries(health)) {
                    entry.remove("assigned");
                    if (entry.get("member_id").getAsString().equals(String.valueOf(id))) {
                        months.computeIfAbsent(entry.get("month").getAsString(), month -> new JsonArray()).add(entry);
                    }
                }
                JsonArray timeline = new JsonArray();
                months.forEach((month, orders) -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("month", month);
                    row.add("orders", orders);
                    timeline.add(row);
                });
                return Answer.success(timeline);
            }
        });
    }

    static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The signed-in customer stands first in the record, as the member "Self". */
    private static void addSelf(HealthState health) {
        ServerState store = health.store;
        if (!store.signedIn() || health.member(store.customerId()) != null) {
            return;
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", store.customerId());
        member.addProperty("name", store.profile.has("firstname") ? store.profile.get("firstname").getAsString() : store.mobile);
        member.addProperty("relationship", "Self");
        member.addProperty("mobile_no", store.mobile);
        JsonObject details = new JsonObject();
        details.add("fnf_member", member);
        details.add("measure_details", new JsonObject());
        health.members.add(0, details);
    }

    /** Adds a member (no member id) or updates one, after the form's checks; fields refused are named. */
    static Answer save(HealthState health, JsonObject body) {
        Map<String, String> errors = new LinkedHashMap<>();
        String name = text(body, "name");
        String mobile = text(body, "mobile_no");
        String email = text(body, "email");
        int age = toInt(text(body, "age").isEmpty() ? "0" : text(body, "age"));
        if (name.length() <= 2) {
            errors.put("name", "Name should be more than 2 letters");
        }
        if (!mobile.isEmpty() && !mobile.matches("\\d{10}")) {
            errors.put("mobile_no", "Please enter a valid contact number");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("email", "Please enter a valid email");
        }
        if (text(body, "gender").isEmpty()) {
            errors.put("gender", "Please select gender");
        }
        if (text(body, "relationship").isEmpty()) {
            errors.put("relationship", "Please select relationship");
        }
        if (age < 0 || age > 120) {
            errors.put("age", "Please enter a valid age");
        }
        if (!errors.isEmpty()) {
            JsonObject answer = Answer.error(400, errors.values().iterator().next()).body.getAsJsonObject();
            JsonObject fields = new JsonObject();
            errors.forEach(fields::addProperty);
            answer.add("errors", fields);
            answer.getAsJsonObject("reason").add("additional_info", fields);
            return Answer.ok(answer);
        }
        synchronized (health) {
            boolean update = body.has("member_id") && !body.get("member_id").isJsonNull();
            JsonObject details = update ? health.member(body.get("member_id").getAsInt()) : null;
            if (update && details == null) {
                return Answer.error(404, "No such family member");
            }
            if (details == null) {
                details = new JsonObject();
                JsonObject member = new JsonObject();
                member.addProperty("id", 100 + health.store.newId());
                details.add("fnf_member", member);
                health.members.add(details);
            }
            JsonObject member = details.getAsJsonObject("fnf_member");
            for (String key : new String[]{"name", "relationship", "gender", "date_of_birth", "email", "mobile_no"}) {
                member.addProperty(key, text(body, key));
            }
            member.addProperty("age", age);
            JsonObject measures = new JsonObject();
            for (String key : MEASURES) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    measures.add(key, body.get(key));
                }
            }
            BmiIndex.put(measures);
            measures.addProperty("last_update_on", HealthState.today("dd MMM yyyy"));
            details.add("measure_details", measures);
            JsonObject result = new JsonObject();
            result.addProperty("fnf_member_id", member.get("id").getAsInt());
            JsonObject answer = Answer.success(result).body.getAsJsonObject();
            answer.addProperty("status", "Success");
            return Answer.ok(answer);
        }
    }

    /** The body mass index from weight (kg) and height (cm), when both are given. */
    private static final class BmiIndex {
        static void put(JsonObject measures) {
            if (measures.has("weight") && measures.has("height") && measures.get("height").getAsDouble() > 0) {
                double metres = measures.get("height").getAsDouble() / 100;
                measures.addProperty("bmi_index", Math.round(measures.get("weight").getAsDouble() / (metres * metres) * 10) / 10.0);
            }
        }
    }

    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** Keeps the uploaded files as one named document, not yet given to a member. */
    static Answer uploadDocument(HealthState health, Request request) {
        String name = request.param("document_name").trim();
        List<String> files = new ArrayList<>();
        if (!request.param("files").isEmpty()) {
            files.addAll(List.of(request.param("files").split(",")));
        }
        Map<String, String> errors = new LinkedHashMap<>();
        if (name.isEmpty()) {
            errors.put("document_name", "Please name the document");
        }
        if (files.isEmpty()) {
            errors.put("files", "Please attach a file");
        }
        JsonObject answer = new JsonObject();
        if (!errors.isEmpty()) {
            JsonObject fields = new JsonObject();
            errors.forEach(fields::addProperty);
            answer.add("errors", fields);
            return new Answer(400, answer);
        }
        JsonObject document = new JsonObject();
        synchronized (health) {
            document.addProperty("id", health.store.newId());
            document.addProperty("name", name);
            document.addProperty("is_prescription", Boolean.parseBoolean(request.param("is_prescription")));
            JsonArray names = new JsonArray();
            JsonArray ids = new JsonArray();
            files.forEach(file -> {
                names.add(file);
                ids.add(health.store.newId());
            });
            request.files.forEach((file, bytes) -> health.store.files.put(document.get("id").getAsString() + "/" + file, bytes));
            document.add("files", names);
            document.add("file_ids", ids);
            document.addProperty("member_id", 0);
            document.addProperty("date", HealthState.today("dd MMM yyyy"));
            document.addProperty("month", HealthState.today("MMMM yyyy"));
            health.documents.add(0, document);
        }
        answer.addProperty("status", "success");
        answer.addProperty("document_id", document.get("id").getAsInt());
        return Answer.ok(answer);
    }

    /**
     * The record's entries, newest first, as the timeline rows read them (FNFTimeLineOrdersDetails):
     * the uploaded documents and the store's orders, each with the member it belongs to: one it was
     * given to, else the account's own (the signed-in customer; 0 for a guest), "assigned" telling which.
     */
    static List<JsonObject> entries(HealthState health) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject document : health.documents) {
            JsonObject entry = new JsonObject();
            entry.addProperty("order_id", document.get("id").getAsString());
            entry.addProperty("order_type", document.get("is_prescription").getAsBoolean() ? "prescription" : "document");
            int member = document.get("member_id").getAsInt();
            entry.addProperty("member_id", String.valueOf(member == 0 ? health.store.customerId() : member));
            entry.addProperty("assigned", member != 0);
            entry.addProperty("order_date", document.get("date").getAsString());
            entry.addProperty("month", document.get("month").getAsString());
            JsonArray records = new JsonArray();
            JsonArray files = document.getAsJsonArray("files");
            for (int i = 0; i < files.size(); i++) {
                JsonObject record = new JsonObject();
                record.addProperty("filesafe_file_id", document.getAsJsonArray("file_ids").get(i).getAsString());
                record.addProperty("name", document.get("name").getAsString());
                record.addProperty("url", health.store.base + "ehr/files/" + document.get("id").getAsString() + "/" + files.get(i).getAsString());
                records.add(record);
            }
            entry.add("records", records);
            entries.add(entry);
        }
        synchronized (health.store) {
            for (JsonObject order : health.store.orders) {
                JsonObject entry = new JsonObject();
                String id = order.get("orderId").getAsString();
                entry.addProperty("order_id", id);
                entry.addProperty("order_type", "order");
                Integer member = health.assignedOrders.get(id);
                entry.addProperty("member_id", String.valueOf(member == null ? health.store.customerId() : member));
                entry.addProperty("assigned", member != null);
                entry.addProperty("order_date", order.get("orderDate").getAsString());
                entry.addProperty("month", order.get("orderDate").getAsString().replaceAll("^\\d+\\s+", ""));
                entry.add("records", new JsonArray());
                entries.add(entry);
            }
        }
        return entries;
    }

    /** Gives orders and documents to members; an unknown member or entry refuses the whole request. */
    static Answer assign(HealthState health, JsonObject body) {
        JsonObject orders = body.has("orders") && body.get("orders").isJsonObject() ? body.getAsJsonObject("orders") : new JsonObject();
        JsonObject documents = body.has("documents") && body.get("documents").isJsonObject() ? body.getAsJsonObject("documents") : new JsonObject();
        synchronized (health) {
            for (Map.Entry<String, JsonElement> order : orders.entrySet()) {
                if (health.member(order.getValue().getAsInt()) == null || health.store.order(order.getKey()) == null) {
                    return Answer.error(400, "No such order or member: " + order.getKey());
                }
            }
            for (Map.Entry<String, JsonElement> document : documents.entrySet()) {
                if (health.member(document.getValue().getAsInt()) == null || document(health, toInt(document.getKey())) == null) {
                    return Answer.error(400, "No such document or member: " + document.getKey());
                }
            }
            orders.entrySet().forEach(order -> health.assignedOrders.put(order.getKey(), order.getValue().getAsInt()));
            documents.entrySet().forEach(document -> document(health, toInt(document.getKey()))
                    .addProperty("member_id", document.getValue().getAsInt()));
        }
        JsonObject answer = Answer.success(new JsonObject()).body.getAsJsonObject();
        answer.addProperty("status", "Success");
        return Answer.ok(answer);
    }

    /** A kept file as it came; one whose bytes are not kept, a plain placeholder of its name's type: a PDF page or a grey picture. */
    static Answer file(ServerState store, String key, String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        if (store.files.containsKey(key)) {
            return Answer.file(type == null ? "application/octet-stream" : type, store.files.get(key));
        }
        if (name.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            return Answer.file("application/pdf", PlainPdf.page(name, List.of("No copy of this file is kept; this page stands in for it.")));
        }
        String format = name.replaceAll(".*\\.", "").toLowerCase(Locale.ROOT);
        return Answer.picture(200, 200, Color.LIGHT_GRAY, ImageIO.getImageWritersBySuffix(format).hasNext() ? format : "png");
    }

    /** The document of the id, or of one of its files' ids (the assign screen names a document by its first file's). */
    private static JsonObject document(HealthState health, int id) {
        for (JsonObject document : health.documents) {
            if (document.get("id").getAsInt() == id || document.getAsJsonArray("file_ids").contains(new JsonPrimitive(id))) {
                return document;
            }
        }
        return null;
    }
}
