/* Stand-in for Firebase Cloud Messaging's message (not rebuilt). */
package d.c.c.u;

public class e0 {
    private final b notification;

    public e0(String title, String body) {
        this.notification = title == null && body == null ? null : new b(title, body);
    }

    /** The notification part, or null when the message carries neither a title nor a body. */
    public b a() {
        return notification;
    }

    public static class b {
        public final String a;
        public final String b;

        public b(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
