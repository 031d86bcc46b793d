/*
 * Passes a whole list to __insertionAdapterOfReminder_1 in one call and returns the List<Long> it
 * yields, inside the same b, c, l, g sequence.
 */
package app.reminder.repository;

import java.util.List;
import java.util.concurrent.Callable;

import app.reminder.database.ReminderDaoImpl;

public final class InsertRemindersCallable implements Callable<List<Long>> {

  public final ReminderRepository repository;
  /**
   * This raw List is handed unchanged to g, so whatever it holds is what the adapter receives; no
   * element type is checked here.
   */
  public final List reminderIds;

  public InsertRemindersCallable(final ReminderRepository repository, final List reminderIds) {
    this.repository = repository;
    this.reminderIds = reminderIds;
  }

  @Override public List<Long> call() {
    final ReminderDaoImpl daoImpl = (ReminderDaoImpl) repository.dao;
    daoImpl.__db.b();
    daoImpl.__db.c();
    final List<Long> ids;
    try {
      ids = daoImpl.__insertionAdapterOfReminder_1.g(reminderIds);
      daoImpl.__db.l();
    } finally {
      daoImpl.__db.g();
    }
    return ids;
  }
}
