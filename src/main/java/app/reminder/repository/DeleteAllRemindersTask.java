/*
 * Runs the DAO's __preparedStmtOfDeleteAllReminders statement between the same database calls the
 * other write tasks use, then gives the statement back.
 */
package app.reminder.repository;

import b.x.m;

import app.reminder.database.ReminderDaoImpl;

public final class DeleteAllRemindersTask implements Runnable {

  public final ReminderRepository repository;

  public DeleteAllRemindersTask(final ReminderRepository repository) {
    this.repository = repository;
  }

  @Override public void run() {
    final ReminderDaoImpl daoImpl = (ReminderDaoImpl) repository.dao;
    daoImpl.__db.b();
    final b.a0.a.f.f_2 statement = daoImpl.__preparedStmtOfDeleteAllReminders.a();
    daoImpl.__db.c();
    try {
      statement.c();
      daoImpl.__db.l();
    } catch (Throwable e) {
      daoImpl.__db.g();
      daoImpl.__preparedStmtOfDeleteAllReminders.c(statement);
      throw e;
    }
    daoImpl.__db.g();
    // release the shared statement if it is the cached one
    final m sharedStatement = daoImpl.__preparedStmtOfDeleteAllReminders;
    // Only the instance held in field c has its flag a reset; any other statement from a() is left
    // alone.
    if (statement == sharedStatement.c) {
      sharedStatement.a.set(false);
    }
  }
}
