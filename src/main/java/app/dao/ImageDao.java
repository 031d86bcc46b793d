package app.dao;

/**
 * The Account Manager's DAO for transaction image rows. The queries and writes live in ImageDaoImpl, which the
 * repositories and tasks cast to.
 */
public interface ImageDao {
}
