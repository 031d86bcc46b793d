// Stand-in for the short name of iText 7's IEventHandler: a(event) = handleEvent(event).
package c.g.c.i;

public interface b_2 {
    void a(c_2 event);
}
