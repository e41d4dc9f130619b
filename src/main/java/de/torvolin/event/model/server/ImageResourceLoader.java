/*
 * Stores, reads and downloads bitmaps kept as PNG files in a private app directory. The settings
 * store maps each image URL to an index, and the file for that URL is named after the index.
 * saveBitmap() registers the URL before writing. hasImage() and getImage() return false or null at
 * once when no index is registered. getImage() can scale down on decode, using a power-of-two
 * sample size. loadImage() fetches a URL on an AsyncTask and hands the decoded bitmap to a client
 * callback.
 */
package de.torvolin.event.model.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.kirchentag15.model.server.HttpRedirectFollowingUrlConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageResourceLoader {

	/**
	 * Name of the private directory, obtained with Context.getDir, that holds the saved images.
	 */
	private static String imageDir = "imageDir";
	
	/**
	 * Builds the file name from the URL's registered index; for example, index 3 gives
	 * "image3.png". A negative index gives null.
	 */
	private static String imageFileName(String imageUrl) {
		int index = EventAppSettingStore.getInstance().getIndexForImageURL(imageUrl);
		return index >= 0 ? "image" + index + ".png" : null;
	}

	/**
	 * Picks the largest power of two that keeps both half dimensions above the requested size. For
	 * a 2000x1000 image requested at 200x200, the halves are 1000 and 500. The factor goes 1, then
	 * 2, then 4, and stops because 500/4 = 125 is not above 200. The image is therefore decoded at
	 * 500x250.
	 */
	private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Half of the raw height and width
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // Largest power of 2 that keeps both halved dimensions larger than
            // the requested height and width.
            while ((heightRatio / inSampleSize) > reqHeight
            		&& (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
	}

	/**
	 * True only when the URL has a registered index and its file exists with a positive
	 * getTotalSpace() value.
	 */
	public static boolean hasImage(Context context, String imageUrl) {
		if (!EventAppSettingStore.getInstance().hasIndexForImageURL(imageUrl))
			return false;
	    File filename = getImageFile(context, imageUrl);
	    return filename.exists() && filename.getTotalSpace() > 0;
	}
	
	/**
	 * Returns false on any exception, after the stack trace has been printed. The index is
	 * registered before the file is written.
	 */
	public static boolean saveBitmap(Context context, String imageUrl, Bitmap imageToSave) {

	    boolean result;

	    try {
	        // The URL is registered first, so imageFileName() has an index to build the file name from.
	        EventAppSettingStore.getInstance().addIndexForImageURL(imageUrl);
	        File mypath = getImageFile(context, imageUrl);
	        FileOutputStream fos = new FileOutputStream(mypath);

	        // Use the compress method on the BitMap object to write image to the OutputStream
	        imageToSave.compress(Bitmap.CompressFormat.PNG,100,fos);
	        fos.close();
	        Log.i(ImageResourceLoader.class.getSimpleName(), "saved image for index " + imageUrl + " successful");
	        result = true;
	    }
	    catch (Exception e) {
	        e.printStackTrace();
	        result = false;
	    }

	    return result;
	}
	
	
	
	public static Bitmap getImage(Context context, String imageUrl) {
		return getImage(context, imageUrl, -1, -1);

	}
	/**
	 * A negative width or height decodes the full image, which is how the two-argument overload
	 * works with -1, -1. Otherwise the file is read twice: once for its bounds and once to decode
	 * it at the computed sample size.
	 */
	public static Bitmap getImage(Context context, String imageUrl, int width, int height) {
		if (!EventAppSettingStore.getInstance().hasIndexForImageURL(imageUrl))
			return null;
		
		Bitmap bitmap;
		File filename;
		BitmapFactory.Options options;
		
		try {
	        filename = getImageFile(context, imageUrl);
	        
	        options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
			if (width < 0 || height < 0) {
			    // No requested size: decode the full image
			    InputStream is = new FileInputStream(filename);
			    bitmap = BitmapFactory.decodeStream(is);
			    is.close();
			    return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		try {
		    InputStream is = new FileInputStream(filename);
		    // With inJustDecodeBounds set, this pass only fills in outWidth and outHeight for
		    // calculateInSampleSize.
		    BitmapFactory.decodeStream(is, null, options);
		    is.close();
		    options.inSampleSize = calculateInSampleSize(options, width, height);
		    options.inJustDecodeBounds = false;
		    
		    InputStream scaledInput = new FileInputStream(filename);
		    bitmap = BitmapFactory.decodeStream(scaledInput, null, options);
		    scaledInput.close();
		    

			if(bitmap == null){
				Log.e(ImageResourceLoader.class.getSimpleName(), "cannot decode image from internal storage");
			}
		} catch (Exception e) {
			bitmap = null;
		}

		return bitmap;
	}
	
	/**
	 * Resolves the file inside the private image directory from the name that imageFileName()
	 * derives for the URL.
	 */
	private static File getImageFile(Context context, String imageUrl) {
		File dir = context.getDir(imageDir, Context.MODE_PRIVATE);

	    File filename = new File(dir, imageFileName(imageUrl));
	    return filename;
	}

	public interface ImageClient {
		public void getImage(Bitmap bitmap);
		public void failure();
	}
	
	/**
	 * Runs on a background AsyncTask and returns at once. A null stream or an IOException leads to
	 * failure(). Other exceptions are not caught here.
	 */
	public static void loadImage(final String imageUrl, final ImageClient client) {

		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					InputStream inputStream = HttpRedirectFollowingUrlConnection.getContent(imageUrl);

					if (inputStream != null) {
						Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

						// Called on the background thread, before the stream is closed. The bitmap
						// is null if BitmapFactory cannot decode the stream.
						client.getImage(bitmap);
						inputStream.close();
					} else {
						client.failure();
					}
				} catch (IOException e) {
					e.printStackTrace();
					Log.e(getClass().getName(), "Cannot load image with url: '" + imageUrl + "'");
					client.failure();
				}
				return null;
			}

		}.execute();
	}
}
