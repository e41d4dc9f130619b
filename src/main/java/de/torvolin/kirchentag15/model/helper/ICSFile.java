/*
 * Writes one session as an iCalendar file: writeContent builds, in order, the calendar header, a
 * Europe/Berlin time-zone block, one VEVENT from the session data and the closing line, then
 * overwrites the target file with it. The VEVENT times are rendered by toLocalTime in Berlin local
 * time and tagged with the same TZID, so calendar apps read them against the bundled zone
 * definition.
 */
package de.torvolin.kirchentag15.model.helper;

import android.util.Log;

import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ICSFile {
	
	private File _targetFile;

	public ICSFile(File targetFile) {
		this._targetFile = targetFile;
	}

	/**
	 * A null session still yields a calendar with header, zone block and footer but no event. The
	 * file is opened without append, so earlier content is replaced, and the bytes use the
	 * platform default charset.
	 */
	public void writeContent(SessionVisualisationData sessionData) throws IOException {
		BufferedOutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(_targetFile));

			String content = "";
			content += generateCalendarDefinitionStart();
			content += generateTimeZoneDefinition();
			content += generateICS_VEVENT(sessionData);
			content += "END:VCALENDAR";

			out.write(content.getBytes());
		} finally {
			if (out != null) {
				out.close();
				Log.d("SessionDetails", "written data for session "+ "\"" + sessionData.getSessionTitle()+"\"");
			} else {
				throw new IOException("Couldn't write into file " + _targetFile);
			}
		}
	}

	private String generateCalendarDefinitionStart()
	{
		return "BEGIN:VCALENDAR\n"
				+ "VERSION:2.0\n"
				+ "METHOD:SHARE\n"
				+ "X-WR-CALNAME:Festival\n" 
				+ "PRODID:-//Festival\n" 
				+ "X-WR-TIMEZONE:Europe/Berlin\n"
				+ "CALSCALE:GREGORIAN\n";
	}

	/**
	 * Daylight time starts on the last Sunday of March at 02:00, moving from +0100 to +0200, and
	 * standard time returns on the last Sunday of October at 03:00.
	 */
	private String generateTimeZoneDefinition() {
		return "BEGIN:VTIMEZONE\n"
				+ "TZID:Europe/Berlin\n"
				+ "BEGIN:DAYLIGHT\n"
				+ "TZOFFSETFROM:+0100\n"
				+ "RRULE:FREQ=YEARLY;BYMONTH=3;BYDAY=-1SU\n"
				+ "DTSTART:19810329T020000\n"
				+ "TZNAME:CEST\n"
				+ "TZOFFSETTO:+0200\n"
				+ "END:DAYLIGHT\n"
				+ "BEGIN:STANDARD\n"
				+ "TZOFFSETFROM:+0200\n"
				+ "RRULE:FREQ=YEARLY;BYMONTH=10;BYDAY=-1SU\n"
				+ "DTSTART:19961027T030000\n"
				+ "TZNAME:CET\n"
				+ "TZOFFSETTO:+0100\n"
				+ "END:STANDARD\n"
				+ "END:VTIMEZONE\n";
	}

	/**
	 * Backslashes are escaped first so the backslashes added for commas, quotes, semicolons and
	 * colons are not doubled; "a,b;c" becomes "a\,b\;c". Leading newlines are then removed, and
	 * null gives "".
	 */
	private String toICSString(String plainText) {

		String returnValue = "";
		String cleanPlainText = plainText;

		if (cleanPlainText != null) {
			cleanPlainText = cleanPlainText
					.replace("\\", "\\\\")
					.replace(",", "\\,")
					.replace("\"", "\\\"")
					.replace(";", "\\;")
					.replace(":", "\\:");

			while (cleanPlainText.length() > 0 && cleanPlainText.charAt(0) == '\n') {
				cleanPlainText = cleanPlainText.substring(1);
			}
			returnValue = cleanPlainText;
		}
		return returnValue;
	}


	private String generateICS_VEVENT(SessionVisualisationData sessionData)
	{
		String returnValue = "";
		if (sessionData != null) {
			// The UID comes from System.nanoTime, so two exports of the same session get different
			// identifiers.
			String uid = "UID:"+System.nanoTime()+"@www.festival.example";
			String dtstamp ="DTSTAMP;TZID=Europe/Berlin:"	+ toLocalTime(new Date(System.currentTimeMillis()));
			String dtstart = "DTSTART;TZID=Europe/Berlin:"	+ toLocalTime(sessionData.getSessionStartEgDate().getDate());
			String dtend = "DTEND;TZID=Europe/Berlin:" + toLocalTime(sessionData.getSessionEndEgDate().getDate());
			String created = "CREATED:TZID=Europe/Berlin:"	+ toLocalTime(new Date(System.currentTimeMillis()));
			String summary = "SUMMARY:" + toICSString(sessionData.getSessionTitle());
			String description = "DESCRIPTION:"	+ toICSString(sessionData.getSessionSubtitle());
			String transp = "TRANSP:OPAQUE";
			String location = "LOCATION:" + toICSString(sessionData.getRoomSessionText());
			String sequence = "SEQUENCE:0";

			// Each property sits on its own line between BEGIN:VEVENT and END:VEVENT.
			returnValue+="BEGIN:VEVENT\n";

			returnValue+=uid +"\n";
			returnValue+=created +"\n";
			returnValue+=dtstamp +"\n";
			returnValue+=dtstart +"\n";
			returnValue+=dtend +"\n";
			returnValue+=summary +"\n";
			returnValue+=description +"\n";
			returnValue+=transp+"\n";
			returnValue+=location+"\n";
			returnValue+=sequence+"\n";
			returnValue+="END:VEVENT\n";
		}
		return returnValue;
	}





	/**
	 * Builds yyyyMMddTHHmmss in Europe/Berlin, the zone the entries name, zero-padding each field. A month
	 * of 3 becomes "03", so nine o'clock five minutes three seconds gives "T090503". A null date
	 * gives "".
	 */
	private String toLocalTime(Date d){

		String returnValue = "";
		if(d != null){
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
			c.setTime(d);
			returnValue+= c.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so January needs the +1 to become "01".
			int month =  c.get(Calendar.MONTH)+1;
			returnValue+= month < 10 ? "0"+month : month;
			int day = c.get(Calendar.DAY_OF_MONTH);
			returnValue+= day < 10 ? "0"+day : day;
			returnValue+="T";
			int hour = c.get(Calendar.HOUR_OF_DAY);
			returnValue+= hour <10 ? "0"+hour : hour;
			int minute = c.get(Calendar.MINUTE);
			returnValue+= minute <10 ? "0"+minute : minute;
			int second = c.get(Calendar.SECOND);
			returnValue+= second <10 ? "0"+second : second;
		}
		return returnValue;
	}
}
