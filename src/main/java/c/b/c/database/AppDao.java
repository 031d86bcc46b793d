package c.b.c.database;

/**
 * The DAO of the "my_manager" database (tables user and suggestion). Callers reach the statements
 * through its one implementation, AppDaoImpl, so it declares no methods.
 */
public interface AppDao {
}
