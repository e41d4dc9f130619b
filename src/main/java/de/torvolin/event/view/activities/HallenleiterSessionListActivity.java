/*
 * Shows stored Hallenleiter entries, each paired with its session from the database. On each
 * resume it reads the entries from the user settings store and looks up each entry's session by
 * its server id. It then wraps each pair for the adapter and hides the progress bar. When the
 * store has no data, the adapter and progress bar are left as they are, so the progress bar stays
 * visible.
 */
package de.torvolin.event.view.activities;

import android.os.Bundle;
import android.view.View;

import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.HallenleiterData;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.view.elements.HallenleiterVisualData;
import de.torvolin.event.view.elements.HallenleiterVisualDataImpl;
import de.torvolin.event.view.elements.listadapter.HallenleiterListAdapter;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeListActivity;

import java.util.ArrayList;
import java.util.List;

public class HallenleiterSessionListActivity extends EgAbstractSwipeListActivity {
	
	private View _progressbarLayout;
	private HallenleiterListAdapter _adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hallenleiter_list_layout);
		
		initViewElements();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume so changes to the stored data appear when the screen returns.
		fetchCurrentHallenleiterData();
	}

	private void initViewElements() {
		_adapter = new HallenleiterListAdapter(this);
		_listView.setAdapter(_adapter);
		
		// Shown until data first arrives; refreshAdapterData hides it.
		_progressbarLayout = this.findViewById(R.id.hallenleiterLayoutProgressBarLayout);
	}
	
	private void refreshAdapterData(List<HallenleiterData> hallenleiterData) {
		if (hallenleiterData != null) {
			// Sized to the input, with one visual entry built per stored entry in the same order.
			ArrayList<HallenleiterVisualData> adapterData = new ArrayList<HallenleiterVisualData>(hallenleiterData.size());
			for (HallenleiterData d : hallenleiterData) {
				EgSession session = DatabaseConnection.getConnection().getEgSessionWithServerId(d.getSessionId());
				adapterData.add(new HallenleiterVisualDataImpl(d, session));
			}
			_adapter.setData(adapterData);
			
			_progressbarLayout.setVisibility(View.GONE);
		}
	}
	
	private void fetchCurrentHallenleiterData() {
		List<HallenleiterData> data = EventUserSettingStore.getInstance().getHallenleiterData();
		if (data != null) {
			refreshAdapterData(data);
		}
	}
}
