/*
 * Plain data holder for a suggestion with a title, description, creation time and sync flag. The
 * constructor does not set id, so it stays 0 until assigned; isSync is a boxed Boolean that may be
 * null, in which case toString prints "null".
 */
package app.model2;

public class Suggestion {

    public long id;

    public String title;

    public String description;

    public long createdAt;

    public Boolean isSync;

    public Suggestion(String title, String description, long createdAt, Boolean isSync) {
        this.title = title;
        this.description = description;
        this.createdAt = createdAt;
        this.isSync = isSync;
    }

    @Override
    public String toString() {
        return "Suggestion{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", createdAt=" + createdAt +
                ", isSync=" + isSync +
                '}';
    }
}
