/*
 * Loads every row of the user table into a list of User objects when call() runs. Column positions
 * are resolved once. Each cursor row then becomes a User built from its seven text columns, with
 * its id set afterwards. The cursor and query are released in a finally block even if a row fails
 * to read. An empty table gives an empty list, not null.
 */
package app.data.repo;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import c.b.c.database.AppDaoImpl;
import app.model2.User;

public final class GetAllUsersCallable implements Callable {
    public final MyManagerRepository repository;

    public GetAllUsersCallable(MyManagerRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        // Throws ClassCastException if repository.dao is another AppDao implementation.
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        // The 0 passed with the SQL equals the number of ? placeholders in it, and this query has
        // none.
        b.x.j query = b.x.j.i("SELECT `user`.`id` AS `id`, `user`.`name` AS `name`, `user`.`email_id` AS `email_id`, `user`.`mobile_number` AS `mobile_number`, `user`.`country_code` AS `country_code`, `user`.`login_type` AS `login_type`, `user`.`google_id` AS `google_id`, `user`.`facebook_id` AS `facebook_id` FROM user",
                0);
        dao.database.b();
        Cursor cursor = b.x.p.b_2.c(dao.database, query, false, null);
        ArrayList<User> users;
        try {
            int idIndex = b.v.w.f_2.g(cursor, "id");
            int nameIndex = b.v.w.f_2.g(cursor, "name");
            int emailIdIndex = b.v.w.f_2.g(cursor, "email_id");
            int mobileNumberIndex = b.v.w.f_2.g(cursor, "mobile_number");
            int countryCodeIndex = b.v.w.f_2.g(cursor, "country_code");
            int loginTypeIndex = b.v.w.f_2.g(cursor, "login_type");
            int googleIdIndex = b.v.w.f_2.g(cursor, "google_id");
            int facebookIdIndex = b.v.w.f_2.g(cursor, "facebook_id");
            // The list is sized to the row count up front so adding every row never has to grow
            // it.
            users = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String emailId = cursor.getString(emailIdIndex);
                String mobileNumber = cursor.getString(mobileNumberIndex);
                String countryCode = cursor.getString(countryCodeIndex);
                String loginType = cursor.getString(loginTypeIndex);
                String googleId = cursor.getString(googleIdIndex);
                String facebookId = cursor.getString(facebookIdIndex);
                User user = new User(name, emailId, mobileNumber, countryCode, loginType, googleId, facebookId);
                // id is assigned after the constructor, which takes only the text fields.
                user.id = cursor.getLong(idIndex);
                users.add(user);
            }
        } finally {
            cursor.close();
            query.q();
        }
        return users;
    }
}
