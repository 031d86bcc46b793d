/*
 * Loads every row of the `transaction` table into a list of Transaction objects, for all users,
 * because the SQL has no WHERE clause. call() resolves all twelve column indexes by name before
 * the loop and reads each row into local values. It builds a Transaction from eleven of them and
 * then sets its id. The finally block closes the cursor and calls q() on the query even when
 * reading throws.
 */
package app.category.repository;

import android.database.Cursor;

import app.data.dao.TransactionDaoImpl;
import app.category.model.Transaction;

import b.x.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TransactionQuery implements Callable<List<Transaction>> {
    public final DatabaseRepository repository;

    public TransactionQuery(final DatabaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<Transaction> call() {
        final TransactionDaoImpl dao = (TransactionDaoImpl) this.repository.transactionDao;
        // Throws NullPointerException when the repository has no transaction DAO, before any query
        // is built.
        Objects.requireNonNull(dao);
        // The table name is quoted with backticks in every position because TRANSACTION is an SQL
        // keyword; unquoted, the statement would not parse.
        final j query = j.i("SELECT `transaction`.`id` AS `id`, `transaction`.`user_id` AS `user_id`, `transaction`.`transaction_type` AS `transaction_type`, `transaction`.`transaction_category` AS `transaction_category`, `transaction`.`transaction_money_account` AS `transaction_money_account`, `transaction`.`income_amount` AS `income_amount`, `transaction`.`expense_amount` AS `expense_amount`, `transaction`.`note` AS `note`, `transaction`.`transaction_day` AS `transaction_day`, `transaction`.`transaction_month` AS `transaction_month`, `transaction`.`transaction_year` AS `transaction_year`, `transaction`.`transaction_creation_date` AS `transaction_creation_date` FROM `transaction`", 0);
        dao.database.b();
        final Cursor cursor = b.x.p.b_2.c(dao.database, query, false, null);
        try {
            // Indexes are looked up once by column name and reused for every row.
            final int idColumn = b.v.w.f_2.g(cursor, "id");
            final int userIdColumn = b.v.w.f_2.g(cursor, "user_id");
            final int typeColumn = b.v.w.f_2.g(cursor, "transaction_type");
            final int categoryColumn = b.v.w.f_2.g(cursor, "transaction_category");
            final int moneyAccountColumn = b.v.w.f_2.g(cursor, "transaction_money_account");
            final int incomeColumn = b.v.w.f_2.g(cursor, "income_amount");
            final int expenseColumn = b.v.w.f_2.g(cursor, "expense_amount");
            final int noteColumn = b.v.w.f_2.g(cursor, "note");
            final int dayColumn = b.v.w.f_2.g(cursor, "transaction_day");
            final int monthColumn = b.v.w.f_2.g(cursor, "transaction_month");
            final int yearColumn = b.v.w.f_2.g(cursor, "transaction_year");
            final int creationDateColumn = b.v.w.f_2.g(cursor, "transaction_creation_date");
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Long userId;
                String type;
                String category;
                String moneyAccount;
                long incomeAmount;
                long expenseAmount;
                String note;
                int day;
                int month;
                int year;
                long creationDate;
                // A NULL user_id becomes a null Long instead of 0, so rows without an owner stay
                // distinguishable.
                if (cursor.isNull(userIdColumn)) {
                    userId = null;
                } else {
                    userId = cursor.getLong(userIdColumn);
                }
                type = cursor.getString(typeColumn);
                category = cursor.getString(categoryColumn);
                moneyAccount = cursor.getString(moneyAccountColumn);
                // Income and expense come from separate long columns and are passed through
                // unchanged; nothing here combines them into a net value.
                incomeAmount = cursor.getLong(incomeColumn);
                expenseAmount = cursor.getLong(expenseColumn);
                note = cursor.getString(noteColumn);
                // Day, month and year are kept as three separate ints, the same columns
                // ExpenseViewModel filters and groups on.
                day = cursor.getInt(dayColumn);
                month = cursor.getInt(monthColumn);
                year = cursor.getInt(yearColumn);
                creationDate = cursor.getLong(creationDateColumn);
                final Transaction transaction = new Transaction(userId, type, category, moneyAccount, incomeAmount, expenseAmount, note, day, month, year, creationDate);
                // The constructor takes no id, so it is set afterwards from the id column; a row
                // with id 7 yields a Transaction whose id is 7.
                transaction.id = cursor.getLong(idColumn);
                list.add(transaction);
            }
            return (List<Transaction>)list;
        }
        finally {
            cursor.close();
            query.q();
        }
    }
}
