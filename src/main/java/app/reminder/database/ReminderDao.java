/*
 * An interface with no methods; ReminderDaoImpl implements it.
 */
package app.reminder.database;

public interface ReminderDao {
}
