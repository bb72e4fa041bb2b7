// Stand-in for Play services' base client, which keeps its listener registrations in a list.
package unnamed;

import java.util.ArrayList;

public class a8 {
    public final ArrayList registrations = new ArrayList();

    public static ArrayList zzf(a8 client) {
        return client.registrations;
    }
}
