package android.support.v7.c;

public final class b_2 {

    public static final int b;

    static {
        // Always 1 once the class is loaded.
        b = 1;
    }

    public static final int[] a = new int[]{
            16842948,
            2130772358,
            2130772359,
            2130772360,
            2130772361
    };
}
