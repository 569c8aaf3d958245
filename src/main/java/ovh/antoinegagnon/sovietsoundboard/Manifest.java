/*
 * Holds one permission name string as a constant nested under a permission class.
 */
package ovh.antoinegagnon.sovietsoundboard;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ovh.example.sovietsoundboard.permission.C2D_MESSAGE";
    }
}
