/*
 * Holds one inbox message and lets Android pass it between components as a Parcel. The constructor
 * taking a Parcel and CREATOR both rebuild an instance through readFromParcel, which must read
 * fields in exactly the order writeToParcel writes them. Only ten fields cross the parcel:
 * linkify, localUri, serverUri and blobId are not written, so a copy rebuilt from a parcel has
 * them null.
 */
package com.moe.pushlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UnifiedInboxMessage implements Parcelable {

	// status codes
	public static final int STATUS_RECEIVED = 0;
	public static final int STATUS_CLICKED = 1;
	public static final int STATUS_SENDING = 10;
	public static final int STATUS_UPLOADING = 11;
	public static final int STATUS_SENT = 20;
	public static final int STATUS_FAILED_TO_SEND = 30;
	public static final int STATUS_UPLOADING_FAILED = 31;
	/**
	 * Shares the value 0 with STATUS_RECEIVED, so the two cannot be told apart by value.
	 */
	public static final int STATUS_NOT_CLICKED = 0;

	// message type
	public static final int MSG_TYPE_TEXT = 1;
	public static final int MSG_TYPE_PIC = 2;
	public static final int MSG_TYPE_VOICENOTES = 3;
	public static final int MSG_TYPE_HTML = 4;
	public static final int MSG_TYPE_NOTIFICATION = 5;
	public static final int MSG_TYPE_NOTIFICATION_WITH_COUPON = 6;
	public static final int MSG_TYPE_NOTIFICATION_WITH_IMAGE = 7;

	public static final String AUTHOR_USER = "User";
	public static final String AUTHOR_CRM = "Crm";

	public int status;

	/**
	 * Every other field keeps its Java default (0 or null) until set.
	 */
	public UnifiedInboxMessage() {
		author = AUTHOR_USER;
		messageType = MSG_TYPE_TEXT;
	}

	public UnifiedInboxMessage(Parcel parcel) {
		readFromParcel(parcel);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the contract readFromParcel relies on: a field added or moved
		// here must be added or moved there at the same position, or every later field is read
		// into the wrong member.
		dest.writeLong(_id);
		dest.writeString(msg_id);
		dest.writeInt(messageType);
		dest.writeString(timestamp);
		dest.writeLong(gtime);
		dest.writeInt(msgClicked);
		dest.writeLong(msgTtl);
		dest.writeString(details);
		dest.writeString(author);
		dest.writeInt(status);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<UnifiedInboxMessage> CREATOR = new Parcelable.Creator<UnifiedInboxMessage>() {
		public UnifiedInboxMessage createFromParcel(Parcel in) {
			return new UnifiedInboxMessage(in);
		}

		public UnifiedInboxMessage[] newArray(int size) {
			return new UnifiedInboxMessage[size];
		}
	};

	public void readFromParcel(Parcel in) {
		_id = in.readLong();
		msg_id = in.readString();
		messageType = in.readInt();
		timestamp = in.readString();
		gtime = in.readLong();
		msgClicked = in.readInt();
		msgTtl = in.readLong();
		details = in.readString();
		author = in.readString();
		status = in.readInt();
	}

	public long _id;
	public String msg_id;
	public int messageType;
	public String timestamp;
	public long gtime;
	public int msgClicked;
	public long msgTtl;
	public String details;
	public String author;
	public String linkify;
	public String localUri;
	public String serverUri;
	public String blobId;

	/**
	 * Appends the current time in milliseconds to the given id: "abc" at 12345 ms becomes
	 * "abc12345", and a null id becomes "null12345" through Java string concatenation.
	 */
	public void setMessageId(String actId) {
		this.msg_id = actId;
		msg_id += Long.toString(System.currentTimeMillis());
	}

	/**
	 * Stores formatted text, not the epoch value: a full month name, day, year, the literal "at",
	 * then 12-hour time with an AM/PM marker, all in the device's default locale, so the same time
	 * gives different strings on different locales.
	 */
	public void setTimestamp(long time) {
		SimpleDateFormat sdf;
		sdf = new SimpleDateFormat("MMMM d, yyyy 'at' h:mm a", Locale.getDefault());
		this.timestamp = sdf.format(new Date(time));
	}

}
