/*
 * Looks up one user's reminders and passes each to ReminderScheduler.cancelReminder, reading the
 * database on whatever thread runs this task.
 */
package app.reminder.scheduler;

import android.app.Application;

import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import app.reminder.repository.ReminderRepository;

public final class CancelRemindersTask implements Runnable {

  public final ReminderRepository repository;
  public final long userId;
  public final Application application;

  public CancelRemindersTask(ReminderRepository repository, long userId, Application application) {
    this.repository = repository;
    this.userId = userId;
    this.application = application;
  }

  @Override public void run() {
    // Every reminder is cancelled whether enabled or not, and nothing is written back to the
    // database.
    for (Reminder reminder : repository.getRemindersByUser(userId)) {
      ReminderScheduler.cancelReminder(application.getBaseContext(), reminder);
    }
  }
}
