/*
 * Combines a text, a font-based icon and a checkmark image in one inflated layout and flips a
 * checked flag on each click. Every constructor inflates the layout before installing its click
 * listener. The listener-taking constructor toggles first and then forwards the click to the
 * client, so the client already sees the new state. Calling setOnClickListener again replaces the
 * toggle handler, because a view holds only one click listener.
 */
package de.torvolin.event.view.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.torvolin.event.view.helper.FontLoader;
import de.torvolin.kirchentag15.R;

public class CheckableTextView extends RelativeLayout {
	/**
	 * Starts false, but the checkmark visibility is only synced to it by setChecked, so the image
	 * shows whatever the layout declares until the first call.
	 */
	private boolean checked;
	private TextView _textView;
	private TextView _iconView;
	private ImageView _imageView;
	/**
	 * Self reference for the anonymous listener, where "this" would mean the listener.
	 */
	private final CheckableTextView VIEW = this;

	public CheckableTextView(final Context context) {
		super(context);
		initView(context);
	}
	
	public CheckableTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CheckableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	/**
	 * The CheckableTextView makes its own (single) click handling clients
	 * click handling listener OnClickListener starts after the checkable
	 * behavior is handled, this makes a successive onClick handling possible.
	 */
	public CheckableTextView(Context context, OnClickListener listener) {
		super(context);
		initView(context, listener);
	}
	
    private void initView(final Context context) {
        inflateLayout(context);

        final CheckableTextView checkableView = this;
    	setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        	    checkableView.setChecked(!checkableView.isChecked());
        	}
        });
    }
	
    /**
     * The client listener receives this view, not the clicked child; a null listener just leaves
     * the toggle.
     */
    private void initView(final Context context, final OnClickListener listener) {
        inflateLayout(context);

    	setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
     	    	VIEW.setChecked(!VIEW.isChecked());
        	    if (listener != null)
        	      listener.onClick(VIEW);
        	}
        });
    }
    
    /**
     * Inflating with attachToRoot true adds the layout as children of this view, so the lookups
     * below find them; this must run before any setter touches the fields.
     */
    private void inflateLayout(Context context){        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.checkable_text_view_layout, this, true);
        
        _textView = (TextView) findViewById(R.id.checkable_text_view);
        _imageView = (ImageView) findViewById(R.id.checkable_text_view_checkmark);
        _iconView = (TextView) findViewById(R.id.checkable_text_view_icon);
        
        _iconView.setTypeface(FontLoader.kirchentag2015Typeface(context));
        _iconView.setTextSize(35);
    }
	
	public void setIconText(final CharSequence text) {
		_iconView.setText(text);
	}
	
	/**
	 * The value is passed straight to setTextColor, so it must be a color value, not a resource
	 * id.
	 */
	public void setIconColor(final int colorId) {
		_iconView.setTextColor(colorId);
	}
    
    public boolean isChecked() {
        return checked;
    }
    
    public void setChecked(final boolean checked) {
        this.checked = checked;
        // INVISIBLE rather than GONE keeps the checkmark's space, so the text does not shift when
        // toggled.
        final int visibility = checked ? VISIBLE : INVISIBLE;
        _imageView.setVisibility(visibility);
    }
    
    public TextView getTextView() {
    	return _textView;
    }
}
