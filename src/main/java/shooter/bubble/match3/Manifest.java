/*
 * Holds, as a constant, the package-scoped permission name used for C2D messages.
 */
package shooter.bubble.match3;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="shooter.bubble.match3.permission.C2D_MESSAGE";
    }
}
