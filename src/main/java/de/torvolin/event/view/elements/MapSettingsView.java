/*
 * Map settings panel: a checkable list of location types, a select all/none toggle, and radio
 * groups for map style and nearby radius. Every click handler keeps the list of visible type ids
 * in step with the adapter's per-type visibility and then refreshes the select text. restart loads
 * all three settings from EventAppSettingStore. The getters only report the current choices;
 * nothing here writes them back, so the caller must persist them.
 */
package de.torvolin.event.view.elements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.EgLocationType;
import de.torvolin.event.view.elements.listadapter.LocationTypeAdapter;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.helper.MapVisualization;

import java.util.ArrayList;
import java.util.List;

public class MapSettingsView extends FrameLayout {

    private final View _settingsDialogView;
    private final LocationTypeAdapter _adapter;

    private final List<String> _visibleLocationTypes;
    private final RadioGroup _mapVisualizationGroup;
    private final RadioGroup _inTheNearRadiusGroup;
    private final TextView _selectAll;

    /**
     * Compares counts only: as many visible ids as adapter items offers "select none", e.g. 5 of
     * 5; fewer offers "select all", e.g. 4 of 5.
     */
    private void refreshSelectAllText() {
        if (_adapter.getCount() == _visibleLocationTypes.size()) {
            _selectAll.setText(getContext().getString(R.string.select_none));
        }
        else {
            _selectAll.setText(getContext().getString(R.string.select_all));
        }
    }

    public MapSettingsView(final Context context) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _settingsDialogView = inflater.inflate(R.layout.map_settings_dialog, null);
        addView(_settingsDialogView);
        _settingsDialogView.setContentDescription(context.getString(R.string.map_settings));
        setContentDescription(context.getString(R.string.map_settings));
        _visibleLocationTypes = new ArrayList<>();
        _mapVisualizationGroup = (RadioGroup) findViewById(R.id.mapSettingsRadioGroupMapVisualization);
        _inTheNearRadiusGroup = (RadioGroup) findViewById(R.id.mapSettingsRadioGroupInTheNearRadius);
        // The label sits inside the mapSettingsShowAll view, so it is looked up from there.
        _selectAll = (TextView) findViewById(R.id.mapSettingsShowAll).findViewById(R.id.text_view_button_text_view);

        // This handler reads _adapter only when clicked, after the constructor has assigned it
        // below.
        findViewById(R.id.mapSettingsShowAll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v){
                if (_adapter.getCount() == _visibleLocationTypes.size()) {
                    // Everything is selected, so passing null clears the list and hides every
                    // type.
                    setVisibleLocationTypes(null);
                }
                else {
                    // Otherwise rebuild the list from all adapter items in adapter order and mark
                    // each one visible.
                    _visibleLocationTypes.clear();
                    for (int i = 0; i < _adapter.getCount(); i++) {
                        _visibleLocationTypes.add(_adapter.getItem(i).getLocationTypeId());
                        _adapter.setLocationTypeVisibility(_adapter.getItem(i).getLocationTypeId(), true);
                    }
                }
                refreshSelectAllText();
            }
        });

        _adapter = new LocationTypeAdapter();
        final ListView listView = (ListView) _settingsDialogView.findViewById(R.id.mapSettingsListView);
        listView.setAdapter(_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parentView, final View view, final int position, final long id) {
                final LocationTypeAdapter adapter = (LocationTypeAdapter)parentView.getAdapter();
                final EgLocationType locationType = adapter.getItem(position);

                final ImageView checkmarkView = (ImageView) view.findViewById(R.id.location_type_checkmark_view);

                // The row's checkmark visibility serves as its current state; the click flips it
                // and updates both the id list and the adapter.
                if(checkmarkView.getVisibility() == VISIBLE) {
                    checkmarkView.setVisibility(INVISIBLE);
                    // remove(Object) drops only the first equal id.
                    _visibleLocationTypes.remove(locationType.getLocationTypeId());
                    adapter.setLocationTypeVisibility(locationType.getLocationTypeId(), false);
                }
                else {
                    checkmarkView.setVisibility(VISIBLE);
                    _visibleLocationTypes.add(locationType.getLocationTypeId());
                    adapter.setLocationTypeVisibility(locationType.getLocationTypeId(), true);
                }
                refreshSelectAllText();
            }
        });

        // Runs last, because it needs _adapter and both radio groups to exist.
        restart();
    }

    /**
     * null means no type is visible. hideAll runs first and then each listed id is shown, so ids
     * not in the list end up hidden.
     */
    private void setVisibleLocationTypes(final List<String> locationTypes) {
        _visibleLocationTypes.clear();
        if (locationTypes != null) {
            _visibleLocationTypes.addAll(locationTypes);
        }

        _adapter.hideAll();
        for (String locationTypeId: _visibleLocationTypes) {
            _adapter.setLocationTypeVisibility(locationTypeId, true);
        }
        // Same count rule as refreshSelectAllText.
        if (_visibleLocationTypes.size() == _adapter.getCount()) {
            _selectAll.setText(getContext().getString(R.string.select_none));
        }
        else {
            _selectAll.setText(getContext().getString(R.string.select_all));
        }
    }

    /**
     * Reloads every control from the store, dropping edits made in the panel since the last load.
     */
    public void restart() {
        setVisibleLocationTypes(EventAppSettingStore.getInstance().getVisibleLocationTypeIds());
        setMapVisualizationSelection(EventAppSettingStore.getInstance().getMapVisualization());
        setInTheNearRadiusSelection(EventAppSettingStore.getInstance().getSessionsAroundMeRadius());
    }

    private void setInTheNearRadiusSelection(final int inTheNearRadius) {
        // Below 500 picks small, above 500 picks big, exactly 500 keeps middle; e.g. 200 gives
        // small and 1000 gives big.
        int id = R.id.mapSettingsRadioMiddle;
        if (inTheNearRadius < 500) id = R.id.mapSettingsRadioSmall;
        if (inTheNearRadius > 500) id = R.id.mapSettingsRadioBig;
        final RadioButton radioButton = (RadioButton) findViewById(id);
        // performClick checks the button within its radio group, so the getters read it back; it
        // also fires any click listener on the button.
        radioButton.performClick();
    }

    private void setMapVisualizationSelection(final MapVisualization mapVisualization) {
        int id = R.id.mapSettingsRadioStandard;
        // Any value other than HYBRID, including null, selects standard; calling equals on the
        // constant handles null.
        if (MapVisualization.HYBRID.equals(mapVisualization)) {
            id = R.id.mapSettingsRadioHybrid;
        }
        final RadioButton radioButton = (RadioButton) _mapVisualizationGroup.findViewById(id);
        radioButton.performClick();
    }

    public MapVisualization getMapVisualization() {
        MapVisualization mapVisualization = MapVisualization.STANDARD;
        if (_mapVisualizationGroup.getCheckedRadioButtonId() == R.id.mapSettingsRadioHybrid) {
            mapVisualization = MapVisualization.HYBRID;
        }
        return mapVisualization;
    }

    public int getInTheNearRadius() {
        // Inverse of setInTheNearRadiusSelection: small gives 200, big 1000, middle or no
        // selection 500; a stored 300 reloads as small and is read back as 200.
        int inTheNearRadius = 500;
        if (_inTheNearRadiusGroup.getCheckedRadioButtonId() == R.id.mapSettingsRadioSmall) {
            inTheNearRadius = 200;
        }
        else if (_inTheNearRadiusGroup.getCheckedRadioButtonId() == R.id.mapSettingsRadioBig) {
            inTheNearRadius = 1000;
        }
        return inTheNearRadius;
    }

    public List<String> getVisibleLocationTypes() {
        // Returns a copy, so callers cannot change the panel's list.
        return new ArrayList<>(_visibleLocationTypes);
    }
}
