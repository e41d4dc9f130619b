/*
 * Downloads news messages and their images from the server in four steps: run() dispatches on
 * _status, and each step's callback stores the next status before calling finishedStatus(). The
 * server time is fetched first. Messages changed since the stored last-update mark are then merged
 * into the database, and the mark is replaced by that server time. Finally each stored message's
 * image that is not yet cached is loaded and saved, one after another. A failed time or message
 * request ends the process through finishedWithFailure(); failed image loads are only skipped.
 */
package de.torvolin.event.model.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.EgNewsItem;
import de.torvolin.event.model.database.entities.EgNewsItemUpdateTable;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.server.apiconnection.ApiConnectionEntityListRequest;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;
import de.torvolin.kirchentag15.model.server.api.apirequests.AbstractApiConnectionEntityListRequest;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionServerTimeRequest;

import java.util.List;

public class ServerProcessDownloadMessages extends ServerProcess {

    /**
     * Each value names the step already completed, and run() maps it to the next action:
     * getServerTime starts, gotServerTime downloads messages, downloadedMessages loads images and
     * downloadedImages finishes.
     */
    private enum Status {
        getServerTime, gotServerTime, downloadedMessages, downloadedImages
    }

    private Status _status;
    /**
     * Server time read before the message request; it becomes the new last-update mark once the
     * messages are stored.
     */
    private EgDate _serverTime;
    private Context _context;


    public ServerProcessDownloadMessages(ServerProcessRunningListener listener, Context context) {
        super(listener);

        _context = context;
        _status = Status.getServerTime;
    }


    private void downloadMessages() {
        // Null means no earlier download, which makes this a full download; otherwise only changes
        // since this mark are requested.
        final EgDate since = EventAppSettingStore.getInstance().getMessagesLastUpdate();
        new ApiConnectionEntityListRequest<EgNewsItemUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgNewsItemUpdateTable>() {

            @Override
            public void receivedList(List<EgNewsItemUpdateTable> egNewsItemUpdate) {
                // On a full download (no last-update mark) the stored messages are dropped and
                // replaced by exactly the received list; a delta is merged into them. Both happen
                // inside one data update.
                if (since == null) DatabaseConnection.getConnection().deleteAllMessages();
                DatabaseConnection.getConnection().updateEgNewsItem(egNewsItemUpdate);

                // finish
                _status = Status.downloadedMessages;
                // The mark is the server time read before this request began, not the time the
                // list arrived, so the next delta request starts no later than this one did.
                EventAppSettingStore.getInstance().setMessagesLastUpdate(_serverTime);
                DatabaseConnection.getConnection().commitDataUpdate();
                finishedStatus();
            }

            @Override
            public void failuredRequest(EgError error) {
                finishedWithFailure();
            }
        }, EgNewsItemUpdateTable.class, null, null, since);
    }

    /**
     * Walks newsItems one index at a time, calling itself with messageArrayIndex+1 from each
     * callback, so an image is requested only after the previous one was saved, skipped or failed.
     * Already cached images advance at once. With three items the calls run for indexes 0, 1 and 2
     * and finish at 3. An empty list, or a null context, finishes immediately.
     */
    private void loadIcon(final Context context, final List<EgNewsItem> newsItems, final int messageArrayIndex) {
        if (newsItems.size() > messageArrayIndex && context != null) {
            final EgNewsItem item = newsItems.get(messageArrayIndex);
            boolean hasImage = ImageResourceLoader.hasImage(context, item.getImageURL());
            if (! hasImage) {
                ImageResourceLoader.loadImage(item.getImageURL(), new ImageResourceLoader.ImageClient() {

                    @Override
                    public void getImage(Bitmap bitmap) {
                        if (bitmap != null) {
                            ImageResourceLoader.saveBitmap(context, item.getImageURL(), bitmap);
                            Log.e("ImageLoader", "saved image successful");
                        } else {
                            Log.e("ImageLoader", "cannot decode image");
                        }
                        // A null bitmap is not saved but still advances, so one bad image cannot
                        // stop the chain.
                        loadIcon(context, newsItems, messageArrayIndex+1);
                    }

                    @Override
                    public void failure() {
                        // do not whant to save this image
                        loadIcon(context, newsItems, messageArrayIndex+1);
                    }
                });
            } else {
                loadIcon(context, newsItems, messageArrayIndex+1);
            }
        } else {
            _status = Status.downloadedImages;
            finishedStatus();
        }
    }

    private void downloadImages() {
        // Starts the image chain at index 0; loadIcon() itself ends this step when the chain runs
        // out.
        loadIcon(_context, DatabaseConnection.getConnection().getAllEgNewsItem(), 0);
    }


    @Override
    public void run() {
        switch (_status) {
            case getServerTime:
                getServerTime();
                break;
            case gotServerTime:
                downloadMessages();
                break;
            case downloadedMessages:
                downloadImages();
                break;
            case downloadedImages:
                finishSuccessful();
                break;
        }
    }

    private void getServerTime() {
        new ApiConnectionServerTimeRequest(new ApiConnectionServerTimeRequest.ApiConnectionServerTimeRequestListener() {

            @Override
            public void receivedServerTime(EgDate serverTime) {
                _serverTime = serverTime;
                _status = Status.gotServerTime;
                finishedStatus();
            }

            @Override
            public void failuredRequest(EgError error) {
                finishedWithFailure();
            }
        });
    }

}
