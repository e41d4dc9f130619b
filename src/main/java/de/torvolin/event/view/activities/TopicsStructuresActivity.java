/*
 * Shows topics as blue section headers, each followed by the structures paired with it, read row
 * by row from a topic-structure cursor. Each structure row carries its topic id and structure id.
 * Tapping a row loads the activities matching both ids, collects their sessions, sorts them with
 * EgSessionComperator and opens EventSessionListActivity. A static visibility flag, set in
 * onResume and cleared in onPause, keeps start from launching the screen while it is already in
 * front.
 */
package de.torvolin.event.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;

import de.torvolin.event.model.EgSessionComperator;
import de.torvolin.event.model.database.entities.EgActivity;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.view.elements.SessionListArrayAdapterData;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeListActivity;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.BlueSectionItem;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.Item;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SectionListAdapter;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SimpleTextItem_Object;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicsStructuresActivity extends EgAbstractSwipeListActivity {
	
	private static boolean _isVisible = false;
	/**
	 * Holds the two ids a list row needs for the database lookup in the click listener.
	 */
	private static class TID_SID {
		public final long topicId;
		public final long structureId;
		public TID_SID(long tid, long sid) {
			topicId = tid;
			structureId = sid;
		}
	}
	
	public static boolean isVisible() {
		return _isVisible;
	}
	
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
	
	public static void start(Context intentingContext) {
		if (!TopicsStructuresActivity.isVisible()) {
			Intent intent = new Intent(intentingContext, TopicsStructuresActivity.class);
			intentingContext.startActivity(intent);
		}
	}
	
	private ArrayList<Item> _items ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);
		_items = new ArrayList<Item>();
				
		DatabaseConnection.TopicStructureCursor cursor = DatabaseConnection.getConnection().getTopicStructureCursor();
		// Starts as null so that the first row always opens a header.
		Long oldTopicId = null;
		// Grouping relies on the cursor returning each topic's rows next to each other. Rows
		// (A,s1),(A,s2),(B,s3) give [A, s1, s2, B, s3], while rows (A,s1),(B,s2),(A,s3) would show
		// header A twice.
		for(int i = 0; i < cursor.getRowCount(); ++i) {
			// a new section header starts whenever the topic changes
			if (!cursor.getTopicId(i).equals(oldTopicId)) {
				_items.add(new BlueSectionItem(cursor.getTopicName(i)));
			}
			oldTopicId = cursor.getTopicId(i);
			_items.add(new SimpleTextItem_Object<TID_SID>(cursor.getStructureName(i), new TID_SID(oldTopicId, cursor.getStructureId(i))));
		}
		
		setListAdapter(new SectionListAdapter(this, _items));
		((ListView) findViewById(android.R.id.list)).setClickable(true);
		final TopicsStructuresActivity activity = this;
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Looks up the clicked row directly in _items, which relies on list positions
				// matching the indexes of the list given to the adapter.
				Item item = _items.get(position);
				if (!item.isSection()){
					SimpleTextItem_Object<TID_SID> sti_o = (SimpleTextItem_Object<TID_SID>) item;
					List<EgActivity> activityList = DatabaseConnection.getConnection().getActivitiesWithTopicAndStructure(sti_o.getInfo().topicId, sti_o.getInfo().structureId);
					List<EgSession> sessionList = new ArrayList<EgSession>();
					for (EgActivity eventActivity : activityList) {
						sessionList.addAll(eventActivity.getEgSessionList());
					}
					// Sorts with an explicit comparator instead of the sessions' natural order.
					Collections.sort(sessionList, new EgSessionComperator());
					
					SessionListAdapter.SessionListAdapterData data = new SessionListArrayAdapterData(sessionList);
					EventSessionListActivity.start(data, true, activity);
				}
				
			}
		});
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.standard, menu);
        return true;
    }

}
