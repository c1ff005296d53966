package net.zenlelix.t2c.tenbus.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Database for stops information
 */
public class StopDatabase extends SQLiteOpenHelper {
    private final Context context;

    /**
     * Static and overwritten by every constructor, so all instances share the last computed path.
     */
    private static String dbPath = "/data/data/net.zenlelix.t2c/databases/";
    private static String dbName = "db.s3db";
    private SQLiteDatabase database;

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    public StopDatabase(Context context) {
        super(context, dbName, null, 1);
        this.context = context;
        // From API 28 the path comes from the framework. Opening the readable database creates an
        // empty file with version 1, and onCreate adds no tables.
        if (Build.VERSION.SDK_INT >= 28)  //Android pie
        {
            SQLiteDatabase d = getReadableDatabase();
            //get correct path
            //don't forget to close the database.
            dbPath = d.getPath();
            d.close();
        } else { dbPath = Environment.getDataDirectory() + "/data/net.zenlelix.t2c/databases/" + dbName; }
    }
    /**
     * Check if database exists and contains the expected tables
     */
    private boolean isDatabaseValid() {
        SQLiteDatabase checkDB = null;
        boolean hasTables = false;
        try {
            checkDB = SQLiteDatabase.openDatabase(dbPath, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            hasTables = hasTables();
        } catch (SQLiteException e) {
        }

        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null && hasTables ? true : false;
    }

    /**
     * Copies the database from the assets
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream in = context.getAssets().open(dbName);
        String path = dbPath;
        FileOutputStream out = new FileOutputStream(path);
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        out.flush();
        out.close();
        in.close();
    }

    /**
     * Find a stop in database knowing its id, no distance/time information
     * @param id the stop id
     * @return the corresponding stop
     */
    public Stop findStop(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Arret WHERE id == ?", new String[]{id});
        // The result of moveToFirst is not checked, so an unknown id makes getString throw. SELECT
        // * depends on the column order id, name, longitude, latitude, operatorCode, lines.
        cursor.moveToFirst();

        Stop stop = new Stop(cursor.getString(0), cursor.getString(1),
                cursor.getString(2), cursor.getString(3),
                cursor.getString(4), "" + cursor.getString(5));
        cursor.close();
        return stop;
    }

    /**
     * Find a stop in database knowing its id and its distance information
     * @param id the stop id
     * @param distance the distance from current GPS position to this stop
     * @param time the time to walk to the stop
     * @return the corresponding stop
     */
    public Stop findStopWithExtras(String id, String distance, String time) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Arret WHERE id == ?", new String[]{id});
        cursor.moveToFirst();

        Stop stop = new Stop(cursor.getString(0), cursor.getString(1),
                cursor.getString(2), cursor.getString(3),
                cursor.getString(4), "" + cursor.getString(5), distance, time);
        cursor.close();
        return stop;
    }
    /**
     * Copies the database from the assets when it is missing or lacks the expected tables
     */
    public void ensureDatabase() throws IOException {
        // Opening and closing first makes the database file and its directory exist, so the asset
        // copy can overwrite it.
        boolean dbExist = isDatabaseValid();
        if (!dbExist) {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();

            this.close();

            try {
                copyDatabaseFromAssets();

            } catch (IOException e) {
                // A failed copy becomes an unchecked Error that callers are not expected to catch.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Remove a stop from favorites, using the SQL table 'Fav'
     * @param stop the stop to be removed
     * @param destination its destination
     */
    public void removeFavorite(Stop stop, String destination) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Deletes every row for this stop and destination, whatever its line; no match is a no-op.
        String query = "delete from Fav where idarret == ? and destiligne == ?";
        db.execSQL(query, new Object[]{stop.getId(), destination});
    }

    /**
     * Add a stop to favorites
     * @param stop the stop to be added
     * @param destination its destination
     * @param line its line
     */
    public void addFavorite(Stop stop, String destination, String line) {
        SQLiteDatabase db = getReadableDatabase();
        // Depends on Fav having exactly three columns in the order stop id, destination, line.
        // Duplicates are not checked here.
        db.execSQL("INSERT INTO Fav VALUES(? , ?  , ?)", new Object[]{stop.getId(), destination, line});
    }

    /**
     * Get favorites from the corresponding table
     * @return a list of favorites
     */

    public ArrayList<Favorite> getFavorites() {
        ArrayList<Favorite> favoriteArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM Fav", null);
        if (cursor.moveToFirst()) {
            do {

                // Arguments follow the Fav column order.
                favoriteArrayList.add(new Favorite(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return favoriteArrayList;
    }

    /**
     * Search a stop from the corresponding table in database
     * @param name the name being searched
     * @return a list of stops containing the name request
     */
    public ArrayList<Stop> searchStops(String name) {
        ArrayList<Stop> stopArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // name is used as the LIKE pattern as given, so callers must add any % wildcards. Stops
        // with an empty operatorCode are left out.
        Cursor cursor = db.rawQuery("SELECT * FROM Arret WHERE nom LIKE ? AND operatorCode != '' ORDER BY NOM", new String[]{name});
        if (cursor.moveToFirst()) {
            do {
                stopArrayList.add(new Stop(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), "" + cursor.getString(5)));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return stopArrayList;
    }

    /**
     * Get a list of line names
     * @return the list of line names
     */
    public ArrayList<String> getLineNames() {
        ArrayList<String> lines = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        // Only lines whose name starts with "Ligne" are returned, in ascending order.
        Cursor cursor = db.rawQuery("select distinct(ligne) from destination where ligne LIKE \"Ligne%\" order by ligne asc", null);
        if (cursor.moveToFirst()) {
            do {
                lines.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return lines;
    }

    /**
     * Gets destinations for one stop
     * @param stopId the stop id being searched
     * @return a list of destinations asked
     */
    public ArrayList<Destination> getDestinations(String stopId) {
        ArrayList<Destination> destinationArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT  idArret, nomDestination, ligne, ligneImg FROM Destination WHERE idArret == ?", new String[]{stopId});
        if (cursor.moveToFirst()) {
            do {
                destinationArrayList.add(new Destination(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return destinationArrayList;
    }

    /**
     * Close database
     */
    @Override
    public synchronized void close() {
        // database is only set by openDatabase; the helper's own handles are closed by
        // super.close().
        if (database != null) database.close();
        super.close();
    }

    /**
     * Gets destinations for a stop, grouping by line to remove duplicate 'same name' destinations
     * @param stopId the stop being asked
     * @return a list of destinations
     */
    public ArrayList<Destination> getDestinationsByLine(String stopId) {
        ArrayList<Destination> destinationArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // GROUP BY keeps one row per line, and SQLite picks which destination of that line is
        // returned.
        Cursor cursor = db.rawQuery("SELECT  idArret, nomDestination, ligne, ligneImg FROM Destination WHERE idArret == ? GROUP BY ligne", new String[]{stopId});
        if (cursor.moveToFirst()) {
            do {
                destinationArrayList.add(new Destination(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return destinationArrayList;
    }

    /**
     * Checks if database has tables
     * @return true if it does contain tables
     */
    public boolean hasTables() {
        SQLiteDatabase db = getReadableDatabase();
        // Joins every schema object name into one string; it is null when the schema is empty, and
        // the check is on substrings.
        Cursor cursor = db.rawQuery("SELECT group_concat(name) from sqlite_master", null);
        cursor.moveToFirst();
        boolean hasTables = cursor.getString(0) != null && cursor.getString(0).contains("Destination") && cursor.getString(0).contains("Arret");
        cursor.close();
        return hasTables;
    }

    /**
     * Opens the database
     */
    public void openDatabase() {
        // This is a separate handle from the helper's, and it is released only by close().
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
