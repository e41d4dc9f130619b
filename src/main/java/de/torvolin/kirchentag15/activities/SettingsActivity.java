/*
 * Settings list screen. It sets the list layout, shows _items through a SectionListAdapter and
 * passes a tapped row to the matching item's performClick.
 */
package de.torvolin.kirchentag15.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.view.Menu;

import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.Item;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SectionListAdapter;

import java.util.ArrayList;

/**
 * This ListActivity displays the different options for the settings in the app.
 *
 */
public class SettingsActivity  extends EgAbstractSwipeListActivity{

	protected SectionListAdapter _adaper;
	
	protected ArrayList<Item> _items;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		_items = new ArrayList<Item>();
		
		// Also fills _listView through EgAbstractSwipeListActivity's override.
		setContentView(R.layout.listview_layout);
		
		//construct list
		_adaper = new SectionListAdapter(this, _items);
				
		
		setListAdapter(_adaper);
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int index,
							long id) {
						// index is the tapped row's position and is used directly as an index into
						// _items, which assumes one row per item in the same order.
						_items.get(index).performClick();
					}
				});
		getListView().setClickable(true);
		
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.standard, menu);
		return true;
	}
	
}
