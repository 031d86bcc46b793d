package app.db.migration;

/**
 * The expense database's step from version 1 to 2: money accounts came in, as a table of their own
 * and as the account name on every transaction ('Other' for the older ones).
 */
public final class MoneyAccountMigration {
    private MoneyAccountMigration() {
    }

    public static final b.x.o.a MIGRATION = new b.x.o.a(1, 2) {
        @Override
        public void a(b.a0.a.b_2 db) {
            android.database.sqlite.SQLiteDatabase database = ((b.a0.a.f.a_2) db).b;
            database.execSQL("CREATE TABLE IF NOT EXISTS `money_account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL)");
            database.execSQL("ALTER TABLE `transaction` ADD COLUMN `transaction_money_account` TEXT NOT NULL DEFAULT 'Other'");
        }
    };
}
