/*
 * Sorts each unchecked note into one of five groups by comparing its putDate with midnight today,
 * tomorrow and the day after. It returns the groups keyed by localized section titles. All five
 * sections are always present, even when empty, and the LinkedHashMap keeps them in the order they
 * are put.
 */
package com.pr.khmersmartcalendar.helper;

import android.content.Context;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.database.NoteEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the notes still to do by their day against today, for the sections of the notes tab.
 */
public class LoadEventsUseCase {

    /**
     * Section title to notes, in the order earlier, today, tomorrow, upcoming, without a date.
     * Completed notes are left out: they are listed on the completed notes screen.
     */
    public Map<String, List<NoteEntity>> execute(Context context, List<NoteEntity> notes) {
        // Midnight today in the default time zone. The two adds below give the next two midnights,
        // so each day group is a half-open range.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date today = calendar.getTime();
        // Calendar.add moves across month and year ends, for example from the 31st to the 1st, and
        // follows daylight-saving shifts that adding a fixed 24 hours in milliseconds would miss.
        calendar.add(Calendar.DATE, 1);
        Date tomorrow = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date afterTomorrow = calendar.getTime();

        List<NoteEntity> earlier = new ArrayList<>();
        List<NoteEntity> todayNotes = new ArrayList<>();
        List<NoteEntity> tomorrowNotes = new ArrayList<>();
        List<NoteEntity> upcoming = new ArrayList<>();
        List<NoteEntity> noDate = new ArrayList<>();
        for (NoteEntity note : notes) {
            Date putDate = note.getPutDate();
            // Checked before the date, so a completed note lands in no section whatever its date.
            if (note.getChecked()) {
                continue;
            }
            if (putDate == null) {
                noDate.add(note);
            } else if (putDate.before(today)) {
                earlier.add(note);
            } else if (putDate.before(tomorrow)) {
                todayNotes.add(note);
            } else if (putDate.before(afterTomorrow)) {
                tomorrowNotes.add(note);
            } else {
                upcoming.add(note);
            }
        }

        // The titles are the keys, so if two titles were the same text, the later put would
        // replace the earlier list.
        Map<String, List<NoteEntity>> sections = new LinkedHashMap<>();
        sections.put(context.getString(R.string.section_previous), earlier);
        sections.put(context.getString(R.string.section_today), todayNotes);
        sections.put(context.getString(R.string.section_tomorrow), tomorrowNotes);
        sections.put(context.getString(R.string.section_upcoming), upcoming);
        sections.put(context.getString(R.string.section_no_date), noDate);
        return sections;
    }
}
