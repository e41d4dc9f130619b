/*
 * List row for one news item: the constructor inflates the item layout once, and setContent fills
 * it with a date line, headline, HTML teaser and icon. The icon comes from the item's cached
 * bitmap, or else is loaded through ImageResourceLoader and stored back on the item so later binds
 * reuse it. setContent rewrites every field and hides the icon when no bitmap is available, so
 * nothing from an earlier item stays visible. The content description is set to the headline.
 */
package de.torvolin.event.view.elements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.EgNewsItem;
import de.torvolin.event.model.server.ImageResourceLoader;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.EgDate;

public class NewsItemListView extends LinearLayout {

    /* ----------------------------------- *
     * attributes
     * ----------------------------------- */
    private final Context context;

    /* ----------------------------------- *
     * constructor
     * ----------------------------------- */
    public NewsItemListView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root and added as the only child; the lookups in setContent search
        // this child.
        this.addView(inflater.inflate(R.layout.message_list_item_layout, null));
    }

    /* ----------------------------------- *
     * business logic: setting the state
     * ----------------------------------- */

    @SuppressLint("NewApi")
    public void setContent(final EgNewsItem newsItem) {
        final TextView title = (TextView) findViewById(R.id.message_list_item_title);
        final TextView subtitle = (TextView) findViewById(R.id.message_list_item_subtitle);
        final ImageView imageView = (ImageView) findViewById(R.id.message_list_item_icon);
        final TextView time = (TextView) findViewById(R.id.message_list_item_time);

        final EgDate egDate = new EgDate(newsItem.getPublished());

        String timeValue = "";
        // When the difference to now is longer than the span passed to isLongerThan, the weekday
        // is shown, otherwise "Heute"; the check uses elapsed time, not the calendar day.
        if (egDate.differenceToCurrentTime().isLongerThan(0, 0, 23, 59, 59, 999)) {
            timeValue += egDate.getWeekday() + ", ";
        }
        else {
            timeValue += "Heute, ";
        }
        // Day, month and year are joined with dots as EgDate returns them, with no padding added
        // here.
        timeValue += egDate.getDayOfMonth() + "."
                + egDate.getMonth() + "."
                + egDate.getYear() + " um ";
        timeValue += egDate.toTimeString() + " Uhr";
        
        time.setText(timeValue);

        title.setText(newsItem.getHeadline());

        // Teaser text is parsed as HTML, so markup renders instead of showing as tags.
        subtitle.setText(Html.fromHtml(newsItem.getTeaserText()));

        Bitmap bmpversion2 = newsItem.getNewsIcon();
        if (bmpversion2 == null) {
            // Requested at the image view's current size, which is zero before its first layout
            // pass.
            bmpversion2 = ImageResourceLoader.getImage(context, newsItem.getImageURL(), imageView.getWidth(), imageView.getHeight());
            // Stored even when null, so a failed load is tried again on the next bind.
            newsItem.setNewsIcon(bmpversion2);
        }
        if (bmpversion2 != null) {
            imageView.setImageBitmap(bmpversion2);
            imageView.setVisibility(View.VISIBLE);
        }
        else {   // do not leave the bitmap from the last listview item in the icon
            imageView.setVisibility(View.GONE);
            // The URL's index in the settings store is looked up only to include it in the log
            // message.
            final int index = EventAppSettingStore.getInstance().getIndexForImageURL(newsItem.getImageURL());
            android.util.Log.e("MessageIcon", "no image: Index: " + index + ", URL: " + newsItem.getImageURL());
        }

        updateContentDescription(newsItem);
    }

    private void updateContentDescription(final EgNewsItem newsItem) {
        this.setContentDescription(newsItem.getHeadline());
    }

}
