/*
 * Passes one reminder to the DAO's deletion adapter, wrapped in the same b, c, l, g call sequence
 * as the other write tasks.
 */
package app.reminder.repository;

import app.reminder.database.ReminderDaoImpl;
import app.reminder.model.Reminder;

public final class DeleteReminderTask implements Runnable {

  public final ReminderRepository repository;
  public final Reminder reminder;

  public DeleteReminderTask(final ReminderRepository repository, final Reminder reminder) {
    this.repository = repository;
    this.reminder = reminder;
  }

  @Override public void run() {
    final ReminderDaoImpl daoImpl = (ReminderDaoImpl) repository.dao;
    daoImpl.__db.b();
    daoImpl.__db.c();
    try {
      daoImpl.__deletionAdapterOfReminder.e(reminder);
      daoImpl.__db.l();
    } finally {
      daoImpl.__db.g();
    }
  }
}
