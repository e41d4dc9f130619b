/*
 * Static helpers that build and immediately show AlertDialogs with a message or a custom view and
 * one to three buttons. Every button handler first passes through checkHandler, which turns a null
 * listener into an empty one, so callers may pass null for a button with no action of its own.
 * Only showDialogWithView returns the dialog it shows; the others give the caller no reference to
 * it.
 */
package de.torvolin.kirchentag15.view.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import de.torvolin.kirchentag15.R;

public class DialogHelper{
	public static void showOneButtonDialog(Context c, String message, String button, DialogInterface.OnClickListener handler){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);

		builder.setMessage(message)
		.setNeutralButton(button, checkHandler(handler));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showInternalErrorDialog(Context c){
		// Shows a fixed error message from string resources with one neutral button and no
		// handler.
		showOneButtonDialog(c, c.getString(R.string.internal_error), c.getString(R.string.pity), null);
	}

	public static void showTwoButtonDialog(Context c, String message, String oneButton, DialogInterface.OnClickListener oneHandler, String secondButton, DialogInterface.OnClickListener secondHandler){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);

		// The first label goes on the negative button and the second on the positive one, so their
		// handlers receive BUTTON_NEGATIVE and BUTTON_POSITIVE as which.
		builder.setMessage(message)
		.setNegativeButton(oneButton, checkHandler(oneHandler))
		.setPositiveButton(secondButton, checkHandler(secondHandler));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showThreeButtonDialog(Context c, String message, String oneButton, DialogInterface.OnClickListener oneHandler, String secondButton, DialogInterface.OnClickListener secondHandler, String thirdButton, DialogInterface.OnClickListener thirdHandler){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);

		// The first button is negative, the second neutral and the third positive; each handler
		// stays paired with its own label, whatever order the setters are called in.
		builder.setMessage(message)
		.setNegativeButton(oneButton, checkHandler(oneHandler))
		.setPositiveButton(thirdButton, checkHandler(thirdHandler))
				.setNeutralButton(secondButton, checkHandler(secondHandler))
		.create().show();
	}
	private static android.content.DialogInterface.OnClickListener checkHandler(DialogInterface.OnClickListener handler){
		// Replacing null with an empty listener means every button is still added and always gets
		// a non-null callback.
		if (handler == null){
			handler = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			};
		}
		return handler;
	}

	/**
	 * Returns the shown dialog; since no buttons are set, the caller can dismiss it only through
	 * this reference.
	 */
	public static Dialog showDialogWithView(Context c, View view){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);

		builder.setView(view);

		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	public static void showTwoButtonDialogWithView(Context c, View v, String oneButton, DialogInterface.OnClickListener onFirstButton, String secondbutton, DialogInterface.OnClickListener onSecondButton){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		// The first label and handler go to the negative button and the second to the positive, as
		// in showTwoButtonDialog.
		builder.setView(v)
		.setNegativeButton(oneButton, checkHandler(onFirstButton))
		.setPositiveButton(secondbutton, checkHandler(onSecondButton));
		builder.create().show();
	}
}
