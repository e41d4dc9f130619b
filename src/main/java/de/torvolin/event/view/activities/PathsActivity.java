/*
 * Shows the activity keywords that have a target group name and at least one matching session, in
 * the keywords' natural order. Building the list in onCreate runs one session query per qualifying
 * keyword; tapping an entry reruns the query for that keyword and opens the session list with the
 * result. A static flag set in onResume and cleared in onPause keeps start from opening a second
 * copy while one is visible.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.search.SessionSearchFilter;
import de.torvolin.event.model.search.implementation.SessionList_CursorImpl;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeListActivity;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.Item;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SectionListAdapter;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SimpleTextItem_Object;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathsActivity extends EgAbstractSwipeListActivity {

    private static boolean _isVisible = false;

    private Activity activity = this;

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

    /**
     * The context must be non-null whenever the screen is not visible, since startActivity is
     * called on it.
     */
    public static void start(Context intentingContext) {
        if (!isVisible()) {
            Intent intent = new Intent(intentingContext, PathsActivity.class);
            intentingContext.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_layout);

        initView();
    }

    private void initView() {
        List<EgActivityKeyword> allKeywords = DatabaseConnection.getConnection().getAllEgActivityKeyword();
        // Sorts in place using the keyword's own ordering, so the list returned by the database is
        // reordered.
        Collections.sort(allKeywords);

        ArrayList<Item> items = new ArrayList<Item>();
        for (EgActivityKeyword k : allKeywords) {
            // Keywords with a null or empty target group name are skipped without any query.
            if ((k.getTargetGroupName() != null) && (k.getTargetGroupName().length() > 0)) {
                SessionSearchFilter filter = new SessionSearchFilter();
                filter.addKeywordFilter(k);

                // Counts matching sessions per keyword; keywords with zero matches are left out,
                // so each entry led to a non-empty list when the screen was built.
                SessionList_CursorImpl adapterData = new SessionList_CursorImpl(null, DatabaseConnection.getConnection().findSessionsByFilter(filter));
                if (adapterData.count() > 0)
                    items.add(new SimpleTextItem_Object(k.getActivityKeywordName(), k));
            }
        }

        // Each entry carries its keyword as the item's info object, which the click handler reads
        // back.
        _listView.setAdapter(new SectionListAdapter(this, items));

        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item built above is a SimpleTextItem_Object holding an EgActivityKeyword,
                // so both casts hold for any position.
                EgActivityKeyword k = (EgActivityKeyword) ((SimpleTextItem_Object) _listView.getAdapter().getItem(position)).getInfo();

                SessionSearchFilter filter = new SessionSearchFilter();
                filter.addKeywordFilter(k);
                // The query runs again at click time instead of reusing the cursor counted above.
                SessionListAdapter.SessionListAdapterData adapterData = new SessionList_CursorImpl(null, DatabaseConnection.getConnection().findSessionsByFilter(filter));

                EventSessionListActivity.start(adapterData, true, activity);
            }
        });
    }
}
