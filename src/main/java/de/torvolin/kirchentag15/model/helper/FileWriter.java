package de.torvolin.kirchentag15.model.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileWriter {
	
	private final File _targetFile;
	
	/**
	 * Resolves a name inside the app-specific external files directory.
	 */
	public static File getDirection(Context c, String name) {
		return new File(c.getExternalFilesDir(null), name);
	}
	
	public File getTargetFile() {
		return _targetFile;
	}
	
	public Uri getIntentUri() {
		return Uri.parse("file://" + _targetFile);
	}
	
	public void addToIntent(Intent i) {
		i.putExtra(Intent.EXTRA_STREAM, getIntentUri());
	}

	public FileWriter(File targetFile) {
		_targetFile = targetFile;
	}
	
	/**
	 * Content is encoded with the platform default charset; if the stream cannot be opened, the
	 * finally block throws an IOException naming the file.
	 */
	public void write(String content, boolean append) throws IOException {
		BufferedOutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(_targetFile, append));
			out.write(content.getBytes());
		} finally {
			if (out != null) {
				out.close();
			} else {
				throw new IOException("Couldn't write into file " + _targetFile);
			}
		}
	}
}
