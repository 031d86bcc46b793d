package app.data.dao;

/**
 * Declares no methods; CategoryDaoImpl implements it and holds the category statements.
 */
public interface CategoryDao {
}
