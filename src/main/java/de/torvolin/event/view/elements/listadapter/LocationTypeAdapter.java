/*
 * Lists every location type from the database, sorted, with a checkmark showing whether the type
 * is marked visible. Visibility lives in a map keyed by location type id. The constructor marks
 * all types visible. The setter, showAll and hideAll change entries and then call
 * notifyDataSetChanged so getView redraws the checkmarks. The type list is loaded once in the
 * constructor and not reloaded afterwards.
 */
package de.torvolin.event.view.elements.listadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.torvolin.event.EventApplication;
import de.torvolin.event.model.database.entities.EgLocationType;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.kirchentag15.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** 
 * <p>
 * Extended BaseAdapter
 * </p>
 */
public class LocationTypeAdapter extends BaseAdapter {

	private List<EgLocationType> _allLocationTypes;
	
	/**
	 * Keyed by getLocationTypeId, not getId; getView unboxes the stored value for each row, so
	 * every loaded type is given an entry by showAll in the constructor.
	 */
	private HashMap<String,Boolean> _locationTypeVisibility;
	
	/**
	 * Decoded once in the constructor and shared by the checkmark view of every row.
	 */
	private Bitmap checkmarkBitmap;
	
	@Override
	public int getCount() {
		return _allLocationTypes.size();
	}

	@Override
	public EgLocationType getItem(int position) {
		return _allLocationTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return _allLocationTypes.get(position).getId();
	}

	public LocationTypeAdapter() {
		_allLocationTypes = DatabaseConnection.getConnection().getAllEgLocationType();
		// Uses EgLocationType's natural order, so positions, getItem and getItemId follow that
		// order rather than the order the database returned.
		Collections.sort(_allLocationTypes);
		_locationTypeVisibility = new HashMap<String,Boolean>();
		showAll();
		checkmarkBitmap = BitmapFactory.decodeResource(EventApplication.getInstance().getResources(), R.drawable.check);
	}
	
	public void setLocationTypeVisibility(String locationTypeId, boolean visible) {
		_locationTypeVisibility.put(locationTypeId, visible);
		notifyDataSetChanged();
	}
	
	public void hideAll() {
		for (EgLocationType type: _allLocationTypes) {
			_locationTypeVisibility.put(type.getLocationTypeId(), false);
		}
		notifyDataSetChanged();
	}
	
	public void showAll() {
		for (EgLocationType locationType: _allLocationTypes) {
			_locationTypeVisibility.put(locationType.getLocationTypeId(), true);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View reuseView, ViewGroup parent) {
		
		EgLocationType locationType = _allLocationTypes.get(position);
		
		Context context = EventApplication.getInstance();
		
		if(reuseView == null) {
			LayoutInflater inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			reuseView = inflater.inflate(R.layout.list_item_location_type, null);
		}
		
		TextView tv = (TextView)reuseView.findViewById(R.id.location_type_text_view);
		if (tv != null) {
			tv.setText(locationType.getLocationTypeName());
		}
		
		ImageView checkmarkView = (ImageView)reuseView.findViewById(R.id.location_type_checkmark_view);
		if(checkmarkView != null) {
			checkmarkView.setImageBitmap(this.checkmarkBitmap);
			
			// INVISIBLE rather than GONE keeps the checkmark's space, so rows line up whether
			// checked or not.
			if(_locationTypeVisibility.get(locationType.getLocationTypeId())) {
				checkmarkView.setVisibility(View.VISIBLE);
			} else {
				checkmarkView.setVisibility(View.INVISIBLE);
			}
		}
		
		ImageView iconView = (ImageView)reuseView.findViewById(R.id.location_type_image_view);
		if (iconView != null) {
			// Unlike the shared checkmark, the icon bitmap is decoded from resources again on
			// every getView call.
			iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), locationType.getMapIconResource()));
		}
		return reuseView;
	}
}
