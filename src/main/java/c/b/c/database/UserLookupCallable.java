/*
 * Runs a single-user query against the DAO's database and turns the first result row, if there is
 * one, into a User. It returns null when the query yields no rows. Each column's index is fetched
 * by column name before any value is read. The cursor is closed on every path through the finally
 * block. The query object is held until this callable is finalized, when its q() is called.
 */
package c.b.c.database;

import android.database.Cursor;

import app.model2.User;

import b.v.w.f_2;
import b.x.h_2;
import b.x.j;

import java.util.concurrent.Callable;

public class UserLookupCallable implements Callable {
    public final AppDaoImpl dao;
    public final j query;

    public UserLookupCallable(AppDaoImpl dao, j query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        h_2 database = this.dao.database;
        j query = this.query;
        User user = null;
        // The cursor obtained here must be closed; the finally block does that even if a read
        // throws.
        Cursor cursor = b.x.p.b_2.c(database, query, false, null);
        try {
            int idIndex = f_2.g(cursor, "id");
            int nameIndex = f_2.g(cursor, "name");
            int emailIdIndex = f_2.g(cursor, "email_id");
            int mobileNumberIndex = f_2.g(cursor, "mobile_number");
            int countryCodeIndex = f_2.g(cursor, "country_code");
            int loginTypeIndex = f_2.g(cursor, "login_type");
            int googleIdIndex = f_2.g(cursor, "google_id");
            int facebookIdIndex = f_2.g(cursor, "facebook_id");
            // Only the first row is read. Extra rows are ignored, and zero rows leave user null.
            if (cursor.moveToFirst()) {
                String name = cursor.getString(nameIndex);
                String emailId = cursor.getString(emailIdIndex);
                String mobileNumber = cursor.getString(mobileNumberIndex);
                String countryCode = cursor.getString(countryCodeIndex);
                String loginType = cursor.getString(loginTypeIndex);
                String googleId = cursor.getString(googleIdIndex);
                String facebookId = cursor.getString(facebookIdIndex);
                user = new User(name, emailId, mobileNumber, countryCode, loginType, googleId, facebookId);
                // The constructor takes no id, so the id column is copied in afterwards.
                user.id = cursor.getLong(idIndex);
            }
        } finally {
            cursor.close();
        }
        return user;
    }

    @Override
    public void finalize() {
        // Runs q() on the held query only when this callable is finalized, not at the end of
        // call().
        this.query.q();
    }
}
