/*
 * Lists every activity track as a section header followed by its topics, with tracks and topics
 * each sorted by their natural order. Tapping a topic gathers the sessions of all its activities,
 * sorts them and opens EventSessionListActivity with them. A static visibility flag, set in
 * onResume and cleared in onPause, lets start skip launching while this screen is already in
 * front.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.torvolin.event.model.database.entities.EgActivity;
import de.torvolin.event.model.database.entities.EgActivityTopic;
import de.torvolin.event.model.database.entities.EgActivityTrack;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.view.elements.SessionListArrayAdapterData;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeListActivity;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.Item;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SectionItem;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SectionListAdapter;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SimpleTextItem_Object;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicTrackActivity extends EgAbstractSwipeListActivity {
	/**
	 * Static, so it is shared by all instances; it is true only between onResume and onPause.
	 */
	private static boolean _isVisible = false;
	ListView _listView;
	private final Activity activity = this;

	public static boolean isVisible() {
		return _isVisible;
	};
	@Override
	protected void onPause() {
		_isVisible = false;
		super.onPause();
	}
	@Override
	protected void onResume() {
		_isVisible = true;
		super.onResume();
	}
	/**
	 * Launches only when no instance is in the foreground, so repeated calls from a visible screen
	 * do not stack copies.
	 */
	public static void start(Context intentingContext) {
		if (!TopicTrackActivity.isVisible()) {
			Intent intent = new Intent(intentingContext, TopicTrackActivity.class);
			intentingContext.startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);
		
		initViewElements();
		setContent();
	}
	
	private void initViewElements() {
		_listView = (ListView)findViewById(android.R.id.list);
	}
	
	/**
	 * Builds a flat list that mixes headers and entries. For track T1 with topics b and a, and
	 * track T2 with topic c, the list becomes [T1, a, b, T2, c]. Collections.sort reorders the
	 * lists returned from the database in place.
	 */
	private void setContent() {
		List<EgActivityTrack> tracks = DatabaseConnection.getConnection().getAllEgActivityTrack();
		Collections.sort(tracks);
		ArrayList<Item> items = new ArrayList<Item>();
		
		for (EgActivityTrack track : tracks) {						
			items.add(new SectionItem(track.getActivityTrackName()));
			List<EgActivityTopic> topics = track.getEgActivityTopicList();
			Collections.sort(topics);
			for (EgActivityTopic topic : topics) {
				items.add(new SimpleTextItem_Object(topic.getActivityTopicName(), topic));
			}
		}		
		
		_listView.setAdapter(new TopicTrackListAdapter(this, items));
		
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter rather than from the local list, so the adapter
				// resolves the position.
				Item i = (Item) _listView.getAdapter().getItem(position);
				
				// Section headers are ignored. Every other item was created with an
				// EgActivityTopic as its info, which is what makes the cast hold.
				if (!i.isSection()){
					@SuppressWarnings("unchecked")
					SimpleTextItem_Object<EgActivityTopic> item = (SimpleTextItem_Object<EgActivityTopic>)i;
					List<EgActivity> activities = item.getInfo().getEgActivityList();
					List<EgSession> sessions = new ArrayList<EgSession>();
					
					for (EgActivity activity : activities) {
						sessions.addAll(activity.getEgSessionList());
					}
					
					// Sessions from different activities are merged before sorting, so the result
					// is one list in EgSession's natural order, not grouped by activity.
					Collections.sort(sessions);
					
					SessionListAdapter.SessionListAdapterData data = new SessionListArrayAdapterData(sessions);
					// The loop variable named activity is out of scope here, so this refers to the
					// outer Activity field.
					EventSessionListActivity.start(data, true, activity);
				}
				
			}
		});
	}
	/**
	 * Colours section rows with the event colour and gives their header text white; all other rows
	 * keep the base adapter's look.
	 */
	private static class TopicTrackListAdapter extends SectionListAdapter {
		private final Context context;

		public TopicTrackListAdapter(Context context, ArrayList<Item> items) {
			super(context, items);
			this.context = context;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View result = super.getView(position, convertView, parent);
			if (getItem(position).isSection()) {			
				result.setBackgroundColor(context.getResources().getColor(R.color.eventcolor));
				
				TextView section_text = (TextView)result.findViewById(R.id.list_item_section_text);				
				section_text.setTextColor(context.getResources().getColor(R.color.white));
			}
				
			
			return result;
		}

	}

}
