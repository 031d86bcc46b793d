/*
 * Empty interface with no methods, implemented by SchedulerDaoImpl.
 */
package app.scheduler.database;

public interface SchedulerDao {
}
