// Stand-in for Play services' base client, which keeps its listener registrations in a list.
package unnamed;

import java.util.ArrayList;

public class BaseClient {
    public final ArrayList registrations = new ArrayList();

    public static ArrayList registrationsOf(BaseClient client) {
        return client.registrations;
    }
}
