package app.dao;

/**
 * The Account Manager's DAO for customer rows. The queries and writes live in CustomerDaoImpl, which the
 * repositories and tasks cast to.
 */
public interface CustomerDao {
}
