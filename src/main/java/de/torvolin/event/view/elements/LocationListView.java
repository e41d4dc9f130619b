/*
 * Shows a location icon and two capsuled text lines for a map object or room. setValues for a room
 * first fills everything from its parent object and then overrides the subtitle with the room name
 * when it has a non-whitespace character. Without a parent object only the default session icon is
 * set, leaving title and subtitle from any earlier call. Null arguments leave the view unchanged.
 */
package de.torvolin.event.view.elements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.torvolin.event.model.database.entities.EgLocationType;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.view.elements.CapsledTextView;

/**
 * List entry for an object or a room.
 *
 * The icon shows the location type, the title is the object name
 * and the subtitle is the object's sub name or the room name.
 */
public class LocationListView extends FrameLayout {

    private View _view;
    private CapsledTextView _title;
    private CapsledTextView _subTitle;
    private ImageView _imageView;

    public LocationListView(final Context context) {
        super(context);

        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root and added manually, so the layout root's layout_ attributes
        // are not applied inside this frame.
        _view = inflater.inflate(R.layout.location_list_view_layout, null);
        _title = new CapsledTextView((TextView)_view.findViewById(R.id.locationListName));
        _subTitle = new CapsledTextView((TextView)_view.findViewById(R.id.locationListSubName));
        _imageView = (ImageView)_view.findViewById(R.id.locationListLayoutIcon);

        addView(_view);
    }

    public void setValues(final EgObject object) {
        if (object != null) {
            final EgLocationType locationType = object.getEgLocationType();
            if (locationType != null) {
                // An object without a location type gets the default session icon below.
                _imageView.setBackgroundResource(locationType.getMapIconResource());
            }
            else {
                _imageView.setBackgroundResource(R.drawable.kat_map_session);
            }
            _title.setCharSequence(object.getObjectName());
            _subTitle.setCharSequence(object.getSubName());
        }
    }

    public void setValues(final EgRoom egRoom) {
        if (egRoom != null) {
            final EgObject parent = egRoom.getEgObject();
            if (parent != null) {
                setValues(parent);
            }
            else {
                _imageView.setBackgroundResource(R.drawable.kat_map_session);
            }
            // matches needs the whole string to match, so "\\s*" rejects empty and whitespace-only
            // names; "  " keeps the object's sub name while "Room 2" replaces it.
            if (egRoom.getRoomName() != null && ! egRoom.getRoomName().matches("\\s*")) {
                _subTitle.setCharSequence(egRoom.getRoomName());
            }
        }
    }

}
