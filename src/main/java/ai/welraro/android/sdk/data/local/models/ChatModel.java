/*
 * Holds one chat message and converts it between database cursor rows, Android parcels, server
 * JSON and the factory methods that build outgoing and incoming messages. A message can be filled
 * from a Cursor by column name, from a Parcel in the exact order writeToParcel writes, or from a
 * JSONObject that is then handed to ChatSaver. The createFor methods stamp the current time and a
 * sort id, then run setInfoBasedOnType once the type is known. The two nested enums map stored
 * integer codes to constants, and codes that match nothing become UNKNOWN or UNKOWN.
 */
package ai.welraro.android.sdk.data.local.models;

import ai.welraro.android.sdk.LogUtils;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.persistence.ChatSaver;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.DateUtils;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ChatModel implements android.os.Parcelable {
    private boolean active;
    private long id;
    private int businessId;
    /**
     * True marks a message sent by the user: fromUser returns it, createForUserMsg sets it, and
     * JSON without a direction key leaves it false.
     */
    private boolean direction;
    private boolean hasRead;
    /**
     * Epoch milliseconds, unlike modifiedAt, which is kept as the raw string read from the cursor
     * or parcel.
     */
    private long createdAt;
    private String businessViaName;
    private String businessName;
    private int formId;
    private String body;
    private String agentName;
    private String modifiedAt;
    /**
     * Filled only from the cursor's rowid column and from parcels; the other ways of building a
     * message leave it at 0.
     */
    private long rowId;
    /**
     * Ordering key within a business; new messages take theirs from ChatStore.getSortIdForBusiness
     * or from the caller.
     */
    private int sortId;
    private ChatType type;
    private MessageStatus messageStatus;
    private boolean showNotification;
    /**
     * These four feedback flags live only in memory: the cursor, parcel and copy constructors
     * never read or write them, so each rebuilt instance starts with all of them false.
     */
    private boolean isFeedbackEnabled;
    private boolean isNegativeFeedbackSubmitted;
    private boolean isPositiveFeedbackSubmitted;
    private boolean isFeedbackCommentSubmitted;
    private boolean isHsl;
    private int gogoMessageType;

    /**
     * New messages default to active and to the current time; the factory methods set the time
     * again after this.
     */
    public ChatModel() {
        createdAt = System.currentTimeMillis();
        active = true;
    }

    /**
     * Copies every field except rowId and the four feedback flags, which stay at their defaults in
     * the copy.
     */
    public ChatModel(ChatModel model) {
        this.active = model.active;
        this.businessName = model.businessName;
        this.body = model.body;
        this.createdAt = model.createdAt;
        this.agentName = model.agentName;
        this.isHsl = model.isHsl;
        this.businessId = model.businessId;
        this.businessViaName = model.businessViaName;
        this.direction = model.direction;
        this.formId = model.formId;
        this.hasRead = model.hasRead;
        this.id = model.id;
        this.messageStatus = model.messageStatus;
        this.modifiedAt = model.modifiedAt;
        this.type = model.type;
        this.gogoMessageType = model.gogoMessageType;
        this.showNotification = model.showNotification;
        this.sortId = model.sortId;
    }

    /**
     * Reads the current row by column name, so the cursor must already be positioned on a row.
     * Integer columns equal to 1 become true, and any other value becomes false.
     */
    public ChatModel(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex("id"));
        body = cursor.getString(cursor.getColumnIndex("body"));
        active = cursor.getInt(cursor.getColumnIndex("active")) == 1;
        createdAt = cursor.getLong(cursor.getColumnIndex("created_at"));
        businessId = cursor.getInt(cursor.getColumnIndex("business_id"));
        businessViaName = cursor.getString(cursor.getColumnIndex("business_via_name"));
        direction = cursor.getInt(cursor.getColumnIndex("direction")) == 1;
        businessName = cursor.getString(cursor.getColumnIndex("business_name"));
        modifiedAt = cursor.getString(cursor.getColumnIndex("modified_at"));
        sortId = cursor.getInt(cursor.getColumnIndex("sort_id"));
        gogoMessageType = cursor.getInt(cursor.getColumnIndex("gogo_message_type"));
        // The stored status code goes through toMessageStatus, so a code that is not 1, 2 or 3
        // comes back as UNKNOWN.
        messageStatus = MessageStatus.toMessageStatus(cursor.getInt(cursor.getColumnIndex("message_status")));
        showNotification = cursor.getInt(cursor.getColumnIndex("show_notification")) == 1;
        hasRead = cursor.getInt(cursor.getColumnIndex("has_read")) == 1;
        isHsl = cursor.getInt(cursor.getColumnIndex("is_hsl")) == 1;
        agentName = cursor.getString(cursor.getColumnIndex("agent_name"));
        // The stored type code goes through getChatTypeEnum, not through ordinals, and unmatched
        // codes become UNKOWN.
        type = ChatType.getChatTypeEnum(cursor.getInt(cursor.getColumnIndex("type")));
        formId = cursor.getInt(cursor.getColumnIndex("form_id"));
        rowId = cursor.getInt(cursor.getColumnIndex("rowid"));
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so any field added or moved must
     * change both methods together.
     */
    protected ChatModel(Parcel in) {
        id = in.readLong();
        rowId = in.readLong();
        formId = in.readInt();
        businessViaName = in.readString();
        businessName = in.readString();
        active = in.readByte() != 0;
        agentName = in.readString();
        businessId = in.readInt();
        createdAt = in.readLong();
        modifiedAt = in.readString();
        direction = in.readByte() != 0;
        gogoMessageType = in.readInt();
        sortId = in.readInt();
        int tmpType = in.readInt();
        // Enums travel as ordinals, with -1 standing for null, so reordering enum constants
        // changes how parcelled values are read back.
        type = tmpType == -1 ? null : ChatType.values()[tmpType];
        hasRead = in.readByte() != 0;
        int tmpStatus = in.readInt();
        messageStatus = tmpStatus == -1 ? null : MessageStatus.values()[tmpStatus];
        showNotification = in.readByte() != 0;
        isHsl = in.readByte() != 0;
        body = in.readString();
    }

    /**
     * Lets Android rebuild ChatModel instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ChatModel> CREATOR = new Creator<ChatModel>() {
        @Override
        public ChatModel createFromParcel(Parcel in) {
            return new ChatModel(in);
        }

        @Override
        public ChatModel[] newArray(int size) {
            return new ChatModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessViaName() {
        return businessViaName;
    }

    public void setBusinessViaName(String businessViaName) {
        this.businessViaName = businessViaName;
    }

    /**
     * Returns the direction flag; true means the message came from the user.
     */
    public boolean fromUser() {
        return direction;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public boolean hasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public ChatType getType() {
        return this.type;
    }

    public void setType(ChatType type) {
        this.type = type;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void enableFeedback() {
        this.isFeedbackEnabled = true;
    }

    public boolean isFeedbackEnabled() {
        return this.isFeedbackEnabled;
    }

    public void setNegativeFeedbackSubmitted() {
        this.isNegativeFeedbackSubmitted = true;
    }

    public boolean isNegativeFeedbackSubmitted() {
        return this.isNegativeFeedbackSubmitted;
    }

    public void setPositiveFeedbackSubmitted() {
        this.isPositiveFeedbackSubmitted = true;
    }

    public boolean isPositiveFeedbackSubmitted() {
        return this.isPositiveFeedbackSubmitted;
    }

    public void setFeedbackCommentSubmitted(boolean feedbackCommentSubmitted) {
        this.isFeedbackCommentSubmitted = feedbackCommentSubmitted;
    }

    public boolean isFeedbackCommentSubmitted() {
        return this.isFeedbackCommentSubmitted;
    }

    public void setGogoMessageType(int gogoMessageType) {
        this.gogoMessageType = gogoMessageType;
    }

    public int getGogoMessageType() {
        return gogoMessageType;
    }

    public boolean isHsl() {
        return isHsl;
    }

    public void setHsl(boolean hsl) {
        isHsl = hsl;
    }

    /**
     * Takes the business name, via-name and id from the Business and delegates to the
     * five-argument overload.
     */
    public static ChatModel createForUserMsg(String msg, ChatType chatType, Business business) {
        return createForUserMsg(msg, chatType, business.getName(), business.getViaName(), business.getId());
    }

    public static ChatModel createForUserMsg(String msg, ChatType type, ChatModel model) {
        return createForUserMsg(msg, type, model.getBusinessName(), model.getBusinessViaName(), model.getBusinessId());
    }

    /**
     * Builds an outgoing user message. chatType must not be null, because setInfoBasedOnType
     * switches on it and a switch on a null enum throws NullPointerException.
     */
    public static ChatModel createForUserMsg(String msg, ChatType chatType, String businessName, String businessViaName, int businessId) {
        ChatModel model = new ChatModel();
        model.setBody(msg);
        model.setType(chatType);
        model.setBusinessName(businessName);
        model.setBusinessViaName(businessViaName);
        model.setBusinessId(businessId);
        // User messages are outgoing and count as already read.
        model.setDirection(true);
        model.setHasRead(true);
        model.setCreatedAt(System.currentTimeMillis());
        setInfoBasedOnType(model);
        // Asks ChatStore for the next sort id for this business, so the new message orders after
        // those already stored.
        model.setSortId(ChatStore.getInstance().getSortIdForBusiness(businessId));
        return model;
    }

    public static ChatModel createForBusinessMsg(String msg, ChatType type, Business business, int sortId) {
        return createForBusinessMsg(msg, type, business.getName(), business.getViaName(), business.getId(), sortId);
    }

    /**
     * Builds an incoming business message. The direction stays false and hasRead stays false
     * unless setInfoBasedOnType changes it, and the caller supplies sortId.
     */
    public static ChatModel createForBusinessMsg(String msg, ChatType type, String businessName, String businessViaName, int businessId, int sortId) {
        ChatModel model = new ChatModel();
        model.setBody(msg);
        model.setType(type);
        model.setBusinessName(businessName);
        model.setBusinessViaName(businessViaName);
        model.setBusinessId(businessId);
        model.setCreatedAt(System.currentTimeMillis());
        model.setSortId(sortId);
        setInfoBasedOnType(model);

        return model;
    }

    /**
     * Sets isHsl for the listed HSL types and for FORM. Any type not listed, such as
     * HSL_SYSTEM_MESSAGE or HSL_NATIVE_ACTION, leaves the model unchanged, and the type must be
     * set first.
     */
    private static void setInfoBasedOnType(ChatModel model) {
        switch (model.getType()) {
            case HSL_TEXT:
            case HSL_TEXT_QR:
            case HSL_RECEIPT:
            case HSL_SMART_ACTION_BUTTON:
            case HSL_SILENT:
            case HSL_TAB_LIST:
            case FORM:
                model.setHsl(true);
                break;
            // A carousel that does not come from the user is also marked read. For example,
            // createForBusinessMsg with HSL_CAROUSEL gives hasRead true and isHsl true.
            case HSL_CAROUSEL:
                if (!model.fromUser()) {
                    model.setHasRead(true);
                }
                model.setHsl(true);
                break;
        }
    }

    /**
     * Builds a message from server JSON and copies only the keys that are present. It always sets
     * the type to TEXT without calling setInfoBasedOnType, so isHsl stays false, and it saves the
     * result through ChatSaver.
     */
    public static ChatModel getChatModel(JSONObject jsonObject) {
        ChatModel model = new ChatModel();
        try {
            if (jsonObject.has("body")) {
                String str = jsonObject.getString("body");
                // The body is trimmed, so a body of two spaces followed by hi is stored as hi.
                model.setBody(str.trim());
            }
            if (jsonObject.has("agent_name")) {
                model.setAgentName(jsonObject.getString("agent_name"));
            }
            if (jsonObject.has("created_at")) {
                // created_at arrives as a string and DateUtils converts it to milliseconds;
                // without the key, the constructor's current time is kept.
                model.setCreatedAt(DateUtils.parseToMillis(jsonObject.getString("created_at")));
            }
            if (jsonObject.has("business_via_name")) {
                model.setBusinessViaName(jsonObject.getString("business_via_name"));
            }
            if (jsonObject.has("business_id")) {
                model.setBusinessId(jsonObject.getInt("business_id"));
            }
            if (jsonObject.has("business_name")) {
                model.setBusinessName(jsonObject.getString("business_name"));
            }
            if (jsonObject.has("id")) {
                long id = jsonObject.getLong("id");
                model.setId(id);
            }
            // A missing direction means a business message.
            if (jsonObject.has("direction")) {
                model.setDirection(jsonObject.getBoolean("direction"));
            } else {
                model.setDirection(false);
            }
            // User messages read from JSON are taken as already sent.
            if (model.fromUser()) {
                model.setMessageStatus(ChatModel.MessageStatus.SENT);
            }
            // Without sort_id, the next sort id comes from ChatStore, using the business_id read
            // above, or 0 if that key was absent.
            model.setSortId(jsonObject.has("sort_id") ?
                    jsonObject.getInt("sort_id") :
                    ChatStore.getInstance().getSortIdForBusiness(model.businessId));
            model.setType(ChatModel.ChatType.TEXT);
            // Saving is the last step of the try block, so a JSONException thrown by any earlier
            // step skips the save.
            ChatSaver.save(model);
        } catch (JSONException exception) {
            LogUtils.logD("ChatModel", exception.getMessage());
            AnalyticUtils.logException(exception);
        }

        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the read order in the Parcel constructor; the feedback flags
     * are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(rowId);
        dest.writeInt(formId);
        dest.writeString(businessViaName);
        dest.writeString(businessName);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(agentName);
        dest.writeInt(businessId);
        dest.writeLong(createdAt);
        dest.writeString(modifiedAt);
        dest.writeByte((byte) (direction ? 1 : 0));
        dest.writeInt(gogoMessageType);
        dest.writeInt(sortId);
        // Writes the ordinal, not the stored code. Because ChatType declares its constants in code
        // order, the two match for now.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeByte((byte) (hasRead ? 1 : 0));
        dest.writeInt(messageStatus == null ? -1 : messageStatus.ordinal());
        dest.writeByte((byte) (showNotification ? 1 : 0));
        dest.writeByte((byte) (isHsl ? 1 : 0));
        dest.writeString(body);
    }

    /**
     * Status codes 1 to 4 are the values kept in the message_status column.
     */
    @Keep
    public enum MessageStatus {
        SENDING(1),
        FAILED(2),
        SENT(3),
        UNKNOWN(4);

        private int status;

        MessageStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Codes 1 to 3 map to their constants. Every other code, including 4 itself, falls through
         * to UNKNOWN; for example, 0 and 7 both give UNKNOWN.
         */
        public static MessageStatus toMessageStatus(int status) {
            if (status == SENDING.getStatus()) {
                return SENDING;
            } else if (status == FAILED.getStatus()) {
                return FAILED;
            } else if (status == SENT.getStatus()) {
                return SENT;
            }
            return UNKNOWN;
        }
    }

    /**
     * Message type codes 0 to 22, stored in the type column and read back through getChatTypeEnum.
     */
    @Keep
    public enum ChatType {
        UNKOWN(0),
        TEXT(1),
        EMPTY(2),
        EMOTICON(3),
        FEEDBACK_GIVEN(4),
        FORM(5),
        IMAGE(6),
        CARD(7),
        TYPING_INDICATOR(8),
        HSL_CAROUSEL(9),
        HSL_RECEIPT(10),
        HSL_SMART_ACTION_BUTTON(11),
        HSL_SILENT(12),
        HSL_TAB_LIST(13),
        HSL_TEXT(14),
        HSL_TEXT_QR(15),
        SMART_ACTION(16),
        SMART_ACTION_PAYMENT(17),
        TASKBOX(18),
        HSL_SYSTEM_MESSAGE(19),
        SPEECH_SESSION(20),
        HSL_NATIVE_ACTION(21),
        SPEED_TEST(22);

        private int type;

        ChatType(int val) {
            this.type = val;
        }

        public int getType() {
            return type;
        }

        /**
         * Compares the value with each constant's code in turn; 0 and any value outside 1 to 22,
         * such as 23 or -1, return UNKOWN.
         */
        public static ChatType getChatTypeEnum(int val) {
            if (val == TEXT.getType()) {
                return TEXT;
            } else if (val == EMPTY.getType()) {
                return EMPTY;
            } else if (val == EMOTICON.getType()) {
                return EMOTICON;
            } else if (val == FEEDBACK_GIVEN.getType()) {
                return FEEDBACK_GIVEN;
            } else if (val == FORM.getType()) {
                return FORM;
            } else if (val == IMAGE.getType()) {
                return IMAGE;
            } else if (val == CARD.getType()) {
                return CARD;
            } else if (val == TYPING_INDICATOR.getType()) {
                return TYPING_INDICATOR;
            } else if (val == HSL_CAROUSEL.getType()) {
                return HSL_CAROUSEL;
            } else if (val == HSL_RECEIPT.getType()) {
                return HSL_RECEIPT;
            } else if (val == HSL_SMART_ACTION_BUTTON.getType()) {
                return HSL_SMART_ACTION_BUTTON;
            } else if (val == HSL_SILENT.getType()) {
                return HSL_SILENT;
            } else if (val == HSL_TAB_LIST.getType()) {
                return HSL_TAB_LIST;
            } else if (val == HSL_TEXT.getType()) {
                return HSL_TEXT;
            } else if (val == HSL_TEXT_QR.getType()) {
                return HSL_TEXT_QR;
            } else if (val == SMART_ACTION.getType()) {
                return SMART_ACTION;
            } else if (val == SMART_ACTION_PAYMENT.getType()) {
                return SMART_ACTION_PAYMENT;
            } else if (val == HSL_SYSTEM_MESSAGE.getType()) {
                return HSL_SYSTEM_MESSAGE;
            } else if (val == TASKBOX.getType()) {
                return TASKBOX;
            } else if (val == SPEECH_SESSION.getType()) {
                return SPEECH_SESSION;
            } else if (val == HSL_NATIVE_ACTION.getType()) {
                return HSL_NATIVE_ACTION;
            } else if (val == SPEED_TEST.getType()) {
                return SPEED_TEST;
            }
            return UNKOWN;
        }
    }
}
