/*
 * Plain holder pairing a String label with a nullable Integer count.
 */
package app.scheduler.entity;

public class NameCount {
    public String label;
    public Integer count;

}
