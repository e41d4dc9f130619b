/*
 * Shows every dictionary entry with a non-empty name in a sorted list, with a header row each time
 * the sort character changes. Tapping an entry opens DictionaryEntryDetailsView for it. A static
 * visibility flag is set in onResume and cleared in onPause, and startActivity uses it to skip
 * launching while a dictionary screen is visible. The list is built in onResume only when it has
 * no adapter or no rows, so returning from the details screen keeps the existing list.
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

import de.torvolin.event.model.database.entities.EgDictionaryEntry;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeListActivity;
import de.torvolin.kirchentag15.model.helper.StringUtil;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.Item;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SectionItem;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SectionListAdapter;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SimpleTextItem_Object;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DictionaryActivity extends EgAbstractSwipeListActivity {

    /**
     * Static, so it is shared by all instances; it is true only between onResume and onPause.
     */
    private static boolean _isVisible = false;
    ListView _listView;
    /**
     * Row position of the last tapped entry, counted across header and entry rows alike, so
     * setContent can scroll back to it when the list is rebuilt.
     */
    private int _selectedIndex;

    public static boolean isVisible() {
        return _isVisible;
    }

    @Override
    protected void onPause() {
        _isVisible = false;
        super.onPause();
    }

    public static void startActivity(Activity intendingActivity) {
        if (!isVisible()) {
            Intent intent = new Intent(intendingActivity, DictionaryActivity.class);
            intendingActivity.startActivity(intent);
        }
    }

    private final Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_layout);

        initViewReference();
    }

    private void initViewReference() {
        this._listView = (ListView) findViewById(android.R.id.list);
    }

    @Override
    protected void onResume() {
        super.onResume();

        _isVisible = true;

        // A null _listView would fail in setContent when the adapter is set, so the view must be
        // found in onCreate first.
        if (_listView == null || _listView.getAdapter() == null || _listView.getAdapter().getCount() == 0) {
            setContent();
        }
    }

    private void setContent() {
        List<EgDictionaryEntry> dictionaryItems = DatabaseConnection.getConnection().getAllEgDictionaryEntry();
        // Sorting first matters because a header is added only when the sort character differs
        // from the previous entry's. Unsorted input would repeat section headers.
        Collections.sort(dictionaryItems);

        ArrayList<Item> items = new ArrayList<Item>();

        // Starts at 0, so the first valid entry opens a section whenever its sort character is
        // nonzero.
        char lastSection = 0;
        char sortChar;

        for (EgDictionaryEntry entry : dictionaryItems) {
            // Skips null entries and null or empty names, because charAt(0) needs at least one
            // character.
            if (entry != null && entry.getName() != null && entry.getName().length() != 0) {
                sortChar = StringUtil.getSortChar(entry.getName().charAt(0));
                // Example: entries whose sort characters are x, x, y produce the rows header x,
                // entry, entry, header y, entry.
                if (sortChar != lastSection) {
                    items.add(new SectionItem(sortChar + ""));
                    lastSection = sortChar;
                }
                items.add(new SimpleTextItem_Object(entry.getName(), entry));
            }
        }

        _listView.setAdapter(new DictionaryListAdapter(this, items));

        setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position counts header rows too, so it indexes the adapter's full item list;
                // taps on headers are ignored below.
                Item selected = (Item) _listView.getAdapter().getItem(position);
                if (selected.isSection() == false) {
                    _selectedIndex = position;
                    SimpleTextItem_Object item = (SimpleTextItem_Object) selected;
                    DictionaryEntryDetailsView.startActivity(activity,
                            ((EgDictionaryEntry) item.getInfo()).getDictionaryEntryId());
                }
            }
        });

        // Position 0 is the top of the list anyway, so only a later row needs an explicit scroll.
        if (_selectedIndex > 0) {
            _listView.setSelection(_selectedIndex);
        }
    }

    /**
     * Static, so it keeps only the Context passed in and not an implicit reference to an outer
     * instance. It recolours section rows with the event colour and white header text.
     */
    private static class DictionaryListAdapter extends SectionListAdapter {

        private final Context context;

        public DictionaryListAdapter(Context context, ArrayList<Item> items) {
            super(context, items);

            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View result = super.getView(position, convertView, parent);
            if (getItem(position).isSection()) {
                result.setBackgroundColor(context.getResources()
                        .getColor(R.color.eventcolor));
                ((TextView) result.findViewById(R.id.list_item_section_text)).setTextColor(context.getResources().getColor(R.color.white));
            }
            return result;
        }
    }
}
