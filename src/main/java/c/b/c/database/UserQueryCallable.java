/*
 * Reads one User from the DAO's database for the given query, in the same way as
 * UserLookupCallable. It fetches the index of each user column by name, reads the first row if one
 * exists, and returns null otherwise. The cursor is always closed in finally. The held query
 * receives q() only when this object is finalized.
 */
package c.b.c.database;

import android.database.Cursor;

import app.model2.User;

import b.v.w.f_2;
import b.x.h_2;
import b.x.j;

import java.util.concurrent.Callable;

public class UserQueryCallable implements Callable {
    public final AppDaoImpl dao;
    public final j query;

    public UserQueryCallable(AppDaoImpl dao, j query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        h_2 database = this.dao.database;
        j query = this.query;
        User user = null;
        // The cursor is opened outside the try, so a failure here leaves nothing to close. Every
        // failure after this point still reaches close().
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
            // A result with several rows yields only the first; an empty result returns null.
            if (cursor.moveToFirst()) {
                String name = cursor.getString(nameIndex);
                String emailId = cursor.getString(emailIdIndex);
                String mobileNumber = cursor.getString(mobileNumberIndex);
                String countryCode = cursor.getString(countryCodeIndex);
                String loginType = cursor.getString(loginTypeIndex);
                String googleId = cursor.getString(googleIdIndex);
                String facebookId = cursor.getString(facebookIdIndex);
                user = new User(name, emailId, mobileNumber, countryCode, loginType, googleId, facebookId);
                // The id is set after construction because the User constructor has no id
                // parameter.
                user.id = cursor.getLong(idIndex);
            }
        } finally {
            cursor.close();
        }
        return user;
    }

    @Override
    public void finalize() {
        // Tied to finalization rather than to call(), so the query object outlives every call() on
        // this instance.
        this.query.q();
    }
}
