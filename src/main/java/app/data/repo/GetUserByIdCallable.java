/*
 * Looks up one user by id when call() runs and returns the User, or null when no row has that id.
 * It selects the same columns and maps a row to a User the same way as the all-users query. It
 * differs by having one ? placeholder for the id and reading at most the first row. The cursor and
 * query are released in a finally block on every path.
 */
package app.data.repo;

import android.database.Cursor;

import java.util.concurrent.Callable;

import c.b.c.database.AppDaoImpl;
import app.model2.User;

public final class GetUserByIdCallable implements Callable {
    public final MyManagerRepository repository;
    public final long userId;

    public GetUserByIdCallable(MyManagerRepository repository, long userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public final Object call() {
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        // The 1 after the SQL equals the count of ? placeholders, here the single one in WHERE id
        // = ?.
        b.x.j query = b.x.j.i("SELECT `user`.`id` AS `id`, `user`.`name` AS `name`, `user`.`email_id` AS `email_id`, `user`.`mobile_number` AS `mobile_number`, `user`.`country_code` AS `country_code`, `user`.`login_type` AS `login_type`, `user`.`google_id` AS `google_id`, `user`.`facebook_id` AS `facebook_id` FROM user WHERE id = ? ",
                1);
        // userId is passed with position 1, the first and only placeholder.
        query.j(1, userId);
        dao.database.b();
        // Starts as null so a lookup with no matching row, for example userId 42 absent from the
        // table, returns null.
        User user = null;
        Cursor cursor = b.x.p.b_2.c(dao.database, query, false, null);
        try {
            int idIndex = b.v.w.f_2.g(cursor, "id");
            int nameIndex = b.v.w.f_2.g(cursor, "name");
            int emailIdIndex = b.v.w.f_2.g(cursor, "email_id");
            int mobileNumberIndex = b.v.w.f_2.g(cursor, "mobile_number");
            int countryCodeIndex = b.v.w.f_2.g(cursor, "country_code");
            int loginTypeIndex = b.v.w.f_2.g(cursor, "login_type");
            int googleIdIndex = b.v.w.f_2.g(cursor, "google_id");
            int facebookIdIndex = b.v.w.f_2.g(cursor, "facebook_id");
            if (cursor.moveToFirst()) {
                String name = cursor.getString(nameIndex);
                String emailId = cursor.getString(emailIdIndex);
                String mobileNumber = cursor.getString(mobileNumberIndex);
                String countryCode = cursor.getString(countryCodeIndex);
                String loginType = cursor.getString(loginTypeIndex);
                String googleId = cursor.getString(googleIdIndex);
                String facebookId = cursor.getString(facebookIdIndex);
                user = new User(name, emailId, mobileNumber, countryCode, loginType, googleId, facebookId);
                user.id = cursor.getLong(idIndex);
            }
        } finally {
            cursor.close();
            query.q();
        }
        return user;
    }
}
