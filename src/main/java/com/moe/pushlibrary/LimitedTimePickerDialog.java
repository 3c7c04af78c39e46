/*
 * Time picker dialog that refuses times earlier than a set minimum. Each change reported by the
 * picker is checked against the bounds. A rejected time is replaced by the last accepted one, and
 * the title shows the kept time in the default locale's short format.
 */
package com.moe.pushlibrary;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Calendar;

public class LimitedTimePickerDialog extends TimePickerDialog {
	/**
	 * -1 leaves no lower limit until setMinTime is called.
	 */
	private int minHour = -1, minMinute = -1;
	/**
	 * 25 is above any real hour, so this upper limit never rejects a time, and no method here
	 * changes it.
	 */
	private int maxHour = 25, maxMinute = 25;
	/**
	 * Last accepted time; a rejected change puts the picker back to these values.
	 */
	private int hour = 0, minute = 0;
	private Calendar calendar = Calendar.getInstance();
	private DateFormat timeFormat;

	public LimitedTimePickerDialog(Context context,
								   OnTimeSetListener callBack, int hourOfDay, int minute,
								   boolean is24HourView) {
		super(context, callBack, hourOfDay, minute, is24HourView);
		this.hour = hourOfDay;
		this.minute = minute;
		timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
		// Hook into the dialog's private TimePicker to get notified of time changes
		try {
			Class<?> superclass = getClass().getSuperclass();
			Field mTimePickerField = superclass
					.getDeclaredField("mTimePicker");
			mTimePickerField.setAccessible(true);
			TimePicker mTimePicker = (TimePicker) mTimePickerField.get(this);
			mTimePicker.setOnTimeChangedListener(this);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}

	private void updateTitle(TimePicker view, int hourOfDay, int minuteOfHour) {
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minuteOfHour);
		setTitle(timeFormat.format(calendar.getTime()));
	}

	public void setMinTime(int hour, int minute) {
		this.minHour = hour;
		this.minMinute = minute;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		boolean validTime = true;
		// Example: with minimum 9:30, moving to 9:15 is rejected and the picker returns to the
		// stored time, while 9:45 is accepted and stored.
		if (hourOfDay < minHour || (hourOfDay == minHour && minute < minMinute)) {
			validTime = false;
		}
		if (hourOfDay > maxHour || (hourOfDay == maxHour && minute > maxMinute)) {
			validTime = false;
		}
		if (validTime) {
			this.hour = hourOfDay;
			this.minute = minute;
		}
		updateTime(this.hour, this.minute);
		updateTitle(view, this.hour, this.minute);
	}
}
