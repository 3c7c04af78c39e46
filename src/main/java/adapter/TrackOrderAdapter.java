package adapter;

import java.util.List;

import model.TrackDetail;

/** The steps of a booking, in order: each step's title and date, a done step ticked. */
public class TrackOrderAdapter extends TextRowAdapter<TrackDetail> {

    public TrackOrderAdapter(List<TrackDetail> trackDetails) {
        super(trackDetails);
    }

    @Override
    CharSequence text(TrackDetail detail) {
        String date = detail.getDate() == null || detail.getDate().isEmpty() ? "" : "\n" + detail.getDate();
        return (detail.isCompleted() ? "\u2713 " : "\u25CB ") + detail.getTitle() + date;
    }
}
