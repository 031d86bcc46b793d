/*
 * Room result that pairs a transaction with the Image rows whose transaction_id equals the
 * transaction's id column.
 */
package app.model;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class TransactionWithImages {

    @Embedded
    public Transaction transaction;

    @Relation(
            parentColumn = "id",
            entityColumn = "transaction_id"
    )
    public List<Image> images;
}
