/*
 * Shares a session recommendation through any app that accepts a plain-text send intent. The
 * subject comes from string resources, and the body is built from session data by
 * createRecommendationBody. An .ics file for the session is written to the app's external files
 * folder and attached. If that file cannot be written, the message is still offered without the
 * attachment.
 */
package de.torvolin.event.model.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import de.torvolin.event.model.database.entities.EgActivity;
import de.torvolin.event.model.database.entities.EgActivityType;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.view.StringResources;
import de.torvolin.event.view.elements.EventSessionVisualisationData;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.helper.ICSFile;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

import java.io.File;
import java.io.IOException;

public class RecommendationHelper {

	public static void startSendRecommenationEmailIntent(
			final Context context,
			EgSession session)
	{
		Intent intentEmail = new Intent(android.content.Intent.ACTION_SEND);
		
		intentEmail.setType("text/plain");
		intentEmail.putExtra(android.content.Intent.EXTRA_SUBJECT, 
				context.getString(R.string.session_recommendation) 
				+ " "
				+ context.getString(R.string.app_name));
		
		// .ics file attached
		String filename = context.getString(R.string.event_name)+".ics";
		
		// An IOException while writing the .ics file is only logged and leaves EXTRA_STREAM unset,
		// so sending still goes ahead.
		try {
			File targetFile = new File(
					context.getExternalFilesDir(null),
					filename);
			
			ICSFile icsfile = new ICSFile(targetFile);
			icsfile.writeContent(new EventSessionVisualisationData(session));
			
			Uri uri = Uri.parse("file://" + targetFile);
			intentEmail.putExtra(Intent.EXTRA_STREAM, uri);
			
		} catch (IOException e) {
			Log.e("SessionDetails", "cannot write .ics file");
		}
		
		intentEmail.putExtra(Intent.EXTRA_TEXT, createRecommendationBody(context, session));
		
		try
		{
			// The chooser lets the user pick an app each time; if nothing handles ACTION_SEND, a
			// dialog says no mail client is available.
			context.startActivity(Intent.createChooser(intentEmail, "Empfehlen"));
		}
		catch (ActivityNotFoundException ex) {
			DialogHelper.showOneButtonDialog(
					context, 
					context.getString(R.string.no_mail_clients), 
					context.getString(R.string.pity), 
					null);		
		}	
	}
	
	/**
	 * Builds the body as header, title line, link, time range and place, with blank lines between
	 * the first blocks.
	 */
	private static String createRecommendationBody(
			Context context,
			EgSession session)
	{
		EgActivity egActivity = session.getEgActivity();
		EgActivityType egActivityType = egActivity.getEgActivityType();			
		EgObject egObject = session.getEgRoom().getEgObject();
		
		String subtitle = egActivity.getActivitySubtitle();
		String street = egObject.getStreet();
		
		String headerFooter = StringResources.getString (context, R.array.recommendation_header);

		String line1 = "";
		// The type prefix is added only when both the type and its name are present. For example,
		// type name T and title X give "T: X", which becomes "T: X | S" when a non-empty subtitle
		// S exists.
		if (egActivityType != null && egActivityType.getActivityTypeName() != null) {
			line1 += egActivityType.getActivityTypeName() + ": ";
		}
		line1 += egActivity.getActivityTitle();	
		
		// A missing link yields an empty line rather than the text null.
		String line2 = session.getPrettyLink() == null ? "" : session.getPrettyLink();
		
		if (subtitle != null && subtitle.length() > 0) {
			line1 += " | " + subtitle;
		}
			
		// Shows the start in readable form and the end as a time only, joined by " - ".
		String line4 = session.getSessionStartEgDate().toReadableString() + " - " + session.getSessionEndEgDate().toTimeString();
		
		String line5 = egObject.getObjectName();
		// The street is appended only when it is non-empty, giving "name, street" or just the
		// name.
		if (street != null && street.length() > 0) {
			line5 += ", " + street;
		}

		String body = headerFooter + '\n' + '\n' + 			
				line1 + '\n' + '\n' + 
				line2 + '\n' + '\n' + 
				line4 + '\n' +
				line5 + '\n';
		
		return body;
	}
}
