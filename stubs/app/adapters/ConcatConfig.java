package app.adapters;

/**
 * Stand-in for RecyclerView's concat adapter configuration: its flags.
 */
public final class ConcatConfig {

    public final int flags;

    public ConcatConfig(int flags) {
        this.flags = flags;
    }
}
