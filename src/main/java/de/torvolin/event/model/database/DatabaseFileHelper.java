package de.torvolin.event.model.database;

import android.content.Context;
import android.util.Log;

import de.torvolin.event.EventApplication;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.kirchentag15.model.EgDate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseFileHelper {

    private static final String DB_NAME = "torvolin15.db";

    /**
     * Copies the current database file to the app's external files directory.
     *
     * @return the path of the copy, or null if copying failed
     */
    public static String copyDatabaseToFile(Context context) {
        Log.i("DATABASE", "Trying to copy...");
        String exportedDatabasePath = null;
        DatabaseConnection.closeConnection();
        try {
            String DB_PATH = DatabaseConnection.getConnection().getPath();
            InputStream myInput = new FileInputStream(DB_PATH);

            //add timestamp to filename
            String OUTPUT_FILE_NAME = context.getExternalFilesDir(null).getPath() + "/" + DB_NAME + "_" + EgDate.getCurrentTime(true).toDateString();

            File outFile = new File(OUTPUT_FILE_NAME);
            // If a file with this name already exists, createNewFile just returns false and
            // FileOutputStream truncates it, so a second export with the same timestamp string
            // overwrites the first.
            outFile.createNewFile();

            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; with a 1024-byte buffer a
            // 3000-byte file goes over in three writes of 1024, 1024 and 952 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

            Log.i("DatabaseCopyHelper", "Copied databaseFile successful to " + OUTPUT_FILE_NAME);
            // Set only after every step succeeded, so any IOException leaves the return value
            // null.
            exportedDatabasePath = OUTPUT_FILE_NAME;
        } catch (IOException e) {
            Log.e("DatabaseCopyHelper", "Copying failed: " + e.getMessage());
            e.printStackTrace();
        }
        return exportedDatabasePath;
    }


    /**
     * Copies the database file from your assets to the Android internal data database path
     *
     * @return true if copying succeeded, false else
     */
    public static Boolean copyDatabaseFromAssetFile(EventApplication app){
        // Only an IOException turns this false.
        Boolean success = true;
        try {

            File dbFile = app.getDatabaseFile();
            File dbDirPath = dbFile.getParentFile();

            if (!dbDirPath.exists()) {
                // The database directory may not exist yet; FileOutputStream cannot create missing
                // parent directories.
                dbDirPath.mkdirs();
            }

            //InputStream
            InputStream myInput = EventApplication.getInstance().getAssets().open(DB_NAME);
            //OutputStream
            OutputStream myOutput = new FileOutputStream(dbFile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();


        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * Checks whether the database <em>file</em> is present and copies it if necessary
     * @param app
     * @return
     * Returns true if <code>copyDatabaseFromAssetFile</code> succeeded. False else.
     */
    public static Boolean copyDatabaseFileIfNotPresent(EventApplication app){

        Boolean fileExists = databaseFileExists(app);
        // Stays false when the file already exists, so true only means a fresh copy was made;
        // callers cannot tell "already present" from "copy failed".
        Boolean success = false;
        if (!fileExists) {
            // Copies from assets and creates database
            success = copyDatabaseFromAssetFile(app);
            if (success)
                Log.d("Kirchentag - DatabaseCopyHelper", "Copied database successfully");
            else
                Log.e("Kirchentag - DatabaseCopyHelper", "Error copying database");
        } else {
            Log.d("Kirchentag - DatabaseCopyHelper", "Not necessary to copy database");
        }
        return success;
    }

    public static Boolean removeDatabaseFile(EventApplication app){
        Boolean success = false;
        // Closing and deleting happen while holding the monitor of the object getConnection
        // returns, so other code synchronizing on that same object cannot interleave with the
        // removal.
        synchronized (DatabaseConnection.getConnection()) {
            DatabaseConnection.closeConnection();
            if (databaseFileExists(app)) {
                File nMDatenbankFile = app.getDatabaseFile();
                success = nMDatenbankFile.delete();
            } else {
                // A missing file counts as successfully removed.
                success = true;
            }
        }
        return success;
    }

    private static Boolean databaseFileExists(EventApplication app){
        return app.getDatabaseFile().exists();
    }
}
