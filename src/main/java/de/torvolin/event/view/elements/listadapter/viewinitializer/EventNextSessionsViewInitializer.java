/*
 * Session list view initializer that adds the placeholder shown on the home screen when there are
 * no next sessions. It inflates the platform's one-line list item without a parent, then puts the
 * advice string into its text1 view with text size 14 and padding of 8 on every side.
 */
package de.torvolin.event.view.elements.listadapter.viewinitializer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.torvolin.event.view.StringResources;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.viewinitializer.HomescreenNextSessionsViewInitializer;

public class EventNextSessionsViewInitializer extends EventSessionListAdapterViewInitializer implements HomescreenNextSessionsViewInitializer {

	@Override
	public View getNoNextSessionsView(Context c) {
		View v = ((LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				android.R.layout.simple_list_item_1, null);
		TextView textView = (TextView)v.findViewById(android.R.id.text1);
        textView.setText(StringResources.getString(c, R.array.homescreen_nonextsessions_advice));
        textView.setTextSize(14);
        textView.setPadding(8, 8, 8, 8);
        return v;
	}
	

}
