/*
 * Passes one reminder to __insertionAdapterOfReminder and returns the long that f yields, as a
 * Callable so a caller can collect it from a Future.
 */
package app.reminder.repository;

import java.util.concurrent.Callable;

import app.reminder.database.ReminderDaoImpl;
import app.reminder.model.Reminder;

public final class InsertReminderCallable implements Callable<Long> {

  public final ReminderRepository repository;
  public final Reminder reminder;

  public InsertReminderCallable(final ReminderRepository repository, final Reminder reminder) {
    this.repository = repository;
    this.reminder = reminder;
  }

  @Override
  public Long call() {
    final ReminderDaoImpl daoImpl = (ReminderDaoImpl) repository.dao;
    daoImpl.__db.b();
    daoImpl.__db.c();
    // Declared outside the try so it can be returned after finally has run g; an exception skips
    // the return and propagates.
    final long id;
    try {
      id = daoImpl.__insertionAdapterOfReminder.f(reminder);
      daoImpl.__db.l();
    } finally {
      daoImpl.__db.g();
    }
    return id;
  }
}
