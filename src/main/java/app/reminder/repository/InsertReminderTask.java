/*
 * Despite its name, writes the reminder through __updateAdapterOfReminder, not an insertion
 * adapter; ReminderRepository.insertReminder and update both queue this task.
 */
package app.reminder.repository;

import app.reminder.database.ReminderDaoImpl;
import app.reminder.model.Reminder;

public final class InsertReminderTask implements Runnable {

  public final ReminderRepository repository;
  public final Reminder reminder;

  public InsertReminderTask(final ReminderRepository repository, final Reminder reminder) {
    this.repository = repository;
    this.reminder = reminder;
  }

  @Override public void run() {
    final ReminderDaoImpl daoImpl = (ReminderDaoImpl) repository.dao;
    daoImpl.__db.b();
    daoImpl.__db.c();
    try {
      // Unlike InsertReminderCallable, nothing is returned, and run is void, so callers learn of
      // no result.
      daoImpl.__updateAdapterOfReminder.e(reminder);
      daoImpl.__db.l();
    } finally {
      daoImpl.__db.g();
    }
  }
}
