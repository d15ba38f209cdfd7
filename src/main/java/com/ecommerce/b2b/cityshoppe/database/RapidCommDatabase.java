/*
 * Stores chat messages, shopping-cart rows and notifications in one local SQLite database, and
 * hands their contents back as JSON text. Every instance shares static state: one open helper, one
 * writable database and three precompiled insert statements, all set up by getInstance. So
 * getInstance must succeed before any other method is called, or the static handles are still
 * null. Inserts bind strings into the shared statements, while reads walk a cursor and turn null
 * columns into empty strings. Cart quantity changes match rows by ProductId.
 */
package com.ecommerce.b2b.cityshoppe.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.ecommerce.b2b.cityshoppe.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RapidCommDatabase {

    /**
     * Raising this number makes the helper's onUpgrade run on existing installs. That drops all
     * three tables, so every stored message, cart row and notification is lost.
     */
    private static final int DATABASE_VERSION = 5;

    private static final String TABLE_NAME_Messages = "Messages";
    private static final String TABLE_NAME_Product_Cart = "ProductCart";
    private static final String TABLE_NAME_Notification = "Notification";

    /**
     * The column order here fixes the bind indices used in insertMessage: 1 is messageText, 2 is
     * isMe and 3 is datetime. The id column is left out so SQLite assigns it.
     */
    private static final String insert_Messages_Table = "insert into "
            + TABLE_NAME_Messages + "(messageText,isMe,datetime)values(?,?,?)";

    /**
     * The thirteen placeholders map in order to bind indices 1 to 13 in insertProductIntoCart.
     * Adding or reordering a column means changing both places together.
     */
    private static final String insert_Product_Cart_Table = "insert into "
            + TABLE_NAME_Product_Cart + "(CustomerId,ProductId,ProductName,Qty,UnitPrice,maximumQuantity,minimumQuantity,weight,ImageURL,Tax,Rewards,DateAdded,DateModified)values(?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Six placeholders, bound in this order by insertNotification. Notification_ID is assigned by
     * SQLite.
     */
    private static final String insert_Notification_Table = "insert into "
            + TABLE_NAME_Notification + "(Notification_Title,Notification_Description,type,product_id,Isread,DateTime)values(?,?,?,?,?,?)";

    /**
     * The static handles are shared by every instance. They are only non-null after getInstance
     * has opened the database without an exception.
     */
    private static OpenHelper sOpenHelper;
    private static SQLiteDatabase sSqLiteDatabase;
    /**
     * Created eagerly, so the null check in getInstance only matters if this field is later
     * cleared.
     */
    private static RapidCommDatabase sRapidCommDatabase = new RapidCommDatabase();
    private static SQLiteStatement sInsertStmtMessageTable;
    private static SQLiteStatement sInsertStmtProductCartTable;
    private static SQLiteStatement sInsertStmtNotificationTable;
    /**
     * Assigned inside getInstance just before the helper is built. The helper's constructor reads
     * it as the database file name, so it must be set first.
     */
    public static  String DATABASE_NAME;
    final String TAG = "Database of:";

    public RapidCommDatabase() {
    }

    /**
     * Returns the shared instance at once while the database is open. If setup throws, the
     * exception is only printed and the instance is still returned, with the statement fields left
     * as they were.
     */
    public static RapidCommDatabase getInstance(Context context) {
        if (sRapidCommDatabase == null) {
            sRapidCommDatabase = new RapidCommDatabase();
        }
        if (sSqLiteDatabase != null && sSqLiteDatabase.isOpen()) {
            return sRapidCommDatabase;
        }
        try {

            // The file name is the app_name string resource with "Database" appended. Changing
            // either part points the app at a different, empty database file.
            DATABASE_NAME=context.getResources().getString(R.string.app_name)+"Database";

            // Only the first call, or one after the database was closed, builds the helper, opens
            // the database and compiles the three shared insert statements. The helper keeps the
            // application context, not the caller's. The returned object is always the same instance.
            sOpenHelper = new OpenHelper(context.getApplicationContext());
            sSqLiteDatabase = sOpenHelper.getWritableDatabase();
            // The statements are compiled once against this connection and reused for every
            // insert. If the connection is reopened, they are compiled again here.
            sInsertStmtMessageTable = sSqLiteDatabase.compileStatement(insert_Messages_Table);
            sInsertStmtProductCartTable = sSqLiteDatabase.compileStatement(insert_Product_Cart_Table);
            sInsertStmtNotificationTable = sSqLiteDatabase.compileStatement(insert_Notification_Table);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sRapidCommDatabase;
    }

    /**
     * All six values are bound as strings. Android's bindString rejects null, so a null argument
     * throws inside the try, is printed, and no row is written. Each call rebinds every slot, so
     * values from the previous insert never leak through.
     */
    public void insertNotification(String Notification_Title,String Notification_Description,String type,String product_id,String Isread,
                                   String datetime) {

        Log.e("in insert", "in  insert");
        try {
            sInsertStmtNotificationTable.bindString(1,Notification_Title);
            sInsertStmtNotificationTable.bindString(2,Notification_Description);
            sInsertStmtNotificationTable.bindString(3,type);
            sInsertStmtNotificationTable.bindString(4,product_id);
            sInsertStmtNotificationTable.bindString(5,Isread);
            sInsertStmtNotificationTable.bindString(6,datetime);
            sInsertStmtNotificationTable.executeInsert();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the notifications with the highest Notification_ID first, wrapped as
     * {"NotificationListResponse":[...]}. Null columns become "". With no rows the loop never
     * runs, the key is never added, and the result is "{}".
     */
    public String GetNotificationList() {
        String selectQuery = "SELECT * FROM Notification ORDER BY Notification_ID DESC";
        Cursor cursor = sSqLiteDatabase.rawQuery(selectQuery, null);
        JSONArray list = new JSONArray();
        JSONObject mJsonObject = new JSONObject();
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jObject = new JSONObject();
                    // Each column is read twice, once for the null test and once for the value. A
                    // JSONException on one row skips only that row; the loop goes on to the next.
                    if (cursor.getString(cursor.getColumnIndex("Notification_ID")) == null) {
                        jObject.put("Notification_ID", "");
                    } else {
                        jObject.put("Notification_ID", cursor.getString(cursor.getColumnIndex("Notification_ID")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("Notification_Title")) == null) {
                        jObject.put("Notification_Title", "");
                    } else {
                        jObject.put("Notification_Title", cursor.getString(cursor.getColumnIndex("Notification_Title")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Notification_Description")) == null) {
                        jObject.put("Notification_Description", "");
                    } else {
                        jObject.put("Notification_Description", cursor.getString(cursor.getColumnIndex("Notification_Description")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("type")) == null) {
                        jObject.put("type", "");
                    } else {
                        jObject.put("type", cursor.getString(cursor.getColumnIndex("type")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("product_id")) == null) {
                        jObject.put("product_id", "");
                    } else {
                        jObject.put("product_id", cursor.getString(cursor.getColumnIndex("product_id")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Isread")) == null) {
                        jObject.put("Isread", "");
                    } else {
                        jObject.put("Isread", cursor.getString(cursor.getColumnIndex("Isread")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("DateTime")) == null) {
                        jObject.put("DateTime", "");
                    } else {
                        jObject.put("DateTime", cursor.getString(cursor.getColumnIndex("DateTime")));
                    }

                    list.put(jObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
            // The array is attached only after the loop ends, which is why an empty table yields
            // an object without the key.
            try {
                mJsonObject.put("NotificationListResponse", list);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The cursor is closed on both the empty and the non-empty path before the string is
        // built.
        cursor.close();
        return mJsonObject.toString();
    }


    /**
     * Returns the row ID that executeInsert gives for the new message. If binding or inserting
     * throws (for example, a null argument), the error is logged and the starting value -1 is
     * returned.
     */
    public long insertMessage(String messageText, String isMe,
                              String datetime) {
        long insertedID = -1;
        try {
            sInsertStmtMessageTable.bindString(1,messageText);
            sInsertStmtMessageTable.bindString(2,isMe);
            sInsertStmtMessageTable.bindString(3,datetime);
            insertedID = sInsertStmtMessageTable.executeInsert();
        } catch (Exception e) {
            Log.e("insertMessage err",""+e);
            e.printStackTrace();
        }
        return insertedID;
    }

    /**
     * The query has no ORDER BY, so row order is whatever SQLite returns. The JSON shape is
     * {"MessagesListResponse":[{id,messageText,isMe,datetime}]}, with "" for nulls and "{}" when
     * there are no messages.
     */
    public String GetMessages() {
        String selectQuery = "SELECT * FROM Messages";
        Cursor cursor = sSqLiteDatabase.rawQuery(selectQuery, null);
        JSONArray list = new JSONArray();
        JSONObject mJsonObject = new JSONObject();
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jObject = new JSONObject();
                    if (cursor.getString(cursor.getColumnIndex("id")) == null) {
                        jObject.put("id", "");
                    } else {
                        jObject.put("id", cursor.getString(cursor.getColumnIndex("id")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("messageText")) == null) {
                        jObject.put("messageText", "");
                    } else {
                        jObject.put("messageText", cursor.getString(cursor.getColumnIndex("messageText")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("isMe")) == null) {
                        jObject.put("isMe", "");
                    } else {
                        jObject.put("isMe", cursor.getString(cursor.getColumnIndex("isMe")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("datetime")) == null) {
                        jObject.put("datetime", "");
                    } else {
                        jObject.put("datetime", cursor.getString(cursor.getColumnIndex("datetime")));
                    }
                    list.put(jObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
            try {
                mJsonObject.put("MessagesListResponse", list);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        cursor.close();
        return mJsonObject.toString();
    }


    /* Product List */

    public void insertProductIntoCart(String CustomerId, String ProductId, String ProductName,

                                      String Qty, String UnitPrice,String maximumQuantity,String minimumQuantity,
                                      String weight, String ImageURL, String Tax, String rewards, String DateAdded,
                                      String DateModified) {

        // The method does not check for an existing row with the same ProductId. Callers that want
        // one row per product should test IsProductIdExist first.
        Log.e("in insert", "in  insert");
        try {
            // Every field is bound as text, including quantities and prices, because the table
            // declares them Text. Any null argument aborts the whole insert through the catch
            // below.
            sInsertStmtProductCartTable.bindString(1,CustomerId );
            sInsertStmtProductCartTable.bindString(2,ProductId);
            sInsertStmtProductCartTable.bindString(3, ProductName);
            sInsertStmtProductCartTable.bindString(4, Qty);
            sInsertStmtProductCartTable.bindString(5, UnitPrice);
            sInsertStmtProductCartTable.bindString(6, maximumQuantity);
            sInsertStmtProductCartTable.bindString(7, minimumQuantity);
            sInsertStmtProductCartTable.bindString(8, weight);
            sInsertStmtProductCartTable.bindString(9, ImageURL);
            sInsertStmtProductCartTable.bindString(10, Tax);
            sInsertStmtProductCartTable.bindString(11, rewards);
            sInsertStmtProductCartTable.bindString(12, DateAdded);
            sInsertStmtProductCartTable.bindString(13, DateModified);
            sInsertStmtProductCartTable.executeInsert();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The table name and where clause are passed through as given, with no bound arguments. A null
     * whereClause makes SQLiteDatabase.delete remove every row in that table.
     */
    public void deleteTableRecord (String TableToDelete, String whereClause){
        sSqLiteDatabase.delete(TableToDelete, whereClause, null);
        Log.i(TAG, "table row deleted" + TableToDelete);
    }

    /**
     * Deletes every cart row whose ProductId matches, not just the first one. String.valueOf on a
     * null reference yields the text "null", which matches no stored id.
     */
    public void DeleteProduct(String ProductId) {
        String where = "ProductId= ?";
        sSqLiteDatabase.delete(TABLE_NAME_Product_Cart, where, new String[]{String.valueOf(ProductId)});
        Log.e(TAG, "Delete ProductId" + ProductId);

    }
    /**
     * Builds {"ProductList":[...]} from every cart row. Only the eleven columns read below are
     * copied, so Id, Tax and Rewards are not in the output. Null columns become "", and an empty
     * cart gives "{}".
     */
    public String GetProductList() {
        String selectQuery = "SELECT * FROM "+TABLE_NAME_Product_Cart;
        Cursor cursor = sSqLiteDatabase.rawQuery(selectQuery, null);
        JSONArray list = new JSONArray();
        JSONObject mJsonObject = new JSONObject();
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jObject = new JSONObject();

                    if (cursor.getString(cursor.getColumnIndex("CustomerId")) == null) {
                        jObject.put("CustomerId", "");
                    } else {
                        jObject.put("CustomerId", cursor.getString(cursor.getColumnIndex("CustomerId")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("ProductId")) == null) {
                        jObject.put("ProductId", "");
                    } else {
                        jObject.put("ProductId", cursor.getString(cursor.getColumnIndex("ProductId")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("ProductName")) == null) {
                        jObject.put("ProductName", "");
                    } else {
                        jObject.put("ProductName", cursor.getString(cursor.getColumnIndex("ProductName")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Qty")) == null) {
                        jObject.put("Qty", "");
                    } else {
                        jObject.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("UnitPrice")) == null) {
                        jObject.put("UnitPrice", "");
                    } else {
                        jObject.put("UnitPrice", cursor.getString(cursor.getColumnIndex("UnitPrice")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("maximumQuantity")) == null) {
                        jObject.put("maximumQuantity", "");
                    } else {
                        jObject.put("maximumQuantity", cursor.getString(cursor.getColumnIndex("maximumQuantity")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("minimumQuantity")) == null) {
                        jObject.put("minimumQuantity", "");
                    } else {
                        jObject.put("minimumQuantity", cursor.getString(cursor.getColumnIndex("minimumQuantity")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("weight")) == null) {
                        jObject.put("weight", "");
                    } else {
                        jObject.put("weight", cursor.getString(cursor.getColumnIndex("weight")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("ImageURL")) == null) {
                        jObject.put("ImageURL", "");
                    } else {
                        jObject.put("ImageURL", cursor.getString(cursor.getColumnIndex("ImageURL")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("DateAdded")) == null) {
                        jObject.put("DateAdded", "");
                    } else {
                        jObject.put("DateAdded", cursor.getString(cursor.getColumnIndex("DateAdded")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("DateModified")) == null) {
                        jObject.put("DateModified", "");
                    } else {
                        jObject.put("DateModified", cursor.getString(cursor.getColumnIndex("DateModified")));
                    }
                    list.put(jObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
            try {
                mJsonObject.put("ProductList", list);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        cursor.close();
        return mJsonObject.toString();
    }


    /**
     * Reports true when at least one cart row has this ProductId. The count comes from the cursor
     * alone, so no row data is read.
     */
    public Boolean IsProductIdExist(String ProductId) {
        Boolean IsAvailable = false;
        String selectQuery = "SELECT * FROM " + TABLE_NAME_Product_Cart+ " WHERE ProductId= ?";
        Cursor cursor = sSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(ProductId)});
        if (cursor.getCount() > 0) {
            IsAvailable = true;
        }
        cursor.close();
        return IsAvailable;
    }

    /**
     * Returns the Qty text of the first matching row. If no row matches, or its Qty is null, it
     * returns "0", so callers cannot tell a missing product from one whose stored quantity is
     * null.
     */
    public String getProductQtyAddedInToTheCart(String ProductId) {
        String Qty = "0";
        String selectQuery = "SELECT * FROM ProductCart WHERE ProductId= ?";
        Cursor cursor = sSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(ProductId)});
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {

                // Qty is kept as text and returned unparsed, so any non-numeric stored value is
                // passed back to the caller unchanged.
                if (cursor.getString(cursor.getColumnIndex("Qty")) != null) {
                    Qty = cursor.getString(cursor.getColumnIndex("Qty"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return Qty;

    }

    /**
     * Adds QtyCount to the quantity read from the first matching row and writes the sum back. For
     * example, a stored "3" plus "2" becomes "5". If either value is not an integer, the parse
     * throws, the exception is printed and nothing is updated. With no matching row, nothing
     * happens.
     */
    public void AddProductQty(String ProductId, String QtyCount) {
        String selectQuery = "SELECT * FROM ProductCart WHERE ProductId= ?";
        Cursor cursor = sSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(ProductId)});
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {

                if (cursor.getString(cursor.getColumnIndex("Qty")) != null) {
                    String Qty = cursor.getString(cursor.getColumnIndex("Qty"));
                    int Quantity = Integer.parseInt(Qty) + Integer.valueOf(QtyCount);
                    ContentValues args = new ContentValues();
                    args.put("Qty", String.valueOf(Quantity));
                    // The update uses the ProductId filter, so every row with that id receives the
                    // same sum, computed from the first row only.
                    sSqLiteDatabase.update("ProductCart", args, "ProductId=?", new String[]{String.valueOf(ProductId)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    /**
     * Overwrites the stored quantity with QtyCount as given, with no parsing or range check. If no
     * row matches, the update changes nothing and no error is raised.
     */
    public void updateProductQty(String ProductId, String QtyCount) {
        ContentValues args = new ContentValues();
        args.put("Qty", String.valueOf(QtyCount));
        sSqLiteDatabase.update(TABLE_NAME_Product_Cart, args, "ProductId=?", new String[]{String.valueOf(ProductId)});
    }

    /**
     * Only maximumQuantity is rewritten. Qty is left untouched even if it now exceeds the new
     * maximum.
     */
    public void updateProductMaximumQty(String ProductId, String QtyCount) {
        ContentValues args = new ContentValues();
        args.put("maximumQuantity", String.valueOf(QtyCount));
        sSqLiteDatabase.update(TABLE_NAME_Product_Cart, args, "ProductId=?", new String[]{String.valueOf(ProductId)});
    }

    /**
     * Refreshes the catalogue details of a cart item. Qty, CustomerId, weight, Tax, Rewards and
     * DateAdded keep their stored values. A null argument is stored as SQL NULL, which
     * GetProductList later reports as "".
     */
    public void updateProductList(String ProductId, String ProductName, String UnitPrice,
                                  String maximumQuantity,String minimumQuantity,String ImageURL,String DateModified) {

        ContentValues args = new ContentValues();
        args.put("ProductName", ProductName);
        args.put("UnitPrice", UnitPrice);
        args.put("maximumQuantity", maximumQuantity);
        args.put("minimumQuantity", minimumQuantity);
        args.put("ImageURL", ImageURL);
        args.put("DateModified",DateModified);
        sSqLiteDatabase.update(TABLE_NAME_Product_Cart, args, "ProductId=?", new String[]{String.valueOf(ProductId)});
    }


    /**
     * The helper decides when tables are created or dropped, based on whether the file exists and
     * on DATABASE_VERSION. getWritableDatabase in getInstance is what triggers onCreate or
     * onUpgrade.
     */
    private static class OpenHelper extends SQLiteOpenHelper {


        OpenHelper(Context context) {
            // The name comes from the static field, so it is only correct when getInstance has
            // just assigned it.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once, when the database file does not yet exist. Each table has an INTEGER PRIMARY
         * KEY, which SQLite fills in automatically when an insert leaves it out. All other columns
         * are Text, so numeric work such as AddProductQty must parse values itself.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.e("in on create", "in on create");
            //create my database here
            db.execSQL("CREATE TABLE " + TABLE_NAME_Messages + " (id INTEGER PRIMARY KEY,"
                    + "messageText Text,"
                    + "isMe Text,datetime Text)");

            db.execSQL("CREATE TABLE " + TABLE_NAME_Product_Cart + " (Id INTEGER PRIMARY KEY,"
                    + "CustomerId Text," +
                    "ProductId Text,ProductName Text,Qty Text,UnitPrice Text," +
                    "maximumQuantity Text,minimumQuantity Text,weight Text,ImageURL Text,Tax Text,Rewards Text,DateAdded Text,DateModified Text)");

            db.execSQL("CREATE TABLE " + TABLE_NAME_Notification + " (Notification_ID INTEGER PRIMARY KEY,"
                    + "Notification_Title Text,"
                    + "Notification_Description Text,"
                    + "type Text,"
                    + "product_id Text,"
                    + "Isread Text,"
                    + "DateTime Text)");
        }

        /**
         * Migration is destructive: whatever the old and new versions are, all three tables are
         * dropped and rebuilt empty by onCreate. Data must be synced elsewhere if it has to
         * survive a version bump.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("Example", "Upgrading database, this will drop tables and recreate.");
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_Messages);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_Product_Cart);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_Notification);
            // Calling onCreate here keeps the rebuilt schema identical to a fresh install, so the
            // insert statements compiled afterwards still match the columns.
            onCreate(db);
        }
    }
}
