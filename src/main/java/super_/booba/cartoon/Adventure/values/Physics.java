/*
 * Holds three public static float constants, named as gravity values, for shared read-only use.
 */
package super_.booba.cartoon.Adventure.values;

public class Physics {

    final static public float PLAYER_GRAVITY = 25.0f;
    final static public float HIGH_VERT_GRAV = 30.0f;
    final static public float OBJ_GRAVITY = 15.0f;
}
