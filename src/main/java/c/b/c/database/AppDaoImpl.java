/*
 * Prepares the SQL statements for the user and suggestion tables against one database object.
 * There are insert-or-ignore and insert-or-replace statements for both entities, an update for
 * users, and deletes that empty each table. Each statement object pairs the SQL string returned by
 * b() with a d() that binds an entity's fields to the numbered placeholders in the same order.
 * UserLookupCallable and UserQueryCallable also read the database field to run their queries.
 */
package c.b.c.database;

import app.model2.Suggestion;
import app.model2.User;

import b.a0.a.f.f_2;
import b.x.h_2;
import b.x.m;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppDaoImpl implements AppDao {
    /**
     * Passed to every statement object built in the constructor and read by the user callables.
     */
    public final h_2 database;
    public final b.x.c_2<User> userInsertIgnoreAdapter;
    public final b.x.c_2<Suggestion> suggestionInsertIgnoreAdapter;
    public final b.x.c_2<User> userInsertReplaceAdapter;
    public final b.x.c_2<Suggestion> suggestionInsertReplaceAdapter;
    public final b.x.b_2<User> userUpdateAdapter;
    public final m deleteAllUsersStatement;
    public final m deleteAllSuggestionsStatement;

    public AppDaoImpl(h_2 database) {
        this.database = database;
        userInsertIgnoreAdapter = new b.x.c_2(database) {
            @Override
            public void d(f_2 statement, Object entity) {
                User user = (User) entity;
                long id = user.id;
                // nullif(?, 0) in the SQL turns an id of 0 into NULL, so a User with id 0 is
                // inserted with a NULL id, while id 12 is inserted as 12.
                statement.b.bindLong(1, id);
                String name = user.userName;
                // Each nullable String field takes bindNull when it is null and bindString
                // otherwise. Placeholders 2 to 8 follow the column order of the SQL.
                if (name == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, name);
                }
                String emailId = user.emailId;
                if (emailId == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, emailId);
                }
                String mobileNumber = user.mobileNumber;
                if (mobileNumber == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, mobileNumber);
                }
                String countryCode = user.countryCode;
                if (countryCode == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, countryCode);
                }
                String loginType = user.loginType;
                if (loginType == null) {
                    statement.b.bindNull(6);
                } else {
                    statement.b.bindString(6, loginType);
                }
                String googleId = user.googleId;
                if (googleId == null) {
                    statement.b.bindNull(7);
                } else {
                    statement.b.bindString(7, googleId);
                }
                String facebookId = user.facebookId;
                if (facebookId == null) {
                    statement.b.bindNull(8);
                } else {
                    statement.b.bindString(8, facebookId);
                }
            }

            @Override
            public String b() {
                // The placeholder order must match the bind positions in d(): id, name, email_id,
                // mobile_number, country_code, login_type, google_id, facebook_id. A row that
                // conflicts with an existing one is skipped, not written.
                return "INSERT OR IGNORE INTO `user` (`id`,`name`,`email_id`,`mobile_number`,`country_code`,`login_type`,`google_id`,`facebook_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        suggestionInsertIgnoreAdapter = new b.x.c_2(database) {
            @Override
            public void d(f_2 statement, Object entity) {
                Suggestion suggestion = (Suggestion) entity;
                long id = suggestion.id;
                // The same nullif rule applies to the suggestion id. created_at is bound as a
                // plain long and is never NULL.
                statement.b.bindLong(1, id);
                String title = suggestion.title;
                if (title == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, title);
                }
                String description = suggestion.description;
                if (description == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, description);
                }
                long createdAt = suggestion.createdAt;
                statement.b.bindLong(4, createdAt);
                Boolean isSync = suggestion.isSync;
                Integer isSyncValue;
                // is_sync maps the Boolean to an integer: true gives 1, false gives 0 and null
                // gives NULL. The nullable Integer lets all three cases reach placeholder 5.
                if (isSync == null) {
                    isSyncValue = null;
                } else {
                    isSyncValue = isSync.booleanValue() ? 1 : 0;
                }
                if (isSyncValue == null) {
                    statement.b.bindNull(5);
                } else {
                    long value = isSyncValue.intValue();
                    statement.b.bindLong(5, value);
                }
            }

            @Override
            public String b() {
                // The five placeholders take id, title, description, created_at and is_sync. An
                // existing conflicting row is left in place.
                return "INSERT OR IGNORE INTO `suggestion` (`id`,`title`,`description`,`created_at`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        // Binds exactly as userInsertIgnoreAdapter; only the SQL differs.
        userInsertReplaceAdapter = new b.x.c_2(database) {
            @Override
            public void d(f_2 statement, Object entity) {
                User user = (User) entity;
                long id = user.id;
                statement.b.bindLong(1, id);
                String name = user.userName;
                if (name == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, name);
                }
                String emailId = user.emailId;
                if (emailId == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, emailId);
                }
                String mobileNumber = user.mobileNumber;
                if (mobileNumber == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, mobileNumber);
                }
                String countryCode = user.countryCode;
                if (countryCode == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, countryCode);
                }
                String loginType = user.loginType;
                if (loginType == null) {
                    statement.b.bindNull(6);
                } else {
                    statement.b.bindString(6, loginType);
                }
                String googleId = user.googleId;
                if (googleId == null) {
                    statement.b.bindNull(7);
                } else {
                    statement.b.bindString(7, googleId);
                }
                String facebookId = user.facebookId;
                if (facebookId == null) {
                    statement.b.bindNull(8);
                } else {
                    statement.b.bindString(8, facebookId);
                }
            }

            @Override
            public String b() {
                // OR REPLACE deletes a conflicting existing row and writes this one, so repeating
                // an insert with the same non-zero id overwrites that row.
                return "INSERT OR REPLACE INTO `user` (`id`,`name`,`email_id`,`mobile_number`,`country_code`,`login_type`,`google_id`,`facebook_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        // Binds exactly as suggestionInsertIgnoreAdapter, paired with the replacing SQL.
        suggestionInsertReplaceAdapter = new b.x.c_2(database) {
            @Override
            public void d(f_2 statement, Object entity) {
                Suggestion suggestion = (Suggestion) entity;
                long id = suggestion.id;
                statement.b.bindLong(1, id);
                String title = suggestion.title;
                if (title == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, title);
                }
                String description = suggestion.description;
                if (description == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, description);
                }
                long createdAt = suggestion.createdAt;
                statement.b.bindLong(4, createdAt);
                Boolean isSync = suggestion.isSync;
                Integer isSyncValue;
                if (isSync == null) {
                    isSyncValue = null;
                } else {
                    isSyncValue = isSync.booleanValue() ? 1 : 0;
                }
                if (isSyncValue == null) {
                    statement.b.bindNull(5);
                } else {
                    long value = isSyncValue.intValue();
                    statement.b.bindLong(5, value);
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `suggestion` (`id`,`title`,`description`,`created_at`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Binds nine placeholders: the eight SET values in column order, then the id again for the
        // WHERE clause.
        userUpdateAdapter = new b.x.b_2(database) {
            @Override
            public void d(f_2 statement, Object entity) {
                User user = (User) entity;
                long id = user.id;
                statement.b.bindLong(1, id);
                String name = user.userName;
                if (name == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, name);
                }
                String emailId = user.emailId;
                if (emailId == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, emailId);
                }
                String mobileNumber = user.mobileNumber;
                if (mobileNumber == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, mobileNumber);
                }
                String countryCode = user.countryCode;
                if (countryCode == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, countryCode);
                }
                String loginType = user.loginType;
                if (loginType == null) {
                    statement.b.bindNull(6);
                } else {
                    statement.b.bindString(6, loginType);
                }
                String googleId = user.googleId;
                if (googleId == null) {
                    statement.b.bindNull(7);
                } else {
                    statement.b.bindString(7, googleId);
                }
                String facebookId = user.facebookId;
                if (facebookId == null) {
                    statement.b.bindNull(8);
                } else {
                    statement.b.bindString(8, facebookId);
                }
                // WHERE `id` = ?
                long whereId = user.id;
                // This is the same value just bound to SET id, so the update matches the row by
                // its own id and never moves it to another id. A user whose id has no row changes
                // nothing.
                statement.b.bindLong(9, whereId);
            }

            @Override
            public String b() {
                // OR ABORT stops the statement and undoes its changes when a constraint is
                // violated.
                return "UPDATE OR ABORT `user` SET `id` = ?,`name` = ?,`email_id` = ?,`mobile_number` = ?,`country_code` = ?,`login_type` = ?,`google_id` = ?,`facebook_id` = ? WHERE `id` = ?";
            }
        };
        // Has no placeholders and no d() override; running it removes every row of user.
        deleteAllUsersStatement = new m(database) {
            @Override
            public String b() {
                return "DELETE FROM user";
            }
        };
        // Removes every row of suggestion in the same way.
        deleteAllSuggestionsStatement = new m(database) {
            @Override
            public String b() {
                return "DELETE FROM suggestion";
            }
        };
    }
}
