/*
 * Turns an EgSession into a request to add an event to the device calendar, prefilled with its
 * times, title, description and a location line built from the room and its building.
 * startCalendarSessionIntent first tries the CalendarContract insert intent. If no activity
 * handles it, an older event-edit intent is tried with the same values. If that is unhandled too,
 * a one-button dialog tells the user that no entry could be made.
 */
package de.torvolin.event.model.helper;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

public class CalendarIntentHelper {		
	
	@SuppressLint("NewApi")
	public static void startCalendarSessionIntent(Context context, EgSession session)
	{
		// location value
		EgRoom sessionRoom = session.getEgRoom();
		// getEgRoom must not return null here; the object it returns may be null, in which case
		// the location string stays empty.
		EgObject sessionObject = sessionRoom.getEgObject();
		StringBuilder locationString = buildLocationString(sessionObject, sessionRoom);
		
		// time
		long startTime = session.getSessionStartEgDate().getUtcTimestamp();
		// Both values go into the begin and end extras, which CalendarContract reads as
		// milliseconds since the epoch.
		long endTime = session.getSessionEndEgDate().getUtcTimestamp();
		
		// text
		String title = context.getString(R.string.app_name) + ": " + session.getEgActivity().getActivityTitle();
		String description = session.getEgActivity().getActivityDescription();
		
		Intent intent = new Intent(Intent.ACTION_INSERT)
				.setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime) // end time
				.putExtra(Events.TITLE, title)// title
				.putExtra(Events.DESCRIPTION, description)// description 
				.putExtra(Events.EVENT_LOCATION, locationString.toString());// location

		// Only ActivityNotFoundException leads to the fallback; the same times, title, description
		// and location are handed on unchanged.
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException ex) {
			
			// HTC
			startCalendarSessionIntentForHtc (context, startTime, endTime, title, description, locationString.toString());
		}	
	}

	private static StringBuilder buildLocationString(EgObject sessionObject, EgRoom room) {
		
		StringBuilder locationString = new StringBuilder();
		
		if (sessionObject != null) {
			
			addString (locationString, sessionObject.getObjectName(), ", ");	// location
			
			if (room != null) {
				addString (locationString, room.getRoomName(), ", ");			// location
			}
			
			// A blank or null street makes addString return false, so the object name is written a
			// second time before the zip code. For example, object O, room R, no street, zip Z and
			// city C give "O, R, O Z C".
			if (! addString (locationString, sessionObject.getStreet(), ", ")) {	// street only if existing, otherwise object name again				
				addString (locationString, sessionObject.getObjectName(), " ");	// location
			}					
			
			addString (locationString, sessionObject.getZipCode(), " ");		// city with zip code	
			addString (locationString, sessionObject.getCity(), null);		
		}
		
		return locationString;
	}

	/**
	 * Appends the value plus the appendix only if the value is non-null and not just whitespace,
	 * and reports whether it did. A null appendix adds nothing after the value; the city uses this
	 * so no separator trails it.
	 */
	private static boolean addString(StringBuilder locationString, String value, String appendix) {
				
		if (value != null && ! value.matches("\\s*") /* whitespace */) {
			locationString.append(value);
			if (appendix != null) {
				locationString.append(appendix);
			}
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Uses the extras beginTime and endTime with the event item MIME type instead of the
	 * CalendarContract URI and its extras.
	 */
	@SuppressLint("NewApi")
	private static void startCalendarSessionIntentForHtc(
			Context context, 
			long startTime, 
			long endTime, 
			String title,
			String description,
			String location) 
	{		
		try
		{
			// HTC
			Intent intentHtc= new Intent(Intent.ACTION_EDIT)
			.setType("vnd.android.cursor.item/event")
			.putExtra("beginTime", startTime)// start time				  
			.putExtra("endTime", endTime) // end time
			.putExtra(Events.TITLE, title)// title
			.putExtra(Events.DESCRIPTION, description)// description 
			.putExtra(Events.EVENT_LOCATION, location);// location

			context.startActivity(intentHtc);
		}
		catch (ActivityNotFoundException ex) {
			
			// Reached only when neither intent finds a handler; the null last argument is passed
			// straight to DialogHelper.
			DialogHelper.showOneButtonDialog(context, 
					context.getString(R.string.cannot_create_calendar_entry), 
					context.getString(R.string.pity), 
					null);
		}		
	}
}
